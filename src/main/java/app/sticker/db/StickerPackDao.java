package app.sticker.db;

/**
 * Data access for the sticker_pack table; the queries live in StickerPackDaoImpl.
 */
public interface StickerPackDao {
}
