package com.tencent.wework.enterprise.mail.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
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
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.pb.pstn.api.IPstn;
import com.tencent.wecomponent.MK;
import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.enterprise.mail.api.ComposeMailActivity_ComposeType;
import com.tencent.wework.enterprise.mail.controller.CalenderDetailFragment;
import com.tencent.wework.enterprise.mail.controller.ComposeMailActivity;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.IDeleteMailsCallback;
import com.tencent.wework.foundation.callback.IGetComposeMailDataCallback;
import com.tencent.wework.foundation.callback.IGetDraftMailCallback;
import com.tencent.wework.foundation.callback.IGetEmlByMailCallback;
import com.tencent.wework.foundation.callback.IMarkMailsCallback;
import com.tencent.wework.foundation.callback.IReadMailCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.logic.Util;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.pb.MailSettingInfo;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IMailObserver;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IFileDownload;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.SendExtraInfo;
import com.tencent.wework.print.api.IPrint;
import com.tencent.wework.qydisk.api.IQyDisk;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import unnamed.ActionSheetBuilder;
import unnamed.AlertDialog;
import unnamed.BlackListChecker;
import unnamed.CommonCallback;
import unnamed.CalendarHolder;
import unnamed.ConversationItem;
import unnamed.DateFormatter;
import unnamed.DialogButtonListener;
import unnamed.DialogUtil;
import unnamed.MessageItem;
import unnamed.UploadManager;
import unnamed.Logger;
import unnamed.MailCheckHelper;
import unnamed.MailHelper;
import android.util.LongSparseArray;
import unnamed.MessageDialog;
import unnamed.MessageDialogBuilder;
import unnamed.ContactDialogHelper;
import unnamed.ResourceConfig;
import unnamed.ResourceUtil;
import unnamed.ArrayResultCallback;
import unnamed.ShareManager;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.UrlUtil;

/**
 * The fragment is also the IReadMailCallback handed to ReadMail (from loadMail) and to
 * DownloadMail (from the download button), so both the initial read and an explicit download
 * arrive in onResult below.
 */
public class ReadMailFragment extends SuperFragment
        implements TopBarView.OnTopBarButtonClickListener, IReadMailCallback {
    private static final String TAG = "ReadMail";

    /**
     * Message id of the chat message that carried this mail. It is the key of mailCache, and
     * syncMessageContent replaces it with the mail's msgId when it is 0 or less.
     */
    private long messageId = 0;
    /**
     * True after setMailData and false after setMailMessage. It decides how isCurrentMailLoaded,
     * hasToRecipients, bindBottomBar and buildMoreMenu behave, and whether the eml statistics are
     * reported.
     */
    private boolean isMailData;
    private Mail mail;
    private TopBarView mTopBarView = null;
    private EmojiconTextView titleView = null;
    private WebView webView = null;
    private ReadMailAttachmentLinearLayout attachmentLayout = null;
    private View headerView = null;
    private CalendarHolder calendarHolder;
    private String baseUrl;
    private String htmlBody;
    private View actionBarView = null;
    private View spacerView = null;
    /**
     * Set only when ReadMail answers 501. It keeps updateAttachments and
     * updateAttachmentVisibility from showing attachments afterwards.
     */
    private boolean hasError = false;
    /**
     * Set in onDetach. onResult and onPageFinished return early when it is set, so callbacks that
     * arrive late do not touch views or the WebView after destroy.
     */
    private boolean destroyed = false;
    private View loadingView = null;
    private MScrollView scrollView = null;
    private View notDownloadedView = null;
    private View downloadingView = null;
    private TextView downloadButton = null;
    private View convMailsView = null;
    private View footerView = null;
    /**
     * Passed to MailHelper.interceptResource together with requestCache. refreshFlagsTask waits
     * until it is empty. onDetach adds a fixed sentinel entry, and interceptResource checks for
     * that entry to stop serving content.
     */
    HashSet<String> requestFilterSet = new HashSet<String>();
    HashMap<String, String> requestCache = new HashMap<String, String>();
    /**
     * Reloads the stored page. interceptResource's completion callback removes and re-posts it
     * with a 5 s delay, so a burst of completed resource loads results in a single reload.
     */
    private Runnable reloadTask = new Runnable() {
        @Override
        public void run() {
            Logger.t(TAG, "loadDataWithBaseURL reload", baseUrl, htmlBody);
            webView.loadDataWithBaseURL(baseUrl, htmlBody, "text/html", "UTF-8", null);
        }
    };
    /**
     * Posted 500 ms after the last height report from the page. It turns the reported content
     * height into a pixel height for the WebView's layout params and then allows onScaleChanged to
     * rescale.
     */
    private Runnable updateHeightTask = new Runnable() {
        @Override
        public void run() {
            try {
                Logger.t(TAG, "updateHeight. scale = " + webView.getScale() + ", webview = " + webView.getHeight(), ",", webView.getContentHeight(), mContentHeight);
                // The page reports height in its own units, and scale converts them to pixels. For
                // example, mContentHeight 1200 at scale 2.0 gives a WebView height of 2400 px.
                int height = (int)(mContentHeight * webView.getScale());
                webView.getLayoutParams().height = height;
                webView.setLayoutParams(webView.getLayoutParams());
                webView.requestLayout();
                scrollView.requestLayout();
                // Until this flag is set, onScaleChanged ignores zoom changes. Otherwise it would
                // scale a height that has not been set yet.
                contentHeightReady = true;
            } catch (Throwable e) {}
        }
    };
    private int mContentHeight = 0;
    /**
     * Running product of the zoom ratios seen by onScaleChanged. For example, going from scale 1.0
     * to 1.5 and then from 1.5 to 3.0 takes it from 1 to 1.5 to 3.
     */
    private float mScale = 1;

    /**
     * Both header fragments are created lazily by getSimpleHeader and getDetailHeader and reused
     * when the user switches between them. onLoadMailEnd pushes the loaded mail into whichever
     * ones exist.
     */
    private ReadMailSimpleHeaderFragment simpleHeaderFragment = null;
    private ReadMailDetailHeaderFragment detailHeaderFragment = null;

    /**
     * filePath and conversationId are set only by setMailData. Together with messageId they decide
     * whether favouriting and the disk-forward items are offered and which source those actions
     * use.
     */
    private String filePath;
    private long conversationId;

    /**
     * Id of the mail that the hosting message points to. Several checks compare it with
     * newMailTips.mailid to tell whether the tip still describes this screen's mail.
     */
    private byte[] mailIdBytes = null;
    private WwMail.NewMailTips newMailTips = null;

    /**
     * Registered with the event center in initLayout. onTPFEvent acts only on the first topic, and
     * only when the event type is 100.
     */
    private static final String[] TOPICS = new String[] {
            "topic_message_list_update",
            "event_topic_conversation_updata"
    };

    /**
     * Gate read by interceptResource. While it is false, every intercepted http or cid request is
     * answered with emptyResponse. applyMailSetting and the load-images click turn it on.
     */
    private boolean loadImages = false;
    // once no image request is pending, mark the mail as having its images loaded
    private Runnable refreshFlagsTask = new Runnable() {
        @Override
        public void run() {
            try {
                // A non-empty set means some resource is still loading. interceptResource re-posts
                // this task after each request, so it runs again once loading settles.
                if (requestFilterSet.size() > 0) return;
                if ((mail != null) && (mail.getInfo() != null) &&
                        ResourceUtil.hasFlag(mail.getInfo().flags, 4L)) {
                    // Bit 1 is added while bit 4 is kept. When the mail is opened again,
                    // applyMailSetting sees bit 1 and sets loadImages immediately without asking.
                    mail.getInfo().flags |= 1L;
                    mail.setInfo(mail.getInfo());
                    getMailService().UpdateMailFlags(mail);
                }
            } catch (Throwable e) {}
        }
    };
    /**
     * Static, so it is shared by every instance of this fragment. The outer key is messageId and
     * the inner key is the mail's remote id as a string. loadMail clears the whole cache when it
     * meets a messageId that has no entry, so only one message's mails are held at a time.
     */
    private static LongSparseArray<HashMap<String, Mail>> mailCache = new LongSparseArray<HashMap<String, Mail>>();

    /**
     * Visibility only; the attachment views are not rebound here. Attachments stay hidden after a
     * 501 error or when the mail has no attachments.
     */
    private void updateAttachmentVisibility() {
        if (mail == null)
            return;
        int attachCount = MailHelper.getAttachCount(mail.getInfo().attachList);
        attachmentLayout.setVisibility((!hasError && attachCount > 0) ? View.VISIBLE : View.GONE);
    }

    /**
     * Called from onPageFinished, so attachments are bound only after the body has loaded.
     * beginLoading keeps them INVISIBLE until then.
     */
    private void updateAttachments() {
        if (mail == null)
            return;
        WwMail.Mail rawMail = mail.getInfo();

        int attachCount = MailHelper.getAttachCount(rawMail.attachList);
        attachmentLayout.setVisibility((!hasError && attachCount > 0) ? View.VISIBLE : View.GONE);
        if (hasError || attachCount <= 0)
            return;
        // Binding is skipped when hidden, so setAttachments is reached only with at least one
        // attachment and no error.
        attachmentLayout.setAttachments(mail, rawMail.attachList);
    }

    /**
     * Scrolls the outer scroll view, not the WebView, so that the bottom edge of the attachment
     * block becomes the top of the viewport.
     */
    private void scrollToAttachments() {
        scrollView.scrollTo(0, attachmentLayout.getBottom());
    }

    /**
     * Builds the action sheet for one attachment, offering only the actions that fit its type, its
     * download state and whether the file exists. An out-of-range index or a missing list returns
     * with no sheet. Type 2 attachments get only forwarding, saving as a new-mail attachment, and
     * the two items that need a downloaded file.
     */
    private void showAttachmentMenu(final int index) {
        WwMail.MailAttachment[] attachments = mail.getInfo().attachList;
        if (index < 0 || attachments == null || index >= attachments.length) {
            return;
        }

        ActionSheetBuilder sheet = new ActionSheetBuilder();
        MailService mailService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService();
        // Local save path. It is used only to check whether the file is already on disk before the
        // share and preview items are offered.
        String savePath = mailService.GetMailAttachmentSavePath(attachments[index]);

        // 转发附件
        sheet.addItem(ResourceUtil.getString(2131829712), new Runnable() {
            @Override
            public void run() {
                forwardAttachment(index);
            }
        });

        // 收藏文件
        if (attachments[index].type != 2) {
        sheet.addItem(ResourceUtil.getString(2131829480), new Runnable() {
            @Override
            public void run() {
                collectAttachment(index);
            }
        });
        }

        // 附件打印
        if (attachments[index].type != 2 && IPrint.get().canPrint(StringUtil.bytesToString(attachments[index].name))) {
            sheet.addItem(ResourceUtil.getString(2131830394), new Runnable() {
                @Override
                public void run() {
                    printAttachment(index);
                }
            });
        }

        // 转发到微盘
        if (ICloudDisk.get().isCloudDiskAppEnabled() && attachments[index].type != 2) {
            sheet.addItem(ResourceUtil.getString(2131829514), new Runnable() {
                @Override
                public void run() {
                    saveAttachmentToCloudDisk(index);
                }
            });
        }

        // 保存至企业微盘
        if (IQyDisk.get().isCloudDiskAppEnabled() && attachments[index].type != 2) {
            sheet.addItem(ResourceUtil.getString(2131831146), new Runnable() {
                @Override
                public void run() {
                    saveAttachmentToQyDisk(index);
                }
            });
        }

        // 分享附件
        if (attachments[index].downloadState == 4
                && FileUtil.isFileExist(savePath)) {
            sheet.addItem(ResourceUtil.getString(2131829713), new Runnable() {
                @Override
                public void run() {
                    shareAttachment(index);
                }
            });
        }

        // 存为新邮件附件
        sheet.addItem(ResourceUtil.getString(2131829482), new Runnable() {
            @Override
            public void run() {
                forwardAttachmentAsMail(index);
            }
        });

        // Same two conditions as sharing. Preview opens the local file directly, so no download is
        // started here.
        if (attachments[index].downloadState == 4
                && FileUtil.isFileExist(savePath) ) {
            sheet.addItem(ResourceUtil.getString(2131829481), new Runnable() {
                @Override
                public void run() {
                    previewAttachment(index);
                }
            });
        }

        DialogUtil.showActionSheet(getActivity(), null, sheet);
    }

    /**
     * Index remembered across asynchronous steps. onActivityResult uses it for request code 4
     * (save as mail) and case 5 (forward to the selected contacts).
     */
    private int attachIndex = -1;
    /**
     * Opens a new compose mail whose only attachment is a copy of attachment index. Corp and QQ
     * accounts copy the attachment as it is. Other accounts download it first and point the copy's
     * url at the local file. When the mail app is unavailable, the index is stored for the retry
     * through onActivityResult.
     */
    private void forwardAttachmentAsMail(final int index) {
        if (MailHelper.isCorpMailAvailabel()) {

            if (!(MailHelper.isCorpMail() || MailHelper.isQQMail())) {
                MailHelper.downloadAttachment(getActivity(), mail, index, new CommonCallback() {
                    @Override
                    public void commonCallback(int result, int code, int subCode, String message, Object data) {
                        if (result == 1) {
                            Mail composeMail = getMailService().GetComposeMail();
                            WwMail.Mail info = composeMail.getInfo();
                            info.attachList = new WwMail.MailAttachment[1];
                            try {
                                // The parseFrom/toByteArray round trip makes a deep protobuf copy,
                                // so editing the compose attachment cannot change the attachment
                                // shown in this mail. A fresh localId keeps it distinct inside the
                                // compose mail.
                                info.attachList[0] = WwMail.MailAttachment.parseFrom(MessageNano.toByteArray(mail.getInfo().attachList[index]));
                                // For these accounts the compose attachment refers to the
                                // downloaded file through its local save path.
                                info.attachList[0].url = getMailService().GetMailAttachmentSavePath(info.attachList[0]).getBytes();
                                info.attachList[0].localId = Util.GenerateUniqueId();
                            } catch (Throwable e) {
                                Logger.e(TAG, e.toString());
                                e.printStackTrace();
                            }

                            composeMail.setInfo(info);
                            ComposeMailActivity.openComposeWithType(getActivity(), composeMail, ComposeMailActivity_ComposeType.NEW);
                        }
                    }
                });
            } else {
                Mail composeMail = getMailService().GetComposeMail();
                WwMail.Mail info = composeMail.getInfo();
                info.attachList = new WwMail.MailAttachment[1];
                try {
                    info.attachList[0] = WwMail.MailAttachment.parseFrom(MessageNano.toByteArray(mail.getInfo().attachList[index]));
                    info.attachList[0].localId = Util.GenerateUniqueId();
                } catch (Throwable e) {
                    Logger.e(TAG, e.toString());
                    e.printStackTrace();
                }

                composeMail.setInfo(info);
                ComposeMailActivity.openComposeWithType(getActivity(), composeMail, ComposeMailActivity_ComposeType.NEW);
            }
        } else {
            // Request code 4 returns through onActivityResult, which calls this method again with
            // the stored attachIndex.
            requireMailApp(4);
            attachIndex = index;
        }
    }

    /**
     * Opens the multi-target forward selector for one attachment. onActivityResult case 5 then
     * forwards attachIndex to the chosen contacts. Accounts other than corp and QQ must download
     * the attachment first, and a failed download opens nothing.
     */
    private void forwardAttachment(final int index) {
        // Stored before either branch runs, because the download callback and onActivityResult
        // read the field rather than the parameter.
        attachIndex = index;
        if ((MailHelper.isCorpMail() || MailHelper.isQQMail())) {
            ISelectFactory.get().openSelectForMsgForwardSurpportMulti(getActivity(),
                    5, 1, 0, 0, null, "",
                    ResourceUtil.getString(2131824521),
                    ISelectFactory.get().fillForwardIntent(new Intent(), IMsg.get().initResourceKey(mail, attachIndex)));
        } else {
            MailHelper.downloadAttachment(getActivity(), mail, index, new CommonCallback() {
                @Override
                public void commonCallback(int result, int code, int subCode, String message, Object data) {
                    if (result == 1) {
                        ISelectFactory.get().openSelectForMsgForwardSurpportMulti(getActivity(),
                                5, 1, 0, 0, null, "",
                                ResourceUtil.getString(2131824521),
                                ISelectFactory.get().fillForwardIntent(new Intent(), IMsg.get().initResourceKey(mail, attachIndex)));
                    }
                }
            });
        }
    }

    private void shareAttachment(final int index) {
        // Shows a toast and stops when ShareManager reports the share target is not installed.
        // attachIndex is left unchanged in that case.
        if (!ShareManager.getInstance().isWechatInstalled()) {
            ToastUtil.show(2131829385);
            return;
        }
        attachIndex = index;
        if (MailHelper.isCorpMail() || MailHelper.isQQMail()) {
            WwMail.MailAttachment attachment = mail.getInfo().attachList[attachIndex];
            String path = getMailService().GetMailAttachmentSavePath(attachment);
            // The file is copied into the file cache, and that copy's path is what gets shared,
            // not the attachment's save path.
            ShareManager.getInstance().shareFile(getActivity(), IFileDownload.get().copyFileToFileCache(path), FileUtil.getFileName(path), null, 2131234793, false, null);
        } else {
            MailHelper.downloadAttachment(getActivity(), mail, index, new CommonCallback() {
                @Override
                public void commonCallback(int result, int code, int subCode, String message, Object data) {
                    if (result == 1) {
                        WwMail.MailAttachment attachment = mail.getInfo().attachList[attachIndex];
                        String path = getMailService().GetMailAttachmentSavePath(attachment);
                        ShareManager.getInstance().shareFile(getActivity(), IFileDownload.get().copyFileToFileCache(path), FileUtil.getFileName(path), null, 2131234793, false, null);
                    }
                }
            });
        }
    }

    /**
     * Saving to the cloud disk needs the local file, so every account type downloads first.
     * Nothing happens if the download callback reports a result other than 1.
     */
    private void saveAttachmentToCloudDisk(final int index) {
        MailHelper.downloadAttachment(getActivity(), mail, index, new CommonCallback() {
            @Override
            public void commonCallback(int result, int code, int subCode, String message, Object data) {
                if (result == 1) {
                    MailHelper.saveAttachmentToCloudDisk(getActivity(), mail, index);
                }
            }
        });
    }

    /**
     * Same download-then-save pattern as saveAttachmentToCloudDisk, using the QyDisk helper.
     */
    private void saveAttachmentToQyDisk(final int index) {
        MailHelper.downloadAttachment(getActivity(), mail, index, new CommonCallback() {
            @Override
            public void commonCallback(int result, int code, int subCode, String message, Object data) {
                if (result == 1) {
                    MailHelper.saveAttachmentToQyDisk(getActivity(), mail, index);
                }
            }
        });
    }

    /**
     * Prints the downloaded file at its save path. The cast requires the hosting activity to be a
     * SuperActivity.
     */
    private void printAttachment(final int index) {
        MailHelper.downloadAttachment(getActivity(), mail, index, new CommonCallback() {
            @Override
            public void commonCallback(int result, int code, int subCode, String message, Object data) {
                if (result == 1) {
                    WwMail.MailAttachment attachment = mail.getInfo().attachList[index];
                    MailService mailService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService();
                    String savePath = mailService.GetMailAttachmentSavePath(attachment);
                    IPrint.get().print((SuperActivity) getActivity(), savePath, null);
                }
            }
        });
    }

    /**
     * Corp and QQ accounts are collected at once. Other accounts collect only after a successful
     * download, which is the same split used by forwardAttachment and shareAttachment.
     */
    private void collectAttachment(final int index) {
        if ((MailHelper.isCorpMail() || MailHelper.isQQMail())) {
            MailHelper.collectMailAttach(getActivity(), mail, index);
        } else {
            MailHelper.downloadAttachment(getActivity(), mail, index, new CommonCallback() {
                @Override
                public void commonCallback(int result, int code, int subCode, String message, Object data) {
                    if (result == 1) {
                        MailHelper.collectMailAttach(getActivity(), mail, index);
                    }
                }
            });
        }
    }

    /**
     * The eml statistic is reported only in mail-data mode. Preview itself is delegated with an
     * empty path.
     */
    private void previewAttachment(final int index) {
        if (isMailData) {
            SS.e(78502205, "eml_open_attachment", 1);
        }
        IMsg.get().previewMailAttachment(getActivity(), mail, index, "");
    }

    /**
     * Used when an action needs the mail app. If app 10004 is not open, the install dialog is
     * shown. Otherwise an alert explains the problem, and its positive button starts the status
     * check with requestCode. The codes used here are 0 (mark unread), 1 (reply), 2 (reply all), 3
     * (forward), 4 (save attachment as mail) and 7 (share eml); onActivityResult repeats the
     * matching action on RESULT_OK.
     */
    private void requireMailApp(final int requestCode) {
        if (!ISetting.get().isAppOpen(10004)) {
            MailCheckHelper.showMailAppInstallDialog(getActivity());
        } else {
            String message;
            String confirmText;
            // The message and button text depend on MailHelper.isMailValid. The valid-mail variant
            // includes the login user's email address in the message.
            if (!MailHelper.isMailValid()) {
                message = ResourceUtil.getString(2131829597);
                confirmText = ResourceUtil.getString(2131829596);
            } else {
                message = ResourceUtil.getString(2131829608, MK.service(IAccount.class).getLoginUserInfo(null).email);
                confirmText = ResourceUtil.getString(2131829607);
            }
            DialogUtil.showAlert(getActivity(), ResourceUtil.getString(2131829616), message, confirmText, ResourceUtil.getString(2131823783),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                MailCheckHelper.checkMailSatusAndJump(getActivity(), true, requestCode);
                            }
                        }
                    });
        }
    }

    /**
     * Moves the screen from loading to either the content or an error page. A non-zero code puts a
     * SystemBusyFragment in the error container. That fragment's result 0 removes it and calls
     * loadMail again; result 1 starts the mail status check with request code 6, which
     * onActivityResult also answers with loadMail. Code 0 shows the WebView and scrolls to the
     * top. In both cases the action state and the header fragments are refreshed.
     */
    private void onLoadMailEnd(int errorCode) {
        Logger.d(TAG, "onLoadMailEnd", errorCode);

        if (errorCode != 0) {
            loadingView.setVisibility(View.GONE);

            final SystemBusyFragment busyFragment = new SystemBusyFragment();
            busyFragment.setErrorCode(errorCode);
            busyFragment.setCallback(new CommonCallback() {
                @Override
                public void commonCallback(int result, int code, int subCode, String message, Object data) {
                    if (result == 0) {
                        try {
                            // The busy fragment is removed before reloading so the retry starts
                            // without the error overlay. A failing commit, for example after the
                            // activity has saved its state, is swallowed.
                            getChildFragmentManager().beginTransaction().remove(busyFragment).commit();
                        } catch (Throwable e) {}
                        loadMail();
                    } else if (result == 1) {
                        MailCheckHelper.checkMailSatusAndJump(getActivity(), true, 6);
                    }
                }
            });

            mRootView.findViewById(2131300735).setVisibility(View.VISIBLE);
            try {
                getChildFragmentManager().beginTransaction().replace(2131300735, busyFragment).commit();
            } catch (Throwable e) {}
        } else {
            loadingView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            updateAttachmentVisibility();
            mRootView.findViewById(2131300735).setVisibility(View.GONE);
            // Scrolling to the top here and in the layout listener keeps a finished page from
            // opening partway down after heights change.
            scrollToTop();
        }

        refreshActionState();

        // Headers are updated only when the loaded mail matches the tip (or, in mail-data mode,
        // when a mail exists), so a stale mail never fills the header.
        if (simpleHeaderFragment != null &&  isCurrentMailLoaded()) {
            simpleHeaderFragment.setMail(mail.getInfo());
        }

        if (detailHeaderFragment != null &&  isCurrentMailLoaded()) {
            detailHeaderFragment.bindMail(mail.getInfo());
        }
    }

    /**
     * Returns the prefix followed by the decoded subject. For example, prefix "P:" and subject
     * "Hi" give "P:Hi". A null or empty prefix returns the subject alone.
     */
    private String prefixedSubject(WwMail.Mail mail, String prefix) {
        String decodedSubject = StringUtil.bytesToString(mail.subject);
        return ((prefix != null) && (prefix.length() > 0)) ? prefix + decodedSubject : decodedSubject;
    }


    /**
     * Makes sure the body and all attachments are local, then reports 1 to callback, or 0 on the
     * first failure. An undownloaded mail is fetched first, passed through onResult so the screen
     * updates, and then checked again recursively. A downloaded mail downloads its pending
     * attachments one at a time. For example, attachment states [4,1,4,0] give pending indexes
     * [1,3]: index 1 downloads, then index 3, then the callback receives 1.
     */
    private void checkAndDownloadMail(final Activity activity, final Mail targetMail, final CommonCallback callback) {
        final List<Integer> pendingIndexes = new ArrayList<Integer>();
        if (targetMail.getInfo().attachList != null) {
            int index = 0;
            for (WwMail.MailAttachment attachment : targetMail.getInfo().attachList) {
                // Null entries and entries already in state 4 are skipped, but index still
                // advances, so the queued numbers stay aligned with attachList positions.
                if ((attachment != null) && (attachment.downloadState != 4)) {
                    pendingIndexes.add(Integer.valueOf(index));
                }
                index++;
            }
        }
        Logger.d(TAG, "checkAndDownlaodMail", pendingIndexes.size(), targetMail.getInfo().downloaded);

        if (targetMail.getInfo().downloaded) {
            if (pendingIndexes.size() <= 0) {
                if (callback != null) {
                    callback.commonCallback(1, 0, 0, null, null);
                }
            } else {
                // downloads the pending attachments one after another
                final CommonCallback[] callbacks = new CommonCallback[] { null };
                callbacks[0] = new CommonCallback() {
                    @Override
                    public void commonCallback(int result, int code, int subCode, String message, Object data) {
                        Logger.d(TAG, "checkAndDownlaodMail commonCallback", result);

                        // Any failed step stops the chain. The remaining indexes are left queued
                        // and are not attempted.
                        if (result == 0) {
                            if (callback != null) {
                                callback.commonCallback(0, 0, 0, null, null);
                            }
                        } else {
                            if (pendingIndexes.size() <= 0) {
                                if (callback != null) {
                                    callback.commonCallback(1, 0, 0, null, null);
                                }
                            } else {
                                MailHelper.downloadAttachment(null, targetMail, pendingIndexes.remove(0), callbacks[0]);
                            }
                        }
                    }
                };
                // remove(0) shrinks the shared list, so the check at the callback's start sees the
                // list empty once the last download has been issued and finished.
                MailHelper.downloadAttachment(null, targetMail, pendingIndexes.remove(0), callbacks[0]);
            }
        } else {
            getMailService().DownloadMail(targetMail, new IReadMailCallback() {
                @Override
                public void onResult(int errorCode, Mail mail) {
                    Logger.d(TAG, "checkAndDownlaodMail onResult", errorCode, mail);

                    // A null mail with error code 0 is also treated as a failure.
                    if (errorCode != 0 || mail == null) {
                        if (callback != null) {
                            callback.commonCallback(0, 0, 0, null, null);
                        }
                    } else {
                        // The downloaded mail goes through onResult (caching, re-render,
                        // attachment binding) before the recursion checks its attachments with
                        // downloaded now true.
                        ReadMailFragment.this.onResult(errorCode, mail);
                        checkAndDownloadMail(activity, mail, callback);
                    }
                }
            });
        }
    }

    /**
     * Runs on the background thread started by renderMailContent and decides loadImages. Bit 1
     * means load at once. A mail with neither bit 2 nor bit 4 is classified by its body and the
     * flag is saved. Only bit-4 mails continue: fetchPicMode 0 loads, 1 loads only when the
     * network is connected, and any other mode shows the prompt view. For example, flags 0 with
     * "<img" in the body and mode 1 while offline gives flags 4, a visible prompt and loadImages
     * false.
     */
    private void applyMailSetting(MailSettingInfo.MailSetting setting) {
        if (mail == null || setting == null)
            return;

        if (ResourceUtil.hasFlag(mail.getInfo().flags, 1L)) {
            loadImages = true;
            return;
        }

        if (!ResourceUtil.hasFlag(mail.getInfo().flags, 2L)
                && !ResourceUtil.hasFlag(mail.getInfo().flags, 4L)) {
            // The test matches only the exact spellings "<img" and "<IMG". A body without either
            // gets bit 2 and returns at the next check, leaving loadImages unchanged.
            if (htmlBody.contains("<img") || htmlBody.contains("<IMG")) {
                mail.getInfo().flags |= 4L;
            } else {
                mail.getInfo().flags |= 2L;
            }

            // This method runs off the UI thread, so saving the new flag is posted to the UI
            // thread. The mail is rechecked there because it may have been cleared by then.
            ThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mail != null) {
                        mail.setInfo(mail.getInfo());
                        getMailService().UpdateMailFlags(mail);
                    }
                }
            });
        }

        if (!ResourceUtil.hasFlag(mail.getInfo().flags, 4L)) {
            return;
        }

        // The network check happens once, at render time. Connecting later does not load images
        // unless the user taps the prompt.
        if (setting.fetchPicMode == 0) {
           loadImages = true;
        } else if (setting.fetchPicMode == 1) {
            if (!NetworkUtil.isNetworkConnected()) {
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRootView.findViewById(2131298131).setVisibility(View.VISIBLE);
                    }
                });
            } else {
                loadImages = true;
            }
        } else {
            ThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mRootView.findViewById(2131298131).setVisibility(View.VISIBLE);
                }
            });
        }

        // The tap handler is installed whenever the mail has bit 4, including when images are
        // already allowed.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRootView.findViewById(2131300715).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // loadImages is set before the reload, so interceptResource lets the
                        // requests from the reloaded page through. beginLoading shows the spinner
                        // until onPageFinished.
                        beginLoading(true);
                        loadImages = true;
                        webView.loadDataWithBaseURL(baseUrl, htmlBody, "text/html", "UTF-8", null);
                        mRootView.findViewById(2131298131).setVisibility(View.GONE);
                        Logger.t(TAG, "loadDataWithBaseURL updateLoadImage", baseUrl, htmlBody);
                    }
                });
            }
        });
    }

    /**
     * Chooses between the image viewer and the generic preview in onAttachmentClick. It returns
     * true only when the save path's file type is image and IFileDownload can preview that
     * extension. Any null mail, info, list or entry, or an index past the end, gives false.
     */
    private boolean isImageAttachment(Mail targetMail, int index) {
        MailService mailService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService();
        if (targetMail != null && targetMail.getInfo() != null && targetMail.getInfo().attachList != null && targetMail.getInfo().attachList.length > index && targetMail.getInfo().attachList[index] != null) {
            String savePath = mailService.GetMailAttachmentSavePath(targetMail.getInfo().attachList[index]);
            return (FileUtil.FileType.image == FileUtil.getFileType(savePath)) && (IFileDownload.get().isImageTypeCanPreview(FileUtil.getFileExtension(savePath)));
        } else {
            return false;
        }
    }

    /**
     * Continuation run by showForwardIncompleteDialog once the user chooses to go on, with or
     * without downloading.
     */
    interface ContinueCallback {
        void onContinue();
    }

    /**
     * Warns that parts of the mail are not local and offers three choices. Positive downloads
     * everything through checkAndDownloadMail and continues on success. Negative continues at once
     * with what is local. The cancel button does nothing. While downloading, a dialog lets the
     * user stop the downloads; a failure offers a retry that reruns the download with the same
     * callback.
     */
    private void showForwardIncompleteDialog(String message, final ContinueCallback continueCallback) {
        // Captured when the dialog is built. The progress text and the failure text both depend on
        // whether the body was already downloaded at that point.
        final boolean isDownloaded = mail.getInfo().downloaded;
        Logger.d(TAG, "handleForwardInComplete", isDownloaded, message);


        AlertDialog alertDialog = new AlertDialog(getActivity());
        alertDialog.setTitleText(null);

        alertDialog.setMessage(message);
        alertDialog.setPositiveButton(ResourceUtil.getString(2131829552), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int msgRes;
                if (isDownloaded) {
                    msgRes = 2131829489;
                } else {
                    msgRes = 2131829511;
                }

                // Cancel dialog shown during the download. Its button stops every attachment that
                // is not type 1 and not yet in state 4, using each one's position in attachList.
                final Dialog cancelDialog = DialogUtil.showAlert(getActivity(), null, ResourceUtil.getString(msgRes), null, ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger.d(TAG, "handleForwardInComplete canceled");
                        WwMail.MailAttachment[] attachments = mail.getInfo().attachList;
                        int index = 0;
                        for (WwMail.MailAttachment attachment : attachments) {
                            if ((attachment != null) && (attachment.type != 1)
                                    &&(attachment.downloadState != 4)) {
                                getMailService().StopDownloadingAttachment(index, mail, null);
                            }
                            index++;
                        }
                    }
                });
                // The retry callback refers to itself through this array, so the retry button can
                // pass the same callback to checkAndDownloadMail again.
                final CommonCallback[] retryCallback = new CommonCallback[] { null };
                retryCallback[0] = new CommonCallback() {
                    @Override
                    public void commonCallback(int result, int code, int subCode, String message, Object data) {
                        Logger.d(TAG, "handleForwardInComplete commonCallback", result);

                        // The progress dialog is closed for every result. A retry therefore runs
                        // without a progress dialog.
                        cancelDialog.dismiss();
                        if (result == 1) {
                            if (continueCallback != null) {
                                continueCallback.onContinue();
                            }
                        } else {
                            String msg = "";
                            if (isDownloaded) {
                                msg = ResourceUtil.getString(2131829488);
                            } else {
                                msg = ResourceUtil.getString(2131829510);
                            }
                            DialogUtil.showAlert(getActivity(), null, msg, ResourceUtil.getString(2131829687), ResourceUtil.getString(2131823783),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                                checkAndDownloadMail(getActivity(), mail, retryCallback[0]);
                                            }
                                        }
                                    });
                        }
                    }
                };

                checkAndDownloadMail(getActivity(), mail, retryCallback[0]);
            }
        });
        alertDialog.setNegativeButton(ResourceUtil.getString(2131829553), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (continueCallback != null) {
                    continueCallback.onContinue();
                }
            }
        });
        alertDialog.setCancelButton(ResourceUtil.getString(2131823783), null);

        alertDialog.setMinSize(200, 100);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setMessageMaxLines(10);
        // Showing can throw if the activity is going away; that is swallowed and the forward
        // simply does not happen.
        try {
            alertDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Opens a forward compose for the current mail. It first warns through
     * showForwardIncompleteDialog when buildForwardHint reports missing parts. Then it asks for an
     * existing draft and opens the composer as FORWARD or FORWARD_DRAFT. When app 10004 is not
     * open, the built mail goes to sendMailExternally instead. If the mail app is unavailable,
     * request code 3 retries through onActivityResult.
     */
    private void forwardMail() {
        if (isMailData) {
            SS.e(78502205, "eml_open_refw", 1);
        }

        if (MailHelper.isCorpMailAvailabel()) {
            final String message = buildForwardHint(false);
            if (!TextUtils.isEmpty(message)) {
                showForwardIncompleteDialog(message, new ContinueCallback() {
                    @Override
                    public void onContinue() {
                        // A non-null draft is passed into buildForwardMail and reused, so earlier
                        // edits to the forward survive. A null draft gets a fresh compose mail.
                        getMailService().GetDraftMail(mail, new IGetDraftMailCallback() {
                            @Override
                            public void onResult(Mail draftMail) {
                                Mail forwardMail = buildForwardMail(draftMail);
                                if (ISetting.get().isAppOpen(10004)) {
                                    ComposeMailActivity.openComposeWithType(getActivity(), forwardMail, draftMail == null ? ComposeMailActivity_ComposeType.FORWARD : ComposeMailActivity_ComposeType.FORWARD_DRAFT);
                                } else {
                                    sendMailExternally(forwardMail);
                                }
                            }
                        });
                    }
                });
            } else {
                getMailService().GetDraftMail(mail, new IGetDraftMailCallback() {
                    @Override
                    public void onResult(Mail draftMail) {
                        Mail forwardMail = buildForwardMail(draftMail);
                        if (ISetting.get().isAppOpen(10004)) {
                            ComposeMailActivity.openComposeWithType(getActivity(), forwardMail, draftMail == null ? ComposeMailActivity_ComposeType.FORWARD : ComposeMailActivity_ComposeType.FORWARD_DRAFT);
                        } else {
                            sendMailExternally(forwardMail);
                        }
                    }
                });
            }
        } else {
            requireMailApp(3);
        }
    }

    /**
     * Favourites the chat message when both ids are known, otherwise uploads the eml file through
     * saveFileToFavorites. canFavorite is checked first, so neither source being present means
     * nothing happens.
     */
    private void favoriteMail() {
        if (!canFavorite())
            return;

        if (conversationId > 0 && messageId > 0) {
            ICollectionFile.get().addSingleFavoriteItem(conversationId, messageId, 0, getActivity());
        } else {
            saveFileToFavorites();
        }
    }

    private boolean canFavorite() {
        // Offered only in mail-data mode, and only with a source: both conversationId and
        // messageId positive, or a non-empty filePath. For example, conversationId 0 with a null
        // filePath gives false.
        return isMailData && ((conversationId > 0 && messageId > 0) || !StringUtil.isEmpty(filePath));
    }

    private boolean canForwardToCloudDisk() {
        // Requires the same source as canFavorite (a file path or both ids) plus
        // ICloudDisk.isCanForwardToCloudDisk(15), but does not depend on isMailData.
        return !((StringUtil.isEmpty(filePath) && (conversationId <= 0 || messageId <= 0)) || !ICloudDisk.get().isCanForwardToCloudDisk(15));
    }

    /**
     * Uses exactly the same conditions as canForwardToCloudDisk.
     */
    private boolean canForwardToQyDisk() {
        return !((StringUtil.isEmpty(filePath) && (conversationId <= 0 || messageId <= 0)) || !ICloudDisk.get().isCanForwardToCloudDisk(15));
    }

    /**
     * Fills a compose mail for forwarding. It reuses the draft when there is one, otherwise takes
     * a new compose mail. The subject is prefixed, and the quoted body is written only for a new
     * compose so draft text is kept. Attachments are recopied only when the compose is not already
     * forwarding this mail, and recipients are cleared.
     */
    private Mail buildForwardMail(Mail draftMail) {
        Mail composeMail = draftMail != null ? draftMail : Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetComposeMail();

        WwMail.Mail sourceMail = mail.getInfo();
        WwMail.Mail composeInfo = composeMail.getInfo();

        composeInfo.subject = prefixedSubject(mail.getInfo(), ResourceUtil.getString(2131829555)).getBytes();
        if (draftMail == null) {
            composeInfo.content = buildQuotedBody(mail.getInfo(), ResourceUtil.getString(2131829555)).getBytes();
        }

        // For accounts other than corp and QQ, only attachments that are downloaded (state 4) or
        // of type 1 are carried over, and downloaded ones point their url at the local save path.
        // For example, states [4,0] plus one type 1 entry keep the first and the type 1 entry.
        boolean needAttchDownload = !(MailHelper.isCorpMail() || MailHelper.isQQMail());
        // When forwardMailId already equals this mail's remoteId, the compose is a draft of this
        // forward, and its attachment list, possibly edited, is left alone.
        if (!Arrays.equals(composeInfo.forwardMailId, sourceMail.remoteId) && (mail.getInfo().attachList != null && mail.getInfo().attachList.length > 0)) {
            List<WwMail.MailAttachment> attachments = new ArrayList<WwMail.MailAttachment>();
            for (WwMail.MailAttachment attachment : mail.getInfo().attachList) {
                try {
                    // Deep copy, so new localIds and urls do not change the attachments of the
                    // displayed mail.
                    WwMail.MailAttachment attachmentCopy = WwMail.MailAttachment.parseFrom(MessageNano.toByteArray(attachment));
                    if (attachmentCopy.type != 1) {
                        attachmentCopy.localId = Util.GenerateUniqueId();
                        if (needAttchDownload && attachmentCopy.downloadState == 4) {
                            attachmentCopy.url = getMailService().GetMailAttachmentSavePath(attachment).getBytes();
                        }
                    }
                    if (!needAttchDownload || attachmentCopy.downloadState == 4 || attachmentCopy.type == 1) {
                        attachments.add(attachmentCopy);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            composeInfo.attachList = attachments.toArray(new WwMail.MailAttachment[0]);
        }

        // Recorded so that the next build on the same draft recognises it and skips recopying
        // attachments.
        composeInfo.forwardMailId = sourceMail.remoteId;
        composeInfo.toList = null;
        composeInfo.ccList = null;
        composeMail.setInfo(composeInfo);
        return composeMail;
    }

    /**
     * The quote is the header block from buildHeaderHtml followed by renderedBody. renderedBody is
     * the body text as renderMailContent left it, with tables wrapped and meta refresh removed but
     * before removeScripts.
     */
    private String buildQuotedBody(WwMail.Mail mail, String prefix) {
        String decodedSubject = StringUtil.bytesToString(mail.subject);
        StringBuilder buffer = new StringBuilder();
        buffer.append(buildHeaderHtml(mail, decodedSubject));
        buffer.append(this.renderedBody);
        return buffer.toString();
    }

    /**
     * Fills a reply compose. The subject gets the prefix, the quote is added only for a new
     * compose, convId is ensured, and the sender becomes the only To recipient with Cc empty. Type
     * 1 attachments of the original are copied only when the compose was not already replying to
     * this mail.
     */
    private Mail buildReplyMail(Mail draftMail) {
        Mail composeMail = draftMail != null ? draftMail : Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetComposeMail();

        WwMail.Mail composeInfo = composeMail.getInfo();

        composeInfo.subject = prefixedSubject(mail.getInfo(), ResourceUtil.getString(2131829686)).getBytes();
        if (draftMail == null) {
            composeInfo.content = buildQuotedBody(mail.getInfo(), ResourceUtil.getString(2131829686)).getBytes();
        }

        if (ResourceUtil.isEmpty(composeInfo.convId) && mailIdBytes != null && mailIdBytes.length > 0) {
            composeInfo.convId = mailIdBytes;
        }
        // ensureConvId keeps the mail's convId or derives one from its remoteId. This assignment
        // decides the final convId for the reply.
        composeInfo.convId = ensureConvId(mail);
        // Saved before the next line overwrites replyMailId. Comparing against the value already
        // replaced would always look equal and would skip the attachment copy.
        byte[] prevReplyMailId = composeInfo.replyMailId;
        composeInfo.replyMailId = mail.getInfo().remoteId;
        composeInfo.toList = new WwMail.MailAddress[] { mail.getInfo().from };
        composeInfo.ccList = WwMail.MailAddress.emptyArray();

        // A draft already replying to this mail keeps its attachment list. A new compose has a
        // different or empty replyMailId, so type 1 attachments are copied.
        if (!Arrays.equals(prevReplyMailId, mail.getInfo().remoteId)
                && !ResourceUtil.isEmpty(mail.getInfo().attachList)) {
            List<WwMail.MailAttachment> attachments = new ArrayList<WwMail.MailAttachment>();
            for (WwMail.MailAttachment attachment : mail.getInfo().attachList) {
                try {
                    WwMail.MailAttachment newAttach = WwMail.MailAttachment.parseFrom(MessageNano.toByteArray(attachment));
                    if (newAttach.type == 1) {
                        attachments.add(newAttach);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            composeInfo.attachList = attachments.toArray(new WwMail.MailAttachment[0]);
        }

        if (mail.getInfo().remoteId != null && mail.getInfo().remoteId.length > 0) {
            composeInfo.replyMailId = mail.getInfo().remoteId;
        }

        composeMail.setInfo(composeInfo);
        return composeMail;
    }

    /**
     * Fills a reply-all compose. It starts with the original's replyMailId and later switches to
     * the mail's remoteId when one exists. Recipients are rebuilt without the user's own address,
     * and attachments of type 1 are copied only when the compose has none yet.
     */
    private Mail buildReplyAllMail(Mail draftMail) {
        Mail composeMail = draftMail != null ? draftMail : Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetComposeMail();

        WwMail.Mail composeInfo = composeMail.getInfo();

        composeInfo.subject = prefixedSubject(mail.getInfo(), ResourceUtil.getString(2131829686)).getBytes();
        if (draftMail == null) {
            composeInfo.content = buildQuotedBody(mail.getInfo(), ResourceUtil.getString(2131829686)).getBytes();
        }

        if (ResourceUtil.isEmpty(composeInfo.convId) && mailIdBytes != null && mailIdBytes.length > 0) {
            composeInfo.convId = mailIdBytes;
        }
        composeInfo.convId = ensureConvId(mail);
        composeInfo.replyMailId = mail.getInfo().replyMailId;

        // reply to everyone except the current user
        try {
            // The user's address comes from updateLoginUserInfo. Any exception in this block, such
            // as a null email, toList, ccList or sender, leaves the compose recipients as they
            // were.
            byte[] myAddress = MK.service(IAccount.class).updateLoginUserInfo(null).email.getBytes();
            List<WwMail.MailAddress> list = new ArrayList<WwMail.MailAddress>();

            // For example, to [me, B], from A and cc [me, C] produce To [B, A] and Cc [C]. The
            // sender is appended after the original To recipients.
            for (WwMail.MailAddress address : mail.getInfo().toList) {
                if (!Arrays.equals(myAddress, address.address)) {
                    list.add(address);
                }
            }
            if (!Arrays.equals(myAddress, mail.getInfo().from.address)) {
                list.add(mail.getInfo().from);
            }
            WwMail.MailAddress[] addrs = new WwMail.MailAddress[list.size()];
            list.toArray(addrs);
            // The same list is cleared and reused to collect the Cc recipients.
            list.clear();
            composeInfo.toList = addrs;

            for (WwMail.MailAddress address : mail.getInfo().ccList) {
                if (!Arrays.equals(myAddress, address.address)) {
                    list.add(address);
                }
            }
            addrs = new WwMail.MailAddress[list.size()];
            list.toArray(addrs);
            composeInfo.ccList = addrs;

        } catch (Throwable e) {
        }

        // A draft that already has attachments keeps them untouched. Only an empty compose
        // receives copies of the type 1 attachments.
        if (ResourceUtil.isEmpty(composeInfo.attachList)) {
            if (!ResourceUtil.isEmpty(mail.getInfo().attachList)) {
                List<WwMail.MailAttachment> attachments = new ArrayList<WwMail.MailAttachment>();
                for (WwMail.MailAttachment attachment : mail.getInfo().attachList) {
                    try {
                        WwMail.MailAttachment newAttach = WwMail.MailAttachment.parseFrom(MessageNano.toByteArray(attachment));
                        if (newAttach.type == 1) {
                            attachments.add(newAttach);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                composeInfo.attachList =  attachments.toArray(new WwMail.MailAttachment[0]);
            }
        }

        if (mail.getInfo().remoteId != null && mail.getInfo().remoteId.length > 0) {
            composeInfo.replyMailId = mail.getInfo().remoteId;
        }

        composeMail.setInfo(composeInfo);
        return composeMail;
    }

    /**
     * Builds the quoted header HTML. It starts with MailHelper.ORIGINAL_HEAD_MARKER and adds one
     * div line each for sender name, date, To, Cc and subject, skipping any that are missing or
     * empty. Names and addresses are inserted as raw text.
     */
    private String buildHeaderHtml(WwMail.Mail mail, String decodedSubject) {
        StringBuilder buffer = new StringBuilder();
        buffer.append(MailHelper.ORIGINAL_HEAD_MARKER);

        if (mail.from != null) {
            buffer.append("<div>发件人: ");
            buffer.append(StringUtil.bytesToString(mail.from.name));
            buffer.append("</div>");
        }

        if (mail.date != 0) {
            buffer.append("<div>发送时间: ");
            // mail.date is in seconds and is multiplied by 1000 to get milliseconds for the
            // formatter.
            buffer.append(DateFormatter.format("yyyy年MM月dd日 HH:mm", mail.date * 1000L));
            buffer.append("</div>");
        }

        if ((mail.toList != null) && mail.toList.length > 0) {
            StringBuilder recipientBuilder = new StringBuilder();
            int index = 0;
            // Recipients are joined with the full-width comma. Each is written as name<address>
            // when it has a name, otherwise as the bare address. For example, {A, a@x} and {no
            // name, b@y} give "A<a@x>，b@y".
            for (;index < mail.toList.length; index++) {
                if (index > 0) {
                    recipientBuilder.append("，");
                }

                if (mail.toList[index].name != null && mail.toList[index].name.length > 0) {
                    recipientBuilder.append(StringUtil.bytesToString(mail.toList[index].name));
                    recipientBuilder.append("<");
                    recipientBuilder.append(StringUtil.bytesToString(mail.toList[index].address));
                    recipientBuilder.append(">");
                } else {
                    recipientBuilder.append(StringUtil.bytesToString(mail.toList[index].address));
                }
            }
            buffer.append("<div>收件人: ");
            buffer.append(recipientBuilder.toString());
            buffer.append("</div>");
        }

        if ((mail.ccList != null) && mail.ccList.length > 0) {
            StringBuilder recipientBuilder = new StringBuilder();
            int index = 0;
            for (;index < mail.ccList.length; index++) {
                if (index > 0) {
                    recipientBuilder.append("，");
                }

                if (mail.ccList[index].name != null && mail.ccList[index].name.length > 0) {
                    recipientBuilder.append(StringUtil.bytesToString(mail.ccList[index].name));
                    recipientBuilder.append("<");
                    recipientBuilder.append(StringUtil.bytesToString(mail.ccList[index].address));
                    recipientBuilder.append(">");
                } else {
                    recipientBuilder.append(StringUtil.bytesToString(mail.ccList[index].address));
                }
            }
            buffer.append("<div>抄送人: ");
            buffer.append(recipientBuilder.toString());
            buffer.append("</div>");
        }

        if ((mail.subject != null) && (mail.subject.length > 0)) {
            buffer.append("<div>主题: ");
            buffer.append(decodedSubject);
            buffer.append("</div>");
        }
        buffer.append("</div>");
        return buffer.toString();
    }

    /**
     * Reloads the tip from the chat message in conversation 10004 and refreshes the thread entry.
     * It stops if the current tip belongs to another mail, or if the conversation or message
     * cannot be found. Callers include onResult, setMailMessage and the delayed retries in
     * onTPFEvent.
     */
    private void refreshMessageMail() {
        // A null tip passes this check, so the first call after setMailData can still pick up a
        // tip from the message.
        if ((newMailTips != null) && !Arrays.equals(mailIdBytes, newMailTips.mailid))
            return;

        ConversationItem conversationItem = IConversation.get().getConversationItemByRemoteId(10004L);
        if (conversationItem == null) {
            Logger.t(TAG, "setMailMessage conv null");
            return;
        }

        MessageItem messageItem = IMsg.get().getMessageItem(conversationItem.getId(), messageId);
        if (messageItem == null) {
            Logger.t(TAG, "setMailMessage msg null");
            return;
        }

        // The tip is replaced only when messageItem.dec() returns one, so a message without a tip
        // leaves the old tip in place.
        if ((messageItem != null) && (messageItem.dec() != null)) {
            newMailTips = messageItem.dec();
            updateConvMailsView();
        } else {
            Logger.t(TAG, "setMailMessage null null");
        }
    }

    /**
     * Wires the bottom bar, but only if it is visible when this runs. The reply button opens a
     * chooser, the share button runs forwardMailAction, and the more button shows buildMoreMenu.
     * Reply controls are hidden when app 10004 is not open, and delete is disabled and not wired
     * in mail-data mode.
     */
    private void bindBottomBar() {
        actionBarView = mRootView.findViewById(2131302227);
        if (actionBarView.getVisibility() != View.VISIBLE)
            return;

        actionBarView.findViewById(2131303057).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int ccCount = mail.getInfo().ccList == null ? 0 : mail.getInfo().ccList.length;
                int toCount = mail.getInfo().toList == null ? 0 : mail.getInfo().toList.length;

                MessageDialogBuilder builder = new MessageDialogBuilder(getActivity());
                builder.addItem(2131234134, ResourceUtil.getString(2131829684), ResourceUtil.getString(2131829684));
                // Reply-all is offered only when To and Cc together hold more than one address.
                // For example, one To and no Cc offers just reply and forward.
                if ((ccCount + toCount) > 1) {
                    builder.addItem(2131234135, ResourceUtil.getString(2131829685), ResourceUtil.getString(2131829685));
                }
                builder.addItem(2131234131, ResourceUtil.getString(2131829549), ResourceUtil.getString(2131829549));

                builder.setOnButtonClickListener(new DialogButtonListener() {
                    @Override
                    public void onItemClick(MessageDialog messageDialog, View view, int which, String comment) {
                        // Clicks are dispatched by comparing the item label text, so the three
                        // labels must stay distinct.
                        if (comment.equals(ResourceUtil.getString(2131829684))) {
                            replyMail();
                        } else if (comment.equals(ResourceUtil.getString(2131829685))) {
                            replyAllMail();
                        } else if (comment.equals(ResourceUtil.getString(2131829549))) {
                            forwardMail();
                        }
                        messageDialog.dismiss();
                    }
                });
                MessageDialog dialog = builder.create();
                dialog.show();
            }
        });

        actionBarView.findViewById(2131299864).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forwardMailAction();
            }
        });

        if (!ISetting.get().isAppOpen(10004)) {
            actionBarView.findViewById(2131303057).setVisibility(View.GONE);
            actionBarView.findViewById(2131303066).setVisibility(View.GONE);
        } else {
            actionBarView.findViewById(2131303057).setVisibility(View.VISIBLE);
            actionBarView.findViewById(2131303066).setVisibility(View.VISIBLE);
        }

        if (isMailData) {
            actionBarView.findViewById(2131298591).setEnabled(false);
            ((ImageButton)actionBarView.findViewById(2131298591)).setImageResource(2131234137);
            actionBarView.findViewById(2131298591).setClickable(false);
        } else {
            actionBarView.findViewById(2131298591).setEnabled(true);
            actionBarView.findViewById(2131298591).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onDelete();
                }
            });
        }

        actionBarView.findViewById(2131301892).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageDialog dialog = buildMoreMenu();
                if (dialog != null) {
                    dialog.show();
                }
            }
        });
    }

    /**
     * Asks for confirmation and then adds the sender's address to the current user's blacklist.
     * The result alert appears only when addToBlackList returns true. A missing sender throws
     * inside the try and is only logged.
     */
    private void blockSender() {
        SS.e(78502205, "mail_sender_to_black_list", 1);

        try {
            final String name = StringUtil.bytesToString(mail.getInfo().from.name);
            final String address = StringUtil.bytesToString(mail.getInfo().from.address);

            DialogUtil.showAlert(getActivity(),
                    null,
                    ResourceUtil.getString(2131829492, name, address),
                    ResourceUtil.getString(2131829490),
                    ResourceUtil.getString(2131823783),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                Logger.t(TAG, "onDeleteEmailAddr:", address);
                                if (BlackListChecker.addToBlackList(BlackListChecker.getCurrentUserKey(), address)) {
                                    DialogUtil.showAlert(getContext(), null, ResourceUtil.getString(2131829491, name, address), ResourceUtil.getString(2131823994), null);
                                }
                            }
                        }
                    });
        } catch (Throwable e) {
            Logger.t(TAG, "onBlackList", e);
        }
    }

    /**
     * Removes the sender from the blacklist at once, without confirmation. The alert appears only
     * when removal returns true.
     */
    private void unblockSender() {
        try {
            final String name = StringUtil.bytesToString(mail.getInfo().from.name);
            final String address = StringUtil.bytesToString(mail.getInfo().from.address);

            if (BlackListChecker.removeFromBlackList(BlackListChecker.getCurrentUserKey(), address)) {
                DialogUtil.showAlert(getContext(), null, ResourceUtil.getString(2131829494, name, address), ResourceUtil.getString(2131823994), null);
            }
        } catch (Throwable e) {
            Logger.t(TAG, "onBlackList", e);
        }
    }

    /**
     * Enables reply, forward and delete only when a sender is known. The more button also requires
     * a matching mail: with a tip, mailIdBytes must equal the tip's mailid; without one, a mail
     * must be present.
     */
    private void refreshActionState() {
        boolean hasSender = mail != null && mail.getInfo() != null && mail.getInfo().from != null;
        if (mTopBarView.getButton(8) != null) {
            mTopBarView.getButton(8).setEnabled(hasSender);
        }
        actionBarView.findViewById(2131303057).setEnabled(hasSender);
        actionBarView.findViewById(2131299864).setEnabled(hasSender);
        actionBarView.findViewById(2131298591).setEnabled(hasSender);

        boolean hasMail = true;
        if (newMailTips != null) {
            hasMail = Arrays.equals(mailIdBytes, newMailTips.mailid);
        } else {
            hasMail = mail != null;
        }

        actionBarView.findViewById(2131301892).setEnabled(hasSender && hasMail);
    }

    /**
     * Same pattern as forwardMail without the incomplete-download warning. It opens the composer
     * as REPLY or REPLY_DRAFT depending on whether a draft exists, and uses request code 1 when
     * the mail app is unavailable.
     */
    private void replyMail() {
        if (isMailData) {
            SS.e(78502205, "eml_open_refw", 1);
        }

        if (MailHelper.isCorpMailAvailabel()) {
            getMailService().GetDraftMail(mail, new IGetDraftMailCallback() {
                @Override
                public void onResult(Mail draftMail) {
                    Mail replyMail = buildReplyMail(draftMail);
                    if (ISetting.get().isAppOpen(10004)) {
                        ComposeMailActivity.openComposeWithType(getActivity(), replyMail, draftMail == null ? ComposeMailActivity_ComposeType.REPLY : ComposeMailActivity_ComposeType.REPLY_DRAFT);
                    } else {
                        sendMailExternally(replyMail);
                    }
                }
            });
        } else {
            requireMailApp(1);
        }
    }

    /**
     * Like replyMail but builds the compose with buildReplyAllMail. It uses the same REPLY and
     * REPLY_DRAFT types and request code 2.
     */
    private void replyAllMail() {
        if (isMailData) {
            SS.e(78502205, "eml_open_refw", 1);
        }

        if (MailHelper.isCorpMailAvailabel()) {
            getMailService().GetDraftMail(mail, new IGetDraftMailCallback() {
                @Override
                public void onResult(Mail draftMail) {
                    Mail replyAllMail = buildReplyAllMail(draftMail);
                    if (ISetting.get().isAppOpen(10004)) {
                        ComposeMailActivity.openComposeWithType(getActivity(), replyAllMail, draftMail == null ? ComposeMailActivity_ComposeType.REPLY : ComposeMailActivity_ComposeType.REPLY_DRAFT);
                    } else {
                        sendMailExternally(replyAllMail);
                    }
                }
            });
        } else {
            requireMailApp(2);
        }
    }

    /**
     * Collects the addresses offered as suggestions in the eml forward selector. From, To, Cc and
     * Bcc are merged into a set, so duplicates collapse and null or empty addresses are skipped.
     * If the current mail is not loaded, the result is an empty array.
     */
    private String[] collectRecipientEmails() {
        HashSet<String> emails = new HashSet<String>();
        if (!isCurrentMailLoaded())
            return emails.toArray(new String[0]);

        if (mail.getInfo().from != null) {
            String address = StringUtil.bytesToString(mail.getInfo().from.address);
            if (!TextUtils.isEmpty(address)) {
                emails.add(address);
            }
        }

        if (mail.getInfo().toList != null && mail.getInfo().toList.length > 0) {
            for (WwMail.MailAddress recp : mail.getInfo().toList) {
                if (recp != null) {
                    String address = StringUtil.bytesToString(recp.address);
                    if (!TextUtils.isEmpty(address)) {
                        emails.add(address);
                    }
                }
            }
        }

        if (mail.getInfo().toList != null && mail.getInfo().ccList.length > 0) {
            for (WwMail.MailAddress recp : mail.getInfo().ccList) {
                if (recp != null) {
                    String address = StringUtil.bytesToString(recp.address);
                    if (!TextUtils.isEmpty(address)) {
                        emails.add(address);
                    }
                }
            }
        }

        if (mail.getInfo().toList != null && mail.getInfo().bccList.length > 0) {
            for (WwMail.MailAddress recp : mail.getInfo().bccList) {
                if (recp != null) {
                    String address = StringUtil.bytesToString(recp.address);
                    if (!TextUtils.isEmpty(address)) {
                        emails.add(address);
                    }
                }
            }
        }
        return emails.toArray(new String[0]);
    }

    /**
     * Marks the mail unread through MarkMails with value 0. A result of 0 shows a confirmation
     * alert and anything else shows a toast. Without the mail app, requireMailApp(0) is called
     * instead.
     */
    private void markMailUnread() {
        if (!MailHelper.isCorpMailAvailabel()) {
            requireMailApp(0);
            return;
        }
        getMailService().MarkMails(
                new Mail[] { mail },

                0,

                new IMarkMailsCallback() {
                    @Override
                    public void onResult(int ret) {
                        if (ret == 0) {
                            DialogUtil.showAlert(getContext(), null, ResourceUtil.getString(2131829639), ResourceUtil.getString(2131823994), null);
                        } else {
                            ToastUtil.show(ResourceUtil.getString(2131829638), 2131234278);
                        }
                    }
                });
    }

    /**
     * Decides whether the top-bar sheet offers reply-all. It returns true when an address that is
     * not one of the user's aliases appears twice across From, To and Cc, or when more than two
     * distinct addresses occur. For example, from A to [B] gives {A,B}, size 2, false; to [B, C]
     * gives 3 and true.
     */
    private boolean isMultiRecipient() {
        HashSet<String> names = new HashSet<String>();
        final HashSet<String> aliases = new HashSet<String>();

        // aliases is filled in the GetComposeData callback. The loops below see whatever entries
        // it holds when they run.
        getMailService().GetComposeData(new IGetComposeMailDataCallback() {
            @Override
            public void onResult(int errorCode, WwMail.ComposeData composeData) {
                if (composeData != null && composeData.aliasList.length > 0) {
                    for (WwMail.Alias address : composeData.aliasList) {
                        aliases.add(StringUtil.bytesToString(address.alias));
                    }
                }
            }
        });

        if (mail.getInfo().from != null) {
            names.add(StringUtil.bytesToString(mail.getInfo().from.address));
        }
        if (mail.getInfo().toList != null) {
            for (WwMail.MailAddress address : mail.getInfo().toList) {
                String addressText = StringUtil.bytesToString(address.address);
                // A repeated address that is not an alias returns true at once, before later
                // addresses are looked at.
                if (!aliases.contains(addressText) && names.contains(addressText)) {
                    return true;
                }
                names.add(addressText);
            }
        }
        if (mail.getInfo().ccList != null) {
            for (WwMail.MailAddress address : mail.getInfo().ccList) {
                String addressText = StringUtil.bytesToString(address.address);
                if (!aliases.contains(addressText) && names.contains(addressText)) {
                    return true;
                }
                names.add(addressText);
            }
        }
        return names.size() > 2;
    }

    /**
     * Shares the mail as an eml file. With a filePath the file mode shares directly. Otherwise the
     * mail app is required; buildForwardHint(true) checks attachments even for corp and QQ
     * accounts, and any missing part triggers the download dialog before shareAsEml. Request code
     * 7 retries through onActivityResult.
     */
    private void forwardMailAction() {
        if (StringUtil.isEmpty(filePath)) {
            if (MailHelper.isCorpMailAvailabel()) {
                final String message = buildForwardHint(true);
                if (!TextUtils.isEmpty(message)) {
                    showForwardIncompleteDialog(message, new ContinueCallback() {
                        @Override
                        public void onContinue() {
                            shareAsEml();
                        }
                    });
                } else {
                    shareAsEml();
                }
            } else {
                requireMailApp(7);
            }
        } else {
            shareAsEml();
        }
    }

    /**
     * Starts loading the mail shown on screen. A mail set by setMailData is used first, then a
     * cached mail for this message and tip id. Otherwise ReadMail is asked, with this fragment as
     * callback. Cached and preset mails go straight into onResult with code 0.
     */
    private void loadMail() {
        // The id comes only from the tip, so in mail-data mode a ReadMail request would be built
        // from a null tip id. That case is normally avoided because this.mail is already set.
        final String mailId = StringUtil.bytesToString(newMailTips == null ? null : newMailTips.mailid);
        if (mailCache.get(messageId) == null) {
            // The cache is static and shared by all instances, so opening a different message
            // drops every mail cached for the previous one.
            mailCache.clear();
            mailCache.put(messageId, new HashMap<String, Mail>());
        }

        Mail localMail = this.mail != null ? this.mail : mailCache.get(messageId).get(mailId);

        beginLoading(true);
        if (localMail != null) {
            Logger.t(TAG, "readmail from cache : mailid = " + mailId
                    + ", real mailid = " + StringUtil.bytesToString(localMail.getInfo().remoteId) + ", messageid = " + String.valueOf(messageId));
            onResult(0, localMail);
        } else {
            Logger.t(TAG, "readmail from service : mailid = " + mailId + ", messageid = " + String.valueOf(messageId));
            // mail is cleared while the read is pending, so isCurrentMailLoaded and
            // refreshActionState treat the screen as empty until onResult.
            this.mail = null;
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().ReadMail(mailId, this);
        }
    }

    /**
     * Writes the mail's attachment list into the tip stored in the chat message, so the message
     * reflects the mail. It runs only in mail-data mode with a mail, or for an active-sync mail
     * whose id matches the tip. The message is found in conversation 10004 using messageId, or the
     * mail's msgId when messageId is 0 or less.
     */
    private void syncMessageContent() {
        if (!(isMailData || (mail != null && MailHelper.isActiveSyncMail() && Arrays.equals(mailIdBytes, newMailTips.mailid))))
            return;

        if (isMailData && mail == null)
            return;

        ConversationItem conversationItem = IConversation.get().getConversationItemByRemoteId(10004L);
        if (conversationItem == null)
            return;

        // Captured before messageId can be replaced, so it records whether the caller supplied a
        // message id.
        boolean needSetData = messageId == 0;

        if (messageId <= 0) {
            messageId = mail.getInfo().msgId;
        }
        MessageItem messageItem = IMsg.get().getMessageItem(conversationItem.getId(), messageId);
        if (messageItem == null)
            return;

        // When the id was missing, the message's own tip is adopted if there was no tip or its id
        // matches. Only then is the message rewritten; otherwise the method stops at the write
        // check.
        if (needSetData) {
            WwMail.NewMailTips newMailTips = messageItem.dec();
            if ((newMailTips != null) && (this.newMailTips == null || Arrays.equals(newMailTips.mailid, this.newMailTips.mailid))) {
                this.newMailTips = newMailTips;
                needSetData = false;
            }
        }

        if (this.newMailTips == null)
            return;
        this.newMailTips.attachments = this.mail.getInfo().attachList;
        if (!needSetData) {
            WwMessage.Message msgRaw = messageItem.deb().getInfo();
            // The tip is serialized back into the message content and the message item is
            // notified, so views showing that message refresh.
            msgRaw.content =  MessageNano.toByteArray(newMailTips);
            messageItem.deb().setInfo(msgRaw);
            messageItem.deb().notifyUpdated();
        }
    }

    /**
     * Builds the page for the WebView. Display metrics and the mail setting are read on the UI
     * thread. A background task joins the template head, the cleaned body and the template tail,
     * composes baseUrl, runs applyMailSetting and then posts updateUI. For example, widthPixels
     * 1080 with scaledDensity 3 gives pageWidth 360, and scaledDensity 3.3 with density 3 gives
     * fontSize 19.8.
     */
    private void renderMailContent() {
        if (mail == null)
            return;

        final byte[] mailContent = mail.getInfo().content;
        final DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        final float pageWidth = dm.widthPixels / dm.scaledDensity;
        // 18 is scaled by the ratio of scaledDensity to density, which follows the system
        // font-size setting. At the default setting the two are equal and fontSize stays 18.
        final float fontSize = 18 * dm.scaledDensity / dm.density;
        final MailSettingInfo.MailSetting mailSetting = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetMailSetting();

        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                final StringBuilder sb = new StringBuilder();
                sb.append(ResourceConfig.getTemplatePart(getActivity(), ResourceConfig.templateFolder, "main_head"));
                // The body bytes are turned into text in one of two ways chosen by
                // hasToRecipients. The tip-based branch opened from a thread entry sets recvAddrs
                // to reach the first.
                if (hasToRecipients()) {
                    renderedBody = StringUtil.bytesToString(mailContent);
                } else {
                    renderedBody = StringUtil.cQ(mailContent);
                }
                renderedBody = wrapTables(renderedBody);
                renderedBody = stripMetaRefresh(renderedBody);
                // Scripts are removed only from the page text. renderedBody keeps the version
                // before removeScripts, and that version is what buildQuotedBody quotes.
                sb.append(MailHelper.removeScripts(renderedBody));
                sb.append(ResourceConfig.getTemplatePart(getActivity(), ResourceConfig.templateFolder, "main_tail"));
                final String body  = sb.toString();
                // The builder is reused for the base URL. The template receives pageWidth and
                // fontSize as query parameters of a file URL.
                sb.setLength(0);
                sb.append("file:///read?t=mail");
                sb.append("&pageWidth=");
                sb.append(pageWidth);
                sb.append("&fontSize=");
                sb.append(fontSize);

                final String baseUrl = sb.toString();
                // Both fields are written on the background thread. updateUI and reloadTask read
                // them on the UI thread after the posted task runs.
                htmlBody  = body;
                ReadMailFragment.this.baseUrl = baseUrl;

                applyMailSetting(mailSetting);

                Logger.d(TAG, "updateLoadImage", loadImages);
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateUI();
                    }
                });
            }
        });
    }

    /**
     * Builds the more menu. Mail-data mode offers favourite and the two disk forwards, each behind
     * its check, plus the attachment list. Message mode offers mark unread and either block or
     * unblock depending on whether the sender is already blacklisted. The clicked label picks the
     * action, and the dialog is then closed.
     */
    private MessageDialog buildMoreMenu() {
        MessageDialogBuilder builder = new MessageDialogBuilder(getActivity());
        if (isMailData) {
            if (canFavorite())
                builder.addItem(2131232407, ResourceUtil.getString(2131829515), ResourceUtil.getString(2131829515));
            if (canForwardToCloudDisk())
                builder.addItem(2131232405, ResourceUtil.getString(2131829514), ResourceUtil.getString(2131829514));
            if (canForwardToQyDisk())
                builder.addItem(2131232405, ResourceUtil.getString(2131831146), ResourceUtil.getString(2131831146));
            builder.addItem(2131232406, ResourceUtil.getString(2131829516), ResourceUtil.getString(2131829516));
            builder.setOnButtonClickListener(new DialogButtonListener() {
                @Override
                public void onItemClick(MessageDialog dialog, View view, int index, String action) {
                    if (action.equals(ResourceUtil.getString(2131829515))) {
                        favoriteMail();
                    } else if (action.equals(ResourceUtil.getString(2131829514))) {
                        forwardToCloudDisk2();
                    } else if (action.equals(ResourceUtil.getString(2131831146))) {
                        forwardToQyDisk();
                    } else if (action.equals(ResourceUtil.getString(2131829516))) {
                        openAttachmentList();
                    }
                    dialog.dismiss();
                }
            });
        } else {
            builder.addItem(2131234132, ResourceUtil.getString(2131829637), ResourceUtil.getString(2131829637));
            // Reads from.address without a null check. refreshActionState enables the more button
            // only when a sender exists.
            if (BlackListChecker.isBlackList(StringUtil.bytesToString(mail.getInfo().from.address))) {
                builder.addItem(2131234133, ResourceUtil.getString(2131829683), ResourceUtil.getString(2131829683));
            } else {
                builder.addItem(2131234130, ResourceUtil.getString(2131829478), ResourceUtil.getString(2131829478));
            }
            builder.setOnButtonClickListener(new DialogButtonListener() {
                @Override
                public void onItemClick(MessageDialog dialog, View view, int index, String action) {
                    if (action.equals(ResourceUtil.getString(2131829637))) {
                        markMailUnread();
                    } else if (action.equals(ResourceUtil.getString(2131829478))) {
                        blockSender();
                    } else if (action.equals(ResourceUtil.getString(2131829683))) {
                        unblockSender();
                    }
                    dialog.dismiss();
                }
            });
        }

        return builder.create();
    }

    /**
     * Index -1 together with filePath asks for the whole attachment list of the eml file. A false
     * return shows a toast.
     */
    private void openAttachmentList() {
        if (!IMsg.get().previewMailAttachment(getActivity(), mail, -1, filePath)) {
            ToastUtil.show(2131827059, 1);
        }
    }

    /**
     * Message-backed mails are forwarded by the message's remote id. A lookup that finds no
     * message does nothing. Otherwise the file path is opened in the cloud disk share screen.
     */
    private void forwardToCloudDisk2() {
        if (!canForwardToCloudDisk())
            return;

        if (conversationId > 0 && messageId > 0) {
            MessageItem message = IMsg.get().getMessageItem(conversationId, messageId, 0);
            if (message != null) {
                ICloudDisk.get().forwardToCloudDisk((Activity)getContext(), conversationId, message.getRemoteId());
            }
        } else {
            if (!StringUtil.isEmpty(filePath)) {
                Intent intent = ICloudDisk.get().obtainInnerShareIntent_CloudDiskFragmentActivity(getActivity(), filePath, "");
                ResourceUtil.startActivity(getActivity(), intent);
            }
        }
    }

    /**
     * Same branching as forwardToCloudDisk2. The message-backed case goes through IQyDisk.
     */
    private void forwardToQyDisk() {
        if (!canForwardToQyDisk())
            return;

        if (conversationId > 0 && messageId > 0) {
            MessageItem message = IMsg.get().getMessageItem(conversationId, messageId, 0);
            if (message != null) {
                IQyDisk.get().forwardToCloudDisk((Activity)getContext(), conversationId, message.getRemoteId());
            }
        } else {
            if (!StringUtil.isEmpty(filePath)) {
                Intent intent = ICloudDisk.get().obtainInnerShareIntent_CloudDiskFragmentActivity(getActivity(), filePath, "");
                ResourceUtil.startActivity(getActivity(), intent);
            }
        }
    }

    /**
     * Button 1 is handled as back in onTopBarViewButtonClicked. refreshActionState needs
     * actionBarView, so this must run after initLayout.
     */
    private void initTopBar() {
        mTopBarView.setOnButtonClickedListener(this);
        mTopBarView.setButton(1, 2131236417, null);
        refreshActionState();
    }

    /**
     * The flag only controls the spinner; the manual download calls this with false because it
     * shows its own downloading view. Attachments become INVISIBLE, which keeps their space, and
     * the error container is hidden.
     */
    private void beginLoading(boolean showLoadingFailed) {
        Logger.d(TAG, "onLoadMailBegin", showLoadingFailed);

        if (showLoadingFailed)
            loadingView.setVisibility(View.VISIBLE);
        attachmentLayout.setVisibility(View.INVISIBLE);
        mRootView.findViewById(2131300735).setVisibility(View.GONE);
        refreshActionState();
    }

    /**
     * Returns the warning text for forwarding, or "" when nothing is missing. An undownloaded body
     * counts as missing mail. Attachments are inspected for non-corp and non-QQ accounts, or
     * always when forceCheck is set. A pending type 1 entry counts as missing mail and any other
     * pending entry as a missing attachment. For example, a corp mail with a downloaded body and
     * forceCheck false returns "" even with pending attachments.
     */
    private String buildForwardHint(boolean forceCheck) {
        Logger.d(TAG, "onForward", requestFilterSet.size(), mail.getInfo().downloaded);

        boolean needMailDownloaded = !mail.getInfo().downloaded;
        boolean needAttachDownloaded = false;
        boolean qqMailOrCorpMail = MailHelper.isQQMail() || MailHelper.isCorpMail();
        if (!qqMailOrCorpMail || forceCheck) {
            if (mail.getInfo().attachList != null) {
                for (WwMail.MailAttachment attachment : mail.getInfo().attachList) {
                    if ((attachment != null)
                            && (attachment.downloadState != 4)) {
                        if (attachment.type != 1) {
                            needAttachDownloaded = true;
                        } else {
                            needMailDownloaded = true;
                        }
                    }
                }
            }
        }

        Logger.d(TAG, "onForward NotDown", needMailDownloaded, needAttachDownloaded);

        String msg = "";
        if (needMailDownloaded && needAttachDownloaded) {
            msg = ResourceUtil.getString(2131829550);
        } else if (needMailDownloaded) {
            msg = ResourceUtil.getString(2131829554);
        } else if (needAttachDownloaded) {
            msg = ResourceUtil.getString(2131829551);
        }
        return msg;
    }

    /**
     * Deletes the mail. When the tip matches, the chat message is deleted from conversation 10004
     * before going back; otherwise the screen just goes back. If the mail app is available, the
     * mail is also deleted on the server by its remote id, and that result is only logged.
     */
    private void onDelete() {
        if (newMailTips != null && Arrays.equals(mailIdBytes, newMailTips.mailid)) {
            ConversationItem conversationItem = IConversation.get().getConversationItemByRemoteId(10004L);
            if (conversationItem != null) {
                Conversation conversation = IConversation.get().getConversation(conversationItem);
                MessageItem messageItem = IMsg.get().getMessageItem(conversationItem.getId(), messageId);
                if (messageItem != null) {
                    Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService().DeleteMsg(conversation, messageItem.deb());
                    onBackClick();
                } else {
                    Logger.e(TAG, "删除邮件失败。messageitem = null。message id = " + messageId);
                }
            } else {
                Logger.e(TAG, "删除邮件失败。conversationItem = null。");
            }
        } else {
            onBackClick();
        }
        SS.e(78502205, "DeleteMail", 1);

        // The server delete runs after the back navigation and uses the mail field, which is still
        // set at this point.
        if (!MailHelper.isCorpMailAvailabel())
            return;

        MailService mailService = getMailService();
        String[] mailIds = new String[] { StringUtil.bytesToString(mail.getInfo().remoteId) };
        mailService.DeleteMails(mailIds, new IDeleteMailsCallback() {
            @Override
            public void onResult(int errorCode) {
                Logger.t(TAG, "删除邮件 onResult", errorCode);
            }
        });
    }

    /**
     * Mail-data mode needs only a mail with info. Message mode also needs the mail's remoteId to
     * equal the tip's mailid, so a mail cached for another tip does not count.
     */
    private boolean isCurrentMailLoaded() {
        boolean loaded = false;
        if (isMailData) {
            loaded = mail != null && mail.getInfo() != null;
        } else {
            loaded = mail != null && mail.getInfo() != null && newMailTips != null && Arrays.equals(mail.getInfo().remoteId, newMailTips.mailid);
        }
        Logger.t(TAG, "isThisMail", loaded);
        return loaded;
    }

    /**
     * Exports the mail as an eml file and lets the user send it to chats. The sharing flag blocks
     * a second run while one is in progress. convId is ensured and saved before GetEmlByMail, and
     * a progress dialog covers the wait. On success the eml is copied to a file named after the
     * subject, and the forward selector sends it as a file message to each chosen conversation.
     */
    private void shareAsEml() {
        if (mail == null)
            return;

        if (sharing)
            return;

        SS.e(78502205, "eml_share", 1);

         if (mail.getInfo() != null && mail.getInfo().attachList.length > 0) {
             SS.e(78502205, "eml_share_attachment", 1);
         }

        mail.getInfo().convId = ensureConvId(mail);
        mail.saveInfo();

        sharing = true;
        dismissProgress();
        showProgress(ResourceUtil.getString(2131829421));

        getMailService().GetEmlByMail(mail, new IGetEmlByMailCallback() {
            @Override
            public void onResult(int errorCode, final String emlPath) {
                Logger.d(TAG, "onShareToMsg doShareWithEml resp", errorCode, emlPath);

                if (errorCode != 0) {
                    ThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                            sharing = false;
                            ToastUtil.show(2131829517, 0);
                        }
                    });
                    return;
                }

                // The regex removes the characters / ? % * | " < > from the subject; backslash and
                // colon stay. For example, "Q3 report? v1/2" becomes "Q3 report v12".
                final String fileName = StringUtil.bytesToString(mail.getInfo().subject).replaceAll("[/\\?%*|\"<>]", "");
                String emailEmlPath = FileUtil.getStoragePath("emaileml");
                FileUtil.makeDirs(emailEmlPath);

                StringBuilder buffer = new StringBuilder(emailEmlPath);
                buffer.append(fileName);
                buffer.append(".eml");
                final String path = buffer.toString();

                // A failed copy is only logged, and the selector still offers the target path.
                if (!FileUtil.copyFile(emlPath, path)) {
                    Logger.t(TAG, "onShareToMsg copyFile fail", emlPath, path);
                }

                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sharing = false;
                        dismissProgress();

                        // Titles longer than 50 characters are cut to their first 50 for the
                        // selector text. The file name itself keeps its full length.
                        final String nameForShow = fileName.length() > 50 ? fileName.substring(0, 50) : fileName;
                        StringBuilder textBuilder = new StringBuilder(ResourceUtil.getString(2131824514));
                        textBuilder.append(nameForShow);
                        try {
                            // The size suffix is optional. If getting or formatting the file size
                            // throws, the text is shown without it.
                            textBuilder.append(ResourceUtil.getString(2131832020, FileUtil.getFileSizeDesc(FileUtil.getFileSize(path))));
                        } catch (Throwable e) {}

                        ISelectFactory.get().openSelectForMailForward(getActivity(), collectRecipientEmails(), 1, 0, 0, "", "",
                                textBuilder, new ArrayResultCallback() {
                                    @Override
                                    public void onCallback(Activity activity, Object... args) {
                                        super.onCallback(activity, args);
                                    }

                                    @Override
                                    public boolean onSelectReulst(Activity activity, IContactItem[] items, int num) {
                                        if (items != null && items.length > 0) {
                                            IMsg.get().onForward(getActivity(), items, num, new ICommonConversationOperateCallback() {
                                                @Override
                                                public void onResult(int errorCode, Conversation conversation, String statusReason) {
                                                    if (conversation != null) {
                                                        // Each selected conversation receives the eml as a
                                                        // file message with extra info built from
                                                        // mRichMessage, followed by a toast.
                                                        SendExtraInfo info = new SendExtraInfo(mRichMessage);
                                                        IMsg.get().sendFileMessage(getActivity(), conversation.getInfo().id, path, false, info);
                                                        ToastUtil.show(2131828134, 1);
                                                    }
                                                }
                                            });
                                            return true;
                                        } else {
                                            return false;
                                        }
                                    }
                                }, -1, null);
                    }
                });
            }
        });
    }

    /**
     * Uploads the eml file with upload type 101. On success it builds a content-type-20 message
     * item from the file name, returned file id and size, and adds it to favourites. A non-zero
     * result only shows the failure toast. Progress is ignored.
     */
    private void saveFileToFavorites() {
        if (StringUtil.isEmpty(filePath))
            return;

        UploadManager.getInstance().upload(101, filePath, new UploadManager.FileUploadListener() {
            @Override
            public void onProgressChanged(int progress, int total) {

            }

            @Override
            public void onUploadCompleted(int result, String fileId, String fileUrl, String md5) {
                if (result == 0) {
                    MessageItem msgItem = IMsg.get().initMsgItem();
                    msgItem.setSenderId(MK.service(IAccount.class).getLoginUserId());
                    msgItem.jH((int) (System.currentTimeMillis() / 1000));
                    msgItem.setContentType(20);
                    WwRichmessage.FileMessage fileMessage = new WwRichmessage.FileMessage();
                    fileMessage.fileName = FileUtil.getFileName(filePath).getBytes();
                    fileMessage.fileId = fileId.getBytes();
                    fileMessage.size = FileUtil.getFileSize(filePath);
                    msgItem.b(fileMessage);
                    ICollectionFile.get().addSingleFavoriteItem(msgItem, getActivity(), null);
                    ToastUtil.show(2131826994, 3);
                } else {
                    ToastUtil.show(2131826857, 3);
                }
            }
        });
    }

    /**
     * Wraps every table in a div with class qmTableArea, ignoring case. $0 re-inserts the matched
     * text, including the following space or >. For example, "<TABLE border=1>x</table>" becomes
     * "<div class='qmTableArea'><TABLE border=1>x</table></div>". Null input gives "".
     */
    public String wrapTables(String src) {
        if (src == null) {
            return "";
        }
        // Only "<table" followed by ">" or a space is matched, so "<tbody" or "<tablex" stay
        // unwrapped.
        src = src.replaceAll("(?i)<table([> ])", "<div class='qmTableArea'>$0");
        src = src.replaceAll("(?i)<\\/table>", "</table></div>");
        return src;
    }

    /**
     * Removes meta tags whose http-equiv attribute names refresh, one per pass, so the page cannot
     * redirect itself. For example, "<p>x</p><meta http-equiv=\"refresh\" content=\"0\">" becomes
     * "<p>x</p>". Null gives "".
     */
    private String stripMetaRefresh(String src) {
        if (src == null)
            return "";

        while (src.indexOf("http-equiv") > 0 && src.indexOf("refresh") > 0) {
            String newSrc = src.replaceFirst("<(meta).*?(http-equiv.*?=.*?\".*?refresh.*?\").*?>", "");
            // When the keywords occur outside a matching tag, the replacement changes nothing.
            // This check ends the loop in that case, which would otherwise never end.
            if (src.equals(newSrc))
                break;
            src = newSrc;
        }
        return src;
    }

    /**
     * Body text kept for quoting by buildQuotedBody. It stays null until the first
     * renderMailContent task has run.
     */
    private String renderedBody = null;

    /**
     * Shows the loaded mail's subject. When there is none, it falls back to the tip's subject,
     * decoded one of two ways according to recvAddrs, and finally to a fixed string. Line breaks
     * are removed so the title stays on one line.
     */
    private void updateTitle() {
        String title = "";
        if (isCurrentMailLoaded()) {
            title = StringUtil.bytesToString(mail.getInfo().subject);
        }

        if (StringUtil.isEmpty(title)) {
            if (newMailTips != null) {
                if (newMailTips.recvAddrs != null && newMailTips.recvAddrs.length > 0) {
                    title = StringUtil.bytesToString(newMailTips.subject);
                } else {
                    title = StringUtil.cQ(newMailTips.subject);
                }
            }
        }

        if (!StringUtil.isEmpty(title)) {
            title = title.replace("\n","").replace("\r","");
        }

        if (StringUtil.isEmpty(title)) {
            title = ResourceUtil.getString(2131829646);
        }

        titleView.setText(title);
    }

    /**
     * Message mode looks at the tip's recvAddrs and mail-data mode at the mail's toList. Either
     * way, a null or empty list gives false.
     */
    private boolean hasToRecipients() {
        if (!isMailData) {
            return newMailTips != null && newMailTips.recvAddrs != null && newMailTips.recvAddrs.length > 0;
        }

        return mail != null && mail.getInfo() != null && mail.getInfo().toList != null && mail.getInfo().toList.length > 0;
    }

    /**
     * Runs on the UI thread after the render task. A null mail skips both the load and the title
     * update.
     */
    private void updateUI() {
        if (mail != null) {
            Logger.t(TAG, "loadDataWithBaseURL updateUI", baseUrl, htmlBody);
            webView.loadDataWithBaseURL(baseUrl, htmlBody, "text/html", "UTF-8", null);

            updateTitle();
        }
    }

    /**
     * Must be called before initView so loadMail finds the preset mail. A null mail is ignored and
     * leaves every field unchanged. The values given here decide favourite and disk-forward
     * behaviour.
     */
    public void setMailData(long messageId, Mail mail, final String filePath, long conversationId) {
        if (mail == null)
            return;
        this.messageId = messageId;
        this.mail = mail;
        this.isMailData = true;
        this.filePath = filePath;
        this.conversationId = conversationId;

        long mailMessageId = mail.getInfo() != null ? mail.getInfo().msgId : 0;
        Logger.t(TAG, "setMailData", messageId, mailMessageId);
    }

    /**
     * A null tip is ignored. The fields are stored, but the message is refreshed only when the
     * tip's mailid equals mailIdBytes.
     */
    public void setMailMessage(long messageId, WwMail.NewMailTips newMailTips, byte[] mailIdBytes) {
        if (newMailTips == null)
            return;

        isMailData = false;
        this.newMailTips = newMailTips;
        this.messageId = messageId;
        this.mailIdBytes = mailIdBytes;

        Logger.t(TAG, "setMailMessage", messageId, StringUtil.bytesToString(this.newMailTips.mailid), StringUtil.bytesToString(mailIdBytes));
        if (!Arrays.equals(this.mailIdBytes, this.newMailTips.mailid))
            return;

        refreshMessageMail();

        Logger.t(TAG, "setMailMessage2", messageId, StringUtil.bytesToString(this.newMailTips.mailid), StringUtil.bytesToString(mailIdBytes));
    }

    @Override
    public void bindView() {
        updateTitle();
    }

    /**
     * Shows the thread entry and its companion view only when the tip lists conversation mails. A
     * null convMailsView, before initLayout, returns at once.
     */
    public void updateConvMailsView() {
        if (convMailsView == null)
            return;

        if (newMailTips == null || ResourceUtil.isEmpty(newMailTips.convMails)) {
            convMailsView.setVisibility(View.GONE);
            mRootView.findViewById(2131300701).setVisibility(View.GONE);
        } else {
            convMailsView.setVisibility(View.VISIBLE);
            mRootView.findViewById(2131300701).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates the layout and wires every view. This includes the calendar entry, the thread
     * entry, the simple header, attachment clicks, WebView settings and client, link long-press,
     * the layout listener that sizes the spacer, the manual download button and the bottom bar. It
     * ends by registering for TOPICS.
     */
    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        mRootView = layoutInflater.inflate(2131495474, null);
        mTopBarView = (TopBarView) mRootView.findViewById(2131304652);

        titleView = (EmojiconTextView) mRootView.findViewById(2131300745);
        loadingView = mRootView.findViewById(2131302624);
        scrollView = (MScrollView) mRootView.findViewById(2131303284);
        footerView = mRootView.findViewById(2131300683);

        calendarHolder = new CalendarHolder(mRootView.findViewById(2131297504), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SS.e(78502205, "mail_calendar_read_meeting", 1);
                CalenderDetailFragment fragment = new CalenderDetailFragment();
                fragment.setCalendar(mail.getInfo().calendar);
                addFragment(fragment, 2131299883);
            }
        });

        convMailsView = mRootView.findViewById(2131300725);
        convMailsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A single thread mail opens directly in a new reader with the thread fragment
                // container. Setting recvAddrs to this tip's fromAddr makes hasToRecipients true
                // in the child. More than one mail opens the reply list.
                if (newMailTips.convMails.length == 1) {
                    ReadMailFragment fragment = new ReadMailFragment();
                    WwMail.NewMailTips newTip = MailCheckHelper.toNewMailTips(newMailTips.convMails[0]);

                    if (newTip != null) {
                        newTip.recvAddrs = new byte[][]{newMailTips.fromAddr};
                        // This screen's mail id is passed as mailIdBytes, so the child's
                        // setMailMessage compares it with the thread mail's id.
                        fragment.setMailMessage(messageId, newTip, newMailTips.mailid);
                        fragment.setFragmentContainer(2131494441);
                        addFragment(fragment, 2131299883);
                    }
                } else {
                    ReplyMailListFragment fragment = new ReplyMailListFragment();
                    fragment.setMailMessage(messageId, newMailTips);
                    fragment.setFragmentContainer(2131494441);
                    addFragment(fragment, 2131299883);
                }
            }
        });


        // The simple header is shown first. Its listener and the detail header's listener swap the
        // two in the same container.
        getChildFragmentManager().beginTransaction().replace(2131300702, getSimpleHeader()).commit();

        headerView = mRootView.findViewById(2131300704);
        webView = (WebView) mRootView.findViewById(2131300681);
        spacerView = mRootView.findViewById(2131300722);
        actionBarView = mRootView.findViewById(2131302227);
        attachmentLayout = (ReadMailAttachmentLinearLayout) mRootView.findViewById(2131300668);
        attachmentLayout.setClickListener(new ReadMailAttachmentLinearLayout.AttachmentActionListener() {
            @Override
            public void onAttachmentClick(int index) {
                if (isMailData) {
                    SS.e(78502205, "eml_open_attachment", 1);
                }

                // Previewable images open in the image viewer. Every other file goes to the
                // download-and-preview activity.
                if (isImageAttachment(mail, index)) {
                    IMsg.get().startActivityByMailImageAttachment(getContext(), mail, index, "");
                } else {
                    IFileDownload.get().startFileDownloadPreviewActivity(getActivity(), mail, index);
                }
            }

            @Override
            public void onAttachmentDownload(int index) {
                showAttachmentMenu(index);
            }

            @Override
            public void onAttachmentLongClick(int index) {
                showAttachmentMenu(index);
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setAppCacheEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK makes the WebView use cached resources when present, even if
        // they are stale.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        settings.setDisplayZoomControls(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Removes the searchBoxJavaBridge_ object that older WebView builds expose to page
            // script.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // MIXED_CONTENT_ALWAYS_ALLOW lets http resources load regardless of the page's own
            // scheme.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (destroyed) return;
                onLoadMailEnd(0);
                updateAttachments();
                webView.setVerticalScrollBarEnabled(true);
                webView.setHorizontalScrollBarEnabled(true);
                webView.getSettings().setSupportZoom(true);
                webView.loadUrl("javascript:window.resetContentHeight2();");
            }

            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                Logger.t(TAG, "onScaleChanged webview = " + webView.getHeight(), ",", webView.getContentHeight(), mContentHeight, contentHeightReady, oldScale, newScale);
                Logger.t(TAG, "onScaleChanged 2", view.getScrollX(), view.getScrollY());
                if (!contentHeightReady)
                    return;

                view.setScrollY(0);
                mScale *= newScale / oldScale;
                webView.getLayoutParams().height = Math.round(((float)webView.getLayoutParams().height) * newScale / oldScale);
                webView.setLayoutParams(webView.getLayoutParams());
                webView.requestLayout();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                try {
                    String url = request.getUrl().toString();
                    if (url.startsWith("http") || url.startsWith("cid")) {
                        Map<String, String> headerMap = request.getRequestHeaders();
                        if (headerMap != null && headerMap.keySet() != null) {
                            for (String key : headerMap.keySet()) {
                                headerMap.put(key, UrlUtil.decodeUrl(headerMap.get(key)));
                            }
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            WebResourceResponse resourceResponse = interceptResource(url, request.getRequestHeaders());
                            Logger.t(TAG, "shouldInterceptRequest", resourceResponse.getMimeType(), url);
                            return resourceResponse;
                        }
                    }
                } catch (Throwable e) {

                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                String decodeUrl = UrlUtil.decodeUrl(url);
                if (decodeUrl.startsWith("http") || decodeUrl.startsWith("cid")) {
                    Map<String, String> headerMap = new HashMap<String, String>();

                    WebResourceResponse resourceResponse = interceptResource(decodeUrl, headerMap);
                    if (resourceResponse != null) {
                        Logger.t(TAG, "shouldInterceptRequest", resourceResponse.getMimeType(), decodeUrl);
                        return resourceResponse;
                    }
                }
                return super.shouldInterceptRequest(view, decodeUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.t(TAG, "shouldOverrideUrlLoading", url, ". scale = " + webView.getScale(), webView.getHeight(), webView.getContentHeight(), mContentHeight);

                String decodeUrl = UrlUtil.decodeUrl(url);
                if (decodeUrl.startsWith("tel:")) {
                    final String phone = decodeUrl.replace("tel:", "");
                    // Action 6 is added to the phone dialog only when single PSTN is enabled; the
                    // other three are always offered.
                    IContact.get().showDialog_SysContactUtil(getActivity(), phone, ContactDialogHelper.d(getActivity(), phone, true),
                            IPstn.get().isSinglePstnEnabled() ? new int[]{6, 5, 7, 4} : new int[]{5, 7, 4});
                } else if (decodeUrl.startsWith("http://") || decodeUrl.startsWith("https://") || decodeUrl.startsWith("www.")) {
                    // A second decode with Uri.decode runs before the URL is handed to the browser
                    // activity.
                    decodeUrl = Uri.decode(decodeUrl);
                    JsWebLauncher.startWebActivityDefault(getActivity(), "", decodeUrl);
                } else if (decodeUrl.startsWith("mailto:")) {
                    final String address = decodeUrl.replace("mailto:","");
                    ActionSheetBuilder sheet = new ActionSheetBuilder();
                    sheet.addItem(ResourceUtil.getString(2131824491), new Runnable() {
                        @Override
                        public void run() {
                            MailCheckHelper.checkAndSendMail(getActivity(), null, address);
                        }
                    });
                    sheet.addItem(ResourceUtil.getString(2131824552), new Runnable() {
                        @Override
                        public void run() {
                            StringUtil.copyToClipboard(address);
                        }
                    });

                    // The contacts lookup decides the sheet. An unknown address offers add-new and
                    // add-to-existing, while a known one offers viewing the contact.
                    final Uri contactUri = findContactUri(address);
                    if (contactUri == null) {
                        sheet.addItem(ResourceUtil.getString(2131820691), new Runnable() {
                            @Override
                            public void run() {
                                IContact.get().addNewContact("", "", "", address);
                            }
                        });
                        sheet.addItem(ResourceUtil.getString(2131820715), new Runnable() {
                            @Override
                            public void run() {
                                IContact.get().addExistContact("", "", "", address);
                            }
                        });
                    } else {
                        sheet.addItem(ResourceUtil.getString(2131833309), new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(contactUri);
                                ResourceUtil.startActivity(intent);
                            }
                        });
                    }
                    DialogUtil.showActionSheet(getActivity(), null, sheet);
                } else if (decodeUrl.startsWith("mailcall://height/")) {
                    // the page reports its content height through this url
                    contentHeightReady = false;
                    String heightText = decodeUrl.substring(18);
                    mContentHeight = Math.round(Float.parseFloat(heightText));
                    // Removing and re-posting means only the last of several reports within 500 ms
                    // resizes the view.
                    ThreadUtil.removeCallbacks(updateHeightTask);
                    ThreadUtil.postDelayed(updateHeightTask, 500);
                } else {
                    return super.shouldOverrideUrlLoading(view, decodeUrl);
                }
                return true;
            }
        });
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Long-pressing an anchor with an http, https or www link offers open and copy.
                // Any anchor long-press is consumed, even with other schemes, and other targets
                // fall back to the default behaviour.
                WebView.HitTestResult result = webView.getHitTestResult();
                if (result == null)
                    return false;

                if (result.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                    final String url = result.getExtra();
                    if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("www.")) {
                        ActionSheetBuilder sheet = new ActionSheetBuilder();
                        sheet.addItem(ResourceUtil.getString(2131833854), new Runnable() {
                            @Override
                            public void run() {
                                JsWebLauncher.startWebActivityDefault(getActivity(), "", url);
                            }
                        });
                        sheet.addItem(ResourceUtil.getString(2131824552), new Runnable() {
                            @Override
                            public void run() {
                                StringUtil.copyToClipboard(url);
                            }
                        });
                        DialogUtil.showActionSheet(getActivity(), null, sheet);
                    }
                    return true;
                }

                return false;
            }
        });

        mRootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Each layout pass recomputes the spacer. A spacer change sets scrollToTopPending,
                // and the scroll waits for the layout caused by that change.
                adjustWebViewHeight();
                if (scrollToTopPending) {
                    scrollToTop();
                    scrollToTopPending = false;
                }
            }
        });

        notDownloadedView = mRootView.findViewById(2131298933);
        downloadingView = mRootView.findViewById(2131298950);
        downloadButton = (TextView) mRootView.findViewById(2131298949);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button shows its downloading state, and beginLoading(false) keeps the
                // general spinner hidden. The result comes back to onResult because this fragment
                // is the callback.
                downloadingView.setVisibility(View.VISIBLE);
                downloadButton.setText(2131829205);
                downloadButton.setTextColor(ResourceUtil.getColor(2131100803));
                beginLoading(false);
                getMailService().DownloadMail(mail, ReadMailFragment.this);
            }
        });

        bindBottomBar();
        updateConvMailsView();
        ResourceUtil.getEventCenter().register(this, TOPICS);
        return mRootView;
    }

    /**
     * initTopBar needs the views found in initLayout, and loadMail then starts the first read.
     */
    @Override
    public void initView() {
        super.initView();
        initTopBar();
        loadMail();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Repeats the action whose request code was handed to requireMailApp or to the mail status
     * check, but only on RESULT_OK. Code 5 forwards the stored attachment to the contacts chosen
     * in the selector. Code 6 reloads after the error page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 1:
                replyMail();
                break;
            case 2:
                replyAllMail();
                break;
            case 3:
                forwardMail();
                break;
            case 4:
                forwardAttachmentAsMail(attachIndex);
                break;
            case 5: {
                IContactItem[] contacts = ISelectFactory.get().getSelectedResultFromIntent(data);
                MailCheckHelper.doForwardAttanch(getActivity(), data, mail, attachIndex, contacts);
            } break;
            case 6:
                loadMail();
                break;
            case 7:
                shareAsEml();
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Set before the WebView is destroyed so any callback still queued sees it. The sentinel
        // makes interceptResource answer every later request with emptyResponse.
        destroyed = true;
        requestFilterSet.add("ssstoppp");
        webView.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Scrolling is disabled while paused. onResume enables it again after 500 ms.
        scrollView.setEnabled(false);
    }

    /**
     * Common landing point for ReadMail, DownloadMail, the cache and checkAndDownloadMail. A
     * usable mail is cached under its remote id and linked to messageId if it has no msgId. It is
     * then installed as the current mail with a calendar and an attachment observer, and the
     * download views are set from its downloaded flag. The code then decides the next step: 0
     * renders, 501 shows an error, and anything else shows the busy page.
     */
    @Override
    public void onResult(int ret, Mail newMail) {
        Logger.d(TAG, "readmail onResult", ret, destroyed);

        // Results arriving after onDetach are dropped without touching any view.
        if (destroyed)
            return;

        refreshMessageMail();

        downloadingView.setVisibility(View.GONE);
        if ((newMail != null) && (newMail.getInfo() != null)) {
            if ((mailCache != null) && (mailCache.get(messageId) != null)) {
                mailCache.get(messageId).put(StringUtil.bytesToString(newMail.getInfo().remoteId), newMail);
            }
            Logger.d(TAG, "readmail onResult mailid", newMail.getInfo().remoteId);

            // A msgId of 0 is replaced by this screen's messageId and saved with UpdateMail, which
            // ties the mail to the chat message.
            if (newMail.getInfo().msgId == 0) {
                newMail.getInfo().msgId = messageId;
                newMail.setInfo(newMail.getInfo());
                getMailService().UpdateMail(newMail);
            }

            this.mail = newMail;
            calendarHolder.setCalendar(mail.getInfo().calendar);

            // An observer is added on every onResult. Only download-state changes are handled, and
            // they refresh the attachment list.
            mail.AddObserver(new IMailObserver() {
                @Override
                public void onSendMailProgressChanged(Mail mail) {

                }

                @Override
                public void onSendMailStateChanged(Mail a, String mailStateTitle, String sendingStr) {

                }

                @Override
                public void onAttacheDownloadProgressChanged(Mail a, int attachmentIndex) {
                }

                @Override
                public void onAttachmentDownloadStateChanged(Mail a, int attachmentIndex) {
                    attachmentLayout.updatePendingAttachments(a);
                }
            });

            if (newMail.getInfo().downloaded) {
                notDownloadedView.setVisibility(View.GONE);
                downloadingView.setVisibility(View.GONE);
            } else {
                notDownloadedView.setVisibility(View.VISIBLE);
                downloadingView.setVisibility(View.GONE);
                downloadButton.setText(2131829509);
                downloadButton.setTextColor(ResourceUtil.getColor(2131100770));
            }
        }

        if (ret == 0) {
            // Code 0 is expected to come with a mail. If newMail was null, the previous mail field
            // is what gets rendered.
            Check.checkTrue(mail != null, "read mail is null");
            renderMailContent();
            syncMessageContent();
            updateAttachmentVisibility();
        } else if (ret == 501){
            hasError = true;
            if (mTopBarView.getButton(8) != null) {
                mTopBarView.getButton(8).setEnabled(false);
            }
            actionBarView.setEnabled(false);
            try {
                // If the tip's toUin equals the current profile's bizuin, or reading either value
                // throws (for example with a null tip), the error page gets 501. Otherwise it gets
                // -1.
                if (newMailTips.toUin == Application.getInstance().GetProfileManager().GetCurrentProfile().getUserInfo().bizuin)
                    throw new Exception();
                onLoadMailEnd(-1);
            } catch (Exception e) {
                onLoadMailEnd(501);
            }
        } else {
            onLoadMailEnd(ret);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.setEnabled(true);
            }
        }, 500);
        // Refreshes attachment states that may have changed while another screen was in front.
        attachmentLayout.updatePendingAttachments(mail);
    }


    @Override
    public void onTPFEvent(String eventName, int eventType, int arg1, int arg2, Object data) {
        super.onTPFEvent(eventName, eventType, arg1, arg2, data);

        Logger.d(TAG, "onTPFEvent", eventName, eventType);

        // Message list updates may not yet contain the new tip. The refresh therefore runs now and
        // again after 0.5, 1 and 3 seconds.
        if (TextUtils.equals(eventName, "topic_message_list_update") && (eventType == 100)) {
            refreshMessageMail();
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshMessageMail();
                }
            }, 500);

            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshMessageMail();
                }
            }, 1000);

            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshMessageMail();
                }
            }, 3000);
        }
    }

    /**
     * Button 1 goes back and button 8 opens the full action sheet. Any earlier sheet is dismissed
     * first, so only one is open. Reply-all is offered only when isMultiRecipient is true.
     */
    @Override
    public void onTopBarViewButtonClicked(View view, int id) {
        if (id == 1) {
            performBackClick();
        } else if (id == 8) {
            if (actionDialog != null) {
                actionDialog.dismiss();
                actionDialog = null;
            }
            ActionSheetBuilder sheet = new ActionSheetBuilder();
            sheet.addItem(ResourceUtil.getString(2131829684), new Runnable() {
                @Override
                public void run() {
                    replyMail();
                }
            });
            if (isMultiRecipient()) {
                sheet.addItem(ResourceUtil.getString(2131829685), new Runnable() {
                    @Override
                    public void run() {
                        replyAllMail();
                    }
                });
            }
            sheet.addItem(ResourceUtil.getString(2131829549), new Runnable() {
                @Override
                public void run() {
                    forwardMail();
                }
            });
            sheet.addItem(ResourceUtil.getString(2131829637), new Runnable() {
                @Override
                public void run() {
                    markMailUnread();
                }
            });
            sheet.addItem(ResourceUtil.getString(2131829712), new Runnable() {
                @Override
                public void run() {
                    forwardMailAction();
                }
            });
            sheet.addItem(ResourceUtil.getString(2131829506), new Runnable() {
                @Override
                public void run() {
                    onDelete();
                }
            });
            actionDialog = DialogUtil.showActionSheet(getActivity(), null, sheet);
        }
    }

    private Dialog actionDialog = null;
    /**
     * Creates the simple header once from the tip and reuses it. Its attachments tap scrolls to
     * the attachments and, when they are already above the bottom bar on screen, flashes two
     * marker views for one second. Its reply tap swaps in the detail header.
     */
    private ReadMailSimpleHeaderFragment getSimpleHeader() {

        if (simpleHeaderFragment == null) {
            simpleHeaderFragment = ReadMailSimpleHeaderFragment.createForMailTips(newMailTips);
            if (isCurrentMailLoaded())
                simpleHeaderFragment.setMail(mail.getInfo());

            simpleHeaderFragment.setListener(new ReadMailSimpleHeaderFragment.SimpleHeaderListener() {
                @Override
                public void onAttachmentsClicked() {
                    try {
                        int[] attachmentLoc = new int[] { 0, 0 };
                        attachmentLayout.getLocationOnScreen(attachmentLoc);
                        int[] actionBarLoc = new int[] { 0, 0};
                        actionBarView.getLocationOnScreen(actionBarLoc);
                        // A larger y than the action bar means the attachments sit below the bar's
                        // top edge and are not fully visible. In that case only a scroll is done,
                        // with no flash.
                        if (attachmentLoc[1] > actionBarLoc[1]) {
                            scrollView.smoothScrollTo(0, attachmentLayout.getBottom());
                            return;
                        }
                    } catch (Throwable e) {}

                    // attachments already on screen: scroll and flash a marker around them
                    scrollView.smoothScrollTo(0, attachmentLayout.getBottom());
                    final View leftView = mRootView.findViewById(2131300661);
                    final View rightView = mRootView.findViewById(2131300662);

                    leftView.clearAnimation();
                    leftView.setVisibility(View.VISIBLE);
                    leftView.setAlpha(1.0f);
                    leftView.setScaleY(1);

                    rightView.clearAnimation();
                    rightView.setVisibility(View.VISIBLE);
                    rightView.setAlpha(1.0f);
                    rightView.setScaleY(1);

                    AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                    alphaAnimation.setDuration(1000);

                    // The left marker collapses toward its bottom edge and the right marker toward
                    // its top edge. Both pivots use leftView's width. After the animation each
                    // marker becomes GONE.
                    ScaleAnimation leftScale = new ScaleAnimation(1, 1, 1, 0, leftView.getWidth() / 2, leftView.getHeight());
                    leftScale.setDuration(1000);

                    ScaleAnimation rightScale = new ScaleAnimation(1, 1, 1, 0, leftView.getWidth() / 2, 0);
                    rightScale.setDuration(1000);

                    AnimationSet leftSet = new AnimationSet(true);
                    leftSet.addAnimation(alphaAnimation);
                    leftSet.addAnimation(leftScale);
                    leftSet.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            leftView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    AnimationSet rightSet = new AnimationSet(true);
                    rightSet.addAnimation(alphaAnimation);
                    rightSet.addAnimation(rightScale);
                    rightSet.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            rightView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    leftView.startAnimation(leftSet);
                    rightView.startAnimation(rightSet);
                }

                @Override
                public void onReplyClicked() {
                    getChildFragmentManager().beginTransaction().replace(2131300702, getDetailHeader()).commit();
                    mRootView.requestLayout();
                }
            });
        }

        return simpleHeaderFragment;
    }

    /**
     * Created once, from the mail when one is loaded and otherwise from the tip. Its details tap
     * switches back to the simple header, and its attachments tap scrolls to them.
     */
    private ReadMailDetailHeaderFragment getDetailHeader() {
        if (detailHeaderFragment == null) {
            if (mail != null) {
                detailHeaderFragment = ReadMailDetailHeaderFragment.createForMail(mail.getInfo());
            } else {
                detailHeaderFragment = ReadMailDetailHeaderFragment.createForMailTips(newMailTips);
            }
            detailHeaderFragment.setListener(new ReadMailDetailHeaderFragment.DetailHeaderListener() {
                @Override
                public void onDetailsClicked() {
                    getChildFragmentManager().beginTransaction().replace(2131300702, getSimpleHeader()).commit();
                    mRootView.requestLayout();
                }

                @Override
                public void onAttachmentsClicked() {
                    scrollToAttachments();
                }
            });
        }
        return detailHeaderFragment;
    }

    private MailService getMailService() {
        // The service is looked up through the current profile on every call instead of being
        // stored.
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService();
    }

    /**
     * Guards shareAsEml against a second concurrent export. It is reset on the UI thread in both
     * result paths.
     */
    private boolean sharing = false;

    private boolean contentHeightReady = false;

    // grows the spacer below the content so the page fills at least one screen
    private void adjustWebViewHeight() {
        // Makes the content fill at least one screen by growing the spacer. The gap is the screen
        // height minus the status bar, top bar, header, attachments, WebView and bottom bar
        // heights, and 0 when they already fill the screen. For example, 60+150+300+0+900+140 =
        // 1550 on a 2000 px screen gives 450.
        Logger.t(TAG, "adjustWebViewHeight topbar = " + mTopBarView.getHeight()  + ", header = " + headerView.getHeight() + ". scale = " + webView.getScale() + ", webview = " + webView.getHeight(), ",", webView.getContentHeight(), mContentHeight);
        Rect frame = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        int statusBarHeight = frame.top;
        int screenHeight = ResourceUtil.getScreenHeight();

        ViewGroup.LayoutParams layoutParams = spacerView.getLayoutParams();
        int height = statusBarHeight
                + mTopBarView.getHeight()
                + headerView.getHeight()
                + attachmentLayout.getHeight()
                + webView.getHeight()
                + actionBarView.getHeight();
        int fix = height < screenHeight ? (screenHeight - height) : 0;
        // The layout params are set only when the value changes. Setting them starts another
        // layout pass and another call here, and an unchanged value ends that cycle.
        if (layoutParams.height != fix) {
            layoutParams.height = fix;
            spacerView.setLayoutParams(layoutParams);

            scrollToTopPending = true;
        }
    }

    /**
     * Serves http and cid resources for the page. After onDetach, or while images are not allowed,
     * it returns emptyResponse. Otherwise MailHelper resolves the request; its callback schedules
     * a page reload in 5 s and the flag check in 1 s. Every call also re-posts the flag check, and
     * a non-null result is rewrapped with the same mime type, encoding and data.
     */
    private WebResourceResponse interceptResource(String src, Map<String, String> headers) {
        if (requestFilterSet.contains("ssstoppp") || !loadImages) {
            return emptyResponse;
        }

        if (headers == null) {
            headers = new HashMap<String, String>();
        }
        WebResourceResponse response = MailHelper.interceptResource(src, headers, mail,
                new Runnable() {
                    @Override
                    public void run() {
                        ThreadUtil.removeCallbacks(reloadTask);
                        ThreadUtil.postDelayed(reloadTask, 5000);

                        ThreadUtil.removeCallbacks(refreshFlagsTask);
                        ThreadUtil.postDelayed(refreshFlagsTask, 1000);
                    }
                },
                requestFilterSet,
                requestCache);

        ThreadUtil.removeCallbacks(refreshFlagsTask);
        ThreadUtil.postDelayed(refreshFlagsTask, 1000);

        // A null result tells the WebView to load the resource itself.
        return response == null ? null : new WebResourceResponse(response.getMimeType(), response.getEncoding(), response.getData());
    }

    /**
     * Shared placeholder used while images are blocked. Its stream returns -1 on every read, so
     * each use yields an empty body.
     */
    private WebResourceResponse emptyResponse = new WebResourceResponse("image/png", "UTF-8", new InputStream() {
        @Override
        public int read() throws IOException {
            return -1;
        }
    });

    private void scrollToTop() {
        scrollView.scrollTo(0, 0);
    }

    /**
     * Set by adjustWebViewHeight when the spacer changes. The layout listener clears it after
     * scrolling to the top.
     */
    private boolean scrollToTopPending = false;

    /**
     * Hands the built compose mail to an outside mail sender when app 10004 is not open. To
     * recipients' addresses and names are passed in matching order, along with attachment names
     * and compose paths. Cc recipients are not passed.
     */
    private void sendMailExternally(Mail mail) {
        List<String> recipients = new ArrayList<String>();
        List<String> recipientNames = new ArrayList<String>();

        if (mail.getInfo().toList != null) {
            for (WwMail.MailAddress recipient : mail.getInfo().toList) {
                recipients.add(StringUtil.bytesToString(recipient.address));
                recipientNames.add(StringUtil.bytesToString(recipient.name));
            }
        }

        List<String> attachmentNames = new ArrayList<String>();
        List<String> attachmentPaths = new ArrayList<String>();
        for (WwMail.MailAttachment attachment : mail.getInfo().attachList) {
            attachmentNames.add(StringUtil.bytesToString(attachment.name));
            attachmentPaths.add(StringUtil.bytesToString(attachment.composePath));
        }
        MailCheckHelper.sendMail(getActivity(), StringUtil.bytesToString(mail.getInfo().subject), StringUtil.bytesToString(mail.getInfo().content), recipientNames, recipients, attachmentNames, attachmentPaths);
    }


    private byte[] ensureConvId(Mail mail) {
        // Keeps an existing convId. A null or empty one is replaced by MakeConvId over the mail's
        // remote id, encoded as UTF-8.
        return mail.getInfo().convId == null || mail.getInfo().convId.length == 0 ? StringUtil.utf8Bytes(getMailService().MakeConvId(StringUtil.bytesToString(mail.getInfo().remoteId))) : mail.getInfo().convId;
    }

    /**
     * Looks up a device contact by email through the Email filter URI and takes the contact id of
     * the first row. It returns that contact's URI, or null when there is no match or the query
     * throws, for example without contacts permission. The cursor is closed in every case.
     */
    public Uri findContactUri(String email) {
        String contactId = null;
        Uri lookupUri = Uri.withAppendedPath(
                ContactsContract.CommonDataKinds.Email.CONTENT_FILTER_URI,
                Uri.encode(email));
        ContentResolver cr = getActivity().getContentResolver();
        Cursor result = null;
        try {
            result = cr.query(
                    lookupUri,
                    new String[]{
                            ContactsContract.Data.CONTACT_ID,
                            ContactsContract.Contacts.DISPLAY_NAME},
                    null,
                    null,
                    null);
            if (result != null && result.getCount() > 0) {
                result.moveToNext();
                result.getString(result.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                contactId = result.getString(result.getColumnIndex(ContactsContract.Data.CONTACT_ID));
            }
        } catch (Throwable e) {
            Logger.d(TAG, "getContactIdByEmail", e);
        } finally {
            if (result != null) {
                result.close();
            }
        }
        if (TextUtils.isEmpty(contactId)) {
            return null;
        }
        return Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId);
    }

}
