/*
 * Shows the to-do list with an extra header row at position 0 that shows the user's rest-mode or
 * work status and opens the rest-mode settings when tapped. RelaxModeAdapter shifts every list
 * position down by one to make room for the header, and toListPosition applies the same shift. A
 * separate header, relaxView, is shown only while the empty view is visible. Both headers are
 * redrawn when notification type 15 arrives, when the rest-mode topic sends event type 100, and
 * after returning from the settings screen with request code 100. initData and initView register
 * the listeners, and onRelease removes them.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.enterprise.api.ToDoListParam;
import com.tencent.wework.foundation.notification.INotificationObserver;
import com.tencent.wework.foundation.notification.NotificationInfo;
import com.tencent.wework.foundation.notification.WeworkNotificationListener;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.IRelaxMode;
import com.tencent.wework.setting.api.IWorkStatus;
import com.tencent.wework.statistics.SS;

import unnamed.BitmapUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class RelaxModeToDoListActivity extends ToDoListActivity implements View.OnClickListener {

    /**
     * Registered in initView and unregistered in onRelease with this same array.
     */
    private String[] TOPICS = {
            "event_topic_relax_mode",
    };
    private WeworkNotificationListener notificationListener;
    private INotificationObserver notificationObserver;
    private View relaxView;
    /**
     * Click handler for the header row created by the adapter; relaxView uses the activity itself
     * as its listener.
     */
    private View.OnClickListener itemClickListener2;
    private RelaxModeHeaderHolder relaxHolder;

    /**
     * The list parameter is added to the intent only when it is non-null.
     */
    public static Intent createIntent(Context context, ToDoListParam param) {
        Intent intent = new Intent();
        intent.setClass(context, RelaxModeToDoListActivity.class);
        if (param != null) {
            intent.putExtra("todo_list_key", param);
        }
        return intent;
    }

    private void openRelaxSettings() {
        SS.reportCount(SS.EmCountReportItem.TODO_TOP_BAR_CLICK, 1);
        // Request code 100 is matched in onActivityResult to refresh the view once the settings
        // screen returns.
        IRelaxMode.get().startRelaxModeSettingActivity(RelaxModeToDoListActivity.this, 100);
    }

    @Override
    protected int toListPosition(int position) {
        // Reverses the adapter's header offset: adapter position 3 maps to list item 2, and the
        // header at 0 maps to -1.
        return position - 1;
    }

    @Override
    protected void readIntentParam() {
        super.readIntentParam();
        // Set after the superclass reads the intent, so it overrides any value read there.
        sourceType = 2;
    }

    @Override
    public void bindView() {
        super.bindView();

        // The same id is checked in onClick to tell taps on this view apart.
        relaxView = findViewById(2131304567);
    }

    @Override
    protected boolean shouldShowFooter() {
        return false;
    }

    @Override
    protected TodoListAdapter createAdapter(RecyclerView recyclerView) {
        return new RelaxModeAdapter(recyclerView);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        itemClickListener2 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openRelaxSettings();
            }
        };
        notificationListener = new WeworkNotificationListener();
        // Reacts only to notification type 15 by rebinding every row, including the header.
        notificationObserver = new INotificationObserver() {
            @Override
            public void onObserve(int nType, NotificationInfo notificationInfo) {
                if (nType == 15) {
                    Logger.d("RelaxModeToDoListActivity", "mINotificationObserver onObserve NOTIFICATION_PROFILE_SETTINGS_CHANGED");
                    adapter.notifyDataSetChanged();
                }
            }
        };
        notificationListener.addObserver(15, notificationObserver);

    }

    @Override
    public void initView() {
        super.initView();

        // Needed so that onTPFEvent receives the rest-mode topic.
        ResourceUtil.getEventCenter().register(this, TOPICS);

        // Uses the activity as its click listener, so taps reach onClick, which checks the view
        // id.
        relaxHolder = new RelaxModeHeaderHolder(relaxView, this);
    }

    @Override
    public void onActivityResult(int requestCode, int result, Intent data) {
        super.onActivityResult(requestCode, result, data);

        // Matches the request code used in openRelaxSettings; other results are left to the
        // superclass.
        if (requestCode == 100) {
            refreshView();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == 2131304567) {
            openRelaxSettings();
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Removes exactly what initData and initView registered.
        notificationListener.removeObserver(15, notificationObserver);
        ResourceUtil.getEventCenter().unregister(this, TOPICS);
    }

    @Override
    public void onTPFEvent(String event, int eventType, int intArg1, int intArg2, Object data) {
        // Only event type 100 of the rest-mode topic triggers a rebind; other topics go to the
        // superclass.
        if (TextUtils.equals(event, "event_topic_relax_mode")) {
            switch (eventType) {
                case 100:
                    adapter.notifyDataSetChanged();
                    break;
            }
        } else {
            super.onTPFEvent(event, eventType, intArg1, intArg2, data);
        }

    }

    @Override
    public void refreshView() {
        super.refreshView();
        // The extra header is visible only while the empty view is visible.
        ViewUtils.setVisible(relaxView, ViewUtils.isVisible(emptyView));

        relaxHolder.bindRelaxState();
    }

    /**
     * Binds either header to the user's current status; when created with a null view, it keeps no
     * child views.
     */
    class RelaxModeHeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private PhotoImageView avatarView;
        private TextView mTextView;
        private View.OnClickListener mClickListener;

        public RelaxModeHeaderHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);

            // With no view there is nothing to find or make clickable.
            if (itemView == null) {
                return;
            }
            avatarView = (PhotoImageView) itemView.findViewById(2131304568);
            mTextView = (TextView) itemView.findViewById(2131304569);
            mClickListener = clickListener;
            itemView.setOnClickListener(this);
        }

        /**
         * Scales the drawable to 22 by 22 dp, converted to pixels.
         */
        private Drawable scaleIcon(Drawable drawable) {
            return BitmapUtil.scaleDrawable(drawable, Integer.valueOf(ResourceUtil.dip2px(22)), Integer.valueOf(ResourceUtil.dip2px(22)));
        }

        private void bindRelaxState() {
            // In rest mode, the icon depends on the rest-mode type and the summary comes from the
            // service.
            if (IRelaxMode.get().isInRest()) {
                int relaxType = IRelaxMode.get().getRelaxModeType();
                // Type 1 and unknown types keep this default icon; unknown types are also logged.
                int res = 2131235711;
                switch (relaxType) {
                    case 1:
                        break;
                    case 2:
                        res = 2131235710;
                        break;
                    case 3:
                        res = 2131235715;
                        break;
                    default:
                        Logger.d("RelaxModeToDoListActivity", "onBindViewHolder relaxType", relaxType);
                        break;
                }
                avatarView.setImageResource(res);
                CharSequence relaxModeSummary = IRelaxMode.get().getRelaxModeSummary(true);
                mTextView.setText(relaxModeSummary);
            } else { // 非休息状态
                // Outside rest mode, a non-empty status description from the logged-in user is
                // shown with its scaled icon; otherwise the user's own avatar and a fixed string
                // are shown.
                CharSequence workStatus = "";
                if (MK.service(IAccount.class).getLoginUser() != null) {
                    workStatus = MK.service(IAccount.class).getLoginUser().getUserStatusDesc();
                }
                if (!TextUtils.isEmpty(workStatus)) {
                    Drawable icon = IWorkStatus.get().getWorkStatusIcon(MK.service(IAccount.class).getLoginUser(), null);
                    avatarView.setImageDrawable(scaleIcon(icon));
                    mTextView.setText(workStatus);
                } else {
                    avatarView.setContact(IRelaxMode.get().getSelfHeadUrl());
                    mTextView.setText(ResourceUtil.getString(2131830646));
                }

            }
        }

        @Override
        public void onClick(View view) {
            // Forwards the tap only when a listener was given.
            if (mClickListener != null) {
                mClickListener.onClick(view);
            }
        }
    }

    class RelaxModeAdapter extends TodoListAdapter {
        public RelaxModeAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        public int getItemCount() {
            // One extra row for the header at position 0.
            return super.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int type;
            // Position 0 always gets type 4; every other position asks the superclass with the
            // offset removed.
            if (position == 0) {
                type = 4; // 自定义
            } else {
                type = super.getItemViewType(position - 1);
            }
            return type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder result;

            // Type 4 inflates the header layout; all other types are created by the superclass.
            if (viewType != 4) {
                result = super.onCreateViewHolder(parent, viewType);
            } else { // 自定义的休息模式入口

                View headerView = LayoutInflater.from(RelaxModeToDoListActivity.this).inflate(2131495829, null);

                result = new RelaxModeHeaderHolder(headerView, itemClickListener2);

                // Inflated without a parent, so the width is set afterwards; -1 is the Android
                // layout value for match parent.
                ViewUtils.setLayoutWidth(headerView, -1);
            }

            return result;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Headers are rebound from current state; list rows are bound with the offset removed,
            // so adapter position 1 binds list item 0.
            if (viewHolder instanceof RelaxModeHeaderHolder) {
                ((RelaxModeHeaderHolder) ResourceUtil.cast(viewHolder)).bindRelaxState();
            } else {
                super.onBindViewHolder(viewHolder, position - 1);
            }
        }
    }
}
