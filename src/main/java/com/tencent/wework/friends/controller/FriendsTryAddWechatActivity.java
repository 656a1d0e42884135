/*
 * Shows up to four recommended WeChat contacts, pre-selected, and sends add requests for those the
 * user keeps selected. updateData starts from cached recommendations and then asks ContactService
 * for fresh ones; the callback replaces recommendContacts, re-applies auto-selection and calls
 * refreshView, which rebuilds the rows and sets the add button's enabled state. Tapping a row
 * toggles it in mSelectedList and stops auto-selection, so later results no longer overwrite the
 * user's choice. The add button passes enterprise, WeChat-binding and real-name checks, then opens
 * a verify page whose callback sends the request. Pulling the scroll view down far enough closes
 * the page.
 */
package com.tencent.wework.friends.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CustomScrollView;
import com.tencent.wework.common.views.DepartmentEditListView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IGetTopRecommandWXFriendsCallback;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.api.WechatContactSendVerifyActivity_Params;
import com.tencent.wework.friends.views.FriendsAddCheckItem;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityConfig;
import unnamed.ContactActions;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

@ActivityConfig(1)
public class FriendsTryAddWechatActivity extends SuperActivity implements View.OnClickListener {
    private ImageView closeButton;
    private CustomScrollView scrollView;
    private DepartmentEditListView friendListView;
    private TextView addButton;

    /**
     * Contacts that will be sent; membership is tested with contains, so it follows how
     * IContactItem defines equality.
     */
    private List<IContactItem> mSelectedList = new ArrayList<>();
    /**
     * The list shown on screen; replaced whole by the cache in updateData and by each successful
     * request.
     */
    private List<IContactItem> recommendContacts = new ArrayList<>();
    /**
     * True until the user taps a row or the add button; while true, every new recommendation list
     * becomes the whole selection.
     */
    private boolean autoSelectPending = true;

    /**
     * One row per item; clicks call onContactItemClicked with this same item, and the tag holds
     * the item id as a Long.
     */
    private FriendsAddCheckItem createContactItemView(final IContactItem item) {
        FriendsAddCheckItem checkItem = new FriendsAddCheckItem(this);
        checkItem.setTitleColor(ResourceUtil.getColor(R.color.ad1));
        checkItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FriendsTryAddWechatActivity.this.onContactItemClicked(view, item);
            }
        });
        checkItem.setTag(Long.valueOf(item.getItemId()));
        return checkItem;
    }

    /**
     * Clears autoSelectPending before toggling, so a network result arriving later cannot replace
     * the user's choice. A null list is recreated first, then the view is redrawn.
     */
    private void onContactItemClicked(View view, IContactItem item) {
        Logger.d("FriendsTryAddWechatActivity", new Object[]{"onListItemClicked():", item});
        this.autoSelectPending = false;
        if (this.mSelectedList == null) {
            this.mSelectedList = new ArrayList();
        }
        if (this.mSelectedList.contains(item)) {
            this.mSelectedList.remove(item);
        } else {
            this.mSelectedList.add(item);
        }
        refreshView();
    }

    /**
     * Replaces the selection with all recommended contacts, but only while auto-selection is
     * pending and the list is non-empty; an empty result leaves the current selection alone.
     */
    private void autoSelectRecommended() {
        if (this.autoSelectPending && ResourceUtil.sizeOf(this.recommendContacts) > 0) {
            this.mSelectedList.clear();
            this.mSelectedList.addAll(this.recommendContacts);
        }
    }

    /**
     * Enabled only when both lists are non-empty; for example, two selected but zero recommended
     * keeps the button disabled.
     */
    private void updateAddButtonState() {
        if (ResourceUtil.sizeOf(this.mSelectedList) <= 0 || ResourceUtil.sizeOf(this.recommendContacts) <= 0) {
            this.addButton.setEnabled(false);
        } else {
            this.addButton.setEnabled(true);
        }
    }

    /**
     * Asks for five recommendations. On an error code or a null array nothing changes, so the
     * cached list stays on screen.
     */
    private void requestRecommendContacts() {
        ContactService.getService().GetTopRecommandWXFriends(5, new IGetTopRecommandWXFriendsCallback() {
            @Override
            public void onResult(int errCode, User[] usersArray, boolean isEnd, byte[] bufferId) {
                Object count;
                String tag = "FriendsTryAddWechatActivity";
                Object[] logArgs = new Object[3];
                logArgs[0] = "requestWechatRecommendContactList()->onResult():";
                logArgs[1] = Integer.valueOf(errCode);
                if (usersArray == null) {
                    count = "null";
                } else {
                    count = Integer.valueOf(usersArray.length);
                }
                logArgs[2] = count;
                Logger.info(tag, logArgs);
                List<IContactItem> contactList = new ArrayList();
                if (errCode == 0 && usersArray != null) {
                    long vid = MK.service(IAccount.class).getCurrentVid();
                    // Only the first recommended contact gets the label; at most four are kept.
                    boolean isFirst = true;
                    for (User user : usersArray) {
                        // The signed-in user is skipped by comparing remote id with the current
                        // vid, so five results with one being self leave four.
                        if (user.getRemoteId() != vid) {
                            IContactItem item = IContact.get().initContactItem(1, user, false);
                            item.setViewType(16);
                            if (isFirst) {
                                item.setLabel(ResourceUtil.getString(R.string.b2y));
                                isFirst = false;
                            }
                            contactList.add(item);
                            if (ResourceUtil.sizeOf(contactList) >= 4) {
                                break;
                            }
                        }
                    }
                    // The order matters: the new list is stored, selection is re-applied against
                    // it, and only then is the view redrawn with both.
                    FriendsTryAddWechatActivity.this.recommendContacts = contactList;
                    FriendsTryAddWechatActivity.this.autoSelectRecommended();
                    FriendsTryAddWechatActivity.this.refreshView();
                }
            }
        });
    }

    /**
     * Stops auto-selection first. If external contacts are off or the corp forbids outside
     * friends, a not-allowed dialog is shown. A failed WeChat-bind or real-name check returns
     * without going further. Otherwise the multi-send verify page opens with greeting and verify
     * input turned off.
     */
    private void inviteSelectedContacts() {
        this.autoSelectPending = false;
        if (IEnterpriseMgr.get().isExternalContactOpened() && IEnterpriseMgr.get().isCorpAllowOutFriend()) {
            if (IEnterpriseMgr.get().checkWechatBind(this, ResourceUtil.getString(R.string.d1b))) {
                if (!ContactActions.realNameCheck(this, MK.service(IAccount.class).getLoginUserInfo(null),
                        0, R.string.cpi, R.string.cvh)) {
                    return;
                }
                WechatContactMultiSendVerifyActivity.SendVerifyCallback callback =
                        new WechatContactMultiSendVerifyActivity.SendVerifyCallback() {
                            @Override
                            public boolean handleSendVerify(Activity activity, int sourceType, String inputMsg) {
                                Logger.d("FriendsTryAddWechatActivity", new Object[]{"onHoldActivityReulst()", Integer.valueOf(sourceType), inputMsg});
                                // The request is sent from the verify page's callback, with the
                                // message entered there.
                                FriendsTryAddWechatActivity.this.sendAddWechatRequest(inputMsg);
                                return false;
                            }
                        };
                WechatContactSendVerifyActivity_Params params = new WechatContactSendVerifyActivity_Params();
                params.needGreeting = false;
                params.needVerify = false;
                params.sourceType = 110;
                params.fromPage = 1;
                // Set only when more than one contact is selected, naming the first and the count;
                // for example three selected gives the first name and 3, while one selected gives
                // an empty message.
                params.verifyMessage = (ResourceUtil.sizeOf(this.mSelectedList) > 1)
                        ? ResourceUtil.getString(R.string.c20, this.mSelectedList.get(0)
                        .getDisplayName(), Integer.valueOf(ResourceUtil.sizeOf(mSelectedList)))
                        : "";
                startActivity(WechatContactMultiSendVerifyActivity.createIntent(this, params,
                        MK.service(IAccount.class).getLoginUser(), callback));
                return;
            }
            return;
        }
        ContactActions.showNotAllowAddOutFriendDialog2(this);
    }

    /**
     * Every call removes all rows and rebuilds them from recommendContacts, so the right icon
     * always matches the current selection; with no recommendations the list is just cleared.
     */
    private void updateListView() {
        if (this.friendListView != null) {
            if (ResourceUtil.sizeOf(this.recommendContacts) <= 0) {
                this.friendListView.removeAllViews();
                return;
            }
            this.friendListView.removeAllViews();
            for (IContactItem item : this.recommendContacts) {
                FriendsAddCheckItem checkItem = createContactItemView(item);
                checkItem.setImageContactUrl(item.getAvatarUrl());
                checkItem.setTileText(item.getDisplayName());
                checkItem.setRightIconResId(this.mSelectedList.contains(item) ? R.drawable.auw : R.drawable.auu);
                ViewUtils.applyLayoutParams(this.friendListView, checkItem, -1, ResourceUtil.getDimensionPixelSize(R.dimen.nz));
                this.friendListView.addView(checkItem);
            }
        }
    }

    /**
     * Copies the selected items' users into an array in selection order; an empty selection sends
     * nothing. On success it records the add, shows a toast, publishes the self-WeChat topic and
     * closes the page. Other errors show the server message in a dialog, or a generic toast when
     * the message is empty.
     */
    private void sendAddWechatRequest(String inputMsg) {
        Logger.d("FriendsTryAddWechatActivity", new Object[]{"handleSendAddWechatRequest()", Integer.valueOf(ResourceUtil.sizeOf(this.mSelectedList)), inputMsg});
        if (ResourceUtil.sizeOf(this.mSelectedList) > 0) {
            User[] users = new User[ResourceUtil.sizeOf(this.mSelectedList)];
            for (int i = 0; i < this.mSelectedList.size(); i++) {
                users[i] = this.mSelectedList.get(i).getUser();
            }
            ContactService.getService().AddTopRecommendWechatContacts(users, inputMsg, new ICommonStringCallback() {
                @Override
                public void onResult(int errCode, String errMsg) {
                    Logger.info("FriendsTryAddWechatActivity",
                            new Object[]{"handleSendAddWechatRequest() --> AddTopRecommendWechatContacts --> onResult", Integer.valueOf(errCode), errMsg});
                    if (errCode == 0) {
                        ContactActions.onAddWechatContactsSuccess();
                        ToastUtil.showIconToast(ResourceUtil.getString(R.string.bwn), R.drawable.bcq);
                        ResourceUtil.getMessageCenter().publish("FriendsAddManager_TOPIC_ADD_SELF_WECHAT_SUCCESS", 0, 0, 0, null);
                        FriendsTryAddWechatActivity.this.finish();
                    } else if (errCode == 6101) {
                        // Wechat is not bound yet: offer to bind it.
                        DialogUtil.showTwoButtonDialog(FriendsTryAddWechatActivity.this, ResourceUtil.getString(R.string.d1d), ResourceUtil.getString(R.string.d1c),
                                ResourceUtil.getString(R.string.hu), ResourceUtil.getString(R.string.j5), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Only the positive button starts binding; a successful
                                        // bind shows a toast and refreshes WeChat info but does
                                        // not resend the request.
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            IEnterpriseMgr.get().doBindWeixin(FriendsTryAddWechatActivity.this, false, new ILoginCallback() {
                                                @Override
                                                public void onLogin(int errCode, int encryType, int realNameType) {
                                                    Logger.d("FriendsTryAddWechatActivity", new Object[]{"doBindWeixin()...", Integer.valueOf(errCode), Integer.valueOf(realNameType)});
                                                    if (errCode == 0) {
                                                        ToastUtil.showToast(ResourceUtil.getString(R.string.cqn));
                                                        MK.service(IAccount.class).updateWxInfo();
                                                    }
                                                }
                                            });
                                        }
                                    }
                                });
                    } else if (!StringUtil.isEmpty(errMsg)) {
                        DialogUtil.showOneButtonDialog(FriendsTryAddWechatActivity.this, null, errMsg, ResourceUtil.getString(R.string.or), null);
                    } else {
                        ToastUtil.showIconToast(ResourceUtil.getString(R.string.c_d), R.drawable.azh);
                    }
                }
            });
        }
    }

    // Pulling down far enough closes the page; the close button fades while pulling.
    private CustomScrollView.OverScrollListener overScrollListener = new CustomScrollView.OverScrollListener() {
        // dy is negated so a downward pull counts as positive. Released past 250, the page closes.
        // While pulling, alpha is 1 - dy/250 with dy capped at 300; for example 125 gives 0.5 and
        // 250 gives 0.
        public void onOverScroll(int dy, boolean isFinished) {
            dy = -dy;
            if (isFinished && dy > 250) {
                // Unlike the close button, this path reports RESULT_OK before finishing.
                FriendsTryAddWechatActivity.this.setResult(Activity.RESULT_OK);
                FriendsTryAddWechatActivity.this.finish();
            }
            if (dy > 0) {
                if (dy > 300) {
                    dy = 300;
                }
                FriendsTryAddWechatActivity.this.closeButton.setAlpha(1.0f - (dy / 250.0f));
            }
        }
    };

    @Override
    public void bindView() {
        super.bindView();
        this.closeButton = (ImageView) findViewById(R.id.czh);
        this.scrollView = (CustomScrollView) findViewById(R.id.ep4);
        this.friendListView = (DepartmentEditListView) findViewById(R.id.b_9);
        this.addButton = (TextView) findViewById(R.id.fcj);
    }

    /**
     * Every way of closing, including the close button and the pull-down, plays the same exit
     * transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.a1, R.anim.a2);
    }

    /**
     * Plays the enter transition, then loads the cached recommendations and starts the network
     * request.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        overridePendingTransition(R.anim.a1, R.anim.a2);
        updateData();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.tm);
        return null;
    }

    /**
     * Wires the over-scroll, close and add listeners, then draws once with whatever updateData has
     * loaded so far.
     */
    @Override
    public void initView() {
        super.initView();
        adjustSystemStatusBar(null, Integer.valueOf(ResourceUtil.getColor(R.color.acn)));
        this.scrollView.setOverScrollListener(this.overScrollListener);
        this.closeButton.setOnClickListener(this);
        this.addButton.setOnClickListener(this);
        refreshView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.czh:
                finish();
                return;
            case R.id.fcj:
                inviteSelectedContacts();
                return;
            default:
                return;
        }
    }

    /**
     * The list is rebuilt before the button state is set; both read the current recommendContacts
     * and mSelectedList.
     */
    @Override
    public void refreshView() {
        super.refreshView();
        updateListView();
        updateAddButtonState();
    }

    /**
     * The cache is applied first so rows appear at once; the request started afterwards replaces
     * them when it succeeds.
     */
    @Override
    public void updateData() {
        super.updateData();
        this.recommendContacts = ContactActions.getCachedRecommendContacts();
        autoSelectRecommended();
        requestRecommendContacts();
    }
}
