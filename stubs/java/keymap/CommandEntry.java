// Replacement of the vendor SDK's key-map entry (missing from the tree): a key (gesture) and the action set on it; the codecs call them index and value.
package keymap;

public class CommandEntry {
    private int index;
    private int value;

    public CommandEntry() {
    }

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

    public int getGestureId() {
        return index;
    }

    public void setGestureId(int gestureId) {
        this.index = gestureId;
    }

    public int getActionId() {
        return value;
    }

    public void setActionId(int actionId) {
        this.value = actionId;
    }

    public int getId() {
        return index;
    }

    public int getAction() {
        return value;
    }

    public void setId(int id) {
        this.index = id;
    }

    public void setAction(int action) {
        this.value = action;
    }

    /** The key under the names the slot and channel codecs use. */
    public int getType() {
        return index;
    }

    public int getChannel() {
        return index;
    }

    /** The action under the name the channel codec uses. */
    public int getMode() {
        return value;
    }

    @Override
    public String toString() {
        return "(" + index + ", " + value + ")";
    }
}
