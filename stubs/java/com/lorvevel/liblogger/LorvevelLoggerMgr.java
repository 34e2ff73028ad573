// Replacement of the vendor SDK's per-device logger registry (missing from the tree): one logger per name.
package com.lorvevel.liblogger;

import java.util.HashMap;

public class LorvevelLoggerMgr {
    private static final LorvevelLoggerMgr INSTANCE = new LorvevelLoggerMgr();
    private final HashMap<String, LorvevelLogger> loggers = new HashMap<>();

    public static LorvevelLoggerMgr getInstance() {
        return INSTANCE;
    }

    /** The logger kept for this name, made on first request. */
    public synchronized LorvevelLogger getLogger(String name) {
        LorvevelLogger logger = loggers.get(name);
        if (logger == null) {
            logger = new LorvevelLogger();
            loggers.put(name, logger);
        }
        return logger;
    }
}
