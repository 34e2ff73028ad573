/*
 * Shows the devices that can be coupled as a RecyclerView list. The entry at index 0 is the master
 * device and every later entry is a candidate slave. Binding sets the name, attaches an observer
 * to the device image LiveData from the view model, and sets the row's selection state; only rows
 * other than the master get a click listener. A click on a compatible slave selects it, reports it
 * and redraws the list, an incompatible one is reported to onIncompatibleDevice, and a second
 * click on the selected row clears the selection.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.couple.list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.databinding.CouplingChannelItemBinding;
import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.BaseDevice;
import com.bramevel.marshallbt.repository.image.ImageSource;
import com.bramevel.marshallbt.ui.fragment.device.settings.couple.list.CouplingListViewModel;
import com.bramevel.marshallbt.utils.extensions.ImageExtensionKt;

import java.util.List;

import timber.log.Timber;

public class CouplingListAdapter extends RecyclerView.Adapter<CouplingListAdapter.CouplingItemViewHolder> {

    public static final int NO_SELECTION = -1;
    public static final int MASTER_POSITION = 0;

    /**
     * Receives slave selections and incompatibility reports, and supplies each device's image
     * LiveData.
     */
    private final CouplingListViewModel.Body viewModel;

    /**
     * The list is used as given; its order sets the positions, with the master first.
     */
    private List<BaseDevice> devices;
    /**
     * Starts at 0, the master index, which no clickable row compares equal to, so the list opens
     * with no slave selected.
     */
    private int selectedPosition;
    /**
     * Set only when row 0 is bound and read by isCompatible.
     */
    private BaseDevice masterDevice;

    public CouplingListAdapter(
        @NonNull List<BaseDevice> coupleSpeakerDevices,
        @NonNull CouplingListViewModel.Body coupleDeviceViewModel
    ) {
        this.devices = coupleSpeakerDevices;
        this.viewModel = coupleDeviceViewModel;
    }

    // Master and slave can only be coupled when both agree on COUPLING_VERSION_3 support.
    private boolean isCompatible(BaseDevice slaveDevice) {
        boolean masterSupportCoupling =
            masterDevice.getStateController().isFeatureSupported(Feature.COUPLING_VERSION_3);

        boolean slaveSupportCoupling =
            slaveDevice.getStateController().isFeatureSupported(Feature.COUPLING_VERSION_3);

        Timber.i("COUPLING_VERSION_3 support master: " + masterSupportCoupling +
            " slave " + slaveSupportCoupling);

        // Example: master true and slave false gives false, while both false gives true, so two
        // devices without the feature still count as compatible.
        return masterSupportCoupling == slaveSupportCoupling;
    }

    private static void bindImage(CouplingItemViewHolder viewHolder, ImageSource imgSource) {
        ImageExtensionKt.loadImage(viewHolder.binding.speakerImageView, imgSource, false);
    }

    private void onItemClick(int position, CouplingItemViewHolder viewHolder, View v) {
        // A click on a different row tries to select it, and a click on the row already selected
        // deselects it.
        if (selectedPosition != position) {
            BaseDevice slaveDevice = devices.get(position);

            if (isCompatible(slaveDevice)) {
                selectedPosition = position;
                setItemSelected(viewHolder, true);
                viewModel.selectSlaveDevice(slaveDevice);
                // A full refresh rebinds the row selected before, and bindItemState then hides its
                // check mark because selectedPosition moved.
                notifyDataSetChanged();
            } else {
                // The selection is left as it was and only the view model is told.
                viewModel.onIncompatibleDevice(slaveDevice);
            }

        } else {
            // Only this holder is updated, because no other row was selected and none needs
            // redrawing.
            selectedPosition = NO_SELECTION;
            setItemSelected(viewHolder, false);
            viewModel.selectSlaveDevice(null);
        }
    }

    private void bindMasterItem(CouplingItemViewHolder viewHolder) {
        // The master row always shows as selected and can't be clicked or focused.
        viewHolder.binding.layoutSpeakerInfo.setSelected(true);
        viewHolder.binding.layoutSpeakerInfo.setClickable(false);
        viewHolder.binding.layoutSpeakerInfo.setFocusable(false);
        viewHolder.binding.checkMark.setVisibility(View.VISIBLE);

        // Stays null until row 0 has been bound.
        masterDevice = devices.get(MASTER_POSITION);
    }

    private void setItemSelected(@NonNull CouplingItemViewHolder viewHolder, boolean isSelected) {
        viewHolder.binding.layoutSpeakerInfo.setSelected(isSelected);
        viewHolder.binding.checkMark.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }

    private void bindItemState(@NonNull CouplingItemViewHolder viewHolder, int position) {
        if (position == MASTER_POSITION) {
            bindMasterItem(viewHolder);
        } else {
            viewHolder.binding.layoutSpeakerInfo.setClickable(true);
            viewHolder.binding.layoutSpeakerInfo.setFocusable(true);
            // Selection is read from selectedPosition and not from the recycled view, so a reused
            // holder never keeps another row's check mark.
            setItemSelected(viewHolder, selectedPosition == position);
            // Replaces any earlier listener and captures the position this holder is bound to now.
            viewHolder.binding.layoutSpeakerInfo.setOnClickListener(
                v -> CouplingListAdapter.this.onItemClick(position, viewHolder, v)
            );
        }
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CouplingListAdapter.CouplingItemViewHolder viewHolder, int position) {
        BaseDevice device = devices.get(position);
        viewHolder.binding.textSpeakerName.setText(device.getDeviceName());
        // The observer is tied to the binding's lifecycle owner, which onCreateViewHolder takes
        // from the parent's view tree, and is removed when the holder is bound again.
        if (viewHolder.imageLiveData != null) {
            viewHolder.imageLiveData.removeObserver(viewHolder.imageObserver);
        }
        // Each bind fetches the LiveData for the device now at this position, so the image follows
        // the row's current device.
        viewHolder.imageLiveData = viewModel.getDeviceImage(device);
        viewHolder.imageObserver = imgSource -> bindImage(viewHolder, imgSource);
        viewHolder.imageLiveData.observe(viewHolder.binding.getLifecycleOwner(), viewHolder.imageObserver);
        bindItemState(viewHolder, position);
    }

    @Override
    public CouplingListAdapter.CouplingItemViewHolder onCreateViewHolder(
        ViewGroup parent,
        int viewType
    ) {
        // attachToParent is false because RecyclerView adds the item view itself.
        CouplingChannelItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.coupling_channel_item, parent, false);
        binding.setLifecycleOwner(ViewTreeLifecycleOwner.get(parent));

        return new CouplingItemViewHolder(binding);
    }

    public class CouplingItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Its layoutSpeakerInfo view is also the holder's itemView.
         */
        public CouplingChannelItemBinding binding;
        /**
         * The LiveData and observer from the last bind are kept so the next bind can detach that
         * observer before it attaches a new one.
         */
        private LiveData<ImageSource> imageLiveData;
        private Observer<ImageSource> imageObserver;

        public CouplingItemViewHolder(@NonNull CouplingChannelItemBinding binding) {
            super(binding.layoutSpeakerInfo);
            this.binding = binding;
        }
    }
}
