// Translation SDK part missing from the tree: a failure while reading the settings archive, written from ArchiveManager.
package com.sydalio.android;

public class ArchiveReadException extends SydalioException2 {
    public ArchiveReadException(String message) {
        super(message);
    }
}
