package com.hd.vampirecamra;

import android.widget.SeekBar;

import com.hd.vampirecamra.utils.ScaleStore;
import com.hd.vampirecamra.utils.StickerType;

/**
 * Keeps the bar's value and resizes every lower teeth sticker on the canvas; 10 is the natural size.
 */
class LowerTeethScaleListener implements SeekBar.OnSeekBarChangeListener{

final VampireScreen screen;

LowerTeethScaleListener(VampireScreen screen) 
{
	this.screen = screen;
}

@Override
public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
{
	// fromUser is ignored, so setProgress calls made in code also store the value and rescale.
	ScaleStore.setLowerTeethScale(screen, progress);
	// Progress 10 is scale 1.0, 5 is 0.5 and 0 is 0.
	screen.drawView.scaleSticker(progress / 10f, StickerType.LOWER_TEETH);
}

@Override
public void onStartTrackingTouch(SeekBar seekBar) 
{ }

@Override
public void onStopTrackingTouch(SeekBar seekBar) 
{ }
}
