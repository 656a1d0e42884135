/*
 * Incoming message item that shows a picture-and-text card under the sender's head, styled
 * according to DebugFlags.wideCardStyle. The same flag picks the content layout, the style applied
 * in initView (compact or default), the style applied after each bind (wide or sub) and the
 * picture-height ratio. The style methods reach the card through getPicTxtView and its getters to
 * change padding, margins, text sizes and picture heights. They catch any Throwable around their
 * layout steps, so a failed step leaves the rest of that style unapplied. Tapping the avatar opens
 * a robot detail page for group robots and the sender's profile otherwise.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.wework.R;
import com.tencent.wework.msg.controller.GroupRobotDetailActivity;

import unnamed.BusinessUtils;
import unnamed.ConversationInfo;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.ResourceUtil;
import unnamed.DebugFlags;
import unnamed.MessageItem;

public class MessageListPicTxtCardWithHeadIncomingItemView extends MessageListPicTxtCardItemView
{
    public MessageListPicTxtCardWithHeadIncomingItemView(Context context)
    {
        super(context);
    }

    /**
     * 传统样式
     */
    private void applyHeadStyleDefault()
    {
        // Sets the incoming bubble background and 5dp of left padding with no right padding. The
        // wrap list copies the card's top and bottom padding and adds 3dp at the bottom.
        getContentView2().setBackgroundResource(R.drawable.message_item_group_card_with_head_incomming_background_selector);
        try
        {
            getContentView2().setPadding(ResourceUtil.dip2px(5), getContentView2().getPaddingTop(),
                    0, getContentView2().getPaddingBottom());

            if(getWrapViewList() != null)
            {
                getWrapViewList().setPadding(ResourceUtil.dip2px(1), getPicTxtView().getPaddingTop(),
                        ResourceUtil.dip2px(0.5f), getPicTxtView().getPaddingBottom() + ResourceUtil.dip2px(3));
            }
            final RelativeLayout.LayoutParams mainPicLayout = (RelativeLayout.LayoutParams) getPicTxtView().getMainPicContainer().getLayoutParams();
            getPicTxtView().getMainPic().setMaxHeight(calcPicMaxHeight(mainPicLayout, 0));
        } catch (Throwable ex)
        {
        }
    }

    /**
     * 紧凑样式
     */
    private void applyHeadStyleCompact()
    {
        try
        {
            // Moves the content view's left spacing from padding to margin. += adds 5dp to the
            // current margin rather than setting it.
            getContentView2().setPadding(0, getContentView2().getPaddingTop(),
                    0, getContentView2().getPaddingBottom());

            final ViewGroup.MarginLayoutParams contentViewLayout = (ViewGroup.MarginLayoutParams) getContentView2().getLayoutParams();
            contentViewLayout.leftMargin += ResourceUtil.dip2px(5);

            final RelativeLayout.LayoutParams mainPicLayout = (RelativeLayout.LayoutParams) getPicTxtView().getMainPicContainer().getLayoutParams();
            getPicTxtView().getMainPic().setMaxHeight(calcPicMaxHeight(mainPicLayout, 0));

            if(getWrapViewList() != null)
            {
                getWrapViewList().setPadding(ResourceUtil.dip2px(1), 0, ResourceUtil.dip2px(1), ResourceUtil.dip2px(4));
            }
        } catch (Throwable ex)
        {
        }
    }

    /**
     * 非大图样式下按有无子项调整布局
     */
    private void applyHeadStyleSub()
    {
        try
        {
            // With at least one sub item, the main title is hidden and the items get 10dp side
            // margins, 40dp square pictures and font 14. With none, the picture container gets
            // 16dp side margins and is laid out again through setLayoutParams.
            if (getPicTxtView().getSubWrapItemsCount() >= 1)
            {
                getPicTxtView().getMainTitleContainer().setVisibility(View.GONE);
                getPicTxtView().getMainWrap().setPadding(0, 0, 0, ResourceUtil.dip2px(12));
                getPicTxtView().setSubWrapItemsLayout(new Rect(ResourceUtil.dip2px(10), 0, ResourceUtil.dip2px(10), 0));
                getPicTxtView().setSubWrapItemsHeight(ResourceUtil.dip2px(40));
                getPicTxtView().setSubWrapItemsTxtFont(14);
            } else
            {
                final RelativeLayout.LayoutParams mainPicLayout = (RelativeLayout.LayoutParams) getPicTxtView().getMainPicContainer().getLayoutParams();
                mainPicLayout.leftMargin = ResourceUtil.dip2px(16);
                mainPicLayout.rightMargin = ResourceUtil.dip2px(16);
                getPicTxtView().getMainPicContainer().setLayoutParams(mainPicLayout);
            }
        } catch (Throwable ex)
        {
        }
    }

    /**
     * 大图样式
     */
    private void applyHeadStyleWide()
    {
        try
        {
            // Zeroes the picture container's side margins and applies a custom round-corner mask
            // using 3dp values.
            final RelativeLayout.LayoutParams mainPicLayout = (RelativeLayout.LayoutParams) getPicTxtView().getMainPicContainer().getLayoutParams();
            mainPicLayout.leftMargin = 0;
            mainPicLayout.rightMargin = 0;

            getPicTxtView().getMainPic().setCustomedRoundCornerMask(true, ResourceUtil.dip2px(3), ResourceUtil.dip2px(3), 0, 0);

            // With sub items, they get 12dp margins all round, 40dp pictures and a 64dp minimum
            // height, and 2dp goes to onPaddingChanged.
            if (getPicTxtView().getSubWrapItemsCount() >= 1)
            {
                getPicTxtView().getMainTitleContainer().setVisibility(View.GONE);
                getPicTxtView().setSubWrapItemsLayout(new Rect(ResourceUtil.dip2px(12), ResourceUtil.dip2px(12), ResourceUtil.dip2px(12), ResourceUtil.dip2px(12)));
                getPicTxtView().setSubWrapItemsHeight(ResourceUtil.dip2px(40));
                getPicTxtView().setSubWarpItemsStyle(ResourceUtil.dip2px(64), 0, 0, 0, 14);
                getPicTxtView().setSubWrapItemsTxtFont(14);
                getPicTxtView().getMainStanbyTitle().setTextSize(16);
                getPicTxtView().onPaddingChanged(ResourceUtil.dip2px(2));
            } else
            {
                // Single-item case: title 16 and info 13, with 12dp side margins on the title,
                // subtitle and info to match the 12dp passed to onPaddingChanged. Null params are
                // skipped.
                getPicTxtView().getMainTitle().setTextSize(16);
                getPicTxtView().getMainInfo().setTextSize(13);

                final ViewGroup.MarginLayoutParams titleMargin = (ViewGroup.MarginLayoutParams) getPicTxtView().getMainTitleContainer().getLayoutParams();
                if (titleMargin != null)
                {
                    titleMargin.leftMargin = ResourceUtil.dip2px(12);
                    titleMargin.rightMargin = ResourceUtil.dip2px(12);
                    titleMargin.topMargin = ResourceUtil.dip2px(10);
                }

                final ViewGroup.MarginLayoutParams subTitleMargin = (ViewGroup.MarginLayoutParams) getPicTxtView().getSubTitleContainer().getLayoutParams();
                if (subTitleMargin != null)
                {
                    subTitleMargin.leftMargin = ResourceUtil.dip2px(12);
                    subTitleMargin.rightMargin = ResourceUtil.dip2px(12);
                }

                final ViewGroup.MarginLayoutParams mainInfoMargin = (ViewGroup.MarginLayoutParams) getPicTxtView().getMainInfo().getLayoutParams();
                if (mainInfoMargin != null)
                {
                    mainInfoMargin.leftMargin = ResourceUtil.dip2px(12);
                    mainInfoMargin.rightMargin = ResourceUtil.dip2px(12);
                }

                getPicTxtView().onPaddingChanged(ResourceUtil.dip2px(12));
            }
        } catch (Throwable ex)
        {
        }

    }

    protected int calcPicMaxHeight(ViewGroup.MarginLayoutParams mainPicLayout, int paddingW)
    {
        // Uses a fixed 218dp width in place of the screen width, with a 2.35:1 ratio in wide mode
        // and 16:9 otherwise. E.g. if dip2px(218) is 654 with no margins or padding, wide gives
        // 278 and default gives 367.
        if(DebugFlags.wideCardStyle)
        {
            return (int) ((ResourceUtil.dip2px(218) - mainPicLayout.leftMargin - mainPicLayout.rightMargin - paddingW * 2) * 1.0f * 1 / 2.35);
        }else
        {
            return (int) ((ResourceUtil.dip2px(218) - mainPicLayout.leftMargin - mainPicLayout.rightMargin - paddingW * 2) * 1.0f * 9 / 16);
        }
    }

    @Override
    public void bindConversationItem(ConversationItem conversationInfo, MessageItem msgItem)
    {
        // Styling runs after super binds the message, because the wide and sub styles branch on
        // how many sub items are present then.
        super.bindConversationItem(conversationInfo, msgItem);

        if(DebugFlags.wideCardStyle)
        {
            applyHeadStyleWide();
        }else
        {
            applyHeadStyleSub();
        }
    }

    @Override
    protected void onAvatarClick()
    {
        // A conversation whose user is a group robot opens the robot page. Anything else,
        // including a missing conversation, shows the sender's profile.
        ConversationInfo conversation = ConversationManager.getInstance().findConversationInfo(getMessageItem().getSenderId(), conversationLocalId);
        if (conversation != null && conversation.getUser() != null && conversation.getUser().isGroupRobot())
        {
            GroupRobotDetailActivity.Param param = new GroupRobotDetailActivity.Param();
            param.conversationId = conversationLocalId;
            param.robotProfile = conversation.getUser().getRobotProfile();

            GroupRobotDetailActivity.start(getContext(), param);
        } else
        {
            BusinessUtils.showUserProfile(getActivity(), getMessageItem().getSenderId(), conversationLocalId);
        }
    }

    @Override
    protected boolean isTitleShown()
    {
        return true;
    }

    @Override
    protected int getLayoutRes()
    {
        return MessageListBaseItemView.ViewIds.baseLayoutRes;
    }

    @Override
    protected int getContentLayoutRes()
    {
        // Chooses the wide or default content layout using the same flag that the style methods
        // branch on.
        if(DebugFlags.wideCardStyle)
        {
            return R.layout.message_list_item_card_wide_with_head_incoming_item_view_content_v2;
        }else
        {
            return R.layout.message_list_item_card_default_with_head_incoming_item_view_content_v2;
        }
    }

    @Override
    public int getType()
    {
        return 112;
    }

    @Override
    public void initView()
    {
        // Compact or default spacing is applied after super sets up the views; the bind-time
        // styles follow later.
        super.initView();
        if (DebugFlags.wideCardStyle)
        {
            applyHeadStyleCompact();
        } else
        {
            applyHeadStyleDefault();
        }
    }
}
