/*
 * Holds the arguments a web view destination receives: a required non-null webUrl and a
 * toogleTheme flag that defaults to true. Instances come from fromBundle or fromSavedStateHandle,
 * which validate and fill both values, or from the nested builder, which may leave toogleTheme
 * unset. toBundle and toSavedStateHandle write the values back and supply true when the flag is
 * absent. Values sit in a private HashMap keyed by argument name, so whether a key is present is
 * tracked apart from its value.
 */
package com.bramevel.marshallbt.ui.fragment.more.usermanual;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class WebViewFragmentArgs implements NavArgs {
  /**
   * Raw map read by every getter and writer; a missing toogleTheme key stands for the default
   * true.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two factory methods, which fill the map before returning.
   */
  private WebViewFragmentArgs() {
  }

  /**
   * Copies the builder's entries into this instance's own map, so setters called on the builder
   * after build leave this object unchanged.
   */
  private WebViewFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static WebViewFragmentArgs fromBundle(@NonNull Bundle bundle) {
    WebViewFragmentArgs __result = new WebViewFragmentArgs();
    // Sets the loader Bundle uses to instantiate classes while unparceling, before any value is
    // read.
    bundle.setClassLoader(WebViewFragmentArgs.class.getClassLoader());
    // webUrl is required: an absent key and a null string both end in IllegalArgumentException, so
    // any returned instance holds a non-null URL.
    if (bundle.containsKey("webUrl")) {
      String webUrl;
      webUrl = bundle.getString("webUrl");
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      } else {
        __result.arguments.put("webUrl", webUrl);
      }
    } else {
      throw new IllegalArgumentException("Required argument \"webUrl\" is missing and does not have an android:defaultValue");
    }

    // An absent toogleTheme becomes an explicit true, so instances from here always hold the key.
    // Example: a Bundle with only webUrl yields toogleTheme true.
    if (bundle.containsKey("toogleTheme")) {
      boolean toogleTheme = bundle.getBoolean("toogleTheme");
      __result.arguments.put("toogleTheme", toogleTheme);
    } else {
      __result.arguments.put("toogleTheme", true);
    }

    return __result;
  }

  @NonNull
  public static WebViewFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    WebViewFragmentArgs __result = new WebViewFragmentArgs();
    if (savedStateHandle.contains("webUrl")) {
      String webUrl;
      webUrl = (String) savedStateHandle.get("webUrl");
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      } else {
        __result.arguments.put("webUrl", webUrl);
      }
    } else {
      throw new IllegalArgumentException("Required argument \"webUrl\" is missing and does not have an android:defaultValue");
    }

    if (savedStateHandle.contains("toogleTheme")) {
      // Casts and unboxes the stored value, so the key must hold a Boolean.
      boolean toogleTheme = (Boolean) savedStateHandle.get("toogleTheme");
      __result.arguments.put("toogleTheme", toogleTheme);
    } else {
      __result.arguments.put("toogleTheme", true);
    }

    return __result;
  }

  @NonNull
  public String getWebUrl() {
    return (String) this.arguments.get("webUrl");
  }

  /**
   * Args built without setToogleTheme hold nothing here and give true, as toBundle writes.
   */
  public boolean getToogleTheme() {
    return !this.arguments.containsKey("toogleTheme") || (Boolean) this.arguments.get("toogleTheme");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes webUrl only if present and always writes toogleTheme, using true when the map lacks
    // it, so fromBundle on the result reads back the same getter values.
    Bundle __result = new Bundle();
    if (this.arguments.containsKey("webUrl")) {
      String webUrl = (String) this.arguments.get("webUrl");
      __result.putString("webUrl", webUrl);
    }

    if (this.arguments.containsKey("toogleTheme")) {
      boolean toogleTheme = (Boolean) this.arguments.get("toogleTheme");
      __result.putBoolean("toogleTheme", toogleTheme);
    } else {
      __result.putBoolean("toogleTheme", true);
    }

    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle for a SavedStateHandle, including the default true for a missing
    // toogleTheme.
    SavedStateHandle __result = new SavedStateHandle();
    if (this.arguments.containsKey("webUrl")) {
      String webUrl = (String) this.arguments.get("webUrl");
      __result.set("webUrl", webUrl);
    }

    if (this.arguments.containsKey("toogleTheme")) {
      boolean toogleTheme = (Boolean) this.arguments.get("toogleTheme");
      __result.set("toogleTheme", toogleTheme);
    } else {
      __result.set("toogleTheme", true);
    }

    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (object != null && this.getClass() == object.getClass()) {
      WebViewFragmentArgs that = (WebViewFragmentArgs) object;
      if (this.arguments.containsKey("webUrl") != that.arguments.containsKey("webUrl")) {
        return false;
      } else if (this.getWebUrl() != null) {
        if (!this.getWebUrl().equals(that.getWebUrl())) {
          return false;
        }
      } else if (that.getWebUrl() != null) {
        return false;
      }

      if (this.arguments.containsKey("toogleTheme") != that.arguments.containsKey("toogleTheme")) {
        return false;
      } else if (this.getToogleTheme() != that.getToogleTheme()) {
        return false;
      } else {
        return true;
      }
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Example: webUrl "a" (hash 97) with toogleTheme true gives 31 * (31 + 97) + 1 = 3969.
    int result = 1;
    result = 31 * result + (this.getWebUrl() != null ? this.getWebUrl().hashCode() : 0);
    result = 31 * result + (this.getToogleTheme() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "WebViewFragmentArgs{webUrl=" + this.getWebUrl() + ", toogleTheme=" + this.getToogleTheme() + "}";
  }

  /**
   * Assembles WebViewFragmentArgs step by step in its own map, which build copies.
   */
  public static final class WebViewFragmentArgsBuilder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from an existing instance's entries, including whether toogleTheme was set there.
     */
    public WebViewFragmentArgsBuilder(@NonNull WebViewFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Requires webUrl up front and rejects null at run time; toogleTheme stays unset until
     * setToogleTheme is called.
     */
    public WebViewFragmentArgsBuilder(@NonNull String webUrl) {
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      } else {
        this.arguments.put("webUrl", webUrl);
      }
    }

    @NonNull
    public WebViewFragmentArgsBuilder setWebUrl(@NonNull String webUrl) {
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      } else {
        this.arguments.put("webUrl", webUrl);
        return this;
      }
    }

    /**
     * Stores the flag explicitly, so the built args hold the key and compare by its value.
     */
    @NonNull
    public WebViewFragmentArgsBuilder setToogleTheme(boolean toogleTheme) {
      this.arguments.put("toogleTheme", toogleTheme);
      return this;
    }

    /**
     * Each call returns a new instance with its own copy of the current entries, so one builder
     * can produce several independent args.
     */
    @NonNull
    public WebViewFragmentArgs build() {
      WebViewFragmentArgs result = new WebViewFragmentArgs(this.arguments);
      return result;
    }

    @NonNull
    public String getWebUrl() {
      return (String) this.arguments.get("webUrl");
    }

    /**
     * Gives true when toogleTheme was neither set nor copied from an original.
     */
    public boolean getToogleTheme() {
      return !this.arguments.containsKey("toogleTheme") || (Boolean) this.arguments.get("toogleTheme");
    }
  }
}
