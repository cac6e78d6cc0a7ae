/*
 * Full-screen activity that shows one cross-promotion image from the cached path passed in its
 * intent. Tapping the ad opens the store URL with referrer tracking parameters; the close control
 * finishes the activity, and the about control opens the ad info page. onCreate fills the fields
 * that the click handlers read.
 */
package com.caldadex.adclient;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import java.io.File;

public class CaldadexAdActivity extends Activity {
	private String adUrl;
	private String adImagePath;
	private String adName;
	private int displayNumber;

	public void onClickAd(View view) {
		String packageName = null;

		try {
			packageName = getPackageManager().getPackageInfo(getPackageName(), 0).packageName;
		} catch (Exception ex) {
		}

		// A URL that already contains a referrer is opened unchanged; otherwise an encoded
		// referrer is appended. Example: adName x, package p and display number 3 give
		// &referrer=utm_source%3Dcrosspromotionenddialog%26utm_medium%3Dx%26utm_content%3Dp%26utm_campaign%3Dpos_3.
		if (this.adUrl.contains("referrer")) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.adUrl)));		
		} else {
			String referrerParams = "&referrer=utm_source%3Dcrosspromotionenddialog";
			referrerParams = referrerParams + "%26utm_medium%3D" + this.adName
					+ "%26utm_content%3D" + packageName;
			referrerParams = referrerParams + "%26utm_campaign%3Dpos_" + this.displayNumber;
			String url = this.adUrl + referrerParams;

			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			
		}
		finish();

	}

	public void onClose(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(AdResourceIds.LayoutIds.dexcrossadlayout);

		this.adImagePath = getIntent().getStringExtra("image");
		this.adUrl = getIntent().getStringExtra("url");
		this.adName = getIntent().getStringExtra("adName");
		// The value is -1 when the launching intent carries no display number.
		this.displayNumber = getIntent().getIntExtra("displaynumber", -1);
		ImageView imageView = (ImageView) findViewById(AdResourceIds.ViewIds.imageview_ad);

		if (adImagePath != null)
			imageView.setImageURI(Uri.fromFile(new File(adImagePath)));
		
		View view = findViewById(AdResourceIds.ViewIds.about_ads);
		if (view != null) {
			view.setOnClickListener(new AboutAdsClickListener(this));
		}

	}

}
