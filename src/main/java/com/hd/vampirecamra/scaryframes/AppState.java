/*
 * Holds process-wide static state: the currently chosen frame, a list of cached file names, and a
 * cache directory path built under external storage.
 */
package com.hd.vampirecamra.scaryframes;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

public class AppState {

	public static Frame frame = new Frame();
	public static ArrayList<String> cachedFileNames = new ArrayList<String>();
	public final static String cacheDirectory = Environment
			.getExternalStorageDirectory()
			+ File.separator
			+ "studio"
			+ File.separator + "collagephoto" + File.separator + "cache"
			+ File.separator;

}
