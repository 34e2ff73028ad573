package com.sydalio.android;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Maintains the mapping between language keys and a list of string items.
 */
public class LanguageItemsParser {
    /**
     * Keys are lower-cased by putItems. Entries written straight into this public map with
     * mixed-case keys cannot be reached through getItems.
     */
    public Map<String, List<String>> itemsByLanguage = new HashMap<>();

    /**
     * Extracts every item inside the language tags from the parser, assigning them a key by the name attributes of the language tag.
     * @param parser The parser to extract the items from.
     * @return A LanguageItemsParser instance if the parsing has been successful, null otherwise.
     */
    @androidx.annotation.Nullable
    public static LanguageItemsParser parse(XmlPullParser parser) {
        LanguageItemsParser LanguageItemsMap = new LanguageItemsParser();
        List<String> itemsByLanguage = null;
        String language = null;
        String itemValue = null;
        try {
            // Starts from the parser's current event without advancing first, so the caller must
            // position it at or before the first language tag. The loop runs until END_DOCUMENT.
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                int eventType = parser.getEventType();
                if (eventType == XmlPullParser.START_TAG) {
                    String tagName = parser.getName();
                    if ("language".equals(tagName)) {
                        language = parser.getAttributeValue(null, "name");
                        // A language tag with a missing or empty name opens no list, so the items
                        // inside it are dropped.
                        if (language != null && language.length() > 0) {
                            itemsByLanguage = new ArrayList<>();
                        }
                    }
                } else if (eventType == XmlPullParser.TEXT) {
                    // Holds only the most recent text event; it is cleared at every end tag.
                    itemValue = parser.getText();
                } else if (parser.getEventType() == XmlPullParser.END_TAG) {
                    String tagName = parser.getName();
                    if ("item".equals(tagName)) {
                        if (itemsByLanguage != null) {
                            itemsByLanguage.add(itemValue);
                        }
                    } else if ("language".equals(tagName)) {
                        // Languages without items are not stored, and a repeated language name
                        // replaces the earlier list.
                        if (itemsByLanguage != null && itemsByLanguage.size() > 0) {
                            LanguageItemsMap.putItems(language, itemsByLanguage);
                        }
                        language = null;
                        itemsByLanguage = null;
                    }
                    itemValue = null;
                }
                parser.next();
            }
            return LanguageItemsMap;
        } catch (XmlPullParserException | IOException e) {
            // Any parse or read error discards everything gathered so far.
            return null;
        }
    }

    /**
     * Gets the list of items for the given language.
     * @param language The language to query the list of items.
     * @return A list of string items if the language is valid, null otherwise.
     */
    @androidx.annotation.Nullable
    public List<String> getItems(@androidx.annotation.Nullable String language) {
        // Throws NullPointerException for a null language. Letter case does not matter, because
        // both the stored keys and the query are lower-cased.
        return itemsByLanguage.get(language.toLowerCase());
    }

    /**
     * Assigns a list of items to the given language. If a list of items exists for this language, it will be overwritten.
     * @param language  The language assigned to the list of items.
     * @param items     The list of items. Items must still exists for this list after the method is called.
     * @return The previous value associated with this language, if any, null otherwise.
     */
    @androidx.annotation.Nullable
    public List<String> putItems(String language, List<String> items) {
        return itemsByLanguage.put(language.toLowerCase(), items);
    }
}
