/*
 * Looks up a named command in the bundled XML resource and turns the parameter elements of its
 * request or response section into a CommandDefinition. One shared instance is reached through
 * getInstance. Each lookup first checks the in-memory map. Otherwise it opens a fresh parser over
 * the resource and walks events to the element whose tag matches the name, ignoring case. There it
 * reads the timeout, collects parameters, and returns once the matching format section closes. The
 * parser is closed on every exit path, and a failed or unmatched lookup logs and yields null.
 */
package com.lorvevel.libbase.RaceCommand.xml;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.lorvevel.libbase.R;
import com.lorvevel.liblogger.LorvevelLogger;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;

public class CommandFactory {
    private Context context;
    /**
     * Keyed by the command name as passed in; both find methods return a stored entry before
     * touching the XML.
     */
    private HashMap<String, CommandDefinition> commandCache;
    private static CommandFactory instance;
    protected LorvevelLogger logger = LorvevelLogger.getInstance();
    private final String tag = "CommandFactory";
    /**
     * Timeout given to a definition whose element carries no timeout attribute.
     */
    private final int defaultTimeout = 1000;

    private CommandFactory(Context context) {
        this.context = context;
        commandCache = new HashMap<String, CommandDefinition>();
    }

    /**
     * The first call fixes the context; later calls return the same instance and ignore their
     * argument.
     */
    public static CommandFactory getInstance(Context context) {
        if (instance == null) {
            instance = new CommandFactory(context);
        }

        return instance;
    }

    /**
     * Returns the command's request parameters in document order, each with the type, value and
     * array_length attributes found on its element; attributes with other names are skipped.
     */
    public CommandDefinition findRequestCommand(String name) {
        XmlResourceParser xmlPraser = null;
        try {
            if (commandCache.containsKey(name)) {

                return commandCache.get(name);
            }

            if (context == null) {

                logger.d(tag, "mContext = null");
                return null;
            }

            // An uncached lookup opens a new parser, so the whole resource is read from its start
            // each time.
            xmlPraser = context.getResources().getXml(R.xml.command_race);

            if (xmlPraser == null) {

                logger.d(tag, "xmlParser = null");
                return null;
            }

            // Outer walk: every event that is not the matching start tag is stepped over by the
            // next() at the bottom of this loop.
            while (xmlPraser.getEventType() != XmlPullParser.END_DOCUMENT) {

                if (xmlPraser.getEventType() == XmlPullParser.START_TAG) {
                    // The comparison ignores case, so any casing of the requested name matches the
                    // element tag.
                    if (xmlPraser.getName().equalsIgnoreCase(name)) {
                        CommandDefinition definition = new CommandDefinition(name, defaultTimeout);
                        boolean isRequest = false;

                        //Find timeout value
                        for (int i = 0, len = xmlPraser.getAttributeCount(); i < len; i++) {

                            if (xmlPraser.getAttributeName(i).equalsIgnoreCase("timeout")) {

                                // Only the first attribute named timeout, in any case, is read,
                                // and its fallback here is 0 rather than the 1000 default.
                                definition.timeout = xmlPraser.getAttributeIntValue(i, 0);
                                break;
                            }
                        }

                        //Find RequestFormat part
                        while (xmlPraser.next() != XmlPullParser.END_DOCUMENT) {

                            // Reaching the closing RequestFormat tag ends the scan and returns
                            // what was gathered, so only elements inside that section become
                            // parameters.
                            if (xmlPraser.getEventType() == XmlPullParser.END_TAG &&
                                    xmlPraser.getName().equalsIgnoreCase("RequestFormat")) {

                                return definition;
                            }

                            // Seeing the RequestFormat start tag switches on collection; elements
                            // before it, such as a ResponseFormat section placed first, add
                            // nothing.
                            if (xmlPraser.getName().equalsIgnoreCase("RequestFormat")) {

                                isRequest = true;

                            } else if (xmlPraser.getEventType() != XmlPullParser.END_TAG) {

                                // Each start tag after the section opens becomes one parameter,
                                // nested or not; end tags were already skipped by the branch
                                // above.
                                if (isRequest) {

                                    CommandParameter parameter = new CommandParameter();
                                    parameter.name = xmlPraser.getName();

                                    for (int i = 0, len = xmlPraser.getAttributeCount(); i < len; i++) {

                                        if (xmlPraser.getAttributeName(i).equalsIgnoreCase("type")) {

                                            parameter.type = xmlPraser.getAttributeValue(i);

                                        } else if (xmlPraser.getAttributeName(i).equalsIgnoreCase("value")) {

                                            parameter.value = xmlPraser.getAttributeValue(i);

                                        } else if (xmlPraser.getAttributeName(i).equalsIgnoreCase("array_length")) {

                                            parameter.arrayLength = xmlPraser.getAttributeValue(i);

                                        }
                                    }

                                    // Duplicate names are all kept in the list;
                                    // CommandDefinition.getParameter later resolves them to the
                                    // last one.
                                    definition.parameters.add(parameter);

                                } else {

                                    continue;
                                }
                            } else {

                                continue;
                            }
                        }
                    }
                }

                xmlPraser.next();
            }

        } catch (Exception ex) {

            // Any parser or resource error is logged, and the lookup falls through to the
            // not-found log and a null result.
            logger.e(ex);
        } finally {
            // Runs on every return path, including the early returns from inside the scan, so each
            // opened parser is released.
            if (xmlPraser != null) {
                xmlPraser.close();
            }
        }

        logger.d(tag, "Can't find command: " + name);
        return null;
    }

    /**
     * Same scan as findRequestCommand but driven by the ResponseFormat section; children of a
     * request section met before it are not collected.
     */
    public CommandDefinition findResponseCommand(String name) {
        XmlResourceParser xmlPraser = null;
        try {
            // Request and response lookups read the same map, so an entry stored under a name
            // serves both methods.
            if (commandCache.containsKey(name)) {

                return commandCache.get(name);
            }

            if (context == null) {

                logger.d(tag, "mContext = null");
                return null;
            }

            xmlPraser = context.getResources().getXml(R.xml.command_race);

            if (xmlPraser == null) {

                logger.d(tag, "xmlParser = null");
                return null;
            }

            while (xmlPraser.getEventType() != XmlPullParser.END_DOCUMENT) {

                if (xmlPraser.getEventType() == XmlPullParser.START_TAG) {
                    if (xmlPraser.getName().equalsIgnoreCase(name)) {
                        CommandDefinition definition = new CommandDefinition(name, defaultTimeout);
                        boolean isRequest = false;

                        //Find timeout value
                        for (int i = 0, len = xmlPraser.getAttributeCount(); i < len; i++) {

                            if (xmlPraser.getAttributeName(i).equalsIgnoreCase("timeout")) {

                                definition.timeout = xmlPraser.getAttributeIntValue(i, 0);
                                break;
                            }
                        }

                        //Find ResponseFormat part
                        while (xmlPraser.next() != XmlPullParser.END_DOCUMENT) {

                            if (xmlPraser.getEventType() == XmlPullParser.END_TAG &&
                                    xmlPraser.getName().equalsIgnoreCase("ResponseFormat")) {

                                return definition;
                            }

                            // isRequest here marks that the ResponseFormat start tag has been
                            // passed.
                            if (xmlPraser.getName().equalsIgnoreCase("ResponseFormat")) {

                                isRequest = true;

                            } else if (xmlPraser.getEventType() != XmlPullParser.END_TAG) {

                                if (isRequest) {

                                    CommandParameter parameter = new CommandParameter();
                                    parameter.name = xmlPraser.getName();

                                    for (int i = 0, len = xmlPraser.getAttributeCount(); i < len; i++) {

                                        if (xmlPraser.getAttributeName(i).equalsIgnoreCase("type")) {

                                            parameter.type = xmlPraser.getAttributeValue(i);

                                        } else if (xmlPraser.getAttributeName(i).equalsIgnoreCase("value")) {

                                            parameter.value = xmlPraser.getAttributeValue(i);

                                        } else if (xmlPraser.getAttributeName(i).equalsIgnoreCase("array_length")) {

                                            parameter.arrayLength = xmlPraser.getAttributeValue(i);

                                        }
                                    }

                                    definition.parameters.add(parameter);

                                } else {

                                    continue;
                                }
                            } else {

                                continue;
                            }
                        }
                    }
                }

                xmlPraser.next();
            }

        } catch (Exception ex) {

            logger.e(ex);
        } finally {
            if (xmlPraser != null) {
                xmlPraser.close();
            }
        }

        logger.d(tag, "Can't find command: " + name);
        return null;
    }
}
