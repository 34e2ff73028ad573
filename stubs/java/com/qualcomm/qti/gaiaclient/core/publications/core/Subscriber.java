// Replacement of a GAIA client type (missing from the tree): a subscriber, which names its subscription.
package com.qualcomm.qti.gaiaclient.core.publications.core;

import androidx.annotation.NonNull;

public interface Subscriber {
    @NonNull
    Subscription getSubscription();
}
