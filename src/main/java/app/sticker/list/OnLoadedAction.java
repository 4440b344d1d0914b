/*
 * Per-page load callback built by StickerPagerAdapter. Only the page at position 0 forwards to the
 * adapter's loadListener, so loads of other pages are ignored.
 */
package app.sticker.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OnLoadedAction extends Lambda<Unit> implements Function0<Unit> {
    public final StickerPagerAdapter adapter;
    public final int position;

    public OnLoadedAction(StickerPagerAdapter stickerPagerAdapter, int position) {
        super(0);
        this.adapter = stickerPagerAdapter;
        this.position = position;
    }

    @Override
    public Unit invoke() {
        if (this.position == 0) {
            this.adapter.loadListener.invoke();
        }
        return Unit.INSTANCE;
    }
}
