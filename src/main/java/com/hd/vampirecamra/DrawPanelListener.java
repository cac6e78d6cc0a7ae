/*
 * Handles the two ways the draw-on-photo panel closes. A picked color is stored through
 * ScaleStore, where openDrawOnPhotoPanel reads it next time. In both cases the screen's color
 * container stops taking clicks.
 */
package com.hd.vampirecamra;

import com.hd.drawonphotolib.DrawOnPhotoView;
import com.hd.vampirecamra.utils.ScaleStore;

class DrawPanelListener implements DrawOnPhotoView.PanelListener
{

	final VampireScreen screen;

	DrawPanelListener(VampireScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void onCancel(DrawOnPhotoView view)
	{
		screen.colorContainer.setClickable(false);

	}

	@Override
	public void onColorSelected(DrawOnPhotoView view, int finalColor)
	{
		ScaleStore.setBrushColor(screen, finalColor);
		screen.colorContainer.setClickable(false);

	}

}
