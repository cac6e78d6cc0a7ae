/*
 * Supplies frame thumbnails for a list or grid, one view per Frame, loading each picture from a
 * remote folder through the shared image loader. getView reuses the recycled view when one is
 * given. It builds each thumbnail address from the frame's thumb name plus an extension chosen by
 * the two flags.
 */
package com.hd.vampirecamra.scaryframes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.hd.vampirecamra.R;
import com.hd.vampirecamra.scaryframes.Frame;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FrameAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<Frame> frames;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private boolean vampireFrames;
	private boolean collages;

	public FrameAdapter(Context context, ArrayList<Frame> frames,
			boolean vampireFrames, boolean collages) {
		this.context = context;
		this.frames = frames;
		this.imageLoader = ImageLoader.getInstance();
		// Shows the loader drawable while fetching and the gallery icon on failure or an empty
		// address, and keeps loaded thumbnails in memory.
		this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loader)
				.showImageOnFail(android.R.drawable.ic_menu_gallery)
				.showImageForEmptyUri(android.R.drawable.ic_menu_gallery).cacheInMemory(true).build();
		this.vampireFrames = vampireFrames;
		this.collages = collages;

	}

	@Override
	public int getCount() {
		return frames.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the Frame, so callers look frames up in their own list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layoutframe, null);
		}

		ImageView im = (ImageView) convertView
				.findViewById(R.id.imageView_frame);

		// Uses ".png" only when both vampireFrames and collages are false, otherwise ".jpg"; the
		// thumb name in the catalog must not already carry an extension.
		String fileExt = !vampireFrames && !collages ? ".png" : ".jpg";
		
		String base_url="http://frames.example/ghost/";
		// Example: thumb "f1" with collages true gives the base address followed by "f1.jpg".
		String full_url= base_url + frames.get(position).thumb + fileExt;
		imageLoader.displayImage(full_url,im, displayOptions);

		return convertView;
	}

}
