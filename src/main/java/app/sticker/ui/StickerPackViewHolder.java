/*
 * Keeps a LinearLayout root, a Button and an ImageView together in final fields, so callers can
 * reach all three from one object.
 */
package app.sticker.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class StickerPackViewHolder {

    public final Button button;
    public final ImageView imageView;
    public final LinearLayout root;

    public StickerPackViewHolder(LinearLayout root, Button button, ImageView imageView) {
        this.root = root;
        this.button = button;
        this.imageView = imageView;
    }
}
