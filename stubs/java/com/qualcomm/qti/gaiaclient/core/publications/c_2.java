// Replacement of the GAIA client's publication manager (missing from the tree): subscribers kept by subscription.
package com.qualcomm.qti.gaiaclient.core.publications;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.publications.core.d_2;
import com.qualcomm.qti.gaiaclient.core.publications.core.e_2;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Consumer;

public class c_2 implements PublicationManager {

    private final Map<e_2, Set<d_2>> subscribers = new ConcurrentHashMap<>();

    @Override
    public void subscribe(@NonNull d_2 subscriber) {
        subscribers.computeIfAbsent(subscriber.a(), key -> new CopyOnWriteArraySet<>()).add(subscriber);
    }

    @Override
    public void unsubscribe(@NonNull d_2 subscriber) {
        Set<d_2> set = subscribers.get(subscriber.a());
        if (set != null) {
            set.remove(subscriber);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends d_2> void publish(@NonNull e_2 subscription, @NonNull Consumer<T> call) {
        Set<d_2> set = subscribers.get(subscription);
        if (set != null) {
            for (d_2 subscriber : set) {
                call.accept((T) subscriber);
            }
        }
    }

    /** Drops every subscriber. */
    public void e() {
        subscribers.clear();
    }
}
