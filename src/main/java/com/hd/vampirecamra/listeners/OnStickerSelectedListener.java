package com.hd.vampirecamra.listeners;

/**
 * Told which sticker was tapped in the sticker panel.
 */
public interface OnStickerSelectedListener
{
	/**
	 * stickerType is the StickerType value the sticker row was built with.
	 */
	void onStickerSelected(int stickerResId, int stickerType);
}
