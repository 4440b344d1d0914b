/*
 * Pager adapter that shows one StickerPageFragment per sticker in the list, passing the sticker as
 * a parcelable argument. Each page gets callbacks that report back through this adapter's
 * loadListener and clickListener.
 */
package app.sticker.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.sticker.data.Sticker;
import app.sticker.pager.StickerPageFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StickerPagerAdapter extends FragmentStatePagerAdapter {
    public final List<Sticker> stickers;
    public final Function0<Unit> loadListener;
    public final Function2<Integer, Sticker, Unit> clickListener;

    public StickerPagerAdapter(FragmentManager mgr, List<Sticker> stickers, Function0<Unit> loadListener,
            Function2<? super Integer, ? super Sticker, Unit> clickListener) {
        // 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the current page's fragment reaches
        // the resumed state.
        super(mgr, 1);
        this.stickers = stickers;
        this.loadListener = loadListener;
        this.clickListener = (Function2<Integer, Sticker, Unit>) clickListener;
    }

    @Override
    public int getCount() {
        return this.stickers.size();
    }

    @Override
    public Fragment getItem(int position) {
        // One page per sticker, reporting its load and its clicks with its position.
        StickerPageFragment fragment = new StickerPageFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("STICKER", this.stickers.get(position));
        fragment.setArguments(arguments);
        fragment.onStickerLoaded = new OnLoadedAction(this, position);
        fragment.onStickerClick = new StickerClickAction(this, position);
        return fragment;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes a third of the pager width, so about three stickers are visible at once.
        return 0.33f;
    }
}
