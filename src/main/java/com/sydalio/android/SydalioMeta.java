/*
 * Collects metadata from every sydalio_meta.xml asset of the app and answers lookups on it.
 * parseMeta finds the files and hands each to parseMetaFile, a pull-parser loop that tracks the
 * current tag in a section variable. That loop routes menus, preferences and navigations to model
 * constructors, and text content to the allow-string, plugin-version, package-name and
 * reference-string fields. findMenuInLayout and findPreference try a layout-specific match first
 * and fall back to the first entry with the id or key. Lookups return null or nothing until
 * parseMeta has run.
 */
package com.sydalio.android;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds data parsed from sydalio_meta.xml assets. The public collections are appended to by every
 * file parsed and are never cleared here.
 */
public class SydalioMeta {

    //referenceStrings[language][id]=value
	public final Map<String,Map<String,String>> referencesByLanguage = new HashMap<String, Map<String, String>>();
    //allow string list
    public final Set<String> allowStrings = new HashSet<String>();
    //plugin versions
    public final Set<ProjectModule> pluginVersions = new HashSet<ProjectModule>();
    //menues
    public final ArrayList<MenuModel> menus = new ArrayList<MenuModel>();
    //preferences
    public final ArrayList<PreferenceAttributes> preferences = new ArrayList<PreferenceAttributes>();
    //navigations
    public final ArrayList<NavigationModel> navigations = new ArrayList<NavigationModel>();

    /**
     * Set to true as soon as a matching file name is seen and before that file is parsed, so it
     * stays true even when parsing then fails.
     */
    public boolean metaFound = false;
    //packageName
    public String packageName;

    //xml tags
    public final String tagReferenceStrings = "ReferenceStrings";
    /**
     * These tags serve as switch case labels in parseMetaFile, which compiles only because they
     * are final and initialised from literals.
     */
    public final String tagReferenceString = "ReferenceString";
    public final String tagAllowStrings = "AllowStrings";
    public final String tagPluginVersion = "PluginVersion";
    public final String tagPackageName = "PackageName";
    public final String tagMenu = "Menu";
    public final String tagPreference = "Preference";
    public final String tagNavigation = "Navigation";

    /**
     * Totals entries across all languages; with two languages holding 3 and 5 keys, it returns 8.
     */
    public final int countReferences() {
        int n = 0;
        for( Map.Entry<String,Map<String,String>> me: referencesByLanguage.entrySet() ) {
            n += me.getValue().size();
        }
        return n;
    }

    public MenuModel findMenu(String menuId)
    {
        // A null layout skips the layout pass, so every call logs warning 32 before the id-only
        // search.
        return findMenuInLayout(null, menuId);
    }


    /**
     * Takes the first menu whose layout and id both match. Failing that, it logs warning 32 and
     * returns the first menu with the id from any layout, in parse order, or null. menuId must be
     * non-null whenever menus is non-empty, because equals is called on it.
     */
    public MenuModel findMenuInLayout( String layoutName, String menuId)
    {
        if( null != layoutName ) {
            for(MenuModel menuModel : menus)
            {
                if(layoutName.equals(menuModel.getLayoutName())
                        && menuId.equals(menuModel.getId()))
                {
                    return menuModel;
                }
            }
        }
        SydalioLogger.logWarn( "Warning 32 - MenuModel not found for id: " + menuId + " in layout: " + layoutName + " - searching through all menu files. Please contact Sydalio support.");
        for(MenuModel menuModel : menus)
        {
            if(menuId.equals(menuModel.getId()))
            {
                return  menuModel;
            }
        }
        return null;
    }

        /**
         * A request for the base language is looked up under the key baselanguage; for example,
         * language en with base en reads that map. Returns null when the language or the id is
         * missing, and a null language throws.
         */
        public String getReferenceString( String language, String referenceId, String baseLanguage ) {
        Map<String,String> languageReferences;
        if( language.equals(baseLanguage) ) {
            language = "baselanguage";
        }
        languageReferences = referencesByLanguage.get( language );
        if( null != languageReferences ) {
            return languageReferences.get(referenceId);
        }
        return null;
    }

    /**
     * Parses every root asset whose name ends with sydalio_meta.xml, so a prefixed name matches
     * as well. Only a null list logs Error 300. An empty list finishes silently with metaFound
     * left false. An exception stops any remaining files and is logged, not thrown.
     */
    public void parseMeta( Context ctx, PlatformHelper.PlatformType platformType )
    {
        try
        {
            // Lists root-level asset names only, so files in asset subfolders are not searched.
            String fileList[] = ctx.getAssets().list("");
            if (fileList == null)
            {
                if( platformType == PlatformHelper.PlatformType.AL_PLATFORM_TYPE_FLUTTER
                        || platformType == PlatformHelper.PlatformType.AL_PLATFORM_TYPE_RN)
                {
                    SydalioLogger.logWarn( "Error 300 - No sydalio_meta.xml found. If your app is vanilla react native or flutter you can ignore this message else you need to use the Sydalio Plugin." );
                }
                else
                {
                    SydalioLogger.logError( "Error 300 - No sydalio_meta.xml found. Are you using the Sydalio Plugin?" );
                }
                return;
            }
            for (String fileName : fileList)
            {
                if ( fileName.endsWith( "sydalio_meta.xml" ))
                {
                    // Only the exactly named file counts as the default, and only it may set
                    // packageName; prefixed variants add to the other collections only.
                    boolean defaultFileName = fileName.equals( "sydalio_meta.xml" );
                    metaFound = true;
                    SydalioLogger.logInfo("sydalio_meta found : " + fileName);
                    this.parseMetaFile( ctx, fileName, defaultFileName );
                }
            }
        }
        catch (Exception e)
        {
            SydalioLogger.logError( "Error 301 - Parsing of sydalio_meta.xml failed. Please clean and build your project again." );
        }

        // These checks sit after the try block, so they also run after a parse failure, but only
        // for the Android platform type.
        if( platformType == PlatformHelper.PlatformType.AL_PLATFORM_TYPE_ANDROID )
        {
            if( getAllowStrings().size() == 0 ) {
                SydalioLogger.logWarn( "%s not found! Is the sydalio plugin running correctly?", "allow strings");
            }

            if( getPluginVersions().size() == 0 ) {
                SydalioLogger.logWarn( "%s not found! Is the sydalio plugin running correctly?", "plugin versions" );
            }

            if( getPackageName() == null ) {
                SydalioLogger.logWarn( "%s not found! Is the sydalio plugin running correctly?", "package name");
            }
        }
    }


    /**
     * Streams one asset through an XmlPullParser. START_TAG records the tag name in section and
     * either builds models or picks up attributes. TEXT is interpreted by the section it falls
     * under. END_TAG clears section and, for ReferenceStrings, stores the map. Parse and IO errors
     * propagate to the caller after the stream is closed.
     */
    public final void parseMetaFile(Context ctx, String fileName, boolean defaultFileName) throws IOException, XmlPullParserException {

        InputStream inputStream = null;
        XmlPullParser parser = null;
        // Holds the latest start tag's name, so text before a first child is seen under the
        // parent's name and text after an end tag under no name; both fall to the default
        // branches.
        String section = "";
        // Holds the key from the latest ReferenceString key attribute. It is nulled once its text
        // is stored, so a second text chunk for the same element is dropped.
        String sectionAttributeValue = "";
        // Holds the language of the open section, taken from its lang attribute through
        // LanguageManager.shortLanguageCode.
        String sectionAttributeName = "";
        Map<String,String> referenceStringsMap = null; // this map is created on the fly when parsing the xml
        try
        {
            inputStream = ctx.getAssets().open(fileName);
            parser = Xml.newPullParser();
            parser.setInput(inputStream, null);

            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT)
            {
                switch (event)
                {
                    case XmlPullParser.START_TAG:
                    {
                        section = parser.getName();

                        switch (section)
                        {
                            case tagMenu:
                            {
                                MenuModel menuModel = new MenuModel(parser);
                                this.menus.add(menuModel);
                                break;
                            }
                            case tagPreference:
                            {
                                PreferenceAttributes preferenceAttributes = new PreferenceAttributes(ctx, parser);
                                this.preferences.add(preferenceAttributes);
                                break;
                            }
                            // Falls through into the ReferenceStrings case, so a Navigation
                            // element's lang attribute also selects the map that following
                            // ReferenceString entries fill.
                            case tagNavigation:
                            {
                                NavigationModel navigationModel = new NavigationModel(parser);
                                this.navigations.add(navigationModel);
                                // continues with the reference strings handling
                            }
                            case tagReferenceStrings:
                            {
                                for (int i = 0; i < parser.getAttributeCount(); i++) {
                                    String att = parser.getAttributeName(i);
                                    if ("lang".equals(att)) {
                                        sectionAttributeName = LanguageManager.shortLanguageCode(parser.getAttributeValue(i));
                                    }
                                }
                                // Without a lang attribute, the name set by an earlier section
                                // stays in place; the name is null only if shortLanguageCode
                                // returned null. Reusing the stored map merges a language spread
                                // over several sections or files, and a repeated key keeps the
                                // later value.
                                if( null == sectionAttributeName ) {
                                    SydalioLogger.logError("SydalioMeta: parse reference strings no language found?");
                                } else {
                                    // reuse the map of an already parsed language
                                    referenceStringsMap = referencesByLanguage.get(sectionAttributeName) != null
                                            ? referencesByLanguage.get(sectionAttributeName)
                                            : new HashMap<String, String>();
                                }
                                break;
                            }
                            case tagReferenceString:
                            {
                                for (int i = 0; i < parser.getAttributeCount(); i++) {
                                    String att = parser.getAttributeName(i);
                                    if ("key".equals(att)) {
                                        sectionAttributeValue = parser.getAttributeValue(i);
                                    }
                                }
                                break;
                            }
                            default:
                        }
                        break;
                    }
                    case XmlPullParser.TEXT:
                    {
                        switch (section)
                        {
                            case tagAllowStrings:
                            {
                                String allowStrings = parser.getText();
                                // Each text event adds to the same set, so allow strings from
                                // several files or text chunks accumulate.
                                this.parseAllowStrings(allowStrings);
                                break;
                            }
                            case tagPackageName:
                            {
                                /* take package name only from the default sydalio_meta.xml */
                                if( defaultFileName )
                                    this.packageName = parser.getText();
                                break;
                            }
                            case tagPluginVersion:
                            {
                                String pluginVersions = parser.getText();
                                // A malformed entry throws here and ends this file's parse,
                                // reaching parseMeta's catch as error 301.
                                this.parsePluginVersions(pluginVersions);
                                break;
                            }
                            case tagReferenceString:
                            {
                                String value = parser.getText();
                                // Entries outside an open section are dropped, because
                                // referenceStringsMap is null until a ReferenceStrings or
                                // Navigation start tag and again after each ReferenceStrings end
                                // tag.
                                if( null != sectionAttributeValue && null != value && null != referenceStringsMap) {
                                    referenceStringsMap.put(sectionAttributeValue, value);
                                    sectionAttributeValue = null;
                                }
                                break;
                            }
                            default:
                        }
                        break;
                    }
                    case XmlPullParser.END_TAG:
                    {
                        // Storing on the end tag is what makes a newly created map visible, since
                        // a reused map is already in referencesByLanguage. Resetting both values
                        // afterwards keeps later entries out of this language.
                        if ( tagReferenceStrings.equals(parser.getName()) )
                        {
                            // persist map
                            referencesByLanguage.put(sectionAttributeName, referenceStringsMap);
                            sectionAttributeName = "";
                            referenceStringsMap = null;
                        }
                        parser.getText();
                        // Cleared so that text after a closing tag is not read as that tag's
                        // content.
                        section = "";
                        break;
                    }
                }
                event = parser.next();
            }
        }
		finally
		{
            // Closes the asset stream whether parsing finished or threw.
            if( null != inputStream )
                inputStream.close();
		}
    }

    /**
     * Returns the first navigation with this name in parse order, or null for a null id or no
     * match.
     */
    public NavigationModel findNavigation(String navigationId) {

        if (null != navigationId)
        {
            for(NavigationModel navigationModel : this.navigations)
            {
                if(navigationModel.getName().equals(navigationId))
                    return navigationModel;
            }
        }

        return null;
    }

    /**
     * Both arguments must be non-null, or null is returned at once. The first pass needs both
     * layout and key to match. The second pass returns the first preference with the key in any
     * layout, and unlike findMenuInLayout, it logs nothing.
     */
    public PreferenceAttributes findPreference(String layoutName, String key ) {

        if( null != layoutName && null != key )
        {
            for( PreferenceAttributes pref : this.preferences )
            {
                if (layoutName.equals(pref.getLayoutName()) && key.equals(pref.getKey()) )
                {
                    return pref;
                }
            }
            for( PreferenceAttributes pref : this.preferences )
            {
                if (key.equals(pref.getKey()))
                    return pref;
            }
        }
        return null;
    }

	/**
	 * Returns the live set rather than a copy, so changes made by callers show up here.
	 */
	public Set<String> getAllowStrings() {
        return this.allowStrings;
    }

    public Set<ProjectModule> getPluginVersions() {
        return this.pluginVersions;
    }

    /**
     * Splits on commas by hand, leaving text untrimmed and dropping empty pieces: a,,b, gives a
     * and b. Duplicates collapse in the set, and a null argument throws.
     */
    public final void parseAllowStrings(String allowStrings) {

        char allStrings[] = allowStrings.toCharArray();
        int x = 0;
        int len = 0;
        for(int i = 0; i < allStrings.length; i++) {
            char c = allStrings[i];
            if(c == ',') {
                if(len > 0) {
                    this.allowStrings.add(new String(allStrings, x, len));
                }
                x = i + 1;
                len = 0;
            } else {
                len++;
            }
        }
        if(len > 0)
            this.allowStrings.add(new String(allStrings, x, len));
    }

    public final void parsePluginVersions(String pluginVersions) {
        // Each comma-separated item is split at its first colon: core:1.2 gives name core and
        // version 1.2, and a:b:c gives a and b:c. An item with no colon, including the single item
        // an empty string yields, makes substring throw StringIndexOutOfBoundsException.
        String plugins [] = pluginVersions.split(",");
        for( String plugin : plugins)
        {
            ProjectModule pluginVersion = new ProjectModule();
            pluginVersion.name = plugin.substring(0, plugin.indexOf( ":" ));
            pluginVersion.version = plugin.substring( plugin.indexOf( ":" ) + 1, plugin.length() );
            this.pluginVersions.add( pluginVersion );
        }
    }

    public String getPackageName() {
        return packageName;
    }

	public boolean isMetaFound() {
		return metaFound;
	}
	
	@Override
	public String toString() {
		// Reports sizes only, with the reference total taken from countReferences across all
		// languages.
		return "SydalioMeta : allowStrings: " + allowStrings.size() + "; modules : " + pluginVersions.size() + " package name : " + packageName
				+ "; referenced strings: (languages: " + referencesByLanguage.keySet().size()
				+ "; references: " + countReferences() + ")";
	}
}
