/*
 * Backs the gallery grid with the shared file list. Each cell is a square a third of the screen
 * width wide. getView decodes the file again on every call, sampling it down by powers of two to
 * about cell size.
 */
package com.hd.gallerywithstickerlibrary.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.hd.vampirecamra.R;

import java.io.File;
import java.util.List;

/**
 * Square thumbnails of the photo files, decoded small; a file that can't be decoded shows the
 * placeholder.
 */
class PhotoAdapter extends BaseAdapter
{
	final Context context;
	final List<File> photos;
	final int size;

	PhotoAdapter(Context context, List<File> photos)
	{
		this.context = context;
		this.photos = photos;
		// A third of the screen width; 1080 px gives 360 px cells.
		size = context.getResources().getDisplayMetrics().widthPixels / 3;
	}

	@Override
	public int getCount()
	{
		return photos.size();
	}

	@Override
	public Object getItem(int position)
	{
		return photos.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ImageView view = (ImageView) convertView;
		// Recycled cells keep their size and crop; only new cells get them set.
		if (view == null)
		{
			view = new ImageView(context);
			view.setLayoutParams(new GridView.LayoutParams(size, size));
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		String path = photos.get(position).getAbsolutePath();
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the image bounds into outWidth and outHeight, without decoding
		// pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		// Doubles the sample while the next halving still covers the cell on both sides; 4000 ×
		// 3000 at size 360 goes 2, 4, 8 and stops because 4000/16 = 250 is under 360, so it
		// decodes at 500 × 375.
		while (options.outWidth / (options.inSampleSize * 2) >= size
				&& options.outHeight / (options.inSampleSize * 2) >= size)
			options.inSampleSize *= 2;
		options.inJustDecodeBounds = false;
		Bitmap thumb = BitmapFactory.decodeFile(path, options);
		// decodeFile returns null for a file it can't decode; the placeholder then also replaces
		// any image left in a recycled cell.
		if (thumb != null)
			view.setImageBitmap(thumb);
		else
			view.setImageResource(R.drawable.gallery_placeholder);
		return view;
	}
}
