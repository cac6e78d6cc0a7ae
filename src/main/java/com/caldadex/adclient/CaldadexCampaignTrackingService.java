/*
 * IntentService that reads the referrer extra from each intent it is delivered and starts an
 * InstallReferrerTask with that value. The system creates the service through the no-argument
 * constructor, which supplies the worker thread name.
 */
package com.caldadex.adclient;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public class CaldadexCampaignTrackingService extends IntentService {

    public CaldadexCampaignTrackingService() {
        super("CampaignIntentService");
    }

    public CaldadexCampaignTrackingService(String name) {
        super(name);
    }

    public void handleReferrer(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        InstallReferrerTask task = new InstallReferrerTask(context, referrer);
        task.execute(new Void[0]);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        handleReferrer(this, intent);
    }
}
