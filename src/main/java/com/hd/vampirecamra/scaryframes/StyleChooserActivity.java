/*
 * Shows a grid of frames picked by intent flags and opens the sticker editor for a tapped frame.
 * onCreate reads the flags, loads the matching frame list and adapter, sizes a native ad from
 * screen height in dp, and may show an interstitial ad. A tap checks connectivity and the image
 * disk cache before passing the frame both as an intent extra and through the static
 * AppState.frame. Back either restarts the editor or finishes, depending on how the screen was
 * opened.
 */
package com.hd.vampirecamra.scaryframes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.hd.vampirecamra.R;
import com.hd.vampirecamra.scaryframes.adapter.FrameAdapter;
import com.caldadex.adclient.AdManager;
import com.caldadex.adclient.NativeAdLoader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;
import java.util.ArrayList;

public class StyleChooserActivity extends Activity implements
		AdapterView.OnItemClickListener {
	private ArrayList<Frame> frames = new ArrayList<Frame>();
	private FrameAdapter frameAdapter;
	private GridView gridView;
	private int frameNumber;
	private boolean launchedFromCollage;
	/**
	 * Sent with every tap, whatever frame number came in the intent.
	 */
	private int defaultFrameNumber = 11;
	private Toast networkToast;
	private boolean vampireFramesFlag;
	private boolean collagesFlag;

	
	/**
	 * One toast is built and reused, so show and cancel act on the same instance.
	 */
	@SuppressLint("ShowToast")
	private Toast createNetworkToast(){
	
		
		Toast networkToast = Toast.makeText(StyleChooserActivity.this, getString(R.string.check_ntwrk), Toast.LENGTH_LONG);
		networkToast.setGravity(Gravity.CENTER, 0, 0);
	
		
	return networkToast;
	}

	private void loadFrames() {
		ArrayList<Frame> internal_frames = null;
		// The vampire flag wins when both flags are set; with neither, frames.txt is used.
		if (vampireFramesFlag) {
			internal_frames = FrameParser.loadFrames(this,
					"vampire_frames.txt");
		}
		else if(collagesFlag) {
				internal_frames = FrameParser.loadFrames(this,
						"frames_collage.txt");
		}
		else {
			internal_frames = FrameParser.loadFrames(this, "frames.txt");
		}

		for (int i = 0; i < internal_frames.size(); i++) {

			frames.add(internal_frames.get(i));

		}
		if (vampireFramesFlag)
			frameAdapter = new FrameAdapter(this, frames, true, false);
		else if(collagesFlag)
			frameAdapter = new FrameAdapter(this, frames, false, true);
		else 
			frameAdapter = new FrameAdapter(this, frames, false, false);

	}
	private boolean isNetworkAvailable() {
	    NetworkInfo activeNetworkInfo = ((ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	
	public void onBackPressed() {
		// Opened from the collage editor, back starts the editor again with the received frame
		// number instead of finishing, and shows no ad.
		if(launchedFromCollage) {
			Intent intent = new Intent(this, StickerActivityPath.class);
			intent.putExtra("frame_number", frameNumber);
			intent.putExtra("launched_from_chooser_activity", true);
			startActivity(intent);
		} else {
			if(AdManager.isReady(getApplication()))
				AdManager.showAd();
			super.onBackPressed();
		}
		
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_style_chooser);
		networkToast = createNetworkToast();

		if(!isNetworkAvailable()){
			networkToast.show();
		}
		
		// Both flags must be read before loadFrames, which picks the asset file and adapter from
		// them.
		vampireFramesFlag = getIntent().getBooleanExtra(
				"flag_vampire_frames", false);
		
		collagesFlag =  getIntent().getBooleanExtra(
				"flag_vampire_collages", false);
		loadFrames();		

		gridView = (GridView) findViewById(R.id.gridView_frames);
		// frameAdapter is only set by loadFrames, so this must follow it.
		gridView.setAdapter(frameAdapter);
		gridView.setOnItemClickListener(this);
		launchedFromCollage = getIntent().getBooleanExtra(
				"called_from_collage_activity", false);
		frameNumber = getIntent().getIntExtra("frame_number",
				1);
		
		DisplayMetrics disp = getResources().getDisplayMetrics();
		// Screen size in dp; the ad gets three-eighths of the height in integer maths, so 800 dp
		// gives 300 and the large ad, 400 dp gives 150 and the medium ad, and 352 dp or less gives
		// no ad.
		int h = (int) (disp.heightPixels/ disp.density); 
		int w = (int) (disp.widthPixels/ disp.density); 
		LinearLayout adLayout=(LinearLayout)findViewById(R.id.adViewBottom);
		Log.v("KM","Loading   w= " + w + " ,h= " + h);
		if(((h * 3)/8) > 250){
		NativeAdLoader.loadNativeAd(this.getApplication(), adLayout,"middlepage_largead", w, (h * 3)/8);	
		}
		
		else if(((h * 3)/8) > 132){
			NativeAdLoader.loadNativeAd(this.getApplication(), adLayout,"middlepage_mediumad", w, (h * 3)/8);	
		}
		if(AdManager.isReady(getApplication()))
			AdManager.showAd();

		
		

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Looks up the frame's background image in the image loader's disk cache by the URL built
		// from its background name.
		File f = DiskCacheUtils.findInCache("http://frames.example/ghost/"+frames.get(position).background+".png",  ImageLoader.getInstance().getDiskCache());

		// Without a network the frame can only be opened if its image is already cached
		if(!isNetworkAvailable() && (f==null || !f.exists()))
		{
			networkToast.show();
		}
		else{
			Intent intent = new Intent();

			intent.putExtra("frame", frames.get(position));
			AppState.frame = frames.get(position);

			intent.setClass(this, StickerActivityPath.class);
			intent.putExtra("frame_number", defaultFrameNumber);
			intent.putExtra("launched_from_chooser_activity", launchedFromCollage);
			startActivity(intent);
		}
		

	}
	
	@Override
	protected void onStop() {
		// Cancelling here keeps the network warning from staying on screen after the activity is
		// hidden.
		networkToast.cancel();
		super.onStop();
	}
	

}
