/*
 * Builds the state for a shop screen: a fixed list of products grouped into sections, each with a
 * thumbnail and a store link, plus a header image and the currently selected link. Body is the
 * Hilt-injected ViewModel. The UI reads from it through ShopStateSource and sends actions to it
 * through ShopCommands. On creation, init builds the product list once. Each product's link comes
 * from getShopUrl, which picks one of two link tables by a build flag. A name filter then removes
 * matching products, and the result is posted to shopItems. Selection is separate:
 * selectCurrentDevice or setShopData posts a link and device-type pair to shopData, and
 * clearSelection sets it back to null.
 */
package com.bramevel.marshallbt.viewmodels.shop

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.bramevel.marshallbt.BuildConfig
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.aem.EventDeviceType
import com.bramevel.marshallbt.model.aem.EventDeviceType.*
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.model.shop.ShopCategory.*
import com.bramevel.marshallbt.repository.image.AsyncImageRepository
import com.bramevel.marshallbt.repository.image.ImageResourceProvider.ExploreImages
import com.bramevel.marshallbt.repository.image.ImageSource
import dagger.hilt.android.lifecycle.HiltViewModel
import shop.items.ProductItem
import shop.items.SectionItem
import shop.items.ShopItem
import timber.log.Timber
import javax.inject.Inject

/**
 * Groups the read contract, the command contract and the ViewModel that implements both, so a
 * screen can depend on either interface alone.
 */
interface ShopViewModel {
    /**
     * Read side observed by the UI. Every member is LiveData, so values reach lifecycle-aware
     * observers on the main thread.
     */
    interface ShopStateSource {
        /**
         * Banner for the screen. In Body this is a getter that builds a new LiveData on every
         * read; see its implementation.
         */
        val shopImage: LiveData<ImageSource>
        /**
         * The first element is a store link and the second is the device it belongs to. Null means
         * nothing is selected, which happens after clearSelection. Before any command runs, the
         * LiveData holds no value and observers are not called.
         */
        val shopData: LiveData<Pair<String, EventDeviceType>?>
        /**
         * Flat list in display order: each SectionItem header is followed by the ProductItems
         * grouped under it.
         */
        val shopItems: LiveData<List<ShopItem>>
    }

    /**
     * Write side called by the UI. Each method replaces the shopData value synchronously through
     * setValue, so calls must come from the main thread.
     */
    interface ShopCommands {
        fun selectCurrentDevice()
        fun setShopData(shopData: Pair<String, EventDeviceType>)
        fun clearSelection()
    }

    /**
     * Hilt supplies the Application, used for reading link string resources, and the image
     * repository, used for thumbnails and the header image.
     */
    @HiltViewModel
    class Body @Inject constructor(
        private val app: Application,
        private val imageRepository: AsyncImageRepository
    ) : ViewModel(), ShopCommands, ShopStateSource {

        /**
         * Fixed value used by both shopImage and selectCurrentDevice. It is never reassigned, so
         * the header and the "current device" always come from this one subtype.
         */
        private val deviceSubType: DeviceSubType = DeviceSubType.WEMBLEY
        /**
         * Comma-separated names, each trimmed and lowercased so they compare against lowercased
         * enum names in prepareShopList. A product whose name matches an entry is removed from the
         * list, not kept. For example, a source string "Lykke, NINA" would become ["lykke",
         * "nina"] and drop the LYKKE and NINA products.
         */
        private val allowedNames = "".split(",")
            .map { item -> item.lowercase().trim() }

        /**
         * Declared as MutableLiveData so Body can set it, while the interface exposes only
         * LiveData to the UI.
         */
        override val shopItems = MutableLiveData<List<ShopItem>>()
        override val shopData = MutableLiveData<Pair<String, EventDeviceType>?>()

        /**
         * Must stay below allowedNames and shopItems. Kotlin runs property initializers and init
         * blocks in declaration order, so moving this block up would run prepareShopList while
         * those fields are still null.
         */
        init {
            prepareShopList()
        }

        /**
         * Chooses the link table by the BuildConfig flag forChineseMarket. As a build-time
         * constant, it means each build uses only one of the two tables. A type listed in neither
         * table reaches the else branch of both.
         */
        private fun getShopUrl(type: EventDeviceType): String =
            if (BuildConfig.forChineseMarket) getChinaShopUrl(type)
            else getGlobalShopUrl(type)

        /**
         * Link table for the China-market build. Some types have literal links and others read a
         * string resource ending in _cn. Changing those links therefore means editing resources
         * rather than this code.
         */
        private fun getChinaShopUrl(type: EventDeviceType): String = when (type) {
            JOPLIN_S -> "https://cn.shop.example/product/MD00002"
            JOPLIN_M -> "https://cn.shop.example/product/MD00065"
            JOPLIN_L -> "https://cn.shop.example/product/MD00088"
            IGGY -> "https://cn.shop.example/product/MD00086"
            EMBERTON_II -> "https://cn.shop.example/product/MD00020"
            JETT -> "https://cn.shop.example/product/MD00040"
            EMBERTON -> "https://cn.shop.example/product/MD00017"
            STOCKWELL_II -> "https://cn.shop.example/product/MD00069"
            KILBURN_II -> "https://cn.shop.example/product/MD00027"
            TUFTON -> "https://cn.shop.example/product/MD00074"
            // Here MODE_EQ and SAMMY share one link, the store root, while the global table gives
            // each its own product page.
            MODE_EQ, SAMMY -> "https://cn.shop.example"
            MODE -> "https://cn.shop.example/product/MD00041"
            OZZY -> "https://cn.shop.example/product/MD00047"
            TYLER_S -> "https://cn.shop.example/product/MD00003"
            TYLER_M -> "https://cn.shop.example/product/MD00066"
            TYLER_L -> "https://cn.shop.example/product/MD00089"
            LENNOX -> "https://cn.shop.example/product/MD00038"
            // From here down, links are read through app.resources at call time. They follow the
            // resource configuration active when prepareShopList runs.
            GAHAN -> app.resources.getString(R.string.shop_url_gahan_cn)
            MOON -> app.resources.getString(R.string.shop_url_moon_cn)
            AMY_S -> app.resources.getString(R.string.shop_url_amy_s_cn)
            AMY_M -> app.resources.getString(R.string.shop_url_amy_m_cn)
            PLANT -> app.resources.getString(R.string.shop_url_plant_cn)
            WATTS -> app.resources.getString(R.string.shop_url_watts_cn)
            ROBYN -> app.resources.getString(R.string.shop_url_robyn_cn)
            TURNER -> app.resources.getString(R.string.shop_url_turner_cn)
            WEMBLEY -> app.resources.getString(R.string.shop_url_wembley_cn)
            SMITH -> app.resources.getString(R.string.shop_url_smith_cn)
            ZAPPA_L -> app.resources.getString(R.string.shop_url_zappa_l_cn)
            NINA -> app.resources.getString(R.string.shop_url_nina_cn)
            WATERS -> app.resources.getString(R.string.shop_url_waters_cn)
            NICKS_S -> app.resources.getString(R.string.shop_url_nicks_s_cn)
            NICKS_M -> app.resources.getString(R.string.shop_url_nicks_m_cn)
            LYKKE -> app.resources.getString(R.string.shop_url_lykke_cn)
            else -> ""
        }

        /**
         * Global link table. Every literal link carries the same utm query suffix, so a new
         * literal entry needs that suffix copied to match.
         */
        private fun getGlobalShopUrl(type: EventDeviceType): String = when (type) {
            JOPLIN_S -> "https://www.store.example/acton-ii-bluetooth.html?utm_source=btapp&utm_medium=shop&utm_campaign=appshop_ao&utm_content=n/a"
            JOPLIN_M -> "https://www.store.example/stanmore-ii-bluetooth.html?utm_source=btapp&utm_medium=shop&utm_campaign=appshop_ao&utm_content=n/a"
            JOPLIN_L -> "https://www.store.example/woburn-ii-bluetooth.html?utm_source=btapp&utm_medium=shop&utm_campaign=appshop_ao&utm_content=n/a"
            IGGY -> "https://www.store.example/willen.html?utm_source=btapp&utm_medium=shop&utm_campaign=appshop_ao&utm_content=n/a"
            EMBERTON_II -> "https://www.store.example/emberton-ii.html?utm_source=btapp&utm_medium=shop&utm_campaign=appshop_ao&utm_content=n/a"
            JETT -> "https://www.store.example/minor-iii.html?utm_source=btapp&utm_medium=shop&utm_campaign=appshop_ao&utm_content=n/a"
            EMBERTON -> "https://www.store.example/emberton.html?utm_source=btapp&utm_medium=shop&utm_campaign=appshop_ao&utm_content=n/a"
            STOCKWELL_II -> "https://www.store.example/stockwell-ii.html?utm_source=btapp&utm_medium=shop&utm_campaign=appshop_ao&utm_content=n/a"
            KILBURN_II -> "https://www.store.example/kilburn-ii.html?utm_source=btapp&utm_medium=shop&utm_campaign=appshop_ao&utm_content=n/a"
            TUFTON -> "https://www.store.example/tufton.html?utm_source=btapp&utm_medium=shop&utm_campaign=appshop_ao&utm_content=n/a"
            MODE_EQ -> "https://www.store.example/mode-eq.html?utm_source=btapp&utm_medium=shop&utm_campaign=appshop_ao&utm_content=n/a"
            MODE -> "https://www.store.example/mode.html?utm_source=btapp&utm_medium=shop&utm_campaign=appshop_ao&utm_content=n/a"
            OZZY -> "https://www.store.example/monitor-ii-anc.html?utm_source=btapp&utm_medium=shop&utm_campaign=appshop_ao&utm_content=n/a"
            SAMMY -> "https://www.store.example/motif-anc.html?utm_source=btapp&utm_medium=shop&utm_campaign=appshop_ao&utm_content=n/a"
            TYLER_S -> "https://www.store.example/acton-iii.html?utm_source=btapp&utm_medium=shop&utm_campaign=appshop_ao&utm_content=n/a"
            TYLER_M -> "https://www.store.example/stanmore-iii.html?utm_source=btapp&utm_medium=shop&utm_campaign=appshop_ao&utm_content=n/a"
            TYLER_L -> "https://www.store.example/woburn-iii.html?utm_source=btapp&utm_medium=shop&utm_campaign=appshop_ao&utm_content=n/a"
            LENNOX -> "https://www.store.example/middleton.html?utm_source=btapp&utm_medium=shop&utm_campaign=appshop_ao&utm_content=n/a"
            // Resource-backed entries use the same names as in the China table, without the _cn
            // suffix.
            GAHAN -> app.resources.getString(R.string.shop_url_gahan)
            MOON -> app.resources.getString(R.string.shop_url_moon)
            AMY_S -> app.resources.getString(R.string.shop_url_amy_s)
            AMY_M -> app.resources.getString(R.string.shop_url_amy_m)
            PLANT -> app.resources.getString(R.string.shop_url_plant)
            WATTS -> app.resources.getString(R.string.shop_url_watts)
            ROBYN -> app.resources.getString(R.string.shop_url_robyn)
            TURNER -> app.resources.getString(R.string.shop_url_turner)
            WEMBLEY -> app.resources.getString(R.string.shop_url_wembley)
            SMITH -> app.resources.getString(R.string.shop_url_smith)
            ZAPPA_L -> app.resources.getString(R.string.shop_url_zappa_l)
            NINA -> app.resources.getString(R.string.shop_url_nina)
            WATERS -> app.resources.getString(R.string.shop_url_waters)
            NICKS_S -> app.resources.getString(R.string.shop_url_nicks_s)
            NICKS_M -> app.resources.getString(R.string.shop_url_nicks_m)
            LYKKE -> app.resources.getString(R.string.shop_url_lykke)
            else -> ""
        }

        /**
         * Builds the whole list eagerly: for every product it requests the thumbnail and resolves
         * the link up front, then filters and publishes. It runs only once, from init. Later
         * resource or configuration changes are not reflected until a new Body is created.
         */
        private fun prepareShopList() {
            // The order here is the display order: 27 products under 8 section headers, with each
            // product appearing after the SectionItem it belongs to. Each ProductItem takes a
            // string resource id as position, the thumbnail from eventThumbnailImage, and the link
            // from getShopUrl. All three must use the same device type so the row is consistent.
            // To add a product, add its enum to both link tables and insert it under the right
            // section here.
            val shopItemsList = mutableListOf<ShopItem>(
                SectionItem(TRUE_WIRELESS),
                ProductItem(
                    position = R.string.shop_product_moon,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(MOON)),
                    url = getShopUrl(MOON),
                    deviceType = MOON
                ),
                ProductItem(
                    position = R.string.shop_product_gahan,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(GAHAN)),
                    url = getShopUrl(GAHAN),
                    deviceType = GAHAN
                ),
                ProductItem(
                    position = R.string.shop_product_jett,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(JETT)),
                    url = getShopUrl(JETT),
                    deviceType = JETT
                ),
                SectionItem(OVER_EAR),
                ProductItem(
                    position = R.string.shop_product_watts,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(WATTS)),
                    url = getShopUrl(WATTS),
                    deviceType = WATTS
                ),
                ProductItem(
                    position = R.string.shop_product_ozzy,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(OZZY)),
                    url = getShopUrl(OZZY),
                    deviceType = OZZY
                ),
                SectionItem(ON_EAR),
                ProductItem(
                    position = R.string.shop_product_waters,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(WATERS)),
                    url = getShopUrl(WATERS),
                    deviceType = WATERS
                ),
                ProductItem(
                    position = R.string.shop_product_plant,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(PLANT)),
                    url = getShopUrl(PLANT),
                    deviceType = PLANT
                ),
                SectionItem(IN_EAR),
                ProductItem(
                    position = R.string.shop_product_mode_eq,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(MODE_EQ)),
                    url = getShopUrl(MODE_EQ),
                    deviceType = MODE_EQ
                ),
                ProductItem(
                    position = R.string.shop_product_mode,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(MODE)),
                    url = getShopUrl(MODE),
                    deviceType = MODE
                ),
                SectionItem(BLUETOOTH),
                ProductItem(
                    position = R.string.shop_product_tyler_s,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(TYLER_S)),
                    url = getShopUrl(TYLER_S),
                    deviceType = TYLER_S
                ),
                ProductItem(
                    position = R.string.shop_product_tyler_m,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(TYLER_M)),
                    url = getShopUrl(TYLER_M),
                    deviceType = TYLER_M
                ),
                ProductItem(
                    position = R.string.shop_product_tyler_l,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(TYLER_L)),
                    url = getShopUrl(TYLER_L),
                    deviceType = TYLER_L
                ),
                SectionItem(PORTABLE),
                ProductItem(
                    position = R.string.shop_product_nina,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(NINA)),
                    url = getShopUrl(NINA),
                    deviceType = NINA
                ),
                ProductItem(
                    position = R.string.shop_product_robyn,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(ROBYN)),
                    url = getShopUrl(ROBYN),
                    deviceType = ROBYN
                ),
                ProductItem(
                    position = R.string.shop_product_turner,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(TURNER)),
                    url = getShopUrl(TURNER),
                    deviceType = TURNER
                ),
                ProductItem(
                    position = R.string.shop_product_amy_m,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(AMY_M)),
                    url = getShopUrl(AMY_M),
                    deviceType = AMY_M,
                ),
                ProductItem(
                    position = R.string.shop_product_amy_s,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(AMY_S)),
                    url = getShopUrl(AMY_S),
                    deviceType = AMY_S,
                ),
                ProductItem(
                    position = R.string.shop_product_lennox,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(LENNOX)),
                    url = getShopUrl(LENNOX),
                    deviceType = LENNOX
                ),
                ProductItem(
                    position = R.string.shop_product_emberton_ii,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(EMBERTON_II)),
                    url = getShopUrl(EMBERTON_II),
                    deviceType = EMBERTON_II
                ),
                ProductItem(
                    position = R.string.shop_product_emberton,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(EMBERTON)),
                    url = getShopUrl(EMBERTON),
                    deviceType = EMBERTON,
                ),
                ProductItem(
                    position = R.string.shop_product_stockwell_ii,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(STOCKWELL_II)),
                    url = getShopUrl(STOCKWELL_II),
                    deviceType = STOCKWELL_II,
                ),
                ProductItem(
                    position = R.string.shop_product_kilburn_ii,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(KILBURN_II)),
                    url = getShopUrl(KILBURN_II),
                    deviceType = KILBURN_II,
                ),
                ProductItem(
                    position = R.string.shop_product_tufton,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(TUFTON)),
                    url = getShopUrl(TUFTON),
                    deviceType = TUFTON,
                ),
                SectionItem(TV_SOUND),
                ProductItem(
                    position = R.string.shop_product_zappa_l,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(ZAPPA_L)),
                    url = getShopUrl(ZAPPA_L),
                    deviceType = ZAPPA_L
                ),
                SectionItem(PARTY),
                ProductItem(
                    position = R.string.shop_product_wembley,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(WEMBLEY)),
                    url = getShopUrl(WEMBLEY),
                    deviceType = WEMBLEY
                ),
                ProductItem(
                    position = R.string.shop_product_smith,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(SMITH)),
                    url = getShopUrl(SMITH),
                    deviceType = SMITH
                ),
                ProductItem(
                    position = R.string.shop_product_lykke,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(LYKKE)),
                    url = getShopUrl(LYKKE),
                    deviceType = LYKKE
                ),
            )

            // Products whose device type name is in the list are dropped
            shopItemsList.removeIf { item ->
                item is ProductItem && item.deviceType?.name?.lowercase() in allowedNames
            }

            // The filter checks only ProductItems. A section whose products were all removed still
            // shows its header, and a product with a null deviceType is never removed. Publishing
            // uses setValue, which must run on the main thread, so Body must be created there.
            shopItems.value = shopItemsList

            Timber.d("Shop items ready")
        }

        /**
         * Observers receive null and must handle it as "no selection", for example by closing
         * whatever opened the previous link.
         */
        override fun clearSelection() {
            shopData.value = null
        }

        /**
         * This is a getter, not a stored value. Each read calls getImage for the header of
         * deviceSubType and wraps the returned Flow in a new LiveData. The UI should read it once
         * and keep the reference; reading it repeatedly creates separate LiveData instances, each
         * collecting its own Flow.
         */
        override val shopImage: LiveData<ImageSource>
            get() = imageRepository.getImage(ExploreImages.exploreHeaderImage(deviceSubType)).asLiveData()

        /**
         * Derives the event type from deviceSubType twice, once to look up the link and once for
         * the second element, then posts the pair through setShopData.
         */
        override fun selectCurrentDevice() {
            setShopData(getShopUrl(deviceSubType.toEventDeviceType()) to deviceSubType.toEventDeviceType())
        }

        /**
         * Replaces the selection outright. Setting an equal pair again still notifies active
         * observers, because LiveData does not compare the new value with the old one.
         */
        override fun setShopData(shopData: Pair<String, EventDeviceType>) {
            this.shopData.value = shopData
        }
    }
}
