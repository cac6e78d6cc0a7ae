package com.caldadex.adclient;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

public class CaldadexAdActivity extends Activity {
	private String adUrl;
	private String adImagePath;
	private String adName;
	private int displayNumber;

	public void onClickAd(View view) {
		String str = null;

		try {
			str = getPackageManager().getPackageInfo(getPackageName(), 0).packageName;
		} catch (Exception ex) {
		}

		String adUrl2 = null;
		if (this.adUrl.contains("referrer")) {
			startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.adUrl)));		
		} else {
			String str2 = "&referrer=";
			adUrl2 = str2 + "utm_source%3D" + "crosspromotionenddialog";
			adUrl2 = adUrl2 + "%26utm_medium%3D" + this.adName
					+ "%26utm_content%3D" + str;
			adUrl2 = adUrl2 + "%26utm_campaign%3Dpos_" + this.displayNumber;
			String url = this.adUrl + adUrl2;

			startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
			
		}
		finish();

	}

	public void onClose(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		requestWindowFeature(1);
		setContentView(AdResourceIds.LayoutIds.dexcrossadlayout);

		this.adImagePath = getIntent().getStringExtra("image");
		this.adUrl = getIntent().getStringExtra("url");
		this.adName = getIntent().getStringExtra("adName");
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
