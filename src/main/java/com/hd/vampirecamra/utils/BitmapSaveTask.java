/*
 * Saves a finished picture off the main thread. doInBackground writes the PNG and returns its
 * absolute path, or null when writing fails. onPostExecute, on the main thread, turns that result
 * into a toast, so the path is the only value passed between the two steps and null is the one
 * signal of failure.
 */
package com.hd.vampirecamra.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;

import com.hd.vampirecamra.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the bitmap as a PNG in the public pictures folder, has it scanned into the media store
 * and tells the user where it went.
 */
public class BitmapSaveTask extends AsyncTask<Void, Void, String>
{

	private final Activity activity;
	private final Bitmap bitmap;

	public BitmapSaveTask(Activity a, Bitmap b)
	{
		activity = a;
		bitmap = b;
	}

	@Override
	protected String doInBackground(Void... params)
	{
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		// The millisecond timestamp in the name keeps two saves made at different moments from
		// overwriting each other.
		File file = new File(dir, "Vampire_" + System.currentTimeMillis() + ".png");
		// The stream is closed when the block ends, and an IOException from opening or closing it
		// ends the save with null.
		try (FileOutputStream out = new FileOutputStream(file))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		catch (IOException e)
		{
			return null;
		}
		return file.getAbsolutePath();
	}

	@Override
	protected void onPostExecute(String path)
	{
		if (path == null)
		{
			DialogHelper.showMessage(activity, activity.getString(R.string.unable_to_save_creation));
			return;
		}
		// The scan starts only after a successful write, so the new file shows up in gallery apps;
		// with no callback given, the message below does not wait for it.
		MediaScannerConnection.scanFile(activity, new String[] { path }, null, null);
		DialogHelper.showMessage(activity, activity.getString(R.string.creation_saved_to, path));
	}
}
