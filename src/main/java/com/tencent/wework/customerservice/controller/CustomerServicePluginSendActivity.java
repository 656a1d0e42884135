/*
 * Shows a bottom sheet for creating and sending a customer-service contact plugin, in one of the
 * modes that `Param.scene` selects: 1 is a single-person QR code, 2 a multi-person QR code, 3 a
 * single-person mini-program card and 4 a multi-person mini-program card, while `update()` also
 * handles 5 by showing only an error view. `onCreate` reads `Param`, builds the views in `initUI`,
 * may create a plugin, then loads industry info. After that, every asynchronous callback writes
 * the shared state (`pluginInfo`, `selectedContacts`, `industryInfo`) and calls `update()` to
 * redraw. Sending draws a capture view into a bitmap, shares it as an image or a mini-program
 * card, and then dismisses the sheet through `animateDown()`.
 */
package com.tencent.wework.customerservice.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.google.common.primitives.Longs;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.AbsIntentParam;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.ListenScrollChangeHorizontalScrollView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.customerservice.views.CustomerServiceSelectedUserView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IGetCorpInviteContentCallback;
import com.tencent.wework.foundation.callback.IGetIndustryInfoListCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CustomerServiceManager;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ProtobufUtil;
import unnamed.ResourceUtil;
import unnamed.ShareManager;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.WxMiniProgramShare;

public class CustomerServicePluginSendActivity extends SuperActivity {
    /**
     * Intent payload for the activity. A new instance defaults to scene 1 with no plugin, and
     * `onCreate` falls back to exactly that when no parameter arrives.
     */
    public static class Param extends AbsIntentParam {
        public int scene = 1;
        public WwCustomer.StoreMiniAppPlugInfo pluginInfo = null;

        public Param() {
        }

        /**
         * Reads the fields in the same order that `writeToParcel` writes them: the scene int, a
         * presence flag, and then the protobuf only when the flag is nonzero. Changing the order
         * on one side means changing it on the other.
         */
        public Param(Parcel source) {
            scene = source.readInt();
            if (source.readInt() != 0) {
                pluginInfo = ProtobufUtil.readFromParcel(source, WwCustomer.StoreMiniAppPlugInfo.class);
            }
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(scene);
            // The presence flag lets a null `pluginInfo` round-trip as null. For example, scene 2
            // with no plugin writes 2 and then 0, and nothing more.
            dest.writeInt(pluginInfo != null ? 1 : 0);
            if (pluginInfo != null) {
                ProtobufUtil.writeToParcel(dest, pluginInfo);
            }
        }

        /**
         * Parcelable creator. Both overrides just delegate to the helper methods above.
         */
        public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>() {
            public Param parseParam(Parcel source) {
                return new Param(source);
            }

            public Param[] newParamArray(int size) {
                return new Param[size];
            }

            @Override
            public Param createFromParcel(Parcel source) {
                return parseParam(source);
            }

            @Override
            public Param[] newArray(int size) {
                return newParamArray(size);
            }
        };
    }

    /**
     * Set in `onCreate` before `initUI` runs. Nearly every method switches on `param.scene`, so
     * they all assume this is non-null once `onCreate` has passed.
     */
    Param param = null;

    /**
     * The current plugin. It starts as the value from `Param` and is replaced by the create and
     * update callbacks. A null value, or a null `pluginfo` inside it, means no plugin exists yet,
     * and sending then creates one first.
     */
    private WwCustomer.StoreMiniAppPlugInfo pluginInfo = null;

    /**
     * Members and departments picked on the select page. Scenes 2 and 4 turn this list into the
     * plugin's member info. Each confirmed selection replaces the whole list.
     */
    private List<IContactItem> selectedContacts = new ArrayList<IContactItem>();

    /**
     * Stays null until one of the two industry requests succeeds. Only `updateIndustryText` reads
     * it.
     */
    private WwAllconfig.IndustryInfoList industryInfo;// 行业信息

    // View
    View root;
    View container;
    View contentView;
    View dpo;

    View header1Group;
    PhotoImageView header1Avatar;

    View header2Group;
    View header3Group;

    PhotoImageView header3Avatar;

    View header3Extra;

    private TextView titleText;
    View closeBtn;
    TextView header3Text;

    TextView desc;
    PhotoImageView qrImage;
    PhotoImageView qrImageOverlay;
    PhotoImageView photoImage;

    TextView hintText;

    Button sendButton;
    View selectButton;
    // 用于显示已经选好的联系人
    CustomerServiceSelectedUserView selectedUserView;
    TextView selectHintText;

    View adminHint;

    //------------用于封图的视图----------
    private View qrCaptureView;
    private View miniAppCaptureView;

    // namecard
    PhotoImageView cardAvatar;
    TextView subtitleText;
    TextView industryText;

    //installGuide
    View stepOneGroup;
    View stepTwoGroup;
    View errorView;

    View helpLink;

    View rightMarginView;

    TextView stepNumText;
    TextView stepDescText;

    ListenScrollChangeHorizontalScrollView scrollView;

    /**
     * Set when the dismiss animation starts and cleared when it ends, so a repeated close tap or
     * drag during the animation is ignored.
     */
    private boolean isInAnimateDown = false;


    /**
     * Chooses the service call by scene: QR plugins for 1 and 2, mini-app plugins for 3 and 4. The
     * first argument is 0 for the single scenes, which pass only the current user's vid, and 1 for
     * the multi scenes, which pass the selection. Any other scene makes no call, so the callback
     * never fires.
     */
    private void createPlugin(CustomerServiceToolService.CreatePluginCallback callback) {
        WwCustomer.KFMemInfo kfMemInfo = new WwCustomer.KFMemInfo();
        switch (param.scene) {
            case 1:   // 单人二维码
                kfMemInfo.vids = new long[]{MK.service(IAccount.class).getVid()};
                CustomerServiceToolService.getService().CreateQRCodePlugin(0, kfMemInfo, callback);
                break;

            case 2: {  // 多人二维码
                // The empty member info built above is replaced by one built from the selection.
                // An empty selection therefore produces empty vid and party arrays.
                kfMemInfo = buildKfMemInfo(selectedContacts);
                CustomerServiceToolService.getService().CreateQRCodePlugin(1, kfMemInfo, callback);
                break;
            }

            case 3:  {// 单人小程序
                kfMemInfo.vids = new long[]{MK.service(IAccount.class).getVid()};
                CustomerServiceToolService.getService().CreateMiniAppPlugin(0, kfMemInfo, callback);
                break;
            }
            case 4: {  // 多人小程序
                kfMemInfo = buildKfMemInfo(selectedContacts);
                CustomerServiceToolService.getService().CreateMiniAppPlugin(1, kfMemInfo, callback);
                break;
            }
        }
    }

    /**
     * Slides `container` down by its own height while fading `root` out over 300 ms with
     * acceleration, and finishes the activity when the animation ends. For example, a translation
     * of 0 and a height of 600 px animates from 0 to 600. A drag that has already moved the sheet
     * starts from that offset instead.
     */
    private void animateDown() {
        if (isInAnimateDown) {
            return;
        }
        if (container == null) {
            return;
        }
        // Switches the status bar color before the sheet leaves, in contrast to the color that
        // `initUI` sets on entry.
        adjustSystemStatusBar(null, ResourceUtil.getColor(2131101615));
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator rootAnim = ObjectAnimator.ofFloat(container, "translationY",
                container.getTranslationY(), container.getTranslationY() + container.getHeight());
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(root, "alpha", 1.0F, 0.0F);
        animSet.setDuration(300);
        animSet.playTogether(rootAnim, fadeAnim);
        animSet.setInterpolator(new AccelerateInterpolator());
        animSet.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {
                isInAnimateDown = true;
            }

            // `finish()` runs only after the slide ends, so the activity closes once the sheet is
            // off screen, and the exit transition comes from the overridden `finish`.
            public void onAnimationEnd(Animator animation) {
                isInAnimateDown = false;
                finish();
            }

            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }
        });
        animSet.start();
    }

    /**
     * Asks the local cache first and then the server. Each successful callback overwrites
     * `industryInfo` and redraws, so whichever answer arrives last is the one shown.
     */
    private void requestIndustryInfo() {
        Logger.d("CustomerServicePluginSendActivity", "requestIndustryInfo");
        requestIndustryInfoFromLocal();
        requestIndustryInfoFromServer();
    }

    /**
     * Raw Y of the last ACTION_DOWN on `container`. The MOVE and UP branches of the drag listener
     * measure their distance from it.
     */
    private float touchStartY;

    private void requestIndustryInfoFromLocal() {
        Application.getInstance().GetSettingManager().getIndustryInfo(new IGetIndustryInfoListCallback() {
            public void onResult(int errCode, WwAllconfig.IndustryInfoList industryInfoList) {
                Logger.d("CustomerServicePluginSendActivity", "requestIndustryInfoFromLocal()-->onResult:", errCode, industryInfoList != null);
                // Only errCode 0 replaces the data. A failure keeps whatever an earlier callback
                // stored.
                if (errCode == 0) {
                    industryInfo = industryInfoList;
                    updateIndustryText();
                }
            }
        });
    }

    private void requestIndustryInfoFromServer() {
        Application.getInstance().GetSettingManager().GetGidIndustryInfo(new IGetIndustryInfoListCallback() {
            public void onResult(int errCode, WwAllconfig.IndustryInfoList industryInfoList) {
                Logger.d("CustomerServicePluginSendActivity", "requestIndustryInfoFromServer()-->onResult:", errCode, industryInfoList != null);
                if (errCode == 0) {
                    industryInfo = industryInfoList;
                    updateIndustryText();
                }
            }
        });
    }

    /**
     * Looks up the current corp's industry id in the fetched list to get the main type name and
     * the subtype name. If the list, the corp info or its industry is missing, both names stay
     * empty and the text becomes "/". It also refreshes the card avatar and the subtitle, and it
     * runs from `update()` as well as from both industry callbacks.
     */
    private void updateIndustryText() {
        String mainType = "";
        String subType = "";
        if (industryInfo != null) {
            Corpinfo.CorpConfig corpInfo = IEnterpriseMgr.get().getCurrentCorpInfo();
            if (corpInfo != null && corpInfo.industryInfo != null) {
                mainType = IEnterpriseMgr.get().FindEnterpriseMainTypeById(corpInfo.industryInfo.id, industryInfo.infoList);
                subType = IEnterpriseMgr.get().FindEnterpriseTypeNameById(corpInfo.industryInfo.id, industryInfo.infoList);
            }
        }
        Logger.v("CustomerServicePluginSendActivity", "CustomerServiceContactStaffPluginActivity.updateView_card", "mainType", mainType, "subType", subType);
        // For example, a main type "A" and a subtype "B" produce "A/B".
        String text = mainType + "/" + subType;
        industryText.setText(text);

        // Sets the card to the logged-in user's head image and display name every time this runs.
        cardAvatar.setContact(MK.service(IAccount.class).getLoginUserHeadUrl());
        subtitleText.setText(CustomerServiceContactStaffPluginActivity.getLoginUserDisplayName());
    }

    /**
     * Single-person scenes are always sendable, because sending creates a missing plugin. Every
     * other scene needs a non-null `pluginInfo`. Only the outer object is checked here, not its
     * `pluginfo`.
     */
    private boolean isSendEnabled() {
        if (param.scene == 3 || param.scene == 1) {
            return true;
        } else if (pluginInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Draws the QR capture view into a bitmap and hands it to the image share. It then reports an
     * attempt event for scene 1 or 2, plus a success event only when the share call returned true.
     * Scenes 3 and 4 report nothing here.
     */
    private void sendQrToWechat() {
        Bitmap bitmap = captureQrBitmap();
        boolean isSuc = ShareManager.getInstance().shareImageToWechat(this, bitmap, "", "", false, null);
        if (param.scene == 1) {
            SS.reportEvent(79505334, "single_qr_send_wechat", 1);
            if (isSuc) {
                SS.reportEvent(79505334, "single_qr_send_wechat_suc", 1);
            }
        } else if (param.scene == 2) {
            SS.reportEvent(79505334, "multi_qr_send_wechat", 1);
            if (isSuc) {
                SS.reportEvent(79505334, "multi_qr_send_wechat_suc", 1);
            }
        }
        // The bitmap is recycled as soon as the share call returns, and the sheet is dismissed
        // whether or not the share succeeded.
        bitmap.recycle();
        animateDown();
    }

    /**
     * Follows the same pattern in every scene. If no plugin exists yet, it requires a network
     * connection, creates the plugin, stores it, redraws, and sends 200 ms later. Otherwise it
     * sends at once. Scenes 1 and 2 send the QR image, and scenes 3 and 4 send the mini-program
     * card.
     */
    private void onSendClicked() {
        switch (param.scene) {
            case 1:
            case 2: {
                // A plugin counts as missing when either the outer object or its inner `pluginfo`
                // is null.
                if (pluginInfo == null || pluginInfo.pluginfo == null) {
                    // When offline, a toast is shown and nothing is created or sent.
                    if (!NetworkUtil.isNetworkConnected()) {
                        ToastUtil.showToastById(2131827461, 0);
                        return;
                    }
                    createPlugin(new CustomerServiceToolService.CreatePluginCallback() {
                        @Override
                        public void onResult(int errCode, String errMsg, WwCustomer.StoreMiniAppPlugInfo pluginInfo) {
                            // On failure, a non-empty server message is shown in a dialog;
                            // otherwise a nonzero errCode gets a toast. An errCode of 0 with a
                            // null plugin and an empty message returns from neither branch and
                            // goes on to redraw and send.
                            if (errCode == 0 && pluginInfo != null) {
                                CustomerServicePluginSendActivity.this.pluginInfo = pluginInfo;
                            } else {
                                if (!StringUtil.isEmpty(errMsg)) {
                                    DialogUtil.showDialog(CustomerServicePluginSendActivity.this, (String) null, errMsg, ResourceUtil.getString(2131823994), (String) null);
                                    return;
                                }
                                if (errCode != 0) {
                                    ToastUtil.showToastById(2131831323, 0);
                                    return;
                                }
                            }
                            // `update()` loads the new QR code into the image views before the
                            // delayed send draws the capture view, so the send runs after the
                            // redraw has been queued.
                            update();
                            root.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sendQrToWechat();
                                }
                            }, 200L);
                        }
                    });
                    return;
                }

                sendQrToWechat();
                break;
            }
            case 3:{
                // Same create-then-send flow as the QR scenes, but it ends in the mini-program
                // card share.
                if (pluginInfo == null || pluginInfo.pluginfo == null) {
                    if (!NetworkUtil.isNetworkConnected()) {
                        ToastUtil.showToastById(2131827461, 0);
                        return;
                    }
                    createPlugin(new CustomerServiceToolService.CreatePluginCallback() {
                        @Override
                        public void onResult(int errCode, String errMsg, WwCustomer.StoreMiniAppPlugInfo pluginInfo) {
                            if (errCode == 0 && pluginInfo != null) {
                                CustomerServicePluginSendActivity.this.pluginInfo = pluginInfo;
                            } else {
                                if (!StringUtil.isEmpty(errMsg)) {
                                    DialogUtil.showDialog(CustomerServicePluginSendActivity.this, (String) null, errMsg, ResourceUtil.getString(2131823994), (String) null);
                                    return;
                                }
                                if (errCode != 0) {
                                    ToastUtil.showToastById(2131831323, 0);
                                    return;
                                }
                            }
                            update();
                            root.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sendMiniAppSingle();
                                }
                            }, 200L);
                        }
                    });
                    return;
                }

                sendMiniAppSingle();
                break;
            }

            case 4: {
                // Scene 4 uses the same flow, and `createPlugin` builds its members from
                // `selectedContacts`.
                if (pluginInfo == null || pluginInfo.pluginfo == null) {
                    if (!NetworkUtil.isNetworkConnected()) {
                        ToastUtil.showToastById(2131827461, 0);
                        return;
                    }
                    createPlugin(new CustomerServiceToolService.CreatePluginCallback() {
                        @Override
                        public void onResult(int errCode, String errMsg, WwCustomer.StoreMiniAppPlugInfo pluginInfo) {
                            if (errCode == 0 && pluginInfo != null) {
                                CustomerServicePluginSendActivity.this.pluginInfo = pluginInfo;
                            } else {
                                if (!StringUtil.isEmpty(errMsg)) {
                                    DialogUtil.showDialog(CustomerServicePluginSendActivity.this, (String) null, errMsg, ResourceUtil.getString(2131823994), (String) null);
                                    return;
                                }
                                if (errCode != 0) {
                                    ToastUtil.showToastById(2131831323, 0);
                                    return;
                                }
                            }
                            update();
                            root.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sendMiniAppSingle();
                                }
                            }, 200L);
                        }
                    });
                    return;
                }

                sendMiniAppSingle();
                break;
            }
        }
    }

    /**
     * Needs both `pluginInfo` and `pluginInfo.pluginfo` to be non-null. `onSendClicked` either
     * checks this or creates the plugin before calling here.
     */
    private void sendMiniAppSingle() {
        Bitmap bitmap = captureMiniAppBitmap();
        sendMiniAppToWechat(bitmap, pluginInfo.pluginfo.plugid);
    }

    /**
     * 将二维码封图视图绘制成位图。
     */
    private Bitmap captureQrBitmap() {
        // The bitmap matches the view's current size. The background color is painted first, so
        // transparent parts of the view come out filled, and then the view tree is drawn on top.
        Bitmap bitmap = Bitmap.createBitmap(qrCaptureView.getWidth(),
                qrCaptureView.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(bitmap);
        c.drawColor(ResourceUtil.getColor(2131101760));
        qrCaptureView.draw(c);
        return bitmap;
    }

    /**
     * 将小程序封图视图绘制成位图。
     */
    private Bitmap captureMiniAppBitmap() {
        // Same capture as the QR version, applied to the mini-program card view.
        Bitmap bitmap = Bitmap.createBitmap(miniAppCaptureView.getWidth(),
                miniAppCaptureView.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(bitmap);
        c.drawColor(ResourceUtil.getColor(2131101760));
        miniAppCaptureView.draw(c);
        return bitmap;
    }

    /**
     * Reports a send attempt for scene 3 or 4, then fetches the invite content. On success with a
     * non-empty URL, it shares a mini-program card whose path carries the plugid, whose title is
     * the corp display name and whose thumbnail is the captured bitmap. The share result decides
     * between a success toast plus dismissal and an error toast.
     */
    private void sendMiniAppToWechat(final Bitmap bitmap, final String plugid) {
        if (param.scene == 3) {
            SS.reportEvent(79505334, "single_mini_app_wechat", 1);
        } else if (param.scene == 4) {
            SS.reportEvent(79505334, "multi_mini_app_send_wechat", 1);
        }

        IEnterpriseMgr.get().getTeamService().GetInviteContent(13, 0, new IGetCorpInviteContentCallback() {
            @Override
            public void onResult(int errCode, String url, String miniId,
                                 String encryptedUserid, String corpVerifyInfo) {
                Logger.v("CustomerServicePluginSendActivity", "doSendMiniAppSingle.onResult", "errCode",
                        errCode, "url", url, "plugid", plugid);
                if (errCode == 0) {
                    // An errCode of 0 with an empty URL ends here, with no share and no message.
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    Logger.v("CustomerServicePluginSendActivity", "doSendMiniAppSingle.onResult",
                            "inviteUrl", url, "miniId", "YOUR_MINI_PROGRAM_ID");
                    // The page path is built with `formatString`. For example, plugid "p1" gives
                    // "/pages/plugin/index?plugid=p1".
                    WxMiniProgramShare.shareMiniProgram(ResourceUtil.appContext,
                            url, "YOUR_MINI_PROGRAM_ID",
                            ResourceUtil.formatString("/pages/plugin/index?plugid=%1$s", plugid),
                            IEnterpriseMgr.get().getCurrentCorpDisplayName(),
                            "", bitmap, new ShareManager.WxShareCallback() {
                        @Override
                        public void onWxSdkRespCallback(int errCode, String transaction) {
                            Logger.v("CustomerServicePluginSendActivity", "doSendMiniProgram", errCode, transaction);
                            if (errCode == 0) {
                                ToastUtil.showToastById(2131822520, 0);
                                if (param.scene == 3) {
                                    SS.reportEvent(79505334, "single_mini_app_wedchat_suc", 1);
                                } else if (param.scene == 4) {
                                    SS.reportEvent(79505334, "multi_mini_app_send_wechat_suc", 1);
                                }
                                animateDown();
                            } else {
                                ToastUtil.showToastByText(ResourceUtil.getString(2131825031), 0);
                            }
                            // The bitmap is recycled only in this share callback, after either
                            // outcome, so it stays alive until the share result arrives.
                            bitmap.recycle();
                        }
                    });
                    // Reported as soon as the share has been requested, before its result callback
                    // runs.
                    SS.reportEvent(79505334, "send_to_wechat_suc", 1);
                } else {
                    ToastUtil.showToastByText(ResourceUtil.getString(2131825031), 0);
                }
            }
        });
    }

    /**
     * Converts the selection into the array that preselects items on the select page. A null or
     * empty list gives null rather than an empty array.
     */
    private static IContactItem[] toContactItemArray(List<IContactItem> contacts) {
        if (contacts == null || contacts.size() == 0) {
            return null;
        } else {
            IContactItem[] result = new IContactItem[contacts.size()];
            for (int i = 0; i < contacts.size(); i++) {
                result[i] = contacts.get(i);
            }
            return result;
        }
    }

    /**
     * Guava's `Longs.toArray` unboxes each element. An empty list gives an empty array, and a null
     * element throws a `NullPointerException`.
     */
    public static long[] toLongArray(List<Long> list) {
        return Longs.toArray(list);
    }

    /**
     * Splits contacts by type. Type 1 is a member, whose user remote id goes into `vids`. Type 2
     * is a department, whose remote id goes into `partyids`. Other types are ignored, and null
     * input gives two empty arrays. For example, member 5, department 9 and member 7 give vids [5,
     * 7] and partyids [9].
     */
    private static WwCustomer.KFMemInfo buildKfMemInfo(List<? extends IContactItem> contactsResult) {
        WwCustomer.KFMemInfo kfMemInfo = new WwCustomer.KFMemInfo();
        List<Long> vids = new ArrayList<Long>();
        List<Long> parties = new ArrayList<Long>();
        if (contactsResult != null) {
            for (IContactItem contactSerializableItem : contactsResult) {
                if (contactSerializableItem.getType() == 1) { // 成员
                    vids.add(contactSerializableItem.getUser().getRemoteId());
                } else if (contactSerializableItem.getType() == 2) { // 部门
                    parties.add(contactSerializableItem.getDepartment().getRemoteId());
                }
            }
        }
        kfMemInfo.vids = CustomerServicePluginSendActivity.toLongArray(vids);
        kfMemInfo.partyids = CustomerServicePluginSendActivity.toLongArray(parties);
        return kfMemInfo;
    }

    /**
     * Counts each member as 1 and each department by its total user count, and returns -1 as soon
     * as the running total exceeds 100. Null items are skipped, and a department whose count
     * throws adds nothing. For example, one member, a department of 60 and a department of 50 give
     * 1, then 61, then 111, so the result is -1. A total of exactly 100 is allowed.
     */
    private static long countSelectedUsers(IContactItem[] items) {
        if (items == null || items.length == 0) {
            return 0;
        }
        long count = 0;
        for (IContactItem i : items) {
            if (i == null) {
                continue;
            }
            if (i.getType() == 1) { // 成员
                ++count;
            } else if (i.getType() == 2) { // 部门
                try {
                    count += i.getDepartment().getTotalUserCount();
                } catch (Throwable t) {
                }
            }
            // The limit is checked after every item, so the loop stops early. The log line below
            // is reached only when the total is within the limit.
            if (count > 100) {
                return -1;
            }
        }
        Logger.v("CustomerServicePluginSendActivity", "CustomerServicePluginSendActivity.checkIfCountOfSelectedUserExceeded", count);
        return count;
    }

    /**
     * Applies the entry status bar color, layout and transition, wires drag-to-dismiss and every
     * button, sets the step indicator and ends with a first `update()`. It must run after `param`
     * is set, because it reads `param.scene`.
     */
    private void initUI() {
        adjustSystemStatusBar(null, ResourceUtil.getColor(2131100827));
        setContentView(2131494009);
        this.overridePendingTransition(2130771986, 2130772063);
        this.container = findViewById(2131298126);
        // Drag-to-dismiss: DOWN records the start, MOVE follows the finger downward only, and UP
        // past 50 dp calls `animateDown`. A shorter release does not dismiss.
        container.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                boolean consume = false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        touchStartY = event.getRawY();
                        // Consuming ACTION_DOWN is what lets this listener receive the MOVE and UP
                        // events of the same gesture.
                        consume = true;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        float deltaY = event.getRawY() - touchStartY;
                        // Upward movement is not consumed and does not move the sheet, so it
                        // cannot be dragged above its resting position.
                        if (deltaY > 0.0F) {
                            container.setTranslationY(deltaY);
                            consume = true;
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        float deltaY = event.getRawY() - touchStartY;
                        // For example, releasing after 80 dp dismisses the sheet, while releasing
                        // after 30 dp leaves it open.
                        if (deltaY > ResourceUtil.dip2px(50)) {
                            animateDown();
                            consume = true;
                        }
                        break;
                    }
                }
                return consume;
            }
        });
        this.root = this.findViewById(2131303201);
        this.contentView = this.findViewById(2131302757);
        // The QR scenes get a taller content area, 222 dp, than the other scenes, which get 192
        // dp.
        if (param.scene == 1 || param.scene == 2) {
            contentView.getLayoutParams().height = ResourceUtil.dip2px(222);
        } else {
            contentView.getLayoutParams().height = ResourceUtil.dip2px(192);
        }
        qrImageOverlay = (PhotoImageView) findViewById(2131305363);

        photoImage = (PhotoImageView) this.findViewById(2131305271);
        titleText = (TextView) this.findViewById(2131304650);

        closeBtn = this.findViewById(2131297795);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                animateDown();
            }
        });

        header3Extra = this.findViewById(2131298096);

        header1Group = findViewById(2131302741);
        header2Group = findViewById(2131300404);

        header1Avatar = (PhotoImageView) this.findViewById(2131302742);

        header3Group = this.findViewById(2131301773);

        header3Avatar = (PhotoImageView) this.findViewById(2131302482);
        dpo = this.findViewById(2131302484);

        header3Text = (TextView) this.findViewById(2131304374);

        desc = (TextView) this.findViewById(2131298663);

        hintText = (TextView) this.findViewById(2131305364);

        qrImage = (PhotoImageView) this.findViewById(2131302726);
        selectedUserView = (CustomerServiceSelectedUserView) findViewById(2131303518);

        selectButton = this.findViewById(2131303505);
        // Reports the choose event for the multi scenes and opens the selector, preselected with
        // the current contacts. The filter callback below handles the result.
        selectButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (param.scene == 2) {
                    SS.reportEvent(79505334, "multi_qr_choose", 1);
                } else if (param.scene == 4) {
                    SS.reportEvent(79505334, "multi_mini_app_choose", 1);
                }

                final Activity activity = CustomerServicePluginSendActivity.this;
                ISelectFactory f = ISelectFactory.get();
                f.openCustomerServicePluginSelectPage(activity, toContactItemArray(selectedContacts),
                        new SelectFactoryConstant.SelectResultBooleanAdapter() {
                            @Override
                            public boolean onSelectFilter(Activity activity, boolean cancelled, boolean finishImmediatelyIfNotInCreateNewGageModeAndGoLogin, IContactItem[] selectItems) {
                                Logger.v("CustomerServicePluginSendActivity", "CustomerServicePluginSendActivity.onSelectReulst", "");
                                if (cancelled) {
                                    return false;
                                }

                                if (selectItems != null && selectItems.length > 0) {
                                    long countOfUser = countSelectedUsers(selectItems);

                                    // A negative count is `countSelectedUsers`' signal that the
                                    // total exceeded 100. The same limit is formatted into the
                                    // dialog text.
                                    if (countOfUser < 0) {
                                        DialogUtil.showDialog(activity, (String) null,
                                                ResourceUtil.getString(2131824689, 100),
                                                ResourceUtil.getString(2131823994), (String) null);
                                        return true;
                                    }

                                    if (param.scene == 2) {
                                        SS.reportValue(79505334, "qr_test_choose", countOfUser);
                                    } else if (param.scene == 4) {
                                        SS.reportValue(79505334, "mini_app_test_choose", countOfUser);
                                    }

                                    // The whole selection is replaced, not merged, so deselected
                                    // items drop out.
                                    if (selectItems != null) {
                                        selectedContacts.clear();
                                        Collections.addAll(selectedContacts, selectItems);
                                    }

                                    // The progress dialog is posted with a one-second delay, and
                                    // the create callback removes it, so a fast create never shows
                                    // the dialog.
                                    final Runnable r = new Runnable() {
                                        @Override
                                        public void run() {
                                            ((SuperActivity) activity).showProgress(
                                                    ResourceUtil.getString(2131824120));
                                        }
                                    };

                                    if (pluginInfo == null) {// 创建
                                        if (param.scene == 2 || param.scene == 4) {
                                            createPlugin(new CustomerServiceToolService.CreatePluginCallback() {
                                                @Override
                                                public void onResult(int errCode, String errMsg, WwCustomer.StoreMiniAppPlugInfo pluginInfo) {
                                                    // Dismisses any progress and cancels the pending
                                                    // runnable before handling the result. The selector
                                                    // closes only on success, and a failure shows a
                                                    // toast instead. The sheet redraws either way.
                                                    dismissProgress(activity);
                                                    mHandler.removeCallbacks(r);
                                                    if (errCode == 0 && pluginInfo != null) {
                                                        CustomerServicePluginSendActivity.this.pluginInfo = pluginInfo;
                                                        activity.finish();
                                                    } else {
                                                        ToastUtil.showToastById(2131831323, 0);
                                                    }
                                                    update();
                                                }
                                            });
                                            mHandler.postDelayed(r, 1000);
                                        }
                                    } else {// 更新
                                        // With an existing plugin, the new member list is sent to
                                        // the server, the sheet redraws immediately with the local
                                        // selection, and the selector closes without waiting for
                                        // the server's answer.
                                        updateInfo();
                                        update();
                                        activity.finish();
                                    }
                                    return true;
                                }
                                return true;
                            }
                        });
            }
        });
        selectHintText = findViewById(2131303506);


        sendButton = (Button) this.findViewById(2131303529);
        sendButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onSendClicked();
            }
        });

        adminHint = findViewById(2131296478);

        qrCaptureView = findViewById(2131305365);
        miniAppCaptureView = findViewById(2131305067);
        cardAvatar = findViewById(2131305068);
        cardAvatar.setCircularMode(true);
        industryText = findViewById(2131305069);
        subtitleText = findViewById(2131305070);
        stepOneGroup = findViewById(2131305284);
        stepTwoGroup = findViewById(2131305374);
        errorView = findViewById(2131302682);


        helpLink = findViewById(2131297670);
        // Reports the tap and opens the setup guide in the in-app web view.
        helpLink.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SS.reportValue(79505334, "how_setup_mp", 1);
                String url = "https://help.example/admin/contactplugin/guide_mp";
                JsWebLauncher.startWebActivityDefault(CustomerServicePluginSendActivity.this, null, url);
            }
        });

        rightMarginView = findViewById(2131298599);
        stepNumText = findViewById(2131302296);
        stepDescText = findViewById(2131298353);

        showStepOne();

        scrollView = findViewById(2131302685);
        // The step indicator follows the horizontal scroll position. An offset under 222 dp shows
        // step one, and anything at or beyond it shows step two.
        scrollView.setScrollListener(new ListenScrollChangeHorizontalScrollView.ScrollListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Logger.v("CustomerServicePluginSendActivity", "CustomerServicePluginSendActivity.onScrollChange", scrollX);
                if (scrollX < ResourceUtil.dip2px(222)) {
                    showStepOne();
                } else {
                    showStepTwo();
                }
            }
        });

        TextView stepTwoTips = findViewById(2131302684);
        String stepTwoText = ResourceUtil.getString(2131824727);
        // Corps in the education industry get a different step-two tip.
        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
            stepTwoText = ResourceUtil.getString(2131828476);
        }
        stepTwoTips.setText(stepTwoText);

        update();
    }

    /**
     * The single redraw routine, called after every state change. It enables the send button per
     * `isSendEnabled`, refreshes the industry card and hides the error view, then sets texts and
     * visibilities for the current scene. Scene 5 shows the error view and hides the content.
     * Scene values outside 1 to 5 get only the common part.
     */
    private void update() {
        if (isSendEnabled()) {
            sendButton.setEnabled(true);
        } else {
            sendButton.setEnabled(false);
        }

        updateIndustryText();

        errorView.setVisibility(View.GONE);

        switch (param.scene) {
            case 1: { // 单人二维码
                titleText.setText(ResourceUtil.getString(2131832139) + ResourceUtil.getString(2131832153));

                header1Group.setVisibility(View.VISIBLE);
                header2Group.setVisibility(View.GONE);
                header1Avatar.setContact(MK.service(IAccount.class).getLoginUserHeadUrl());
                header3Group.setVisibility(View.GONE);

                String desc = ResourceUtil.getString(2131832149);
                if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                    desc = ResourceUtil.getString(2131828768);
                }

                this.desc.setText(desc);

                selectButton.setVisibility(View.GONE);
                sendButton.setVisibility(View.VISIBLE);

                adminHint.setVisibility(View.GONE);

                // Without a plugin, the placeholder image is shown. With one, the QR code is
                // loaded into both the visible image and the overlay image.
                if (pluginInfo == null || pluginInfo.pluginfo == null ) {
                    this.qrImage.setAlpha(1.0F);
                    this.qrImage.setImageResource(2131235577);
                    header1Avatar.setVisibility(View.VISIBLE);
                } else {
                    this.qrImage.setAlpha(1.0F);
                    this.qrImage.setContact(pluginInfo.pluginfo.ctcode, 2131235577, true);
                    qrImageOverlay.setContact(pluginInfo.pluginfo.ctcode, 2131235577, true);
                    header1Avatar.setVisibility(View.VISIBLE);
                }

                hintText.setText(2131825049);

                break;
            }
            case 2: { // 多人二维码
                titleText.setText(ResourceUtil.getString(2131832139) + ResourceUtil.getString(2131832152));

                header1Group.setVisibility(View.VISIBLE);
                header1Avatar.setVisibility(View.GONE);
                header3Group.setVisibility(View.GONE);

                String desc = ResourceUtil.getString(2131832148);
                if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                    desc = ResourceUtil.getString(2131828767);
                }

                this.desc.setText(desc);

                selectButton.setVisibility(View.VISIBLE);
                String selectHintString = ResourceUtil.getString(2131832110);
                if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                    selectHintString = ResourceUtil.getString(2131828763);
                }
                selectHintText.setText(selectHintString);

                // An empty selection shows the hint text in place of the selected-user view.
                if (selectedContacts == null || selectedContacts.size() == 0) {
                    this.selectedUserView.setVisibility(View.GONE);

                    selectHintText.setVisibility(View.VISIBLE);
                } else {
                    selectedUserView.setVisibility(View.VISIBLE);
                    this.selectedUserView.setContactList(selectedContacts);

                    selectHintText.setVisibility(View.GONE);
                }
                // Users who are neither an enterprise admin nor a rule group owner get a disabled
                // select button, a dimmed hint, a hidden send button and the admin hint.
                if (!MK.service(IAccount.class).isCurrentUserEnterpriseAdmin() &&
                        !CustomerServiceManager.isSelfRuleGroupOwner()) {
                    selectButton.setEnabled(false);
                    selectHintText.setAlpha(0.5F);
                    this.sendButton.setVisibility(View.GONE);

                    adminHint.setVisibility(View.VISIBLE);
                } else {
                    selectButton.setEnabled(true);
                    selectHintText.setAlpha(1.0F);
                    sendButton.setVisibility(View.VISIBLE);

                    adminHint.setVisibility(View.GONE);
                }

                if (pluginInfo == null || pluginInfo.pluginfo == null) {
                    this.qrImage.setAlpha(1.0F);
                    this.qrImage.setImageResource(2131235577);
                    header2Group.setVisibility(View.VISIBLE);
                } else {
                    this.qrImage.setAlpha(1.0F);
                    this.qrImage.setContact(pluginInfo.pluginfo.ctcode, 2131235577, true);
                    qrImageOverlay.setContact(pluginInfo.pluginfo.ctcode, 2131235577, true);
                    header2Group.setVisibility(View.VISIBLE);
                }

                hintText.setText(2131825050);

                break;
            }
            case 3: { // 单人小程序
                titleText.setText(ResourceUtil.getString(2131832139) + ResourceUtil.getString(2131832151));

                header1Group.setVisibility(View.GONE);
                header3Group.setVisibility(View.VISIBLE);

                // The single mini-app header shows the logged-in user as a circular avatar with
                // their display name.
                header3Avatar.setContact(MK.service(IAccount.class).getLoginUserHeadUrl());
                header3Avatar.setCircularMode(true);
                header3Text.setText(CustomerServiceContactStaffPluginActivity.getLoginUserDisplayName());

                header3Extra.setVisibility(View.VISIBLE);

                dpo.setVisibility(View.GONE);

                String desc = ResourceUtil.getString(2131832147);
                if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                    desc = ResourceUtil.getString(2131828766);
                }
                this.desc.setText(desc);

                selectButton.setVisibility(View.GONE);
                sendButton.setVisibility(View.VISIBLE);

                adminHint.setVisibility(View.GONE);

                cardAvatar.setContact(MK.service(IAccount.class).getLoginUserHeadUrl());
                subtitleText.setText(CustomerServiceContactStaffPluginActivity.getLoginUserDisplayName());

                stepOneGroup.setVisibility(View.VISIBLE);
                stepTwoGroup.setVisibility(View.GONE);

                break;
            }
            case 4: { // 多人小程序
                titleText.setText(ResourceUtil.getString(2131832139) + ResourceUtil.getString(2131832150));

                header1Group.setVisibility(View.GONE);
                header3Group.setVisibility(View.VISIBLE);

                // The multi mini-app header and card use a fixed image and text instead of a user.
                header3Avatar.setImageResource(2131235175);
                header3Avatar.setCircularMode(true);
                header3Text.setText(ResourceUtil.getString(2131832113));

                header3Extra.setVisibility(View.GONE);

                dpo.setVisibility(View.VISIBLE);

                String desc = ResourceUtil.getString(2131832146);
                if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                    desc = ResourceUtil.getString(2131828765);
                }
                this.desc.setText(desc);

                selectButton.setVisibility(View.VISIBLE);
                String selectHintString = ResourceUtil.getString(2131832109);
                if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                    selectHintString = ResourceUtil.getString(2131828762);
                }
                selectHintText.setText(selectHintString);

                if (selectedContacts == null || selectedContacts.size() == 0) {
                    selectedUserView.setVisibility(View.GONE);
                    selectHintText.setVisibility(View.VISIBLE);
                } else {
                    selectedUserView.setVisibility(View.VISIBLE);
                    selectedUserView.setContactList(selectedContacts);

                    selectHintText.setVisibility(View.GONE);
                }
                if (!MK.service(IAccount.class).isCurrentUserEnterpriseAdmin() &&
                        !CustomerServiceManager.isSelfRuleGroupOwner()) {
                    selectButton.setEnabled(false);
                    selectHintText.setAlpha(0.5F);
                    sendButton.setVisibility(View.GONE);

                    adminHint.setVisibility(View.VISIBLE);
                } else {
                    selectButton.setEnabled(true);
                    sendButton.setVisibility(View.VISIBLE);
                    adminHint.setVisibility(View.GONE);
                    selectHintText.setAlpha(1.0F);
                }

                // These assignments follow the `updateIndustryText()` call at the top of
                // `update()`, so here they replace the user avatar and name that the call just
                // set.
                cardAvatar.setImageResource(2131235175);
                subtitleText.setText(2131832113);

                // Scene 3 shows step-one content and scene 4 shows step-two content.
                stepOneGroup.setVisibility(View.GONE);
                stepTwoGroup.setVisibility(View.VISIBLE);

                break;
            }
            // Scene 5 shows only the error view and the title.
            case 5: {
                errorView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
                desc.setVisibility(View.GONE);

                selectButton.setVisibility(View.GONE);
                adminHint.setVisibility(View.GONE);
                sendButton.setVisibility(View.GONE);

                this.titleText.setText(2131832144);
                break;
            }
        }
    }

    /**
     * Does nothing when no plugin exists. Otherwise it writes the new member info into the current
     * `pluginInfo` object in place and sends it to the server. On success the server's copy
     * replaces `pluginInfo`, and the sheet redraws on both outcomes.
     */
    private void updateInfo() {
        if (pluginInfo == null) {
            return;
        }
        pluginInfo.kfmember = buildKfMemInfo(this.selectedContacts);

        CustomerServiceToolService.getService().UpdateAppPlugin(pluginInfo, new CustomerServiceToolService.CreatePluginCallback() {
            @Override
            public void onResult(int err, String errString, WwCustomer.StoreMiniAppPlugInfo pluginInfo) {
                Logger.v("CustomerServicePluginSendActivity", "CustomerServicePluginSendActivity.updateInfo.onResult", "err", err);
                if (err == 0 && pluginInfo != null) {
                    CustomerServicePluginSendActivity.this.pluginInfo = pluginInfo;
                }
                update();
            }
        });
    }

    /**
     * Used only to post and cancel the delayed progress runnable. `handleMessage` just defers to
     * the base class.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Shows "01/02 " with its first two characters, "01", in the highlight color, together with
     * the step-one description.
     */
    public void showStepOne() {
        SpannableStringBuilder sp = new SpannableStringBuilder();
        sp.append("01/02 ");
        sp.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(2131100036)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stepNumText.setText(sp);
        stepDescText.setText(2131824728);
    }

    /**
     * Same as `showStepOne`, but with "02/02 " and the step-two description.
     */
    public void showStepTwo() {
        SpannableStringBuilder sp = new SpannableStringBuilder();
        sp.append("02/02 ");
        sp.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(2131100036)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stepNumText.setText(sp);
        stepDescText.setText(2131824729);
    }

    /**
     * Applies the same transition pair that `initUI` uses, for every way the activity closes.
     */
    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(2130771986, 2130772063);
    }

    /**
     * Disables swipe-back, so the sheet closes only through the drag, the close button or a
     * completed send. It reads `Param`, falling back to a default `Param` when none arrives,
     * copies its plugin, builds the UI, then creates a plugin for scene 1 (only when none was
     * passed) and always for scene 3. Scenes 2 and 4 wait for a selection. Finally it loads
     * industry info and slides the sheet up from the screen height.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setSwipeBackEnabled(false);

        param = (Param) Param.fromIntent(getIntent());
        Check.assertTrue((param != null), "fuck, param is null");
        if (param == null) {
            param = new Param();
        }

        this.pluginInfo = param.pluginInfo;

        // The whole chain is logged inside a try block, because `pluginInfo` or its `pluginfo` may
        // be null at this point.
        try {
            Logger.v("CustomerServicePluginSendActivity", "CustomerServicePluginSendActivity.onCreate",
                    "qrCodeUrl", pluginInfo.pluginfo.ctcode);
        }catch (Throwable t){
            Logger.v("CustomerServicePluginSendActivity", "CustomerServicePluginSendActivity.onCreate",
                    "qrCodeUrl, something is null");
        }

        // `initUI` must come after `param` and `pluginInfo` are assigned, because the UI and the
        // first `update()` read both.
        initUI();

        switch (param.scene) {
            case 1: {
                if (pluginInfo == null) {// 信息为空的时候再去构建
                    createPlugin(createPluginCallback);
                }
                break;
            }
            case 2: {
                break;
            }
            case 3: {
                createPlugin(createPluginCallback);
                break;
            }
            case 4: {
                break;
            }
        }
        requestIndustryInfo();

        ISetting.get().animateUp_WorkStatusCommonListActivity(this.container, ResourceUtil.getScreenHeight());
    }

    /**
     * Shared callback for the create calls made in `onCreate`. On err 0 it stores the result, even
     * when that result is null, and it redraws on every outcome.
     */
    CustomerServiceToolService.CreatePluginCallback createPluginCallback = new CustomerServiceToolService.CreatePluginCallback() {
        @Override
        public void onResult(int err, String errString, WwCustomer.StoreMiniAppPlugInfo pluginInfo) {
            if (err == 0) {
                CustomerServicePluginSendActivity.this.pluginInfo = pluginInfo;
            }
            update();
        }
    };

    /**
     * Runs on every focus change, whether gained or lost, once the views have measured sizes. It
     * sets the right margin of `rightMarginView` to the screen width minus 32 dp minus the view's
     * own width; for example, 1080 − 96 − 300 = 684 px at 3x density. It then computes the space
     * left below `helpLink` and moves it down by that amount, but only when the amount is
     * positive.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 最右边的间隔是32dp
        float rightMargin = getResources().getDisplayMetrics().widthPixels -
                ResourceUtil.dip2px(32) - this.rightMarginView.getMeasuredWidth();
        Logger.v("CustomerServicePluginSendActivity", "CustomerServicePluginSendActivity.onWindowFocusChanged", "rightMargin", rightMargin);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rightMarginView.getLayoutParams();
        // The cast to int drops the fractional part of the computed margin.
        lp.rightMargin = (int) rightMargin;
        rightMarginView.setLayoutParams(lp);

        //然后调整框的位置：屏幕像素-最下面一行描述的y坐标-最下面一行描述的高度-39dp=余出的高度
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        Rect helpLinkRect = new Rect();
        helpLink.getGlobalVisibleRect(helpLinkRect);
        int viewHeight = helpLink.getMeasuredHeight();
        float projectHeight = ResourceUtil.dip2px(39);

        // For example, 2340 − 1800 − 117 − 60 = 363 px, so `helpLink` is adjusted by 363. A zero
        // or negative value leaves it in place.
        int remainHeight = (int) (screenHeight - helpLinkRect.top - projectHeight - viewHeight);
        if (remainHeight > 0) {
            ViewUtils.adjustPosition(helpLink, remainHeight);
        }
    }
}
