/*
 * Click handler that opens a fixed ad-information web page in the browser, starting the view
 * intent through the owning ad activity.
 */
package com.caldadex.adclient;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AboutAdsClickListener implements View.OnClickListener {
	final CaldadexAdActivity activity;
	AboutAdsClickListener(CaldadexAdActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The link is a constant, so every ad shown by the activity points to the same page.
		Uri uriUrl = Uri.parse("http://acmeads.example/adserver/adcross.html");
		Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
		activity.startActivity(launchBrowser);
		
	}
}
