/*
 * Integer resource ids for the ad animations, layouts and views, kept as constants so the ad code
 * can refer to them without the host app's generated resource class. Each value must equal the id
 * that the packaged resources actually receive. A mismatch makes setContentView or findViewById
 * load the wrong item or find nothing.
 */
package com.caldadex.adclient;

public final class AdResourceIds {
	public static final class AnimIds {
		public static final int wobble = 0x7f040009;
		public static final int wobble_zoom = 0x7f04000a;
		public static final int zoom_in_out = 0x7f04000b;
	}

	public static final class LayoutIds {
		public static final int dexcrossadlayout = 0x7f030006;
		public static final int layout_ads_4_1 = 0x7f03001c;
		public static final int layout_ads_4_2 = 0x7f03001d;
		public static final int layout_ads_4_3 = 0x7f03001e;
		public static final int layout_ads_9_1 = 0x7f03001f;
		public static final int layout_ads_9_2 = 0x7f030020;
		public static final int layout_ads_9_3 = 0x7f030021;
	}

	/**
	 * CaldadexAdActivity looks up imageview_ad and about_ads; findViewById returns null for an id
	 * that is missing from the layout, and the activity checks for null only on about_ads.
	 */
	public static final class ViewIds {
		public static final int about_ads = 0x7f0c0046;
		public static final int adcloser = 0x7f0c0045;
		public static final int adjust_height = 0x7f0c0016;
		public static final int adjust_width = 0x7f0c0017;
		public static final int app_icon_1 = 0x7f0c009f;
		public static final int app_icon_2 = 0x7f0c00a1;
		public static final int app_icon_3 = 0x7f0c00a3;
		public static final int app_icon_4 = 0x7f0c00a5;
		public static final int app_icon_5 = 0x7f0c00a9;
		public static final int app_icon_6 = 0x7f0c00ab;
		public static final int app_icon_7 = 0x7f0c00ad;
		public static final int app_icon_8 = 0x7f0c00af;
		public static final int app_icon_9 = 0x7f0c00b1;
		public static final int app_name_1 = 0x7f0c00a0;
		public static final int app_name_2 = 0x7f0c00a2;
		public static final int app_name_3 = 0x7f0c00a4;
		public static final int app_name_4 = 0x7f0c00a6;
		public static final int app_name_5 = 0x7f0c00aa;
		public static final int app_name_6 = 0x7f0c00ac;
		public static final int app_name_7 = 0x7f0c00ae;
		public static final int app_name_8 = 0x7f0c00b0;
		public static final int app_name_9 = 0x7f0c00b2;
		public static final int btn_cancel = 0x7f0c00a8;
		public static final int btn_exit = 0x7f0c00a7;
		public static final int imageview_ad = 0x7f0c0044;
		public static final int none = 0x7f0c0018;
		public static final int relfulladlayout = 0x7f0c0043;
	}
}
