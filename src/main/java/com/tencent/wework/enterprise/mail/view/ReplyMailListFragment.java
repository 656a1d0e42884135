/*
 * Lists the mails of one conversation on a screen with a top bar and opens a selected one in a
 * ReadMailFragment. setMailMessage must be called before onCreateView, since the adapter is built
 * with the account id and fed the conversation mails from the stored tips. When the adapter
 * reports no data left, the fragment goes back, as the top bar's back button does.
 */
package com.tencent.wework.enterprise.mail.view;

import com.tencent.wework.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.pb.WwMail;

import unnamed.MailCheckHelper;
import unnamed.ReplyMailAdapter;

public class ReplyMailListFragment extends SuperFragment implements TopBarView.OnTopBarButtonClickListener
{

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    mRootView = inflater.inflate(R.layout.mail_sender_list, null);

    mTopBarView = (TopBarView) mRootView.findViewById(R.id.mail_sender_top_bar);
    listView = (SuperListView) mRootView.findViewById(R.id.mail_sender_list);
    adapter = new ReplyMailAdapter(getContext(), accountId, new ReplyMailAdapter.Listener() {

      @Override
      public void onDataEmpty() {
        // The count is checked again so the screen goes back only when the adapter really has no
        // items; any error from going back is ignored.
        if (adapter.getCount() <= 0) {
          try {
            performBackClick();
          }
          catch (Throwable e) {
          }
        }
      }
    });
    listView.setAdapter(adapter);
    adapter.setConversationItems(mailTips == null ? null : mailTips.convMails);

    mTopBarView.setOnButtonClickedListener(this);
    // Slot 1 holds the back button; onTopBarViewButtonClicked handles its taps by position.
    mTopBarView.setButton(1, R.drawable.common_topbar_back_btn, null);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions include list headers, so the header count is subtracted; with one header,
        // position 3 maps to item 2.
        int selection = listView.getHeaderViewsCount();
        WwMail.NewMailConversationInfo conversationInfo = adapter.getConversationItem(position - selection);
        if (conversationInfo != null) {
          WwMail.NewMailTips mailTips = MailCheckHelper.toMailTips(conversationInfo);
          // The opened mail's receiving addresses are set to the sender of this screen's tips, and
          // it keeps this screen's mail id.
          mailTips.recvAddrs = new byte[][] { ReplyMailListFragment.this.mailTips.fromAddr };
          ReadMailFragment mailFragment = new ReadMailFragment();
          mailFragment.setMailMessage(accountId, mailTips, ReplyMailListFragment.this.mailTips.mailid);
          mailFragment.setFragmentContainer(2131494441);
          addFragment(mailFragment, 2131299883);
        }
      }
    });

    return mRootView;
  }

  private long accountId;

  private WwMail.NewMailTips mailTips;

  private WwMail.NewMailConversationInfo conversationInfo;

  private TopBarView mTopBarView;

  private ReplyMailAdapter adapter;

  private SuperListView listView;

  public void setMailMessage(long accountId, WwMail.NewMailTips mailTips)
  {
    this.mailTips = mailTips;
    this.accountId = accountId;
    this.conversationInfo = MailCheckHelper.toConversationInfo(mailTips);
  }

  @Override
  public void onTopBarViewButtonClicked(View targetView, int position)
  {
    // Position 1 is the back button added in onCreateView; any error from going back is ignored.
    if (position == 1) {
      try {
        performBackClick();
      }
      catch (Throwable e) {
      }
    }
  }
}
