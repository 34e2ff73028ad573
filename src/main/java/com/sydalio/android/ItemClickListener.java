/*
 * Handles a pick in the custom list: it closes the list, then sets the spinner and the text field
 * to the picked item, using the state held by its DropdownTouchListener.
 */
package com.sydalio.android;

import android.view.View;
import android.widget.AdapterView;

public class ItemClickListener implements AdapterView.OnItemClickListener {
    public final DropdownTouchListener owner;
    public ItemClickListener(final DropdownTouchListener listener) {
        owner = listener;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.overlay.overlayView.removeView(owner.listView);
        owner.spinner.setSelection(position);
        final String selectedItem = parent.getItemAtPosition(position).toString();
        owner.editText.setText(selectedItem);
    }
}
