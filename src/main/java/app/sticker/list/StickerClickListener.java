/*
 * Click handler that StickerLoadListener attaches once a pack image is ready, reporting the holder
 * position and the pack to the callback.
 */
package app.sticker.list;

import android.view.View;

public final class StickerClickListener implements View.OnClickListener {
    public final StickerLoadListener loader;

    public StickerClickListener(StickerLoadListener stickerLoadListener) {
        this.loader = stickerLoadListener;
    }

    @Override
    public final void onClick(View view) {
        StickerLoadListener loader = this.loader;
        // The position is read at click time, not bind time, so it follows item moves.
        loader.callback.invoke(loader.holder.getAdapterPosition(), this.loader.pack);
    }
}
