package unnamed;

import com.tencent.wework.foundation.model.pb.WwAnnouncement;

/** A message of the corp announcements app: its content is the announcement. */
public class AnnouncementMessageItem extends MessageItem<WwAnnouncement.AnnounceInfo> {

    private WwAnnouncement.AnnounceInfo announce() {
        byte[] data = getContentData();
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return WwAnnouncement.AnnounceInfo.parseFrom(data);
        } catch (Exception e) {
            return null;
        }
    }

    /** A secret announcement: it may not be forwarded, collected or shared. */
    public boolean isAnnouncementRestricted() {
        WwAnnouncement.AnnounceInfo announce = announce();
        return announce != null && announce.issecret != 0;
    }

    /** The address the announcement is shared by: its page. */
    public String getAnnouncementShareUrl() {
        return getAnnouncementDetailUrl();
    }
}
