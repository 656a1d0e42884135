package com.tencent.wework.enterprise.mail.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.Contacts;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.pb.pstn.api.IPstn;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.enterprise.mail.api.ComposeMailActivity_ComposeType;
import com.tencent.wework.enterprise.mail.controller.ComposeMailActivity;
import com.tencent.wework.foundation.callback.IReadMailCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.logic.Util;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.pb.MailSettingInfo;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.observer.IMailObserver;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IFileDownload;
import com.tencent.wework.msg.api.IMsg;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import unnamed.CommonCallback;
import unnamed.ContactDialogHelper;
import unnamed.ActionSheetBuilder;
import unnamed.DialogUtil;
import unnamed.UrlUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ResourceConfig;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.LoadingDialog;
import unnamed.MailCheckHelper;
import unnamed.MailHelper;
import unnamed.ShareManager;
import unnamed.GestureHelper;
import unnamed.GestureListener;
import unnamed.GestureHelperFactory;

/**
 * Implements IReadMailCallback so that the download button can pass this view to
 * MailService.DownloadMail and receive the outcome in onResult.
 */
public class ReadMailView extends RelativeLayout implements IReadMailCallback {
    /**
     * Stored by setMailMessage together with mailTips.
     */
    public long mailLocalId = 0;
    /**
     * Static, so one Mail is shared by all ReadMailView instances; onResult replaces it and
     * clearMail sets it to null, and code that reads it checks for null first or, for headers and
     * title, checks isMailMatched.
     */
    private static Mail currentMail;
    /**
     * Tips given to setMailMessage; supply the fallback subject, recvAddrs (which picks the
     * decoding function for body and subject), the mail id used by isMailMatched and getMailId,
     * and toUin for the 501 case.
     */
    private WwMail.NewMailTips mailTips = null;

    private EmojiconTextView titleView = null;
    private View loadingView;

    private View mRootView;
    private WebView webView = null;
    private ReadMailAttachmentLinearLayout attachmentLayout = null;
    private View headerView = null;
    private View webViewContainer = null;
    /**
     * Assigned only true (on result 501), so once set it keeps the attachment list hidden for the
     * rest of this view's life, including later mails.
     */
    private boolean attachmentsHidden = false;

    /**
     * Written by the background runnable in loadMailContent and reused by updateUI, reloadRunnable
     * and the manual image button to reload the same page.
     */
    private String baseUrl;
    private String htmlContent;
    /**
     * Intermediate body text between the decode, table-wrap and meta-refresh steps; only the final
     * string inside htmlContent is loaded.
     */
    private String processedHtml;


    private View downloadTipView = null;
    private View downloadProgressView = null;
    private TextView downloadButton = null;

    private GestureHelper gestureDetector;

    /**
     * Passed to MailHelper.interceptResource; updateFlagsRunnable sets flag 1 only while this set
     * is empty, and interceptResource returns the empty response once it holds the fixed entry it
     * tests for.
     */
    HashSet<String> loadedUrls = new HashSet<String>();
    /**
     * Passed to MailHelper.interceptResource on every intercepted request.
     */
    HashMap<String, String> resourceHeaders = new HashMap<String, String>();

    private int mContentHeight = 0;

    private LoadingDialog mProgressDialog  = null;
    /**
     * Gate for interceptResource; applyPicFetchSetting and the manual image button assign it true.
     */
    private boolean loadImages;

    private ReadMailSimpleHeaderFragment simpleHeader = null;
    private ReadMailDetailHeaderFragment detailHeader = null;

    /**
     * Set by adjustWebViewHeight when the padding height changes; the layout listener calls
     * scrollToTop and clears it on the next layout pass.
     */
    private boolean pendingScrollToTop;

    /**
     * A zero-byte image/png response: read returns -1 at once, so blocked resources render empty
     * instead of being fetched.
     */
    private WebResourceResponse emptyResponse = new WebResourceResponse("image/png", "UTF-8", new InputStream() {
        @Override
        public int read() throws IOException {
            return -1;
        }
    });

    /**
     * Available height in pixels set through setMinH; -1 (or any value not above 0) turns padding
     * off in adjustWebViewHeight.
     */
    private int minHeight = -1;

    /**
     * initLayout must run before initView; at this point mailTips is still null, so the simple
     * header is created from null tips and only receives real tips later through resetHeaderView.
     */
    public ReadMailView(Context context) {
        super(context);
        initLayout(LayoutInflater.from(context));
        initView();
    }

    /**
     * Builds the action sheet for one attachment; an index outside the attachment list, or a null
     * list, shows nothing. Share and forward are always added, collect is skipped for type 2, and
     * save and preview appear only when downloadState is 4 and the file exists at the service's
     * save path. Items appear in the order they are added.
     */
    private void showAttachmentMenu(final int index) {
        WwMail.MailAttachment[] as = currentMail.getInfo().attachList;
        if (index < 0 || as == null || index >= as.length){
            return;
        }
        ActionSheetBuilder builder = new ActionSheetBuilder();
        // Save path is looked up once and reused by both the save and preview conditions.
        String localFile = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                .GetMailService().GetMailAttachmentSavePath(as[index]);

        // 分享文件
        builder.addItem(ResourceUtil.getString(R.string.msgctrl_share_file_to_wecom), new Runnable() {
            @Override
            public void run() {
                shareAttachment(index);
            }
        });
        if(as[index].type != 2)
        {
            builder.addItem(ResourceUtil.getString(R.string.msgctrl_collect),new Runnable() {
                @Override
                public void run() {
                    collectAttachment(index);
                }
            });
        }
        // 已下载的附件可保存文件
        if ( as[index].downloadState == 4 && FileUtil.isFileExist(localFile) ) {


            // Offered only for a downloaded attachment whose file is present, because
            // saveAttachment copies that local file.
            builder.addItem(ResourceUtil.getString(R.string.msgctrl_save_to_file), new Runnable() {
                @Override
                public void run() {
                    saveAttachment(index);
                }
            });

        }

        builder.addItem(ResourceUtil.getString(R.string.mailmsg_forward), new Runnable() {
            @Override
            public void run() {
                forwardAttachment(index);
            }
        });

        // 已下载的附件可预览原文件
        if (as[index].downloadState == 4 && FileUtil.isFileExist(localFile)  ) {
            builder.addItem(ResourceUtil.getString(R.string.enterprise_mail_view_attachment), new Runnable() {

                @Override
                public void run() {
                    previewAttachment(index);
                }
            });
        }


        DialogUtil.showActionSheet(getActivity2(), null, builder);
    }

    /**
     * Three paths: without a usable corp mail account it shows the setup dialog (request code 4)
     * and remembers the index; for the two account kinds MailHelper checks directly it opens
     * compose at once; otherwise MailHelper.checkAndRun runs first and compose opens only when it
     * reports result 1. The attachment is copied by serialising and parsing it, so the edits below
     * do not touch the read mail's attachment.
     */
    private void forwardAttachment(int index) {
        if(MailHelper.isCorpMailAvailabel()){
            if(MailHelper.isCorpMail() || MailHelper.isQQMail()){
                Mail mail = getMailService().GetComposeMail();
                WwMail.Mail bean = mail.getInfo();
                // One-slot array filled inside the try; if serialising or parsing throws, the
                // error is logged and compose still opens with a single null entry.
                bean.attachList = new WwMail.MailAttachment[]{null};
                try {
                    bean.attachList[0] = WwMail.MailAttachment.parseFrom(MessageNano.toByteArray(currentMail.getInfo().attachList[index]));
                    // A fresh local id keeps the copy distinct from the source attachment it was
                    // cloned from.
                    bean.attachList[0].localId = Util.GenerateUniqueId();
                } catch (Throwable tr) {
                    Logger.error("ReadMail", tr.toString());
                    tr.printStackTrace();
                }
                mail.setInfo(bean);
                ComposeMailActivity.openComposeWithType(getActivity2(), mail, ComposeMailActivity_ComposeType.NEW);
            }else{
                MailHelper.checkAndRun(getActivity2(), currentMail, index, new CommonCallback() {
                    @Override
                    public void commonCallback(int result, int code, int subCode, String message, Object data) {
                        if(result == 1){
                            Mail mail = getMailService().GetComposeMail();
                            WwMail.Mail bean = mail.getInfo();
                            bean.attachList = new WwMail.MailAttachment[]{null};
                            try {
                                bean.attachList[0] = WwMail.MailAttachment.parseFrom(MessageNano.toByteArray(currentMail.getInfo().attachList[index]));
                                // In the checked path the copy's url is set to the local save path
                                // bytes, so compose refers to the downloaded file.
                                bean.attachList[0].url = getMailService().GetMailAttachmentSavePath(bean.attachList[0]).getBytes();
                                bean.attachList[0].localId = Util.GenerateUniqueId();
                            } catch (Throwable tr) {
                                Logger.error("ReadMail", tr.toString());
                                tr.printStackTrace();
                            }
                            mail.setInfo(bean);
                            ComposeMailActivity.openComposeWithType(getActivity2(), mail, ComposeMailActivity_ComposeType.NEW);
                        }
                    }
                });
            }
        }else{
            this.showMailSetupDialog(4);
            // Index is kept after the dialog is shown so later handling can find which attachment
            // was meant.
            this.attachIndex = index;
        }
    }

    /**
     * Last attachment index an action was started for, -1 before any; shareAttachment stores it
     * before opening the forward selector, which receives only fixed arguments and not the index.
     */
    private int attachIndex = -1;

    /**
     * Opens the message-forward selector with arguments 5, 0, 0 and null, either directly or after
     * MailHelper.checkAndRun reports result 1.
     */
    private void shareAttachment(int index){
        attachIndex = index;
        if(MailHelper.isCorpMail() || MailHelper.isQQMail()){
            ISelectFactory.get().openSelectForMsgForward(getActivity2(), 5, 0, 0, null);
        }else{
            MailHelper.checkAndRun(getActivity2(), currentMail, index, new CommonCallback() {
                @Override
                public void commonCallback(int result, int code, int subCode, String message, Object data) {
                    if(result == 1){
                        ISelectFactory.get().openSelectForMsgForward(getActivity2(), 5, 0, 0, null);
                    }
                }
            });
        }
    }

    /**
     * Refuses with a toast when ShareManager reports sharing disabled; otherwise copies the saved
     * attachment file into the file cache through IFileDownload and hands it to
     * ShareManager.shareFile with the file's name.
     */
    private void saveAttachment(int index) {
        if (!ShareManager.getInstance().isShareEnabled()) {
            ToastUtil.showToast(R.string.share_is_disable_admin);
            return;
        }
        attachIndex = index;
        if(MailHelper.isCorpMail() || MailHelper.isQQMail()){
            WwMail.MailAttachment ma = currentMail.getInfo().attachList[attachIndex];
            String filepath = getMailService().GetMailAttachmentSavePath(ma);
            ShareManager.getInstance().shareFile(getActivity2(), 
                    IFileDownload.get().copyFileToFileCache(filepath),
                    FileUtil.getFileName(filepath),
                    null,
                    R.drawable.musicicon,
                    false,
                    null);
        }else{
            MailHelper.checkAndRun(getActivity2(), currentMail, index, new CommonCallback() {
                @Override
                public void commonCallback(int result, int code, int subCode, String message, Object data) {
                    if(result == 1){
                        // Reads the attachment through attachIndex, which was set to index above
                        // before checkAndRun was called.
                        WwMail.MailAttachment ma = currentMail.getInfo().attachList[attachIndex];
                        String filepath = getMailService().GetMailAttachmentSavePath(ma);
                        ShareManager.getInstance().shareFile(getActivity2(),
                                IFileDownload.get().copyFileToFileCache(filepath),
                                FileUtil.getFileName(filepath),
                                null,
                                R.drawable.musicicon,
                                false,
                                null);
                    }
                }
            });
        }
    }

    /**
     * Collects through MailHelper.collectMailAttach, gated by checkAndRun for account kinds other
     * than the two handled directly.
     */
    private void collectAttachment(final int index){
        if(MailHelper.isCorpMail() || MailHelper.isQQMail()){
            MailHelper.collectMailAttach(getActivity2(), currentMail, index);
        }else{
            MailHelper.checkAndRun(getActivity2(), currentMail, index, new CommonCallback() {
                @Override
                public void commonCallback(int result, int code, int subCode, String message, Object data) {
                    if(result == 1){
                        MailHelper.collectMailAttach(getActivity2(), currentMail,  index);
                    }
                }
            });
        }
    }

    // 预览已下载下来的文件
    private void previewAttachment(int index) {
        IMsg.get().previewMailAttachment(getActivity2(), currentMail, index, "");
    }

    /**
     * Wording depends on MailHelper.isMailValid: register texts when it is false, bind texts with
     * the logged-in user's email when true. Only the positive button acts, calling
     * checkMailSatusAndJump with the request code given here.
     */
    private void showMailSetupDialog(final int requestCode){
        String title;
        String subTitle;
        if(!MailHelper.isMailValid()){
            title = ResourceUtil.getString(R.string.enterprise_mail_login_dialog_title_register);
            subTitle = ResourceUtil.getString(R.string.enterprise_mail_login_dialog_msg_register);
        }else{
            String email = MK.service(IAccount.class).getLoginUserInfo(null).email;
            title = ResourceUtil.getString(R.string.enterprise_mail_login_dialog_title_bind, new Object[]{ email});
            subTitle = ResourceUtil.getString(R.string.enterprise_mail_login_dialog_msg_bind);
        }
        DialogUtil.showConfirmDialog(
                getActivity2(),
                ResourceUtil.getString(R.string.enterprise_mail_login_dialog_tips),
                title ,
                subTitle ,
                ResourceUtil.getString(R.string.reload),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(which == DialogInterface.BUTTON_POSITIVE){
                            MailCheckHelper.checkMailSatusAndJump(getActivity2(), true, requestCode);
                        }
                    }
                });
    }

    // 显示加载结果，失败时展示系统繁忙页
    private void showLoadResult(int result) {
        // Any non-zero result replaces the busy container's content with a SystemBusyFragment for
        // that code; its callback result 0 empties the container and clears the mail, result 1
        // jumps to the mail status check with request code 6.
        if(result != 0){
            loadingView.setVisibility(GONE);
            SystemBusyFragment busyFragment = new SystemBusyFragment();
            busyFragment.setErrorCode(result);
            busyFragment.setCallback(new CommonCallback() {
                @Override
                public void commonCallback(int result, int code, int subCode, String message, Object data) {
                    if(result == 0){
                        ((ViewGroup)mRootView.findViewById(R.id.system_busy_container)).removeAllViews();
                        clearMail();
                    }else if( result == 1){
                        MailCheckHelper.checkMailSatusAndJump(getActivity2(), true, 6);
                    }
                }
            });
            // The container is emptied before adding, so repeated failures leave exactly one busy
            // page.
            mRootView.findViewById(R.id.system_busy_container).setVisibility(VISIBLE);
            ((ViewGroup)mRootView.findViewById(R.id.system_busy_container)).removeAllViews();
            ((ViewGroup)mRootView.findViewById(R.id.system_busy_container)).addView(busyFragment.getOrCreateView(getActivity2().getLayoutInflater(), null));
        } else {
            // Success path: the WebView becomes visible and the busy page is hidden, and
            // attachment visibility is recomputed from the current mail.
            loadingView.setVisibility(GONE);
            webView.setVisibility(VISIBLE);

            updateAttachmentVisibility();
            mRootView.findViewById(R.id.system_busy_container).setVisibility(GONE);
            scrollToTop();
        }
        // Both header kinds are refreshed on success and failure alike, but only when the loaded
        // mail is the one the tips describe.
        if(simpleHeader != null && isMailMatched()){
            simpleHeader.setMail(currentMail.getInfo());
        }
        if(detailHeader != null && isMailMatched()){
            detailHeader.bindMail(currentMail.getInfo());
        }
    }

    // 根据收信设置决定是否加载邮件图片
    private void applyPicFetchSetting(final MailSettingInfo.MailSetting mailSetting) {
        // Runs on the background thread of loadMailContent, so every view change here is posted
        // through ThreadUtil.post. Flag 1 means load now; otherwise flags 2 and 4 are set once
        // from whether htmlContent contains "<img" and saved; without flag 4 nothing more happens.
        // Example: flags 0, body with an image, fetchPicMode 1 and no network gives flags 4, the
        // manual prompt shown, and loadImages unchanged.
        final Mail mail = currentMail;
        if (mail == null || mailSetting == null) {
            return;
        }
        // Bit 1 short-cuts everything, including the classification and the manual button.
        if (ResourceUtil.hasFlag(mail.getInfo().flags, 1L)) {
            loadImages = true;
            return;
        }
        // Classification runs once per mail, because afterwards exactly one of bits 2 and 4 is
        // set; the updated flags are saved through UpdateMailFlags on a posted runnable.
        if(!ResourceUtil.hasFlag(mail.getInfo().flags, 2L)
            && !ResourceUtil.hasFlag(mail.getInfo().flags, 4L)){
            // 根据正文是否含有图片设置标记
            if(htmlContent.contains("<img")){
                mail.getInfo().flags |= 4L;
            }else{
                mail.getInfo().flags |= 2L;
            }

            ThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    if(mail != null){
                        mail.setInfo(mail.getInfo());
                        getMailService().UpdateMailFlags(mail);
                    }
                }
            });
        }


        if(!ResourceUtil.hasFlag(mail.getInfo().flags, 4L)) {
            return;
        }

        // fetchPicMode 0 loads images, 1 loads them only while the network is connected and
        // otherwise shows the manual prompt, and any other value always shows the prompt.
        if (mailSetting.fetchPicMode == 0) {
            loadImages = true;
        } else if (mailSetting.fetchPicMode == 1) {
            if (!NetworkUtil.isNetworkConnected()) {
                // 显示手动加载图片的提示
                ThreadUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        mRootView.findViewById(R.id.mail_nolocal_pic).setVisibility(View.VISIBLE);
                    }
                });
            } else {
                loadImages = true;
            }
        } else {
            ThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    mRootView.findViewById(R.id.mail_nolocal_pic).setVisibility(View.VISIBLE);
                }
            });
        }
        // The manual button's listener is installed whenever flag 4 is set, even when loadImages
        // is already true; tapping it resets the header, enables images and reloads the same page
        // and base URL.
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                mRootView.findViewById(R.id.mail_nolocal_pic_btn).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        resetHeaderView(true);
                        loadImages = true;
                        webView.loadDataWithBaseURL(baseUrl, htmlContent, "text/html", "UTF-8", null);
                        mRootView.findViewById(R.id.mail_nolocal_pic).setVisibility(View.GONE);
                        Logger.info("ReadMail", "loadDataWithBaseURL updateLoadImage");
                    }
                });
            }
        });
    }

    /**
     * Clears the static mail for every instance, then refreshes header tips and title, which fall
     * back to mailTips.
     */
    private void clearMail(){
        currentMail = null;
        resetHeaderView(true);
    }

    // 在后台拼装邮件正文页面，完成后在主线程加载
    private void loadMailContent() {
        if (null == currentMail) {
            return;
        }

        // Body bytes and mail setting are captured before the background hop, so the runnable
        // works on these values rather than re-reading them.
        final byte[] content = currentMail.getInfo().content;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity2().getWindowManager().getDefaultDisplay().getMetrics(dm);
        final float pageWidth = dm.widthPixels / dm.scaledDensity;
        final float fontSize = dm.scaledDensity * 18 / dm.density;

        final MailSettingInfo.MailSetting msetting = Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetMailService().GetMailSetting();
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                StringBuilder sb = new StringBuilder();
                sb.append(ResourceConfig.getTemplatePart(
                        getActivity2(), ResourceConfig.templateFolder, "main_head"));
                // Same decoding rule as updateTitle: decodeMailField when the tips carry recipient
                // addresses, decodeMailFieldRaw otherwise; mailTips must not be null here.
                if(mailTips.recvAddrs!=null && mailTips.recvAddrs.length>0){
                    processedHtml = StringUtil.decodeMailField(content);
                } else {
                    processedHtml = StringUtil.decodeMailFieldRaw(content);
                }
                
                // Order of clean-up: wrap tables, drop meta refresh tags, strip scripts with
                // MailHelper, then enclose in the template head and tail.
                processedHtml = wrapTables(processedHtml);
                
                processedHtml = removeMetaRefresh(processedHtml);
                sb.append(MailHelper.removeScripts(processedHtml));
                sb.append(ResourceConfig.getTemplatePart(
                        getActivity2(), ResourceConfig.templateFolder, "main_tail"));
                String text = sb.toString();
                sb.setLength(0);
                sb.append("file:///read?").append("t=mail");
                sb.append("&pageWidth=").append(pageWidth);
                sb.append("&fontSize=").append(fontSize);
                String url = sb.toString();
                // Both fields are set before applyPicFetchSetting because it tests htmlContent for
                // images, and before updateUI which loads them.
                htmlContent = text;
                baseUrl = url;
                applyPicFetchSetting(msetting);
                // updateUI is posted only after the image decision, so the first load already sees
                // the final loadImages value.
                ThreadUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        updateUI();
                    }
                });
            }
        });

    }

    /**
     * Removes, one per pass, the first meta tag matching the refresh pattern until no change
     * occurs. Example: <meta http-equiv="refresh" content="0"> is deleted. The loop also stops
     * when either keyword is absent or only at index 0, and all matching is case-sensitive; '.'
     * does not cross line breaks, so a tag split over lines is left and the equals check ends the
     * loop. Null input gives "".
     */
    private String removeMetaRefresh(String content){
        if (content == null) {
            return "";
        }
        String ocontent = content;
        while (true) {
            ocontent = content;
            if (content.indexOf("http-equiv") <= 0) {
                break;
            }
            if (content.indexOf("refresh") <= 0) {
                break;
            }
            content = content.replaceFirst("<(meta).*?(http-equiv.*?=.*?\".*?refresh.*?\").*?>", "");
            if (content.equals(ocontent)) {
                break;
            }
        }
        return content;
    }

    /**
     * Pads the area under the WebView so the page fills minHeight: total = header + attachments +
     * content * scale + (tip height + 16dp when the download tip is visible) + 14dp, and padding =
     * minHeight - total when positive, else 0. Example: minHeight 2000, header 300, no
     * attachments, content 400 at scale 2, tip hidden, 14dp = 42 px: total 1142, padding 858. Any
     * exception is swallowed.
     */
    private void adjustWebViewHeight() {
        // 内容高度不足最小高度时，用占位容器补齐
        try {
            ViewGroup.LayoutParams param = webViewContainer.getLayoutParams();
            int vh = param.height;
            Logger.info("ReadMail", "adjustWebViewHeight attach = "
                    + attachmentLayout.getHeight() + ", header = "
                    + headerView.getHeight() + ". scale = " + webView.getScale()
                    + ", webview = " + webView.getHeight()
                    , ","
                    , webView.getContentHeight()
                    , mContentHeight
                    , downloadTipView.getHeight()
                    , vh);
            int h = 0;
            if (minHeight > 0) {
                int head = headerView.getHeight();
                int amenu = attachmentLayout.getHeight();
                int page = (int)(mContentHeight * webView.getScale());
                int down = 0;
                if( downloadTipView.getVisibility() == View.VISIBLE){
                    down = downloadTipView.getHeight() + ResourceUtil.dp2px(16f);
                }
                int total = head + amenu + page + down + ResourceUtil.dp2px(14f);
                if(total < minHeight){
                    h = minHeight - total;
                } else {
                    h =  0;
                }
            }
            // Layout params are set only on a change; since this runs from a layout listener, a
            // repeat pass computes the same height and stops instead of relayouting again.
            if ( param.height != h) {
                param.height = h;
                webViewContainer.setLayoutParams(param);
                pendingScrollToTop = true;
            }

            Logger.info("ReadMail", "adjustWebViewHeight end"
                    ,h);
        }catch( Throwable tr){
         
        }
    }


    /**
     * True only when a mail is loaded and its remote id equals the tips' mail id byte for byte;
     * Arrays.equals also counts two null ids as equal.
     */
    private boolean isMailMatched() {

        return currentMail != null && currentMail.getInfo() != null
                && mailTips != null
                && Arrays.equals(currentMail.getInfo().remoteId, mailTips.mailid);
    }
    
    // 更新附件显示/隐藏
    private void updateAttachmentVisibility() {
        // Shows the list only when not hidden by a 501 result and the mail has at least one
        // attachment as counted by MailHelper.
        Mail mail = ReadMailView.currentMail;
        if (mail == null) {
            return;
        }
        int count = MailHelper.getAttachCount(mail.getInfo().attachList);
        attachmentLayout.setVisibility(attachmentsHidden == false && count > 0 ? VISIBLE
                : GONE);
    }

    // 更新附件信息
    private void refreshAttachments() {
        // Same visibility rule as updateAttachmentVisibility, plus passing the attachments to the
        // layout when shown; called from onPageFinished.
        Mail mail = ReadMailView.currentMail;
        if (mail == null) {
            return;
        }

        com.tencent.wework.foundation.model.pb.WwMail.Mail mailModel = mail.getInfo();
        int count = MailHelper.getAttachCount(mailModel.attachList);
        attachmentLayout.setVisibility(attachmentsHidden == false && count > 0 ? VISIBLE
                : GONE);
        if (attachmentsHidden == false && count > 0) {
            attachmentLayout.setAttachments(ReadMailView.currentMail, mailModel.attachList);
        }

    }

    /**
     * Debounced 1 s after intercepted requests: when loadedUrls is empty and the mail has flag 4,
     * adds flag 1 and saves the flags, so later opens take the load-now path in
     * applyPicFetchSetting. Exceptions are swallowed.
     */
    private Runnable updateFlagsRunnable = new Runnable(){
        @Override
        public void run() {
            try {
                if (loadedUrls.size() <= 0
                        && currentMail != null
                        && currentMail.getInfo() != null
                        && ResourceUtil.hasFlag(currentMail.getInfo().flags,
                        4L)) {
                    currentMail.getInfo().flags |= 1L;
                    currentMail.setInfo(currentMail.getInfo());
                    getMailService().UpdateMailFlags(currentMail);
                }
            } catch (Throwable tr) {

            }
        }
    };

    private void collapseHeaderDetails() {
    }

    /**
     * Without loadImages, or once loadedUrls holds the fixed entry tested here, every resource
     * gets the empty response. Otherwise MailHelper produces the response and is given a runnable
     * that re-arms reloadRunnable for 5 s and the flag check for 1 s. Each call also re-arms the
     * flag check, so ten requests within a second lead to one check a second after the last.
     */
    private WebResourceResponse interceptResource(String url, Map<String, String> headers) {
        if (!loadedUrls.contains("ssstoppp") && loadImages) {
            if (headers == null) {
                headers = new HashMap<String, String>();
            }
            WebResourceResponse ret = MailHelper.interceptResource(url, headers, currentMail,
                    new Runnable() {
                        @Override
                        public void run() {
                            ThreadUtil.removeCallbacks(reloadRunnable);
                            ThreadUtil.postDelayed(reloadRunnable, 5000);
                            ThreadUtil.removeCallbacks(updateFlagsRunnable);
                            ThreadUtil.postDelayed(updateFlagsRunnable, 1000);
                        }
                    }, loadedUrls, resourceHeaders);
            ThreadUtil.removeCallbacks(updateFlagsRunnable);
            ThreadUtil.postDelayed(updateFlagsRunnable, 1000);
            return ret;
        } else {
            return emptyResponse;
        }
    }

    /**
     * Reloads the same page; re-armed on each MailHelper callback, so it fires only 5 s after the
     * last one.
     */
    private Runnable reloadRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.info("ReadMail", "loadDataWithBaseURL reload");
            webView.loadDataWithBaseURL(baseUrl, htmlContent, "text/html", "UTF-8", null);

        }
    };

    /**
     * Sets the WebView's height to mContentHeight times the current scale; posted 500 ms after
     * each height report, so only the last report in a burst applies. Exceptions are swallowed.
     */
    private Runnable updateHeightRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                Logger.info("ReadMail", "updateHeight. scale = " + webView.getScale()
                        + ", webview = " + webView.getHeight()
                        ,","
                        ,webView.getContentHeight()
                        ,mContentHeight);
                int h = (int)(mContentHeight * webView.getScale());
                ViewGroup.LayoutParams webViewParams = webView.getLayoutParams();
                webViewParams.height = h;
                webView.setLayoutParams(webView.getLayoutParams());
                webView.requestLayout();
            }catch( Throwable tr){
         
            }
        }
        
    };
    
    /**
     * Created once and kept; built from the mail when one is loaded, otherwise from the tips. Its
     * details callback swaps header_container back to the simple header.
     */
    private ReadMailDetailHeaderFragment getDetailHeader(){
        if(detailHeader == null){
            if(currentMail != null ){
                detailHeader = ReadMailDetailHeaderFragment.createForMail(currentMail.getInfo());
            } else {
                detailHeader = ReadMailDetailHeaderFragment.createForMailTips(mailTips);
            }
            detailHeader.setListener(new ReadMailDetailHeaderFragment.DetailHeaderListener() {
                @Override
                public void onDetailsClicked() {
                    ((ViewGroup)mRootView.findViewById(R.id.header_container)).removeAllViews();
                    ((ViewGroup)mRootView.findViewById(R.id.header_container)).addView(
                            getSimpleHeader().getRootView(getActivity2().getLayoutInflater(), null));
                    mRootView.requestLayout();
                }

                @Override
                public void onAttachmentsClicked() {
                    collapseHeaderDetails();
                }
            });
        }
        return detailHeader;
    }

    /**
     * Looked up through the current profile on each call rather than cached.
     */
    private MailService getMailService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetMailService();
    }

    /**
     * Created once from the tips and given the mail when it matches. Its onReplyClicked replaces
     * header_container's content with the detail header; onAttachmentsClicked plays a one-second
     * fade on the two fade views.
     */
    private ReadMailSimpleHeaderFragment getSimpleHeader(){
        if(simpleHeader == null){
            simpleHeader = ReadMailSimpleHeaderFragment.createForMailTips(mailTips);
            if(isMailMatched()){
                simpleHeader.setMail(currentMail.getInfo());
            }
            simpleHeader.setListener(new ReadMailSimpleHeaderFragment.SimpleHeaderListener() {
                @Override
                public void onReplyClicked() {
                    ((ViewGroup)mRootView.findViewById(R.id.header_container)).removeAllViews();
                    ((ViewGroup)mRootView.findViewById(R.id.header_container)).addView(
                            getDetailHeader().getRootView(getActivity2().getLayoutInflater(), null));
                    mRootView.requestLayout();
                }

                @Override
                public void onAttachmentsClicked() {
                    // Both views are reset to visible, full alpha and full height before
                    // animating, so a repeat tap restarts from the start.
                    final View topFade = mRootView.findViewById(R.id.fade_view);
                    final View bottomFade = mRootView.findViewById(R.id.fade_view_bottom);
                    topFade.clearAnimation();
                    topFade.setVisibility(VISIBLE);
                    topFade.setAlpha(1.0f);
                    topFade.setScaleY(1.0f);
                    bottomFade.clearAnimation();
                    bottomFade.setVisibility(VISIBLE);
                    bottomFade.setAlpha(1.0f);
                    bottomFade.setScaleY(1.0f);

                    Animation fadeout = new AlphaAnimation(1.0f, 0.f);
                    fadeout.setDuration(1000);
                    // The top view shrinks toward its bottom edge (pivot y = height) and the
                    // bottom view toward its top edge (pivot y = 0); both use the top view's half
                    // width as pivot x.
                    Animation topScaleOut = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f,
                            topFade.getWidth() / 2, topFade.getHeight());
                    topScaleOut.setDuration(1000);
                    Animation bottomScaleOut = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f,
                            topFade.getWidth() / 2, 0);
                    bottomScaleOut.setDuration(1000);

                    // Each set shares the same alpha animation and hides its view when it ends.
                    AnimationSet topFadeSet = new AnimationSet(true);
                    topFadeSet.addAnimation(fadeout);
                    topFadeSet.addAnimation(topScaleOut);
                    topFadeSet.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            topFade.setVisibility(GONE);
                        }
                    });

                    AnimationSet bottomFadeSet = new AnimationSet(true);
                    bottomFadeSet.addAnimation(fadeout);
                    bottomFadeSet.addAnimation(bottomScaleOut);
                    bottomFadeSet.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            bottomFade.setVisibility(GONE);
                        }
                    });

                    topFade.startAnimation(topFadeSet);
                    bottomFade.startAnimation(bottomFadeSet);

                }
            });
        }
        return simpleHeader;
    }

    /**
     * Hides attachments and the busy page, hands current tips to the simple header and refreshes
     * the title; the WebView content is not touched here.
     */
    private void resetHeaderView(boolean retainToField){
        attachmentLayout.setVisibility(View.GONE);
        mRootView.findViewById(R.id.system_busy_container).setVisibility(View.GONE);
        if(simpleHeader != null){
            simpleHeader.setMailTips(mailTips);
        }
        updateTitle();


    }
    // 复位
    private void reset() {
        if(simpleHeader != null){
            ((ViewGroup)mRootView.findViewById(R.id.header_container)).removeAllViews();
            ((ViewGroup)mRootView.findViewById(R.id.header_container)).addView(
                    simpleHeader.getRootView(getActivity2().getLayoutInflater(), null));
        }
        if(webView != null){
            webView.loadUrl("");
        }
        mScale = 1.0f;
        zooming = false;
        horizontalSwiping = false;
    }

    /**
     * Product of scale ratios seen in onScaleChanged during a pinch; reset to 1 by reset and
     * setMailMessage.
     */
    private float mScale = 1.0f;

    /**
     * True only while handleTouchEvent is passing a multi-pointer event to the WebView;
     * onScaleChanged ignores scale changes when false.
     */
    private boolean zooming = false;
    /**
     * Set by the gesture listener when a scroll is more horizontal than vertical; cleared on any
     * non-move event in handleTouchEvent and by reset.
     */
    private boolean horizontalSwiping = false;

    private void scrollToTop(){
    }

    // 标题优先取邮件主题，其次取新邮件提醒中的主题
    private void updateTitle() {
        if (titleView == null) {
            return;
        }
        String title = "";
        if (isMailMatched()) {
            title = StringUtil.decodeMailField(currentMail.getInfo().subject);
        }
        if (StringUtil.isEmpty(title) && mailTips != null) {
            if (mailTips.recvAddrs != null && mailTips.recvAddrs.length > 0) {
                title = StringUtil.decodeMailField(mailTips.subject);
            } else {
                title = StringUtil.decodeMailFieldRaw(mailTips.subject);
            }
        }
        if (!StringUtil.isEmpty(title)) {
            title = title.replace("\n", "").replace("\r", "");
        }
        if (StringUtil.isEmpty(title)) {
            title = ResourceUtil.getString(2131829646);
        }
        titleView.setText(title);
    }

    // 更新内容
    private void updateUI() {
        if (null != currentMail) {
            Logger.info("ReadMail", "loadDataWithBaseURL updateUI");
            webView.loadDataWithBaseURL(baseUrl, htmlContent, "text/html", "UTF-8", null);

            updateTitle();
        }
    }

    /**
     * Works on a copy of the event, shifted by this view's and the WebView's left/top offsets, so
     * the caller's event is left unchanged; the copy is recycled on every path. Events outside the
     * WebView return false. Multi-pointer events go straight to the WebView with zooming set;
     * single-pointer events feed the gesture detector and reach the WebView only during a
     * horizontal swipe.
     */
    public boolean handleTouchEvent(MotionEvent msg) {
        MotionEvent ev = MotionEvent.obtain(msg);
        ev.offsetLocation(-getLeft() - webView.getLeft(), -getTop() - webView.getTop());
        Rect r = new Rect(0,0, webView.getWidth(), webView.getHeight());
        if(r.contains(Math.round(ev.getX()), Math.round(ev.getY()))){

            if (ev.getPointerCount() > 1) {
                zooming = true;
                horizontalSwiping = false;
                boolean result =  webView.onTouchEvent(ev);
                ev.recycle();
                return result;
            }
            else {
                gestureDetector.onTouchEvent(ev);
                if (horizontalSwiping) {
                    webView.onTouchEvent(ev);
                }
                // The swipe flag survives only across move events, so ACTION_UP forwards the final
                // event and then returns false.
                if (ev.getAction() != MotionEvent.ACTION_MOVE) {
                    horizontalSwiping = false;
                }
            }
            zooming = false;
            ev.recycle();
            return horizontalSwiping;
        }else{
            ev.recycle();
            return false;
        }
    }

    /**
     * Draws the header on top and the WebView picture below it, so the bitmap is picture width by
     * picture height plus header height; any failure, such as an invalid size or lack of memory,
     * returns null.
     */
    public Bitmap captureToBitmap(){
        Picture picture = webView.capturePicture();
        try {
            Bitmap b = Bitmap.createBitmap(picture.getWidth(), picture.getHeight() + headerView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            headerView.draw(c);
            c.translate(0, headerView.getHeight());
            picture.draw(c);
            return b;
        }catch( Throwable tr){
            return null;
        }
    }

    /**
     * Returns null when the context is not an Activity.
     */
    public Activity getActivity2(){
        try{
            return (Activity) getContext();
        }catch( Throwable tr){

        }
        return null;
    }
    /**
     * Empty string when no tips are set.
     */
    public String getMailId() {

        return mailTips == null ? "" : StringUtil.decodeMailField(mailTips.mailid);
    }

    public String getTitle(){
        return titleView.getText().toString();
    }

    /**
     * Encloses each table in a div with class qmTableArea, matching case-insensitively. Example:
     * <TABLE border=1> becomes <div class='qmTableArea'><TABLE border=1>, and each </table>
     * becomes </table></div>. An opening tag followed by anything other than '>' or a space is not
     * wrapped, while closing tags are replaced independently. Null gives "".
     */
    public String wrapTables(String html){
        if(html == null){
            return "";
        }
        return html
                .replaceAll("(?i)<table([> ])", "<div class='qmTableArea'>$0")
                .replaceAll("(?i)<\\/table>","</table></div>");

    }


    /**
     * Inflates the layout into this view, adds the simple header, wires the attachment list,
     * WebView and download button, and returns the root. A tap on an attachment opens the download
     * preview activity; long press and the download action both open the attachment menu.
     */
    public View initLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.enterprise_mail_view_readmail, this);
        ReadMailView.this.setBackgroundColor(ResourceUtil.getColor(R.color.whiteColor));
        titleView = ((EmojiconTextView) mRootView.findViewById(R.id.mail_read_title));

        loadingView = mRootView.findViewById(R.id.mail_read_loading);
        
        ((ViewGroup)mRootView.findViewById(R.id.header_container)).addView(
                getSimpleHeader().getRootView(inflater, null),
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        headerView = mRootView.findViewById(R.id.mail_header);
        webView = ((WebView) mRootView.findViewById(R.id.mail_read_wv));
        webViewContainer = mRootView.findViewById(R.id.webview_container);
        attachmentLayout = (ReadMailAttachmentLinearLayout) mRootView.findViewById(R.id.read_attachment_container);
        attachmentLayout.setClickListener(new ReadMailAttachmentLinearLayout.AttachmentActionListener() {
            @Override
            public void onAttachmentClick(int index) {
                IFileDownload.get().startFileDownloadPreviewActivity(getActivity2(), currentMail, index);
            }

            @Override
            public void onAttachmentLongClick(int index) {
                showAttachmentMenu(index);
            }

            @Override
            public void onAttachmentDownload(int index) {
                showAttachmentMenu(index);
            }
        });

        // JavaScript stays enabled because onPageFinished runs a javascript: URL on the page; on
        // API 16 and later, file URLs may not read other files or other origins.
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setAppCacheEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, before going to the
        // network.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        settings.setJavaScriptEnabled(true);
        // Zoom starts off and is switched on in onPageFinished; built-in zoom without display
        // controls allows pinching with no on-screen buttons.
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadsImagesAutomatically(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Removes the script interface registered under this name on API 11 and later.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        webView.setWebViewClient(new WebViewClient() {
            /**
             * 邮件内容展示完成后，刷新附件信息。
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                // After each load: show the success state, fill attachments, set scroll bars,
                // allow zoom, then ask the page to recompute its content height, which comes back
                // through the mailcall height URL.
                super.onPageFinished(view, url);
                showLoadResult(0);
                refreshAttachments();

                webView.setVerticalScrollBarEnabled(false);
                webView.setHorizontalScrollBarEnabled(true);

                webView.getSettings().setSupportZoom(true);
                webView.loadUrl("javascript:window.resetContentHeight2();");
            }

            // Acts only during a pinch tracked by handleTouchEvent. It resets vertical scroll,
            // accumulates mScale and scales the WebView height by the same ratio, e.g. 1000 px
            // going from 1.0 to 1.5 becomes 1500 px.
            @Override
            public void onScaleChanged(WebView view, float oldScale,
                    float newScale) {
                Logger.info("ReadMail", "onScaleChanged webview = " 
                        + webView.getHeight(), ",", webView.getContentHeight()
                        , mContentHeight, zooming, oldScale
                        , newScale);
                Logger.info("ReadMail", "onScaleChanged 2" 
                        , view.getScrollX(), view.getScrollY() );
                if (!zooming) {
                    return;
                }

                view.setScrollY(0);
                mScale *= (newScale / oldScale);
                ViewGroup.LayoutParams webViewParams = webView.getLayoutParams();
                webViewParams.height = Math.round(webView.getHeight() * newScale / oldScale);
                webView.setLayoutParams(webView.getLayoutParams());
                webView.requestLayout();
            }

             // On API 21 and later: for http and cid URLs, header values are decoded through
             // UrlUtil.decodeUrl and the request goes to interceptResource. Any exception,
             // including a null response reaching getMimeType, falls through to the default
             // handling.
             @Override
             public WebResourceResponse shouldInterceptRequest(WebView view,
             WebResourceRequest request) {
             try{

                 String url =  request.getUrl().toString();
                 if(url.startsWith("http") || url.startsWith("cid")){
                     Map<String, String> headerMap =   request.getRequestHeaders();
                     if(headerMap != null && headerMap.keySet() != null){
                         for( String headerKey : headerMap.keySet()){
                             headerMap.put(headerKey, UrlUtil.decodeUrl(headerMap.get(headerKey)));
                         }
                     }
                     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                         WebResourceResponse res = interceptResource(url, request.getRequestHeaders());
                         Logger.info("ReadMail", "shouldInterceptRequest" ,
                                 res.getMimeType(),
                                 url);
                         return res;
                     }
                 }
             }catch( Throwable tr){

             }
             return super.shouldInterceptRequest(view, request);
             }

            // Legacy overload: the URL is decoded before the prefix test, and a null response from
            // interceptResource falls through to the default handling.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                url = UrlUtil.decodeUrl(url);
                if(url.startsWith("http") || url.startsWith("cid")){
                    WebResourceResponse res = interceptResource(url, new HashMap<String, String>());
                    if (res != null) {
                        Logger.info("ReadMail", "shouldInterceptRequest" ,
                                res.getMimeType(),
                                url);
                        return res;
                    }
                }
                return super.shouldInterceptRequest(view, url);
            }

            // Returns true for every case it handles itself; only unrecognised schemes reach the
            // default handling.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.info("ReadMail", "shouldOverrideUrlLoading" ,
                        url
                        ,". scale = " + webView.getScale()
                        ,webView.getHeight()
                        ,webView.getContentHeight()
                        ,mContentHeight);
                // 电话链接弹出呼叫选项
                if (url.startsWith("tel:")) {
                    // replace drops every "tel:" in the URL, e.g. "tel:123" gives "123". Option 6
                    // is listed first only when single PSTN calling is enabled.
                    final String phonenumber = url.replace("tel:", "");
                    int[] types;
                    if(IPstn.get().isSinglePstnEnabled()){
                        types = new int[]{6, 5, 7, 4};
                    }else{
                        types = new int[]{5, 7, 4};
                    }


                    IContact.get().showDialog_SysContactUtil(
                            getActivity2(),
                            phonenumber,
                            ContactDialogHelper.getDisplayName(getActivity2(), phonenumber, true)
                            ,types);


                } else if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("www.")) {
                    Uri.decode(url);
                    JsWebLauncher.startWebActivityDefault(getActivity2(), "", url);

                } else if (url.startsWith("mailto:")) {
                    final String email = url.replace("mailto:", "");
                    ActionSheetBuilder builder = new ActionSheetBuilder();
                    builder.addItem(
                            ResourceUtil.getString(R.string.mail_action_send_email),
                            new Runnable() {
                                @Override
                                public void run() {
                                    MailCheckHelper.checkAndSendMail(getActivity2(), null, email);
                                }
                            });
                    builder.addItem(ResourceUtil.getString(R.string.mail_action_copy_email),
                            new Runnable() {
                                @Override
                                public void run() {
                                    StringUtil.copyText(email);
                                }
                            });
                    // The sheet's last items depend on the system contacts: add-new and
                    // add-to-existing when no contact has this address, view-contact otherwise.
                    final Uri uri = findContactUriByEmail(email);
                    // 未添加联系人
                    if (uri == null) {
                        builder.addItem(ResourceUtil.getString(R.string.v3_roster_addadress),
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        IContact.get().addNewContact("", "", "", email);
                                    }
                                });
                        builder.addItem(ResourceUtil.getString(R.string.v3_roster_Addcom_contact),
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        IContact.get().addExistContact("", "",
                                                "", email);
                                    }
                                });
                    } else {
                        builder.addItem(ResourceUtil.getString(R.string.v3_roster_lookroster),
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(uri);
                                        ResourceUtil.startActivity(intent);
                                    }
                                });
                    }
                    DialogUtil.showActionSheet(getActivity2(), null, builder);
                } else if (url.startsWith("mailcall://height/")) {
                    String heightText = url.substring("mailcall://height/".length());
                    mContentHeight = Math.round(Float.parseFloat(heightText));
                    ThreadUtil.removeCallbacks(updateHeightRunnable);
                    ThreadUtil.postDelayed(updateHeightRunnable, 500);
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                return true;
            }
        });
        // Only anchor hits are handled: web links get an open-or-copy sheet, other anchors are
        // consumed with no sheet, and any other hit type returns false so the default long-press
        // runs.
        webView.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult hr = webView.getHitTestResult();
                if (hr == null) {
                    return false;
                }

                int type = hr.getType();
                switch (type) {
                case WebView.HitTestResult.SRC_ANCHOR_TYPE:
                    final String url = hr.getExtra();
                    if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("www.")) {
                        ActionSheetBuilder builder = new ActionSheetBuilder();
                        builder.addItem(ResourceUtil.getString(R.string.mail_read_view_outwidth), new Runnable() {
                            @Override
                            public void run() {
                                JsWebLauncher.startWebActivityDefault(getActivity2(), "", url);
                            }
                        });
                        builder.addItem(ResourceUtil.getString(R.string.mail_action_copy_email), new Runnable() {
                            @Override
                            public void run() {
                                StringUtil.copyText(url);
                            }
                        });
                        DialogUtil.showActionSheet(getActivity2(), null, builder);
                    }
                    return true;
                default:
                    break;
                }
                return false;
            }
        });
        
        
        
        // Each layout change recomputes the padding below the WebView and runs a pending
        // scrollToTop once.
        mRootView.addOnLayoutChangeListener(new OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                    int bottom, int oldLeft, int oldTop, int oldRight,
                    int oldBottom) {
                adjustWebViewHeight();
                if(pendingScrollToTop){
                    scrollToTop();
                    pendingScrollToTop = false;
                }
            }
        });


        downloadTipView = mRootView.findViewById(R.id.mail_read_tip);
        downloadProgressView = mRootView.findViewById(R.id.mail_read_tip_progress);
        downloadButton = (TextView)mRootView.findViewById(R.id.mail_read_tip_button);
        // Shows progress and the downloading text, resets the header without touching the WebView,
        // and starts the download with this view as callback, so the result arrives in onResult.
        downloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadProgressView.setVisibility(View.VISIBLE);
                downloadButton.setText(R.string.downloading_enterprise_mail);
                downloadButton.setTextColor(ResourceUtil.getColor(R.color.text_2));
                resetHeaderView(false);
                getMailService().DownloadMail(currentMail, ReadMailView.this);
            }
        });
        return mRootView;
    }

    public void initView() {
        // A scroll counts as horizontal only when |distx| is strictly greater than |disty|, e.g.
        // distx -20 and disty 5 sets the flag, while equal values do not.
        gestureDetector = GestureHelperFactory.create(getContext(), new GestureListener() {

            @Override
            public void onGestureBegin(float x, float y, float speed) {
            }

            @Override
            public void onGestureUpdate(float x, float y, float distx, float disty) {
            }

            @Override
            public void onScroll(float distx, float disty) {
                if (Math.abs(distx) > Math.abs(disty)) {
                    horizontalSwiping = true;
                }
            }
            
        });

    }

    /**
     * A non-null mail replaces the shared current mail, gets an observer that refreshes pending
     * attachments, and sets the download tip by its downloaded flag. Result 0 requires a mail and
     * starts rendering; 501 hides attachments for good; other codes show the busy page with that
     * code.
     */
    @Override
    public void onResult(int result, Mail mail) {
        Logger.debug("ReadMail", "readmail onResult" , result);
        downloadProgressView.setVisibility(View.GONE);
        if(mail != null){
            currentMail = mail;
            currentMail.AddObserver(new IMailObserver() {
                @Override
                public void onSendMailStateChanged(Mail mail, String mailId, String replyId) {

                }

                @Override
                public void onSendMailProgressChanged(Mail mail) {

                }

                @Override
                public void onAttachmentDownloadStateChanged(Mail mail, int attachmentIndex) {
                    attachmentLayout.updatePendingAttachments(mail);
                }

                @Override
                public void onAttacheDownloadProgressChanged(Mail mail, int percentage) {

                }
            });
            if(mail.getInfo().downloaded){
                downloadTipView.setVisibility(View.GONE);
                downloadProgressView.setVisibility(View.GONE);
            }else{
                downloadTipView.setVisibility(View.VISIBLE);
                downloadProgressView.setVisibility(View.GONE);
                downloadButton.setText(R.string.download_enterprise_mail);
                downloadButton.setTextColor(ResourceUtil.getColor(R.color.primary));
            }
        }
        if(result == 0){
            Check.checkTrue(currentMail != null, "read mail is null");
            loadMailContent();

            updateAttachmentVisibility();
        }else if( result == 501){
            attachmentsHidden = true;
            try{
                // Equal recipient uin and current bizuin throw on purpose so the catch shows the
                // 501 page; a different uin shows -1. A null anywhere in this chain also lands in
                // the catch and shows 501.
                if(mailTips.toUin == Application.getInstance().GetProfileManager().GetCurrentProfile().getUserInfo().bizuin){
                    throw new Exception();
                }
                showLoadResult(-1);
            }catch( Exception tr){
                showLoadResult(501);
            }
        }else{
            showLoadResult(result);
        }
    }

    /**
     * Tips must be stored before reset and clearMail, because resetHeaderView passes them to the
     * simple header and updateTitle reads them; clearMail also clears the mail shared with other
     * instances.
     */
    public void setMailMessage(long mailLocalId, WwMail.NewMailTips mailTips) {
        this.mailTips = mailTips;
        this.mailLocalId = mailLocalId;
        mScale = 1.0f;
        reset();
        clearMail();
    }

    /**
     * Pixels the read view should fill; adjustWebViewHeight pads up to it when positive.
     */
    public void setMinH(int h){
        minHeight = h;
    }

    public void setTitleClickListener(OnClickListener clicker){
        titleView.setOnClickListener(clicker);
    }

    /**
     * Looks up the address in the system contacts email filter and takes contact_id from the first
     * row; no rows or a null cursor returns null, otherwise Contacts.CONTENT_URI with that id
     * appended. The cursor is closed in every case.
     */
    public Uri findContactUriByEmail(String email) {
        Uri uri = Uri.withAppendedPath(CommonDataKinds.Email.CONTENT_FILTER_URI, Uri.encode(email));
        Cursor c = getActivity2().getContentResolver().query(uri, new String[] {
                "contact_id", "display_name"
        }, null, null, null);
        String lookupKey = null;
        try {
            if (c != null && c.getCount() > 0) {
                c.moveToNext();
                c.getString(c.getColumnIndex("display_name"));
                lookupKey = c.getString(c.getColumnIndex("contact_id"));
            }

        } finally {
            if (c != null) {
                c.close();
            }
        }
        if (TextUtils.isEmpty(lookupKey)) {
            return null;
        }
        Uri lookupUri = Uri.withAppendedPath(Contacts.CONTENT_URI, lookupKey);
        return lookupUri;
    }
}
