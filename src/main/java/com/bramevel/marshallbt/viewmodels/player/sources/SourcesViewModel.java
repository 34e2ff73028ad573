package com.bramevel.marshallbt.viewmodels.player.sources;

import androidx.lifecycle.ViewModel;

/**
 * Contract for the sources screen (activity_sources). Its binding holds the view model and reads
 * none of its members.
 */
public interface SourcesViewModel {

    final class Body extends ViewModel {
    }
}
