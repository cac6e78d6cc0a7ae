/*
 * Builds the photo list once in onCreate by walking two public folders, then sorts it. The same
 * list goes to both the grid's adapter and its click listener, so positions match.
 */
package com.hd.gallerywithstickerlibrary.gallery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;

import com.hd.vampirecamra.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Photo picker: lists the images in the public DCIM and Pictures folders, newest first, and
 * finishes with the tapped file's path under "path".
 */
public class GalleryTabActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
		String title = getIntent().getStringExtra(GalleryKeys.KEY_TITLE);
		if (title != null)
			setTitle(title);

		ArrayList<File> photos = new ArrayList<File>();
		// Both scans append to one list, so sorting waits until both are done.
		collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), photos);
		collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), photos);
		Collections.sort(photos, new NewestFirstComparator());

		GridView grid = (GridView) findViewById(R.id.gallery_grid);
		// Shown in place of the grid when no image was found.
		grid.setEmptyView(findViewById(R.id.gallery_empty));
		grid.setAdapter(new PhotoAdapter(this, photos));
		grid.setOnItemClickListener(new PhotoClickListener(this, photos));
	}

	private void collectImages(File dir, ArrayList<File> photos)
	{
		File[] files = dir.listFiles();
		// listFiles gives null for a folder that is missing or can't be read, which ends that
		// branch quietly.
		if (files == null)
			return;
		for (File f : files)
		{
			// Subfolders are walked recursively, to any depth.
			if (f.isDirectory())
				collectImages(f, photos);
			else if (f.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|bmp|webp)"))
				photos.add(f);
		}
	}
}
