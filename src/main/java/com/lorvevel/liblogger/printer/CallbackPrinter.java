/*
 * Forwards log entries to a caller-supplied callback instead of writing them anywhere itself. Only
 * TEXT entries reach the callback; structured and binary entries are accepted and dropped. The
 * init and destroy hooks hold no resources, so the callback given to the constructor is the only
 * state.
 */
package com.lorvevel.liblogger.printer;

import androidx.annotation.NonNull;

import com.lorvevel.liblogger.LogInfo;

import java.util.HashMap;

/**
 * <p>We use this class to deliver log information to caller which have callback method to process log message.<p/>
 */
public class CallbackPrinter implements IPrinter{
    static final String TAG = "CallbackPrinter";
    private ILogCallback mLogCallback;

    //Callback interface
    public interface ILogCallback {
        void outputLog(String text);
    }

    public CallbackPrinter(@NonNull ILogCallback logCallback){
        super();
        mLogCallback = logCallback;
    }

    @Override
    public final boolean init(@NonNull HashMap<String, String> params) {
        // Nothing needs setting up, so both init overloads report success and ignore their
        // arguments.
        return true;
    }

    @Override
    public final boolean init(String LogPath, @NonNull HashMap<String, String> params) {
        return true;
    }

    @Override
    public void destroy() {
    }

    @Override
    public final String getPrinterName(){
        return TAG;
    }

    @Override
    public final void print(@NonNull LogInfo logInfo) {
        switch (logInfo.getLogType()) {
            case TEXT:
                // Tag, colon, text and a trailing newline, so tag "Net" with text "up" reaches the
                // callback as "Net:up\n".
                String text = logInfo.getTag() + ":" + logInfo.getText() + "\n";
                mLogCallback.outputLog(text);
                break;
            case STRUCTED_LOG:
                break;
            case BINARY:
                break;
            default:
                break;
        }
        return;
    }

}
