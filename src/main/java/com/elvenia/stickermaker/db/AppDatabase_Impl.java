/*
 * Gives AppDatabase its SQLite side. It creates the sticker and sticker_pack tables at version 1
 * and opens them through Room's RoomOpenHelper, using the configured helper factory. Both tables
 * are registered with the invalidation tracker. One DAO of each kind is built with the database
 * and returned on every call.
 */
package com.elvenia.stickermaker.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.sticker.db.StickerDao;
import app.sticker.db.StickerDaoImpl;
import app.sticker.db.StickerPackDao;
import app.sticker.db.StickerPackDaoImpl;

/**
 * Room's implementation of AppDatabase: the schema of the two tables and the DAOs.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Both DAOs are built once, when the database object is built, and share it for every call.
     */
    private final StickerDao stickerDao = new StickerDaoImpl(this);
    private final StickerPackDao stickerPackDao = new StickerPackDaoImpl(this);

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            protected void createAllTables(SupportSQLiteDatabase db) {
                // id is assigned by AUTOINCREMENT. stickerPackIdentifier is plain text with no
                // foreign key, so deleting a pack leaves its stickers, which is why StickerAppTest
                // deletes both.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sticker` (`imageFileName` TEXT, `emojis` TEXT, `stickerPackIdentifier` TEXT, `oldStickerPackIdentifier` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `storageName` TEXT, `folderName` TEXT, `handleType` INTEGER NOT NULL, `image_data_version` INTEGER NOT NULL)");
                // identifier is the primary key, so a pack is found by its identifier.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sticker_pack` (`identifier` TEXT NOT NULL, `name` TEXT, `publisher` TEXT, `trayImageFile` TEXT, `publisherEmail` TEXT, `publisherWebsite` TEXT, `privacyPolicyWebsite` TEXT, `licenseAgreementWebsite` TEXT, `imageDataVersion` TEXT, `avoidCache` INTEGER NOT NULL, `iosAppStoreLink` TEXT, `totalSize` INTEGER NOT NULL, `androidPlayStoreLink` TEXT, `isWhitelisted` INTEGER NOT NULL, `storageName` TEXT, `folderName` TEXT, `handleType` INTEGER NOT NULL, `languages` TEXT, PRIMARY KEY(`identifier`))");
            }

            @Override
            protected void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `sticker`");
                db.execSQL("DROP TABLE IF EXISTS `sticker_pack`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set before the tracker is initialised, so the tracker starts on the
                // database that has just opened.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        };
        // RoomOpenHelper stores the identity string "sticker_maker_schema_1" when it creates the
        // database. It compares the stored string on later opens, so a schema change needs a new
        // string and version.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context)
                .name(configuration.name)
                .callback(new RoomOpenHelper(configuration, delegate, "sticker_maker_schema_1"))
                .build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The listed tables are the ones whose writes notify Room observers.
        return new InvalidationTracker(this, "sticker", "sticker_pack");
    }

    @Override
    public void clearAllTables() {
        // Room throws here if called on the main thread, unless main-thread queries are allowed.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction. If either throws, endTransaction in the finally
            // block runs without setTransactionSuccessful and rolls the table contents back.
            beginTransaction();
            db.execSQL("DELETE FROM `sticker`");
            db.execSQL("DELETE FROM `sticker_pack`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public StickerDao stickerDao() {
        return stickerDao;
    }

    @Override
    public StickerPackDao stickerPackDao() {
        return stickerPackDao;
    }
}
