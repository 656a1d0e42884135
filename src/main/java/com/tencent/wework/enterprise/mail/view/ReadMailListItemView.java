/*
 * A list row for one mail in a conversation, showing sender, date, a one-line abstract, an
 * attachment icon and an optional reply button. Each constructor inflates the row layout into the
 * view itself and then caches its child views, so setItemData can be called right away and again
 * each time the row is reused.
 */
package com.tencent.wework.enterprise.mail.view;

import com.tencent.wework.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.wework.foundation.model.pb.WwMail;

import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.TimeFormatter;

public class ReadMailListItemView extends FrameLayout
{
  public ReadMailListItemView(Context context)
  {
    this(context, null);
  }

  public ReadMailListItemView(Context context, AttributeSet attrs)
  {
    this(context, attrs, -1);
  }

  public ReadMailListItemView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    mContext = context;
    initLayout(LayoutInflater.from(context));
    initView();
  }

  public View initLayout(LayoutInflater inflater)
  {
    // Inflating with this as root attaches the layout straight to the FrameLayout; the list layout
    // params let it sit as an item in an AbsListView.
    inflater.inflate(R.layout.mail_message_list_item_view, this);
    this.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
        AbsListView.LayoutParams.WRAP_CONTENT));
    return null;
  }

  public void initView()
  {
    dateText = (TextView) findViewById(R.id.mail_read_detail_header_date_txt);
    senderView = (EmojiconTextView) findViewById(R.id.mail_read_from_txt);
    abstractView = (EmojiconTextView) findViewById(R.id.mail_message_abstract_tv);
    // Kept to one line so a long abstract does not grow the row.
    abstractView.setLines(1);
    replyView = findViewById(R.id.mail_message_reply_btn_ll);
    mRoot = findViewById(R.id.mail_message_item_root_ll);
    attachmentIcon = findViewById(R.id.mail_message_attachment_icon);
  }

  public void setItemData(WwMail.NewMailConversationInfo conversationInfo)
  {
    this.conversationInfo = conversationInfo;
    // dateTime is in seconds; TimeFormatter gets milliseconds, e.g. 1500000000 becomes 1500000000000.
    setItemData(conversationInfo.senderName, TimeFormatter.format(conversationInfo.dateTime * 1000L, true, false),
        conversationInfo.abstract_, conversationInfo.attachmentCount);
  }

  /**
   * hasAttachment is a count; any value above 0 shows the icon.
   */
  public void setItemData(String senderName, String date, String abstract_, int hasAttachment)
  {
    senderView.setText(senderName);

    String abstractText = "";
    // An empty abstract shows a fixed placeholder string; otherwise line breaks are removed so the
    // text runs on one line, e.g. Hi, CR, LF, there becomes Hithere.
    if (TextUtils.isEmpty(abstract_)) {
      abstractText = ResourceUtil.getString(R.string.string_no_content);
    }
    else {
      abstractText = abstract_.replace("\n", "");
      abstractText = abstractText.replace("\r", "");
    }
    abstractView.setText(abstractText);

    // An empty date hides the date view so the row leaves no space for it.
    if (StringUtil.isEmpty(date)) {
      dateText.setVisibility(View.GONE);
    }
    else {
      dateText.setVisibility(View.VISIBLE);
    }

    if (hasAttachment > 0) {
      attachmentIcon.setVisibility(View.VISIBLE);
    }
    else {
      attachmentIcon.setVisibility(View.GONE);
    }

    dateText.setText(date);

  }

  public void setReplyVisible(boolean visible)
  {
    // Set apart from setItemData, so a reused row keeps the reply state it was last given until
    // this is called again.
    replyView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  private Context mContext = null;

  private String TAG = "MailMessageListItemView";

  protected int paddingPx = ResourceUtil.getDimensionPixelSize(R.dimen.dp_20);

  private TextView dateText = null;

  private EmojiconTextView senderView = null;

  private EmojiconTextView abstractView = null;

  private View replyView = null;

  private View mRoot = null;

  private View attachmentIcon = null;

  private WwMail.NewMailConversationInfo conversationInfo;

}
