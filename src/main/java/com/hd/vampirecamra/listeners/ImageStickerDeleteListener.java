package com.hd.vampirecamra.listeners;

import com.hd.vampirecamra.utils.ImageSticker;

/**
 * Told when the user confirms deleting an image sticker.
 */
public interface ImageStickerDeleteListener
{
	/**
	 * Called from the dialog's yes button with the sticker the dialog was opened for.
	 */
	void onDeleteImageSticker(ImageSticker sticker);
}
