/*
 * Tells DiffUtil how two device lists differ. Rows are the same device when their device-info ids
 * match, and they are unchanged when the devices are equal.
 */
package com.bramevel.marshallbt.utils;

import androidx.recyclerview.widget.DiffUtil;

import com.bramevel.marshallbt.model.device.BaseDevice;

import java.util.List;

public class ListDiffCallback extends DiffUtil.Callback {

    private List<? extends BaseDevice> oldDevices;
    private List<? extends BaseDevice> newDevices;

    public ListDiffCallback(List<? extends BaseDevice> oldDevices, List<? extends BaseDevice> newDevices) {
        this.oldDevices = oldDevices;
        this.newDevices = newDevices;
    }

    @Override
    public int getOldListSize() {
        return oldDevices.size();
    }

    @Override
    public int getNewListSize() {
        return newDevices.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity uses only the id, so a device whose other fields change is reported as changed
        // rather than removed and reinserted.
        return oldDevices.get(oldItemPosition).getDeviceInfo().getId().equals(newDevices.get(newItemPosition).getDeviceInfo().getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldDevices.get(oldItemPosition).equals(newDevices.get(newItemPosition));
    }

    @Override
    public BaseDevice getChangePayload(int oldItemPosition, int newItemPosition) {
        // DiffUtil.Callback's own implementation returns null, so no payload is sent unless a
        // subclass overrides this.
        return (BaseDevice) super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
