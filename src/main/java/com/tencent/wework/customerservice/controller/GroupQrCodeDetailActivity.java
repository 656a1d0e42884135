/*
 * Shows a slide-up sheet for sharing customer groups to WeChat: a QR code image in scene 2, a mini
 * program card in scene 4, and an error layout in scene 5. The user builds `selectedGroups` either
 * by creating a group (request 1) or by picking existing groups (requests 2 and 3). Each result
 * returns through `onActivityResult`, which calls `update()` to redraw. The send button runs
 * `generateQrCode`, and the service reply goes to `onGenerateQrCodeResult`. In scene 2 that method
 * loads the QR image by ctcode, captures `qrCodeView` and shares it. In scene 4 it captures
 * `miniAppView` and sends a mini program. Closing always goes through `animateDown`, which
 * finishes the activity when its animation ends.
 */
package com.tencent.wework.customerservice.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable.Creator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.AbsIntentParam;
import com.tencent.wework.common.controller.CommonEditTextActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.customerservice.views.GroupQrcodeSelectedUserView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IGetCorpInviteContentCallback;
import com.tencent.wework.foundation.callback.IGetIndustryInfoListCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.CrmRoomService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.CustomerCgi;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.foundation.model.pb.WwCrmRoom;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import unnamed.ActionSheetBuilder;
import unnamed.EnterpriseEntity;
import unnamed.CustomerServiceManager;
import unnamed.DialogUtil;
import unnamed.ImageLoader;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ShareManager;
import unnamed.ShareManager.WxShareCallback;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.WxMiniAppSender;

/**
 * Reads the scene from the launching intent once, in `onCreate`. Every later branch depends on
 * `param.scene`, so the scene cannot change while the activity is alive.
 */
public class GroupQrCodeDetailActivity extends SuperActivity {
    private static final String TAG = "GroupQrCodeDetailActivity";

    /**
     * Parcelable intent payload whose only field is the scene. A caller that sets nothing gets
     * scene 2, the QR code flow.
     */
    public static class Param extends AbsIntentParam {
        public int scene = 2;  // 2-二维码， 4-小程序
        public Param() {

        }
        /**
         * Reads fields in the same order that `writeToParcel` writes them. Any new field must be
         * added to both methods in the same position, or every later read will be shifted.
         */
        public Param(Parcel in) {
            scene = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(scene);
        }


        /**
         * Parcelable requires this creator. It is what lets `Param.fromIntent` rebuild a `Param`
         * from the parcelled extras.
         */
        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };
    }


    Param param = null;
    View root;
    View container;
    View headerView;
    TextView titleText;
    TextView subtitleText;
    View closeBtn;

    View scene2Panel;
    PhotoImageView scene2Image;
    View scene4Panel;
    PhotoImageView scene4Image;
    PhotoImageView avatarImage;
    View hiddenPanel;
    View groupPanel;
    View errorPanel;

    TextView desc;
    View hintContainer;
    ViewGroup selectedGroupContainer;
    GroupQrcodeSelectedUserView selectedGroupView;
    TextView actionText;
    View dividerView;
    View setupMpView;

    View scene4HiddenPanel;
    View qrCodeView;
    private View miniAppView;

    PhotoImageView contactAvatar;
    PhotoImageView qrImage;// 二维码
    TextView tipText;
    View footerView;
    Button sendButton;

    /**
     * Ordered selection that the QR code or card is generated for. Picker results replace it
     * wholesale, and newly created groups are appended. Whether it is empty decides whether the
     * send button is enabled and whether the group strip is shown.
     */
    private ArrayList<CustomerGrpConvData> selectedGroups = new ArrayList<>();
    /**
     * Set by whichever industry callback succeeds last. A later success overwrites an earlier one.
     */
    private WwAllconfig.IndustryInfoList industryInfoList;

    private CustomerGrpConvData pendingGroup; // assign when createOneExternalGroup succeeds, used after the avatar is loaded
    private Set<Long> createdRoomIds = new HashSet<>(); // 新创建的群聊的roomid
    /**
     * Set when the dismiss animation starts and cleared when it ends. While it is set, further
     * `animateDown` calls (close button, drag release, share completion) return at once instead of
     * stacking animators.
     */
    private boolean isInAnimateDown = false;

    /**
     * Applies the same pair of transition resources that `initUI` uses on entry, so leaving
     * matches how the sheet appeared.
     */
    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(2130771986, 2130772063);
    }

    /**
     * 拖动向下关闭界面的逻辑
     */
    private float touchStartY = 0; // for animateDown
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Handles three request codes. Code 1 is group creation from `createGroup`, code 2 is the
     * selector from `openGroupSelector`, and code 3 is the picker from `openGroupPicker`. Only
     * code 2 also prefetches the QR code; code 3 just redraws.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String text = CommonEditTextActivity.getResultText(data);
            // Falls back to the current account's vid when the result carries no "vid" extra, so
            // the creator defaults to the signed-in user as group owner.
            long vid = data.getLongExtra("vid", IAccount.get().getVid());
            String avatar = data.getStringExtra("avatar");
            this.update();
            createExternalGroup(text, vid, avatar);
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<CustomerGrpConvData> result = data.getParcelableArrayListExtra("key_select_ids_done");
            // Clearing before `addAll` makes the returned list authoritative. Groups the user
            // deselected in the picker disappear here rather than lingering.
            selectedGroups.clear();
            selectedGroups.addAll(result);
            update();
            // Does work only in scene 2. It fetches the ctcode so the QR preview and contact
            // avatar load before the user presses send.
            justGenerateQrCode();
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<CustomerGrpConvData> result = data.getParcelableArrayListExtra(GroupQrCodeSelectGroupFragment.Launcher.getKEY_DATA());
            selectedGroups.clear();
            selectedGroups.addAll(result);
            update();
        }
    }

    /**
     * Parses the param first, because `initUI` and `update` branch on `param.scene`. After that it
     * starts the industry requests and slides the container up from a screen height below.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnabled(false);

        param = (Param) Param.fromIntent(getIntent());
        Check.assertTrue(param != null, "fuck, param is null");
        // Keeps a default `Param` (scene 2) when the intent had none, so the many `param.scene`
        // reads below never hit null.
        if (param == null) {
            param = new Param();
        }

        initUI();
        requestIndustryInfo();
        ISetting.get().animateUp_WorkStatusCommonListActivity(container, ResourceUtil.getScreenHeight());
    }

    private void initUI() {
        this.adjustSystemStatusBar(null, ResourceUtil.getColor(2131100827));

        this.setContentView(2131494548);
        this.overridePendingTransition(2130771986, 2130772063);
        container = findViewById(R.id.container);
        // Drag-to-dismiss. `ACTION_DOWN` records the raw Y, `ACTION_MOVE` makes the container
        // follow the finger downward, and `ACTION_UP` dismisses only when the release is more than
        // 50dp below the start. For example, a release 80dp lower calls `animateDown`, while a
        // release 30dp lower returns false and does not dismiss.
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: //
                        touchStartY = event.getRawY();
                        // Consuming `ACTION_DOWN` is what makes the view receive the following
                        // `MOVE` and `UP` events. Returning false here would disable dragging.
                        return true;
                    case MotionEvent.ACTION_MOVE: //
                        float currentY = event.getRawY();
                        float deltaY = currentY - touchStartY;
                        // Only positive deltas move the sheet, so an upward drag never lifts the
                        // container above its resting position.
                        if (deltaY > 0) {
                            container.setTranslationY(deltaY);
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (event.getRawY() - touchStartY > ResourceUtil.dip2px(50)) {
                            animateDown();
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
        root = findViewById(R.id.root);
        headerView = findViewById(R.id.header_view);
        // The header is 222dp tall for the QR code scene and 192dp for every other scene.
        if (param.scene == 2) {
            headerView.getLayoutParams().height = ResourceUtil.dip2px(222);
        } else {
            headerView.getLayoutParams().height = ResourceUtil.dip2px(192);
        }

        qrImage = findViewById(R.id.qr_image);
        titleText = findViewById(R.id.title);
        closeBtn = findViewById(R.id.close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateDown();
            }
        });
        scene4HiddenPanel = findViewById(R.id.second_floor_hidden_panel);
        scene2Panel = findViewById(R.id.scene2_panel);
        scene2Image = findViewById(R.id.scene2_image);
        scene4Panel = findViewById(R.id.scene4_panel);
        scene4Image = findViewById(R.id.scene4_image);
        hintContainer = findViewById(R.id.hint_container);
        subtitleText = findViewById(R.id.subtitle);
        desc = findViewById(R.id.desc);
        tipText = findViewById(R.id.tip);
        contactAvatar = findViewById(R.id.contact_avatar);

        selectedGroupView = findViewById(R.id.selected_group_view);
        selectedGroupContainer = findViewById(R.id.selected_group_container);
        // Tapping the selected-group strip reopens the picker with the current selection, which
        // comes back as request code 3.
        selectedGroupContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (param.scene == 2 ||
                        param.scene == 4) {
                    openGroupPicker();
                }
            }
        });
        actionText = findViewById(R.id.action_text);
        // The verified-corp check runs before the create/select options appear, so an unverified
        // corp sees only the alert.
        actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((param.scene == 2 ||
                        param.scene == 4)) {
                    if (!checkVerifiedCorp()) {
                        return;
                    }
                    showSendOptionsDialog();
                }
            }
        });
        sendButton = findViewById(R.id.send_button);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendClick();
            }
        });
        dividerView = findViewById(R.id.divider_view);
        qrCodeView = findViewById(R.id.qr_code_view);
        miniAppView = findViewById(R.id.mini_app_view);
        avatarImage = findViewById(R.id.avatar_image);
        avatarImage.setCircularMode(false);
        hiddenPanel = findViewById(R.id.hidden_panel);
        groupPanel = findViewById(R.id.group_panel);
        errorPanel = findViewById(R.id.error_panel);
        setupMpView = findViewById(R.id.setup_mp_view);
        // Records the tap as a statistics action before opening the setup guide in the in-app web
        // view.
        setupMpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SS.reportAction(79505334, "how_setup_mp", 1);
                JsWebLauncher.startWebActivityDefault(GroupQrCodeDetailActivity.this, null, "http://work.weixin.qq.com/wework_admin/contactplugin/guide_mp?type=qun");
            }
        });
        footerView = findViewById(R.id.footer_view);
        // Runs only after every view above is bound, because `update` touches most of them.
        this.update();
    }

    /**
     * Redraws the whole screen for the current scene. It runs after every selection change and at
     * the end of setup. A scene other than 2, 4 or 5 gets only the enterprise line and a hidden
     * error panel.
     */
    private void update() {
        this.refreshEnterpriseInfo();
        this.errorPanel.setVisibility(View.GONE);
        switch (param.scene) {
            case 2:
                titleText.setText(ResourceUtil.getString(2131827958));
                this.scene2Panel.setVisibility(View.VISIBLE);
                this.scene2Image.setVisibility(View.GONE);
                this.scene4Panel.setVisibility(View.GONE);

                String descStr2 = ResourceUtil.getString(2131827956);
                desc.setText(descStr2);
                this.actionText.setVisibility(View.VISIBLE);
                String btnText2 = ResourceUtil.getString(2131827957);
                actionText.setText(btnText2);
                // With nothing selected, the group strip is hidden and the send button is disabled
                // at half alpha. Selecting one or more groups shows the strip and restores full
                // opacity.
                if (selectedGroups == null || selectedGroups.size() == 0) {
                    selectedGroupView.setVisibility(View.GONE);
                    this.selectedGroupContainer.setVisibility(View.GONE);
                } else {
                    selectedGroupView.setVisibility(View.VISIBLE);
                    this.selectedGroupView.setGroupList(selectedGroups, 2131233342);
                    this.selectedGroupContainer.setVisibility(View.VISIBLE);
                }
                this.dividerView.setVisibility(View.GONE);
                if (selectedGroups == null || selectedGroups.isEmpty()) {
                    sendButton.setEnabled(false);
                    sendButton.setAlpha(0.5f);
                } else {
                    sendButton.setEnabled(true);
                    sendButton.setAlpha(1f);
                }

                contactAvatar.setAlpha(1f);
                contactAvatar.setImageResource(2131235577);
                tipText.setText(2131827645);

                break;
            // Error layout: hides the header, description, group strip, action text and send
            // button, and shows only the error panel with its title.
            case 5:
                findViewById(R.id.selected_group_panel).setVisibility(View.GONE);
                this.errorPanel.setVisibility(View.VISIBLE);
                this.headerView.setVisibility(View.GONE);
                this.desc.setVisibility(View.GONE);
                this.selectedGroupContainer.setVisibility(View.GONE);
                this.actionText.setVisibility(View.GONE);
                this.dividerView.setVisibility(View.GONE);
                this.sendButton.setVisibility(View.GONE);
                titleText.setText(2131827955);
                break;
            // Mini program layout. It mirrors scene 2's selection and send-button rules but uses
            // the scene 4 panel, the hint container and the group panel.
            case 4:
                titleText.setText(ResourceUtil.getString(2131827954));
                this.scene2Panel.setVisibility(View.GONE);
                this.scene4Panel.setVisibility(View.VISIBLE);
                this.scene4Image.setImageResource(2131233784);
                this.scene4Image.setCircularMode(false);

                this.subtitleText.setText(ResourceUtil.getString(2131827719));
                this.scene4HiddenPanel.setVisibility(View.GONE);
                this.hintContainer.setVisibility(View.VISIBLE);
                String descStr4 = ResourceUtil.getString(2131827952);
                desc.setText(descStr4);
                this.actionText.setVisibility(View.VISIBLE);
                String btnText = ResourceUtil.getString(2131827953);
                actionText.setText(btnText);
                if (selectedGroups == null || selectedGroups.size() == 0) {
                    selectedGroupView.setVisibility(View.GONE);
                    this.selectedGroupContainer.setVisibility(View.GONE);
                } else {
                    selectedGroupView.setVisibility(View.VISIBLE);
                    this.selectedGroupView.setGroupList(selectedGroups, 2131233342);
                    this.selectedGroupContainer.setVisibility(View.VISIBLE);
                }

                this.dividerView.setVisibility(View.GONE);
                if (selectedGroups.isEmpty()) {
                    sendButton.setEnabled(false);
                    sendButton.setAlpha(0.5f);
                } else {
                    sendButton.setEnabled(true);
                    sendButton.setAlpha(1f);
                }

                this.avatarImage.setImageResource(2131233784);
                this.hiddenPanel.setVisibility(View.GONE);
                this.groupPanel.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Issues two industry requests; the log labels call them local and server. Each successful
     * callback overwrites `industryInfoList` and refreshes the enterprise line. A non-zero error
     * is logged and otherwise ignored.
     */
    private void requestIndustryInfo() {
        Logger.d(TAG, "requestIndustryInfo");
        Application.getInstance().GetSettingManager().getIndustryInfo(new IGetIndustryInfoListCallback() {
            @Override
            public void onResult(int err, WwAllconfig.IndustryInfoList industryInfoList) {
                Logger.d(TAG, "requestIndustryInfoFromLocal()-->onResult:", err, industryInfoList != null);
                if (err == 0) {
                    GroupQrCodeDetailActivity.this.industryInfoList = industryInfoList;
                    refreshEnterpriseInfo();
                }
            }
        });
        Application.getInstance().GetSettingManager().GetGidIndustryInfo(new IGetIndustryInfoListCallback() {
            @Override
            public void onResult(int err, WwAllconfig.IndustryInfoList industryInfoList) {
                Logger.d(TAG, "requestIndustryInfoFromServer()-->onResult:", err, industryInfoList != null);
                if (err == 0) {
                    GroupQrCodeDetailActivity.this.industryInfoList = industryInfoList;
                    refreshEnterpriseInfo();
                }
            }
        });
    }

    /**
     * Formats the current enterprise's full name into the info line. When there is no current
     * enterprise entity, an empty name is used instead of failing. It also resets `avatarImage` to
     * its default image.
     */
    private void refreshEnterpriseInfo() {
        TextView info = findViewById(R.id.enterprise_info);
        EnterpriseEntity contactEntity = IAccount.get().getCurrentEnterpriseEntity();
        String enterpriseName = contactEntity == null ? "" : contactEntity.getCorpInfo().corpFullName;
        String text = ResourceUtil.getString(2131827653, enterpriseName);
        Logger.v(TAG, "CustomerServiceContactStaffPluginActivity.updateView_card",
                "mainType", "",
                "subType", text);

        info.setText(text);
        this.avatarImage.setImageResource(2131233784);
    }

    // 二维码页面弹出平滑收起的效果
    private void animateDown() {
        // Re-entry guard: a second close request during the 300ms animation is dropped, so
        // `finish` runs once per dismissal.
        if (isInAnimateDown) {
            return;
        }
        if (this.container == null) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        // Starts from the current translation, which may be non-zero after a drag, and moves one
        // full container height further down. For example, after dragging 120px on a 900px
        // container it animates from 120 to 1020 while the root fades from 1 to 0.
        ObjectAnimator animtorMoveDown = ObjectAnimator.ofFloat(container, "translationY", container.getTranslationY(), container.getTranslationY() + container.getHeight());
        ObjectAnimator animtorBgAlpha = ObjectAnimator.ofFloat(root, "alpha", 1f, 0f);
        set.setDuration(300);
        set.playTogether(animtorMoveDown, animtorBgAlpha);
        set.setInterpolator(new AccelerateInterpolator());
        // `finish()` runs only in `onAnimationEnd`, so the activity closes after the sheet is
        // fully off screen.
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                isInAnimateDown = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isInAnimateDown = false;
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        set.start();
    }

    /**
     * Captures the laid-out QR view, hands the bitmap to the WeChat image share, recycles it and
     * then dismisses the sheet.
     */
    private void shareQrCodeImage() {
        Bitmap bitmap = this.captureQrCodeView();
        ShareManager.getInstance().shareImageToWechat(this, bitmap, "", "", false,null);
        bitmap.recycle();
        this.animateDown();
    }

    /**
     * Checks WeChat first (alert if missing), then network (toast if offline), and only then
     * generates content. For scenes other than 2 and 4, nothing happens after the WeChat check.
     */
    private void onSendClick() {
        if (!ShareManager.getInstance().isWechatInstalled()) {
            DialogUtil.showAlertDialog(this, null,
                    ResourceUtil.getString(2131829385),
                    ResourceUtil.getString(2131823994),
                    null,
                    null,
                    null
            );
            return;
        }

        switch (param.scene) {
            case 2:
            case 4:
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.showToast(2131827461, Toast.LENGTH_SHORT);
                    return;
                }
                this.generateQrCode();
                break;

        }
    }

    /**
     * Renders the view into a new ARGB_4444 bitmap after filling it with a background color, so
     * transparent areas are not blank in the shared image. The view must already be laid out,
     * because `Bitmap.createBitmap` throws for a zero width or height.
     */
    private Bitmap captureQrCodeView() {
        Bitmap bitmap = Bitmap.createBitmap(qrCodeView.getWidth(), qrCodeView.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(ResourceUtil.getColor(2131101760));
        qrCodeView.draw(canvas);
        return bitmap;
    }

    /**
     * Same capture as `captureQrCodeView`, applied to the mini program view, which
     * `sendMiniAppCard` uses as the card thumbnail.
     */
    private Bitmap captureMiniAppView() {
        Bitmap bitmap = Bitmap.createBitmap(miniAppView.getWidth(), miniAppView.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(ResourceUtil.getColor(2131101760));
        miniAppView.draw(canvas);
        return bitmap;
    }

    /**
     * Returns false and shows an alert when the corp is not verified for WeChat interflow. Callers
     * must stop on false.
     */
    private boolean checkVerifiedCorp() {
        boolean verifiedCorp = IEnterpriseMgr.get().isVerifiedCorpForWechatInterflow();
        if (!verifiedCorp) {
            DialogUtil.showAlertDialog(this, null,
                    ResourceUtil.getString(2131827684),
                    ResourceUtil.getString(2131823994),
                    null,
                    null,
                    null
            );
            return false;
        }
        return true;
    }

    /**
     * Passes the current selection so the picker opens pre-checked. Its result comes back as
     * request code 3.
     */
    private void openGroupPicker() {
        GroupQrCodeSelectGroupFragment.Launcher.launch(this, selectedGroups, 3);
    }

    /**
     * Offers two actions, create a new group or select existing ones, each with a limit of 100
     * groups.
     */
    private void showSendOptionsDialog() {
        ActionSheetBuilder builder = new ActionSheetBuilder();
        builder.addItem(ResourceUtil.getString(2131827641), () -> {
            createGroup(100);
        });
        builder.addItem(ResourceUtil.getString(2131827643), () -> {
            openGroupSelector(100);
        });
        DialogUtil.showActionSheet(this, "", builder);
    }

    // Forwarders for GroupQrCodeDetailRunnable1/2, in the order showSendOptionsDialog binds them.
    static void forwardCreateGroup(GroupQrCodeDetailActivity activity, int limitCount) {
        activity.createGroup(limitCount);
    }

    static void forwardOpenGroupSelector(GroupQrCodeDetailActivity activity, int limitCount) {
        activity.openGroupSelector(limitCount);
    }

    /**
     * Collects room ids in selection order and shows progress. It then asks the QR code plugin
     * service in scene 2 or the mini program plugin service in scene 4, and both routes lead to
     * `onGenerateQrCodeResult`. An empty selection returns before any request, which matches the
     * disabled send button.
     */
    private void generateQrCode() {
        if (selectedGroups.isEmpty()) return;
        long[] roomIds = new long[selectedGroups.size()];
        for (int i = 0; i < selectedGroups.size(); i++) {
            roomIds[i] = selectedGroups.get(i).getRoomId();
        }
        Logger.v(TAG, "generateQrCodeOrMiniApp,ids:"
                + Arrays.toString(roomIds) + "\ntype:" + param.scene);
        if (param.scene == 2) {
            showProgress(ResourceUtil.getString(2131824120));
            CrmRoomService.getService().fetchQRCodePluginInfo(roomIds, (errorCode, resultData) -> {
                onGenerateQrCodeResult(roomIds, errorCode, resultData);
            });
        } else if (param.scene == 4) {
            showProgress(ResourceUtil.getString(2131824120));
            CrmRoomService.getService().fetchMiniAppPluginInfo(roomIds, (errorCode, resultData) -> {
                onGenerateQrCodeResult(roomIds, errorCode, resultData);
            });
        }
    }

    /**
     * Silent prefetch used after a selection change in scene 2. It shows no progress, and its
     * result only loads the images without sharing.
     */
    private void justGenerateQrCode() {
        if (this.param.scene != 2) {
            return;
        }
        if (selectedGroups.isEmpty()) return;
        long[] roomIds = new long[selectedGroups.size()];
        for (int i = 0; i < selectedGroups.size(); i++) {
            roomIds[i] = selectedGroups.get(i).getRoomId();
        }
        Logger.v(TAG, "justGenerateQrCodeOrMiniApp,ids:"
                + Arrays.toString(roomIds) + "\ntype:" + param.scene);
        CrmRoomService.getService().fetchQRCodePluginInfo(roomIds, (errorCode, resultData) -> {
            onJustGenerateResult(errorCode, resultData);
        });
    }

    private void logPluginInfo(CustomerCgi.SaveMiniAppPlugInfoRsp rsp) {
        Logger.v(TAG, "SaveMiniAppPlugInfoRsp,ctCode:" + rsp.ctcode + "\nplugid:" + rsp.plugid);
    }

    /**
     * Errors are dropped silently because nothing waits on this call. Parse failures are only
     * logged, and on success the QR and avatar images are loaded from the ctcode.
     */
    void onJustGenerateResult(int errorCode, byte[] resultData) {
        Logger.v(TAG, "justGenerateQrCodeOrMiniApp,errorCode:" + errorCode);
        if (errorCode != 0) {
            return;
        }
        try {
            CustomerCgi.SaveMiniAppPlugInfoRsp rsp = CustomerCgi.SaveMiniAppPlugInfoRsp.parseFrom(resultData);
            Logger.v(TAG, "justGenerateQrCodeOrMiniApp,plugid:" + rsp.plugid + ",ctcode:" + rsp.ctcode);
            loadContactAvatar(rsp.ctcode, new PhotoImageView.OnUrlLoadListener() {
                @Override
                public void onImageReset() {

                }

                @Override
                public void onLoadFinished(boolean isSuccess) {
                    Logger.v(TAG, "justGenerateQrCodeOrMiniApp,onUrlLoadEnd,isSuccess:" + isSuccess);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "generateQrCodeOrMiniApp error", e);
        }
    }

    /**
     * Loads the contact avatar and the QR image from the same ctcode with the same placeholder.
     * The listener goes only on `qrImage`, so completion tracks the QR image, and it is attached
     * before `setContact` starts that load.
     */
    private void loadContactAvatar(String ctCode, PhotoImageView.OnUrlLoadListener listener) {
        contactAvatar.setAlpha(1f);
        contactAvatar.setContact(ctCode, 2131235577, true);
        qrImage.setOnUrlLoadListener(listener);
        qrImage.setContact(ctCode, 2131235577, true);
    }

    /**
     * Shared handler for both plugin requests. A non-zero error or a parse failure dismisses
     * progress and shows the same toast. In scene 2, sharing waits for the QR image load; in scene
     * 4, the card is sent at once.
     */
    void onGenerateQrCodeResult(long[] roomIds, int errorCode, byte[] resultData) {
        Logger.v(TAG, "generateQrCodeOrMiniApp,errorCode:" + errorCode);
        if (errorCode != 0) {
            dismissProgress();
            ToastUtil.showToast(2131831323, Toast.LENGTH_SHORT);
            return;
        }
        try {
            CustomerCgi.SaveMiniAppPlugInfoRsp rsp = CustomerCgi.SaveMiniAppPlugInfoRsp.parseFrom(resultData);
            Logger.v(TAG, "generateQrCodeOrMiniApp,plugid:" + rsp.plugid + ",ctcode:" + rsp.ctcode);
            logPluginInfo(rsp);
            if (param.scene == 2) {
                loadContactAvatar(rsp.ctcode, new PhotoImageView.OnUrlLoadListener() {

                    @Override
                    public void onImageReset() {

                    }

                    @Override
                    public void onLoadFinished(boolean isSuccess) {
                        // Progress is dismissed and the share runs whether or not the image load
                        // succeeded. `isSuccess` is only logged.
                        dismissProgress();
                        Logger.v(TAG, "generateQrCodeOrMiniApp,onUrlLoadEnd,isSuccess:" + isSuccess);
                        shareQrCodeImage();
                    }
                });
            } else if (param.scene == 4) {
                dismissProgress();
                sendMiniAppCard(rsp.plugid);
            }
            // Counts how many sent rooms were created in this session. For example, ids [a, b, c]
            // with only b in `createdRoomIds` gives 1 of 3. The count is only logged.
            int newGrpConvCnt = 0;

            for (long roomId : roomIds) {
                // 包含新创建的群id
                if (this.createdRoomIds.contains(roomId)) {
                    newGrpConvCnt++;
                }
            }
            Logger.v(TAG, "generateQrCodeOrMiniApp,新群聊数目:" + newGrpConvCnt + ",群聊总数目:" + roomIds.length);
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgress();
            ToastUtil.showToast(2131831323, Toast.LENGTH_SHORT);
            Logger.e(TAG, "generateQrCodeOrMiniApp error", e);
        }
    }

    /**
     * Captures the card view, and `sendMiniAppToWechat` later recycles the bitmap in the WeChat
     * callback.
     */
    private void sendMiniAppCard(String plugId) {
        Bitmap bitmap = captureMiniAppView();
        this.sendMiniAppToWechat(bitmap, plugId);
    }

    /**
     * Fetches invite content of type 13 to get the card URL, then sends a mini program whose page
     * path carries the plug id. For example, plugid "abc" becomes "/pages/chat/index?plugid=abc".
     * A WeChat success shows a toast and dismisses the sheet; any failure only toasts.
     */
    private void sendMiniAppToWechat(final Bitmap bitmap, final String plugId) {
        IEnterpriseMgr.get().getTeamService().GetInviteContent(13, 0, new IGetCorpInviteContentCallback() {
            @Override
            public void onResult(int errCode, String url, String title, String content, String imgUrl) {
                Logger.v(TAG, "doSendMiniAppSingle.onResult", "errCode", errCode, "url", url, "plugid", plugId);
                if (errCode == 0) {
                    // An empty URL ends the send silently, with no toast.
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    // 跳转到客户群小程序
                    Logger.v(TAG, "doSendMiniAppSingle.onResult", "inviteUrl", url, "miniId", "YOUR_MINI_PROGRAM_ID");
                    WxMiniAppSender.sendMiniProgram(ResourceUtil.appContext,
                            url,
                            "YOUR_MINI_PROGRAM_ID",
                            ResourceUtil.format("/pages/chat/index?plugid=%1$s", plugId),
                            IEnterpriseMgr.get().getCurrentCorpDisplayName(),
                            "",
                            bitmap, new WxShareCallback() {
                                @Override
                                public void onWxSdkRespCallback(int errCode, String errMsg) {
                                    Logger.v(TAG, "doSendMiniProgram", errCode, errMsg);
                                    if (errCode == 0) {
                                        ToastUtil.showToast(2131822520, Toast.LENGTH_SHORT);
                                        animateDown();
                                    } else {
                                        ToastUtil.showToast(ResourceUtil.getString(2131825031), Toast.LENGTH_SHORT);
                                    }
                                    bitmap.recycle();
                                }
                            });
                    // Reported right after the hand-off to the WeChat SDK, before its callback, so
                    // the event counts sends started rather than confirmed.
                    SS.reportEvent(79505334, "send_to_wechat_suc", 1);
                } else {
                    ToastUtil.showToast(ResourceUtil.getString(2131825031), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Passes 2 along with the selection and the limit. `onActivityResult` reads request code 2
     * from "key_select_ids_done" and then prefetches the QR code.
     */
    private void openGroupSelector(int limitCount) {
        SS.reportEvent(79505658, "select_group", 1);
        EnterpriseAllCustomGrpSelectConvListFragment.Companion.launch(this, 2, selectedGroups, limitCount);
    }

    /**
     * Refuses to create when the selection has already reached the limit; for example, 100
     * selected with a limit of 100 shows a toast. Admins and rule group owners get the full
     * create-group screen, and others get a plain name editor capped at 20 characters. Both come
     * back as request code 1.
     */
    private void createGroup(int limitCount) {
        if (this.selectedGroups != null && this.selectedGroups.size() >= limitCount) {
            ToastUtil.showToast(2131827647, Toast.LENGTH_SHORT);
            return;
        }
        boolean isAdmin = IAccount.get().isCurrentUserEnterpriseAdmin();
        boolean isSelfRuleGroupOwner = CustomerServiceManager.isSelfRuleGroupOwner();
        Logger.v(TAG, "isAdmin:" + isAdmin + ",isSelfRuleGroupOwner:" + isSelfRuleGroupOwner);
        SS.reportEvent(79505658, "select_create_group", 1);
        if (isAdmin || isSelfRuleGroupOwner) {
            this.startActivityForResult(GroupAppCreateGroupActivity.Companion.createIntent(this), 1);
        } else {
            CommonEditTextActivity.IntentParams intentParams = new CommonEditTextActivity.IntentParams();
            intentParams.maxInputLength = 20;
            intentParams.topBarTitle = ResourceUtil.getString(2131827641);
            intentParams.aboveInputWording = ResourceUtil.getString(2131827642);
            this.startActivityForResult(CommonEditTextActivity.createIntent(this, intentParams), 1);
        }
    }

    /**
     * Shows progress, then asks the conversation service to create the external group. Its
     * callback goes to `onCreateExternalGroupResult`, which dismisses the progress.
     */
    private void createExternalGroup(final String groupName, final long groupOwnerVid, final String ownerAvatar) {
        showProgress(ResourceUtil.getString(2131824120));
        Logger.v(TAG, "createOneExternalGroup,groupName:" + groupName
                + ",groupOwnerVid:" + groupOwnerVid + ",ownerAvatar:" + ownerAvatar);
        IConversation.get().createOneExternalGroup(groupName, groupOwnerVid, (errorCode, content_string, title_string, link_url, img_url, errorText, conv) -> {
            onCreateExternalGroupResult(groupName, ownerAvatar, errorCode, content_string, title_string, link_url, img_url, errorText, conv);
        });
    }

    /**
     * Error 218 shows the room-limit dialog. Any other error, or a null conversation, shows
     * `errorText` or a default message. On success it builds room data from the conversation,
     * caches the owner avatar locally, adds the group to the selection and `createdRoomIds`, then
     * fetches the owner name before redrawing and prefetching the QR code.
     */
    void onCreateExternalGroupResult(String groupName, String ownerAvatar,
                                             int errorCode,
                                             String content_string, String title_string, String link_url, String img_url, String errorText,
                                             Conversation conv) {
        Logger.v(TAG, "createOneExternalGroup,errorCode:" + errorCode + ",errorText:" + errorText
                + ",conv:" + conv
                + ",title_string:" + title_string
                + ",content_string:" + content_string
                + ",img_url:" + img_url);
        this.dismissProgress();
        if (errorCode == 218) {
            IConversation.get().showCrmRoomLimitDialog(GroupQrCodeDetailActivity.this, errorText);
        } else if (errorCode != 0 || conv == null) {
            if (TextUtils.isEmpty(errorText)) {
                errorText = ResourceUtil.getString(2131823821);
            }
            ToastUtil.showToast(errorText);
        } else {
            WwCrmRoom.ServiceRoomData roomData = new WwCrmRoom.ServiceRoomData();
            roomData.roomid = conv.getInfo().remoteId;
            roomData.roomname = StringUtil.utf8Bytes(groupName);
            roomData.roomurl = StringUtil.utf8Bytes(ownerAvatar);
            roomData.memberCount = conv.getMemberCount();
            roomData.ownerVid = conv.getInfo().creatorId;
            // Held in a field so the asynchronous image and user callbacks below can reach the
            // same entry.
            pendingGroup = new CustomerGrpConvData(roomData, CustomerGrpConvData.ViewType.DEFAULT);
            // 缓存新群头像到本地，再加入已选列表
            ArrayList<String> imgUrls = new ArrayList<>();
            imgUrls.add(ownerAvatar);
            ImageLoader.getInstance().loadImages(imgUrls, new ImageLoader.ImageLoadCallback() {
                @Override
                public void onImageLoaded(long roomId, Bitmap bitmap) {
                    try {
                        // The cache file is named after the current millisecond time, and
                        // `roomurl` is switched to that local path.
                        String path = new File(getCacheDir(), String.valueOf(System.currentTimeMillis())).getPath();
                        FileUtil.saveBitmap(bitmap, path);
                        roomData.roomurl = StringUtil.utf8Bytes(path);
                        selectedGroups.add(pendingGroup);
                        createdRoomIds.add(roomData.roomid);
                        // `update()` and the QR prefetch wait until the owner's display name is
                        // set, so the strip shows the group with its owner.
                        IUserManager.get().getUserByIdWithScene(conv.getInfo().creatorId, 4, 0L,
                                (err, user) -> {
                                    pendingGroup.setOwnerName(user.getDisplayName());
                                    Logger.v(TAG, "createExternalGroup.getUserByIdWithScene,err:" + err);
                                    update();
                                    justGenerateQrCode();
                                });
                    } catch (Throwable e) {
                        Logger.t(TAG, "createExternalGroup", e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Pushes the setup link down so its bottom sits 39dp above the screen bottom. The margin is
     * screen height minus the view's top minus its height minus 39dp. For example, 2000 − 1500 −
     * 60 − 117 (39dp at 3x) gives 323px. A zero or negative result leaves the margin unchanged.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        Rect rect = new Rect();
        setupMpView.getGlobalVisibleRect(rect);
        int bottomSpace = screenHeight - rect.top - setupMpView.getMeasuredHeight();
        bottomSpace -= ResourceUtil.dip2px(39);
        if (bottomSpace > 0) {
            ViewUtils.setTopMargin(setupMpView, bottomSpace);
        }
    }
}
