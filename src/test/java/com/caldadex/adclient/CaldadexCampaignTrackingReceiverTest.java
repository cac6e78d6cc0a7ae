package com.caldadex.adclient;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CaldadexCampaignTrackingReceiverTest {
	static final String ACTION = "com.android.vending.INSTALL_REFERRER";
	Application app = RuntimeEnvironment.getApplication();

	@Test
	public void installReferrerStartsTrackingServiceWithIt() {
		app.sendBroadcast(new Intent(ACTION).putExtra("referrer", "utm_source=a&utm_campaign=pos_1"));
		shadowOf(Looper.getMainLooper()).idle();
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(CaldadexCampaignTrackingService.class.getName(), service.getComponent().getClassName());
		assertEquals("utm_source=a&utm_campaign=pos_1", service.getStringExtra("referrer"));
	}

	@Test
	public void noReferrerOrOtherActionStartsNothing() {
		app.sendBroadcast(new Intent(ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		new CaldadexCampaignTrackingReceiver().onReceive(app,
				new Intent(Intent.ACTION_PACKAGE_ADDED).putExtra("referrer", "utm_source=a"));
		assertNull(shadowOf(app).getNextStartedService());
	}
}
