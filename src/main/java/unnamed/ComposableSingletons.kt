package unnamed

import androidx.compose.runtime.h_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.q_2
import androidx.compose.runtime.s_2
import androidx.compose.runtime.internal.b_2
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.AdvertisingSid
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.Broadcast
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.BroadcastAddress
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.BroadcastAddressType
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.BroadcastId
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.BroadcastName

/**
 * Composable lambdas of Broadcast.kt held as singletons.
 */
object `ComposableSingletons$BroadcastKt` {
    lateinit var lambda1: (q_2, Int) -> Unit
        private set
    lateinit var lambda2: (q_2, Int) -> Unit
        private set
    lateinit var lambda3: (q_2, Int) -> Unit
        private set
    lateinit var lambda4: (q_2, Int) -> Unit
        private set
    init {
        lambda1 = b_2.c(1815776172, false, @h_2 @k_2(applier = "androidx.compose.ui.UiComposable") { composer: q_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.q()) {
                composer.b0()
            } else {
                if (s_2.c0()) {
                    s_2.p0(1815776172, changed, -1, "ComposableSingletons\$BroadcastKt.lambda-1.<anonymous> (Broadcast.kt:205)")
                }
                AuracastComponent(null, {}, composer, 48, 1)
                if (s_2.c0()) {
                    s_2.o0()
                }
            }
        }) as (q_2, Int) -> Unit
        lambda2 = b_2.c(-922095515, false, @h_2 @k_2(applier = "androidx.compose.ui.UiComposable") { composer: q_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.q()) {
                composer.b0()
            } else {
                if (s_2.c0()) {
                    s_2.p0(-922095515, changed, -1, "ComposableSingletons\$BroadcastKt.lambda-2.<anonymous> (Broadcast.kt:213)")
                }
                BroadcastRow(
                    broadcastEntity =
                        Broadcast(
                            name = BroadcastName("broadcast with long name"),
                            id = BroadcastId(byteArrayOf()),
                            address = BroadcastAddress(byteArrayOf()),
                            addressType = BroadcastAddressType.PUBLIC,
                            advertisingSid = AdvertisingSid(0),
                            quality = true,
                        ),
                    isSelected = false,
                    isBlocked = false,
                    onItemClick = null,
                    composer,
                    8,
                    14,
                )
                if (s_2.c0()) {
                    s_2.o0()
                }
            }
        }) as (q_2, Int) -> Unit
        lambda3 = b_2.c(-1288302370, false, @h_2 @k_2(applier = "androidx.compose.ui.UiComposable") { composer: q_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.q()) {
                composer.b0()
            } else {
                if (s_2.c0()) {
                    s_2.p0(-1288302370, changed, -1, "ComposableSingletons\$BroadcastKt.lambda-3.<anonymous> (Broadcast.kt:229)")
                }
                BroadcastRow(
                    broadcastEntity =
                        Broadcast(
                            name = BroadcastName("broadcast name"),
                            id = BroadcastId(byteArrayOf()),
                            address = BroadcastAddress(byteArrayOf()),
                            addressType = BroadcastAddressType.PUBLIC,
                            advertisingSid = AdvertisingSid(0),
                            quality = true,
                        ),
                    isSelected = false,
                    isBlocked = false,
                    onItemClick = null,
                    composer,
                    8,
                    14,
                )
                if (s_2.c0()) {
                    s_2.o0()
                }
            }
        }) as (q_2, Int) -> Unit
        lambda4 = b_2.c(-1287824056, false, @h_2 @k_2(applier = "androidx.compose.ui.UiComposable") { composer: q_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.q()) {
                composer.b0()
            } else {
                if (s_2.c0()) {
                    s_2.p0(-1287824056, changed, -1, "ComposableSingletons\$BroadcastKt.lambda-4.<anonymous> (Broadcast.kt:245)")
                }
                BroadcastRow(
                    broadcastEntity =
                        Broadcast(
                            name = BroadcastName("broadcast name"),
                            id = BroadcastId(byteArrayOf()),
                            address = BroadcastAddress(byteArrayOf()),
                            addressType = BroadcastAddressType.PUBLIC,
                            advertisingSid = AdvertisingSid(0),
                            quality = false,
                        ),
                    isSelected = false,
                    isBlocked = false,
                    onItemClick = null,
                    composer,
                    8,
                    14,
                )
                if (s_2.c0()) {
                    s_2.o0()
                }
            }
        }) as (q_2, Int) -> Unit
    }
}
