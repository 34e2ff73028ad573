// Translation SDK part missing from the tree: a navigation destination of sydalio_meta.xml and the key of its label, written from SydalioMeta.
package com.sydalio.android;

import org.xmlpull.v1.XmlPullParser;

public class NavigationModel {
    public String name;
    public String value;

    public NavigationModel(XmlPullParser parser) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if ("name".equals(parser.getAttributeName(i))) {
                name = parser.getAttributeValue(i);
            } else if ("value".equals(parser.getAttributeName(i))) {
                value = parser.getAttributeValue(i);
            }
        }
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
