/*
 * Implements the uCrop crop-bounds change listener and holds the UCropView passed in.
 */
package c.k.a.m;

import com.yalantis.ucrop.view.UCropView;

public class d implements com.yalantis.ucrop.callback.CropBoundsChangeListener {

    public final UCropView a;

    public d(UCropView cropView) {
        this.a = cropView;
    }
}
