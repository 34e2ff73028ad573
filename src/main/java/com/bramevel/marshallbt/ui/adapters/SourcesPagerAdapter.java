/*
 * Builds one pager page per audio source the device supports, each page a fragment whose arguments
 * carry the device id. Pages start empty and only appear once setPages runs. setPages appends
 * Bluetooth, then RCA, then AUX pages, in that fixed order, and then notifies the pager. Fragments
 * and titles are kept in two lists that stay index-aligned, because createPage always adds to
 * both.
 */
package com.bramevel.marshallbt.ui.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.sydalio.android.ViewTranslationBridge;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.player.sources.SourceFeatures;
import com.bramevel.marshallbt.ui.player.sources.AuxSourceFragment;
import com.bramevel.marshallbt.ui.player.sources.BluetoothSourceFragment;
import com.bramevel.marshallbt.ui.player.sources.RcaSourceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter class that displays a page for each audio source supported by the device.
 */
public class SourcesPagerAdapter extends FragmentStatePagerAdapter {

    private String deviceId;
    /**
     * Page fragments; titleList holds the title for each one at the same index.
     */
    private List<Fragment> fragmentList;
    private List<String> titleList;
    private Context context;

    public SourcesPagerAdapter(FragmentManager fragmentManager, Context context, String deviceId) {
        super(fragmentManager);
        this.deviceId = deviceId;
        this.context = context;

        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    /**
     * Each call appends to the existing pages and never clears them first.
     */
    public void setPages(SourceFeatures sourceFeatures, boolean isAccessoryConnected) {
        // This one bundle instance becomes the arguments of every page created in this call.
        Bundle bundle = new Bundle();
        bundle.putString("extra_device_id", deviceId);

        if (sourceFeatures.isBluetoothSupported()) {
            createPage(new BluetoothSourceFragment(), bundle, R.string.player_audio_source_bluetooth);
        }
        if (sourceFeatures.isRcaSupported()) {
            createPage(new RcaSourceFragment(), bundle, R.string.player_audio_source_rca);
        }
        // AUX needs both the feature and a connected accessory; for example, all three features
        // supported but no accessory gives two pages, Bluetooth and RCA.
        if (sourceFeatures.isAuxSupported() && isAccessoryConnected) {
            createPage(new AuxSourceFragment(), bundle, R.string.player_audio_source_aux);
        }
        // Tells the pager that the count has changed, so it asks for the new pages.
        notifyDataSetChanged();
    }

    private void createPage(Fragment sourceFragment, Bundle bundle, int pageTitleStringId) {
        sourceFragment.setArguments(bundle);
        fragmentList.add(sourceFragment);
        // The title is translated once, when the page is created, not each time it is shown.
        titleList.add(ViewTranslationBridge.translateViewKey(context.getResources(), pageTitleStringId));
    }
}
