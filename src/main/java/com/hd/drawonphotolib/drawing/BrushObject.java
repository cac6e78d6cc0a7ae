/*
 * A read-only view of a brush's colour, size, type, image resource and alpha.
 */
package com.hd.drawonphotolib.drawing;

public interface BrushObject
{
	int getColor();

	int getSize();

	int getType();

	int getImageId();

	int getAlpha();
}
