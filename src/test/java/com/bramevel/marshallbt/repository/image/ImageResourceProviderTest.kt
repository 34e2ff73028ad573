package com.bramevel.marshallbt.repository.image

import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.DeviceInfo.DeviceColor
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.repository.image.ImageResourceProvider.HomeImages
import com.bramevel.marshallbt.repository.image.ImageResourceProvider.QuickGuide
import com.bramevel.marshallbt.repository.image.remote.ImageUrls
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.servers.ObjectStoreServer

/** Product images: the provider names each image by product, colour, use and the ratio of the product's group. */
@RunWith(RobolectricTestRunner::class)
class ImageResourceProviderTest {

    // ImageUrls reads the host's address once: the local image host is started first
    private val host = ObjectStoreServer.imageHost().run { ImageUrls.getImageUrl() }

    @Test
    fun theHomeImageTakesTheRatioOfTheSubtypesGroup() {
        val narrow = HomeImages.homeImage(DeviceSubType.JOPLIN_M, DeviceColor.P2)
        assertEquals(host + "joplinM_p2_home_3-4_xxxhdpi.webp", narrow.id)
        assertEquals(R.drawable.img_placeholder_3to4, narrow.placeholder)
        assertEquals(host + "embertonii_p2_home_19-16_xxxhdpi.webp", HomeImages.homeImage(DeviceSubType.EMBERTON_II, DeviceColor.P2).id)
        assertEquals(host + "embertonii_p2_hero_1-1_xxxhdpi.webp", ImageResourceProvider.heroImage(DeviceSubType.EMBERTON_II, DeviceColor.P2).id)
    }

    @Test
    fun aQuickGuidesFirstStepIsBundledOnlyForTheListedSubtypes() {
        assertEquals(LocalImageResource(R.drawable.jett_pairing_step_2), QuickGuide.localOrRemoteQuickGuideImage(DeviceSubType.JETT, 1))
        assertEquals(host + "jett_all_quickguide_qg2_1-1_xxxhdpi.webp", QuickGuide.localOrRemoteQuickGuideImage(DeviceSubType.JETT, 2).id)
        assertEquals(host + "watts_all_quickguide_qg1_1-1_xxxhdpi.webp", QuickGuide.localOrRemoteQuickGuideImage(DeviceSubType.WATTS, 1).id)
        // The other quick-guide images are shared by the sizes of a family
        assertEquals(host + "joplin_all_quickguide_qg2_1-1_xxxhdpi.webp", QuickGuide.quickGuideImage(DeviceSubType.JOPLIN_M, 2).id)
    }
}
