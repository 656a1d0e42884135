/*
 * Shows one customer's handover details: a header with avatar and title, then rows for the
 * follow-up member, shift time, status and predecessor. initData reads the user, scene type and
 * serialized relation info from the intent that obtainIntent3 builds, creates the presenter,
 * requests a fresh copy of the customer and updates data. initView then paints via refreshView and
 * registers for event topics, which onDestroy unregisters. The header is always drawn, but the
 * four rows are filled only when relationInfo is present, and the follow-up row waits for an
 * asynchronous user lookup. A finished customer refresh, or an update event with message type 104,
 * replaces relationInfo and repaints on the UI thread.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.FriendAddType;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.ContactDetailActivity_Params;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Key;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.msg.api.IConversation;

import unnamed.DateFormatter;
import unnamed.FontSizeManager;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ResourceUtil;
import unnamed.CustomerRefreshCallback;
import unnamed.CustomerItem;
import unnamed.CustomerServiceManager;
import unnamed.UserInfo;
import unnamed.TempConversation;

/**
 * The activity acts as its own click, top-bar and presenter callback, so createPresenter and the
 * listeners all receive this.
 */
public class CustomerDistributedInfoActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener, UserInfo.UserInfoCallback {
    private static String TAG = "CustomerDistributedInfoActivity";

    /**
     * obtainIntent3 writes these three keys and initData reads them back, so both sides must keep
     * the same strings.
     */
    public static String extraKeyUser = "extra_key_user";
    public static String extraKeyRelationInfo = "extra_key_customerrelationinfo";
    public static String extraKeySceneType = "extra_key_user_scene_type";

    /**
     * Registered in initView and unregistered in onDestroy; onTPFEvent acts only on the second
     * topic.
     */
    private String[] TOPICS = new String[]{"event_topic_user_info", "enterprise_customer_update"};


    protected TopBarView mTopBarView;
    private View detailEntry;
    private PhotoImageView headPhoto;
    private TextView nameText;
    private CommonItemView followUserItem;
    private CommonItemView shiftTimeItem;
    private CommonItemView extraItem;
    private CommonItemView statusItem;
    private CommonItemView predecessorItem;

    protected UserSceneType sceneType;
    protected UserInfo presenter;

    protected User mUser;

    /**
     * Filled by the follow-user lookup callback; it stays null until a user with a non-empty
     * display name is returned.
     */
    protected User followUser;

    /**
     * May be null when the extra was absent or failed to parse; requestCustomerRefresh replaces it
     * with the refreshed customer's copy.
     */
    protected WwCustomer.CustomerRelationInfo relationInfo;

    protected ViewGroup container;

    /**
     * The relation info travels as protobuf nano bytes that initData parses back, and the scene
     * type is fixed to (24, 0). Any Throwable is logged and null is returned, so callers must
     * check the result.
     */
    public static Intent obtainIntent3(Context context, User user, WwCustomer.CustomerRelationInfo relationInfo) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, CustomerDistributedInfoActivity.class);
            intent.putExtra(extraKeyUser, user);
            // Without relation info the extra is left out; if initData then leaves relationInfo
            // null, refreshView draws only the header.
            if (relationInfo != null) {
                intent.putExtra(extraKeyRelationInfo, MessageNano.toByteArray(relationInfo));
            }
            intent.putExtra(extraKeySceneType, new UserSceneType(24, 0L));
            return intent;
        } catch (Throwable e) {
            Logger.e(TAG, new Object[]{"obtainIntent ", e});
        }
        return null;
    }

    /**
     * Shared row setup: the title width is the user's font scale times one of two dimensions,
     * chosen by whether content is empty. A positive flag turns the content into text plus image.
     * The two booleans control the top and bottom dividers. Every caller in this file passes
     * enableArrow false.
     */
    private void setCommonItem(CommonItemView commonItemView, String title, CharSequence content, int flag, boolean topLine, Boolean doottom, boolean enableArrow) {
        commonItemView.setVisibility(View.VISIBLE);
        commonItemView.setTitleColor(getResources().getColor(2131100024));
        commonItemView.setTitle(title);
        commonItemView.setTitleVisible(true);
        if (enableArrow) {
            commonItemView.setButtonOne(getResources().getDrawable(2131236057));
        }
        commonItemView.setTitleWidth((int) (FontSizeManager.getInstance().getScale() * ResourceUtil.getDimension(TextUtils.isEmpty(content) ? 2131165944 : 2131165943)));
        commonItemView.getContentInfoTv().setPadding(0, 0, ResourceUtil.dip2px(30.0F), 0);
        // a positive flag is a drawable id shown as an image after the text
        if (flag > 0) {
            content = IContactManager.get().getTextImage(StringUtil.safeString(content), flag);
        }
        commonItemView.setContentInfo(content);
        commonItemView.setContentTextColor(ResourceUtil.getColor(2131100024));
        commonItemView.setBottomDividerShownWithType(true, doottom);
        commonItemView.setTopDividerShown(topLine);
    }

    /**
     * onTopBarViewButtonClicked maps button 1 to back; button 2 gets only a text resource.
     */
    private void initTopBar() {
        mTopBarView.setButton(1, 2131236417, null);
        mTopBarView.setButton(2, 0, 2131824678);
        mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Wraps relationInfo in a fresh customer object to reuse its title logic; it returns "" when
     * there is no relation info, so the header name is blank.
     */
    private CharSequence getCustomerTitle() {
        if (relationInfo != null) {
            CustomerManageDefine_Customer customer = new CustomerManageDefine_Customer();
            customer.setRelationInfo(relationInfo);
            return customer.getTitle();
        }
        return "";
    }


    /**
     * Does nothing when followVid is 0 or negative. On an error code or an empty result the lookup
     * only logs, so the row stays as it was.
     */
    private void loadFollowUser() {
        if (relationInfo.followVid > 0L) {
            IUserManager.get().getUserByIdWithScene(new long[]{relationInfo.followVid}, 4, 0L, new IGetUserByIdCallback() {
                @Override
                public void onResult(int errcode, User[] users) {
                    if (errcode != 0) {
                        Logger.e(TAG, new Object[]{"getUserByIdWithScene errorCode: ", errcode, " mCustomerRelationInfo.followVid: ", relationInfo.followVid});
                        return;
                    }
                    if (users == null || users.length == 0) {
                        Logger.e(TAG, new Object[]{"getUserByIdWithScene users is null mCustomerRelationInfo.followVid: ", relationInfo.followVid});
                        return;
                    } else {
                        // The first user with a non-empty display name wins; if none qualifies,
                        // followUser keeps its previous value.
                        for (User user : users) {
                            if (user != null && !TextUtils.isEmpty(user.getDisplayName())) {
                                followUser = user;
                                break;
                            }
                        }
                    }
                    // View changes are posted to the UI thread with a 1 ms delay instead of being
                    // made inside the callback.
                    ThreadUtil.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String tile = ResourceUtil.getString(2131824679);
                            // Education-industry corps get a different row title.
                            if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                                tile = ResourceUtil.getString(2131828490);
                            }
                            CharSequence classNameInfo = followUser != null ? followUser.getDisplayName() : "";
                            if (!TextUtils.isEmpty(classNameInfo)) {
                                classNameInfo = StringUtil.colorText(classNameInfo, ResourceUtil.getColor(2131100775));
                            }
                            // A resigned user yields the resignation drawable id as flag, so
                            // setCommonItem appends that image after the coloured name; otherwise
                            // the flag is 0 and no image is shown.
                            boolean resigned = followUser == null ? false : followUser.isUserResignation();
                            setCommonItem(followUserItem, tile, classNameInfo, resigned ? 2131231846 : 0, true, false, false);
                            // The row becomes clickable only when a user was found, and it opens
                            // that contact with scene 4, the same scene used for the lookup.
                            if (followUser != null) {
                                followUserItem.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        IContact.get().startByFriendType_ContactDetailActivity(CustomerDistributedInfoActivity.this, followUser, new FriendAddType(0), -1, null, new UserSceneType(4, 0L), new ContactDetailActivity_Params());
                                    }
                                });
                            }
                        }
                    }, 1L);
                }
            });
        }
    }

    private void fillShiftTimeItem() {
        String tile = ResourceUtil.getString(2131824682);
        // shiftTime is treated as seconds: 1,600,000,000 becomes 1,600,000,000,000 ms before
        // formatting.
        setCommonItem(shiftTimeItem, tile, DateFormatter.formatDateTime(relationInfo.shiftTime * 1000L), 0, false, true, false);
    }

    /**
     * The status text comes from the customer cached under relationInfo's key. A special user, or
     * a relationFlag with bit 0 set, gives the first string: flag 3 gives 3&1=1, which picks it,
     * while flag 2 gives 0 and falls to the default. Education corps get their own default.
     */
    private void fillStatusItem() {
        CustomerManageDefine_Customer customer = CustomerServiceManager.getInstance().getCustomer(CustomerManageDefine_Key.obtainFrom(relationInfo));
        String tile;
        if (UserInfo.isSpecialUser(customer.getUser())) {
            tile = ResourceUtil.getString(2131824675);
        } else if ((customer.getRelationInfo().relationFlag & 1) > 0) {
            tile = ResourceUtil.getString(2131824675);
        } else {
            getCustomerTitle();
            tile = ResourceUtil.getString(2131825092);
            if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                tile = ResourceUtil.getString(2131828186);
            }
        }

        String classNameInfo = ResourceUtil.getString(2131824681);
        // The fixed label goes in the title and the computed status in the content, with long
        // status text cut in the middle.
        setCommonItem(statusItem, classNameInfo, tile, 0, true, true, false);
        statusItem.getContentInfoTv().setEllipsize(TextUtils.TruncateAt.MIDDLE);
    }

    private void fillPredecessorItem() {
        CustomerManageDefine_Customer customer = CustomerServiceManager.getInstance().getCustomer(CustomerManageDefine_Key.obtainFrom(relationInfo));
        // When no conversation user is found for predecessorVid, the predecessor row is left
        // untouched.
        TempConversation tempConversation = IConversation.get().getUser(customer.getRelationInfo().predecessorVid);
        if (tempConversation != null) {
            boolean resigned = tempConversation.getUser() == null ? false : tempConversation.getUser().isUserResignation();
            String tile = ResourceUtil.getString(2131824680);
            setCommonItem(predecessorItem, tile, tempConversation.getDisplayName(), resigned ? 2131231846 : 0, true, true, false);
        }
    }

    /**
     * A null intent from the contact module simply leaves the user on this screen.
     */
    private void openCustomerDetail() {
        Intent intent = IContact.get().obtainIntent_CustomerDetailActivity_From_ResignationList(this, mUser, relationInfo);
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void fillHeader() {
        // With no user, an empty URL is passed and the given default avatar resource is used.
        headPhoto.setContact(mUser != null ? mUser.getHeadUrl() : "", 2131231918);
        headPhoto.setImageStatus(-1);
        nameText.setText(getCustomerTitle());
        // Taps on the header reach onClick, which routes them to openCustomerDetail.
        detailEntry.setOnClickListener(this);
    }

    /**
     * Stores the user and presenter and updates data on the calling thread, then posts the repaint
     * to the UI thread.
     */
    public void setData(User user, UserInfo presenter) {
        this.mUser = user;
        this.presenter = presenter;
        updateData();
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshView();
            }
        });
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(2131304652);
        detailEntry = findViewById(2131304115);
        headPhoto = (PhotoImageView) findViewById(2131302443);
        nameText = (TextView) findViewById(2131298122);
        followUserItem = (CommonItemView) findViewById(2131302893);
        shiftTimeItem = (CommonItemView) findViewById(2131302894);
        extraItem = (CommonItemView) findViewById(2131298401);
        container = (ViewGroup) findViewById(2131298446);
        statusItem = (CommonItemView) findViewById(2131303991);
        predecessorItem = (CommonItemView) findViewById(2131302167);
    }

    /**
     * The presenter is built from mUser and sceneType, so initData must read both extras before
     * calling this.
     */
    protected void createPresenter() {
        presenter = UserInfo.create(mUser, this, sceneType);
    }

    /**
     * It is a no-op without relationInfo; the result arrives in refreshListener, and any exception
     * thrown while starting the request is only logged.
     */
    protected void requestCustomerRefresh() {
        try {
            if (relationInfo != null) {
                CustomerManageDefine_Customer tCustomer = new CustomerManageDefine_Customer(relationInfo);
                CustomerServiceManager.getInstance().refreshCustomer(tCustomer, refreshListener);
            }
        } catch (Throwable e) {
            Logger.e(TAG, new Object[]{"refreshCustomer ", e});
        }
    }

    /**
     * errCode is only logged. If reading the customer throws, relationInfo keeps its old value,
     * and data and view are refreshed either way.
     */
    CustomerRefreshCallback refreshListener = new CustomerRefreshCallback() {
        @Override
        public void onCustomerRefreshed(int errCode, CustomerItem customer) {
            Logger.d(TAG, new Object[]{"refreshCustomer errorCode: ", errCode});
            try {
                relationInfo = customer.getRelationInfo();
            } catch (Throwable e) {
                Logger.e(TAG, new Object[]{"refreshCustomer ", e});
            }
            updateData();
            ThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshView();
                }
            });
        }
    };


    /**
     * Order matters: the extras, then the presenter that needs them, then the refresh request,
     * then updateData.
     */
    @Override
    public void initData(Context context, AttributeSet set) {
        super.initData(context, set);
        mUser = (User) getIntent().getParcelableExtra(extraKeyUser);
        sceneType = (UserSceneType) getIntent().getSerializableExtra(extraKeySceneType);
        try {
            // A parse failure is swallowed and leaves relationInfo null, which limits the screen
            // to the header.
            relationInfo = WwCustomer.CustomerRelationInfo.parseFrom(getIntent().getByteArrayExtra(extraKeyRelationInfo));
        } catch (Throwable e) {
        }
        createPresenter();
        requestCustomerRefresh();
        updateData();
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // The layout is set before the superclass step, so bindView's lookups can find these ids.
        setContentView(2131493973);
        return super.initLayout(layoutInflater);
    }

    /**
     * The first paint comes before event registration, so early events repaint an already-drawn
     * screen.
     */
    @Override
    public void initView() {
        super.initView();
        refreshView();
        ResourceUtil.getEventCenter().register(this, TOPICS);
    }

    /**
     * Every repaint issues a new follow-user lookup, because loadFollowUser runs on each call that
     * has relationInfo.
     */
    @Override
    public void refreshView() {
        super.refreshView();
        initTopBar();
        fillHeader();
        if (relationInfo == null) {
            return;
        }
        loadFollowUser();
        fillShiftTimeItem();
        fillStatusItem();
        fillPredecessorItem();
    }

    @Override
    public void onClick(View v) {
        // Both ids open the customer detail; clicks on any other view are ignored.
        switch (v.getId()) {
            case 2131304115:
            case 2131298062:
                openCustomerDetail();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ResourceUtil.getEventCenter().unregister(this, TOPICS);
    }

    @Override
    public void onTPFEvent(String topic, int msgType, int param1, int param2, Object object) {
        Logger.d(TAG, new Object[]{"onTPFEvent()", topic, msgType, param1, param2});
        super.onTPFEvent(topic, msgType, param1, param2, object);
        // Only the customer-update topic with message type 104 triggers a refresh; all other
        // events go only to the superclass.
        if (TextUtils.equals(topic, "enterprise_customer_update")) {
            switch (msgType) {
                case 104:
                    requestCustomerRefresh();
                    break;
            }
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        // Only button 1 is handled, as back.
        if (buttonId == 1) {
            onBackClick();
        }
    }
}
