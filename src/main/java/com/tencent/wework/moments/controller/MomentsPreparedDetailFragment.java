/*
 * Shows the detail screen for one prepared moment, which arrives as serialized SnsInfoL bytes.
 * IntentFactory builds the launch intent, initData parses the bytes into snsInfoL, and
 * onDataRefresh turns that into a card cell plus, while the task is unsent, a send cell. Sending
 * runs checkSendPermission and then ConfirmSendWxtimelineTask; on success the list is rebuilt,
 * which drops the send cell and relabels the card. The top bar's more menu offers delete, which
 * asks for confirmation, publishes a change event and closes the screen. In debug builds it also
 * offers a dialog listing the moment's identifiers.
 */
package com.tencent.wework.moments.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.list.BaseContentActivity;
import com.tencent.wework.common.list.CommonListFragment;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.api.IUserManager$_CC;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.WxTimelineService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Wxtimeline;
import com.tencent.wework.foundation.model.pb.WxtimelineModel;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IAccount$_CC;
import com.tencent.wework.moments.views.MomentContentCardItemView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.BytesToHex;
import unnamed.BaseDataCell;
import unnamed.Cell;
import com.tencent.wework.common.list.BaseListAdapter;
import unnamed.CellViewHolder;
import unnamed.DebugFlags;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DialogUtil;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.Logger;
import unnamed.MomentsManagerEngine;
import unnamed.StringUtil;
import unnamed.TimeFormatter;
import unnamed.ToastUtil;
import unnamed.ActionSheetBuilder;

@Keep
public final class MomentsPreparedDetailFragment extends CommonListFragment implements TopBarView.OnTopBarButtonClickListener {
    /**
     * Key for the serialized SnsInfoL bytes: createIntent writes them as an intent extra under
     * this key, and initData reads them from the fragment arguments under the same key.
     */
    private static final String EXTRA_KEY_SNS_INFO = "extra_key_sns_infol";
    /**
     * Shared factory that callers use to build launch intents; it is created through the marker
     * constructor because the no-argument one is private.
     */
    public static final IntentFactory Companion = new IntentFactory(null);
    private final String TAG;
    /**
     * Stays null when no bytes were passed; then onDataRefresh shows an empty list, deleteMoments
     * does nothing, and the debug text prints "sid:null" with no state line.
     */
    private WxtimelineModel.SnsInfoL snsInfoL;

    public MomentsPreparedDetailFragment() {
        TAG = "MomentsPreparedDetailFragment";
    }

    public static final String getExtraKey() {
        return EXTRA_KEY_SNS_INFO;
    }

    public final WxtimelineModel.SnsInfoL getSnsInfoL() {
        return snsInfoL;
    }

    public final String getTAG() {
        return TAG;
    }

    @Keep
    public final class MomentCardCell extends BaseDataCell<Wxtimeline.SnsInfo> {
        public MomentCardCell(Wxtimeline.SnsInfo snsInfo) {
            super(snsInfo);
            Intrinsics.checkParameterIsNotNull(snsInfo, "snsInfo");
        }

        @Override
        public boolean areContentsTheSame(Cell<?> cell) {
            return false;
        }

        /**
         * Returns a new non-null object on every call, so each change carries a payload; the
         * payload overload of onBindViewHolder then re-applies only the sent-state label.
         */
        public Object getChangePayload(Cell<?> cell) {
            Intrinsics.checkParameterIsNotNull(cell, "cell");
            return new Object();
        }

        @Override
        public boolean areItemsTheSame(Cell<?> other) {
            Class objectClass = null;
            if (other != null) {
                Object data = other.getData();
                objectClass = data != null ? data.getClass() : null;
            }
            boolean areClassesTheTheSame = Intrinsics.areEqual(objectClass, getData().getClass());
            boolean isSameCell = other instanceof MomentCardCell;
            if (areClassesTheTheSame && isSameCell) {
                return true;
            }
            return super.areItemsTheSame(other);
        }

        public CellViewHolder createViewHolder(ViewGroup parent) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            // The card fills the parent's width and wraps its height.
            MomentContentCardItemView v = new MomentContentCardItemView(parent.getContext());
            v.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            return new CellViewHolder(v);
        }

        public void onBindViewHolder(CellViewHolder viewHolder) {
            Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
            View view = viewHolder.itemView;
            if (!(view instanceof MomentContentCardItemView)) {
                view = null;
            }
            MomentContentCardItemView itemView = (MomentContentCardItemView) view;
            if (itemView != null) {
                // The stored time is in seconds and the formatter takes milliseconds; for example
                // 90 becomes 90000.
                long time = getData().time * 1000L;
                itemView.setMomentsTimeText(TimeFormatter.INSTANCE.formatTime(time, false, false, false, false));
                // The content is held as UTF-8 bytes and must be decoded before it can be
                // displayed.
                String contentText = StringUtil.getStringFromUTF8Chars(getData().content);
                Intrinsics.checkExpressionValueIsNotNull(contentText, "StringUtil.getStringFromUTF8Chars(data.content)");
                itemView.setContentTv(contentText, 3);
                Wxtimeline.SnsInfo snsInfo = getData();
                // Binding needs the fragment attached to an activity; if it is detached, the null
                // check throws instead of passing null on.
                FragmentActivity activity = MomentsPreparedDetailFragment.this.getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                }
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                itemView.setImageDataAndLinkData(snsInfo, activity);
                itemView.setOperateContainerVisable(false);
                activity = MomentsPreparedDetailFragment.this.getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                }
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                itemView.setLocationData(activity, getData().poiInfo);
                ImageView imageView = (ImageView) ((View) itemView).findViewById(2131303275);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.scope_item");
                // The scope icon is always shown on this screen.
                imageView.setVisibility(View.VISIBLE);
                ((ImageView) ((View) itemView).findViewById(2131303275)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View clickedView) {
                        // Opens the visible-customer screen for this moment's sid, passing true
                        // and the current account's vid.
                        FragmentActivity hostActivity = MomentsPreparedDetailFragment.this.getActivity();
                        if (hostActivity == null) {
                            Intrinsics.throwNpe();
                        }
                        MomentsEnterpriseVisableCustomerActivity.IntentBuilder companion = MomentsEnterpriseVisableCustomerActivity.launcher;
                        FragmentActivity sourceActivity = MomentsPreparedDetailFragment.this.getActivity();
                        if (sourceActivity == null) {
                            Intrinsics.throwNpe();
                        }
                        Activity source = sourceActivity;
                        long sid = MomentCardCell.this.getData().sid;
                        IAccount account = IAccount$_CC.get();
                        Intrinsics.checkExpressionValueIsNotNull(account, "IAccount.get()");
                        hostActivity.startActivity(companion.createIntent(source, Long.valueOf(sid), true, account.getCurrentVid()));
                    }
                });
                // Called here as well as in the payload bind, so a full bind and a partial bind
                // leave the same label.
                bindOperationText(itemView);
                // Looks up the author asynchronously by vid. The creator line is filled only when
                // errorCode is 0 and at least one user comes back; otherwise the creator view is
                // left as it was.
                IUserManager userManager = IUserManager$_CC.get();
                long[] authorVids = new long[]{getData().authorVid};
                IGetUserByIdCallback callback = new IGetUserByIdCallback() {
                    public final void onResult(int errorCode, User[] users) {
                        if (errorCode == 0 && users != null && users.length > 0) {
                            ConfigurableTextView creatorText = (ConfigurableTextView) ((View) itemView).findViewById(2131298312);
                            Intrinsics.checkExpressionValueIsNotNull(creatorText, "itemView.creator_text");
                            creatorText.setVisibility(View.VISIBLE);
                            ConfigurableTextView creatorTextView = (ConfigurableTextView) ((View) itemView).findViewById(2131298312);
                            Intrinsics.checkExpressionValueIsNotNull(creatorTextView, "itemView.creator_text");
                            User user = users[0];
                            Intrinsics.checkExpressionValueIsNotNull(user, "users[0]");
                            creatorTextView.setText(ResourceUtil.getString(2131830244, new Object[]{user.getDisplayName()}));
                        }
                    }
                };
                userManager.getUserByIdWithScene(authorVids, 4, 0L, callback);
            }
        }

        @Override
        public void onBindViewHolder(CellViewHolder viewHolder, List<? extends Object> payloads) {
            Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
            Intrinsics.checkParameterIsNotNull(payloads, "payloads");
            super.onBindViewHolder(viewHolder, payloads);
            View view = viewHolder.itemView;
            if (!(view instanceof MomentContentCardItemView)) {
                view = null;
            }
            bindOperationText((MomentContentCardItemView) view);
        }

        // Shows whether the prepared moment has already been sent.
        private final void bindOperationText(MomentContentCardItemView itemView) {
            if (itemView != null) {
                // Both branches apply the same size and padding (6dp horizontally, 4px vertically)
                // and differ only in text, background and colour. The sent text uses the same
                // string resource as the success toast in confirmSendMoments.
                if (WxTimelineService.getWxTimelineService().isTaskSent(getData().sid)) {
                    ConfigurableTextView operationRightText = (ConfigurableTextView) ((View) itemView).findViewById(2131302237);
                    Intrinsics.checkExpressionValueIsNotNull(operationRightText, "itemView.operation_right_text");
                    operationRightText.setVisibility(View.VISIBLE);
                    ((ConfigurableTextView) ((View) itemView).findViewById(2131302237)).setText(ResourceUtil.getString(2131830286));
                    ((ConfigurableTextView) ((View) itemView).findViewById(2131302237)).setTextSize(10.0f);
                    ((ConfigurableTextView) ((View) itemView).findViewById(2131302237)).setPadding(ResourceUtil.dipToPx(6.0f), 4, ResourceUtil.dipToPx(6.0f), 4);
                    ((ConfigurableTextView) ((View) itemView).findViewById(2131302237)).setBackgroundResource(2131233778);
                    ((ConfigurableTextView) ((View) itemView).findViewById(2131302237)).setTextColor(ResourceUtil.getColor(2131100571));
                    // Returning here keeps the unsent styling below from overwriting the sent
                    // styling.
                    return;
                }
                // Unsent branch: the label is still made visible, but with the unsent text and
                // colours.
                ConfigurableTextView operationRightText = (ConfigurableTextView) ((View) itemView).findViewById(2131302237);
                Intrinsics.checkExpressionValueIsNotNull(operationRightText, "itemView.operation_right_text");
                operationRightText.setVisibility(View.VISIBLE);
                ((ConfigurableTextView) ((View) itemView).findViewById(2131302237)).setText(ResourceUtil.getString(2131830320));
                ((ConfigurableTextView) ((View) itemView).findViewById(2131302237)).setTextSize(10.0f);
                ((ConfigurableTextView) ((View) itemView).findViewById(2131302237)).setPadding(ResourceUtil.dipToPx(6.0f), 4, ResourceUtil.dipToPx(6.0f), 4);
                ((ConfigurableTextView) ((View) itemView).findViewById(2131302237)).setBackgroundResource(2131235378);
                ((ConfigurableTextView) ((View) itemView).findViewById(2131302237)).setTextColor(ResourceUtil.getColor(2131100706));
            }
        }
    }

    @Keep
    public final class SnsInfoCell extends Cell<Wxtimeline.SnsInfo> {
        public SnsInfoCell(Wxtimeline.SnsInfo snsInfo) {
            super(snsInfo);
            Intrinsics.checkParameterIsNotNull(snsInfo, "snsInfo");
        }

        public CellViewHolder createViewHolder(ViewGroup parent) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            ConfigurableTextView v = new ConfigurableTextView(parent.getContext());
            v.setBackgroundResource(2131233704);
            v.setTextColor(ResourceUtil.getColor(2131101099));
            v.setTextSize(16.0f);
            v.setGravity(Gravity.CENTER);
            // The height comes from a dimension resource rather than wrap_content, and the top and
            // both side margins come from dimension resources too.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ResourceUtil.getDimensionPixelSize(2131166138));
            layoutParams.topMargin = ResourceUtil.getDimensionPixelSize(2131166116);
            layoutParams.leftMargin = ResourceUtil.getDimensionPixelSize(2131166128);
            layoutParams.rightMargin = ResourceUtil.getDimensionPixelSize(2131166128);
            v.setLayoutParams(layoutParams);
            return new CellViewHolder(v);
        }

        public void onBindViewHolder(CellViewHolder viewHolder) {
            Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
            View itemView = viewHolder.itemView;
            if (!(itemView instanceof ConfigurableTextView)) {
                itemView = null;
            }
            ConfigurableTextView textView = (ConfigurableTextView) itemView;
            if (textView != null) {
                textView.setText(ResourceUtil.getString(2131830186));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View clickedView) {
                        // Starts the send flow; nothing is sent unless checkSendPermission passes.
                        confirmSendMoments(SnsInfoCell.this.getData());
                    }
                });
            }
        }
    }

    @Keep
    public static final class IntentFactory {
        private IntentFactory() {
        }

        /**
         * With a null snsInfoL the extra is left out, so the screen opens with an empty list.
         */
        public final Intent createIntent(Activity activity, WxtimelineModel.SnsInfoL snsInfoL) {
            Intent intent = new Intent(activity, BaseContentActivity.class);
            intent.putExtra("fragment_class", MomentsPreparedDetailFragment.class.getName());
            if (snsInfoL != null) {
                intent.putExtra(MomentsPreparedDetailFragment.getExtraKey(), MessageNano.toByteArray(snsInfoL));
            }
            return intent;
        }

        /**
         * Public entry to the private constructor; Companion is built through it.
         */
        public IntentFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public void initTopBar(TopBarView topBarView) {
        Intrinsics.checkParameterIsNotNull(topBarView, "topBarView");
        super.initTopBar(topBarView);
        topBarView.setDefaultStyle(ResourceUtil.getString(2131823831));
        // Registers this fragment as the listener, so top bar presses reach
        // onTopBarViewButtonClicked.
        topBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        byte[] byteArray = arguments != null ? arguments.getByteArray(EXTRA_KEY_SNS_INFO) : null;
        if (byteArray != null) {
            try {
                this.snsInfoL = WxtimelineModel.SnsInfoL.parseFrom(byteArray);
            } catch (InvalidProtocolBufferNanoException e) {
                throw new RuntimeException(e);
            }
        }
        super.initData();
    }

    /**
     * Left empty: the list holds a single moment, so there is nothing more to load.
     */
    public void onLoadMore() {
    }

    public void onTopBarViewButtonClicked(View view, int buttonEnum) {
        // Button 1 finishes the host activity and button 8 opens the more menu; every other value
        // is ignored.
        switch (buttonEnum) {
            case 1:
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
                break;
            case 8:
                showMoreMenu();
                break;
            default:
        }
    }

    /**
     * Rebuilds the whole list on each call. An unsent task gives [card, send cell], a sent one
     * gives [card], and a null snsInfoL or sns gives an empty list. isTaskSent is queried once for
     * the log and again for the decision.
     */
    public void onDataRefresh() {
        List cells = new ArrayList();
        WxtimelineModel.SnsInfoL snsInfoL = this.snsInfoL;
        if (snsInfoL != null) {
            Wxtimeline.SnsInfo sns = snsInfoL.sns;
            if (sns != null) {
                Logger.d(TAG, new Object[]{"onDataRefresh()",
                        Boolean.valueOf(WxTimelineService.getWxTimelineService().isTaskSent(sns.sid)),
                        Long.valueOf(sns.sid)});
                cells.add(new MomentCardCell(sns));
                // The send button is only offered while the task has not been sent yet.
                if (!WxTimelineService.getWxTimelineService().isTaskSent(sns.sid)) {
                    cells.add(new SnsInfoCell(sns));
                }
            }
        }
        getAdapter().setCells(cells, false);
    }

    private final void showMoreMenu() {
        // The delete item is always added; the debug item is added only when DebugFlags.isDebug is
        // set.
        ActionSheetBuilder actionSheetBuilder = new ActionSheetBuilder();
        actionSheetBuilder.addItem(ResourceUtil.getString(2131823825), new Runnable() {
            @Override
            public final void run() {
                showDeleteConfirm();
            }
        });
        if (DebugFlags.isDebug) {
            // Debug-only entry that shows the moment's identifiers and state.
            actionSheetBuilder.addItem(ResourceUtil.getString(2131825215), new Runnable() {
                @Override
                public final void run() {
                    // Builds text such as "sid:12\npostId:abc\nstate:3". When info is null, sid
                    // prints as "sid:null" and the state line is skipped.
                    StringBuilder builder = new StringBuilder();
                    WxtimelineModel.SnsInfoL info = getSnsInfoL();
                    Wxtimeline.SnsInfo sns = info != null ? info.sns : null;
                    Long sid = sns != null ? Long.valueOf(sns.sid) : null;
                    builder.append("sid:" + sid);
                    builder.append("\n");
                    byte[] postId = sns != null ? sns.postid : null;
                    builder.append("postId:" + StringUtil.getStringFromUTF8Chars(postId));
                    if (info != null) {
                        builder.append("\n");
                        builder.append("state:" + String.valueOf(info.state));
                    }
                    showDebugInfo(builder);
                }
            });
        }
        DialogUtil.showActionSheet(getActivity(), null, actionSheetBuilder);
    }

    private final void showDebugInfo(CharSequence sequence) {
        // The positive button of this dialog copies the text through DebugInfoClickListener.
        DialogUtil.showConfirmDialog(getActivity(), null, sequence, ResourceUtil.getString(2131824552),
                ResourceUtil.getString(2131823783), new DebugInfoClickListener(sequence));
    }

    private final void showDeleteConfirm() {
        // The confirmation appears only when checkMomentsAvailable passes, and only its positive
        // button goes on to delete.
        if (MomentsManagerEngine.getInstance().checkMomentsAvailable((Context) getActivity())) {
            DialogUtil.showConfirmDialog(getContext(), null, ResourceUtil.getString(2131830216), ResourceUtil.getString(2131823994),
                    ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        deleteMoments();
                    }
                }
            });
        }
    }

    private final void deleteMoments() {
        // The op key carries the moment's sid and postid; if snsInfoL or sns is null, nothing is
        // sent to the service.
        WxtimelineModel.SnsOpKey opKey = new WxtimelineModel.SnsOpKey();
        WxtimelineModel.SnsInfoL snsInfoL = this.snsInfoL;
        if (snsInfoL != null) {
            Wxtimeline.SnsInfo it = snsInfoL.sns;
            if (it != null) {
                opKey.id = it.sid;
                opKey.postid = it.postid;
                WxTimelineService.getWxTimelineService().DeleteOneTimeline(opKey, new ICommonStringCallback() {
                    @Override
                    public final void onResult(int errorCode, String message) {
                        Logger.d(MomentsPreparedDetailFragment.this.getTAG(),
                                new Object[]{"handleDeleteMoments()->onResult:", Integer.valueOf(errorCode), message});
                        // On success, publishes "event_topic_moments_changed" with the op key,
                        // shows a toast and closes the screen. On failure, shows the service's
                        // message as an error.
                        if (errorCode == 0) {
                            ResourceUtil.getEventCenter().publish("event_topic_moments_changed", 2, 0, 0, opKey);
                            ToastUtil.showInfo(ResourceUtil.getString(2131823829));
                            FragmentActivity activity = MomentsPreparedDetailFragment.this.getActivity();
                            if (activity != null) {
                                activity.finish();
                            }
                        } else {
                            ToastUtil.showError(message);
                        }
                    }
                });
            }
        }
    }

    private final void confirmSendMoments(Wxtimeline.SnsInfo snsInfo) {
        // Does nothing when checkSendPermission fails; that method has already shown the reason.
        if (checkSendPermission()) {
            WxTimelineService.getWxTimelineService().ConfirmSendWxtimelineTask(snsInfo.sid, new ICommonStringCallback() {
                @Override
                public void onResult(int errorCode, String message) {
                    Logger.d(MomentsPreparedDetailFragment.this.getTAG(),
                            new Object[]{"handleSendMoments ConfirmSendWxtimelineTask()->onResult:",
                            Integer.valueOf(errorCode), message});
                    if (errorCode == 0) {
                        ToastUtil.showSuccess(ResourceUtil.getString(2131830286));
                        // Rebuilding the list removes the send cell and switches the card label to
                        // sent, once isTaskSent reports the task as sent.
                        MomentsPreparedDetailFragment.this.onDataRefresh();
                    } else {
                        ToastUtil.showError(ResourceUtil.getString(2131823869));
                    }
                }
            });
        }
    }

    /**
     * Runs its checks in order and stops at the first failure. Outside the trial version, the
     * customer stat must be 2, else it shows an alert whose text depends on whether the user is an
     * enterprise admin. In every version the corp must allow out-friends (again with an
     * admin-dependent alert), and checkMomentsAvailable must pass. In the trial version the
     * sendable status is then checked. For example, a trial user whose status has bCanSend false
     * and canSendCnt 0 gets the limit dialog with 0 and false.
     */
    private final boolean checkSendPermission() {
        String tips;
        MomentsManagerEngine engine = MomentsManagerEngine.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(engine, "MomentsManagerEngine.getInstance()");
        if (!engine.isTrialVersion()) {
            // The trial version skips this customer-stat check.
            if (CustomerServiceToolService.getService().GetMyCustomerStat() != 2) {
                IAccount account = IAccount$_CC.get();
                Intrinsics.checkExpressionValueIsNotNull(account, "IAccount.get()");
                if (account.isCurrentUserEnterpriseAdmin()) {
                    tips = BytesToHex.getString(2131830362);
                } else {
                    tips = BytesToHex.getString(2131830365);
                }
                DialogUtil.showAlertDialog((Context) getActivity(), "", tips, ResourceUtil.getString(2131823745), null);
                return false;
            }
        }
        IEnterpriseMgr enterpriseMgr = IEnterpriseMgr$_CC.get();
        Intrinsics.checkExpressionValueIsNotNull(enterpriseMgr, "IEnterpriseMgr.get()");
        if (!enterpriseMgr.isCorpAllowOutFriend()) {
            IAccount account = IAccount$_CC.get();
            Intrinsics.checkExpressionValueIsNotNull(account, "IAccount.get()");
            if (account.isCurrentUserEnterpriseAdmin()) {
                tips = BytesToHex.getString(2131830368);
            } else {
                tips = BytesToHex.getString(2131830370);
            }
            DialogUtil.showAlertDialog((Context) getActivity(), "", tips, ResourceUtil.getString(2131823745), null);
            return false;
        } else if (!MomentsManagerEngine.getInstance().checkMomentsAvailable((Context) getActivity())) {
            return false;
        } else {
            MomentsManagerEngine engine2 = MomentsManagerEngine.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(engine2, "MomentsManagerEngine.getInstance()");
            // Outside the trial version all checks have passed at this point.
            if (!engine2.isTrialVersion()) {
                return true;
            }
            // A null status response counts as sendable; only a response with bCanSend false
            // blocks, and it passes canSendCnt on to the limit dialog.
            Wxtimeline.GetSnsSentCustomerRsp it = WxTimelineService.getWxTimelineService().GetMyTimelineTrialSendableStatus();
            if (it != null && !it.bCanSend) {
                MomentsManagerEngine.getInstance().showTrialSendLimitDialog((Context) getActivity(), it.canSendCnt);
                return false;
            }
            return true;
        }
    }
}
