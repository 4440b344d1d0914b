/*
 * A no-argument callback that, when invoked, starts the launch activity of one fixed installed app
 * package from the list activity it holds, then returns Unit.
 */
package app.sticker.edit;

import android.content.Intent;

import com.elvenia.stickermaker.activity.StickerListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenWhatsAppAction extends Lambda<Unit> implements Function0<Unit> {
    public final StickerListActivity activity;

    public OpenWhatsAppAction(StickerListActivity stickerListActivity) {
        super(0);
        this.activity = stickerListActivity;
    }

    @Override
    public Unit invoke() {
        Intent launchIntentForPackage = this.activity.getPackageManager().getLaunchIntentForPackage("com.whatsapp");
        // getLaunchIntentForPackage returns null when that package is absent or has no launch
        // activity, and the call then does nothing instead of throwing.
        if (launchIntentForPackage != null) {
            this.activity.startActivity(launchIntentForPackage);
        }
        return Unit.INSTANCE;
    }
}
