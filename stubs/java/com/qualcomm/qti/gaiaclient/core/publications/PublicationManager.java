// Replacement of the GAIA client's publication manager (missing from the tree): the interface.
package com.qualcomm.qti.gaiaclient.core.publications;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.publications.core.Subscriber;
import com.qualcomm.qti.gaiaclient.core.publications.core.Subscription;

import java.util.function.Consumer;

public interface PublicationManager {
    void subscribe(@NonNull Subscriber subscriber);

    void unsubscribe(@NonNull Subscriber subscriber);

    /** Calls each subscriber of the subscription, on the calling thread. */
    <T extends Subscriber> void publish(@NonNull Subscription subscription, @NonNull Consumer<T> call);
}
