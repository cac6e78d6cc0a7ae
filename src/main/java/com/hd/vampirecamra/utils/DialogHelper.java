/*
 * Wraps Toast and AlertDialog for the editor. Both delete questions share one dialog layout and
 * differ only in the question text and in which StickerDeleteClickListener constructor carries the
 * object and its listener.
 */
package com.hd.vampirecamra.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import com.hd.vampirecamra.R;
import com.hd.vampirecamra.listeners.ImageStickerDeleteListener;
import com.hd.vampirecamra.listeners.TextStickerDeleteListener;
import com.hd.vampirecamra.scaryframes.TextSticker;

/**
 * Short messages and the delete questions for canvas objects.
 */
public class DialogHelper
{
	public static void showMessage(Activity a, String text)
	{
		Toast.makeText(a, text, Toast.LENGTH_SHORT).show();
	}

	public static void showImageStickerDialog(Activity a, ImageSticker sticker, ImageStickerDeleteListener listener)
	{
		showDeleteDialog(a, R.string.delete_sticker_question, new StickerDeleteClickListener(sticker, listener));
	}

	public static void showTextStickerDialog(Activity a, TextSticker text, TextStickerDeleteListener listener)
	{
		showDeleteDialog(a, R.string.delete_text_question, new StickerDeleteClickListener(text, listener));
	}

	private static void showDeleteDialog(Activity a, int question, StickerDeleteClickListener yes)
	{
		// Only Yes acts; No has no listener, so it just closes the dialog and the object stays on
		// the canvas.
		new AlertDialog.Builder(a).setMessage(question).setPositiveButton(R.string.editor_yes, yes)
				.setNegativeButton(R.string.editor_no, null).show();
	}
}
