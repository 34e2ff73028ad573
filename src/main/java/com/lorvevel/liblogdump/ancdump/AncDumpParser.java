/*
 * Splits a stream of microphone dump packets into two raw PCM files. init fixes the output folder,
 * the file prefix and a timestamp. feedBytes parses each packet header, creates the main-mic and
 * reference files on first use, and hands sample blocks to addInput, adding filler blocks for
 * sequence gaps. processBytes writes the first half of each block to the main-mic file and the
 * second half to the reference file, and stop closes both streams and clears the file fields.
 */
package com.lorvevel.liblogdump.ancdump;

import app.util.bytes.HexUtils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.lorvevel.liblogdump.AbstractLogParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AncDumpParser extends AbstractLogParser {
    static final String TAG3 = "AncDumpParser";

    private OutputStream outputStream;
    private File mainMicFile = null;
    private FileOutputStream mainMicStream = null;
    private File refMicFile = null; //RefMic or EchoRef
    private FileOutputStream refMicStream = null;
    /**
     * Next expected packet number, kept in 0..255 and wrapped to 0 after 255 to follow the
     * one-byte sequence field.
     */
    private int seqNo = 0;
    private String filePrefix;
    private String dumpDir;
    private String timestamp;

    @Override
    public final void init(Context context, String fw_Version, String path) {
        filePrefix=path;
        // Get current system time
        DateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        Calendar calObj = Calendar.getInstance();
        // Taken once per init, so every file created before the next init shares this timestamp.
        timestamp=df.format(calObj.getTime());

        // Files go under the public Documents directory, in a subfolder named after the firmware
        // version; mkdirs creates any missing parents.
        dumpDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + File.separator
                + "Acme" + File.separator + "Dump" + File.separator
                + fw_Version;

            File dir=new File(dumpDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
    }

    @Override
    public final String getState() {
        return null;
    }

    @Override
    public void sendCommand(String op, String arg) {

    }

    @Override
    public final void processBytes(byte[] data) {
        // Only feedBytes creates these files, and it creates the reference file only when a
        // packet's selector byte is 3 or 5, so data arriving before then is dropped.
        if(mainMicFile ==null) {
            return;
        }
        if (refMicFile ==null) {
            return;
        }
        int bytesLength = data.length;
        // The block is split evenly: for 640 bytes, 0..319 go to the main mic and 320..639 to the
        // reference. With an odd length, the last byte goes to neither file.
        byte [] mainMicBuff = new byte[bytesLength/2];
        byte [] refMicBuff = new byte[bytesLength/2];
        System.arraycopy(data,0, mainMicBuff,0, bytesLength / 2);
        System.arraycopy(data, bytesLength/2, refMicBuff, 0, bytesLength/2);
        try {
            mainMicStream.write(mainMicBuff);
            refMicStream.write(refMicBuff);
        } catch(FileNotFoundException e) {
            e.printStackTrace();
            Log.d(TAG3, "FileNotFoundException: " + e.getMessage());
        } catch(IOException e) {
            e.printStackTrace();
            Log.d(TAG3, "IOException 2: " + e.getMessage());
        }
    }

    @Override
    public final boolean feedBytes(byte[] bytes) {
        // A packet needs a 14-byte header: sequence number at 7, a count byte at 8, a
        // little-endian length at 9..12 and a selector at 13, with samples from byte 14 on.
        if (bytes == null || bytes.length < 14) {
            return false;
        }
        int packetNo = bytes[7]&0xff;

        byte control = bytes[8];
        byte [] packetLenBytes = new byte[4];
        packetLenBytes[0] = bytes[9];
        packetLenBytes[1] = bytes[10];
        packetLenBytes[2] = bytes[11];
        packetLenBytes[3] = bytes[12];
        byte MicASSP = bytes[13];
        if(mainMicFile ==null) {
            mainMicFile = new File(dumpDir, filePrefix+"_MainMic_" + timestamp + ".pcm");
            if (!mainMicFile.exists()) {
                try {
                    mainMicFile.createNewFile();
                    mainMicStream = new FileOutputStream(mainMicFile, true);
                } catch (IOException e) {
                    e.printStackTrace();
                    mainMicFile = null;
                }
            }
        }
        if (refMicFile ==null) {
            if (MicASSP==3) {
                refMicFile = new File(dumpDir, filePrefix+"_RefMic_" + timestamp + ".pcm");
            }

            if (MicASSP==5){
                refMicFile = new File(dumpDir, filePrefix+"_EchoRef_" + timestamp + ".pcm");
            }
            if (refMicFile != null && !refMicFile.exists()) {
                try {
                    refMicFile.createNewFile();
                    refMicStream = new FileOutputStream(refMicFile, true);
                } catch (IOException e) {
                    e.printStackTrace();
                    refMicFile = null;
                }
            }
        }
        // Sample byte count is length times count times 2, so length 160 and count 2 give 640
        // bytes. A negative count byte or length makes the result negative, and any size beyond
        // the bytes after the header is rejected.
        long totalLength = (long) HexUtils.bytesToIntLittleEndian(packetLenBytes) * (int)control * 2;
        if (totalLength < 0 || totalLength > bytes.length - 14) {
            return false;
        }
        int length = (int) totalLength;
        byte[] micAssp = new byte[length];
        // With seqNo 254 and packet number 2, loss is 256 - 254 + 2 = 4 filler blocks. seqNo steps
        // through 254, 255, 0, 1 and 2, and the real packet then moves it to 3.
        if(seqNo != packetNo){
            // fill lost packets with placeholder samples
            int loss = 0;
            if (seqNo > packetNo) {
                loss = 0x100 - seqNo + packetNo;
            } else {
                loss = packetNo - seqNo;
            }
            for (int i = 0; i < loss; i++) {
                // length is a product with 2, so it is even and j + 1 stays inside the array.
                for (int j = 0; j < length; j = j + 2) {
                    micAssp[j] = -1;
                    micAssp[j + 1] = 127;
                }
                seqNo = seqNo + 1;
                if (seqNo > 0xFF) {
                    seqNo = 0;
                }
                addInput(micAssp);
                addOutput(HexUtils.bytesToHexString(micAssp));
            }
            seqNo = seqNo + 1;
            if (seqNo > 0xFF) {
                seqNo = 0;
            }
            // A fresh array keeps the real samples apart from the one already handed on for the
            // filler blocks.
            micAssp = new byte[length];
            System.arraycopy(bytes, 14, micAssp, 0, length);
            addInput(micAssp);
            addOutput(HexUtils.bytesToHexString(micAssp));
        }else {
            System.arraycopy(bytes, 14, micAssp, 0, length);
            seqNo = seqNo + 1;
            if (seqNo > 0xFF) {
                seqNo = 0;
            }
            addInput(micAssp);
            addOutput(HexUtils.bytesToHexString(micAssp));
        }
    return true;
    }


    @Override
    public void stop() {
        if (mainMicStream != null) {
            try {
                mainMicStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (refMicStream != null) {
            try {
                refMicStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mainMicStream = null;
        refMicStream = null;
        mainMicFile = null;
        refMicFile = null;
    }
}
