/*
 * Exercises StickerEditActivity as the list opens it, on a storage pack of three solid red, green
 * and blue stickers. The tests cover the sticker pager, text layers that are typed, dragged,
 * turned, scaled and closed, the colour bar, saving a WebP and sharing through the badge, and the
 * native ad card. Choreographer frames are paused for every test, so nothing animates until
 * frames() moves the main looper's clock by 16 ms. until() polls with one such frame per check.
 * Pixel checks read the centre of a BitmapDrawable through colour().
 */
package com.elvenia.stickermaker.activity

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import app.sticker.data.Sticker
import app.sticker.data.StickerPack
import app.sticker.edit.StickerEditAdLoader
import app.sticker.list.StickerPagerAdapter
import app.sticker.pager.StickerPageFragment
import c.a.a.loader.ImageStore
import c.a.a.loader.Prefs
import com.divyanshu.colorseekbar.ColorSeekBar
import com.elvenia.stickermaker.FirebaseFolder
import com.elvenia.stickermaker.idleUntil
import com.elvenia.stickermaker.malayalam.R
import com.elvenia.stickermaker.ui.MultiViewPager
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StickerEditActivityTest {
    /**
     * The order matches the files a, b and c, and the pager check compares page colours against
     * this list in the same order.
     */
    private val colours = listOf(Color.RED, Color.GREEN, Color.BLUE)

    // Frames run only when the test moves the clock (the pages' loading spinners animate forever).
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun resumeFrames() = ShadowChoreographer.setPaused(false)

    /**
     * Advances the paused clock by one 16 ms frame, so layout passes, posted work and the
     * spinners' animations move one step.
     */
    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))

    /**
     * Every poll first advances a frame; without that, work that waits for a frame would never run
     * while frames are paused. idleUntil still gives up after 10 s of wall time.
     */
    private fun until(done: () -> Boolean) = idleUntil { frames(); done() }

    /** The editor as the list opens it, on a storage pack whose folder holds a red, a green and a blue sticker. */
    private fun open(): StickerEditActivity {
        val folder = FirebaseFolder()
        // a.png is red, b.png is green and c.png is blue, each 8 x 8 by default.
        listOf("a", "b", "c").forEachIndexed { i, name -> folder.image("AllStickersStorage/pack/$name.png", colours[i]) }
        val pack = StickerPack().apply { identifier = "Pack"; name = "Pack"; folderName = "pack"; handleType = 1 }
        val intent = StickerEditActivity.createIntent(RuntimeEnvironment.getApplication(), pack)
        return Robolectric.buildActivity(StickerEditActivity::class.java, intent).setup().get()
    }

    /**
     * Delivers the menu item to the activity's options-item handling, as a tap on it would.
     */
    private fun StickerEditActivity.menu(id: Int) = shadowOf(this).clickMenuItem(id)

    /**
     * Returns null while the drawable is not a bitmap, for example a placeholder, so the until
     * loops keep waiting instead of failing.
     */
    private fun ImageView.colour(): Int? =
        (drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        // Arguments are downTime, eventTime, action, x, y and metaState. Dispatching straight to
        // the view makes x and y that view's local coordinates.
        val event = MotionEvent.obtain(0, 0, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    /** A tap in the middle of a text layer. */
    private fun tap(layer: View) {
        touch(layer, MotionEvent.ACTION_DOWN, layer.width / 2f, layer.height / 2f)
        touch(layer, MotionEvent.ACTION_UP, layer.width / 2f, layer.height / 2f)
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)

    @Test
    fun folderFilesBecomeThePagesFirstShownLargeAndATappedPageShownLarge() {
        val editor = open()
        val main = editor.findViewById<ImageView>(R.id.stickerMainImg)
        // The first file, red a.png, must be the one shown large.
        until { main.colour() == Color.RED }
        val pager = editor.findViewById<MultiViewPager>(R.id.viewPagerSticker)
        // The adapter keeps the folder's files in name order.
        assertEquals(listOf("a.png", "b.png", "c.png"), (pager.adapter as StickerPagerAdapter).stickers.map { it.storageName })

        // (the pager may replace a page while it lays itself out: pages are looked up afresh)
        val pages = {
            editor.supportFragmentManager.fragments.filterIsInstance<StickerPageFragment>().filter { it.view != null }
                .sortedBy { it.requireArguments().getParcelable<Sticker>("STICKER")!!.storageName }
        }
        // The pages are rebuilt on every poll until each has loaded its own sticker.
        until { pages().map { it.requireView().findViewById<ImageView>(R.id.imgStickerPager).colour() } == colours }
        // three to a screen
        assertTrue(pages().all { it.requireView().width in 1..pager.width / 3 && it.requireView().right <= pager.width })

        // Clicking the third page must select c.png, show it large and move the pager to item 2.
        pages()[2].requireView().performClick()
        until { main.colour() == Color.BLUE }
        assertEquals("c.png", editor.selectedSticker!!.storageName)
        assertEquals(2, pager.currentItem)
    }

    @Test
    fun textLayerIsAddedOnceAStickerShowsThenTypedDraggedTurnedScaledAndRemoved() {
        val editor = open()
        // With no sticker selected yet, adding text must create no layer.
        editor.menu(R.id.menuAddText)
        assertTrue(editor.textLayers.isEmpty())

        until { editor.selectedSticker != null }
        editor.menu(R.id.menuAddText)
        val layer = editor.textLayers.single()
        val draw = editor.findViewById<FrameLayout>(R.id.drawLayout)
        assertEquals(draw, layer.parent)
        // Only one toast appears across both menu taps.
        assertEquals(1, ShadowToast.shownToastCount())
        // The save button becomes visible once a text layer exists.
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.ivSaveSticker).visibility)

        layer.findViewById<EditText>(R.id.etText).setText("Hello")
        // Typing in the layer's EditText must be mirrored into its TextView.
        assertEquals("Hello", layer.text(R.id.tvText).text.toString())

        // One frame lays the layer out, so its width, height and margins are real before the drag.
        frames()
        val params = layer.layoutParams as FrameLayout.LayoutParams
        val (left, top) = params.leftMargin to params.topMargin
        val (x, y) = (layer.width / 2).toFloat() to (layer.height / 2).toFloat()
        // A drag by (30, 50) moves the margins by the same amounts. For example, margins of (100,
        // 80) become (130, 130).
        touch(layer, MotionEvent.ACTION_DOWN, x, y)
        touch(layer, MotionEvent.ACTION_MOVE, x + 30, y + 50)
        touch(layer, MotionEvent.ACTION_UP, x + 30, y + 50)
        assertEquals(left + 30, (layer.layoutParams as FrameLayout.LayoutParams).leftMargin)
        assertEquals(top + 50, (layer.layoutParams as FrameLayout.LayoutParams).topMargin)

        // Turned about the drawing area's centre: from 90° (right of it) to 180° (below it), then back by 45°.
        val rotate = layer.findViewById<View>(R.id.ivRotate)
        // The rotate handle's touches are given in drawing-area coordinates, and angles are
        // measured around that area's centre.
        val (cx, cy) = (draw.width / 2).toFloat() to (draw.height / 2).toFloat()
        touch(rotate, MotionEvent.ACTION_DOWN, cx + 50, cy)
        touch(rotate, MotionEvent.ACTION_MOVE, cx, cy + 50)
        touch(rotate, MotionEvent.ACTION_UP, cx, cy + 50)
        assertEquals(90f, layer.rotation, 0.01f)
        // The second drag starts straight above the centre, at 0°, and moves up and left to -45°,
        // so the rotation drops from 90° to 45°.
        touch(rotate, MotionEvent.ACTION_DOWN, cx, cy - 50)
        touch(rotate, MotionEvent.ACTION_MOVE, cx - 50, cy - 50)
        // The MOVE alone sets the rotation, so no UP is sent.
        assertEquals(45f, layer.rotation, 0.01f)

        // The handle's distance from the point it is measured from (the layer's centre, offset by
        // the handle's place) doubles: the layer doubles.
        frames()
        val scale = layer.findViewById<View>(R.id.ivScale)
        val dx = scale.x - (layer.left + layer.right) / 2f
        val dy = scale.y - (layer.top + layer.bottom) / 2f
        touch(scale, MotionEvent.ACTION_DOWN, 200f, 200f)
        // The move goes one handle offset further out than the down. For example, dx 60 and dy 40
        // move the finger from (200, 200) to (260, 240).
        touch(scale, MotionEvent.ACTION_MOVE, 200f + dx, 200f + dy)
        assertEquals(2f, layer.scaleX, 0.001f)
        assertEquals(2f, layer.scaleY, 0.001f)

        // Closing a layer must drop it from textLayers and detach it from the drawing area.
        layer.findViewById<View>(R.id.ivClose).performClick()
        assertTrue(editor.textLayers.isEmpty())
        assertNull(layer.parent)
        // a new layer can be added after the focused one was removed
        editor.menu(R.id.menuAddText)
        assertEquals(1, editor.textLayers.size)

        // closing the first of two layers leaves the other one to be tapped and focused
        editor.menu(R.id.menuAddText)
        // A frame lets both new layers lay out, so tap() hits their real centres.
        frames()
        val (first, second) = editor.textLayers
        first.findViewById<View>(R.id.ivClose).performClick()
        // After the first layer closes, the second is the only one left, so the tap must make
        // focusedTextIndex point at it in the shortened list.
        tap(second)
        assertEquals(second, editor.textLayers[editor.focusedTextIndex])
    }

    @Test
    fun colourBarOpensForAFocusedTextColoursItAndCloses() {
        val editor = open()
        val bar = editor.findViewById<View>(R.id.colorPickerLayout)
        until { editor.selectedSticker != null }
        editor.menu(R.id.menuSelectColor)
        // The colour menu does nothing while no text layer exists.
        assertEquals(View.GONE, bar.visibility) // no text to colour yet

        editor.menu(R.id.menuAddText)
        editor.menu(R.id.menuAddText)
        frames()
        val (first, second) = editor.textLayers
        // The tap focuses the first layer, so only that layer takes the colour.
        tap(first)
        editor.menu(R.id.menuSelectColor)
        assertEquals(View.VISIBLE, bar.visibility)
        frames()
        val seekBar = editor.findViewById<ColorSeekBar>(R.id.colorSeekBar)
        // A touch halfway along the bar must give cyan to the focused layer and leave the other
        // layer's colour alone.
        touch(seekBar, MotionEvent.ACTION_DOWN, seekBar.width / 2f, seekBar.height / 2f) // halfway along the hues
        assertEquals(Color.CYAN, first.text(R.id.tvText).currentTextColor)
        assertNotEquals(Color.CYAN, second.text(R.id.tvText).currentTextColor)

        // The same menu item toggles the bar: a second press hides it, a third shows it again, and
        // the close button hides it too.
        editor.menu(R.id.menuSelectColor)
        assertEquals(View.GONE, bar.visibility)
        editor.menu(R.id.menuSelectColor)
        editor.findViewById<View>(R.id.ibCloseColorPicker).performClick()
        assertEquals(View.GONE, bar.visibility)
    }

    @Test
    fun saveWritesA512WebpTheBadgeShowsAndTopsTheSetUpToThreeForSharing() {
        val editor = open()
        until { editor.findViewById<ImageView>(R.id.stickerMainImg).colour() == Color.RED }
        editor.menu(R.id.menuAddText)
        val layer = editor.textLayers.single()
        // The set id from prefs names the folder under cacheDir/sticker_packs where saved stickers
        // go.
        val setId = Prefs.prefs.getString("sticker_set_id", null)!!
        // a file where the set's folder goes: nothing can be written, so no sticker is added
        val blocker = File(editor.cacheDir, "sticker_packs/$setId").apply { parentFile!!.mkdirs(); writeText("") }
        editor.findViewById<View>(R.id.ivSaveSticker).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Saving hides the layer's handles while the bitmap is drawn, and the test waits for them
        // to come back even though the save failed.
        idleUntil { layer.findViewById<View>(R.id.ivClose).visibility == View.VISIBLE }
        assertTrue(ImageStore.stickers.isEmpty())
        // Removing the blocker lets the second save write its file.
        blocker.delete()

        editor.findViewById<View>(R.id.ivSaveSticker).performClick()
        until { ImageStore.stickers.size == 1 }

        // The folder must now hold exactly one file, and its name must match the stored sticker's
        // imageFileName.
        val file = File(editor.cacheDir, "sticker_packs/$setId").listFiles()!!.single()
        val saved = ImageStore.stickers.single()
        assertEquals(file.name, saved.imageFileName)
        assertEquals(setId, saved.stickerPackIdentifier)
        // In a WebP file, bytes 8 to 11 of the RIFF header read "WEBP".
        assertEquals("WEBP", String(file.readBytes(), 8, 4))
        val bitmap = BitmapFactory.decodeFile(file.path)
        // The sticker is written at 512 x 512, whatever the size of the view.
        assertEquals(512 to 512, bitmap.width to bitmap.height)
        val corner = bitmap.getPixel(10, 10) // the red sticker under the text
        // Near the corner, only the red sticker shows, so red must be high and green and blue low.
        assertTrue(Color.red(corner) > 200 && Color.green(corner) < 60 && Color.blue(corner) < 60)
        assertEquals(View.VISIBLE, layer.findViewById<View>(R.id.ivClose).visibility) // handles back after drawing

        val badge = editor.findViewById<View>(R.id.stickerSelectedContainer)
        assertEquals(View.VISIBLE, badge.visibility)
        // The badge shows the count of saved stickers.
        assertEquals("1", editor.findViewById<TextView>(R.id.tvStickerCount).text.toString())
        val center = editor.findViewById<ImageView>(R.id.imgStickerCenter)
        until { center.drawable != null }

        // With one sticker saved, the badge tops the set up to three with two copies. The copies
        // are stored first, then the share screen starts after a delay, which the 600 ms idle
        // covers.
        badge.performClick()
        idleUntil { ImageStore.stickers.size == 3 } // the two copies are saved before the pause ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val share = shadowOf(editor).nextStartedActivity
        assertEquals(StickerShareActivity::class.java.name, share.component!!.className)
        val sent = share.getParcelableArrayListExtra<Sticker>("ARG_STICKER_LIST")!!
        // Only the original stays visible, and the two copies are marked hidden.
        assertEquals(listOf(false, true, true), sent.map { it.isHidden })
        assertEquals(3, File(editor.cacheDir, "sticker_packs/$setId").listFiles()!!.size)
    }

    /**
     * An ad whose body, icon and star rating come from b, i and r. Call to action, price and
     * advertiser are always null, and headline and store are always set.
     */
    private class Ad(private val b: String?, private val i: Drawable?, private val r: Double?) : UnifiedNativeAd() {
        override fun getHeadline() = "Headline"
        override fun getBody() = b
        override fun getCallToAction(): String? = null
        /**
         * The drawable is wrapped in an Image only when i is not null, so a null icon leaves
         * getIcon null.
         */
        override fun getIcon(): UnifiedNativeAd.Image? = i?.let { object : UnifiedNativeAd.Image() { override fun getDrawable() = it } }
        override fun getPrice(): String? = null
        override fun getStarRating() = r
        override fun getStore(): String? = "Store"
        override fun getAdvertiser(): String? = null
    }

    @Test
    fun nativeAdFillsTheAdCardWithItsMissingPartsHidden() {
        val editor = open()
        val card = editor.findViewById<FrameLayout>(R.id.adLayoutContainer)
        // Each loader call places an ad into the card. The first ad has every optional part null;
        // the second has body, icon and rating.
        StickerEditAdLoader(editor).onUnifiedNativeAdLoaded(Ad(null, null, null))
        val icon = ColorDrawable(Color.RED)
        StickerEditAdLoader(editor).onUnifiedNativeAdLoaded(Ad("Body", icon, 4.5))
        val ad = card.getChildAt(0) as UnifiedNativeAdView
        // The second ad must replace the first, leaving one child view.
        assertEquals(1, card.childCount) // the later ad replaced the first
        assertEquals("Headline", ad.text(R.id.adHeadline).text.toString())
        assertEquals("Body", ad.text(R.id.adBody).text.toString())
        assertEquals("Store", ad.text(R.id.adStore).text.toString())
        assertEquals(icon, ad.findViewById<ImageView>(R.id.adIcon).drawable)
        assertEquals(4.5f, ad.findViewById<RatingBar>(R.id.adRating).rating, 0.01f)
        // The parts the ad lacks must be GONE, not just empty.
        for (id in listOf(R.id.adAction, R.id.adPrice, R.id.adAdvertiser)) {
            assertEquals(View.GONE, ad.findViewById<View>(id).visibility)
        }
        // The parts the ad has must stay VISIBLE.
        assertTrue(listOf(R.id.adHeadline, R.id.adBody, R.id.adStore, R.id.adIcon, R.id.adRating)
            .all { ad.findViewById<View>(it).visibility == View.VISIBLE })
    }
}
