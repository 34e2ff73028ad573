/*
 * Describes a failed upgrade by one of three causes, each set by its own constructor: a bare
 * status, a GaiaPacket response, or a d_2 value. The packet constructor fixes the status to
 * GAIA_RESPONSE_ERROR and the d_2 constructor to UPGRADE_PROCESS_ERROR. At most one payload field
 * is non-null, and the getter for the other returns null.
 */
package app.upgrade.data;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeErrorStatus;

public class UpgradeError
{
    @NonNull
    private final UpgradeErrorStatus errorStatus;
    private final com.qualcomm.qti.libraries.upgrade.data.d_2 progress;
    private final com.qualcomm.qti.gaiaclient.core.gaia.core.GaiaPacket gaiaResponse;

    /**
     * Both payload fields stay null, so only the status carries information.
     */
    public UpgradeError(@NonNull UpgradeErrorStatus errorStatus)
    {
        this.errorStatus = errorStatus;
        this.progress = null;
        this.gaiaResponse = null;
    }
    public UpgradeError(com.qualcomm.qti.gaiaclient.core.gaia.core.GaiaPacket gaiaResponse)
    {
        this.errorStatus = UpgradeErrorStatus.GAIA_RESPONSE_ERROR;
        this.progress = null;
        this.gaiaResponse = gaiaResponse;
    }
    public UpgradeError(com.qualcomm.qti.libraries.upgrade.data.d_2 progress)
    {
        this.errorStatus = UpgradeErrorStatus.UPGRADE_PROCESS_ERROR;
        this.progress = progress;
        this.gaiaResponse = null;
    }

    public com.qualcomm.qti.libraries.upgrade.data.d_2 getProgress()
    {
        return this.progress;
    }

    @NonNull
    public UpgradeErrorStatus getErrorStatus()
    {
        return this.errorStatus;
    }

    public com.qualcomm.qti.gaiaclient.core.gaia.core.GaiaPacket getGaiaResponse()
    {
        return this.gaiaResponse;
    }
}
