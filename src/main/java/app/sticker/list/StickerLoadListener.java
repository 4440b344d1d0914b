/*
 * Glide request listener for a pack image loaded from storage. When the image arrives it makes the
 * item clickable, hides the progress bar and shows the image view, handing its holder, callback
 * and pack to StickerClickListener.
 */
package app.sticker.list;

import android.widget.ImageView;
import android.widget.ProgressBar;

import app.sticker.data.StickerPack;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elvenia.stickermaker.malayalam.R;

import kotlin.jvm.functions.Function2;

public final class StickerLoadListener implements RequestListener {
    public final StickerPackAdapter.StickerPackHolder holder;
    public final Function2 callback;
    public final StickerPack pack;

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // Returning false lets Glide handle the failure its usual way. No click listener is
        // attached, so the item stays unclickable and the progress bar is not hidden.
        return false;
    }

    public StickerLoadListener(StickerPackAdapter.StickerPackHolder stickerPackHolder, Function2 callback, StickerPack stickerPack) {
        this.holder = stickerPackHolder;
        this.callback = callback;
        this.pack = stickerPack;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The click listener is attached only here, so an item cannot be selected until its image
        // has loaded.
        this.holder.containerView.setOnClickListener(new StickerClickListener(this));
        ProgressBar progressBar = (ProgressBar) this.holder.findViewCached(R.id.progressBar);
        progressBar.setVisibility(8);
        ImageView imageView = (ImageView) this.holder.findViewCached(R.id.imgSticker);
        imageView.setVisibility(0);
        // false lets Glide go on to set the image on the target.
        return false;
    }
}
