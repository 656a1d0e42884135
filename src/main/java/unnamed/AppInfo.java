package unnamed;

import com.tencent.wework.foundation.model.pb.WwOpenapi;

/**
 * An app as the workbench lists it, over the corp app's detail. Without a detail it is a header
 * row of a list: its title, description and view type say what it shows.
 */
public class AppInfo {

    private final WwOpenapi.WSNewCorpAppDetail rawData;
    private CharSequence title;
    private String description = "";
    private String header = "";
    private String summary = "";
    private int viewType;
    private int iconResId;
    private String iconSuffix = "";
    private boolean unmovable;

    public AppInfo(WwOpenapi.WSNewCorpAppDetail rawData) {
        this.rawData = rawData;
    }

    /** The app's detail; null for a header row. */
    public WwOpenapi.WSNewCorpAppDetail getRawData() {
        return rawData;
    }

    public long getId() {
        return rawData == null ? 0L : rawData.id;
    }

    public int getSubId() {
        return rawData == null ? 0 : rawData.subId;
    }

    public String getImage() {
        return rawData == null ? "" : StringUtil.utf8String(rawData.imgid);
    }

    /** The title set on the row, else the app's name. */
    public CharSequence getTitle() {
        if (title != null) {
            return title;
        }
        return rawData == null ? "" : StringUtil.utf8String(rawData.name);
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /** The local icon shown until the app's own icon has loaded; 0 for none. */
    public int getIconResId() {
        return iconResId;
    }

    /** The app is open for use (a header row counts as open). */
    public boolean isEnable() {
        return rawData == null || rawData.appOpen;
    }

    public int getIconRes() {
        return getIconResId();
    }

    /** The suffix of the app's icon on the icon server. */
    public String getIconSuffix() {
        return iconSuffix;
    }

    /** The app belongs to a group whose apps may not be moved to another group. */
    public boolean isUnmovable() {
        return unmovable;
    }

    public void setUnmovable(boolean unmovable) {
        this.unmovable = unmovable;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppInfo) || rawData == null) {
            return false;
        }
        AppInfo other = (AppInfo) o;
        return other.rawData != null && other.getId() == getId();
    }

    @Override
    public int hashCode() {
        return rawData == null ? System.identityHashCode(this) : (int) (getId() ^ (getId() >>> 32));
    }
}
