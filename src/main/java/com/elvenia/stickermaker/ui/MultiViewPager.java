package com.elvenia.stickermaker.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.sticker.pager.StickerAttrs;

/**
 * The editor's sticker pager, showing several pages at once (the adapter gives each page a part of
 * the width). Its size is kept within android:maxWidth and android:maxHeight, and
 * app:matchChildWidth names a child whose width the pager takes.
 */
public class MultiViewPager extends ViewPager
{
    private int maxWidth = -1;
    private int maxHeight = -1;
    private int matchChildWidthId;

    public MultiViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // The indices below must follow the order in StickerAttrs.attrs. The defaults -1 and 0
        // mean the attribute is not set.
        TypedArray a = context.obtainStyledAttributes(attrs, StickerAttrs.attrs);
        maxWidth = a.getDimensionPixelSize(0, -1);
        maxHeight = a.getDimensionPixelSize(1, -1);
        matchChildWidthId = a.getResourceId(2, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        widthMeasureSpec = constrain(widthMeasureSpec, maxWidth);
        heightMeasureSpec = constrain(heightMeasureSpec, maxHeight);
        // The first pass gives the children their sizes, so the named child's width can be read.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (matchChildWidthId != 0)
        {
            View child = findViewById(matchChildWidthId);
            // The pager measures again only when the child has a width that differs from the
            // pager's own.
            if (child != null && child.getMeasuredWidth() > 0 && child.getMeasuredWidth() != getMeasuredWidth())
            {
                // Width becomes exactly the child's width, while height keeps its constrained
                // spec.
                super.onMeasure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        }
    }

    // A measure spec no larger than max (when max is set).
    private static int constrain(int measureSpec, int max)
    {
        // A negative max means no limit, so the spec is returned unchanged.
        if (max < 0) { return measureSpec; }
        int mode = MeasureSpec.getMode(measureSpec);
        // Example with max 300: UNSPECIFIED becomes AT_MOST 300, and EXACTLY 500 becomes EXACTLY
        // 300.
        if (mode == MeasureSpec.UNSPECIFIED) { return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST); }
        return MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(measureSpec), max), mode);
    }
}
