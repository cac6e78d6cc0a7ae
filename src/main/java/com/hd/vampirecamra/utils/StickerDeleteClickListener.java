/*
 * Carries either an image sticker or a text sticker with its listener, depending on the
 * constructor used. Only that pair is filled and the other pair stays null.
 */
package com.hd.vampirecamra.utils;

import android.content.DialogInterface;

import com.hd.vampirecamra.listeners.ImageStickerDeleteListener;
import com.hd.vampirecamra.listeners.TextStickerDeleteListener;
import com.hd.vampirecamra.scaryframes.TextSticker;

/**
 * "Yes" in a delete question: hands the sticker to its delete listener.
 */
class StickerDeleteClickListener implements DialogInterface.OnClickListener
{

	ImageSticker imageSticker;
	ImageStickerDeleteListener imageListener;
	TextSticker textSticker;
	TextStickerDeleteListener textListener;

	StickerDeleteClickListener(ImageSticker sticker, ImageStickerDeleteListener listener)
	{
		imageSticker = sticker;
		imageListener = listener;
	}

	StickerDeleteClickListener(TextSticker text, TextStickerDeleteListener listener)
	{
		textSticker = text;
		textListener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// A set image listener selects the image case; otherwise the text pair from the other
		// constructor is used.
		if (imageListener != null)
			imageListener.onDeleteImageSticker(imageSticker);
		else
			textListener.onDeleteTextSticker(textSticker);
	}
}
