/*
 * Preview fragment that keeps a download view in step with the event center. It subscribes to the
 * file_load_progress topic while its view exists. On an event of that topic with id 100, it looks
 * up the download task for fileId and passes the base fragment either completion with the task's
 * error code or progress with total size.
 */
package com.tencent.wework.msg.controller;

import android.text.TextUtils;

import com.tencent.wework.statistics.SS;

import unnamed.DownloadTaskPool.Adapter;
import unnamed.ListItem;
import unnamed.ResourceUtil;
import unnamed.DownloadManager;

public class FileDownloadPreviewDefaultFragment extends FileDownloadPreviewBaseFragment {

    private static final String[] TOPICS = new String[] {
        "file_load_progress"
    };

    protected Adapter createDownloadTask() {
        return DownloadManager.getInstance().createTask(new Adapter.AdapterItem(fileId));
    }

    @Override
    public void initView() {
        super.initView();

        ResourceUtil.getEventCenter().registerTopics(this, TOPICS);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregistering the same TOPICS array used in initView limits the subscription to the
        // view's lifetime.
        ResourceUtil.getEventCenter().unregisterTopics(this, TOPICS);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a fromType of 17 reports the view event, and it does so on every resume.
        if (fromType == 17) {
            SS.reportEvent(79505456, "file_view", 1);
        }
    }

    @Override
    public void onTPFEvent(String topic, int id, int int1, int int2, Object object) {
        super.onTPFEvent(topic, id, int1, int2, object);

        if (TextUtils.equals(topic, "file_load_progress")) {
            if (id == 100) {
                final Adapter task = createDownloadTask();
                if (task != null) {
                    if (task.isDone()) {
                        onDownloadComplete(task.getItem().getID(), task.mErrorCode);
                    } else {
                        callbackDownloadProgress(task.getItem().getID(), task.progress, task.mTotalSize);
                    }
                }
            }
        }
    }
}
