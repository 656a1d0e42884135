package unnamed;

import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.CalendarCgi;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * A member a calendar book is shared with: the share record (vid and permission), the user and
 * the name, picture and job shown for it.
 */
public class ShareMember {

    /** Orders members by name in the way of the locale. */
    public static final NameOrder NAME_COMPARATOR = new NameOrder();

    public static class NameOrder {
        private final Comparator<ShareMember> comparator = new Comparator<ShareMember>() {
            private final Collator collator = Collator.getInstance(Locale.getDefault());

            @Override
            public int compare(ShareMember a, ShareMember b) {
                return collator.compare(a.getName(), b.getName());
            }
        };

        public Comparator<ShareMember> getComparator() {
            return comparator;
        }
    }

    private final CalendarCgi.ShareInfo shareInfo;
    private String name;
    private final String photoUrl;
    private final String job;
    private final User user;

    public ShareMember(CalendarCgi.ShareInfo shareInfo, String name, String photoUrl, String job, User user) {
        this.shareInfo = shareInfo == null ? new CalendarCgi.ShareInfo() : shareInfo;
        this.name = name == null ? "" : name;
        this.photoUrl = photoUrl == null ? "" : photoUrl;
        this.job = job == null ? "" : job;
        this.user = user;
    }

    public CalendarCgi.ShareInfo getShareInfo() {
        return shareInfo;
    }

    /** The share record, which holds the permission. */
    public CalendarCgi.ShareInfo getPermissionInfo() {
        return shareInfo;
    }

    public User getUser() {
        return user;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public String getUserName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getJob() {
        return job;
    }

    /** The letter the member is listed under: the first letter of the name, "#" for others. */
    public String getIndexLabel() {
        if (name.isEmpty()) {
            return "";
        }
        char c = Character.toUpperCase(name.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    public String getIndexText() {
        return getIndexLabel();
    }
}
