/*
 * Copies a seek bar's progress into VampireScreen.brushSize on every change, from the user or from
 * setProgress. The value only reaches the drawing view when the screen's OnClickDone runs.
 */
package com.hd.vampirecamra;

import android.widget.SeekBar;

class BrushSizeChangeListener implements SeekBar.OnSeekBarChangeListener{

final VampireScreen screen;

BrushSizeChangeListener(VampireScreen screen) 
{
	this.screen = screen;
}

@Override
public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
{
	screen.brushSize = progress;
}

@Override
public void onStartTrackingTouch(SeekBar seekBar) 
{ }

@Override
public void onStopTrackingTouch(SeekBar seekBar) 
{ }
}
