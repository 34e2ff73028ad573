/*
 * Plain mutable record for one firmware file: partition name, type byte, version, file name,
 * SHA-256 text and path.
 */
package com.lorvevel.libfota1562.constant;

public class FotaFileInfo {
    public String partitionName;
    public byte fileType;
    public String version;
    public String fileName;
    public String sha256;
    public String filePath;
}
