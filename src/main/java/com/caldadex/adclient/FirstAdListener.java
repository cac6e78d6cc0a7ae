package com.caldadex.adclient;

import android.app.Application;
import android.content.Context;
import android.util.Log;

final class FirstAdListener extends com.google.android.gms.ads.a_2{
	final Application application;
	FirstAdListener(Application context)
	{
		super();
		this.application = context;
	}
	
	@Override
	public void a() {
	
		Log.v("KM", "Loaded First Admob");
		Context appContext = application.getApplicationContext();
		new AdConfigFetchTask(appContext).execute(new Void[0]);
	}

	@Override
	public void b() {
	}
}
