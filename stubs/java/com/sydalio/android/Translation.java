// Translation SDK part missing from the tree: one stored translation of a key, written from SydalioStrings.lookupTranslation.
package com.sydalio.android;

public class Translation {
    public String value;
    public String variantValue;
    public String alternativeValue;
    public String fallbackValue;

    public Translation(String value) {
        this.value = value;
    }
}
