/*
 * Starts the main menu and checks that the app's own Application class is in use and the image
 * loader is already initialised. It then walks the whole view tree to read the button labels in
 * layout order, and taps the fifth button, which must start the ghost wallpaper screen.
 */
package com.hd.vampirecamra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.hd.vampirecamra.vampirewallpaper.GhostWallpaperScreen;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest
{
	@Test
	public void appStartsToTheMenuAndAButtonOpensItsScreen()
	{
		MainScreen screen = Robolectric.setupActivity(MainScreen.class);
		assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationController);
		assertTrue(ImageLoader.getInstance().isInited());

		List<Button> buttons = new ArrayList<Button>();
		collectButtons(screen.getWindow().getDecorView(), buttons);
		List<String> words = new ArrayList<String>();
		for (Button b : buttons)
			words.add(b.getText().toString());
		// Compared as the List's toString, so both the exact labels and their order count.
		assertEquals("[Camera, Scary Frames, Vampire Collage, Vampire Frames, Ghost Wallpaper]", words.toString());

		buttons.get(4).performClick();
		assertEquals(GhostWallpaperScreen.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	private static void collectButtons(View view, List<Button> buttons)
	{
		// Depth-first pre-order walk: a Button is taken and not searched further, other ViewGroups
		// are searched child by child, and any other leaf is skipped.
		if (view instanceof Button)
			buttons.add((Button) view);
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collectButtons(((ViewGroup) view).getChildAt(i), buttons);
	}
}
