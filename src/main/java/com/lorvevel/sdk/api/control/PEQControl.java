package com.lorvevel.sdk.api.control;

import androidx.annotation.Nullable;

import com.lorvevel.libpeq.LorvevelPeqMgr;
import com.lorvevel.sdk.api.message.LorvevelEQPayload;

/**
 * The interface of PEQ control.
 */
public interface PEQControl extends LorvevelBaseControl {

    /**
     * Gain upper and lower limits.
     */
    class UserInputConstraint {
        /**
         * Lowest gain accepted from user input. With GAIN_MAX it makes a range symmetric around 0
         * that spans 24 units. Callers check against these values themselves; nothing here
         * enforces them.
         */
        public static final int GAIN_MIN = -12;
        /**
         * Highest gain accepted from user input; it mirrors GAIN_MIN.
         */
        public static final int GAIN_MAX = 12;
    }

    /**
     * Get Lorvevel PEQ manager.
     *
     * @return Lorvevel PEQ manager object.
     */
    LorvevelPeqMgr getLorvevelPeqMgr();

    /**
     * Get the active EQ settings from device.
     *
     * @param listener A listener that receive control information from device.
     */
    void getRunningEQSetting(@Nullable  LorvevelDeviceListener listener);

    /**
     * Set EQ settings.
     *
     * @param eqIndex  Added EQ setting index.
     * @param eqData   An instance of LorvevelEQPayload class.
     * @param enable   Whether the EQ setting is active.
     * @param listener A listener that receive control information from device.
     */
    void setEQSetting(int eqIndex, LorvevelEQPayload eqData, boolean enable, @Nullable  LorvevelDeviceListener listener);

    /**
     * Replace EQ settings in the device.
     *
     * @param targetIndex Target EQ setting you want to activate.
     * @param currentIndex         Chosen EQ setting currently active.
     * @param listener     A listener that receive control information from device.
     */
    void replaceEQSetting(int targetIndex, int currentIndex, @Nullable  LorvevelDeviceListener listener);

    /**
     *  Get all user's EQ settings from a device.
     * @param listener A listener that receive control information from device.
     */
    void getAllEQSettings(@Nullable  LorvevelDeviceListener listener);
    /**
     * Reset EQ setting in the device.
     *
     * @param eqIndex  index of EQ setting.
     * @param listener A listener that receive control information from device.
     */
    void resetEQSetting(int eqIndex, @Nullable  LorvevelDeviceListener listener);

}
