/*
 * Sets up process-wide static state at startup. It stores the private preferences in Prefs,
 * replaces the sticker set id with a fresh UUID, builds the Room AppDatabase by reflection and
 * publishes it through DatabaseHolder, then empties ImageStore's cached sticker list.
 */
package com.elvenia.stickermaker;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

import app.sticker.data.Sticker;
import app.sticker.db.DatabaseHolder;
import c.a.a.loader.ImageStore;
import c.a.a.loader.Prefs;

import com.elvenia.stickermaker.db.AppDatabase;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.multidex.MultiDexApplication;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;

public final class StickerApp extends MultiDexApplication {

  @Override
  public void onCreate() {
    super.onCreate();

    SharedPreferences sp = getSharedPreferences("sticker_maker", Context.MODE_PRIVATE);
    // Prefs.prefs is static and read by other code, so it is assigned before the edits below.
    Prefs.prefs = sp;

    Prefs.prefs.edit().remove("sticker_set_id").apply();
    // Every process start gets a new random id, replacing the stored one.
    UUID id = UUID.randomUUID();
    Prefs.prefs.edit().putString("sticker_set_id", id.toString()).apply();

    // Build the in-memory Room database
    RoomDatabase.MigrationContainer migrations = new RoomDatabase.MigrationContainer();
    RoomDatabase.JournalMode writeAheadLogging = RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING;
    Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
    FrameworkSQLiteOpenHelperFactory openHelperFactory = new FrameworkSQLiteOpenHelperFactory();
    ActivityManager activityManager;
    // WAL journaling is used unless the ActivityManager is missing or reports a low-RAM device,
    // which falls back to TRUNCATE; the IO executor serves both query and transaction work.
    DatabaseConfiguration configuration = new DatabaseConfiguration(this, null, openHelperFactory, migrations, null, false,
        (activityManager = (ActivityManager) getSystemService("activity")) != null
            && !activityManager.isLowRamDevice() ? writeAheadLogging : RoomDatabase.JournalMode.TRUNCATE,
        ioExecutor, ioExecutor, false, true, false, null, null, null);
    String packageName = AppDatabase.class.getPackage().getName();
    String canonicalName = AppDatabase.class.getCanonicalName();
    boolean noPackage = packageName.isEmpty();
    // For package com.elvenia.stickermaker.db, the name after the package is AppDatabase; dots
    // become underscores, giving AppDatabase_Impl.
    String implName = (!noPackage ? canonicalName.substring(packageName.length() + 1) : canonicalName)
        .replace('.', '_') + "_Impl";
    Object instance;
    try {
      // Each reflection failure is rethrown as a RuntimeException, so app startup fails.
      instance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName).newInstance();
    } catch (ClassNotFoundException e) {
      throw new RuntimeException(new StringBuilder("cannot find implementation for ")
          .append(AppDatabase.class.getCanonicalName()).append(". ").append(implName).append(" does not exist")
          .toString());
    } catch (IllegalAccessException e) {
      throw new RuntimeException(new StringBuilder("Cannot access the constructor")
          .append(AppDatabase.class.getCanonicalName()).toString());
    } catch (InstantiationException e) {
      throw new RuntimeException(new StringBuilder("Failed to create an instance of ")
          .append(AppDatabase.class.getCanonicalName()).toString());
    }
    AppDatabase database = (AppDatabase) instance;
    // init applies the configuration before the instance is published.
    database.init(configuration);
    DatabaseHolder.database = (AppDatabase) database;

    ImageStore store = ImageStore.INSTANCE;
    List<Sticker> stickers = ImageStore.stickers;
    // If the list is null, nothing is cleared.
    if (stickers != null) {
      stickers.clear();
    }
  }
}
