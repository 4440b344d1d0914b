/*
 * Builds sticker pack lists from two sources: the local database through DatabaseHolder's DAOs,
 * and the Firestore collection "StickerCategory" ordered by sequence_id. The database path reads
 * every pack and then fills each pack's stickers in its own IO coroutine. The Firestore path
 * converts each document to FireStickers and then to a StickerPack with mostly empty fields. It
 * then orders the packs with IdentifierComparator built from the caller's identifier.
 */
package app.sticker.content

import android.util.Log
import app.sticker.pager.await
import app.sticker.data.FireStickers
import app.sticker.data.Sticker
import app.sticker.data.StickerPack
import app.sticker.db.DatabaseHolder
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

public object ContentFileParser {
    /**
     * Shared tag for every Log.d call in this object.
     */
    private const val TAG = "a";

    // Loads all packs from the database, then fills in each pack's stickers in parallel.
    suspend fun getStickerPackFromDB(): List<StickerPack> {
        val db = DatabaseHolder.database
        val stickerPacks = db.stickerPackDao().getStickerPacks().toMutableList()
        // map keeps pack order and awaitAll returns results in that order, so the output matches
        // getStickerPacks(); an empty pack list starts no coroutines and returns empty.
        return stickerPacks.map {
            // GlobalScope coroutines are not tied to the caller's scope, so cancelling the caller
            // does not stop the sticker queries.
            GlobalScope.async(Dispatchers.IO) {
                val stickerList = DatabaseHolder.database.stickerDao().getStickers(it.identifier)
                // Mutates the pack in place; the same instance is returned, so the database list
                // and the result share objects.
                it.stickers = stickerList.toMutableList()
                Log.d(TAG, "Sticker For $it : " + it.stickers)
                it
            }
        }.awaitAll().toMutableList().also {
            Log.d(TAG, " Stickers ${it}")

        }
    }


    suspend fun getStickersFromFirestore(identifier: String): List<StickerPack> {
        try {
            val result =
                FirebaseFirestore.getInstance().collection("StickerCategory")
                    .orderBy("sequence_id").get()
                    .await()
            for (it in result.documents) {
                // data!! throws when a document has no data; the catch below then turns the whole
                // call into an empty list.
                Log.d(TAG, "Keys " + it.data!!.keys)
                Log.d(TAG, "Values " + it.data!!.values)
            }
            Log.d(TAG, "Result count ${result.documents.size}")
            Log.d(TAG,"Result ${result.documents}")
            val fireStickerList =
                result.toObjects(FireStickers::class.java).toMutableList()

            Log.d(TAG,"Stickers ${fireStickerList}")

            // actorName becomes both identifier and name. The !! on actorName, coverPageUrl and
            // storageFolderName mean one document missing any of these makes the method return an
            // empty list.
            return fireStickerList.map {
                    StickerPack(
                        identifier = it.actorName!!,
                        name = it.actorName,
                        publisherEmail = "",
                        publisherWebsite = it.coverPageUrl,
                        privacyPolicyWebsite = "",
                        licenseAgreementWebsite = "",
                        imageDataVersion = "",
                        avoidCache = "",
                        publisher = "",
                        animatedStickerPack = false,
                        trayImageFile = "",
                        stickers = ArrayList<Sticker>(),
                        iosAppStoreLink = 0,
                        androidPlayStoreLink = "",
                        isWhitelisted = false,
                        coverPageUrl = it.coverPageUrl!!,
                        groups = 1,
                        storageFolderName = it.storageFolderName!!,
                        languages = it.languages
                    )
                }.toMutableList().also {
                System.out.print("Languages $identifier")
                // With zero or one pack there is nothing to order; sortWith is stable, so packs
                // the comparator ties keep their sequence_id order.
                if(it.size>1)
                    it.sortWith(IdentifierComparator(identifier))
                for (pack in it){
                    println("Name ${pack.name} : Languages ${pack.languages}")
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Callers cannot tell a failed query from an empty collection: both yield an empty
            // list.
            return ArrayList()
        }
    }

    // The catalogue call above names its arguments, which StickerPack's Java constructor can't
    // take: this maps them onto its 19 arguments. The cover page is the storageName (the list loads
    // CategoryImages/<storageName>), the storage folder the folderName (the editor lists
    // AllStickersStorage/<folderName>), and groups the handleType (1, a pack kept in storage).
    private fun StickerPack(
        identifier: String, name: String?, publisherEmail: String, publisherWebsite: String?,
        privacyPolicyWebsite: String, licenseAgreementWebsite: String, imageDataVersion: String,
        avoidCache: String, publisher: String, animatedStickerPack: Boolean, trayImageFile: String,
        stickers: ArrayList<Sticker>, iosAppStoreLink: Int, androidPlayStoreLink: String,
        isWhitelisted: Boolean, coverPageUrl: String, groups: Int, storageFolderName: String,
        languages: List<String>?
    ) = app.sticker.data.StickerPack(
        identifier, name, publisher, trayImageFile, publisherEmail, publisherWebsite,
        privacyPolicyWebsite, licenseAgreementWebsite, imageDataVersion, false, "", stickers, 0L,
        androidPlayStoreLink, isWhitelisted, coverPageUrl, storageFolderName, groups, languages
    )
}
