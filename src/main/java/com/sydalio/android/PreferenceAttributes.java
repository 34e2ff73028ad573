/*
 * Captures the text-related attributes of one preference XML element from a parser positioned on
 * it, storing each recognised attribute's value in a public field that a getter also exposes. Only
 * the key is resolved: an @string/ reference is looked up in the app's string resources, while
 * every other value, including @string/ references, is kept exactly as written. Attributes not
 * listed among the constants are ignored.
 */
package com.sydalio.android;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;

public class PreferenceAttributes 
{
    /**
     * Attribute names the constructor matches, compared exactly and case-sensitively with what
     * XmlPullParser.getAttributeName returns.
     */
    public static final String SWITCH_TEXT_ON     = "switchTextOn";
    public static final String SWITCH_TEXT_OFF     = "switchTextOff";
    public static final String ENTRIES           = "entries";
    public static final String ENTRY_VALUES       = "entryValues";
    public static final String KEY                = "key";
    public static final String LAYOUT_NAME        = "layoutName";
    public static final String TITLE              = "title";
    public static final String SUMMARY            = "summary";
    public static final String DIALOG_MESSAGE     = "dialogMessage";
    public static final String DIALOG_TITLE       = "dialogTitle";
    public static final String NEGATIVE_BUTTON_TEXT = "negativeButtonText";
    public static final String POSITIVE_BUTTON_TEXT = "positiveButtonText";
    public static final String LIST_PREFERENCE_ENTRIES = "listPreferenceEntries";
    public static final String SUMMARY_ON = "summaryOn";
    public static final String SUMMARY_OFF     = "summaryOff";

	
    public String defaultValue;
    public String dialogMessage;
    public String listPreferenceEntries;
    public String summaryOn;
    public String switchTextOn;


    public String positiveButtonText;
    public String negativeButtonText;
    public String layoutName;
    public String switchTextOff;
    public String title;
    public String dialogTitle;


	public String key;
    public String summaryOff;
	public String entries;
    public String summary;

	
	/**
	 * If the parser is not on a start tag, getAttributeCount returns -1, so the loop does not run
	 * and every field stays null. When an attribute name occurs twice, the later one wins because
	 * each case overwrites its field.
	 */
	public PreferenceAttributes(Context ctx, XmlPullParser xml)
	{
		for (int i = 0; i < xml.getAttributeCount(); i++)
	    {
	        String name = xml.getAttributeName(i);
	        String value = xml.getAttributeValue(i);

	        switch(name)
	        {
			case KEY:
				key = value;
				
				// resolve string resource references to the actual key
				if(value.startsWith("@string/"))
				{
					// substring(8) strips the eight-character "@string/" prefix, so
					// "@string/pref_sync" becomes "pref_sync", which is resolved against the app
					// package. An id of 0 means no such string, and key then keeps the raw
					// reference text.
					int id = ctx.getResources().getIdentifier(value.substring(8), "string", ctx.getPackageName());
					if(id > 0)
					{
						key = ctx.getString(id);
					}
				}
				
				break;
				
			case DIALOG_TITLE:
				dialogTitle = value;
				break;

			// entries and entryValues share one field, so whichever of the two appears later in
			// the element overwrites the other.
			case ENTRIES:
			case ENTRY_VALUES:
				entries = value;
				break;

			case SUMMARY:
				summary = value;
				break;

			case DIALOG_MESSAGE:
				dialogMessage = value;
				break;

			case TITLE:
				title = value;
				break;

            case POSITIVE_BUTTON_TEXT:
                positiveButtonText = value;
                break;

            case NEGATIVE_BUTTON_TEXT:
                negativeButtonText = value;
                break;

            case LAYOUT_NAME:
                layoutName = value;
                break;

            case LIST_PREFERENCE_ENTRIES:
                listPreferenceEntries = value;
                break;

            case SUMMARY_ON:
                summaryOn = value;
                break;

            case SUMMARY_OFF:
                summaryOff = value;
                break;

            case SWITCH_TEXT_ON:
                switchTextOn = value;
                break;

            case SWITCH_TEXT_OFF:
                switchTextOff = value;
                break;

			default:
				break;
				
	        }

        }
		
	}


	/**
	 * Each getter returns the attribute text as stored, or null when the element did not have that
	 * attribute.
	 */
	public String getDialogMessage()
	{
		return dialogMessage;
	}


	public String getDialogTitle()
	{
		return dialogTitle;
	}


	public String getEntries()
	{
		return entries;
	}


	public String getDefaultValue()
	{
		return defaultValue;
	}


	public String getKey()
	{
		return key;
	}


	public String getLayoutName()
	{
		return layoutName;
	}


	public String getListPreferenceEntries()
	{
		return listPreferenceEntries;
	}


	public String getNegativeButtonText()
	{
		return negativeButtonText;
	}


	public String getPositiveButtonText()
	{
		return positiveButtonText;
	}


	public String getSummary()
	{
		return summary;
	}


	public String getSummaryOff()
	{
		return summaryOff;
	}


	public String getSummaryOn()
	{
		return summaryOn;
	}


	public String getSwitchTextOff()
	{
		return switchTextOff;
	}


	public String getSwitchTextOn()
	{
		return switchTextOn;
	}


	public String getTitle()
	{
		return title;
	}



}
