/*
 * Plain mutable stage slot. PeqSessionData searches lists of these by payloadId or type.
 */
package com.lorvevel.libpeq.model;

public class PeqStageSlot {
    public boolean enabled;
    public int id;
    public int payloadId;
    public int type;
}
