// Stand-in for Google Mobile Ads' MediaView (com.google.android.gms.ads.formats): the ad's media
// slot in layout_ad, a plain frame since no ad is ever served.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
