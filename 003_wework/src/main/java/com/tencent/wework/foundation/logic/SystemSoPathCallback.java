package com.tencent.wework.foundation.logic;

import unnamed.BooleanCallback;

class SystemSoPathCallback extends BooleanCallback<String> {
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
