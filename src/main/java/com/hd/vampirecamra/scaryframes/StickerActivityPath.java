/*
 * Runs a photo-frame editor where the user fills the slots of a frame template with gallery
 * pictures and saves the result. buildCollage parses the current Frame's blocks into slot centres
 * and either polygon point lists or circle radii, then starts loading the frame background. onTap
 * records the tapped slot and opens the gallery picker, and onActivityResult passes the chosen
 * image path to a PictureLoadTask. addSticker and addStickerAt map the parsed slot geometry onto
 * stickerView and attach a StickerDrawable clipped to the slot. Saving snapshots the view only
 * when every slot is marked filled, and leaving deletes the cache directory and finishes.
 */
package com.hd.vampirecamra.scaryframes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import com.hd.gallerywithstickerlibrary.gallery.GalleryKeys;
import com.hd.gallerywithstickerlibrary.gallery.GalleryTabActivity;
import com.hd.vampirecamra.R;
import com.hd.vampirecamra.utils.BitmapLoader;
import com.hd.vampirecamra.utils.BitmapSaveTask;
import com.hd.vampirecamra.utils.SampleSizeCalculator;
import com.hd.vampirecamra.utils.TouchController;
import com.caldadex.adclient.AdManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

public class StickerActivityPath extends Activity implements View.OnClickListener, StickerViewPath.OnTapListener,
		StickerViewPath.OnButtonClickListener {
	StickerViewPath stickerView ;
	int frameNumber;
	Frame item;
	ArrayList<String> selectedImagePaths;	
	Point screenSize = new Point();
	private ProgressDialog collageDialog = null;
	/**
	 * One vertex list per non-circle block, in block order and frame coordinates, rebuilt by
	 * buildCollage.
	 */
	private ArrayList<ArrayList<Point>> pathPoints = new ArrayList<ArrayList<Point>>();
	/**
	 * One centre per block, indexed by slot position; every add and select method reads it by that
	 * index.
	 */
	ArrayList<Point> centers = new ArrayList<Point>();
	/**
	 * Circle radii indexed by block position; with four entries, only positions 0 to 3 can hold a
	 * circle.
	 */
	private int[] radii = new int[4];

	/**
	 * pickedIndex holds the position passed to onTap. After buildCollage's loop, stickerWidth and
	 * stickerHeight hold the last block's size, which is what the sample-size calculation uses.
	 */
	private int pickedIndex, stickerWidth, stickerHeight;
	private ArrayList<FrameBlock> stickerInfos = new ArrayList<FrameBlock>();

	boolean imagePicked,busy = false;
	ProgressDialog loadingDialog;
	private ProgressDialog savingDialog;
	Intent resultIntent;
	Toast networkToast;
	Bitmap placeholderBitmap;

	private DisplayImageOptions displayOptions;
	private ImageLoader  imageLoader;
	
		
	/**
	 * Decodes as dithered RGB_565, and calculateScale toggles density scaling. A decode exception
	 * is swallowed, so the caller gets null.
	 */
	private Bitmap loadBitmapResource(int resId, boolean calculateScale) {
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDither = true;
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inScaled = calculateScale;
			bitmap = BitmapFactory.decodeResource(getResources(), resId, options);
		} catch (Exception e) {
		}
		return bitmap;
	}
	/**
	 * Built once in onCreate and cancelled in onStop.
	 */
	@SuppressLint("ShowToast")
	private Toast createNetworkToast() {
		Toast toast = Toast.makeText(StickerActivityPath.this, getString(R.string.check_ntwrk), Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		return toast;
	}
	/**
	 * Builds a Region from the slot outline, then maps each slot centre onto the view and selects
	 * the first slot whose centre falls inside. If no centre is inside, nothing is selected.
	 */
	void selectStickerInRegion(TouchController.TouchPoint point, Path scaledPath) {
		Region region = new Region();		
		RectF bounds = new RectF();
		scaledPath.computeBounds(bounds, true);
		// Region.setPath needs a clip region; clipping to the path's own bounds keeps the whole
		// shape.
		region.setPath(scaledPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right,(int) bounds.bottom));
		
		for(int i = 0 ; i < centers.size(); i++){
			float cx = centers.get(i).x;
			float cy = centers.get(i).y;
			
			PointF pointOnView = stickerView.mapPoint(cx, cy);
			if(region.contains((int)pointOnView.x, (int)pointOnView.y)){
				stickerView.selectFrame(i);
				break;
			}
		}
	}
	void addSticker(String path) {
		RectF bounds;
		Path unScaledPath = new Path();

		// pickedIndex is treated as 1-based here, so tap position 1 reads centres index 0.
		float cx = centers.get(pickedIndex - 1).x;
		float cy = centers.get(pickedIndex - 1).y;
		
		// Decodes the picture to fit roughly half the screen in each direction.
		Bitmap bitmap = BitmapLoader.load(this, screenSize.x/2, screenSize.y/2, true, null, path);		
		float w =  bitmap.getWidth();
		float h = bitmap.getHeight();
				
		// The branch depends on whether any path block was parsed at all, not on this slot's own
		// shape.
		if (pathPoints.size() > 0){

			// A bitmap-sized rectangle centred on the slot centre, in frame coordinates.
			bounds = new RectF(cx - w/2.0f, cy - h/2.0f , cx + w/2.0f, cy + h/2.0f);
			
			RectF pointOnView = stickerView.mapRect(bounds);

			ArrayList<Point> points = pathPoints.get(pickedIndex - 1);
			boolean isFirst = true;
			// The first mapped vertex starts the outline with moveTo and the rest are joined with
			// lineTo; the path is not closed explicitly.
			for(int j= 0; j < points.size(); j++){
				PointF p = stickerView.mapPoint(points.get(j).x, points.get(j).y);
				
				if(isFirst){
					isFirst = false;
					unScaledPath.moveTo(p.x,  p.y);
				}else{
					unScaledPath.lineTo(p.x,  p.y);
				}				
			}	
			Resources res = getResources();
			StickerDrawable sticker = new StickerDrawable(bitmap, res);
			
			// scale the picture so that it covers the whole slot
			RectF unScaledBounds = new RectF();
			unScaledPath.computeBounds(unScaledBounds, true);
			// Picks the larger of the width and height ratios so the picture covers the slot. Slot
			// 300x400 with bitmap 400x200: 300/400 = 0.75 gives height 150 < 400, so scale becomes
			// 400/200 = 2.
			float scale = unScaledBounds.width()/bitmap.getWidth();
			if(bitmap.getHeight() * scale < unScaledBounds.height()){
				scale = unScaledBounds.height() / bitmap.getHeight();
			}
			
			sticker.setScaleX(scale);
			sticker.setScaleY(scale);
	
			sticker.setRect(bounds);
			sticker.setImagePath(path);
			sticker.setSelected(false);
			stickerView.addSticker(sticker);		
			
			// Clipping hides picture outside the slot outline. markFilled is what the save check
			// in onClick reads.
			stickerView.setClipPath(getBaseContext(), pointOnView, unScaledPath);
			stickerView.markFilled(pickedIndex - 1);
		}else{
			float radius = radii[pickedIndex - 1];
			// The rectangle packs the centre into left/top and the radius into right/bottom. After
			// mapRect, left/top are used as the circle centre and bottom as its radius.
			bounds = new RectF(centers.get(pickedIndex - 1).x, centers.get(pickedIndex - 1).y, radius, radius);
			RectF pointOnView = stickerView.mapRect(bounds);
			unScaledPath.addCircle(pointOnView.left, pointOnView.top, pointOnView.bottom, Path.Direction.CW);
					
			Resources res = getResources();
			StickerDrawable sticker = new StickerDrawable(bitmap, res);
			
			// scale the picture so that it covers the whole slot
			RectF unScaledBounds = new RectF();
			unScaledPath.computeBounds(unScaledBounds, true);
			float scale = unScaledBounds.width()/bitmap.getWidth();
			if(bitmap.getHeight() * scale < unScaledBounds.height()){
				scale = unScaledBounds.height() / bitmap.getHeight();
			}
			
			sticker.setScaleX(scale);
			sticker.setScaleY(scale);
	
			// Unlike the polygon branch, which passes frame-coordinate bounds, the circle sticker
			// gets the mapped packed rectangle.
			sticker.setRect(pointOnView);
			sticker.setImagePath(path);
			sticker.setSelected(false);
			stickerView.addSticker(sticker);		
			
			stickerView.setClipPath(getBaseContext(), pointOnView, unScaledPath);
			stickerView.markFilled(pickedIndex - 1);
		}
	}
	/**
	 * Same slot geometry as addSticker but with a 0-based index. The sticker starts as a zero-size
	 * rectangle, no cover scale is applied, and the slot is not marked filled.
	 */
	void addStickerAt(String path, int index) {

		RectF bounds;
		Path unScaledPath = new Path();

		float cx = centers.get(index).x;
		float cy = centers.get(index).y;
		
		Bitmap bitmap = BitmapLoader.load(this, screenSize.x/2, screenSize.y/2, true, null, path);		
		// the sticker starts as an empty rect at the slot centre
		float w = 0.0f;
		float h = 0.0f;

		if (pathPoints.size() > 0){

			bounds = new RectF(cx - w/2.0f, cy - h/2.0f , cx + w/2.0f, cy + h/2.0f);
			
			RectF pointOnView = stickerView.mapRect(bounds);

			ArrayList<Point> points = pathPoints.get(index);
			boolean isFirst = true;
			for(int j= 0; j < points.size(); j++){
				PointF p = stickerView.mapPoint(points.get(j).x, points.get(j).y);
				
				if(isFirst){
					isFirst = false;
					unScaledPath.moveTo(p.x,  p.y);
				}else{
					unScaledPath.lineTo(p.x,  p.y);
				}				
			}	
			Resources res = getResources();
			StickerDrawable sticker = new StickerDrawable(bitmap, res);
	
			sticker.setRect(bounds);
			sticker.setImagePath(path);
			sticker.setSelected(false);
			stickerView.addSticker(sticker);		
			
			stickerView.setClipPath(getBaseContext(), pointOnView, unScaledPath);
		}else{
			float radius = radii[index];
			bounds = new RectF(centers.get(index).x, centers.get(index).y, radius, radius);
			RectF pointOnView = stickerView.mapRect(bounds);
			unScaledPath.addCircle(pointOnView.left, pointOnView.top, pointOnView.bottom, Path.Direction.CW);
			
		
			Resources res = getResources();
			StickerDrawable sticker = new StickerDrawable(bitmap, res);			
	
			sticker.setRect(pointOnView);
			sticker.setImagePath(path);
			sticker.setSelected(false);
			stickerView.addSticker(sticker);		
			
			stickerView.setClipPath(getBaseContext(), pointOnView, unScaledPath);
		}
	}

	final void loadTemplate(){
		// The FrameLoadTask receives this activity.
		new FrameLoadTask(this).execute();
	}

	/**
	 * Clears and re-parses all slot data from item; if item is null, it only redraws and recreates
	 * the dialog. A centre string "120 80" becomes Point(120, 80). A malformed number string
	 * throws NumberFormatException.
	 */
	final void buildCollage() {			
		
		if(item != null){
			centers.clear();
			pathPoints.clear();
			stickerInfos.clear();
	
			// Copies the list, so the clear() on a later rebuild empties only this copy and leaves
			// item.blocks intact.
			stickerInfos = new ArrayList<FrameBlock>(item.blocks);			
			radii = new int[4];
			
			for(int i = 0 ; i< stickerInfos.size(); i++){
				String dim = stickerInfos.get(i).widthHeight;
				// The "W H" pair is split on a single space.
				String[] wh = dim.split(" ");
				stickerWidth = Integer.parseInt(wh[0]);
				stickerHeight = Integer.parseInt(wh[1]);
				
				String center = stickerInfos.get(i).center;			
				String[] centerxy = center.split(" ");
				Point c = new Point();
				c.x = Integer.valueOf(centerxy[0]);
				c.y = Integer.valueOf(centerxy[1]);
				centers.add(c);
				
				// The shape name is compared ignoring case; any other shape is parsed as a point
				// path.
				if(stickerInfos.get(i).shape.equalsIgnoreCase("circle")){
					radii[i] = Integer.valueOf(stickerInfos.get(i).radius);
				}else{
					// points are listed as "{x y}, {x y}, ..."
					String points = stickerInfos.get(i).path;
					String[] plist = points.split(",");
					ArrayList<Point> pathPoint = new ArrayList<Point>();
					// "{10 20}, {30 40}" splits on commas, then each piece is trimmed and its
					// braces stripped, giving "10 20" and "30 40", which become Point(10, 20) and
					// Point(30, 40).
					for(int j= 0; j < plist.length; j++){
						String np = plist[j].trim().replace("{","").replace("}","");
						String[] xy = np.split(" ");
						Point p = new Point();
						p.x = Integer.valueOf(xy[0]);
						p.y = Integer.valueOf(xy[1]);
						pathPoint.add(p);
					}	
					pathPoints.add(pathPoint);
				}				
			}	
			// FIT mode sample size compares the last block's size with the screen; the resulting
			// decode options go to the image loader.
			int sampleSize = SampleSizeCalculator.calculate(stickerWidth, stickerHeight, screenSize.x, screenSize.y, SampleSizeCalculator.ScaleMode.FIT);
			BitmapFactory.Options options = new BitmapFactory.Options();			
			options.inSampleSize = sampleSize;
			
			// The platform gallery icon is shown both while loading and on failure.
			int bgResId = android.R.drawable.ic_menu_gallery;
			
			displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(bgResId)
			.showImageOnFail(bgResId)
			.decodingOptions(options)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.build();
			
			// The background file name from item is placed into a fixed URL pattern with a .png
			// suffix.
			String url = "http://frames.example/ghost/" + item.background + ".png";
			
			// The listener receives the same sampleSize used for decoding.
			imageLoader.loadImage(url, displayOptions, new ImageLoadListener(StickerActivityPath.this,sampleSize));
		}
		// Redraws even when there was no frame to build.
		stickerView.invalidate();
		
		// Replaces the dialog created in onCreate on every rebuild.
		collageDialog = new ProgressDialog(StickerActivityPath.this);
		collageDialog.setTitle(R.string.please_wait);
		collageDialog.setCancelable(false);
		collageDialog.setMessage(getString(R.string.creating_collage));
	}
	private void openGalleryPicker(){
		Intent intent = new Intent(StickerActivityPath.this, GalleryTabActivity.class);
		intent.putExtra(GalleryKeys.KEY_TITLE, getString(R.string.select_an_image));
		// Request code 100 is matched in onActivityResult.
		startActivityForResult(intent, 100);
	}

	private Bitmap captureStickerView(){
		// ARGB_8888 at the view's current size, so the view must already be laid out; createBitmap
		// rejects a zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(stickerView.getWidth(), stickerView.getHeight(), Bitmap.Config.ARGB_8888);  
	    Canvas c = new Canvas(bitmap); 
	    stickerView.draw(c);
		return bitmap;
	}
	/**
	 * Shows an ad when one is ready, turns off freehand drawing, deletes the whole cache directory
	 * and finishes; no picture is written here.
	 */
	private void saveAndExit() {
		if(AdManager.isReady(getApplication())) {
			AdManager.showAd();
			 }
		stickerView.setFreeHandDrawMode(false);
		
		File directory = new File(AppState.cacheDirectory);
		deleteRecursively(directory);	
		finish();
	}	
	@Override
	public void onTap(int position) {
		// Stored as given; addSticker later subtracts one.
		pickedIndex = position;
		stickerView.setFreeHandDrawMode(false);
		openGalleryPicker();			
  	}
	void deleteRecursively(File file){
		if(file.isDirectory()){
			// Children go first because File.delete fails on a non-empty directory.
			for(File child : file.listFiles()){
				deleteRecursively(child);
			}
		}
		file.delete();
	}
	@Override
	public void showOptionsDialog(Object sticker,
			TouchController.TouchPoint point, int type) {
		
		
		// A null sticker opens no dialog.
		if(sticker != null){
			AlertDialog.Builder b = new AlertDialog.Builder(StickerActivityPath.this);
			b.setTitle(R.string.choose_your_option);
			
			// Both branches show the Options1 items. Non-StickerDrawable objects and fixed
			// stickers get the plain remove listener; others also pass their path and the touch
			// point.
			if(!(sticker instanceof StickerDrawable) || ((StickerDrawable)sticker).isFixed()){
				b.setItems(R.array.Options1, new StickerRemoveListener(StickerActivityPath.this,sticker));
			}else{	
				Path scaledPath = ((StickerDrawable)sticker).getPath();
				String[] options = getResources().getStringArray(R.array.Options1);
				b.setItems(options, new StickerRemoveConfirmListener(StickerActivityPath.this,sticker,point,scaledPath));
			}			
			AlertDialog dialog = b.create();
			dialog.show();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// Kept for every result, including cancelled ones.
			resultIntent = data;
			if (resultCode == RESULT_OK){
				switch (requestCode) {
				case 100:
					if (resultCode == RESULT_OK){
						if (data != null) {
							// A single "path" extra takes priority; otherwise the first entry of
							// "image_list" is used.
							String path = data.getStringExtra("path");
							
							if (path == null) {
								selectedImagePaths = data.getStringArrayListExtra("image_list");
								if (selectedImagePaths != null) 
									path = selectedImagePaths.get(0);
							}		
							if (path != null)
								new PictureLoadTask(StickerActivityPath.this).execute(path);		
						}
					}
					break;
				case 3987:	
					// Request 3987 clears the frame slots and rebuilds the collage from item.
					stickerView.resetFrames();				
					buildCollage();					
					break;
				default:
					break;
				}
			}else{	
				// A cancelled or failed result marks this activity cancelled too.
				setResult(RESULT_CANCELED);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onBackPressed() {
		saveAndExit();
	}
	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		
		case R.id.imageViewSave:
			// saving needs at least one slot and every slot filled
			boolean isFull = false;
			// isFull is set to true only after a filled slot and is reset on the first empty one.
			// With 3 slots all filled it ends true; if slot 1 is empty it ends false; with zero
			// slots the loop never runs and it stays false.
			for(int i = 0; i < stickerView.getNumberOfRectInFrame(); i++){
				if(!stickerView.isFilled(i)){
					isFull = false;
					break;
				}
				isFull = true;
			}
			if (isFull){
				stickerView.setFreeHandDrawMode(false);				
				// capturing stays true while captureStickerView draws the snapshot
				stickerView.capturing = true;
				// captureStickerView runs before execute, so the snapshot is drawn synchronously
				// while capturing is true.
				new BitmapSaveTask(StickerActivityPath.this, captureStickerView()).execute();
				stickerView.capturing = false;
			}else{
				Toast.makeText(StickerActivityPath.this, getString(R.string.toast_msg_save_clicked), Toast.LENGTH_LONG).show();		
			}
			break;
		
		}
		
	}
	/**
	 * Click handler bound from the layout; it behaves like the back button.
	 */
	public void onClickBack(View v) {		
		saveAndExit();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sticker_path);
		
		networkToast = createNetworkToast();		
		
		loadingDialog = new ProgressDialog(StickerActivityPath.this);
		// Loading and saving dialogs are non-cancelable.
		loadingDialog.setMessage(getString(R.string.loading_image));
		loadingDialog.setCancelable(false);
		
		savingDialog = new ProgressDialog(StickerActivityPath.this);
		savingDialog.setMessage(getString(R.string.saving_image));
		savingDialog.setCancelable(false);
		
		// The ImageLoader singleton is expected to be configured already.
		imageLoader = ImageLoader.getInstance();	
		
		collageDialog = new ProgressDialog(StickerActivityPath.this);
		collageDialog.setTitle(getString(R.string.please_wait));
		collageDialog.setCancelable(false);
		collageDialog.setMessage(getString(R.string.create_collage));
		
		File directory = new File(AppState.cacheDirectory);
		// Creates the cache directory that saveAndExit later deletes.
		if(!directory.exists()){
			directory.mkdirs();	
		}
		
		// Decoded without density scaling.
		placeholderBitmap = loadBitmapResource(R.drawable.ic_addphoto_normal, false);
		
		 stickerView = (StickerViewPath) findViewById(R.id.sticker);
		 stickerView.setOnTapListener(this);
		 stickerView.setOnButtonClickListener(this);		 
		 
		 SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);			    	
			// White is the fallback when no colour has been saved under "color_1".
			int drawColor = prefs.getInt("color_1", Color.WHITE);
			
			stickerView.setDrawColor(drawColor);
			
			ViewTreeObserver vto = stickerView.getViewTreeObserver(); 
			// The listener runs once the view has been laid out and its size is known.
			vto.addOnGlobalLayoutListener(new StickerLayoutListener(this)); 
		 			
			
			if(AdManager.isReady(getApplication())) {
				AdManager.showAd();
				 }
	}

	@Override
	protected void onStop() {
		// Cancels any network toast still showing before the activity stops.
		networkToast.cancel();
		super.onStop();
	}
}
