package com.hd.vampirecamra.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Font names and their asset paths, filled by VampireScreen from the font_names and font_path
 * arrays.
 */
public class FontStore
{
	/**
	 * Empty until filled, and every lookup then gives the default typeface.
	 */
	private static final HashMap<String, String> fontMap = new HashMap<String, String>();

	public static HashMap<String, String> getFontMap()
	{
		return fontMap;
	}

	/**
	 * The named font from the assets; an unknown name gives the default typeface.
	 */
	public static Typeface getTypeface(Context c, String name)
	{
		String path = fontMap.get(name);
		if (path == null)
			return Typeface.DEFAULT;
		// A new Typeface is created from the asset on every call.
		return Typeface.createFromAsset(c.getAssets(), path);
	}
}
