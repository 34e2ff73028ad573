package com.bramevel.marshallbt.viewmodels.shop

import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.images
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.aem.EventDeviceType.GAHAN
import com.bramevel.marshallbt.model.aem.EventDeviceType.JETT
import com.bramevel.marshallbt.model.aem.EventDeviceType.MOON
import com.bramevel.marshallbt.model.aem.EventDeviceType.WEMBLEY
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import shop.items.ProductItem
import shop.items.SectionItem

/** Shop: the products of each category with their store pages (this build: the China shop); the header opens the current device's page. */
@RunWith(RobolectricTestRunner::class)
class ShopViewModelTest {

    @Test
    fun listsTheProductsWithTheirPages() {
        val app = RuntimeEnvironment.getApplication()
        // The product images are not looked at here: their signatures stay at the first version.
        val shop = ShopViewModel.Body(app, images(app))

        val items = shop.shopItems.value!!
        assertTrue(items.first() is SectionItem)
        val products = items.filterIsInstance<ProductItem>().associateBy { it.deviceType }
        assertTrue(products.values.all { it.url.startsWith("https://cn.shop.example") })
        assertEquals(R.string.shop_product_moon, products.getValue(MOON).position)
        assertEquals("https://cn.shop.example/product/MD00040", products.getValue(JETT).url)
        assertEquals(app.getString(R.string.shop_url_gahan_cn), products.getValue(GAHAN).url)

        shop.selectCurrentDevice()
        assertEquals(app.getString(R.string.shop_url_wembley_cn) to WEMBLEY, shop.shopData.value)
    }
}
