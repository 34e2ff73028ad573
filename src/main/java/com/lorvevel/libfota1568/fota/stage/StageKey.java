/*
 * Pairs two strings as a map key. equals compares both fields, and hashCode sums their hashes so
 * that equal keys hash alike.
 */
package com.lorvevel.libfota1568.fota.stage;

public class StageKey {
    public String first;
    public String second;

    @Override
    public final boolean equals(Object obj) {
        StageKey that = (StageKey)obj;
        return this.first.equals(that.first) && this.second.equals(that.second);
    }

    @Override
    public final int hashCode() {
        return this.first.hashCode() + this.second.hashCode();
    }
}
