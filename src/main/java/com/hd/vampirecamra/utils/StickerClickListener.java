package com.hd.vampirecamra.utils;

import android.view.View;

import com.hd.vampirecamra.listeners.OnStickerSelectedListener;

/**
 * A tap on a sticker of the sticker row hands its image and kind to the listener.
 */
class StickerClickListener implements View.OnClickListener
{

	final OnStickerSelectedListener listener;
	/**
	 * Fixed at creation, so each image in the row reports its own resource and the row's kind.
	 */
	final int resId, type;

	StickerClickListener(OnStickerSelectedListener listener, int resId, int type)
	{
		this.listener = listener;
		this.resId = resId;
		this.type = type;
	}

	@Override
	public void onClick(View v)
	{
		listener.onStickerSelected(resId, type);
	}
}
