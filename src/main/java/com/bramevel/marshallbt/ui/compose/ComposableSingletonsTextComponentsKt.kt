/*
 * Keeps one shared instance of each composable lambda that renders a fixed sample string through
 * one of the text style helpers. The getters return these stored instances, so repeated calls give
 * the same reference.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.runtime.Composable

/**
 * Holds the composable lambdas that show sample texts in the text styles.
 */
internal object ComposableSingletonsTextComponentsKt {
    private val equaliserDisplayLambda: @Composable () -> Unit =
        { display1Text("EQUALISER") }

    /**
     * Same display1Text style as the lambda above, with a non-Latin sample string.
     */
    private val voiceDisplayLambda: @Composable () -> Unit =
        { display1Text("语音") }

    /**
     * The same word is shown through h3Text here and h4Text below.
     */
    private val equaliserH3Lambda: @Composable () -> Unit =
        { h3Text("EQUALISER") }

    private val equaliserH4Lambda: @Composable () -> Unit =
        { h4Text("EQUALISER") }

    private val adjustAudioBodyLambda: @Composable () -> Unit =
        { body4Text("Adjust the audio to your personal preference") }

    fun equaliserDisplay(): @Composable () -> Unit {
        return equaliserDisplayLambda
    }

    fun voiceDisplay(): @Composable () -> Unit {
        return voiceDisplayLambda
    }

    fun equaliserH3(): @Composable () -> Unit {
        return equaliserH3Lambda
    }

    fun equaliserH4(): @Composable () -> Unit {
        return equaliserH4Lambda
    }

    fun adjustAudioBody(): @Composable () -> Unit {
        return adjustAudioBodyLambda
    }
}
