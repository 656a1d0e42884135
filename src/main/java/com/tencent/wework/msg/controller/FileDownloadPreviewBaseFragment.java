/*
 * Shows a single file that came from a chat message, a mail attachment, a favorites entry or a
 * cloud or qy disk listing, and lets the user download it, preview it and act on it from a top-bar
 * dropdown menu. initData reads the fragment arguments into fields, bindView and initView build
 * the screen, and refreshStateAndView may start an automatic download based on network type and
 * file size. downloadFile picks one of several download paths, and their progress and completion
 * callbacks come back through callbackDownloadProgress, onDownloadComplete or the mail observer
 * into updateViewForState. Delayed work such as preview, state refresh, WeChat share and simulated
 * progress runs through one main-looper Handler, which initData creates, so scheduling only works
 * after initData. The fields fileId, fromType, mail, cloudDiskFile, qyDiskFile and the
 * pending-action flags are shared by almost every method and decide which branch each one takes.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.pb.emoji.ui.EmojiInputLayout;
import com.tencent.wecomponent.MK;
import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.clouddisk.api.ICloudDiskFile;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.DebugHelperProxy;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.DownloadProgressBar;
import com.tencent.wework.common.views.PostDetailEditor;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.enterprise.mail.api.IMail;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICommonThreeStringCallback;
import com.tencent.wework.foundation.callback.IFtnDownloadCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.logic.QyDiskService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IMailObserver;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.FileDownloadPreviewActivity_EditResult;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.SendExtraInfo;
import com.tencent.wework.print.api.IPrint;
import com.tencent.wework.qydisk.api.IQyDisk;
import com.tencent.wework.qydisk.api.IQyDiskFile;
import com.tencent.wework.setting.api.EnterpriseAppSelectActivity_Params;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtil;
import unnamed.ResultCallback;
import unnamed.CollectionEntity;
import unnamed.CloudDiskItemCallback;
import unnamed.CloudDiskEntryInfo;
import unnamed.DebugFlags;
import unnamed.FilePathUtil;
import unnamed.ActivityHolder;
import unnamed.Callback3;
import unnamed.DownloadPathUtil;
import unnamed.DownloadListener;
import unnamed.DownloadUrlListener;
import unnamed.FileReadyChecker;
import unnamed.DialogUtil;
import unnamed.EncryptConfig;
import unnamed.FileTypeUtil;
import unnamed.BiResultCallback;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.DropdownMenu;
import unnamed.DropdownMenuItem;
import unnamed.ErrorCallback;
import unnamed.MenuItemFactory;
import unnamed.SendMessageParams;
import unnamed.SaveMessageParams;
import unnamed.RequestParams;
import unnamed.ForwardRequestParams;
import unnamed.ArrayResultCallback;
import unnamed.ConversationManager;
import unnamed.ConversationItem;
import unnamed.ForwardCache;
import unnamed.MessageItem;
import unnamed.MessageManager;
import unnamed.CloudDiskMessageItemCallback;
import unnamed.FileForwardInfoParser;
import unnamed.ShareManager;

/**
 * Abstract base for the file download and preview screen. Besides being a fragment, it is the
 * Handler callback for its own delayed messages, the click listener for the status, description
 * and comment views, the keyboard listener for the emoji layout, the stop listener for the
 * progress bar and the top-bar button listener. Most behavior depends on fromType: 12 and 14 are
 * what isCloudDiskFile accepts, 17 is what isQyDiskFile accepts, and other values choose the
 * forward, favorite and save branches in the menu builder and goForward.
 */
public abstract class FileDownloadPreviewBaseFragment extends SuperFragment implements Handler.Callback,
        View.OnClickListener, EmojiInputLayout.KeyboardListener, DownloadProgressBar.ProgressBarListener,
        TopBarView.OnTopBarButtonClickListener {
    /**
     * Event-center topics this fragment subscribes to. initData registers them and onDestroyView
     * unregisters them; onTPFEvent only reacts to the forward topic.
     */
    private static final String[] TOPICS = {"topic_message_list_message_forward"};
    private static SparseArray<Long> timeCache = new SparseArray();
    private ImageView fileIconView = null;
    private TextView fileNameView = null;
    private TextView fileSizeView = null;
    private TextView headerView = null;
    private TextView tipView = null;
    private View detailPanel = null;
    private TextView statusView = null;
    private TextView tipTitleView = null;
    private TextView tipBodyView = null;
    private DropdownMenu mDropdownMenu = null;
    private View descContainer = null;
    private View cloudDescRow = null;
    private TextView descView = null;
    private TextView commentLabelView = null;
    private TextView commentCountView = null;
    private View commentRow = null;
    private PostDetailEditor descEditor = null;
    EmojiInputLayout emojiInputLayout = null;
    private TopBarView mTopBarView = null;
    /**
     * Created lazily by acquireWakeLock when a download starts and cleared by releaseWakeLock, so
     * at most one lock object is held at a time.
     */
    private PowerManager.WakeLock wakeLock = null;
    protected long conversationId = 0;
    protected long messageId = 0;
    protected long messageRemoteId = 0;
    protected long messageSubId = 0;
    /**
     * Plain file size used for local paths, the size label and progress text. It can be replaced
     * by the mail attachment's attachSize in initData.
     */
    protected long mFileSize = 0;
    /**
     * Size passed to the FTN and general download calls. initData falls back to mFileSize when the
     * argument is missing or zero, so this is never zero unless mFileSize is also zero.
     */
    private long mFileEncryptSize = 0;
    /**
     * Set only for mail attachments whose numeric size is not positive. When non-null it takes
     * precedence over the formatted mFileSize in updateView and in the WeChat share size text.
     */
    private String customSizeText = null;
    protected String fileName = null;
    private int fileTypeResId = 0;
    protected String fileId = null;
    protected String fileUrl = null;
    private String fileUrlReferer = null;
    protected String mAesKey = null;
    private byte[] mEncryptKey = null;
    private byte[] randomKey = null;
    private byte[] mSessionId = null;
    /**
     * Defaults to an empty string rather than null, both here and in initData, so the download and
     * print calls always receive a non-null check code.
     */
    private String checkCode = "";
    protected byte[] fileMd5 = null;
    protected byte[] authKey;
    protected int msgType = 0;
    private DownloadProgressBar progressBar = null;
    /**
     * Main-looper handler created in initData with this fragment as its callback. Every schedule
     * method calls it, so it must not be used before initData runs.
     */
    private Handler mHandler = null;
    /**
     * Taken from the arguments. When true, doPreview skips automatic previews unless the caller
     * passes ignoreDisallow, which happens for a manual download click and for
     * scheduleAutoPreview(true, true) after a completed download.
     */
    protected boolean disallowAutoPreview = false;
    private boolean allowEdit = false;
    /**
     * When true, previews are started for request code 260, and onActivityResult finishes this
     * fragment when that code returns. handlePreviewResult resets it after every preview attempt.
     */
    private boolean previewForResult = false;
    /**
     * Pending actions to run once a download completes. onDownloadComplete only reads
     * pendingWechatShare; the mail observer reads all three, so the cloud and qy disk save flags
     * only take effect for mail attachments.
     */
    private boolean pendingWechatShare = false;
    private boolean pendingCloudDiskSave = false;
    private boolean pendingQyDiskSave = false;
    private boolean descEditing = false;
    /**
     * Key that progress and completion callbacks must match, next to fileUrl, before they touch
     * the UI. It starts as fileId and is replaced by downloadCloudDiskFile and refreshP2pProgress,
     * so callbacks from an earlier download key are ignored.
     */
    protected String currentDownloadFileId = null;
    private Mail mail = null;
    private int attachmentIndex = 0;
    private IMailObserver mailObserver = null;
    protected int fromType = 1;
    private int fileActionType = 0;
    private String mObjectId = null;
    /**
     * Step counter for the simulated progress driven by refreshP2pProgress. It is reset to zero
     * when a simulated run starts and when the view enters state 259.
     */
    int mProgress;
    private int commentCount = 0;
    private ICloudDiskFile cloudDiskFile = null;
    private IQyDiskFile qyDiskFile = null;
    private int fromMessageTime;
    private long senderId = 0;
    private boolean hideDescTips = false;
    /**
     * The constructor sets these to 60000, 1000, 600 and 60. refreshP2pProgress ticks once per
     * progressIntervalMs and stops mProgress at maxProgress, so the simulated bar never passes 60
     * of 600, that is 10 percent.
     */
    int timeoutMs;
    int progressIntervalMs;
    int totalProgress;
    int maxProgress;
    /**
     * Preview type returned by getPreviewType for the file name. Values 1 and 2 hide the tip view,
     * change the status text in state 257 and allow automatic download in refreshStateAndView. The
     * default 3 takes none of these paths.
     */
    private int localState = 3;
    /**
     * Written only by updateNetworkStatus: 0 when offline, 1 on Wi-Fi, 2 on other connections.
     * Download starters refuse to start and show a toast when it is 0.
     */
    private int networkStatus = 0;
    /**
     * Size bucket from updateSizeClass: 1 below 2 MiB, 2 from 2 up to 10 MiB, 3 otherwise and
     * always for mail. handleAutoPreview uses it to decide whether to auto-download.
     */
    private int sizeClass = 3;
    private boolean inFavorite = false;
    PostDetailEditor.EditorListener descEditorListener;

    /**
     * Builds the description editor listener and derives the progress constants. With the values
     * set here, totalProgress is 60000 / 1000 * 10 = 600 and maxProgress is 600 / 10 = 60.
     */
    public FileDownloadPreviewBaseFragment() {
        descEditorListener =
                new PostDetailEditor.EditorListener() {
                    @Override
                    public void onCancel() {
                    }

                    // Reports a change only when there is a cloud disk file and the text differs
                    // from its stored description. Without a cloud disk file it always returns
                    // false.
                    @Override
                    public boolean isContentChanged(String content) {
                        if (cloudDiskFile != null &&
                                !StringUtil.isEqual(content, cloudDiskFile.getDescription())) {
                            return true;
                        }
                        return false;
                    }

                    // Closes the editor before saving, so updateDescEditor hides it and redraws
                    // the description from the draft. Null or empty text is saved as an empty
                    // string.
                    @Override
                    public void onSend(CharSequence text) {
                        descEditing = false;
                        updateDescEditor();
                        editDescription(StringUtil.isEmpty(text) ? "" : text.toString());
                    }

                    @Override
                    public void onKeyboardStateChanged(boolean showKeyboard) {
                    }

                    @Override
                    public void onEditTextReady(EditText actualEditText, boolean showKeyboard) {
                    }
                };
        mProgress = 0;
        timeoutMs = 60000;
        progressIntervalMs = 1000;
        totalProgress = timeoutMs / progressIntervalMs * 10;
        maxProgress = totalProgress / 10;
    }

    /**
     * Passes -1 as progress. That value is outside the range updateViewForState checks before
     * moving the bar, so a state refresh never moves the progress bar.
     */
    private void refreshWithState(int fileState) {
        this.updateViewForState(fileState, -1.0F);
    }

    /**
     * Auto-download rule applied when the preview type allows it. The inner cases fall through to
     * the return on purpose. On Wi-Fi (1), files in size class 1 or 2 are downloaded or opened, so
     * a 5 MiB file qualifies. On mobile data (2), only class 1 qualifies, so the same 5 MiB file
     * waits for the user. Offline (0) matches neither case and does nothing. previewForResult
     * follows the inverse of disallowAutoPreview, so an opened preview returns to this screen only
     * when auto preview is allowed.
     */
    private void handleAutoPreview(int networkStatus) {
        switch (networkStatus) {
            case 1:
                switch (this.sizeClass) {
                    case 1:
                    case 2:
                        this.previewForResult = !this.disallowAutoPreview;
                        this.onDownloadClicked(false);
                    case 3:
                    default:
                        return;
                }
            case 2:
                switch (this.sizeClass) {
                    case 1:
                        this.previewForResult = !this.disallowAutoPreview;
                        this.onDownloadClicked(false);
                    case 2:
                    case 3:
                    default:
                        return;
                }
        }
    }

    /**
     * Preview types 1 and 2 hide the tip view; any other value shows it.
     */
    private void updateTipVisibility(int localState) {
        switch (localState) {
            case 1:
            case 2:
                ViewUtils.hide(this.tipView);
                break;
            default:
                ViewUtils.show(this.tipView);
        }
    }

    /**
     * Posts handler message 256, which handleMessage routes to doPreview with the two flags packed
     * into arg1 and arg2. Earlier pending 256 messages are removed first, so repeated calls
     * collapse into one preview. A for-result preview is posted with no delay and other previews
     * after 500 ms.
     */
    private void scheduleAutoPreview(boolean forResult, boolean disallowAutoPreview) {
        Message msg = this.mHandler.obtainMessage();
        msg.what = 256;
        msg.arg1 = forResult ? 1 : 0;
        msg.arg2 = disallowAutoPreview ? 1 : 0;
        this.mHandler.removeMessages(msg.what);
        this.mHandler.sendMessageDelayed(msg, forResult ? 0L : 500L);
    }

    /**
     * Tries the preview sources in a fixed order. First is a file whose extension
     * isMailAttachmentDownloaded accepts, then a mail attachment through FilePathUtil, then cloud
     * disk and qy disk files. Anything else is checked with FileReadyChecker and opened from the
     * path it reports. Each branch hands its result to handlePreviewResult, so previewForResult is
     * reset whichever branch runs.
     */
    private void doPreview(final boolean forResult, boolean ignoreDisallow) {
        if (this.disallowAutoPreview && !ignoreDisallow) {
            return;
        }

        if (this.isMailAttachmentDownloaded()) {
            boolean success = this.previewMailAttachment(this.mail, this.attachmentIndex);
            this.handlePreviewResult(success, forResult, null);
        } else if (this.mail != null) {
            boolean success = FilePathUtil
                    .previewMailAttachment(this.getActivity(), this.mail, this.attachmentIndex,
                            "");
            this.handlePreviewResult(success, forResult, null);
        } else if (this.isCloudDiskFile()) {
            boolean success = this.previewCloudDiskFile();
            this.handlePreviewResult(success, forResult, null);
        } else if (this.isQyDiskFile()) {
            boolean success = this.previewQyDiskFile();
            this.handlePreviewResult(success, forResult, null);
        } else {
            String path = this.getDownloadPath();
            FileReadyChecker
                    .checkReady(this.getActivity(), path, new ICommonStringCallback() {
                        @Override
                        public void onResult(int errorCode, String resultData) {
                            boolean success = previewLocalFile(resultData);
                            handlePreviewResult(success, forResult, resultData);
                        }
                    });
        }
    }

    /**
     * Reports the statistic, then lets the file run its own rename flow. On code 0 with a new
     * object, the qy disk list is told to refresh (event 103), the local file object is updated
     * and the title is redrawn from the new name. Any other result shows the returned message in a
     * dialog.
     */
    private void renameQyDiskFile(final IQyDiskFile file) {
        if (file == null) {
            return;
        }

        SS.report(78502971, "netdisc_file_rename", 1);
        file.rename(this.getActivity(), new IQyDiskFile.FileOperationCallback() {
            @Override
            public void onOperationResult(int code, String msg, IQyDiskFile newObj) {
                if (code == 0 && newObj != null) {
                    ResourceUtil.getEventCenter()
                            .publish("event_topic_qy_disk_list_update", 103, 0, 0, null);
                    file.update(newObj);
                    fileName = newObj.getFileName();
                    updateView();
                    return;
                }
                DialogUtil.showDialog(getActivity(), null, msg,
                        ResourceUtil.getString(2131823994), null);
            }
        });
    }

    /**
     * Only a failed preview that was meant to return to this screen gets a fallback. If
     * FilePathUtil knows the extension, the file is opened as an unknown file; if that also fails,
     * or the type is unknown, a toast is shown. A failed preview that was not for result is left
     * silent.
     */
    private void handlePreviewResult(boolean success, boolean forResult, String path) {
        this.previewForResult = false;
        if (!success && forResult) {
            if (FilePathUtil.getFileTypeInfo(FileUtil.getFileExtension(path)) != null) {
                success = FilePathUtil
                        .previewUnknownFile(this.getActivity(), path, 0L, 0, 0L);
                if (!success) {
                    ToastUtil.show(2131827059, 1);
                }
            } else {
                ToastUtil.show(2131827059, 1);
            }
        }

    }

    /**
     * Only runs when the cloud disk app is enabled and this is a cloud disk file. With no stored
     * description, the description row is hidden and the label shows one of three texts. Users who
     * are neither admin nor creator get an empty string, which makes setDescText load the creator
     * name. Editors with an empty draft get a placeholder at size 15, and editors with a draft see
     * the draft at size 14. With a stored description, the row shows it, adds an edit icon and
     * click handler for admins or the creator, and scrolls long text.
     */
    private void updateCloudDiskDesc(CharSequence text) {
        if (!ICloudDisk.get().isCloudDiskAppEnabled() || !this.isCloudDiskFile()) {
            return;
        }

        String descText = this.cloudDiskFile.getDescription();
        if (StringUtil.isNullOrEmpty(descText)) {
            if (!this.cloudDiskFile.isAdmin() && MK.service(IAccount.class)
                    .getVid() != this.cloudDiskFile.getCreatorVid()) {
                this.cloudDescRow.setVisibility(View.GONE);
                this.setDescText("", 12);
            } else {
                this.cloudDescRow.setVisibility(View.GONE);
                if (StringUtil.isEmpty(text)) {
                    this.setDescText(ResourceUtil.getString(2131823441), 15);
                } else {
                    this.setDescText(text.toString(), 14);
                }
            }
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(descText);
            if (this.cloudDiskFile.isAdmin() ||
                    MK.service(IAccount.class)
                            .getVid() == this.cloudDiskFile.getCreatorVid()) {
                builder.append(StringUtil.createIconSpan(2131231646, "EDIT_ICON"));
                this.descView.setOnClickListener(this);
            }
            this.descView.setText(builder);
            this.descView.setMovementMethod(ScrollingMovementMethod.getInstance());
            this.cloudDescRow.setVisibility(View.VISIBLE);
            this.setDescText("", 12);
        }

        // Prefers the count cached by the cloud disk module for this object id and otherwise uses
        // the count passed in the arguments. The comment row is made clickable in both cases.
        long commentCount;
        if (ICloudDisk.get().checkCommentCount(this.mObjectId)) {
            commentCount = ICloudDisk.get().getCommentCount(this.mObjectId);
        } else {
            commentCount = this.commentCount;
        }
        this.commentCountView.setText(String.valueOf(commentCount));
        this.commentRow.setOnClickListener(this);
    }

    /**
     * Rebuilt every time the menu is shown, so entries reflect the current file state, favorite
     * flag and fromType. Each entry carries an id from 256 to 267, and the click listener switches
     * on that id. Entries are appended in a fixed order: management, forward, favorite, cloud disk
     * save, qy disk save, print, WeChat share, download, and for fromType 2 a jump to the message
     * list.
     */
    private void buildDropdownMenu() {
        this.mDropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Logger.i("FilePreviewFragment", "onItemClick", position);
                switch ((int) id) {
                    case 256:
                        goForward();
                        break;
                    case 257:
                        gotoMessageList();
                        break;
                    case 258:
                        collectFile();
                        break;
                    case 259:
                        onDownloadClicked(true);
                        break;
                    case 260:
                        shareToWechat();
                        break;
                    case 261:
                        forwardToCloudDiskAction();
                        break;
                    case 262:
                        // Rename, delete and move act only for fromType 12, using the cloud disk
                        // file, and 17, using the qy disk file. For any other fromType these ids
                        // do nothing, and the builder below only adds them for those two types.
                        if (fromType == 12) {
                            renameCloudDiskFile(cloudDiskFile);
                        } else if (fromType == 17) {
                            renameQyDiskFile(qyDiskFile);
                        }
                        break;
                    case 263:
                        if (fromType == 12) {
                            deleteCloudDiskFile(cloudDiskFile);
                        } else if (fromType == 17) {
                            deleteQyDiskFile(qyDiskFile);
                        }
                        break;
                    case 264:
                        if (fromType == 12) {
                            moveCloudDiskFile(cloudDiskFile);
                        } else if (fromType == 17) {
                            moveQyDiskFile(qyDiskFile);
                        }
                        break;
                    case 265:
                        openInApp();
                        break;
                    case 266:
                        printFile();
                        break;
                    case 267:
                        forwardToQyDiskAction();
                }

            }
        });
        // Management entries (rename, delete, move) are offered only when the cloud or qy disk
        // file object exists and reports canManage.
        List<DropdownMenuItem> dropdownMenuItems = new ArrayList();
        if (this.fromType == 12 && this.cloudDiskFile != null) {
            if (this.cloudDiskFile.canManage()) {
                dropdownMenuItems.add(new DropdownMenuItem(2131232270,
                        ResourceUtil.getString(2131823471), 262));
                dropdownMenuItems.add(new DropdownMenuItem(2131232230,
                        ResourceUtil.getString(2131823466), 263));
                dropdownMenuItems.add(new DropdownMenuItem(2131232236,
                        ResourceUtil.getString(2131823469), 264));
            }
        } else if (this.fromType == 17 && this.qyDiskFile != null &&
                this.qyDiskFile.canManage()) {
            dropdownMenuItems.add(new DropdownMenuItem(2131232270,
                    ResourceUtil.getString(2131823471), 262));
            dropdownMenuItems
                    .add(new DropdownMenuItem(2131232230, ResourceUtil.getString(2131823466), 263));
            dropdownMenuItems
                    .add(new DropdownMenuItem(2131232236, ResourceUtil.getString(2131823469), 264));
        }

        // A mail attachment gets a forward entry only after it is downloaded (state 257). For
        // other files, fromType 6 gets none, 11 gets a factory-built forward action and every
        // other type gets the plain forward entry with id 256.
        if (this.mail != null && this.getFileState() == 257) {
            dropdownMenuItems.add(
                    new DropdownMenuItem(2131232239, ResourceUtil.getString(2131827057), 256));
        } else if (this.mail == null) {
            switch (this.fromType) {
                case 6:
                    break;
                case 11:
                    dropdownMenuItems
                            .add(MenuItemFactory
                                    .create(MenuItemFactory.ACTION_FORWARD, new ResultCallback<RequestParams>() {
                        @Override
                        public void onResult(RequestParams params) {
                            params.setCallback(new ErrorCallback<Void>() {

                                public void onError(int errorCode, Throwable throwable) {
                                    if (404 == errorCode) {
                                        ToastUtil
                                                .showWithIcon(ResourceUtil.getString(2131827058),
                                                        2131234278);
                                    }
                                }
                            });
                            params
                                    .activityHolder = new ActivityHolder((SuperActivity) getActivity());
                            params.requestCode = 257;
                            params.path = FilePathUtil
                                    .getDownloadFilePath(fileId, fileName, mFileSize);
                            params.sendToTarget();
                        }
                    }));
                    break;
                default:
                    dropdownMenuItems
                            .add(new DropdownMenuItem(2131232239, ResourceUtil.getString(2131827057),
                                    256));
            }
        }

        // Mail attachments whose attachment type is 2 get no favorite entry; every non-mail file
        // is considered.
        boolean isAddCollectItem =
                this.mail == null || this.mail.getInfo().attachList[this.attachmentIndex].type != 2;
        if (isAddCollectItem) {
            // For fromType 3, an entry already in favorites gets the id-258 entry with one label
            // and stops there. Otherwise it falls through to default, whose inner switch on the
            // same fromType ends in its own default, so fromType 3 items not yet in favorites take
            // the message-status path.
            switch (this.fromType) {
                case 3:
                    if (this.inFavorite) {
                        dropdownMenuItems.add(
                                new DropdownMenuItem(2131232235, ResourceUtil.getString(2131823223),
                                        258));
                        break;
                    }
                default:
                    switch (this.fromType) {
                        case 4:
                        case 6:
                            break;
                        case 11:
                            dropdownMenuItems.add(MenuItemFactory.create(MenuItemFactory.ACTION_FAVORITE,
                                    new ResultCallback<ForwardRequestParams>() {
                                        public void onResult(ForwardRequestParams params) {
                                            params.setCallback(new ErrorCallback<MessageItem>() {

                                                public void onComplete(MessageItem messageItem) {
                                                    dismissProgress();
                                                    ToastUtil.showWithIcon(ResourceUtil.getString(2131826994),
                                                            2131234364);
                                                }

                                                public void onError(int errorCode,
                                                        Throwable throwable) {
                                                    dismissProgress();
                                                    if (404 == errorCode) {
                                                        ToastUtil
                                                                .showWithIcon(ResourceUtil.getString(2131826878),
                                                                        2131234278);
                                                    } else {
                                                        ToastUtil
                                                                .showWithIcon(ResourceUtil.getString(2131826862),
                                                                        2131234278);
                                                    }

                                                }

                                                public void onStart() {
                                                    showProgress(null);
                                                }
                                            });
                                            params.activityRef = new WeakReference(getActivity());
                                            params.path = FilePathUtil
                                                    .getDownloadFilePath(fileId, fileName,
                                                            mFileSize);
                                            params.sendToTarget();
                                        }
                                    }));
                            break;
                        default:
                            // For chat files, the favorite entry is offered only when the message
                            // cannot be found locally or its status is 2.
                            MessageItem mi = MessageManager.getInstance()
                                    .getMessage(conversationId, messageId);
                            if (mi == null || 2 == mi.getStatus()) {
                                dropdownMenuItems.add(
                                        new DropdownMenuItem(2131232235,
                                                ResourceUtil.getString(2131829754), 258));
                            }
                    }
            }
        }

        // Cloud disk save entries appear only when isCloudDiskMenuAllowed passes. The file must
        // not already be a cloud disk file, and canShowFileMenu must accept fromType.
        if (this.isCloudDiskMenuAllowed()) {
            switch (this.fromType) {
                case 1:
                case 2:
                case 7:
                    dropdownMenuItems
                            .add(MenuItemFactory.create(MenuItemFactory.ACTION_SAVE_TO_CLOUD_DISK,
                                    new ResultCallback<SendMessageParams>() {
                                @Override
                                public void onResult(SendMessageParams params) {
                                    params.activityRef = new WeakReference(getActivity());
                                    // fromType 7 always sends a message rebuilt from the fields.
                                    // Types 1 and 2 prefer the stored sub-message and only rebuild
                                    // when it is missing.
                                    if (fromType == 7) {
                                        params.message = buildFileMessage();
                                    } else {
                                        params.message = MessageManager.getInstance()
                                                .getSubMessage(conversationId, messageId,
                                                        (int) messageSubId);
                                        if (params.message == null) {
                                            params.message = buildFileMessage();
                                        }
                                    }

                                    params.sendToTarget();
                                }
                            }));
                    break;
                case 3:
                case 4:
                    // The selected favorites entity is read once while the menu is built and
                    // captured for the action. If none is selected, the entry is left out and a
                    // warning is logged.
                    final CollectionEntity entity = ICollectionFile.get()
                            .getSelectedMessageEntity();
                    if (entity == null) {
                        Logger.w("FilePreviewFragment", "invalid entity!");
                    } else {
                        dropdownMenuItems
                                .add(MenuItemFactory.create(MenuItemFactory.ACTION_SAVE_TO_CLOUD_DISK,
                                        new ResultCallback<SendMessageParams>() {
                                    @Override
                                    public void onResult(SendMessageParams params) {
                                        params.activityRef = new WeakReference(getActivity());
                                        if (fromType == 4) {
                                            params.message = buildFileMessage();
                                        } else {
                                            params.message = entity.getMessageItem();
                                        }
                                        params.sendToTarget();
                                    }
                                }));
                    }
                    break;
                case 5:
                case 6:
                case 8:
                case 10:
                case 12:
                case 14:
                case 17:
                case 18:
                case 19:
                default:
                    break;
                // Types 9 and 11 use the plain id-261 entry, handled by forwardToCloudDiskAction,
                // instead of a factory action.
                case 9:
                case 11:
                    dropdownMenuItems
                            .add(new DropdownMenuItem(2131232222, ResourceUtil.getString(2131823514),
                                    261));
                    break;
                case 13:
                    dropdownMenuItems
                            .add(MenuItemFactory.create(MenuItemFactory.ACTION_SAVE_TO_CLOUD_DISK,
                                    new ResultCallback<SendMessageParams>() {
                                        @Override
                                        public void onResult(SendMessageParams params) {
                                            params.activityRef = new WeakReference(getActivity());
                                            params.message = buildFileMessage();
                                            params.sendToTarget();
                                        }
                                    }));
            }
        }

        // Mirrors the cloud disk block for the qy disk. It is gated by isQyDiskMenuAllowed, fills
        // message parameters the same way, and uses entry id 267 for types 9 and 11.
        if (this.isQyDiskMenuAllowed()) {
            switch (this.fromType) {
                case 1:
                case 2:
                case 7:
                    dropdownMenuItems.add(MenuItemFactory
                            .create(MenuItemFactory.ACTION_SAVE_TO_QY_DISK, new ResultCallback<SaveMessageParams>() {
                                @Override
                                public void onResult(SaveMessageParams params) {
                                    params.activityRef = new WeakReference(getActivity());
                                    if (fromType == 7) {
                                        params.message = buildFileMessage();
                                    } else {
                                        params.message = MessageManager.getInstance()
                                                .getSubMessage(conversationId, messageId,
                                                        (int) messageSubId);
                                        if (params.message == null) {
                                            params.message = buildFileMessage();
                                        }
                                    }

                                    params.sendToTarget();
                                }
                            }));
                    break;
                case 3:
                case 4:
                    final CollectionEntity selectEntity = ICollectionFile.get()
                            .getSelectedMessageEntity();
                    if (selectEntity == null) {
                        Logger.w("FilePreviewFragment", "invalid entity!");
                    } else {
                        dropdownMenuItems
                                .add(MenuItemFactory
                                        .create(MenuItemFactory.ACTION_SAVE_TO_QY_DISK, new ResultCallback<SaveMessageParams>() {
                                            @Override
                                            public void onResult(SaveMessageParams params) {
                                                params.activityRef = new WeakReference(getActivity());
                                                if (fromType == 4) {
                                                    params.message = buildFileMessage();
                                                } else {
                                                    params.message = selectEntity
                                                            .getMessageItem();
                                                }

                                                params.sendToTarget();
                                            }
                                        }));
                    }
                    break;
                case 5:
                case 6:
                case 8:
                case 10:
                case 12:
                case 14:
                case 17:
                case 18:
                case 19:
                default:
                    break;
                case 9:
                case 11:
                    dropdownMenuItems
                            .add(new DropdownMenuItem(2131232284, ResourceUtil.getString(2131831146),
                                    267));
                    break;
                case 13:
                    dropdownMenuItems
                            .add(MenuItemFactory
                                    .create(MenuItemFactory.ACTION_SAVE_TO_QY_DISK, new ResultCallback<SaveMessageParams>() {
                                        @Override
                                        public void onResult(SaveMessageParams params) {
                                            params.activityRef = new WeakReference(getActivity());
                                            params.message = buildFileMessage();
                                            params.sendToTarget();
                                        }
                                    }));
            }
        }

        // The print entry depends only on whether the print module accepts the file name. The
        // WeChat entry depends only on ShareManager's switch. The download entry (id 259) is
        // always added.
        if (IPrint.get().canPrint(fileName)) {
            dropdownMenuItems
                    .add(new DropdownMenuItem(2131232282, ResourceUtil.getString(2131830394), 266));
        }

        if (ShareManager.getInstance().isWechatShareEnabled()) {
            dropdownMenuItems
                    .add(new DropdownMenuItem(2131232308, ResourceUtil.getString(2131824075), 260));
        }

        dropdownMenuItems
                .add(new DropdownMenuItem(2131232292, ResourceUtil.getString(2131827061), 259));
        if (this.fromType == 2) {
            dropdownMenuItems
                    .add(new DropdownMenuItem(2131232301, ResourceUtil.getString(2131829112), 257));
        }

        this.mDropdownMenu.setData(dropdownMenuItems);
    }

    /**
     * With empty text and a cloud disk file, the label is filled asynchronously with a
     * creator-name string and made non-clickable. size is final so the callback can apply it
     * later. Otherwise the text and size are set at once and tapping the label opens the
     * description editor through onClick.
     */
    private void setDescText(String text, final int size) {
        if (StringUtil.isNullOrEmpty(text) && this.cloudDiskFile != null) {
            this.cloudDiskFile.loadCreatorName(new Callback3<String>() {
                @Override
                public void call(String creatorName) {
                    commentLabelView
                            .setText(ResourceUtil.getString(2131823450, new Object[]{creatorName}));
                    commentLabelView.setTextSize((float) size);
                }
            });
            this.commentLabelView.setOnClickListener(null);
        } else {
            this.commentLabelView.setText(text);
            this.commentLabelView.setOnClickListener(this);
            this.commentLabelView.setTextSize((float) size);
        }
    }

    /**
     * Types 1, 2 and 7 fall through to true unless file encryption is enabled, in which case they
     * return false. Types 3, 4, 9, 11 and 13 are always allowed. Everything else, including 12, 14
     * and 17, is refused.
     */
    private boolean canShowFileMenu() {
        switch (this.fromType) {
            case 1:
            case 2:
            case 7:
                if (EncryptConfig.IsEncryptEnable()) {
                    return false;
                }
            case 3:
            case 4:
            case 9:
            case 11:
            case 13:
                return true;
            case 5:
            case 6:
            case 8:
            case 10:
            case 12:
            default:
                return false;
        }
    }

    /**
     * Does nothing when there is no file or when the network check fails. On success the activity
     * result is set to 3, the qy disk list is told to refresh (event 102) and this screen closes.
     * Errors are shown through showCloudDiskError.
     */
    private void deleteQyDiskFile(final IQyDiskFile file) {
        if (file == null) {
            return;
        }

        if (!FileTypeUtil.checkNetwork(this.getActivity())) {
            return;
        }

        SS.report(78502971, "netdisc_file_delete", 1);
        file.delete(this.getActivity(), new IQyDiskFile.FileOperationCallback() {
            @Override
            public void onOperationResult(int code, String msg, IQyDiskFile newObj) {
                if (code != 0) {
                    showCloudDiskError(getActivity(), code);
                } else {
                    getActivity().setResult(3);
                    ResourceUtil.getEventCenter()
                            .publish("event_topic_qy_disk_list_update", 102, 0, 0, null);
                    finish();
                }
            }
        });
    }

    /**
     * Sends the file, plus the rich text from extraInfo, to each picked contact. Type-1 items are
     * users collected for conversation creation; type-3 items are sent straight to their item id;
     * other types are skipped. With resultType 0 or -1 all users go into one createConversation
     * call, and a toast follows success. Otherwise each user gets a separate conversation, so
     * three users cause three calls. Error codes 0 and 6 both count as success, and other codes go
     * to checkConversationErrorCode. Nothing happens when extraInfo is null or no items were
     * picked.
     */
    private void sendToContacts(final IContactItem[] contactItems, final SendExtraInfo extraInfo,
            int resultType) {
        if (contactItems != null && contactItems.length > 0) {
            if (extraInfo == null) {
                return;
            }
            final List<User> users = new ArrayList();
            for (IContactItem item : contactItems) {
                switch (item.getType()) {
                    case 1:
                        users.add(item.getUser());
                        break;
                    case 3:
                        IMsg.get().sendFileMessage(this.getActivity(), item.getItemId(),
                                StringUtil
                                        .nullToEmpty(this.fileId), StringUtil.nullToEmpty(this.fileName),
                                this.mFileSize, extraInfo);
                        IMsg.get()
                                .sendTextualMessage(this.getActivity(), item.getItemId(),
                                        extraInfo.getRichMessage(), extraInfo, null);
                }
            }

            if (!ResourceUtil.isEmpty(users)) {
                if (resultType != 0 && resultType != -1) {
                    for (User user : users) {
                        IConversation.get()
                                .createConversation(new User[]{user},
                                        new ICommonConversationOperateCallback() {
                                            public void onResult(int errorCode,
                                                    Conversation conversation, String userData) {
                                                Logger
                                                        .w("FilePreviewFragment", "users create conv erro:", errorCode, userData);
                                                if (errorCode == 0 || errorCode == 6) {
                                                    if (conversation != null) {
                                                        IMsg.get()
                                                                .sendFileMessage(getActivity(),
                                                                        IConversation.get()
                                                                                .getConvsationId(conversation),
                                                                        StringUtil
                                                                                .nullToEmpty(fileId), StringUtil.nullToEmpty(fileName),
                                                                        mFileSize, extraInfo);
                                                        IMsg.get()
                                                                .sendTextualMessage(getActivity(),
                                                                        IConversation.get()
                                                                                .getConvsationId(conversation),
                                                                        extraInfo.getRichMessage(), extraInfo, null);
                                                    }
                                                } else {
                                                    IConversation.get()
                                                            .checkConversationErrorCode(getActivity(), errorCode, userData,
                                                                    true);
                                                }
                                            }
                                        });
                    }
                } else {
                    IConversation.get().createConversation(users
                            .toArray(new User[users.size()]), new ICommonConversationOperateCallback() {
                        public void onResult(int errorCode, Conversation conversation,
                                String userData) {
                            Logger.w("FilePreviewFragment", "users create conv erro:", errorCode, userData);
                            if (errorCode != 0 && errorCode != 6) {
                                IConversation.get()
                                        .checkConversationErrorCode(getActivity(), errorCode,
                                                userData, true);
                            } else if (conversation != null) {
                                IMsg.get().sendFileMessage(getActivity(),
                                        IConversation.get().getConvsationId(conversation),
                                        StringUtil.nullToEmpty(fileId),
                                        StringUtil.nullToEmpty(fileName), mFileSize, extraInfo);
                                IMsg.get().sendTextualMessage(getActivity(),
                                        IConversation.get().getConvsationId(conversation),
                                        extraInfo.getRichMessage(), extraInfo, null);
                                ToastUtil.show(2131828134, 1);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * The save path comes from the mail service only when fileId is empty and the index is
     * non-negative; otherwise it is the regular download path. An empty path fails at once. Images
     * open in the image viewer, for result code 260 when previewForResult is set, and other types
     * go through previewLocalFile.
     */
    private boolean previewMailAttachment(Mail mail, int attachmentIndex) {
        MailService mailService =
                Application.getInstance().GetProfileManager().GetCurrentProfile()
                        .getServiceManager().GetMailService();
        String savePath;
        if (StringUtil.isNullOrEmpty(this.fileId) && attachmentIndex >= 0) {
            savePath = mailService
                    .GetMailAttachmentSavePath(mail.getInfo().attachList[attachmentIndex]);
        } else {
            savePath = FilePathUtil.getDownloadFilePath(this.fileId, this.fileName, this.mFileSize);
        }

        if (StringUtil.isNullOrEmpty(savePath)) {
            return false;
        } else {
            String fileType = FileUtil.getFileExtension(savePath);
            boolean success = false;
            if (FilePathUtil.canPreviewAsImage(fileType, savePath)) {
                if (this.previewForResult) {
                    success = FilePathUtil
                            .previewImageForResult(savePath, this.messageId, this.getActivity(),
                                    260, this.conversationId);
                } else {
                    success = FilePathUtil
                            .previewImage(savePath, this.getActivity(), this.messageId,
                                    this.conversationId);
                }
            } else {
                success = this.previewLocalFile(savePath);
            }

            return success;
        }
    }

    /**
     * Same as scheduleAutoPreview with ignoreDisallow false, so a disallowed auto preview stays
     * suppressed.
     */
    private void scheduleOpen(boolean forResult) {
        this.scheduleAutoPreview(forResult, false);
    }

    /**
     * Opens the move picker for request code 272, which onActivityResult handles on result code 4.
     * The path and parent folder come from the qyDiskFile field and the moved object from the
     * argument.
     */
    private void moveQyDiskFile(final IQyDiskFile file) {
        if (file == null) {
            return;
        }
        SS.report(78502971, "netdisc_file_move", 1);
        startActivityForResult(
                IQyDisk.get().obtainMoveIntent_MainActivity(this.getActivity(), qyDiskFile.getFilePath(),
                        qyDiskFile.getParentFolderId(),
                        "", file), 272);
    }

    /**
     * The menu is rebuilt before every show so it reflects the latest state. Opening it for a qy
     * disk file (17) is also reported.
     */
    private void showDropdownMenu(View anchor) {
        this.buildDropdownMenu();
        if (this.fromType == 17) {
            SS.report(79505456, "file_menu_show_detail", 1);
        }
        this.mDropdownMenu.show(anchor);
    }

    private void bindStatusClick() {
        this.statusView.setOnClickListener(this);
    }

    /**
     * Both branches pass the same keys, sizes and checksum; a qy disk file is identified by its
     * file URL, and any other file by fileId.
     */
    private void printFile() {
        if (this.isQyDiskFile()) {
            IPrint.get()
                    .print((SuperActivity) this.getActivity(), this.qyDiskFile.getFileUrl(), this.mObjectId,
                            this.fileName, this.msgType, this.mFileSize, 0L, this.mAesKey, this.mEncryptKey,
                            this.randomKey, this.mSessionId, this.checkCode, this.fileMd5, null);
        } else {
            IPrint.get()
                    .print((SuperActivity) this.getActivity(), this.fileId, this.mObjectId, this.fileName,
                            this.msgType, this.mFileSize, 0L, this.mAesKey, this.mEncryptKey, this.randomKey,
                            this.mSessionId, this.checkCode, this.fileMd5, null);
        }
    }

    /**
     * Opens the app picker only when the local file exists and the state is 257. Otherwise it asks
     * the user to download first, and the positive button calls downloadFile without checking the
     * network.
     */
    private void openInApp() {
        String localPath = this.getLocalFilePath();
        Logger.d("FilePreviewFragment", "onFileOpenInAppClicked()", FileUtil.isFileExist(localPath), localPath,
                this.getFileState());
        if (FileUtil.isFileExist(localPath) && this.getFileState() == 257) {
            EnterpriseAppSelectActivity_Params params = new EnterpriseAppSelectActivity_Params();
            params.title = ResourceUtil.getString(2131832001);
            params.filterType = 1;
            params.fileExt = FileUtil.getFileExtension(this.fileName);
            params.fileName = this.fileName;
            params.filePath = localPath;
            this.startActivity(ISetting.get()
                    .obtainIntent_EnterpriseAppSelectActivity(this.getActivity(), params, null));
            return;
        }
        DialogUtil.showDialog(this.getActivity(),
                ResourceUtil.getString(2131827048), null, ResourceUtil.getString(2131823842),
                ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            downloadFile();
                        }
                    }
                });
    }

    /**
     * Dispatches the handler messages this class posts: 256 preview with flags in arg1 and arg2,
     * 257 state refresh with the state in arg1, 258 WeChat share, 259 one simulated-progress tick,
     * 260 download for WeChat share. Unknown codes return false so the default handling applies.
     */
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                boolean forResult = msg.arg1 > 0;
                boolean ignoreDisallow = msg.arg2 > 0;
                this.doPreview(forResult, ignoreDisallow);
                return true;
            case 257:
                this.refreshWithState(msg.arg1);
                return true;
            case 258:
                this.shareFileToWechat();
                return true;
            case 259:
                this.refreshP2pProgress();
                return true;
            case 260:
                this.downloadForWechatShare();
                return true;
            default:
                return false;
        }
    }

    /**
     * Copies every argument into fields, resolves the cloud or qy disk selection and the mail
     * attachment, then creates the handler, menu and event registration. The handler is created
     * after the bundle block and before anything that posts to it.
     */
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.conversationId = bundle.getLong("extra_key_conversation_id", 0L);
            this.senderId = bundle.getLong("extra_key_sender_id", 0L);
            this.messageId = bundle.getLong("extra_key_message_id", 0L);
            this.messageRemoteId = bundle.getLong("extra_key_message_remote_id", 0L);
            this.messageSubId = bundle.getLong("extra_key_message_sub_id", 0L);
            this.fileName = bundle.getString("extra_key_file_name");
            this.mFileSize = bundle.getLong("extra_key_file_size", 0L);
            this.mFileEncryptSize = bundle.getLong("extra_key_encrypt_file_size", 0L);
            // A missing encrypted size falls back to the plain size, so download calls never
            // receive zero when the plain size is known.
            if (this.mFileEncryptSize == 0L) {
                this.mFileEncryptSize = this.mFileSize;
            }

            this.fileTypeResId = bundle.getInt("extra_key_file_type_resource", 0);
            this.fileId = bundle.getString("extra_key_file_id");
            this.currentDownloadFileId = this.fileId;
            this.fromType = bundle.getInt("image_message_from_type", 1);
            this.fileUrl = bundle.getString("extra_key_file_url", "");
            this.fileUrlReferer = bundle.getString("extra_key_file_url_referer", null);
            this.mAesKey = bundle.getString("extra_key_file_aeskey", null);
            this.mEncryptKey = bundle.getByteArray("extra_key_file_encryptkey");
            this.randomKey = bundle.getByteArray("extra_key_file_random");
            this.mSessionId = bundle.getByteArray("extra_key_file_sessionid");
            this.fileMd5 = bundle.getByteArray("extra_key_file_md5");
            this.checkCode = bundle.getString("extra_key_check_code", "");
            this.msgType = bundle.getInt("extra_key_msg_type", 0);
            this.disallowAutoPreview = bundle
                    .getBoolean("extra_key_disallow_auto_preview", this.disallowAutoPreview);
            this.allowEdit = bundle.getBoolean("extra_key_allow_edit", this.allowEdit);
            this.mObjectId = bundle.getString("extra_key_object_id");
            this.commentCount = bundle.getInt("extra_key_comment_count", 0);
            this.fileActionType = bundle.getInt("extra_key_file_action_type", 0);
            this.fromMessageTime = bundle.getInt("extra_key_from_message_time", 0);
            this.authKey = bundle.getByteArray("extra_key_auth_key");
            this.hideDescTips = bundle.getBoolean("hide_cloud_disk_file_desc_tips", false);
            // The cloud and qy disk file objects come from module-wide selections, not from the
            // bundle. A failure is logged and leaves the field null, which makes isCloudDiskFile
            // or isQyDiskFile false for the rest of the screen's life.
            if (this.fromType == 12 || this.fromType == 14) {
                try {
                    this.cloudDiskFile = ICloudDisk.get().getSelectCloudDiskFile();
                } catch (Exception e) {
                    Logger.e("FilePreviewFragment", "get CloudObjectEntry error");
                }
            }

            if (this.fromType == 17) {
                try {
                    this.qyDiskFile = IQyDisk.get().getSelectCloudDiskFile();
                } catch (Exception e) {
                    Logger.e("FilePreviewFragment", "get CloudObjectEntry error");
                }
            }

            // When the index is inside the attachment list, the attachment name replaces fileName.
            // Its numeric size replaces mFileSize if positive, otherwise its text size goes into
            // customSizeText. The mail observer is prepared here and only attached when a download
            // starts.
            this.mail = (Mail) bundle.getParcelable("extra_key_mail");
            this.attachmentIndex = bundle.getInt("extra_key_attachment_index");
            if (this.mail != null && this.mail.getInfo() != null &&
                    this.mail.getInfo().attachList != null &&
                    this.mail.getInfo().attachList.length > this.attachmentIndex) {
                WwMail.MailAttachment attach =
                        this.mail.getInfo().attachList[this.attachmentIndex];
                if (attach != null) {
                    this.fileName = StringUtil.bytesToString(attach.name);
                    if (attach.attachSize > 0L) {
                        this.mFileSize = attach.attachSize;
                    } else {
                        this.customSizeText = StringUtil.bytesToString(attach.size);
                    }
                    this.initMailObserver();
                }
            }
            if (1 == this.fromType || 2 == this.fromType) {
                this.setRelativeMessageID(this.messageId, (int) this.messageSubId);
            }
            this.pendingWechatShare = false;
            Logger.d("FilePreviewFragment", "FilePreviewFragmentinitData initData mConversationId",
                    this.conversationId, "mFileTitle", this.fileName, "mMsgType", this.msgType, "mFileSize",
                    this.mFileSize, "mFileEncryptSize", this.mFileEncryptSize, "mFromType", this.fromType,
                    "mFileUrl", this.fileUrl, "mFileId", this.fileId, "mCurrentDownloadFileId",
                    this.currentDownloadFileId);
        }
        // Runs even without arguments, in which case it checks message id 0.
        this.inFavorite = ICollectionFile.get()
                .checkSelectMessageFavoriteState(this.messageId);
        this.mHandler = new Handler(Looper.getMainLooper(), this);
        this.previewForResult = false;
        this.mDropdownMenu = new DropdownMenu(this.getActivity(), ResourceUtil.dip2px(195.0F));
        ResourceUtil.getEventCenter().register(this, TOPICS);
        // fileActionType 1 starts a WeChat-share download 500 ms after setup through handler
        // message 260. Any earlier 260 message is removed first so only one is pending.
        if (this.fileActionType == 1) {
            this.mHandler.removeMessages(260);
            this.mHandler.sendEmptyMessageDelayed(260, 500L);
        }

        // A qy disk file without a download URL asks the service for one. The callback stores the
        // returned newFileId through setFileUrl, and that value becomes the key that getFileState,
        // downloadFile and suspendDownloadTask read for this file.
        if (this.isQyDiskFile() && StringUtil.isNullOrEmpty(this.qyDiskFile.getFileUrl())) {
            QyDiskService.getService()
                    .ChangeStorageIdForDownload(this.fileId, 2,
                            new ICommonThreeStringCallback() {
                @Override
                public void onResult(int errorCode, String resultData, String newFileId,
                        String fileUrl) {
                    Logger
                            .e("FilePreviewFragment", "initData()->ChangeStorageIdForDownload()->onResult:", errorCode, resultData, newFileId, fileUrl);
                    qyDiskFile.setFileUrl(newFileId);
                }
            });
        }
        // Runs after every source has set fileName, including the mail attachment, so any
        // directory part is stripped from whichever name won.
        this.fixFileNamePath();
        ISetting.get().getSingleInstance_EnterpriseAppSelectHelper();
    }

    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(2131494406, null);
    }

    /**
     * Order matters. The top bar must exist before updateView and setMoreOperation touch its
     * buttons. refreshView draws the current state before refreshStateAndView may start an
     * automatic download. updateTipViews runs last so its layout for type 34 messages wins over
     * the tip visibility set earlier.
     */
    public void initView() {
        super.initView();
        this.initTopBar();
        this.bindStatusClick();
        this.updateView();
        this.progressBar.setProgressBarListener(this);
        this.refreshView();
        this.refreshStateAndView();
        this.updateTipViews();
        this.emojiInputLayout.setKeyBordListener(this);
    }

    /**
     * Binds all views by id. Touching the emoji input layout closes the description editor, and
     * the editor itself is limited to 70 characters with the emoji button hidden.
     */
    public void bindView() {
        super.bindView();
        this.emojiInputLayout = (EmojiInputLayout) mRootView.findViewById(2131303211);
        this.mTopBarView = (TopBarView) mRootView.findViewById(2131304652);
        this.fileIconView = (ImageView) mRootView.findViewById(2131299740);
        this.fileNameView = (TextView) mRootView.findViewById(2131299735);
        this.fileSizeView = (TextView) mRootView.findViewById(2131299738);
        this.headerView = (TextView) mRootView.findViewById(2131299736);
        this.tipView = (TextView) mRootView.findViewById(2131299739);
        this.detailPanel = mRootView.findViewById(2131302238);
        this.statusView = (TextView) mRootView.findViewById(2131299733);
        this.progressBar = (DownloadProgressBar) mRootView.findViewById(2131299734);
        this.tipTitleView = (TextView) mRootView.findViewById(2131299741);
        this.tipBodyView = (TextView) mRootView.findViewById(2131299742);
        this.descContainer = mRootView.findViewById(2131299732);
        this.cloudDescRow = mRootView.findViewById(2131299716);
        this.descView = (TextView) mRootView.findViewById(2131299715);
        this.commentLabelView = (TextView) mRootView.findViewById(2131299713);
        this.commentCountView = (TextView) mRootView.findViewById(2131299710);
        this.commentRow = mRootView.findViewById(2131299711);
        // Looks up the same id as the field above, so both references point to one layout.
        EmojiInputLayout emojiInputLayout =
                (EmojiInputLayout) this.mRootView.findViewById(2131303211);
        emojiInputLayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                descEditing = false;
                updateDescEditor();
                return true;
            }
        });
        this.descEditor = (PostDetailEditor) this.mRootView.findViewById(2131299016);
        PostDetailEditor.UIConfig config = new PostDetailEditor.UIConfig();
        config.hintResId = 2131823440;
        config.defaultHintResId = 2131823440;
        config.sendBtnTextResId = 2131823652;
        this.descEditor.setInputLimit(70, null);
        this.descEditor.setUIConfig(config);
        this.descEditor.setEmojiBtnVisible(false);
        this.descEditor.setSendBtnIcon(2131233322);
        emojiInputLayout.setOnTouchFocusViewListener((new EmojiInputLayout.TouchFocusViewListener(emojiInputLayout))
                .addFocusView(this.descEditor).addFocusViewClass(RecyclerView.class));
        this.descEditor.setEditorListener(this.descEditorListener);
    }

    /**
     * A null intent gives forward op type -1 and the source type is skipped, because
     * putMessageSourceType ignores null.
     */
    protected void forwardIntent(Intent data) {
        int opType = -1;
        if (data != null) {
            opType = data.getIntExtra("select_extra_key_forward_op_type", -1);
        }

        putMessageSourceType(data, 2);
        MessageManager.forwardMessage(this.getActivity(), data, null, false, opType);
    }

    /**
     * When the keyboard changes height, the detail panel and tip are hidden to make room.
     * Otherwise the panel returns and the tip follows the preview type. updateTipViews then
     * reapplies the type-34 layout.
     */
    public void onKeyboardShown(boolean keyBoardHeightChanged) {
        if (keyBoardHeightChanged) {
            this.detailPanel.setVisibility(View.GONE);
            this.tipView.setVisibility(View.GONE);
        } else {
            this.detailPanel.setVisibility(View.VISIBLE);
            this.updateTipVisibility(this.localState);
        }

        this.updateTipViews();
    }

    public void onKeyboardHidden(boolean keyBoardHeightChanged) {
        if (keyBoardHeightChanged) {
            this.detailPanel.setVisibility(View.GONE);
            this.tipView.setVisibility(View.GONE);
        } else {
            this.detailPanel.setVisibility(View.VISIBLE);
            this.updateTipVisibility(this.localState);
        }

        this.updateTipViews();
    }

    /**
     * Writes nothing when the intent is null, so it is safe to call with a missing result intent.
     */
    protected static void putMessageSourceType(Intent intent, int sourceType) {
        if (intent != null) {
            intent.putExtra("select_extra_key_message_source_type", sourceType);
        }
    }

    /**
     * Copies the fields into finals first so the callbacks compute paths from the values at
     * download start. On success, the path to check depends on the referer: without one it is the
     * id and name, with one the encrypted size is joined into the name first. Completion is
     * reported only after FileReadyChecker answers. Progress callbacks store the reported URL in
     * fileUrl, which callbackDownloadProgress and onDownloadComplete also accept as a match.
     */
    protected void downloadFtnFile() {
        final String ftnFileId = this.fileId;
        final String ftnFileName = this.fileName;
        final long remoteFileEncryptSize = this.mFileEncryptSize;
        final String referer = this.fileUrlReferer;
        FilePathUtil.getInstance()
                .downloadFile(ftnFileId, ftnFileName, this.fileUrl, null, referer,
                        remoteFileEncryptSize, this.mEncryptKey, this.randomKey, this.mSessionId,
                        this.checkCode, this.fileMd5,
                        new IFtnDownloadCallback() {
                            public void onResult(final int errorCode, final String fileId) {
                                if (errorCode == 0) {
                                    String path = StringUtil.isEmpty(referer) ?
                                            DownloadPathUtil
                                                    .getDownloadFilePath(ftnFileId, ftnFileName, false) :
                                            DownloadPathUtil
                                                    .getDownloadFilePath(ftnFileId, FilePathUtil
                                                            .joinFileSizeAndExtName(ftnFileName,
                                                                    remoteFileEncryptSize), false);
                                    FileReadyChecker
                                            .checkReady(path, new ICommonStringCallback() {
                                        @Override
                                        public void onResult(int resultCode, String resultData) {
                                            onDownloadComplete(fileId, errorCode);
                                        }
                                    });
                                } else {
                                    onDownloadComplete(fileId, errorCode);
                                }
                            }
                        }, new DownloadUrlListener() {
                            public void onProgress(String fileId, String url, int progress, int total) {
                                fileUrl = url;
                                callbackDownloadProgress(fileId, progress, total);
                            }
                        });
    }

    /**
     * Same flow as the FTN download without a URL: success waits for FileReadyChecker on the
     * download path before reporting completion, and failure reports at once. For favorites (types
     * 3 and 4) the failure is also logged.
     */
    protected void downloadGeneralFile() {
        final String generalFileId = this.fileId;
        final String generalFileName = this.fileName;
        FilePathUtil.getInstance()
                .downloadFile(generalFileId, generalFileName, DownloadPathUtil.getDownloadType(this.msgType),
                        this.mFileEncryptSize, this.mAesKey,
                        this.mEncryptKey, this.randomKey, this.mSessionId, this.checkCode,
                        StringUtil
                                .bytesToString(this.fileMd5), new DownloadListener() {
                    public void onComplete(final String fileId, final int errorCode) {
                        if (errorCode == 0) {
                            FileReadyChecker.checkReady(DownloadPathUtil
                                            .getDownloadFilePath(generalFileId, generalFileName, false),
                                    new ICommonStringCallback() {
                                @Override
                                public void onResult(int errCode, String resultData) {
                                    onDownloadComplete(fileId, errorCode);
                                }
                            });
                        } else {
                            onDownloadComplete(fileId, errorCode);
                            switch (fromType) {
                                case 3:
                                case 4:
                                    Logger
                                            .e("FilePreviewFragment", "doGeneralDownload", "FILE_LOAD_OR_DOWNLOAD File item error, callback null, and src key", fileId);
                            }
                        }

                    }

                    public void onProgressChanged(String fileId, int progress, int size) {
                        callbackDownloadProgress(fileId, progress, size);
                    }
                });
    }

    /**
     * Adds the chat message identified by conversation, message and sub id to favorites;
     * collectFile only takes this route when both ids are positive.
     */
    protected void addToFavorite() {
        ICollectionFile.get()
                .addSingleFavoriteItem(this.conversationId, this.messageId,
                        (int) this.messageSubId, null);
    }

    /**
     * Closes the screen as soon as the base class reports that the message was revoked.
     */
    public void doWhenMessageRevoked(long msgRemoteID) {
        super.doWhenMessageRevoked(msgRemoteID);
        this.finish();
    }

    /**
     * Local path for ordinary files, keyed by fileId, fileName and mFileSize; subclasses may
     * override it, and forward and preview code reads it.
     */
    protected String getDownloadPath() {
        return FilePathUtil.getDownloadFilePath(this.fileId, this.fileName, this.mFileSize);
    }

    /**
     * For mail, the result is 256 when the save path is empty or the file is missing. When the
     * file exists, attachment state 1 maps to 259, 4 maps to 257, and anything else stays 256.
     * Cloud disk files are looked up by object id, qy disk files by file URL with the object id,
     * and ordinary files by fileId; FilePathUtil computes the state for all three.
     */
    protected int getFileState() {
        WwMail.MailAttachment attach;
        if (this.mail != null && this.mail.getInfo() != null) {
            attach = null;
            if (this.mail.getInfo().attachList != null &&
                    this.mail.getInfo().attachList.length > this.attachmentIndex) {
                attach = this.mail.getInfo().attachList[this.attachmentIndex];
            }

            MailService mailService = this.getMailService();
            String path = mailService.GetMailAttachmentSavePath(attach);
            if (!TextUtils.isEmpty(path) && FileUtil.isFileExist(path)) {
                int state = 256;
                if (attach != null) {
                    switch (attach.downloadState) {
                        case 0:
                        case 3:
                            break;
                        case 1:
                            state = 259;
                            break;
                        case 4:
                            state = 257;
                            break;
                        default:
                            break;
                    }
                }

                return state;
            } else {
                return 256;
            }
        } else if (this.isCloudDiskFile()) {
            return FilePathUtil.getInstance()
                    .getFileState(this.mObjectId, this.mObjectId, this.fileName, this.mFileSize, this.mAesKey);
        } else if (this.isQyDiskFile()) {
            return FilePathUtil.getInstance()
                    .getFileState(this.qyDiskFile.getFileUrl(), this.mObjectId, this.fileName,
                            this.mFileSize, this.mAesKey);
        } else {
            return FilePathUtil.getInstance()
                    .getFileState(this.fileId, this.fileId, this.fileName, this.mFileSize,
                            this.mAesKey);
        }
    }

    /**
     * Key used to build the WeChat share path: the object id for cloud and qy disk files, fileUrl
     * when an auth key is present, and fileId otherwise.
     */
    private String getFileId() {
        return this.isCloudDiskFile() ? this.mObjectId
                : (this.isQyDiskFile() ? this.mObjectId
                        : (this.authKey != null ? this.fileUrl : this.fileId));
    }

    /**
     * For mail, returns now / total of the attachment, so 300 of 1200 bytes gives 0.25. A missing
     * info, list or index, or a total of zero, gives 0. Other files ask FilePathUtil using the
     * object id for disk files and fileId otherwise.
     */
    private float getInitFileDownloadProgress() {
        if (this.mail != null) {
            if (this.mail.getInfo() == null) {
                return 0.0F;
            } else if (this.mail.getInfo().attachList == null) {
                return 0.0F;
            } else if (this.attachmentIndex >= this.mail.getInfo().attachList.length) {
                return 0.0F;
            } else {
                WwMail.MailAttachment attachment =
                        this.mail.getInfo().attachList[this.attachmentIndex];
                return attachment != null && attachment.total > 0L ?
                        (float) attachment.now / (float) attachment.total : 0.0F;
            }
        } else {
            return this.isCloudDiskFile() ? FilePathUtil.getInstance()
                    .getDownloadFileProgress(this.mObjectId, this.fileName, this.mFileSize) : (
                    this.isQyDiskFile() ? FilePathUtil.getInstance()
                            .getDownloadFileProgress(this.mObjectId, this.fileName, this.mFileSize)
                            : FilePathUtil.getInstance()
                                    .getDownloadFileProgress(this.fileId, this.fileName,
                                            this.mFileSize));
        }
    }

    private MailService getMailService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetMailService();
    }

    /**
     * Picks a forward route by source. Mail uses request 262. Encrypted cloud files must be
     * downloaded first. Cloud and qy disk files are turned into message items before the picker
     * opens. Other types store a message or favorites entity in ForwardCache and open the picker
     * with the request code onActivityResult expects. sendText is computed once up front from a
     * message rebuilt from the fields.
     */
    private void goForward() {
        if (this.isQyDiskFile() || this.isQyDiskMessageFile() ||
                this.fromType == 20) {
            SS.report(79505456, "wedrive_file_forward_ww", 1);
        }

        final CharSequence sendText = MessageItem.getForwardText(this.buildFileMessage());
        if (this.mail != null) {
            ISelectFactory.get()
                    .openSelectForMsgForward(this.getActivity(), 262, this.conversationId,
                            this.messageId, String.valueOf(this.messageSubId));
            return;
        }
        // With encryption on, a cloud disk file that is not downloaded locally cannot be
        // forwarded. The dialog offers a download instead, and the download only starts when the
        // network is up.
        if ((this.fromType == 12 || this.fromType == 14) && EncryptConfig.IsEncryptEnable()
                && this.cloudDiskFile != null) {
            if (!this.cloudDiskFile.isDownloaded()) {
                DialogUtil.showDialog(this.getActivity(),
                        ResourceUtil.getString(2131823463), null, ResourceUtil.getString(2131823488),
                        ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    updateNetworkStatus();
                                    if (networkStatus != 0) {
                                        downloadFile();
                                    } else {
                                        ToastUtil.show(2131827060, 1);
                                    }
                                }
                            }
                        });
                return;
            }
            // The first built item is used when there is one; otherwise the stored sub-message is
            // forwarded. The picker then opens with request code 257.
            ICloudDisk.get()
                    .buildCloudDiskMessageItem(this.cloudDiskFile, new CloudDiskItemCallback() {
                        public void onResult(int errorCode, List<MessageItem> cloudItemList) {
                            MessageItem selectedMessage = null;
                            if (!ResourceUtil.isEmpty(cloudItemList)) {
                                selectedMessage = MessageItem.fromCloudDiskItem(cloudItemList.get(0));
                            } else {
                                selectedMessage = MessageManager.getInstance()
                                        .getSubMessage(conversationId, messageId, (int) messageSubId);
                            }

                            ForwardCache.getInstance().setMessage(selectedMessage);
                            ISelectFactory.get()
                                    .openSelectForMsgForward(getActivity(), 257, 1, conversationId, messageId, String.valueOf(messageSubId), "", sendText);
                        }
                    });
            return;
        }
        // Same as the cloud branch, but built by the qy disk module. WeChat share support is
        // passed as a flag that is true only when the debug switch is on and encryption is off.
        if (this.fromType == 17 && this.qyDiskFile != null) {

            IQyDisk.get().buildCloudDiskMessageItem(this.getActivity(), this.qyDiskFile,
                    DebugFlags.qyDiskWechatShareEnabled && !EncryptConfig.IsEncryptEnable(),
                    new CloudDiskMessageItemCallback() {
                        public void onResult(int errorCode, String errorMsg, List<MessageItem> cloudItemList) {
                            MessageItem selectedMessage = null;
                            if (!ResourceUtil.isEmpty(cloudItemList)) {
                                selectedMessage = MessageItem
                                        .fromCloudDiskItem(cloudItemList.get(0));
                            } else {
                                selectedMessage = MessageManager.getInstance()
                                        .getSubMessage(conversationId, messageId,
                                                (int) messageSubId);
                            }

                            ForwardCache.getInstance().setMessage(selectedMessage);
                            ISelectFactory.get()
                                    .openSelectForMsgForward(FileDownloadPreviewBaseFragment.this.getActivity(), 257, 1, conversationId, messageId, String.valueOf(FileDownloadPreviewBaseFragment.this.messageSubId), "", sendText);
                        }
                    });
        } else {
            // Each fromType opens the picker with its own request code: 274, 258, 261, 259 and
            // 273. onActivityResult finishes the forward for each of these codes. Types 2 and 3
            // forward the selected favorites entity and 4 and 7 the selected image item.
            switch (this.fromType) {
                case 20:
                    ForwardCache.getInstance().setMessage(this.buildQyDiskShareMessage());
                    ISelectFactory.get()
                            .openSelectForMsgForward(this.getActivity(), 274, 1, this.conversationId, this.messageId, String.valueOf(this.messageSubId), "", sendText);
                    break;
                case 2:
                    ForwardCache.getInstance().setEntity(ICollectionFile.get().getSelectedMessageEntity());
                    ISelectFactory.get()
                            .openSelectForMsgForward(this.getActivity(), 258, 1, 0L, this.messageId, null, "", sendText);
                    break;
                case 3:
                    ForwardCache.getInstance().setEntity(ICollectionFile.get().getSelectedMessageEntity());
                    ISelectFactory.get()
                            .openSelectForMsgForward(this.getActivity(), 261, 1, 0L, this.messageId, null, "", sendText);
                    break;
                case 4:
                    ForwardCache.getInstance()
                            .setMessage(ICollectionFile.get().getSelectedImageItem());
                    ISelectFactory.get()
                            .openSelectForMsgForward(this.getActivity(), 259, 1, 0L, this.messageId, null, "", sendText);
                    break;
                case 7:
                    ForwardCache.getInstance()
                            .setMessage(ICollectionFile.get().getSelectedImageItem());
                    ISelectFactory.get()
                            .openSelectForMsgForward(this.getActivity(), 273, 1, 0L, this.messageId, null, "", sendText);
                    break;
                // fromType 13 forwards to contacts directly through sendToContacts instead of
                // through ForwardCache. The callback returns false when nothing was picked.
                case 13:
                    ISelectFactory.get()
                            .openSelectForMsgForward(this.getActivity(), 1, 0L, 0L, null, "", sendText, new ArrayResultCallback() {
                                @Override
                                public void onCallback(Activity activity, Object... params) {
                                    super.onCallback(activity, params);

                                }

                                public boolean onSelectReulst(Activity activity, IContactItem[] items, int mimeType) {
                                    if (items != null && items.length > 0) {
                                        SendExtraInfo extraInfo = new SendExtraInfo(this.mRichMessage);
                                        sendToContacts(items, extraInfo, mimeType);
                                        return true;
                                    } else {
                                        return false;
                                    }
                                }
                            }, 0, null);
                    break;
                // The fallback builds from the cloud disk file, takes the first built item when
                // one exists, otherwise the stored sub-message, and opens the picker that allows
                // several targets with request code 257.
                default:
                    ICloudDisk.get()
                            .buildCloudDiskMessageItem(this.cloudDiskFile, new CloudDiskItemCallback() {
                        public void onResult(int errorCode, List<MessageItem> cloudItemList) {
                            MessageItem selectedMessage = null;
                            if (!ResourceUtil.isEmpty(cloudItemList)) {
                                selectedMessage = MessageItem
                                        .fromCloudDiskItem(cloudItemList.get(0));
                            } else {
                                selectedMessage = MessageManager.getInstance()
                                        .getSubMessage(conversationId, messageId,
                                                (int) messageSubId);
                            }

                            ForwardCache.getInstance().setMessage(selectedMessage);
                            ISelectFactory.get()
                                    .openSelectForMsgForwardSurpportMulti(FileDownloadPreviewBaseFragment.this.getActivity(), 257, 1, conversationId, messageId, String.valueOf(FileDownloadPreviewBaseFragment.this.messageSubId), "", sendText, null);
                        }
                    });
            }

        }
    }

    /**
     * On code 0 with a new item, the cloud disk list is told to refresh (event 103), the local
     * object and fileName are updated and the view is redrawn. Otherwise the error dialog is
     * shown. The returned boolean tells the caller whether the rename succeeded.
     */
    private void renameCloudDiskFile(final ICloudDiskFile cloudDiskFile) {
        if (cloudDiskFile == null) {
            return;
        }

        SS.report(78502971, "netdisc_file_rename", 1);
        cloudDiskFile.rename(this.getActivity(), new BiResultCallback<ICloudDiskFile, Integer>() {
            public boolean call(ICloudDiskFile item, Integer errorCode) {
                if (errorCode.intValue() == 0 && item != null) {
                    ResourceUtil.getEventCenter()
                            .publish("event_topic_cloud_disk_list_updata", 103, 0, 0, null);
                    cloudDiskFile.update(item);
                    fileName = item.getFileName();
                    updateView();
                    return true;
                } else {
                    showCloudDiskError(getActivity(), errorCode);
                    return false;
                }
            }
        });
    }

    /**
     * Same flow as deleteQyDiskFile but publishes on the cloud disk topic: a network check first,
     * then on success result 3, event 102 and finish.
     */
    private void deleteCloudDiskFile(final ICloudDiskFile file) {
        if (file == null) {
            return;
        }

        if (!FileTypeUtil.checkNetwork(this.getActivity())) {
            return;
        }

        SS.report(78502971, "netdisc_file_delete", 1);
        file.delete(this.getActivity(), new BiResultCallback<ICloudDiskFile, Integer>() {
            public boolean call(ICloudDiskFile newObj, Integer errorCode) {
                if (errorCode.intValue() != 0) {
                    showCloudDiskError(getActivity(), errorCode);
                    return false;
                } else {
                    getActivity().setResult(3);
                    ResourceUtil.getEventCenter()
                            .publish("event_topic_cloud_disk_list_updata", 102, 0, 0, null);
                    finish();
                    return true;
                }
            }
        });
    }

    /**
     * Button 8 is the action button. fromType 13 with editing allowed gets a text button, whose
     * click asks to delete in onTopBarViewButtonClicked. Otherwise it gets an icon unless
     * hideDescTips is set. Messages of type 34 always have it disabled.
     */
    private void initTopBar() {
        this.mTopBarView.setButton(1, 2131236417, null);
        this.mTopBarView.setButton(2, 0, 2131827064);
        this.mTopBarView.setButtonMiddleEllipsize(2);
        if (this.fromType == 13 && this.allowEdit) {
            this.mTopBarView.setButton(8, 0, 2131825339);
        } else if (!this.hideDescTips) {
            this.mTopBarView.setButton(8, 2131236421, 0);
        }

        if (this.isP2pMsgType()) {
            this.mTopBarView.setButtonEnabled(8, false);
        }

        this.mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Central UI update for a file state. 256 and 259 show the status text without the bar, 257
     * also picks the status text by preview type, and 258 shows the bar and a progress-of-total
     * size. Every state except 256 and 258 releases the wake lock, so a finished or failed
     * download stops holding the screen awake.
     */
    private void updateViewForState(int fileState, float progress) {
        Logger.i("FilePreviewFragment", "refreshView fileState: ",
                fileState, " progress: ", progress, " mProgress/mTotalProgress: ",
                (float) this.mProgress / (float) this.totalProgress, " isP2PNow: ",
                this.isP2pNow());
        this.setMoreOperation(fileState);
        this.updateTipVisibility(this.localState);
        switch (fileState) {
            case 256:
                this.fileSizeView.setText(FileUtil.formatFileSize(this.mFileSize));
                this.statusView.setText(2131827063);
                ViewUtils.show(this.statusView);
                ViewUtils.hide(this.progressBar);
                break;
            case 257:
                this.releaseWakeLock();
                this.fileSizeView.setText(FileUtil.formatFileSize(this.mFileSize));
                switch (this.localState) {
                    case 1:
                    case 2:
                        this.statusView.setText(2131827061);
                        break;
                    default:
                        this.statusView.setText(2131827062);
                }

                ViewUtils.show(this.statusView);
                ViewUtils.hide(this.progressBar);
                break;
            case 258:
                // Size text is computed from the fraction: with mFileSize 2,000,000 and progress
                // 0.25, the first argument is the formatted size of 500,000 bytes and the second
                // of 2,000,000.
                this.fileSizeView.setText(ResourceUtil
                        .getString(2131827055, new Object[]{FileUtil.formatFileSize((long) ((float) this.mFileSize * progress)), FileUtil.formatFileSize(this.mFileSize)}));
                ViewUtils.hide(this.statusView);
                ViewUtils.show(this.progressBar);
                // The bar only moves for values in [0, 1) and, outside type-34 sending, only
                // forward, so a late smaller callback cannot pull it back. A value of 1.0 is set
                // separately by the completion paths.
                if (progress >= 0.0F && progress < 1.0F &&
                        (this.isP2pNow() || progress >= this.progressBar.getProgress())) {
                    this.progressBar.setProgress(progress);
                }
                break;
            case 259:
                this.releaseWakeLock();
                // A failed or stopped download resets the simulated counter so the next simulated
                // run starts from zero.
                this.mProgress = 0;
                this.fileSizeView.setText(FileUtil.formatFileSize(this.mFileSize));
                this.statusView.setText(this.isP2pNow() ? 2131827063 : 2131827045);
                ViewUtils.show(this.statusView);
                ViewUtils.hide(this.progressBar);
                break;
            default:
                this.releaseWakeLock();
        }

    }

    /**
     * Opens the cloud disk move picker for request 272; onActivityResult closes the screen and
     * refreshes the list when it returns result code 4.
     */
    private void moveCloudDiskFile(final ICloudDiskFile file) {
        if (file == null) {
            return;
        }

        SS.report(78502971, "netdisc_file_move", 1);
        this.startActivityForResult(ICloudDisk.get()
                .obtainMoveIntent_CloudDiskFragmentActivity(this.getActivity(), null, file), 272);
    }

    /**
     * Needs the network. The callback only logs, and the editor is refreshed right away without
     * waiting for the server, so the shown description may lag until the file object changes.
     */
    private void editDescription(String desc) {
        if (!FileTypeUtil.checkNetwork(this.getActivity())) {
            return;
        }

        SS.report(78502971, "netdisc_descrip_edit", 1);
        if (this.cloudDiskFile != null) {
            this.cloudDiskFile.modifyDescription(this.getActivity(), desc, new BiResultCallback<ICloudDiskFile, Integer>() {
                public boolean call(ICloudDiskFile info, Integer errorCode) {
                    Logger.d("FilePreviewFragment", "doModifyFileDescription()", errorCode);
                    return false;
                }
            });
            this.updateDescEditor();
        }
    }

    /**
     * Compares the type received in the arguments. isP2pNow instead checks the stored message,
     * which can change while the screen is open.
     */
    private boolean isP2pMsgType() {
        return this.msgType == 34;
    }

    /**
     * All three must hold: the cloud disk fromType, a non-empty object id and a loaded file
     * object. A failed load in initData therefore makes every cloud disk branch skip.
     */
    private boolean isCloudDiskFile() {
        return (this.fromType == 12 || this.fromType == 14) &&
                !StringUtil.isNullOrEmpty(this.mObjectId) && this.cloudDiskFile != null;
    }

    private boolean isQyDiskFile() {
        return this.fromType == 17 && !StringUtil.isNullOrEmpty(this.mObjectId) &&
                this.qyDiskFile != null;
    }

    /**
     * Looks up the stored sub-message each time; a missing message counts as not a qy disk file
     * message.
     */
    private boolean isQyDiskMessageFile() {
        MessageItem mi = MessageManager.getInstance()
                .getSubMessage(this.conversationId, this.messageId, (int) this.messageSubId);
        return mi != null ? mi.isQyDiskFileMessage() : false;
    }

    /**
     * Opens comments with request code 263. The result carries an updated file entry that
     * onActivityResult uses to replace cloudDiskFile and fileName.
     */
    private void openCommentActivity() {
        Intent intent = ICloudDisk.get()
                .obtainIntent_CloudDiskCommentActivity(this.getActivity(), this.cloudDiskFile.getCommentEntry(), 0L, 4);
        ResourceUtil.startActivityForResultSafely(this.getActivity(), 263, intent);
    }

    private void startEditDesc() {
        this.descEditing = true;
        this.updateDescEditor();
    }

    /**
     * Applies only to cloud disk files from fromType 12 with the app enabled and tips not hidden.
     * Editing shows the editor with the stored text, hides the send button and opens the keyboard,
     * and passes an empty draft so editors see the placeholder. Leaving editing hides the keyboard
     * and redraws the description from whatever the editor still holds.
     */
    private void updateDescEditor() {
        if (ICloudDisk.get().isCloudDiskAppEnabled() && this.isCloudDiskFile() &&
                this.fromType != 14 && !this.hideDescTips) {
            if (this.descEditor != null && this.descContainer != null) {
                if (this.descEditing) {
                    String desc = this.cloudDiskFile.getDescription();
                    this.descEditor.setMainText(desc);
                    this.descEditor.setVisibility(View.VISIBLE);
                    this.descContainer.setVisibility(View.GONE);
                    this.descEditor.getSendCommentView().setVisibility(View.GONE);
                    ResourceUtil.showSoftInput(this.descEditor.getMainInputEditText());
                    this.updateCloudDiskDesc("");
                } else {
                    this.descEditor.setVisibility(View.GONE);
                    this.descContainer.setVisibility(View.VISIBLE);
                    ResourceUtil.hideSoftInput(this.descEditor.getMainInputEditText());
                    CharSequence input = this.descEditor.getInput();
                    this.updateCloudDiskDesc(input);
                }
            }
        }
    }

    /**
     * Returns the path openInApp checks, following the same source order as doPreview. For mail
     * without the special extension, the path is left empty when the attachment index is negative.
     */
    private String getLocalFilePath() {
        String filePath = "";
        if (this.isMailAttachmentDownloaded()) {
            MailService mailService =
                    Application.getInstance().GetProfileManager().GetCurrentProfile()
                            .getServiceManager().GetMailService();
            if (StringUtil.isNullOrEmpty(this.fileId) && this.attachmentIndex >= 0) {
                filePath = mailService
                        .GetMailAttachmentSavePath(this.mail.getInfo().attachList[this.attachmentIndex]);
            } else {
                filePath = FilePathUtil
                        .getDownloadFilePath(this.fileId, this.fileName, this.mFileSize);
            }
        } else if (this.mail != null) {
            MailService mailService =
                    Application.getInstance().GetProfileManager().GetCurrentProfile()
                            .getServiceManager().GetMailService();
            if (this.attachmentIndex >= 0) {
                filePath = mailService
                        .GetMailAttachmentSavePath(this.mail.getInfo().attachList[this.attachmentIndex]);
            }
        } else if (this.isCloudDiskFile()) {
            filePath = FilePathUtil
                    .getDownloadFilePath(this.mObjectId, this.fileName, this.mFileSize);
        } else if (this.isQyDiskFile()) {
            filePath = FilePathUtil
                    .getDownloadFilePath(this.mObjectId, this.fileName, this.mFileSize);
        } else {
            filePath = this.getDownloadPath();
        }
        Logger.d("FilePreviewFragment", "getFileLocalPath()", filePath);
        return filePath;
    }

    /**
     * Decides by extension only: builds the download path from mObjectId, fileName and mFileSize
     * and asks FilePathUtil whether that extension is a special preview type. The mail field is
     * not read.
     */
    private boolean isMailAttachmentDownloaded() {
        String ext = FileUtil.getFileExtension(
                FilePathUtil.getDownloadFilePath(this.mObjectId, this.fileName, this.mFileSize));
        return FilePathUtil.isSpecialPreviewType(ext);
    }

    /**
     * True when the stored sub-message has content type 34; a missing message gives -1 and false.
     */
    private boolean isP2pNow() {
        MessageItem mi = MessageManager.getInstance()
                .getSubMessage(this.conversationId, this.messageId, (int) this.messageSubId);
        int type = -1;
        if (mi != null) {
            type = mi.getContentType();
        }

        Logger.d("FilePreviewFragment", "isP2PNow type: ", type);
        return type == 34;
    }

    /**
     * One tick of the simulated progress loop started by downloadFile. When the stored message has
     * become one of the listed file content types, its file id, key and type are copied in and a
     * real download starts, which ends the loop. Offline, the loop stops in state 259 with a
     * toast. Otherwise mProgress grows by one up to 60, is shown as mProgress / 600, and the next
     * tick is posted after 1000 ms. After 30 ticks the bar shows 0.05.
     */
    private void refreshP2pProgress() {
        MessageItem mi = MessageManager.getInstance()
                .getSubMessage(this.conversationId, this.messageId, (int) this.messageSubId);
        if (mi != null &&
                (mi.getContentType() == 8 || mi.getContentType() == 15 ||
                        mi.getContentType() == 20 || mi.getContentType() == 221 ||
                        mi.getContentType() == 49)) {
            this.fileId = mi.getFileId();
            this.currentDownloadFileId = this.fileId;
            this.mAesKey = mi.getAesKey();
            this.msgType = mi.getContentType();
            Logger.d("FilePreviewFragment", "refreashP2Pprogress mMsgType:", this.msgType, " mFileId: ", this.fileId);
            this.downloadFile();
        } else if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.show(2131827046, 1);
            this.refreshWithState(259);
        } else {
            ++this.mProgress;
            if (this.mProgress >= this.maxProgress) {
                this.mProgress = this.maxProgress;
            }

            this.callbackDownloadProgress(this.fileId, this.mProgress, this.totalProgress);
            this.mHandler.sendEmptyMessageDelayed(259, (long) this.progressIntervalMs);
        }
    }

    /**
     * Fails when the path has no extension. Image types first store the file as the module's
     * current selection and then open the cloud disk image viewer, for result code 260 when
     * previewForResult is set. Everything else goes through previewLocalFile.
     */
    private boolean previewCloudDiskFile() {
        String filePath = FilePathUtil
                .getDownloadFilePath(this.mObjectId, this.fileName, this.mFileSize);
        String fileType = FileUtil.getFileExtension(filePath);
        boolean success = false;
        if (TextUtils.isEmpty(fileType)) {
            return success;
        } else if (FilePathUtil.isImageTypeCanPreview(fileType)) {
            ICloudDisk.get().setSelectCloudDiskFile(this.cloudDiskFile);
            Intent intent = ShowImageController
                    .obtainCloudDiskImageFileIntent(this.getActivity(), this.fileId, filePath,
                            this.mObjectId, this.mFileSize, 2, this.fromType, 0, this.hideDescTips);
            if (this.previewForResult) {
                success = ResourceUtil.startActivityForResultSafely(this.getActivity(), 260, intent);
            } else {
                success = ResourceUtil.startActivitySafely(this.getActivity(), intent);
            }
        } else {
            success = this.previewLocalFile(filePath);
        }

        return success;
    }

    /**
     * Same as previewCloudDiskFile, but stores the selection in the qy disk module.
     */
    private boolean previewQyDiskFile() {
        String filePath = FilePathUtil
                .getDownloadFilePath(this.mObjectId, this.fileName, this.mFileSize);
        String fileType = FileUtil.getFileExtension(filePath);
        boolean success = false;
        if (TextUtils.isEmpty(fileType)) {
            return success;
        } else if (FilePathUtil.isImageTypeCanPreview(fileType)) {
            IQyDisk.get().setSelectCloudDiskFile(this.qyDiskFile);
            Intent intent = ShowImageController
                    .obtainCloudDiskImageFileIntent(this.getActivity(), this.fileId, filePath,
                            this.mObjectId, this.mFileSize, 2, this.fromType, 0, this.hideDescTips);
            if (this.previewForResult) {
                success = ResourceUtil.startActivityForResultSafely(this.getActivity(), 260, intent);
            } else {
                success = ResourceUtil.startActivitySafely(this.getActivity(), intent);
            }
        } else {
            success = this.previewLocalFile(filePath);
        }

        return success;
    }

    /**
     * Despite the name, starts no download. When the file is already in state 257, it queues an
     * immediate preview; for any other state it does nothing.
     */
    private void autoDownloadIfReady() {
        int fileState = this.getFileState();
        if (fileState == 257) {
            this.previewForResult = !this.disallowAutoPreview;
            this.scheduleOpen(true);
        }

    }

    /**
     * Only for type-34 messages that are missing or not complex. Title and body depend on whether
     * the current user sent the message and are left unchanged when the message is missing. The
     * detail panel and tip are hidden so the two tip views replace them.
     */
    private void updateTipViews() {
        MessageItem mi = MessageManager.getInstance()
                .getSubMessage(this.conversationId, this.messageId, (int) this.messageSubId);
        if (this.isP2pMsgType() && (mi == null || !mi.isComplex())) {
            if (mi != null) {
                if (mi.isSentBySelf()) {
                    this.tipTitleView.setText(ResourceUtil.getString(2131827068));
                    this.tipBodyView.setText(ResourceUtil.getString(2131827069));
                } else {
                    this.tipTitleView.setText(ResourceUtil.getString(2131827066));
                    this.tipBodyView.setText(ResourceUtil.getString(2131827067));
                }
            }

            ViewUtils.show(this.tipTitleView);
            ViewUtils.show(this.tipBodyView);
            ViewUtils.hide(this.detailPanel);
            ViewUtils.hide(this.tipView);
        }
    }

    /**
     * Keeps only the last path segment, so "a/b/report.pdf" becomes "report.pdf". Later paths
     * cannot point outside the download folder through the name.
     */
    private void fixFileNamePath() {
        if (!StringUtil.isTextEmpty(this.fileName)) {
            String[] tmpFiles = this.fileName.split("/");
            this.fileName = tmpFiles[tmpFiles.length - 1];
            Logger.v("FilePreviewFragment", "changeFileNameForFixFilePathLeak: " + this.fileName);
        }

    }

    /**
     * Takes the wake lock first, then picks the route. Mail loads the attachment and reports
     * through the observer. Without a URL, type-34 messages start simulated progress and cloud, qy
     * disk and plain files use their own downloads. With a URL, the FTN download runs. The view
     * always switches to state 258 at the current known progress, whichever route ran.
     */
    private void downloadFile() {
        this.acquireWakeLock(this.getActivity());
        if (this.mail != null) {
            this.mail.AddObserver(this.mailObserver);
            MailService mailService = this.getMailService();
            mailService.LoadMailAttachment(this.attachmentIndex, this.mail);
        } else if (TextUtils.isEmpty(this.fileUrl)) {
            if (this.isP2pNow()) {
                this.mProgress = 0;
                this.mHandler.sendEmptyMessageDelayed(259, (long) this.progressIntervalMs);
            } else if (this.isCloudDiskFile()) {
                this.downloadCloudDiskFile(this.fileId);
            } else if (this.isQyDiskFile()) {
                QyDiskService.getService()
                        .QyDiskReport(6, new String[]{this.qyDiskFile.getFileId()});
                SS.report(78502971, "file_download_clicked", 1);
                this.downloadCloudDiskFile(this.qyDiskFile.getFileUrl());
            } else {
                this.downloadGeneralFile();
            }
        } else {
            this.downloadFtnFile();
        }

        this.updateViewForState(258, this.getInitFileDownloadProgress());
    }

    /**
     * Sets currentDownloadFileId before starting, so progress and completion callbacks for this
     * key pass the filter in onDownloadComplete. Qy disk files pass their file URL here. Success
     * and failure are both reported to statistics after the UI is updated.
     */
    private void downloadCloudDiskFile(String downloadFileId) {
        Logger.d("FilePreviewFragment", "handleDowloadCloudDiskFile()", downloadFileId);
        this.currentDownloadFileId = downloadFileId;
        FilePathUtil.getInstance()
                .downloadFileForCloudDisk(downloadFileId, this.mObjectId, this.fileName,
                        DownloadPathUtil.getDownloadType(this.msgType), 0L, this.mAesKey, this.mEncryptKey,
                        this.randomKey, this.mSessionId, this.checkCode, this.fileMd5, new DownloadListener() {
                    public void onComplete(String fileId, int errorCode) {
                        onDownloadComplete(fileId, errorCode);
                        if (errorCode != 0 && (fromType == 3 || fromType == 4)) {
                            Logger.e("FilePreviewFragment",
                                    "handleDowloadCloudDiskFile() FILE_LOAD_OR_DOWNLOAD File item error, callback null, and src key",
                                    fileId);
                        }
                        if (errorCode == 0) {
                            SS.report(78503102, "Filedisk_Download_suc", 1);
                        } else {
                            SS.report(78503102, "Filedisk_Download_fail", 1);
                        }
                    }

                    public void onProgressChanged(String fileId, int progress, int total) {
                        callbackDownloadProgress(fileId, progress, total);
                    }
                });
    }

    /**
     * The save-to-cloud-disk entry is for files that are not already cloud disk files, and only
     * when the module is enabled and canShowFileMenu accepts fromType.
     */
    private boolean isCloudDiskMenuAllowed() {
        if (ICloudDisk.get().isCloudDiskAppEnabled() && !this.isCloudDiskFile()) {
            return canShowFileMenu();
        }
        return false;
    }

    private boolean isQyDiskMenuAllowed() {
        if (IQyDisk.get().isCloudDiskAppEnabled() && !this.isQyDiskFile()) {
            return canShowFileMenu();
        }
        return false;
    }

    /**
     * Rebuilds a file message from the fields so forward, save and favorite actions work without a
     * stored message. fromType 20 takes its content from the approval card instead. The sender
     * falls back to the current account's vid when no sender id was passed.
     */
    private MessageItem buildFileMessage() {
        WwRichmessage.FileMessage fileMessage = null;
        if (this.fromType == 20) {
            fileMessage = this.parseShareApproveCard();
        } else {
            fileMessage = new WwRichmessage.FileMessage();
            fileMessage.fileId = StringUtil.toBytes(this.fileId);
            fileMessage.fileName = StringUtil.toBytes(this.fileName);
            fileMessage.size = this.mFileSize;
            fileMessage.aesKey = StringUtil.toBytes(this.mAesKey);
            fileMessage.url = StringUtil.toBytes(this.fileUrl);
            fileMessage.wechatAuthKey = StringUtil.copyBytes(this.authKey);
            fileMessage.encryptKey = StringUtil.copyBytes(this.mEncryptKey);
            fileMessage.randomKey = StringUtil.copyBytes(this.randomKey);
            fileMessage.sessionId = StringUtil.copyBytes(this.mSessionId);
            fileMessage.encryptSize = this.mFileEncryptSize;
        }
        WwMessage.Message msgInfo = new WwMessage.Message();
        msgInfo.id = this.messageId;
        msgInfo.remoteId = this.messageRemoteId;
        msgInfo.content = WwRichmessage.FileMessage.toByteArray(fileMessage);
        msgInfo.contentType = this.msgType;
        com.tencent.wework.foundation.model.Message message = com.tencent.wework.foundation.model.Message.NewMessage();
        message.setInfo(msgInfo);
        MessageItem messageItem = MessageItem.fromMessage(message);
        if (messageItem != null) {
            messageItem.setConversationId(this.conversationId);
            long senderId = this.senderId;
            if (0L == this.senderId) {
                senderId = MK.service(IAccount.class).getVid();
            }

            messageItem.setSenderId(senderId);
        }
        return messageItem;
    }

    /**
     * For fromType 20, wraps the parsed card as a file message with content type 20 in debug mode
     * and 221 otherwise. Any other fromType gets null, and callers check for it.
     */
    private MessageItem buildQyDiskShareMessage() {
        if (this.fromType == 20) {
            WwRichmessage.FileMessage fileMessage = this.parseShareApproveCard();
            return MessageItem
                    .create(DebugFlags.debugEnabled && DebugHelperProxy.isDebugMode() ? 20 : 221, fileMessage);
        } else {
            return null;
        }
    }

    /**
     * Every step must succeed: the conversation must be an approval conversation, the source
     * message's content must be a ShareApproveCard, and the card must carry forward info. Any
     * failed check, or any exception while parsing, returns null. The storage id becomes fileId,
     * while the logical file id goes into extra.
     */
    private WwRichmessage.FileMessage parseShareApproveCard() {
        try {
            ConversationItem conv =
                    ConversationManager.getInstance().getConversation(this.conversationId);
            if (conv != null && conv.isApprovalConversation()) {
                MessageItem srcMsg =
                        MessageManager.getInstance().getMessage(this.conversationId, this.messageId);
                if (srcMsg != null && srcMsg
                        .getMessageContent() instanceof WwRichmessage.ShareApproveCard) {
                    WwRichmessage.ShareApproveCard card = (WwRichmessage.ShareApproveCard) srcMsg.getMessageContent();
                    if (card != null && card.fileForwardInfo != null) {
                        FileForwardInfoParser parser =
                                FileForwardInfoParser.parseFrom(card.fileForwardInfo);
                        WwRichmessage.FileMessage fileMessage = new WwRichmessage.FileMessage();
                        fileMessage.fileId = parser.fileInfo.storageFileId;
                        fileMessage.extra = parser.fileInfo.fileId;
                        fileMessage.fileName = parser.fileInfo.name;
                        fileMessage.size = parser.fileInfo.size;
                        fileMessage.md5 = parser.fileInfo.md5;
                        fileMessage.qyFileLinkCoverUrl = parser.linkInfo.coverUrl;
                        fileMessage.qyFileForwardInfo = card.fileForwardInfo;
                        return fileMessage;
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            Logger.w("FilePreviewFragment", "getFileMessageFromQyDiskShareApproveCard() parse Exception. ", e);
            return null;
        }
    }

    /**
     * Checks the sources in order: mail, favorites (3), rebuilt message (13), approval card (20),
     * cloud disk, qy disk, a stored chat message with positive ids, and finally a message built
     * from the fields. For fromType 3 the action toggles: an item already in favorites is removed
     * and the screen closes, otherwise it is added.
     */
    private void collectFile() {
        if (this.mail != null) {
            IMail.get().collectMailAttach(this.getActivity(), this.mail, this.attachmentIndex);
        } else if (this.fromType == 3) {
            final CollectionEntity entity =
                    ICollectionFile.get().getSelectedMessageEntity();
            if (entity == null) {
                Logger.w("FilePreviewFragment", "invalid entity!");
            } else if (this.inFavorite) {
                ICollectionFile.get().cancelFavoriteByLocalId((int) entity.getLocalId());
                if (this.fromType == 3) {
                    this.getActivity().finish();
                }
            } else {
                ICollectionFile.get()
                        .addSingleFavoriteItem(entity, 1, this.getActivity());
            }
        } else if (this.fromType == 13) {
            CollectionEntity entity =
                    ICollectionFile.get().initCollectionEntity(this.buildFileMessage(), 5);
            ICollectionFile.get().addSingleFavoriteItem(entity, 5, this.getActivity());
        } else if (this.fromType == 20) {
            MessageItem mi = this.buildQyDiskShareMessage();
            if (mi != null) {
                mi.setConversationId(this.conversationId);
                mi.setLocalId(10081L);
                mi.setSenderId(10081L);
                CollectionEntity entity =
                        ICollectionFile.get().initCollectionEntity(mi, 5);
                ICollectionFile.get().addSingleFavoriteItem(entity, 5, this.getActivity());
            }
        } else if (this.isCloudDiskFile()) {
            ICloudDisk.get().addCloudDiksFileToCollection(this.getActivity(), this.cloudDiskFile.getFileInfo(), null);
        } else if (this.isQyDiskFile()) {
            QyDiskService.getService().QyDiskReport(5, new String[]{this.qyDiskFile.getFileId()});
            IQyDisk.get().addCloudDiksFileToCollection(this.getActivity(), this.qyDiskFile, null);
        } else if (this.conversationId > 0L && this.messageId > 0L) {
            this.addToFavorite();
        } else {
            com.tencent.wework.foundation.model.Message.NewMessage();
            WwRichmessage.FileMessage fileMsg = new WwRichmessage.FileMessage();
            fileMsg.url = StringUtil.utf8Bytes(this.fileUrl);
            fileMsg.fileName = StringUtil.utf8Bytes(this.fileName);
            fileMsg.fileId = StringUtil.utf8Bytes(this.fileId);
            fileMsg.aesKey = StringUtil.utf8Bytes(this.mAesKey);
            fileMsg.encryptSize = this.mFileEncryptSize;
            fileMsg.sessionId = this.mSessionId;
            fileMsg.encryptKey = this.mEncryptKey;
            fileMsg.randomKey = this.randomKey;
            fileMsg.size = this.mFileSize;
            fileMsg.wechatAuthKey = this.authKey;
            MessageItem localMsg =
                    MessageItem.create(this.msgType, fileMsg);
            ICollectionFile.get()
                    .addSingleFavoriteItem(localMsg, this.getActivity(), null);
        }
    }

    private void gotoMessageList() {
        MessageListActivity
                .startActivityByConversation(this.conversationId, this.messageId,
                        this.messageRemoteId, false);
    }

    /**
     * The first three branches cover qy disk files and messages and share without a local
     * download. For other files, a size above 10 MiB (10 × 1,048,576 bytes) is refused with a
     * dialog showing 10. A file not yet in state 257 offers a download that shares when done. Only
     * a downloaded file is shared immediately.
     */
    private void shareToWechat() {
        if (DebugFlags.qyDiskWechatShareEnabled && this.isQyDiskFile()) {
            IQyDisk.get().doWechatShare(this.getActivity(), this.qyDiskFile, DebugFlags.qyDiskWechatShareEnabled);
        } else if (this.isQyDiskMessageFile()) {
            MessageItem messageItem = MessageManager.getInstance()
                    .getSubMessage(this.conversationId, this.messageId, (int) this.messageSubId);
            if (messageItem != null) {
                IQyDisk.get().doWechatShareByQyDiskFileMessage(this.getActivity(), messageItem);
            }
        } else if (this.fromType == 20) {
            MessageItem messageItem = this.buildQyDiskShareMessage();
            if (messageItem != null) {
                IQyDisk.get().doWechatShareByQyDiskFileMessage(this.getActivity(), messageItem);
            }
        } else {
            if (this.mFileSize > 10485760L) {
                DialogUtil.showDialog(this.getActivity(),
                        ResourceUtil.getString(2131827054, new Object[]{Long.valueOf(10L)}), null,
                        ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                return;
            }
            if (this.getFileState() != 257) {
                DialogUtil.showDialog(this.getActivity(),
                        ResourceUtil.getString(2131827051), null, ResourceUtil.getString(2131827053),
                        ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    downloadForWechatShare();
                                }
                            }
                        });
                return;
            }
            this.shareFileToWechat();
        }
    }

    /**
     * Needs the network. The flag is set after the download starts; completion arrives later
     * through a callback, where onDownloadComplete or the mail observer reads it and posts the
     * share.
     */
    private void downloadForWechatShare() {
        this.updateNetworkStatus();
        if (this.networkStatus != 0) {
            this.downloadFile();
            this.pendingWechatShare = true;
        } else {
            ToastUtil.show(2131827060, 1);
        }
    }

    /**
     * Sets only its own pending flag and clears the other two, so one completed download triggers
     * only one action. Only the mail observer reads this flag.
     */
    private void downloadForCloudDiskSave() {
        this.updateNetworkStatus();
        if (this.networkStatus != 0) {
            this.downloadFile();
            this.pendingWechatShare = false;
            this.pendingQyDiskSave = false;
            this.pendingCloudDiskSave = true;
        } else {
            ToastUtil.show(2131827060, 1);
        }
    }

    private void downloadForQyDiskSave() {
        this.updateNetworkStatus();
        if (this.networkStatus != 0) {
            this.downloadFile();
            this.pendingWechatShare = false;
            this.pendingCloudDiskSave = false;
            this.pendingQyDiskSave = true;
        } else {
            ToastUtil.show(2131827060, 1);
        }
    }

    /**
     * Mail attachments share from the mail attachment path with the size of the file on disk
     * unless customSizeText is set. Other files share from the path built with getFileId, once
     * FileReadyChecker has reported the ready path. Disk sources 12, 14 and 17 also report the
     * share.
     */
    private void shareFileToWechat() {
        if (this.mail != null) {
            String path = FilePathUtil.getShareFilePath(
                    FilePathUtil.getMailAttachmentPath(this.mail, this.attachmentIndex));
            ShareManager.getInstance()
                    .shareFile(this.getActivity(), path, this.fileName,
                            this.customSizeText != null ? this.customSizeText :
                                    FileUtil.formatFileSize(FileUtil.getFileSize(path)),
                            FileTypeUtil.getFileIconRes(this.fileTypeResId), false, null);
        } else {
            SS.reportEvent(78502564, "share_file_wx");
            final String downloadPath =
                    FilePathUtil.getDownloadFilePath(this.getFileId(), this.fileName, this.mFileSize);
            FileReadyChecker
                    .checkReady(this.getActivity(), downloadPath, new ICommonStringCallback() {
                @Override
                public void onResult(int errorCode, String resultData) {
                    ShareManager.getInstance()
                            .shareFile(getActivity(), resultData, fileName, customSizeText != null ?
                                    customSizeText :
                                    FileUtil.formatFileSize(mFileSize), FileTypeUtil.getFileIconRes(fileTypeResId), false,
                                    null);
                }
            });
        }

        if (this.fromType != 12 && this.fromType != 14) {
            if (this.fromType == 17) {
                SS.report(78502971, "netdisk_share_wx", 1);
            }
        } else {
            SS.report(78502971, "netdisk_share_wx", 1);
        }

    }

    /**
     * Refreshes preview type, network and size class, then considers an automatic download only
     * for preview types 1 and 2. Cloud and qy disk files only preview when already downloaded,
     * while other files follow handleAutoPreview. The view is redrawn only when no for-result
     * preview was requested, because the screen closes when that preview returns.
     */
    private void refreshStateAndView() {
        this.updateLocalFileState();
        this.updateNetworkStatus();
        this.updateSizeClass();
        switch (this.localState) {
            case 1:
            case 2:
                if (this.fromType != 12 && this.fromType != 14) {
                    if (this.fromType == 17) {
                        this.autoDownloadIfReady();
                    } else {
                        this.handleAutoPreview(this.networkStatus);
                    }
                } else {
                    this.autoDownloadIfReady();
                }
        }

        if (!this.previewForResult) {
            this.refreshView();
        }

    }

    private void updateLocalFileState() {
        this.localState = FilePathUtil.getInstance().getPreviewType(this.fileName);
    }

    private void updateNetworkStatus() {
        if (NetworkUtil.isNetworkConnected()) {
            if (NetworkUtil.isWifi()) {
                this.networkStatus = 1;
            } else {
                this.networkStatus = 2;
            }
        } else {
            this.networkStatus = 0;
        }
    }

    /**
     * Integer MiB from mFileSize / 1,048,576: 1,500,000 bytes gives 1 and class 1, 3,145,728 bytes
     * gives 3 and class 2, and 10 MiB or more gives class 3. Mail is always class 3, so
     * handleAutoPreview never downloads mail attachments automatically.
     */
    private void updateSizeClass() {
        if (this.mail != null) {
            this.sizeClass = 3;
        } else {
            int _fileSize = (int) (this.mFileSize / 1048576L);
            if (_fileSize < 2) {
                this.sizeClass = 1;
            } else if (_fileSize >= 2 && _fileSize < 10) {
                this.sizeClass = 2;
            } else {
                this.sizeClass = 3;
            }
        }

    }

    /**
     * Created once and reused. Events for other attachments of the same mail are ignored. State 0
     * shows progress and posts a refresh to 258. State 4 runs the pending share or save, or opens
     * the file, fills the bar and moves to 257 after 500 ms. States 1 and 3 show a toast and move
     * to 259.
     */
    private void initMailObserver() {
        if (this.mailObserver == null) {
            this.mailObserver = new IMailObserver() {
                public void onAttacheDownloadProgressChanged(Mail mail, int attachIndex) {
                    if (attachIndex == attachmentIndex) {
                        WwMail.MailAttachment attach = mail.getInfo().attachList[attachIndex];
                        updateViewForState(258, (float) attach.now / (float) attach.total);
                    }
                }

                public void onAttachmentDownloadStateChanged(Mail mail, int attachIndex) {
                    if (attachIndex == attachmentIndex) {
                        WwMail.MailAttachment attach = mail.getInfo().attachList[attachIndex];
                        Logger.e("DEBUGTEST", "onAttachmentDownloadStateChanged, state = " +
                                attach.downloadState);
                        if (attach.downloadState == 0) {
                            updateViewForState(258, (float) attach.now / (float) attach.total);
                            scheduleStateUpdate(500L, 258);
                        } else if (attach.downloadState == 4) {
                            if (pendingWechatShare) {
                                scheduleWechatShare(true);
                            } else if (pendingCloudDiskSave) {
                                saveMailAttachToCloudDisk();
                            } else if (pendingQyDiskSave) {
                                saveMailAttachToQyDisk();
                            } else {
                                scheduleOpen(true);
                            }
                            progressBar.setProgress(1.0F);
                            scheduleStateUpdate(500L, 257);
                        } else if (attach.downloadState == 3 || attach.downloadState == 1) {
                            ToastUtil.show(2131827046, 1);
                            refreshWithState(259);
                        }

                    }
                }

                public void onSendMailProgressChanged(Mail mail) {
                }

                public void onSendMailStateChanged(Mail mail, String info, String extendInfo) {
                }
            };
        }
    }

    /**
     * Posts handler message 258 after removing any pending one; the delay is 0 when immediately is
     * true and 500 ms otherwise.
     */
    private void scheduleWechatShare(boolean immediately) {
        Message msg = this.mHandler.obtainMessage();
        msg.what = 258;
        msg.arg1 = immediately ? 1 : 0;
        this.mHandler.removeMessages(msg.what);
        this.mHandler.sendMessageDelayed(msg, immediately ? 0L : 500L);
    }

    /**
     * Mail downloads are stopped through the mail service after the observer is detached. Other
     * downloads lose any pending simulated-progress tick and are suspended by key. Both paths end
     * in state 259.
     */
    private void interruptDownload(boolean isManual) {
        Logger.d("FilePreviewFragment", "onDownloadInterupt isManual", isManual);
        if (this.mail != null) {
            this.mail.RemoveObserver(this.mailObserver);
            MailService mailService = this.getMailService();
            mailService.StopDownloadingAttachment(this.attachmentIndex, this.mail, null);
            this.refreshWithState(259);
        } else {
            this.mHandler.removeMessages(259);
            this.suspendDownload(isManual);
            this.refreshWithState(259);
        }

    }

    /**
     * Qy disk downloads are keyed by file URL, matching how downloadFile started them; every other
     * download is keyed by fileId.
     */
    protected void suspendDownloadTask(boolean isManual) {
        if (this.isQyDiskFile()) {
            FilePathUtil.getInstance()
                    .suspendDownload(this.qyDiskFile.getFileUrl(), this.fileUrl,
                            DownloadPathUtil.getDownloadType(this.msgType));
        } else {
            FilePathUtil.getInstance()
                    .suspendDownload(this.fileId, this.fileUrl, DownloadPathUtil.getDownloadType(this.msgType));
        }

    }

    /**
     * Protected and non-final, so a subclass can change how downloads are suspended while
     * interruptDownload keeps calling this.
     */
    protected void suspendDownload(boolean isManual) { suspendDownloadTask(isManual); }

    /**
     * States 256 and 259 start a download when online. State 257 previews: a manual click previews
     * at once and ignores disallowAutoPreview, while the automatic path goes through the handler
     * and respects it. State 258 is ignored, so a second click during a download changes nothing.
     */
    private void onDownloadClicked(boolean isManual) {
        int fileState = this.getFileState();
        switch (fileState) {
            case 256:
            case 259:
                this.updateNetworkStatus();
                if (this.networkStatus != 0) {
                    this.downloadFile();
                } else {
                    ToastUtil.show(2131827060, 1);
                }
                break;
            case 257:
                if (isManual) {
                    this.doPreview(true, true);
                } else {
                    this.scheduleOpen(true);
                }
        }

    }

    /**
     * The action button is disabled only while downloading (258) and always for type-34 messages.
     * Any other state leaves it as it was.
     */
    private void setMoreOperation(int state) {
        switch (state) {
            case 256:
            case 257:
                this.mTopBarView.setButtonEnabled(8, true);
                break;
            case 258:
                this.mTopBarView.setButtonEnabled(8, false);
                break;
            case 259:
                this.mTopBarView.setButtonEnabled(8, true);
        }

        if (this.isP2pMsgType()) {
            this.mTopBarView.setButtonEnabled(8, false);
        }

    }

    /**
     * The message comes from the cloud disk module for the code. Error -4200005 also closes the
     * screen when the dialog button is pressed.
     */
    private void showCloudDiskError(final Activity activity, final int errorCode) {
        DialogUtil.showAlertDialog(activity, null, ICloudDisk.get()
                .getCommonErrorMsg(errorCode, ICloudDiskFile.CloudDiskType.CLOUD_DISK_FILE),
                ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                if (errorCode == -4200005) {
                    finish();
                }

            }
        });
    }

    /**
     * Posts handler message 257 with the state in arg1 after removing any pending one, so only the
     * last requested state is applied.
     */
    private void scheduleStateUpdate(long delayMillis, int fileState) {
        Message msg = this.mHandler.obtainMessage();
        msg.what = 257;
        msg.arg1 = fileState;
        this.mHandler.removeMessages(msg.what);
        this.mHandler.sendMessageDelayed(msg, delayMillis);
    }

    /**
     * Redraws the title, name, size and icon, and sets the panel's bottom margin: 85 dp for
     * fromType 12 and 17 and 115 dp otherwise. If the layout params are not margin params, the
     * exception is swallowed and the margin is left unchanged.
     */
    private void updateView() {
        this.mTopBarView.setButton(2, 0, 2131827064);
        this.mTopBarView.setButtonMiddleEllipsize(2);
        this.fileNameView.setText(this.fileName);
        this.fileSizeView
                .setText(this.customSizeText != null ? this.customSizeText : FileUtil.formatFileSize(this.mFileSize));
        this.fileIconView.setImageResource(FileTypeUtil.getFileIconRes(this.fileTypeResId));

        try {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.detailPanel.getLayoutParams();
            if (this.fromType == 12) {
                params.bottomMargin = ResourceUtil.dip2px(85.0F);
            } else if (this.fromType == 17) {
                params.bottomMargin = ResourceUtil.dip2px(85.0F);
            } else {
                params.bottomMargin = ResourceUtil.dip2px(115.0F);
            }

            this.detailPanel.setLayoutParams(params);
        } catch (Exception e) {
        }

        this.updateDescEditor();
    }

    /**
     * Forwards the mail attachment's saved file to the cloud disk only when the save path is
     * non-empty and the file exists; otherwise nothing happens.
     */
    private void saveMailAttachToCloudDisk() {
        MailService mailService =
                Application.getInstance().GetProfileManager().GetCurrentProfile()
                        .getServiceManager().GetMailService();
        String savePath = mailService
                .GetMailAttachmentSavePath(this.mail.getInfo().attachList[this.attachmentIndex]);
        if (!TextUtils.isEmpty(savePath) && FileUtil.isFileExist(savePath)) {
            ICloudDisk.get().forwardToCloudDisk(this.getActivity(), savePath, "");
        }

    }

    private void saveMailAttachToQyDisk() {
        MailService mailService =
                Application.getInstance().GetProfileManager().GetCurrentProfile()
                        .getServiceManager().GetMailService();
        String savePath = mailService
                .GetMailAttachmentSavePath(this.mail.getInfo().attachList[this.attachmentIndex]);
        if (!TextUtils.isEmpty(savePath) && FileUtil.isFileExist(savePath)) {
            IQyDisk.get().forwardToCloudDisk(this.getActivity(), savePath, "");
        }

    }

    /**
     * Returns false without an activity. Otherwise it opens a known file, for result code 260 when
     * previewForResult is set, passing the message ids, fromType and the activity's own intent.
     */
    private boolean previewLocalFile(String filePath) {
        Activity activity = this.getActivity();
        if (activity == null) {
            return false;
        } else {
            boolean success = false;
            if (this.previewForResult) {
                success = FilePathUtil
                        .previewKnownFileForResult(activity, 260, filePath, this.conversationId, this.messageId, this.messageRemoteId, this.messageSubId, this.fromType, activity.getIntent());
            } else {
                success = FilePathUtil
                        .previewKnownFile(activity, "", filePath, this.conversationId, this.messageId, this.messageRemoteId, this.messageSubId, this.fromType, activity.getIntent());
            }

            return success;
        }
    }

    /**
     * The wake lock is released first, then callbacks for another key are ignored. Success runs
     * the pending WeChat share or a forced preview, fills the bar and moves to 257 after 500 ms.
     * Specific error codes show their own toast or dialog. 410 opens the access request screen and
     * closes this one, and 411 resets to 256. Any other error shows a toast when offline and moves
     * to 259.
     */
    protected void onDownloadComplete(String fileId, int errorCode) {
        Logger.d("FilePreviewFragment", "callbackCompletion errorCode", errorCode, " fileId: ", fileId, " currDownFileId: ", this.currentDownloadFileId);
        this.releaseWakeLock();
        if (TextUtils.equals(fileId, this.currentDownloadFileId) ||
                TextUtils.equals(fileId, this.fileUrl)) {
            if (errorCode == 0) {
                if (this.pendingWechatShare) {
                    this.scheduleWechatShare(true);
                } else {
                    this.scheduleAutoPreview(true, true);
                }
                this.progressBar.setProgress(1.0F);
                this.scheduleStateUpdate(500L, 257);
            } else if (errorCode == -5103059) {
                ToastUtil.show(2131827047, 1);
            } else if (errorCode == 400) {
                this.showCloudDiskError(this.getActivity(), -4200001);
            } else if (errorCode == 2020) {
                ToastUtil.showFormatted(1, 2131827483, new Object[0]);
            } else if (errorCode == 410) {
                Intent applyIntent = IQyDisk.get()
                        .obtainIntent_QyDiskFileAuthApplyActivity(this.getActivity(), fileId, null);
                this.getActivity().startActivity(applyIntent);
                this.getActivity().finish();
            } else if (errorCode == 411) {
                ToastUtil.showInfo(2131827484);
                this.refreshWithState(256);
            } else {
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.show(2131827046, 1);
                }

                this.refreshWithState(259);
            }
        }

    }

    /**
     * Masks both values to their unsigned 32-bit form before dividing, so 50 of 200 gives 0.25.
     * When total is 0 the result is NaN or infinity, which the range check in updateViewForState
     * rejects, so the bar does not move.
     */
    protected void callbackDownloadProgress(String fileId, long progress, long total) {
        if (TextUtils.equals(fileId, this.currentDownloadFileId) ||
                TextUtils.equals(fileId, this.fileUrl)) {
            Logger.i("FilePreviewFragment", "callbackDownloadProgress fileId: ", fileId, " progress: ", progress, " total: ", total);
            float rate = (float) (progress & 0xffffffffL) /
                    (float) (total & 0xffffffffL);
            this.updateViewForState(258, rate);
        }

    }

    /**
     * The progress bar's stop button counts as a manual interruption.
     */
    public void onStopClicked() {
        this.interruptDownload(true);
    }

    /**
     * Creates and acquires the lock only when none is stored, so repeated download starts do not
     * stack locks. releaseWakeLock has to run before a new lock can be created.
     */
    public void acquireWakeLock(Context context) {
        Logger.d("FilePreviewFragment", "acquireWakeLock()");
        if (this.wakeLock == null) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            this.wakeLock = pm.newWakeLock(10, "Scan Lock");
            this.wakeLock.acquire();
        }

    }

    /**
     * Releases and forgets the lock only while it is held. Every stop path calls this: completion,
     * failure, pause, stop and view destruction.
     */
    public void releaseWakeLock() {
        Logger.d("FilePreviewFragment", "releaseWakeLock()");
        if (this.wakeLock != null && this.wakeLock.isHeld()) {
            this.wakeLock.release();
            this.wakeLock = null;
        }

    }

    /**
     * fromType 9 treats the file as a mail attachment and offers a download first when it is not
     * in state 257; the save then happens in the mail observer. Other types forward the regular
     * download path when it is not empty.
     */
    private void forwardToCloudDiskAction() {
        if (this.fromType == 9) {
            if (this.getFileState() != 257) {
                DialogUtil.showDialog(this.getActivity(),
                        ResourceUtil.getString(2131827050), null, ResourceUtil.getString(2131823842),
                ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            downloadForCloudDiskSave();
                        }
                    }
                });
            } else {
                this.saveMailAttachToCloudDisk();
            }
        } else if (!StringUtil.isNullOrEmpty(this.getDownloadPath())) {
            ICloudDisk.get().forwardToCloudDisk(this.getActivity(), this.getDownloadPath(), "");
        }

    }

    /**
     * A qy disk file message is forwarded as a message, with a toast when it cannot be found.
     * fromType 9 follows the same mail-attachment flow as the cloud disk action, and other types
     * forward the download path.
     */
    private void forwardToQyDiskAction() {
        if (this.isQyDiskMessageFile()) {
            MessageItem messageItem = MessageManager.getInstance()
                    .getSubMessage(this.conversationId, this.messageId, (int) this.messageSubId);
            if (messageItem != null) {

                IQyDisk.get().forwardToCloudDisk(this.getActivity(), messageItem);
            } else {
                ToastUtil.show(ResourceUtil.getString(2131823869));
            }
        } else if (this.fromType == 9) {
            if (this.getFileState() != 257) {
                DialogUtil.showDialog(this.getActivity(),
                        ResourceUtil.getString(2131827050), null, ResourceUtil.getString(2131823842),
                        ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            downloadForQyDiskSave();
                        }
                    }
                });
            } else {
                this.saveMailAttachToQyDisk();
            }
        } else if (!StringUtil.isNullOrEmpty(this.getDownloadPath())) {
            IQyDisk.get().forwardToCloudDisk(this.getActivity(), this.getDownloadPath(), "");
        }

    }

    /**
     * Confirms a finished forward for event type 107 with error code 0 on the forward topic.
     */
    public void onTPFEvent(String name, int type, int ecode, int exdata, Object ext) {
        super.onTPFEvent(name, type, ecode, exdata, ext);
        if (TextUtils.equals(name, "topic_message_list_message_forward")) {
            if (type == 107 && ecode == 0) {
                ToastUtil.showDone(2131828134);
            }
        }

    }

    /**
     * Request 260 (a for-result preview) closes this screen but still falls through to the switch
     * and the base class. Most codes stop on a non-OK result. 257 forwards cloud or qy disk files
     * through their modules or forwards the intent. 263 and 265 update the description data, and
     * 272 refreshes the list and closes on result code 4.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 260) {
            Logger.d("FilePreviewFragment", "onActivityResult from previewKnownFileForResult");
            this.finish();
        }

        // Tags every result intent with source type 2 before any branch reads it; a null intent is
        // skipped.
        putMessageSourceType(data, 2);
        switch (requestCode) {
            case 257:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                if (this.isCloudDiskFile()) {
                    ICloudDisk.get()
                            .forwardCloudDiskFile(this, this.cloudDiskFile, data, new BiResultCallback<CloudDiskEntryInfo, Integer>() {
                                public boolean call(CloudDiskEntryInfo entry, Integer errorCode) {
                                    if (errorCode.intValue() != 0 && errorCode.intValue() != -100
                                            && !ICloudDisk.get().ignoreForwardErrorCode(errorCode)) {
                                        ICloudDisk.get()
                                                .showCommonErrorDialog(getActivity(), errorCode,
                                                        ICloudDiskFile.CloudDiskType.CLOUD_DISK_FILE);
                                    }
                                    return false;
                                }
                            });
                    break;
                }
                if (this.isQyDiskFile()) {
                    QyDiskService.getService().QyDiskReport(4, new String[]{this.qyDiskFile
                            .getFileId()});
                    IQyDisk.get()
                            .forwardCloudDiskFile(this, this.qyDiskFile, data, new IQyDiskFile.FileOperationCallback() {
                                @Override
                                public void onOperationResult(int errorCode, String errorMsg, IQyDiskFile newObj) {
                                    Logger.w("FilePreviewFragment", "forwardCloudDiskFile()->onResult:", errorCode, errorMsg);
                                    // Error -999 from the qy disk forward means the file must be
                                    // downloaded first: the dialog offers the download and checks
                                    // the network before starting it.
                                    if (errorCode == -999) {
                                        DialogUtil.showDialog(getActivity(), ResourceUtil.getString(2131823463), null, ResourceUtil.getString(2131823488), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                                    updateNetworkStatus();
                                                    if (networkStatus != 0) {
                                                        downloadFile();
                                                    } else {
                                                        ToastUtil.show(2131827060, 1);
                                                    }
                                                }
                                            }
                                        });
                                    } else if (errorCode != 0) {
                                        DialogUtil.showDialog(getActivity(), null, errorMsg, ResourceUtil.getString(2131823994), null);
                                    }
                                }
                            });
                    break;
                }
                this.forwardIntent(data);
                break;
            case 258:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                if (data == null) {
                    break;
                }

                ICollectionFile.get().forwardMessage(this.getActivity(), data, true);
                break;
            case 259:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                if (data == null) {
                    break;
                }

                ICollectionFile.get().forwardMessage(this.getActivity(), data, true);
                break;
            case 261:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                if (data == null) {
                    break;
                }

                ICollectionFile.get().forwardMessage(this.getActivity(), data);
                break;
            case 262:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                IContactItem[] selectItems = ISelectFactory.get().getSelectedResultFromIntent(data);
                IMail.get()
                        .doForwardAttanch(this.getActivity(), data, this.mail, this.attachmentIndex, selectItems);
                break;
            case 263:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                if (data == null) {
                    break;
                }

                // The updated entry is parsed from bytes; on any parse failure the old file object
                // and name are kept, but the view is still redrawn.
                ICloudDiskFile cloudDiskFile = null;

                try {
                    byte[] bytesData = data.getByteArrayExtra("intent_extra_file_entry");
                    cloudDiskFile = ICloudDisk.get()
                            .from_CloudDiskFile(CloudDiskEntryInfo.parseFrom(bytesData));
                } catch (Exception e) {
                    Logger.e("FilePreviewFragment", "onActivityResult get CloudObjectEntry error");
                }

                if (cloudDiskFile != null) {
                    this.cloudDiskFile = cloudDiskFile;
                    this.fileName = this.cloudDiskFile.getFileName();
                }

                this.updateView();
                break;
            case 264:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                MessageManager.forwardMessageSingle(this.getActivity(), data, this.buildFileMessage(), false, -1);
                break;
            case 265:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                if (data == null) {
                    break;
                }

                String desc = data.getStringExtra("extra_key_file_description");
                this.editDescription(desc);
                break;
            case 272:
                if (resultCode == 4) {
                    this.getActivity().setResult(resultCode);
                    if (this.isCloudDiskFile()) {
                        ResourceUtil.getEventCenter()
                                .publish("event_topic_cloud_disk_list_updata", 101, 0, 0, null);
                    }

                    if (this.isQyDiskFile()) {
                        ResourceUtil.getEventCenter()
                                .publish("event_topic_qy_disk_list_update", 101, 0, 0, null);
                    }
                    this.finish();
                }
                break;
            case 273:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                if (data == null) {
                    break;
                }

                ICollectionFile.get().forwardMessage(this.getActivity(), data, true);
                break;
            // Unlike the other codes, 274 does not check the result code and always forwards the
            // rebuilt approval-card message, using the op type from the intent or -1.
            case 274:
                MessageItem mi = this.buildQyDiskShareMessage();
                int opType = -1;
                if (data != null) {
                    opType = data.getIntExtra("select_extra_key_forward_op_type", -1);
                }

                putMessageSourceType(data, 2);
                MessageManager.forwardMessageSingle(this.getActivity(), data, mi, false, opType);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Ids match the views bound in bindView: the comment row opens comments, the label and
     * description start editing, and the status text acts as a manual download or open.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131299711:
                this.openCommentActivity();
                break;
            case 2131299713:
            case 2131299715:
                this.startEditDesc();
                break;
            case 2131299733:
                this.previewForResult = false;
                this.onDownloadClicked(true);
        }

    }

    /**
     * Any download not yet in state 257 is stopped without counting as manual. The mail observer
     * is detached, events are unregistered and the wake lock released before the base class tears
     * down the view.
     */
    public void onDestroyView() {
        if (this.getFileState() != 257) {
            this.interruptDownload(false);
        }

        if (this.mailObserver != null && this.mail != null) {
            this.mail.RemoveObserver(this.mailObserver);
            this.mailObserver = null;
        }

        ResourceUtil.getEventCenter().unregister(TOPICS, this);
        this.releaseWakeLock();
        super.onDestroyView();
    }

    /**
     * Pause and stop release the wake lock but do not stop the download, which keeps running
     * without it.
     */
    public void onPause() {
        super.onPause();
        this.releaseWakeLock();
    }

    /**
     * Redraws name, size and description on return, for example after a rename or move done
     * elsewhere.
     */
    public void onResume() {
        super.onResume();
        this.updateView();
    }

    public void onStop() {
        super.onStop();
        this.releaseWakeLock();
    }

    /**
     * Button 1 closes the screen. Button 8 opens the menu, except for fromType 13 with editing
     * allowed, where it asks to delete: on confirm, the activity returns RESULT_OK with an edit
     * result marked deleted and the screen closes.
     */
    public void onTopBarViewButtonClicked(View view, int button) {
        switch (button) {
            case 1:
                this.finish();
                break;
            case 8:
                if (this.fromType == 13) {
                    if (!this.allowEdit) {
                        this.showDropdownMenu(view);
                    } else {
                        DialogUtil.showAlertDialog(this.getActivity(), null,
                        ResourceUtil.getString(2131823905),
                        ResourceUtil.getString(2131823994),
                        ResourceUtil.getString(2131823783),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    Intent intent = new Intent();
                                    FileDownloadPreviewActivity_EditResult result =
                                            new FileDownloadPreviewActivity_EditResult();
                                    result.deleted = true;
                                    intent.putExtra("result_key_edit_result", result);
                                    getActivity().setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }

                            }
                        });
                    }
                } else {
                    this.showDropdownMenu(view);
                }
        }

    }

    /**
     * Skipped when the fragment is not attached. Otherwise it redraws from the current file state
     * and initial progress.
     */
    public void refreshView() {
        super.refreshView();
        if (this.isAdded()) {
            float progress = this.getInitFileDownloadProgress();
            int fileState = this.getFileState();
            this.updateViewForState(fileState, progress);
        }
    }
}
