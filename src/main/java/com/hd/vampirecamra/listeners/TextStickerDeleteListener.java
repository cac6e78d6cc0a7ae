package com.hd.vampirecamra.listeners;

import com.hd.vampirecamra.scaryframes.TextSticker;

/**
 * Told when the user confirms deleting a text sticker.
 */
public interface TextStickerDeleteListener
{
	/**
	 * Called only from the yes button; no closes the dialog without a call.
	 */
	void onDeleteTextSticker(TextSticker textSticker);
}
