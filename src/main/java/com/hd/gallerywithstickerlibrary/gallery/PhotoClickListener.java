/*
 * Maps the clicked grid position back to the same list the adapter shows, so the list must keep
 * its order while the grid is up.
 */
package com.hd.gallerywithstickerlibrary.gallery;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;
import java.util.List;

/**
 * Returns the tapped photo's path to the caller under "path".
 */
class PhotoClickListener implements AdapterView.OnItemClickListener
{
	final Activity activity;
	final List<File> photos;

	PhotoClickListener(Activity activity, List<File> photos)
	{
		this.activity = activity;
		this.photos = photos;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent data = new Intent();
		data.putExtra("path", photos.get(position).getAbsolutePath());
		// The result is set before finish, so the calling screen receives the path with RESULT_OK.
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
