/*
 * Shows the full header of an opened mail: sender, To and Cc contacts, date and an attachment row,
 * drawn from either a full WwMail.Mail or a lighter WwMail.NewMailTips. The factories store the
 * chosen message as protobuf bytes in the arguments and also set the field directly, and onCreate
 * parses the bytes back so the data survives fragment recreation. onCreateView inflates the
 * layout, fills the contact views and ends with bindMail, which writes the date and the attachment
 * state. Wherever both sources are checked, the Mail wins. Header and attachment-row taps go to a
 * DetailHeaderListener, and contact taps open a contact menu.
 */
package com.tencent.wework.enterprise.mail.view;

import com.tencent.wework.R;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.pb.WwMail;

import java.util.ArrayList;

import unnamed.MailAddressInfo;
import unnamed.MailCheckHelper;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class ReadMailDetailHeaderFragment extends Fragment
{

  /** 创建绑定数据为 WwMail.Mail 的实例 */
  public static ReadMailDetailHeaderFragment createForMail(WwMail.Mail mail)
  {
    ReadMailDetailHeaderFragment detailHeaderFragment = new ReadMailDetailHeaderFragment();
    if (mail != null) {
      Bundle data = new Bundle();
      // The Mail is kept as serialized protobuf bytes so the arguments hold only a byte array;
      // onCreate reads it back with getByteArray under the same key.
      data.putSerializable(BUNDLEKEY_MAIL, MessageNano.toByteArray(mail));
      detailHeaderFragment.setArguments(data);
      // Setting the field as well lets the instance show data before onCreate has parsed the
      // arguments; a null mail leaves the fragment with no arguments and no data.
      detailHeaderFragment.mail = mail;
    }

    return detailHeaderFragment;
  }

  /** 创建绑定数据为 WwMail.NewMailTips 的实例 */
  public static ReadMailDetailHeaderFragment createForMailTips(WwMail.NewMailTips mailTips)
  {
    ReadMailDetailHeaderFragment detailHeaderFragment = new ReadMailDetailHeaderFragment();
    if (mailTips != null) {
      Bundle data = new Bundle();
      // Same scheme as createForMail, but under BUNDLEKEY_MAIL_MESSAGE, so onCreate can tell which
      // kind of message it was given.
      data.putSerializable(BUNDLEKEY_MAIL_MESSAGE, MessageNano.toByteArray(mailTips));
      detailHeaderFragment.setArguments(data);
      detailHeaderFragment.newMailTips = mailTips;
    }

    return detailHeaderFragment;
  }

  public View getRootView(LayoutInflater inflater, ViewGroup container)
  {
    // Returns the cached view so repeated calls don't inflate again; only the first call runs
    // onCreateView and binds the data.
    if (mRootView != null) {
      return mRootView;
    }

    mRootView = onCreateView(inflater, container, null);
    return mRootView;
  }

  public void setListener(DetailHeaderListener listener)
  {
    this.listener = listener;
  }

  private MailContactView.ContactClickListener contactListener = new MailContactView.ContactClickListener() {
    @Override
    public void onContactClick(WwMail.MailAddress contact) {
      if (contact != null) {
        // Name and address bytes become strings for the menu, and mRootView supplies the context,
        // so this relies on the view having been inflated.
        MailAddressInfo mailAddressInfo = new MailAddressInfo(StringUtil.bytesToString(contact.name),
            StringUtil.bytesToString(contact.address));
        MailCheckHelper.showContactMenu(mRootView.getContext(), mailAddressInfo);
      }
    }
  };

  private View.OnClickListener mClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      // Taps are routed by view id; with no listener set they do nothing.
      if (view.getId() == R.id.mail_read_details_header) {
        if (listener != null) {
          listener.onDetailsClicked();
        }
      }
      else if (view.getId() == R.id.mail_read_attachment_header) {
        if (listener != null) {
          listener.onAttachmentsClicked();
        }
      }
    }
  };

  /** mail是邮件详情 */
  public void bindMail(WwMail.Mail mail)
  {
    this.mail = mail;
    // The date comes from Mail.date, else from NewMailTips.recvTime, and stays 0 when neither is
    // set.
    long dateTime = 0;
    int attachmentCount = 0;
    if (this.mail != null) {
      dateTime = this.mail.date;
    }
    else if (newMailTips != null) {
      dateTime = newMailTips.recvTime;
    }

    // Before the view exists only the field is stored; onCreateView calls bindMail again once it
    // has inflated.
    if (mRootView == null) {
      return;
    }

    TextView dateText = (TextView) mRootView.findViewById(R.id.mail_read_detail_header_date_txt);
    String formatString = ResourceUtil.getString(R.string.string_date_format);
    // The stored time is in seconds while DateFormat takes milliseconds, so 1500000000 becomes
    // 1500000000000.
    String dateTimeStr = DateFormat.format(formatString, dateTime * 1000).toString();
    dateText.setText(dateTimeStr);
    // A tips-only header shows just the date; the attachment views keep whatever state the layout
    // gave them.
    if (mail == null) {
      return;
    }

    attachmentCount = MailCheckHelper.getAttachCount(mail.attachList);

    View attachmentHeader = mRootView.findViewById(R.id.mail_read_attachment_header);
    attachmentHeader.setVisibility(attachmentCount > 0 ? View.VISIBLE : View.GONE);

    // 有附件时才显示附件容器
    View attachContainer = mRootView.findViewById(R.id.mail_read_attachments_container);
    attachContainer.setVisibility(attachmentCount > 0 ? View.VISIBLE : View.GONE);

    // 有附件的才显示文字
    TextView attachCountText = (TextView) mRootView.findViewById(R.id.mail_read_attachment_count_txt);
    // The label is followed directly by the count, e.g. the label then 3; with no attachments the
    // text is left untouched because its row is hidden.
    StringBuilder builder = new StringBuilder();
    builder.append(ResourceUtil.getString(R.string.string_attachment));
    builder.append(attachmentCount);
    if (attachmentCount >= 1) {
      attachCountText.setText(builder);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      // Either key may be absent, depending on which factory made the fragment.
      byte[] bytes = getArguments().getByteArray(BUNDLEKEY_MAIL);
      byte[] mailMessageBytes = getArguments().getByteArray(BUNDLEKEY_MAIL_MESSAGE);
      // A parse failure is ignored; if the Mail bytes fail, the NewMailTips bytes are not parsed
      // either and both fields keep their earlier values.
      try {
        if (bytes != null) {
          mail = WwMail.Mail.parseFrom(bytes);
        }
        if (mailMessageBytes != null) {
          newMailTips = WwMail.NewMailTips.parseFrom(mailMessageBytes);
        }
      }
      catch (Exception e) {
      }
    }
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // 1、inflate layout
    mRootView = inflater.inflate(R.layout.mail_read_details_header, container, false);

    // 2、bind click listener
    View detailToggler = mRootView.findViewById(R.id.mail_read_details_header);
    detailToggler.setOnClickListener(mClickListener);
    View attachmentHeader = mRootView.findViewById(R.id.mail_read_attachment_header);
    attachmentHeader.setOnClickListener(mClickListener);

    // 3、init mail contact view
    WwMail.MailAddress from = new WwMail.MailAddress();
    if (mail != null) {
      from = mail.from;
    }
    else if (newMailTips != null) {
      // NewMailTips holds raw sender strings, so the name and the address are split out with
      // MailCheckHelper.
      from.name = MailCheckHelper.parseSenderName(StringUtil.bytesToString(newMailTips.senderName)).getBytes();
      from.address = MailCheckHelper.parseEmail(StringUtil.bytesToString(newMailTips.fromAddr)).getBytes();
    }

    // 3.1、设置邮件发件人
    MailContactView mailFromContactView = (MailContactView) mRootView.findViewById(R.id.mail_read_from_txt);
    mailFromContactView.setContacts(new WwMail.MailAddress[] { from });
    mailFromContactView.setListener(contactListener);

    // 3.2、设置邮件的收件人
    ArrayList<WwMail.MailAddress> tos = new ArrayList<WwMail.MailAddress>();
    if (mail != null) {
      if (mail.toList != null && mail.toList.length > 0) {
        for (WwMail.MailAddress mailAddress : mail.toList) {
          tos.add(mailAddress);
        }
      }
    }
    else if (newMailTips != null) {
      // NewMailTips has a single To value; its string supplies both the parsed name and the parsed
      // address, giving at most one recipient.
      if (newMailTips.toAddr != null && newMailTips.toAddr.length > 0) {
        WwMail.MailAddress contact = new WwMail.MailAddress();
        contact.name = MailCheckHelper.parseSenderName(StringUtil.bytesToString(newMailTips.toAddr)).getBytes();
        contact.address = MailCheckHelper.parseEmail(StringUtil.bytesToString(newMailTips.toAddr)).getBytes();
        tos.add(contact);
      }
    }
    boolean hasTos = tos.size() > 0;
    // The To title and the To view are hidden together when there is no recipient.
    mRootView.findViewById(R.id.mail_read_to_txt_title).setVisibility(hasTos ? View.VISIBLE : View.GONE);
    MailContactView mailTosContactView = (MailContactView) mRootView.findViewById(R.id.mail_read_to_txt);
    mailTosContactView.setVisibility(hasTos ? View.VISIBLE : View.GONE);
    mailTosContactView.setListener(contactListener);
    if (hasTos) {
      mailTosContactView.setContacts(tos.toArray(new WwMail.MailAddress[tos.size()]));
    }

    // 3.3、设置抄送人
    ArrayList<WwMail.MailAddress> ccs = new ArrayList<WwMail.MailAddress>();
    if (mail != null) {
      if (mail.ccList != null && mail.ccList.length > 0) {
        for (WwMail.MailAddress mailAddress : mail.ccList) {
          ccs.add(mailAddress);
        }
      }
    }
    else if (newMailTips != null) {
      if (newMailTips.ccAddrs != null && newMailTips.ccAddrs.length > 0) {
        // Each Cc entry is one raw string, parsed into a name and an address the same way as the
        // To value.
        for (int i = 0; i < newMailTips.ccAddrs.length; ++i) {
          WwMail.MailAddress contact = new WwMail.MailAddress();
          contact.name = MailCheckHelper.parseSenderName(StringUtil.bytesToString(newMailTips.ccAddrs[i])).getBytes();
          contact.address = MailCheckHelper.parseEmail(StringUtil.bytesToString(newMailTips.ccAddrs[i])).getBytes();
          ccs.add(contact);
        }
      }
    }
    boolean hasCCs = ccs.size() > 0;
    mRootView.findViewById(R.id.mail_read_cc_txt_title).setVisibility(hasCCs ? View.VISIBLE : View.GONE);
    MailContactView mailCcContactView = (MailContactView) mRootView.findViewById(R.id.mail_read_cc_txt);
    mailCcContactView.setListener(contactListener);
    if (hasCCs) {
      mailCcContactView.setContacts(ccs.toArray(new WwMail.MailAddress[ccs.size()]));
    }

    // 4、绑定邮件数据
    bindMail(mail);

    return mRootView;
  }

  @Override
  public void onDetach()
  {
    super.onDetach();
  }

  /** 邮件通信赋值字段 */
  public static final String BUNDLEKEY_MAIL = "MAIL";

  /**
   * Argument key for the NewMailTips bytes, used alongside BUNDLEKEY_MAIL, which holds the Mail
   * bytes.
   */
  public static final String BUNDLEKEY_MAIL_MESSAGE = "MAIL_MESSAGE";

  private View mRootView;

  private DetailHeaderListener listener;

  private WwMail.NewMailTips newMailTips;

  /**
   * Takes precedence over newMailTips in every place both are checked.
   */
  private WwMail.Mail mail;

  public interface DetailHeaderListener
  {
    void onDetailsClicked();

    void onAttachmentsClicked();
  }
}
