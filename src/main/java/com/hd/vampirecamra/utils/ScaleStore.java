/*
 * Each scale is an int in one private preferences file and is read with a default when its key is
 * absent. The scale bars store their progress here and divide it by 10 for the drawing scale, so a
 * stored 15 draws at 1.5. Every accessor goes through get and set, which need a Context to open
 * the file.
 */
package com.hd.vampirecamra.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

/**
 * Keeps the five sticker scales (10 is the natural size) and the brush colour in
 * SharedPreferences.
 */
public class ScaleStore
{
	private static final String PREFS = "scales";

	private static SharedPreferences prefs(Context c)
	{
		return c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private static int get(Context c, String key, int def)
	{
		return prefs(c).getInt(key, def);
	}

	private static void set(Context c, String key, int value)
	{
		// apply writes to disk in the background, so a setter called on every bar change does not
		// block the main thread; a later get in the same process already sees the new value.
		prefs(c).edit().putInt(key, value).apply();
	}

	public static int getSingleTeethScale(Context c) { return get(c, "single_teeth", 10); }
	public static void setSingleTeethScale(Context c, int scale) { set(c, "single_teeth", scale); }

	public static int getUpperTeethScale(Context c) { return get(c, "upper_teeth", 10); }
	public static void setUpperTeethScale(Context c, int scale) { set(c, "upper_teeth", scale); }

	public static int getLowerTeethScale(Context c) { return get(c, "lower_teeth", 10); }
	public static void setLowerTeethScale(Context c, int scale) { set(c, "lower_teeth", scale); }

	public static int getEyesScale(Context c) { return get(c, "eyes", 10); }
	public static void setEyesScale(Context c, int scale) { set(c, "eyes", scale); }

	public static int getHornsScale(Context c) { return get(c, "horns", 10); }
	public static void setHornsScale(Context c, int scale) { set(c, "horns", scale); }

	// opaque green, the editor's starting brush colour
	public static int getBrushColor(Context c) { return get(c, "brush_color", Color.GREEN); }
	public static void setBrushColor(Context c, int color) { set(c, "brush_color", color); }
}
