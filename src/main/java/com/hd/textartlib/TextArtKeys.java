package com.hd.textartlib;

/**
 * Intent extras read by TextArtLibActivity.
 */
public class TextArtKeys
{
	/**
	 * A drawable resource id; when absent it is 0, which removes the background.
	 */
	public static final String KEY_BACKGROUND = "textart_background";
}
