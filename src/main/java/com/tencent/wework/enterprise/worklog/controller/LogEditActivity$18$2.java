/*
 * Attached once the editor has loaded; on each text change it caches the HTML on the activity,
 * schedules a draft save and recomputes the submit button.
 */
package com.tencent.wework.enterprise.worklog.controller;

import com.tencent.qmui.richeditor.QMUIRichEditor;

class LogEditActivity$18$2 implements QMUIRichEditor.OnTextChangeListener {
    final LogEditActivity$18 loadListener;
    
    LogEditActivity$18$2(LogEditActivity$18 listener) {
        super();
        
        this.loadListener = listener;
    }
    
    public void onTextChange(String text) {
        this.loadListener.activity.html = text;
        LogEditActivity activity = this.loadListener.activity;
        // A finishing or destroyed activity saves at once instead of after the one-second delay.
        boolean immediate = this.loadListener.activity.isDestroyed() || this.loadListener.activity.isFinishing();
        activity.scheduleAutoSave(immediate);
        this.loadListener.activity.updateSubmitEnabled();
    }
}
