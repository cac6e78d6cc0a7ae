/*
 * Opens an edit dialog for an object the draw view reports as long-pressed. The numeric type
 * decides whether the object is cast to ImageSticker or TextSticker, and the screen is passed to
 * the dialog helper in two argument positions.
 */
package com.hd.vampirecamra;

import com.hd.vampirecamra.utils.DialogHelper;
import com.hd.vampirecamra.utils.ImageSticker;
import com.hd.vampirecamra.scaryframes.TextSticker;
import com.hd.vampirecamra.utils.TouchController;
import com.hd.vampirecamra.views.DrawView;

class DrawObjectListener implements DrawView.LongClickListener 
{

final VampireScreen screen;

DrawObjectListener(VampireScreen screen) 
{
	this.screen = screen;
}

@Override
public void onObjectSelected(Object obj, TouchController.TouchPoint point, int type) 
{
	// Any other type, including -1, does nothing, and a cast would fail if an object did not match
	// its type code.
	if (type != -1) 
	{
		// 12348: image sticker, 12345: text
		if (type == 12348) 
		{
			DialogHelper.showImageStickerDialog(screen, (ImageSticker) obj, screen);
		}
		else if (type == 12345) 
		{
			DialogHelper.showTextStickerDialog(screen, (TextSticker) obj, screen);
		}

	}

}
}
