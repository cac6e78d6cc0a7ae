/*
 * Custom view that composites a loaded photo, a stack of image and text stickers, and freehand
 * brush strokes. Touches go either to a TouchController, which moves and transforms stickers, or
 * to brush objects for painting. setPicture decodes and fits the photo and computes the centered
 * rect that onDraw also clips stickers and strokes to. Drawing order is photo, stickers in list
 * order, committed strokes, the stroke in progress, the pen path and touch guides, so the last
 * sticker drawn is on top and is hit-tested first. Each finger-down creates a new brush of the
 * style last copied by setDrawingObject, and undo and redo move strokes between two lists.
 */
package com.hd.vampirecamra.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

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
import com.hd.vampirecamra.R;
import com.hd.vampirecamra.utils.BitmapLoader;
import com.hd.vampirecamra.utils.TouchController;
import com.hd.vampirecamra.utils.ImageSticker;
import com.hd.vampirecamra.utils.Layer;
import com.hd.vampirecamra.scaryframes.TextSticker;
import com.hd.vampirecamra.utils.SampleSizeCalculator;

import java.util.ArrayList;
import java.util.List;

public class DrawView extends View implements TouchController.ObjectCanvas {

    // BRUSH DATA ----------------------
    private int brushColor;
    /**
     * These settings are copied by setDrawingObject and applied to each brush created on
     * ACTION_DOWN; spacing reaches only POWDER, and density only SQUARE, OVAL, STAR, TRIANGLE and
     * FEATHER.
     */
    private float brushSpacing;
    private int brushDensity;
    private int brushStyle;
    //-------------------------------------------------
    private ArrayList<Layer> layers = new ArrayList<>();
    /**
     * Photo position in view coordinates, centered; it is null until setPicture loads a picture,
     * and onDraw then clips to the whole view.
     */
    private Rect picRect;
    /**
     * Mixed list of ImageSticker and TextSticker entries, where list order is drawing order, so
     * the end of the list is the top; selectObject moves the touched item to the end.
     */
    private ArrayList<Object> stickers = new ArrayList<>();
    private Context context;
    /**
     * Receives this view as its ObjectCanvas, whose overridden methods below let it find and
     * transform stickers.
     */
    private TouchController touchHandler = new TouchController(this);
    /**
     * Last touch state passed in through selectObject and setTransform and read by drawGuides.
     */
    private TouchController.TouchPoint touchPoint = new TouchController.TouchPoint();
    // pen
    private Paint brushPaint;
    private Path drawPath;
    private Paint guidePaint = new Paint();
    /**
     * When true, onDraw marks up to two touch points while a finger is down.
     */
    private boolean showGuides = true;
    /**
     * Bit 2 clear marks the averaged uniform scale as active in getTransform, bit 2 set marks the
     * separate X and Y scales instead, and bit 1 marks the angle; the default 1 gives uniform
     * scale with rotation.
     */
    private int flags = 1;
    private int drawColor = Color.GREEN;
    private int brushSize = 10;
    /**
     * Default true sends touches to touchHandler; false, with textMode off, makes touches paint
     * strokes.
     */
    private boolean stickerMode = true;
    /**
     * Checked before stickerMode in onTouchEvent, so when true touches go to touchHandler whatever
     * stickerMode is.
     */
    private boolean textMode;
    private Brush currentBrush;
    /**
     * Stack of strokes taken off by undo; redo pops its end back onto strokes.
     */
    private ArrayList<Brush> undoneStrokes;
    /**
     * Finished strokes in drawing order; hasItems counts them together with stickers.
     */
    private List<Brush> strokes;
    private LongClickListener longClickListener;
    /**
     * Photo fitted to the view by setPicture; it is recycled when replaced or when the view
     * detaches.
     */
    public Bitmap picture;


    public DrawView(Context context) {
        this(context, null);
    }

    public DrawView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sets up the pen paint with round joins and caps, size 10 and green, and creates the empty
     * stroke lists; the brush settings stay zero until setDrawingObject runs.
     */
    public DrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        brushPaint = new Paint();
        brushPaint.setStrokeWidth(brushSize);
        brushPaint.setAntiAlias(true);
        brushPaint.setDither(true);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setColor(drawColor);
        drawPath = new Path();
        strokes = new ArrayList<>();
        undoneStrokes = new ArrayList<>();
    }

    /**
     * Acts only while touchPoint reports a finger down. Draws a red circle of radius pressure × 40
     * at each of the first two points, so pressure 0.5 gives a 20 px circle, and joins the two
     * with a 2 px line when two fingers are down.
     */
    private void drawGuides(Canvas canvas) {
        if (touchPoint.isDown()) {
            guidePaint.setColor(Color.RED);
            guidePaint.setStrokeWidth(1);
            guidePaint.setStyle(Paint.Style.STROKE);
            guidePaint.setAntiAlias(true);
            float[] x = touchPoint.getXs();
            float[] y = touchPoint.getYs();
            float[] pressures = touchPoint.getPressures();
            int minLength = Math.min(touchPoint.getPointCount(), 2);
            for (int i = 0; i < minLength; i++) {
                canvas.drawCircle(x[i], y[i], pressures[i] * 20 * 2, guidePaint);
            }

            if (minLength == 2) {
                guidePaint.setStrokeWidth(2);
                canvas.drawLine(x[0], y[0], x[1], y[1], guidePaint);
            }
        }
    }

    /**
     * Centers the picture in the view. For example, a 1080×1920 view and a 1080×810 picture give
     * left 0 and top (1920 − 810) / 2 = 555, with bottom 1365. Needs a non-null picture and a view
     * that has already been measured.
     */
    private Rect getPicRect() {
        int left = (getWidth() - picture.getWidth()) / 2;
        int right = left + picture.getWidth();
        int top = (getHeight() - picture.getHeight()) / 2;
        int bottom = top + picture.getHeight();
        return new Rect(left, top, right, bottom);
    }

    /**
     * Hit-tests from the end of the list, so the topmost drawn sticker wins. Entries of other
     * types are skipped, and null is returned when no sticker contains the point.
     */
    @Override
    public Object getObjectAt(TouchController.TouchPoint point) {
        int n = stickers.size();
        float x = point.getX();
        float y = point.getY();
        for (int i = n - 1; i >= 0; i--) {
            Object obj = stickers.get(i);
            if (obj instanceof TextSticker) {
                if (((TextSticker) obj).containsPoint(x, y)) {
                    return obj;
                }
            } else if (obj instanceof ImageSticker) {
                if (((ImageSticker) obj).containsPoint(x, y)) {
                    return obj;
                }
            }
        }
        return null;
    }

    /**
     * Sets the same X and Y scale on each ImageSticker whose layer id matches; text stickers are
     * untouched, and a redraw is requested even when nothing matched.
     */
    public void scaleSticker(float scale,int layerId){

        int n = stickers.size();

        for(int k=0;k<n;k++){
            if(stickers.get(k) instanceof ImageSticker){
                ImageSticker tempSticker = (ImageSticker) stickers.get(k);
                if(tempSticker.getLayerId() == layerId){
                    tempSticker.setScale(scale,scale);
                }
            }
        }
        invalidate();
    }

    /**
     * Applies the filter to an image sticker. With lastFilter set, only the last sticker is used,
     * and an empty list throws. Otherwise the target is the sticker before the first active one,
     * or before the last one; at index 0 it is the sticker itself. A text target takes no filter.
     */
    public void applyFilter(Context context, boolean lastFilter, int[] values) {

        Resources res = context.getResources();
        int amount = stickers.size();
        if (lastFilter) {
            if (stickers.get(amount - 1) instanceof ImageSticker) {
                ((ImageSticker) stickers.get(amount - 1)).applyFilter(res, values);
            }
        } else {
            // Example: for [imageA, imageB active, text], the loop stops at index 1 and filters
            // imageA.
            for (int i = 0; i < stickers.size(); i++) {
                if (stickers.get(i) instanceof ImageSticker) {
                    if (((ImageSticker) stickers.get(i)).isActive() || stickers.size() == i + 1) {
                        if (i == 0) {
                            ((ImageSticker) stickers.get(i)).applyFilter(res, values);
                        } else if (stickers.get(i - 1) instanceof ImageSticker) {
                            ((ImageSticker) stickers.get(i - 1)).applyFilter(res, values);
                        }
                        break;
                    }
                } else {
                    // Any entry that is not an ImageSticker is cast to TextSticker here.
                    if (((TextSticker) stickers.get(i)).isActive() || stickers.size() == i + 1) {
                        // At index 0 nothing is filtered here, unlike the image branch, which
                        // filters the sticker itself.
                        if (i > 0 && stickers.get(i - 1) instanceof ImageSticker) {
                            ((ImageSticker) stickers.get(i - 1)).applyFilter(res, values);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Removes the first element equal to the argument and redraws; the layers list is left as it
     * is.
     */
    public void removeSticker(ImageSticker imageSticker) {
        stickers.remove(imageSticker);
        invalidate();
    }

    public void removeText(TextSticker text) {
        stickers.remove(text);
        invalidate();
    }

    public void addObject(Object obj) {
        // Image and text stickers are appended, so they draw on top and are hit-tested first.
        if ((obj instanceof ImageSticker) || (obj instanceof TextSticker)) {
            stickers.add(obj);
        } else {
            Layer layer = new Layer();
            for (int i = 0; i < stickers.size(); i++) {
                if (((ImageSticker) stickers.get(i)).isActive() || stickers.size() == i + 1) {
                    stickers.add(i, obj);
                    break;
                }
            }
            if (stickers.size() == 0)
                stickers.add(obj);

            layer.setIndex(getLayers().size() == 0 ? 0 : getLayers().size() - 1);
            Bitmap bitmap = Bitmap.createScaledBitmap(((ImageSticker) obj).getBitmap(), 50, 50, true);
            layer.setThumbnail(bitmap);
            getLayers().add(layer);
        }
    }

    /**
     * Moving the selected object to the end of the list raises it to the top of both drawing and
     * hit-testing. A null object only records the touch and redraws.
     */
    @Override
    public void selectObject(Object obj, TouchController.TouchPoint point) {
        this.touchPoint.set(point);
        if (obj != null) {
            stickers.remove(obj);
            stickers.add(obj);
        }
        invalidate();
    }

    /**
     * Reports the object's current center, scales and angle; text uses its position getters, and
     * any other object is cast to ImageSticker and uses its center. The mean of the X and Y
     * scales, for example 1.0 and 2.0 giving 1.5, is passed as the uniform scale.
     */
    @Override
    public void getTransform(Object currentObject, ImageSticker.Transform transform) {
        if (currentObject instanceof TextSticker) {
            TextSticker currentText = (TextSticker) currentObject;
            float averageScale = (currentText.getScaleX() + currentText.getScaleY()) / 2f;
            transform.set(currentText.getPosX(), currentText.getPosY(),
                    (flags & 2) == 0, averageScale,
                    (flags & 2) != 0, currentText.getScaleX(),
                    currentText.getScaleY(),
                    (flags & 1) != 0, currentText.getRotation());
        } else {
            ImageSticker sticker = (ImageSticker) currentObject;
            float averageScale = (sticker.getScaleX() + sticker.getScaleY()) / 2f;
            transform.set(sticker.getCenterX(), sticker.getCenterY(),
                    (flags & 2) == 0, averageScale,
                    (flags & 2) != 0, sticker.getScaleX(), sticker.getScaleY(),
                    (flags & 1) != 0, sticker.getAngle());
        }
    }

    /**
     * True once any sticker or committed stroke exists; the stroke in progress and undone strokes
     * do not count.
     */
    public boolean hasItems() {
        return stickers.size() > 0 || strokes.size() > 0;
    }

    /**
     * Records the touch for the guides and hands the transform to the sticker, redrawing only when
     * the sticker accepts it; the sticker's answer is returned.
     */
    @Override
    public boolean setTransform(Object currentObject, ImageSticker.Transform transform,
                           TouchController.TouchPoint point) {
        this.touchPoint.set(point);
        boolean result = false;
        if (currentObject instanceof ImageSticker) {
            result = ((ImageSticker) currentObject).setTransform(transform);
        } else {
            result = ((TextSticker) currentObject).applyPlacement(transform);
        }
        if (result) {
            invalidate();
        }
        return result;
    }

    public void undo() {
        // take the last stroke from the strokes list and add it to undone
        // strokes.
        if (strokes.size() > 0) {
            undoneStrokes.add(strokes.remove(strokes.size() - 1));
            invalidate();
        }
    }

    /**
     * Reports the object with type 12345 for text and 12348 for images. Any other object, null
     * included, or a missing listener produces no call.
     */
    @Override
    public void onLongPress(Object currentObject, TouchController.TouchPoint point) {
        int type = -1;
        if (currentObject instanceof TextSticker) {
            type = 12345;

        }
        if (currentObject instanceof ImageSticker) {
            type = 12348;

        }
        if (type != -1 && longClickListener != null) {
            longClickListener.onObjectSelected(currentObject, point, type);
        }
    }

    /**
     * Puts the most recently undone stroke back on top of the strokes; does nothing when the undo
     * stack is empty.
     */
    public void redo() {
        if (undoneStrokes.size() > 0) {
            strokes.add(undoneStrokes.remove(undoneStrokes.size() - 1));
            invalidate();
        }
    }

    /**
     * Renders the whole view, including photo, stickers, strokes and any guides, into a new
     * ARGB_8888 bitmap of the view's size. Bitmap.createBitmap throws if the view's width or
     * height is zero.
     */
    public Bitmap getBitmap() {
        Bitmap b = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        draw(c);
        return b;
    }

    /**
     * Returns the live list, so a caller's changes affect drawing and hit-testing directly.
     */
    public ArrayList<Object> getImages() {
        return stickers;
    }

    /**
     * Returns the live list; setLayers replaces it.
     */
    public ArrayList<Layer> getLayers() {
        return layers;
    }

    public int getLayersCount() {
        return layers.size();
    }


    @Deprecated
    public int getStickersCount() {
        return stickers.size();
    }

    // returns [width, height]
    public int[] getViewDimension() {
        return new int[]{getWidth(), getHeight()};
    }

    /**
     * Recycles the photo so its pixels are freed when the view leaves the window; afterward onDraw
     * skips the photo until setPicture runs again.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (picture != null) {
            picture.recycle();
            picture = null;
        }
        System.gc();
        super.onDetachedFromWindow();
    }

    @Override
	protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        if (picture != null) {
            canvas.drawBitmap(picture, picRect.left, picRect.top, null);
        }
        // Clipping after the photo confines stickers and strokes to the photo's rect, or to the
        // whole view when no rect exists yet.
        if(picRect != null)
        canvas.clipRect(picRect);
        else canvas.clipRect(0, 0, getWidth(), getHeight());
        // List order is drawing order; any entry that is not text is cast to ImageSticker.
        int n = stickers.size();
        for (int i = 0; i < n; i++) {
            Object obj = stickers.get(i);
            if (obj instanceof TextSticker) {
                ((TextSticker) obj).draw(canvas);
            } else {
                ((ImageSticker) obj).draw(canvas);
            }
        }
        for (Brush brush : strokes) {
            brush.draw(canvas);
        }
        // The stroke still under the finger is drawn above the finished strokes until ACTION_UP
        // commits it.
        if (currentBrush != null) {
            currentBrush.draw(canvas);
        }
            canvas.drawPath(drawPath, brushPaint);

        if (showGuides) {
            drawGuides(canvas);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * textMode is tested first, then stickerMode false selects painting, and anything else goes to
     * the sticker controller.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled;

        if (textMode) {
            handled = touchHandler.onTouchEvent(event);
        } else if (!stickerMode) {

            // getAction is compared without masking, so secondary-finger down and up events, which
            // carry a pointer index, match no case.
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    // A style matching no branch creates no brush and leaves currentBrush as it
                    // was.
                    if (brushStyle == BrushStyle.SKETCH) {
                        currentBrush = new SketchBrush();
                        currentBrush.setColor(brushColor);
                        currentBrush.setSize(brushSize);
                        currentBrush.handleTouch(event);
                    } else if (brushStyle == BrushStyle.DOTS) {
                        currentBrush = new DotsBrush();
                        currentBrush.setColor(brushColor);
                        currentBrush.setSize(brushSize);
                        currentBrush.handleTouch(event);
                    } else if (brushStyle == BrushStyle.IMPRESSIVE) {
                        currentBrush = new ImpressiveBrush();
                        currentBrush.setColor(brushColor);
                        currentBrush.setSize(brushSize);
                        currentBrush.handleTouch(event);
                    } else if (brushStyle == BrushStyle.IMAGE) {
                        currentBrush = new ImageBrush();
                        currentBrush.setColor(brushColor);
                        currentBrush.setSize(brushSize);
                        currentBrush.handleTouch(event);
                    } else if (brushStyle == BrushStyle.RANDOM_IMAGE) {
                        // The two random-image brushes are the only ones built with the view's
                        // size.
                        currentBrush = new RandomImageBrush(getWidth(), getHeight());
                        currentBrush.setColor(brushColor);
                        currentBrush.setSize(brushSize);
                        currentBrush.handleTouch(event);
                    } else if (brushStyle == BrushStyle.RANDOM_IMAGE_ALL_MIXED) {
                        currentBrush = new RandomImageAllMixedBrush(getWidth(), getHeight());
                        currentBrush.setColor(brushColor);
                        currentBrush.setSize(brushSize);
                        currentBrush.handleTouch(event);
                    } else if (brushStyle == BrushStyle.POWDER) {
                        currentBrush = new PowderBrush();
                        currentBrush.setColor(brushColor);
                        currentBrush.setSize(brushSize);
                        currentBrush.setSpacing(brushSpacing);
                        currentBrush.handleTouch(event);
                    } else if (brushStyle == BrushStyle.CIRCLE) {
                        currentBrush = new CircleBrush();
                        currentBrush.setColor(brushColor);
                        currentBrush.setSize(brushSize);
                        currentBrush.handleTouch(event);
                    } else if (brushStyle == BrushStyle.RAFTER) {
                        currentBrush = new RafterBrush();
                        currentBrush.setColor(brushColor);
                        currentBrush.setSize(brushSize);
                        currentBrush.handleTouch(event);
                    } else if (brushStyle == BrushStyle.CAMO) {
                        currentBrush = new CamoBrush();
                        currentBrush.setColor(brushColor);
                        currentBrush.setSize(brushSize);
                        currentBrush.handleTouch(event);
                    } else if (brushStyle == BrushStyle.ECLIPSE) {
                        currentBrush = new EclipseBrush();
                        currentBrush.setColor(brushColor);
                        currentBrush.setSize(brushSize);
                        currentBrush.handleTouch(event);
                    } else if (brushStyle == BrushStyle.FIRE_STAINS) {
                        currentBrush = new FireStainsBrush();
                        currentBrush.setColor(brushColor);
                        currentBrush.setSize(brushSize);
                        currentBrush.handleTouch(event);
                    } else if (brushStyle == BrushStyle.RANDOM) {
                        currentBrush = new RandomBrush();
                        currentBrush.setColor(brushColor);
                        currentBrush.setSize(brushSize);
                        currentBrush.handleTouch(event);
                    } else if (brushStyle == BrushStyle.SQUARE) {
                        currentBrush = new SquareBrush();
                        currentBrush.setColor(brushColor);
                        currentBrush.setSize(brushSize);
                        currentBrush.setDensity(brushDensity);
                        currentBrush.handleTouch(event);
                    } else if (brushStyle == BrushStyle.OVAL) {
                        currentBrush = new OvalBrush();
                        currentBrush.setColor(brushColor);
                        currentBrush.setSize(brushSize);
                        currentBrush.setDensity(brushDensity);
                        currentBrush.handleTouch(event);
                    } else if (brushStyle == BrushStyle.STAR) {
                        currentBrush = new StarBrush();
                        currentBrush.setColor(brushColor);
                        currentBrush.setSize(brushSize);
                        currentBrush.setDensity(brushDensity);
                        currentBrush.handleTouch(event);
                    } else if (brushStyle == BrushStyle.TRIANGLE) {
                        currentBrush = new TriangleBrush();
                        currentBrush.setColor(brushColor);
                        currentBrush.setSize(brushSize);
                        currentBrush.setDensity(brushDensity);
                        currentBrush.handleTouch(event);
                    } else if (brushStyle == BrushStyle.FEATHER) {
                        // Feather is the only brush given a Context and an explicit round cap.
                        currentBrush = new FeatherBrush(context);
                        currentBrush.setColor(brushColor);
                        currentBrush.setSize(brushSize);
                        currentBrush.setDensity(brushDensity);
                        currentBrush.setCap(Paint.Cap.ROUND);
                        currentBrush.handleTouch(event);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (currentBrush != null) {
                        currentBrush.handleTouch(event);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (currentBrush != null) {
                        // The brush is committed to strokes, then given the UP event to finish,
                        // then cleared so that onDraw draws it once from strokes.
                        strokes.add(currentBrush);
                        currentBrush.handleTouch(event);
                        currentBrush = null;
                    }
                    break;
            }
            invalidate();
            // Returning true keeps the MOVE and UP events of the painting gesture coming to this
            // view.
            handled = true;
        } else {
            handled = touchHandler.onTouchEvent(event);
        }


        return handled;
    }

    /**
     * Changes the pen paint and the size given to brushes created afterward; existing strokes keep
     * their size.
     */
    public void setBrushSize(int size) {
        brushSize = size;
        brushPaint.setStrokeWidth(brushSize);

        invalidate();
    }

    /**
     * Affects only the pen paint; brushes take brushColor from setDrawingObject, not this value.
     */
    public void setDrawColor(int color) {
        drawColor = color;
        brushPaint.setColor(drawColor);

        invalidate();
    }

    /**
     * Expects a Brush, and any other type throws ClassCastException. Only its color, size,
     * spacing, density and style are copied, and currentBrush is reset to null so the template
     * itself is never drawn or committed.
     */
    public void setDrawingObject(Object obj) {
        currentBrush = (Brush) obj;
        brushColor = currentBrush.getColor();
        brushSize = currentBrush.getSize();
        brushSpacing = currentBrush.getSpacing();
        brushDensity = currentBrush.getDensity();
        brushStyle = currentBrush.getStyle();
        currentBrush = null;
    }

    /**
     * Replaces the list reference itself, so later getLayers calls return this same list.
     */
    public void setLayers(ArrayList<Layer> layers) {
        this.layers = layers;
    }

    public void setOnLongClickListener(LongClickListener listener) {
        longClickListener = listener;
    }

    /**
     * Frees the old photo, loads the file at path sized to the view, fits it with FIT mode and
     * recomputes picRect from the fitted size. If loading fails, a short toast is shown, picture
     * stays null and picRect keeps its previous value.
     */
    public void setPicture(String path) {
        if (picture != null) {
            picture.recycle();
            picture = null;
        }
        picture = BitmapLoader.load(
                getContext(), getWidth(), getHeight(), true, null, path);
        if (picture != null) {
                picture = SampleSizeCalculator.scale(picture, getWidth(), getHeight(),
                        SampleSizeCalculator.ScaleMode.FIT);

            picRect = getPicRect();
        } else {
            Toast.makeText(context, R.string.unable_to_open, Toast.LENGTH_SHORT)
                    .show();
        }
        invalidate();
    }

    /**
     * Set the mode to sticker mode
     */
    public void setStickerMode(boolean stickerMode) {
        this.stickerMode = stickerMode;
    }

    /**
     * Takes precedence over stickerMode in onTouchEvent.
     */
    public void setTextMode(boolean textMode) {
        this.textMode = textMode;
    }

    /**
     * Interface for long-click listener
     *
     */
    public interface LongClickListener {
        /**
         * type is 12345 for a TextSticker and 12348 for an ImageSticker, as set in onLongPress.
         */
        public void onObjectSelected(Object obj, TouchController.TouchPoint point, int type);
    }
}
