/*
 * Decodes the live wallpaper's artwork from app resources into the public static fields: a list of
 * flyer bitmaps and one background bitmap. Both methods read the wallpaper id stored under
 * "background_wallpaper" in the "MyPrefs" preferences, defaulting to 1, and choose resources by
 * that id. loadBackground also chooses a portrait or landscape image from AppConfig.rotation.
 * Callers read bitmaps or background after calling the matching load method.
 */
package com.hd.vampirecamra.vampirewallpaper.backdrop;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.hd.vampirecamra.R;
import com.hd.vampirecamra.utils.AppConfig;

import java.util.ArrayList;

public class BackgroundLoader {
    private static SharedPreferences prefs;
    private static int wallpaperId;
    private static int screenWidth;
    private static int screenHeight;

    /**
     * Replaced by a new list on each loadBackgrounds call, holding one decoded bitmap per flyer
     * resource in the order of the AppConfig array.
     */
    public static ArrayList<Bitmap> bitmaps;
    public static Bitmap background;


    public static void loadBackgrounds(Context context){
        int wallFlyers[] = null;
        prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // A missing preference falls back to 1, so the first wallpaper's flyers load until another
        // id is saved.
        wallpaperId = prefs.getInt("background_wallpaper", 1);
        bitmaps = new ArrayList<>();

        // The default display's size in pixels is cached in the static fields.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        screenHeight = display.getHeight();
        screenWidth = display.getWidth();

        Log.d("Waterfall", "Got Wallpaperid:" + wallpaperId);

        switch (wallpaperId) {
            case 1:
                wallFlyers = AppConfig.wallpaper1Flyers;
                break;
            case 2:
                wallFlyers = AppConfig.wallpaper2Flyers;
                break;
            case 3:
                wallFlyers = AppConfig.wallpaper3Flyers;
                break;
        }


        for(int i = 0; i < wallFlyers.length; i++) {
            bitmaps.add(BitmapFactory.decodeResource(context.getResources(), wallFlyers[i]));
        }

    }

    public static void loadBackground(Context context) {
        // Reads the preference again instead of using the cached wallpaperId, so this works
        // whether or not loadBackgrounds has run.
        switch (context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getInt("background_wallpaper", 1)) {
            case 1:
                // Rotation 0 or 180 counts as portrait; any other value, such as 90 or 270,
                // selects the _land drawable.
                if (AppConfig.rotation == 0 || AppConfig.rotation == 180) {
                    background = BitmapFactory.decodeResource(context.getResources(), R.drawable.background1);
                } else {
                    background = BitmapFactory.decodeResource(context.getResources(), R.drawable.background1_land);
                }
                break;
            case 2:
                if (AppConfig.rotation == 0 || AppConfig.rotation == 180) {
                    background = BitmapFactory.decodeResource(context.getResources(), R.drawable.background2);
                } else {
                    background = BitmapFactory.decodeResource(context.getResources(), R.drawable.background2_land);
                }
                break;
            case 3:
                if (AppConfig.rotation == 0 || AppConfig.rotation == 180) {
                    background = BitmapFactory.decodeResource(context.getResources(), R.drawable.background2);
                } else {
                    background = BitmapFactory.decodeResource(context.getResources(), R.drawable.background1_land);
                }
                break;


        }



    }


}
