/*
 * Drives the editor's sticker canvas with hand-built motion events. A long hold on an empty corner
 * must open no dialog, and a one-finger drag must move a horns sticker by the same offset. A
 * two-finger move must double its scale and turn it a quarter turn without moving its centre, and
 * a long press on it followed by confirming the dialog must empty the canvas. The touch helper
 * packs any number of pointers into one event, with pointer ids equal to their order.
 */
package com.hd.vampirecamra.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.hd.vampirecamra.R;
import com.hd.vampirecamra.VampireScreen;
import com.hd.vampirecamra.views.DrawView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TouchControllerTest {

    private DrawView drawView;

    @Test
    public void dragPinchTurnAndLongPressDeleteASticker() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VampireScreen.class)
                .putExtra("imagefilepath", photo.getPath());
        VampireScreen screen = Robolectric.buildActivity(VampireScreen.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        drawView = screen.findViewById(R.id.drawView);
        assertNotNull(drawView.picture);
        // Adds the horns sticker through the selection callback; it is the canvas's only image, so
        // it sits at index 0.
        screen.onStickerSelected(R.drawable.vampire_horns_1, StickerType.HORNS);
        ImageSticker sticker = (ImageSticker) drawView.getImages().get(0);
        float x = sticker.getCenterX(), y = sticker.getCenterY();

        // holding a finger on the empty corner asks nothing
        touch(MotionEvent.ACTION_DOWN, 1, 1);
        hold();
        touch(MotionEvent.ACTION_UP, 1, 1);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x + 30, y + 20);
        touch(MotionEvent.ACTION_UP, x + 30, y + 20);
        x += 30;
        y += 20;
        assertEquals(x, sticker.getCenterX(), 0.01f);
        assertEquals(y, sticker.getCenterY(), 0.01f);

        // fingers 40 px apart side by side end 80 px apart one above the other: twice the size, a quarter turn
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(MotionEvent.ACTION_DOWN, x - 20, y);
        // The two fingers' midpoint stays at x, y from start to end, which is why the centre must
        // not move while the distance grows from 40 to 80.
        touch(MotionEvent.ACTION_POINTER_DOWN | second, x - 20, y, x + 20, y);
        touch(MotionEvent.ACTION_MOVE, x, y - 40, x, y + 40);
        touch(MotionEvent.ACTION_POINTER_UP | second, x, y - 40, x, y + 40);
        touch(MotionEvent.ACTION_UP, x, y - 40);
        assertEquals(2f, sticker.getScaleX(), 0.01f);
        assertEquals(2f, sticker.getScaleY(), 0.01f);
        assertEquals(Math.PI / 2, sticker.getAngle(), 0.01);
        assertEquals(x, sticker.getCenterX(), 0.01f);

        touch(MotionEvent.ACTION_DOWN, x, y);
        hold();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button confirms the deletion; idling then runs the posted work before the
        // list is checked.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawView.getImages().isEmpty());
    }

    private void hold() {
        // Advances the looper clock 50 ms past the platform long-press timeout, so a pending
        // long-press has fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
    }

    private void touch(int action, float... xy) {
        // xy holds one x, y pair per pointer in index order, so an odd trailing value is ignored.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
        }
        // Both times are 0 because hold advances the looper clock rather than event times; the
        // touchscreen source makes the event read as finger input.
        drawView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, ids, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0));
    }
}
