/*
 * Holds fixed composable lambdas that draw the active broadcast screen in set states, with no live
 * data behind them. The first lambda draws only ProgressBarComponent. The other two build a
 * Broadcast list in place, wrap each entry in BroadcastItem.BroadcastItemWrapper, and pass the
 * list and one chosen entry to showScreenContent. Every callback they pass is an empty lambda, so
 * taps, pulls and switch changes do nothing. Both content states hide pull-to-refresh, pass a null
 * ASR level and use the FeatureList auth state. No state is shared between the lambdas, and each
 * one builds its list again every time it composes, since nothing is remembered.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.runtime.Composable
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.AdvertisingSid
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.Broadcast
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.BroadcastAddress
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.BroadcastAddressType
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.BroadcastId
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.BroadcastName
import com.bramevel.marshallbt.ui.compose.ProgressBarComponent
import com.bramevel.marshallbt.ui.fragment.device.homescreen.VolumeState
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.BroadcastItem
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.BroadcastUiState

/**
 * Shared composable lambdas used by the active broadcast screen.
 *
 * @property lambda-1 Shows the progress bar.
 * @property lambda-2 Shows the screen content for three sample broadcasts.
 * @property lambda-3 Shows the screen content for a single sample broadcast.
 */
object `ComposableSingletons$ActiveBroadcastScreenKt` {
  /**
   * Because it is a val on an object, every reference gets the same lambda instance instead of a
   * new one.
   */
  val `lambda-1`: @Composable () -> Unit = {
    ProgressBarComponent()
  }

  /**
   * Shows the screen content for three sample broadcasts, with the third one selected
   * and a volume state set.
   */
  val `lambda-2`: @Composable () -> Unit = {
    val inactiveBroadcastList = listOf(
      Broadcast(
        broadcastName = BroadcastName("name_1"),
        broadcastID = BroadcastId(byteArrayOf()),
        broadcastAddress = BroadcastAddress(byteArrayOf()),
        broadcastAddressType = BroadcastAddressType.PUBLIC,
        advertisingSid = AdvertisingSid(0),
        isBlockListed = false
      ),
      Broadcast(
        broadcastName = BroadcastName("name_2"),
        broadcastID = BroadcastId(byteArrayOf()),
        broadcastAddress = BroadcastAddress(byteArrayOf()),
        broadcastAddressType = BroadcastAddressType.PUBLIC,
        advertisingSid = AdvertisingSid(0),
        isBlockListed = true
      ),
      Broadcast(
        broadcastName = BroadcastName("name_3"),
        broadcastID = BroadcastId(byteArrayOf()),
        broadcastAddress = BroadcastAddress(byteArrayOf()),
        broadcastAddressType = BroadcastAddressType.RANDOM,
        advertisingSid = AdvertisingSid(0),
        isBlockListed = true
      )
    )
    showScreenContent(
      broadcastList = inactiveBroadcastList.map { item: Broadcast ->
        BroadcastItem.BroadcastItemWrapper(
          broadcast = item
        )
      },
      pullToRefreshVisibility = false,
      broadcast = inactiveBroadcastList[2],
      asrLevel = null,
      volume = VolumeState(
        volumeState = 3,
        maxVolumeState = 16,
        onVolumeLevelChanged = {}
      ),
      authState = BroadcastUiState.Connected.AuthState.FeatureList,
      onPullToRefresh = {},
      onInactiveBroadcastSelected = {},
      onBroadcastSelected = { _, _ -> },
      onBroadcastBlockSwitchChanged = {},
      onAsrChanged = {})
  }

  /**
   * Unlike lambda-2, this list has one entry, with non-empty ID and address byte arrays (3 and 6
   * bytes) and no blocklisting. Lambda-2 uses empty arrays and selects index 2, a blocklisted
   * RANDOM-address entry, with volume 3 of a 16-step maximum. Here index 0 is the selected
   * broadcast, and volume is null, so the screen gets no volume state.
   */
  val `lambda-3`: @Composable () -> Unit = {
    val inactiveBroadcastList = listOf(Broadcast(
        broadcastName = BroadcastName("name_1"),
        broadcastID = BroadcastId(byteArrayOf(1, 2, 3)),
        broadcastAddress = BroadcastAddress(byteArrayOf(1, 2, 3, 4, 5, 6)),
        broadcastAddressType = BroadcastAddressType.PUBLIC,
        advertisingSid = AdvertisingSid(0),
        isBlockListed = false
      ))
    showScreenContent(
      broadcastList = inactiveBroadcastList.map { item: Broadcast ->
        BroadcastItem.BroadcastItemWrapper(
          broadcast = item
        )
      },
      pullToRefreshVisibility = false,
      broadcast = inactiveBroadcastList[0],
      asrLevel = null,
      volume = null,
      authState = BroadcastUiState.Connected.AuthState.FeatureList,
      onPullToRefresh = {},
      onInactiveBroadcastSelected = {},
      onBroadcastSelected = { _, _ -> },
      onBroadcastBlockSwitchChanged = {},
      onAsrChanged = {})
  }
}
