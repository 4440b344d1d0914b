/*
 * Drives EraserActivity under Robolectric with native graphics. Each test fills ImageStore with a
 * solid green picture and an all-white mask, starts the activity, sends synthetic touches straight
 * to the drawing view and clicks its buttons. It then reads alpha from the bitmap that view shows:
 * 255 where a pixel is kept, 0 where it is erased.
 */
package com.elvenia.stickermaker.eraser

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import c.a.a.loader.ImageStore
import com.elvenia.stickermaker.malayalam.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

// The eraser on a plain green picture; touches land on the drawing view, whose cursor sits
// 250 px (the offset bar's default) above the finger.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EraserActivityTest {

    /**
     * ImageStore is filled before setup() runs the activity through create, start and resume, so
     * each launch starts from a fresh picture and mask of the given size.
     */
    private fun launch(width: Int, height: Int): EraserActivity {
        ImageStore.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
        ImageStore.mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        return Robolectric.buildActivity(EraserActivity::class.java).setup().get()
    }

    /**
     * Takes x, y pairs, one per pointer, with ids 0, 1, ... by position: touch(ACTION_MOVE, 50f,
     * 100f, 250f, 100f) moves two fingers to (50, 100) and (250, 100). The event goes to the
     * drawing view itself, so coordinates are that view's own.
     */
    private fun EraserActivity.touch(action: Int, vararg xy: Float) {
        val n = xy.size / 2
        val properties = Array(n) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(n) { MotionEvent.PointerCoords().apply { x = xy[2 * it]; y = xy[2 * it + 1]; pressure = 1f } }
        findViewById<View>(R.id.drawingImageView).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, properties, coords,
            0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0))
    }

    // one finger from (x0, y) to (x1, y)
    private fun EraserActivity.stroke(x0: Float, x1: Float, y: Float) {
        // For example stroke(20f, 80f, 300f) touches down at (20, 300), moves through (50, 300) to
        // (80, 300), then lifts.
        touch(MotionEvent.ACTION_DOWN, x0, y)
        touch(MotionEvent.ACTION_MOVE, (x0 + x1) / 2, y)
        touch(MotionEvent.ACTION_MOVE, x1, y)
        touch(MotionEvent.ACTION_UP, x1, y)
    }

    // alpha of the picture the drawing view shows
    private fun EraserActivity.alpha(x: Int, y: Int) =
        Color.alpha((findViewById<ImageView>(R.id.drawingImageView).drawable as BitmapDrawable).bitmap.getPixel(x, y))

    private fun EraserActivity.button(id: Int) = findViewById<View>(id)

    /**
     * The bitmap starts fully transparent, so any pixel the view does not paint reads as alpha 0.
     */
    private fun View.render(): Bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }

    @Test
    fun strokeClearsPixelsAndUndoRedoReplayIt() {
        val a = launch(100, 100)
        val undo = a.button(R.id.iv_undo)
        val redo = a.button(R.id.iv_redo)
        assertFalse(undo.isEnabled)

        a.stroke(20f, 80f, 300f) // picture row 50, brush 70 wide
        // Finger y 300 minus the 250 px offset gives row 50; row 95 is 45 px away, outside the 35
        // px brush radius.
        assertEquals(0, a.alpha(50, 50))
        assertEquals(255, a.alpha(50, 95))
        assertTrue(undo.isEnabled)

        // Undoing the only stroke empties the history, so undo turns off and redo on.
        undo.performClick()
        assertEquals(255, a.alpha(50, 50))
        assertTrue(redo.isEnabled)
        assertFalse(undo.isEnabled)

        redo.performClick()
        assertEquals(0, a.alpha(50, 50))
        assertFalse(redo.isEnabled)
        assertTrue(undo.isEnabled)

        // a new stroke empties redo: the undone stroke stays undone
        undo.performClick()
        a.stroke(20f, 80f, 260f) // picture row 10
        assertFalse(redo.isEnabled)
        redo.performClick()
        assertEquals(255, a.alpha(50, 50))
        assertEquals(0, a.alpha(50, 10))

        // a stroke wholly right of the picture is not kept: one undo leaves nothing to undo
        a.stroke(200f, 300f, 300f)
        // The last stroke's nearest reach is x 200 - 35 = 165, past the 100 px picture, so only
        // the row-10 stroke was left to undo.
        undo.performClick()
        assertEquals(255, a.alpha(50, 10))
        assertFalse(undo.isEnabled)
    }

    @Test
    fun tenStrokesKeptTheEleventhBurnsTheOldestIn() {
        val a = launch(200, 200)
        a.findViewById<SeekBar>(R.id.sb_width).progress = 0 // brush 20 wide
        // Finger y 260 + 18i minus the 250 px offset gives picture row 10 + 18i.
        for (i in 0..10) a.stroke(20f, 60f, 260f + 18 * i) // picture rows 10, 28, ..., 190
        assertEquals(0, a.alpha(40, 190))
        // Only ten strokes are kept, so rows 28 to 190 come back while row 10, the oldest, was
        // burned in when the eleventh stroke came.
        repeat(11) { a.button(R.id.iv_undo).performClick() }
        assertFalse(a.button(R.id.iv_undo).isEnabled)
        assertEquals(0, a.alpha(40, 10))
        (1..10).forEach { assertEquals(255, a.alpha(40, 10 + 18 * it)) }
    }

    @Test
    fun widthAndOffsetBarsChangeTheBrushAndTheCursor() {
        val a = launch(100, 100)
        a.findViewById<SeekBar>(R.id.sb_width).progress = 100 // brush 120 wide
        a.findViewById<SeekBar>(R.id.sb_offset).progress = 100 // cursor 100 px above the finger
        a.stroke(30f, 70f, 120f) // picture row 20
        assertEquals(0, a.alpha(50, 20))
        assertEquals(0, a.alpha(50, 75)) // 55 px away: only a brush wider than 110 reaches it
        assertEquals(255, a.alpha(50, 90))

        // The cursor stays where the stroke ended, at (70, 20), with the finger 100 px below it.
        val cursor = a.findViewById<View>(R.id.brushContainingView).render()
        assertEquals(200, Color.alpha(cursor.getPixel(70 + 55, 20))) // circle of radius 60 around (70, 20)
        // Or-ing in full alpha compares only the colour, so the centre is red whatever its
        // transparency.
        assertEquals(Color.RED, cursor.getPixel(70, 20) or (0xff shl 24))
        assertEquals(0, Color.alpha(cursor.getPixel(70 + 65, 20)))
        assertEquals(Color.RED, cursor.getPixel(70, 120)) // the dot under the finger
    }

    @Test
    fun twoFingersZoomAndPanInsteadOfDrawing() {
        val a = launch(100, 100)
        // Puts pointer index 1 into the action bits, so POINTER_DOWN and POINTER_UP name the
        // second finger.
        val pointer2 = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        a.touch(MotionEvent.ACTION_DOWN, 100f, 100f)
        a.touch(MotionEvent.ACTION_POINTER_DOWN or pointer2, 100f, 100f, 200f, 100f)
        a.touch(MotionEvent.ACTION_MOVE, 50f, 100f, 250f, 100f) // spread: zoom 2 about (150, 100)
        a.touch(MotionEvent.ACTION_MOVE, 100f, 150f, 300f, 150f) // pan by (50, 50)
        a.touch(MotionEvent.ACTION_POINTER_UP or pointer2, 100f, 150f, 300f, 150f)
        a.touch(MotionEvent.ACTION_UP, 100f, 150f)
        // The fingers' gap grows from 100 to 200 px, hence zoom 2; the gesture records no stroke,
        // and the first finger's lone down erased nothing.
        assertFalse(a.button(R.id.iv_undo).isEnabled)
        for (x in 0 until 100 step 10) for (y in 0 until 100 step 10) assertEquals(255, a.alpha(x, y))

        // the picture now spans (-100, -50) to (100, 150) on screen
        val shown = a.findViewById<View>(R.id.drawingImageView).render()
        // Screen x is 2(x - 150) + 150 + 50, which puts picture x 100 at screen 100, so 95 is
        // inside and 105 past the edge.
        assertEquals(Color.GREEN, shown.getPixel(95, 145))
        assertEquals(0, Color.alpha(shown.getPixel(105, 145)))

        // a stroke now lands on the zoomed picture: screen (0..20, 300 - 250) is picture (50..60, 50)
        a.stroke(0f, 20f, 300f)
        // Picture x is (screen x + 100) / 2, so screen 10 is picture 55; column 10 is 40 px left
        // of the stroke's start.
        assertEquals(0, a.alpha(55, 50))
        assertEquals(255, a.alpha(10, 50))
        assertTrue(a.button(R.id.iv_undo).isEnabled)
    }

    @Test
    fun confirmReturnsTheFullSizeCutOut() {
        val a = launch(140, 700) // shown at half size, 70 x 350
        a.stroke(10f, 60f, 350f) // shown row 100: picture rows 130..270 over the whole width
        a.button(R.id.iv_done).performClick()
        // Advances the main looper's clock by 100 ms so work the click posted, delayed ones within
        // that span included, runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)

        // The full-size result is 140 wide, not the 70 shown; rows 200 and 600 lie inside and
        // below the erased band.
        val cutOut = (a.findViewById<ImageView>(R.id.imgForeground).drawable as BitmapDrawable).bitmap
        assertEquals(140, cutOut.width)
        assertEquals(0, Color.alpha(cutOut.getPixel(70, 200)))
        assertEquals(Color.GREEN, cutOut.getPixel(70, 600))

        // the result is the shown cut-out: the picture fitted to the area, erased rows clear
        val result = ImageStore.bitmap
        // Fractions, since the result takes the size of the area: 2/7 and 6/7 are rows 200 and 600
        // of the 700-row picture, and column 5 lies beside the fitted picture.
        val mid = result.width / 2
        assertEquals(0, Color.alpha(result.getPixel(mid, result.height * 2 / 7)))
        assertEquals(Color.GREEN, result.getPixel(mid, result.height * 6 / 7))
        assertEquals(0, Color.alpha(result.getPixel(5, result.height * 6 / 7)))
    }

    @Test
    fun backAsksBeforeLeaving() {
        val a = launch(100, 100)
        // Back only shows the dialog; the activity finishes only on the positive button.
        a.onBackPressed()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertFalse(a.isFinishing)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertFalse(a.isFinishing)

        a.onBackPressed()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(a.isFinishing)
    }
}
