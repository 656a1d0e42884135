package com.tencent.wework.foundation.logic;

import unnamed.Callback3;

class SystemSoPathCallback extends Callback3<String> {
    final Application application;

    SystemSoPathCallback(final Application controller) {
        application = controller;
    }

    /**
     * Writes to a static field of Application, so the last result wins for every instance.
     */
    @Override
    public void call(final String result) {
        Application.mDefaultSystemSoPath = result;
    }
}
