/*
 * Shows a compact mail header with the sender name, an attachment count and a reply button. Data
 * comes from a WwMail.Mail set through setMail, or from a WwMail.NewMailTips given to the factory
 * or to setMailTips; the Mail is used whenever it is set. Setters store the data and call
 * updateUI, which does nothing until onCreateView has found the views, and onCreateView calls it
 * again after inflating, so setters may run before or after the view exists. Taps on reply and
 * attachments go to a SimpleHeaderListener, and a tap on the sender opens a contact menu.
 */
package com.tencent.wework.enterprise.mail.view;

import com.tencent.wework.R;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.pb.WwMail;

import unnamed.MailAddressInfo;
import unnamed.MailCheckHelper;
import unnamed.StringUtil;

public class ReadMailSimpleHeaderFragment extends Fragment
{

  public static ReadMailSimpleHeaderFragment createForMailTips(WwMail.NewMailTips mailTips)
  {
    ReadMailSimpleHeaderFragment simpleHeaderFragment = new ReadMailSimpleHeaderFragment();
    if (mailTips != null) {
      Bundle data = new Bundle();
      // The tips are stored as protobuf bytes so onCreate can rebuild them after the fragment is
      // recreated; setting the field directly also makes them usable before onCreate.
      data.putSerializable(BUNDLEKEY_MAIL_INFO, MessageNano.toByteArray(mailTips));
      simpleHeaderFragment.setArguments(data);
      simpleHeaderFragment.newMailTips = mailTips;
    }
    return simpleHeaderFragment;
  }

  private void updateUI()
  {
    // Both views are set in onCreateView; before that only the stored data changes.
    if ((senderView == null) || (attachmentCountView == null)) {
      return;
    }

    String senderText = "";
    String attachmentCount = null;
    if (mail != null) {
      int attachCount = MailCheckHelper.getAttachCount(mail.attachList);

      senderText = "";
      if (mail.from != null && mail.from.name != null) {
        senderText = StringUtil.bytesToString(mail.from.name);
      }
      // A null count hides the count view below, e.g. 2 attachments show the text 2 and 0 hides
      // it.
      attachmentCount = attachCount > 0 ? String.valueOf(attachCount) : null;
    }
    else if (newMailTips != null) {
      String senderName = "";
      // With receiving addresses present the name bytes are read with bytesToString, otherwise
      // with bytesToPlainString; either result then goes through parseSenderName.
      if (newMailTips.recvAddrs != null && newMailTips.recvAddrs.length > 0) {
        senderName = StringUtil.bytesToString(newMailTips.senderName);
      }
      else {
        senderName = StringUtil.bytesToPlainString(newMailTips.senderName);
      }
      senderText = MailCheckHelper.parseSenderName(senderName);

      // The tips carry no attachment count here, so the count view is hidden whenever only tips
      // are shown.
      attachmentCount = null;
    }

    senderView.setText(senderText);
    attachmentCountView.setVisibility(attachmentCount == null ? View.GONE : View.VISIBLE);
    if (attachmentCount != null) {
      attachmentCountView.setText(attachmentCount);
    }
  }

  public View getRootView(LayoutInflater inflater, ViewGroup container)
  {
    if (mRootView != null) {
      return mRootView;
    }

    mRootView = onCreateView(inflater, container, null);
    return mRootView;
  }

  public void setListener(SimpleHeaderListener listener)
  {
    this.listener = listener;
  }

  private View.OnClickListener mClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      // Taps are told apart by comparing against the views saved in onCreateView.
      if (view == replyButton) {
        if (listener != null) {
          listener.onReplyClicked();
        }
      }
      else if (view == senderView) {
        // The contact menu is built from the shown mail's sender, else from newMailTips. When neither
        // is set, empty byte arrays are used for the name and address.
        boolean fromMail = mail != null && mail.from != null;
        byte[] senderNameBytes = fromMail ? mail.from.name : newMailTips == null ? new byte[] {} : newMailTips.senderName;
        String senderName = MailCheckHelper.parseSenderName(StringUtil.bytesToString(senderNameBytes));
        byte[] fromAddrBytes = fromMail ? mail.from.address : newMailTips == null ? new byte[] {} : newMailTips.fromAddr;
        String fromAddrName = MailCheckHelper.parseEmail(StringUtil.bytesToString(fromAddrBytes));
        MailAddressInfo mailAddressInfo = new MailAddressInfo(senderName, fromAddrName);
        MailCheckHelper.showContactMenu(mRootView.getContext(), mailAddressInfo);
      }
      else if (view == attachmentCountView) {
        if (listener != null) {
          listener.onAttachmentsClicked();
        }
      }
    }
  };

  /**
   * 邮件通信赋值字段
   */
  public static final String BUNDLEKEY_MAIL_INFO = "MAIL_INFO";

  private WwMail.NewMailTips newMailTips = null;

  private WwMail.Mail mail = null;

  private View mRootView;

  private SimpleHeaderListener listener;

  private TextView senderView = null;

  private TextView attachmentCountView = null;

  private View replyButton = null;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      byte[] mailTipsBytes = getArguments().getByteArray(BUNDLEKEY_MAIL_INFO);
      // If the bytes are missing or can't be parsed, the exception is ignored and newMailTips
      // keeps whatever value it already had.
      try {
        newMailTips = WwMail.NewMailTips.parseFrom(mailTipsBytes);
      }
      catch (Exception e) {
      }
    }
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // 1、inflate layout
    mRootView = inflater.inflate(R.layout.mail_read_details_simple_header, container, false);

    // 2、bind click listener
    replyButton = mRootView.findViewById(R.id.mail_read_reply_text);
    replyButton.setOnClickListener(mClickListener);
    senderView = (TextView) mRootView.findViewById(R.id.mail_read_from_txt);
    senderView.setOnClickListener(mClickListener);
    attachmentCountView = (TextView) mRootView.findViewById(R.id.mail_read_attachment_count);
    attachmentCountView.setOnClickListener(mClickListener);

    // 3、update ui
    updateUI();

    return mRootView;
  }

  @Override
  public void onDetach()
  {
    super.onDetach();
  }

  public interface SimpleHeaderListener
  {
    void onReplyClicked();

    void onAttachmentsClicked();
  }

  public void setMail(WwMail.Mail mail)
  {
    // A non-null mail replaces the tips as the source of both sender and count from this update
    // on.
    this.mail = mail;
    updateUI();
  }

  public void setMailTips(WwMail.NewMailTips mailTips)
  {
    this.newMailTips = mailTips;
    updateUI();
  }

}
