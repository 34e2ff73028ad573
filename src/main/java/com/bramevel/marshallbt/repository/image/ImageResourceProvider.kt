package com.bramevel.marshallbt.repository.image

import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.aem.EventDeviceType
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType

/**
 * Returns an image's relative or absolute location based on the provided metadata.
 *
 * This class acts as a facade, providing type-safe methods returning objects of type
 * [RemoteImageResource] or [LocalImageResource], depending on what best fits that image's use case.
 */
object ImageResourceProvider {

    /**
     * Provides a mapping between [DeviceSubType] and hero images.
     *
     * @param deviceSubType the enum representing the device's subtype.
     * @param color the enum representing the device's color.
     * @return A [RemoteImageResource] object including the remote image's relative path
     * (within the network source URL); artifact-specific ratio; and device subtype or color.
     */
    fun heroImage(
        deviceSubType: DeviceSubType,
        color: DeviceInfo.DeviceColor
    ) = RemoteImageResource(
        deviceSubType = deviceSubType,
        color = color,
        imageType = "hero",
        imageRatio = Ratio.ratio1_1
    )

    /**
     * Provides a mapping between [DeviceSubType] and thumbnail images.
     *
     * @param deviceSubType the enum representing the device's subtype.
     * @param color the enum representing the device's color.
     * @return A [RemoteImageResource] object including the remote image's relative path
     * (within the network source URL); artifact-specific ratio; and device subtype or color.
     */
    fun thumbnailImage(
        deviceSubType: DeviceSubType,
        color: DeviceInfo.DeviceColor
    ): RemoteImageResource = RemoteImageResource(
        deviceSubType = deviceSubType,
        color = color,
        imageType = "thumbnail",
        placeholder = R.drawable.default_image_thumbnail
    )

    /**
     * Home images differ from the other groups because the ratio depends on the subtype rather
     * than always being standard.
     */
    object HomeImages {
        /**
         * Provides a mapping between [DeviceSubType] and images for the home screen, with a
         * ratio chosen per device subtype.
         *
         * @param deviceSubType the enum representing the device's subtype.
         * @param color the enum representing the device's color.
         * @return A [RemoteImageResource] object including the remote image's relative path
         * (within the network source URL); artifact-specific ratio; and device subtype or color.
         */
        fun homeImage(
            deviceSubType: DeviceSubType,
            color: DeviceInfo.DeviceColor
        ): RemoteImageResource {

            // The ratio comes from ratioFor, so moving a subtype between groups there changes its
            // home image ratio.
            return RemoteImageResource(
                deviceSubType = deviceSubType,
                color = color,
                imageType = "home",
                imageRatio = ratioFor(deviceSubType)
            )
        }

        private fun ratioFor(deviceSubType: DeviceSubType): Ratio {
            // This `when` is returned as a value and has no else branch, so it must list every
            // DeviceSubType. A new subtype will not compile until it is placed in one of these
            // ratio groups.
            return when (deviceSubType) {
                // These subtypes use the medium ratio on the home screen.
                DeviceSubType.GAHAN,
                DeviceSubType.SAMMY,
                DeviceSubType.LENNOX,
                DeviceSubType.IGGY,
                DeviceSubType.MOON,
                DeviceSubType.AMY_S,
                DeviceSubType.AMY_M,
                DeviceSubType.TURNER,
                DeviceSubType.EMBERTON_II,
                DeviceSubType.LYKKE,
                -> Ratio.ratio19_16

                // These subtypes use the wide ratio on the home screen.
                DeviceSubType.ROBYN,
                DeviceSubType.NINA,
                DeviceSubType.SAXON,
                -> Ratio.ratio4_3

                // These subtypes use the standard ratio on the home screen, the same ratio the
                // hero image always uses.
                DeviceSubType.WATTS,
                DeviceSubType.WEMBLEY,
                DeviceSubType.FILIPPA,
                DeviceSubType.OZZY,
                DeviceSubType.SMITH,
                -> Ratio.ratio1_1

                // All Joplin, Jett, Tyler and Nicks variants, plus Waters and Plant, use the
                // narrow ratio. A new variant of these families must be added here explicitly.
                DeviceSubType.JOPLIN_S,
                DeviceSubType.JOPLIN_M,
                DeviceSubType.JOPLIN_L,
                DeviceSubType.JOPLIN_S_LITE,
                DeviceSubType.JOPLIN_M_LITE,
                DeviceSubType.JOPLIN_L_LITE,
                DeviceSubType.JOPLIN_S_V2,
                DeviceSubType.JOPLIN_M_V2,
                DeviceSubType.JOPLIN_L_V2,
                DeviceSubType.JOPLIN_S_V3,
                DeviceSubType.JOPLIN_M_V3,
                DeviceSubType.JETT_RAW,
                DeviceSubType.JETT,
                DeviceSubType.TYLER_S,
                DeviceSubType.TYLER_M,
                DeviceSubType.NICKS_S,
                DeviceSubType.NICKS_M,
                DeviceSubType.TYLER_L,
                DeviceSubType.WATERS,
                DeviceSubType.PLANT,
                -> Ratio.ratio3_4
            }
        }

        /**
         * Provides a mapping between [Feature] and images.
         *
         * @param deviceSubType the enum representing the device's subtype.
         * @param color the enum representing the device's color.
         * @param feature the feature the image is shown for.
         * @return A [RemoteImageResource] object including the remote image's relative path
         * (within the network source URL); artifact-specific ratio; and device subtype or color.
         */
        fun featureImage(
            deviceSubType: DeviceSubType,
            color: DeviceInfo.DeviceColor,
            feature: Feature
        ): ImageResource = when (feature) {
            // Only room placement gets a subtype- and colour-specific image. Every other feature
            // shares one generic "all_eq_landscape" image with no subtype or colour, but both
            // branches use the same default icon resource.
            Feature.ROOM_PLACEMENT -> RemoteImageResource(
                deviceSubType = deviceSubType,
                color = color,
                imageType = "placementcomp_landscape",
                placeholder = R.drawable.default_image_landscape
            )

            else -> RemoteImageResource(
                imageType = "all_eq_landscape",
                placeholder = R.drawable.default_image_landscape
            )
        }
    }

    /**
     * Placement compensation images are chosen per subtype and colour, with the standard ratio.
     */
    object PlacementCompImages {
        /**
         * Provides a mapping between [DeviceSubType] and placement compensation images.
         *
         * @param deviceSubType the enum representing the device's subtype.
         * @param color the enum representing the device's color.
         * @return A [RemoteImageResource] object including the remote image's relative path
         * (within the network source URL); artifact-specific ratio; and device subtype or color.
         */
        fun placementCompImage(
            deviceSubType: DeviceSubType,
            color: DeviceInfo.DeviceColor
        ) = RemoteImageResource(
            deviceSubType = deviceSubType,
            color = color,
            imageType = "placementcomp",
            imageRatio = Ratio.ratio1_1
        )
    }

    /**
     * Touch controls images are chosen per subtype and colour, with the standard ratio.
     */
    object TouchControlsImages {
        /**
         * Provides a mapping between [DeviceSubType] and touch controls images.
         *
         * @param deviceSubType the enum representing the device's subtype.
         * @param color the enum representing the device's color.
         * @return A [RemoteImageResource] object including the remote image's relative path
         * (within the network source URL); artifact-specific ratio; and device subtype or color.
         */
        fun touchControlsImage(
            deviceSubType: DeviceSubType,
            color: DeviceInfo.DeviceColor
        ) = RemoteImageResource(
            deviceSubType = deviceSubType,
            color = color,
            imageType = "touchcontrols",
            imageRatio = Ratio.ratio1_1
        )
    }

    /**
     * ANC button images are chosen per subtype and colour, with the standard ratio.
     */
    object AncButtonImages {
        /**
         * Provides a mapping between [DeviceSubType] and ANC button images.
         *
         * @param deviceSubType the enum representing the device's subtype.
         * @param color the enum representing the device's color.
         * @return A [RemoteImageResource] object including the remote image's relative path
         * (within the network source URL); artifact-specific ratio; and device subtype or color.
         */
        fun ancButtonImage(
            deviceSubType: DeviceSubType,
            color: DeviceInfo.DeviceColor
        ) = RemoteImageResource(
            deviceSubType = deviceSubType,
            color = color,
            imageType = "ancbutton",
            imageRatio = Ratio.ratio1_1
        )
    }

    /**
     * M-button images are chosen per subtype and colour, with the standard ratio.
     */
    object MButtonImages {
        /**
         * Provides a mapping between [DeviceSubType] and M-button images.
         *
         * @param deviceSubType the enum representing the device's subtype.
         * @param color the enum representing the device's color.
         * @return A [RemoteImageResource] object including the remote image's relative path
         * (within the network source URL); artifact-specific ratio; and device subtype or color.
         */
        fun mButtonImage(
            deviceSubType: DeviceSubType,
            color: DeviceInfo.DeviceColor
        ) = RemoteImageResource(
            deviceSubType = deviceSubType,
            color = color,
            imageType = "mbutton",
            imageRatio = Ratio.ratio1_1
        )
    }

    /**
     * Source mix images take no colour, so all colours of a subtype share one image.
     */
    object SourceMixImages {
        /**
         * Provides a mapping between [DeviceSubType] and source mix images.
         *
         * @param deviceSubType the enum representing the device's subtype.
         * @return A [RemoteImageResource] object including the remote image's relative path
         * (within the network source URL); artifact-specific ratio; and device subtype or color.
         */
        fun sourceMixImage(
            deviceSubType: DeviceSubType
        ) = RemoteImageResource(
            deviceSubType = deviceSubType,
            imageType = "sourcemix",
            imageRatio = Ratio.ratio1_1
        )
    }

    /**
     * stackModeImage delegates to heroImage, so changing the hero image type or ratio also changes
     * the stack mode image.
     */
    object StackModeImages {

        /**
         * Provides a mapping between [DeviceSubType] and stack mode images, which are the
         * device's hero images.
         *
         * @param deviceSubType the enum representing the device's subtype.
         * @param color the enum representing the device's color.
         * @return A [RemoteImageResource] object including the remote image's relative path
         * (within the network source URL); artifact-specific ratio; and device subtype or color.
         */
        fun stackModeImage(
            deviceSubType: DeviceSubType,
            color: DeviceInfo.DeviceColor
        ) = heroImage(deviceSubType, color)

        /**
         * Unlike the SM2 variant below, this image is chosen per colour as well as per subtype.
         */
        fun stackModeSm1Image(
            deviceSubType: DeviceSubType,
            color: DeviceInfo.DeviceColor
        ) = RemoteImageResource(
            deviceSubType = deviceSubType,
            color = color,
            imageType = "stackmode_sm1",
            imageRatio = Ratio.ratio1_1
        )

        /**
         * No colour is passed here, so every colour of a subtype shares one SM2 image.
         */
        fun stackModeSm2Image(
            deviceSubType: DeviceSubType
        ) = RemoteImageResource(
            deviceSubType = deviceSubType,
            imageType = "stackmode_sm2",
            imageRatio = Ratio.ratio1_1
        )
    }

    /**
     * USB-C mode images take no colour, so all colours of a subtype share one image.
     */
    object UsbCModeImages {
        /**
         * Provides a mapping between [DeviceSubType] and USB-C mode images.
         *
         * @param deviceSubType the enum representing the device's subtype.
         * @return A [RemoteImageResource] object including the remote image's relative path
         * (within the network source URL); artifact-specific ratio; and device subtype or color.
         */
        fun usbCModeImage(
            deviceSubType: DeviceSubType
        ) = RemoteImageResource(
            deviceSubType = deviceSubType,
            imageType = "usbcmode",
            imageRatio = Ratio.ratio1_1
        )
    }

    /**
     * The step number is appended after a literal "0", so the zero padding only holds for single
     * digits. Step 3 gives "setup_03", but step 12 gives "setup_012".
     */
    object SetupImages {
        /**
         * Provides a mapping between [DeviceSubType] and the Setting Up steps images.
         *
         * @param deviceSubType the enum representing the device's subtype.
         * @param stepNumber the Int representing the setup step number.
         * @return A [RemoteImageResource] object including the remote image's relative path
         * (within the network source URL); artifact-specific ratio; and device subtype or color.
         */
        fun setupImage(
            deviceSubType: DeviceSubType,
            stepNumber: Int
        ): ImageResource = RemoteImageResource(
            deviceSubType = deviceSubType,
            imageType = "setup_0$stepNumber",
            imageRatio = Ratio.ratio1_1
        )
    }

    /**
     * The header image carries the standard ratio, but the logo image sets none. The event
     * thumbnail is keyed on EventDeviceType instead of a subtype, always uses colour P1, and
     * shares its default icon resource with thumbnailImage.
     */
    object ExploreImages {

        /**
         * Provides a mapping between [DeviceSubType] and the Explore pages' header images.
         *
         * @param deviceSubType the enum representing the device's subtype.
         * @return A [RemoteImageResource] object including the remote image's relative path
         * (within the network source URL); artifact-specific ratio; and device subtype or color.
         */
        fun exploreHeaderImage(
            deviceSubType: DeviceSubType
        ) = RemoteImageResource(
            deviceSubType = deviceSubType,
            imageType = "explore_header",
            imageRatio = Ratio.ratio1_1
        )

        /**
         * Provides a mapping between [DeviceSubType] and the Explore pages' product logos.
         *
         * @param deviceSubType the enum representing the device's subtype.
         * @return A [RemoteImageResource] object including the remote image's relative path
         * (within the network source URL); artifact-specific ratio; and device subtype or color.
         */
        fun exploreLogoImage(
            deviceSubType: DeviceSubType
        ) = RemoteImageResource(
            deviceSubType = deviceSubType,
            imageType = "explore_logo"
        )

        /**
         * Provides a mapping between EventDeviceType and the AEM event thumbnail images.
         *
         * @param eventDeviceType indicating which product variation is supported by the given
         * AEM Event.
         * @return A [RemoteImageResource] object including the remote image's relative path
         * (within the network source URL); artifact-specific ratio; and device subtype/color/iconId
         */
        fun eventThumbnailImage(
            eventDeviceType: EventDeviceType
        ) = RemoteImageResource(
            placeholder = R.drawable.default_image_thumbnail,
            eventDeviceType = eventDeviceType,
            color = DeviceInfo.DeviceColor.P1,
            imageType = "thumbnail"
        )
    }

    /**
     * The two USP methods build the same type string from usp_num but pass the subtype through
     * different parameters. The setup PM1 image has no colour.
     */
    object OnboardingImages {
        /**
         * Provides a mapping between [DeviceSubType] and the Onboarding/Add a Device USP images.
         *
         * @param deviceSubType the enum representing the device's subtype.
         * @param usp_num the Int representing the USP number.
         * @return A [RemoteImageResource] object including the remote image's relative path
         * (within the network source URL); artifact-specific ratio; and device subtype or color.
         */
        fun onboardingUspImage(
            deviceSubType: DeviceSubType,
            usp_num: Int
        ): RemoteImageResource {

            // This passes the subtype as family, while secondaryOnboardingUspImage
            // passes it as deviceSubType with the same image type. The two can therefore resolve
            // differently for the same arguments. For usp_num 2 both produce the type
            // "onboarding_usp2".
            return RemoteImageResource(
                family = deviceSubType,
                imageType = "onboarding_usp$usp_num",
                imageRatio = Ratio.ratio1_1,
            )
        }

        /**
         * Provides a mapping between [DeviceSubType] and the Setup Products screen images.
         *
         * @param deviceSubType the enum representing the device's subtype.
         * @return A [RemoteImageResource] object including the remote image's relative path
         * (within the network source URL); artifact-specific ratio; and device subtype or color.
         */
        fun setupPm1Image(
            deviceSubType: DeviceSubType
        ) = RemoteImageResource(
            deviceSubType = deviceSubType,
            imageType = "setup_pm1",
            imageRatio = Ratio.ratio1_1
        )

        /**
         * Provides a mapping between [DeviceSubType] and the Onboarding/Add a Device USP images.
         *
         * @param deviceSubType the enum representing the device's subtype.
         * @param usp_num the Int representing the USP number.
         * @return A [RemoteImageResource] object including the remote image's relative path
         * (within the network source URL); artifact-specific ratio; and device subtype or color.
         */
        fun secondaryOnboardingUspImage(
            deviceSubType: DeviceSubType,
            usp_num: Int
        ): RemoteImageResource {

            // This matches onboardingUspImage except that the subtype goes in as deviceSubType
            // rather than family. Keep the argument kind distinct when editing either
            // method.
            return RemoteImageResource(
                deviceSubType = deviceSubType,
                imageRatio = Ratio.ratio1_1,
                imageType = "onboarding_usp$usp_num",
            )
        }
    }

    /**
     * quickGuideImage and quickGuideImageById key on family, but the remote fallback in
     * localOrRemoteQuickGuideImage keys on deviceSubType. The same step can therefore be built two
     * different ways. quickGuideImageById appends the id string unchanged, so an id of "3" yields
     * the same type as step 3, "quickguide_qg3".
     */
    object QuickGuide {
        /**
         * Provides a mapping between [DeviceSubType] and the Quick Guide steps images.
         *
         * @param deviceSubType the enum representing the device's subtype.
         * @param stepNumber the Int representing the QG step number.
         * @return A [RemoteImageResource] object including the remote image's relative path
         * (within the network source URL); artifact-specific ratio; and device subtype or color.
         */
        fun quickGuideImage(
            deviceSubType: DeviceSubType,
            stepNumber: Int
        ) = RemoteImageResource(
            family = deviceSubType,
            imageType = "quickguide_qg$stepNumber",
            imageRatio = Ratio.ratio1_1
        )

        /**
         * Returns a mapping between [DeviceSubType] and the Quick Guide steps images.
         *
         * A local drawable is used for the first step of the device subtypes listed below.
         *
         * @param deviceSubType the enum representing the device's subtype.
         * @param stepNumber the Int representing the QG step number.
         * @return A [LocalImageResource] when a local drawable exists for the step, otherwise a
         * [RemoteImageResource] object including the remote image's relative path
         * (within the network source URL); artifact-specific ratio; and device subtype or color.
         */
        fun localOrRemoteQuickGuideImage(deviceSubType: DeviceSubType, stepNumber: Int) : ImageResource {
            // Drawable resource ids of the local first-step images
            val localQG = mapOf(
                DeviceSubType.JETT to R.drawable.jett_pairing_step_2,
                DeviceSubType.SAMMY to R.drawable.sammy_pairing_step_2,
                DeviceSubType.IGGY to R.drawable.iggy_pairing_step_1,
                DeviceSubType.EMBERTON_II to R.drawable.emberton_ii_pairing_step_1,
                DeviceSubType.TYLER_S to R.drawable.tyler_s_pairing_step_2,
                DeviceSubType.TYLER_M to R.drawable.tyler_m_pairing_step_2,
                DeviceSubType.TYLER_L to R.drawable.tyler_l_pairing_step_2,
                DeviceSubType.GAHAN to R.drawable.gahan_pairing_step_2
            )

            // A local drawable is used only when the subtype is in the map and the step is 1. Any
            // other step, or any unlisted subtype, falls through to the remote quick guide image.
            // For example, JETT step 1 gives the local resource, while JETT step 2 gives
            // "quickguide_qg2" from the network.
            return localQG[deviceSubType]?.let {
                // Turning a mapped id into null for steps other than 1 is what sends those steps
                // to the remote branch below. Without it, every step of a listed subtype would
                // show the same first-step drawable.
                if (stepNumber == 1) it else null
            }?.let { LocalImageResource(it) }
                ?: RemoteImageResource(
                    deviceSubType = deviceSubType,
                    imageType = "quickguide_qg$stepNumber",
                    imageRatio = Ratio.ratio1_1
                )
        }

        /**
         * Provides a mapping between [DeviceSubType] and the Quick Guide steps images.
         *
         * @param deviceSubType the enum representing the device's subtype.
         * @param id the [String] representing the QG Id.
         * @return A [RemoteImageResource] object including the remote image's relative path
         * (within the network source URL); artifact-specific ratio; and device subtype or color.
         */
        fun quickGuideImageById(
            deviceSubType: DeviceSubType,
            id: String
        ) = RemoteImageResource(
            family = deviceSubType,
            imageType = "quickguide_qg$id",
            imageRatio = Ratio.ratio1_1
        )
    }

    /**
     * The mivoro image takes no subtype or colour, so it is the same for every device. It uses
     * the wide ratio rather than the standard one.
     */
    object MivoroImages {
        /**
         * Provides the mivoro image.
         *
         * @return A [RemoteImageResource] object including the remote image's relative path
         * (within the network source URL); artifact-specific ratio; and device subtype or color.
         */
        fun mivoroImage(
        ) = RemoteImageResource(
            imageType = "all_mivoro",
            imageRatio = Ratio.ratio4_3
        )
    }

    /**
     * The version number is appended to the type with no padding, so version 2 gives
     * "all_broadcast_ac2". The image is shared by all devices and uses the wide ratio.
     */
    object BroadcastAcImages {
        /**
         * Provides the broadcast ac image for the given version number.
         *
         * @return A [RemoteImageResource] object including the remote image's relative path
         * (within the network source URL); artifact-specific ratio; and device subtype or color.
         */
        fun broadcastAcImage(
            versionNumber: Int
        ): ImageResource = RemoteImageResource(
            imageType = "all_broadcast_ac$versionNumber",
            imageRatio = Ratio.ratio4_3
        )
    }

    object SpotifyTapImages {
        /**
         * No ratio is passed here; instead this sets a default icon resource, as thumbnailImage
         * does. The fill-screen image is chosen per subtype only.
         */
        fun spotifyTapImage(
            deviceSubType: DeviceSubType
        ) = RemoteImageResource(
            deviceSubType = deviceSubType,
            imageType = "spotifytap_fillscreen",
            placeholder = R.drawable.default_image_fillscreen
        )
    }

}
