/*
 * Shows a to-do card message in the message list as a title plus a content block held to a fixed
 * number of lines, and on click opens the to-do's detail screen. setData stores the card and
 * writes its decoded title and content into the views that bindView looked up, so bindView must
 * run before setData. onClick fetches the record list by the card's storeid and takes the first
 * record. It then looks up the record's creator, repeating the lookup with scene 3 when the
 * creator is an outside friend, and hands the names and record to openTodoDetail. Each failure
 * ends the chain, most of them with a toast.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.CommonApplySubTextView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.enterprise.api.ToDoDetailParam;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IToDoRecordListCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.IToDoService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwTodo;
import com.tencent.wework.statistics.SS;

import java.util.List;

import unnamed.ResourceUtil;
import unnamed.Logger;
import unnamed.StringSplitter;
import unnamed.StringUtil;
import unnamed.ToastUtil;

public class MessageListTodoContentItemView extends BaseRelativeLayout implements View.OnClickListener
{
  /**
   * Card set by setData; onClick does nothing while it is null and reads its storeid for the
   * record lookup.
   */
  private WwRichmessage.TodoCardMessage todoCard;
  private ConfigurableTextView titleView;
  private CommonApplySubTextView contentView;
  private String titleText = "";
  private String contentText = "";
  /**
   * Line count from bindView, used both to pin the content view's height and as the line limit
   * passed with every single-text setText call in setData.
   */
  protected int lines;
  
  public MessageListTodoContentItemView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  /**
   * Reports the click, then packs the record as protobuf bytes with the creator's display name and
   * head URL into the detail parameter and starts the detail activity from this view's context.
   */
  private void openTodoDetail(String displayName, String headUrl, WwTodo.TodoRecord record)
  {
    SS.reportEvent(78503084, "todo_card_click", 1);
    ToDoDetailParam detailParam = new ToDoDetailParam(MessageNano.toByteArray(record), displayName, headUrl, 4);
    Intent intent = IEnterprise.get().obtainIntent_ToDoDetailActivity(getContext(), detailParam);
    ResourceUtil.startActivity(getContext(), intent);
  }
  
  private IToDoService getToDoService()
  {
    // Walks the chain on every call with no caching, so a click uses whichever profile is current
    // at that moment.
    return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetToDoService();
  }
  
  public void bindView()
  {
    this.titleView = ((ConfigurableTextView)findViewById(2131304482));
    this.contentView = ((CommonApplySubTextView)findViewById(2131298133));
    // Min and max lines get the same value, so the content box is pinned to exactly that many
    // lines.
    this.lines = getContentMinLines();
    this.contentView.setMinLines(this.lines);
    this.contentView.setMaxLines(this.lines);
  }
  
  protected int getContentMinLines()
  {
    // Default of 2; protected so subclasses can change the count that bindView applies.
    return 2;
  }
  
  public View initLayout(LayoutInflater inflater)
  {
    return inflater.inflate(2131495064, this);
  }
  
  public void initView()
  {
    super.initView();
  }
  
  public void onClick(View view)
  {
    if (this.todoCard == null) {
      return;
    }
    // The Runnable is invoked directly with run(), so this part runs synchronously on the calling
    // thread; the asynchronous step is the service call, whose callback continues the chain.
    new Runnable()
    {
      public void run()
      {
        MessageListTodoContentItemView.this.getToDoService().GetToDoRecordByStoreId(MessageListTodoContentItemView.this.todoCard.storeid, new IToDoRecordListCallback()
        {
          public void onResult(int errorCode, byte[] data)
          {
            // A non-zero error, a null payload and an empty payload all give the same toast.
            if ((errorCode != 0) || (data == null) || (data.length <= 0))
            {
              ToastUtil.show(ResourceUtil.getString(2131833084), 3);
              return;
            }
            try
            {
              WwTodo.TodoRecordList recordList = WwTodo.TodoRecordList.parseFrom(data);
              if ((recordList == null) || (recordList.todoRecord == null) || (recordList.todoRecord.length <= 0))
              {
                ToastUtil.show(ResourceUtil.getString(2131833084), 3);
                return;
              }
              // Only the first record is used; any further entries in the list are ignored.
              final WwTodo.TodoRecord record = recordList.todoRecord[0];
              if (record == null) {
                return;
              }
              // A record with bit 0x4 set in its status gets a different toast, and no detail
              // screen opens.
              if ((record.todoStatus & 0x4) > 0)
              {
                ToastUtil.show(ResourceUtil.getString(2131833054), 3);
                return;
              }
              // The creator id goes into a one-element array because the lookup takes a list of
              // ids; it is final so the nested callback can reuse it for the second lookup.
              final long[] userIds = new long[1];
              userIds[0] = record.creator;
              IUserManager.get().getUserByIdWithScene(userIds, 4, 0L, new IGetUserByIdCallback()
              {
                public void onResult(int userErrorCode, User[] users)
                {
                  if ((userErrorCode != 0) || (users == null) || (users.length < 1))
                  {
                    Logger.error("MessageListTodoContentItemView", new Object[] { "getUserByIdWithScene error", Integer.valueOf(userErrorCode) });
                    ToastUtil.show(ResourceUtil.getString(2131833084), 3);
                    return;
                  }
                  // For an outside friend the detail screen uses the name and head URL from the
                  // scene-3 lookup instead of the first result.
                  if (users[0].isOutFriend())
                  {
                    IUserManager.get().getUserByIdWithScene(userIds, 3, 0L, new IGetUserByIdCallback()
                    {
                      public void onResult(int friendErrorCode, User[] friendUsers)
                      {
                        if ((friendErrorCode != 0) || (friendUsers == null) || (friendUsers.length < 1))
                        {
                          Logger.error("MessageListTodoContentItemView", new Object[] { "getUserByIdWithScene error", Integer.valueOf(friendErrorCode) });
                          ToastUtil.show(ResourceUtil.getString(2131833084), 3);
                          return;
                        }
                        MessageListTodoContentItemView.this.openTodoDetail(friendUsers[0].getDisplayName(), friendUsers[0].getHeadUrl(), record);
                      }
                    });
                    return;
                  }
                  MessageListTodoContentItemView.this.openTodoDetail(users[0].getDisplayName(), users[0].getHeadUrl(), record);
                }
              });
            }
            catch (Throwable e)
            {
              // Parse failures, and anything else thrown while the chain is set up, are only
              // logged; no toast is shown.
              Logger.error("MessageListTodoContentItemView", new Object[] { "GetToDoRecordByStoreId parse err", e.getMessage() });
            }
          }
        });
      }
    }.run();
  }
  
  public void refreshView() {}
  
  /**
   * The decoded content is split on newlines with empty pieces dropped. For example, "a\n\nb"
   * gives two pieces and goes to setMultiText, "a" becomes a single line, and "" or "\n" gives
   * empty text. If splitting throws, the whole decoded content is shown as single text instead.
   */
  public void setData(WwRichmessage.TodoCardMessage card)
  {
    this.todoCard = card;
    this.titleView.setText(StringUtil.decodeString(this.todoCard.title));
    try
    {
      List pieces = StringSplitter.on("\n").omitEmptyStrings().splitToList(StringUtil.decodeString(this.todoCard.content));
      if (pieces.size() == 0) {
        this.contentView.setText("", this.lines);
      } else if (pieces.size() == 1) {
        this.contentView.setText((CharSequence)pieces.get(0), this.lines);
      } else {
        this.contentView.setMultiText((CharSequence[])pieces.toArray(new String[pieces.size()]));
      }
    }
    catch (Throwable e)
    {
      Logger.error("MessageListTodoContentItemView", new Object[] { "setData err split err", e.getMessage() });
      this.contentView.setText(StringUtil.decodeString(this.todoCard.content), this.lines);
    }
  }
}
