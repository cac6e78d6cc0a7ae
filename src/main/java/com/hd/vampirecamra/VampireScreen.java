/*
 * Photo editor that layers teeth, eye and horn stickers, text images and freehand drawing onto the
 * photo passed as "imagefilepath", then saves the result. DrawView holds the picture and every
 * added object. The mode buttons switch boolean flags, and tapping the active mode's button again
 * hides its sticker strip. StickerPanel reports taps to onStickerSelected, the draw panel reports
 * brushes to onBrushSelected and colors through DrawPanelListener, and TextArtLibActivity returns
 * text as an image file under request code 1001. Back presses close panels one layer at a time
 * before the screen finishes.
 */
package com.hd.vampirecamra;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hd.drawonphotolib.DrawOnPhotoView;
import com.hd.drawonphotolib.brushstyles.OnBrushSelectedListener;
import com.hd.drawonphotolib.drawing.BrushObject;
import com.hd.drawonphotolib.settings.BrushSettings;
import com.hd.textartlib.TextArtKeys;
import com.hd.textartlib.TextArtLibActivity;
import com.hd.vampirecamra.listeners.ImageStickerDeleteListener;
import com.hd.vampirecamra.listeners.OnStickerSelectedListener;
import com.hd.vampirecamra.listeners.TextStickerDeleteListener;
import com.hd.vampirecamra.utils.BitmapSaveTask;
import com.hd.vampirecamra.utils.DialogHelper;
import com.hd.vampirecamra.utils.FontStore;
import com.hd.vampirecamra.utils.ImageSticker;
import com.hd.vampirecamra.utils.ScaleStore;
import com.hd.vampirecamra.utils.StickerPanel;
import com.hd.vampirecamra.utils.StickerType;
import com.hd.vampirecamra.scaryframes.TextSticker;
import com.hd.vampirecamra.views.DrawView;
import com.caldadex.adclient.AdManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class VampireScreen extends Activity implements OnClickListener, OnBrushSelectedListener,
		OnStickerSelectedListener, ImageStickerDeleteListener, TextStickerDeleteListener
{

	/**
	 * brushColor is sent to the drawing view in OnClickDone. defaultBrushSize is the brush bar's
	 * starting progress and is overwritten with the size confirmed in OnClickDone.
	 */
	private int brushColor = Color.GREEN, defaultBrushSize = 10;

	/**
	 * Sorted names of fonts that have a non-empty path; built by loadFonts together with the
	 * name-to-path map below.
	 */
	private ArrayList<String> fontNames;
	private HashMap<String, String> fontPaths;
	
	/**
	 * Set true only by the draw-on-image button and cleared by every other mode.
	 */
	private boolean drawOnImageMode;
	private TextView wholeTeethButton;
	private TextView drawOnImageButton;

	private LinearLayout undoRedoLayout, drawOnPhotoLayout;
	LinearLayout stickerScroller;
	ImageView upperTeethImage;
	ImageView lowerTeethImage;

	private TextView addTextButton;
	DrawView drawView;
	/**
	 * Written by BrushSizeChangeListener on each seek, but only applied to the drawing view when
	 * OnClickDone runs.
	 */
	protected int brushSize;
	private SeekBar brushSizeBar;

	/**
	 * Package-private so TextColorTouchListener can recolor it.
	 */
	TextView saveButton;

	/**
	 * Every handler that sets one of these flags to true sets the others false, so at most one
	 * mode is active. Each mode handler checks its own flag to recognise a second tap on the same
	 * button.
	 */
	private boolean wholeTeethMode, singleTeethMode, eyesMode, hornsMode;

	private Bitmap resultBitmap;

	String imagePath;

	/**
	 * Five size controls, one per sticker kind; showOnlyScaleBar keeps at most one of them
	 * visible.
	 */
	private SeekBar singleTeethScaleBar, upperTeethScaleBar, lowerTeethScaleBar, eyesScaleBar, hornsScaleBar;

	private DrawOnPhotoView drawOnPhotoView;
	private BrushSettings brushSettings;
	private BrushObject currentBrush;

	ImageView dragHandle;
	LinearLayout bottomBar;
	
	private View drawPanelView;
	/**
	 * Assigned only in openDrawOnPhotoPanel, so DrawPanelListener and onBackPressed can touch it
	 * only after the panel has been opened once.
	 */
	RelativeLayout colorContainer; 
	
	/**
	 * Hides all five scale bars, then shows the given one; null leaves them all hidden.
	 */
	private void showOnlyScaleBar(SeekBar scaleBar)
	{
		eyesScaleBar.setVisibility(View.GONE);
		hornsScaleBar.setVisibility(View.GONE);
		lowerTeethScaleBar.setVisibility(View.GONE);
		upperTeethScaleBar.setVisibility(View.GONE);
		singleTeethScaleBar.setVisibility(View.GONE);

		if (scaleBar != null)
		{
			scaleBar.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * A file that fails to decode returns null and is skipped without a message.
	 */
	private void addImageSticker(String imgUrl)
	{
		Bitmap myimg = BitmapFactory.decodeFile(imgUrl);
		if (myimg != null)
		{
			ImageSticker sticker = new ImageSticker(myimg, getResources(), this);
			drawView.addObject(sticker);
			// Offsets that centre the bitmap in the view. For example, a 1080×1500 view and a
			// 400×200 image give {340, 650}.
			int[] values = { drawView.getWidth() / 2 - myimg.getWidth() / 2,
					drawView.getHeight() / 2 - myimg.getHeight() / 2 };
			drawView.applyFilter(this, true, values);
			drawView.invalidate();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		{
			// A sticker is added only for request 1001 with RESULT_OK and a non-null "textimgurl";
			// super is always called.
			if (resultCode == RESULT_OK && data != null)
			{
				String resultimageurl = data.getStringExtra("textimgurl");
				if (1001 == requestCode)
				{
					if (resultimageurl != null)
					{
						addImageSticker(resultimageurl);
					}
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void initViews()
	{
		dragHandle = (ImageView) findViewById(R.id.imageView_drag);
		dragHandle.setImageResource(R.drawable.selector_notch_in);
		bottomBar = (LinearLayout) findViewById(R.id.bottombar1);
		bottomBar.setVisibility(View.VISIBLE);



		stickerScroller = (LinearLayout) findViewById(R.id.hori_scrl_stickers_photo);
		undoRedoLayout = (LinearLayout) findViewById(R.id.LayoutUndoRedo);
		undoRedoLayout.setVisibility(View.GONE);
		drawOnPhotoLayout = (LinearLayout) findViewById(R.id.layoutDrawOnPhoto);

		upperTeethImage = (ImageView) findViewById(R.id.imageView_upper_teeth);
		lowerTeethImage = (ImageView) findViewById(R.id.imageView_lower_teeth);

		addTextButton = (TextView) findViewById(R.id.tv_addtext);
		drawOnImageButton = (TextView) findViewById(R.id.tv_drawonimage);
		drawView = (DrawView) findViewById(R.id.drawView);


		brushSizeBar = (SeekBar) findViewById(R.id.seekbar_brushsize);
		
		// Brush size ranges from 0 to 50.
		brushSizeBar.setMax(50);
		brushSizeBar.setOnSeekBarChangeListener(new BrushSizeChangeListener(this));
		// The listener is attached first, so moving from 0 to 10 fires onProgressChanged and
		// brushSize starts at 10.
		brushSizeBar.setProgress(defaultBrushSize);

		saveButton = (TextView) findViewById(R.id.tv_save);
		wholeTeethButton = (TextView) findViewById(R.id.tv_wholeteeth);

		

		addTextButton.setOnClickListener(this);
		wholeTeethButton.setOnClickListener(this);
		drawOnImageButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		saveButton.setOnTouchListener(new TextColorTouchListener(this));


		drawView.setOnLongClickListener(new DrawObjectListener(this));

		// Runs once the draw view has been laid out and has a real size.
		drawView.getViewTreeObserver().addOnGlobalLayoutListener(new DrawViewLayoutListener(this));

		initScaleBars();
	}

	/**
	 * Starts from FontStore's map, then pairs font_names[i] with font_path[i]. A name already in
	 * the map gets the resource path. The path array must be at least as long as the name array.
	 */
	private void loadFonts()
	{
		fontNames = new ArrayList<String>();
		
		fontPaths = new HashMap<String, String>();
		fontPaths = FontStore.getFontMap();

		String[] fontNamesArray = getResources().getStringArray(R.array.font_names);
		String[] fontPathArray = getResources().getStringArray(R.array.font_path);

		for (int i = 0; i < fontNamesArray.length; i++)
		{
			fontPaths.put(fontNamesArray[i], fontPathArray[i]);
		}

		// Map keys are unique, so a name that appears twice is listed once.
		for (String name : fontPaths.keySet())
		{
			if (!TextUtils.isEmpty(fontPaths.get(name)))
				fontNames.add(name);
		}

		Collections.sort(fontNames);
	}

	public void OnClickColor(View v)
	{
	}

	/**
	 * Toggles the draw panel and the brush bar together: if either is showing, both hide,
	 * otherwise both show. The current size and color are applied in either case.
	 */
	public void OnClickDone(View v)
	{
		if (drawOnPhotoLayout.isShown() || brushSizeBar.isShown())
		{
			
			
			brushSizeBar.setVisibility(View.GONE);
			drawOnPhotoLayout.setVisibility(View.GONE);

		}
		else
		{
			drawOnPhotoLayout.setVisibility(View.VISIBLE);
			brushSizeBar.setVisibility(View.VISIBLE);
		}
		// Keeps the confirmed size as the new default.
		defaultBrushSize = brushSize;
		drawView.setBrushSize(brushSize);

		drawView.setDrawColor(brushColor);
	}

	/**
	 * Toggles only the brush-size bar, leaving the draw panel as it is.
	 */
	public void OnClickSeekBrushSize(View v)
	{
		if (brushSizeBar.isShown())
		{
			brushSizeBar.setVisibility(View.GONE);

		}
		else
		{
			brushSizeBar.setVisibility(View.VISIBLE);

		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sticker_screen);

		// Null if the intent carries no "imagefilepath" extra.
		imagePath = getIntent().getStringExtra("imagefilepath");
		
		loadFonts();
		initViews();
		
		if(AdManager.isReady(getApplication()))
		{
			AdManager.showAd();
		}
	}

	@Override
	protected void onDestroy()
	{
		// Frees the picture's pixel memory right away instead of waiting for garbage collection,
		// and drops the reference so nothing draws a recycled bitmap.
		if(drawView != null && drawView.picture != null)
		{
			drawView.picture.recycle();
			drawView.picture = null;
		}
		super.onDestroy();
	}
	
	
	public void onUndoClick(View v)
	{
		drawView.undo();

	}

	public void onRedoClick(View v)
	{
		drawView.redo();
	}

	/**
	 * Slides the bottom bar out or in. Sliding it out also hides the sticker strip, scale bars,
	 * draw panel and brush bar. INVISIBLE keeps the bar's space in the layout.
	 */
	public void onDragClick(View v)
	{
		drawOnImageMode = false;
		if (bottomBar.getVisibility() == View.VISIBLE)
		{
			dragHandle.setImageResource(R.drawable.selector_notch_btn);
			undoRedoLayout.setVisibility(View.GONE);
			Animation slideLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottombar_slide_in_right);
			bottomBar.startAnimation(slideLeft);
			bottomBar.setVisibility(View.INVISIBLE);

			showOnlyScaleBar(null);
			stickerScroller.setVisibility(View.GONE);
			drawOnPhotoLayout.setVisibility(View.GONE);
			brushSizeBar.setVisibility(View.GONE);

		}
		else
		{
			dragHandle.setImageResource(R.drawable.selector_notch_in);
			Animation slideRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottombar_slide_in_left);
			bottomBar.startAnimation(slideRight);
			bottomBar.setVisibility(View.VISIBLE);
			if(drawOnImageMode)
				undoRedoLayout.setVisibility(View.VISIBLE);
			else
				undoRedoLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * A second tap while the strip is showing in this mode closes the strip and scale bars.
	 * Otherwise the strip opens and the panel reloads the single-teeth stickers. The next two
	 * methods follow the same pattern for horns and eyes.
	 */
	public void onClickAddSingleTeeth(View v)
	{
		undoRedoLayout.setVisibility(View.GONE);
		showOnlyScaleBar(singleTeethScaleBar);
		upperTeethImage.setVisibility(View.GONE);
		lowerTeethImage.setVisibility(View.GONE);
		drawOnPhotoLayout.setVisibility(View.GONE);
		brushSizeBar.setVisibility(View.GONE);
		if (stickerScroller.isShown() && singleTeethMode)
		{

			showOnlyScaleBar(null);
			stickerScroller.setVisibility(View.GONE);
		}
		else
		{
			stickerScroller.setVisibility(View.VISIBLE);
		}
		wholeTeethMode = false;
		eyesMode = false;
		singleTeethMode = true;
		hornsMode = false;
		drawOnImageMode = false;
		StickerPanel.showStickers(this, (LinearLayout) findViewById(R.id.linearLayout_stickers), this,
				StickerType.SINGLE_TEETH, 11);
	}

	public void onClickAddHorns(View v)
	{
		undoRedoLayout.setVisibility(View.GONE);
		showOnlyScaleBar(hornsScaleBar);

		upperTeethImage.setVisibility(View.GONE);
		lowerTeethImage.setVisibility(View.GONE);
		drawOnPhotoLayout.setVisibility(View.GONE);
		brushSizeBar.setVisibility(View.GONE);
		if (stickerScroller.isShown() && hornsMode)
		{
			showOnlyScaleBar(null);
			stickerScroller.setVisibility(View.GONE);

		}
		else
		{
			stickerScroller.setVisibility(View.VISIBLE);
		}
		wholeTeethMode = false;
		eyesMode = false;
		singleTeethMode = false;
		hornsMode = true;
		drawOnImageMode = false;
		StickerPanel.showStickers(this, (LinearLayout) findViewById(R.id.linearLayout_stickers), this,
				StickerType.HORNS, 13);
	}

	public void onClickAddEyes(View v)
	{
		undoRedoLayout.setVisibility(View.GONE);
		showOnlyScaleBar(eyesScaleBar);
		upperTeethImage.setVisibility(View.GONE);
		lowerTeethImage.setVisibility(View.GONE);
		drawOnPhotoLayout.setVisibility(View.GONE);
		brushSizeBar.setVisibility(View.GONE);
		if (stickerScroller.isShown() && eyesMode)
		{
			showOnlyScaleBar(null);
			stickerScroller.setVisibility(View.GONE);
		}
		else
		{
			stickerScroller.setVisibility(View.VISIBLE);
		}
		wholeTeethMode = false;
		drawOnImageMode = false;
		eyesMode = true;
		singleTeethMode = false;
		hornsMode = false;
		StickerPanel.showStickers(this, (LinearLayout) findViewById(R.id.linearLayout_stickers), this,
				StickerType.EYES, 12);
	}

	/**
	 * The lower and upper buttons leave the mode flags alone, so whole-teeth mode stays active
	 * while they switch its strip.
	 */
	public void onLowerTeethClick(View v)
	{
		stickerScroller.setVisibility(View.VISIBLE);

		showOnlyScaleBar(lowerTeethScaleBar);
		StickerPanel.showStickers(this, (LinearLayout) findViewById(R.id.linearLayout_stickers), this,
				StickerType.LOWER_TEETH, 15);

	}

	public void onUpperTeethClick(View v)
	{
		stickerScroller.setVisibility(View.VISIBLE);

		showOnlyScaleBar(upperTeethScaleBar);
		StickerPanel.showStickers(this, (LinearLayout) findViewById(R.id.linearLayout_stickers), this,
				StickerType.UPPER_TEETH, 14);
	}

	/**
	 * Each bar starts at the scale ScaleStore holds and gets its own change listener.
	 */
	private void initScaleBars()
	{
		singleTeethScaleBar = (SeekBar) findViewById(R.id.seekbar_scale_single_teeth);
		singleTeethScaleBar.setProgress(ScaleStore.getSingleTeethScale(this));

		singleTeethScaleBar.setOnSeekBarChangeListener(new SingleTeethScaleListener(this));

		upperTeethScaleBar = (SeekBar) findViewById(R.id.seekbar_scale_multiple_teeth_top);
		upperTeethScaleBar.setProgress(ScaleStore.getUpperTeethScale(this));

		upperTeethScaleBar.setOnSeekBarChangeListener(new UpperTeethScaleListener(this));

		lowerTeethScaleBar = (SeekBar) findViewById(R.id.seekbar_scale_multiple_teeth_bottom);
		lowerTeethScaleBar.setProgress(ScaleStore.getLowerTeethScale(this));

		lowerTeethScaleBar.setOnSeekBarChangeListener(new LowerTeethScaleListener(this));

		eyesScaleBar = (SeekBar) findViewById(R.id.seekbar_scale_eyes);
		eyesScaleBar.setProgress(ScaleStore.getEyesScale(this));

		eyesScaleBar.setOnSeekBarChangeListener(new EyesScaleListener(this));

		hornsScaleBar = (SeekBar) findViewById(R.id.seekbar_scale_horns);
		hornsScaleBar.setProgress(ScaleStore.getHornsScale(this));

		hornsScaleBar.setOnSeekBarChangeListener(new HornsScaleListener(this));

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// Save clears every mode and panel first. Only a view with items is turned into a bitmap
		// and handed to BitmapSaveTask; an empty view shows a message instead.
		case R.id.tv_save:
			wholeTeethMode = false;
			eyesMode = false;
			singleTeethMode = false;
			hornsMode = false;
			drawOnImageMode = false;
			undoRedoLayout.setVisibility(View.GONE);
			stickerScroller.setVisibility(View.GONE);
			showOnlyScaleBar(null);
			drawOnPhotoLayout.setVisibility(View.GONE);
			brushSizeBar.setVisibility(View.GONE);
			showOnlyScaleBar(null);
			if (drawView.hasItems())
			{
				resultBitmap=drawView.getBitmap();
				
				new BitmapSaveTask(this, resultBitmap).execute();
			}
			else
			{
				DialogHelper.showMessage(this, getString(R.string.draw_something_to_save_creation));
			}
			break;
		case R.id.tv_addtext:
			// Hands the current picture to the text editor through its static field before
			// starting it; the rendered text comes back in onActivityResult under 1001.
			TextArtLibActivity.sourceBitmap = drawView.picture;
			Intent intent = new Intent(this, TextArtLibActivity.class);
			intent.putExtra(TextArtKeys.KEY_BACKGROUND, R.drawable.bg_main);
			this.startActivityForResult(intent, 1001);
			undoRedoLayout.setVisibility(View.GONE);
			drawOnImageMode = false;
			showOnlyScaleBar(null);
			stickerScroller.setVisibility(View.GONE);
			undoRedoLayout.setVisibility(View.INVISIBLE);
			drawView.setTextMode(true);
			break;
		// Whole-teeth mode shows the upper and lower teeth buttons and opens the upper-teeth strip
		// with its scale bar. A second tap closes the strip.
		case R.id.tv_wholeteeth:
			undoRedoLayout.setVisibility(View.GONE);
			drawOnImageMode = false;
			drawOnPhotoLayout.setVisibility(View.GONE);
			brushSizeBar.setVisibility(View.GONE);
			drawView.setStickerMode(true);
			drawView.setTextMode(false);
			showOnlyScaleBar(upperTeethScaleBar);

			upperTeethImage.setVisibility(View.VISIBLE);
			lowerTeethImage.setVisibility(View.VISIBLE);
			if (stickerScroller.isShown() && wholeTeethMode)
			{

				showOnlyScaleBar(null);
				stickerScroller.setVisibility(View.GONE);
			}
			else
			{
				stickerScroller.setVisibility(View.VISIBLE);
			}

			wholeTeethMode = true;
			eyesMode = false;
			singleTeethMode = false;
			hornsMode = false;
			drawOnImageMode = false;
			StickerPanel.showStickers(this, (LinearLayout) findViewById(R.id.linearLayout_stickers),
					this, StickerType.UPPER_TEETH, 14);

			break;
		case R.id.tv_drawonimage:
			undoRedoLayout.setVisibility(View.VISIBLE);
			// remove stickers and text layout
			// enable free draw


			showOnlyScaleBar(null);
			// Because the strip is hidden here, the isShown check below only tests the draw panel.
			// If the panel is showing it closes, otherwise openDrawOnPhotoPanel runs.
			stickerScroller.setVisibility(View.GONE);
			drawView.setTextMode(false);
			drawView.setStickerMode(false);

			wholeTeethMode = false;
			eyesMode = false;
			singleTeethMode = false;
			hornsMode = false;
			drawOnImageMode = true;

			if (stickerScroller.isShown() || drawOnPhotoLayout.isShown())
			{
				showOnlyScaleBar(null);
				stickerScroller.setVisibility(View.GONE);

				drawOnPhotoLayout.setVisibility(View.GONE);
				brushSizeBar.setVisibility(View.GONE);

			}
			else
			{
				 

				openDrawOnPhotoPanel();


			}

			break;
		}
	}

	/**
	 * Builds a new panel on each call, seeded with the color stored by DrawPanelListener and the
	 * last brushSettings, which stay null until onBrushSelected runs. Its view goes into
	 * colorContainer, which takes clicks while the panel is open.
	 */
	public void openDrawOnPhotoPanel()
	{
		drawOnPhotoView = new DrawOnPhotoView(this, ScaleStore.getBrushColor(this), true, new DrawPanelListener(this), this,
				brushSettings);

		if (drawOnPhotoView.isShowing())
		{
			colorContainer.removeView(drawPanelView);
			drawOnPhotoView.hide();
		}
		else
		{
			drawPanelView = drawOnPhotoView.getView();
			// colorContainer is assigned here for the first time, before anything else uses it.
			colorContainer = (RelativeLayout) findViewById(R.id.colorRelative);
			colorContainer.addView(drawPanelView);
			drawOnPhotoView.show();
			colorContainer.setClickable(true);
		}
	}

	/**
	 * Callback when a sticker from the sticker panel is clicked.
	 * Adds the selected sticker on the top of the base photo.
	 * 
	 * @param stickerResId
	 *            : resource id of the sticker in drawable folder
	 * @param stickerType
	 *            : type of the sticker added
	 */
	@Override
	public void onStickerSelected(int stickerResId, int stickerType)
	{
		// The sticker is centred the same way as in addImageSticker. For example, a 1080×1500 view
		// and a 200×100 image give {440, 700}.
		drawView.setStickerMode(true);

		Bitmap myimg = BitmapFactory.decodeResource(getResources(), stickerResId);

		ImageSticker sticker = new ImageSticker(myimg, getResources(), this);
		sticker.setType(stickerType);

		drawView.addObject(sticker);
		int width = drawView.getWidth();
		int height = drawView.getHeight();

		int[] values = { width / 2 - myimg.getWidth() / 2, height / 2 - myimg.getHeight() / 2 };
		drawView.applyFilter(this, true, values);
		drawView.invalidate();
	}

	/**
	 * Callback with the brush style selected in the draw on photo layout.
	 * Sends it to the drawing canvas view and keeps its settings.
	 * 
	 * @param drawingObject
	 *            : the information about current selected brush style
	 * 
	 */
	@Override
	public void onBrushSelected(Object drawingObject)
	{
		// A null selection is ignored; anything else must be a BrushObject.
		if (drawingObject != null)
		{
			drawView.setDrawingObject(drawingObject);

			currentBrush = (BrushObject) drawingObject;

			int color = currentBrush.getColor();
			int brushSize = currentBrush.getSize();
			int brushType = currentBrush.getType();
			int brushImageId = currentBrush.getImageId();
			int brushAlpha = currentBrush.getAlpha();

			// Copying the five attributes into fresh settings lets the next openDrawOnPhotoPanel
			// reopen with the brush last chosen.
			brushSettings = new BrushSettings();
			brushSettings.setColor(color);
			brushSettings.setSize(brushSize);
			brushSettings.setType(brushType);
			brushSettings.setImageId(brushImageId);
			brushSettings.setAlpha(brushAlpha);

		}
	}

	@Override
	public void onDeleteImageSticker(ImageSticker sticker)
	{
		drawView.removeSticker(sticker);

	}

	@Override
	public void onDeleteTextSticker(TextSticker textSticker)
	{
		drawView.removeText(textSticker);
	}
	
	@Override
	public void onBackPressed() 
	{
		// Each back press closes only the top layer, in order: the open draw panel, then the
		// visible bottom bar (with every mode reset), then the sticker strip. Only when none of
		// these is showing does the screen finish.
		if(drawOnPhotoView != null && drawOnPhotoView.isShowing())
		{
			undoRedoLayout.setVisibility(View.GONE);
			drawView.setStickerMode(true);
			colorContainer.removeView(drawPanelView);
			colorContainer.setClickable(false);
			drawOnPhotoView.hide();
			
		}
		else if (bottomBar.isShown())
		{
			dragHandle.setImageResource(R.drawable.selector_notch_btn);
			Animation slideLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottombar_slide_in_right);
			bottomBar.startAnimation(slideLeft);
			bottomBar.setVisibility(View.INVISIBLE);
			stickerScroller.setVisibility(View.GONE);
			showOnlyScaleBar(null);
			drawOnPhotoLayout.setVisibility(View.GONE);
			brushSizeBar.setVisibility(View.GONE);
			undoRedoLayout.setVisibility(View.GONE);
			drawView.setStickerMode(true);
			wholeTeethMode = false;
			eyesMode = false;
			singleTeethMode = false;
			hornsMode = false;
			drawOnImageMode = false;
			showOnlyScaleBar(null);
		}
		
		else if(stickerScroller.isShown())
		{ 
			stickerScroller.setVisibility(View.GONE);
		}
		else
		{
			// An ad, if AdManager has one ready, is shown just before the screen finishes.
			if(AdManager.isReady(getApplication()))
				AdManager.showAd();
			super.onBackPressed();
		}
			
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

}
