package com.sydalio.android;

/**
 * Script injected into registered web views. It translates elements carrying sydalio attributes
 * through the native SydalioNative interface.
 */
@SuppressWarnings( "SpellCheckingInspection" )
public class WebViewScript {

    /**
     * Every entry point checks that window.SydalioNative exists. If it is missing, the entry
     * point logs a console error and returns, with '' from the getters. ALLog is optional.
     */
    public static final String SCRIPT =
            "'use strict';" +
            "function DOMManipulator() {}" +

            "function isRdyALLog() {return (typeof window.ALLog !== 'undefined');}" +
            "function isRdySydalioNative() {return (typeof window.SydalioNative !== 'undefined');}" +

            "function Sydalio() {}" +

            "function SydalioUpdateGroupsFinished(cbId, value) {" +
                "if (!isRdySydalioNative()) {console.error('SydalioUpdateGroupsFinished : interface not ready'); return;}" +
                "window.SydalioNative.callbacks[cbId](value);" +
                "delete window.SydalioNative.callbacks[cbId];" +
            "}" +

            "DOMManipulator.findAllByAttributes = function(attributeStrings, root){" +
                "var result = [];" +
                "var collectedElements = {};" +

                "attributeStrings.forEach(function(each) {collectedElements[each] = [];});" +

                "var collect = function(element) {" +
                    "attributeStrings.forEach(function(attribute){" +
                        "var value = element.getAttribute(attribute);" +
                        "if (value !== null) {" +
                            "collectedElements[attribute].push(element);" +
                        "}" +
                    "});" +
                "};" +

                "if(typeof document.querySelectorAll == 'function') {" +
                    "var attributes = [];" +

                    "attributeStrings.forEach(function(attr){" +
                        "attributes.push('[' + attr + ']');" +
                        "if (root && root.getAttribute && (root.getAttribute(attr) !== null)) {" +
                            "collectedElements[attr].push(root);" +
                        "}" +
                    "});" +

                    "if (root) {" +
                        "if (root.querySelectorAll) {" +
                            "result = root.querySelectorAll(attributes.toString());" +
                        "}" +
                    "} else {" +
                        "result = document.querySelectorAll(attributes.toString());" +
                    "}" +

                    "for(var i = 0; i < result.length; i++) {" +
                        "collect(result[i]);" +
                    "}" +
                "} else {" +
                    "var collection = [];" +
                    "if (root) {" +
                        "collection = root.getElementsByTagName('*');" +
                        "collect(root);" +
                    "} else {" +
                        "collection = document.getElementsByTagName('*');"+
                    "}" +

                    "for(i = 0; i < collection.length; i++) {" +
                        "collect(collection[i]);" +
                    "}" +
                "}" +

                "return collectedElements;" +
            "};" +

            "DOMManipulator.setTextOfElement = function(element, value) {" +
                "if(element) {element.innerHTML = value;}" +
            "};" +

            "DOMManipulator.setAttributeOfElement = function(element, attribute, value) {" +
                "var extracted = attribute.slice(attribute.indexOf('-') + 1, attribute.length);" +
                "element.setAttribute(extracted, value);" +
            "};" +


            "DOMManipulator.onDocumentReady = (function(){" +
            "var executed = false;" +

                "return function(fn) " +
                "{" +
                    "var safe = function()" +
                    "{" +
                        "if (!executed) " +
                        "{" +
                            "executed = true;" +
                            "return fn();" +
                        "}" +
                    "};" +

                    "var checkReady = function()" +
                    "{" +
                        "if (executed) return;" +
                        "try {document.documentElement.doScroll('left');}" +
                        "catch(e){setTimeout(checkReady, 1); return;}" +
                        "return safe();" +
                    "};" +

                    "if ('complete' === document.readyState) return safe();" +
                    "if (document.addEventListener) {" +
                        "document.addEventListener('DOMContentLoaded', safe, false);" +
                        "window.addEventListener('load', safe, false);" +
                    "} else if (document.attachEvent) {" +
                        "document.attachEvent('onreadystatechange', safe);" +
                        "window.attachEvent('onload', safe);" +
                        "var top = false;" +
                        "try {top = window.frameElement === null;}" +
                        "catch(e){}" +
                        "if (document.documentElement.doScroll && top) return checkReady();" +
                    "}" +
                "};" +
            "})();" +


            "console.log('loading sydalio native JS');" +
            "Sydalio.attributes = ['sydalio-text', 'sydalio-placeholder'];" +
            "Sydalio.updateTextOnPageChange = true;" +

            "Sydalio.updatePage = function(mutationObserverChildElement) {" +
                "if (isRdyALLog()) {ALLog.debug('translating html content.');}" +

                "if (!isRdySydalioNative()) {console.error('Sydalio.updatePage : interface not ready'); return;}" +

                "var collectedAttributes = DOMManipulator.findAllByAttributes(Sydalio.attributes, mutationObserverChildElement);" +

                "Sydalio.attributes.forEach(function(attr) {" +
                    "var sydalioElements = collectedAttributes[attr];" +

                    "sydalioElements.forEach(function(element){" +
                        "var key = element.getAttribute(attr);" +
                        "var defaultValue = element.innerHTML;" +
                        "var args = element.getAttribute('sydalio-args');" +
                        "var separator = element.getAttribute('sydalio-args-separator');" +

                        "var pluralRule = element.getAttribute('sydalio-plural-rule');" +

                        "if (!pluralRule) {" +
                            "var quantity = element.getAttribute('sydalio-plural-quantity');" +

                            "if (quantity && quantity !== 0) {" +
                                "pluralRule = SydalioNative.getPluralRuleForQuantity(quantity);" +
                            "}" +
                        "}" +

                        "if (key !==  null) {" +
                            "var text = Sydalio.getString(key, args, separator, pluralRule, defaultValue);" +
                            "if (text) {" +
                                "switch(attr) {" +
                                    "case 'sydalio-text':" +
                                        "DOMManipulator.setTextOfElement(element, text);" +
                                        "break;" +
                                    "case 'sydalio-placeholder' :" +
                                        "DOMManipulator.setAttributeOfElement(element, attr, text);" +
                                        "break;" +
                                    "default: break;" +
                                "}" +
                            "}" +
                        "}" +
                    "})" +
                "})" +
            "};" +

            "Sydalio.guid = function() {" +
                "function s4(withDashes) {" +
                    "var guid = (Math.random().toString(16) + '000000000').substr(2, 8);" +
                    "return withDashes ? '-' + guid.substr(0, 4) + '-' + guid.substr(4, 4) : guid;" +
                "}" +
                "return s4() + s4(true) + s4(true) + s4();" +
            "};" +

            "Sydalio.updateGroups = function(filename, keys, callback) {" +
                "if (!isRdySydalioNative()) {console.error('Sydalio.updateGroups : interface not ready'); return;}" +
                "if (isRdyALLog()) {ALLog.debug('updateGroups');}" +

                "var cbId = 'updateGroupsCallback-' + Sydalio.guid();" +

                "if (typeof SydalioNative.callbacks === 'undefined' || SydalioNative.callbacks === null) {" +
                    "SydalioNative.callbacks = {};" +
                "}" +

                "SydalioNative.callbacks[cbId] = callback;" +

                "return SydalioNative.updateGroups(filename, keys, ',', cbId);" +
            "};" +

            "Sydalio.getString = function(lookup, args, separator, pluralRule, defaultValue) {"+
                "if (isRdyALLog()) {ALLog.debug('get String defaultValue : ' + defaultValue);}" +
                "if (!isRdySydalioNative()) {console.error('Sydalio.getString : interface not ready'); return '';}"+
                "if (pluralRule) {" +
                    "if (args && (typeof separator === 'undefined' || separator === null)) separator = ',';" +
                    "return SydalioNative.getStringWithArgumentsAndPluralRule(lookup, args, separator, pluralRule, defaultValue);" +
                "} else if (args) {" +
                    "if (typeof separator === 'undefined' || separator === null) separator = ',';" +
                    "return SydalioNative.getStringWithArguments(lookup, args, separator, defaultValue);"+
                "} else {" +
                    "return SydalioNative.getString(lookup, defaultValue);" +
                "}"+
            "};"+

            "Sydalio.getPluralString = function(lookup, pluralRule, args, separator) {"+
                "if (!isRdySydalioNative()) {console.error('Sydalio.getPluralString : interface not ready'); return '';}"+
                "if (pluralRule) {" +
                    "if (args && (typeof separator === 'undefined' || separator === null)) separator = ',';" +
                    "return SydalioNative.getStringWithArgumentsAndPluralRule(lookup, args, separator, pluralRule);" +
                "} else if (args) {" +
                    "if (typeof separator === 'undefined' || separator === null) separator = ',';" +
                    "return SydalioNative.getStringWithArguments(lookup, args, separator);"+
                "} else {" +
                    "return SydalioNative.getString(lookup);" +
                "}"+
            "};"+

            "Sydalio.getQuantityString = function(lookup, quantity, args, separator) {"+
                "if (!isRdySydalioNative()) {console.error('Sydalio.getQuantityString : interface not ready'); return '';}"+
                "if (typeof quantity !== 'undefined' && quantity !== null) {" +
                    "if (args && (typeof separator === 'undefined' || separator === null)) separator = ',';" +
                    "return SydalioNative.getStringWithArgumentsAndPluralRule(lookup, args, separator, SydalioNative.getPluralRuleForQuantity(quantity));" +
                "} else if (args) {" +
                    "if (typeof separator === 'undefined' || separator === null) separator = ',';" +
                    "return SydalioNative.getStringWithArguments(lookup, args, separator);"+
                "} else {" +
                    "return SydalioNative.getString(lookup);" +
                "}"+
            "};"+

            "if (!Sydalio.initialized) {" +
                "DOMManipulator.onDocumentReady(function(){" +
                    "if (isRdyALLog()) {ALLog.debug('onDocumentReady executing..');}" +
                    "Sydalio.updatePage();" +

                    "if (Sydalio.updateTextOnPageChange) {" +
                        "document.addEventListener('DOMNodeInserted', function(event) {" +
                            "Sydalio.updatePage(event.target);" +
                        "});" +
                    "}" +

                    "Sydalio.initialized = true;" +
                "});" +
            "}";
}
