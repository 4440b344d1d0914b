package app.sticker.db;

/**
 * Data access for the sticker table; the queries live in StickerDaoImpl.
 */
public interface StickerDao {
}
