// Replacement (missing from the tree): the 158x key map: the entries read from the device (primary) and those to write (secondary); the SDK control called it RacePacket.
package com.lorvevel.libmmi158x.model;

import java.util.ArrayList;
import java.util.List;

import keymap.CommandEntry;

public final class KeyMapModel {
    private static final List<CommandEntry> primary = new ArrayList<>();
    private static final List<CommandEntry> secondary = new ArrayList<>();

    private KeyMapModel() {
    }

    public static synchronized void addPrimary(CommandEntry entry) {
        primary.add(entry);
    }

    public static synchronized List<CommandEntry> getPrimary() {
        return new ArrayList<>(primary);
    }

    public static synchronized void setPrimary(List<CommandEntry> list) {
        primary.clear();
        if (list != null) primary.addAll(list);
    }

    public static synchronized List<CommandEntry> getSecondary() {
        return new ArrayList<>(secondary);
    }

    public static synchronized void setSecondary(List<CommandEntry> list) {
        secondary.clear();
        if (list != null) secondary.addAll(list);
    }

    public static synchronized void addSecondary(CommandEntry entry) {
        secondary.add(entry);
    }

    public static synchronized void clearSecondary() {
        secondary.clear();
    }

    /** Forgets the entries read, before a new read. */
    public static synchronized void clearPackets() {
        primary.clear();
    }
}
