package com.sydalio.android;

import android.app.Activity;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;

/**
 * Shows the draft dialog for an activity once it has stayed active for 5 seconds. createTimer must
 * run before start or stop, which use the timer.
 */
public class ActivityTimeout {
    private Activity activity;
    public boolean running;
    public CountDownTimer timer;

    public ActivityTimeout(){}

    /**
     * Stops the activity timout, we cancel the counter and reset the variable.
     **/
    public void stop() {
        if(running) {
            timer.cancel();
            running = false;
        }
    }

    /**
     * Starts the activity timout, we only start the timer if it's not already running and store the current Activity.
     * @param activity - The Activity, that gets stored for reference
     */
    public void start(@NonNull Activity activity) {
        if(!running) {
            timer.start();
            running = true;
            // Stored for onFinish, which passes it to the dialog when the countdown ends.
            this.activity = activity;
        }
    }

    /**
     * Creates the timer object. The interval gets set to 5 seconds. This means, if the activity is the active one for the 5 seconds,
     * calls the given show method.
     * @param dialog - The dialog object that gets shown for the stored Activity when the timer finishes.
     */
    public void createTimer(@NonNull DraftModeDialog dialog) {
        // Total and tick interval are both 5000 ms.
        this.timer = new CountDownTimer(5000, 5000) {
            public void onTick(long millisUntilFinished) {
                running = true;
            }

            public void onFinish() {
                running = false;
                dialog.showDraftDialog(activity);
            }
        };
    }

    public CountDownTimer getTimer() {
        return this.timer;
    }

    public boolean isRunning() {
        return this.running;
    }
}
