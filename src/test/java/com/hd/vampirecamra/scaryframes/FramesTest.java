/*
 * Tests the frame and collage feature end to end. Each of the menu's three frame buttons opens a
 * chooser listing its own file's frames, and choosing a frame opens the sticker editor with its
 * picture and a placeholder in every slot. When offline, only a frame whose picture is already in
 * the image loader's disk cache may open. In the editor it fills slots with a photo returned as a
 * gallery result, then checks clipping to the slot outline, dragging, long-press removal, saving
 * and leaving. The helpers share the activity and view set by open, map frame coordinates to view
 * pixels through mapPoint, and poll with await for work that does not finish within one idle.
 */
package com.hd.vampirecamra.scaryframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.hd.gallerywithstickerlibrary.gallery.GalleryKeys;
import com.hd.gallerywithstickerlibrary.gallery.GalleryTabActivity;
import com.hd.vampirecamra.MainScreen;
import com.hd.vampirecamra.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FramesTest {
	/**
	 * The picked photo from returnPhoto is blue on its left half and green on its right; yellow is
	 * the colour expected at empty slots.
	 */
	static final int BLUE = Color.BLUE, GREEN = Color.GREEN, YELLOW = Color.YELLOW;
	Application app = RuntimeEnvironment.getApplication();
	/**
	 * Set by open(Intent) and read by every helper below, so open must run before touch, fill,
	 * shot or px.
	 */
	StickerActivityPath activity;
	StickerViewPath view;

	@Test
	public void eachFrameButtonListsItsOwnFilesFrames() throws Exception {
		MainScreen main = Robolectric.setupActivity(MainScreen.class);
		int[] names = {R.string.scary_frames, R.string.vampire_frames, R.string.vampire_collage};
		// Expected frame counts per button, in the same order as names.
		int[] counts = {3, 2, 4};
		for (int k = 0; k < 3; k++) {
			ArrayList<View> found = new ArrayList<View>();
			main.getWindow().getDecorView().findViewsWithText(found, main.getString(names[k]), View.FIND_VIEWS_WITH_TEXT);
			found.get(0).performClick();
			Intent intent = shadowOf(main).getNextStartedActivity();
			GridView grid = Robolectric.buildActivity(StyleChooserActivity.class, intent).setup().get()
					.findViewById(R.id.gridView_frames);
			assertEquals(counts[k], grid.getAdapter().getCount());
			ImageView thumb = grid.getChildAt(0).findViewById(R.id.imageView_frame);
			// Polled rather than checked once, since the thumbnail's drawable may only be set by
			// later main-looper work.
			await(() -> shadowOf(thumb.getDrawable()).getCreatedFromResId() == android.R.drawable.ic_menu_gallery);
		}
	}

	@Test
	public void choosingAFrameShowsItWithAPlaceholderOnEverySlot() throws Exception {
		Intent intent = new Intent(app, StyleChooserActivity.class).putExtra("flag_vampire_collages", true);
		StyleChooserActivity chooser = Robolectric.buildActivity(StyleChooserActivity.class, intent).setup().get();
		GridView grid = chooser.findViewById(R.id.gridView_frames);
		// The fourth collage frame's picture is cached before the tap so the editor can load it.
		cacheFramePicture(frames("frames_collage.txt").get(3));
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		Intent next = shadowOf(chooser).getNextStartedActivity();
		assertEquals(StickerActivityPath.class.getName(), next.getComponent().getClassName());
		open(next);
		Bitmap shot = shot();
		// Frame row 8 at x 240 lies in the cached picture's red band (rows 0 to 23), so the frame
		// picture must be drawn over the slots.
		assertEquals(Color.RED, px(shot, 240, 8));
		assertEquals(4, view.getNumberOfRectInFrame());
		for (FrameBlock b : activity.item.blocks) {
			String[] c = b.center.split(" ");
			// Each block's center holds "x y" in frame coordinates, and every slot must start with
			// the yellow placeholder there.
			assertEquals(YELLOW, px(shot, Integer.parseInt(c[0]), Integer.parseInt(c[1])));
		}
		// 3987 builds the frame again from its own blocks
		shadowOf(activity).callOnActivityResult(3987, Activity.RESULT_OK, null);
		assertEquals(4, activity.item.blocks.size());
		// The rebuild is polled until all four slots exist again.
		await(() -> view.getNumberOfRectInFrame() == 4);
	}

	@Test
	public void offlineOnlyAFrameWhosePictureIsCachedOpens() throws Exception {
		// A null active network stands for no connection.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Intent intent = new Intent(app, StyleChooserActivity.class).putExtra("flag_vampire_collages", true);
		StyleChooserActivity chooser = Robolectric.buildActivity(StyleChooserActivity.class, intent).setup().get();
		GridView grid = chooser.findViewById(R.id.gridView_frames);
		cacheFramePicture(frames("frames_collage.txt").get(3));
		// Cleared so the toast read below can only come from this tap.
		ShadowToast.reset();
		// Frame 2's picture is not cached, so this tap must give the network toast and start
		// nothing, while frame 3, cached above, still opens.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		assertEquals(app.getString(R.string.check_ntwrk), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(chooser).getNextStartedActivity());
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		assertEquals(StickerActivityPath.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pickedPhotoFillsTheTappedSlotCutToItsOutlineAndDragsInside() throws Exception {
		// polygon slots, then circle slots; a point in the photo's square but outside the outline
		int[][] outside = {{48, 336}, {128, 360}};
		for (int k = 0; k < 2; k++) {
			open(frames("frames_collage.txt").get(k));
			// A down and an up at the same point tap the empty slot around 240, 472, which must
			// ask the gallery for a picture with request code 100.
			touch(MotionEvent.ACTION_DOWN, 240, 472, 0);
			touch(MotionEvent.ACTION_UP, 240, 472, 0);
			ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
			assertEquals(100, pick.requestCode);
			assertEquals(GalleryTabActivity.class.getName(), pick.intent.getComponent().getClassName());
			assertEquals(app.getString(R.string.select_an_image), pick.intent.getStringExtra(GalleryKeys.KEY_TITLE));
			returnPhoto(pick);
			await(() -> view.isFilled(1));
			Bitmap shot = shot();
			// Just right of the tap point the photo's green half shows, and the point outside the
			// outline stays transparent. The slot above keeps its yellow placeholder, probed at y
			// 176 for polygons and 168 for circles.
			assertEquals(GREEN, px(shot, 264, 472));
			assertEquals(0, px(shot, outside[k][0], outside[k][1]));
			assertEquals(YELLOW, px(shot, 240, k == 0 ? 176 : 168));

			touch(MotionEvent.ACTION_DOWN, 240, 472, 0);
			// Dragging 40 view pixels right moves the photo, so the frame point that showed green
			// now shows the blue left half, while the outside point stays clear and the cut still
			// holds.
			touch(MotionEvent.ACTION_MOVE, 240, 472, 40);
			touch(MotionEvent.ACTION_UP, 240, 472, 40);
			shot = shot();
			assertEquals(BLUE, px(shot, 264, 472));
			assertEquals(0, px(shot, outside[k][0], outside[k][1]));
		}
	}

	@Test
	public void longPressAndFirstOptionRemovesThePhoto() throws Exception {
		open(frames("frames.txt").get(0));
		fill(0, 240, 320);
		touch(MotionEvent.ACTION_DOWN, 240, 320, 0);
		// Advancing the clock a second while the finger is down lets the long-press fire before
		// the up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		touch(MotionEvent.ACTION_UP, 240, 320, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The first dialog item removes the photo, so the slot must show its yellow placeholder
		// again and 160, 240 must be transparent.
		shadowOf(dialog).clickOnItem(0);
		assertFalse(view.isFilled(0));
		Bitmap shot = shot();
		assertEquals(YELLOW, px(shot, 240, 320));
		assertEquals(0, px(shot, 160, 240));
	}

	@Test
	public void saveNeedsEverySlotFilledThenWritesTheCollage() throws Exception {
		open(frames("frames.txt").get(0));
		activity.findViewById(R.id.imageViewSave).performClick();
		// With an empty slot, save only shows a toast.
		assertEquals(app.getString(R.string.toast_msg_save_clicked), ShadowToast.getTextOfLatestToast());
		fill(0, 240, 320);
		activity.findViewById(R.id.imageViewSave).performClick();
		// Polls until the saved-to toast appears; its expected prefix is the message formatted
		// with an empty path.
		await(() -> ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.creation_saved_to, "")));
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		assertEquals(1, dir.list().length);
		Bitmap saved = BitmapFactory.decodeFile(dir.listFiles()[0].getPath());
		// The saved collage has the view's width, so frame points map into it the same way as into
		// a screenshot.
		assertEquals(view.getWidth(), saved.getWidth());
		assertEquals(GREEN, px(saved, 264, 320));
	}

	@Test
	public void backLeavesAndRemovesTheCacheFolder() throws Exception {
		open(frames("frames.txt").get(1));
		// Read after open has set it up; a file is put inside so that leaving must remove a
		// non-empty folder.
		File cache = new File(AppState.cacheDirectory);
		assertTrue(new File(cache, "photo.jpg").createNewFile());
		activity.findViewById(R.id.imageViewBack).performClick();
		assertTrue(activity.isFinishing());
		assertFalse(cache.exists());
	}

	ArrayList<Frame> frames(String file) {
		return FrameParser.loadFrames(app, file);
	}

	// the frames server is out of reach: its picture (a red band, clear elsewhere) goes in the disk cache
	void cacheFramePicture(Frame frame) throws Exception {
		Bitmap picture = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(picture);
		canvas.clipRect(0, 0, 480, 24);
		canvas.drawColor(Color.RED);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		// Stored under a URL built from the frame's background name; the test relies on the
		// screens asking the loader for the same key.
		ImageLoader.getInstance().getDiskCache().save("http://frames.example/ghost/" + frame.background + ".png",
				new ByteArrayInputStream(out.toByteArray()), null);
	}

	void open(Frame frame) throws Exception {
		cacheFramePicture(frame);
		open(new Intent(app, StickerActivityPath.class).putExtra("frame", frame).putExtra("frame_number", 11));
	}

	void open(Intent intent) throws Exception {
		activity = Robolectric.buildActivity(StickerActivityPath.class, intent).setup().get();
		view = activity.findViewById(R.id.sticker);
		// Returns only once at least one slot rect exists, meaning the frame has been laid out.
		await(() -> view.getNumberOfRectInFrame() > 0);
	}

	// taps the empty slot at x, y and picks a photo, left half blue and right half green
	void fill(int slot, int x, int y) throws Exception {
		touch(MotionEvent.ACTION_DOWN, x, y, 0);
		touch(MotionEvent.ACTION_UP, x, y, 0);
		// The pending gallery request is answered at once with the photo's path.
		returnPhoto(shadowOf(activity).getNextStartedActivityForResult());
		await(() -> view.isFilled(slot));
	}

	void returnPhoto(ShadowActivity.IntentForResult pick) throws Exception {
		Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		photo.eraseColor(GREEN);
		Canvas canvas = new Canvas(photo);
		canvas.clipRect(0, 0, 100, 200);
		canvas.drawColor(BLUE);
		File file = new File(app.getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// receiveResult matches the pending request and delivers its request code with the path
		// extra to the activity.
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("path", file.getPath()));
	}

	// a touch at frame point x, y, dx view pixels to the right
	void touch(int action, float x, float y, float dx) {
		// mapPoint turns frame coordinates into view pixels; dx is added after mapping, so it
		// counts view pixels.
		PointF p = view.mapPoint(x, y);
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, p.x + dx, p.y, 0));
	}

	Bitmap shot() {
		Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		// Draws into a new bitmap of the view's size, so undrawn pixels stay 0, which the
		// transparency checks rely on.
		view.draw(new Canvas(shot));
		return shot;
	}

	int px(Bitmap shot, int x, int y) {
		PointF p = view.mapPoint(x, y);
		return shot.getPixel((int) p.x, (int) p.y);
	}

	static void await(BooleanSupplier done) throws InterruptedException {
		// Up to 500 rounds of idle plus a 20 ms sleep, about ten seconds, then the final check
		// fails if the condition still does not hold.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}
}
