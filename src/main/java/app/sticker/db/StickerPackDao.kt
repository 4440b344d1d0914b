/*
 * Suspending access to sticker packs: insert, delete by identifier, list.
 */
package app.sticker.db

import app.sticker.data.StickerPack

interface StickerPackDao {
    suspend fun insert(pack: StickerPack)

    suspend fun delete(identifier: String)

    suspend fun getStickerPacks(): List<StickerPack>
}
