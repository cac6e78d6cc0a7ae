package com.hd.vampirecamra.vampirewallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hd.vampirecamra.R;

/**
 * Shows the three wallpapers; the one tapped is saved and set through the live-wallpaper chooser.
 */
public class GhostWallpaperScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ghost_wallpaper_screen);
    }

    // Each wallpaper view carries its number (1 to 3) as its tag.
    public void onClickChoose(View v) {
        getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putInt("background_wallpaper", Integer.parseInt((String) v.getTag())).commit();
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(this, GhostWallpaperService.class));
        startActivity(intent);
    }
}
