/*
 * Shows a list of shop sections and products, choosing a layout for each item from its
 * ShopItemType ordinal. onCreateViewHolder inflates the matching binding, and onBindViewHolder
 * casts it back and fills it. Products also observe their image flow as LiveData tied to the given
 * lifecycle owner. Each holder keeps its current image LiveData, so rebinding or recycling can
 * drop the old observer before the row shows another product.
 */
package com.bramevel.marshallbt.ui.shop.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bramevel.marshallbt.databinding.CustomActionItemBinding2
import com.bramevel.marshallbt.databinding.ProductActionBinding
import com.bramevel.marshallbt.model.shop.ShopItemType
import com.bramevel.marshallbt.utils.extensions.loadImage
import shop.items.ProductItem
import shop.items.SectionItem
import shop.items.ShopItem

/**
 * Adapter that shows shop sections and products.
 */
class ShopAdapter(
    private val lifecycleOwner: LifecycleOwner,
    val onClick: (ProductItem) -> Unit
) :
    ListAdapter<ShopItem, ShopAdapter.ViewHolder>(ShopDiffCallback) {

    override fun getItemViewType(position: Int): Int {
        // The ordinal is the view type, which onCreateViewHolder maps back with
        // values()[viewType]; if the enum is reordered, both sides follow.
        return getItem(position).type.ordinal
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        if (item.type == ShopItemType.PRODUCT) {
            val productBinding = holder.binding as ProductActionBinding
            productBinding.product = item as ProductItem

            // Without removing the previous observer, a reused row would keep receiving images for
            // the product it showed before.
            holder.imageLiveData?.removeObservers(lifecycleOwner)
            val imageLiveData = item.image.asLiveData()
            holder.imageLiveData = imageLiveData
            imageLiveData.observe(lifecycleOwner) {
                productBinding.productImage.loadImage(it)
            }

            // The listener captures this item, so it is replaced on every bind.
            productBinding.customActionItem.setOnClickListener {
                onClick(item)
            }
        } else {
            val sectionBinding = holder.binding as CustomActionItemBinding2
            sectionBinding.customAction = item as SectionItem
            sectionBinding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val shopItemType = ShopItemType.values()[viewType]
        val binding = when (shopItemType) {
            ShopItemType.SECTION -> {
                CustomActionItemBinding2.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }
            ShopItemType.PRODUCT -> {
                ProductActionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }
        }

        return ViewHolder(binding)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)

        // Clears any Glide request targeting the row view before the holder is reused.
        Glide.with(holder.itemView.context).clear(holder.itemView)
        holder.imageLiveData?.removeObservers(lifecycleOwner)
        holder.imageLiveData = null
    }

    class ViewHolder(
        val binding: ViewDataBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        var imageLiveData: LiveData<*>? = null
    }
}
