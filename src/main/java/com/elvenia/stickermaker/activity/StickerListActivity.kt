/*
 * Shows the grid of sticker packs and hosts the navigation drawer around it. onCreate sets up the
 * toolbar, the drawer toggle and a native ad request. Then, inside a runOnIO block, it signs in
 * anonymously to Firebase if no user exists and calls getStickerPackList. That method fetches
 * packs for the app's language from Firestore and hands them to a runOnUI block that fills a
 * three-column RecyclerView, where tapping a pack opens StickerEditActivity. Drawer items either
 * close the screen or launch share, store and email intents, and leaving with back resets the
 * sticker set id and clears ImageStore.
 */
package com.elvenia.stickermaker.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager

import app.sticker.content.ContentFileParser
import app.sticker.data.StickerPack
import app.sticker.edit.BaseActivity
import app.sticker.edit.OpenWhatsAppAction
import app.sticker.edit.StickerListAdListener
import app.sticker.edit.StickerListAdLoader
import app.sticker.list.StickerPackAdapter
import app.sticker.pager.await
import c.a.a.loader.GridSpacingDecoration
import c.a.a.loader.ImageStore
import c.a.a.loader.Prefs

import com.elvenia.stickermaker.malayalam.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.material.navigation.NavigationView
import com.google.firebase.auth.FirebaseAuth

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList
import java.util.UUID

class StickerListActivity : BaseActivity(),
    NavigationView.OnNavigationItemSelectedListener,
    DrawerLayout.DrawerListener {

    /**
     * Starts empty, which is what makes onCreate trigger the load; getStickerPackList replaces the
     * whole list.
     */
    private var stickerPacks: List<StickerPack> = ArrayList()
    private val firstRun = true
    /**
     * Looked up again on every access instead of being cached, so it can only be read after
     * setContentView has run.
     */
    private val drawerLayout: DrawerLayout get() = findViewById(R.id.drawerLayout)
    private val recyclerStickerList: RecyclerView get() = findViewById(R.id.recyclerStickerList)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_sticker_list)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        title = resources.getString(R.string.app_name)


        // Ties the drawer to the toolbar so the toolbar's navigation button opens and closes the
        // drawer.
        val toggle = ActionBarDrawerToggle(
            this,
            drawerLayout, toolbar,
            R.string.nav_drawer_open,
            R.string.nav_drawer_close
        )

        toggle.isDrawerIndicatorEnabled = true
        toggle.setHomeAsUpIndicator(R.drawable.ic_menu)
        drawerLayout.addDrawerListener(this)
        // Runs after the drawer is wired so the indicator matches the drawer's current open or
        // closed state.
        toggle.syncState()


        findViewById<NavigationView>(R.id.navigationView).setNavigationItemSelectedListener(this)

        // The unit id comes from resources. StickerListAdLoader receives the loaded native ad and
        // StickerListAdListener receives load events, and both get this activity.
        val adLoader = AdLoader.Builder(this, getString(R.string.prod_native_ad_id))
            .forUnifiedNativeAd(StickerListAdLoader(this))
            .withAdListener(StickerListAdListener(this))
            .build()
        adLoader.loadAd(AdRequest.Builder().build())


        if (stickerPacks.isEmpty()) {
            showProgress()
            // The sign-in is awaited before the fetch, so the Firestore query always runs with a
            // user session.
            runOnIO {
                // Only sign in when no user session exists yet
                if (FirebaseAuth.getInstance().currentUser == null) {
                    FirebaseAuth.getInstance().signInAnonymously().await()
                }
                getStickerPackList()
            }
        }
        // The popup shows only when the launching intent carries this flag set to true. A missing
        // extra reads as false through the default value.
        if (intent.hasExtra("SHOW_WHATSAPP_POPUP") and intent.getBooleanExtra(
                "SHOW_WHATSAPP_POPUP",
                false
            )
        ) {
            showConfirmDialog(
                "Would you like to open WhatsApp?",
                "Open WhatsApp?",
                OpenWhatsAppAction(this),
                null
            )
        }
    }

    /**
     * Suspends on the Firestore read, so it must be called from a coroutine such as the runOnIO
     * block. The view work goes through runOnUI because Android views may only be touched on the
     * main thread.
     */
    suspend fun getStickerPackList() {
        Log.d(TAG, "getStickerPackList() called")
        val data = ContentFileParser.getStickersFromFirestore(getString(R.string.language))
        stickerPacks = data
        runOnUI {
            dismissProgress()
            recyclerStickerList.layoutManager = GridLayoutManager(this@StickerListActivity, 3)
            Log.d(TAG, " Sticker list ${stickerPacks}")
            // The click callback ignores the tapped view and opens the editor with the chosen
            // pack.
            val adapter = StickerPackAdapter(stickerPacks) { view, stickerPack ->
                startActivity(
                    StickerEditActivity.createIntent(
                        this@StickerListActivity,
                        stickerPack
                    )
                )
            }

            recyclerStickerList.addItemDecoration(GridSpacingDecoration(resources.getDimension(R.dimen.grid_space).toInt()))
            recyclerStickerList.adapter = adapter
        }
    }

    /**
     * An unchecked cast that throws ClassCastException for any view that is not a TextView.
     */
    fun asTextView(view: View): TextView = view as TextView

    /**
     * These four DrawerListener callbacks are required by the interface but take no action.
     */
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

    }

    override fun onDrawerOpened(drawerView: View) {
    }

    override fun onDrawerClosed(drawerView: View) {
    }

    override fun onDrawerStateChanged(newState: Int) {

    }

    /**
     * The close item finishes the activity and returns early. Share, rate and contact fall through
     * to close the drawer and return true. Unknown ids return false, so the item is not shown as
     * selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        item.also {
            when (it.itemId) {
                R.id.menuClose -> {
                    drawerLayout.closeDrawer(GravityCompat.START)
                    finish()
                    return true
                }
                R.id.menuShareApp -> {
                    val i = Intent()
                    i.action = Intent.ACTION_SEND
                    i.putExtra(
                        Intent.EXTRA_TEXT,
                        "Hey, Download This Best ${getString(R.string.app_name)} Now at: https://play.google.com/store/apps/details?id=${packageName}"
                    )
                    i.type = "text/plain"
                    startActivity(Intent.createChooser(i, null))
                }
                R.id.menuRateTheApp -> {
                    // startActivity throws ActivityNotFoundException when no app handles the
                    // market scheme, and the catch falls back to opening the web listing instead.
                    try {
                        val uri = Uri.parse("market://details?id=$packageName")
                        val goToMarket = Intent(Intent.ACTION_VIEW, uri)

                        startActivity(goToMarket)
                    } catch (e: Exception) {
                        val i = Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                        startActivity(Intent(Intent.ACTION_VIEW, i))
                    }
                }
                R.id.menuContactUs -> {
                    val emailIntent = Intent(Intent.ACTION_SENDTO)
                    emailIntent.data = Uri.parse("mailto:")
                    // EXTRA_EMAIL expects a String array, not a single string.
                    val emails = arrayOf<String?>("support@example.com")
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, emails)
                    emailIntent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        "${getString(R.string.app_name)} - Android Support"
                    )
                    startActivity(Intent.createChooser(emailIntent, "Select Email"))
                }
                else -> return false
            }
        }
        drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * The first back press only closes an open drawer. Back exits the screen only when the drawer
     * is already closed.
     */
    override fun onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START)
        else {
            // Clears the id, then stores a fresh random UUID, so the next visit starts with a new
            // sticker set id and an empty ImageStore.
            Prefs.setStickerSetId(null)
            Prefs.setStickerSetId(UUID.randomUUID().toString())
            ImageStore.clear()

            super.onBackPressed()
        }

    }

    companion object {
        private val TAG = StickerListActivity::class.java.simpleName

    }


}
