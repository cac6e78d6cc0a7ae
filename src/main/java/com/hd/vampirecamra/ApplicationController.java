/*
 * Sets up the shared Universal Image Loader once per process and keeps a static reference to the
 * running Application. onCreate builds default display options and passes them into the loader's
 * configuration: the launcher icon shows while an image loads, images are cached in memory and on
 * disk, and scaling is exact. The loader should not be used before this callback has run.
 */
package com.hd.vampirecamra;

import android.app.Application;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.StorageUtils;

public class ApplicationController extends Application
{
	/**
	 * Assigned in onCreate, so it is null until the Application has been created.
	 */
	private static ApplicationController instance = null;
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		
		instance = this;
		
		StorageUtils.getOwnCacheDirectory(getApplicationContext() 
				, "UniversalImageLoader/Cache");
		// These options become the loader's defaults below. In that configuration, the
		// 10485760-byte LruMemoryCache limit is 10 × 1024 × 1024 bytes, and disk cache files are
		// named by MD5 hash.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_launcher).cacheInMemory(true)
			.cacheOnDisk(true).imageScaleType(
					ImageScaleType.EXACTLY).build();	
		
		// Initialize the image loader with its configuration
		ImageLoader.getInstance().init(
				new ImageLoaderConfiguration.Builder(
						getApplicationContext()).threadPoolSize(5).threadPriority(4).denyCacheImageMultipleSizesInMemory()
						.memoryCache(new WeakMemoryCache()).memoryCache(
								new LruMemoryCache(10485760)).diskCacheFileNameGenerator(new Md5FileNameGenerator())
						.defaultDisplayImageOptions(options).build()
				);
	}
	
	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
	}
	
	@Override
	public void onTerminate()
	{
		super.onTerminate();
	}
}
