// Replacement of the vendor SDK's 1562 key-action (gesture) model (missing from the tree), written
// from its callers: the current list holds what the device's key maps hold (the read stages add to
// it), the gesture list what the app is to write (the write stages encode it).
package com.lorvevel.libmmi1562.model;

import java.util.ArrayList;
import java.util.List;

import keymap.CommandEntry;

public class KeyActionModel {
    private static final List<CommandEntry> current = new ArrayList<>();
    private static final List<CommandEntry> gestures = new ArrayList<>();

    public static synchronized void addEntry(CommandEntry entry) {
        current.add(entry);
    }

    public static synchronized List<CommandEntry> getCurrentGestureList() {
        return new ArrayList<>(current);
    }

    public static synchronized void setCurrentGestureList(List<CommandEntry> list) {
        current.clear();
        current.addAll(list);
    }

    public static synchronized void clearCurrentGestureList() {
        current.clear();
    }

    public static synchronized List<CommandEntry> getGestureList() {
        return new ArrayList<>(gestures);
    }

    public static synchronized void setGestureList(List<CommandEntry> list) {
        gestures.clear();
        gestures.addAll(list);
    }

    public static synchronized void addGesture(CommandEntry entry) {
        gestures.add(entry);
    }

    public static synchronized void resetGestureList() {
        gestures.clear();
    }

    public static synchronized List<CommandEntry> getKeyActions() {
        return getGestureList();
    }
}
