package com.hd.vampirecamra;

import android.app.Application;

import com.a.a.a.a.b.b;
import com.a.a.b.c_2;
import com.a.a.b.d_2;
import com.a.a.b.e_2;

/**
 * Application subclass that sets up the image loader once per process and keeps this instance in a
 * static field.
 */
public class ApplicationController extends Application
{
	private static ApplicationController instance = null;
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		
		instance = this;
		
		// Runs before the loader is configured so the named cache location exists when the
		// configuration is built.
		com.a.a.c.g.a(getApplicationContext() 
				, "UniversalImageLoader/Cache");
		c_2 options = new c_2.a_2()
			.a(R.drawable.ic_launcher).a()
			.b().a(
					com.a.a.b.a.d.EXACTLY).c();	
		
		// Initialize the image loader with its configuration
		d_2.a().a(
				new e_2.a_2(
						getApplicationContext()).a(5).b(4).a()
						.a(new com.a.a.a.b.a.d()).a(
								new com.a.a.a.b.a.b(10485760)).a(new b())
						.a(options).b()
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
