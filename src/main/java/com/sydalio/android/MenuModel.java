/*
 * Builds one menu entry from the attributes of the tag the parser is on, keeping its id, title,
 * condensed title and layout name, and then replaces placeholder titles with values already read.
 * The constructor reads every attribute before resolving, so a placeholder works whatever order
 * the attributes come in.
 */
package com.sydalio.android;

import org.xmlpull.v1.XmlPullParser;

public class MenuModel {
    public static final String KEY_ID = "id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_TITLE_CONDENSED = "titleCondensed";
    public static final String KEY_LAYOUT_NAME = "layoutName";
    public static final String KEY_ID_REFERENCE = "$id";
    public static final String KEY_TITLE_REFERENCE = "$title";

    public String menuId;
    public String menuTitle;
    public String menuTitleCondensed;
    public String menuLayoutName;

    /**
     * Reads only the current event's attributes and never advances the parser. Unknown attribute
     * names are ignored, and a repeated name keeps its last value.
     */
    public MenuModel(XmlPullParser parser) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String key = parser.getAttributeName(i);
            String value = parser.getAttributeValue(i);
            switch (key) {
                case KEY_ID:
                    menuId = value;
                    break;
                case KEY_TITLE:
                    menuTitle = value;
                    break;
                case KEY_TITLE_CONDENSED:
                    menuTitleCondensed = value;
                    break;
                case KEY_LAYOUT_NAME:
                    menuLayoutName = value;
                    break;
            }
        }
        //resolve references
        resolveReferences();
    }

    /**
     * Final because the constructor calls it. The title is resolved first, so a condensed title of
     * "$title" whose title was "$id" ends up holding the id. A "$id" title with no id attribute
     * becomes null.
     */
    public final void resolveReferences() {
        if (menuTitle != null && menuTitle.equals(KEY_ID_REFERENCE)) {
            menuTitle = menuId;
        }
        if (menuTitleCondensed != null) {
            switch (menuTitleCondensed) {
                case KEY_ID_REFERENCE:
                    menuTitleCondensed = menuId;
                    break;
                case KEY_TITLE_REFERENCE:
                    menuTitleCondensed = menuTitle;
                    break;
            }
        }
    }

    public String getId() {
        return menuId;
    }

    public String getLayoutName() {
        return menuLayoutName;
    }

    public String getTitle() {
        return menuTitle;
    }

    public String getTitleCondensed() {
        return menuTitleCondensed;
    }

    @Override
    public String toString() {
        return "MenuModel: id = " + menuId + "; title = " + menuTitle + "; titleCondensed = " + menuTitleCondensed + "; layoutName = " + menuLayoutName + ";";
    }
}
