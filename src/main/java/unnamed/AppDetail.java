package unnamed;

import com.tencent.wework.foundation.model.pb.WwOpenapi;

/**
 * One app of the corp as the app manager screens list it: the server's detail of the app, what
 * kind of app it is, and how its row shows (header text above it, description text below it,
 * pinned, selectable).
 */
public class AppDetail {

    /** The row is an app of the corp. */
    public static final int TYPE_APP = 0;

    /** appType of the entry that opens the app store instead of an app. */
    public static final int APP_TYPE_APP_STORE = 1;

    public static final int KIND_CUSTOM = 0;
    public static final int KIND_SYSTEM = 1;
    public static final int KIND_WECHAT = 2;
    public static final int KIND_THIRD_PARTY = 3;

    /** appFlag bit of a mini program. */
    private static final long FLAG_WEAPP = 2048L;

    private WwOpenapi.WSNewCorpAppDetail detail;
    private int type = TYPE_APP;
    private int viewType;
    private int appType;
    private int kind;
    private int defaultImage;
    private boolean pinned;
    private boolean selectable = true;
    private boolean removable;
    private String header;
    private String description;

    public AppDetail(WwOpenapi.WSNewCorpAppDetail detail) {
        this(detail, detail != null && detail.appOpenId != 0 ? KIND_THIRD_PARTY : KIND_CUSTOM);
    }

    public AppDetail(WwOpenapi.WSNewCorpAppDetail detail, int kind) {
        this.detail = detail;
        this.kind = kind;
        this.removable = kind == KIND_CUSTOM;
    }

    /** Takes the server's newer detail of the same app. */
    public void update(WwOpenapi.WSNewCorpAppDetail detail) {
        if (detail != null) {
            this.detail = detail;
        }
    }

    public void setDetail(WwOpenapi.WSNewCorpAppDetail detail) { update(detail); }

    public WwOpenapi.WSNewCorpAppDetail getDetail() {
        return detail;
    }

    public WwOpenapi.WSNewCorpAppDetail getAppDetail() { return getDetail(); }

    public WwOpenapi.WSNewCorpAppDetail getCorpAppDetail() {
        return detail;
    }

    public WwOpenapi.WSNewCorpAppDetail getCorpAppInfo() { return getCorpAppDetail(); }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public long getId() {
        return detail == null ? 0 : detail.id;
    }

    public long getAppId() {
        return detail == null ? 0 : detail.appId;
    }

    /** The key the manager screens open the app by: its app id. */
    public long getAppKey() {
        return getAppId();
    }

    /** The app's id as the system app screens know it (its package in the app store). */
    public long getPackageName() {
        return getAppId();
    }

    public String getTitle() {
        return detail == null ? "" : StringUtil.utf8String(detail.name);
    }

    public String getImage() {
        return detail == null ? "" : StringUtil.utf8String(detail.imgid);
    }

    /** The icon shown until (or instead of) the app's own image. */
    public int getDefaultImage() {
        return defaultImage;
    }

    public int getDefaultIcon() { return getDefaultImage(); }

    public void setDefaultImage(int defaultImage) {
        this.defaultImage = defaultImage;
    }

    public boolean isEnabled() {
        return detail != null && detail.appOpen;
    }

    public boolean isRemovable() {
        return removable;
    }

    public void setRemovable(boolean removable) {
        this.removable = removable;
    }

    public boolean isWeapp() {
        return detail != null && (detail.wxaInfo != null || (detail.appFlag & FLAG_WEAPP) != 0);
    }

    public boolean isSystem() {
        return kind == KIND_SYSTEM;
    }

    public boolean isWechatApp() {
        return kind == KIND_WECHAT;
    }

    public boolean isThirdPartyApp() {
        return kind == KIND_THIRD_PARTY;
    }

    public boolean isCustomApp() {
        return kind == KIND_CUSTOM;
    }

    /** Whether the current user may change the app (a sub admin only the apps given to it). */
    public boolean isEditable() {
        return com.tencent.wework.msg.api.IOpenApi.get().canModifyApp(detail);
    }

    /** Whether the current user may switch the app on or off: the same right as changing it. */
    public boolean isManageable() {
        return isEditable();
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public String getHeader() {
        return header;
    }

    /** The text of the section header shown above the row. */
    public void setHeader(String header) {
        this.header = header;
    }

    public String getDescription() {
        return description;
    }

    /** The text shown below the row. */
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "AppDetail{" + getId() + " " + getTitle() + " kind=" + kind + "}";
    }
}
