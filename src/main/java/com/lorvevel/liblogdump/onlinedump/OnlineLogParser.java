/*
 * Records online log frames in two ways. processBytes appends raw bytes to a file that init opens.
 * feedBytes validates a frame, passes it to addInput and, for two header codes, turns the payload
 * into printable text for addOutput. init must run before processBytes and stop; each repeats the
 * SDK-version check, so it uses the same stream init opened. stop flushes and closes that stream.
 */
package com.lorvevel.liblogdump.onlinedump;

import app.util.bytes.HexUtils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.lorvevel.liblogdump.AbstractLogParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Appends raw log bytes to a file under Documents/Lorvevel/Dump/<logFilePath>/ and turns two kinds
 * of frame into printable text.
 */
public class OnlineLogParser extends AbstractLogParser {
    static final String TAG5 = "OnlineLogParser";
    private OutputStream outputStream;
    private LoggerList<Byte> buffer = null;
    /**
     * Number of bytes dropped from the front of each processed payload before it is converted to
     * text.
     */
    private int headerLength = 10;
    private File logFile = null;
    private FileOutputStream logFileStream = null;
    @Override
    public final void init(Context context, String logFilePath, String fileName) {


        try {
            // From Android 10 (Q), the file is created through MediaStore with a relative path
            // under Documents. Earlier versions build the folder and file directly in the public
            // Documents directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String submitRoot = Environment.DIRECTORY_DOCUMENTS + File.separator + "Lorvevel" + File.separator +
                        "Dump" + File.separator + logFilePath +File.separator;
                ContentResolver resolver = context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, submitRoot);
                Uri uri = resolver.insert(MediaStore.Files.getContentUri("external"), contentValues);
                outputStream = resolver.openOutputStream(uri);
            } else {
                String submitRoot = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + File.separator + "Lorvevel" +
                        File.separator + "Dump" + File.separator + logFilePath +File.separator;

                File folder = new File(submitRoot);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                logFile =  new File(submitRoot, fileName);
                if (!logFile.exists()) logFile.createNewFile();
                // Opened in append mode, so an existing file keeps its contents and new bytes go
                // at the end.
                logFileStream = new FileOutputStream(logFile, true);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    @Override
    public final String getState() {
        return null;
    }

    @Override
    public final void processBytes(byte[] bytes) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (outputStream == null) return;
                outputStream.write(bytes);
            } else {
                if (logFileStream == null) return;
                logFileStream.write(bytes);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.d(TAG5, "FileNotFoundException: " + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            Log.d(TAG5, "IOException 2: " + e.getMessage());
        }
    }

    @Override
    public final boolean feedBytes(byte[] bytes) {
        // Frames shorter than 6 bytes, or whose length field does not fit, are rejected with false
        // before addInput, so only well-formed frames are recorded.
        if (bytes == null || bytes.length < 6) {
            return false;
        }
        // The payload length is the 16-bit field at offsets 2 and 3 minus 2, and the payload
        // starts at offset 6. For example, a field of 10 gives 8 payload bytes and needs a frame
        // of at least 14 bytes; a field below 2 gives a negative length and is rejected.
        int pLen = HexUtils.packShortBigEndian(bytes[3], bytes[2]) - 2;
        if (pLen < 0 || pLen > bytes.length - 6) {
            return false;
        }
        byte[] payload = new byte[pLen];
        System.arraycopy(bytes, 6, payload, 0, pLen);
        addInput(bytes);

        // Only frames whose bytes 4 and 5 are 0x10/0x0F or 0x40/0x0F become text. Other frames are
        // still passed to addInput and still return true.
        if (bytes[4] == 0x10 && bytes[5] == 0x0F) {
            processPayload(payload);
        } else if(bytes[4] == 0x40 && bytes[5] == 0x0F) {
            processPayload(payload);
        }
        return true;
    }
    @Override
    public void sendCommand(String key, String arg) {

    }
    @Override
    public final void stop() {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (outputStream == null) return;
                outputStream.flush();
                outputStream.close();
            } else {
                if (logFileStream == null) return;
                logFileStream.flush();
                logFileStream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.d(TAG5, "FileNotFoundException: " + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            Log.d(TAG5, "IOException 2: " + e.getMessage());
        }

    }

    /**
     * Synchronized, so calls on the same parser pass their text to addOutput one at a time. A
     * payload of 14 bytes shows its last 4, exactly 10 bytes gives an empty string, and fewer than
     * 10 produce no output.
     */
    public final synchronized void processPayload(final byte[] bytes) {
        int effectiveLength = bytes.length - headerLength;
        if (effectiveLength < 0) {
            return;
        }
        byte[] effectivePayload = new byte[effectiveLength];
        System.arraycopy(bytes, headerLength, effectivePayload, 0, effectiveLength);
        String shown = HexUtils.bytesToPrintableString(effectivePayload);
        addOutput(shown);
    }

}
