// Stand-in for uCrop's OverlayViewChangeListener (com.yalantis.ucrop.callback), written from its
// one caller, c.k.a.m.e, which implements it and declares none of its calls.
package com.yalantis.ucrop.callback;

public interface OverlayViewChangeListener {
}
