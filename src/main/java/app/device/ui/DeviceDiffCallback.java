/*
 * Tells DiffUtil how an old and a new device list differ. Two items are the same device when their
 * device-info ids are equal, and their contents are unchanged when the devices are equal. A device
 * whose other fields changed is therefore reported as changed rather than removed and reinserted.
 */
package app.device.ui;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.bramevel.marshallbt.model.device.BaseDevice;

import java.util.List;

public class DeviceDiffCallback extends DiffUtil.Callback {
    private List<? extends BaseDevice> newDevices;
    private List<? extends BaseDevice> oldDevices;

    public DeviceDiffCallback(List<? extends BaseDevice> oldList, List<? extends BaseDevice> newList) {
        this.oldDevices = oldList;
        this.newDevices = newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return this.oldDevices.get(oldItemPosition).equals(this.newDevices.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Both ids must be non-null, since equals is called on the old one. Neither list may
        // change while DiffUtil runs, because positions index the lists directly.
        return this.oldDevices.get(oldItemPosition).getDeviceInfo().getId().equals(this.newDevices.get(newItemPosition).getDeviceInfo().getId());
    }

    @Override
    public int getNewListSize() {
        // getNewListSize reports the new list size and getOldListSize the old one. Swapping them would misalign positions.
        return this.newDevices.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldDevices.size();
    }

    @Nullable
    @Override
    public BaseDevice getChangePayload(int oldItemPosition, int newItemPosition) {
        // DiffUtil.Callback's default returns null, so no payload is supplied and the cast is
        // applied to null.
        return (BaseDevice) super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
