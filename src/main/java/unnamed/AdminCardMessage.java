package unnamed;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.pb.TeamCommon;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

/**
 * A card the corp's admin apps send into a chat (an application to join, a notice of the phone
 * call account, an invite): what the app admin rows read of it.
 */
public abstract class AdminCardMessage extends MessageItem {

    /** The message's content: the admin message. */
    public abstract MessageNano getContentMessage();

    public abstract WwRichmessage.ItilHBInviteMessage getItilHbInviteMessage();

    public abstract WwRichmessage.InviteMemberEnterMessage getInviteMemberEnterMessage();

    public abstract WwRichmessage.CommonTitleImgBtnCardMessage getCommonTitleImgBtnCardMessage();

    public abstract WwRichmessage.GeneralCard2CgiMessage getGeneralCard2CgiMessage();

    public abstract WwRichmessage.AppMessage getAppMessage();

    /** The application to join the card is about, null for other cards. */
    public abstract TeamCommon.ApplicationRecord getApplicationRecord();

    public abstract CharSequence getContent();

    public abstract CharSequence getDescription();

    /** The text of the phone call account card's action, "" when it has none. */
    public abstract CharSequence getPstnActionText();

    public abstract String getSourceName();

    public abstract boolean isImportant();

    public abstract CharSequence getBottomTitle();

    public abstract CharSequence getBottomDescription();

    public abstract String getLinkUrl();

    public abstract String getJumpUrl();
}
