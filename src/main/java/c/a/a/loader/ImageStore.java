/*
 * Static holder for a bitmap, a mask bitmap and a sticker list shared across the process; clear
 * empties the list and drops both bitmaps.
 */
package c.a.a.loader;

import android.graphics.Bitmap;

import app.sticker.data.Sticker;

import java.util.ArrayList;
import java.util.List;

public final class ImageStore {
    public static Bitmap bitmap;
    public static final ImageStore INSTANCE = null;
    public static final List<Sticker> stickers = new ArrayList<>();
    public static Bitmap mask;

    public static void clear() {
        stickers.clear();
        bitmap = null;
        mask = null;
    }
}
