/*
 * A static block fills table b through an XOR recurrence and table c as its inverse index, and the
 * shared instance a reads them. a(x) reads b, b(x) reads c, and c(...) tests whether two
 * rectangles are apart.
 */
package qrcode.internals;

import org.jetbrains.annotations.NotNull;

/**
 * Exponent and logarithm tables of the Galois field GF(256)
 *
 */

public final class j_2 {

    @NotNull
    private static final int[] b;
    @NotNull
    private static final int[] c;

    @NotNull
    public static final j_2 a = new j_2();

    private j_2() {
    }

    public final int a(int x) {
        // The two loops wrap the index by steps of 255: a(-1) reads b[254] and a(300) reads b[45],
        // while 255 itself is left unchanged.
        while (x < 0) {
            x += 255;
        }
        while (x >= 256) {
            x -= 255;
        }
        return b[x];
    }

    public final int b(int x) {
        return c[x];
    }

    public final boolean c(
            int x1,
            int y1,
            int w1,
            int h1,
            int x2,
            int y2,
            int w2,
            int h2
    ) {
        // Returns true only when the rectangles are separated, so rectangles whose edges touch
        // count as overlapping.
        return x1 + w1 < x2 || x1 > x2 + w2 || y1 + h1 < y2 || y1 > y2 + h2;
    }

    static {

        b = new int[256];
        c = new int[256];

        for (int i = 0; i < 8; i++) {
            b[i] = 1 << i;
        }

        for (int i = 8; i < 256; i++) {
            // For example, b[8] = b[4]^b[3]^b[2]^b[0] = 16^8^4^1 = 29.
            b[i] = b[i - 4] ^
                    b[i - 5] ^
                    b[i - 6] ^
                    b[i - 8];
        }

        for (int i = 0; i < 255; i++) {
            c[b[i]] = i;
        }
    }
}
