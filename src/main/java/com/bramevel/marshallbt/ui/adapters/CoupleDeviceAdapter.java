/*
 * RecyclerView adapter listing speakers that can be coupled. Row 0 is a fixed header shown as
 * selected, and every later row can be toggled as the single chosen device. Each bind fills the
 * name from the device's current speaker info and the image from the view model by device id, then
 * applies the header or selectable state. Taps update selectedItemPosition and report the chosen
 * device, or null on deselection, to the view model's onItemSelected.
 */
package com.bramevel.marshallbt.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sydalio.android.ViewTranslationBridge;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.databinding.ListItemCoupleDeviceBinding;
import com.bramevel.marshallbt.model.device.BaseDevice;
import com.bramevel.marshallbt.viewmodels.devicesettings.CouplingListViewModel;

import java.util.List;

/**
 * The adapter that shows speakers for couple. Header item is first on array.
 */
public class CoupleDeviceAdapter extends RecyclerView.Adapter<CoupleDeviceAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ListItemCoupleDeviceBinding binding;

        public ViewHolder(ListItemCoupleDeviceBinding binding) {
            super(binding.layoutSpeakerInfo);
            this.binding = binding;
        }
    }

    private List<BaseDevice> coupleSpeakerDevices;
    /**
     * Position of the chosen non-header row, or NO_ITEM_SELECTED. Its initial value 0 equals
     * HEADER_POSITION, so no selectable row starts checked.
     */
    private int selectedItemPosition;
    private final CouplingListViewModel.Body coupleDeviceViewModel;
    public static final int HEADER_POSITION = 0;
    public static final int NO_ITEM_SELECTED = -1;

    public CoupleDeviceAdapter(List<BaseDevice> coupleSpeakerDevices, CouplingListViewModel.Body deviceViewModel) {
        this.coupleSpeakerDevices = coupleSpeakerDevices;
        this.coupleDeviceViewModel = deviceViewModel;
    }

    @Override
    public CoupleDeviceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListItemCoupleDeviceBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.list_item_couple_device, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CoupleDeviceAdapter.ViewHolder holder, int position) {
        BaseDevice baseDevice = coupleSpeakerDevices.get(position);
        ViewTranslationBridge.setTextValue(holder.binding.textSpeakerName, baseDevice.getBaseDeviceStateController().outputs.getSpeakerInfoCurrentValue().getDeviceName());
        holder.binding.speakerImageView.setImageResource(coupleDeviceViewModel.getSpeakerImageResourceId(baseDevice.getDeviceInfo().getId()));
        setupCoupleDeviceItem(holder, position);

    }

    @Override
    public int getItemCount() {
        return coupleSpeakerDevices.size();
    }

    /**
     * The header row is forced selected with its check mark visible, and it takes no clicks or
     * focus.
     */
    private void setHeaderItem(ViewHolder holder) {
        holder.binding.layoutSpeakerInfo.setSelected(true);
        holder.binding.layoutSpeakerInfo.setClickable(false);
        holder.binding.layoutSpeakerInfo.setFocusable(false);
        holder.binding.checkMark.setVisibility(View.VISIBLE);
    }

    private void setupCoupleDeviceItem(ViewHolder holder, int position) {
        if (position == HEADER_POSITION) {
            setHeaderItem(holder);
        } else {
            // Clickable and focusable are restored on each bind because a recycled holder may last
            // have shown the header.
            holder.binding.layoutSpeakerInfo.setClickable(true);
            holder.binding.layoutSpeakerInfo.setFocusable(true);
            setItemSelected(holder, selectedItemPosition == position);
            holder.binding.layoutSpeakerInfo.setOnClickListener(v -> {
                // Choosing a different row, for example moving from row 2 to row 4, stores 4 and
                // reports device 4. It then rebinds every row so row 2 loses its check mark.
                if (selectedItemPosition != position) {
                    selectedItemPosition = position;
                    setItemSelected(holder, true);
                    coupleDeviceViewModel.onItemSelected(coupleSpeakerDevices.get(position));
                    notifyDataSetChanged();
                } else {
                    selectedItemPosition = NO_ITEM_SELECTED;
                    setItemSelected(holder, false);
                    coupleDeviceViewModel.onItemSelected(null);
                }
            });
        }
    }


    private void setItemSelected(ViewHolder holder, boolean isSelected) {
        holder.binding.layoutSpeakerInfo.setSelected(isSelected);
        holder.binding.checkMark.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }
}
