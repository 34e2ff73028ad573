// Stand-in for the Apptentive feedback SDK: what engaging an event led to.
package apptentive.com.android.feedback

sealed class EngagementResult {
    class InteractionNotShown(val description: String) : EngagementResult()
    class Error(val message: String) : EngagementResult()
    class Exception(val error: Throwable) : EngagementResult()
}
