package com.hd.vampirecamra.listeners;

import com.hd.vampirecamra.utils.TextSticker;

/**
 * Told when the user confirms deleting a text sticker.
 */
public interface TextStickerDeleteListener
{
	void onDeleteTextSticker(TextSticker obj);
}
