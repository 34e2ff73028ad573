// Replacement of the vendor SDK's FOTA status listener (missing from the tree): device facts and
// messages the FOTA manager reports during a run. A listener overrides the events it needs.
package com.lorvevel.libfota1568.fota;

import com.lorvevel.libfota1568.fota.actionEnum.DualActionEnum;
import com.lorvevel.libfota1568.fota.actionEnum.SingleActionEnum;

public interface FotaListener {
    /** Whether the agent is the right earbud. */
    default void onAgentChannelReceived(boolean isRight) {
    }

    /** A firmware version read from the agent or the partner. */
    default void onFwVersionReceived(byte target, String version) {
    }

    /** A FOTA state read from the agent or the partner, as text and as its number. */
    default void onFileInfoReceived(byte target, String state, int value) {
    }

    /** A battery level read from the agent or the partner. */
    default void onChannelStatusReceived(byte target, int level) {
    }

    /** The interval the device asks between requests. */
    default void onFrameLengthReceived(byte mode, short interval) {
    }

    default void onSingleActionUpdated(SingleActionEnum action) {
    }

    default void onDualActionUpdated(DualActionEnum action) {
    }

    default void onMessageReceived(String message) {
    }

    default void onErrorMessage(String message) {
    }

    default void onFotaStopped() {
    }

    default void onForceUpdateNotified(boolean forceUpdate) {
    }

    default void onProvideInfoCondition(fotamodel.FotaProvideInfoCondition condition) {
    }

    default void onFotaStarted() {
    }

    default void onPartnerAddressReceived(String address) {
    }

    default void onAgentAddressReceived(String address) {
    }

    default void onFeatureReceived(fotamodel.FotaFeature feature) {
    }

    default void onActiveImageInfoReceived(String activeImage, int agentVersion, int partnerVersion, int agentDeviceId, int partnerDeviceId) {
    }

    default void onDeviceReady() {
    }
}
