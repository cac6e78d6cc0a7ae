/*
 * Gives VampireScreen's save button touch feedback by recoloring its text from the screen's
 * resources as a touch begins and ends.
 */
package com.hd.vampirecamra;

import android.view.MotionEvent;
import android.view.View;

/**
 * Highlights the save button while pressed and turns it gray on release or cancel.
 */
class TextColorTouchListener implements View.OnTouchListener 
{

final VampireScreen screen;

TextColorTouchListener(VampireScreen screen)
{
	this.screen = screen;
}

@Override
public boolean onTouch(View v, MotionEvent event) 
{
		// Move events fall through both cases, so the pressed color stays until the finger lifts
		// or the gesture is cancelled.
		switch (event.getAction()) {
        
        case MotionEvent.ACTION_DOWN:
        	screen.saveButton.setTextColor(screen.getResources().getColor(R.color.pale_yellow));
            break;

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
        	screen.saveButton.setTextColor(screen.getResources().getColor(R.color.gray));
            break;
        }
		// Returning false leaves the event unconsumed, so the button's click still reaches
		// VampireScreen.onClick for tv_save.
		return false;
}
}
