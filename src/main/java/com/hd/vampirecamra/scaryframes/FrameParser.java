/*
 * Turns a JSON frame catalog, read from an asset or given as text, into a list of Frame objects,
 * each holding its blocks. loadFrames reads the asset text and hands it to parseFrames.
 * parseFrames walks the "frames" array and copies the known keys of each frame and block as
 * strings.
 */
package com.hd.vampirecamra.scaryframes;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FrameParser {

   
	public static ArrayList<Frame> loadFrames(Context context,String assetFile) {
		String json = AssetTextReader.readAssetText(context, assetFile);
		return parseFrames(json);
	}

	
	public static ArrayList<Frame> parseFrames(String json) {
		ArrayList<Frame> framesList = new ArrayList<Frame>();
		try {
			JSONObject root = new JSONObject(json);
			// A root without "frames" yields an empty list.
			if(root.has("frames")){
				JSONArray framesArray = root.getJSONArray("frames");
				for (int i = 0; i < framesArray.length(); i++) {
					JSONObject frameObject = framesArray.getJSONObject(i);
					Frame frameData = new Frame();
					// Each key is optional; a missing key leaves that field as the new Frame or
					// FrameBlock set it.
					if(frameObject.has("frameid"))
					frameData.frameId = frameObject.getString("frameid");
					if(frameObject.has("frame_type"))
					frameData.type = frameObject.getString("frame_type");
					if(frameObject.has("frame_bg"))
					frameData.background = frameObject.getString("frame_bg");
					if(frameObject.has("frame_thumb"))
					frameData.thumb = frameObject.getString("frame_thumb");
					// Without "blocks", the frame's blocks field is not assigned at all.
					if(frameObject.has("blocks")){
						JSONArray blocksArray = frameObject.getJSONArray("blocks");
						ArrayList<FrameBlock> blocks = new ArrayList<FrameBlock>();
						for (int j=0; j<blocksArray.length(); j++) {
							JSONObject blockObject = blocksArray.getJSONObject(j);
							FrameBlock blockData = new FrameBlock();
							if(blockObject.has("id"))
							blockData.id = blockObject.getString("id");
							if(blockObject.has("type"))
							blockData.type = blockObject.getString("type");
							if(blockObject.has("shape"))
							blockData.shape = blockObject.getString("shape");
							if(blockObject.has("path"))
							blockData.path = blockObject.getString("path");
							if(blockObject.has("radius"))
							blockData.radius = blockObject.getString("radius");
							if(blockObject.has("center"))
							blockData.center = blockObject.getString("center");
							if(blockObject.has("width_height"))
							blockData.widthHeight = blockObject.getString("width_height");
							blocks.add(blockData);
						}
						frameData.blocks =blocks;
					}
					// A frame is added only after all its blocks are read, so a frame that fails
					// part-way through is dropped.
					framesList.add(frameData);
				}
			}
		} catch  (Exception e) {}
		return framesList;
	}
}
