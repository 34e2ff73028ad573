/*
 * Writes a raw log dump to a file in the shared Documents area and later renames it from a header
 * inside the dump. init opens the destination, through MediaStore on API levels above Q or as a
 * plain file otherwise. feedBytes strips a 14-byte header and hands the rest to addInput, and
 * processBytes appends data to whichever stream init opened. sendCommand reads the first 256 bytes
 * back to build the final name, getState returns that name, and stop flushes and closes the
 * stream.
 */
package com.lorvevel.liblogdump.minidump;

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

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LogDumpParser extends AbstractLogParser {
    final static String TAG4 = "LogDumpParser";
    private OutputStream outputStream;
    private File file = null;
    private FileOutputStream fileStream = null;
    private String fileName;
    private Uri uri=null;
    private Context context = null;

    @Override
    public final void init(Context context, String fw_Version, String path) {
        this.context = context;
        try {
            String path1 = "";
            // Above Q the file is a MediaStore row whose display name is path and whose relative
            // path is the firmware-version folder. The returned uri is kept for the later rename.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                path1 = Environment.DIRECTORY_DOCUMENTS + File.separator
                        + "Acme" + File.separator + "Dump" + File.separator
                        + fw_Version + File.separator;

                ContentResolver resolver = this.context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, path);
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, path1);

                Uri uri = MediaStore.Files.getContentUri("external");
                this.uri = resolver.insert(uri, contentValues);
                this.outputStream = resolver.openOutputStream(this.uri);
            } else {
                path1 = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOCUMENTS)
                        + File.separator
                        + "Acme"
                        + File.separator
                        + "Dump"
                        + File.separator
                        + fw_Version + File.separator;

                File dir = new File(path1);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                this.file = new File(path1, path);
                if (!this.file.exists()) {
                    this.file.createNewFile();
                }
                this.fileStream = new FileOutputStream(this.file, true);
            }
        } catch (IOException e) {
            // A failure is only printed, which leaves the stream null so processBytes silently
            // drops data.
            e.printStackTrace();
        }
    }

    @Override
    public final String getState() {
        return fileName;
    }

    @Override
    public final void processBytes(byte[] data) {
        try {
            // This branch must match the one init took, since only that branch's stream was
            // opened.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                if(outputStream == null) {
                    return;
                }
                outputStream.write(data);
            } else {
                if(fileStream == null) {
                    return;
                }
                fileStream.write(data);
            }
        } catch(FileNotFoundException e) {
            e.printStackTrace();
            Log.d(TAG4, "FileNotFoundException: " + e.getMessage());
        } catch(IOException e) {
            e.printStackTrace();
            Log.d(TAG4, "IOException 2: " + e.getMessage());
        }
    }

    @Override
    public final boolean feedBytes(byte[] bytes) {
        // bytes must be at least 14 long; a shorter array gives a negative length and the
        // allocation throws.
        int pos=14;
        int len=bytes.length-pos;
        byte[] raw=new byte[len];
        System.arraycopy(bytes,pos,raw,0,len);
        addInput(raw);
        addOutput(HexUtils.bytesToHexString(raw));
        return true;
    }

    private String buildFileName(byte[] buf, String oriFileName) {
        byte[] date = new byte[48];
        byte[] time = new byte[48];

        // The date is read from bytes 63..110 and the time from 111..158 of the dump, so that
        // header must already be written. trim also removes NUL padding, because it strips every
        // char up to the space character.
        System.arraycopy(buf, 63, date, 0, 48);
        System.arraycopy(buf, 111, time, 0, 48);

        String datestr = new String(date).trim();
        String timestr = new String(time).replace("/", "").replace(":", "").replace(" ", "").trim();
        // The name keeps the part of oriFileName before its first underscore and the text after
        // its first dot, so a name without a dot throws. For example, minidump_a.bin with time
        // 12:30:45 gives minidump_<date>_123045.bin.
        String[] nameStr = oriFileName.split("_");
        String[] typeStr = oriFileName.split("\\.");

        return String.format("%s_%s_%s.%s", nameStr[0], datestr, timestr, typeStr[1]);
    }

    @Override
    public final void sendCommand(String op, String arg) {
        // On newer API levels arg is unused: the header is read through the content resolver and
        // only the row's display name changes.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (uri==null) {
                return;
            }
            try {
                InputStream input = this.context.getContentResolver().openInputStream(uri);
                byte[] buf = new byte[256];
                input.read(buf);
                input.close();

                this.fileName = buildFileName(buf, op);

                ContentValues dispName = new ContentValues();
                dispName.put(MediaStore.MediaColumns.DISPLAY_NAME, this.fileName);
                this.context.getContentResolver().update(this.uri, dispName,null,null);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }
        // On older levels the renamed file lands in the folder named by arg, which may differ from
        // the one init used.
        if (this.file == null) {
            return;
        }
        try {
            String path1 = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOCUMENTS)
                    + File.separator
                    + "Acme"
                    + File.separator
                    + "Dump"
                    + File.separator
                    + arg + File.separator;

            byte[] buf = new byte[256];
            BufferedInputStream in = new BufferedInputStream(new FileInputStream(this.file));
            // A short read leaves the rest of buf zero, and trim then removes those bytes from the
            // name fields.
            in.read(buf, 0, 256);
            in.close();

            fileName = buildFileName(buf, op);
            File file1 = new File(path1, this.fileName);
            this.file.renameTo(file1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void stop() {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                if (outputStream != null) {
                    outputStream.flush();
                    outputStream.close();
                }
            } else {
                if (fileStream != null) {
                    fileStream.flush();
                    fileStream.close();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.d(TAG4, "FileNotFoundException: " + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            Log.d(TAG4, "IOException 2: " + e.getMessage());
        }
    }
}
