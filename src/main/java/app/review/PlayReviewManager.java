/*
 * Implements ReviewManager locally without calling Play services. requestReviewFlow builds a
 * ReviewInfo around an empty broadcast PendingIntent, stores it and returns it in an
 * already-completed task. launchReviewFlow completes at once, succeeding only for that stored
 * instance and failing with a ReviewException for any other.
 */
package app.review;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

public class PlayReviewManager implements ReviewManager {
    private final Context context;
    private ReviewInfo reviewInfo;

    public PlayReviewManager(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Task<ReviewInfo> requestReviewFlow() {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        // Each call replaces the stored instance, so launchReviewFlow accepts only the latest one.
        reviewInfo = ReviewInfo.zzc(pendingIntent, false);
        return Tasks.forResult(reviewInfo);
    }

    @NonNull
    @Override
    public Task<Void> launchReviewFlow(@NonNull Activity activity, @NonNull ReviewInfo reviewInfo) {
        // Compares references, not equals, so a ReviewInfo from an earlier request is rejected.
        if (reviewInfo != this.reviewInfo) {
            return Tasks.forException(new ReviewException(-2));
        }
        return Tasks.forResult(null);
    }
}
