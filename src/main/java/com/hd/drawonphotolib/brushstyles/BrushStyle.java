package com.hd.drawonphotolib.brushstyles;

/**
 * Brush style codes, in the order of the panel's buttons (R.array.dop_styles); 0 is no style.
 */
public class BrushStyle
{
	/**
	 * Codes must follow the panel's button order; 18 and any unknown code give a feather brush.
	 */
	public static final int SKETCH = 1, DOTS = 2, IMPRESSIVE = 3, IMAGE = 4, RANDOM_IMAGE = 5,
			RANDOM_IMAGE_ALL_MIXED = 6, POWDER = 7, CIRCLE = 8, RAFTER = 9, CAMO = 10, ECLIPSE = 11,
			FIRE_STAINS = 12, RANDOM = 13, SQUARE = 14, OVAL = 15, STAR = 16, TRIANGLE = 17, FEATHER = 18;
}
