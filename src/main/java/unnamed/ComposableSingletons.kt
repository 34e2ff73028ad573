/*
 * Holds four composable lambdas as singletons, each created once in the object's init block with
 * composableLambdaInstance and a fixed key. Every lambda has the same shape: it skips when the
 * change flags and composer allow it. Otherwise it opens a trace section when tracing is on,
 * renders one component with fixed arguments and closes the section. The first lambda renders
 * AuracastComponent; the other three render BroadcastRow with sample Broadcast values that differ
 * only in name and quality.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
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
    /**
     * Each field is lateinit with a private setter. All four are assigned in init, which runs when
     * the object is first accessed, so outside reads always see set values.
     */
    lateinit var lambda1: (Composer, Int) -> Unit
        private set
    lateinit var lambda2: (Composer, Int) -> Unit
        private set
    lateinit var lambda3: (Composer, Int) -> Unit
        private set
    lateinit var lambda4: (Composer, Int) -> Unit
        private set
    init {
        // The integer key identifies this lambda's group and is reused in traceEventStart; the
        // cast narrows the returned instance to the field's function type.
        lambda1 = composableLambdaInstance(1815776172, false, @Composable @ComposableTarget(applier = "androidx.compose.ui.UiComposable") { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Trace calls are guarded so nothing is recorded when no trace is running, and
                // each start is matched by traceEventEnd under the same check.
                if (isTraceInProgress()) {
                    traceEventStart(1815776172, changed, -1, "ComposableSingletons\$BroadcastKt.lambda-1.<anonymous> (Broadcast.kt:205)")
                }
                // Renders AuracastComponent with null, a no-op lambda, then the composer and two
                // integer flags.
                AuracastComponent(null, {}, composer, 48, 1)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }) as (Composer, Int) -> Unit
        // This key differs from every other lambda's key, keeping the groups distinct.
        lambda2 = composableLambdaInstance(-922095515, false, @Composable @ComposableTarget(applier = "androidx.compose.ui.UiComposable") { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(-922095515, changed, -1, "ComposableSingletons\$BroadcastKt.lambda-2.<anonymous> (Broadcast.kt:213)")
                }
                // The sample broadcast uses empty id and address byte arrays, a PUBLIC address
                // type and SID 0. The row is neither selected nor blocked and has no click
                // handler.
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
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }) as (Composer, Int) -> Unit
        lambda3 = composableLambdaInstance(-1288302370, false, @Composable @ComposableTarget(applier = "androidx.compose.ui.UiComposable") { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(-1288302370, changed, -1, "ComposableSingletons\$BroadcastKt.lambda-3.<anonymous> (Broadcast.kt:229)")
                }
                // Same arguments as lambda2 except for the shorter name string.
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
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }) as (Composer, Int) -> Unit
        lambda4 = composableLambdaInstance(-1287824056, false, @Composable @ComposableTarget(applier = "androidx.compose.ui.UiComposable") { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(-1287824056, changed, -1, "ComposableSingletons\$BroadcastKt.lambda-4.<anonymous> (Broadcast.kt:245)")
                }
                // Same as lambda3 except that quality is false, so lambda3 and lambda4 together
                // cover both quality values.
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
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }) as (Composer, Int) -> Unit
    }
}
