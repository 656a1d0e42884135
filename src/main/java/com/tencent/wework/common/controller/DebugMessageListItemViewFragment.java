/*
 * Debug screen that renders one red-envelope ranking message from a hand-built payload. bindView
 * creates the item view and appends it to the base content view. initView relies on that view
 * already existing: it fills a two-entry ranking list, serialises it with MessageNano into a
 * message of content type 60, wraps it as a MessageItem and binds it with no conversation.
 */
package com.tencent.wework.common.controller;

import android.view.ViewGroup;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.views.MessageListRedEnvelopeDynamicItemView;

import unnamed.MessageItem;

public class DebugMessageListItemViewFragment extends BaseFragment {

    private MessageListRedEnvelopeDynamicItemView redEnvelopeItemView;

    @Override
    public int baseContentLayout() {
        return R.layout.a0y;
    }

    @Override
    public void bindView() {
        super.bindView();

        ViewGroup rootView = (ViewGroup)getBaseContentView();

        redEnvelopeItemView = new MessageListRedEnvelopeDynamicItemView(getActivity());
        rootView.addView(redEnvelopeItemView);
    }

    @Override
    public void initView() {
        super.initView();

        Message message = Message.NewMessage();

        WwMessage.Message iMessage = new WwMessage.Message();
        // The first entry uses fixed sample user data, while the second takes its picture and vid
        // from the logged-in account, so the list shows one other user and the current one.
        WwRedenvelopes.GetItilHongBaoRankingListItem info = new WwRedenvelopes.GetItilHongBaoRankingListItem();

        info.ranklistinfo = new WwRedenvelopes.ItilHongBaoRankItem[]{
                new WwRedenvelopes.ItilHongBaoRankItem(),
                new WwRedenvelopes.ItilHongBaoRankItem()
        };
        // Nano protobuf leaves message fields null, so each rank item needs a user object before
        // its fields are set.
        info.ranklistinfo[0].user = new WwRedenvelopes.HBUserItem();
        info.ranklistinfo[0].user.image = "http://media.example/mfservice/Magic/DbFile?id=5ad58d2134f04a0aa9b11d97f22ccc6f";
        info.ranklistinfo[0].user.vid = 432858759874L;
        info.ranklistinfo[0].user.name = "11111";
        // Amounts 333 and 222 put the entries in descending order, matching their list positions.
        info.ranklistinfo[0].amount = 333;

        info.ranklistinfo[1].user = new WwRedenvelopes.HBUserItem();
        info.ranklistinfo[1].user.image = MK.service(IAccount.class).getLoginUserHeadUrl();
        info.ranklistinfo[1].user.vid = MK.service(IAccount.class).getVid();
        info.ranklistinfo[1].user.name = "22222";
        info.ranklistinfo[1].amount = 222;

        iMessage.contentType = 60;
        iMessage.content = MessageNano.toByteArray(info);
        message.setInfo(iMessage);
        MessageItem richMessage = MessageItem.from(message);

        redEnvelopeItemView.bindConversationItem(null, richMessage);

    }
}
