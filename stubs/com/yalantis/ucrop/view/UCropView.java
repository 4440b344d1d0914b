// Stand-in for uCrop's UCropView (com.yalantis.ucrop.view), written from its callers: the two
// listener classes under c/k/a/m only hold a reference to it.
package com.yalantis.ucrop.view;

public class UCropView {
}
