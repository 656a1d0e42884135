package unnamed;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.pb.TeamCommon;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

/**
 * A card the corp's admin apps send into a chat (an application to join, a notice of the phone
 * call account, an invite): what the app admin rows read of it.
 */
public interface AdminCardMessage {

    /** The message's content: the admin message. */
    MessageNano getContentMessage();

    WwRichmessage.ItilHBInviteMessage getItilHbInviteMessage();

    WwRichmessage.InviteMemberEnterMessage getInviteMemberEnterMessage();

    WwRichmessage.CommonTitleImgBtnCardMessage getCommonTitleImgBtnCardMessage();

    WwRichmessage.GeneralCard2CgiMessage getGeneralCard2CgiMessage();

    WwRichmessage.AppMessage getAppMessage();

    /** The application to join the card is about, null for other cards. */
    TeamCommon.ApplicationRecord getApplicationRecord();

    CharSequence getContent();

    CharSequence getDescription();

    /** The text of the phone call account card's action, "" when it has none. */
    CharSequence getPstnActionText();

    String getSourceName();

    boolean isImportant();

    CharSequence getBottomTitle();

    CharSequence getBottomDescription();

    String getLinkUrl();

    String getJumpUrl();
}
