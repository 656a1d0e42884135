package com.tencent.wework.enterprise.worklog.controller;

import com.tencent.qmui.richeditor.QMUIRichEditor;

import unnamed.Logger;

class LogEditActivity$18$3 implements QMUIRichEditor.OnRenderListener {
	final LogEditActivity$18 loadListener;

	LogEditActivity$18$3(LogEditActivity$18 listener) {
		super();

		this.loadListener = listener;
	}

	// Re-applies hint and focus whenever the editor height changes; the listener is dropped
	// once the height has stayed the same over several renders.
	@Override
	public void onRender() {
		final int h = this.loadListener.activity.richEditor.getMeasuredHeight();
		Logger.log("LogEditActivity.render", new Object[]{"OnRenderListener onRender h=", h});
		// lastRenderHeight starts at -1, so the first render always runs the task. The listener is
		// removed on the fourth render in a row at an unchanged height.
		if (this.loadListener.lastRenderHeight != h) {
			this.loadListener.lastRenderHeight = h;
			this.loadListener.stableRenderCount = 0;
			this.loadListener.postRenderTask.run();
		} else if (this.loadListener.stableRenderCount < 3) {
			++this.loadListener.stableRenderCount;
		} else {
			this.loadListener.activity.richEditor.setOnRenderListener(null);
		}

	}
}
