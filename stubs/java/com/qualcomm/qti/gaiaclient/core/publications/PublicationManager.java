// Replacement of the GAIA client's publication manager (missing from the tree): the interface.
package com.qualcomm.qti.gaiaclient.core.publications;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.publications.core.d_2;
import com.qualcomm.qti.gaiaclient.core.publications.core.e_2;

import java.util.function.Consumer;

public interface PublicationManager {
    void subscribe(@NonNull d_2 subscriber);

    void unsubscribe(@NonNull d_2 subscriber);

    /** Calls each subscriber of the subscription, on the calling thread. */
    <T extends d_2> void publish(@NonNull e_2 subscription, @NonNull Consumer<T> call);
}
