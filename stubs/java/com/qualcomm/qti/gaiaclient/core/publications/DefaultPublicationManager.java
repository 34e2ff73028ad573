// Replacement of the GAIA client's publication manager (missing from the tree): subscribers kept by subscription.
package com.qualcomm.qti.gaiaclient.core.publications;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.publications.core.Subscriber;
import com.qualcomm.qti.gaiaclient.core.publications.core.Subscription;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Consumer;

public class DefaultPublicationManager implements PublicationManager {

    private final Map<Subscription, Set<Subscriber>> subscribers = new ConcurrentHashMap<>();

    @Override
    public void subscribe(@NonNull Subscriber subscriber) {
        subscribers.computeIfAbsent(subscriber.getSubscription(), key -> new CopyOnWriteArraySet<>()).add(subscriber);
    }

    @Override
    public void unsubscribe(@NonNull Subscriber subscriber) {
        Set<Subscriber> set = subscribers.get(subscriber.getSubscription());
        if (set != null) {
            set.remove(subscriber);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Subscriber> void publish(@NonNull Subscription subscription, @NonNull Consumer<T> call) {
        Set<Subscriber> set = subscribers.get(subscription);
        if (set != null) {
            for (Subscriber subscriber : set) {
                call.accept((T) subscriber);
            }
        }
    }

    /** Drops every subscriber. */
    public void release() {
        subscribers.clear();
    }
}
