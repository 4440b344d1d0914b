package k.p.c;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter: the recovered code calls Kotlin's Intrinsics under this garbled name; each member forwards
 * to the real one.
 */
public final class h_2 {
    private h_2() {
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void e(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
