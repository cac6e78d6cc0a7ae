package com.hd.vampirecamra;

import android.view.ViewTreeObserver;

/**
 * Runs once, after the canvas has its size, and puts the photo on it.
 */
class DrawViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{

final VampireScreen screen;

DrawViewLayoutListener(VampireScreen screen)
{
	this.screen = screen;
}

@Override
public void onGlobalLayout()
{
	// Removed before setPicture so later layout passes don't load the picture again.
	screen.drawView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	screen.drawView.setPicture(screen.imagePath);
}
}
