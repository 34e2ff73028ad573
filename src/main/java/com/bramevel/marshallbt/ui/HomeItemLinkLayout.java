/*
 * Compound link row for the home screen: an image and a label are inflated from list_link_item
 * into this LinearLayout, then filled from a HomeScreenItemLinkResources with a translated label.
 */
package com.bramevel.marshallbt.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalio.android.ViewTranslationBridge;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.homescreen.HomeScreenItemLinkResources;

public class HomeItemLinkLayout extends LinearLayout {

    private ImageView image;
    private TextView label;

    public HomeItemLinkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater linkInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (linkInflater != null) {
            // With attachToRoot true, inflate adds the layout's children to this view and returns
            // this view itself, so the cast and the lookups act on this layout.
            LinearLayout linkLayout = (LinearLayout) linkInflater.inflate(R.layout.list_link_item, this, true);
            image = linkLayout.findViewById(R.id.link_image);
            label = linkLayout.findViewById(R.id.label);
            // The child views are made non-clickable so taps reach this row and its own click
            // handling.
            image.setClickable(false);
            label.setClickable(false);
        }

    }

    public void setLinkResources(HomeScreenItemLinkResources homeScreenItemLinkResources) {
        // A null resources object leaves the previous image and label in place.
        if (homeScreenItemLinkResources != null) {
            image.setImageResource(homeScreenItemLinkResources.getImageId());
            ViewTranslationBridge.setTextValue(label, homeScreenItemLinkResources.getLabel());
        }
    }
}
