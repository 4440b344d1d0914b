package com.elvenia.stickermaker;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

import app.sticker.data.Sticker;
import app.sticker.db.DatabaseHolder;
import app.sticker.store.ImageStore;
import app.sticker.store.Prefs;

import com.elvenia.stickermaker.db.AppDatabase;

import g.c.a.a.a;
import g.s.b;
import g.u.c_2;
import g.u.q;
import g.u.t;
import g.w.a.f.d;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;

public final class StickerApp extends b {

  @Override
  public void onCreate() {
    super.onCreate();

    SharedPreferences sp = getSharedPreferences("sticker_maker", Context.MODE_PRIVATE);
    Prefs.prefs = sp;

    // A fresh random set id replaces the stored one on every process start, so ids never survive a
    // restart.
    Prefs.prefs.edit().remove("sticker_set_id").apply();
    UUID id = UUID.randomUUID();
    Prefs.prefs.edit().putString("sticker_set_id", id.toString()).apply();

    // Build the in-memory Room database
    g.u.h_2.c_2 migrations = new g.u.h_2.c_2();
    g.u.h_2.b writeAheadLogging = g.u.h_2.b.WRITE_AHEAD_LOGGING;
    Executor ioExecutor = a.d;
    d openHelperFactory = new d();
    ActivityManager activityManager;
    // Write-ahead logging is chosen unless the activity service is missing or the device reports
    // low RAM; then TRUNCATE is used.
    c_2 configuration = new c_2(this, null, openHelperFactory, migrations, null, false,
        (activityManager = (ActivityManager) getSystemService("activity")) != null
            && !activityManager.isLowRamDevice() ? writeAheadLogging : g.u.h_2.b.TRUNCATE,
        ioExecutor, ioExecutor, false, true, false, null, null, null);
    String packageName = AppDatabase.class.getPackage().getName();
    String canonicalName = AppDatabase.class.getCanonicalName();
    boolean noPackage = packageName.isEmpty();
    boolean walEnabled = true;
    // Implementation class name is the canonical name minus the package, with dots as underscores
    // plus "_Impl"; e.g. p.Outer.Inner becomes p.Outer_Inner_Impl.
    String implName = (!noPackage ? canonicalName.substring(packageName.length() + 1) : canonicalName)
        .replace('.', '_') + "_Impl";
    Object instance;
    // Each reflection failure is rethrown unchecked, so a missing implementation stops app start.
    try {
      instance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName).newInstance();
    } catch (ClassNotFoundException e) {
      throw new RuntimeException(c.c.b.a.a.l("cannot find implementation for ")
          .append(AppDatabase.class.getCanonicalName()).append(". ").append(implName).append(" does not exist")
          .toString());
    } catch (IllegalAccessException e) {
      throw new RuntimeException(c.c.b.a.a.l("Cannot access the constructor")
          .append(AppDatabase.class.getCanonicalName()).toString());
    } catch (InstantiationException e) {
      throw new RuntimeException(c.c.b.a.a.l("Failed to create an instance of ")
          .append(AppDatabase.class.getCanonicalName()).toString());
    }
    g.u.h_2 database = (g.u.h_2) instance;
    g.w.a.c_2 openHelper = database.e(configuration);
    database.d = openHelper;
    if (openHelper instanceof q) {
      ((q) openHelper).f = configuration;
    }
    // WAL stays on only when the configuration kept the write-ahead mode; the open helper and
    // database get the same value.
    if (configuration.d != writeAheadLogging) {
      walEnabled = false;
    }
    openHelper.a(walEnabled);
    database.h = null;
    database.b = configuration.e;
    database.c = new t(configuration.f);
    database.f = false;
    database.g_3 = walEnabled;
    // Published only after every field is set, so readers never see a half-built database.
    DatabaseHolder.database = (AppDatabase) database;

    ImageStore store = ImageStore.INSTANCE;
    List<Sticker> stickers = ImageStore.stickers;
    // Drops any sticker list left in the store from an earlier start.
    if (stickers != null) {
      stickers.clear();
    }
  }
}
