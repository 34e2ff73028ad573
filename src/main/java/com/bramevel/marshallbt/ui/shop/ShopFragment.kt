package com.bramevel.marshallbt.ui.shop

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.bramevel.marshallbt.databinding.ShopBinding
import com.bramevel.marshallbt.ui.shop.adapter.ShopAdapter
import com.bramevel.marshallbt.utils.extensions.loadImage
import com.bramevel.marshallbt.utils.extensions.openWebPage
import com.bramevel.marshallbt.viewmodels.shop.ShopViewModel

/**
 * Bottom-bar Shop tab (destination shop_fragment): a header for the current device and the list of
 * products by category. A tap on the header or on a product opens that product's store page.
 */
class ShopFragment : HiltShopFragment() {

    private val viewModel by viewModels<ShopViewModel.Body>()

    private var binding: ShopBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ShopBinding.inflate(inflater, container, false).apply {
            body = viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ShopAdapter(viewLifecycleOwner) { product ->
            product.deviceType?.let { viewModel.setShopData(product.url to it) }
        }
        binding?.shopProducts?.adapter = adapter
        binding?.shopButtonHeader?.setOnClickListener {
            logAemEvent("explore_hero_open")
            viewModel.selectCurrentDevice()
        }
        viewModel.shopItems.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.shopImage.observe(viewLifecycleOwner) { binding?.shopImage?.loadImage(it) }
        // A selection is handled once: the page opens, the visit is logged, the selection is cleared.
        viewModel.shopData.observe(viewLifecycleOwner) { selection ->
            selection ?: return@observe
            getAemManager()?.logDeviceEvent("explore_device_open", selection.second)
            openWebPage(Uri.parse(selection.first))
            viewModel.clearSelection()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
