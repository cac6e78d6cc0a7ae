/*
 * Checks the ghost live wallpaper. Choosing the second wallpaper from the menu's screen stores 2
 * under background_wallpaper in MyPrefs and asks the system chooser to set this app's wallpaper
 * service. The engine test draws 150 frames into a 180x320 bitmap, checks that each of the three
 * flyers moves on both axes every frame and stays near the bounds, then counts pixel colours in
 * the last frame. A rotated display must give a rotation of 90 in AppConfig and the landscape
 * background.
 */
package com.hd.vampirecamra.vampirewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Surface;

import com.hd.vampirecamra.MainScreen;
import com.hd.vampirecamra.R;
import com.hd.vampirecamra.utils.AppConfig;
import com.hd.vampirecamra.vampirewallpaper.backdrop.BackgroundLoader;
import com.hd.vampirecamra.vampirewallpaper.backdrop.MotionState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDisplay;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GhostWallpaperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

    private GhostWallpaperService.GhostEngine startEngine() {
        // The engine comes from a set-up service, and onCreate is called by hand with a null
        // holder because nothing else starts the engine here.
        GhostWallpaperService.GhostEngine engine = (GhostWallpaperService.GhostEngine)
                Robolectric.setupService(GhostWallpaperService.class).onCreateEngine();
        engine.onCreate(null);
        return engine;
    }

    @Test
    public void choosingWallpaperTwoSavesItAndOpensTheChooserForTheService() {
        MainScreen main = Robolectric.setupActivity(MainScreen.class);
        main.onClickWallpaper(null);
        GhostWallpaperScreen screen = Robolectric.buildActivity(GhostWallpaperScreen.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.wallpaper2).performClick();
        assertEquals(2, prefs.getInt("background_wallpaper", 0));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(context, GhostWallpaperService.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void engineDrawsTheChosenBackgroundWithItsFlyersBouncingInside() {
        GhostWallpaperService.GhostEngine engine = startEngine();
        // Written after the engine started, so the chosen background must be picked up at draw
        // time.
        prefs.edit().putInt("background_wallpaper", 2).commit();
        Bitmap frame = Bitmap.createBitmap(180, 320, Bitmap.Config.ARGB_8888);
        int[] last = new int[6];
        for (int f = 0; f < 150; f++) {
            engine.drawFrame(new Canvas(frame));
            for (int i = 0; i < 3; i++) {
                MotionState s = engine.states.get(i);
                Bitmap flyer = BackgroundLoader.bitmaps.get(i);
                // From the second frame on, both coordinates of each flyer must differ from the
                // previous frame, so a flyer stalled on either axis fails.
                assertTrue(f == 0 || s.getX() != last[2 * i] && s.getY() != last[2 * i + 1]);
                // after a few frames from the random start, never more than two steps past an edge
                assertTrue(f < 50 || s.getX() > -10 && s.getY() > -10
                        && s.getX() + flyer.getWidth() < 190 && s.getY() + flyer.getHeight() < 330);
                // Stored for the next frame's comparison.
                last[2 * i] = s.getX();
                last[2 * i + 1] = s.getY();
            }
        }
        // One colour must cover more than 180 * 320 / 2 = 28,800 pixels; two others must appear at
        // least once and a fourth not at all.
        assertTrue(count(frame, 0xFF3C1010) > 180 * 320 / 2);
        assertTrue(count(frame, 0xFFF5F5F5) > 0 && count(frame, 0xFF99FF66) > 0);
        assertEquals(0, count(frame, 0xFFFF9900));
    }

    @Test
    public void landscapeRotationLoadsTheLandBackground() {
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        startEngine();
        assertEquals(90, AppConfig.rotation);
        assertEquals(0xFF2A0F3C, BackgroundLoader.background.getPixel(0, 0));
    }

    private static int count(Bitmap b, int colour) {
        // Reads every pixel into one row-major array, with the stride equal to the width, then
        // counts exact ARGB matches.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        int n = 0;
        for (int p : px) {
            n += p == colour ? 1 : 0;
        }
        return n;
    }
}
