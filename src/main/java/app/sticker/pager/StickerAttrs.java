/*
 * Holds a fixed, shared array of three integer values.
 */
package app.sticker.pager;

public final class StickerAttrs
{
    public static final int[] attrs = {
            16843039,
            16843040,
            2130903628
    };
}
