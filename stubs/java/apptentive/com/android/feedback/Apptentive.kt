// Stand-in for the Apptentive feedback SDK (a service): registration, person data and engaged events are kept in memory; no interaction is ever shown.
package apptentive.com.android.feedback

import android.app.Application

object Apptentive {
    @JvmStatic
    @Volatile
    var registered: Boolean = false
        private set

    private val customPersonData = mutableMapOf<String, String>()
    private val events = mutableListOf<Pair<String, Map<String, Any?>?>>()
    private var activityInfo: ApptentiveActivityInfo? = null

    @JvmStatic
    fun register(application: Application, configuration: ApptentiveConfiguration) {
        registered = true
    }

    @JvmStatic
    fun registerApptentiveActivityInfoCallback(apptentiveActivityInfo: ApptentiveActivityInfo) {
        activityInfo = apptentiveActivityInfo
    }

    @JvmStatic
    fun unregisterApptentiveActivityInfoCallback() {
        activityInfo = null
    }

    @JvmStatic
    @Synchronized
    fun addCustomPersonData(key: String, value: String) {
        customPersonData[key] = value
    }

    /** The event is recorded and the callback told that no interaction was shown. */
    @JvmStatic
    @JvmOverloads
    fun engage(
        eventName: String,
        customData: Map<String, Any?>? = null,
        callback: ((EngagementResult) -> Unit)? = null
    ) {
        val result = if (!registered) {
            EngagementResult.Error("Apptentive is not registered")
        } else {
            synchronized(this) { events.add(eventName to customData?.toMap()) }
            EngagementResult.InteractionNotShown("No interaction for event $eventName")
        }
        callback?.invoke(result)
    }

    /** Stand-in only: the events engaged so far with their custom data, oldest first. */
    @JvmStatic
    @get:Synchronized
    val engagedEvents: List<Pair<String, Map<String, Any?>?>>
        get() = events.toList()

    /** Stand-in only: the custom person data as it is now. */
    @JvmStatic
    @get:Synchronized
    val personData: Map<String, String>
        get() = customPersonData.toMap()
}
