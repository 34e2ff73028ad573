// Replacement of the vendor SDK's key-map entry (missing from the tree): the index of a key setting and its value.
package keymap;

public class CommandEntry {
    private final int index;
    private final int value;

    public CommandEntry(int index, int value) {
        this.index = index;
        this.value = value;
    }

    public int getIndex() {
        return index;
    }

    public int getValue() {
        return value;
    }
}
