/*
 * Shows the current set's visible stickers in a three-column grid and, when the share button is
 * pressed, saves them as one sticker pack in the Room database before passing the pack to
 * shareToWhatsApp. The pack id comes from the "sticker_set_id" preference. The first press writes
 * the pack and its stickers on the IO thread and then sets isShareReady, so later presses share
 * straight away. onCreate also loads an interstitial ad with ShareAdListener attached.
 * loadStickerSet deletes the stored pack, stores a fresh UUID as the set id, clears
 * ImageStore.stickers and restarts StickerListActivity in a new task.
 */
package com.elvenia.stickermaker.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.withTransaction
import app.sticker.data.Sticker
import app.sticker.data.StickerPack
import app.sticker.db.DatabaseHolder
import app.sticker.edit.EditBaseActivity
import app.sticker.edit.ShareAdListener
import app.sticker.list.StickerShareAdapter
import c.a.a.loader.GridSpacingDecoration
import c.a.a.loader.ImageStore
import c.a.a.loader.Prefs
import com.elvenia.stickermaker.malayalam.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import java.util.UUID

class StickerShareActivity: EditBaseActivity() {

    lateinit var interstitialAd: InterstitialAd

    /**
     * Read from preferences in onCreate and may be null; it must be set before the share button is
     * used, because every use below asserts it is non-null.
     */
    var stickerSetId : String? = ""
    val packName = "StickerPack"
    /**
     * Becomes true after the first insert and stays true for the life of the activity, so later
     * presses share the same pack without writing to the database again.
     */
    var isShareReady = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sticker_share)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        title = resources.getString(R.string.title_share_stickers)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        stickerSetId = Prefs.prefs.getString("sticker_set_id", null)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        var stickers = ImageStore.stickers
        // The grid lists only stickers that are not marked hidden.
        val shareAdapter = StickerShareAdapter(stickers.filter { !it.isHidden }.toList())
        findViewById<RecyclerView>(R.id.recyclerStickerList).apply {
            layoutManager = GridLayoutManager(this@StickerShareActivity, 3)
            findViewById<RecyclerView>(R.id.recyclerStickerList).addItemDecoration(GridSpacingDecoration(resources.getDimension(R.dimen.grid_space).toInt()))
            adapter = shareAdapter
        }

        findViewById<Button>(R.id.btnShareToWhatsApp).setOnClickListener {
            try {
                showProgress()
                if(isShareReady){
                    dismissProgress()
                    shareToWhatsApp(stickerSetId!!, packName)
                }else {
                    runOnIO {
                        // Hidden stickers are dropped only when at least three visible stickers
                        // remain. For example, 5 stickers with 2 hidden leaves 3 visible, so only
                        // those 3 are shared. With 4 hidden and 1 visible, all 5 are kept.
                        if(stickers.filter { !it.isHidden }.size >= 3){
                            // Share only the visible stickers
                            stickers = ArrayList(stickers.filter { !it.isHidden })
                        }

                        val filteredStickers = mutableListOf<Sticker>()
                        // Each sticker object is changed in place: its id is cleared, its current
                        // pack identifier is copied to oldStickerPackIdentifier, and it is then
                        // pointed at the current set id.
                        for (s in stickers){
                            val sticker = s
                            sticker.id = null
                            sticker.oldStickerPackIdentifier = "${sticker.stickerPackIdentifier}"
                            sticker.stickerPackIdentifier = stickerSetId!!
                            filteredStickers.add(sticker)
                        }

                        // filteredStickers[0] supplies the tray image, so the list must be
                        // non-empty when the pack is built.
                        val pack = StickerPack(
                            stickerSetId!!,
                                packName,
                                packName,
                                filteredStickers[0].imageFileName,
                                "",
                                "",
                                "",
                                "",
                                "1",
                                false,
                                "",
                                filteredStickers,
                                filteredStickers.size.toLong(),
                                "",
                                false, "", "", 0, emptyList())
                        // The pack row is inserted first, then its stickers, each through its own
                        // DAO call.
                        with(DatabaseHolder.database) {
                            stickerPackDao().insert(pack)
                            stickerDao().insert(filteredStickers)
                        }


                        // Once the inserts finish, the progress dialog is dismissed, the flag is
                        // set and sharing starts, all back on the UI thread.
                        runOnUI {
                            dismissProgress()
                            isShareReady = true
                            shareToWhatsApp(stickerSetId!!, packName)
                        }
                    }
                }
            } catch (e: Exception) {
                throw e
            }
        }


        interstitialAd = InterstitialAd(this)

        interstitialAd.adUnitId = getString(R.string.prod_inter_ad_id)
        val adRequest = AdRequest.Builder().build()
        interstitialAd.loadAd(adRequest)

        interstitialAd.adListener = ShareAdListener(this);
    }

    /**
     * Deletes the pack and its stickers together in one transaction on the IO thread; this step is
     * skipped when no set id is stored.
     */
    override fun loadStickerSet() {
        showProgress()
        runOnIO {
            stickerSetId?.let {
                with(DatabaseHolder.database){
                    withTransaction{
                        stickerPackDao().delete(it)
                        stickerDao().deleteByPackIdentifier(it)
                    }
                }
            }
            Prefs.prefs.edit().remove("sticker_set_id").apply()
            // A fresh random id means the next share builds a new pack instead of reusing the one
            // just deleted.
            val uuid = UUID.randomUUID()
            Prefs.prefs.edit().putString("sticker_set_id", uuid.toString()).apply()
            ImageStore.stickers.clear()
            runOnUI {
                dismissProgress()
                val intent = Intent(this@StickerShareActivity, StickerListActivity::class.java)
                // Clearing the task leaves StickerListActivity as the only activity, and
                // SHOW_WHATSAPP_POPUP is passed to it as true.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.putExtra("SHOW_WHATSAPP_POPUP", true)
                startActivity(intent)
            }
        }
    }

    /**
     * Back simply finishes this activity.
     */
    override fun onBackPressed() {
        finish()
    }
}
