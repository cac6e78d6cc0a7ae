package com.hd.vampirecamra.utils;

/**
 * Kinds of sticker; an ImageSticker's layer id is its kind, so each scale bar finds its stickers.
 */
public class StickerType
{
	/**
	 * These values are also ImageSticker layer ids, so they must stay distinct.
	 */
	public static final int SINGLE_TEETH = 1;
	public static final int EYES = 2;
	public static final int HORNS = 3;
	public static final int UPPER_TEETH = 4;
	public static final int LOWER_TEETH = 5;
}
