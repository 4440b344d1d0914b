// Stand-in for uCrop's CropBoundsChangeListener (com.yalantis.ucrop.callback), written from its
// one caller, c.k.a.m.d, which implements it and declares none of its calls.
package com.yalantis.ucrop.callback;

public interface CropBoundsChangeListener {
}
