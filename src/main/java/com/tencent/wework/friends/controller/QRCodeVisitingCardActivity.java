/*
 * Shows the signed-in user's QR business card and lets the user save it as an image or open the
 * scanner. initData reads two intent flags, then, only when a profile exists, requests the QR
 * image bytes asynchronously and reads the user's name, position, gender, avatar and short corp
 * name. initView uses the flags to pick one of two modes: with a top bar, actions sit in a
 * dropdown menu; without it, floating save and scan buttons are shown and tapping the background
 * closes the page. onUserInfoLoaded can refresh the card later with newer user info.
 */
package com.tencent.wework.friends.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SwipeBackStatBarActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IGetCorpAdminInfoCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.views.QRCodeVisitingCardView;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.LoginScannerActivity_Params;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.voip.api.IVoip;

import java.util.ArrayList;
import java.util.List;

import unnamed.BitmapUtil;
import unnamed.DialogUtil;
import unnamed.DropdownMenu;
import unnamed.DropdownMenuItem;
import unnamed.Logger;
import unnamed.PrivacySettingHelper;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.UserInfo;
import unnamed.UserInfo.UserInfoCallback;

/**
 * 二维码名片页面。
 * 根据 Intent 参数决定是否显示顶部栏，以及下拉菜单中是否显示“扫一扫”。
 */
public class QRCodeVisitingCardActivity extends SwipeBackStatBarActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener, UserInfoCallback {
    /**
     * Tag passed to every Logger call in this activity.
     */
    private static final String LOG_TAG = "QRCodeVisitingCardActivity";

    // Intent 参数键
    // 值为 true 时显示顶部栏，默认显示
    private static final String EXTRA_KEY_OPEN_WITHOUT_TOP_BAR = "extra_key_open_without_top_bar";
    // 是否开启带有扫描按钮的模式
    private static final String EXTRA_KEY_OPEN_WITH_SCAN_MEU = "extra_key_open_with_scan_menu";

    /**
     * Root of the layout; in no-top-bar mode its click closes the page and it takes the background
     * colour also used for the status bar.
     */
    private RelativeLayout rootLayout = null;

    /**
     * Receives the QR bitmap and the user fields, and is also the view captured when the card is
     * saved.
     */
    private QRCodeVisitingCardView visitingCardView = null;

    private TopBarView mTopBarView = null;
    /**
     * Created lazily by initDropdownMenuOnce on the first menu tap; its items are rebuilt on every
     * show.
     */
    private DropdownMenu mDropdownMenu = null;

    /**
     * Set only in initData; onUserInfoLoaded does not change it.
     */
    private String corpName = null;
    private String mName = null;
    private String mPosition = null;
    private int gender = 0;
    private String avatarUrl = null;

    /**
     * Stays null until the GetMyQRCodeImage callback succeeds, so setupVisitingCard may first pass
     * null to the view.
     */
    private Bitmap qrCodeBitmap = null;

    // 是否显示顶部栏，默认是 true，表示显示顶部栏；false 表示不显示顶部栏
    private boolean showTopBar = true;

    // 是否显示“扫一扫”菜单按钮，默认是true，表示显示
    private boolean showScanMenu = true;

    private PrivacySettingHelper privateSettingHelper = null;

    private ImageView saveButton = null;//保存二维码的按钮
    private ImageView scanButton = null;//跳转到扫描二维码界面的按钮

    /**
     * Runs from initView after initTopBarView; the close button only matters in no-top-bar mode,
     * because initView hides it otherwise.
     */
    private void setupVisitingCard(){

        visitingCardView.setCloseBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        visitingCardView.setQRCodeData(qrCodeBitmap);

        updateCardInfo();
    }

    /**
     * Pushes the five cached fields to the view; called on setup and again from onUserInfoLoaded,
     * so a later load overwrites what is shown.
     */
    private void updateCardInfo(){
        visitingCardView.setCorpName(corpName);
        visitingCardView.setName(mName);
        visitingCardView.setGender(gender);
        visitingCardView.setPosition(mPosition);
        visitingCardView.setAvatar(avatarUrl);
    }

    /**
     *  保存二维码
     */
    private void saveQRCode(){
        // Captures the card view through its drawing cache, so the saved image shows the whole
        // card as displayed, not only the raw QR bitmap. The cache is read on the UI thread, copied,
        // and turned off again before the copy is saved in the background.
        visitingCardView.setDrawingCacheEnabled(true);
        Bitmap cache = visitingCardView.getDrawingCache();
        final Bitmap snapshot = cache == null ? null : cache.copy(Bitmap.Config.ARGB_8888, false);
        visitingCardView.setDrawingCacheEnabled(false);
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                // The outcome's result flag picks the success or failure toast.
                if(BitmapUtil.saveBitmap(snapshot).result){
                    ToastUtil.show(ResourceUtil.getString(R.string.id), Toast.LENGTH_LONG);
                }else{
                    ToastUtil.show(ResourceUtil.getString(R.string.ihc), Toast.LENGTH_LONG);
                }
            }
        });

        // Reported right after the save is queued, before its outcome is known, so failed saves
        // are counted too.
        SS.e(78502730, "ExternalContact_QRCode_save", 1);
    }

    /**
     * The anchor is the top bar button view passed in from onTopBarViewButtonClicked.
     */
    private void showDropdownMenu(View anchorView) {
        initDropdownMenuOnce();

        mDropdownMenu.show(anchorView);
    }

    /**
     * The statistic is reported before the VoIP check, so it is counted even when checkVoip(true)
     * returns true and the scanner is not opened.
     */
    private void openScanner() {
        SS.e(78502730, "ExternalContact_QRCode_scan", 1);
        if (IVoip.get().checkVoip(true)) {
            return;
        }
        LoginScannerActivity_Params p = new LoginScannerActivity_Params();
        p.needConfirm = true;
        MK.service(IAccount.class).startScannerFromFriend(this, p, true);
    }

    /**
     * The click listener is attached only once, but the item list below is rebuilt on every call
     * so it follows the current showScanMenu value.
     */
    private void initDropdownMenuOnce() {
        if (mDropdownMenu == null) {
            mDropdownMenu = new DropdownMenu(this);
            mDropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Logger.log(LOG_TAG, "onItemClick", position, id);
                    // The third argument given to each item below (0 or 1) matches these case
                    // values: 0 saves, 1 opens the scanner.
                    switch ((int) id) {
                        case 0:
                            saveQRCode();
                            break;
                        case 1:
                            openScanner();
                            break;
                    }
                }
            });
        }

        final List<DropdownMenuItem> items = new ArrayList<>();
        items.add(new DropdownMenuItem(R.drawable.a41, ResourceUtil.getString(R.string.edv), 0));
        // With showScanMenu false the menu holds only the save item, so id 1 can never be clicked.
        if (showScanMenu) {
           items.add(new DropdownMenuItem(R.drawable.a44, ResourceUtil.getString(R.string.edw), 1));
        }
        mDropdownMenu.setData(items);
    }

    private void initTopBarView() {
        // Button slots 1 and 8 set here are the states that onTopBarViewButtonClicked handles: 1
        // finishes the page and 8 opens the dropdown.
        if(showTopBar) {
            mTopBarView.setVisibility(View.VISIBLE);
            mTopBarView.setButton(1, R.drawable.beu, null);
            mTopBarView.setButton(2, 0, R.string.p3);
            mTopBarView.setButton(8, R.drawable.bev, 0);
            mTopBarView.setOnButtonClickedListener(this);
        }else{
            mTopBarView.setVisibility(View.GONE);

            // 没有顶部栏时，需要设置背景色和状态栏颜色
            rootLayout.setBackgroundResource(R.color.jc);
            adjustSystemStatusBar(null, ResourceUtil.getColor(R.color.jc));
        }
    }

    /**
     * Returns the real name, or mName when the real name is blank; for example, a real name of
     * only spaces falls back to mName, and a null userInfo gives "".
     */
    private String getDisplayName(UserInfo userInfo) {
        if (userInfo == null) {
            return "";
        }
        String displayName = userInfo.getUserRealName();
        if (StringUtil.isBlank(displayName)) {
            displayName = userInfo.mName;
        }
        return displayName;
    }

    /**
     * Puts false under EXTRA_KEY_OPEN_WITHOUT_TOP_BAR, which initData reads into showTopBar, so
     * this entry opens the card without a top bar; FLAG_ACTIVITY_NEW_TASK lets it start from a
     * context that is not an activity.
     */
    public static void showQRCodeCard(Context context){
        if(context == null){
            return;
        }

        Intent intentCard = new Intent(context, QRCodeVisitingCardActivity.class);
        intentCard.putExtra(EXTRA_KEY_OPEN_WITHOUT_TOP_BAR, false);
        intentCard.putExtra("popupAnimation", true);
        intentCard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentCard);
    }

    // 不带“扫一扫”菜单
    public static void showQRCodeCardWithOutScanMenu(Context context) {
        if(context == null){
            return;
        }

        // Puts true, so the top bar is shown, and turns off the scan item in the dropdown; unlike
        // showQRCodeCard, it adds no FLAG_ACTIVITY_NEW_TASK.
        Intent intentCard = new Intent(context, QRCodeVisitingCardActivity.class);
        intentCard.putExtra(EXTRA_KEY_OPEN_WITHOUT_TOP_BAR, true);
        intentCard.putExtra(EXTRA_KEY_OPEN_WITH_SCAN_MEU, false);

        context.startActivity(intentCard);
    }

    @Override
    public void onUserInfoLoaded(User user, UserInfo userInfo) {
        if(userInfo != null) {
            mName = getDisplayName(userInfo);
            mPosition = userInfo.getPosition(-1, false);
            gender = userInfo.gender;
            avatarUrl = userInfo.avatarUrl;
            updateCardInfo();
        }
    }

    @Override
    public int getStatusBarColor(){
        return ResourceUtil.getColor(2131101669);
    }

    @Override
    public void bindView() {

        // These ids are the ones onClick compares against: aon saves, aoo scans, aqp closes.
        rootLayout = (RelativeLayout)findViewById(R.id.aqp);
        mTopBarView = (TopBarView)findViewById(R.id.c6p);
        visitingCardView = (QRCodeVisitingCardView)findViewById(R.id.aow);
        saveButton = (ImageView)findViewById(R.id.aon);
        scanButton = (ImageView)findViewById(R.id.aoo);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        if (getIntent() != null) {
            showTopBar = getIntent().getBooleanExtra(EXTRA_KEY_OPEN_WITHOUT_TOP_BAR, true);
            showScanMenu = getIntent().getBooleanExtra(EXTRA_KEY_OPEN_WITH_SCAN_MEU, true);
        }

        privateSettingHelper = ISetting.get().initElectronicPrivacySettingHelper();
        if (MK.service(IAccount.class).isProfileExist()) {

            if(NetworkUtil.isNetworkConnected()) {
                // The result arrives asynchronously; on success the bitmap is set on the view
                // directly, because setupVisitingCard may already have run with a null QR code.
                ContactService.getService().GetMyQRCodeImage(false, new IGetCorpAdminInfoCallback() {
                    @Override
                    public void onResult(int error, byte[] strPhotoID) {
                        if (error == 0) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inMutable = true;

                            // BitmapFactory.decodeByteArray returns null when the bytes cannot be
                            // decoded, and that null is then passed to the view.
                            qrCodeBitmap = BitmapFactory.decodeByteArray(strPhotoID, 0, strPhotoID.length, options);
                            visitingCardView.setQRCodeData(qrCodeBitmap);
                        }else {
                            // On any non-zero error, the dialog's button closes the page.
                            Logger.e(LOG_TAG, "GetMyQRCodeImage" + error);
                            DialogUtil.showDialog(QRCodeVisitingCardActivity.this, null, ResourceUtil.getString(R.string.ddr), ResourceUtil.getString(R.string.dj), null, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                        }
                    }
                });
            }else{
                // Offline, no fetch is tried and the same dialog is shown; the user info below is
                // still loaded.
                DialogUtil.showDialog(this, null, ResourceUtil.getString(R.string.ddr), ResourceUtil.getString(R.string.dj), null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
            }

            // User info is read synchronously here; if it comes back null the fields stay null
            // until onUserInfoLoaded supplies them.
            final User user = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().LoginUser();
            corpName = IEnterpriseMgr.get().getCurrentCorpShortName();
            final UserInfo userInfo = UserInfo.getUserInfo(user, this, new UserSceneType(7, 0L));
            if(userInfo != null) {
                mName = getDisplayName(userInfo);
                mPosition = userInfo.getPosition(-1, false);
                gender = userInfo.gender;
                avatarUrl = userInfo.avatarUrl;
            }
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The content view is set here directly, so this returns null instead of a view.
        setContentView(R.layout.abw);
        return null;
    }

    @Override
    public void initView() {

        // No-top-bar mode: the background and the floating buttons react to taps. Top-bar mode:
        // the floating buttons and the card's close button are hidden, and the actions move to the
        // dropdown.
        if(!showTopBar){
            rootLayout.setOnClickListener(this);

            scanButton.setOnClickListener(this);
            saveButton.setOnClickListener(this);
        }else{
            rootLayout.setBackgroundColor(getResources().getColor(R.color.g9));
            saveButton.setVisibility(View.GONE);
            scanButton.setVisibility(View.GONE);
            visitingCardView.setCloseBtnVisible(false);
        }

        // A clickable card keeps taps on it from reaching rootLayout, whose click closes the page;
        // onClick has no branch for the card's own id.
        visitingCardView.setOnClickListener(this);

        initTopBarView();
        setupVisitingCard();
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Depends on initTopBarView having set the visibility, so swipe-back is possible only in
        // top-bar mode.
        return mTopBarView != null && mTopBarView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.aon){
            saveQRCode();
        }else if(id == R.id.aoo){
            openScanner();
        }else if(id == R.id.aqp){
            finish();
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonState) {
        // Slot numbers match those set in initTopBarView; slot 2 holds the title text and has no
        // case.
        switch (buttonState) {
            case 1:
                finish();
                break;
            case 8:
                showDropdownMenu(v);
                break;
        }
    }
}
