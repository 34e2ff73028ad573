package app.gaia.listeners;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.QTILFeature;
import com.qualcomm.qti.gaiaclient.core.publications.core.Subscriber;
import com.qualcomm.qti.gaiaclient.core.publications.core.Subscription;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.CoreSubscription;

/**
 * This interface is used to receive the QTIL features.
 */
public interface FeaturesListener extends Subscriber {

    /**
     * If an error occurred during the features update.
     * @param reason the cause of the error.
     */
    void onFeaturesError(@NonNull final Reason reason);

    /**
     * Called when a feature was changed.
     * @param feature The feature concerned.
     */
    @Deprecated
    default void onFeatureChanged(@NonNull final QTILFeature feature) {

    }

    /**
     * Update a value for feature.
     * @param feature the feature to update
     * @param value the value of the feature.
     */
    void onFeatureValue(@NonNull QTILFeature feature, int value);

    /**
     * Notify that an error occurred while trying to get the value of {@link QTILFeature}.
     *
     * @param feature the {@link QTILFeature} on which the error occurred.
     * @param reason the cause of the error.
     */
    void onFeatureError(@NonNull QTILFeature feature, @NonNull Reason reason);

    /**
     * This default ties the listener to CoreSubscription.FEATURES. onFeatureChanged is deprecated
     * and has an empty default, so implementations need not override it. Feature values arrive
     * through onFeatureValue and errors through onFeatureError.
     */
    @NonNull
    @Override
    default Subscription getSubscription() {
        return CoreSubscription.FEATURES;
    }
}
