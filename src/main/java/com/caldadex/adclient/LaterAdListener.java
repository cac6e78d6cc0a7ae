package com.caldadex.adclient;

import android.util.Log;

final class LaterAdListener extends com.google.android.gms.ads.a_2{
	@Override
	public void a() {
		Log.v("KM", "Loaded After First Admob");		
	}
	
	@Override
	public void b() {
		
	}

}
