/*
 * Asks WorkflowApplyService for the locally kept work log template list and passes the answer to
 * deliver. deliver parses it as a CommAppListRsp, takes the first entry whose eventType equals the
 * journal type, and posts the outcome to the main thread. A service call that throws takes the
 * same path as a failed read. loadCommApp is load under a narrower listener type.
 */
package unnamed;

import com.tencent.wework.foundation.callback.IGetApplyListCallback;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.model.pb.WwWorkflow;

/**
 * Finds the work log template (the comm app) of a journal type in the locally kept template
 * list. The answer comes on the main thread: the template, null when the list has none of that
 * type, or onError when the list could not be read.
 */
public class TemplateLoader {
    private static final String TAG = "TemplateLoader";

    public interface Callback {
        void onLoaded(WwWorkflow.CommAppList result);

        void onError();
    }

    public interface TemplateLoadListener extends Callback {
    }

    public void load(final int journalType, final Callback callback) {
        try {
            WorkflowApplyService.getService().GetLocalWorkLogTempList(new IGetApplyListCallback() {
                @Override
                public void onResult(boolean success, byte[] data) {
                    // The service callback may arrive on any thread; deliver does the switch to
                    // the main thread.
                    deliver(journalType, success, data, callback);
                }
            });
        } catch (Exception e) {
            Logger.w(TAG, "load", journalType, e);
            // Routing the exception through deliver gives the caller onError on the main thread
            // instead of the exception itself.
            deliver(journalType, false, null, callback);
        }
    }

    public void loadCommApp(int journalType, TemplateLoadListener listener) {
        load(journalType, listener);
    }

    private static void deliver(int journalType, boolean success, byte[] data, final Callback callback) {
        // With no callback, nothing is parsed or posted.
        if (callback == null) {
            return;
        }
        WwWorkflow.CommAppList found = null;
        boolean ok = success && data != null;
        if (ok) {
            try {
                WwWorkflow.CommAppListRsp rsp = WwWorkflow.CommAppListRsp.parseFrom(data);
                if (rsp.list != null) {
                    for (WwWorkflow.CommAppList item : rsp.list) {
                        // The first match wins: with entries of eventType 1, 2 and 2 and
                        // journalType 2, the first entry of type 2 is returned. An empty or absent
                        // list leaves found null, which still counts as loaded.
                        if (item != null && item.eventType == journalType) {
                            found = item;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                Logger.w(TAG, "parse", e);
                ok = false;
            }
        }
        // Copied into finals so the Runnable can read them.
        final boolean loaded = ok;
        final WwWorkflow.CommAppList result = found;
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (loaded) {
                    callback.onLoaded(result);
                } else {
                    callback.onError();
                }
            }
        });
    }
}
