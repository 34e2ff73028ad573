/*
 * Shows a list of M-button options, each as a title and a description looked up from string
 * resources. ListAdapter diffs submitted lists with DiffCallback, and onBindViewHolder resolves
 * both ids through the adapter's own context. Only the title is reformatted, via toSentenceCase.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.ListItemMButtonOptionBinding
import java.util.Locale

class MButtonOptionAdapter(val context: Context) : ListAdapter<MButtonItem.MButtonOption, MButtonOptionAdapter.OptionViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val binding =
            DataBindingUtil.inflate<ListItemMButtonOptionBinding>(
                LayoutInflater.from(parent.context), R.layout.list_item_m_button_option, parent, false
            )
        // ViewTreeLifecycleOwner.get returns null when no owner is set on the parent's view tree,
        // and the binding then gets no lifecycle owner.
        binding.lifecycleOwner = ViewTreeLifecycleOwner.get(parent)
        return OptionViewHolder(binding)
    }

    /**
     * Transforms the first character of the [String] to upper case
     */
    private fun String.toSentenceCase(): String {
        // The whole string is lowercased before the first character is raised, so "BASS BOOST"
        // becomes "Bass boost". Locale.ROOT keeps the result the same on every device locale.
        val lowercore = lowercase(Locale.ROOT)
        // An empty string has no first character to index, so it is returned unchanged.
        return if (lowercore.isNotEmpty()) {
            lowercore[0].toString().uppercase(Locale.ROOT) + lowercore.substring(1)
        } else {
            lowercore
        }
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val optionItem = getItem(position)
        with(holder.binding) {
            // The subtitle is shown exactly as the resource gives it; only the title is recased.
            optionTitle.text = context.getString(optionItem.titleId).toSentenceCase()
            optionDescription.text = context.getString(optionItem.subtitleId)
        }
    }

    class OptionViewHolder(val binding: ListItemMButtonOptionBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Both checks use data class equality, so an option whose titleId changes counts as a
     * different item: it is removed and inserted rather than updated in place. areContentsTheSame
     * is only reached for equal items, so it always returns true.
     */
    companion object DiffCallback :
        DiffUtil.ItemCallback<MButtonItem.MButtonOption>() {
        override fun areItemsTheSame(
            oldItem: MButtonItem.MButtonOption,
            newItem: MButtonItem.MButtonOption
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: MButtonItem.MButtonOption,
            newItem: MButtonItem.MButtonOption
        ): Boolean {
            return oldItem == newItem
        }
    }
}
