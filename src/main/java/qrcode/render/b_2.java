package qrcode.render;

import org.jetbrains.annotations.NotNull;

public class b_2 {

    /**
     * Creates a new instance on every call; nothing is cached.
     */
    @NotNull
    public a_2 a(int width, int height) {
        return new a_2(width, height);
    }

    // Square variant: same width and height
    @NotNull
    public a_2 b(int dimension) {
        return a(dimension, dimension);
    }
}
