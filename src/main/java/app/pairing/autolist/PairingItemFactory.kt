/*
 * Builds the ordered list of on-screen pairing steps for a given speaker subtype and fills each
 * step's text through ViewTranslationBridge using the caller's Context. getPairingItems picks one
 * private builder per supported DeviceSubType. Each builder returns one or two device-specific
 * steps followed by a shared settings step from buildSettingsItem. Device steps come in two kinds:
 * ImagePairingStep, which carries fixed numeric image and optional badge values, and
 * RemoteImagePairingStep, which carries the result of an image lookup keyed by subtype and step
 * number. The object holds no state, so every call builds and translates a fresh list.
 */
package app.pairing.autolist

import android.content.Context
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.model.device.DeviceSubType.*
import com.bramevel.marshallbt.repository.image.ImageResourceProvider.QuickGuide
import com.bramevel.marshallbt.repository.image.ImageResourceProvider.SetupImages
import com.bramevel.marshallbt.ui.fragment.pairing.auto.ImagePairingStep
import com.bramevel.marshallbt.ui.fragment.pairing.auto.PairingStep
import com.bramevel.marshallbt.ui.fragment.pairing.auto.RemoteImagePairingStep

/**
 * Stateless holder. Nothing here is cached, so calling getPairingItems twice with the same subtype
 * builds two separate lists and repeats every translation lookup.
 */
object PairingItemFactory {
    /**
     * Each listed subtype maps to its own builder, and all 23 builders end with buildSettingsItem
     * for that same subtype, so the returned list is never empty and its last element is always
     * the settings step. Any subtype not named here goes to the else branch and throws
     * IllegalArgumentException, so callers must pass only these subtypes or handle the exception.
     * Builders declared as List<ImagePairingStep> still fit the List<PairingStep> return type
     * because Kotlin's List is covariant.
     */
    fun getPairingItems(context: Context, type: DeviceSubType): List<PairingStep> = when (type) {
        JETT -> buildJettItems(context)
        SAMMY -> buildSammyItems(context)
        IGGY -> buildIggyItems(context)
        EMBERTON_II -> buildEmberton2Items(context)
        TYLER_S -> buildTylerSItems(context)
        TYLER_M -> buildTylerMItems(context)
        TYLER_L -> buildTylerLItems(context)
        LENNOX -> buildLennoxItems(context)
        WATTS -> buildWattsItems(context)
        PLANT -> buildPlantItems(context)
        ROBYN -> buildRobynItems(context)
        TURNER -> buildTurnerItems(context)
        WEMBLEY -> buildWembleyItems(context)
        GAHAN -> buildGahanItems(context)
        MOON -> buildMoonItems(context)
        AMY_S -> buildAmySItems(context)
        AMY_M -> buildAmyMItems(context)
        LYKKE -> buildLykkeItems(context)
        NINA -> buildNinaItems(context)
        WATERS -> buildWatersItems(context)
        NICKS_S -> buildNicksSItems(context)
        NICKS_M -> buildNicksMItems(context)
        SMITH -> buildSmithItems(context)
        else -> throw IllegalArgumentException("Simple pairing not supported for $type")
    }

    /**
     * Two locally imaged steps with no badge, then the settings step, giving three items. Each
     * step's title and description keys differ by two, for example 2131887742 and 2131887740 for
     * the first step.
     */
    private fun buildJettItems(context: Context): List<ImagePairingStep> = listOf(
        ImagePairingStep(
            pairingStepImage = 2131165513,
            pairingStepTitle = ViewTranslationBridge.translateViewKey(context, 2131887742),
            pairingStepDescription = ViewTranslationBridge.translateViewKey(context, 2131887740),
        ),
        ImagePairingStep(
            pairingStepImage = 2131165512,
            pairingStepTitle = ViewTranslationBridge.translateViewKey(context, 2131887743),
            pairingStepDescription = ViewTranslationBridge.translateViewKey(context, 2131887741),
        ),
        buildSettingsItem(context, JETT)
    )

    /**
     * Three items: two ImagePairingStep entries, each with its own pairingStepBadge, then the
     * settings step. The same title and description keys (2131887766/2131887764 and
     * 2131887767/2131887765) are also used by buildGahanItems and buildMoonItems, so a change to
     * that text affects all three subtypes.
     */
    private fun buildSammyItems(context: Context): List<ImagePairingStep> = listOf(
        ImagePairingStep(
            pairingStepImage = 2131165614,
            pairingStepTitle = ViewTranslationBridge.translateViewKey(context, 2131887766),
            pairingStepDescription = ViewTranslationBridge.translateViewKey(context, 2131887764),
            pairingStepBadge = 2131820558,
        ),
        ImagePairingStep(
            pairingStepImage = 2131165616,
            pairingStepTitle = ViewTranslationBridge.translateViewKey(context, 2131887767),
            pairingStepDescription = ViewTranslationBridge.translateViewKey(context, 2131887765),
            pairingStepBadge = 2131820559,
        ),
        buildSettingsItem(context, SAMMY)
    )

    /**
     * Two items only: one badged ImagePairingStep and the settings step.
     */
    private fun buildIggyItems(context: Context): List<ImagePairingStep> = listOf(
        ImagePairingStep(
            pairingStepImage = 2131165508,
            pairingStepTitle = ViewTranslationBridge.translateViewKey(context, 2131887739),
            pairingStepDescription = ViewTranslationBridge.translateViewKey(context, 2131887738),
            pairingStepBadge = 2131820555,
        ),
        buildSettingsItem(context, IGGY)
    )

    /**
     * Same shape as buildIggyItems: one badged ImagePairingStep followed by the settings step.
     */
    private fun buildEmberton2Items(context: Context): List<ImagePairingStep> = listOf(
        ImagePairingStep(
            pairingStepImage = 2131165379,
            pairingStepTitle = ViewTranslationBridge.translateViewKey(context, 2131887737),
            pairingStepDescription = ViewTranslationBridge.translateViewKey(context, 2131887736),
            pairingStepBadge = 2131820547,
        ),
        buildSettingsItem(context, EMBERTON_II)
    )

    /**
     * The three Tyler builders share one layout and pass the same two badge values in the same
     * order (2131820567 then 2131820566), while their images and text keys differ by subtype.
     * Editing a badge here without editing buildTylerMItems and buildTylerLItems makes the three
     * sizes disagree.
     */
    private fun buildTylerSItems(context: Context): List<ImagePairingStep> = listOf(
        ImagePairingStep(
            pairingStepImage = 2131165655,
            pairingStepTitle = ViewTranslationBridge.translateViewKey(context, 2131887786),
            pairingStepDescription = ViewTranslationBridge.translateViewKey(context, 2131887784),
            pairingStepBadge = 2131820567,
        ),
        ImagePairingStep(
            pairingStepImage = 2131165654,
            pairingStepTitle = ViewTranslationBridge.translateViewKey(context, 2131887787),
            pairingStepDescription = ViewTranslationBridge.translateViewKey(context, 2131887785),
            pairingStepBadge = 2131820566,
        ),
        buildSettingsItem(context, TYLER_S)
    )

    /**
     * Same two-step pattern as buildTylerSItems, using the same badges but its own images and its
     * own text keys, 2131887780 to 2131887783.
     */
    private fun buildTylerMItems(context: Context): List<ImagePairingStep> = listOf(
        ImagePairingStep(
            pairingStepImage = 2131165652,
            pairingStepTitle = ViewTranslationBridge.translateViewKey(context, 2131887782),
            pairingStepDescription = ViewTranslationBridge.translateViewKey(context, 2131887780),
            pairingStepBadge = 2131820567,
        ),
        ImagePairingStep(
            pairingStepImage = 2131165651,
            pairingStepTitle = ViewTranslationBridge.translateViewKey(context, 2131887783),
            pairingStepDescription = ViewTranslationBridge.translateViewKey(context, 2131887781),
            pairingStepBadge = 2131820566,
        ),
        buildSettingsItem(context, TYLER_M)
    )

    /**
     * Third member of the Tyler group. The images 2131165649 and 2131165648 and the text keys
     * 2131887776 to 2131887779 belong only to this subtype.
     */
    private fun buildTylerLItems(context: Context): List<ImagePairingStep> = listOf(
        ImagePairingStep(
            pairingStepImage = 2131165649,
            pairingStepTitle = ViewTranslationBridge.translateViewKey(context, 2131887778),
            pairingStepDescription = ViewTranslationBridge.translateViewKey(context, 2131887776),
            pairingStepBadge = 2131820567,
        ),
        ImagePairingStep(
            pairingStepImage = 2131165648,
            pairingStepTitle = ViewTranslationBridge.translateViewKey(context, 2131887779),
            pairingStepDescription = ViewTranslationBridge.translateViewKey(context, 2131887777),
            pairingStepBadge = 2131820566,
        ),
        buildSettingsItem(context, TYLER_L)
    )

    /**
     * Only builder whose image comes from QuickGuide.localOrRemoteQuickGuideImage; the other
     * remote builders use SetupImages.setupImage. The lookup runs while the list is built, and its
     * result is stored in pairingStepImageResposne.
     */
    private fun buildLennoxItems(context: Context): List<PairingStep> = listOf(
        RemoteImagePairingStep(
            pairingStepImageResposne = QuickGuide.localOrRemoteQuickGuideImage(LENNOX, stepNumber = 1),
            pairingStepTitle = ViewTranslationBridge.translateViewKey(context, 2131887745),
            pairingStepDescription = ViewTranslationBridge.translateViewKey(context, 2131887744),
        ),
        buildSettingsItem(context, LENNOX)
    )

    /**
     * One remote-image step keyed by WATTS and step 1, then the settings step. It shares title key
     * 2131887761 and description key 2131887760 with buildPlantItems, so only the image lookup
     * differs between the two.
     */
    private fun buildWattsItems(context: Context): List<PairingStep> = listOf(
        RemoteImagePairingStep(
            pairingStepImageResposne = SetupImages.setupImage(WATTS, stepNumber = 1),
            pairingStepTitle = ViewTranslationBridge.translateViewKey(context, 2131887761),
            pairingStepDescription = ViewTranslationBridge.translateViewKey(context, 2131887760),
        ),
        buildSettingsItem(context, WATTS)
    )

    /**
     * Same as buildWattsItems except that the image lookup is keyed by PLANT, so both subtypes
     * show the same step text.
     */
    private fun buildPlantItems(context: Context): List<PairingStep> = listOf(
        RemoteImagePairingStep(
            pairingStepImageResposne = SetupImages.setupImage(PLANT, stepNumber = 1),
            pairingStepTitle = ViewTranslationBridge.translateViewKey(context, 2131887761),
            pairingStepDescription = ViewTranslationBridge.translateViewKey(context, 2131887760),
        ),
        buildSettingsItem(context, PLANT)
    )

    /**
     * One remote-image step for ROBYN at step 1, then the settings step, giving a two-item list.
     */
    private fun buildRobynItems(context: Context): List<PairingStep> = listOf(
        RemoteImagePairingStep(
            pairingStepImageResposne = SetupImages.setupImage(ROBYN, stepNumber = 1),
            pairingStepTitle = ViewTranslationBridge.translateViewKey(context, 2131887763),
            pairingStepDescription = ViewTranslationBridge.translateViewKey(context, 2131887762),
        ),
        buildSettingsItem(context, ROBYN)
    )

    /**
     * One remote-image step for TURNER at step 1 with its own text keys, then the settings step.
     */
    private fun buildTurnerItems(context: Context): List<PairingStep> = listOf(
        RemoteImagePairingStep(
            pairingStepImageResposne = SetupImages.setupImage(TURNER, stepNumber = 1),
            pairingStepTitle = ViewTranslationBridge.translateViewKey(context, 2131887775),
            pairingStepDescription = ViewTranslationBridge.translateViewKey(context, 2131887774),
        ),
        buildSettingsItem(context, TURNER)
    )

    /**
     * Two remote-image steps, requested as stepNumber 1 and 2, so the list order matches the image
     * order the lookup returns. The settings step follows as the third item.
     */
    private fun buildWembleyItems(context: Context): List<PairingStep> = listOf(
        RemoteImagePairingStep(
            pairingStepImageResposne = SetupImages.setupImage(WEMBLEY, stepNumber = 1),
            pairingStepTitle = ViewTranslationBridge.translateViewKey(context, 2131887792),
            pairingStepDescription = ViewTranslationBridge.translateViewKey(context, 2131887790),
        ),
        RemoteImagePairingStep(
            pairingStepImageResposne = SetupImages.setupImage(WEMBLEY, stepNumber = 2),
            pairingStepTitle = ViewTranslationBridge.translateViewKey(context, 2131887793),
            pairingStepDescription = ViewTranslationBridge.translateViewKey(context, 2131887791),
        ),
        buildSettingsItem(context, WEMBLEY)
    )

    /**
     * Shared final step for every builder. The image and title are the same for all subtypes. The
     * description is formatted from key 2131887768 with type.pairingName as its argument, so the
     * passed subtype decides which device name appears. Each builder passes its own subtype, so a
     * copied builder that keeps the old subtype would show the wrong name.
     */
    private fun buildSettingsItem(context: Context, type: DeviceSubType) = ImagePairingStep(
        pairingStepImage = 2131165585,
        pairingStepTitle = ViewTranslationBridge.translateViewKey(context, 2131887769),
        pairingStepDescription = ViewTranslationBridge.translateViewFormatted(context, 2131887768, type.pairingName),
    )

    /**
     * One remote-image step for AMY_S, then the settings step. Its text keys 2131887735/2131887734
     * are separate from those in buildAmyMItems.
     */
    private fun buildAmySItems(context: Context): List<PairingStep> = listOf(
        RemoteImagePairingStep(
            pairingStepImageResposne = SetupImages.setupImage(AMY_S, stepNumber = 1),
            pairingStepTitle = ViewTranslationBridge.translateViewKey(context, 2131887735),
            pairingStepDescription = ViewTranslationBridge.translateViewKey(context, 2131887734),
        ),
        buildSettingsItem(context, AMY_S)
    )

    /**
     * Same shape as buildAmySItems, but the image lookup uses AMY_M and the text keys are
     * 2131887733/2131887732.
     */
    private fun buildAmyMItems(context: Context): List<PairingStep> = listOf(
        RemoteImagePairingStep(
            pairingStepImageResposne = SetupImages.setupImage(AMY_M, stepNumber = 1),
            pairingStepTitle = ViewTranslationBridge.translateViewKey(context, 2131887733),
            pairingStepDescription = ViewTranslationBridge.translateViewKey(context, 2131887732),
        ),
        buildSettingsItem(context, AMY_M)
    )

    /**
     * Uses the same four text keys as buildSammyItems but its own local images and badges, so only
     * the pictures and badges tell the two subtypes apart.
     */
    private fun buildGahanItems(context: Context): List<ImagePairingStep> = listOf(
        ImagePairingStep(
            pairingStepImage = 2131165396,
            pairingStepTitle = ViewTranslationBridge.translateViewKey(context, 2131887766),
            pairingStepDescription = ViewTranslationBridge.translateViewKey(context, 2131887764),
            pairingStepBadge = 2131820553,
        ),
        ImagePairingStep(
            pairingStepImage = 2131165395,
            pairingStepTitle = ViewTranslationBridge.translateViewKey(context, 2131887767),
            pairingStepDescription = ViewTranslationBridge.translateViewKey(context, 2131887765),
            pairingStepBadge = 2131820554,
        ),
        buildSettingsItem(context, GAHAN)
    )

    /**
     * The same text keys again as buildSammyItems and buildGahanItems, but the images come from
     * SetupImages for MOON at steps 1 and 2 instead of fixed image values, and no badge is set.
     */
    private fun buildMoonItems(context: Context): List<PairingStep> = listOf(
        RemoteImagePairingStep(
            pairingStepImageResposne = SetupImages.setupImage(MOON, stepNumber = 1),
            pairingStepTitle = ViewTranslationBridge.translateViewKey(context, 2131887766),
            pairingStepDescription = ViewTranslationBridge.translateViewKey(context, 2131887764),
        ),
        RemoteImagePairingStep(
            pairingStepImageResposne = SetupImages.setupImage(MOON, stepNumber = 2),
            pairingStepTitle = ViewTranslationBridge.translateViewKey(context, 2131887767),
            pairingStepDescription = ViewTranslationBridge.translateViewKey(context, 2131887765),
        ),
        buildSettingsItem(context, MOON)
    )

    /**
     * Two remote steps for LYKKE. Title keys 2131887748/2131887749 pair with description keys
     * 2131887746/2131887747, matching the offset-by-two pattern used elsewhere, then the settings
     * step.
     */
    private fun buildLykkeItems(context: Context): List<PairingStep> = listOf(
        RemoteImagePairingStep(
            pairingStepImageResposne = SetupImages.setupImage(LYKKE, stepNumber = 1),
            pairingStepTitle = ViewTranslationBridge.translateViewKey(context, 2131887748),
            pairingStepDescription = ViewTranslationBridge.translateViewKey(context, 2131887746),
        ),
        RemoteImagePairingStep(
            pairingStepImageResposne = SetupImages.setupImage(LYKKE, stepNumber = 2),
            pairingStepTitle = ViewTranslationBridge.translateViewKey(context, 2131887749),
            pairingStepDescription = ViewTranslationBridge.translateViewKey(context, 2131887747),
        ),
        buildSettingsItem(context, LYKKE)
    )

    /**
     * Two remote steps keyed by NICKS_S at steps 1 and 2, then the settings step. Its text keys,
     * 2131887754 to 2131887757, are separate from the NICKS_M set.
     */
    private fun buildNicksSItems(context: Context): List<PairingStep> = listOf(
        RemoteImagePairingStep(
            pairingStepImageResposne = SetupImages.setupImage(NICKS_S, stepNumber = 1),
            pairingStepTitle = ViewTranslationBridge.translateViewKey(context, 2131887756),
            pairingStepDescription = ViewTranslationBridge.translateViewKey(context, 2131887754),
        ),
        RemoteImagePairingStep(
            pairingStepImageResposne = SetupImages.setupImage(NICKS_S, stepNumber = 2),
            pairingStepTitle = ViewTranslationBridge.translateViewKey(context, 2131887757),
            pairingStepDescription = ViewTranslationBridge.translateViewKey(context, 2131887755),
        ),
        buildSettingsItem(context, NICKS_S)
    )

    /**
     * Same layout as buildNicksSItems, with images keyed by NICKS_M and text keys 2131887750 to
     * 2131887753.
     */
    private fun buildNicksMItems(context: Context): List<PairingStep> = listOf(
        RemoteImagePairingStep(
            pairingStepImageResposne = SetupImages.setupImage(NICKS_M, stepNumber = 1),
            pairingStepTitle = ViewTranslationBridge.translateViewKey(context, 2131887752),
            pairingStepDescription = ViewTranslationBridge.translateViewKey(context, 2131887750),
        ),
        RemoteImagePairingStep(
            pairingStepImageResposne = SetupImages.setupImage(NICKS_M, stepNumber = 2),
            pairingStepTitle = ViewTranslationBridge.translateViewKey(context, 2131887753),
            pairingStepDescription = ViewTranslationBridge.translateViewKey(context, 2131887751),
        ),
        buildSettingsItem(context, NICKS_M)
    )

    /**
     * One remote-image step for NINA at step 1, then the settings step.
     */
    private fun buildNinaItems(context: Context): List<PairingStep> = listOf(
        RemoteImagePairingStep(
            pairingStepImageResposne = SetupImages.setupImage(NINA, stepNumber = 1),
            pairingStepTitle = ViewTranslationBridge.translateViewKey(context, 2131887759),
            pairingStepDescription = ViewTranslationBridge.translateViewKey(context, 2131887758),
        ),
        buildSettingsItem(context, NINA)
    )

    /**
     * One remote-image step for WATERS at step 1 with keys 2131887789/2131887788, then the
     * settings step.
     */
    private fun buildWatersItems(context: Context): List<PairingStep> = listOf(
        RemoteImagePairingStep(
            pairingStepImageResposne = SetupImages.setupImage(WATERS, stepNumber = 1),
            pairingStepTitle = ViewTranslationBridge.translateViewKey(context, 2131887789),
            pairingStepDescription = ViewTranslationBridge.translateViewKey(context, 2131887788),
        ),
        buildSettingsItem(context, WATERS)
    )

    /**
     * Two remote steps keyed by SMITH at steps 1 and 2, then the settings step. This is one of
     * several three-item lists built from remote images.
     */
    private fun buildSmithItems(context: Context): List<PairingStep> = listOf(
        RemoteImagePairingStep(
            pairingStepImageResposne = SetupImages.setupImage(SMITH, stepNumber = 1),
            pairingStepTitle = ViewTranslationBridge.translateViewKey(context, 2131887772),
            pairingStepDescription = ViewTranslationBridge.translateViewKey(context, 2131887770),
        ),
        RemoteImagePairingStep(
            pairingStepImageResposne = SetupImages.setupImage(SMITH, stepNumber = 2),
            pairingStepTitle = ViewTranslationBridge.translateViewKey(context, 2131887773),
            pairingStepDescription = ViewTranslationBridge.translateViewKey(context, 2131887771),
        ),
        buildSettingsItem(context, SMITH)
    )
}
