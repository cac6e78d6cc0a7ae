/*
 * Receives Play Store install-referrer broadcasts and passes a non-null referrer string to the
 * tracking service, so the network work runs outside the receiver.
 */
package com.caldadex.adclient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class CaldadexCampaignTrackingReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {

		String referrer = intent.getStringExtra("referrer");
		
		Log.i("KM", "onReceive: "+referrer);

		// Broadcasts with other actions are only logged.
		if ("com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {

			if (referrer != null) {
				Intent serviceIntent = new Intent(context, CaldadexCampaignTrackingService.class);
				serviceIntent.putExtra("referrer", referrer);
				context.startService(serviceIntent);
			}
		}

	}
}
