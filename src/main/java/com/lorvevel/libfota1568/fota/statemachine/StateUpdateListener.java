/*
 * Callback the FOTA manager uses to report each LeaActionEnum step.
 */
package com.lorvevel.libfota1568.fota.statemachine;

import com.lorvevel.libfota1568.fota.actionEnum.LeaActionEnum;

public interface StateUpdateListener {
    void onStateUpdate(LeaActionEnum action);
}
