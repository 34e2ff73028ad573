/*
 * Describes how each supported product is flashed. Each constant fixes three things: the FOTA
 * target passed to FotaSettings, the upgrade mode that LorvevelOtaHelper.createFotaSettings
 * switches on, and whether that product's unzipped archive must also contain a file system image.
 */
package com.bramevel.bleprotocol.ota.lorvevel

import com.lorvevel.sdk.api.ota.FotaSettings
import com.bramevel.bleprotocol.ota.lorvevel.LorvevelUpgradeMode.MULTIPLE_FILE
import com.bramevel.bleprotocol.ota.lorvevel.LorvevelUpgradeMode.SINGLE_FILE

/**
 * isRofsBinFileNeeded defaults to false and is only checked in the MULTIPLE_FILE branch, so
 * setting it on a SINGLE_FILE entry would have no effect.
 */
enum class LorvevelDeviceType(internal val fotaTarget: FotaSettings.FotaTargetEnum,
                            internal val mode: LorvevelUpgradeMode,
                            internal val isRofsBinFileNeeded: Boolean = false) {

    // single file products
    TYLER(FotaSettings.FotaTargetEnum.Single, SINGLE_FILE),

    AMY_S(FotaSettings.FotaTargetEnum.Single, SINGLE_FILE),
    AMY_M(FotaSettings.FotaTargetEnum.Single, SINGLE_FILE),

    // dual file products
    GAHAN(FotaSettings.FotaTargetEnum.Dual, MULTIPLE_FILE),
    KALLA(FotaSettings.FotaTargetEnum.Dual, MULTIPLE_FILE),
    FILIPPA(FotaSettings.FotaTargetEnum.Dual, MULTIPLE_FILE),
    /**
     * PLANT and the entries after it, up to NICKS_M, use the Single target with SINGLE_FILE mode,
     * so their downloaded file is passed as-is for both sides.
     */
    PLANT(FotaSettings.FotaTargetEnum.Single, SINGLE_FILE),

    WATTS(FotaSettings.FotaTargetEnum.Single, SINGLE_FILE),
    ROBYN(FotaSettings.FotaTargetEnum.Single, SINGLE_FILE),
    TURNER(FotaSettings.FotaTargetEnum.Single, SINGLE_FILE),
    WEMBLEY(FotaSettings.FotaTargetEnum.Single, SINGLE_FILE),
    SMITH(FotaSettings.FotaTargetEnum.Single, SINGLE_FILE),
    LYKKE(FotaSettings.FotaTargetEnum.Single, SINGLE_FILE),
    NINA(FotaSettings.FotaTargetEnum.Single, SINGLE_FILE),
    WATERS(FotaSettings.FotaTargetEnum.Single, SINGLE_FILE),

    NICKS_S(FotaSettings.FotaTargetEnum.Single, SINGLE_FILE),

    NICKS_M(FotaSettings.FotaTargetEnum.Single, SINGLE_FILE),

    // dual file products that also need the file system image
    SAMMY(FotaSettings.FotaTargetEnum.Dual, MULTIPLE_FILE, true),
    DUPLANTIS(FotaSettings.FotaTargetEnum.Dual, MULTIPLE_FILE, true),
}
