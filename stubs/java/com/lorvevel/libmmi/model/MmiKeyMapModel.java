// Replacement (missing from the tree): the key map read from the device (gesture list) and the one to write next, shared by the MMI stages and the SDK controls.
package com.lorvevel.libmmi.model;

import java.util.ArrayList;
import java.util.List;

import keymap.CommandEntry;

public final class MmiKeyMapModel {
    private static final List<CommandEntry> gestureList = new ArrayList<>();
    private static final List<CommandEntry> gestureListToSet = new ArrayList<>();

    private MmiKeyMapModel() {
    }

    /** The key map a set stage writes: the one to set when given, else the one read. */
    public static synchronized List<CommandEntry> getInstance() {
        return new ArrayList<>(gestureListToSet.isEmpty() ? gestureList : gestureListToSet);
    }

    /** Records one entry read from the device, replacing an earlier one for the same key. */
    public static synchronized void register(CommandEntry entry) {
        for (int i = 0; i < gestureList.size(); i++) {
            if (gestureList.get(i).getGestureId() == entry.getGestureId()) {
                gestureList.set(i, entry);
                return;
            }
        }
        gestureList.add(entry);
    }

    public static synchronized List<CommandEntry> getGestureList() {
        return new ArrayList<>(gestureList);
    }

    public static synchronized void setGestureList(List<CommandEntry> list) {
        gestureList.clear();
        if (list != null) gestureList.addAll(list);
    }

    public static synchronized void clearGestureList() {
        gestureList.clear();
    }

    public static synchronized List<CommandEntry> getGestureListToSet() {
        return new ArrayList<>(gestureListToSet);
    }

    public static synchronized void setGestureListToSet(List<CommandEntry> list) {
        gestureListToSet.clear();
        if (list != null) gestureListToSet.addAll(list);
    }

    public static synchronized void addGestureToSet(CommandEntry entry) {
        gestureListToSet.add(entry);
    }

    /** The key map to set becomes the codec's default one. */
    public static synchronized void setDefaultGestureListToSet() {
        gestureListToSet.clear();
        gestureListToSet.addAll(app.tone.ToneCodec.defaultEntries());
    }
}
