// Replacement of the vendor SDK's FOTA progress listener (missing from the tree): what the FOTA
// manager tells the FOTA control about a run. A listener overrides the events it needs.
package com.lorvevel.libfota1568.fota;

import com.lorvevel.libbase.constant.AgentPartnerEnum;

public interface AppListener {
    /** The state query of a run has started. */
    default void onStarted() {
    }

    /** The manager finished a query with nothing left to do. */
    default void onCompleted() {
    }

    /** The image is transferred and checked; the device applies it when committed. */
    default void onTransferCompleted() {
    }

    /** The commit is done and the device came back with the new firmware. */
    default void onDeviceRebooted() {
    }

    /** The commit request went out. */
    default void onCommitStarted() {
    }

    /** The link dropped during the commit, as it does when the device reboots into the new firmware. */
    default void onCommitInterrupted() {
    }

    default void onFailed(LorvevelFotaErrorEnum error) {
    }

    default void onProgressChanged(int progress, AgentPartnerEnum role) {
    }

    default void onRhoNotification() {
    }

    default void onRhoCompleted() {
    }

    default void onCancelled() {
    }
}
