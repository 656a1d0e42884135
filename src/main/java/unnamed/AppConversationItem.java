package unnamed;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.setting.api.ISetting;

/**
 * The conversation of an app, by the app's business id. A special item stands for an app whose
 * conversation is not made yet: it has no Conversation, and its remote id is the business id.
 */
public class AppConversationItem extends ConversationItem {

    private long mAppId;

    public AppConversationItem(Conversation conversation) {
        super(conversation);
        mAppId = super.getRemoteId();
    }

    private AppConversationItem(long appId) {
        mAppId = appId;
    }

    /** An item for the app, with no conversation behind it yet. */
    public static AppConversationItem createSpecialItem(int appId) {
        return new AppConversationItem(appId);
    }

    /** An item for an app of the app pool that has no conversation of its own. */
    public static AppConversationItem createMockItem(int appId) {
        return new AppConversationItem(appId);
    }

    @Override
    public long getRemoteId() {
        return mConversation != null ? super.getRemoteId() : mAppId;
    }

    /** The conversation's name; without a conversation, the app's default name. */
    @Override
    public String getName() {
        if (mConversation != null) {
            return super.getName();
        }
        return StringUtil.nullToEmpty(ISetting.get().getDefaultName(mAppId));
    }

    /** The app's icon, by its business id. */
    public int getIconResId() {
        return ISetting.get().getDefaultAppIconResFromBusinessId((int) getRemoteId());
    }
}
