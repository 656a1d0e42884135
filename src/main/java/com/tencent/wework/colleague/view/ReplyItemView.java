/*
 * Renders one reply row of a list and forwards its taps to one listener, passing whichever reply
 * is bound at the moment of the tap. The constructor inflates the layout, finds and styles the
 * child views, creates the border drawer and then wires the click handlers. bindData stores the
 * reply and position, then fills the avatar, the name line, the content, the floor and time text
 * and the creator tag. Lookups of the replier and of the reply-to user run asynchronously and
 * refresh the name line only while this view still holds the same reply.
 */
package com.tencent.wework.colleague.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.tencent.wework.R;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.tencent.wework.msg.views.MessageItemTextView;

import unnamed.ClickableLinkSpan;
import unnamed.ViewUtils;
import unnamed.ReplyListAdapter;
import unnamed.BbsReply;
import unnamed.BorderConfigurable;
import unnamed.BorderDrawer;
import unnamed.Callback3;
import unnamed.ResourceUtil;
import unnamed.LinkMovementHelper;

public class ReplyItemView extends FrameLayout implements BorderConfigurable {
  private BbsReply replyData;
  // 回复者头像
  private PhotoImageView photoView;
  // 回复者昵称
  private ConfigurableTextView nameText;
  // 显示回复内容
  private MessageItemTextView contentText;
  private ConfigurableTextView timeText;
  // 显示回复者创建人标志
  private ConfigurableTextView creatorTag;
  // Item之间的边界
  private BorderDrawer borderView;
  /**
   * List position reported to onItemClick; bindData overwrites it on every call, even when the
   * reply is null.
   */
  private int mPosition = 0;
  // 事件回调
  private ReplyListAdapter.OnReplyItemClickListener listener;

  public ReplyItemView(Context context) {
    this(context, null);
  }

  public ReplyItemView(final Context context, final AttributeSet attrs) {
    super(context, attrs);

    LayoutInflater.from(context).inflate(R.layout.meeting_only_view_item_reply, this);

    // View groups skip onDraw by default; without this call the borders drawn in onDraw would
    // never appear.
    setWillNotDraw(false);

    // bindViews must run before init, because init reads nameText and contentText, which bindViews
    // looks up.
    bindViews();
    init(context);

    // Created in the constructor, so setBorderSize, setBorderConfig and onDraw can use it without
    // a null check.
    borderView = new BorderDrawer(context);

    bindListeners();
  }

  /**
   * Each handler reads listener and replyData when it fires, not when it is set up, so it reports
   * the latest bound reply; with no listener set, taps do nothing.
   */
  private void bindListeners() {
    photoView.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        if (listener != null) {
          listener.onPhotoClick(replyData);
        }
      }
    });

    creatorTag.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        if (listener != null) {
          listener.onCreatorTagClick(replyData);
        }
      }
    });

    setOnLongClickListener(new OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        if (listener != null) {
          listener.onItemLongClick(replyData);
          // The long press is consumed only when a listener handled it; returning false leaves it
          // to default handling.
          return true;
        } else {
          return false;
        }
      }
    });

    this.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Item clicks are reported only when the direct parent is a ListView, because the callback
        // receives that ListView.
        if (listener != null && getParent() != null && getParent() instanceof ListView) {
          listener.onItemClick((ListView) getParent(), v, replyData, mPosition);
        }
      }
    });
  }

  private void bindViews() {
    photoView = (PhotoImageView) findViewById(R.id.photo);
    nameText = (ConfigurableTextView) findViewById(R.id.name);
    ViewGroup contentGroup = (ViewGroup) findViewById(R.id.content_group);

    contentText = (MessageItemTextView) findViewById(R.id.content);
    // The extra line spacing is the from_12 dimension in pixels with a multiplier of 1.0; init
    // subtracts the same dimension as a bottom margin.
    contentText.setLineSpacing((float) getResources().getDimensionPixelSize(R.dimen.from_12), 1.0f);
    contentText.setTextColor(getResources().getColor(R.color.ag1));
    contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);

    timeText = (ConfigurableTextView) findViewById(R.id.time);
    creatorTag = (ConfigurableTextView) findViewById(R.id.meeting_only_unread_marker);
  }

  private void init(Context context) {
    // The name line holds ClickableLinkSpans built by buildDisplayText, and they receive taps only
    // with a link movement method set.
    nameText.setMovementMethod(LinkMovementHelper.getInstance());

    RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) contentText.getLayoutParams();

    // 抵消最后一行多出的行间距
    int marginBottomDimen = 0;
    // The margin is negative from_12 only when the helper says the fix is needed; otherwise it
    // stays 0.
    if (ViewUtils.needsBottomSpacingFix()) {
      marginBottomDimen -= getResources().getDimensionPixelSize(R.dimen.from_12);
    }

    contentText.setLinkColor(ContextCompat.getColor(context, R.color.fc1),
        ContextCompat.getColor(context, R.color.fc7));
    contentText.setNeedForceEventToParent(true);
    layout.bottomMargin = marginBottomDimen;
    contentText.setLayoutParams(layout);
    contentText.setAutoLinkMaskCompat(Linkify.WEB_URLS);
  }

  /**
   * replyData and mPosition are set before the null check, so a null reply changes what click
   * callbacks report but leaves the old texts on screen.
   */
  public void bindData(final BbsReply reply, int position, ColleagueBbsProtocol.BBSUserInfo userInfo) {
    this.replyData = reply;
    this.mPosition = position;
    if (reply == null) return;

    photoView.setContact(reply.getPhotoUrl());
    nameText.setText(buildDisplayText(reply, userInfo));

    // Only a named replier gets the pressed mask on the avatar and a replier lookup; an anonymous
    // reply keeps the name and photo set above.
    if (!reply.isAnonymous()) {
      photoView.setDefaultClickedMask(true);
      reply.fetchReplier(new Callback3<User>() {
        @Override
        public void call(User user) {
          if (user == null) {
            return;
          }

          // The row may have been rebound to another reply before the result arrives; the identity
          // check against replyData and the vid match stop a stale result from overwriting it.
          if (reply == replyData && user.getRemoteId() == reply.getReplierVid()) {
            nameText.setText(buildDisplayText(reply, userInfo));
            photoView.setContact(reply.getPhotoUrl());
          }
        }
      });
    } else {
      photoView.setDefaultClickedMask(false);
    }

    // Runs for anonymous replies too, and rebuilds only the name line, not the photo.
    reply.fetchReplyTo(new Callback3<User>() {
      @Override
      public void call(User user) {
        if (user == null) {
          return;
        }

        if (reply == replyData && user.getRemoteId() == reply.getReplyToVid()) {
          nameText.setText(buildDisplayText(reply, userInfo));
        }
      }
    });

    contentText.setTextWithFace(reply.replyInfo.content);

    StringBuilder builder = new StringBuilder();
    // The floor string is formatted from the resource, and the time text is appended directly with
    // nothing in between.
    builder.append(ResourceUtil.getString(R.string.chat_active_last_time_floor, reply.getFloor()));
    builder.append(reply.getTimeText());
    String time = builder.toString();
    timeText.setText(time);

    creatorTag.setVisibility(reply.replyInfo.isCommentCreater ? VISIBLE : GONE);
  }

  /**
   * Builds the replier's name plus an optional author badge as one span that calls onNameClick.
   * When the reply has a target, it appends the plain reply word with a space on each side, then
   * the target's name plus an optional badge as a second span that calls onReplyToNameClick. Both
   * spans use one color for the normal and the pressed state.
   */
  private SpannableStringBuilder buildDisplayText(final BbsReply reply, ColleagueBbsProtocol.BBSUserInfo userInfo) {
    SpannableStringBuilder string = new SpannableStringBuilder(reply.getDisplayName());

    int color = ContextCompat.getColor(getContext(), R.color.ff_I1_s);
    String authorStr = getResources().getString(R.string.meeting_broadcast_author);

    boolean displayAuthorBadge = reply.isAuthor(userInfo);
    if (displayAuthorBadge) {
      string.append(authorStr);
    }
    // The span covers the name and badge as they stand now; because SPAN_INCLUSIVE_EXCLUSIVE does
    // not grow at its end, text appended later stays outside it.
    string.setSpan(new ClickableLinkSpan(color, color, 0, 0) {
      @Override
      public void onSpanClick(View widget) {
        if (listener != null) {
          listener.onNameClick(reply);
        }
      }
    }, 0, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

    if (reply.hasReplyTo()) {
      StringBuilder sb = new StringBuilder();
      sb.append(" ").append(ResourceUtil.getString(R.string.reply_adjective)).append(" ");
      string.append(sb.toString());

      // start is taken after the separator, so only the target name and its badge are clickable.
      int start = string.length();
      string.append(reply.getReplyToName());

      displayAuthorBadge = reply.isReplyToAuthor(userInfo);
      if (displayAuthorBadge) {
        string.append(authorStr);
      }

      string.setSpan(new ClickableLinkSpan(color, color, 0, 0) {
        @Override
        public void onSpanClick(View widget) {
          if (listener != null) {
            listener.onReplyToNameClick(reply);
          }
        }
      }, start, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    return string;
  }

  /**
   * invalidate triggers onDraw, which redraws the borders with the new sizes.
   */
  public void setBorderSize(int topBorder, int bottomBorder) {
    borderView.setBorderSize(topBorder, bottomBorder);
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // onDraw runs before the children are drawn, so child views paint over any border they
    // overlap.
    borderView.draw(canvas, getWidth(), getHeight());
  }

  @Override
  public void setBorderConfig(int showLeftLine, int leftLineXPos, int lineColor, int dataSourceType, boolean showRightLine, boolean showTopLine) {
    borderView.setBorderConfig(showLeftLine, leftLineXPos, lineColor, dataSourceType, showRightLine, showTopLine);
    invalidate();
  }

  /**
   * Only one listener is kept; the handlers read this field when they fire, so replacing it takes
   * effect at once.
   */
  public void setOnReplyItemClickListener(ReplyListAdapter.OnReplyItemClickListener listener) {
    this.listener = listener;
  }
}
