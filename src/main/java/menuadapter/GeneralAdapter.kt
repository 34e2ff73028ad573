package menuadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.item.MoreItem
import com.bramevel.marshallbt.databinding.MainMenuRowBinding

/**
 * Rows of the More-menu lists: one main_menu_row per item; a tap on a row hands its item to onClick.
 */
class GeneralAdapter(private val onClick: (MoreItem) -> Unit) :
    ListAdapter<MoreItem, GeneralAdapter.ViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(MainMenuRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.item = item
        holder.binding.executePendingBindings()
        holder.binding.root.setOnClickListener { onClick(item) }
    }

    class ViewHolder(val binding: MainMenuRowBinding) : RecyclerView.ViewHolder(binding.root)

    object DiffCallback : DiffUtil.ItemCallback<MoreItem>() {
        // An item is known by its type; the rest of it is its content.
        override fun areItemsTheSame(oldItem: MoreItem, newItem: MoreItem): Boolean =
            oldItem.generalItemType == newItem.generalItemType

        override fun areContentsTheSame(oldItem: MoreItem, newItem: MoreItem): Boolean =
            oldItem == newItem
    }
}
