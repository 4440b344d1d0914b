/*
 * Covers the launcher hand-off, the pack list built from the StickerCategory collection, the
 * drawer's menu actions, back handling and the post-share prompt. catalogue() writes three packs
 * out of sequence order, with cover images for two of them. launch() starts the list with or
 * without an intent. item() lays the RecyclerView out at a fixed size first, so positions have
 * views to find. Tests that need no catalogue still create an empty FirebaseFolder, so reads go to
 * a fresh, empty directory.
 */
package com.elvenia.stickermaker.activity

import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import app.sticker.data.StickerPack
import app.sticker.list.StickerPackAdapter
import c.a.a.loader.ImageStore
import c.a.a.loader.Prefs
import com.elvenia.stickermaker.FirebaseFolder
import com.elvenia.stickermaker.MainActivity
import com.elvenia.stickermaker.idleUntil
import com.elvenia.stickermaker.malayalam.R
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import android.app.AlertDialog
import android.content.IntentFilter
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StickerListActivityTest {

    /**
     * Entries are listed with sequence_id 2, 1, 3, and none.png is never written, so the third
     * pack has no cover.
     */
    private fun catalogue(): FirebaseFolder = FirebaseFolder().apply {
        collection("StickerCategory", """[
            {"actor_name": "Second", "cover_page_url": "b.png", "storage_folder_name": "b", "languages": ["Tamil"], "sequence_id": 2},
            {"actor_name": "First", "cover_page_url": "a.png", "storage_folder_name": "a", "languages": ["Tamil"], "sequence_id": 1},
            {"actor_name": "Missing", "cover_page_url": "none.png", "storage_folder_name": "c", "languages": ["Tamil"], "sequence_id": 3}]""")
        image("CategoryImages/a.png", Color.RED)
        image("CategoryImages/b.png", Color.BLUE)
    }

    private fun launch(intent: Intent? = null): StickerListActivity {
        val controller = if (intent == null) Robolectric.buildActivity(StickerListActivity::class.java)
        else Robolectric.buildActivity(StickerListActivity::class.java, intent)
        // setup() runs the activity through create, start, resume and visible, so views and menus
        // exist.
        return controller.setup().get()
    }

    private fun StickerListActivity.list() = findViewById<RecyclerView>(R.id.recyclerStickerList)

    private fun StickerListActivity.item(position: Int): View? {
        // findViewByPosition only finds items bound in a layout pass, so each call measures and
        // lays out the list at 1080 x 1920 first.
        list().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list().layout(0, 0, 1080, 1920)
        return list().layoutManager!!.findViewByPosition(position)
    }

    @Test
    fun launchOpensTheListAndFinishes() {
        // MainActivity must start the list and finish itself at once.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(main.isFinishing)
        assertEquals(StickerListActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun packsInCatalogueOrderOpenTheEditorOnceTheirCoverLoaded() {
        catalogue()
        val activity = launch()
        // The count reaches 3 once the catalogue has been read off the main thread.
        idleUntil { (activity.list().adapter?.itemCount ?: 0) == 3 }
        val titles = (0..2).map { activity.item(it)!!.findViewById<TextView>(R.id.tvTitle).text.toString() }
        // Titles come in sequence_id order (1, 2, 3), not in the order the file lists them.
        assertEquals(listOf("First", "Second", "Missing"), titles)

        val missing = activity.item(2)!!
        // The hidden spinner marks the first cover as loaded; by then the pack whose cover is
        // missing must have no click listener.
        idleUntil { !activity.item(0)!!.findViewById<View>(R.id.progressBar).isShown }
        assertFalse(missing.hasOnClickListeners())

        activity.item(0)!!.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(StickerEditActivity::class.java.name, started.component!!.className)
        // The pack handed to the editor carries the actor name "First" as its identifier.
        assertEquals("First", started.getParcelableExtra<StickerPack>("STICKER_PACK")!!.identifier)

        // the loaded item's holder, bound again to the pack without a cover, no longer opens the first
        val holder = activity.list().getChildViewHolder(activity.item(0)!!) as StickerPackAdapter.StickerPackHolder
        (activity.list().adapter as StickerPackAdapter).bindViewHolder(holder, 2)
        assertFalse(holder.itemView.hasOnClickListeners())
    }

    @Test
    fun failingCatalogueGivesAnEmptyListAndNoFillHidesTheAdCard() {
        // The folder has no firestore file, so the catalogue read fails. The list must still get
        // an adapter, with no items.
        FirebaseFolder()
        val activity = launch()
        idleUntil { activity.list().adapter != null }
        assertEquals(0, activity.list().adapter!!.itemCount)
        // When the ad gets no fill, the ad card is hidden.
        idleUntil { activity.findViewById<View>(R.id.adLayoutContainer).visibility == View.GONE }
    }

    @Test
    fun drawerItems() {
        FirebaseFolder()
        val activity = launch()
        // chosen through the navigation view's menu, as a tap does
        val menu = activity.findViewById<NavigationView>(R.id.navigationView).menu
        val shadow = shadowOf(activity)

        menu.performIdentifierAction(R.id.menuShareApp, 0)
        // Share starts a chooser. The send intent inside it must carry a text ending in this
        // package's id.
        val share = shadow.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=" + activity.packageName))

        menu.performIdentifierAction(R.id.menuContactUs, 0)
        val mail = shadow.nextStartedActivity
        // Contact starts a chooser wrapping an ACTION_SENDTO intent.
        assertEquals(Intent.ACTION_CHOOSER, mail.action)
        assertEquals(Intent.ACTION_SENDTO, mail.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)

        // Rate: the market link, or the web page when nothing handles market links.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // Only http is handled at first, so rating must fall back to the web page.
        handle("http")
        menu.performIdentifierAction(R.id.menuRateTheApp, 0)
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=" + activity.packageName), shadow.nextStartedActivity.data)
        // Once market links are handled too, rating must use the market link.
        handle("market")
        menu.performIdentifierAction(R.id.menuRateTheApp, 0)
        assertEquals(Uri.parse("market://details?id=" + activity.packageName), shadow.nextStartedActivity.data)

        menu.performIdentifierAction(R.id.menuClose, 0)
        // Close finishes the activity.
        assertTrue(activity.isFinishing)
    }

    private fun handle(scheme: String) {
        // Registers an activity that views the given scheme. Implicit starts need CATEGORY_DEFAULT
        // in the filter to match.
        val component = ComponentName("viewer", scheme)
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packages.addActivityIfNotPresent(component)
        packages.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
            addDataScheme(scheme)
            addCategory(Intent.CATEGORY_DEFAULT)
        })
    }

    @Test
    fun backClosesTheDrawerFirstThenRenewsTheSetAndLeaves() {
        FirebaseFolder()
        val activity = launch()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
        // Opened without animation, so the drawer starts fully open.
        drawer.openDrawer(GravityCompat.START, false)
        val setId = Prefs.prefs.getString("sticker_set_id", null)
        // One sticker in the store, so the test can see it cleared later.
        ImageStore.stickers.add(app.sticker.data.Sticker())

        activity.onBackPressed()
        // Twenty steps of 50 ms, with computeScroll driving the slide, since nothing draws the
        // drawer here.
        repeat(20) { // the drawer slides shut frame by frame
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            drawer.computeScroll()
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertFalse(activity.isFinishing)
        // While the drawer was open, back only closed it and kept the set id.
        assertEquals(setId, Prefs.prefs.getString("sticker_set_id", null))

        // The second back must finish the activity, replace the set id and empty the sticker
        // store.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertNotEquals(setId, Prefs.prefs.getString("sticker_set_id", null))
        assertTrue(ImageStore.stickers.isEmpty())
    }

    @Test
    fun whatsAppPromptOnlyWithTheExtraAndYesOpensWhatsApp() {
        FirebaseFolder()
        launch()
        // Without the SHOW_WHATSAPP_POPUP extra, no prompt dialog is shown.
        assertTrue(ShadowDialog.getShownDialogs().none { it is AlertDialog && shadowOf(it).title == "Open WhatsApp?" })

        val whatsApp = ComponentName("com.whatsapp", "com.whatsapp.Main")
        // A launcher activity in com.whatsapp makes the app look installed to the package manager.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addActivityIfNotPresent(whatsApp)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addIntentFilterForActivity(whatsApp,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val activity = launch(Intent(RuntimeEnvironment.getApplication(), StickerListActivity::class.java).putExtra("SHOW_WHATSAPP_POPUP", true))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Open WhatsApp?", shadowOf(dialog).title)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        // Accepts either way of aiming the start at the package: a component or setPackage.
        assertEquals("com.whatsapp", started.component?.packageName ?: started.`package`)
    }
}
