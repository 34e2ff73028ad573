/*
 * Holds one shared string constant, MMI_TAG, referenced by name elsewhere.
 */
package app.lorvevel;

public class LorvevelTags {

    public static final String MMI_TAG = "LorvevelMMI";
}
