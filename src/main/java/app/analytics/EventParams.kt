/*
 * Collects analytics event parameters in one Android Bundle. Each put method writes its key and
 * value straight into the bundle field, and a repeated key replaces the earlier value. The
 * logEvent extension reads the field once the caller's block has filled it.
 */
package app.analytics

import android.os.Bundle

public class EventParams {

    public final val bundle: Bundle = Bundle()

    public fun putString(key: String, value: String) {
        this.bundle.putString(key, value)
    }

    public fun putLong(key: String, value: Long) {
        this.bundle.putLong(key, value)
    }

    public fun putDouble(key: String, value: Double) {
        this.bundle.putDouble(key, value)
    }

    public fun putBundle(key: String, value: Bundle) {
        this.bundle.putBundle(key, value)
    }

    public fun putParcelableArray(key: String, value: Array<Bundle>) {
        this.bundle.putParcelableArray(key, value)
    }
}
