/*
 * Keeps one shared instance of each composable lambda used as a shimmer loading placeholder, built
 * once when the object is first used. Each getter hands back that stored instance, so every call
 * returns the same lambda reference.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Holds the composable lambdas shared by the shimmer loading placeholders.
 */
internal object ComposableSingletonsShimmerLoadingKt {
    /**
     * Takes a LazyItemScope receiver and an Int, the shape an indexed lazy list item builder
     * expects.
     */
    private val listItemShimmerLambda: @Composable LazyItemScope.(Int) -> Unit =
        ShimmerLoadingLambda1

    private val shimmerContentLambda: @Composable () -> Unit =
        ShimmerLoadingLambda2

    private val secondShimmerContentLambda: @Composable () -> Unit =
        ShimmerLoadingLambda3

    /**
     * Both loader lambdas only call their loader with no arguments.
     */
    private val highlightedFeatureLoaderLambda: @Composable () -> Unit =
        { HighlightedFeatureLoader() }

    private val noiseControlLoaderLambda: @Composable () -> Unit =
        { NoiseControlLoader() }

    /**
     * Returns the stored field instead of building a lambda per call.
     */
    fun listItemShimmer(): @Composable LazyItemScope.(Int) -> Unit {
        return listItemShimmerLambda
    }

    fun shimmerContent(): @Composable () -> Unit {
        return shimmerContentLambda
    }

    fun secondShimmerContent(): @Composable () -> Unit {
        return secondShimmerContentLambda
    }

    fun highlightedFeatureLoader(): @Composable () -> Unit {
        return highlightedFeatureLoaderLambda
    }

    fun noiseControlLoader(): @Composable () -> Unit {
        return noiseControlLoaderLambda
    }
}
