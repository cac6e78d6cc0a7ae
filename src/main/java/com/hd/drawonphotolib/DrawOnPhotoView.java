/*
 * Builds the brush panel once in the constructor: nine colour swatches, one button per string of
 * the style array, and a close button, all using this object as their click listener. onClick
 * tells them apart by the close id, by a swatch's parent being the colour row, or else by an
 * Integer tag that is a brush style code. A colour tap only updates the panel colour and reports
 * it. A style tap builds a fresh brush through newBrush, gives it the current colour and size, and
 * passes it on. A static weak reference to a screen's context is the only shared state: show sets
 * it, hide clears it and isShowing compares against it.
 */
package com.hd.drawonphotolib;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.hd.drawonphotolib.brushes.Brush;
import com.hd.drawonphotolib.brushes.CamoBrush;
import com.hd.drawonphotolib.brushes.CircleBrush;
import com.hd.drawonphotolib.brushes.DotsBrush;
import com.hd.drawonphotolib.brushes.EclipseBrush;
import com.hd.drawonphotolib.brushes.FeatherBrush;
import com.hd.drawonphotolib.brushes.FireStainsBrush;
import com.hd.drawonphotolib.brushes.ImageBrush;
import com.hd.drawonphotolib.brushes.ImpressiveBrush;
import com.hd.drawonphotolib.brushes.OvalBrush;
import com.hd.drawonphotolib.brushes.PowderBrush;
import com.hd.drawonphotolib.brushes.RafterBrush;
import com.hd.drawonphotolib.brushes.RandomBrush;
import com.hd.drawonphotolib.brushes.RandomImageAllMixedBrush;
import com.hd.drawonphotolib.brushes.RandomImageBrush;
import com.hd.drawonphotolib.brushes.SketchBrush;
import com.hd.drawonphotolib.brushes.SquareBrush;
import com.hd.drawonphotolib.brushes.StarBrush;
import com.hd.drawonphotolib.brushes.TriangleBrush;
import com.hd.drawonphotolib.brushstyles.BrushStyle;
import com.hd.drawonphotolib.brushstyles.OnBrushSelectedListener;
import com.hd.drawonphotolib.settings.BrushSettings;
import com.hd.vampirecamra.R;

import java.lang.ref.WeakReference;

/**
 * Brush panel: a row of colour swatches, a button per brush style and a close button. A style
 * tap hands a brush of that style, in the panel's colour and the settings' size, to the brush
 * listener.
 */
public class DrawOnPhotoView implements View.OnClickListener
{
	/**
	 * Each swatch's tag holds its colour, which onClick reads back as the new panel colour.
	 */
	private static final int[] COLORS = { Color.BLACK, Color.WHITE, Color.RED, 0xffff8000, Color.YELLOW, Color.GREEN,
			Color.CYAN, Color.BLUE, Color.MAGENTA };

	// Whether a panel is showing is kept per screen, so a new panel made there can close it.
	private static WeakReference<Context> showingIn = new WeakReference<>(null);

	/**
	 * Told when the close button is tapped and when a swatch is tapped.
	 */
	public interface PanelListener
	{
		void onCancel(DrawOnPhotoView view);

		void onColorSelected(DrawOnPhotoView view, int color);
	}

	private final Context context;
	private final PanelListener panelListener;
	private final OnBrushSelectedListener brushListener;
	private final View view;
	private final ViewGroup colors;
	/**
	 * size starts at 10 and is replaced by the settings' size when settings are given; color
	 * changes with every swatch tap.
	 */
	private int color, size = 10;

	public DrawOnPhotoView(Context context, int color, boolean showStyles, PanelListener panelListener,
			OnBrushSelectedListener brushListener, BrushSettings settings)
	{
		this.context = context;
		this.color = color;
		this.panelListener = panelListener;
		this.brushListener = brushListener;
		if (settings != null)
			size = settings.getSize();
		// Inflated with no parent, so the panel stays detached until getView() is added to a
		// layout.
		view = LayoutInflater.from(context).inflate(R.layout.draw_on_photo_panel, null);
		colors = (ViewGroup) view.findViewById(R.id.dop_colors);
		// 32 dp in pixels; at density 2 each swatch is 64 × 64 px.
		int side = (int) (32 * context.getResources().getDisplayMetrics().density);
		for (int c : COLORS)
		{
			View swatch = new View(context);
			swatch.setBackgroundColor(c);
			swatch.setTag(c);
			swatch.setOnClickListener(this);
			colors.addView(swatch, new LinearLayout.LayoutParams(side, side));
		}
		ViewGroup styles = (ViewGroup) view.findViewById(R.id.dop_styles);
		// Hidden style buttons are still built and wired, just not shown.
		styles.setVisibility(showStyles ? View.VISIBLE : View.GONE);
		String[] words = context.getResources().getStringArray(R.array.dop_styles);
		for (int i = 0; i < words.length; i++)
		{
			Button button = new Button(context);
			button.setText(words[i]);
			// Tags start at 1 so the first button maps to BrushStyle.SKETCH; button i gets code i
			// + 1, and any code newBrush does not list gives a feather brush.
			button.setTag(i + 1);
			button.setOnClickListener(this);
			styles.addView(button);
		}
		view.findViewById(R.id.dop_close).setOnClickListener(this);
	}

	public View getView()
	{
		return view;
	}

	public boolean isShowing()
	{
		// True only while the last show() came from a panel with this same context and nothing has
		// cleared the reference since.
		return showingIn.get() == context;
	}

	public void show()
	{
		// A new reference replaces the old one, so the latest panel's context wins.
		showingIn = new WeakReference<>(context);
	}

	public void hide()
	{
		// Detaches the panel if it sits in a layout; when it does not, only the reference is
		// cleared.
		if (view.getParent() != null)
			((ViewGroup) view.getParent()).removeView(view);
		// Clears the shared reference, so isShowing turns false for every panel, not just this
		// one.
		showingIn.clear();
	}

	@Override
	public void onClick(View v)
	{
		// Close is checked first by id; swatches are recognised by parent, and any other view is
		// taken as a style button whose tag must be an Integer.
		if (v.getId() == R.id.dop_close)
		{
			hide();
			panelListener.onCancel(this);
		}
		else if (v.getParent() == colors)
		{
			// Brushes already handed out keep their colour; only later style taps use this one.
			color = (Integer) v.getTag();
			panelListener.onColorSelected(this, color);
		}
		else
			selectStyle((Integer) v.getTag());
	}

	private void selectStyle(int style)
	{
		Brush brush = newBrush(style);
		// Colour and size are set after construction, replacing each brush's defaults of black and
		// 10.
		brush.setColor(color);
		brush.setSize(size);
		brushListener.onBrushSelected(brush);
	}

	private Brush newBrush(int style)
	{
		// Screen size in pixels, used only by the two random image brushes to keep their shapes
		// within it.
		int w = context.getResources().getDisplayMetrics().widthPixels;
		int h = context.getResources().getDisplayMetrics().heightPixels;
		switch (style)
		{
		case BrushStyle.SKETCH: return new SketchBrush();
		case BrushStyle.DOTS: return new DotsBrush();
		case BrushStyle.IMPRESSIVE: return new ImpressiveBrush();
		case BrushStyle.IMAGE: return new ImageBrush();
		case BrushStyle.RANDOM_IMAGE: return new RandomImageBrush(w, h);
		case BrushStyle.RANDOM_IMAGE_ALL_MIXED: return new RandomImageAllMixedBrush(w, h);
		case BrushStyle.POWDER: return new PowderBrush();
		case BrushStyle.CIRCLE: return new CircleBrush();
		case BrushStyle.RAFTER: return new RafterBrush();
		case BrushStyle.CAMO: return new CamoBrush();
		case BrushStyle.ECLIPSE: return new EclipseBrush();
		case BrushStyle.FIRE_STAINS: return new FireStainsBrush();
		case BrushStyle.RANDOM: return new RandomBrush();
		case BrushStyle.SQUARE: return new SquareBrush();
		case BrushStyle.OVAL: return new OvalBrush();
		case BrushStyle.STAR: return new StarBrush();
		case BrushStyle.TRIANGLE: return new TriangleBrush();
		// Code 18 and any code not listed above, such as from extra strings in the style array,
		// end here.
		default: return new FeatherBrush(context);
		}
	}
}
