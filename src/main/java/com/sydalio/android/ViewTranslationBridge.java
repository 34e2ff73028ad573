/*
 * Static hooks whose parameters are loosely typed, often as Object, so one call shape fits many
 * view and builder classes. Resource-id and key variants hand the lookup to SydalioCore or its
 * textLocalizer, which return translated text or configured builders. Most text variants call the
 * platform setter directly. Calls that need a View or TextView check the type first and log a
 * numbered error instead of throwing.
 */
package com.sydalio.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.preference.PreferenceFragment;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import java.util.HashMap;

/**
 * Static entry points that route view, dialog, menu and string calls to the shared SydalioCore
 * instance. Every call fetches the instance again, so a reset made by startTranslation applies
 * from the next call on.
 */
public final class ViewTranslationBridge {
	/**
	 * Package-private and not final, so code in this package can swap in another SdkVersion; only
	 * setAutoCompleteText reads it.
	 */
	static SdkVersion sdkHelper = new AndroidSdkVersion();

	/**
	 * Only the context reaches updateResources.
	 */
	public static void onInflate(String name, Context context, AttributeSet attr) {
		SydalioCore.getInstance().updateResources(context);
	}

	public static void startTranslation() {
		SydalioCore.resetInstance();
	}

	public static void applyTag(Object view, Object tag)
	{
		SydalioCore.getInstance().setActionBar(view, tag);
	}

	/**
	 * The resource-id and text overloads of each pair reach the same SydalioCore method, which
	 * receives the target as a plain Object.
	 */
	public static void applyStringResId(Object view, int resId)
	{
		SydalioCore.getInstance().setActionBarSubtitle(view, resId);
	}

	public static void applyString(Object view, CharSequence text)
	{
		SydalioCore.getInstance().setActionBarSubtitle(view, text);
	}

	public static void applyMenuTextResId(Object view, int resId)
	{
		SydalioCore.getInstance().setActionBarTitle(view, resId);
	}

	public static void applyMenuText(Object view, CharSequence text)
	{
		SydalioCore.getInstance().setActionBarTitle(view, text);
	}

	/**
	 * Takes the activity as Object and leaves the type handling to activitySetTitle.
	 */
	public static void applyTitleResId(Object activity, int resId)
	{
		SydalioCore.getInstance().activitySetTitle(activity, resId);
	}

	public static void applyTitle(Object activity, CharSequence text)
	{
		SydalioCore.getInstance().activitySetTitle(activity, text);
	}

	/**
	 * A non-View target only logs: nothing is thrown and no hint is set. The numbers (1) for text
	 * and (2) for ids tell the two hint paths apart in logs.
	 */
	public static void setHintResId(Object view, int resId)
	{
		if (view instanceof View) {
			SydalioCore.getInstance().localizeHint((View) view, resId);
		}
		else
			SydalioLogger.logError("Sydalio: SetHint error (2). Contact support and/or use @NoSydalio for your class");
	}

	public static void setHint(Object view, CharSequence text)
	{
		if (view instanceof View) {
			// Text hints go through the static setHintText, not the current instance.
			SydalioCore.setHintText((View) view, text);
		}
		else
			SydalioLogger.logError("Sydalio: SetHint error (1). Contact support and/or use @NoSydalio for your class");
	}

	/**
	 * Each dialog call exists for three builder families: platform, AppCompat and Material. The id
	 * variant returns the builder that SydalioCore hands back, so chained calls continue on it.
	 */
	public static AlertDialog.Builder setDialogMessageResId(AlertDialog.Builder builder, int resId)
	{
		return SydalioCore.getInstance().setMessage(builder, resId);
	}

	/**
	 * Plain-text variants hand the text to the builder unchanged. Only the resource-id variants go
	 * through SydalioCore.
	 */
	public static AlertDialog.Builder setDialogMessage(AlertDialog.Builder builder, CharSequence text)
	{
		return builder.setMessage(text);
	}

	public static androidx.appcompat.app.AlertDialog.Builder setAlertMessageResId(androidx.appcompat.app.AlertDialog.Builder builder, int resId)
	{
		return SydalioCore.getInstance().setSupportMessage(builder, resId);
	}

	public static androidx.appcompat.app.AlertDialog.Builder setAlertMessage(androidx.appcompat.app.AlertDialog.Builder builder, CharSequence text)
	{
		return builder.setMessage(text);
	}

	public static com.google.android.material.dialog.MaterialAlertDialogBuilder setBuilderMessageResId(com.google.android.material.dialog.MaterialAlertDialogBuilder builder, int resId)
	{
		return SydalioCore.getInstance().setMaterialMessage(builder, resId);
	}

	public static com.google.android.material.dialog.MaterialAlertDialogBuilder setBuilderMessage(com.google.android.material.dialog.MaterialAlertDialogBuilder builder, CharSequence text)
	{
		return builder.setMessage(text);
	}

	public static AlertDialog.Builder setDialogNegativeButtonResId(AlertDialog.Builder builder, int resId, DialogInterface.OnClickListener listener)
	{
		return SydalioCore.getInstance().setNegativeButton(builder, resId, listener);
	}

	public static AlertDialog.Builder setDialogNegativeButton(AlertDialog.Builder builder, CharSequence text, DialogInterface.OnClickListener listener)
	{
		return builder.setNegativeButton(text, listener);
	}

	public static androidx.appcompat.app.AlertDialog.Builder setAlertNegativeButtonResId(androidx.appcompat.app.AlertDialog.Builder builder, int resId, DialogInterface.OnClickListener listener)
	{
		return SydalioCore.getInstance().setSupportNegativeButton(builder, resId, listener);
	}

	public static androidx.appcompat.app.AlertDialog.Builder setAlertNegativeButton(androidx.appcompat.app.AlertDialog.Builder builder, CharSequence text, DialogInterface.OnClickListener listener)
	{
		return builder.setNegativeButton(text, listener);
	}

	public static com.google.android.material.dialog.MaterialAlertDialogBuilder setBuilderNegativeButtonResId(com.google.android.material.dialog.MaterialAlertDialogBuilder builder, int resId, DialogInterface.OnClickListener listener)
	{
		return SydalioCore.getInstance().setMaterialNegativeButton(builder, resId, listener);
	}

	public static com.google.android.material.dialog.MaterialAlertDialogBuilder setBuilderNegativeButton(com.google.android.material.dialog.MaterialAlertDialogBuilder builder, CharSequence text, DialogInterface.OnClickListener listener)
	{
		return builder.setNegativeButton(text, listener);
	}

	public static AlertDialog.Builder setDialogNeutralButtonResId(AlertDialog.Builder builder, int resId, DialogInterface.OnClickListener listener)
	{
		return SydalioCore.getInstance().setNeutralButton(builder, resId, listener);
	}

	public static AlertDialog.Builder setDialogNeutralButton(AlertDialog.Builder builder, CharSequence text, DialogInterface.OnClickListener listener)
	{
		return builder.setNeutralButton(text, listener);
	}

	public static androidx.appcompat.app.AlertDialog.Builder setAlertNeutralButtonResId(androidx.appcompat.app.AlertDialog.Builder builder, int resId, DialogInterface.OnClickListener listener)
	{
		return SydalioCore.getInstance().setSupportNeutralButton(builder, resId, listener);
	}

	public static void setFragmentTitleResId(PreferenceFragment fragment, int resId)
	{
		SydalioCore.getInstance().localizePreferenceFragment(fragment, resId);
	}

	/**
	 * Casts to the AppCompat builder, so any other builder type throws ClassCastException.
	 */
	public static androidx.appcompat.app.AlertDialog.Builder setObjectPositiveButton(Object builder, CharSequence text, DialogInterface.OnClickListener listener)
	{
		return ((androidx.appcompat.app.AlertDialog.Builder)builder).setNeutralButton(text, listener);
	}

	public static void setPreferenceSummaryResId(androidx.preference.PreferenceFragmentCompat pref, int resId){
		SydalioCore.getInstance().localizePreferenceFragmentCompat(pref, resId);
	}

	public static com.google.android.material.dialog.MaterialAlertDialogBuilder setBuilderPositiveButtonResId(com.google.android.material.dialog.MaterialAlertDialogBuilder builder, int resId, DialogInterface.OnClickListener listener)
	{
		return SydalioCore.getInstance().setMaterialPositiveButton(builder, resId, listener);
	}

	/**
	 * Menu inflaters for activities, platform popups and AppCompat popups all come from
	 * SydalioCore.
	 */
	public static MenuInflater getActivityMenuInflater(Activity activity)
	{
		return SydalioCore.getInstance().getMenuInflater(activity);
	}

	public static com.google.android.material.dialog.MaterialAlertDialogBuilder setBuilderPositiveButton(com.google.android.material.dialog.MaterialAlertDialogBuilder builder, CharSequence text, DialogInterface.OnClickListener listener)
	{
		return builder.setNeutralButton(text, listener);
	}

	public static MenuInflater getPopupMenuInflater(PopupMenu menu)
	{
		return SydalioCore.getInstance().getPopupMenuInflater(menu);
	}

	public static AlertDialog.Builder setDialogPositiveButtonResId(AlertDialog.Builder builder, int resId, DialogInterface.OnClickListener listener)
	{
		return SydalioCore.getInstance().setPositiveButton(builder, resId, listener);
	}

	public static MenuInflater getToolbarMenuInflater(androidx.appcompat.widget.PopupMenu menu)
	{
		return SydalioCore.getInstance().getSupportPopupMenuInflater(menu);
	}

	public static AlertDialog.Builder setDialogPositiveButton(AlertDialog.Builder builder, CharSequence text, DialogInterface.OnClickListener listener)
	{
		return builder.setPositiveButton(text, listener);
	}

	/**
	 * Quantity lookups pass a null view, with the fallback id, source text and number going to
	 * getQuantityString; the formatted variant also forwards its extra arguments as varargs.
	 */
	public static String translateString(int fallbackId, String source, int number)
	{
		return SydalioCore.getInstance().textLocalizer.getQuantityString(null, fallbackId, source, number);
	}

	public static androidx.appcompat.app.AlertDialog.Builder setAlertPositiveButtonResId(androidx.appcompat.app.AlertDialog.Builder builder, int resId, DialogInterface.OnClickListener listener)
	{
		return SydalioCore.getInstance().setSupportPositiveButton(builder, resId, listener);
	}

	public static String translateFormatted(int fallbackId, String source, int number, Object... args)
	{
		return SydalioCore.getInstance().textLocalizer.getQuantityString(null, fallbackId, source, number, args);
	}

	public static androidx.appcompat.app.AlertDialog.Builder setAlertButton(androidx.appcompat.app.AlertDialog.Builder builder, CharSequence text, DialogInterface.OnClickListener listener)
	{
		return builder.setPositiveButton(text, listener);
	}

	/**
	 * Looks up by string key and hands fallbackString along with it.
	 */
	public static String translateKey(String fallbackString, String key, int number)
	{
		return SydalioCore.getInstance().textLocalizer.getQuantityStringByKey(null, fallbackString, key, number);
	}

	public static com.google.android.material.dialog.MaterialAlertDialogBuilder setBuilderButtonResId(com.google.android.material.dialog.MaterialAlertDialogBuilder builder, int resId, DialogInterface.OnClickListener listener)
	{
		return SydalioCore.getInstance().setMaterialNeutralButton(builder, resId, listener);
	}

	public static String translateKeyFormatted(String fallbackString, String key, int number, Object... args)
	{
		return SydalioCore.getInstance().textLocalizer.getQuantityStringByKey(null, fallbackString, key, number, args);
	}

	public static com.google.android.material.dialog.MaterialAlertDialogBuilder setBuilderButton(com.google.android.material.dialog.MaterialAlertDialogBuilder builder, CharSequence text, DialogInterface.OnClickListener listener)
	{
		return builder.setPositiveButton(text, listener);
	}

	/**
	 * View-bound variants pass the view and a null source to the localizer.
	 */
	public static String translateForView(Object view, int fallbackId, int number)
	{
		return SydalioCore.getInstance().textLocalizer.getQuantityString(view, fallbackId, null, number);
	}

	/**
	 * Unlike the id-only summary call, this one also hands a default value to
	 * localizePreferenceValue.
	 */
	public static void setPreferenceSummary(androidx.preference.PreferenceFragmentCompat pref, int resId, String defValue){
		SydalioCore.getInstance().localizePreferenceValue(pref, resId, defValue);
	}

	public static String translateForViewFormatted(Object view, int fallbackId, int number, Object... args)
	{
		return SydalioCore.getInstance().textLocalizer.getQuantityString(view, fallbackId, null, number, args);
	}

	/**
	 * Written to a static field of SydalioCore, not to the current instance.
	 */
	public static void setTranslationListener(ScreenshotSource source)
	{
		SydalioCore.screenshotProvider = source;
	}

	/**
	 * Array lookups go by id bound to a view, or by key with a null view.
	 */
	public static String[] getTranslationArray(Object view, int fallbackId)
	{
		return SydalioCore.getInstance().textLocalizer.getStringArrayById(view, fallbackId);
	}

	/**
	 * A non-TextView target only logs. SetText errors are numbered (1) to (5) per call site, so
	 * each number points to one method.
	 */
	public static void setTextResId(Object view, int resId)
	{
		if (view instanceof TextView) {
			SydalioCore.getInstance().localizeText((TextView) view, resId);
		}
		else
			SydalioLogger.logError("Sydalio: SetText error (1). Contact support and/or use @NoSydalio for your class");
	}

	public static String[] getTranslationsForKey(String key)
	{
		return SydalioCore.getInstance().textLocalizer.getStringArrayByKey(null, key);
	}

	public static void setTextResIdWithType(Object view, int resId, TextView.BufferType type)
	{
		if (view instanceof TextView) {
			SydalioCore.getInstance().localizeTextWithType((TextView) view, resId, type);
		}
		else
			SydalioLogger.logError("Sydalio: SetText error (3). Contact support and/or use @NoSydalio for your class");
	}

	public static String[] getTranslationsByKeyId(int resId, Object view, int number)
	{
		return SydalioCore.getInstance().textLocalizer.getStringArrayById(view, resId);
	}

	/**
	 * Sets the text exactly as given, with no translation, after the same type check.
	 */
	public static void setTextValue(Object view, CharSequence text)
	{
		if (view instanceof TextView) {
			((TextView) view).setText(text);
		}
		else
			SydalioLogger.logError("Sydalio: SetText error (2). Contact support and/or use @NoSydalio for your class");
	}

	public static String translateKeyId(int resId, Object view, int number)
	{
		return SydalioCore.getInstance().textLocalizer.getStringById(null, resId);
	}

	public static void setTextValueWithType(Object view, CharSequence text, TextView.BufferType type)
	{
		if (view instanceof TextView) {
			((TextView) view).setText(text, type);
		}
		else
			SydalioLogger.logError("Sydalio: SetText error (4). Contact support and/or use @NoSydalio for your class");
	}

	public static String translateWithArgs(int fallbackId, Object[] args, Object view, int number)
	{
		return SydalioCore.getInstance().textLocalizer.getString(null, fallbackId, null, args);
	}

	/**
	 * Both checks must pass: API level 17 or higher for the two-argument setText, and an
	 * AutoCompleteTextView target. Example: API 16 with an AutoCompleteTextView logs the error and
	 * leaves the text unchanged.
	 */
	@SuppressLint("NewApi")
	public static void setAutoCompleteText(Object view, CharSequence text, boolean filter)
	{
		if (sdkHelper.getSdkInt() >= 17 &&
			view instanceof AutoCompleteTextView){
			((AutoCompleteTextView) view).setText(text, filter);
		}
		else
			SydalioLogger.logError("Sydalio: AutoCompleteTextView SetText error (4). Contact support and/or use @NoSydalio for your class");
	}

	/**
	 * Single-string lookups by id pass the view; the formatted one also forwards args, with a null
	 * source.
	 */
	public static String translateViewKey(Object view, int resId)
	{
		return SydalioCore.getInstance().textLocalizer.getStringById(view, resId);
	}

	/**
	 * Passes the char range through unchanged and leaves checking start and count to TextView.
	 */
	public static void setTextChars(Object view, char[] s, int start, int count)
	{
		if (view instanceof TextView) {
			((TextView) view).setText(s, start, count);
		}
		else
			SydalioLogger.logError("Sydalio: SetText error (5). Contact support and/or use @NoSydalio for your class");
	}

	public static String translateViewFormatted(Object view, int resId, Object... args)
	{
		return SydalioCore.getInstance().textLocalizer.getString(view, resId, null, args);
	}

	public static AlertDialog.Builder setBuilderTitleResId(AlertDialog.Builder builder, int resId)
	{
		return SydalioCore.getInstance().setTitle(builder, resId);
	}

	public static String translateTypedArray(TypedArray a, int resId)
	{
		return SydalioCore.getInstance().textLocalizer.getTypedArrayString(a, resId);
	}

	public static AlertDialog.Builder setBuilderTitle(AlertDialog.Builder builder, CharSequence text)
	{
		return builder.setTitle(text);
	}

	/**
	 * Menu translation comes for a NavigationView, a Menu, a Menu inflated for a view and an
	 * untyped object, and each kind goes to its own SydalioCore method.
	 */
	public static void translateNavigationMenu(NavigationView view, int resId)
	{
		SydalioCore.getInstance().localizeNavigationView(view, resId);
	}

	public static androidx.appcompat.app.AlertDialog.Builder setAlertTitleResId(androidx.appcompat.app.AlertDialog.Builder builder, int resId)
	{
		return SydalioCore.getInstance().setSupportTitle(builder, resId);
	}

	public static void translateMenu(int resId, Menu menu)
	{
		SydalioCore.getInstance().localizeBottomNavigationMenu(resId, menu);
	}

	public static androidx.appcompat.app.AlertDialog.Builder setAlertTitle(androidx.appcompat.app.AlertDialog.Builder builder, CharSequence text)
	{
		return builder.setTitle(text);
	}

	public static void translateMenuItems(int resId, Menu items)
	{
		SydalioCore.getInstance().localizeMenu(resId, items);
	}

	public static com.google.android.material.dialog.MaterialAlertDialogBuilder setBuilderTitleViewResId(com.google.android.material.dialog.MaterialAlertDialogBuilder builder, int resId)
	{
		return SydalioCore.getInstance().setMaterialTitle(builder, resId);
	}

	public static void translateMenuForView(Object view, int resId, Menu menu)
	{
		SydalioCore.getInstance().localizeInflatedMenu(view, resId, menu);
	}

	public static com.google.android.material.dialog.MaterialAlertDialogBuilder setBuilderTitleView(com.google.android.material.dialog.MaterialAlertDialogBuilder builder, CharSequence text)
	{
		return builder.setTitle(text);
	}

	public static void translateOptionsMenu(int resId, Object menu)
	{
		SydalioCore.getInstance().localizePreferenceObject(resId, menu);
	}

	/**
	 * Both the activity and the untyped title go to hookNavigationController.
	 */
	public static void setActionBarTitle(androidx.appcompat.app.AppCompatActivity actionBar, Object title){
		SydalioCore.getInstance().hookNavigationController(actionBar, title);
	}

	public static void translateTag(Object tag, int resId, Object view)
	{
		SydalioCore.getInstance().localizeSettings(tag, resId, view);
	}

	/**
	 * Each call builds a new wrapper, and that wrapper's constructor initializes SydalioCore, so
	 * every call triggers the initialization.
	 */
	public static SydalioContextWrapper createContextWrapper(Context baseContext)
	{
		return new SydalioContextWrapper(baseContext);
	}

	public static HashMap<String, String> getTranslationMap()
	{
		return SydalioCore.getInstance().getHashMapSettings();
	}
}
