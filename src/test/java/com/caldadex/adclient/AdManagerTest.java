package com.caldadex.adclient;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.NativeExpressAdView;
import com.hd.vampirecamra.MainScreen;
import com.hd.vampirecamra.R;
import com.hd.vampirecamra.scaryframes.StyleChooserActivity;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdManagerTest {
	static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
	Application app = RuntimeEnvironment.getApplication();
	HttpServer server;
	String config, base, tag = "t" + System.nanoTime();

	@Before
	public void serve() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			byte[] body = ex.getRequestURI().getPath().endsWith(".png") ? PNG : config.getBytes("UTF-8");
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@After
	public void reset() {
		server.stop(0);
		AdConfig.endWallEnabled = false;
		AdConfig.interstitialEnabled = false;
		AdManager.imagesLoaded = false;
	}

	/** Ads 1..n as the server's JSON lists them: key "endads" or "ads". */
	String ads(String key, int n) {
		StringBuilder s = new StringBuilder("\"" + key + "\":[");
		for (int i = 1; i <= n; i++)
			s.append(i > 1 ? "," : "").append("{\"url\":\"market://details?id=app").append(i)
					.append("\",\"image\":\"").append(base).append(tag).append(key).append(i)
					.append(".png\",\"name\":\"App ").append(i).append("\",\"package\":\"com.example.app")
					.append(i).append("\",\"adName\":\"ad").append(i).append("\"}");
		return s.append("]").toString();
	}

	/** What AdConfigFetchTask does with the fetched config. */
	void loadConfig(String json) {
		config = json;
		JSONObject res = JsonFetcher.fetchJson(base + "index.php");
		AdManager.onAdsLoaded(AdConfig.parseEndAds(app, res), AdConfig.parseInterstitialAds(app, res));
	}

	static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	static View adView(Activity a) {
		ViewGroup bottom = (ViewGroup) a.findViewById(R.id.adViewBottom);
		return bottom.getChildCount() == 0 ? null : bottom.getChildAt(0);
	}

	@Test
	@Config(qualifiers = "w411dp-h891dp")
	public void startLoadsInterstitialThenFetchesConfigAndShowsNativeAds() throws Exception {
		MainScreen screen = Robolectric.setupActivity(MainScreen.class);
		assertTrue(adView(screen) instanceof NativeExpressAdView);
		assertTrue(adView(Robolectric.setupActivity(StyleChooserActivity.class)) instanceof NativeExpressAdView);
		// the stand-in reports loaded, so the config fetch runs and finds no server
		waitFor(() -> ShadowLog.getLogsForTag("KM").stream()
				.anyMatch(l -> l.msg.startsWith("Error while creating connection")));
		assertTrue(ShadowLog.getLogsForTag("KM").stream().anyMatch(l -> l.msg.equals("Loaded First Admob")));
		screen.onBackPressed();
		assertTrue(screen.isFinishing());

		RuntimeEnvironment.setQualifiers("w411dp-h250dp");
		assertNull(adView(Robolectric.setupActivity(MainScreen.class)));
	}

	@Test
	public void httpsFetchWithoutAServerGivesNoConfig() throws Exception {
		java.net.ServerSocket closed = new java.net.ServerSocket(0, 0, java.net.InetAddress.getLoopbackAddress());
		closed.close();
		assertNull(JsonFetcher.fetchJson("https://127.0.0.1:" + closed.getLocalPort() + "/index.php"));
	}

	@Test
	public void backShowsFourEndAdsThatOpenTheStoreOrExitOrCancel() throws Exception {
		MainScreen screen = Robolectric.setupActivity(MainScreen.class);
		loadConfig("{\"endwall\":true," + ads("endads", 4) + "}");
		waitFor(() -> AdManager.imagesLoaded);

		screen.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertFalse(shadowOf(dialog).hasBeenDismissed()); // once its ads are in, it stays up
		assertEquals(View.GONE, dialog.findViewById(AdResourceIds.ViewIds.app_icon_5).getVisibility());
		ImageView icon = (ImageView) dialog.findViewById(AdResourceIds.ViewIds.app_icon_4);
		assertEquals(View.VISIBLE, icon.getVisibility());
		assertNotNull(icon.getDrawable());
		assertEquals("App 4", ((TextView) dialog.findViewById(AdResourceIds.ViewIds.app_name_4)).getText());
		icon.performClick();
		assertEquals("market://details?id=app4&referrer=utm_source%3Dcrosspromotionenddialog%26utm_medium%3Dad4"
				+ "%26utm_content%3Dcom.hd.vampirecamra%26utm_campaign%3Dpos_4",
				shadowOf(screen).getNextStartedActivity().getDataString());
		assertFalse(dialog.isShowing());

		screen.onBackPressed();
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(AdResourceIds.ViewIds.btn_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(screen.isFinishing());
		screen.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(AdResourceIds.ViewIds.btn_exit).performClick();
		assertTrue(screen.isFinishing());
	}

	// the dialogs' icons animate forever: once one has shown, the looper is idled no more
	@Test
	public void fiveToEightEndAdsTakeAFourAdLayoutAndAllShow() throws Exception {
		MainScreen screen = Robolectric.setupActivity(MainScreen.class);
		loadConfig("{\"endwall\":true," + ads("endads", 5) + "}");
		waitFor(() -> AdManager.imagesLoaded);
		int[] icons = {AdResourceIds.ViewIds.app_icon_1, AdResourceIds.ViewIds.app_icon_2,
				AdResourceIds.ViewIds.app_icon_3, AdResourceIds.ViewIds.app_icon_4, AdResourceIds.ViewIds.app_icon_5};
		for (int k = 0; k < 10; k++) {
			screen.onBackPressed();
			Dialog dialog = ShadowDialog.getLatestDialog();
			for (int id : icons)
				assertEquals(View.VISIBLE, dialog.findViewById(id).getVisibility());
			dialog.findViewById(AdResourceIds.ViewIds.btn_cancel).performClick();
		}
	}

	@Test
	public void backLeavesWhileImagesDownloadOrWithoutEndWall() throws Exception {
		MainScreen screen = Robolectric.setupActivity(MainScreen.class);
		loadConfig("{\"endwall\":true," + ads("endads", 4) + "}");
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
		waitFor(() -> AdManager.imagesLoaded);

		screen = Robolectric.setupActivity(MainScreen.class);
		loadConfig("{\"endwall\":false," + ads("endads", 4) + "}");
		waitFor(() -> AdManager.imagesLoaded);
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void nineOrMoreAdsUseTheNineAdDialogWithoutInstalledApps() throws Exception {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.app3";
		shadowOf(app.getPackageManager()).installPackage(installed);
		MainScreen screen = Robolectric.setupActivity(MainScreen.class);
		loadConfig("{\"endwall\":true," + ads("endads", 10) + "}");
		waitFor(() -> AdManager.imagesLoaded);

		screen.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("App 4", ((TextView) dialog.findViewById(AdResourceIds.ViewIds.app_name_3)).getText());
		assertEquals("App 10", ((TextView) dialog.findViewById(AdResourceIds.ViewIds.app_name_9)).getText());
	}

	@Test
	public void thirdAdAfterTwoInterstitialsIsTheNextCrossPromotion() throws Exception {
		loadConfig("{\"interstitial\":true," + ads("ads", 2) + "}");
		waitFor(() -> AdManager.imagesLoaded);
		AdManager.loadAds(app);
		AdManager.showAd();
		AdManager.showAd();
		assertNull(shadowOf(app).getNextStartedActivity());
		AdManager.showAd();
		Intent first = shadowOf(app).getNextStartedActivity();
		assertEquals(CaldadexAdActivity.class.getName(), first.getComponent().getClassName());
		assertEquals(AdConfig.adsDirectory + tag + "ads1.png", first.getStringExtra("image"));
		AdManager.showAd();
		AdManager.showAd();
		assertEquals(AdConfig.adsDirectory + tag + "ads2.png",
				shadowOf(app).getNextStartedActivity().getStringExtra("image"));

		CaldadexAdActivity ad = Robolectric.buildActivity(CaldadexAdActivity.class, first).setup().get();
		assertNotNull(((ImageView) ad.findViewById(AdResourceIds.ViewIds.imageview_ad)).getDrawable());
		ad.findViewById(AdResourceIds.ViewIds.imageview_ad).performClick();
		assertEquals("market://details?id=app1&referrer=utm_source%3Dcrosspromotionenddialog%26utm_medium%3Dad1"
				+ "%26utm_content%3Dcom.hd.vampirecamra%26utm_campaign%3Dpos_3",
				shadowOf(ad).getNextStartedActivity().getDataString());
		assertTrue(ad.isFinishing());
		ad = Robolectric.buildActivity(CaldadexAdActivity.class, first).setup().get();
		ad.findViewById(AdResourceIds.ViewIds.adcloser).performClick();
		assertTrue(ad.isFinishing());
	}
}
