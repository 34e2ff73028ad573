/*
 * Contract for a persistent store of translated strings keyed by name, with transactions,
 * auto-commit, versioning, row insert and update, lookups by key, and open and close handling. The
 * lookup methods may throw SydalioException.
 */
package com.sydalio.android;

import java.util.HashMap;

public interface StringStore
{
    void beginTransaction();

    void endTransaction();

    boolean isReadable();

    void clearCache();

    void setAutoCommit(boolean autoCommit);

    void reset();

    void setVersion(String newVersion, int alwaysOne);

    void insertRow(String dbHelperKey, String languageWithAccount, String value);

    void updateRow(String languageWithAccount, String dbHelperKey, String existingValue, String existingValue1, String value);

    String getString(String key) throws SydalioException;

    HashMap<String,String> getAll() throws SydalioException;

    int count(String key) throws SydalioException;

    Translation query(String key) throws SydalioException;

    boolean isOpen();

    void close();
}
