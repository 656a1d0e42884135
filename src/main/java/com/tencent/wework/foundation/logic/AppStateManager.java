package com.tencent.wework.foundation.logic;

import unnamed.Logger;

public class AppStateManager {
    /**
     * Alarms are dropped unless a current profile exists and has finished loading, so native code
     * only ever sees them for a loaded profile.
     */
    public static void OnAlarm(final int alarmId) {
        // The || short-circuits, so GetCurrentProfile() is only called once
        // checkCurrentProfileExist() has returned true.
        if (Application.getInstance().GetProfileManager()
                .checkCurrentProfileExist() == false
                || Application.getInstance().GetProfileManager()
                .GetCurrentProfile().isLoad() == false) {
            return;
        }
        nativeOnAlarm(alarmId);
    }

    /**
     * Logs before the profile check, so the transition shows in the log even when it is skipped.
     */
    public static void enterBackground() {
        Logger.d("AppStateManager", new Object[]{"AppStateManager enterBackground "});
        if (Application.getInstance().GetProfileManager()
                .checkCurrentProfileExist() == false
                || Application.getInstance().GetProfileManager()
                .GetCurrentProfile().isLoad() == false) {
            return;
        }

        nativeEnterBackground();
    }

    public static void enterForeground() {
        Logger.d("AppStateManager", new Object[]{"AppStateManager enterForeground "});
        if (Application.getInstance().GetProfileManager()
                .checkCurrentProfileExist() == false
                || Application.getInstance().GetProfileManager()
                .GetCurrentProfile().isLoad() == false) {
            return;
        }

        nativeEnterForeground();
    }

    /**
     * Has the same profile guard as enterForeground, but calls a separate native entry point.
     */
    public static void firstEnterForeground() {
        Logger.d("AppStateManager", new Object[]{"AppStateManager firstEnterForeground "});
        if (Application.getInstance().GetProfileManager()
                .checkCurrentProfileExist() == false
                || Application.getInstance().GetProfileManager()
                .GetCurrentProfile().isLoad() == false) {
            return;
        }

        nativeFirstEnterForeground();
    }

    private static native void nativeOnAlarm(final int alarmId);

    private static native void nativeEnterBackground();

    private static native void nativeEnterForeground();

    private static native void nativeFirstEnterForeground();
}
