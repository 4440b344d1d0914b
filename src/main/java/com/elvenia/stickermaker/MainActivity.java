/*
 * Shows the main layout, runs a one-time Mobile Ads SDK setup under a shared settings lock, then
 * opens the sticker list screen and closes itself.
 */
package com.elvenia.stickermaker;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import c.g.b.b.g.a.a0;
import c.g.b.b.g.a.dk2;
import c.g.b.b.g.a.gl2;
import c.g.b.b.g.a.nm2;
import c.g.b.b.g.a.om2;
import c.g.b.b.g.a.p_2;
import c.g.b.b.g.a.pa;
import c.g.b.b.g.a.pm2;
import c.g.b.b.g.a.ya;

import com.elvenia.stickermaker.activity.StickerListActivity;
import com.elvenia.stickermaker.malayalam.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

public final class MainActivity extends AppCompatActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    // Initialize the Mobile Ads SDK once per process
    om2 settings = om2.c();
    // Locking on settings.b keeps two concurrent starts from both running the setup.
    synchronized (settings.b) {
      // Setup runs only while neither flag d nor e is set; d is set first, so a later launch in
      // the same process skips the block.
      if (!settings.d && !settings.e) {
        settings.d = true;
        try {
          if (false) {
            throw (RemoteException) null;
          }
          if (pa.b == null) {
            pa.b = new pa();
          }
          pa.b.b(this, null);
          settings.b(this);
          settings.c_4.J0(new ya());
          settings.c_4.P();
          gl2 adsManager = settings.c_4;
          nm2 listener = new nm2(settings, this);
          adsManager.y6(null, new c.g.b.b.e.b<>(listener));
          Objects.requireNonNull(settings.g);
          Objects.requireNonNull(settings.g);
          a0.a(this);
          p_2<Boolean> initFlag = a0.y2;
          // If the flag read through dk2 is false and settings.a() does not end in "0", a pm2 is
          // stored in settings.h and a notice is logged.
          if (!dk2.j.f.a(initFlag).booleanValue() && !settings.a().endsWith("0")) {
            c.g.b.b.c.a.O3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
            settings.h = new pm2(settings);
          }
        } catch (RemoteException e) {
          // A RemoteException is only logged, and startup still goes on to the list screen.
          c.g.b.b.c.a.y3("MobileAdsSettingManager initialization failed", e);
        }
      }
    }

    startActivity(new Intent(this, StickerListActivity.class));
    // Finishing means Back from the list screen does not return here.
    finish();
  }
}
