/*
 * List adapter for WeChat friend search results that draws each row's action button in one of
 * three states: invited, add or confirm. selectedPosition marks the single row showing confirm;
 * tapping add sets it through showAddApplyMode, widens the button with a short animation, rebinds
 * the list and reports action 1, while tapping confirm reports action 2 with the row's item. The
 * activity clears the selection through setSelectedPosition(-1), and rows are drawn only when an
 * account profile exists.
 */
package com.tencent.wework.friends.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.contact.api.IWechatFriendItem;
import com.tencent.wework.login.api.IAccount;

import unnamed.AnimatorUtil;
import unnamed.BaseSearchAdapter;
import unnamed.FriendAddWxEngine;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.SearchItemHolder;

class WechatFriendSearchInnerAdapter extends BaseSearchAdapter {

    /**
     * -1 means no row is in confirm state; the value is a list index, so the selection follows the
     * position rather than the item.
     */
    private int selectedPosition = -1;

    public WechatFriendSearchInnerAdapter(Context context) {
        super(context);
    }

    /**
     * Animates the button to 2.5 times its current width through ViewWrapper's width property,
     * e.g. 40 px becomes 100 px over 200 ms; if starting the animation throws, the error is logged
     * and the width is left unchanged.
     */
    private void animateWidth(SearchItemHolder viewHolder) {
        ViewWrapper wrapper = new ViewWrapper(viewHolder.rightTextView);
        int width = Math.round(viewHolder.rightTextView.getWidth() * 2.5f);
        try {
            AnimatorUtil.ofInt(wrapper, "width", new int[]{width}).setDuration(200L).start();
        } catch (Exception e) {
            Logger.t("WechatFriendSearchInnerAdapter", new Object[]{e});
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void bindFriendItem(final IWechatFriendItem friendItem, final int position, final SearchItemHolder viewHolder) {
        // Without a profile, nothing on the row is changed.
        if (MK.service(IAccount.class).isProfileExist()) {
            // The invited check comes first, so an invited row never shows confirm even when it is
            // the selected one, and its click listener is removed.
            if (FriendAddWxEngine.getInstance().isWechatFriendInvited(friendItem.getExtraContactKey())) {//已邀请的，显示已邀请
                viewHolder.setRightText(ResourceUtil.getString(R.string.already_add_to_company));
                viewHolder.setRightAddedMode();
                viewHolder.rightTextView.setOnClickListener(null);
            } else if (position == selectedPosition) {//刚被点击，显示确定
                viewHolder.setRightText(ResourceUtil.getString(R.string.sure_add));
                viewHolder.setRightFastMode();
                viewHolder.rightTextView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (getItemActionListener() != null) {
                            getItemActionListener().onItemAction(position, 2, friendItem);
                        }
                    }
                });
            } else {
                viewHolder.setRightText(ResourceUtil.getString(R.string.im_add));
                viewHolder.setRightAddApplyMode();
                // undo the width set by the confirm animation
                ViewGroup.LayoutParams lp = viewHolder.rightTextView.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Selection is set before notifyDataSetChanged, so the rebind draws this row
                // through the confirm branch, which leaves the animated width in place.
                viewHolder.rightTextView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showAddApplyMode(friendItem, position, viewHolder);
                        notifyDataSetChanged();
                        if (getItemActionListener() != null) {
                            getItemActionListener().onItemAction(position, 1, friendItem);
                        }
                    }
                });
            }

        }
    }

    /**
     * Switches the row to confirm at once, without waiting for the rebind, and starts the width
     * animation; the confirm listener reports action 2 the same way as the selected branch in
     * bindFriendItem.
     */
    public void showAddApplyMode(final IWechatFriendItem friendItem, final int position, final SearchItemHolder viewHolder) {
        selectedPosition = position;
        viewHolder.setRightText(ResourceUtil.getString(R.string.sure_add));
        viewHolder.setRightFastMode();
        animateWidth(viewHolder);
        viewHolder.rightTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getItemActionListener() != null) {
                    getItemActionListener().onItemAction(position, 2, friendItem);
                }
            }
        });
    }

    /**
     * Exposes the getters and setters that the property animator looks up by name; animateWidth
     * drives only the width pair.
     */
    static class ViewWrapper {
        private TextView mTarget;

        public ViewWrapper(TextView target) {
            mTarget = target;
        }

        public float getAlpha() {
            return mTarget.getAlpha();
        }

        public int getWidth() {
            return mTarget.getWidth();
        }

        public void setAlpha(float alpha) {
            mTarget.setAlpha(alpha);
        }

        public void setTextColor(int color) {
            mTarget.setTextColor(ResourceUtil.getColor(color));
        }


        /**
         * The new width goes into the layout params, and requestLayout is needed so the view is
         * measured again and the change appears.
         */
        public void setWidth(int width) {
            ViewGroup.LayoutParams layoutParams = mTarget.getLayoutParams();
            layoutParams.width = width;
            mTarget.requestLayout();
        }
    }
}
