/*
 * Per-page click callback built by StickerPagerAdapter: it passes the page position fixed at
 * construction, together with the clicked sticker, to the adapter's clickListener.
 */
package app.sticker.list;

import app.sticker.data.Sticker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StickerClickAction extends Lambda<Unit> implements Function1<Sticker, Unit> {
    public final StickerPagerAdapter adapter;
    public final int position;

    public StickerClickAction(StickerPagerAdapter stickerPagerAdapter, int position) {
        super(1);
        this.adapter = stickerPagerAdapter;
        this.position = position;
    }

    @Override
    public Unit invoke(Sticker sticker) {
        this.adapter.clickListener.invoke(this.position, sticker);
        return Unit.INSTANCE;
    }
}
