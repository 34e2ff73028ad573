// Replacement of the vendor SDK's log printer interface (missing from the tree).
package com.lorvevel.liblogger.printer;

import com.lorvevel.liblogger.LogInfo;

import java.util.HashMap;

public interface IPrinter {
    boolean init(HashMap<String, String> params);

    boolean init(String logPath, HashMap<String, String> params);

    void destroy();

    String getPrinterName();

    void print(LogInfo logInfo);
}
