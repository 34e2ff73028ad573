/*
 * Copies string, string-array and plurals resources into the flat strings map by walking the
 * public fields of a generated resource class through reflection. Each loader resolves a field to
 * a resource id and checks that the id's entry name equals the field name. It then reads the value
 * from Resources and stores it only for names config.isInBundle accepts. Array items are keyed
 * name[index] and plural forms name[category], using category names from PluralRules. Each method
 * returns this so calls can be chained, and a later put overwrites an earlier entry with the same
 * key.
 */
package com.sydalio.android;

import android.content.res.Resources;

import com.sydalio.android.Sydalio.PluralRule;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;

public class ResourceLoader {
    public final LanguageManager config;
    /**
     * Holds the output of all three loaders. It is filled in place and never cleared here.
     */
    public HashMap<String, String> strings;

    public ResourceLoader(LanguageManager config) {
        this.strings = new HashMap<String, String>();
        this.config = config;
    }

    public ResourceLoader loadOverrideStrings(ResourceAccess resourceAccess, Resources res, Class<?> rClass) {
        if (rClass == null) {
            return this;
        }

        for (Field field : rClass.getFields()) {
            String keyValue = field.getName();
            int id = 0;
            try {
                // An "ID_SYDALIO_OVERRIDE_" string resource in the default package replaces the
                // field's own id.
                int override_id = res.getIdentifier("ID_SYDALIO_OVERRIDE_" + keyValue, "string", resourceAccess.getDefaultPackageName());
                if (override_id != 0) {
                    id = override_id;
                } else {
                    // Without an override, the field's value is taken as the id, but it is dropped
                    // when that id's entry name differs from the field name.
                    id = field.getInt(rClass);
                    if (!keyValue.equals(res.getResourceEntryName(id))) {
                        id = 0;
                    }
                }
            } catch (IllegalAccessException ex) {
                // Fields that cannot be read fall back to a lookup by name among string resources
                // of the default package.
                id = res.getIdentifier(keyValue, "string", resourceAccess.getDefaultPackageName());
            } catch (Exception ex) {
                // Any other failure skips the field, such as getResourceEntryName throwing for an
                // unknown id.
                id = 0;
            }

            if (id != 0) {
                // A string that cannot be read is still stored as an empty string if its key is in
                // the bundle.
                String value = "";
                try {
                    value = res.getString(id);
                } catch (Resources.NotFoundException e) {
                    SydalioLogger.logDebug(e.toString());
                    SydalioLogger.logDebug("Exception trying to get String with key(1) : %s and id : %s for locale : %s - %s", keyValue, id, config.getPrimaryLocale(res).getLanguage(), e.getMessage());
                }

                if (config.isInBundle(keyValue)) {
                    strings.put(keyValue, value);
                }
            }
        }

        return this;
    }

    public ResourceLoader loadStringArrays(ResourceAccess resourceAccess, Resources res, Class<?> rClass) {
        if (rClass == null) {
            return this;
        }

        for (Field field : rClass.getFields()) {
            String keyValue = field.getName();
            // Unlike the other loaders, the bundle check runs before the id lookup, so fields
            // outside the bundle are never resolved.
            if (config.isInBundle(keyValue)) {
                int id = 0;
                try {
                    id = field.getInt(rClass);
                    if (!keyValue.equals(res.getResourceEntryName(id))) {
                        id = 0;
                    }
                } catch (IllegalAccessException ex) {
                    id = res.getIdentifier(keyValue, "array", resourceAccess.getDefaultPackageName());
                } catch (Exception ex) {
                    id = 0;
                }

                if (id != 0) {
                    String[] values = null;
                    try {
                        values = res.getStringArray(id);
                    } catch (Resources.NotFoundException e) {
                        SydalioLogger.logDebug(e.toString());
                        SydalioLogger.logDebug("Exception trying to get StringArray with key(3) : %s and id : %s for locale : %s - %s", keyValue, id, config.getPrimaryLocale(res).getLanguage(), e.getMessage());
                    }

                    if (values != null) {
                        // A three-item array "colors" yields keys colors[0], colors[1] and
                        // colors[2]. Null items are skipped, which leaves a gap in the indices.
                        for (int i = 0; i < values.length; i++) {
                            String key = keyValue + "[" + i + "]";
                            String value = values[i];
                            if (value != null) {
                                strings.put(key, value);
                            }
                        }
                    }
                }
            }
        }

        return this;
    }

    public ResourceLoader loadPlurals(ResourceAccess resourceAccess, Resources res, Class<?> rClass) {
        if (rClass == null) {
            return this;
        }

        for (Field field : rClass.getFields()) {
            String keyValue = field.getName();
            int id = 0;
            try {
                id = field.getInt(rClass);
                // Plurals use the same entry-name check. A NotFoundException from it is caught on
                // its own and also skips the field.
                if (!keyValue.equals(res.getResourceEntryName(id))) {
                    id = 0;
                }
            } catch (Resources.NotFoundException e) {
                // ResourceName is not available
                id = 0;
            } catch (IllegalAccessException ex) {
                id = res.getIdentifier(keyValue, "plurals", resourceAccess.getDefaultPackageName());
            } catch (Exception ex) {
                id = 0;
            }

            if ( id != 0 ) {
                // Sample counts; the quantity string is read once for each plural rule they hit
                int[] counts = new int[] { 0, 1, 2, 3, 4, 5, 10, 11, 12, 13, 14, 15, 50, 100, 101, 1000, 1001, 9999, -1 };
                // For Russian, 0 gives Many, 1 gives One and 2 gives Few, and the later counts add
                // nothing. For English only 0 (Other) and 1 (One) are read. The text is whichever
                // quantity form Resources selects for that count.
                HashSet<Sydalio.PluralRule> existingPlurals = new HashSet<Sydalio.PluralRule>();
                for (int number : counts) {
                    PluralRule rule = PluralRules.pluralRuleFor(config, number);
                    if (!existingPlurals.contains(rule)) {
                        existingPlurals.add(rule);
                        String key = keyValue + "[" + PluralRules.getPluralNames().get(rule) + "]";
                        String value = "";
                        try {
                            value = res.getQuantityString(id, number);
                        } catch (Resources.NotFoundException e) {
                            SydalioLogger.logDebug(e.toString());
                            SydalioLogger.logDebug("Exception trying to get String with key(2) : %s and id : %s for locale : %s - %s", keyValue, id, config.getPrimaryLocale(res).getLanguage(), e.getMessage());
                            value = "";
                        }

                        // As in loadOverrideStrings, the bundle is checked after reading, so an
                        // unreadable form is stored as an empty string.
                        if (config.isInBundle(keyValue)) {
                            strings.put(key, value);
                        }
                    }
                }
            }
        }

        return this;
    }
}
