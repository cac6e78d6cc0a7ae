package com.hd.vampirecamra.utils;

import com.hd.vampirecamra.R;

/**
 * Wallpaper settings BackgroundLoader reads: the flyer images of each wallpaper and the display
 * rotation in degrees.
 */
public class AppConfig {
    /**
     * Each wallpaper lists three flyer images, and an image may repeat.
     */
    public static int[] wallpaper1Flyers = {R.drawable.flyer_bat, R.drawable.flyer_bat, R.drawable.flyer_ghost};
    public static int[] wallpaper2Flyers = {R.drawable.flyer_ghost, R.drawable.flyer_ghost, R.drawable.flyer_skull};
    public static int[] wallpaper3Flyers = {R.drawable.flyer_skull, R.drawable.flyer_skull, R.drawable.flyer_bat};
    /**
     * Degrees; 0 until assigned.
     */
    public static int rotation;
}
