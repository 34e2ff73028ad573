/*
 * Maps each child view of a home-screen list row to how it should look in a given
 * MainListConnectionState. A caller picks the entry for a view and calls handleStateChanged with
 * the current state, that view and a Context. The entry switches on the state and sets the view's
 * background, alpha, visibility, clickability, text or icon. Some entries also ask the state's
 * device controller whether a Feature is supported, and hide the view when it is not. A state that
 * an entry does not list leaves the view as the previous call set it, so the result depends on the
 * order of earlier state changes.
 */
package com.bramevel.marshallbt.viewmodels.homescreen

import android.content.Context
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.Feature

enum class MainListViewType {

    /**
     * OTHER keeps the empty default handler, so a view tagged with it is never changed by any
     * state.
     */
    OTHER,
    CONTAINER {
        // Rows in PAIRING or READY_TO_CONFIGURE fall into the else branch and keep whatever
        // background an earlier state gave them.
        override fun handleStateChanged(state: MainListConnectionState, view: View, context: Context) {

            when (state) {
                MainListConnectionState.NOT_CONNECTED,
                MainListConnectionState.READY_TO_CONNECT,
                MainListConnectionState.CONNECTING -> {
                    // Disconnected, ready and connecting rows share the primary colour, so the
                    // connected background appears only once a connected state arrives.
                    view.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorPrimary
                        )
                    )
                }
                MainListConnectionState.CONNECTED,
                MainListConnectionState.CONNECTED_PLAYING,
                MainListConnectionState.CONNECTED_AUX,
                MainListConnectionState.CONNECTED_TWS -> {
                    view.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.home_list_item_background
                        )
                    )
                    // The transition starts after the background is set, so the colour change is
                    // not animated; only changes to the container's descendants made after this
                    // call, before the next frame, are animated. The cast throws
                    // ClassCastException if the CONTAINER view is not a ViewGroup.
                    TransitionManager.beginDelayedTransition(view as ViewGroup)
                }
                else -> {}
            }
        }
    },
    SPEAKER_IMAGE {
        override fun handleStateChanged(state: MainListConnectionState, view: View, context: Context) {

            when (state) {
                // Only NOT_CONNECTED dims the image: NOT_CONNECTED gives alpha 0.5, and every
                // other listed state restores 1.
                MainListConnectionState.NOT_CONNECTED -> view.updateAlpha(0.5f)
                MainListConnectionState.READY_TO_CONFIGURE,
                MainListConnectionState.READY_TO_CONNECT,
                MainListConnectionState.PAIRING,
                MainListConnectionState.CONNECTING,
                MainListConnectionState.CONNECTED,
                MainListConnectionState.CONNECTED_PLAYING,
                MainListConnectionState.CONNECTED_AUX,
                MainListConnectionState.CONNECTED_TWS -> view.updateAlpha(1f)
            }
        }
    },
    SPEAKER_NAME {
        override fun handleStateChanged(state: MainListConnectionState, view: View, context: Context) {

            when (state) {
                // Uses the same alpha rule as SPEAKER_IMAGE, so the name and image fade together.
                MainListConnectionState.NOT_CONNECTED -> view.updateAlpha(0.5f)
                MainListConnectionState.READY_TO_CONFIGURE,
                MainListConnectionState.READY_TO_CONNECT,
                MainListConnectionState.PAIRING,
                MainListConnectionState.CONNECTING,
                MainListConnectionState.CONNECTED,
                MainListConnectionState.CONNECTED_PLAYING,
                MainListConnectionState.CONNECTED_AUX,
                MainListConnectionState.CONNECTED_TWS -> view.updateAlpha(1f)
            }
        }
    },
    BATTERY_LEVEL {
        override fun handleStateChanged(state: MainListConnectionState, view: View, context: Context) {

            when (state) {
                MainListConnectionState.CONNECTED,
                MainListConnectionState.CONNECTED_PLAYING -> {
                    // If the device, its controller or the feature check is missing, the safe call
                    // yields null, "== true" is false and the view is GONE. For example, a
                    // CONNECTED device without BATTERY_LEVEL support hides the view. CONNECTED_AUX
                    // and PAIRING are not listed and keep the earlier visibility.
                    view.updateVisibility(
                        when {
                            (state.device?.baseDeviceStateController?.isFeatureSupported(Feature.BATTERY_LEVEL) == true) -> View.VISIBLE
                            else -> View.GONE
                        }
                    )
                }
                MainListConnectionState.READY_TO_CONFIGURE,
                MainListConnectionState.READY_TO_CONNECT,
                MainListConnectionState.CONNECTING,
                MainListConnectionState.NOT_CONNECTED,
                MainListConnectionState.CONNECTED_TWS -> view.updateVisibility(View.GONE)
                else -> {}
            }
        }
    },
    BATTERY_LEVEL_EARBUDS {
        override fun handleStateChanged(state: MainListConnectionState, view: View, context: Context) {

            when (state) {
                MainListConnectionState.CONNECTED,
                MainListConnectionState.CONNECTED_PLAYING -> {
                    // Same rule as BATTERY_LEVEL but keyed on EARBUDS_BATTERY_LEVEL, so a row can
                    // show either indicator, both or neither, depending on what the controller
                    // reports.
                    view.updateVisibility(
                        when {
                            (state.device?.baseDeviceStateController?.isFeatureSupported(
                                Feature.EARBUDS_BATTERY_LEVEL
                            ) == true) -> View.VISIBLE
                            else -> View.GONE
                        }
                    )
                }
                MainListConnectionState.READY_TO_CONFIGURE,
                MainListConnectionState.READY_TO_CONNECT,
                MainListConnectionState.CONNECTING,
                MainListConnectionState.NOT_CONNECTED,
                MainListConnectionState.CONNECTED_TWS -> view.updateVisibility(View.GONE)
                else -> {}
            }
        }
    },
    CHECK_MARK {
        override fun handleStateChanged(state: MainListConnectionState, view: View, context: Context) {

            when (state) {
                // Only plain CONNECTED shows the check mark. CONNECTED_PLAYING hides it, which is
                // the one state in which SOUND_BARS becomes visible.
                MainListConnectionState.CONNECTED -> view.updateVisibility(View.VISIBLE)
                MainListConnectionState.NOT_CONNECTED,
                MainListConnectionState.READY_TO_CONFIGURE,
                MainListConnectionState.READY_TO_CONNECT,
                MainListConnectionState.PAIRING,
                MainListConnectionState.CONNECTING,
                MainListConnectionState.CONNECTED_TWS,
                MainListConnectionState.CONNECTED_PLAYING,
                MainListConnectionState.CONNECTED_AUX -> view.updateVisibility(View.GONE)
            }
        }
    },
    PLAY_INFORMATION {
        override fun handleStateChanged(state: MainListConnectionState, view: View, context: Context) {

            when (state) {
                MainListConnectionState.NOT_CONNECTED -> {
                    // This entry sets alpha and visibility directly instead of through the update
                    // helpers. Each branch that shows text casts to TextView, which throws if the
                    // view is another type.
                    view.alpha = 0.5f
                    view.visibility = View.VISIBLE

                    // The text is looked up by string resource through ViewTranslationBridge and
                    // then applied to the TextView by the same bridge.
                    ViewTranslationBridge.setTextValue(
                        view as TextView,
                        ViewTranslationBridge.translateViewKey(
                            context.resources,
                            R.string.speaker_status_not_connected
                        )
                    )
                }
                // The ready states only hide the view. The text from the previous state stays in
                // place and reappears if the view is shown again without new text.
                MainListConnectionState.READY_TO_CONFIGURE,
                MainListConnectionState.READY_TO_CONNECT -> view.updateVisibility(View.GONE)
                // Pairing and connecting share one string, so the user sees no difference between
                // the two states.
                MainListConnectionState.PAIRING,
                MainListConnectionState.CONNECTING -> {
                    view.alpha = 1f
                    view.visibility = View.VISIBLE

                    ViewTranslationBridge.setTextValue(
                        view as TextView,
                        ViewTranslationBridge.translateViewKey(
                            context.resources,
                            R.string.speaker_status_connecting
                        )
                    )
                }
                MainListConnectionState.CONNECTED -> {
                    view.alpha = 1f
                    view.visibility = View.VISIBLE

                    ViewTranslationBridge.setTextValue(
                        view as TextView,
                        ViewTranslationBridge.translateViewKey(
                            context.resources,
                            R.string.speaker_status_connected
                        )
                    )
                }
                // Shows the coupled text at full opacity.
                MainListConnectionState.CONNECTED_TWS -> {
                    view.alpha = 1f
                    view.visibility = View.VISIBLE

                    ViewTranslationBridge.setTextValue(
                        view as TextView,
                        ViewTranslationBridge.translateViewKey(
                            context.resources,
                            R.string.speaker_status_coupled_uc
                        )
                    )
                }
                MainListConnectionState.CONNECTED_PLAYING -> {
                    view.alpha = 1f
                    view.visibility = View.VISIBLE

                    ViewTranslationBridge.setTextValue(
                        view as TextView,
                        ViewTranslationBridge.translateViewKey(
                            context.resources,
                            R.string.speaker_status_playing
                        )
                    )
                }
                MainListConnectionState.CONNECTED_AUX -> {
                    // Devices with a configurable AUX output keep their current status text
                    if (state.device?.baseDeviceStateController?.status?.isAuxSourceConfigurable() != true) {
                        view.alpha = 1f
                        view.visibility = View.VISIBLE

                        ViewTranslationBridge.setTextValue(
                            view as TextView,
                            ViewTranslationBridge.translateViewKey(
                                context.resources,
                                R.string.speaker_status_aux
                            )
                        )
                    }
                }
            }
        }
    },
    CONNECT_BUTTON {
        override fun handleStateChanged(state: MainListConnectionState, view: View, context: Context) {

            when (state) {
                // The connect button shows only in the two ready states. PAIRING and CONNECTED_AUX
                // go to else and keep their previous visibility.
                MainListConnectionState.READY_TO_CONFIGURE,
                MainListConnectionState.READY_TO_CONNECT -> view.updateVisibility(View.VISIBLE)
                MainListConnectionState.NOT_CONNECTED,
                MainListConnectionState.CONNECTING,
                MainListConnectionState.CONNECTED,
                MainListConnectionState.CONNECTED_PLAYING,
                MainListConnectionState.CONNECTED_TWS -> view.updateVisibility(View.GONE)
                else -> {}
            }
        }
    },
    LINK {
        override fun handleStateChanged(state: MainListConnectionState, view: View, context: Context) {

            when (state) {
                // PAIRING and CONNECTED_TWS reach the else branch, so a link shown earlier stays
                // in its last state.
                MainListConnectionState.NOT_CONNECTED,
                MainListConnectionState.READY_TO_CONFIGURE,
                MainListConnectionState.READY_TO_CONNECT,
                MainListConnectionState.CONNECTING -> view.updateVisibility(View.GONE)
                MainListConnectionState.CONNECTED,
                MainListConnectionState.CONNECTED_PLAYING -> {
                    // Alpha and clickability are restored before visibility is decided, which
                    // undoes the dimming set by CONNECTED_AUX even when the link then ends up
                    // GONE.
                    view.updateAlpha(1f)
                    view.isClickable = true

                    view.updateVisibility(
                        when {
                            (state.device?.baseDeviceStateController?.isFeatureSupported(
                                Feature.HOME_LIST_LINKS
                            ) == true) -> View.VISIBLE
                            else -> View.GONE
                        }
                    )
                }
                MainListConnectionState.CONNECTED_AUX -> {
                    // Visibility is not touched here. A link made visible by an earlier connected
                    // state stays on screen, half transparent and no longer clickable, while a
                    // link that was GONE stays GONE.
                    view.updateAlpha(0.5f)
                    view.isClickable = false
                }
                else -> {}
            }
        }
    },
    SOUND_BARS {
        override fun handleStateChanged(state: MainListConnectionState, view: View, context: Context) {
            when (state) {
                MainListConnectionState.NOT_CONNECTED -> view.updateVisibility(View.GONE)
                MainListConnectionState.CONNECTED -> view.updateVisibility(View.GONE)
                MainListConnectionState.CONNECTED_TWS -> view.updateVisibility(View.GONE)
                // Of the nine states, only CONNECTED_PLAYING shows the sound bars; each other
                // branch sets GONE.
                MainListConnectionState.CONNECTED_PLAYING -> view.updateVisibility(View.VISIBLE)
                MainListConnectionState.CONNECTED_AUX -> view.updateVisibility(View.GONE)
                MainListConnectionState.READY_TO_CONFIGURE,
                MainListConnectionState.READY_TO_CONNECT,
                MainListConnectionState.PAIRING,
                MainListConnectionState.CONNECTING -> view.updateVisibility(View.GONE)
            }
        }
    },
    VOLUME {
        override fun handleStateChanged(state: MainListConnectionState, view: View, context: Context) {
            when (state) {
                MainListConnectionState.NOT_CONNECTED -> view.updateVisibility(View.GONE)
                MainListConnectionState.CONNECTED -> view.updateVisibility(View.GONE)
                // INVISIBLE, unlike GONE, keeps the volume view's layout space, so TWS and AUX
                // rows keep their layout while plain CONNECTED and disconnected rows collapse it.
                MainListConnectionState.CONNECTED_TWS -> view.updateVisibility(View.INVISIBLE)
                MainListConnectionState.CONNECTED_PLAYING -> view.updateVisibility(View.VISIBLE)
                MainListConnectionState.CONNECTED_AUX -> view.updateVisibility(View.INVISIBLE)
                MainListConnectionState.READY_TO_CONFIGURE,
                MainListConnectionState.READY_TO_CONNECT,
                MainListConnectionState.PAIRING,
                MainListConnectionState.CONNECTING -> view.updateVisibility(View.GONE)
            }
        }
    },
    MENU_ICON {
        override fun handleStateChanged(state: MainListConnectionState, view: View, context: Context) {
            // The cast runs before the state is checked, so every call throws ClassCastException
            // if the view is not an ImageView, even for states this entry ignores.
            val iconView = view as ImageView

            when (state) {
                MainListConnectionState.NOT_CONNECTED,
                MainListConnectionState.CONNECTED_PLAYING,
                MainListConnectionState.CONNECTED_AUX,
                MainListConnectionState.CONNECTED_TWS,
                MainListConnectionState.CONNECTED
                -> {
                    // All connected states and NOT_CONNECTED show the arrow icon. READY_TO_CONNECT
                    // switches it to three_dots, so a device that goes from ready to connected
                    // gets its arrow back here.
                    view.updateVisibility(View.VISIBLE)
                    iconView.setImageResource(R.drawable.arrow_right)
                }
                // The view is hidden without resetting the image. PAIRING and CONNECTING are not
                // listed, so they keep both the previous icon and the previous visibility.
                MainListConnectionState.READY_TO_CONFIGURE -> view.updateVisibility(View.GONE)
                MainListConnectionState.READY_TO_CONNECT -> {
                    view.updateVisibility(View.VISIBLE)
                    iconView.setImageResource(R.drawable.three_dots)
                }
                else -> {}
            }
        }
    };

    // Views without state-dependent behaviour ignore state changes
    open fun handleStateChanged(state: MainListConnectionState, view: View, context: Context) {
    }
}
