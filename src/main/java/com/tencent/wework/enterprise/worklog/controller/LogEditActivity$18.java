/*
 * Finishes editor setup once the initial load reports ready: attaches the text-change and render
 * listeners, shows the keyboard, and re-renders an entry that arrived too early. Its fields hold
 * the render listener's state.
 */
package com.tencent.wework.enterprise.worklog.controller;

import com.tencent.qmui.richeditor.QMUIRichEditor;

import unnamed.Logger;

class LogEditActivity$18 implements QMUIRichEditor.AfterInitialLoadListener {
	int stableRenderCount;
	Runnable postRenderTask;
	int lastRenderHeight;
	final LogEditActivity activity;

	LogEditActivity$18(LogEditActivity editActivity) {
		activity = editActivity;
		// -1 never equals a measured height, so the first render always runs the task.
		this.lastRenderHeight = -1;
		this.stableRenderCount = 0;
		postRenderTask = new LogEditActivity$18$1(this);
	}

	@Override
	public void onAfterInitialLoad(boolean isReady) {
		Logger.log("LogEditActivity.render", new Object[]{"onAfterInitialLoad isReady=", isReady});

		if (isReady) {
			activity.richEditor.setOnTextChangeListener(new LogEditActivity$18$2(this));


			activity.richEditor.setOnRenderListener(new LogEditActivity$18$3(this));

			activity.showSoftInput();
			if (activity.originalEntry != null) {
				activity.refreshViewsWithEntry(activity.originalEntry, activity.originalEntry == activity.loadedEntry);
			}
		}
	}
}
