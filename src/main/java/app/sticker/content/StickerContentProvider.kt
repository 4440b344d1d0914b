package app.sticker.content

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import app.sticker.data.StickerPack
import kotlinx.coroutines.runBlocking
import java.io.File

/**
 * Serves the stored sticker packs to WhatsApp: content://AUTHORITY/metadata, /metadata/<id>,
 * /stickers/<id> and /stickers_asset/<id>/<file> (from cacheDir/sticker_packs/<id>/<file>).
 */
class StickerContentProvider : ContentProvider() {

    override fun onCreate(): Boolean = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        // runBlocking holds the calling thread until the database read ends, and the whole pack
        // list is loaded even when the URI names a single pack.
        val packs = runBlocking { ContentFileParser.getStickerPackFromDB() }
        return when (MATCHER.match(uri)) {
            METADATA -> packCursor(packs)
            // An identifier that matches no pack gives an empty cursor, not an error.
            METADATA_ONE -> packCursor(packs.filter { it.identifier == uri.lastPathSegment })
            STICKERS -> {
                val cursor = MatrixCursor(arrayOf("sticker_file_name", "sticker_emoji"))
                // An unknown pack gives no rows. Emojis are joined with commas, so ["😀", "🎉"]
                // becomes "😀,🎉", and a null emoji list becomes "".
                for (sticker in packs.firstOrNull { it.identifier == uri.lastPathSegment }?.stickers ?: emptyList()) {
                    cursor.addRow(arrayOf<Any?>(sticker.imageFileName, sticker.emojis?.joinToString(",") ?: ""))
                }
                cursor
            }
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }
    }

    private fun packCursor(packs: List<StickerPack>): Cursor {
        val cursor = MatrixCursor(arrayOf("sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher",
            "sticker_pack_icon", "android_play_store_link", "ios_app_download_link", "sticker_pack_publisher_email",
            "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
            "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers",
            "animated_sticker_pack"))
        for (p in packs) {
            // Values follow the column order above. avoidCache is written as 1 or 0, and
            // animated_sticker_pack is always 0.
            cursor.addRow(arrayOf<Any?>(p.identifier, p.name, p.publisher, p.trayImageFile, p.androidPlayStoreLink,
                p.iosAppStoreLink, p.publisherEmail, p.publisherWebsite, p.privacyPolicyWebsite,
                p.licenseAgreementWebsite, p.imageDataVersion, if (p.avoidCache) 1 else 0, 0))
        }
        return cursor
    }

    override fun openAssetFile(uri: Uri, mode: String): AssetFileDescriptor? {
        // Unmatched URIs return null here instead of throwing as query does.
        if (MATCHER.match(uri) != STICKERS_ASSET) return null
        val segments = uri.pathSegments
        // pathSegments[0] is "stickers_asset", [1] the pack id and [2] the file name, so
        // stickers_asset/p1/1.webp opens cacheDir/sticker_packs/p1/1.webp. A missing file makes
        // open throw FileNotFoundException.
        val file = File(context!!.cacheDir, "sticker_packs/" + segments[1] + "/" + segments[2])
        val pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        // Offset 0 with UNKNOWN_LENGTH exposes the whole file.
        return AssetFileDescriptor(pfd, 0, AssetFileDescriptor.UNKNOWN_LENGTH)
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? = openAssetFile(uri, mode)?.parcelFileDescriptor

    override fun getType(uri: Uri): String? = when (MATCHER.match(uri)) {
        METADATA -> "vnd.android.cursor.dir/vnd.$AUTHORITY.metadata"
        METADATA_ONE -> "vnd.android.cursor.item/vnd.$AUTHORITY.metadata"
        STICKERS -> "vnd.android.cursor.dir/vnd.$AUTHORITY.stickers"
        // The type comes from the file name alone: a name ending in ".png" gives image/png, and
        // any other name gives image/webp.
        STICKERS_ASSET -> if (uri.lastPathSegment!!.endsWith(".png")) "image/png" else "image/webp"
        else -> null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw UnsupportedOperationException()

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = throw UnsupportedOperationException()

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = throw UnsupportedOperationException()

    companion object {
        const val AUTHORITY = "com.elvenia.stickermaker.malayalam.stickercontentprovider"
        private const val METADATA = 1
        private const val METADATA_ONE = 2
        private const val STICKERS = 3
        private const val STICKERS_ASSET = 4
        // Each "*" matches exactly one path segment, so stickers_asset needs both a pack id and a
        // file name.
        private val MATCHER = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(AUTHORITY, "metadata", METADATA)
            addURI(AUTHORITY, "metadata/*", METADATA_ONE)
            addURI(AUTHORITY, "stickers/*", STICKERS)
            addURI(AUTHORITY, "stickers_asset/*/*", STICKERS_ASSET)
        }
    }
}
