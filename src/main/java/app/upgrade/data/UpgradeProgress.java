/*
 * Immutable report of upgrade progress, created only through four static factories that each tag
 * the report with an UpgradeInfoType and fill the matching fields. Confirmation reports carry a
 * confirmation and its options, end reports carry an EndType, upload reports carry a caller-given
 * percentage, and state reports carry only the state. Fields a factory does not use stay null.
 */
package app.upgrade.data;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeConfirmation;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeInfoType;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeState;
import com.qualcomm.qti.libraries.upgrade.data.ConfirmationOptions;
import com.qualcomm.qti.libraries.upgrade.data.EndType;

public class UpgradeProgress
{
    private final UpgradeState state;
    private final double progressPercent;
    private final UpgradeInfoType type;
    private final UpgradeConfirmation confirmation;
    private final ConfirmationOptions[] confirmationOptions;
    private final EndType endType;

    private UpgradeProgress(UpgradeInfoType type, UpgradeState state, double progressPercent,
                            UpgradeConfirmation confirmation, ConfirmationOptions[] confirmationOptions,
                            EndType endType)
    {
        this.state = state;
        this.progressPercent = progressPercent;
        this.type = type;
        this.confirmation = confirmation;
        this.confirmationOptions = confirmationOptions;
        this.endType = endType;
    }

    public static UpgradeProgress forConfirmation(UpgradeState state,
                                                  UpgradeConfirmation confirmation,
                                                  @NonNull ConfirmationOptions[] confirmationOptions)
    {
        // UPLOAD, INITIALISATION, REBOOT and RECONNECTING count as 0 percent and any other state
        // as 100. A confirmation raised during UPLOAD therefore reports 0, while one raised in
        // another state reports 100.
        double progress = (state == UpgradeState.UPLOAD || state == UpgradeState.INITIALISATION
                || state == UpgradeState.REBOOT || state == UpgradeState.RECONNECTING)
                ? 0 : 100;
        return new UpgradeProgress(UpgradeInfoType.CONFIRMATION, state, progress,
                confirmation, confirmationOptions, null);
    }

    public static UpgradeProgress forEnd(UpgradeState state, EndType endType)
    {
        // An end report is always 100 percent, whatever the state.
        return new UpgradeProgress(UpgradeInfoType.END, state, 100, null, null, endType);
    }

    public static UpgradeProgress forState(UpgradeState state)
    {
        // Follows the same 0-or-100 rule as forConfirmation. A null state matches none of the four
        // and gives 100.
        double progress = (state == UpgradeState.UPLOAD || state == UpgradeState.INITIALISATION
                || state == UpgradeState.REBOOT || state == UpgradeState.RECONNECTING)
                ? 0 : 100;
        return new UpgradeProgress(UpgradeInfoType.STATE, state, progress, null, null, null);
    }

    public static UpgradeProgress forUploadProgress(double progressPercent)
    {
        // The percentage is stored as given, with no clamping, and the state is fixed to UPLOAD.
        return new UpgradeProgress(UpgradeInfoType.UPLOAD_PROGRESS, UpgradeState.UPLOAD,
                progressPercent, null, null, null);
    }

    public UpgradeConfirmation getConfirmation()
    {
        return confirmation;
    }

    public EndType getEndType()
    {
        return endType;
    }

    /**
     * Returns the stored array reference itself, so changes to its elements show in this object.
     */
    public ConfirmationOptions[] getConfirmationOptions()
    {
        return confirmationOptions;
    }

    public UpgradeState getState() {
        return state;
    }

    public UpgradeInfoType getType() {
        return type;
    }

    public double getProgressPercent() {
        return progressPercent;
    }

    @NonNull
    @Override
    public String toString()
    {
        // The percentage, the confirmation and the options are left out of this text.
        return "UpgradeProgress{type=" + this.type
                + ", state=" + this.state
                + ", endType=" + this.endType
                + '}';
    }
}
