/*
 * Covers the share screen reached from the editor's badge. It checks the grid of visible stickers,
 * the pack intent sent to WhatsApp and the pack and stickers stored in the database. It also
 * checks what the content provider serves back, what happens when WhatsApp returns OK, and what
 * happens when WhatsApp is absent. saved() writes each sticker both as a file and into ImageStore,
 * and launch() passes ImageStore's list as the extra. share() taps the button and waits until
 * either an activity starts for a result or a toast appears. Database reads go through onIo, so
 * they run off the main thread while the looper keeps going.
 */
package com.elvenia.stickermaker.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.sticker.content.StickerContentProvider
import app.sticker.data.Sticker
import app.sticker.db.DatabaseHolder
import app.sticker.edit.ShareAdListener
import c.a.a.loader.ImageStore
import c.a.a.loader.Prefs
import com.elvenia.stickermaker.idleUntil
import com.elvenia.stickermaker.malayalam.R
import com.elvenia.stickermaker.onIo
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StickerShareActivityTest {
    /**
     * Lazy, so the application is fetched on first use inside a test, once Robolectric has set it
     * up.
     */
    private val app by lazy { RuntimeEnvironment.getApplication() }
    /**
     * Read on first use and then fixed for the rest of the test. That lets a test compare the old
     * id with the one prefs hold after it was renewed.
     */
    private val setId by lazy { Prefs.prefs.getString("sticker_set_id", null)!! }
    private val authority = StickerContentProvider.AUTHORITY

    /** Saves a sticker as the editor does: a WebP under cacheDir/sticker_packs/<set id>/ and a copy in ImageStore. */
    private fun saved(color: Int, hidden: Boolean = false): Sticker {
        // A random name, so several stickers of the same colour never share a file.
        val name = UUID.randomUUID().toString() + ".webp"
        val bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        val file = File(app.cacheDir, "sticker_packs/$setId/$name").also { it.parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.WEBP_LOSSLESS, 100, it) }
        // Besides the file name, only hidden differs between the stickers this builds.
        val sticker = Sticker(name, arrayListOf("😀"), setId, "First", 0L, false, false, 0L, "a.webp", "a", 1, hidden, 1)
        ImageStore.stickers.add(sticker)
        return sticker
    }

    private fun bytes(s: Sticker) = File(app.cacheDir, "sticker_packs/$setId/${s.imageFileName}").readBytes()

    /** Opens the share screen as the editor's badge does. */
    private fun launch(): StickerShareActivity {
        val intent = Intent(app, StickerShareActivity::class.java)
            .putParcelableArrayListExtra("ARG_STICKER_LIST", ArrayList(ImageStore.stickers.toList()))
        return Robolectric.buildActivity(StickerShareActivity::class.java, intent).setup().get()
    }

    private fun StickerShareActivity.share(): Intent? {
        findViewById<View>(R.id.btnShareToWhatsApp).performClick()
        var sent: Intent? = null
        // `also` keeps the started intent while the check still tests for non-null. A toast
        // instead leaves sent null.
        idleUntil { shadowOf(this).nextStartedActivityForResult?.also { sent = it.intent } != null || ShadowToast.getTextOfLatestToast() != null }
        // The same start also appears in the plain started-activity list, and taking it here keeps
        // later nextStartedActivity checks limited to new starts.
        shadowOf(this).nextStartedActivity // the same start, in the plain list
        return sent
    }

    private fun storedFiles() = onIo { DatabaseHolder.database.stickerDao().getStickers(setId) }
    /**
     * Keeps only the pack whose identifier is this set's id.
     */
    private fun storedPacks() = onIo { DatabaseHolder.database.stickerPackDao().getStickerPacks() }.filter { it.identifier == setId }

    private fun centreColour(view: ImageView): Int {
        val bitmap = (view.drawable as BitmapDrawable).bitmap
        return bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
    }

    @Test
    fun gridShowsTheVisibleStickersAndShareStoresThePackOnceThenSendsItToWhatsApp() {
        val visible = listOf(saved(Color.RED), saved(Color.GREEN), saved(Color.BLUE))
        saved(Color.YELLOW, hidden = true)
        val activity = launch()

        val grid = activity.findViewById<RecyclerView>(R.id.recyclerStickerList)
        // Four stickers were saved, but the hidden one is left out of the grid.
        assertEquals(3, grid.adapter!!.itemCount)
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        val images = (0..2).map { grid.layoutManager!!.findViewByPosition(it)!!.findViewById<ImageView>(R.id.imgSticker) }
        // Waits until each of the three cells shows a decoded bitmap.
        idleUntil { images.all { it.drawable is BitmapDrawable } }
        assertEquals(listOf(Color.RED, Color.GREEN, Color.BLUE), images.map { centreColour(it) })

        val sent = activity.share()!!
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", sent.action)
        assertEquals(setId, sent.getStringExtra("sticker_pack_id"))
        assertEquals(authority, sent.getStringExtra("sticker_pack_authority"))
        // The pack name sent is "StickerPack".
        assertEquals("StickerPack", sent.getStringExtra("sticker_pack_name"))

        // Three stay visible, so the hidden one is dropped; the tray is the first sticker.
        val pack = storedPacks().single()
        assertEquals("StickerPack", pack.name)
        // The tray image is the first visible sticker's file.
        assertEquals(visible[0].imageFileName, pack.trayImageFile)
        val stored = storedFiles()
        // Only the three visible stickers are stored, in the order they were saved.
        assertEquals(visible.map { it.imageFileName }, stored.map { it.imageFileName })
        assertTrue(stored.all { it.stickerPackIdentifier == setId })

        // A second tap shares the same pack again without storing it again.
        assertEquals(setId, activity.share()!!.getStringExtra("sticker_pack_id"))
        assertEquals(3, storedFiles().size)
        assertEquals(1, storedPacks().size)
    }

    @Test
    fun withFewerThanThreeVisibleEveryStickerIsSharedAndTheProviderServesThePack() {
        // One saved sticker, topped up with two hidden copies as the editor's badge does.
        val stickers = listOf(saved(Color.RED), saved(Color.RED, hidden = true), saved(Color.RED, hidden = true))
        val activity = launch()
        // The grid shows only the one visible sticker.
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.recyclerStickerList).adapter!!.itemCount)
        activity.share()!!
        val files = stickers.map { it.imageFileName }
        // With fewer than three visible, all three stickers are stored, hidden ones included.
        assertEquals(files, storedFiles().map { it.imageFileName })

        // The queries WhatsApp makes for the pack it was sent (off the main thread, as over binder).
        val resolver = app.contentResolver
        // The metadata for one set returns exactly one row, and its icon is the first file.
        val metadata = onIo {
            resolver.query(Uri.parse("content://$authority/metadata/$setId"), null, null, null, null)!!.use {
                assertEquals(1, it.count)
                it.moveToFirst()
                listOf("sticker_pack_identifier", "sticker_pack_name", "sticker_pack_icon").map { c -> it.getString(it.getColumnIndexOrThrow(c)) }
            }
        }
        assertEquals(listOf(setId, "StickerPack", files[0]), metadata)
        val all = onIo {
            resolver.query(Uri.parse("content://$authority/metadata"), null, null, null, null)!!.use {
                // generateSequence stops at the first null, which comes when moveToNext returns
                // false.
                generateSequence { if (it.moveToNext()) it.getString(it.getColumnIndexOrThrow("sticker_pack_identifier")) else null }.toList()
            }
        }
        assertTrue(setId in all)
        val listed = onIo {
            resolver.query(Uri.parse("content://$authority/stickers/$setId"), null, null, null, null)!!.use {
                generateSequence { if (it.moveToNext()) it.getString(it.getColumnIndexOrThrow("sticker_file_name")) else null }.toList()
            }
        }
        // The stickers query lists the same three files, in the same order.
        assertEquals(files, listed)
        for (s in stickers) {
            val served = onIo { resolver.openInputStream(Uri.parse("content://$authority/stickers_asset/$setId/${s.imageFileName}"))!!.use { it.readBytes() } }
            // The bytes served for each asset must equal the file written by saved().
            assertArrayEquals(bytes(s), served)
        }
    }

    @Test
    fun whatsAppsOkClearsTheSetAndOpensTheListWithThePrompt() {
        repeat(3) { saved(Color.BLUE) }
        val activity = launch()
        val sent = activity.share()!!
        assertEquals(3, storedFiles().size)

        // RESULT_OK on the sent intent stands for WhatsApp accepting the pack.
        shadowOf(activity).receiveResult(sent, Activity.RESULT_OK, null)
        var list: Intent? = null
        // The list is started after asynchronous work, so the test waits for it.
        idleUntil { shadowOf(activity).nextStartedActivity?.also { list = it } != null }
        assertEquals(StickerListActivity::class.java.name, list!!.component!!.className)
        assertTrue(list!!.getBooleanExtra("SHOW_WHATSAPP_POPUP", false))
        // After OK, the stored stickers and pack are gone, the set id is renewed and ImageStore is
        // empty.
        assertTrue(storedFiles().isEmpty())
        assertTrue(storedPacks().isEmpty())
        assertNotEquals(setId, Prefs.prefs.getString("sticker_set_id", null))
        assertTrue(ImageStore.stickers.isEmpty())
    }

    @Test
    fun withoutWhatsAppAMessageSaysSoNoInterstitialAfterNoFillAndBackCloses() {
        repeat(3) { saved(Color.BLUE) }
        // Nothing handles com.whatsapp here, so the app counts as not installed.
        shadowOf(app).checkActivities(true)
        val activity = launch()
        // Idling lets the interstitial's load fail; its listener must then be a ShareAdListener
        // and "No fill" must be logged under the tag "Sticker".
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.interstitialAd.adListener is ShareAdListener)
        assertTrue(ShadowLog.getLogsForTag("Sticker").any { it.msg == "No fill" })

        // With WhatsApp absent, share() sees only the toast and returns null.
        assertNull(activity.share())
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(!activity.isFinishing)

        // Back still finishes the screen after the failed share.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
