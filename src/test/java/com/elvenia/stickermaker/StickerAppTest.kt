/*
 * Checks the app's start-up work, a round trip of packs and stickers through both DAOs, and a
 * Parcel round trip of a pack with its stickers. All of these run on the Robolectric application
 * and its Room database.
 */
package com.elvenia.stickermaker

import android.os.Parcel
import app.sticker.data.Sticker
import app.sticker.data.StickerPack
import app.sticker.db.DatabaseHolder
import c.a.a.loader.ImageStore
import c.a.a.loader.Prefs
import com.elvenia.stickermaker.db.AppDatabase_Impl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StickerAppTest {

    /**
     * Only the id, the name and the languages vary between test packs.
     */
    private fun pack(id: String, name: String, languages: List<String>) = StickerPack(
        id, name, "publisher", "tray.webp", "", "", "", "", "1", false, "",
        ArrayList(), 0L, "", false, "cover.png", "folder", 1, languages
    )

    private fun sticker(file: String, packId: String, emojis: List<String>) =
        Sticker(file, emojis, packId, "old", 0L, false, false, null, "", "", 0, false, 1)

    @Test
    fun startIssuesNewSetIdEmptiesImageStoreAndBuildsDatabase() {
        val app = RuntimeEnvironment.getApplication() as StickerApp
        // Robolectric has already created StickerApp, so a set id should exist before onCreate is
        // called again here.
        val first = Prefs.prefs.getString("sticker_set_id", null)
        assertNotNull(first)
        assertTrue(DatabaseHolder.database is AppDatabase_Impl)

        ImageStore.stickers.add(sticker("a.webp", "x", listOf()))
        // A second onCreate must issue a new sticker_set_id and clear ImageStore.stickers.
        app.onCreate()

        assertNotEquals(first, Prefs.prefs.getString("sticker_set_id", null))
        assertTrue(ImageStore.stickers.isEmpty())
    }

    @Test
    fun packsAndStickersRoundTripThroughTheDaos() = runBlocking {
        val db = DatabaseHolder.database
        db.stickerPackDao().insert(pack("p1", "First", listOf("Malayalam", "Tamil")))
        db.stickerPackDao().insert(pack("p2", "Second", listOf()))
        // Inserting p1 again replaces the first row, as the name and languages checks below show.
        db.stickerPackDao().insert(pack("p1", "First again", listOf("Hindi")))
        db.stickerDao().insert(listOf(sticker("1.webp", "p1", listOf("😀", "🎉")), sticker("2.webp", "p1", listOf())))
        db.stickerDao().insert(listOf(sticker("3.webp", "p2", listOf("👍"))))

        // Sorted because the DAO's order is not part of what is checked.
        val packs = db.stickerPackDao().getStickerPacks().sortedBy { it.identifier }
        assertEquals(listOf("p1", "p2"), packs.map { it.identifier })
        assertEquals("First again", packs[0].name)
        assertEquals(listOf("Hindi"), packs[0].languages)
        assertEquals("cover.png", packs[0].storageName)
        assertEquals(1, packs[0].handleType)

        val stickers = db.stickerDao().getStickers("p1")
        // Stickers of one pack come back in insertion order, and sticker 3.webp of p2 is left out.
        assertEquals(listOf("1.webp", "2.webp"), stickers.map { it.imageFileName })
        assertEquals(listOf("😀", "🎉"), stickers[0].emojis)
        // The id is null when the sticker is built and is filled by the table's AUTOINCREMENT.
        assertNotNull(stickers[0].id)

        // Stickers are deleted separately because the schema does not remove them with their pack.
        db.stickerDao().deleteByPackIdentifier("p1")
        db.stickerPackDao().delete("p1")
        assertTrue(db.stickerDao().getStickers("p1").isEmpty())
        assertEquals(listOf("3.webp"), db.stickerDao().getStickers("p2").map { it.imageFileName })
        assertEquals(listOf("p2"), db.stickerPackDao().getStickerPacks().map { it.identifier })
    }

    @Test
    fun stickerAndPackSurviveParcel() {
        val original = pack("p1", "First", listOf("Malayalam"))
        // This sticker sets every field to a non-default value, so the parcel check covers every
        // field, not only the defaults.
        original.stickers.add(Sticker("1.webp", listOf("😀"), "p1", "old", 12L, true, false, 7L, "s", "f", 1, true, 2))
        original.stickers.add(sticker("2.webp", "p1", listOf()))
        val parcel = Parcel.obtain()
        original.writeToParcel(parcel, 0)
        // Rewinds the parcel so reading starts where writing began.
        parcel.setDataPosition(0)
        val copy = StickerPack.CREATOR.createFromParcel(parcel)
        // The copy is compared with the original as a whole, stickers included.
        assertEquals(original, copy)
    }
}
