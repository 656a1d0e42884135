package unnamed;

import unnamed.MeetingProto.ShareDocEvent;
import unnamed.MeetingProto.ShareDocInfo;
import unnamed.MeetingProto.ShareDocPage;
import unnamed.MeetingProto.ShareDocRequest;

/** Hears the shared document of a room: its info, its pages, and the events of its requests. */
public interface ShareDocObserver {

    void onDocInfoChanged(int n, int n2, int type, String s, ShareDocInfo docInfo, ShareDocPage[] pages);

    void onPagesChanged(int actionType, int handle, ShareDocPage[] pages);

    void onDocEvent(ShareDocRequest request, ShareDocEvent event, ShareDocInfo data, int n);
}
