/*
 * One parameter element's tag name and raw attribute strings; a missing attribute leaves its field
 * null.
 */
package com.lorvevel.libbase.RaceCommand.xml;

public class CommandParameter {
    public String name;
    public String type;
    public String value;
    public String arrayLength;
    boolean checked = false;
}
