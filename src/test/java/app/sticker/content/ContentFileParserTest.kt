/*
 * Checks ContentFileParser against sample StickerCategory documents given through FirebaseFolder
 * and against the Room database. It covers the order of the catalogue and the fields copied into
 * each pack. It also checks the empty result when any document lacks an actor name, and that
 * stored stickers are grouped under their own pack.
 */
package app.sticker.content

import app.sticker.data.Sticker
import app.sticker.data.StickerPack
import app.sticker.db.DatabaseHolder
import com.elvenia.stickermaker.FirebaseFolder
import com.elvenia.stickermaker.onIo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContentFileParserTest {

    /**
     * A null name writes JSON null for actor_name, while the cover and folder fields still become
     * "null.png" and "null_folder".
     */
    private fun doc(name: String?, seq: Int, languages: String) =
        """{"actor_name": ${name?.let { "\"$it\"" }}, "cover_page_url": "$name.png",
           "storage_folder_name": "${name}_folder", "languages": $languages, "sequence_id": $seq}"""

    @Test
    fun catalogueInSequenceOrderWithTheLanguageFirst() {
        FirebaseFolder().collection("StickerCategory", "[" + listOf(
            doc("A", 3, """["Malayalam"]"""), doc("B", 1, """["Tamil"]"""),
            doc("C", 2, """["Tamil", "Malayalam"]"""), doc("D", 4, "[]")
        ).joinToString() + "]")

        val packs = onIo { ContentFileParser.getStickersFromFirestore("Malayalam") }

        // Packs listing Malayalam come first, in sequence order: C (2), then A (3). The rest
        // follow in sequence order: B (1), then D (4).
        assertEquals(listOf("C", "A", "B", "D"), packs.map { it.name })
        val pack = packs[0]
        assertEquals("C", pack.identifier)
        assertEquals("C.png", pack.storageName)
        assertEquals("C_folder", pack.folderName)
        // Catalogue packs are expected to carry handleType 1, and the identifier is taken from the
        // actor name.
        assertEquals(1, pack.handleType)
        assertEquals(listOf("Tamil", "Malayalam"), pack.languages)
        // Catalogue packs come back without stickers.
        assertTrue(pack.stickers.isEmpty())
    }

    @Test
    fun nullActorNameGivesEmptyList() {
        FirebaseFolder().collection("StickerCategory", "[" + doc("A", 1, "[]") + "," + doc(null, 2, "[]") + "]")
        // One document with a null name empties the whole result rather than dropping only that
        // document.
        assertTrue(onIo { ContentFileParser.getStickersFromFirestore("Malayalam") }.isEmpty())
    }

    @Test
    fun storedPacksComeBackWithTheirOwnStickers() {
        val db = DatabaseHolder.database
        onIo {
            for (id in listOf("p1", "p2")) {
                db.stickerPackDao().insert(StickerPack(id, id, "", "", "", "", "", "", "1", false, "", ArrayList(), 0L, "", false, "", "", 0, listOf()))
            }
            // Index i names the file, so p1 gets 0.webp and 2.webp and p2 gets 1.webp.
            db.stickerDao().insert(listOf("p1", "p2", "p1").mapIndexed { i, id ->
                Sticker("$i.webp", listOf("😀"), id, "", 0L, false, false, null, "", "", 0, false, 1)
            })
        }

        // Sorted because the test does not rely on the order in which packs come back.
        val packs = onIo { ContentFileParser.getStickerPackFromDB() }.sortedBy { it.identifier }

        assertEquals(listOf("0.webp", "2.webp"), packs[0].stickers.map { it.imageFileName })
        assertEquals(listOf("1.webp"), packs[1].stickers.map { it.imageFileName })
    }
}
