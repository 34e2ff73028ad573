// Replacement of a GAIA client type (missing from the tree): the subscriptions of the in-tree listeners.
package com.qualcomm.qti.gaiaclient.core.publications.qtil;

import com.qualcomm.qti.gaiaclient.core.publications.core.Subscription;

public enum CoreSubscription implements Subscription {
    CONNECTION,
    BLUETOOTH,
    UPGRADE,
    ANC,
    AUDIO_CURATION,
    DEBUG,
    DEVICE_INFORMATION,
    EARBUD,
    EARBUD_FIT,
    FEATURES,
    HANDOVER,
    HANDSET_SERVICE,
    MUSIC_PROCESSING,
    TRANSPORT_INFORMATION,
    VOICE_UI
}
