/*
 * Maps a StickerType to its fixed list of drawable ids and builds one padded ImageView per id in
 * the given row. Each view gets a StickerClickListener carrying that id and the type. Any type
 * other than eyes, horns, upper or lower teeth falls to the single-teeth list.
 */
package com.hd.vampirecamra.utils;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hd.vampirecamra.R;
import com.hd.vampirecamra.listeners.OnStickerSelectedListener;

/**
 * Fills the sticker row with the sticker images of one kind; the container keeps the panel number
 * as its tag, so showing the same panel again keeps the row as it is.
 */
public class StickerPanel
{
	private static final int[] SINGLE_TEETH = { R.drawable.single_teeth_1, R.drawable.single_teeth_2,
			R.drawable.single_teeth_3 };
	private static final int[] EYES = { R.drawable.vampire_eyes_1, R.drawable.vampire_eyes_2,
			R.drawable.vampire_eyes_3 };
	private static final int[] HORNS = { R.drawable.vampire_horns_1, R.drawable.vampire_horns_2,
			R.drawable.vampire_horns_3 };
	private static final int[] UPPER_TEETH = { R.drawable.upper_teeth_1, R.drawable.upper_teeth_2 };
	private static final int[] LOWER_TEETH = { R.drawable.lower_teeth_1, R.drawable.lower_teeth_2 };

	public static void showStickers(Activity activity, LinearLayout container,
			OnStickerSelectedListener listener, int type, int panelNo)
	{
		// The tag is compared as an Integer, matching the autoboxed value setTag stores below; a
		// row with no tag or with another panel number is rebuilt.
		if (Integer.valueOf(panelNo).equals(container.getTag()))
			return;
		container.removeAllViews();
		container.setTag(panelNo);

		int[] stickers;
		switch (type)
		{
		case StickerType.EYES:
			stickers = EYES;
			break;
		case StickerType.HORNS:
			stickers = HORNS;
			break;
		case StickerType.UPPER_TEETH:
			stickers = UPPER_TEETH;
			break;
		case StickerType.LOWER_TEETH:
			stickers = LOWER_TEETH;
			break;
		default:
			stickers = SINGLE_TEETH;
		}

		// Turns 8 dp into pixels; e.g. a density of 2.0 gives 16 px of padding on each side.
		int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
		for (int resId : stickers)
		{
			ImageView image = new ImageView(activity);
			image.setImageResource(resId);
			image.setPadding(padding, padding, padding, padding);
			image.setOnClickListener(new StickerClickListener(listener, resId, type));
			container.addView(image);
		}
	}
}
