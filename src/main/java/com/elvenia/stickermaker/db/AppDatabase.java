package com.elvenia.stickermaker.db;

import app.sticker.db.StickerDao;
import app.sticker.db.StickerPackDao;

import g.u.h_2;

/**
 * The app's Room database: the saved sticker packs and their stickers. StickerApp builds it through
 * AppDatabase_Impl.
 */
public abstract class AppDatabase extends h_2 {
    /**
     * AppDatabase_Impl returns the same DAO instance on every call for one database.
     */
    public abstract StickerDao stickerDao();

    public abstract StickerPackDao stickerPackDao();
}
