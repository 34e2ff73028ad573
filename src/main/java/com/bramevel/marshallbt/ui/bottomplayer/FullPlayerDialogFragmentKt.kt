/*
 * Holds the tag string used when showing the player dialog.
 */
@file:JvmName("FullPlayerDialogFragmentKt")

package com.bramevel.marshallbt.ui.bottomplayer

const val DIALOG_TAG = "media_player_tag"
