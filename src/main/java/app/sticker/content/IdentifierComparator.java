/*
 * Orders sticker packs by whether their language list contains a given string. Each pack maps to 0
 * (present) or 1 (absent or null list), and the two keys are compared, so a stable sort keeps the
 * original order within each group.
 */
package app.sticker.content;

import app.sticker.data.StickerPack;

import java.util.Comparator;
import java.util.List;

import kotlin.comparisons.ComparisonsKt;

public final class IdentifierComparator<T> implements Comparator<T> {
    public final String identifier;

    public IdentifierComparator(String identifier) {
        this.identifier = identifier;
    }

    // Packs whose languages contain the identifier sort before the others
    @Override
    public final int compare(T pack1, T pack2) {
        // The cast means any T that is not a StickerPack fails here with ClassCastException.
        List<String> languages1 = ((StickerPack) pack1).languages;
        Integer pack1Missing = languages1 != null && languages1.contains(identifier) ? 0 : 1;
        List<String> languages2 = ((StickerPack) pack2).languages;
        int pack2Missing = languages2 != null && languages2.contains(identifier) ? 0 : 1;
        // For example, if pack1's languages contain the identifier and pack2's are null,
        // compareValues(0, 1) is negative, so pack1 sorts first; two matching packs compare as 0.
        return ComparisonsKt.compareValues(pack1Missing, pack2Missing);
    }
}
