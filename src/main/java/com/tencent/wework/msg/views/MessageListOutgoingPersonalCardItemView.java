/*
 * Outgoing personal card message view that fills the card's name, verified icon, job line and
 * avatar from fields held by the base class. refreshCorpName writes these after the base refresh
 * has run, then refreshes the nick name. setPersonalCard lets the base store the card first and
 * then overwrites the name text, falling back to the card's own name when displayName is empty.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import unnamed.StringUtil;

public class MessageListOutgoingPersonalCardItemView extends MessageListPersonalCardBaseItemView
{
    public MessageListOutgoingPersonalCardItemView(Context context)
    {
        super(context);
    }

    @Override
    protected void refreshCorpName()
    {
        super.refreshCorpName();

        ((TextView)findViewById(R.id.msg_personal_card_name_text)).setText(displayName);
        findViewById(R.id.msg_personal_card_verified_icon).setVisibility(isVerified ? View.GONE : View.VISIBLE);
        // An empty job hides the whole job line rather than leaving a blank row.
        if(!StringUtil.isEmpty(job)) {
            findViewById(R.id.msg_personal_card_user_job).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.msg_personal_card_user_job)).setText(job);
        } else {
            findViewById(R.id.msg_personal_card_user_job).setVisibility(View.GONE);
        }

        ((PhotoImageView)findViewById(R.id.msg_personal_contact_logo)).setContact(headUrl);

        refreshNickName();
    }

    @Override
    protected int getLayoutRes()
    {
        return ViewIds.alternateLayoutRes;
    }

    @Override
    protected int getContentLayoutRes()
    {
        return R.layout.msg_list_personal_card_outgoing_inner_item_layout;
    }

    @Override
    public int getType()
    {
        return 49;
    }

    @Override
    public void setPersonalCard(WwRichmessage.PersonalCard personalCard) {
        super.setPersonalCard(personalCard);

        // A null card returns after the base call and leaves the name text as it was.
        if(personalCard == null) {
            return;
        }

        TextView name = (TextView)findViewById(R.id.msg_personal_card_name_text);

        // displayName must be non-null here because toString is called on it; when it is empty,
        // the card's name is converted for display and used instead.
        if(StringUtil.isEmpty(displayName.toString())) {
            name.setText(StringUtil.toDisplayText(personalCard.name));
        }else {
            name.setText(displayName);
        }
    }
}
