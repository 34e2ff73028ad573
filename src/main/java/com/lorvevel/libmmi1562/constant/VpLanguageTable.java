/*
 * Static table mapping four-character code strings to language tag strings.
 */
package com.lorvevel.libmmi1562.constant;

import java.util.HashMap;
import java.util.Map;

public class VpLanguageTable {

    /**
     * The four entries are filled in once, when the class is initialized.
     */
    public static Map<String, String> languageNames =  new HashMap<String, String>() {{
        put("0404", "zh-TW");
        put("0409", "en-US");
        put("0412", "KR");
        put("0411", "JP");
    }};
}
