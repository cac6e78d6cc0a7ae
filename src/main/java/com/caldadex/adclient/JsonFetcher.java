/*
 * Performs a blocking HTTP GET with Apache DefaultHttpClient and parses the whole response body as
 * one JSONObject. Any failure, whether network, parsing or a missing entity, is logged and yields
 * null. The connection manager is shut down in finally, so each call uses and discards its own
 * client.
 */
package com.caldadex.adclient;

import android.util.Log;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class JsonFetcher {

    public static JSONObject fetchJson(String url) {
        JSONObject json = null;

        DefaultHttpClient client =  new DefaultHttpClient();
        try {
            HttpGet httpGet = new HttpGet(url);
            HttpResponse httpResponse =  client.execute(httpGet);
            HttpEntity httpEntity = httpResponse.getEntity();

            json = new JSONObject(EntityUtils.toString(httpEntity));
        } catch(Exception exception) {
            Log.v("KM", "Error while creating connection: ", exception);
        } finally {
            client.getConnectionManager().shutdown();
        }

        return json;
    }

}
