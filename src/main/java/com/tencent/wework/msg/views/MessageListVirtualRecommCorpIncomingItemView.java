/*
 * Renders an incoming chat message that recommends a virtual corporation as a card showing the
 * corp name, member count, recommending friends' avatars and names, and a join button.
 * bindConversationItem reads the message attachment and stores the corp id in the inherited
 * mCorpId field. The join handler later sends that id, together with mRemoteId, to the enterprise
 * manager. This view is the button's click listener only while the attachment is not marked
 * clicked. The join request's callback dismisses the progress dialog, then either opens the
 * enterprise info page or shows a toast, depending on the error code.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.views.CommonVirtualRecommCorpCardView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.model.pb.GrandLogin;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.DialogUtil;
import unnamed.EnterpriseEntity;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.ToastUtil;

public class MessageListVirtualRecommCorpIncomingItemView extends MessageListVirtualRecommNewCorpBaseItemView {
    public MessageListVirtualRecommCorpIncomingItemView(Context context) {
        super(context);
    }

    /**
     * Shows a progress dialog, then starts the asynchronous ChangeVirtualCorp request. The
     * callback dismisses the dialog before it branches on the code. The request uses whatever
     * mCorpId the last bind stored.
     */
    private void handleJoinBtnClicked() {
        Logger.d("MessageListVirtualRecommCorpIncomingItemView", "handleJoinBtnClicked()", Long.valueOf(this.mCorpId), Long.valueOf(this.mRemoteId));
        DialogUtil.showProgress(getContext(), "");
        IEnterpriseMgr$_CC.get().ChangeVirtualCorp(this.mCorpId, this.mRemoteId, new ISuccessCallback() {
            @Override
            public void onResult(int errorCode) {
                Logger.d("MessageListVirtualRecommCorpIncomingItemView", "handleJoinBtnClicked() onResult():",
                        Long.valueOf(MessageListVirtualRecommCorpIncomingItemView.this.mCorpId),
                        Long.valueOf(MessageListVirtualRecommCorpIncomingItemView.this.mRemoteId), Integer.valueOf(errorCode));
                DialogUtil.dismissProgress(MessageListVirtualRecommCorpIncomingItemView.this.getContext());
                // 301 and 302 open the enterprise info page; 303 has its own toast
                if (errorCode != 301 && errorCode != 302) {
                    if (errorCode == 303) {
                        ToastUtil.showToast(2131833357);
                    } else {
                        ToastUtil.showToast(2131830785);
                    }
                } else {
                    // Looks up the enterprise by the same mCorpId that was sent in the request and
                    // passes it, with fixed extra arguments, to build the info intent.
                    MessageListVirtualRecommCorpIncomingItemView.this.getContext().startActivity(
                            IEnterpriseMgr$_CC.get().obtainIntent_NormalEnterpriseInfoActivity(
                                    MessageListVirtualRecommCorpIncomingItemView.this.getContext(),
                                    IEnterpriseMgr$_CC.get().getEnterpriseById(MessageListVirtualRecommCorpIncomingItemView.this.mCorpId),
                                    65535, false, -1, true));
                }
            }
        });
    }

    /**
     * Calls super first so the base binding always runs. The card is filled only when the
     * attachment is a VirtualRecommCorpVidInfo; for any other attachment, mCorpId and the card
     * keep their previous values.
     */
    @Override
    public void bindConversationItem(ConversationItem convItem, MessageItem msgItem) {
        super.bindConversationItem(convItem, msgItem);
        MessageNano attachment = msgItem.getAttachment();
        if (attachment instanceof GrandLogin.VirtualRecommCorpVidInfo) {
            int i;
            GrandLogin.VirtualRecommCorpVidInfo attachmentInfo = (GrandLogin.VirtualRecommCorpVidInfo) attachment;
            if (attachmentInfo != null) {
                this.mCorpId = attachmentInfo.corpid;
                EnterpriseEntity enterpriseInfo = new EnterpriseEntity(attachmentInfo.corpBrifeInfo);
                ((CommonVirtualRecommCorpCardView) getContentView2()).setCorpName(enterpriseInfo.getCorpName());
                GrandLogin.RecommFriendInfo[] friends = attachmentInfo.friendInfo;
                // With no recommending friends, only the corp name is set. The description,
                // avatars, join button text, enabled state and listener are left as the card
                // already had them.
                if (friends != null && friends.length > 0) {
                    List<String> headUrlList = new ArrayList<>();
                    StringBuilder friendNameSb = new StringBuilder();
                    int friendIndex = 0;
                    // Collects each friend's avatar URL and joins the names with a full-width
                    // comma placed before every name except the first; for example, names A, B and
                    // C give "A，B，C".
                    for (GrandLogin.RecommFriendInfo friend : friends) {
                        headUrlList.add(friend.headUrl);
                        if (friendIndex != 0) {
                            friendNameSb.append("，");
                        }
                        friendNameSb.append(friend.name);
                        friendIndex++;
                    }
                    ((CommonVirtualRecommCorpCardView) getContentView2()).setCorpJoinDescLine1Text(ResourceUtil.getString(2131833356, Integer.valueOf(enterpriseInfo.getMemberCount())));
                    // The choice rests on friendNum, not on the array length. A friendNum of 0 or
                    // 1 uses the string that takes only the names, while a friendNum of 5 uses the
                    // string that takes the names and the count 5, even if fewer names were
                    // listed.
                    if (attachmentInfo.friendNum <= 1) {
                        ((CommonVirtualRecommCorpCardView) getContentView2()).setWxFriendJoinDesc(ResourceUtil.getString(2131831480, friendNameSb.toString()));
                    } else {
                        ((CommonVirtualRecommCorpCardView) getContentView2()).setWxFriendJoinDesc(ResourceUtil.getString(2131833359, friendNameSb.toString(), Integer.valueOf(attachmentInfo.friendNum)));
                    }
                    ((CommonVirtualRecommCorpCardView) getContentView2()).setHeadImageLayou(headUrlList);
                    ((CommonVirtualRecommCorpCardView) getContentView2()).setJoinBtnVisible(true);
                    CommonVirtualRecommCorpCardView commonVirtualRecommCorpCardView = (CommonVirtualRecommCorpCardView) getContentView2();
                    // A clicked attachment gets a different label, a disabled button and a null
                    // listener, so tapping it again cannot start a second join request.
                    if (attachmentInfo.clicked) {
                        i = 2131823780;
                    } else {
                        i = 2131823915;
                    }
                    commonVirtualRecommCorpCardView.setJoinBtnText(ResourceUtil.getString(i));
                    ((CommonVirtualRecommCorpCardView) getContentView2()).setJoinBtnEnable(!attachmentInfo.clicked);
                    ((CommonVirtualRecommCorpCardView) getContentView2()).setJoinBtnOnClickListener(attachmentInfo.clicked ? null : this);
                }
            }
        }
    }

    @Override
    protected int getLayoutRes() {
        return MessageListBaseItemView.ViewIds.secondaryLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131494954;
    }

    @Override
    public int getType() {
        return 63;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void onClick(View v) {
        // Only the join button's id triggers the join; taps on any other view that reaches this
        // listener are ignored.
        if (v.getId() == MessageListVirtualRecommNewCorpBaseItemView.ViewIds.joinBtnId) {
            handleJoinBtnClicked();
        }
    }
}
