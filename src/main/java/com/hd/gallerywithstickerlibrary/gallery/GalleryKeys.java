package com.hd.gallerywithstickerlibrary.gallery;

/**
 * Intent extras read by GalleryTabActivity.
 */
public class GalleryKeys
{
	/**
	 * Optional; without it the screen keeps its own title.
	 */
	public static final String KEY_TITLE = "gallery_title";
	public static final String KEY_SHOW_STICKERS = "gallery_show_stickers";
}
