package c.k.a.m;

import com.yalantis.ucrop.view.UCropView;

/**
 * Implements the uCrop overlay-view change listener and holds the UCropView passed in.
 */
public class e implements com.yalantis.ucrop.callback.OverlayViewChangeListener {

    public final UCropView a;

    public e(UCropView cropView) {
        this.a = cropView;
    }
}
