/*
 * Runs under Robolectric on a 360x640dp xhdpi screen. It sets up MainActivity, then starts
 * StickerListActivity from the intent that MainActivity launched. It waits until the list has
 * items and every row's sticker image has a drawable. Then it prints each row title and draws the
 * window into a 720x1280 PNG.
 */
package com.elvenia.stickermaker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elvenia.stickermaker.activity.StickerListActivity
import com.elvenia.stickermaker.malayalam.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): launches MainActivity on the sample data of stubs/firebase-data,
 * follows it to the pack list, prints the titles the list shows and writes target/start.png.
 * Left out of `mvn test`; run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // nextStartedActivity is the intent MainActivity started during setup; it is null if
        // MainActivity started none.
        val list = Robolectric.buildActivity(StickerListActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().visible().get()
        val recycler = list.findViewById<RecyclerView>(R.id.recyclerStickerList)
        val root = list.window.decorView
        fun layOut() {
            // xhdpi has density 2, so 360dp by 640dp is 720 by 1280 pixels, matching the Config
            // qualifiers.
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 720, 1280)
        }
        // The first wait is for data, since the row count is unknown until the adapter fills.
        idleUntil { (recycler.adapter?.itemCount ?: 0) > 0 }
        val count = recycler.adapter!!.itemCount
        // Each poll lays the window out again so the RecyclerView binds its rows.
        // findViewByPosition gives null for a row that is not laid out yet, which keeps the wait
        // going.
        idleUntil {
            layOut()
            (0 until count).all { recycler.layoutManager!!.findViewByPosition(it)?.findViewById<ImageView>(R.id.imgSticker)?.drawable != null }
        }
        println("Sticker packs shown:")
        for (i in 0 until count) {
            // The !! relies on the wait above having seen every row laid out.
            println("  " + recycler.layoutManager!!.findViewByPosition(i)!!.findViewById<TextView>(R.id.tvTitle).text)
        }
        val shot = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        val file = File("target/start.png")
        // Quality 100 is only a hint that PNG, being lossless, ignores.
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + file.absolutePath)
    }
}
