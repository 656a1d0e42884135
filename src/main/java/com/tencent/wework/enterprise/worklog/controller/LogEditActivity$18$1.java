/*
 * Runs from the render listener each time the rich editor's measured height changes. It logs,
 * re-applies the hint text, forces focus back to the saved selection and then scrolls that input
 * position into view.
 */
package com.tencent.wework.enterprise.worklog.controller;

import com.tencent.wework.R;

import unnamed.Logger;
import unnamed.ResourceUtil;

class LogEditActivity$18$1 implements Runnable {
	final LogEditActivity$18 loadListener;

	LogEditActivity$18$1(LogEditActivity$18 listener) {
		this.loadListener = listener;
	}

	@Override
	public void run() {
		Logger.log("LogEditActivity.render", new Object[]{"OnRenderListener onRender postRunnable"});
		this.loadListener.activity.richEditor.setHint(ResourceUtil.getString(R.string.bd3));
		this.loadListener.activity.richEditor.forceFocusEditorAtBackupSelection();
		this.loadListener.activity.richEditor.scrollToInputPosition();
	}
}
