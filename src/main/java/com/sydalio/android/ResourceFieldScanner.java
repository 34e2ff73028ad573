/*
 * Walks the public fields of resource classes by reflection and reports each resource name to the
 * ResourceVisitor list. Visitors whose isSkipped is false receive the name through collectKey.
 * Only when at least one visitor returns true is the resource id resolved, and the value callbacks
 * then go to every listener, including the key collectors. An id counts only when its resource
 * entry name equals the field name; when the field cannot be read, the id is looked up by name
 * instead. The three process methods handle string arrays, plurals and strings with override
 * lookup.
 */
package com.sydalio.android;

import android.content.Context;
import android.content.res.Resources;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ResourceFieldScanner {
    public final LanguageManager config;

    public final String bundleId;
    public final String projectId;
    public final String token;
    public final String branch;
    /**
     * The order of this list is the order in which each callback reaches the visitors.
     */
    public final List<ResourceVisitor> listeners;

    public ResourceFieldScanner(
        LanguageManager config,
        String bundleId,
        String projectId,
        String token,
        String branch,
        List<ResourceVisitor> listeners
    ) {
        this.config = config;
        this.bundleId = bundleId;
        this.projectId = projectId;
        this.token = token;
        this.branch = branch;
        this.listeners = listeners;
    }

    /**
     * For each public int field of arrays it collects the key, then resolves values only for keys
     * that config.isInBundle accepts.
     */
    public void processStringArrays(final Context context, Resources res, final Class<?> arrays) {
        Field[] declaredArrays = arrays.getFields();

        for (Field f : declaredArrays) {
            final String key = f.getName();

            // Resolve the resource only if at least one listener asks for values instead of keys.
            boolean skipped = false;

            for (ResourceVisitor l : listeners) {
                if (l.isSkipped()) {
                    skipped = true;

                    continue;
                }

                l.collectKey(bundleId, key, null);
            }

            // Skips value resolution when no visitor wants values or the key is not in the bundle.
            if (!skipped || !config.isInBundle(key)) {
                continue;
            }

            Integer id;

            try {
                id = f.getInt(arrays);

                // Ensure the id belongs to a resource of the same name
                if (!key.equals(res.getResourceEntryName(id))) {
                    id = 0;
                }

            } catch (IllegalAccessException iae) {
                // When the field cannot be read, the id is looked up by name under type array;
                // getIdentifier returns 0 when nothing matches.
                id = res.getIdentifier(key, "array", context.getPackageName());

            } catch (Exception ex) {
                // Any other failure, such as getResourceEntryName throwing for an unknown id,
                // marks the id as missing.
                id = 0;

            }

            // StringArray type
            String[] stringArray = null;

            // We have the id, try to resolve the real value
            if (id != null && id != 0) {
                try {
                    stringArray = res.getStringArray(id);
                } catch (Resources.NotFoundException ex) {
                    SydalioLogger.logDebug(ex.toString());
                    SydalioLogger.logDebug("Exception trying to get StringArray with key(6) : %s and id : %s for locale : %s - %s", key, id, config.getPrimaryLocale(res).getLanguage(), ex.getMessage());
                }
            }

            if (stringArray != null) {
                // Each item gets an indexed key: key colors with three items gives colors[0],
                // colors[1] and colors[2], passed as the suffix argument.
                for (int i = 0; i < stringArray.length; i++) {
                    StringBuilder fullKeyBuilder = new StringBuilder();
                    fullKeyBuilder.append(key).append("[").append(i).append("]");
                    String fullKey = fullKeyBuilder.toString();
                    String value = stringArray[i];

                    for (ResourceVisitor l : listeners) {
                        l.onStringArrayItem(context, bundleId, projectId, token, branch, key, fullKey, value, id, res);
                    }
                }
            }
        }
    }

    /**
     * Unlike string arrays, plural ids are resolved without the isInBundle check whenever some
     * visitor wants values.
     */
    public void processPlurals(Context context,
                        Resources res,
                        Class<?> plurals
    ) {
        Field[] declaredPlurals = plurals.getFields();

        for (Field field : declaredPlurals) {
            final String fieldName = field.getName();

            // Resolve the resource only if at least one listener asks for values instead of keys.
            boolean skipped = false;

            for (ResourceVisitor l : listeners) {
                if (l.isSkipped()) {
                    skipped = true;

                    continue;
                }

                l.collectKey(bundleId, fieldName, null);
            }

            if (!skipped) {
                continue;
            }

            int id;

            try {
                id = field.getInt(plurals);

                // Ensure the id belongs to a resource of the same name
                if (!fieldName.equals(res.getResourceEntryName(id))) {
                    id = 0;
                }
            } catch (IllegalAccessException iae) {
                // Fallback lookup by name under type plurals when the field cannot be read.
                id = res.getIdentifier(fieldName, "plurals", context.getPackageName());
            } catch (Exception ex) {
                id = 0;
            }

            if (id == 0) {
                continue;
            }

            // Sample quantities used to find every plural rule of the locale
            final int quantities[] = new int[]{0, 1, 2, 3, 4, 5, 10, 11, 12, 13, 14, 15, 50, 100, 101, 1000, 1001, 9999, -1};

            Set<Sydalio.PluralRule> distinctRules = new HashSet<>();

            for (Integer quantity : quantities) {
                // The first quantity in list order wins for each rule: if 1 and 101 yield the same
                // rule, only 1 is passed to onPlural for it.
                Sydalio.PluralRule rule = PluralRules.pluralRuleForLocale(quantity, projectId, token);

                // Skip quantities whose rule was already handled
                if (distinctRules.contains(rule)) {
                    continue;
                } else {
                    distinctRules.add(rule);
                }

                // Append the rule name to the key, e.g. key[one]
                String modifiedKey = field.getName() + "[" + PluralRules.PLURAL_NAMES.get(rule) + "]";

                for (ResourceVisitor l : listeners) {
                    l.onPlural(context, bundleId, projectId, token, branch, fieldName, id, modifiedKey, quantity, res);
                }
            }
        }
    }

    /**
     * Handles plain strings: key collectors get the name only when config.isInBundle accepts it,
     * while values are resolved for every field once any visitor wants them.
     */
    public void processOverrides(
            final Context context,
            final Resources res,
            final Class<?> strings) {

        Field[] declaredStrings = strings.getFields();

        for (Field f : declaredStrings) {
            final String key = f.getName();
            final boolean strict = config.isInBundle(key);

            // Resolve the resource only if at least one listener asks for values instead of keys.
            boolean skipped = false;

            for (ResourceVisitor l : listeners) {
                if (l.isSkipped()) {
                    skipped = true;

                    continue;
                }

                if (strict) {
                    l.collectKey(bundleId, key, null);
                }
            }

            if (!skipped) {
                continue;
            }

            Integer stringId;

            try {
                // An override resource takes precedence over the original one
                stringId = res.getIdentifier("ID_SYDALIO_OVERRIDE_" + key, "string", context.getPackageName());

                // getIdentifier returns 0 when no override exists, and only then is the field's
                // own id used and checked against the key; an override id is used without that
                // name check.
                if (stringId == null || stringId == 0) {
                    stringId = f.getInt(strings);

                    // Also ensure the key matches
                    if (!key.equals(res.getResourceEntryName(stringId))) {
                        stringId = 0;
                    }
                }
            } catch (IllegalAccessException iae) {
                // Reached only when no override was found and the field could not be read, so the
                // plain key is looked up by name.
                stringId = res.getIdentifier(key, "string", context.getPackageName());
            } catch (Exception ex) {
                stringId = 0;
            }

            if (stringId == null || stringId == 0) {
                continue;
            }

            // onString receives the override id when one exists, but still under the original key.
            for (ResourceVisitor l : listeners) {
                l.onString(context, bundleId, projectId, token, branch, key, stringId, res);
            }
        }
    }
}
