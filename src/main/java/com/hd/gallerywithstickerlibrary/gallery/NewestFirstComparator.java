/*
 * Orders files by last-modified time, newest first, by comparing b's time before a's.
 */
package com.hd.gallerywithstickerlibrary.gallery;

import java.io.File;
import java.util.Comparator;

class NewestFirstComparator implements Comparator<File>
{
	@Override
	public int compare(File a, File b)
	{
		return Long.compare(b.lastModified(), a.lastModified());
	}
}
