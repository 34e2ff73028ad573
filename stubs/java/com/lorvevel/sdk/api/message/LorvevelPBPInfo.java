// Replacement (missing from the tree): public broadcast profile info of a broadcast source: name, id and whether it is encrypted.
package com.lorvevel.sdk.api.message;

public class LorvevelPBPInfo {
    public String name;
    public byte[] id;
    public boolean encrypted;
}
