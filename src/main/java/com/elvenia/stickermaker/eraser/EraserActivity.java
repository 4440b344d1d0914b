/*
 * Erases pixels from the image held in ImageStore as the user drags one finger over it. onCreate
 * fits the source to the area below the top bar, keeps a mutable originalBitmap as the baseline
 * and shows workingBitmap in the zoomable TouchImageView. The touch listener paints each stroke
 * onto workingBitmap with transparent paint, aiming offsetY pixels above the finger, where
 * BrushImageView shows the cursor. Finished strokes and their widths go into parallel lists so
 * redrawStrokes can rebuild workingBitmap from originalBitmap; only maxUndoSteps are kept, and
 * older ones are baked into originalBitmap. Two seek bars set the offset and brush width.
 */
package com.elvenia.stickermaker.eraser;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.Vector;

import com.elvenia.stickermaker.malayalam.R;

import app.sticker.edit.BaseActivity;
import app.eraser.ui.ConfirmEraseClickListener;
import app.eraser.ui.RedoClickListener;
import app.eraser.ui.UndoClickListener;
import c.a.a.loader.ImageStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class EraserActivity extends BaseActivity {

    /**
     * originalBitmap is the baseline every redraw starts from, workingBitmap is the one on screen
     * and erased into, and displayBitmap is the fitted source, which is sourceBitmap itself when
     * no downscale was needed.
     */
    public Bitmap maskBitmap, displayBitmap, workingBitmap, originalBitmap, cachedBitmap;
    public ViewGroup imageContainer;
    public ImageView backgroundImage;
    public ImageView foregroundImage;
    public TouchImageView drawingView;
    public Canvas workingCanvas;
    public LinearLayout topBar;
    public RelativeLayout imageViewContainer;
    /**
     * bitmapScaled records whether displayBitmap is a downscaled copy; pointLimitReached turns
     * true after minPoints move events of one stroke, and from then on extra fingers no longer
     * cancel that stroke.
     */
    public boolean bitmapScaled, pointLimitReached;
    public int screenWidth, canvasHeight;
    /**
     * Number of move events after which a stroke can no longer be cancelled by a second finger.
     */
    public int minPoints = 20;
    /**
     * Vertical screen distance in pixels from the finger up to the point that is erased; the
     * offset seek bar sets it within 0..350.
     */
    public int offsetY = 250;
    public static final int DEFAULT_FLAG = 0;
    public ImageView undoButton;
    public ImageView redoButton;
    public ImageView doneButton;
    public BrushImageView brushView;
    public SeekBar offsetSeekBar;
    public SeekBar widthSeekBar;
    /**
     * Strokes beyond this count are merged into originalBitmap and can no longer be undone.
     */
    public int maxUndoSteps = 10;
    /**
     * Brush diameter in screen pixels, kept as seek bar progress plus 20, so 20..170; the default
     * 70 puts the bar at 50.
     */
    public float brushWidth = 70.0f;
    /**
     * Brush width in bitmap pixels: brushWidth divided by the zoom at touch-down, fixed for the
     * whole stroke. At width 70 and zoom 2 it is 35, so the erased band matches the 70 px cursor
     * on screen.
     */
    public int strokeWidthPx;
    // drawing path
    public Path currentStroke;
    /**
     * pointCount counts move events of the current stroke up to minPoints; touchState is 0 when
     * idle, 1 while one finger draws and 2 after a multi-touch gesture, and only state 1 draws on
     * move.
     */
    public int pointCount, touchState;
    /**
     * strokes.get(i) is drawn with strokeWidths.get(i), so each pair of lists must be added to and
     * removed from together.
     */
    public ArrayList<Path> strokes, undoneStrokes;
    public Vector<Integer> strokeWidths, undoneStrokeWidths;
    /**
     * Set once the stroke reaches a point strictly inside the bitmap; strokes that never do are
     * not recorded on release.
     */
    public boolean strokeStarted;
    public Point screenSize;
    public Bitmap sourceBitmap;

    public float touchX, touchY;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_eraser);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        strokes = new ArrayList<>();
        undoneStrokes = new ArrayList<>();
        strokeWidths = new Vector<>();
        undoneStrokeWidths = new Vector<>();

        touchState = 0;
        currentStroke = new Path();

        Display display = getWindowManager().getDefaultDisplay();
        screenSize = new Point();
        display.getSize(screenSize);

        drawingView = (TouchImageView) findViewById(R.id.drawingImageView);
        brushView = (BrushImageView) findViewById(R.id.brushContainingView);
        foregroundImage = (ImageView) findViewById(R.id.imgForeground);
        backgroundImage = (ImageView) findViewById(R.id.imgBackground);
        imageContainer = (ViewGroup) findViewById(R.id.imgContainer);
        topBar = (LinearLayout) findViewById(R.id.ll_top_bar);

        imageViewContainer = (RelativeLayout) findViewById(R.id.rl_image_view_container);
        undoButton = (ImageView) findViewById(R.id.iv_undo);
        redoButton = (ImageView) findViewById(R.id.iv_redo);
        doneButton = (ImageView) findViewById(R.id.iv_done);
        offsetSeekBar = (SeekBar) findViewById(R.id.sb_offset);
        widthSeekBar = (SeekBar) findViewById(R.id.sb_width);

        // The container gets the screen height minus the top bar's layout height, and that height
        // is what the image is fitted into.
        imageViewContainer.getLayoutParams().height = screenSize.y - topBar.getLayoutParams().height;
        screenWidth = screenSize.x;
        canvasHeight = imageViewContainer.getLayoutParams().height;

        undoButton.setOnClickListener(new UndoClickListener(this));

        redoButton.setOnClickListener(new RedoClickListener(this));

        doneButton.setOnClickListener(new ConfirmEraseClickListener(this));

        drawingView.setOnTouchListener(new EraserTouchListener());

        widthSeekBar.setMax(150);
        // Progress maps back through brushWidth = progress + 20 in WidthSeekBarListener.
        widthSeekBar.setProgress((int) (brushWidth - 20));
        widthSeekBar.setOnSeekBarChangeListener(new WidthSeekBarListener());
        offsetSeekBar.setMax(350);
        offsetSeekBar.setProgress(offsetY);
        offsetSeekBar.setOnSeekBarChangeListener(new OffsetSeekBarListener());

        ImageStore imageStore = ImageStore.INSTANCE;
        sourceBitmap = ImageStore.bitmap;
        maskBitmap = ImageStore.mask;

        bitmapScaled = false;
        if (displayBitmap != null) {
            displayBitmap.recycle();
            displayBitmap = null;
        }
        if (workingBitmap != null) {
            workingBitmap.recycle();
            workingBitmap = null;
        }
        workingCanvas = null;

        float newWidth, newHeight;
        // The longer side is fitted: a 2000x1000 source on a 1080 px wide screen becomes 1080x540,
        // while a taller source is fitted to canvasHeight.
        float currentWidth = sourceBitmap.getWidth();
        float currentHeight = sourceBitmap.getHeight();
        // fit the longer side of the source to the available area
        if (currentWidth > currentHeight) {
            newWidth = screenWidth;
            newHeight = newWidth * currentHeight / currentWidth;
        } else {
            newHeight = canvasHeight;
            newWidth = newHeight * currentWidth / currentHeight;
        }

// Scaling down source to fit screen
        if (!(newWidth > currentWidth) && !(newHeight > currentHeight)) {
// The resized bitmap must fit the screen
            displayBitmap = Bitmap.createBitmap((int) newWidth, (int) newHeight, Bitmap.Config.ARGB_8888);
// Draw original bitmap in canvas of new bitmap
            Canvas tempCanvas = new Canvas(displayBitmap);
            // The copy is made only when the fit shrinks the image in both directions; an 800x600
            // source on a 1080 px screen would need 1080 wide, so it is used unscaled instead.
            float scale = newWidth / currentWidth;
            Matrix transformation = new Matrix();
            // newHeight equals currentHeight times scale in both fitting branches, so this
            // vertical centring shift works out to zero apart from float rounding; preScale makes
            // the scale apply before the shift.
            transformation.postTranslate(0, (newHeight - currentHeight * scale) / 2.0f);
            transformation.preScale(scale, scale);
            Paint paint = new Paint();
            // Filtering smooths the downscaled pixels.
            paint.setFilterBitmap(true);
            tempCanvas.drawBitmap(sourceBitmap, transformation, paint);
            bitmapScaled = true;

        } else {
// The source bitmap is smaller than the screen, no scaling is done
            displayBitmap = sourceBitmap;
        }

// create working bitmaps

        originalBitmap = displayBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Starts as an exact copy of originalBitmap; strokes then remove pixels from it while
        // originalBitmap keeps the unerased baseline.
        workingBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);

        workingCanvas = new Canvas(workingBitmap);
        workingCanvas.drawBitmap(originalBitmap, 0, 0, null);

        drawingView.setImageBitmap(workingBitmap);

        // Nothing can be undone or redone until the first stroke is finished.
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);

        strokes.clear();
        strokeWidths.clear();
        undoneStrokes.clear();
        undoneStrokeWidths.clear();
        drawingView.setPan(false);
        brushView.invalidate();
        // The cursor starts at the screen centre, with its circle offsetY above that point.
        updateBrushCursor(screenSize.x / 2, screenSize.y / 2);

    }

    // redraws the remaining strokes over the original bitmap
    public void redrawStrokes() {
        // clear working canvas and reset to original
        workingCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        // Rebuilds from scratch: clear, restore the baseline, then replay every stored stroke. The
        // stroke in progress is not in strokes, so calling this drops it from the image.
        workingCanvas.drawBitmap(originalBitmap, 0f, 0f, null);

        for (int i = 0; i < strokes.size(); i++) {
            int currentWidth = strokeWidths.get(i);
            Paint p = new Paint();
            p.setColor(0);

// set stroke and geometry
            p.setStyle(Paint.Style.STROKE);
            // Colour 0 is fully transparent, and SRC mode writes it over the pixels instead of
            // blending. The path therefore cuts through to transparency; normal blending with a
            // transparent colour would leave the image unchanged.
            p.setAntiAlias(true);
            p.setStrokeJoin(Paint.Join.ROUND);
            p.setStrokeCap(Paint.Cap.ROUND);

// make sure alpha is overwritten
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

// draw on working canvas
            p.setStrokeWidth(currentWidth);
            workingCanvas.drawPath(strokes.get(i), p);
        }
        // Repaints the view that shows workingBitmap.
        drawingView.invalidate();
    }

    // moves the brush cursor to the given position
    public void updateBrushCursor(float x, float y) {
        // The view draws its circle offsetY above (x, y), so x and y are the finger position; the
        // radius is half the on-screen brush width.
        brushView.offsetY = this.offsetY;
        brushView.centerX = x;
        brushView.centerY = y;
        brushView.radius = brushWidth / 2.0f;
        brushView.invalidate();
    }

    @Override
    public void onBackPressed() {
        // The callback given here is what runs the default back handling and closes the screen.
        showConfirmDialog("", "Do you want to exit? Changes will be lost.", new Function0<Unit>() {
            @Override
            public Unit invoke() {
                EraserActivity.super.onBackPressed();
                return null;
            }
        }, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This redraw uses workingCanvas and the bitmaps, so it must come before they are recycled
        // below.
        redrawStrokes();

        if (originalBitmap != null) {
            originalBitmap.recycle();
            originalBitmap = null;
        }
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        if (displayBitmap != null) {
            displayBitmap.recycle();
            displayBitmap = null;
        }
        if (workingBitmap != null) {
            workingBitmap.recycle();
            workingBitmap = null;
        }
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public class EraserTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            // A second finger during the first minPoints moves of a stroke is treated as a pan or
            // zoom gesture. Once pointLimitReached is set, this branch is skipped and the stroke
            // keeps drawing.
            if (motionEvent.getPointerCount() != 1 && !pointLimitReached) {
                // multi-touch event
                // if the user is drawing, clear any event-memory
                if (pointCount > 0) {
                    // need to re-draw bitmap without current (last point) drawing
                    redrawStrokes();
                    // The redraw has already wiped the stroke so far from workingBitmap, so its
                    // path and count are reset as well.
                    currentStroke.reset();
                    pointCount = 0;
                }
                // pass the event on to prepare subsequent events
                drawingView.onTouchEvent(motionEvent);
                // State 2 stops later move events from drawing until the next touch-down.
                touchState = 2;

            } else if (action == MotionEvent.ACTION_DOWN) {

                // The down event also goes to drawingView so it can track the gesture in case a
                // pan starts.
                strokeStarted = false;
                drawingView.onTouchEvent(motionEvent);
                touchState = 1;
                pointCount = 0;
                pointLimitReached = false;

                // need to translate touch-screen coordinate system to bitmap
                float posX = motionEvent.getX();
                float posY = motionEvent.getY();

                // adjust for current zoom level
                float zoom = drawingView.getCurrentZoom();
                // Erasing happens offsetY pixels above the finger, where the cursor circle is
                // drawn.
                float yOffset = posY - offsetY;

                // any undo events can no longer be redone
                if (undoneStrokes.size() > 0) {
                    // Starting a new stroke discards the redo pile, keeping the undo history
                    // linear.
                    redoButton.setEnabled(false);
                    // also must clear the entire redo pile
                    undoneStrokes.clear();
                    undoneStrokeWidths.clear();
                }

                PointF transFormPoint = drawingView.getTransForm();
                // Screen to bitmap: subtract the point from getTransForm and divide by zoom. A
                // touch at (540, 900) with offset 250, transform (-100, 50) and zoom 2 starts the
                // path at bitmap (320, 300).
                int currentX = (int) (float) ((posX - transFormPoint.x) / (double) zoom);
                int currentY = (int) (float) ((yOffset - transFormPoint.y) / (double) zoom);
                // position is adjusted to bitmap
                currentStroke.moveTo(currentX, currentY);

                // set the current stroke width
                strokeWidthPx = (int) (brushWidth / zoom);

                // update the brush cursors
                updateBrushCursor(motionEvent.getX(), motionEvent.getY());

            } else if (action == MotionEvent.ACTION_MOVE) {
                // Moves after a multi-touch (state 2), or after the stroke has ended, are ignored.
                if (touchState == 1) {
                    touchX = motionEvent.getX();
                    touchY = motionEvent.getY();
                    updateBrushCursor(touchX, touchY);

                    // count points until the limit is reached
                    if (pointCount < minPoints) {
                        // pointCount stops at minPoints, and reaching it sets pointLimitReached.
                        pointCount++;
                        if (pointCount == minPoints) {
                            pointLimitReached = true;
                        }
                    }

                    float zoom = drawingView.getCurrentZoom();
                    float yOffset = touchY - offsetY;

                    PointF transFormPoint = drawingView.getTransForm();
                    int currentX = (int) (float) ((touchX - transFormPoint.x) / (double) zoom);
                    int currentY = (int) (float) ((yOffset - transFormPoint.y) / (double) zoom);

                    if (!strokeStarted) {
                        // if the stroke hasn't started and touch moves onto the bitmap
                        if (currentX > 0 && currentX < workingBitmap.getWidth()
                                && currentY > 0 && currentY < workingBitmap.getHeight()) {
                            // Checked only until true; the bounds are strict, so a point on column
                            // or row 0 does not start the stroke.
                            strokeStarted = true;
                        }
                    }

                    // update the current stroke
                    currentStroke.lineTo(currentX, currentY);

                    // draw the stroke so far on the working canvas
                    Paint p = new Paint();
                    // Same paint as in redrawStrokes, so the live stroke and its later replay
                    // erase identically.
                    p.setStrokeWidth(strokeWidthPx);
                    p.setColor(0);
                    p.setStyle(Paint.Style.STROKE);
                    p.setAntiAlias(true);
                    p.setStrokeJoin(Paint.Join.ROUND);
                    p.setStrokeCap(Paint.Cap.ROUND);
                    p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                    // The whole path is redrawn on each move; with transparent SRC paint, drawing
                    // repeatedly over the same pixels gives the same result.
                    workingCanvas.drawPath(currentStroke, p);
                    drawingView.invalidate();
                }

            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                // a completed stroke has been drawn on the canvas

                if (touchState == 1 && strokeStarted) {
                    // only if a stroke has begun on the image
                    if (strokes.size() >= maxUndoSteps) {
                        // merge the oldest stroke into the original bitmap before removing it
                        Canvas bgCanvas = new Canvas(originalBitmap);
                        // Runs just once, for the oldest stroke at index 0. Drawing it into
                        // originalBitmap keeps its erasure in every later redraw after it leaves
                        // the list.
                        for (int i = 0; i < 1; i++) {
                            int currentWidth = strokeWidths.get(i);
                            Paint p = new Paint();
                            p.setColor(0);
                            p.setStyle(Paint.Style.STROKE);
                            p.setAntiAlias(true);
                            p.setStrokeJoin(Paint.Join.ROUND);
                            p.setStrokeCap(Paint.Cap.ROUND);
// make sure alpha is overwritten
                            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                            p.setStrokeWidth(currentWidth);
                            bgCanvas.drawPath(strokes.get(i), p);
                        }
                        // then remove from array list
                        strokes.remove(0);
                        // With maxUndoSteps at 10, the list holds at most 10 strokes once this
                        // stroke is added.
                        strokeWidths.remove(0);
                    }
                    // The first stored stroke makes undo available and turns redo off.
                    if (strokes.size() == 0) {
                        undoButton.setEnabled(true);
                        redoButton.setEnabled(false);
                    }
                    strokeWidths.add(strokeWidthPx);

                    // A fresh Path is made so the next stroke does not extend the stored one.
                    strokes.add(currentStroke);
                    currentStroke = new Path();
                }

                // Ending the touch resets the counters and state for the next stroke.
                pointLimitReached = false;
                pointCount = 0;
                touchState = 0;
            }

            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                touchState = 0;
            }
            return true;
        }
    }

    // handle change in offset seeker
    public class OffsetSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // offsetY is read at the next touch, but the cursor is shifted right away.
            offsetY = i;
            float progress = (float) i;
            float yDifference = progress - brushView.offsetY;
            // centerY moves by the change and offsetY is updated, so the circle at centerY minus
            // offsetY stays put while the dot moves. Going from 250 to 300 with centerY 900, the
            // dot moves to 950 and the circle stays at 650.
            brushView.centerY += yDifference;
            brushView.offsetY = progress;
            brushView.invalidate();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    // handle change in frame brushWidth
    public class WidthSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
// set brush brushWidth
            brushWidth = (float) i + 20.0F;
            // The cursor shows the new size at once, but the erase width strokeWidthPx is only
            // recomputed at the next touch-down.
            brushView.radius = brushWidth / 2;
            brushView.invalidate();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
