// Stand-in for the Apptentive feedback SDK: gives the SDK the activity it would show interactions in.
package apptentive.com.android.feedback

import android.app.Activity

interface ApptentiveActivityInfo {
    fun getApptentiveActivityInfo(): Activity
}
