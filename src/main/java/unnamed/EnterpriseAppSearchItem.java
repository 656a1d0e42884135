package unnamed;

import com.tencent.wework.foundation.model.pb.WwOpenapi;

/**
 * An app of the corp found by a search, shown in the list as a conversation: it has no
 * conversation behind it, only the app's id, name, icon and details.
 */
public class EnterpriseAppSearchItem extends ConversationItem {

    private final long conversationRemoteId;
    private final long appId;
    private final int searchType;
    private String name = "";
    private String photoUrl = "";
    private WwOpenapi.WSNewCorpAppDetail appDetail;

    public EnterpriseAppSearchItem(long conversationRemoteId, long appId, int searchType) {
        this.conversationRemoteId = conversationRemoteId;
        this.appId = appId;
        this.searchType = searchType;
    }

    @Override
    public long getRemoteId() {
        return conversationRemoteId;
    }

    public long getAppId() {
        return appId;
    }

    public int getSearchType() {
        return searchType;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = StringUtil.nullToEmpty(name);
    }

    @Override
    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = StringUtil.nullToEmpty(photoUrl);
    }

    public WwOpenapi.WSNewCorpAppDetail getAppDetail() {
        return appDetail;
    }

    public void setAppDetail(WwOpenapi.WSNewCorpAppDetail appDetail) {
        this.appDetail = appDetail;
    }

    /** The app's home page address, "" when it has none. */
    public String getAppUrl() {
        return appDetail == null ? "" : StringUtil.asString(appDetail.homeInfo);
    }
}
