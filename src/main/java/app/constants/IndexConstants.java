package app.constants;

/**
 * Index constants.
 */
public class IndexConstants {
    /** Default index value. */
    public static final int DEFAULT_INDEX = 0x00;
}
