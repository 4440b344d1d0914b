/*
 * Suspending access to stickers, found and deleted by their pack's identifier.
 */
package app.sticker.db

import app.sticker.data.Sticker

interface StickerDao {
    suspend fun insert(stickers: List<Sticker>)

    suspend fun deleteByPackIdentifier(identifier: String)

    suspend fun getStickers(identifier: String): List<Sticker>
}
