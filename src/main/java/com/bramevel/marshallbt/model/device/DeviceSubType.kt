/*
 * Describes each supported device model as an enum constant. Each constant overrides four abstract
 * methods to supply its product name, path segment, DeviceInfo.DeviceType and manual link. Three
 * lookups after the constant list switch on this: deviceGroup, pairingName and toEventDeviceType.
 * In those lookups, several hardware revisions of one model fold into the same group, name or
 * event type. No constant holds mutable state, and manual links are built anew by
 * FeatureList.buildOnlineManualUrl on every call rather than cached.
 */
package com.bramevel.marshallbt.model.device

import com.bramevel.marshallbt.model.device.tymphany.UrlBuilder as FeatureList
import com.bramevel.marshallbt.model.aem.EventDeviceType

/**
 * Every constant must override all four abstract methods declared at the end of the enum, or the
 * enum will not compile.
 */
enum class DeviceSubType {
    /**
     * JOPLIN_S, JOPLIN_S_LITE, JOPLIN_S_V2 and JOPLIN_S_V3 pass the same manual slug and share one
     * pairing name and one event type. Their product names and path segments are the only values
     * here that tell the revisions apart: JOPLIN_S gives path Joplin-S, while JOPLIN_S_V2 gives
     * Joplin2-S.
     */
    JOPLIN_S {
        override fun getUserManualUrl(): String =
            FeatureList.buildOnlineManualUrl("acton-ii")

        override fun getProductName() = "ACTON II"
        override fun getDeviceTypePath() = "Joplin-S"
        override fun getDeviceType() = DeviceInfo.DeviceType.TYMPHANY_DEVICE
    },
    JOPLIN_M {
        override fun getUserManualUrl(): String =
            FeatureList.buildOnlineManualUrl("stanmore-ii")

        override fun getProductName() = "STANMORE II"
        override fun getDeviceTypePath() = "Joplin-M"
        override fun getDeviceType() = DeviceInfo.DeviceType.TYMPHANY_DEVICE
    },
    JOPLIN_L {
        override fun getUserManualUrl(): String =
            FeatureList.buildOnlineManualUrl("woburn-ii")

        override fun getProductName() = "WOBURN II"
        override fun getDeviceTypePath() = "Joplin-L"
        override fun getDeviceType() = DeviceInfo.DeviceType.TYMPHANY_DEVICE
    },
    /**
     * The LITE revisions reuse the manual slug of their base size and add a LITE suffix to the
     * product name. Their path segments use the JoplinLite prefix, giving JoplinLite-S,
     * JoplinLite-M and JoplinLite-L.
     */
    JOPLIN_S_LITE {
        override fun getUserManualUrl(): String =
            FeatureList.buildOnlineManualUrl("acton-ii")

        override fun getProductName() = "ACTON II LITE"
        override fun getDeviceTypePath() = "JoplinLite-S"
        override fun getDeviceType() = DeviceInfo.DeviceType.TYMPHANY_DEVICE
    },
    JOPLIN_M_LITE {
        override fun getUserManualUrl(): String =
            FeatureList.buildOnlineManualUrl("stanmore-ii")

        override fun getProductName() = "STANMORE II LITE"
        override fun getDeviceTypePath() = "JoplinLite-M"
        override fun getDeviceType() = DeviceInfo.DeviceType.TYMPHANY_DEVICE
    },
    JOPLIN_L_LITE {
        override fun getUserManualUrl(): String =
            FeatureList.buildOnlineManualUrl("woburn-ii")

        override fun getProductName() = "WOBURN II LITE"
        override fun getDeviceTypePath() = "JoplinLite-L"
        override fun getDeviceType() = DeviceInfo.DeviceType.TYMPHANY_DEVICE
    },
    /**
     * V2 path segments put the revision digit straight after Joplin, giving Joplin2-S, Joplin2-M
     * and Joplin2-L, while the product name takes a V2 suffix instead.
     */
    JOPLIN_S_V2 {
        override fun getUserManualUrl(): String =
            FeatureList.buildOnlineManualUrl("acton-ii")

        override fun getProductName() = "ACTON II V2"
        override fun getDeviceTypePath() = "Joplin2-S"
        override fun getDeviceType() = DeviceInfo.DeviceType.TYMPHANY_DEVICE
    },
    JOPLIN_M_V2 {
        override fun getUserManualUrl(): String =
            FeatureList.buildOnlineManualUrl("stanmore-ii")

        override fun getProductName() = "STANMORE II V2"
        override fun getDeviceTypePath() = "Joplin2-M"
        override fun getDeviceType() = DeviceInfo.DeviceType.TYMPHANY_DEVICE
    },
    JOPLIN_L_V2 {
        override fun getUserManualUrl(): String =
            FeatureList.buildOnlineManualUrl("woburn-ii")

        override fun getProductName() = "WOBURN II V2"
        override fun getDeviceTypePath() = "Joplin2-L"
        override fun getDeviceType() = DeviceInfo.DeviceType.TYMPHANY_DEVICE
    },
    /**
     * Only the S and M sizes have a V3 constant, so deviceGroup, pairingName and toEventDeviceType
     * each list just these two V3 entries.
     */
    JOPLIN_S_V3 {
        override fun getUserManualUrl(): String =
            FeatureList.buildOnlineManualUrl("acton-ii")

        override fun getProductName() = "ACTON II V3"
        override fun getDeviceTypePath() = "Joplin3-S"
        override fun getDeviceType() = DeviceInfo.DeviceType.TYMPHANY_DEVICE
    },
    JOPLIN_M_V3 {
        override fun getUserManualUrl(): String =
            FeatureList.buildOnlineManualUrl("stanmore-ii")

        override fun getProductName() = "STANMORE II V3"
        override fun getDeviceTypePath() = "Joplin3-M"
        override fun getDeviceType() = DeviceInfo.DeviceType.TYMPHANY_DEVICE
    },
    /**
     * OZZY is the last constant that reports TYMPHANY_DEVICE, and every constant from SAXON onward
     * reports BLE_DEVICE. OZZY has no branch in pairingName and falls to that property's else
     * value, yet it has its own entry in toEventDeviceType.
     */
    OZZY {
        override fun getUserManualUrl(): String =
            FeatureList.buildOnlineManualUrl("monitor-ii-anc")

        override fun getProductName() = "OZZY"
        override fun getDeviceTypePath() = "Ozzy"
        override fun getDeviceType() = DeviceInfo.DeviceType.TYMPHANY_DEVICE
    },
    SAXON {
        override fun getUserManualUrl(): String =
            FeatureList.buildOnlineManualUrl("mode-ii")

        override fun getProductName() = "SAXON"
        override fun getDeviceTypePath() = "Saxon"
        override fun getDeviceType() = DeviceInfo.DeviceType.BLE_DEVICE
    },
    SAMMY {
        override fun getUserManualUrl(): String =
            FeatureList.buildOnlineManualUrl("motif-anc")

        override fun getProductName() = "SAMMY"
        override fun getDeviceTypePath() = "Sammy"
        override fun getDeviceType() = DeviceInfo.DeviceType.BLE_DEVICE
    },
    /**
     * From the TYLER constants on, several product names are the constant's own name, underscore
     * included, rather than the name pairingName returns. For example, TYLER_S gives TYLER_S here
     * but a different string from pairingName.
     */
    TYLER_S {
        override fun getUserManualUrl(): String =
            FeatureList.buildOnlineManualUrl("acton-iii")

        override fun getProductName() = "TYLER_S"
        override fun getDeviceTypePath() = "Tyler-S"
        override fun getDeviceType() = DeviceInfo.DeviceType.BLE_DEVICE
    },
    TYLER_M {
        override fun getUserManualUrl(): String =
            FeatureList.buildOnlineManualUrl("stanmore-iii")

        override fun getProductName() = "TYLER_M"
        override fun getDeviceTypePath() = "Tyler-M"
        override fun getDeviceType() = DeviceInfo.DeviceType.BLE_DEVICE
    },
    TYLER_L {
        override fun getUserManualUrl(): String =
            FeatureList.buildOnlineManualUrl("woburn-iii")

        override fun getProductName() = "TYLER_L"
        override fun getDeviceTypePath() = "Tyler-L"
        override fun getDeviceType() = DeviceInfo.DeviceType.BLE_DEVICE
    },
    LENNOX {
        override fun getUserManualUrl(): String =
            FeatureList.buildOnlineManualUrl("middleton")

        override fun getProductName() = "LENNOX"
        override fun getDeviceTypePath() = "Lennox"
        override fun getDeviceType() = DeviceInfo.DeviceType.BLE_DEVICE
    },
    IGGY {
        override fun getUserManualUrl(): String =
            FeatureList.buildOnlineManualUrl("willen")

        override fun getProductName() = "IGGY"
        override fun getDeviceTypePath() = "Iggy"
        override fun getDeviceType() = DeviceInfo.DeviceType.BLE_DEVICE
    },
    EMBERTON_II {
        override fun getUserManualUrl(): String =
            FeatureList.buildOnlineManualUrl("emberton-ii")

        override fun getProductName() = "EMBERTON II"
        override fun getDeviceTypePath() = "Emberton2"
        override fun getDeviceType() = DeviceInfo.DeviceType.BLE_DEVICE
    },
    /**
     * JETT_RAW shares its product name, path segment and device type with JETT. deviceGroup and
     * toEventDeviceType also map both to the same values, so none of these results can distinguish
     * the two; only pairingName treats them differently.
     */
    JETT_RAW {
        override fun getUserManualUrl(): String = TODO("Not yet implemented")
        override fun getProductName(): String = "MINOR III"
        override fun getDeviceTypePath(): String = "Jett"
        override fun getDeviceType(): DeviceInfo.DeviceType = DeviceInfo.DeviceType.BLE_DEVICE
    },
    /**
     * JETT is the constant of this pair that pairingName names explicitly.
     */
    JETT {
        override fun getUserManualUrl(): String =
            FeatureList.buildOnlineManualUrl("minor-iii")

        override fun getProductName(): String = "MINOR III"
        override fun getDeviceTypePath(): String = "Jett"
        override fun getDeviceType(): DeviceInfo.DeviceType = DeviceInfo.DeviceType.BLE_DEVICE
    },
    FILIPPA {
        override fun getUserManualUrl(): String =
            FeatureList.buildOnlineManualUrl("/index.html")

        override fun getProductName() = "FILIPPA"
        override fun getDeviceTypePath() = "Filippa"
        override fun getDeviceType() = DeviceInfo.DeviceType.BLE_DEVICE
    },
    GAHAN {
        override fun getUserManualUrl(): String =
            FeatureList.buildOnlineManualUrl("motif-ii-anc")

        override fun getProductName() = "GAHAN"
        override fun getDeviceTypePath() = "Gahan"
        override fun getDeviceType() = DeviceInfo.DeviceType.BLE_DEVICE
    },
    MOON {
        override fun getUserManualUrl(): String =
            FeatureList.buildOnlineManualUrl("minor-iv")

        override fun getProductName() = "MOON"
        override fun getDeviceTypePath() = "Moon"
        override fun getDeviceType() = DeviceInfo.DeviceType.BLE_DEVICE
    },
    /**
     * AMY_S and AMY_M sit in PORTABLE_SPEAKER in deviceGroup, whereas the similarly suffixed TYLER
     * and NICKS constants sit in SPEAKER.
     */
    AMY_S {
        override fun getUserManualUrl(): String =
            FeatureList.buildOnlineManualUrl("willen-ii")

        override fun getProductName(): String = "AMY_S"
        override fun getDeviceTypePath(): String = "Amy-S"
        override fun getDeviceType(): DeviceInfo.DeviceType = DeviceInfo.DeviceType.BLE_DEVICE
    },
    AMY_M {
        override fun getUserManualUrl(): String =
            FeatureList.buildOnlineManualUrl("emberton-iii")

        override fun getProductName(): String = "AMY_M"
        override fun getDeviceTypePath(): String = "Amy-M"
        override fun getDeviceType(): DeviceInfo.DeviceType = DeviceInfo.DeviceType.BLE_DEVICE
    },
    PLANT {
        override fun getUserManualUrl(): String =
            FeatureList.buildOnlineManualUrl("major-v")

        override fun getProductName() = "PLANT"
        override fun getDeviceTypePath() = "Plant"
        override fun getDeviceType() = DeviceInfo.DeviceType.BLE_DEVICE
    },
    /**
     * WATTS joins OZZY in HEADPHONES_2BNS, while WATERS further down joins PLANT in
     * HEADPHONES_1BN, so the group cannot be inferred from the device type.
     */
    WATTS {
        override fun getUserManualUrl(): String =
            FeatureList.buildOnlineManualUrl("monitor-iii-anc")

        override fun getProductName() = "WATTS"
        override fun getDeviceTypePath() = "Watts"
        override fun getDeviceType() = DeviceInfo.DeviceType.BLE_DEVICE
    },
    ROBYN {
        override fun getUserManualUrl(): String =
            FeatureList.buildOnlineManualUrl("kilburn-iii")

        override fun getProductName() = "ROBYN"
        override fun getDeviceTypePath() = "Robyn"
        override fun getDeviceType() = DeviceInfo.DeviceType.BLE_DEVICE
    },
    TURNER {
        override fun getUserManualUrl(): String =
            FeatureList.buildOnlineManualUrl("middleton-ii")

        override fun getProductName() = "TURNER"
        override fun getDeviceTypePath() = "Turner"
        override fun getDeviceType() = DeviceInfo.DeviceType.BLE_DEVICE
    },
    /**
     * WEMBLEY, SMITH and LYKKE are the only constants that deviceGroup places in PARTY_SPEAKER.
     */
    WEMBLEY {
        override fun getUserManualUrl(): String =
            FeatureList.buildOnlineManualUrl("bromley-750")

        override fun getProductName() = "WEMBLEY"
        override fun getDeviceTypePath() = "Wembley"
        override fun getDeviceType() = DeviceInfo.DeviceType.BLE_DEVICE
    },
    SMITH {
        override fun getUserManualUrl(): String =
            FeatureList.buildOnlineManualUrl("bromley-450")

        override fun getProductName() = "SMITH"
        override fun getDeviceTypePath() = "Smith"
        override fun getDeviceType() = DeviceInfo.DeviceType.BLE_DEVICE
    },
    LYKKE {
        override fun getUserManualUrl(): String =
            FeatureList.buildOnlineManualUrl("bromley-150")

        override fun getProductName() = "LYKKE"
        override fun getDeviceTypePath() = "Lykke"
        override fun getDeviceType() = DeviceInfo.DeviceType.BLE_DEVICE
    },
    NINA {
        override fun getUserManualUrl(): String =
            FeatureList.buildOnlineManualUrl("stockwell-iii")

        override fun getProductName() = "NINA"
        override fun getDeviceTypePath() = "Nina"
        override fun getDeviceType() = DeviceInfo.DeviceType.BLE_DEVICE
    },
    WATERS {
        override fun getUserManualUrl(): String =
            FeatureList.buildOnlineManualUrl("milton-anc")

        override fun getProductName() = "WATERS"
        override fun getDeviceTypePath() = "Waters"
        override fun getDeviceType() = DeviceInfo.DeviceType.BLE_DEVICE
    },
    /**
     * NICKS_S and NICKS_M close the list. Any constant added after them must also be placed in
     * deviceGroup and toEventDeviceType, because those have no else branch and stop compiling
     * until it is. pairingName, by contrast, would quietly return its fallback.
     */
    NICKS_S {
        override fun getUserManualUrl(): String =
            FeatureList.buildOnlineManualUrl("acton-iv")

        override fun getProductName() = "NICKS_S"
        override fun getDeviceTypePath() = "Nicks-S"
        override fun getDeviceType() = DeviceInfo.DeviceType.BLE_DEVICE
    },
    NICKS_M {
        override fun getUserManualUrl(): String =
            FeatureList.buildOnlineManualUrl("stanmore-iv")

        override fun getProductName() = "NICKS_M"
        override fun getDeviceTypePath() = "Nicks-M"
        override fun getDeviceType() = DeviceInfo.DeviceType.BLE_DEVICE
    }
    /**
     * The semicolon ends the constant list; it is required because members follow.
     */
    ;

    /**
     * Computed on each read with no backing field. The when has no else, so the compiler insists
     * that every constant appears in some branch. For example, JOPLIN_M_V2 matches the first
     * branch and yields SPEAKER.
     */
    val deviceGroup: DeviceInfo.DeviceGroup
        get() = when (this) {
            // Every Joplin revision shares SPEAKER with the TYLER and NICKS constants, so
            // group-based checks treat, for example, JOPLIN_L_LITE and TYLER_L alike.
            JOPLIN_S, JOPLIN_S_LITE, JOPLIN_S_V2, JOPLIN_S_V3,
            JOPLIN_M, JOPLIN_M_LITE, JOPLIN_M_V2, JOPLIN_M_V3,
            JOPLIN_L, JOPLIN_L_LITE, JOPLIN_L_V2, TYLER_S,
            TYLER_M, TYLER_L, NICKS_S, NICKS_M -> DeviceInfo.DeviceGroup.SPEAKER

            OZZY, WATTS -> DeviceInfo.DeviceGroup.HEADPHONES_2BNS

            // JETT_RAW is listed next to JETT, so both yield TWS.
            SAXON, SAMMY, FILIPPA, GAHAN, JETT_RAW, JETT,
            MOON -> DeviceInfo.DeviceGroup.TWS

            LENNOX, IGGY, EMBERTON_II, AMY_S, AMY_M,
            ROBYN, TURNER, NINA -> DeviceInfo.DeviceGroup.PORTABLE_SPEAKER

            PLANT, WATERS -> DeviceInfo.DeviceGroup.HEADPHONES_1BN
            WEMBLEY, SMITH, LYKKE -> DeviceInfo.DeviceGroup.PARTY_SPEAKER
        }

    /**
     * Gives one name per model family rather than per revision: JOPLIN_M_V3, JOPLIN_M_LITE and
     * JOPLIN_M all return the same string. Unlike deviceGroup, this when ends in an else, so OZZY,
     * JETT_RAW and any constant added later compile without a branch and receive the fallback
     * instead of a compile error.
     */
    val pairingName: String
        get() {
            return when (this) {
                JOPLIN_S,
                JOPLIN_S_LITE,
                JOPLIN_S_V2,
                JOPLIN_S_V3 -> "ACTON II"
                JOPLIN_M,
                JOPLIN_M_LITE,
                JOPLIN_M_V2,
                JOPLIN_M_V3 -> "STANMORE II"
                // Only three Woburn-sized revisions exist, matching the absence of a JOPLIN_L_V3
                // constant.
                JOPLIN_L,
                JOPLIN_L_LITE,
                JOPLIN_L_V2 -> "WOBURN II"
                SAXON -> "MODE II"
                SAMMY -> "MOTIF A.N.C."
                FILIPPA -> "Urbanears Juno"
                GAHAN -> "MOTIF II A.N.C."
                TYLER_S -> "ACTON III"
                TYLER_M -> "STANMORE III"
                TYLER_L -> "WOBURN III"
                LENNOX -> "MIDDLETON"
                IGGY -> "WILLEN"
                EMBERTON_II -> "EMBERTON II"
                JETT -> "MINOR III"
                MOON -> "MINOR IV"
                AMY_S -> "WILLEN II"
                AMY_M -> "EMBERTON III"
                PLANT -> "MAJOR V"
                WATTS -> "MONITOR III A.N.C."
                ROBYN -> "KILBURN III"

                TURNER -> "MIDDLETON II"
                WEMBLEY -> "BROMLEY 750"
                SMITH -> "BROMLEY 450"
                LYKKE -> "BROMLEY 150"
                NINA -> "STOCKWELL III"
                WATERS -> "MILTON A.N.C."

                NICKS_S -> "ACTON IV"
                NICKS_M -> "STANMORE IV"
                else -> ""
            }
        }

    /**
     * Maps each constant to an EventDeviceType, folding Joplin revisions by size: JOPLIN_S_LITE,
     * JOPLIN_S_V2 and JOPLIN_S_V3 all give EventDeviceType.JOPLIN_S, so events cannot tell those
     * revisions apart. As with deviceGroup, there is no else, so a new constant must be added here
     * before the enum compiles.
     */
    fun toEventDeviceType(): EventDeviceType {
        return when (this) {
            JOPLIN_S,
            JOPLIN_S_LITE,
            JOPLIN_S_V2,
            JOPLIN_S_V3
            -> EventDeviceType.JOPLIN_S

            JOPLIN_M,
            JOPLIN_M_LITE,
            JOPLIN_M_V2,
            JOPLIN_M_V3
            -> EventDeviceType.JOPLIN_M

            JOPLIN_L,
            JOPLIN_L_LITE,
            JOPLIN_L_V2
            -> EventDeviceType.JOPLIN_L

            // From OZZY onward, each constant maps to the EventDeviceType of the same name, except
            // JETT_RAW.
            OZZY -> EventDeviceType.OZZY
            SAXON -> EventDeviceType.SAXON
            SAMMY -> EventDeviceType.SAMMY
            FILIPPA -> EventDeviceType.FILIPPA
            GAHAN -> EventDeviceType.GAHAN
            TYLER_S -> EventDeviceType.TYLER_S
            TYLER_M -> EventDeviceType.TYLER_M
            TYLER_L -> EventDeviceType.TYLER_L
            LENNOX -> EventDeviceType.LENNOX
            IGGY -> EventDeviceType.IGGY
            EMBERTON_II -> EventDeviceType.EMBERTON_II
            // JETT_RAW reports the same event type as JETT, consistent with their shared product
            // name and path segment.
            JETT_RAW,
            JETT -> EventDeviceType.JETT

            MOON -> EventDeviceType.MOON
            AMY_S -> EventDeviceType.AMY_S
            AMY_M -> EventDeviceType.AMY_M
            PLANT -> EventDeviceType.PLANT
            WATTS -> EventDeviceType.WATTS
            ROBYN -> EventDeviceType.ROBYN
            TURNER -> EventDeviceType.TURNER
            WEMBLEY -> EventDeviceType.WEMBLEY
            SMITH -> EventDeviceType.SMITH
            LYKKE -> EventDeviceType.LYKKE
            NINA -> EventDeviceType.NINA
            WATERS -> EventDeviceType.WATERS
            NICKS_S -> EventDeviceType.NICKS_S
            NICKS_M -> EventDeviceType.NICKS_M
        }
    }

    /**
     * Takes one of two values here: TYMPHANY_DEVICE for the Joplin constants and OZZY, and
     * BLE_DEVICE for all the rest.
     */
    abstract fun getDeviceType(): DeviceInfo.DeviceType
    /**
     * Path segments are unique per constant except for JETT and JETT_RAW, which both return Jett.
     */
    abstract fun getDeviceTypePath(): String
    /**
     * Product names are likewise unique except for JETT and JETT_RAW. For the Joplin revisions
     * they keep the LITE, V2 or V3 suffix that pairingName drops.
     */
    abstract fun getProductName(): String
    /**
     * Overrides that build a link call FeatureList on every invocation, and the revisions of one
     * Joplin size pass identical slugs, so they receive the same argument.
     */
    abstract fun getUserManualUrl(): String
}
