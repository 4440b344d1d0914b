package c.a.a.loader;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import k.p.c.h_2;

public final class GridSpacingDecoration extends RecyclerView.k_2 {
    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.k_2
    public void d(Rect outRect, View view, RecyclerView parent, RecyclerView.w state) {
        h_2.e(outRect, "outRect");
        h_2.e(view, "view");
        h_2.e(parent, "parent");
        h_2.e(state, "state");
        int spacing = this.spacing;
        outRect.top = spacing;
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
    }

    public final int spacing;
}
