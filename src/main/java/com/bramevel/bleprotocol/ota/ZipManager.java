/*
 * Unpacks a zip archive into a target directory, creating the directory first when it does not
 * exist. unzipFiles opens the archive and passes the stream to saveZipStream, which walks the
 * entries in order and rejects any entry whose canonical path lands outside the target. Directory
 * entries become folders, and file entries go to writeToPath, which copies the bytes in 1 KB
 * chunks and overwrites any existing file. The first failure stops the walk.
 */
package com.bramevel.bleprotocol.ota;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipManager {
    private static final String TAG = "ZipManager";

    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static void unzipFiles(File packedFile, String targetPath) throws IOException {
        File targetFile = new File(targetPath);

        if (targetFile.isDirectory() == false) {
            targetFile.mkdirs();
        }

        try (ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(packedFile)))) {
            ZipManager.saveZipStream(targetPath, zipInputStream);
        } catch (Exception e) {
            // Every failure is logged and rethrown, including an entry rejected for leaving
            // the target. Files already written stay on disk.
            Log.e(TAG, "Exception while unpacking: " + e);
            throw e;
        }
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    private static void saveZipStream(String targetPath, ZipInputStream zipInputStream) throws IOException {

        // The trailing separator stops a sibling path with the same prefix from passing the check:
        // "/data/ota2/x" does not start with "/data/ota/".
        String targetCanonicalPath = new File(targetPath).getCanonicalPath() + File.separator;
        ZipEntry zipEntry = null;
        while ((zipEntry = zipInputStream.getNextEntry()) != null) {

            File file = null;
            String fullPath = targetPath + File.separator + zipEntry.getName();

            // reject entries that would be written outside of the target directory
            if (!new File(fullPath).getCanonicalPath().startsWith(targetCanonicalPath)) {
                throw new IOException("Entry is outside of the target directory: " + zipEntry.getName());
            }

            if (zipEntry.isDirectory()) {
                file = new File(fullPath);
                if (file.isDirectory() == false) {
                    file.mkdirs();
                }
            }
            else {
                // Parents are created here because an archive may list a file without, or before,
                // its directory entry.
                new File(fullPath).getParentFile().mkdirs();
                writeToPath(zipInputStream, fullPath);
            }
        }
    }

    private static void writeToPath(ZipInputStream zipInputStream, String path) throws IOException {
        int count = -1;
        byte[] data = new byte[1024];

        // The false flag truncates an existing file rather than appending to it.
        try (BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(path, false))) {
            // read returns -1 at the end of the current entry, not the whole archive, so only this
            // entry's bytes are copied.
            while ((count = zipInputStream.read(data, 0, 1024)) >= 0) {
                bufferedOutputStream.write(data, 0, count);
            }
            zipInputStream.closeEntry();
        }
    }
}
