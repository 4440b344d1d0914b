package c.k.a.m;

import com.yalantis.ucrop.view.UCropView;

/**
 * Holds the crop view it was built with; the reference never changes after construction.
 */
public class d implements c.k.a.i.c_2 {

    public final UCropView a;

    public d(UCropView cropView) {
        this.a = cropView;
    }
}
