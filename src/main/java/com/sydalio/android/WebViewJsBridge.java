/*
 * attachBridge is the entry point: it registers a new bridge and the shared logger once on each
 * JavaScript-enabled web view and marks the view with a tag. The page then calls loadScript to
 * inject the helper script. That script calls back into the string and plural lookups, which
 * SydalioCore's text localizer resolves against the web view's context. Group updates run the
 * other way: updateGroups starts the update, UpdateGroupsCallback hands the result to the web
 * view's thread, and UpdateGroupsScript calls the page callback stored under the request id.
 */
package com.sydalio.android;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Exposes localization to page JavaScript as "SydalioNative" and page logging as "ALLog". Each
 * instance serves the one web view it was created for.
 */
public class WebViewJsBridge {

    /**
     * A single logger instance is shared by every attached web view, and JsLogger has no fields.
     */
    public final static JsLogger jsLogger = new JsLogger();

    /**
     * The view this bridge takes its context from and loads scripts into.
     */
    public WebView webView;

    /**
     * These are the values stored under the SYDALIO_LOCALIZE tag; attachBridge only writes
     * STATE_ATTACHED, and it treats either value as already handled.
     */
    public final static int STATE_NOT_ATTACHED = 0;
    public final static int STATE_ATTACHED = 1;

    public static void attachBridge(WebView webView) {
        SydalioLogger.logVerbose("attachToJS called");
        // The method returns before setting the tag, so a later call made after JavaScript is
        // enabled still attaches.
        if (!webView.getSettings().getJavaScriptEnabled()) {
            SydalioLogger.logDebug("attachToWebView not attaching");
            return;
        }
        int sydalioState = SydalioResourceIds.id.SYDALIO_LOCALIZE;
        Object appTag = webView.getTag(sydalioState);
        // With no tag, the view counts as not yet attached.
        if (appTag != null) {
            int state = ((Integer) appTag).intValue();
            if (state == STATE_NOT_ATTACHED || state == STATE_ATTACHED) {
                return;
            }
        }
        SydalioLogger.logDebug("attachToWebView attaching now");
        SydalioLogger.logDebug("Found webView with JS enabled, attaching bridge webView class : %s with appTag %s", webView.getClass().getSimpleName(), appTag);
        webView.addJavascriptInterface(new WebViewJsBridge(webView), "SydalioNative");
        webView.addJavascriptInterface(jsLogger, "ALLog");
        SydalioLogger.logDebug("Webview url : %s ; originalUrl : %s", webView.getUrl(), webView.getOriginalUrl());
        // Interfaces added with addJavascriptInterface reach page script only on the next load, so
        // an already loaded page is reloaded; a view with no URL yet picks them up on its first
        // load.
        if (webView.getUrl() != null) {
            webView.reload();
        }
        // The tag is written last, so the next call for the same view returns at the state check.
        webView.setTag(sydalioState, new Integer(STATE_ATTACHED));
    }

    public WebViewJsBridge(WebView webView) {
        this.webView = webView;
    }

    /**
     * Maps the quantity to a rule through Sydalio.getPluralRule and returns that rule's name from
     * PluralRules.getPluralNames(), or null if the map has no entry. The script calls this only
     * when an element has sydalio-plural-quantity, no sydalio-plural-rule, and a quantity that is
     * numeric and not 0.
     */
    @JavascriptInterface
    public String getPluralRuleForQuantity(int quantity) {
        Sydalio.PluralRule rule = Sydalio.getPluralRule(quantity);
        return PluralRules.getPluralNames().get(rule);
    }

    @JavascriptInterface
    public String getString(String identifier, String defaultValue) {
        // The script passes the element's current inner HTML as defaultValue.
        return SydalioCore.getInstance().textLocalizer.getStringByKey(webView.getContext(), identifier, defaultValue);
    }

    @JavascriptInterface
    public String getStringWithArguments(String identifier, String args, String separator, String defaultValue) {
        // The arguments are parsed into a map first; the script's helpers send "," unless the
        // element sets sydalio-args-separator.
        return SydalioCore.getInstance().textLocalizer.getStringByKey(webView.getContext(), identifier, defaultValue, parseArguments(args, separator));
    }

    @JavascriptInterface
    public String getStringWithArgumentsAndPluralRule(String identifier, String args, String separator, String pluralRuleName, String defaultValue) {
        // Other is only a placeholder and is never used unless found is set.
        Sydalio.PluralRule pluralRule = Sydalio.PluralRule.Other;
        boolean found = false;
        // This is a reverse lookup from name to rule: the first entry in iteration order whose
        // name exactly equals pluralRuleName wins.
        for (Map.Entry<Sydalio.PluralRule, String> entry : PluralRules.getPluralNames().entrySet()) {
            if (pluralRuleName.equals(entry.getValue())) {
                pluralRule = entry.getKey();
                found = true;
                break;
            }
        }
        if (found) {
            // The plural form is its own key with the rule name in brackets: if the map names a
            // rule "one", the identifier "items" becomes "items[one]".
            return SydalioCore.getInstance().textLocalizer.getStringByKey(webView.getContext(), identifier + "[" + PluralRules.getPluralNames().get(pluralRule) + "]", defaultValue, parseArguments(args, separator));
        } else {
            // An unknown name is logged, and the lookup falls back to the key without a plural
            // suffix, using the same arguments.
            SydalioLogger.logError("Error 175 - Invalid PluralRule: %s.", pluralRuleName);
            return SydalioCore.getInstance().textLocalizer.getStringByKey(webView.getContext(), identifier, defaultValue, parseArguments(args, separator));
        }
    }

    /**
     * Builds the argument map passed to the localizer; a null separator gives an empty map
     * whatever args holds.
     */
    public Map<String, String> parseArguments(String args, String separator) {
        Map<String, String> result = new HashMap<String, String>();
        if (separator == null) {
            return result;
        }
        // The word json, in any letter case, selects JSON parsing: each top-level key maps to its
        // value read as a string, so {"count":"3"} gives count -> 3.
        if (separator.equalsIgnoreCase("json")) {
            try {
                JSONObject jsonObj = new JSONObject(args);
                Iterator<?> it = jsonObj.keys();
                while (it.hasNext()) {
                    String key = it.next().toString();
                    result.put(key, jsonObj.getString(key));
                }
            } catch (JSONException e) {
                // The error is logged, and whatever keys were read before it are returned.
                SydalioLogger.logError("Error 174 - Could not parse JSON args %s. %s", args, e.getLocalizedMessage(), e);
            }
        } else {
            // Each character of separator is a delimiter, and empty tokens are dropped; tokens are
            // trimmed and keyed by position, so "a, b,,c" with "," gives 0 -> a, 1 -> b, 2 -> c.
            StringTokenizer arguments = new StringTokenizer(args, separator);
            int argumentIndex = 0;
            while(arguments.hasMoreTokens()) {
                String argument = arguments.nextToken().trim();
                result.put(Integer.toString(argumentIndex), argument);
                ++argumentIndex;
            }
        }
        return result;
    }

    /**
     * Page script calls this as SydalioNative.loadScript(); the call returns at once, and the
     * script is injected later.
     */
    @JavascriptInterface
    public void loadScript() {
        // JavascriptInterface calls arrive on a background thread, so the page load is handed to
        // the main handler, the web view's thread, instead of running inside the call.
        SydalioCore.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                SydalioLogger.logDebug("JS interface loadScript executing...");
                // The script calls back into SydalioNative and ALLog, so it needs attachBridge to
                // have registered both. Once the document is ready, it translates elements with
                // sydalio-text or sydalio-placeholder attributes, and it does so again for
                // inserted nodes. Its helpers default a missing separator to ",".
                // SydalioUpdateGroupsFinished is the entry point that UpdateGroupsScript calls.
                webView.loadUrl("javascript:'use strict';function DOMManipulator(){}function isRdyALLog(){return void 0!==window.ALLog}function isRdySydalioNative(){return void 0!==window.SydalioNative}function Sydalio(){}function SydalioUpdateGroupsFinished(a,b){if(!isRdySydalioNative())return void console.error('SydalioUpdateGroupsFinished : interface not ready');SydalioNative.callbacks[a](b),delete SydalioNative.callbacks[a]}DOMManipulator.findAllByAttributes=function(a,b){var c=[],d={};a.forEach(function(a){d[a]=[]});var e=function(b){a.forEach(function(a){null!==b.getAttribute(a)&&d[a].push(b)})};if('function'==typeof document.querySelectorAll){var f=[];a.forEach(function(a){f.push('['+a+']'),b&&b.getAttribute&&null!==b.getAttribute(a)&&d[a].push(b)}),b?b.querySelectorAll&&(c=b.querySelectorAll(f.toString())):c=document.querySelectorAll(f.toString());for(var g=0;g<c.length;g++)e(c[g])}else{var h=[];b?(h=b.getElementsByTagName('*'),e(b)):h=document.getElementsByTagName('*');for(var i=0;i<h.length;i++)e(h[i])}return d},DOMManipulator.setTextOfElement=function(a,b){if(a){a.innerHTML=b}},DOMManipulator.setAttributeOfElement=function(a,b,c){var d=b.slice(b.indexOf('-')+1,b.length);a.setAttribute(d,c)},DOMManipulator.onDocumentReady=function(){var a=!1;return function(b){var c=function(){if(!a)return a=!0,b()},d=function(){if(!a){try{document.documentElement.doScroll('left')}catch(b){return void setTimeout(d,1)}return c()}};if('complete'===document.readyState)return c();if(document.addEventListener)document.addEventListener('DOMContentLoaded',c,!1),window.addEventListener('load',c,!1);else if(document.attachEvent){document.attachEvent('onreadystatechange',c),window.attachEvent('onload',c);var e=!1;try{e=null===window.frameElement}catch(f){}if(document.documentElement.doScroll&&e)return d()}}}(),console.log('loading sydalio native JS'),Sydalio.attributes=['sydalio-text','sydalio-placeholder'],Sydalio.updateTextOnPageChange=!0,Sydalio.updatePage=function(a){if(isRdyALLog()&&ALLog.debug('translating html content.'),!isRdySydalioNative())return void console.error('Sydalio.updatePage : interface not ready');var b=DOMManipulator.findAllByAttributes(Sydalio.attributes,a);Sydalio.attributes.forEach(function(a){b[a].forEach(function(b){var c=b.getAttribute(a),d=b.innerHTML,e=b.getAttribute('sydalio-args'),f=b.getAttribute('sydalio-args-separator'),g=b.getAttribute('sydalio-plural-rule');if(!g){var h=Number(b.getAttribute('sydalio-plural-quantity'));h&&0!==h&&(g=SydalioNative.getPluralRuleForQuantity(h))}if(null!==c){var i=Sydalio.getString(c,e,f,g,d);if(i)switch(a){case'sydalio-text':DOMManipulator.setTextOfElement(b,i);break;case'sydalio-placeholder':DOMManipulator.setAttributeOfElement(b,a,i)}}})})},Sydalio.guid=function(){function a(a){var b=(Math.random().toString(16)+'000000000').substr(2,8);return a?'-'+b.substr(0,4)+'-'+b.substr(4,4):b}return a()+a(!0)+a(!0)+a()},Sydalio.updateGroups=function(a,b,c){if(!isRdySydalioNative())return void console.error('Sydalio.updateGroups : interface not ready');isRdyALLog()&&ALLog.debug('updateGroups');var d='updateGroupsCallback-'+Sydalio.guid();return void 0!==SydalioNative.callbacks&&null!==SydalioNative.callbacks||(SydalioNative.callbacks={}),SydalioNative.callbacks[d]=c,SydalioNative.updateGroups(a,b,',',d)},Sydalio.getString=function(a,b,c,d,e){return ALLog.debug('get String defaultValue : '+e),isRdySydalioNative()?d?(!b||void 0!==c&&null!==c||(c=','),SydalioNative.getStringWithArgumentsAndPluralRule(a,b,c,d,e)):b?(void 0!==c&&null!==c||(c=','),SydalioNative.getStringWithArguments(a,b,c,e)):SydalioNative.getString(a,e):(console.error('Sydalio.getString : interface not ready'),'')},Sydalio.getPluralString=function(a,b,c,d){return isRdySydalioNative()?b?(!c||void 0!==d&&null!==d||(d=','),SydalioNative.getStringWithArgumentsAndPluralRule(a,c,d,b,null)):c?(void 0!==d&&null!==d||(d=','),SydalioNative.getStringWithArguments(a,c,d,null)):SydalioNative.getString(a,null):(console.error('Sydalio.getPluralString : interface not ready'),'')},Sydalio.getQuantityString=function(a,b,c,d){return isRdySydalioNative()?void 0!==b&&null!==b?(!c||void 0!==d&&null!==d||(d=','),SydalioNative.getStringWithArgumentsAndPluralRule(a,c,d,SydalioNative.getPluralRuleForQuantity(b),null)):c?(void 0!==d&&null!==d||(d=','),SydalioNative.getStringWithArguments(a,c,d,null)):SydalioNative.getString(a,null):(console.error('Sydalio.getQuantityString : interface not ready'),'')},Sydalio.initialized||DOMManipulator.onDocumentReady(function(){isRdyALLog()&&ALLog.debug('onDocumentReady executing..'),Sydalio.updatePage(),Sydalio.updateTextOnPageChange&&document.addEventListener('DOMNodeInserted',function(a){Sydalio.updatePage(a.target)}),Sydalio.initialized=!0});");
            }
        });
    }

    @JavascriptInterface
    public void updateGroups(String groupNames, String languageCodes, String separator, String callbackId) {
    	// Each character of separator splits group names, empty entries are dropped and names are
    	// trimmed; the page script's updateGroups always passes ",".
    	List<String> groups = new ArrayList<String>();
		StringTokenizer groupTokens = new StringTokenizer(groupNames, separator);
		while (groupTokens.hasMoreTokens()) {
			groups.add(groupTokens.nextToken().trim());
		}
		List<String> languages = new ArrayList<String>();
		// Language codes are split on "," whatever separator was passed.
		StringTokenizer languageTokens = new StringTokenizer(languageCodes, ",");
		while (languageTokens.hasMoreTokens()) {
			languages.add(languageTokens.nextToken().trim());
		}
        // The callback carries the web view and the page's id, so the result reaches the function
        // the page stored under that id.
        Sydalio.updateTranslationsForGroups(groups, languages, new UpdateGroupsCallback(webView, callbackId));
    }

    public class UpdateGroupsCallback implements EnabledListener {
        public WebView webView;
        public String callbackId;

        public UpdateGroupsCallback(WebView webView, String callbackId) {
            this.webView = webView;
            this.callbackId = callbackId;
        }

        @Override
        public void onEnabledChanged(boolean success) {
            // Posting runs the script load on the web view's thread, whichever thread reports the
            // result.
            webView.post(new UpdateGroupsScript(webView, callbackId, success));           
        }
    }

    public class UpdateGroupsScript implements Runnable {
        public WebView webView;
        public String callbackId;
        public boolean success;

        public UpdateGroupsScript(WebView webView, String callbackId, boolean success) {
            super();
            this.webView = webView;
            this.callbackId = callbackId;
            this.success = success;
        }

        @Override
        public void run() {
            String successString = "false";
            if (success) {
                successString = "true";
            }            
            // This produces, for example,
            // javascript:SydalioUpdateGroupsFinished('updateGroupsCallback-…', true); the page
            // function calls the stored callback with the flag and then deletes it from
            // SydalioNative.callbacks.
            String script = "javascript:SydalioUpdateGroupsFinished('" + escapeJsString(callbackId) + "', " + successString + ")"; 
            webView.loadUrl(script);
        }

        private String escapeJsString(String value) {
            if (value == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder(value.length());
            for (int i = 0; i < value.length(); i++) {
                char c = value.charAt(i);
                if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '-' || c == '_') {
                    sb.append(c);
                } else {
                    sb.append(String.format("\\u%04x", (int) c));
                }
            }
            return sb.toString();
        }
    }

    /**
     * Forwards page log calls to SydalioLogger with the prefix "JS: ".
     */
    public static class JsLogger {
        @JavascriptInterface
        public void verbose(String arg) {
            SydalioLogger.logVerbose("JS: %s", arg);
        }

        @JavascriptInterface
        public void debug(String arg) {
            SydalioLogger.logDebug("JS: %s", arg);
        }

        @JavascriptInterface
        public void info(String arg) {
            SydalioLogger.logInfo("JS: %s", arg);
        }

        @JavascriptInterface
        public void warn(String arg) {
            SydalioLogger.logWarn("JS: %s", arg);
        }

        @JavascriptInterface
        public void error(String arg) {
            // Only the error level puts the "Error 176" code before the prefix.
            SydalioLogger.logError("Error 176 - JS: %s", arg);
        }

        /**
         * The name is capitalized because assert is a reserved word in Java; page script calls it
         * as ALLog.Assert.
         */
        @JavascriptInterface
        public void Assert(String arg) {
            SydalioLogger.logAssert("JS: %s", arg);
        }
    }
}
