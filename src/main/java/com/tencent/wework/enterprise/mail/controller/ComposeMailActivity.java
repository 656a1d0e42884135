/*
 * Runs the mail compose screen: it loads a new, reply, forward or draft mail into recipient token
 * fields, a subject field and a rich body editor, lets the user add attachments from several
 * pickers, and sends the mail through the current profile's MailService. collectMailInfo is the
 * hub that copies the fields, inline images and attachments back into the mail's protobuf info,
 * and the autosave tick, the exit path and the send path each call it before saving or sending.
 * For replies and forwards the quoted original is shown read-only in a WebView and is merged into
 * the editable body only on request. Sending is a chain: validate recipients and subject, store
 * the sender nickname, fetch pending favourite files, offer image compression, then call SendMail
 * with an observer that closes the screen on success. Keyboard visibility is tracked from global
 * layout passes so the attachment panel can take the keyboard's place.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.collectionfile.api.ICollectionFile$_CC;
import com.tencent.wecomponent.MK;
import com.tencent.wework.clouddisk.api.ICloudDisk$_CC;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.imgcache.ImageCache;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory$_CC;
import com.tencent.wework.enterprise.mail.api.AttachInfo;
import com.tencent.wework.enterprise.mail.api.ComposeMailActivity_ComposeType;
import com.tencent.wework.enterprise.mail.richedit.QMEditText;
import com.tencent.wework.enterprise.mail.view.AddressTokenInputView;
import com.tencent.wework.enterprise.mail.view.ComposeAttachmentPanel;
import com.tencent.wework.enterprise.mail.view.ComposeMailFooter;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.IGetComposeMailDataCallback;
import com.tencent.wework.foundation.callback.IGetDraftMailCallback;
import com.tencent.wework.foundation.callback.ISetAccountNicknameCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.logic.Util;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IMailObserver;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.MediaSendData;
import com.tencent.wework.msg.api.IFileDownload$_CC;
import com.tencent.wework.msg.api.IMsg$_CC;
import com.tencent.wework.qydisk.api.IQyDisk$_CC;
import com.tencent.wework.setting.api.ISetting$_CC;
import com.tencent.wework.statistics.SS;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ActionSheetBuilder;
import unnamed.AliasSelectDialog;
import unnamed.AliasSelectListener;
import unnamed.AppConfig;
import unnamed.BitmapUtil;
import unnamed.CommonCallback;
import unnamed.CloudDiskPicker;
import unnamed.CommonRecordSwitch;
import unnamed.ContactSearchCallback;
import unnamed.ContactSearcher;
import unnamed.DateFormatter;
import unnamed.DialogUtil;
import org.jdeferred.DoneCallback;
import unnamed.EnterpriseDiskPicker;
import unnamed.FileDownloadCallback;
import unnamed.MessageItem;
import unnamed.HtmlSpannedConverter;
import unnamed.ImagePicker;
import unnamed.InlineMediaSpan;
import unnamed.Logger;
import unnamed.MailCheckHelper;
import unnamed.MailHelper;
import unnamed.MailRecipient;
import unnamed.CollectionEntity;
import unnamed.PrivacySettingHelper;
import unnamed.ReplaceRange;
import unnamed.ResourceConfig;
import unnamed.ResourceUtil;
import unnamed.KeyboardHelper;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.UserInfo;

/**
 * State lives in fields shared by many callbacks. The autosave Timer runs on its own daemon thread
 * and hands its work to mHandler rather than touching views or the mail directly.
 */
public class ComposeMailActivity extends SuperActivity {

    private static final String TAG = "ComposeMail";

    /**
     * Request code given to the cloud-disk picker. The picked file comes back through the picker's
     * DoneCallback, and onActivityResult has no branch for code 6.
     */
    private static final int REQUEST_SELECT_CLOUD_ATTACH = 6;

    /**
     * Intent extra keys read in onCreate. openComposeWithType fills only the mail and the compose
     * type, so the conversation flag falls back to false and the editable content to null unless
     * another caller sets them.
     */
    private static final String EXTRA_KEY_MAIL = "extra_key_mail";
    private static final String EXTRA_KEY_CONV = "extra_key_conv";
    private static final String EXTRA_KEY_COMPOSE_TYPE = "extra_key_compose_type";
    private static final String EXTRA_KEY_EDITABLE_CONTENT = "extra_key_editable_content";

    private TopBarView mTopBarView = null;

    /**
     * Token fields for To, Cc and Bcc; collectMailInfo copies their tokens into the mail's address
     * lists and loadMail fills them from the stored lists.
     */
    private AddressTokenInputView toInput = null;
    private AddressTokenInputView ccInput = null;
    private AddressTokenInputView bccInput = null;

    /**
     * Two views of the sender address: senderEdit sits in the expanded area and opens the alias
     * picker, senderText is the collapsed line that expands the recipient area.
     */
    private EditText senderEdit = null;
    private TextView senderText = null;
    private View expandLayout = null;
    private int pendingState = 1;
    /**
     * Set by setBodyContent before the first media scan. insertMediaSpans passes it to every add
     * call and clears it at the end of that scan, so only the initial load is treated as pending
     * and later typing is not.
     */
    private boolean inlineImagesPending = false;

    /**
     * Posts handler message 1 with the offset in arg1 instead of setting the selection directly,
     * so the caret moves after work already queued on the main thread, such as the text set while
     * loading.
     */
    private void postCursorPosition(int position) {

        mHandler.sendMessage(mHandler.obtainMessage(1, position, 0, null));
    }

    /**
     * Converter for the HTML body most recently set by setBodyContent; it is used only there, to
     * produce the initial spans.
     */
    private HtmlSpannedConverter htmlContent;

    private EditText subjectEdit = null;

    /**
     * Both collections are handed to MailHelper.interceptRequest on every intercepted WebView
     * request, so whatever it records in them persists across requests for the life of the screen.
     */
    HashSet<String> interceptedUrls = new HashSet<>();
    HashMap<String, String> urlHeaderMap = new HashMap<>();
    /**
     * Reloads the quoted-original WebView. It is scheduled by the callback in interceptResource,
     * which removes any pending copy first, so several resources arriving together cause one
     * reload.
     */
    private Runnable reloadRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.t(TAG, "loadDataWithBaseURL reload");
            webView.reload();
        }
    };

    private QMEditText bodyEdit = null;
    private ComposeMailFooter footer = null;
    private ComposeAttachmentPanel attachmentPanel = null;
    /**
     * Created only by initWebView, which runs for replies and forwards; for other compose types it
     * stays null.
     */
    private WebView webView = null;
    private ScrollView mScrollView = null;
    private FrameLayout containerLayout = null;
    /**
     * Full display height in pixels, captured in onCreate; the keyboard height is derived as this
     * value minus the bottom of the visible window frame.
     */
    private int SCREEN_HEIGHT = 0;
    private View mRootView = null;
    /**
     * Last measured keyboard height, reused as the attachment panel height so the panel occupies
     * the space the keyboard did. It stays 0 until the keyboard has been seen once, and a 0-height
     * panel does not count as shown.
     */
    private int keyboardHeight = 0;
    private boolean keyboardShown = false;
    /**
     * Set by toggleKeyboard and consumed by the next keyboard show/hide change seen in the global
     * layout listener: when the keyboard hides while this is true the attachment panel is shown in
     * its place, otherwise the panel is hidden.
     */
    private boolean pendingCollapse = false;

    /**
     * Copy of the mail info made by serialising and re-parsing, so later edits to the live info do
     * not reach it; taken in loadMail and again after the first collect in onCreate's draft
     * callback.
     */
    private WwMail.Mail protoMail = null;
    /**
     * The mail being edited. Its info message is rewritten by collectMailInfo and passed to
     * SaveDraftMail, DeleteDraftMail and SendMail; most methods assume it is non-null once
     * loadMail has run.
     */
    private Mail composeMail = null;
    /**
     * Sender aliases from GetComposeData, offered in the alias picker; empty until that callback
     * arrives.
     */
    private ArrayList<MailRecipient> aliasList = new ArrayList<>();
    /**
     * Current From address. It starts empty, is filled by fetchComposeData and is replaced by the
     * alias picker; updateSendButton requires its email to be an internal address.
     */
    private MailRecipient senderAddress = new MailRecipient("", "");
    /**
     * Quoted part of a reply or forward. It is kept out of the editable body and appended to the
     * body HTML by getHtmlWithOriginal, and cleared once appendOriginalContent merges it into the
     * editor.
     */
    private String originalContent = "";
    /**
     * True once no business-card signature should be added. It starts true when signatures are
     * disabled in AppConfig and is also set when a loaded draft already holds a signature image,
     * so loading such a draft does not add a second card.
     */
    private boolean signatureDone = !AppConfig.signatureEnabled;

    /**
     * Maps inline image URLs to attachment ids. MailHelper.buildDisplayContent fills it during
     * loadMail and replaceAttachUrls reads it, so re-collected inline images keep their ids
     * instead of getting new ones.
     */
    private HashMap<String, String> attachIdMap = new HashMap<>();

    /**
     * Scans a piece of body text for media tokens and turns each into a span in bodyEdit. start is
     * the offset of input within the body, so match offsets are shifted by it: setBodyContent
     * passes the whole text with 0, the body TextWatcher passes only the inserted characters.
     * Image tokens have the form image:SRC; and audio tokens need name= and size= fields ended by
     * commas and a src= field ended by the semicolon.
     */
    private void insertMediaSpans(int start, String input) {
        SpannableStringBuilder substring = (SpannableStringBuilder) this.bodyEdit.getText();
        // Lazy match, so each token ends at the first semicolon after image: and a run such as
        // image:a.png;image:b.png; yields two matches.
        Pattern Formatter = Pattern.compile("image:.*?;");
        Matcher imgMatchResults = Formatter.matcher(input);
        for (boolean result = imgMatchResults.find(); result; result = imgMatchResults.find()) {
            String imgPath = imgMatchResults.group();
            int imgXmlStart = imgMatchResults.start() + start;
            int imgXmlEnd = imgXmlStart + imgPath.length();
            // True when no ImageSpan covers the token yet; tokens that already have one are
            // skipped, so rescanning text does not stack spans. Example: a token at 3..18 inside
            // input inserted at body offset 40 is checked at 43..58.
            boolean isRepeatSpan = substring.getSpans(imgXmlStart, imgXmlEnd, ImageSpan.class).length == 0;
            if (isRepeatSpan) {
                Pattern pattern = Pattern.compile("(?<=image:).*?(?=;)");
                Matcher matcher = pattern.matcher(imgPath);
                if (matcher.find()) {
                    String srcPath = matcher.group();
                    if (srcPath.startsWith("http")) {
                        this.bodyEdit.addRemoteImage(0, srcPath, imgXmlStart, imgXmlEnd, this.inlineImagesPending);
                    } else if (srcPath.startsWith("cid:")) {
                        Logger.d("imagetest", new Object[]{"addProtocolInlineImg : " + srcPath});
                        this.bodyEdit.addCidImage(srcPath, imgXmlStart, imgXmlEnd);
                    } else if (srcPath.startsWith("file:///android_asset")) {
                        this.bodyEdit.addAssetImage(srcPath, imgXmlStart, imgXmlEnd);
                    } else if (srcPath.startsWith("file://")) {
                        Logger.d("imagetest", new Object[]{"addLocalImg : " + srcPath});
                        this.bodyEdit.addLocalImage(srcPath.replace("file://localhost", ""), imgXmlStart, imgXmlEnd, this.inlineImagesPending);
                    } else {
                        this.bodyEdit.addAssetImage(srcPath, imgXmlStart, imgXmlEnd);
                    }
                }
            }
        }

        Pattern audioPattern = Pattern.compile("audio:.*?;");
        Matcher audioResults = audioPattern.matcher(input);
        for (boolean result = audioResults.find(); result; result = audioResults.find()) {
            String audioPath = audioResults.group();
            // Each of the three fields is searched separately inside the token and defaults to
            // empty when absent; all three are required below.
            Pattern audioXmlSrc = Pattern.compile("(?<=src=).*?(?=;)");
            Matcher srcResults = audioXmlSrc.matcher(audioPath);
            String src = "";
            if (srcResults.find()) {
                src = srcResults.group();
            }
            Pattern audioXmlName = Pattern.compile("(?<=name=).*?(?=,)");
            Matcher nameResults = audioXmlName.matcher(audioPath);
            String name = "";
            if (nameResults.find()) {
                name = nameResults.group();
            }
            Pattern audioXmlSize = Pattern.compile("(?<=size=).*?(?=,)");
            Matcher sizeResults = audioXmlSize.matcher(audioPath);
            String size = "";
            if (sizeResults.find()) {
                size = sizeResults.group();
            }
            // A token missing src, name or size is left as plain text. size must be decimal
            // digits, since Long.parseLong below throws on anything else.
            if (src.equals("") || name.equals("") || size.equals("")) {
                continue;
            }
            int audioXmlStart = audioResults.start() + start;
            int audioXmlEnd = audioXmlStart + audioPath.length();
            // When the token reaches the end of the body a newline is appended first, so the audio
            // span is not the last character of the text.
            if (audioXmlEnd >= substring.length()) {
                substring.append('\n');
            }
            this.bodyEdit.addAudio(name, Long.parseLong(size), src, audioXmlStart, audioXmlEnd, this.inlineImagesPending);
        }

        if (this.inlineImagesPending) {
            this.inlineImagesPending = false;
        }
    }

    /**
     * Converts a stored protobuf attachment into the AttachInfo the panel shows. Byte fields
     * become strings; the size bytes are kept as the checksum and the name doubles as localPath. A
     * nonempty url is treated as a local file path, and if that file exists outside the compose
     * directory it is copied in and the protobuf entry's name and url are rewritten to point at
     * the copy.
     */
    private AttachInfo toAttachInfo(WwMail.MailAttachment attachment) {
        AttachInfo attach = new AttachInfo();
        attach.setId(StringUtil.bytesToString(attachment.attachId));
        attach.setName(StringUtil.bytesToString(attachment.name));
        attach.localPath = attach.getName();
        attach.setChecksum(StringUtil.bytesToString(attachment.size));
        attach.setType(attachment.type);
        attach.setExpire(attachment.expire);
        attach.setDownloadUrl(StringUtil.bytesToString(attachment.url));
        attach.setIconUrl(StringUtil.bytesToString(attachment.iconUrl));
        if (attachment.url != null && attachment.url.length > 0) {
            attach.setFilePath(StringUtil.bytesToString(attachment.url));
            if (FileUtil.isFileExist(attach.getFilePath()) && !attach.getFilePath().contains(getComposePath())) {
                String newPath = ensureInAttachDir(attach.getFilePath());
                attach.setFilePath(newPath);
                attach.setName(FileUtil.getFileName(newPath));
                attachment.name = attach.getName().getBytes();
                attachment.url = attach.getFilePath().getBytes();
                Mail mail = this.composeMail;
                // Sets the mail's info to itself after the attachment entry above was edited in
                // place, so Mail.setInfo runs again with the changed message.
                mail.setInfo(mail.getInfo());
            }
        }
        // Thumbnail preference: path plus .thumbnail when that file exists, otherwise the file
        // itself; with no file path no thumbnail is set. Example: /c/a.mp4 uses /c/a.mp4.thumbnail
        // when present, else /c/a.mp4.
        String thumbnailPath = attach.getFilePath();
        if (!StringUtil.isEmpty(attach.getFilePath())) {
            thumbnailPath = attach.getFilePath() + ".thumbnail";
            if (!FileUtil.isFileExist(thumbnailPath)) {
                thumbnailPath = attach.getFilePath();
            }
            attach.setThumbnailPath(thumbnailPath);
        }
        // File type is refined only for files present on disk; a missing file keeps the type the
        // AttachInfo started with.
        if (FileUtil.isFileExist(attach.getFilePath())) {
            if (FileUtil.isVideoFile(attach.getFilePath())) {
                attach.setFileType(AttachInfo.FileType.VIDEO);
            } else if (FileUtil.isImageFile(attach.getFilePath())) {
                attach.setFileType(AttachInfo.FileType.IMAGE);
            }
        }
        // A zero or negative stored size falls back to the size of the file on disk.
        long fileSize = attachment.attachSize;
        if (attachment.attachSize <= 0) {
            fileSize = FileUtil.getFileSize(attach.getFilePath());
        }
        attach.setSize(fileSize);
        attach.setMailId(StringUtil.bytesToString(attachment.mailId));
        return attach;
    }

    public static void openCompose(Context context, Mail mail) {
        openComposeWithType(context, mail, ComposeMailActivity_ComposeType.NEW);
    }

    /**
     * Starts the compose screen for a mail and compose type; a null context does nothing. A null
     * mail makes onCreate ask for a saved draft and otherwise start a fresh compose mail.
     */
    public static void openComposeWithType(Context context, Mail mail, ComposeMailActivity_ComposeType type) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, ComposeMailActivity.class);
        intent.putExtra(EXTRA_KEY_MAIL, mail);
        intent.putExtra(EXTRA_KEY_COMPOSE_TYPE, type);
        context.startActivity(intent);
    }

    private void previewVideo(AttachInfo info) {
        IMsg$_CC.get().previewVideoForMail(this, info);
    }

    /**
     * Returns the external job title only when the privacy helper allows it, a user is present and
     * isExternalFieldClosed(3) is false; otherwise an empty string, which leaves that line of the
     * signature card blank.
     */
    private String getExternJobTitle(PrivacySettingHelper helper, UserInfo user) {
        return helper.isExternalJobVisible() && user != null && !IEnterpriseMgr$_CC.get().isExternalFieldClosed(3) ? user.getNewUserExternJob() : "";
    }

    /**
     * Fills every view from a mail, or from the service's fresh compose mail when given null, then
     * arms autosave and change tracking; onCreate calls it once, directly or from the draft
     * callback. Order matters: tokens, subject and body are set before the token callbacks and the
     * subject watcher are attached, and setBodyContent defers its own watcher, so loading content
     * does not itself mark the mail changed.
     */
    private void loadMail(Mail mail) {

        this.composeMail = mail;
        if (this.composeMail == null) {
            this.composeMail = getMailService().GetComposeMail();
        }
        // Deep copy through serialisation; a failure is ignored and leaves protoMail as it was.
        try {
            this.protoMail = WwMail.Mail.parseFrom(MessageNano.toByteArray(this.composeMail.getInfo()));
        } catch (Exception e) {
        }
        if (this.composeMail.getInfo().toList != null) {
            // For each recipient the display name falls back to the address, and entries with
            // neither are dropped; the same rule is repeated for cc and bcc below.
            for (WwMail.MailAddress address : this.composeMail.getInfo().toList) {
                String name = StringUtil.bytesToString(address.name);
                String vid = StringUtil.bytesToString(address.address);
                if (StringUtil.isEmpty(name)) {
                    name = vid;
                }
                if (!(StringUtil.isEmpty(name) && StringUtil.isEmpty(vid))) {
                    this.toInput.addToken(new MailRecipient(name, vid));
                }
            }
        }
        if (this.composeMail.getInfo().ccList != null) {
            for (WwMail.MailAddress address : this.composeMail.getInfo().ccList) {
                String name = StringUtil.bytesToString(address.name);
                String vid = StringUtil.bytesToString(address.address);
                if (StringUtil.isEmpty(name)) {
                    name = vid;
                }
                if (!(StringUtil.isEmpty(name) && StringUtil.isEmpty(vid))) {
                    this.ccInput.addToken(new MailRecipient(name, vid));
                }
            }
        }
        if (this.composeMail.getInfo().bccList != null) {
            for (WwMail.MailAddress address : this.composeMail.getInfo().bccList) {
                String name = StringUtil.bytesToString(address.name);
                String vid = StringUtil.bytesToString(address.address);
                if (StringUtil.isEmpty(name)) {
                    name = vid;
                }
                if (!(StringUtil.isEmpty(name) && StringUtil.isEmpty(vid))) {
                    this.bccInput.addToken(new MailRecipient(name, vid));
                }
            }
        }
        this.subjectEdit.setText(StringUtil.bytesToString(this.composeMail.getInfo().subject));
        // buildDisplayContent turns the stored content plus inline attachments into editor text
        // and records URL-to-id pairs in attachIdMap for later collects.
        String content = MailHelper.buildDisplayContent(StringUtil.bytesToString(this.composeMail.getInfo().content), this.composeMail.getInfo().attachList, this.attachIdMap);
        // Replies and forwards split the content at the original-head marker: text before it
        // becomes the editable body, the marker and everything after go to the WebView. If the
        // marker is missing or at index 0, the whole content is treated as original and the body
        // starts from the intent's editable content, which may be null and then becomes empty in
        // setBodyContent. initWebView must run first because setOriginalContent uses the view.
        if (this.composeType == ComposeMailActivity_ComposeType.REPLY || this.composeType == ComposeMailActivity_ComposeType.FORWARD) {
            int headIndex = content.indexOf(MailHelper.ORIGINAL_HEAD_MARKER);
            initWebView();
            if (headIndex > 0) {
                setOriginalContent(content.substring(headIndex));
                content = content.substring(0, headIndex);
            } else {
                setOriginalContent(content);
                content = this.editableContent;
            }
        }
        // Two minimum lines while loading; reduced to one below only when focus goes to the body.
        this.bodyEdit.setMinLines(2);
        setBodyContent(content, true);
        // Tapping the body container moves the caret to the end of the body and opens the
        // keyboard; initWebView inserts the WebView into this same container.
        findViewById(2131298009).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComposeMailActivity.this.bodyEdit.setSelection(ComposeMailActivity.this.bodyEdit.getText().length());
                ResourceUtil.showKeyboard(ComposeMailActivity.this.bodyEdit);
            }
        });
        // Type 1 entries are inline images that stay in the body rather than the panel; one whose
        // url is a signature image marks the signature as done. Every other type is shown as a
        // panel attachment.
        WwMail.MailAttachment[] attachList = this.composeMail.getInfo().attachList;
        if (attachList != null && attachList.length > 0) {
            for (WwMail.MailAttachment attachment : attachList) {
                if (attachment.type != 1) {
                    this.attachmentPanel.addAttachment(toAttachInfo(attachment));
                } else if (QMEditText.isSignatureImage(StringUtil.bytesToString(attachment.url))) {
                    this.signatureDone = true;
                }
            }
        }
        updateSendButton();
        // Initial focus goes to the first field that needs input: To when there are no recipients,
        // then the subject when it is empty, otherwise the body.
        if (this.composeMail.getInfo().toList == null || this.composeMail.getInfo().toList.length <= 0) {
            this.toInput.getEditText().requestFocus();
            ResourceUtil.showKeyboard(this.toInput.getEditText());
        } else {
            if (TextUtils.isEmpty(this.subjectEdit.getText())) {
                this.subjectEdit.requestFocus();
                ResourceUtil.showKeyboard(this.subjectEdit);
            } else {
                this.bodyEdit.setMinLines(1);
                this.bodyEdit.requestFocus();
                ResourceUtil.showKeyboard(this.bodyEdit);
            }
            this.mScrollView.scrollTo(0, 0);
        }
        // Caret to the start of the body, queued behind the text set above; autosave then begins
        // its 10-second cycle.
        postCursorPosition(0);
        startAutoSave();
        this.toInput.setCallback(this.tokenInputCallback);
        this.ccInput.setCallback(this.tokenInputCallback);
        this.bccInput.setCallback(this.tokenInputCallback);
        this.subjectEdit.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ComposeMailActivity.this.hasChanges = true;
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Downloads queued favourite and WWFTN files one after another: it takes the head of pending,
     * downloads it, copies the result into the compose directory under the attachment's name and
     * recurses on success. pending must be non-empty on entry because remove(0) throws otherwise.
     * The callback gets 1 after the last file succeeds and 0 on the first failure, which ends the
     * chain; without a callback the progress dialog is dismissed instead.
     */
    private void downloadFavoriteAttaches(final List<AttachInfo> pending, final CommonCallback callback) {
        final AttachInfo current = pending.remove(0);
        // WWFTN files are requested with 101 as the third argument and other files with 0.
        IFileDownload$_CC.get().downloadFile(current.getId(), current.localPath, current.getFileType() == AttachInfo.FileType.WWFTN ? 101 : 0, current.getSize(), null, null, null, null, "", "", new FileDownloadCallback() {
            @Override
            public void onProgressChanged(String id, int progress, int total) {
            }

            public void onDownloadResult(String id, int errorcode) {
                Logger.d(ComposeMailActivity.TAG, "downloadFavaAtts", id, errorcode, pending.size());
                if (errorcode == 0) {
                    String destFile = ComposeMailActivity.this.getComposePath() + current.getName();
                    // A failed copy is only logged; the attachment still gets destFile as its
                    // path.
                    if (!FileUtil.copyFile(IFileDownload$_CC.get().getDownloadFilePath(current.getId(), current.localPath), destFile)) {
                        Logger.e(ComposeMailActivity.TAG, "donwload SELECT_FAVORITE_ATTACH copy file failure ", destFile);
                    }
                    current.setFilePath(destFile);
                    if (pending.size() > 0) {
                        ComposeMailActivity.this.downloadFavoriteAttaches(pending, callback);
                    } else if (callback != null) {
                        callback.commonCallback(1, 0, 0, null, null);
                    } else {
                        DialogUtil.dismissProgress(ComposeMailActivity.this);
                    }
                } else if (callback != null) {
                    callback.commonCallback(0, 0, 0, null, null);
                } else {
                    DialogUtil.dismissProgress(ComposeMailActivity.this);
                }
            }
        });
    }

    /**
     * Adds a numeric suffix, zero-padded to two digits below 100: ("photo", 3) gives photo_03 and
     * ("photo", 123) gives photo_123.
     */
    private String buildIndexedName(String baseName, int index) {
        if (index < 100) {
            return String.format("%s_%02d", new Object[]{baseName, Integer.valueOf(index)});
        }
        return String.format("%s_%d", new Object[]{baseName, Integer.valueOf(index)});
    }

    /**
     * Binds the views after onCreate has set the inflated layout as content; the scroll view is
     * looked up through mRootView and the rest through the activity, which share that view tree.
     */
    private void initViews() {
        this.mScrollView = (ScrollView) this.mRootView.findViewById(2131300747);
        this.containerLayout = (FrameLayout) findViewById(2131299889);
        initTopBar();
        initAddressInputs();
        initBodyEditor();
        initFooterAndAttachments();
    }

    private void initBodyEditor() {
        this.bodyEdit = (QMEditText) findViewById(2131300682);
        this.bodyEdit.setOnFocusChangeListener(this.mOnFocusChangeListener);
    }

    private String buildImageTag(String localPath, String id) {
        return String.format("\"file://localhost%1$s\" class=\"app-upload-image \" qmtitle=\"%2$s\" qmsize=\"%3$d\" attachid=\"%4$s\" ",
                new Object[]{localPath, FileUtil.getFileName(localPath), Long.valueOf(FileUtil.getFileSize(localPath)), id});
    }

    /**
     * Makes sure favourite and WWFTN attachments have local copies before sending. The callback
     * receives -1 when nothing needed downloading, 1 when all downloads finished and 0 on a
     * download failure or after a 30-second timeout. Files whose download state is 257 are copied
     * at once; the rest go to downloadFavoriteAttaches while a progress dialog shows.
     */
    private void checkAndDownloadAttaches(final CommonCallback callback) {
        if (this.attachmentPanel.getAttachments() == null || this.attachmentPanel.getAttachments().length <= 0) {
            if (callback != null) {
                callback.commonCallback(-1, 0, 0, null, null);
            }
            return;
        }
        final List<AttachInfo> pending = new ArrayList<>();
        boolean enterprise = MailHelper.isCorpMail() || MailHelper.isQQMail();
        for (AttachInfo info : this.attachmentPanel.getAttachments()) {
            // Selection: WWFTN files are always included, FAVORITE files only for accounts where
            // neither isCorpMail nor isQQMail holds, and every other type is skipped. Example: a
            // FAVORITE file on an isCorpMail account is not downloaded.
            if ((info.getFileType() == AttachInfo.FileType.WWFTN || !enterprise) && (info.getFileType() == AttachInfo.FileType.FAVORITE || info.getFileType() == AttachInfo.FileType.WWFTN)) {
                if (IFileDownload$_CC.get().getFileState(info.getId(), info.localPath, info.getSize(), null) != 257) {
                    pending.add(info);
                } else {
                    String destFile = getComposePath() + info.getName();
                    if (!FileUtil.copyFile(IFileDownload$_CC.get().getDownloadFilePath(info.getId(), info.localPath), destFile)) {
                        Logger.e(TAG, "check SELECT_FAVORITE_ATTACH copy file failure ", destFile);
                    }
                    info.setFilePath(destFile);
                }
            }
        }
        if (pending.size() <= 0) {
            if (callback != null) {
                callback.commonCallback(-1, 0, 0, null, null);
            }
            return;
        }
        Logger.d(TAG, "checkAndDownloadFavaAttaches", Integer.valueOf(pending.size()));
        // This timer stays armed even after the downloads end, so callers must tolerate a second
        // callback; sendMailAfterCheck does so through its holder array.
        ThreadUtil.postDelayed(new Runnable() {
            public void run() {
                Logger.d(ComposeMailActivity.TAG, "checkAndDownloadFavaAttaches time out", Integer.valueOf(pending.size()));
                if (callback != null) {
                    callback.commonCallback(0, 0, 0, null, null);
                } else {
                    DialogUtil.dismissProgress(ComposeMailActivity.this);
                }
            }
        }, 30000L);
        DialogUtil.showProgress(this, ResourceUtil.getString(2131832099));
        downloadFavoriteAttaches(pending, callback);
    }

    /**
     * Handles leaving the screen. The fields are collected into the mail first; with unsaved
     * changes a dialog is shown and false returned, without changes the mail's draft is deleted
     * unless an existing draft is being edited, and the screen finishes and returns true.
     */
    private boolean confirmExit() {
        collectMailInfo(false);
        if (this.hasChanges) {
            String ok;
            String mid;
            // The button labels depend on isAppOpen(10004), and so does the positive action below.
            if (ISetting$_CC.get().isAppOpen(10004)) {
                ok = ResourceUtil.getString(2131829542);
                mid = ResourceUtil.getString(2131829688);
            } else {
                ok = ResourceUtil.getString(2131829543);
                mid = ResourceUtil.getString(2131823783);
            }
            DialogUtil.showCustomDialog(this, null, ResourceUtil.getString(2131829544),
                    ok, 32767, mid, ResourceUtil.getString(2131829541), true, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    // Buttons do nothing when the mail has no info. Negative deletes the draft and
                    // closes; positive saves the draft and closes only when isAppOpen(10004) is
                    // true, otherwise it just dismisses.
                    if (!ComposeMailActivity.this.hasComposeMail()) {
                        return;
                    }
                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            MailService service = ComposeMailActivity.this.getMailService();
                            Mail composeMail = ComposeMailActivity.this.composeMail;
                            service.DeleteDraftMail(composeMail);
                            ComposeMailActivity.this.finish();
                            break;
                        case DialogInterface.BUTTON_POSITIVE:
                            if (ISetting$_CC.get().isAppOpen(10004)) {
                                ComposeMailActivity.this.getMailService().SaveDraftMail(ComposeMailActivity.this.composeMail);
                                ComposeMailActivity.this.finish();
                                break;
                            }
                            break;
                    }
                }
            });
            return false;
        }
        // An unchanged new mail has its autosaved draft deleted; an existing draft being edited is
        // kept.
        if (!this.isDraftEdit && hasComposeMail()) {
            getMailService().DeleteDraftMail(this.composeMail);
        }
        finish();
        return true;
    }

    private boolean hasComposeMail() {
        return (this.composeMail == null || this.composeMail.getInfo() == null) ? false : true;
    }

    /**
     * Returns the mail's compose directory with a trailing slash so file names can be appended
     * directly: /data/c becomes /data/c/ and /data/c/ is unchanged. A null path is returned as
     * null.
     */
    private String getComposePath() {
        String path = this.composeMail.getComposePath();
        if (path != null && path.charAt(path.length() - 1) != '/') {
            return path + "/";
        }
        return path;
    }

    /**
     * The WebView exists only after initWebView, which loadMail calls for replies and forwards.
     */
    private void destroyWebView() {
        if (this.webView != null) {
            this.webView.destroy();
        }
    }

    private void initFooterAndAttachments() {
        this.footer = (ComposeMailFooter) findViewById(2131300667);
        this.attachmentPanel = (ComposeAttachmentPanel) findViewById(2131300665);
        this.footer.setCallback(new ComposeMailFooter.Callback() {
            @Override
            public void onExtraClicked() {

            }

            @Override
            public void onAttachClicked(ComposeMailFooter footer, View target) {
                if (ComposeMailActivity.this.keyboardShown) {
                    ComposeMailActivity.this.toggleKeyboard();
                } else if (ComposeMailActivity.this.isAttachmentPanelShown()) {
                    ComposeMailActivity.this.toggleKeyboard();
                } else {
                    ComposeMailActivity.this.showAttachmentPanel();
                    ComposeMailActivity.this.updateFooter();
                }
                ComposeMailActivity.this.mRootView.requestLayout();
            }
        });
        this.attachmentPanel.setCallback(new ComposeAttachmentPanel.Callback() {
            @Override
            public void onClickEvent(final ComposeAttachmentPanel panel, ComposeAttachmentPanel.ClickEvent event) {
                // Each source returns differently: images through onActivityResult code 4,
                // favourites through code 5, and both disks through their picker's DoneCallback,
                // which adds only the first picked item.
                if (event == ComposeAttachmentPanel.ClickEvent.SELECT_IMAGE) {
                    ImagePicker.pickMedia(ComposeMailActivity.this, 4, ResourceUtil.getString(2131829477), null, 9, true, 2);
                } else if (event == ComposeAttachmentPanel.ClickEvent.SELECT_FAVORITE) {
                    Intent intent = new Intent(ComposeMailActivity.this, ICollectionFile$_CC.get().getMyFavoriteActivityClass());
                    ComposeMailActivity.this.startActivityForResult(intent, 5);
                } else if (event == ComposeAttachmentPanel.ClickEvent.CLOUD_DISK) {
                    CloudDiskPicker cloudDiskPicker = new CloudDiskPicker();
                    cloudDiskPicker.done(new DoneCallback<List<MessageItem>>() {
                        @Override
                        public void onDone(List<MessageItem> list) {
                            if (ResourceUtil.sizeOf(list) > 0) {
                                ComposeMailActivity.this.addFavoriteAttach(list.get(0));
                                ComposeMailActivity.this.updateFooter();
                            }
                        }
                    });
                    ICloudDisk$_CC.get().startCloudDiskFragmentActivityForMail(ComposeMailActivity.this, ResourceUtil.getString(2131829485), cloudDiskPicker, REQUEST_SELECT_CLOUD_ATTACH);
                } else if (event == ComposeAttachmentPanel.ClickEvent.ENTERPRISE_DISK) {
                    EnterpriseDiskPicker enterpriseDiskPicker = new EnterpriseDiskPicker();
                    enterpriseDiskPicker.done(new DoneCallback<List<MessageItem>>() {
                        @Override
                        public void onDone(List<MessageItem> list) {
                            if (ResourceUtil.sizeOf(list) > 0) {
                                ComposeMailActivity.this.addFavoriteAttach(list.get(0));
                                ComposeMailActivity.this.updateFooter();
                            }
                        }
                    });
                    Intent it = IQyDisk$_CC.get().obtainIntentForMailChooseFile(8, ResourceUtil.getString(2131829485), enterpriseDiskPicker);
                    ComposeMailActivity.this.startActivityForResult(it, 6);
                }
            }

            @Override
            public void onAttachmentClicked(final AttachInfo attach) {
                // Action sheet for a panel attachment: remove is offered for every attachment,
                // insert-into-body only for an image present on disk, and preview when the file is
                // local or can be fetched as a favourite or WWFTN file.
                final ActionSheetBuilder actionSheet = new ActionSheetBuilder();
                actionSheet.addItem(ResourceUtil.getString(2131829507), new Runnable() {
                    @Override
                    public void run() {
                        ComposeMailActivity.this.attachmentPanel.removeAttachment(attach);
                        ComposeMailActivity.this.hasChanges = true;
                        ComposeMailActivity.this.updateFooter();
                    }
                });
                if (attach.getFileType() == AttachInfo.FileType.IMAGE && FileUtil.isFileExist(attach.getFilePath())) {
                    actionSheet.addItem(ResourceUtil.getString(2131829476), new Runnable() {
                        @Override
                        public void run() {
                            ComposeMailActivity.this.bodyEdit.insertImage(attach.getFilePath());
                        }
                    });
                }
                if (attach.getFileType() == AttachInfo.FileType.WWFTN || attach.getFileType() == AttachInfo.FileType.FAVORITE || FileUtil.isFileExist(attach.getFilePath())) {
                    actionSheet.addItem(ResourceUtil.getString(2131829672), new Runnable() {
                        @Override
                        public void run() {
                            if (attach.getFileType() == AttachInfo.FileType.IMAGE && FileUtil.isFileExist(attach.getFilePath())) {
                                // Builds the pager list from image attachments whose files exist
                                // and opens it at the tapped one. Example: [imageA, document,
                                // imageB tapped] gives paths [A, B] and start index 1; with a
                                // single attachment the list holds just the tapped image at index
                                // 0.
                                AttachInfo[] entireAttachments = ComposeMailActivity.this.attachmentPanel.getAttachments();
                                List<String> imageAttachPaths = new ArrayList<>();
                                int matchIndex = 0;
                                if (entireAttachments == null || entireAttachments.length <= 1) {
                                    imageAttachPaths.add(attach.getFilePath());
                                } else {
                                    int count = 0;
                                    for (AttachInfo other : entireAttachments) {
                                        if (other != null && other.getFileType() == AttachInfo.FileType.IMAGE) {
                                            if (!FileUtil.isFileExist(other.getFilePath())) {
                                                matchIndex = count;
                                            } else {
                                                if (other == attach) {
                                                    matchIndex = imageAttachPaths.size();
                                                }
                                                imageAttachPaths.add(other.getFilePath());
                                            }
                                        }
                                        count = matchIndex;
                                    }
                                }
                                IMsg$_CC.get().startCommonImagePagerActivity(ComposeMailActivity.this, 0, imageAttachPaths.toArray(new String[0]), null, matchIndex, false, null);
                            } else if (attach.getFileType() == AttachInfo.FileType.VIDEO && FileUtil.isFileExist(attach.getFilePath())) {
                                if (!StringUtil.isEmpty(attach.getFilePath())) {
                                    ComposeMailActivity.this.previewVideo(attach);
                                } else {
                                    ToastUtil.showToastRes(2131829673, 1);
                                }
                            } else if (attach.getFileType() == AttachInfo.FileType.FAVORITE) {
                                // Preview failures here and in the branches below are swallowed
                                // without any message.
                                try {
                                    IFileDownload$_CC.get().startFileDownloadPreviewActivity(ComposeMailActivity.this, attach.getName(), attach.getId(), attach.getSize(), attach.getSize(), attach.getFilePath(), null, null, 13, attach.contentType, null);
                                } catch (Throwable th) {
                                }
                            } else if (attach.getFileType() == AttachInfo.FileType.WWFTN) {
                                try {
                                    IFileDownload$_CC.get().startFileDownloadPreviewActivity(ComposeMailActivity.this, attach.getName(), attach.getId(), attach.getSize(), attach.getSize(), attach.getFilePath(), null, null, 13, 20, null);
                                } catch (Throwable th) {
                                }
                            } else if (attach.getFileType() == AttachInfo.FileType.FILE) {
                                try {
                                    // Local plain files are copied once, by file name, into the
                                    // download temp location and previewed from there; an existing
                                    // temp copy is reused.
                                    String temp = IFileDownload$_CC.get().getTempDownloadFilePath(FileUtil.getFileName(attach.getFilePath()));
                                    if (!FileUtil.isFileExist(temp)) {
                                        FileUtil.copyFile(attach.getFilePath(), temp);
                                    }
                                    IFileDownload$_CC.get().previewKnownFile(ComposeMailActivity.this, "0", temp, 0L, 0L, 0L, 0L, 9, null);
                                } catch (Throwable th) {
                                }
                            }
                        }
                    });
                }
                DialogUtil.showActionSheet(ComposeMailActivity.this, attach.getName(), actionSheet);
            }
        });
        updateFooter();
    }

    /**
     * Binds recipient, sender and subject views; sender taps go to mOnClickListener and subject
     * focus goes to mOnFocusChangeListener.
     */
    private void initAddressInputs() {
        this.toInput = (AddressTokenInputView) findViewById(2131300746);
        this.ccInput = (AddressTokenInputView) findViewById(2131300675);
        this.bccInput = (AddressTokenInputView) findViewById(2131300670);
        this.senderEdit = (EditText) findViewById(2131300730);
        this.senderText = (TextView) findViewById(2131300660);
        this.subjectEdit = (EditText) findViewById(2131300741);
        this.expandLayout = findViewById(2131300695);
        this.senderText.setOnClickListener(this.mOnClickListener);
        this.senderEdit.setOnClickListener(this.mOnClickListener);
        this.subjectEdit.setOnFocusChangeListener(this.mOnFocusChangeListener);
    }

    /**
     * Loads the default nickname and alias list asynchronously. The sender email starts as the
     * login user's mail address; while it is empty, each alias in turn fills it in. The alias
     * equal to the sender email gets its nick replaced by the default nickname before being
     * listed. The send button is re-evaluated whether or not the call succeeded.
     */
    private void fetchComposeData() {
        getMailService().GetComposeData(new IGetComposeMailDataCallback() {
            @Override
            public void onResult(int nErrorCode, WwMail.ComposeData composeData) {
                if (nErrorCode != 0 || composeData == null) {
                    Logger.e(ComposeMailActivity.TAG, "fetchComposeData failed. errorcode = " + nErrorCode);
                } else {
                    ComposeMailActivity.this.senderAddress.name = StringUtil.bytesToString(composeData.defaultNick);
                    ComposeMailActivity.this.senderAddress.email = MK.service(IAccount.class).getLoginUserInfo(null).mailAddress;
                    ComposeMailActivity.this.senderEdit.setText(ComposeMailActivity.this.senderAddress.email);
                    ComposeMailActivity.this.senderText.setText(ComposeMailActivity.this.senderAddress.email);
                    ComposeMailActivity.this.aliasList.clear();
                    if (composeData.aliasList != null) {
                        for (WwMail.Alias aliasInfo : composeData.aliasList) {
                            if (StringUtil.bytesToString(aliasInfo.alias).equals(ComposeMailActivity.this.senderAddress.email)) {
                                aliasInfo.nick = ComposeMailActivity.this.senderAddress.name.getBytes();
                            }
                            if (TextUtils.isEmpty(ComposeMailActivity.this.senderAddress.email)) {
                                ComposeMailActivity.this.senderAddress.name = StringUtil.bytesToString(aliasInfo.nick);
                                ComposeMailActivity.this.senderAddress.email = StringUtil.bytesToString(aliasInfo.alias);
                                ComposeMailActivity.this.senderEdit.setText(ComposeMailActivity.this.senderAddress.email);
                                ComposeMailActivity.this.senderText.setText(ComposeMailActivity.this.senderAddress.email);
                            }
                            ComposeMailActivity.this.aliasList.add(new MailRecipient(StringUtil.bytesToString(aliasInfo.nick), StringUtil.bytesToString(aliasInfo.alias)));
                        }
                    }
                }
                ComposeMailActivity.this.updateSendButton();
            }
        });
    }

    /**
     * Refreshes the footer's attachment count and panel state, then asks the root for a layout
     * pass so the panel/keyboard swap is redrawn.
     */
    private void updateFooter() {
        this.footer.setAttachNum(this.attachmentPanel.getAttachmentCount());
        this.footer.setAttachPanelShown(isAttachmentPanelShown());
        this.mRootView.requestLayout();
    }

    /**
     * Sizes the panel to the last keyboard height so it takes the keyboard's place. Example: a
     * 2000 px screen whose visible frame ended at 1200 gives an 800 px panel.
     */
    private void showAttachmentPanel() {
        ViewGroup.LayoutParams params = this.attachmentPanel.getLayoutParams();
        params.height = this.keyboardHeight;
        this.attachmentPanel.setLayoutParams(params);
        this.attachmentPanel.setVisibility(View.VISIBLE);
    }

    private void hideAttachmentPanel() {
        this.attachmentPanel.setVisibility(View.GONE);
    }

    /**
     * A positive height is also required, so a panel made visible before any keyboard height is
     * known counts as not shown.
     */
    private boolean isAttachmentPanelShown() {
        return this.attachmentPanel.getVisibility() == View.VISIBLE && this.attachmentPanel.getLayoutParams().height > 0;
    }

    /**
     * pendingCollapse is set before the keyboard changes so the resulting layout pass knows the
     * change was requested here.
     */
    private void toggleKeyboard() {
        Logger.v(TAG, "togglekeyboard");
        this.pendingCollapse = true;
        if (this.keyboardShown) {
            ResourceUtil.hideKeyboard(this);
        } else {
            ResourceUtil.showKeyboard(this.bodyEdit);
            hideAttachmentPanel();
        }
    }

    /**
     * Either the expanded cc/bcc area or the single sender line is visible, never both.
     */
    private void setRecipientsVisible(boolean visible) {
        int senderVisibility;
        this.expandLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        TextView textView = this.senderText;
        if (visible) {
            senderVisibility = View.GONE;
        } else {
            senderVisibility = View.VISIBLE;
        }
        textView.setVisibility(senderVisibility);
    }

    private void collapseRecipients() {
        setRecipientsVisible(false);
    }

    /**
     * Send is enabled only with at least one To recipient and an internal sender address; it is
     * re-checked whenever tokens or the sender change.
     */
    private void updateSendButton() {
        boolean canSend = this.toInput.hasTokens() && MailHelper.isInternalAddress(this.senderAddress.email);
        if (this.mTopBarView.getButton(32) != null) {
            this.mTopBarView.getButton(32).setEnabled(canSend);
        }
    }

    /**
     * Body HTML followed by the quoted original; after appendOriginalContent the original is empty
     * and adds nothing.
     */
    private String getHtmlWithOriginal() {
        String replyContent = this.bodyEdit.getHtmlContent();
        if (this.originalContent != null) {
            replyContent = replyContent + this.originalContent;
        }
        return replyContent;
    }

    /**
     * Checks the collected mail before sending. Every to, cc and bcc address must be internal,
     * otherwise an alert lists the rejects and false is returned. Next an empty subject shows a
     * dialog and returns false, its negative button continuing the send through
     * setAccountNickname. Only a mail with all-internal recipients and a subject returns true.
     */
    private boolean validateBeforeSend() {
        ArrayList<String> invalidAddress = new ArrayList<>();
        WwMail.Mail mailInfo = this.composeMail.getInfo();
        ArrayList<WwMail.MailAddress> addresses = new ArrayList<>();
        if (mailInfo.toList != null) {
            for (WwMail.MailAddress address : mailInfo.toList) {
                addresses.add(address);
            }
        }
        if (mailInfo.ccList != null) {
            for (WwMail.MailAddress address : mailInfo.ccList) {
                addresses.add(address);
            }
        }
        if (mailInfo.bccList != null) {
            for (WwMail.MailAddress address : mailInfo.bccList) {
                addresses.add(address);
            }
        }
        for (WwMail.MailAddress address : addresses) {
            String email = StringUtil.bytesToString(address.address);
            if (!MailHelper.isInternalAddress(email)) {
                invalidAddress.add(email);
            }
        }
        if (invalidAddress.size() > 0) {
            // Rejected addresses are joined with commas after a prefix string: [a@x, b@y] gives
            // the prefix followed by a@x,b@y.
            StringBuilder builder = new StringBuilder(ResourceUtil.getString(2131829742));
            for (int i = 0; i < invalidAddress.size(); i++) {
                builder.append(invalidAddress.get(i));
                if (i != invalidAddress.size() - 1) {
                    builder.append(",");
                }
            }
            DialogUtil.showAlertDialog(this, ResourceUtil.getString(2131829743), builder.toString(), ResourceUtil.getString(2131823994), null, null);
            return false;
        } else if (!StringUtil.isEmpty(StringUtil.bytesToString(mailInfo.subject))) {
            return true;
        } else {
            DialogUtil.showAlertDialog(this, ResourceUtil.getString(2131824101), ResourceUtil.getString(2131829567),
                    ResourceUtil.getString(2131823783), ResourceUtil.getString(2131829505), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            ComposeMailActivity.this.setAccountNickname();
                            return;
                        default:
                            return;
                    }
                }
            });
            return false;
        }
    }

    /**
     * Second stage of sending, reached after the nickname is stored: waits for pending downloads,
     * then sends. The holder array lets the download callback deliver only its first result, since
     * checkAndDownloadAttaches may report both completion and its timeout. Results 1 and -1 send
     * at once; 0 asks the user whether to send anyway.
     */
    private void sendMailAfterCheck() {
        ResourceUtil.hideKeyboard(this);
        final CommonCallback[] holder = new CommonCallback[]{null};
        holder[0] = new CommonCallback() {
            public void commonCallback(int actionId, int errorcode, int count, String data, Object params) {
                if (actionId != 0) {
                    ComposeMailActivity.this.doSendMail();
                } else {
                    DialogUtil.showAlertDialog(ComposeMailActivity.this, ResourceUtil.getString(2131829547), ResourceUtil.getString(2131829546), ResourceUtil.getString(2131829545), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                ComposeMailActivity.this.doSendMail();
                            }
                        }
                    });
                }
            }
        };
        checkAndDownloadAttaches(new CommonCallback() {
            public void commonCallback(int actionId, int errorcode, int count, String data, Object params) {
                Logger.d(ComposeMailActivity.TAG, "sendMail checkfd", Integer.valueOf(actionId));
                if (holder[0] != null) {
                    DialogUtil.dismissProgress(ComposeMailActivity.this);
                    holder[0].commonCallback(actionId, errorcode, count, data, params);
                }
                holder[0] = null;
            }
        });
    }

    /**
     * Stores the chosen sender's nickname on the server and continues to sendMailAfterCheck only
     * on success; a failure shows an error toast and the send stops there.
     */
    private void setAccountNickname() {
        getMailService().SetAccountNickname(this.senderAddress.name, this.senderAddress.email, new ISetAccountNicknameCallback() {
            public void onResult(int nErrorCode) {
                Logger.t(ComposeMailActivity.TAG, "SetAccountNickname err:", Integer.valueOf(nErrorCode));
                if (nErrorCode != 0) {
                    ToastUtil.showIconToast(ResourceUtil.getString(2131829691), 2131234278);
                } else {
                    ComposeMailActivity.this.sendMailAfterCheck();
                }
            }
        });
    }

    /**
     * Collects with isSending so inline images become attachment tags. When showCompressDialog
     * finds no images it returns false and the mail goes out here, after content_no_margin is
     * swapped for content_margin; otherwise the dialog's click sends. The observer is removed
     * before being added so repeated sends do not register it twice. The SendMail report is
     * counted on every call.
     */
    private void doSendMail() {
        collectMailInfo(true);
        if (hasComposeMail() && !showCompressDialog()) {
            this.composeMail.getInfo().content = StringUtil.bytesToText(this.composeMail.getInfo().content).replace("content_no_margin", "content_margin").getBytes();
            this.composeMail.saveInfo();
            this.composeMail.RemoveObserver(this.mailObserver);
            this.composeMail.AddObserver(this.mailObserver);
            getMailService().SendMail(this.composeMail);
            if (this.isConversation) {
                SS.report(78502205, "im_to_mail_send", 1);
            }
        }
        SS.report(78502205, "SendMail", 1);
    }

    /**
     * Moves the quoted original from the WebView into the editable body as spans, after the user
     * confirms through handler message 0. Clearing originalContent stops getHtmlWithOriginal from
     * adding it a second time. The WebView is then hidden and destroyed; any failure in the
     * sequence is swallowed.
     */
    private void appendOriginalContent() {
        try {
            Spanned originalContentSpanned = new HtmlSpannedConverter(this.originalContent).toSpanned();
            if (!(this.bodyEdit == null || originalContentSpanned == null)) {
                this.bodyEdit.append(originalContentSpanned);
                this.originalContent = "";
            }
            postCursorPosition(0);
            this.webView.setVisibility(View.GONE);
            destroyWebView();
        } catch (Throwable th) {
        }
    }

    /**
     * Runs every 10 s after a 100 ms delay on a daemon Timer thread; each run only posts message
     * 2, so collecting and saving happen on mHandler's thread. Each call adds another task to the
     * same timer.
     */
    private void startAutoSave() {
        if (this.autoSaveTimer == null) {
            this.autoSaveTimer = new Timer(true);
        }
        this.autoSaveTimer.schedule(new TimerTask() {
            public void run() {
                ComposeMailActivity.this.mHandler.sendMessage(ComposeMailActivity.this.mHandler.obtainMessage(2));
            }
        }, 100L, 10000L);
    }

    private void stopAutoSave() {
        if (this.autoSaveTimer != null) {
            this.autoSaveTimer.cancel();
        }
    }

    /**
     * Offers image compression before sending and returns true when the dialog took over the send.
     * Big attachments (type 2), missing files, signature images and repeated paths are skipped.
     * Previewable images count toward the compressible size, split into inline (type 1) and
     * regular (type 0); other files count as fixed. Without compressible bytes it returns false
     * and the caller sends directly.
     */
    private boolean showCompressDialog() {
        if (!hasComposeMail()) {
            return false;
        }
        WwMail.MailAttachment[] attachmentList = this.composeMail.getInfo().attachList;
        if (attachmentList == null || attachmentList.length <= 0) {
            return false;
        }
        HashSet<String> hash = new HashSet<>();
        long estimatedSize30 = 0;
        long estimatedSize50 = 0;
        long estimatedSize80 = 0;
        long normalSize = 0;
        long attachImageSize = 0;
        long otherSize = 0;
        for (WwMail.MailAttachment attachment : attachmentList) {
            if (attachment.type != 2) {
                String path = StringUtil.bytesToString(attachment.url);
                if (FileUtil.isFileExist(path) && !QMEditText.isSignatureImage(path) && !hash.contains(path)) {
                    hash.add(path);
                    String postfix = FileUtil.getFileExtension(path);
                    if (!IFileDownload$_CC.get().isImageTypeCanPreview(postfix)) {
                        otherSize += attachment.attachSize;
                    } else {
                        if (attachment.type == 1) {
                            normalSize += attachment.attachSize;
                        } else if (attachment.type == 0) {
                            attachImageSize += attachment.attachSize;
                        }
                        // estimated sizes after compressing to 30%, 50% and 80%
                        if (postfix.equalsIgnoreCase("png")) {
                            // The factors 0.09, 0.25 and 0.64 are the squares of 0.3, 0.5 and 0.8,
                            // each scaled by 1.3. Example: a 1,000,000-byte image gives estimates
                            // of 117,000, 325,000 and 832,000 bytes.
                            estimatedSize30 = (long) (estimatedSize30 + ((double) (attachment.attachSize * 0.09f)) * 1.3f);
                            estimatedSize50 = (long) (estimatedSize50 + ((double) (attachment.attachSize * 0.25f)) * 1.3f);
                            estimatedSize80 = (long) (estimatedSize80 + ((double) (attachment.attachSize * 0.64000005f)) * 1.3f);
                        } else {
                            estimatedSize30 = (long) (estimatedSize30 + 0.09f * attachment.attachSize * 1.3f);
                            estimatedSize50 = (long) (estimatedSize50 + 0.25f * attachment.attachSize * 1.3f);
                            estimatedSize80 = (long) (estimatedSize80 + attachment.attachSize * 0.64000005f * 1.3f);
                        }
                    }
                }
            }
        }
        if (normalSize + attachImageSize <= 0) {
            return false;
        }
        String title = ResourceUtil.getString(2131829503);
        // Each option adds the fixed non-image bytes to its estimate, and the fourth shows the
        // unchanged total. Example: that image plus a 500,000-byte PDF shows 617,000, 825,000,
        // 1,332,000 and 1,500,000 bytes.
        String option1 = String.format(ResourceUtil.getString(2131829502), new Object[]{FileUtil.getFileSizeDesc(estimatedSize30 + otherSize)});
        String option2 = String.format(ResourceUtil.getString(2131829500), new Object[]{FileUtil.getFileSizeDesc(otherSize + estimatedSize50)});
        String option3 = String.format(ResourceUtil.getString(2131829499), new Object[]{FileUtil.getFileSizeDesc(otherSize + estimatedSize80)});
        String option4 = String.format(ResourceUtil.getString(2131829501), new Object[]{FileUtil.getFileSizeDesc(otherSize + normalSize + attachImageSize)});
        List<String> options = new ArrayList<>();
        options.add(option1);
        options.add(option2);
        options.add(option3);
        options.add(option4);
        final WwMail.MailAttachment[] attachments = attachmentList;
        DialogUtil.showListDialog(this, title, options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The chosen row sets the rate; row 3 keeps 1.0, so nothing is compressed and the
                // info is not re-saved.
                float rate = 1.0f;
                switch (which) {
                    case 0:
                        rate = 0.3f;
                        break;
                    case 1:
                        rate = 0.5f;
                        break;
                    case 2:
                        rate = 0.8f;
                        break;
                    case 3:
                        break;
                }
                if (rate < 1.0f) {
                    // Each distinct path is compressed once into a hashed temp name in the compose
                    // directory and moved over the original; attachSize is refreshed for every
                    // entry with that path, duplicates included, and the info is saved before
                    // sending.
                    HashSet<String> compressed = new HashSet<>();
                    for (WwMail.MailAttachment attachment : attachments) {
                        if (attachment.type != 2) {
                            String path = StringUtil.bytesToString(attachment.url);
                            if (FileUtil.isFileExist(path) && !QMEditText.isSignatureImage(path)) {
                                String postfix = FileUtil.getFileExtension(path);
                                if (IFileDownload$_CC.get().isImageTypeCanPreview(postfix)) {
                                    if (compressed.add(path)) {
                                        String target = ComposeMailActivity.this.getComposePath() + ImageCache.hashKeyForDisk(path);
                                        BitmapUtil.compressImage(path, target, rate);
                                        if (!FileUtil.moveFile(target, path)) {
                                            Logger.e(ComposeMailActivity.TAG, "compress image failed. " + path);
                                        }
                                    }
                                    attachment.attachSize = FileUtil.getFileSize(path);
                                }
                            }
                        }
                    }
                    ComposeMailActivity.this.composeMail.saveInfo();
                }
                ComposeMailActivity.this.composeMail.RemoveObserver(ComposeMailActivity.this.mailObserver);
                ComposeMailActivity.this.composeMail.AddObserver(ComposeMailActivity.this.mailObserver);
                ComposeMailActivity.this.getMailService().SendMail(ComposeMailActivity.this.composeMail);
                if (ComposeMailActivity.this.isConversation) {
                    SS.report(78502205, "im_to_mail_send", 1);
                }
            }
        });
        return true;
    }

    /**
     * Runs 500 ms after the body is set. It returns at once when signatureDone is set; a missing
     * user or an account that is not isQQMail just marks it done. Otherwise it fills the card
     * views with the masked or real name, company and job title, and posts cardRunnable when the
     * business-card response allows it, else marks done.
     */
    private void initSignature() {
        // appends the business card signature once, when the account supports it
        Logger.d(TAG, "initSignature", Boolean.valueOf(this.signatureDone));
        if (!this.signatureDone) {
            final UserInfo user = MK.service(IAccount.class).getLoginUserInfo(null, true);
            if (user == null) {
                this.signatureDone = true;
                return;
            } else if (MailHelper.isQQMail()) {
                PrivacySettingHelper helper = ISetting$_CC.get().initElectronicPrivacySettingHelper();
                if (helper.isNameMasked()) {
                    ((TextView) findViewById(2131301986)).setText(user.maskedName);
                } else {
                    ((TextView) findViewById(2131301986)).setText(user.getUserRealName());
                }
                // An empty company name falls back to the masked short name from the enterprise
                // manager.
                String corpName = user.mUser.getCorpName();
                if (TextUtils.isEmpty(corpName)) {
                    corpName = IEnterpriseMgr$_CC.get().getMaskedCorpShortName(user.mUser);
                }
                ((TextView) findViewById(2131300785)).setText(getExternJobTitle(helper, user));
                ((TextView) findViewById(2131298217)).setText(corpName);
                // One-element array so the runnable, built before the response is read, sees the
                // URL assigned from that response.
                final String[] url = new String[]{"https://card.example/user/h5/mailplugin_user_card/placeholder"};
                final Runnable cardRunnable = new Runnable() {
                    public void run() {
                        // signatureDone is checked again because it may have become true during
                        // the delay. The card view is captured as a Base64 PNG, wrapped in a
                        // linked 209x63 image and appended after three newlines; setting done
                        // keeps it to one card.
                        if (!ComposeMailActivity.this.signatureDone) {
                            Logger.d(ComposeMailActivity.TAG, "initSignature added");
                            String cardImageBase64Content = ComposeMailActivity.this.captureViewAsBase64(ComposeMailActivity.this.findViewById(2131303848));
                            Spanned cardSpan = new HtmlSpannedConverter(String.format("<a href='%1$s'><img src=\"data:image/png;base64,%2$s\" class=\"sig_card\" style=\"margin:4px 0;width:209px; height:63px\"/></a>", new Object[]{url[0], cardImageBase64Content})).toSpanned();
                            ComposeMailActivity.this.bodyEdit.getText().append("\n\n\n").append(cardSpan);
                            ComposeMailActivity.this.signatureDone = true;
                        }
                    }
                };
                Common.MailBusiCardOpResp busiCardOp = MailCheckHelper.getBusiCardOp();
                if (busiCardOp.getBusicard) {
                    url[0] = StringUtil.fromBytes(busiCardOp.url);
                    // The capture reads the card view's current width and height, and runs 500 ms
                    // after the texts above were set.
                    ThreadUtil.postDelayed(cardRunnable, 500L);
                    return;
                }
                this.signatureDone = true;
                return;
            } else {
                this.signatureDone = true;
                return;
            }
        }
    }

    /**
     * Turns each inline image URL matched by ATTACH_URL_PATTERN into an attachment-backed tag and
     * collects the matching type 1 attachments into attachments. Each URL is first copied into the
     * compose directory; an existing inline entry with the same original URL is reused, otherwise
     * a new entry is built whose id comes from attachIdMap or Util.GenerateUniqueId. Empty content
     * and content without matches come back unchanged.
     */
    private String replaceAttachUrls(String htmlContent, ArrayList<WwMail.MailAttachment> attachments) {
        if (TextUtils.isEmpty(htmlContent)) {
            return htmlContent;
        }
        List<ReplaceRange> replaceRanges = new ArrayList<>();
        Matcher matcher = MailHelper.ATTACH_URL_PATTERN.matcher(htmlContent);
        while (matcher.find()) {
            WwMail.MailAttachment attachment;
            String originalUrl = matcher.group(3);
            String newUrl = ensureInAttachDir(originalUrl);
            WwMail.MailAttachment attachment2 = null;
            if (this.composeMail.getInfo().attachList != null) {
                for (WwMail.MailAttachment mailAttachment : this.composeMail.getInfo().attachList) {
                    if (mailAttachment.type == 1 && Arrays.equals(originalUrl.getBytes(), mailAttachment.url)) {
                        attachment2 = mailAttachment;
                        attachments.add(mailAttachment);
                        break;
                    }
                }
                attachment = attachment2;
            } else {
                attachment = null;
            }
            if (attachment == null) {
                attachment2 = new WwMail.MailAttachment();
                attachment2.name = FileUtil.getFileName(newUrl).getBytes();
                attachment2.url = newUrl.getBytes();
                attachment2.type = 1;
                attachment2.attachSize = FileUtil.getFileSize(newUrl);
                String attachId = this.attachIdMap.get(originalUrl);
                if (attachId == null) {
                    attachId = String.valueOf(Util.GenerateUniqueId());
                }
                attachment2.attachId = attachId.getBytes();
                attachments.add(attachment2);
            } else {
                attachment2 = attachment;
            }
            // Two edits per match: group 1 is replaced by a single space, and the range from one
            // character before group 2 to one character after group 3 becomes buildImageTag's
            // text.
            ReplaceRange replaceRange = new ReplaceRange();
            replaceRange.url = "";
            replaceRange.replacement = " ";
            replaceRange.start = matcher.start(1);
            replaceRange.end = matcher.end(1);
            replaceRanges.add(replaceRange);
            replaceRange = new ReplaceRange();
            replaceRange.url = originalUrl;
            replaceRange.replacement = buildImageTag(newUrl, StringUtil.bytesToString(attachment2.attachId));
            replaceRange.start = matcher.start(2) - 1;
            replaceRange.end = matcher.end(3) + 1;
            replaceRanges.add(replaceRange);
        }
        if (replaceRanges.size() <= 0) {
            return htmlContent;
        }
        StringBuilder resultBuilder = new StringBuilder(htmlContent);
        // Edits run from last to first so earlier ranges keep their offsets; applying them forward
        // would shift every later start by the change in length.
        for (int i = replaceRanges.size() - 1; i >= 0; i--) {
            resultBuilder.replace(replaceRanges.get(i).start, replaceRanges.get(i).end, replaceRanges.get(i).replacement);
        }
        return resultBuilder.toString();
    }

    /**
     * Keeps a full-width ImageSpan on its own line after an edit. It looks for an image span
     * starting right after the changed text, at start + count, and acts only when its drawable is
     * exactly the content width: display width minus 1 minus twice a dimension resource. The
     * arguments are those of TextWatcher.onTextChanged.
     */
    private void fixImageLineBreak(CharSequence oldContent, int start, int before, int count) {
        SpannableStringBuilder rangeText = (SpannableStringBuilder) this.bodyEdit.getText();
        Object[] spans = rangeText.getSpans(start, rangeText.length(), ImageSpan.class);
        ImageSpan targetSpan = null;
        if (spans != null && spans.length > 0) {
            for (Object span : spans) {
                ImageSpan imageSpan = (ImageSpan) span;
                if (rangeText.getSpanStart(imageSpan) == start + count) {
                    targetSpan = imageSpan;
                    break;
                }
            }
            if (targetSpan != null) {
                if (targetSpan.getDrawable().getBounds().width() == ((int) ((((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() - 1) - (getResources().getDimension(2131165936) * 2.0f)))) {
                    String newContent = oldContent.subSequence(start, start + count).toString();
                    // For insertions, a newline goes before the image unless the inserted text is
                    // itself a newline, and the caret stays before it. Example: typing x at 10
                    // before a full-width image gives a newline at 11, the image at 12 and the
                    // caret at 11. For a one-character deletion, a newline is added only when
                    // start is above 0 and the preceding character is not a newline.
                    if (before != 1 || count != 0) {
                        if (!newContent.equals("\n")) {
                            rangeText.insert(start + count, "\n");
                            this.bodyEdit.setSelection(start + count);
                        }
                    } else if ((start > 0 ? oldContent.subSequence(start - 1, start).toString() : "").equals("\n") || start <= 0) {
                    } else {
                        rangeText.insert(start + count, "\n");
                        this.bodyEdit.setSelection(start);
                    }
                }
            }
        }
    }

    /**
     * Draws the view at its current size into an ARGB_8888 bitmap and returns it as Base64-encoded
     * PNG with the DEFAULT flags, which wrap the output in lines. Any failure while drawing or
     * encoding returns an empty string.
     */
    private String captureViewAsBase64(View view) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapUtil.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
        } catch (Throwable e) {
            Logger.t(TAG, "doCreateBitmap", e);
        }
        if (bitmap == null) {
            return "";
        }
        try {
            byte[] bytes = BitmapUtil.compressToBytes(Bitmap.CompressFormat.PNG, bitmap);
            bitmap.recycle();
            return Base64.encodeToString(bytes, 0);
        } catch (Throwable e) {
            Logger.e(TAG, "doCreateBitmap1", e);
        }
        return "";
    }

    /**
     * Handles text typed right after a span. For the last ImageSpan ending exactly at start, a
     * newline is inserted at start when the change is not a one-character deletion, the next old
     * character is not a newline and the image's right edge reaches the content width. For the
     * last InlineMediaSpan ending at start the width test is skipped. Example: typing y at 20
     * after an audio span ending at 20 gives a newline at 20, y at 21 and the caret at 22.
     */
    private void fixSpanLineBreak(CharSequence oldContent, int start, int before, int count) {
        String afterText;
        SpannableStringBuilder rangeText = (SpannableStringBuilder) this.bodyEdit.getText();
        Object[] spans = rangeText.getSpans(0, start, ImageSpan.class);
        if (spans != null && spans.length > 0) {
            ImageSpan curSpan = (ImageSpan) spans[spans.length - 1];
            rangeText.getSpanStart(curSpan);
            if (rangeText.getSpanEnd(curSpan) == start) {
                afterText = "";
                // afterText stays empty at or next to the end of the old text, which counts as not
                // a newline.
                if (start < oldContent.length() - 1) {
                    afterText = oldContent.subSequence(start, start + 1).toString();
                }
                if ((before != 1 || count != 0) && !afterText.equals("\n") && curSpan.getDrawable().getBounds().right >= ((int) ((((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() - 1) - (getResources().getDimension(2131165936) * 2.0f)))) {
                    rangeText.insert(start, "\n");
                    this.bodyEdit.setSelection((start + count) + 1);
                }
            }
        }
        spans = rangeText.getSpans(0, start, InlineMediaSpan.class);
        if (spans != null && spans.length > 0) {
            InlineMediaSpan curSpan = (InlineMediaSpan) spans[spans.length - 1];
            rangeText.getSpanStart(curSpan);
            if (rangeText.getSpanEnd(curSpan) == start) {
                afterText = "";
                if (start < oldContent.length() - 1) {
                    afterText = oldContent.subSequence(start, start + 1).toString();
                }
                if ((before == 1 && count == 0) || afterText.equals("\n")) {
                    return;
                }
                rangeText.insert(start, "\n");
                this.bodyEdit.setSelection((start + count) + 1);
            }
        }
    }

    /**
     * Shows the cc/bcc area and puts focus in cc; reached by tapping the collapsed sender line.
     */
    private void expand() {
        setRecipientsVisible(true);
        this.ccInput.setFocus();
    }

    /**
     * Routes WebView loads for the quoted original through MailHelper.interceptRequest with the
     * mail, the shared URL and header collections and a reload callback. A null result lets the
     * WebView load the URL itself; otherwise the response's MIME type, encoding and data are
     * wrapped in a new response.
     */
    private WebResourceResponse interceptResource(String url, Map<String, String> headers) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        WebResourceResponse response = MailHelper.interceptRequest(url, headers, this.composeMail, new Runnable() {
            @Override
            public void run() {
                // reload the original content once resources have arrived
                ThreadUtil.removeCallbacks(ComposeMailActivity.this.reloadRunnable);
                ThreadUtil.postDelayed(ComposeMailActivity.this.reloadRunnable, 5000L);
            }
        }, this.interceptedUrls, this.urlHeaderMap);
        if (response == null) {
            return null;
        }
        return new WebResourceResponse(response.getMimeType(), response.getEncoding(), response.getData());
    }

    /**
     * Resolved on every call from the current profile, so it follows whichever profile is current
     * at that moment.
     */
    private MailService getMailService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService();
    }

    /**
     * senderText expands the recipient area; senderEdit opens the alias picker, or a toast when no
     * aliases have loaded; taps on other views are ignored.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (v == ComposeMailActivity.this.senderText) {
                ComposeMailActivity.this.expand();
            } else if (v != ComposeMailActivity.this.senderEdit) {
            } else {
                if (ComposeMailActivity.this.aliasList == null || ComposeMailActivity.this.aliasList.isEmpty()) {
                    Toast.makeText(ComposeMailActivity.this.getApplicationContext(), ResourceUtil.getString(2131829645), Toast.LENGTH_SHORT).show();
                    return;
                }
                AliasSelectDialog dialog = new AliasSelectDialog(ComposeMailActivity.this, ComposeMailActivity.this.aliasList, ComposeMailActivity.this.senderAddress);
                dialog.setOnAliasSelectedListener(new AliasSelectListener() {
                    // Picking an alias replaces the sender and re-checks the send button, since
                    // sending requires an internal sender.
                    public void onAliasSelected(MailRecipient selected) {
                        ComposeMailActivity.this.senderAddress = selected;
                        ComposeMailActivity.this.senderEdit.setText(ComposeMailActivity.this.senderAddress.email);
                        ComposeMailActivity.this.senderText.setText(ComposeMailActivity.this.senderAddress.email);
                        ComposeMailActivity.this.updateSendButton();
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                // Exceptions from show are logged and the dialog is dropped.
                try {
                    dialog.show();
                } catch (Exception e) {
                    Logger.t(ComposeMailActivity.TAG, "ComposeMailActivity err:", e);
                }
            }
        }
    };
    /**
     * Main-thread message hub: 0 asks whether to pull the quoted original into the body, 1 moves
     * the caret to arg1, and 2 is the autosave tick that collects fields and saves the draft when
     * the mail has info. The Handler binds to the looper of the thread that constructs the
     * activity.
     */
    private final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    DialogUtil.showCustomDialog(ComposeMailActivity.this, null, ResourceUtil.getString(2131829512), ResourceUtil.getString(2131829513), 32767, ResourceUtil.getString(2131825476), ResourceUtil.getString(2131823783), true, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    ComposeMailActivity.this.appendOriginalContent();
                                    return;
                                default:
                                    return;
                            }
                        }
                    });
                    return;
                case 1:
                    ComposeMailActivity.this.bodyEdit.setSelection(msg.arg1);
                    return;
                case 2:
                    ComposeMailActivity.this.collectMailInfo(false);
                    if (ComposeMailActivity.this.hasComposeMail()) {
                        ComposeMailActivity.this.getMailService().SaveDraftMail(ComposeMailActivity.this.composeMail);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    };
    /**
     * Compose mode from the intent; it may be null when no type was passed, which simply matches
     * none of the reply or forward checks.
     */
    private ComposeMailActivity_ComposeType composeType = ComposeMailActivity_ComposeType.NEW;
    private Timer autoSaveTimer = null;

    /**
     * Text from the intent used as the body when a reply or forward has no original-head marker;
     * it also gates the WebView click hooks.
     */
    private String editableContent = "";
    /**
     * Follows the send started by doSendMail or the compress dialog: state 0 shows progress, 1
     * shows a success toast, returns RESULT_OK and closes, 2 shows an error, with code 5006
     * getting its own message and other codes the alias text passed in or a default. After states
     * 1, 2 or 3 the observer detaches.
     */
    private IMailObserver mailObserver = new IMailObserver() {
        public void onSendMailProgressChanged(Mail mail) {
        }

        public void onSendMailStateChanged(Mail mail, String userNickname, String userAlias) {
            Logger.d(ComposeMailActivity.TAG, "onSendMailStateChanged, " + mail.getSendMailState(), Integer.valueOf(mail.getSendMailErrorCode()), userNickname, userAlias);
            int state = mail.getSendMailState();
            switch (state) {
                case 0:
                    DialogUtil.showProgress(ComposeMailActivity.this, ResourceUtil.getString(2131832099));
                    break;
                case 1:
                    DialogUtil.dismissProgress(ComposeMailActivity.this);
                    ToastUtil.showToast(ResourceUtil.getString(2131832096), 0);
                    ComposeMailActivity.this.setResult(Activity.RESULT_OK);
                    ComposeMailActivity.this.finish();
                    break;
                case 2:
                    DialogUtil.dismissProgress(ComposeMailActivity.this);
                    if (mail.getSendMailErrorCode() != 5006) {
                        String errorMsg = userAlias;
                        if (TextUtils.isEmpty(userAlias)) {
                            errorMsg = ResourceUtil.getString(2131829691);
                        }
                        ToastUtil.showIconToast(errorMsg, 2131234278);
                        break;
                    } else {
                        ToastUtil.showToast(ResourceUtil.getString(2131829692), 0);
                        break;
                    }
                default:
                    DialogUtil.dismissProgress(ComposeMailActivity.this);
                    break;
            }
            if ((state == 1 || state == 2 || state == 3) && ComposeMailActivity.this.hasComposeMail()) {
                ComposeMailActivity.this.composeMail.RemoveObserver(ComposeMailActivity.this.mailObserver);
            }
        }

        public void onAttacheDownloadProgressChanged(Mail mail, int attacheIndex) {
        }

        public void onAttachmentDownloadStateChanged(Mail mail, int attacheIndex) {
        }
    };


    /**
     * Console-message hooks from the quoted-original page. Both act only when no editable content
     * came with the intent: a single click shows a hint toast, a double click posts message 0 to
     * offer appending the original to the body.
     */
    public void onGobleClick() {
        if (TextUtils.isEmpty(this.editableContent)) {
            Toast.makeText(this, ResourceUtil.getString(2131825461), Toast.LENGTH_SHORT).show();
        }
    }

    public void onGobleDoubleClick() {
        if (TextUtils.isEmpty(this.editableContent)) {
            this.mHandler.sendMessage(this.mHandler.obtainMessage(0));
        }
    }

    /**
     * Besides closing, hides the keyboard and sets searchRequestId to -1, so contact search
     * results that arrive later no longer match the stored id and are ignored.
     */
    @Override
    public void finish() {
        super.finish();
        ResourceUtil.hideKeyboard(this);
        this.searchRequestId = -1;
    }

    /**
     * Dispatches returned pickers by request code: 1, 2 and 3 are the contact pickers for To, Cc
     * and Bcc, 4 the media picker and 5 the favourites picker; other codes are ignored here.
     */
    @Override
    public void onActivityResult(int reqeustCode, int resultCode, Intent resultIntent) {
        AddressTokenInputView inputView = null;
        if (reqeustCode == 1 || reqeustCode == 2 || reqeustCode == 3) {
            switch (reqeustCode) {
                case 1:
                    inputView = this.toInput;
                    break;
                case 2:
                    inputView = this.ccInput;
                    break;
                case 3:
                    inputView = this.bccInput;
                    break;
                default:
                    break;
            }
            // Only contacts passing isSelectableContact become tokens. Whatever the result code,
            // the matching field regains focus and the keyboard, and the panel is hidden.
            if (resultCode == Activity.RESULT_OK && inputView != null) {
                IContactItem[] contacts = ISelectFactory$_CC.get().getSelectedResultFromIntent(resultIntent);
                if (contacts != null) {
                    for (IContactItem contact : contacts) {
                        if (isSelectableContact(contact)) {
                            inputView.addToken(new MailRecipient(contact.getUser()));
                            this.hasChanges = true;
                        }
                    }
                }
            }
            if (inputView != null) {
                inputView.requestFocus();
                ResourceUtil.showKeyboard(inputView.getEditText());
                hideAttachmentPanel();
                return;
            }
            return;
        } else if (reqeustCode == 4) {
            if (resultCode == Activity.RESULT_OK) {
                List<MediaSendData> imagePathList = (List<MediaSendData>) (List) resultIntent.getSerializableExtra("album_extra_key_extra_data");
                // Each picked file is copied into the compose directory and given a thumbnail
                // beside it: videos (type 2) copy the picker's thumbnail, images get a JPEG
                // decoded from the file at AttachInfo.thumbnailSize. localPath keeps the picked
                // file's own name, which can differ from the copy's unique name.
                for (MediaSendData path : imagePathList) {
                    if (path.getContentPath() == null) {
                        Logger.e(TAG, "selected image or video path is null");
                    } else {
                        Bitmap thumnailBitmap;
                        String filePath = ensureInAttachDir(path.getContentPath());
                        String fileName = FileUtil.getFileName(filePath);
                        String thumbnailPath = filePath + ".thumbnail";
                        if (path.getType() == 2) {
                            if (path.getThumbnailPath() != null && !FileUtil.copyFile(path.getThumbnailPath(), thumbnailPath)) {
                                Logger.e(TAG, "copy preview image fail src file = " + path.getThumbnailPath() + ", dest file = " + thumbnailPath);
                            }
                            thumnailBitmap = null;
                        } else {
                            Bitmap bm = BitmapUtil.decodeThumbnail(filePath, AttachInfo.thumbnailSize, null);
                            BitmapUtil.saveBitmap(thumbnailPath, Bitmap.CompressFormat.JPEG, 100, bm);
                            thumnailBitmap = bm;
                        }
                        AttachInfo attach = new AttachInfo();
                        attach.setFilePath(filePath);
                        attach.setThumbnailPath(thumbnailPath);
                        attach.setThumbnail(thumnailBitmap);
                        attach.setType(0);
                        attach.setFileType(path.getType() == 2 ? AttachInfo.FileType.VIDEO : AttachInfo.FileType.IMAGE);
                        attach.setSize(FileUtil.getFileSize(filePath));
                        attach.setName(fileName);
                        attach.localPath = FileUtil.getFileName(path.getContentPath());
                        this.attachmentPanel.addAttachment(attach);
                        this.hasChanges = true;
                    }
                }
                updateFooter();
                return;
            }
            return;
        } else if (reqeustCode != 5 || resultCode != Activity.RESULT_OK) {
            return;
        } else {
            // The favourites screen leaves its choice in a shared slot, read here and then cleared
            // so the next pick starts empty.
            if (resultCode == Activity.RESULT_OK) {
                CollectionEntity entity = ICollectionFile$_CC.get().getSelectedMessageEntity();
                if (entity != null) {
                    addFavoriteAttach(entity.getMessage());
                }
                SS.report(78502205, "ChooseFavAtt", 1);
            }
            ICollectionFile$_CC.get().setSelectedMessageEntity(null);
            updateFooter();
            return;
        }
    }

    /**
     * Adds a file from a message or disk pick as a panel attachment, with a name made unique
     * against the compose directory and existing favourite names. Content type 20 is marked WWFTN
     * and needs a local file; other messages become FAVORITE and need one only when neither
     * isCorpMail nor isQQMail holds. If that file is already in download state 257 it is copied
     * into the compose directory now; otherwise the send path downloads it.
     */
    private void addFavoriteAttach(MessageItem forward) {
        if (forward != null && forward.isFileMessage()) {
            WwRichmessage.FileMessage file = forward.getFileMessage();
            AttachInfo attach = new AttachInfo();
            attach.localPath = StringUtil.bytesToString(file.fileName);
            if (attachNameExists(attach.localPath)) {
                attach.setName(makeUniqueFileName(attach.localPath));
            } else {
                attach.setName(attach.localPath);
            }
            attach.setId(StringUtil.bytesToString(file.fileId));
            attach.setSize(file.size);
            attach.setType(0);
            attach.setThumbnail(BitmapUtil.decodeResource(CommonRecordSwitch.getFileTypeImageResource(attach.getName())));
            boolean needDownload = !(MailHelper.isCorpMail() || MailHelper.isQQMail());
            if (forward.getContentType() == 20) {
                attach.setFileType(AttachInfo.FileType.WWFTN);
                needDownload = true;
            } else {
                attach.setFileType(AttachInfo.FileType.FAVORITE);
                attach.contentType = forward.getContentType();
            }
            if (needDownload && IFileDownload$_CC.get().getFileState(attach.getId(), attach.localPath, attach.getSize(), null) == 257) {
                String destFile = getComposePath() + attach.getName();
                if (!FileUtil.copyFile(IFileDownload$_CC.get().getDownloadFilePath(attach.getId(), attach.localPath), destFile)) {
                    Logger.e(TAG, "SELECT_FAVORITE_ATTACH copy file fail ", destFile);
                }
                attach.setFilePath(destFile);
            }
            this.attachmentPanel.addAttachment(attach);
            this.hasChanges = true;
        }
    }

    /**
     * Null is rejected; type 1 contacts need a nonempty alias; every other type is accepted.
     */
    private boolean isSelectableContact(IContactItem contact) {
        if (contact == null) {
            return false;
        }
        if (contact.getType() == 1) {
            return !StringUtil.isEmptyBytes(contact.getUser().getInfo().alias);
        }
        return true;
    }

    /**
     * True when both cc and bcc are empty, the only case in which the recipient area may fold.
     */
    private boolean shouldCollapse() {
        return !this.ccInput.hasTokens() && !this.bccInput.hasTokens();
    }

    /**
     * Returns a path inside the compose directory for the file, copying it there when it lies
     * elsewhere. The copy keeps the file name unless that name is already used on disk or by a
     * favourite attachment, in which case makeUniqueFileName picks the next free indexed name. A
     * failed copy is logged but the destination path is still returned. Example: /sdcard/a.jpg
     * with a.jpg already present becomes a_01.jpg in the compose directory.
     */
    private String ensureInAttachDir(String filePath) {
        Logger.d(TAG, "checkAttachmentPath", filePath, getComposePath());
        String destFile = filePath;
        if (!filePath.contains(getComposePath())) {
            String fileName = FileUtil.getFileName(filePath);
            destFile = getComposePath() + fileName;
            if (attachNameExists(fileName)) {
                destFile = getComposePath() + makeUniqueFileName(filePath);
            }
            if (!FileUtil.copyFile(filePath, destFile)) {
                Logger.e(TAG, "checkAttachmentPath copy file failure src file = " + filePath + ", dest file = " + destFile);
            }
        }
        return destFile;
    }

    /**
     * True when a WWFTN or FAVORITE panel attachment has exactly this name; other attachment types
     * are not compared.
     */
    private boolean hasAttachNamed(String name) {
        boolean result = false;
        if (this.attachmentPanel.getAttachments() != null) {
            AttachInfo[] attachments = this.attachmentPanel.getAttachments();
            int length = attachments.length;
            int i = 0;
            while (i < length) {
                AttachInfo attach = attachments[i];
                if ((attach.getFileType() != AttachInfo.FileType.WWFTN && attach.getFileType() != AttachInfo.FileType.FAVORITE) || !name.equals(attach.getName())) {
                    i++;
                } else {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * A name counts as taken when a file of that name is in the compose directory or a favourite
     * attachment uses it.
     */
    private boolean attachNameExists(String name) {
        return FileUtil.isFileExist(getComposePath() + name) || hasAttachNamed(name);
    }

    /**
     * Picks a remote icon for big-attachment links from a fixed list of suffixes, falling back to
     * a generic icon. The suffix is everything after the first dot and must match exactly:
     * report.pdf gives pdf, while a.b.pdf and REPORT.PDF get the generic icon.
     */
    private String getFileIconUrl(String fileName) {
        String unkownUrl = "http://res.mail.example/zh_CN/htmledition/images/fj/fu_qita.gif";
        int index = fileName.indexOf(46);
        if (index == -1) {
            return unkownUrl;
        }
        String[] iconTypes = new String[]{"bmp", "doc", "eml", "exl", "gif", "html", "jpg", "mov", "pdf", "ppt", "psd", "rar", "swf", "tu", "txt"};
        String suffix = fileName.substring(index + 1, fileName.length());
        for (String type : iconTypes) {
            if (type.equals(suffix)) {
                return String.format("http://res.mail.example/zh_CN/htmledition/images/fj/fu_%s.gif", new Object[]{type});
            }
        }
        return unkownUrl;
    }

    /**
     * Finds a free name by adding _NN before the extension. The first loop skips names used by
     * favourite attachments, the second continues from the same index past names already in the
     * compose directory. Example: a.png taken in the panel and a_01.png on disk gives a_02.png.
     */
    private String makeUniqueFileName(String fileName) {
        String baseName = FileUtil.getFileNameWithoutExtension(fileName);
        String postfix = FileUtil.getFileExtension(fileName);
        String newName = baseName + "." + postfix;
        int index = 1;
        while (hasAttachNamed(newName)) {
            newName = String.format("%s.%s", new Object[]{buildIndexedName(baseName, index), postfix});
            index++;
        }
        int index2 = index;
        while (FileUtil.isFileExist(getComposePath() + newName)) {
            newName = String.format("%s.%s", new Object[]{buildIndexedName(baseName, index2), postfix});
            index2++;
        }
        return newName;
    }

    /**
     * Inflates the layout, starts keyboard tracking, binds views and requests compose data, then
     * reads the intent and loads the mail. initViews must come before fetchComposeData and
     * loadMail, which write into the views. Draft variants of reply and forward are mapped to
     * their plain types with isDraftEdit set, so loadMail treats them as reply or forward while
     * exit keeps the draft.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.SCREEN_HEIGHT = dm.heightPixels;
        this.mRootView = LayoutInflater.from(this).inflate(2131492981, null);
        setContentView(this.mRootView);
        // The keyboard counts as shown when the root view's height exceeds the bottom of the
        // visible frame by more than KeyboardHelper.KEYBOARD_THRESHOLD; work happens only when
        // that state flips.
        this.mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect r = new Rect();
                ComposeMailActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int suggestHeight = ComposeMailActivity.this.getWindow().getDecorView().getRootView().getHeight();
                boolean isShow = suggestHeight - r.bottom > KeyboardHelper.KEYBOARD_THRESHOLD;
                if (ComposeMailActivity.this.keyboardShown != isShow) {
                    ComposeMailActivity.this.keyboardShown = isShow;
                    Logger.v(ComposeMailActivity.TAG, "ongloballayout, keyboard is show = " + ComposeMailActivity.this.keyboardShown);
                    if (ComposeMailActivity.this.keyboardShown) {
                        ComposeMailActivity composeMailActivity = ComposeMailActivity.this;
                        // Measured from SCREEN_HEIGHT rather than the root height; the conditional
                        // always takes its first arm inside this branch.
                        int keyboardHeight = composeMailActivity.keyboardShown ? ComposeMailActivity.this.SCREEN_HEIGHT - r.bottom : 0;
                        composeMailActivity.keyboardHeight = keyboardHeight;
                        ComposeMailActivity.this.hideAttachmentPanel();
                        ComposeMailActivity.this.updateFooter();
                    } else {
                        // On hiding, the panel replaces the keyboard only when toggleKeyboard
                        // asked for it; a keyboard closed any other way leaves neither showing.
                        if (!ComposeMailActivity.this.pendingCollapse) {
                            ComposeMailActivity.this.hideAttachmentPanel();
                        } else {
                            ComposeMailActivity.this.showAttachmentPanel();
                        }
                        ComposeMailActivity.this.updateFooter();
                    }
                    ComposeMailActivity.this.pendingCollapse = false;
                }
            }
        });
        initViews();
        fetchComposeData();
        Mail mail = (Mail) getIntent().getParcelableExtra(EXTRA_KEY_MAIL);
        this.isConversation = getIntent().getBooleanExtra(EXTRA_KEY_CONV, false);
        this.composeType = (ComposeMailActivity_ComposeType) getIntent().getSerializableExtra(EXTRA_KEY_COMPOSE_TYPE);
        this.editableContent = getIntent().getStringExtra(EXTRA_KEY_EDITABLE_CONTENT);
        if (this.composeType == ComposeMailActivity_ComposeType.FORWARD_DRAFT) {
            this.composeType = ComposeMailActivity_ComposeType.FORWARD;
            this.isDraftEdit = true;
        }
        if (this.composeType == ComposeMailActivity_ComposeType.REPLY_DRAFT) {
            this.composeType = ComposeMailActivity_ComposeType.REPLY;
            this.isDraftEdit = true;
        }
        // With no mail passed, the service is asked for a saved draft: a found draft switches to
        // DRAFT mode and counts its signature as done, otherwise loadMail(null) falls back to a
        // fresh compose mail. Either way the fields are collected at once and protoMail is
        // re-copied from the collected info.
        if (mail == null) {
            final Mail oldMail = mail;
            getMailService().GetDraftMail(mail, new IGetDraftMailCallback() {
                @Override
                public void onResult(Mail mail) {
                    if (mail != null) {
                        ComposeMailActivity.this.composeType = ComposeMailActivity_ComposeType.DRAFT;
                        ComposeMailActivity.this.isDraftEdit = true;
                        ComposeMailActivity.this.signatureDone = true;
                        ComposeMailActivity.this.loadMail(mail);
                    } else {
                        ComposeMailActivity.this.loadMail(oldMail);
                    }
                    ComposeMailActivity.this.collectMailInfo(false);
                    try {

                        ComposeMailActivity.this.protoMail = WwMail.Mail.parseFrom(MessageNano.toByteArray(ComposeMailActivity.this.composeMail.getInfo()));
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    ComposeMailActivity.this.updateSendButton();
                }
            });
        } else {
            loadMail(mail);
        }
        // Contact sync is requested only when the current profile is logged in.
        if (MK.service(IAccount.class).isCurrentProfileLogin()) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().SyncContacts();
        }
    }

    /**
     * Stops the autosave timer so it posts no further saves, and destroys the WebView if one was
     * created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAutoSave();
        destroyWebView();
    }

    /**
     * Back runs confirmExit. When it showed the dialog it returned false, so the key is consumed
     * here; when it already finished the screen, the key goes on to the superclass like any other
     * key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        boolean finish = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish = !confirmExit();
                break;
        }
        if (finish) {
            return true;
        }
        if (!super.onKeyDown(keyCode, event)) {
            result = false;
        }
        return result;
    }

    /**
     * Shows the quoted original in the WebView; null or empty content hides it instead. Scripts
     * are removed and the content is wrapped in the compose_original head and tail assets, then
     * loaded under a fixed file base URL. The WebView must already exist, which loadMail ensures
     * by calling initWebView first.
     */
    public void setOriginalContent(String content) {
        this.originalContent = content;
        if (content == null || "".equals(content)) {
            this.webView.setVisibility(View.GONE);
            return;
        }
        this.webView.setVisibility(View.VISIBLE);
        String htmlContent = new StringBuilder(ResourceConfig.readAssetString(this, ResourceConfig.MAIL_ASSET_DIR, "compose_original_head")).append(MailHelper.removeScripts(content)).append(ResourceConfig.readAssetString(this, ResourceConfig.MAIL_ASSET_DIR, "compose_original_tail")).toString();
        this.webView.loadDataWithBaseURL("file:///read?t=mail", htmlContent, "text/html", "UTF-8", null);
    }

    /**
     * Sets the body from HTML or plain text, turns media tokens in it into spans, and 500 ms later
     * attaches the body TextWatcher and runs initSignature. Because the watcher is attached only
     * after the delay, loading and the initial span creation are not seen as edits. A null content
     * becomes empty.
     */
    public void setBodyContent(String content, boolean isHtml) {
        if (content == null) {
            content = "";
        }
        this.inlineImagesPending = true;
        if (isHtml) {
            this.htmlContent = new HtmlSpannedConverter(content);
            this.bodyEdit.setText(this.htmlContent.toSpanned());
        } else {
            this.bodyEdit.setText(content);
        }
        insertMediaSpans(0, this.bodyEdit.getText().toString());
        ThreadUtil.postDelayed(new Runnable() {
            public void run() {
                ComposeMailActivity.this.bodyEdit.addTextChangedListener(new TextWatcher() {
                    // Each edit rescans only the inserted characters for media tokens, then
                    // adjusts line breaks around images and media. Edits mark the mail changed
                    // only once the signature is done, so appending the card does not count as a
                    // change.
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        SpannableStringBuilder rangeText = (SpannableStringBuilder) ComposeMailActivity.this.bodyEdit.getText();
                        String newChar = rangeText.subSequence(start, start + count).toString();
                        ComposeMailActivity.this.insertMediaSpans(start, newChar);
                        ComposeMailActivity.this.fixImageLineBreak(s, start, before, count);
                        ComposeMailActivity.this.fixSpanLineBreak(s, start, before, count);
                        if (ComposeMailActivity.this.signatureDone) {
                            ComposeMailActivity.this.hasChanges = true;
                        }
                    }

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void afterTextChanged(Editable s) {
                    }
                });
                ComposeMailActivity.this.initSignature();
            }
        }, 500L);
    }

    /**
     * True when an existing draft is being edited, set from the draft compose types or when a
     * saved draft is loaded; confirmExit then keeps the draft instead of deleting it.
     */
    private boolean isDraftEdit = false;

    /**
     * Creates the hidden WebView for the quoted original and inserts it as the second child of the
     * body container.
     */
    private void initWebView() {
        this.webView = new WebView(this);
        // When the WebView takes focus, focus returns to the body 300 ms later unless a long press
        // has just cleared focusRestore; the flag is reset to true afterwards, so only that one
        // press keeps focus in the WebView.
        this.webView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ComposeMailActivity.this.bodyEdit.postDelayed(new Runnable() {
                        public void run() {
                            if (ComposeMailActivity.this.focusRestore) {
                                ComposeMailActivity.this.bodyEdit.requestFocus();
                            }
                            ComposeMailActivity.this.focusRestore = true;
                        }
                    }, 300L);
                }
            }
        });
        this.webView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                ComposeMailActivity.this.focusRestore = false;
                return false;
            }
        });
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // App cache capped at 8 MiB (8 × 1024 × 1024 bytes); cache mode 1 is
        // LOAD_CACHE_ELSE_NETWORK.
        webSettings.setAppCacheMaxSize(8388608L);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setVisibility(View.GONE);
        // The page signals taps by logging the exact strings APP.gobleClick() and
        // APP.gobleDoubleClick(); the console message still goes on to the default handling.
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (TextUtils.equals(consoleMessage.message(), "APP.gobleClick()")) {
                    ComposeMailActivity.this.onGobleClick();
                }
                if (TextUtils.equals(consoleMessage.message(), "APP.gobleDoubleClick()")) {
                    ComposeMailActivity.this.onGobleDoubleClick();
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });
        // On API 21 and above the request overload forwards the URL and headers, and any exception
        // falls back to the default; older API levels use the URL overload with empty headers.
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        return ComposeMailActivity.this.interceptResource(request.getUrl().toString(), request.getRequestHeaders());
                    }
                } catch (Throwable th) {
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return ComposeMailActivity.this.interceptResource(url, new HashMap<String, String>());
            }
        });
        this.webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ((LinearLayout) findViewById(2131298009)).addView(this.webView, 1);
    }

    private boolean focusRestore = true;
    /**
     * Shared by the To, Cc and Bcc fields, which are told apart by identity; loadMail attaches it
     * after the initial tokens are in place.
     */
    AddressTokenInputView.Callback tokenInputCallback = new AddressTokenInputView.Callback() {

        @Override
        public void onAddClicked(AddressTokenInputView inputView) {
            // Request codes 1, 2 and 3 match the branches in onActivityResult; an unknown field
            // gets -1, which onActivityResult ignores.
            int requestCode;
            if (inputView == ComposeMailActivity.this.toInput) {
                requestCode = 1;
            } else if (inputView == ComposeMailActivity.this.ccInput) {
                requestCode = 2;
            } else if (inputView == ComposeMailActivity.this.bccInput) {
                requestCode = 3;
            } else {
                requestCode = -1;
            }
            ISelectFactory$_CC.get().openSelectForMail(ComposeMailActivity.this, requestCode, null);
        }

        @Override
        public void onFocused(AddressTokenInputView inputView) {
            // Focusing any field expands all three; focusing To while cc and bcc are empty also
            // hides the cc/bcc area. The attachment panel is hidden as the keyboard comes up.
            ComposeMailActivity.this.toInput.expand();
            ComposeMailActivity.this.ccInput.expand();
            ComposeMailActivity.this.bccInput.expand();
            if (inputView == ComposeMailActivity.this.toInput && shouldCollapse()) {
                collapseRecipients();
            }
            hideAttachmentPanel();
            mRootView.requestLayout();
        }

        @Override
        public void onBlurred(AddressTokenInputView inputView) {
            // Fields collapse only when none of the three is active, so moving between them does
            // not fold the others.
            if (!ComposeMailActivity.this.toInput.isActive() && !ComposeMailActivity.this.ccInput.isActive() && !ComposeMailActivity.this.bccInput.isActive()) {
                ComposeMailActivity.this.toInput.collapse();
                ComposeMailActivity.this.ccInput.collapse();
                ComposeMailActivity.this.bccInput.collapse();
            }
            inputView.hideSuggestions();
            mRootView.requestLayout();
        }

        @Override
        public void onActivated(AddressTokenInputView inputView) {
            // Keeps at most one field active by deactivating the other two.
            if (inputView != ComposeMailActivity.this.bccInput) {
                ComposeMailActivity.this.bccInput.deactivate();
            }
            if (inputView != ComposeMailActivity.this.ccInput) {
                ComposeMailActivity.this.ccInput.deactivate();
            }
            if (inputView != ComposeMailActivity.this.toInput) {
                ComposeMailActivity.this.toInput.deactivate();
            }
        }

        @Override
        public void onInputChanged(final AddressTokenInputView inputView, final String inputString) {
            // The searcher is created on first use. searchRequestId holds the latest request and
            // results for older ids are dropped, so fast typing shows only the newest suggestions.
            // Empty input hides suggestions without searching.
            if (ComposeMailActivity.this.contactSearcher == null) {
                ComposeMailActivity.this.contactSearcher = new ContactSearcher();
            }
            if (!inputString.isEmpty()) {
                ComposeMailActivity activity = ComposeMailActivity.this;
                activity.searchRequestId = activity.contactSearcher.search(inputString, new ContactSearchCallback() {
                    public void onResult(int requestId, List<MailRecipient> contacts) {
                        if (requestId != ComposeMailActivity.this.searchRequestId) {
                            return;
                        }
                        if (contacts == null || contacts.size() <= 0) {
                            inputView.hideSuggestions();
                        } else {
                            inputView.showSuggestions(contacts);
                        }
                    }
                });
                return;
            }
            inputView.hideSuggestions();
        }

        @Override
        public MailRecipient createToken(AddressTokenInputView inputView, String inputString) {
                // Typed text becomes both name and address; its validity is checked later by
                // updateSendButton and validateBeforeSend.
                return new MailRecipient(inputString, inputString);
        }

        @Override
        public void onTokenClicked(AddressTokenInputView inputView, MailRecipient recipient) {
            if (inputView.containsToken(recipient)) {
                MailHelper.showContactActions(ComposeMailActivity.this, recipient);
            }
        }

        @Override
        public void onTokenAdded(AddressTokenInputView inputView, MailRecipient recipient) {
            ComposeMailActivity.this.updateSendButton();
            ComposeMailActivity.this.hasChanges = true;
        }

        @Override
        public void onTokenRemoved(AddressTokenInputView inputView, MailRecipient recipient) {
            ComposeMailActivity.this.updateSendButton();
            ComposeMailActivity.this.hasChanges = true;
        }

    };
    /**
     * Set from the conversation intent extra; it only decides whether an extra send report is
     * made.
     */
    private boolean isConversation = false;
    private ContactSearcher contactSearcher = null;
    private int searchRequestId = 0;
    /**
     * Set by edits to tokens, subject, body after the signature, and attachments; decides whether
     * confirmExit asks before leaving.
     */
    private boolean hasChanges = false;

    /**
     * Focus in the subject or body folds the cc/bcc area when both are empty.
     */
    private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus && (v == ComposeMailActivity.this.subjectEdit || v == ComposeMailActivity.this.bodyEdit) && ComposeMailActivity.this.shouldCollapse()) {
                ComposeMailActivity.this.collapseRecipients();
                ComposeMailActivity.this.mRootView.requestLayout();
            }
        }
    };

    /**
     * Button 1 leaves through confirmExit. Button 32 collects the fields, validates them and
     * starts the send chain with setAccountNickname; updateSendButton enables or disables it.
     */
    private void initTopBar() {
        this.mTopBarView = (TopBarView) findViewById(2131304652);
        this.mTopBarView.setOnButtonClickedListener(new OnTopBarButtonClickListener() {
            public void onTopBarViewButtonClicked(View topBarView, int buttonId) {
                switch (buttonId) {
                    case 1:
                        ComposeMailActivity.this.confirmExit();
                        return;
                    case 32:
                        ComposeMailActivity.this.collectMailInfo(false);
                        if (ComposeMailActivity.this.validateBeforeSend()) {
                            ComposeMailActivity.this.setAccountNickname();
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        });
        this.mTopBarView.setButton(1, 2131236417, null);
        this.mTopBarView.setButton(2, 0, ResourceUtil.getString(2131829498));
        this.mTopBarView.setButton(32, 0, ResourceUtil.getString(2131829693));
    }

    /**
     * Rewrites the mail's info from the screen: recipients, subject, sender, content, summary and
     * attachment list, then stores it with setInfo. With isSending the content gets inline images
     * turned into attachment tags; without it the content is kept as typed. Any exception is
     * logged and the rest of the collect is skipped.
     */
    private void collectMailInfo(boolean isSending) {
        try {
            WwMail.Mail mailInfo = this.composeMail.getInfo();
            // Each list is reset to empty first so removed recipients disappear; tokens are copied
            // with their email and name.
            mailInfo.toList = WwMail.MailAddress.emptyArray();
            if (this.toInput.getTokenCount() > 0) {
                List<WwMail.MailAddress> toList = new ArrayList<>();
                for (MailRecipient recipient : this.toInput.getTokens(new MailRecipient[this.toInput.getTokenCount()])) {
                    WwMail.MailAddress mailAddress = new WwMail.MailAddress();
                    mailAddress.address = recipient.email.getBytes();
                    mailAddress.name = recipient.name.getBytes();
                    toList.add(mailAddress);
                }
                if (toList.size() > 0) {
                    mailInfo.toList = new WwMail.MailAddress[toList.size()];
                    mailInfo.toList = toList.toArray(mailInfo.toList);
                }
            }
            mailInfo.ccList = WwMail.MailAddress.emptyArray();
            if (this.ccInput.getTokenCount() > 0) {
                List<WwMail.MailAddress> ccList = new ArrayList<>();
                for (MailRecipient recipient : this.ccInput.getTokens(new MailRecipient[this.ccInput.getTokenCount()])) {
                    WwMail.MailAddress mailAddress = new WwMail.MailAddress();
                    mailAddress.address = recipient.email.getBytes();
                    mailAddress.name = recipient.name.getBytes();
                    ccList.add(mailAddress);
                }
                if (ccList.size() > 0) {
                    mailInfo.ccList = new WwMail.MailAddress[ccList.size()];
                    mailInfo.ccList = ccList.toArray(mailInfo.ccList);
                }
            }
            mailInfo.bccList = WwMail.MailAddress.emptyArray();
            if (this.bccInput.getTokenCount() > 0) {
                List<WwMail.MailAddress> bccList = new ArrayList<>();
                for (MailRecipient recipient : this.bccInput.getTokens(new MailRecipient[this.bccInput.getTokenCount()])) {
                    WwMail.MailAddress mailAddress = new WwMail.MailAddress();
                    mailAddress.address = recipient.email.getBytes();
                    mailAddress.name = recipient.name.getBytes();
                    bccList.add(mailAddress);
                }
                if (bccList.size() > 0) {
                    mailInfo.bccList = new WwMail.MailAddress[bccList.size()];
                    mailInfo.bccList = bccList.toArray(mailInfo.bccList);
                }
            }
            mailInfo.subject = this.subjectEdit.getText().toString().getBytes();
            WwMail.MailAddress fromAddress = new WwMail.MailAddress();
            fromAddress.address = this.senderAddress.email.getBytes();
            fromAddress.name = this.senderAddress.name.getBytes();
            mailInfo.from = fromAddress;
            // Body HTML plus quoted original. When not sending, replaceAttachUrls runs only to
            // fill attachList with the inline images and its rewritten text is discarded, so a
            // saved draft keeps the editable form.
            String content = getHtmlWithOriginal();
            ArrayList<WwMail.MailAttachment> attachList = new ArrayList<>();
            if (isSending) {
                content = replaceAttachUrls(content, attachList);
            } else {
                replaceAttachUrls(this.bodyEdit.getHtmlContent(), attachList);
            }
            mailInfo.content = content.getBytes();
            // The plain body text, without markup, serves as the summary.
            mailInfo.abstract_ = this.bodyEdit.getText().toString().getBytes();
            if (this.attachmentPanel.getAttachments() != null) {
                for (AttachInfo attach : this.attachmentPanel.getAttachments()) {
                    // Regular attachments (type 0): an entry already in the info with the same id
                    // and name is reused as is. Otherwise a new one is made, except that WWFTN
                    // files, and FAVORITE files when neither isCorpMail nor isQQMail holds, are
                    // included only once in download state 257 with a local path.
                    if (attach.getType() == 0) {
                        boolean found = false;
                        if (mailInfo.attachList != null) {
                            for (WwMail.MailAttachment attachment : mailInfo.attachList) {
                                if (attachment.type == 0 && StringUtil.bytesToString(attachment.attachId).equals(attach.getId()) && StringUtil.bytesToString(attachment.name).equals(attach.getName())) {
                                    attachList.add(attachment);
                                    found = true;
                                    break;
                                }
                            }
                        }
                        if (!found && (attach.getFileType() != AttachInfo.FileType.WWFTN
                                && (MailHelper.isCorpMail() || MailHelper.isQQMail() || attach.getFileType() != AttachInfo.FileType.FAVORITE)
                                || IFileDownload$_CC.get().getFileState(attach.getId(), attach.localPath, attach.getSize(), null) == 257
                                && !TextUtils.isEmpty(attach.getFilePath()))) {
                            WwMail.MailAttachment attachment = new WwMail.MailAttachment();
                            attachment.type = 0;
                            attachment.name = attach.getName().getBytes();
                            attachment.attachSize = attach.getSize();
                            attachment.attachId = attach.getId().getBytes();
                            attachment.size = attach.getChecksum().getBytes();
                            // On isCorpMail or isQQMail accounts a non-WWFTN attachment with an id
                            // is referenced by mailId with local false; the others are sent from
                            // their local path.
                            if (attach.getFileType() != AttachInfo.FileType.WWFTN && !StringUtil.isEmpty(attach.getId())
                                    && (MailHelper.isCorpMail() || MailHelper.isQQMail())) {
                                attachment.mailId = attach.getMailId().getBytes();
                                attachment.local = false;
                            } else if (attach.getFilePath() != null) {
                                attachment.url = attach.getFilePath().getBytes();
                            }
                            attachList.add(attachment);
                        }
                    }
                }
            }
            if (isSending) {
                // big attachments are sent as download links appended to the content
                StringBuilder attachListHtml = new StringBuilder();
                // Links are appended to the content already held in the mail, rendered from the
                // item and wrapper asset templates; on this path type 2 entries are not added to
                // attachList.
                attachListHtml.append(StringUtil.bytesToText(this.composeMail.getInfo().content));
                if (this.attachmentPanel.getAttachments() != null) {
                    for (AttachInfo attach : this.attachmentPanel.getAttachments()) {
                        if (attach.getType() != 2) {
                            continue;
                        }
                        String checksum = attach.getChecksum();
                        String downloadUrl = attach.getDownloadUrl();
                        String name = attach.getName();
                        // Expiry is stored in seconds and converted to milliseconds for the date
                        // text, while the raw seconds fill $expireTime$; $size$ receives the
                        // checksum string. Example: 86400 gives a date one day after the epoch and
                        // the string 86400.
                        String expired = DateFormatter.format(ResourceUtil.getString(2131832991), attach.getExpire() * 1000L);
                        String expireTime = String.format("%d", new Object[]{Long.valueOf(attach.getExpire())});
                        String icon = getFileIconUrl(attach.getName());
                        try {
                            String itemTemplate = FileUtil.readAssetFileToString(this, "template/bigattachItem_template.html", "UTF-8");
                            attachListHtml.append(FileUtil.readAssetFileToString(this, "template/bigattachItemWrapper_template.html", "UTF-8").replace("$content$", itemTemplate.replace("$size$", checksum).replace("$download$", downloadUrl).replace("$name$", name).replace("$expire$", expired).replace("$expireTime$", expireTime).replace("$icon$", icon)));
                        } catch (IOException e) {
                            e.printStackTrace();
                            Logger.e(TAG, new Object[]{e.toString()});
                        }
                    }
                }
                WwMail.Mail info = this.composeMail.getInfo();
                info.content = attachListHtml.toString().getBytes();
                this.composeMail.setInfo(info);
            } else if (this.attachmentPanel.getAttachments() != null) {
                for (AttachInfo attach : this.attachmentPanel.getAttachments()) {
                    if (attach.getType() == 2) {
                        boolean found = false;
                        if (mailInfo.attachList != null) {
                            for (WwMail.MailAttachment attachment : mailInfo.attachList) {
                                if (attachment.type == 2 && StringUtil.bytesToString(attachment.attachId).equals(attach.getId()) && StringUtil.bytesToString(attachment.name).equals(attach.getName())) {
                                    attachList.add(attachment);
                                    found = true;
                                    break;
                                }
                            }
                        }
                        if (!found) {
                            WwMail.MailAttachment attachment = new WwMail.MailAttachment();
                            attachment.type = 2;
                            attachment.name = attach.getName().getBytes();
                            attachment.attachSize = attach.getSize();
                            attachment.attachId = attach.getId().getBytes();
                            attachment.size = attach.getChecksum().getBytes();
                            if (StringUtil.isEmpty(attach.getId())) {
                                attachment.url = attach.getFilePath().getBytes();
                            } else {
                                attachment.mailId = attach.getMailId().getBytes();
                                attachment.local = false;
                            }
                            attachList.add(attachment);
                        }
                    }
                }
            }
            // The new list replaces the old one entirely, so attachments removed from the panel or
            // the body drop out of the mail.
            mailInfo.attachList = new WwMail.MailAttachment[attachList.size()];
            mailInfo.attachList = attachList.toArray(mailInfo.attachList);
            this.composeMail.setInfo(mailInfo);
        } catch (Throwable t) {
            Logger.t(TAG, "collectMailInfo ", t);
        }
    }

}
