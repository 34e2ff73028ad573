/*
 * Writes formatted log entries to a text file under the shared Documents area. One of the init
 * overloads must run first. It picks the folder and file name, then opens an appending stream:
 * through MediaStore on Android Q and later, or a plain FileOutputStream on older releases. print
 * filters entries by target name, formats them by type and passes the bytes to logToFile, which
 * picks the stream with the same SDK check. destroy closes whichever stream was opened.
 */
package com.lorvevel.liblogger.printer;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;

import com.lorvevel.liblogger.LogInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * <p>We use this class to write log messages to a file.<p/>
 */
public class FilePrinter implements IPrinter{
    static final String TAG = "FilePrinter";
    File mFile = null;
    String mFolderPath = null;
    /**
     * Stream for releases below Q; outputStream is its counterpart on Q and later, and init opens
     * only the one matching the running SDK.
     */
    FileOutputStream mFos = null;
    String mFileName = null;
    /**
     * True when init generated the file name, in which case print writes every entry instead of
     * only those addressed to mFileName.
     */
    boolean mIsDefaultLog = false;
    private Context mCtx = null;
    private OutputStream outputStream;

    /**
     * Constructor
     * @param ctx Context
     */
    public FilePrinter(Context ctx){
        super();
        mCtx = ctx;
    }

    /**
     * The folder path stored here stops init(params) from applying the default
     * Documents/Lorvevel/Log location.
     */
    @Override
    public final boolean init(String folderPath, @NonNull HashMap<String, String> params) {
        mFolderPath = folderPath;
        return init(params);
    }

    @Override
    public final boolean init(@NonNull HashMap<String, String> params) {

        String stringFile;
        boolean ret = true;

        //Get time stamp for default file name
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("_yyyyMMdd_HHmmss", Locale.US);
        Calendar calendar = Calendar.getInstance();
        // The pattern starts with an underscore so the stamp appends directly to a base name, and
        // Locale.US keeps the digits ASCII whatever the device locale.
        String fileTimeStamp = simpleDateFormat.format(calendar.getTime());

        //Get path
        if(mFolderPath == null) {
            // On Q and later the path stays relative because MediaStore takes it as RELATIVE_PATH;
            // older releases need the absolute public directory for java.io.File.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                mFolderPath = Environment.DIRECTORY_DOCUMENTS + File.separator + "Lorvevel" + File.separator + "Log" + File.separator;
            }
            else {
                mFolderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + File.separator + "Lorvevel" + File.separator + "Log" + File.separator;
            }
        }
        // Appended with no separator added, so it forms a subfolder only because the default path
        // ends with File.separator; a folderPath given to the other overload needs its own
        // trailing separator for the same result.
        if(params.get("folder_name") != null){
            String folder_name = params.get("folder_name");
            mFolderPath += folder_name;
        }

        //Check whether the parameter is set the file name or not
        if(params.get("file_name") != null){
            // An explicit file_name makes this a targeted printer; generated names are base,
            // underscore timestamp, then ".txt", e.g. device_name "dev1" gives "dev1_" plus the
            // stamp plus ".txt".
            stringFile = params.get("file_name");
            mIsDefaultLog = false;
        }else{
            if(params.get("device_name") != null){
                stringFile = params.get("device_name") + fileTimeStamp + ".txt";
                mIsDefaultLog = true;
            }else{
                stringFile = "LorvevelLog" + fileTimeStamp + ".txt";
                mIsDefaultLog = true;
            }
        }

        //Create new file
        try
        {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                //Scoped storage
                ContentResolver resolver = mCtx.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, stringFile);
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, mFolderPath);
                // insert creates the MediaStore entry with the name and relative path set above,
                // and the returned Uri is what the output stream is opened on.
                Uri uri = resolver.insert(MediaStore.Files.getContentUri("external"), contentValues);
                outputStream = resolver.openOutputStream(uri);
            }
            else {
                File logDirectory = new File(mFolderPath);
                if (!logDirectory.exists()) {
                    logDirectory.mkdirs();
                }

                mFile = new File(mFolderPath, stringFile);
                if (!mFile.exists()) {
                    mFile.createNewFile();
                }

                // Append mode keeps earlier content when the file name already exists.
                mFos = new FileOutputStream(mFile, true);
            }
            // Reached only after a stream opened; on failure mFileName keeps its previous value,
            // null on a first call, and init returns false.
            mFileName = stringFile;

        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            Log.e("Lorvevel-Exception", sw.toString());
            ret = false;
        }
        return ret;
    }

    @Override
    public final void destroy() {
    // Both stream fields are checked because init opens only one of them.
    try {
        if(mFos != null) {
            mFos.close();
        }
        if(outputStream != null) {
            outputStream.close();
        }
    } catch (Exception e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        Log.e("Lorvevel-Exception", sw.toString());
    }
    }

    @Override
    public final String getPrinterName(){
        return mFileName;
    }

    @Override
    public final void print(@NonNull LogInfo logInfo) {
        // Default-named printers take every entry; a targeted printer takes only entries whose
        // target printer name equals its file name, and takes none while mFileName is null.
        if(mIsDefaultLog || (mFileName != null && mFileName.equals(logInfo.getTargetPrinterName()))) {

            String outString = null;

            // Log types outside these three cases match no branch and write nothing.
            switch(logInfo.getLogType()){
                case TEXT:
                    // A fresh formatter per call keeps concurrent print calls from sharing one
                    // SimpleDateFormat, which is not thread-safe.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HH:mm:ss.SSS", Locale.US);
                    String time = simpleDateFormat.format(logInfo.getTimeStamp());
                    outString = time + "--" + logInfo.getTag() + ":" + logInfo.getText() + "\n";

                    //Write Log to File
                    logToFile(outString);
                    break;
                case STRUCTED_LOG:
                    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss.SSS", Locale.US);
                    String tString = sDateFormat.format(logInfo.getTimeStamp());
                    outString = "time = "+ tString +", " + "level = "+ logInfo.getLogLevelText();
                    // The tag part is left out when the tag is empty, so level text "I" with empty
                    // tag and text "ok" reads "time = <stamp>, level = I, ok\n".
                    if(logInfo.getTag().length()>0) outString += ", tag = "+ logInfo.getTag();
                    outString += ", "+ logInfo.getText()+"\n";

                    //Write Log to File
                    logToFile(outString);
                    break;
                case BINARY:

                    //Write Log to File
                    byte[] bytesBuf= logInfo.getRaw();
                    // Raw bytes go out unchanged, with no timestamp or newline between entries.
                    logToFile(bytesBuf);
                    break;
            }
        }
    }

    /**
     * Write errors are logged and swallowed, so a failed write loses that entry without the caller
     * knowing.
     */
    final void logToFile(byte[] bytes){
        //writing bytes
        try{
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                outputStream.write(bytes);
            }
            else {
                mFos.write(bytes);
            }
        }catch(Exception e){
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            Log.e("Lorvevel-Exception", sw.toString());
        }
    }

    final void logToFile(String outString){
        //writing text
        try{
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                // getBytes encodes with the platform default charset.
                outputStream.write(outString.getBytes());
            }
            else {
                mFos.write(outString.getBytes());
            }
        }catch(Exception e){
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            Log.e("Lorvevel-Exception", sw.toString());
        }
    }
}
