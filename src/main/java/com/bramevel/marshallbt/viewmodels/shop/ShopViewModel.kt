package com.bramevel.marshallbt.viewmodels.shop

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.bramevel.marshallbt.BuildConfig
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

interface ShopViewModel {
    interface ShopStateSource {
        val shopImage: LiveData<ImageSource>
        val shopData: LiveData<Pair<String, EventDeviceType>?>
        val shopItems: LiveData<List<ShopItem>>
    }

    interface ShopCommands {
        fun selectCurrentDevice()
        fun setShopData(shopData: Pair<String, EventDeviceType>)
        fun clearSelection()
    }

    @HiltViewModel
    class Body @Inject constructor(
        private val app: Application,
        private val imageRepository: AsyncImageRepository
    ) : ViewModel(), ShopCommands, ShopStateSource {

        private val deviceSubType: DeviceSubType = DeviceSubType.WEMBLEY
        private val allowedNames = "".split(",")
            .map { item -> item.lowercase().trim() }

        override val shopItems = MutableLiveData<List<ShopItem>>()
        override val shopData = MutableLiveData<Pair<String, EventDeviceType>?>()

        init {
            prepareShopList()
        }

        private fun getShopUrl(type: EventDeviceType): String =
            if (BuildConfig.forChineseMarket) getChinaShopUrl(type)
            else getGlobalShopUrl(type)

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
            MODE_EQ, SAMMY -> "https://cn.shop.example"
            MODE -> "https://cn.shop.example/product/MD00041"
            OZZY -> "https://cn.shop.example/product/MD00047"
            TYLER_S -> "https://cn.shop.example/product/MD00003"
            TYLER_M -> "https://cn.shop.example/product/MD00066"
            TYLER_L -> "https://cn.shop.example/product/MD00089"
            LENNOX -> "https://cn.shop.example/product/MD00038"
            GAHAN -> app.resources.getString(2131887186)
            MOON -> app.resources.getString(2131887182)
            AMY_S -> app.resources.getString(2131887200)
            AMY_M -> app.resources.getString(2131887172)
            PLANT -> app.resources.getString(2131887178)
            WATTS -> app.resources.getString(2131887184)
            ROBYN -> app.resources.getString(2131887174)
            TURNER -> app.resources.getString(2131887180)
            WEMBLEY -> app.resources.getString(2131887198)
            SMITH -> app.resources.getString(2131887192)
            ZAPPA_L -> app.resources.getString(2131887202)
            NINA -> app.resources.getString(2131887194)
            WATERS -> app.resources.getString(2131887196)
            NICKS_S -> app.resources.getString(2131887190)
            NICKS_M -> app.resources.getString(2131887188)
            LYKKE -> app.resources.getString(2131887176)
            else -> ""
        }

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
            GAHAN -> app.resources.getString(2131887185)
            MOON -> app.resources.getString(2131887181)
            AMY_S -> app.resources.getString(2131887199)
            AMY_M -> app.resources.getString(2131887171)
            PLANT -> app.resources.getString(2131887177)
            WATTS -> app.resources.getString(2131887183)
            ROBYN -> app.resources.getString(2131887173)
            TURNER -> app.resources.getString(2131887179)
            WEMBLEY -> app.resources.getString(2131887197)
            SMITH -> app.resources.getString(2131887191)
            ZAPPA_L -> app.resources.getString(2131887201)
            NINA -> app.resources.getString(2131887193)
            WATERS -> app.resources.getString(2131887195)
            NICKS_S -> app.resources.getString(2131887189)
            NICKS_M -> app.resources.getString(2131887187)
            LYKKE -> app.resources.getString(2131887175)
            else -> ""
        }

        private fun prepareShopList() {
            val shopItemsList = mutableListOf<ShopItem>(
                SectionItem(TRUE_WIRELESS),
                ProductItem(
                    position = 2131887697,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(MOON)),
                    url = getShopUrl(MOON),
                    deviceType = MOON
                ),
                ProductItem(
                    position = 2131887704,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(GAHAN)),
                    url = getShopUrl(GAHAN),
                    deviceType = GAHAN
                ),
                ProductItem(
                    position = 2131887696,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(JETT)),
                    url = getShopUrl(JETT),
                    deviceType = JETT
                ),
                SectionItem(OVER_EAR),
                ProductItem(
                    position = 2131887702,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(WATTS)),
                    url = getShopUrl(WATTS),
                    deviceType = WATTS
                ),
                ProductItem(
                    position = 2131887701,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(OZZY)),
                    url = getShopUrl(OZZY),
                    deviceType = OZZY
                ),
                SectionItem(ON_EAR),
                ProductItem(
                    position = 2131887714,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(WATERS)),
                    url = getShopUrl(WATERS),
                    deviceType = WATERS
                ),
                ProductItem(
                    position = 2131887693,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(PLANT)),
                    url = getShopUrl(PLANT),
                    deviceType = PLANT
                ),
                SectionItem(IN_EAR),
                ProductItem(
                    position = 2131887699,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(MODE_EQ)),
                    url = getShopUrl(MODE_EQ),
                    deviceType = MODE_EQ
                ),
                ProductItem(
                    position = 2131887698,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(MODE)),
                    url = getShopUrl(MODE),
                    deviceType = MODE
                ),
                SectionItem(BLUETOOTH),
                ProductItem(
                    position = 2131887684,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(TYLER_S)),
                    url = getShopUrl(TYLER_S),
                    deviceType = TYLER_S
                ),
                ProductItem(
                    position = 2131887707,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(TYLER_M)),
                    url = getShopUrl(TYLER_M),
                    deviceType = TYLER_M
                ),
                ProductItem(
                    position = 2131887719,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(TYLER_L)),
                    url = getShopUrl(TYLER_L),
                    deviceType = TYLER_L
                ),
                SectionItem(PORTABLE),
                ProductItem(
                    position = 2131887710,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(NINA)),
                    url = getShopUrl(NINA),
                    deviceType = NINA
                ),
                ProductItem(
                    position = 2131887690,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(ROBYN)),
                    url = getShopUrl(ROBYN),
                    deviceType = ROBYN
                ),
                ProductItem(
                    position = 2131887694,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(TURNER)),
                    url = getShopUrl(TURNER),
                    deviceType = TURNER
                ),
                ProductItem(
                    position = 2131887688,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(AMY_M)),
                    url = getShopUrl(AMY_M),
                    deviceType = AMY_M,
                ),
                ProductItem(
                    position = 2131887717,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(AMY_S)),
                    url = getShopUrl(AMY_S),
                    deviceType = AMY_S,
                ),
                ProductItem(
                    position = 2131887691,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(LENNOX)),
                    url = getShopUrl(LENNOX),
                    deviceType = LENNOX
                ),
                ProductItem(
                    position = 2131887687,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(EMBERTON_II)),
                    url = getShopUrl(EMBERTON_II),
                    deviceType = EMBERTON_II
                ),
                ProductItem(
                    position = 2131887686,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(EMBERTON)),
                    url = getShopUrl(EMBERTON),
                    deviceType = EMBERTON,
                ),
                ProductItem(
                    position = 2131887709,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(STOCKWELL_II)),
                    url = getShopUrl(STOCKWELL_II),
                    deviceType = STOCKWELL_II,
                ),
                ProductItem(
                    position = 2131887689,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(KILBURN_II)),
                    url = getShopUrl(KILBURN_II),
                    deviceType = KILBURN_II,
                ),
                ProductItem(
                    position = 2131887711,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(TUFTON)),
                    url = getShopUrl(TUFTON),
                    deviceType = TUFTON,
                ),
                SectionItem(TV_SOUND),
                ProductItem(
                    position = 2131887720,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(ZAPPA_L)),
                    url = getShopUrl(ZAPPA_L),
                    deviceType = ZAPPA_L
                ),
                SectionItem(PARTY),
                ProductItem(
                    position = 2131887715,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(WEMBLEY)),
                    url = getShopUrl(WEMBLEY),
                    deviceType = WEMBLEY
                ),
                ProductItem(
                    position = 2131887705,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(SMITH)),
                    url = getShopUrl(SMITH),
                    deviceType = SMITH
                ),
                ProductItem(
                    position = 2131887692,
                    image = imageRepository.getImage(ExploreImages.eventThumbnailImage(LYKKE)),
                    url = getShopUrl(LYKKE),
                    deviceType = LYKKE
                ),
            )

            // Products whose device type name is in the list are dropped
            shopItemsList.removeIf { item ->
                item is ProductItem && item.deviceType?.name?.lowercase() in allowedNames
            }

            shopItems.value = shopItemsList

            Timber.d("Shop items ready")
        }

        override fun clearSelection() {
            shopData.value = null
        }

        override val shopImage: LiveData<ImageSource>
            get() = imageRepository.getImage(ExploreImages.exploreHeaderImage(deviceSubType)).asLiveData()

        override fun selectCurrentDevice() {
            setShopData(getShopUrl(deviceSubType.toEventDeviceType()) to deviceSubType.toEventDeviceType())
        }

        override fun setShopData(shopData: Pair<String, EventDeviceType>) {
            this.shopData.value = shopData
        }
    }
}
