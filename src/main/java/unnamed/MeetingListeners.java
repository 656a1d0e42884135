/*
 * Groups listener adapters for the meeting room whose callbacks do nothing, so a subclass
 * overrides only the callbacks it needs. ShareDocListenerAdapter ignores every ShareDocObserver
 * callback. It adds isCurrentRequest, which compares a request's roomKey with the room key of
 * VoipSdkFactory's current meeting.
 */
package unnamed;

import android.text.TextUtils;

import unnamed.MeetingProto.ShareDocEvent;
import unnamed.MeetingProto.ShareDocInfo;
import unnamed.MeetingProto.ShareDocPage;
import unnamed.MeetingProto.ShareDocRequest;

/** Listeners of the meeting room with nothing done by default. */
public final class MeetingListeners {

    private MeetingListeners() {
    }

    public static class ShareDocListenerAdapter implements ShareDocObserver {

        @Override
        public void onDocInfoChanged(int n, int n2, int type, String s, ShareDocInfo docInfo, ShareDocPage[] pages) {
        }

        @Override
        public void onPagesChanged(int actionType, int handle, ShareDocPage[] pages) {
        }

        @Override
        public void onDocEvent(ShareDocRequest request, ShareDocEvent event, ShareDocInfo data, int n) {
        }

        /** Whether the request is about the current meeting's room. */
        protected boolean isCurrentRequest(String tag, ShareDocRequest request) {
            // A null request never counts as current. TextUtils.equals treats two null keys as
            // equal.
            boolean current = request != null
                    && TextUtils.equals(request.roomKey, VoipSdkFactory.getCurrentMeeting().getRoomKey());
            if (!current) {
                // Logs under the caller's tag, so each subclass's log shows which listener dropped
                // the request.
                Logger.d(tag, "isCurrentRequest: not the current room");
            }
            return current;
        }
    }
}
