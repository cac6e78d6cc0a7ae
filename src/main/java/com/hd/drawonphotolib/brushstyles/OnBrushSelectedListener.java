/*
 * Receives the brush chosen in the panel, passed as a plain Object.
 */
package com.hd.drawonphotolib.brushstyles;

public interface OnBrushSelectedListener
{
	void onBrushSelected(Object drawingObject);
}
