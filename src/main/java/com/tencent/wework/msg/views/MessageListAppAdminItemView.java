/*
 * Renders an application-admin message row: a title, an optional icon, subject, description and
 * apply remark, plus an operation bar whose look depends on an integer status. bindView caches the
 * child views once initLayout has inflated the layout. The setters then toggle visibility and text
 * on those cached views, so they must run after bindView. Clicks on the two operation buttons and
 * on the top title container go to one shared JoinApplyListener, which callers install with
 * setJoinApplyBtnClickListener.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;

import unnamed.StringUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class MessageListAppAdminItemView extends BaseRelativeLayout implements View.OnClickListener
{
  private PhotoImageView photoView;
  private TextView statusView;
  private View contentBlock;
  private ConfigurableTextView titleView;
  private ConfigurableTextView descriptionView;
  private MessageItemTextView subjectView;
  private View operationBar;
  private View acceptButton;
  private View rejectButton;
  private TextView actionTextView;
  private View actionDivider;
  private View topTitleContainer;
  private View emptyStateView;
  private TextView applyRemarkView;
  private View extraButton;
  
  /**
   * Receives button and title clicks; it stays null until a caller sets it, and every click is
   * ignored while it is null.
   */
  private MessageListAppAdminIncomingItemView.JoinApplyListener joinApplyListener = null;
  
  public MessageListAppAdminItemView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  /**
   * 控制操作按钮/已处理等的状态显示
   * @param visible 为true显示按钮，为false显示统一伪按钮（只是状态）
   */
  private void setOperationBtnVisible(boolean visible)
  {
    if (visible)
    {
      ViewUtils.hide(actionTextView);
      ViewUtils.show(rejectButton);
      ViewUtils.show(acceptButton);
      ViewUtils.show(extraButton);
    }
    else
    {
      ViewUtils.hide(rejectButton);
      ViewUtils.hide(acceptButton);
      ViewUtils.hide(extraButton);
      ViewUtils.show(actionTextView);
    }
  }

  @Override
  public void bindView() {
    titleView = ((ConfigurableTextView) findViewById(R.id.a9k));
    statusView = ((TextView) findViewById(R.id.a9h));
    descriptionView = ((ConfigurableTextView) findViewById(R.id.a9_));
    photoView = ((PhotoImageView) findViewById(R.id.a9a));
    actionTextView = ((TextView) findViewById(R.id.b7y));
    acceptButton = findViewById(R.id.b7x);
    rejectButton = findViewById(R.id.b7q);
    extraButton = findViewById(R.id.e16);
    operationBar = findViewById(R.id.b3q);
    contentBlock = findViewById(R.id.a9m);
    topTitleContainer = findViewById(R.id.a9j);
    actionDivider = findViewById(R.id.b3b);
    emptyStateView = findViewById(R.id.b39);
    applyRemarkView = (TextView) findViewById(R.id.a9i);

    // Only the two operation buttons get this view as their click listener here; the top title
    // container gets it later, in setStatus, for any status other than -1.
    acceptButton.setOnClickListener(this);
    rejectButton.setOnClickListener(this);
  }

  public View initLayout(LayoutInflater layoutinflater) {
    return layoutinflater.inflate(2131494864, this);
  }

  @Override
  public void onClick(View v)
  {
    // Routing is by view id, so these ids must match the ones looked up in bindView: b7x and b7q
    // are the two buttons, and a9j is the top title container.
    int id = v.getId();

    if (id == R.id.b7x) {
      if (joinApplyListener != null)
          joinApplyListener.onRefuseClick(v);
    } else if (id == R.id.b7q) {
      if (joinApplyListener != null)
          joinApplyListener.onPassClick(v);
    } else if (id == R.id.a9j) {
      if (joinApplyListener != null)
          joinApplyListener.onTopTitleClick(v);
    }
  }

  public void setApplyRemark(String applyRemark) {
    // An empty or null remark hides the row. Text is set only when the row is shown, so a hidden
    // view keeps whatever text it had before.
    ViewUtils.setVisible(applyRemarkView, ! TextUtils.isEmpty(applyRemark));

    if (ViewUtils.isVisible(applyRemarkView))
      applyRemarkView.setText(applyRemark);
  }

  public void setDescription(CharSequence description) {
    // Follows the same rule as the remark: an empty description hides the view and leaves its old
    // text in place.
    ViewUtils.setVisible(descriptionView, ! TextUtils.isEmpty(description));

    if (ViewUtils.isVisible(descriptionView))
      descriptionView.setText(description);
  }

  public void setDescriptionColor(int descriptionColor) {
    if (descriptionView != null)
      descriptionView.setTextColor(descriptionColor);
  }

  public void setIconUrl(String iconUrl, boolean isRecipientsAvatar, int defRes) {
    boolean visible;
    // The photo shows when the row is a recipients avatar, even with a blank URL. It is hidden
    // only when the URL is blank and the avatar flag is false.
    if (isRecipientsAvatar || !StringUtil.isBlank(iconUrl))
      visible = true;
    else {
      visible = false;
    }
    ViewUtils.setVisible(photoView, visible);
    if (ViewUtils.isVisible(photoView))
    {
      // A positive defRes is passed as the fallback image; zero or a negative value uses the
      // single-argument setContact instead.
      if (defRes > 0) {
        photoView.setContact(iconUrl, defRes);
        return;
      }

      photoView.setContact(iconUrl);
    }
  }

  public void setJoinApplyBtnClickListener(MessageListAppAdminIncomingItemView.JoinApplyListener lis)
  {
    joinApplyListener = lis;
  }

  public void setStatus(int status)
  {
    // Status -1 collapses the row into the empty state. The content and operation bar are hidden,
    // the title container becomes unclickable and gets a fixed background, the divider is hidden,
    // and the method returns early.
    if (status == -1) {
      ViewUtils.setVisible(contentBlock, false);
      ViewUtils.setVisible(operationBar, false);
      statusView.setVisibility(View.GONE);
      emptyStateView.setVisibility(View.VISIBLE);
      topTitleContainer.setOnClickListener(null);
      topTitleContainer.setClickable(false);
      topTitleContainer.setBackgroundResource(2131101677);
      ViewUtils.setVisible(actionDivider, false); return;
    }

    // Every other status shows the status view as a single space with a drawable on its right. It
    // also reattaches this view as the title container's click listener.
    statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131236057, 0);
    statusView.setText(" ");
    statusView.setVisibility(View.VISIBLE);

    topTitleContainer.setOnClickListener(this);
    topTitleContainer.setBackgroundResource(2131234759);
    emptyStateView.setVisibility(View.GONE);
    topTitleContainer.setEnabled(true);

    // Status 1 shows the real buttons. Any other status shows the operation bar with the status
    // text instead, styled by the switch below.
    if (status == 1) {
      ViewUtils.setVisible(operationBar, true);
      setOperationBtnVisible(true);
    } else {
      ViewUtils.setVisible(operationBar, true);
      setOperationBtnVisible(false);
      // Statuses 2, 3 and 5 each set their own text, left drawable and color; 3 and 5 also show
      // the divider, while 2 hides it. Any other value, such as 0 or 4, hides the status text and
      // the divider, so neither the buttons nor the status text appear.
      switch (status)
      {
      case -1:
      case 0:
      case 1:
      case 4:
      default:
        ViewUtils.hide(actionTextView);
        ViewUtils.setVisible(actionDivider, false);

        break;
      case 2:
        actionTextView.setText(2131829900);
        actionTextView.setCompoundDrawablesWithIntrinsicBounds(2131234116, 0, 0, 0);
        actionTextView.setTextColor(ResourceUtil.getColor(2131099885));
        ViewUtils.setVisible(actionDivider, false);

        break;
      case 5:
        actionTextView.setText(2131829002);
        actionTextView.setCompoundDrawablesWithIntrinsicBounds(2131234114, 0, 0, 0);
        actionTextView.setTextColor(ResourceUtil.getColor(2131099884));
        ViewUtils.setVisible(actionDivider, true);

        break;
      case 3:
        actionTextView.setText(2131829901);
        actionTextView.setTextColor(ResourceUtil.getColor(2131099886));
        actionTextView.setCompoundDrawablesWithIntrinsicBounds(2131234118, 0, 0, 0);
        ViewUtils.setVisible(actionDivider, true);
      }
    }
  }

  public void setSubject(CharSequence subject)
  {
    int margin;
    if (TextUtils.isEmpty(subject)) {
      // Passing false never inflates the stub, so a subject view that was never created stays
      // uncreated.
      ViewUtils.hide(getSubjectTextView(false));
      // Without a subject, the description gets a 10 dp top margin, so a screen
      // with density 3.0 gives 30 px. System metrics are used, not the context's.
      margin = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, Resources.getSystem().getDisplayMetrics()));
      ((RelativeLayout.LayoutParams)findViewById(R.id.a9_).getLayoutParams()).topMargin = margin;
      return;
    }

    // A non-empty subject inflates the stub on first use and sets the text. It also clears the
    // description's top margin so the description sits directly under the subject.
    ViewUtils.show(getSubjectTextView(true));
    if (ViewUtils.isVisible(getSubjectTextView(false))) {
      getSubjectTextView(true).setText(subject);
      ((RelativeLayout.LayoutParams)findViewById(R.id.a9_).getLayoutParams()).topMargin = 0;
    }
  }

  public void setTitle(CharSequence title)
  {
    titleView.setText(title);
  }

  /**
   * Passing true inflates the stub at most once, turning on auto-link mask 256 and forcing events
   * to the parent. Passing false returns the cached field, which is null until a call with true
   * has run.
   */
  protected MessageItemTextView getSubjectTextView(boolean nullable) {
    if ((subjectView == null) && (nullable)) {
      subjectView = ((MessageItemTextView)ViewUtils.inflateStub(this, 2131305342, R.id.a9g));
      subjectView.addAutoLinkMask(256);
      subjectView.setNeedForceEventToParent(true);
    }

    return subjectView;
  }
}
