/*
 * Reads a text file from the app's stickers asset folder into one string, giving null when it
 * cannot be opened or read.
 */
package com.hd.vampirecamra.scaryframes;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetTextReader {
	
	public static String readAssetText(Context context, String fileName){
		
		try{
			
			InputStream in = context.getAssets().open("stickers/" + fileName);
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
			
			StringBuilder sb = new StringBuilder();
			String line;
			
			// readLine drops line terminators and lines are appended with no separator, so a
			// multi-line file comes back as one joined line.
			while((line = reader.readLine())!=null){
				sb.append(line);		
			}
			Log.d("studio", sb.toString());
			reader.close();
			return sb.toString();
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return null;
		
	}

}
