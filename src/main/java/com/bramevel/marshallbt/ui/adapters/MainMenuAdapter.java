/*
 * Backs a list of main menu rows with the item list taken once from the view model's live data
 * when the adapter is built. Rows are inflated through data binding the first time, and later
 * reused through a holder kept in the row view's tag. Each bind sets the row's title and a click
 * listener that passes the item's type to the view model inputs. Only the list reference captured
 * here is read, so a different list posted to the live data later does not reach this adapter.
 */
package com.bramevel.marshallbt.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.sydalio.android.ViewTranslationBridge;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.databinding.ListItemMainMenuBinding;
import com.bramevel.marshallbt.model.mainmenu.MainMenuItem;
import com.bramevel.marshallbt.viewmodels.mainmenu.MainMenuViewModel;

import java.util.List;

/**
 * Adapter class responsible for managing adapter view data for main menu view.
 */

public class MainMenuAdapter extends ArrayAdapter<MainMenuItem> {

    /**
     * Contains references to views that should be recycled/reused.
     */
    public static class ViewHolder {
        /**
         * Title view taken from the binding, so binds can set text without looking up views again.
         */
        public TextView name;
        ListItemMainMenuBinding binding;

        ViewHolder(ListItemMainMenuBinding binding) {
            this.binding = binding;
            name = binding.mainMenuRowTitle;
        }
    }

    private MainMenuViewModel.Body viewModel;
    private final List<MainMenuItem> mainMenuItemList;

    public MainMenuAdapter(Context context, MainMenuViewModel.Body viewModel, int resourceId) {
        super(context, resourceId);
        this.viewModel = viewModel;
        // The live data must already hold a list at construction, because getCount and getItem use
        // it with no null check.
        this.mainMenuItemList = viewModel.getMainMenuItemList().getValue();
    }

    @Override
    public int getCount() {
        // Overridden because the superclass was built without items, so its own storage stays
        // empty; the count and items come from the captured list instead.
        return mainMenuItemList.size();
    }

    @Override
    public MainMenuItem getItem(int position) {
        return mainMenuItemList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row;
        ViewHolder viewHolder;

        // A null convertView means nothing is available to recycle, so a row is inflated;
        // otherwise the holder stored in the tag is reused.
        if (convertView == null) {
            ListItemMainMenuBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.list_item_main_menu, parent, false);

            row = binding.getRoot();
            viewHolder = new ViewHolder(binding);
            // The holder is stored in the tag so that a recycled row can be cast back to it in the
            // else branch.
            row.setTag(viewHolder);
        } else {
            row = convertView;
            viewHolder = (ViewHolder) row.getTag();
        }
        // Runs for new and recycled rows alike, so a reused row gets the text and listener of its
        // new position.
        setupNavigationItems(position, viewHolder);

        return row;
    }

    private void setupNavigationItems(int position, ViewHolder viewHolder) {
        final MainMenuItem item = mainMenuItemList.get(position);

        String name = item.getName();
        ViewTranslationBridge.setTextValue(viewHolder.name, name);

        // The listener is replaced on every bind, so a recycled row reports the item it currently
        // shows, not the one it first showed.
        viewHolder.binding.mainMenuItem.setOnClickListener(v -> {
            viewModel.inputs.onMainMenuItemClicked(item.getType(), false);
        });
    }
}
