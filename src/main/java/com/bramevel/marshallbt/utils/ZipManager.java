/*
 * Extracts the entries of a zip file into a target folder, creating that folder first if needed.
 * unzipFiles opens the archive and hands the stream to saveZipStream, which walks entries in order
 * and calls writeToPath for each file entry while the stream is positioned on it.
 */
package com.bramevel.marshallbt.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipManager {

    public static void unzipFiles(File source, String targetFolder) throws IOException {
        File targetFolderFile = new File(targetFolder);
        if (!targetFolderFile.isDirectory()) {
            targetFolderFile.mkdirs();
        }

        try (ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(source)))) {
            saveZipStream(targetFolder, zis);
        }
    }

    private static void saveZipStream(String targetLocation, ZipInputStream zis) throws IOException {
        // The trailing separator makes the prefix test exact: for target /out, an entry resolving
        // to /out2/a must not pass, nor one resolving to /out itself.
        String canonicalTarget = new File(targetLocation).getCanonicalPath() + File.separator;
        while (true) {
            ZipEntry entry = zis.getNextEntry();
            if (entry == null) {
                break;
            } else {
                String targetEntry = targetLocation + File.separator + entry.getName();
                // Skip entries that would be written outside the target folder
                if (!new File(targetEntry).getCanonicalPath().startsWith(canonicalTarget)) {
                    continue;
                }
                // A file entry creates its parent folder when no directory entry came before it.
                if (entry.isDirectory()) {
                    File f = new File(targetEntry);
                    if (!f.isDirectory()) {
                        f.mkdirs();
                    }
                } else {
                    new File(targetEntry).getParentFile().mkdirs();
                    writeToPath(zis, targetEntry);
                }
            }
        }
    }

    private static void writeToPath(ZipInputStream zis, String targetEntry) throws IOException {
        // Opens with append false, so an existing file at the path is replaced.
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(targetEntry, false))) {
            byte[] buffer = new byte[1024];
            int len;
            //noinspection NestedAssignment
            while ((len = zis.read(buffer, 0, 1024)) >= 0) {
                bos.write(buffer, 0, len);
            }
            zis.closeEntry();
        }
    }
}
