package com.bramevel.marshallbt.model.device

import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.services.DeviceService

/**
 * The device images that screens show by resource id, one per device group and image kind.
 * Placeholders stand for the art: a solid shape in the group's colour (circle for the thumbnail
 * and the hero image, a block for the placement image).
 */
object DeviceResourceProvider {

    /**
     * Per image kind, the drawables of the device groups in DeviceInfo.DeviceGroup's order.
     */
    private val images = mapOf(
        DeviceService.DeviceImageType.THUMBNAIL to listOf(
            R.drawable.device_thumbnail_speaker,
            R.drawable.device_thumbnail_headphones_1bn,
            R.drawable.device_thumbnail_headphones_2bns,
            R.drawable.device_thumbnail_tws,
            R.drawable.device_thumbnail_portable_speaker,
            R.drawable.device_thumbnail_party_speaker
        ),
        DeviceService.DeviceImageType.HERO to listOf(
            R.drawable.device_hero_speaker,
            R.drawable.device_hero_headphones_1bn,
            R.drawable.device_hero_headphones_2bns,
            R.drawable.device_hero_tws,
            R.drawable.device_hero_portable_speaker,
            R.drawable.device_hero_party_speaker
        ),
        DeviceService.DeviceImageType.PLACEMENT_COMPENSATION to listOf(
            R.drawable.device_placement_speaker,
            R.drawable.device_placement_headphones_1bn,
            R.drawable.device_placement_headphones_2bns,
            R.drawable.device_placement_tws,
            R.drawable.device_placement_portable_speaker,
            R.drawable.device_placement_party_speaker
        )
    )

    /**
     * 0, which Android never uses as a resource id, without a device.
     */
    @JvmStatic
    fun getImageResourceId(device: BaseDevice?, imageType: DeviceService.DeviceImageType): Int {
        val group = device?.deviceInfo?.deviceGroup ?: return 0
        return images.getValue(imageType)[group.ordinal]
    }
}
