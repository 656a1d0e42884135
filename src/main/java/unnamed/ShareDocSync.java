package unnamed;

import unnamed.MeetingProto.ShareDocPage;

/** Brings a screen to the page that the room's shared document turned to. */
public final class ShareDocSync {

    private ShareDocSync() {
    }

    public interface ShareDocSyncListener {
        void setPage(int page);
    }

    /** Shows the first of the changed pages on the listener, on the UI thread. */
    public static void dispatch(int handle, ShareDocPage[] pages, final ShareDocSyncListener listener) {
        if (pages == null || pages.length == 0 || pages[0] == null || listener == null) {
            return;
        }
        final int page = pages[0].index;
        Logger.d("ShareDocSync", "dispatch", handle, page);
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.setPage(page);
            }
        });
    }
}
