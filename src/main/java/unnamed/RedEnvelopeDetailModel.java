package unnamed;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.foundation.model.RedEnvelopesGrabHongBaoResult;
import com.tencent.wework.foundation.model.RedEnvelopesQueryDetailResult;
import com.tencent.wework.foundation.model.RedEnvelopesRecvInfo;
import com.tencent.wework.foundation.model.RedEnvelopesUnWrapHongBaoResult;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.login.api.IAccount;

import java.util.Locale;

/**
 * What the detail screen of a red envelope shows, read from the result kept for it
 * (RedEnvelopeHelper): its kind, sender, wishing, receivers, the user's own share and the
 * invitation texts of a company envelope. An envelope with no kept result shows empty.
 */
public class RedEnvelopeDetailModel {

    private final String ticket;
    private final long msgSenderId;
    private final int openType;
    private final UserSceneType sceneType;

    private int envelopeType;
    private int envelopeSubType;
    private int status;
    private int totalNum;
    private long senderVid;
    private String wishing = "";
    private String creditedWording = "";
    private long[] toVidList;
    private RedEnvelopesRecvInfo[] recvInfos;
    private WwRedenvelopes.ItilHBExtra itilExtra;
    private WwRedenvelopes.WWMaterialInfo hongbaoInfo;
    private User sender;

    public RedEnvelopeDetailModel(String resultId, String ticket, long msgSenderId, int openType, UserSceneType sceneType) {
        this.ticket = ticket;
        this.msgSenderId = msgSenderId;
        this.openType = openType;
        this.sceneType = sceneType;
        RedEnvelopesQueryDetailResult detail = RedEnvelopeHelper.getDetailResult(resultId);
        RedEnvelopesGrabHongBaoResult grab = RedEnvelopeHelper.getGrabResult(resultId);
        RedEnvelopesUnWrapHongBaoResult unwrap = RedEnvelopeHelper.getUnwrapResult(resultId);
        if (detail != null && detail.getInfo() != null) {
            WwRedenvelopes.WWQueryHongBaoDetailResult info = detail.getInfo();
            set(info.hongbaotype, info.subhongbaotype, info.status, info.totalnum, info.sendervid, info.wishing,
                    info.creditedwording, info.tovidlist, info.itilhbextrainfo, info.mInfo);
            recvInfos = detail.getReceiveInfoList();
        } else if (grab != null && grab.getInfo() != null) {
            WwRedenvelopes.WWGrabHongBaoResult info = grab.getInfo();
            set(info.hongbaotype, info.subhongbaotype, info.status, info.totalnum, info.sendervid, info.wishing,
                    info.creditedwording, info.tovidlist, info.itilhbextrainfo, info.mInfo);
            recvInfos = grab.getReceiveInfoList();
        } else if (unwrap != null && unwrap.getInfo() != null) {
            WwRedenvelopes.WWUnWrapHongBaoResult info = unwrap.getInfo();
            set(info.hongbaotype, info.subhongbaotype, info.status, info.totalnum, info.sendervid, info.wishing,
                    info.creditedwording, info.tovidlist, info.itilhbextrainfo, info.mInfo);
            recvInfos = unwrap.getReceiveInfoList();
        }
        sender = senderVid == 0 ? null : User.getTemp(senderVid);
    }

    private void set(int type, int subType, int status, int totalNum, long senderVid, byte[] wishing, byte[] creditedWording,
                     long[] toVidList, WwRedenvelopes.ItilHBExtra itilExtra, WwRedenvelopes.WWMaterialInfo hongbaoInfo) {
        this.envelopeType = type;
        this.envelopeSubType = subType;
        this.status = status;
        this.totalNum = totalNum;
        this.senderVid = senderVid;
        this.wishing = StringUtil.asString(wishing);
        this.creditedWording = StringUtil.asString(creditedWording);
        this.toVidList = toVidList;
        this.itilExtra = itilExtra;
        this.hongbaoInfo = hongbaoInfo;
    }

    public String getTicket() {
        return ticket;
    }

    public long getMsgSenderId() {
        return msgSenderId;
    }

    /** How the screen was opened (the open type it was started with). */
    public int getDetailType() {
        return openType;
    }

    public int getDisplayType() { return getDetailType(); }

    public int getSceneType() {
        return sceneType == null ? 0 : sceneType.getSceneType();
    }

    public int getEnvelopeType() {
        return envelopeType;
    }

    public int getHongbaoType() { return getEnvelopeType(); }

    public int getEnvelopeSubType() {
        return envelopeSubType;
    }

    /** The envelope's state (such as not all taken, all taken, expired). */
    public int getReceiverState() {
        return status;
    }

    public RedEnvelopesRecvInfo[] getRecvInfos() {
        return recvInfos;
    }

    public int getRecvTotalNum() {
        return totalNum;
    }

    /** The members an envelope to chosen people went to, in their order. */
    public long[] getRecvSortInfo() {
        return toVidList;
    }

    /** How many receivers the envelope was split for. */
    public int getRecvSortExtra() {
        return totalNum;
    }

    public WwRedenvelopes.ItilHBExtra getItilExtra() {
        return itilExtra;
    }

    /** The cover of the envelope. */
    public WwRedenvelopes.WWMaterialInfo getHongbaoInfo() {
        return hongbaoInfo;
    }

    public String getSenderName() {
        return RedEnvelopeHelper.getRedEnvDisplayName(sender);
    }

    public String getSenderAvatarUrl() {
        return sender == null ? "" : StringUtil.nullToEmpty(sender.getHeadUrl());
    }

    /** The width of the sender's avatar, in pixels. */
    public int getSenderAvatarParam() {
        return ResourceUtil.dip2px(60);
    }

    public int getSenderAvatarAlt() { return getSenderAvatarParam(); }

    public String getPraiseWord() {
        return wishing;
    }

    /** True when the user is among the receivers. */
    public boolean isSelfReceived() {
        return getSelfRecvInfo() != null;
    }

    private WwRedenvelopes.HongBaoRecvInfo getSelfRecvInfo() {
        if (recvInfos == null) {
            return null;
        }
        long selfVid = MK.service(IAccount.class).getVid();
        for (RedEnvelopesRecvInfo recv : recvInfos) {
            if (recv != null && recv.getInfo() != null && recv.getInfo().vid == selfVid) {
                return recv.getInfo();
            }
        }
        return null;
    }

    /** The user's own share in yuan, such as "8.88"; empty when the user got none. */
    public String getReceiveSum() {
        WwRedenvelopes.HongBaoRecvInfo self = getSelfRecvInfo();
        return self == null ? "" : String.format(Locale.US, "%.2f", self.amount / 100D);
    }

    public String getReceiveSumTips() {
        return creditedWording;
    }

    /** How many of the envelope's shares were taken, such as "3/10"; empty when none. */
    public String getReceiverSummary() {
        int received = recvInfos == null ? 0 : recvInfos.length;
        return received == 0 ? "" : received + "/" + totalNum;
    }

    /** The card of a company envelope: its amount type (1 large, 2 small). */
    public int getCardStyle() {
        return itilExtra == null ? 0 : itilExtra.itilhbamounttype;
    }

    public String getInviteText() {
        return itilExtra == null ? "" : StringUtil.asString(itilExtra.inviteWording);
    }

    public String getStatTextOne() {
        return getStepTitle(0);
    }

    public String getStatTextTwo() {
        return getStepTitle(1);
    }

    public String getStatTextThree() {
        return getStepTitle(2);
    }

    /** The title of step index of a company envelope's invitation. */
    private String getStepTitle(int index) {
        if (itilExtra == null || itilExtra.corpinviteStepItem == null || index >= itilExtra.corpinviteStepItem.length) {
            return "";
        }
        return StringUtil.asString(itilExtra.corpinviteStepItem[index].title);
    }
}
