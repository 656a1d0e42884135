/*
 * Shows a swipeable pager of images, videos and file previews. Its items come from message lists,
 * cloud-disk or QyDisk selections, favorites, mail attachments or ImageDataManager, chosen by the
 * openType and fromType arguments. initData reads the arguments and builds the adapter, then
 * initView lays out the top bar and moves the pager to the position found by getCurrentPosition.
 * Each onPageSelected copies the shown item's ids, path and title into fields that the menu
 * actions (forward, collect, save, share, print, rename, delete, move) read later. Those actions
 * start other screens with request codes that onActivityResult handles, while a main-looper
 * Handler and event-center topics drive the bottom-bar fades, video events and download results.
 */
package com.tencent.wework.msg.controller;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wecomponent.MK;
import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.clouddisk.api.ICloudDiskFile;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.controller.SwipeBackStatBarActivity;
import com.tencent.wework.common.model.ResourceKey;
import com.tencent.wework.common.utils.DebugHelperProxy;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.enterprise.mail.api.IMail;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.logic.QyDiskService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.SendExtraInfo;
import com.tencent.wework.msg.search.SearchCatagoryFragment;
import com.tencent.wework.msg.views.ShowImageViewPager;
import com.tencent.wework.print.api.IPrint;
import com.tencent.wework.qydisk.api.IQyDisk;
import com.tencent.wework.qydisk.api.IQyDiskFile;
import com.tencent.wework.setting.api.EnterpriseAppSelectActivity_Params;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActionSheetBuilder;
import unnamed.ResourceUtil;
import unnamed.BiResultCallback;
import unnamed.Callback3;
import unnamed.CloudDiskEntryInfo;
import unnamed.CollectionEntity;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.DebugFlags;
import unnamed.DialogUtil;
import unnamed.DownloadPathUtil;
import unnamed.DropdownMenu;
import unnamed.DropdownMenuItem;
import unnamed.EncryptConfig;
import unnamed.FilePathUtil;
import unnamed.FileTypeUtil;
import unnamed.ForwardCache;
import unnamed.PictureFileUtil;
import unnamed.LocalShowImageData;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.MessageManager;
import unnamed.MessageShowImageData;
import unnamed.OnPagerItemEventListener;
import unnamed.QyDiskProto;
import unnamed.ShareManager;
import unnamed.ShowImageData;
import unnamed.ImageDataManager;
import unnamed.ShowImagePagerAdapter;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.VideoPlayerManager;
import unnamed.ViewUtils;

/**
 * One instance acts as handler callback, page-change listener, click listener, top-bar listener
 * and pager-item listener. Most state therefore lives in plain fields that these callbacks read
 * and write on the main thread. The exception is saveImageToAlbum, which reads fields from a
 * background thread.
 */
public class ShowImageFragment extends SuperFragment implements Handler.Callback, ViewPager.OnPageChangeListener,
        View.OnClickListener, TopBarView.OnTopBarButtonClickListener, OnPagerItemEventListener {
    /**
     * initData registers these topics and onDestroy unregisters them. onTPFEvent matches each
     * topic by exact string, so renaming one means changing the comparison there too.
     */
    private static final String[] TOPICS = { "topic_message_list_message_forward",
            "ShowVideoViewPagerItemView_TOPIC_VIDEO_RE_PLAY",
            "ShowImageFileViewPagerItemView_TOPIC_IMAGE_FILE_DOWNLOAD" };
    /**
     * Static, so it is shared by every instance and holds the index most recently passed to
     * setCurrentPageIndex from onPageSelected.
     */
    public static int currentPageIndex = 0;
    protected View mRootView = null;
    private ShowImagePagerAdapter pagerAdapter;
    private TopBarView mTopBarView = null;
    private ShowImageViewPager viewPager = null;
    private WeakReference<ShowImageViewPager> viewPagerRef = null;
    private DropdownMenu mDropdownMenu = null;
    private View cloudInfoContainer = null;
    private View descLayout = null;
    private TextView descTextView = null;
    private TextView fileNameView = null;
    private TextView commentCountView = null;
    private View commentLayout = null;
    private TextView pageIndexView = null;
    private String mTitle = null;
    private Handler mHandler = null;
    private ICloudDiskFile cloudDiskFile = null;
    private IQyDiskFile qyDiskFile = null;
    /**
     * Maps a file id to the error code from the image-file download topic. checkDownloadFailed
     * removes the entry when it reads it, so each stored code is acted on at most once.
     */
    private Map<String, Integer> downloadErrorCodes = new HashMap<String, Integer>();
    /**
     * Default number of pages kept alive on each side of the current one. The
     * OFF_SCREEN_PAGE_LIMIT argument can replace it, and initViewPager applies it.
     */
    private int offscreenPageLimit = 3;
    private Mail mail = null;
    /**
     * -1 means no attachment index was given. initData then falls back to the mail_attachment_path
     * argument when resolving mImagePath.
     */
    private int mailAttachmentIndex = -1;
    protected long conversationId = -1;
    protected long messageId = -1;
    protected long messageRemoteId = -1;
    protected long subMessageId = -1;
    private String mImagePath = null;
    private int initialIndex = 0;
    /**
     * The default of 2 only survives when there is no argument bundle. initData reads
     * launch_action_type with a plain getInt, so a bundle without that key sets 0, which falls
     * into the last else branch of initPagerAdapter.
     */
    private int openType = 2;
    /**
     * Selects the data source and which menu items, actions and index lookups apply. initData
     * reads it with a default of 1.
     */
    private int fromType = 1;
    /**
     * When it is 1, initData schedules Handler message 101 for 500 ms later, which posts image
     * event state 1 if the network is connected.
     */
    private int actionType = 0;
    /**
     * Decides whether tapping toggles the chrome or closes the screen. isToolBarVisible starts out
     * equal to it.
     */
    private boolean hasTopBar = false;
    private String mVideoPath = null;
    private String videoId = null;
    private long fileEncryptLength;
    private String mAesKey;
    private byte[] mEncryptKey;
    private byte[] randomKey;
    private byte[] mSessionId;
    private int fileContentType;
    private boolean hasHdImage = false;
    /**
     * Makes onPageSelected post Handler message 100 for the first video item shown and 102 for
     * later video selections.
     */
    private boolean firstPageSelected = true;

    private String imageId = null;

    private String imageUrl = "";
    private String midThumbnailFileId;
    private String thumbnailFileId;
    /**
     * Tracks whether the top bar and cloud info are shown. It picks the white or black background
     * and is pushed to the adapter on each toggle.
     */
    private boolean isToolBarVisible = true;
    private boolean isFavorited = false;
    private String mObjectId = null;
    /**
     * Saved in onSaveInstanceState and read back in onCreate. getCurrentPosition uses it instead
     * of its own search only when needRestoreIndex is set.
     */
    private int currentShowIndex;
    /**
     * Null until the first onPageSelected call. Many actions (save, forward, share, file state)
     * read it without a null check, so they rely on a page having been selected.
     */
    private ShowImageData currentData = null;
    private boolean showIndex = false;
    private boolean showLongClickMenu = true;
    private boolean showDeleteBtn = false;
    private boolean hideCloudDiskDescTips = false;

    private View bottomBar = null;
    private View searchView = null;
    private View downloadView = null;

    private ObjectAnimator bottomBarAnimator = null;
    private CharSequence waterMask;
    private boolean navigateToEdit;
    /**
     * Set by onConfigurationChanged and cleared by the next getCurrentPosition, so the saved index
     * overrides the computed one exactly once.
     */
    private boolean needRestoreIndex = false;
    /**
     * Stays true until the first onPageScrolled with zero offset. That call synthesizes an
     * onPageSelected for the starting page, and clearing the flag keeps it from firing twice.
     */
    private boolean firstScrollPending = true;
    /**
     * Lets reportContinuousView skip the first page selection, so only later pages count as
     * continuous viewing.
     */
    private boolean hasPagedOnce = false;

    public ShowImageFragment() {
        this.currentShowIndex = 0;
    }

    /**
     * Forwards scroll-state changes to the pager's attached children that implement
     * OnPageChangeListener. Item views therefore learn about drags and settles without registering
     * on the pager themselves.
     */
    private void dispatchPageScrollState(int newState) {
        for (int i = 0; i < this.viewPager.getChildCount(); ++i) {
            final View child = this.viewPager.getChildAt(i);
            if (child != null && child instanceof ViewPager.OnPageChangeListener) {
                ((ViewPager.OnPageChangeListener) child).onPageScrollStateChanged(newState);
            }
        }
    }

    /**
     * 设置状态栏颜色
     */
    private void setStatusBarColor(int color) {
        // The host may be gone or of another type. Both cases return quietly because only
        // SwipeBackStatBarActivity exposes the status-bar foreground API.
        final Activity activity = getActivity();
        if (null == activity) {
            return;
        }
        if (!(activity instanceof SwipeBackStatBarActivity)) {
            return;
        }
        // A color of 0 removes the foreground drawable entirely. Any other value paints that color
        // over a strip as tall as the status bar.
        if (0 == color) {
            ((SwipeBackStatBarActivity) activity).setAppStatusBarForegroundDrawable(null, 0);
        } else {
            ((SwipeBackStatBarActivity) activity).setAppStatusBarForegroundDrawableColor(color,
                    ResourceUtil.getStatusBarHeight());
        }
    }

    /**
     * Posts topic_show_image_image_event with command 262, the current pager index and the given
     * state. Callers pass 1 after a network check and 2 when saving an item that is not yet in
     * state 257.
     */
    private void sendImageEvent(final int state) {
        final int index = this.viewPager.getCurrentItem();
        ResourceUtil.getEventCenter().post("topic_show_image_image_event", 262, index, state, null);
    }

    /**
     * Starts at 0 so a null currentData leads to no action. When currentData is set, remove() can
     * yield null for an unknown id, which also leads to no action.
     */
    private void checkDownloadFailed(final int index) {
        Integer errorCode = 0;
        if (this.currentData != null) {
            errorCode = this.downloadErrorCodes.remove(this.currentData.getFileId());
            Logger.debug("ShowImageFragment", "checkImageDownloadFailed()", index,
                    errorCode, this.currentData.getFileId());
        } else {
            Logger.debug("ShowImageFragment", "checkImageDownloadFailed() mCurrentShowImageData == null. ");
        }
        // A stored code of 410 opens the QyDisk auth-apply screen for the current file id and
        // finishes the host activity. 411 only shows a toast, and any other code is ignored.
        if (errorCode != null && errorCode == 410) {
            if (this.currentData != null) {
                final Intent intent = IQyDisk.get().obtainIntent_QyDiskFileAuthApplyActivity(getActivity(),
                        this.currentData.getFileId(), null);
                getActivity().startActivity(intent);
                getActivity().finish();
            }
        } else if (errorCode != null && errorCode == 411) {
            ToastUtil.showToast(2131827484);
        }
    }

    /**
     * Rebuilds a file message from an approve card's serialized fileForwardInfo. Note that
     * FileMessage.fileId receives the media id while extra receives the file id.
     */
    private MessageItem createItemFromApproveCard(final WwRichmessage.ShareApproveCard card) {
        try {
            if (card == null || card.fileForwardInfo == null) {
                return null;
            }
            final QyDiskProto.FileForwardInfo forwardInfo = QyDiskProto.FileForwardInfo.parseFrom(
                    card.fileForwardInfo);
            final WwRichmessage.FileMessage msg = new WwRichmessage.FileMessage();
            msg.fileId = forwardInfo.fileInfo.mediaId;
            msg.extra = forwardInfo.fileInfo.fileId;
            msg.fileName = forwardInfo.fileInfo.name;
            msg.size = forwardInfo.fileInfo.size;
            msg.md5 = forwardInfo.fileInfo.md5;
            msg.qyFileLinkCoverUrl = forwardInfo.linkInfo.coverUrl;
            msg.qyFileForwardInfo = card.fileForwardInfo;
            // The content type is 221 unless both DebugFlags.isDebug and the debug option are on,
            // in which case it is 20.
            int contentType = 221;
            if (DebugFlags.isDebug && DebugHelperProxy.isDebugOptionEnabled()) {
                contentType = 20;
            }
            return MessageItem.fromFileMessage(contentType, msg);
        } catch (Exception e) {
            Logger.warn("ShowImageFragment", "updateDataItem() parse Exception. ", e);
            return null;
        }
    }

    /**
     * Decides whether a load result belongs to the given item, based on fileContentType. For
     * file-id FTN pictures the key may equal the file id or the thumbnail id. For other file-id
     * pictures it must equal the file id, and for everything else it must equal the path. An empty
     * key or null item never matches.
     */
    private boolean isCurrentItemMatch(final String fileId, final ShowImageData showImageData) {
        boolean rel = true;
        if (TextUtils.isEmpty(fileId) || showImageData == null
                || (MessageItem.isFileIdModePic(this.fileContentType)
                        ? (MessageItem.isFtnPic(this.fileContentType)
                                ? (!TextUtils.equals(fileId, showImageData.getFileId()))
                                        && !TextUtils.equals(fileId, showImageData.getThumbnailFileId())
                                : (!TextUtils.equals(fileId, showImageData.getFileId())))
                        : (!TextUtils.equals(fileId, showImageData.getPath())))) {
            rel = false;
        }
        return rel;
    }

    private void doEditFileDescription() {
        // A null cloudDiskFile opens the editor with an empty description. The result comes back
        // as request 107, where modifyFileDescription applies it.
        final Intent intent = ICloudDisk.get().obtainIntent_CloudDiskFileDescriptionEditActivity(getActivity(),
                    ((cloudDiskFile == null) ? "" : cloudDiskFile.getDescription()));
        // Started through ResourceUtil as a fragment request so that request code 107 reaches this
        // fragment's onActivityResult.
        ResourceUtil.startFragmentForResult(this, 107, intent);
    }

    /**
     * Rebuilt on every showDropdownMenu call, so the items reflect the current page's source,
     * favorite state and file path. The list order below is the on-screen order, and each item's
     * id is the long id the click switch dispatches on.
     */
    private void initDropdownMenu() {
        this.mDropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int position,
                    final long id) {
                Logger.info("ShowImageFragment", "onItemClick", position);
                // Id 264 means remark when fromType is 16 and delete otherwise. Ids 263 to 265 act
                // only when the cloud-disk or QyDisk source check passes, so on other sources they
                // do nothing.
                switch ((int) id) {
                    case 256:
                        ShowImageFragment.this.goForward();
                        break;
                    case 257:
                        ShowImageFragment.this.openConversation();
                        break;
                    case 258:
                        ShowImageFragment.this.collectItem();
                        break;
                    case 259:
                        ShowImageFragment.this.onSaveImage();
                        break;
                    case 260:
                        ShowImageFragment.this.onWechatShare();
                        break;
                    case 261:
                        ShowImageFragment.this.openComment();
                        break;
                    case 262:
                        ShowImageFragment.this.forwardToCloudDisk2();
                        break;
                    case 263:
                        if (ShowImageFragment.this.isCloudDiskSource()) {
                            ShowImageFragment.this.renameCloudDiskFile(ShowImageFragment.this.cloudDiskFile);
                        } else if (ShowImageFragment.this.isQyDiskSource()) {
                            ShowImageFragment.this.renameQyDiskFile(ShowImageFragment.this.qyDiskFile);
                        }
                        break;
                    case 264:
                        if (ShowImageFragment.this.fromType == 16) {
                            ShowImageFragment.this.onRemark();
                        } else if (ShowImageFragment.this.isCloudDiskSource()) {
                            ShowImageFragment.this.deleteCloudDiskFile(ShowImageFragment.this.cloudDiskFile);
                        } else if (ShowImageFragment.this.isQyDiskSource()) {
                            ShowImageFragment.this.deleteQyDiskFile(ShowImageFragment.this.qyDiskFile);
                        }
                        break;
                    case 265:
                        if (ShowImageFragment.this.isCloudDiskSource()) {
                            ShowImageFragment.this.moveCloudDiskFile(ShowImageFragment.this.cloudDiskFile);
                        } else if (ShowImageFragment.this.isQyDiskSource()) {
                            ShowImageFragment.this.moveQyDiskFile(ShowImageFragment.this.qyDiskFile);
                        }
                        break;
                    case 272:
                        ShowImageFragment.this.onOpenInApp();
                        break;
                    case 273:
                        ShowImageFragment.this.onFilePrint();
                        break;
                    case 274:
                        ShowImageFragment.this.forwardToQyDisk();
                        break;
                }
            }
        });
        final List<DropdownMenuItem> data = new ArrayList<DropdownMenuItem>();
        // fromType 16 gets a fixed list of three items: remark (264), save (259) and collect
        // (258).
        if (16 == this.fromType) {
            data.add(new DropdownMenuItem(2131232270,
                    ResourceUtil.getString(2131825339), 264));
            data.add(new DropdownMenuItem(2131232292,
                    ResourceUtil.getString(2131829891), 259));
            data.add(new DropdownMenuItem(2131232235,
                    ResourceUtil.getString(2131829754), 258));
        } else {
            // Rename, delete and move (263 to 265) are added only for a cloud-disk or QyDisk entry
            // whose isFolder() returns true.
            if (this.fromType == 12 && this.cloudDiskFile != null) {
                if (this.cloudDiskFile.isFolder()) {
                    data.add(new DropdownMenuItem(2131232270,
                            ResourceUtil.getString(2131823471), 263));
                    data.add(new DropdownMenuItem(2131232230,
                            ResourceUtil.getString(2131823466), 264));
                    data.add(new DropdownMenuItem(2131232236,
                            ResourceUtil.getString(2131823469), 265));
                }
            } else if (this.fromType == 17 && this.qyDiskFile != null && this.qyDiskFile.isFolder()) {
                data.add(new DropdownMenuItem(2131232270,
                        ResourceUtil.getString(2131823471), 263));
                data.add(new DropdownMenuItem(2131232230,
                        ResourceUtil.getString(2131823466), 264));
                data.add(new DropdownMenuItem(2131232236,
                        ResourceUtil.getString(2131823469), 265));
            }
            // Forward is offered unless fromType is 6, the first item carries a remark (fromType
            // 15), or canForward fails to rebuild a message.
            if (this.fromType != 6) {
                if (!this.hasFirstItemExtra() && this.canForward()) {
                    data.add(new DropdownMenuItem(2131232239,
                            ResourceUtil.getString(2131827057), 256));
                }
            }
            // Id 258 always runs collectItem. For fromType 3 with isFavorited true it gets a
            // different label, and collectItem then cancels the favorite instead of adding one.
            if (this.fromType != 4 && this.canCollect()) {
                if (this.fromType == 3 && this.isFavorited) {
                    data.add(new DropdownMenuItem(2131232235, ResourceUtil.getString(2131823223),
                            258));
                } else if (this.fromType != 6) {
                    data.add(new DropdownMenuItem(2131232235,
                            ResourceUtil.getString(2131829754), 258));
                }
            }
            if (this.canShareToCloudDisk()) {
                data.add(new DropdownMenuItem(2131232222,
                        ResourceUtil.getString(2131823514), 262));
            }
            if (this.canShareToQyDisk()) {
                data.add(new DropdownMenuItem(2131232284,
                        ResourceUtil.getString(2131831146), 274));
            }
            // Save to album is added for every source in this branch.
            data.add(new DropdownMenuItem(2131232292,
                    ResourceUtil.getString(2131829891), 259));
            // getImagePath may resolve and cache a new mImagePath as a side effect, so building
            // the menu can change the path later actions use.
            if (IPrint.get().canPrint(this.getImagePath())) {
                data.add(new DropdownMenuItem(2131232282,
                        ResourceUtil.getString(2131830394), 273));
            }
            // Also hidden when the first item carries a remark, the same condition that hides
            // forward.
            if (ShareManager.getInstance().isWechatShareAvailable() && !this.hasFirstItemExtra()) {
                data.add(new DropdownMenuItem(2131232308,
                        ResourceUtil.getString(2131824075), 260));
            }
            if (this.fromType == 2) {
                data.add(new DropdownMenuItem(2131232301,
                        ResourceUtil.getString(2131829112), 257));
            }
        }
        this.mDropdownMenu.setData(data);
    }

    private void setFileNameText(final String fileName, final int textSize) {
        // An empty name loads the file name asynchronously and shows it through a format string at
        // 12sp. Clicks are removed in that case, and a given name instead becomes clickable to
        // edit the description. Callers reach this only when isCloudDiskSource holds, so
        // cloudDiskFile is non-null.
        if (StringUtil.isEmpty(fileName)) {
            this.cloudDiskFile.getFileNameAsync(new Callback3<String>() {
                @Override
                public void call(final String name) {
                    ShowImageFragment.this.fileNameView
                            .setText(ResourceUtil.getString(2131823450, name));
                    ShowImageFragment.this.fileNameView.setTextSize(12.0f);
                }
            });
            this.fileNameView.setOnClickListener((View.OnClickListener) null);
        } else {
            this.fileNameView.setText(fileName);
            this.fileNameView.setTextSize((float) textSize);
            this.fileNameView.setOnClickListener((View.OnClickListener) this);
        }
    }

    private void finishWithIntent(final Intent intent) {
        this.finish();
    }

    private void showDropdownMenu(final View v) {
        // Rebuilding just before showing matters because canForward, favorite state and the
        // current path can change between openings.
        this.initDropdownMenu();
        this.mDropdownMenu.showAsDropDown(v);
    }

    private void renameQyDiskFile(final IQyDiskFile file) {
        if (file == null) {
            return;
        }
        // Returns early for a null file. On success the list-update topic gets command 103, the
        // local file takes the returned copy, and updateView redraws the title. On failure the
        // server message is shown in an alert.
        SS.reportEvent(78502971, "netdisc_file_rename", 1);
        file.rename(getActivity(), new IQyDiskFile.FileOperationCallback() {
            @Override
            public void onOperationResult(final int errorCode, final String errorMsg,
                    final IQyDiskFile qyDiskFile) {
                if (errorCode == 0 && qyDiskFile != null) {
                    ResourceUtil.getEventCenter().post("event_topic_qy_disk_list_update", 103, 0, 0, null);
                    file.update(qyDiskFile);
                    ShowImageFragment.this.mTitle = qyDiskFile.getFileName();
                    ShowImageFragment.this.updateView();
                } else {
                    DialogUtil.showAlertDialog(ShowImageFragment.this.getActivity(),
                            (String) null, errorMsg, ResourceUtil.getString(2131823994), (String) null);
                }
            }
        });
    }

    /**
     * openType picks the branch and fromType the source inside it. For example, openType 4 with
     * fromType 12 wraps the selected cloud-disk file list, while openType 3 wraps the mail's
     * attachments. Only the last fallback branch calls setCurrentIndex(initialIndex). Every branch
     * ends by applying the same listener and display flags.
     */
    private void initPagerAdapter(final Context context) {
        if (this.openType == 1) {
            this.pagerAdapter = createPagerAdapter();
            final List<ShowImageData> list = ImageDataManager.getInstance().getDataByOpenType(this.openType);
            this.pagerAdapter.bindData(list);
        } else if (this.openType == 4) {
            SS.reportEmCount(SS.EmCountReportItem.PICTURE_FILE_OPEN, 1);
            this.pagerAdapter = createPagerAdapter();
            List<ShowImageData> list = null;
            if (this.fromType == 12 || this.fromType == 14) {
                list = ImageDataManager.getInstance()
                        .wrapCloudDiskFiles(ICloudDisk.get().getSelectCloudDiskFileList(), this.fromType, this.openType);
            } else if (this.fromType == 17) {
                list = ImageDataManager.getInstance()
                        .wrapQyDiskFiles(IQyDisk.get().getSelectCloudDiskFileList(), this.fromType, this.openType);
            } else if (this.fromType == 2) {
                list = ImageDataManager.getInstance()
                        .wrapMessages(ICollectionFile.get().getFavoriteImageFileData(), this.fromType, this.openType);
            } else if (this.fromType == 13) {
                list = ImageDataManager.getInstance().getSelectedAttachData();
            } else if (this.fromType == 11) {
                list = ImageDataManager.getInstance().getSelectedAttachData();
            } else if (this.fromType == 7) {
                list = ImageDataManager.getInstance().getDataByOpenType(4);
            } else if (this.fromType == 20) {
                // fromType 20 shows exactly one item, built from the message found by conversation
                // and message id.
                final MessageItem messageItem = MessageManager.getInstance().findMessage(this.conversationId,
                        this.messageId);
                list = new ArrayList<ShowImageData>();
                final ShowImageData data = new MessageShowImageData(messageItem, this.fromType, this.openType);
                list.add(data);
            } else {
                // The default source is the conversation's full message list. A null list is
                // treated as empty rather than passed on.
                final List<MessageItem> chatList = new ArrayList<MessageItem>();
                final List<MessageItem> messageList = MessageManager.getInstance()
                        .getMessageList(this.conversationId, false);
                if (messageList != null) {
                    chatList.addAll(messageList);
                }
                list = ImageDataManager.getInstance()
                        .wrapMessages(chatList, this.fromType, this.openType);
            }
            this.pagerAdapter.bindData(list);
            this.pagerAdapter.setFileType(this.openType);
        } else if (this.openType == 3) {
            SS.reportEmCount(SS.EmCountReportItem.PICTURE_FILE_OPEN, 1);
            this.pagerAdapter = createPagerAdapter();
            final List<ShowImageData> list = ImageDataManager.getInstance()
                    .wrapMailAttachments(this.mail, this.fromType, this.openType);
            this.pagerAdapter.bindData(list);
            this.pagerAdapter.setFileType(this.openType);
        } else if (this.openType == 5) {
            this.pagerAdapter = createPagerAdapter();
            final List<ShowImageData> list = ImageDataManager.getInstance().getSelectedAttachData();
            this.pagerAdapter.bindData(list);
        } else {
            if (this.fromType == 14) {
                this.pagerAdapter = createPagerAdapter();
                final List<ICloudDiskFile> files = new ArrayList<ICloudDiskFile>();
                files.add(ICloudDisk.get().getSelectCloudDiskFile());
                final List<ShowImageData> list = ImageDataManager.getInstance()
                        .wrapCloudDiskFiles(files, this.fromType, this.openType);
                this.pagerAdapter.bindData(list);
            } else if (this.fromType == 7) {
                this.pagerAdapter = createPagerAdapter();
                final List<ShowImageData> list = ImageDataManager.getInstance().getDataByOpenType(2);
                this.pagerAdapter.bindData(list);
            } else {
                this.pagerAdapter = createPagerAdapter();
                final List<ShowImageData> list = ImageDataManager.getInstance().getDataByOpenType(2);
                this.pagerAdapter.bindData(list);
                this.pagerAdapter.setCurrentIndex(this.initialIndex);
            }
            this.pagerAdapter.setFileType(this.openType);
        }
        this.pagerAdapter.setOnPagerItemEventListener((OnPagerItemEventListener) this);
        this.pagerAdapter.setToolBarVisible(this.isToolBarVisible);
        this.pagerAdapter.setShowLongClickMenu(this.showLongClickMenu);
        this.pagerAdapter.setShowDeleteBtn(this.showDeleteBtn);
    }

    /**
     * Only fromType 13 can refuse. With openType 4 it always forwards. Otherwise it forwards only
     * if the host intent's nested extras rebuild into a message, which is parsed again on each
     * call.
     */
    private boolean canForward() {
        if (this.fromType == 13) {
            if (this.openType == 4) {
                return true;
            }
            if (this.getFileMessageFromIntent() == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * A missing local file only shows an alert and returns. Otherwise the file path, title and
     * title extension are passed to the enterprise app picker with filterType 1.
     */
    private void onOpenInApp() {
        Logger.debug("ShowImageFragment", "onFileOpenInAppClicked()", FileUtil.isFileExist(this.mImagePath),
                this.mImagePath);
        if (!FileUtil.isFileExist(this.mImagePath)) {
            DialogUtil.showAlertDialog(this.getActivity(), ResourceUtil.getString(2131827048),
                    (String) null, ResourceUtil.getString(2131823842), ResourceUtil.getString(2131823783),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialogInterface, final int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE: {
                                    break;
                                }
                                case DialogInterface.BUTTON_NEGATIVE: {
                                    break;
                                }
                            }
                        }
                    });
            return;
        }
        final EnterpriseAppSelectActivity_Params params = new EnterpriseAppSelectActivity_Params();
        params.title = ResourceUtil.getString(2131832001);
        params.filterType = 1;
        params.subtitle = FileUtil.getExtension(this.mTitle);
        params.fileName = this.mTitle;
        params.filePath = this.mImagePath;
        this.startActivity(ISetting.get().obtainIntent_EnterpriseAppSelectActivity(this.getActivity(), params, null));
    }

    /**
     * All three conditions must hold: the cloud-disk app is enabled, the item did not come from
     * the cloud disk, and isShareableType allows the source.
     */
    private boolean canShareToCloudDisk() {
        return ICloudDisk.get().isCloudDiskAppEnabled() && !this.isCloudDiskSource() && this.isShareableType();
    }

    private boolean canShareToQyDisk() {
        return IQyDisk.get().isCloudDiskAppEnabled() && !this.isQyDiskSource() && this.isShareableType();
    }

    /**
     * The file object must be present as well as the fromType. A cloud-disk fromType with no
     * selected file is therefore treated as a non-cloud source everywhere.
     */
    private boolean isCloudDiskSource() {
        final boolean fromCloud = (this.fromType == 12 || this.fromType == 14)
                && this.cloudDiskFile != null;
        return fromCloud;
    }

    private boolean isQyDiskSource() {
        final boolean fromCloud = this.fromType == 17
                && this.qyDiskFile != null;
        return fromCloud;
    }

    /**
     * Uses subMessageId narrowed to int, as every findMessageItem call here does.
     */
    private boolean hasFileMessage() {
        final MessageItem item = MessageManager.getInstance().findMessageItem(this.conversationId, this.messageId,
                (int) this.subMessageId);
        return item != null && item.hasFileContent();
    }

    /**
     * Rebuilds a file message from the Intent stored under extra_data in the host activity's
     * intent. Missing longs become 0, string extras are converted to UTF-8 bytes and byte arrays
     * are copied. A sender id of 0 is replaced by the current account's vid. Any exception, such
     * as a detached fragment, gives null.
     */
    private MessageItem getFileMessageFromIntent() {
        try {
            final Intent intent = (Intent) this.getActivity().getIntent().getParcelableExtra("extra_data");
            if (intent == null) {
                return null;
            }
            final long conversationId = intent.getLongExtra("extra_key_conversation_id", 0L);
            final long senderId = intent.getLongExtra("extra_key_sender_id", 0L);
            final long messageId = intent.getLongExtra("extra_key_message_id", 0L);
            final long messageRemoteId = intent.getLongExtra("extra_key_message_remote_id", 0L);
            final String name = intent.getStringExtra("extra_key_file_name");
            final long fileSize = intent.getLongExtra("extra_key_file_size", 0L);
            final long encryptSize = intent.getLongExtra("extra_key_encrypt_file_size", 0L);
            final String fileId = intent.getStringExtra("extra_key_file_id");
            final String aesKey = intent.getStringExtra("extra_key_file_aeskey");
            final byte[] encryptKey = intent.getByteArrayExtra("extra_key_file_encryptkey");
            final byte[] randomKey = intent.getByteArrayExtra("extra_key_file_random");
            final byte[] sessionId = intent.getByteArrayExtra("extra_key_file_sessionid");
            final byte[] md5Data = intent.getByteArrayExtra("extra_key_file_md5");
            final int msgType = intent.getIntExtra("extra_key_msg_type", 0);
            final WwRichmessage.FileMessage msg = new WwRichmessage.FileMessage();
            msg.fileId = StringUtil.utf8Bytes(fileId);
            msg.fileName = StringUtil.utf8Bytes(name);
            msg.size = fileSize;
            msg.aesKey = StringUtil.utf8Bytes(aesKey);
            msg.encryptKey = StringUtil.copyBytes(encryptKey);
            msg.randomKey = StringUtil.copyBytes(randomKey);
            msg.sessionId = StringUtil.copyBytes(sessionId);
            msg.md5 = StringUtil.copyBytes(md5Data);
            msg.encryptSize = encryptSize;
            final WwMessage.Message info = new WwMessage.Message();
            info.id = messageId;
            info.remoteId = messageRemoteId;
            info.content = WwRichmessage.FileMessage.toByteArray(msg);
            info.contentType = msgType;
            final Message msgModel = Message.NewMessage();
            msgModel.setInfo(info);
            final MessageItem item = MessageItem.fromMessage(msgModel);
            if (item != null) {
                item.setConversationId(conversationId);
                item.setSenderId(0L != senderId ? senderId : MK.service(IAccount.class)
                        .getVid());
            }
            return item;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Dispatches on source in a fixed order, and the first match wins. For example, fromType 13
     * builds its message from the current item when openType is 4 and from the host intent
     * otherwise, then adds it as a type-5 collection entity. With no other match, a message
     * without a mail is collected by ids and a mail attachment by index.
     */
    private void collectItem() {
        if (this.fromType == 3) {
            final CollectionEntity entity = ICollectionFile.get().getSelectedMessageEntity();
            if (entity == null) {
                Logger.warn("ShowImageFragment", "invalid entity!");
                return;
            }
            // For an entity already in favorites, tapping collect removes it by local id and
            // closes the screen, because the displayed item is no longer a favorite.
            if (this.isFavorited) {
                ICollectionFile.get().cancelFavoriteByLocalId((int) entity.getLocalId());
                if (this.fromType != 3) {
                    return;
                }
                this.getActivity().finish();
            } else {
                ICollectionFile.get().addSingleFavoriteItem(entity, 1, this.getActivity());
            }
        } else if (this.isCloudDiskSource()) {
            ICloudDisk.get().addCloudDiksFileToCollection(this.getActivity(), this.cloudDiskFile.getFileInfo(),
                    null);
        } else if (this.isQyDiskSource()) {
            // The file id is passed to QyDiskReport with code 5 before the collection request.
            QyDiskService.getService().QyDiskReport(5, new String[] { this.qyDiskFile.getFileId() });
            IQyDisk.get().addCloudDiksFileToCollection(this.getActivity(), this.qyDiskFile, null);
        } else if (this.fromType == 13) {
            final MessageItem messageModel = (this.openType == 4) ? this.createMessageFromCurrentData()
                    : this.getFileMessageFromIntent();
            if (messageModel != null) {
                final CollectionEntity entity = ICollectionFile.get().initCollectionEntity(messageModel, 5);
                ICollectionFile.get().addSingleFavoriteItem(entity, 5, this.getActivity());
            }
        } else if (this.fromType == 7) {
            final MessageItem messageModel = new MessageItem();
            messageModel.setContentType(this.currentData.getContentType());
            messageModel.setFileInfo(this.currentData.getFileInfo());
            messageModel.setConversationId(this.conversationId);
            messageModel.setSenderId(MK.service(IAccount.class).getVid());
            final CollectionEntity entity = ICollectionFile.get().initCollectionEntity(messageModel, 5);
            ICollectionFile.get().addSingleFavoriteItem(entity, 5, this.getActivity());
        } else if (this.fromType == 16) {
            ICollectionFile.get().addSingleFavoriteImageItemByLocalPath((SuperActivity) this.getContext(),
                    this.mImagePath);
        } else if (this.fromType == 20) {
            MessageItem messageModel = this.getQyDiskFileMessageFromApproveMessage();
            if (messageModel != null) {
                messageModel.setConversationId(this.conversationId);
                // The approve-card message gets the fixed id 10081 as both service account and
                // sender before it is wrapped as a collection entity.
                messageModel.setServiceAccountId(10081L);
                messageModel.setSenderId(10081L);
                final CollectionEntity entity = ICollectionFile.get().initCollectionEntity(messageModel, 5);
                ICollectionFile.get().addSingleFavoriteItem(entity, 5, this.getActivity());
            }
        } else if (this.mail == null) {
            this.collectMessage();
            ToastUtil.showToast(2131826994, 3);
        } else {
            IMail.get().collectMailAttach(this.getActivity(), this.mail, this.mailAttachmentIndex);
        }
    }

    private void openConversation() {
        // Resolves the stored numeric conversation id to a ConversationID and opens the message
        // list at this message's local and remote ids.
        MessageListActivity.startActivityByConversation(
                ConversationManager.getInstance().getConversationIdOf(this.conversationId), this.messageId,
                this.messageRemoteId, false);
    }

    /**
     * Checks in priority order. A QyDisk file shares directly when the flag is on. A message with
     * file content shares through QyDisk. Files over 10485760 bytes (10 × 1024 × 1024, the 10
     * passed into the message) get a size alert. A file whose state is not 257 gets a download
     * prompt. Only after all of these does a real share happen.
     */
    private void onWechatShare() {
        if (DebugFlags.wechatShareEnabled && this.isQyDiskSource()) {
            IQyDisk.get().doWechatShare(this.getActivity(), this.qyDiskFile, DebugFlags.wechatShareEnabled);
        } else if (this.hasFileMessage()) {
            final MessageItem item = MessageManager.getInstance().findMessageItem(this.conversationId,
                    this.messageId, (int) this.subMessageId);
            if (item != null) {
                IQyDisk.get().doWechatShareByQyDiskFileMessage(this.getActivity(), item);
            }
        } else if (FileUtil.getFileSize(this.getImagePath()) > 10485760L
                || this.currentData.getFileSize() > 10485760L) {
            DialogUtil.showAlertDialog(this.getActivity(),
                    ResourceUtil.getString(2131827054, new Object[] { 10L }),
                    (String) null, ResourceUtil.getString(2131823994), (String) null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialogInterface, final int which) {
                            switch (which) {
                            }
                        }
                    });
        } else if (this.getFileState() != 257) {
            DialogUtil.showAlertDialog(this.getActivity(),
                    ResourceUtil.getString(2131827051), (String) null,
                    ResourceUtil.getString(2131827053), ResourceUtil.getString(2131823783),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialogInterface, final int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE: {
                                    // Confirming starts the download through image event state 1
                                    // only with a network connection, and otherwise shows a toast.
                                    if (NetworkUtil.isNetworkConnected()) {
                                        ShowImageFragment.this.sendImageEvent(1);
                                        break;
                                    }
                                    ToastUtil.showToast(2131827060, 1);
                                    break;
                                }
                                case DialogInterface.BUTTON_NEGATIVE: {
                                    break;
                                }
                            }
                        }
                    });
        } else {
            // fromType 12, 14 and 17 also send the netdisk_share_wx event before sharing.
            if (this.fromType == 12 || this.fromType == 14 || this.fromType == 17) {
                SS.reportEvent(78502971, "netdisk_share_wx", 1);
            }
            if (this.fromType == 20) {
                final MessageItem qyDiskMessage = this.getQyDiskFileMessageFromApproveMessage();
                if (qyDiskMessage != null) {
                    IQyDisk.get().doWechatShareByQyDiskFileMessage(this.getActivity(),
                            qyDiskMessage);
                }
            } else {
                ShareManager.getInstance().shareFile(this.getActivity(),
                        FilePathUtil.getShareFilePath(this.getImagePath()), this.mTitle,
                        FileUtil.formatFileSize(FileUtil.getFileSize(this.getImagePath())), 2131234797,
                        false, null);
            }
        }
    }

    private void openComment() {
        // Request code 106 matches the onActivityResult case that parses the returned file entry
        // and refreshes the view.
        final Intent intent = ICloudDisk.get().obtainIntent_CloudDiskCommentActivity(getActivity(),
                cloudDiskFile.getCommentTargetId(), 0L, 4);
        ResourceUtil.startActivityForResult(this.getActivity(), 106, intent);
    }

    /**
     * Walks the conversation's message models for the one whose id and sub id both match and
     * returns its position. For example, a match at position 4 gives 4. No match keeps
     * initialIndex.
     */
    private int findCurrentIndexInList() {
        int currentDataIndex = this.initialIndex;
        final List<MessageItem> messageModelList = MessageManager.getInstance()
                .getMessageModels(this.conversationId);
        for (int i = 0; i < messageModelList.size(); ++i) {
            if (messageModelList.get(i).getId() == this.messageId
                    && messageModelList.get(i).getSubId() == this.subMessageId) {
                currentDataIndex = i;
                break;
            }
        }
        return currentDataIndex;
    }

    /**
     * True only for fromType 15 when the adapter's first item has a non-empty remark. Such lists
     * hide forward and the share entry in the menu.
     */
    private boolean hasFirstItemExtra() {
        boolean rel = false;
        if (this.fromType == 15) {
            ShowImageData firstShowImageData = null;
            if (this.pagerAdapter != null && this.pagerAdapter.getCount() > 0) {
                firstShowImageData = this.pagerAdapter.getItem(0);
                if (firstShowImageData != null && !TextUtils
                        .isEmpty(firstShowImageData.getRemark())) {
                    rel = true;
                }
            }
        }
        return rel;
    }

    private void onFilePrint() {
        Logger.debug("ShowImageFragment", "onFilePrint()", this.isQyDiskSource(), this.getFileState());
        // A QyDisk file not yet in state 257 is printed from its remote URL and object id. Every
        // other case prints the local path from getImagePath.
        if (this.isQyDiskSource() && this.getFileState() != 257) {
            IPrint.get().print(
                    (SuperActivity) this.getActivity(),
                    qyDiskFile.getFileUrl(),
                    qyDiskFile.getObjectId(),
                    qyDiskFile.getFileName(),
                    49,
                    qyDiskFile.getFileSize(),
                    0L,
                    null, null, null, null, null, null, null);
        } else {
            IPrint.get().print((SuperActivity) this.getContext(), this.getImagePath(), null);
        }
    }

    private void onRemark() {
        // Posts the remark event and closes the viewer; the receiver handles the rest.
        ResourceUtil.getEventCenter().post("topic_remark_with_other_info_event", 1, 0, 0, null);
        finish();
    }

    /**
     * Mirrors canForward. Only fromType 13 outside openType 4 can fail, and it fails when the host
     * intent cannot be turned into a message.
     */
    private boolean canCollect() {
        if (this.fromType == 13 && this.openType != 4) {
            if (this.getFileMessageFromIntent() == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * fromType 1, 2 and 7 are shareable unless encryption is enabled. 3, 4, 13, 9 and 11 are
     * shareable, and every other value is not. For example, fromType 12 returns false here, so
     * canShareToQyDisk is false for cloud-disk items.
     */
    private boolean isShareableType() {
        if (this.fromType == 2 || this.fromType == 1 || this.fromType == 7) {
            if (EncryptConfig.IsEncryptEnable()) {
                return false;
            }
        } else if (this.fromType != 3 && this.fromType != 4 && this.fromType != 13 && this.fromType != 9
                && this.fromType != 11) {
            return false;
        }
        return true;
    }

    /**
     * The request code chosen here comes back to onActivityResult: 111 for approve-card files and
     * 101 for everything else. Only the approve-card and openType 4 branches build a ResourceKey
     * from a message and add it to ForwardCache.
     */
    private void forwardCurrentImage() {
        MessageItem message = null;
        ResourceKey resourceKey = null;
        int openType = 0;
        if (this.fromType == 20) {
            message = this.getQyDiskFileMessageFromApproveMessage();
            resourceKey = new ResourceKey(message);
            ForwardCache.getInstance().addToCache(resourceKey.message);
            resourceKey.mResourceType = 1;
            final String path = this.currentData.getPath();
            if (!StringUtil.isEmpty(path) && FileUtil.isFileExist(path)) {
                resourceKey.mPath = path;
            }
            openType = 111;
        } else if (this.openType == 4) {
            message = this.createMessageFromCurrentData();
            resourceKey = new ResourceKey(message);
            ForwardCache.getInstance().addToCache(resourceKey.message);
            resourceKey.mResourceType = 1;
            final String path = this.currentData.getPath();
            if (!StringUtil.isEmpty(path) && FileUtil.isFileExist(path)) {
                resourceKey.mPath = path;
            }
            openType = 101;
        } else if (this.mail != null) {
            // Resolving the attachment path can throw, for example on a bad attachment index. The
            // catch leaves resourceKey null so the pager fallback below runs.
            try {
                final MailService mailService = this.getMailService();
                resourceKey = new ResourceKey(7, "");
                resourceKey.mPath = mailService
                        .GetMailAttachmentSavePath(this.mail.getInfo().attachList[this.mailAttachmentIndex]);
                openType = 101;
            } catch (Exception e) {
            }
        } else {
            message = this.getFileMessageFromIntent();
            openType = 101;
        }
        // The fallback is a plain file key pointing at the current pager item. LocalShowImageData
        // uses its own path when that file exists, and any other item uses getLocalPath.
        if (resourceKey == null) {
            resourceKey = new ResourceKey(7, "");
            final int index = this.viewPager.getCurrentItem();
            final ShowImageData data = this.pagerAdapter.getItem(index);
            if (data != null) {
                if (data instanceof LocalShowImageData && FileUtil.isFileExist(data.getPath())) {
                    resourceKey.mPath = data.getPath();
                } else {
                    resourceKey.mPath = data.getLocalPath();
                }
            }
        }
        final Intent intent = ISelectFactory.get().fillForwardIntent(new Intent(), resourceKey);
        // When the display title is empty, a fixed string is shown as the extra content instead.
        CharSequence extraContentValue = MessageItem.buildDisplayTitle(this.conversationId, message);
        ISelectFactory
                .get().openSelectForMsgForwardSurpportMulti(this.getActivity(), openType, 1,
                        this.conversationId, this.messageId,
                        String.valueOf(this.subMessageId), "",
                        TextUtils.isEmpty(extraContentValue) ? ResourceUtil.getString(2131824521) : extraContentValue,
                        intent);
    }

    /**
     * A file item (openType 4) that is not in state 257 cannot be copied yet. Image event state 2
     * is posted instead, and the copy is skipped.
     */
    private void onSaveImage() {
        if (this.openType == 4) {
            final int state = this.getFileState();
            if (state != 257) {
                this.sendImageEvent(2);
                return;
            }
        }
        this.saveImageToAlbum();
    }

    private void saveImageToAlbum() {
        // Runs off the main thread because copying can be slow. It reads currentData, mTitle and
        // mImagePath from that thread.
        ThreadUtil.runAsync(new Runnable() {
            @Override
            public void run() {
                try {
                    final String dirPath = PictureFileUtil.getSysCameraDirPath();
                    boolean success;
                    String path;
                    // fromType 16 copies the current item's local path, named after the file name
                    // of getImagePath. Other sources copy getImagePath under a name made safe from
                    // mTitle.
                    if (ShowImageFragment.this.fromType == 16) {
                        path = dirPath.concat(FileUtil.getFileName(ShowImageFragment.this.getImagePath()));
                        success = FileUtil.copyFile(ShowImageFragment.this.currentData.getLocalPath(), path);
                    } else {
                        path = dirPath.concat(FileUtil.getSafeFileName(ShowImageFragment.this.mTitle));
                        success = FileUtil.copyFile(ShowImageFragment.this.getImagePath(), path);
                    }
                    if (success) {
                        // The media scanner refresh lets gallery apps see the new file. A failed
                        // copy shows a different toast, and any Throwable is logged.
                        PictureFileUtil.refreshMediaScanner(path, ResourceUtil.appContext);
                        ToastUtil.showToast(ResourceUtil.getString(2131828948), 1);
                    } else {
                        ToastUtil.showToast(ResourceUtil.getString(2131826798), 1);
                    }
                } catch (Throwable t) {
                    Logger.error("ShowImageFragment", "goSaveFile: ", t);
                }
            }
        });
    }

    private void forwardToCloudDisk2() {
        // fromType 9 forwards only a non-empty local path and does nothing otherwise. Other
        // sources fall back to forwarding the message when no path is known.
        if (this.fromType == 9) {
            if (!StringUtil.isEmpty(this.mImagePath)) {
                ICloudDisk.get().forwardToCloudDisk(this.getActivity(), mImagePath, "");
            }
        } else if (!StringUtil.isEmpty(this.mImagePath)) {
            ICloudDisk.get().forwardToCloudDisk(this.getActivity(), this.mImagePath, "");
        } else {
            this.onMessageToCloudDisk();
        }
    }

    private void forwardToQyDisk() {
        Logger.debug("ShowImageFragment", "goSaveToQyDisk()");
        // A message with file content takes priority over a local path. A message that has file
        // content but cannot be found again shows a toast.
        if (this.hasFileMessage()) {
            final MessageItem item = MessageManager.getInstance().findMessageItem(this.conversationId,
                    this.messageId, (int) this.subMessageId);
            if (item != null) {
                IQyDisk.get().forwardToCloudDisk(this.getActivity(), item);
            } else {
                ToastUtil.showToast(ResourceUtil.getString(2131823869));
            }
        } else if (this.fromType == 9) {
            if (!StringUtil.isEmpty(this.mImagePath)) {
                IQyDisk.get().forwardToCloudDisk(this.getActivity(), mImagePath, "");
            }
        } else if (!StringUtil.isEmpty(this.mImagePath)) {
            IQyDisk.get().forwardToCloudDisk(this.getActivity(), this.mImagePath, "");
        } else {
            this.onMessageToQyDisk();
        }
    }

    private void searchInConversation() {
        SearchCatagoryFragment.helper.openConversationSearch(this.getActivity(), this.conversationId);
    }

    private void downloadToDCIM() {
        // Posts command 264 with the current index on the video-selected topic. The item view for
        // that index performs the download.
        Logger.verbose("ShowImageFragment", "ShowImageFragment.downloadToDCIM",
                this.viewPager.getCurrentItem());
        ResourceUtil.getEventCenter().post("topic_show_image_video_selected", 264, this.viewPager.getCurrentItem(), 0,
                null);
    }

    private boolean isVideoFromType() {
        // onActivityResult uses this to send a forwarded video as a video message, and only when
        // the item's content type is also video.
        return this.fromType == 19 || this.fromType == 18;
    }

    /**
     * The first call only sets hasPagedOnce. Later calls, once the synthetic first selection has
     * happened, count a continuous view for openType 3 or 4, split by whether the toolbar is
     * visible.
     */
    private void reportContinuousView() {
        if (this.hasPagedOnce && !this.firstScrollPending) {
            if (this.openType == 4 || this.openType == 3) {
                if (this.isToolBarVisible) {
                    SS.reportEmCount(
                            SS.EmCountReportItem.PICTURE_FILE_CONTINUOUSLY_VIEW_NOT_FULLSCREEN,
                            1);
                } else {
                    SS.reportEmCount(
                            SS.EmCountReportItem.PICTURE_FILE_CONTINUOUSLY_VIEW_FULLSCREEN,
                            1);
                }
            }
        }
        this.hasPagedOnce = true;
    }

    private void updateBottomBarVisibility() {
        try {
            if (isChildVisible(this.viewPager.getChildAt(0))) {
                if (this.bottomBar.getVisibility() != View.VISIBLE) {
                    this.bottomBar.setVisibility(View.VISIBLE);
                }
            } else if (this.bottomBar.getVisibility() != View.GONE) {
                this.bottomBar.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
        }
    }

    private boolean isChildVisible(final View child) {
        return false;
    }

    /**
     * Zero-pads to two digits. For example, item 3 of 12 shows "03/12" and item 12 of 100 shows
     * "12/100". Hidden entirely unless the show_index argument was true.
     */
    private void updatePageIndex() {
        if (this.pageIndexView == null) {
            return;
        }
        if (!this.showIndex) {
            this.pageIndexView.setVisibility(View.GONE);
        } else {
            this.pageIndexView.setVisibility(View.VISIBLE);
            this.pageIndexView.setText((CharSequence) new StringBuilder()
                    .append(((this.viewPager.getCurrentItem() + 1 < 10) ? "0" : "")).append(this.viewPager.getCurrentItem() + 1)
                    .append("/").append((this.pagerAdapter.getCount() < 10) ? "0" : "")
                    .append(this.pagerAdapter.getCount()).toString());
        }
    }

    private void updateBackgroundColor() {
        // -1 is opaque white and -16777216 is opaque black. The toolbar state also drives the
        // status bar, where 0 clears the foreground drawable.
        if (this.isToolBarVisible) {
            this.mRootView.setBackgroundColor(-1);
            this.setStatusBarColor(ResourceUtil.getColor(2131101669));
        } else {
            this.mRootView.setBackgroundColor(-16777216);
            this.setStatusBarColor(0);
        }
    }

    private void moveQyDiskFile(final IQyDiskFile file) {
        if (file == null) {
            return;
        }
        // Request 108 returns to onActivityResult, which acts only on result code 4.
        SS.reportEvent(78502971, "netdisc_file_move", 1);
        this.startActivityForResult(IQyDisk.get().obtainMoveIntent_MainActivity(this.getActivity(),
                this.qyDiskFile.getFilePath(), this.qyDiskFile.getParentFolderId(), "", file), 108);
    }

    /**
     * Shown on long press for fromType 13. It offers forward and collect when they can rebuild a
     * message, and save always.
     */
    private void showActionSheet() {
        final ActionSheetBuilder builder = new ActionSheetBuilder();
        if (this.canForward()) {
            builder.addItem(ResourceUtil.getString(2131827057), new Runnable() {
                @Override
                public void run() {
                    ShowImageFragment.this.goForward();
                }
            });
        }
        if (this.canCollect()) {
            builder.addItem(ResourceUtil.getString(2131829754), new Runnable() {
                @Override
                public void run() {
                    ShowImageFragment.this.collectItem();
                }
            });
        }
        builder.addItem(ResourceUtil.getString(2131829891), new Runnable() {
            @Override
            public void run() {
                ShowImageFragment.this.onSaveImage();
            }
        });
        DialogUtil.showActionSheetDialog(this.getActivity(), (String) null, builder);
    }

    /**
     * Edits the current pager item's local path. The stored conversation id is converted through
     * the cached ConversationItem when there is one, and wrapped directly otherwise. Request 105
     * returns with RESULT_OK to close this viewer.
     */
    private void startImageEdit() {
        final int index = this.viewPager.getCurrentItem();
        final ShowImageData data = this.pagerAdapter.getItem(index);
        if (data == null) {
            return;
        }
        final String path = StringUtil.toStr(data.getLocalPath());
        Logger.debug("ShowImageFragment", "doEdit", "data class",
                data.getClass().getSimpleName(), "path", path);

        final ConversationItem conv = ConversationManager.getInstance().findConversationItem(conversationId);
        ConversationID cid;
        if (conv == null) {
            cid = new ConversationID(conversationId);
        } else {
            cid = conv.toConversationId();
        }
        ImageEditActivity.startImageEdit(getActivity(), cid, path, 105);
    }

    /**
     * Turns the current item's file id, name, size, keys and ids into a file message. A content
     * type of 0 becomes 7, and a null currentData gives null.
     */
    private MessageItem createMessageFromCurrentData() {
        if (this.currentData == null) {
            return null;
        }
        final WwRichmessage.FileMessage msg = new WwRichmessage.FileMessage();
        msg.fileId = StringUtil.getUtf8Bytes(this.currentData.getFileId());
        msg.fileName = StringUtil.getUtf8Bytes(this.currentData.getTitle());
        msg.size = this.currentData.getFileSize();
        msg.aesKey = StringUtil.getUtf8Bytes(this.currentData.getFileKeys().mAesKey);
        msg.encryptKey = StringUtil.copyBytes(this.currentData.getFileKeys().mEncryptKey);
        msg.randomKey = StringUtil.copyBytes(this.currentData.getFileKeys().mRandomKey);
        msg.sessionId = StringUtil.copyBytes(this.currentData.getFileKeys().mSessionId);
        msg.encryptSize = this.currentData.getEncryptSize();
        final WwMessage.Message info = new WwMessage.Message();
        info.id = this.currentData.getMessageId();
        info.remoteId = this.currentData.getMessageRemoteId();
        info.content = WwRichmessage.FileMessage.toByteArray(msg);
        info.contentType = ((this.currentData.getContentType() == 0)
                ? 7
                : this.currentData.getContentType());
        final Message msgModel = Message.NewMessage();
        msgModel.setInfo(info);
        final MessageItem messageModel = MessageItem.fromMessage(msgModel);
        if (messageModel != null) {
            messageModel.setConversationId(this.conversationId);
            messageModel.setSenderId(MK.service(IAccount.class).getVid());
        }
        return messageModel;
    }

    private void deleteQyDiskFile(final IQyDiskFile file) {
        if (file == null) {
            return;
        }
        // A failed storage check returns before any event or request is sent.
        if (!FileTypeUtil.checkStorageAvailable(this.getActivity())) {
            return;
        }
        SS.reportEvent(78502971, "netdisc_file_delete", 1);
        file.delete(this.getActivity(), new IQyDiskFile.FileOperationCallback() {
            @Override
            public void onOperationResult(final int errorCode, final String errorMsg,
                                          final IQyDiskFile qyDiskFile) {
                // Success sets result 3 on the host, posts the list-update topic with command 102
                // and closes, since the shown file no longer exists.
                if (errorCode == 0 && qyDiskFile != null) {
                    ShowImageFragment.this.getActivity().setResult(3);
                    ResourceUtil.getEventCenter().post("event_topic_qy_disk_list_update", 102, 0, 0, null);
                    ShowImageFragment.this.finish();
                } else {
                    DialogUtil.showAlertDialog(ShowImageFragment.this.getActivity(),
                            (String) null, errorMsg, ResourceUtil.getString(2131823994), (String) null);
                }
            }
        });
    }

    /**
     * Finds the starting page for the current source. The searches use a labeled block, where
     * break search keeps the index found, while running off the end of the loop falls through to
     * index = 0. A pending configuration restore overrides whatever the search found.
     */
    private int getCurrentPosition() {
        int index = 0;
        if (this.fromType == 5) {
            final List<MessageItem> list = ICollectionFile.get().getSelectedChatImageList();
            for (int i = 0; i < list.size(); ++i) {
                if (list.get(i).getId() == this.messageId && list.get(i).getSubId() == this.subMessageId) {
                    index = i;
                    break;
                }
            }
        } else if (this.fromType == 12 || this.fromType == 14) {
            index = 0;
            if (this.openType == 4) {
                final List<ICloudDiskFile> cloudDiskFiles = ICloudDisk.get().getSelectCloudDiskFileList();
                if (cloudDiskFiles == null || cloudDiskFiles.size() == 0) {
                    Logger.debug("ShowImageFragment", "getCurrentPosition in TYPE_FROM_CLOUD_DISK",
                            cloudDiskFiles == null);
                    return this.initialIndex;
                }
                // Only entries that are images with a previewable extension advance the index, so
                // the result is a position among those entries. For example, [a.jpg, b.pdf, c.png]
                // with c.png as the target gives 1.
                index = 0;
                search:
                {
                    for (final ICloudDiskFile file : cloudDiskFiles) {
                        if (FileUtil.FileType.image == FileUtil.getFileType(file.getFileName())) {
                            if (FilePathUtil.isImageTypeCanPreview(FileUtil.getExtension(file.getFileName()))) {
                                if (StringUtil.equals(file.getObjectId(), this.mObjectId)) {
                                    break search;
                                }
                                ++index;
                            }
                        }
                    }
                    index = 0;
                }
            } else if (this.openType == 1) {
                // For openType 1 every entry counts, and entries are matched by object id.
                final List<ShowImageData> imageDataList = ImageDataManager.getInstance()
                        .getDataByOpenType(this.openType);
                index = 0;
                search:
                {
                    for (final ShowImageData data : imageDataList) {
                        if (StringUtil.equals(data.getObjectId(), this.mObjectId)) {
                            break search;
                        }
                        ++index;
                    }
                    index = 0;
                }
            } else {
                // For other openTypes the index is not searched; the launch argument is used
                // directly.
                index = this.initialIndex;
            }
        } else if (this.fromType == 17) {
            index = 0;
            if (this.openType == 4) {
                final List<IQyDiskFile> qyDiskFiles = IQyDisk.get().getSelectCloudDiskFileList();
                if (qyDiskFiles == null || qyDiskFiles.size() == 0) {
                    Logger.debug("ShowImageFragment", "getCurrentPosition in TYPE_FROM_CLOUD_DISK",
                            qyDiskFiles == null);
                    return this.initialIndex;
                }
                index = 0;
                search:
                {
                    for (final IQyDiskFile file : qyDiskFiles) {
                        if (FileUtil.FileType.image == FileUtil.getFileType(file.getFileName())) {
                            if (FilePathUtil.isImageTypeCanPreview(FileUtil.getExtension(file.getFileName()))) {
                                if (StringUtil.equals(file.getObjectId(), this.mObjectId)) {
                                    break search;
                                }
                                ++index;
                            }
                        }
                    }
                    index = 0;
                }
            } else if (this.openType == 1) {
                final List<ShowImageData> imageDataList = ImageDataManager.getInstance()
                        .getDataByOpenType(this.openType);
                index = 0;
                search:
                {
                    for (final ShowImageData data : imageDataList) {
                        if (StringUtil.equals(data.getObjectId(), this.mObjectId)) {
                            break search;
                        }
                        ++index;
                    }
                    index = 0;
                }
            } else {
                index = this.initialIndex;
            }
        } else if (this.fromType == 9) {
            index = 0;
            // Mail attachments are matched by save path, counting only previewable images. Without
            // an attachment list the launch index is used.
            if (this.openType == 3 && this.mail != null
                    && this.mail.getInfo() != null) {
                if (this.mail.getInfo().attachList != null) {
                    final MailService mailService = Application.getInstance().GetProfileManager()
                            .GetCurrentProfile().getServiceManager().GetMailService();
                    index = 0;
                    search:
                    {
                        for (final WwMail.MailAttachment displayinfo : this.mail.getInfo().attachList) {
                            final String path = mailService.GetMailAttachmentSavePath(displayinfo);
                            if (FileUtil.FileType.image == FileUtil.getFileType(path)) {
                                if (!FilePathUtil.isImageTypeCanPreview(FileUtil.getExtension(path))) {
                                    continue;
                                }
                                if (StringUtil.equals(path, this.mImagePath)) {
                                    break search;
                                }
                                ++index;
                            }
                        }
                        index = 0;
                    }
                } else {
                    index = this.initialIndex;
                }
            } else {
                index = this.initialIndex;
            }
        } else if (this.fromType == 13) {
            index = 0;
            if (this.openType == 4) {
                final List<ShowImageData> selectedAttachData = ImageDataManager.getInstance().getSelectedAttachData();
                if (selectedAttachData == null || selectedAttachData.size() == 0) {
                    Logger.error("ShowImageFragment", "getCurrentPosition in TYPE_FROM_SELECT_ATTACH",
                            selectedAttachData == null);
                    return this.initialIndex;
                }
                // Matches by message and sub-message id, keeping initialIndex when nothing
                // matches. fromType 11 below instead matches the file id against imageId and falls
                // back to 0.
                index = this.initialIndex;
                int i = 0;
                while (i < selectedAttachData.size()) {
                    if (selectedAttachData.get(i).getMessageId() == this.messageId && selectedAttachData.get(i).getSubMessageId() == this.subMessageId) {
                        index = i;
                        break;
                    }
                    ++i;
                }
            } else {
                index = this.findCurrentIndexInList();
            }
        } else if (this.fromType == 11) {
            index = 0;
            if (this.openType == 4) {
                final List<ShowImageData> selectedAttachData = ImageDataManager.getInstance().getSelectedAttachData();
                if (selectedAttachData == null || selectedAttachData.size() == 0) {
                    Logger.error("ShowImageFragment", "getCurrentPosition in TYPE_FROM_WEB",
                            selectedAttachData == null);
                    return this.initialIndex;
                }
                index = 0;
                search:
                {
                    while (index < selectedAttachData.size()) {
                        if (selectedAttachData.get(index).getFileId() != null
                                && selectedAttachData.get(index).getFileId().equals(this.imageId)) {
                            break search;
                        }
                        ++index;
                    }
                    index = 0;
                }
            } else {
                index = this.findCurrentIndexInList();
            }
        } else if (this.fromType == 7) {
            index = 0;
            if (this.openType == 4) {
                final List<ShowImageData> imageDataList = ImageDataManager.getInstance().getDataByOpenType(4);
                if (imageDataList == null || imageDataList.size() == 0) {
                    Logger.error("ShowImageFragment", "getCurrentPosition in TYPE_FROM_CONVERSATIO_MULTI_RECORD",
                            imageDataList == null);
                    return this.initialIndex;
                }
                index = 0;
                search:
                {
                    while (index < imageDataList.size()) {
                        if (imageDataList.get(index).getFileId() != null
                                && imageDataList.get(index).getFileId().equals(this.imageId)) {
                            break search;
                        }
                        ++index;
                    }
                    index = 0;
                }
            } else if (this.openType == 2) {
                final List<ShowImageData> imageDataList = ImageDataManager.getInstance().getDataByOpenType(2);
                if (imageDataList == null || imageDataList.size() == 0) {
                    Logger.error("ShowImageFragment", "getCurrentPosition in TYPE_FROM_CONVERSATIO_MULTI_RECORD",
                            imageDataList == null);
                    return this.initialIndex;
                }
                index = 0;
                search:
                {
                    // A list entry matches on any one of file id, local path or URL, and each
                    // comparison is skipped when its key is empty.
                    while (index < imageDataList.size()) {
                        final ShowImageData entry = imageDataList.get(index);
                        if (entry != null && ((!TextUtils.isEmpty((CharSequence) this.imageId)
                                && TextUtils.equals(
                                        entry.getFileId(), (CharSequence) this.imageId))
                                || (!TextUtils.isEmpty((CharSequence) this.mImagePath)
                                        && StringUtil.equals(entry.getPath(), this.mImagePath))
                                || (!TextUtils.isEmpty((CharSequence) this.imageUrl)
                                        && TextUtils.equals(
                                                entry.getPath(), (CharSequence) this.imageUrl)))) {
                            break search;
                        }
                        ++index;
                    }
                    index = 0;
                }
            } else {
                index = this.findCurrentIndexInList();
            }
        } else {
            // Without a positive message id there is nothing to search for, so the launch index is
            // returned as is.
            if (this.messageId <= 0L) {
                return this.initialIndex;
            }
            if (this.openType == 4) {
                index = 0;
                List messageItems = new ArrayList();
                // Searches favorites for fromType 2 and the conversation's message list otherwise,
                // the same sources initPagerAdapter wraps for openType 4.
                if (this.fromType == 2) {
                    messageItems = ICollectionFile.get().getFavoriteImageFileData();
                } else {
                    messageItems.addAll(MessageManager.getInstance().getMessageList(this.conversationId, false));
                }
                for (int i = 0; i < messageItems.size(); ++i) {
                    if (((MessageItem) messageItems.get(i)).getId() == this.messageId
                            && ((MessageItem) messageItems.get(i)).getSubId() == this.subMessageId) {
                        index = i;
                        break;
                    }
                }
            } else {
                index = this.findCurrentIndexInList();
            }
        }
        // Applied last so it wins over every branch above, and cleared so that only the first
        // lookup after a configuration change uses it.
        if (this.needRestoreIndex) {
            index = this.currentShowIndex;
            this.needRestoreIndex = false;
        }
        return index;
    }

    /**
     * Returns a state code that callers compare with 257 before sharing, saving or printing. For
     * mail, a missing saved file gives 256 whatever the attachment says. Otherwise downloadState
     * maps 0 or 3 to 256, 1 to 259, 4 to 257, and anything else to 256.
     */
    private int getFileState() {
        if (this.mail != null && this.mail.getInfo() != null) {
            WwMail.MailAttachment attach = null;
            final WwMail.MailAttachment[] attachList = this.mail.getInfo().attachList;
            if (attachList != null && attachList.length > this.mailAttachmentIndex) {
                attach = attachList[this.mailAttachmentIndex];
            }
            final String filePath = this.getMailService().GetMailAttachmentSavePath(attach);
            if (TextUtils.isEmpty(filePath) || !FileUtil.isFileExist(filePath)) {
                return 256;
            }
            int fileState = 256;
            if (attach != null) {
                switch (attach.downloadState) {
                    case 0:
                    case 3: {
                        fileState = 256;
                        break;
                    }
                    case 1: {
                        fileState = 259;
                        break;
                    }
                    case 4: {
                        fileState = 257;
                        break;
                    }
                }
            }
            return fileState;
        } else if (this.isCloudDiskSource()) {
            // Cloud-disk items pass their object id as both keys. Other items with a file id pass
            // that id instead.
            return FilePathUtil.getFileStateManager().getFileState(
                    this.currentData.getObjectId(), this.currentData.getObjectId(),
                    this.currentData.getTitle(), this.currentData.getFileSize(),
                    this.currentData.getFileKeys().mAesKey);
        } else if (!TextUtils.isEmpty((CharSequence) this.currentData.getFileId())) {
            return FilePathUtil.getFileStateManager().getFileState(
                    this.currentData.getFileId(), this.currentData.getFileId(),
                    this.currentData.getTitle(), this.currentData.getFileSize(),
                    this.currentData.getFileKeys().mAesKey);
        } else {
            // With neither mail nor file id, the state only reflects whether mImagePath exists.
            return FileUtil.isFileExist(this.mImagePath) ? 257 : 256;
        }
    }

    /**
     * Resolves lazily and caches into mImagePath, so calling it changes state. If the stored path
     * is missing, it tries the download path under a name joining size and extension, then under
     * the plain title, then the item's local path.
     */
    private String getImagePath() {
        if (!FileUtil.isFileExist(this.mImagePath)
                && this.currentData != null
                && !TextUtils.isEmpty((CharSequence) this.currentData.getFileId())) {
            String filePath = FilePathUtil.getDownloadFilePath(this.currentData.getFileId(),
                    FilePathUtil.joinFileSizeAndExtName(this.currentData.getTitle(),
                            this.currentData.getFileSize()));
            if (FileUtil.isFileExist(filePath)) {
                this.mImagePath = filePath;
            } else {
                filePath = FilePathUtil.getDownloadFilePath(this.currentData.getFileId(),
                        this.currentData.getTitle());
                if (FileUtil.isFileExist(filePath)) {
                    this.mImagePath = filePath;
                } else if (this.currentData != null) {
                    this.mImagePath = this.currentData.getLocalPath();
                }
            }
        }
        return this.mImagePath;
    }

    private MailService getMailService() {
        return Application
                .getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService();
    }

    /**
     * Returns a file message only when the conversation is a customer-service one and the
     * message's rich content is a ShareApproveCard. Any other case gives null.
     */
    private MessageItem getQyDiskFileMessageFromApproveMessage() {
        final ConversationItem item = ConversationManager.getInstance()
                .findConversationItem(this.conversationId);
        if (item != null && item.isCustomerService()) {
            final MessageItem messageModel = MessageManager.getInstance()
                    .findMessage(this.conversationId, this.messageId);
            if (messageModel != null && messageModel.getRichContent() instanceof WwRichmessage.ShareApproveCard) {
                return this.createItemFromApproveCard((WwRichmessage.ShareApproveCard) messageModel
                        .getRichContent());
            }
        }
        return null;
    }

    /**
     * The request code for the selection screen depends on the source: 103 for fromType 4, 104 for
     * 13, 109 for 7 with openType 4, and 102 for 3 and 2. Every other case goes through
     * forwardCurrentImage. onActivityResult finishes each forward by code.
     */
    private void goForward() {
        if (this.isQyDiskSource() || this.hasFileMessage() || this.fromType == 20) {
            SS.reportEvent(79505456, "wedrive_file_forward_ww", 1);
        }
        if (this.fromType != 3 && this.fromType != 2) {
            if (this.fromType == 4) {
                final ResourceKey resourceKey = new ResourceKey(ICollectionFile.get()
                        .getSelectedImageItem());
                ForwardCache.getInstance().addToCache(resourceKey.message);
                // A local copy that exists switches the key to resource type 7 with that path.
                // Otherwise the key refers to the collected item itself.
                if (FileUtil.isFileExist(this.currentData.getLocalPath())) {
                    resourceKey.mPath = this.currentData.getLocalPath();
                    resourceKey.mResourceType = 7;
                }
                final Intent intent = ISelectFactory.get().fillForwardIntent(new Intent(), resourceKey);
                ISelectFactory
                        .get().openSelectForMsgForward(this.getActivity(), 103, 1, 0L,
                                this.messageId, null, "", "", intent);
            } else if (this.fromType == 13) {
                final MessageItem messageModel = ((this.openType == 4)
                        ? this.createMessageFromCurrentData()
                        : this.getFileMessageFromIntent());
                ResourceKey resourceKey = new ResourceKey(messageModel);
                ForwardCache.getInstance().addToCache(resourceKey.message);
                resourceKey.mResourceType = 1;
                final String path = this.currentData.getPath();
                if (!StringUtil.isEmpty(path) && FileUtil.isFileExist(path)) {
                    resourceKey.mPath = path;
                }
                final Intent intent = ISelectFactory.get().fillForwardIntent(new Intent(), resourceKey);
                CharSequence extraContentValue = MessageItem.buildDisplayTitle(this.conversationId, messageModel);
                ISelectFactory
                        .get().openSelectForMsgForwardSurpportMulti(this.getActivity(),
                                104, 1, this.conversationId, this.messageId,
                                String.valueOf(this.subMessageId), "",
                                TextUtils.isEmpty(extraContentValue) ? ResourceUtil.getString(2131824521) : extraContentValue,
                                intent);
            } else if (this.fromType == 7) {
                if (this.openType == 4) {
                    final ResourceKey resourceKey = new ResourceKey(ICollectionFile.get()
                            .getSelectedImageItem());
                    if (FileUtil.isFileExist(this.currentData.getLocalPath())) {
                        resourceKey.mPath = this.currentData.getLocalPath();
                        resourceKey.mResourceType = 7;
                    }
                    ForwardCache.getInstance().addToCache(resourceKey.message);
                    final Intent intent = ISelectFactory.get().fillForwardIntent(new Intent(), resourceKey);
                    ISelectFactory
                            .get().openSelectForMsgForwardSurpportMulti(this.getActivity(),
                                    109, 1, 0L, this.messageId, (String) null,
                                    "", "", intent);
                } else {
                    this.forwardCurrentImage();
                }
            } else {
                this.forwardCurrentImage();
            }
        } else {
            final CollectionEntity entity = ICollectionFile.get().getSelectedMessageEntity();
            final ResourceKey resourceKey = new ResourceKey(entity);
            if (FileUtil.isFileExist(this.currentData.getLocalPath())) {
                resourceKey.mPath = this.currentData.getLocalPath();
                resourceKey.mResourceType = 7;
            }
            final Intent intent = ISelectFactory.get().fillForwardIntent(new Intent(), resourceKey);
            ISelectFactory
                    .get().openSelectForMsgForwardSurpportMulti(this.getActivity(), 102, 1, 0L,
                            this.messageId, null, "", "", intent);
        }
    }

    private void renameCloudDiskFile(final ICloudDiskFile cloudDiskFile) {
        if (cloudDiskFile == null) {
            return;
        }
        SS.reportEvent(78502971, "netdisc_file_rename", 1);
        cloudDiskFile.renameFile(this.getActivity(), new BiResultCallback<ICloudDiskFile, Integer>() {
            @Override
            public boolean call(final ICloudDiskFile modelFile, final Integer resultCode) {
                // Success posts list-update command 103, replaces the local file with the returned
                // one and redraws the title. Failure shows the common cloud-disk error, and a
                // result code of -4200005 closes the viewer from the dialog.
                if (resultCode == 0 && modelFile != null) {
                    ResourceUtil.getEventCenter().post("event_topic_cloud_disk_list_updata", 103, 0, 0, null);
                    cloudDiskFile.replaceFile(modelFile);
                    ShowImageFragment.this.mTitle = modelFile.getFileName();
                    ShowImageFragment.this.updateView();
                    return true;
                }
                ShowImageFragment.this.showCloudDiskError(ShowImageFragment.this.getActivity(), resultCode);
                return false;
            }
        });
    }

    private void deleteCloudDiskFile(final ICloudDiskFile cloudDiskFile) {
        if (cloudDiskFile == null) {
            return;
        }
        if (!FileTypeUtil.checkStorageAvailable(this.getActivity())) {
            return;
        }
        SS.reportEvent(78502971, "netdisc_file_delete", 1);
        cloudDiskFile.deleteFile(this.getActivity(), new BiResultCallback<ICloudDiskFile, Integer>() {
            @Override
            public boolean call(final ICloudDiskFile modelFile, final Integer resultCode) {
                // Mirrors the QyDisk delete on success: result 3, list-update command 102, then
                // finish.
                if (resultCode != 0) {
                    ShowImageFragment.this.showCloudDiskError(ShowImageFragment.this.getActivity(), resultCode);
                    return false;
                }
                ShowImageFragment.this.getActivity().setResult(3);
                ResourceUtil.getEventCenter().post("event_topic_cloud_disk_list_updata", 102, 0, 0, null);
                ShowImageFragment.this.finish();
                return true;
            }
        });
    }

    private void initTopBar() {
        ((ViewGroup.MarginLayoutParams) this.mTopBarView.getLayoutParams()).topMargin = ViewUtils.getSafeTopMargin(
                ResourceUtil.dp(25.0f));
        // Button ids 1 and 8 are the ones onTopBarViewButtonClicked handles, for closing and for
        // the dropdown. Button 8 is not created when hideCloudDiskDescTips is set, so the menu
        // cannot open then.
        this.mTopBarView.setButton(1, 2131236417, "");
        this.mTopBarView.setButton(2, 0, this.mTitle);
        this.mTopBarView.setButtonMiddleEllipsize(2);
        if (!this.hideCloudDiskDescTips) {
            this.mTopBarView
                    .setButton(8, 2131236421, 0);
        }
        this.mTopBarView.setOnButtonClickedListener(this);
        this.mTopBarView.setVisibility(View.VISIBLE);
        this.mTopBarView.bringToFront();
    }

    private void initViewPager() {
        // The adapter must be set before setCurrentItem, or the position from getCurrentPosition
        // would have no pages to land on.
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setOnPageChangeListener((ViewPager.OnPageChangeListener) this);
        this.viewPager.setCurrentItem(this.getCurrentPosition());
        this.viewPager.setPageMargin(ResourceUtil.getDimenPixel(2131166949));
        this.viewPager.setOffscreenPageLimit(this.offscreenPageLimit);
    }

    private void moveCloudDiskFile(final ICloudDiskFile cloudDiskFile) {
        if (cloudDiskFile == null) {
            return;
        }
        SS.reportEvent(78502971, "netdisc_file_move", 1);
        final Intent intent = ICloudDisk.get()
                .obtainMoveIntent_CloudDiskFragmentActivity(this.getActivity(), null, cloudDiskFile);
        this.startActivityForResult(intent, 108);
    }

    private void stopVideoPlayer() {
        try {
            // Rewinds the current player before the static player calls below. Errors there are
            // ignored so teardown continues.
            if (VideoPlayerManager.getCurrentPlayer() != null
                    && VideoPlayerManager.getCurrentPlayer().mediaPlayer != null) {
                VideoPlayerManager.getCurrentPlayer().mediaPlayer.seekTo(0L);
            }
        } catch (Throwable t) {
        }
        JZVideoPlayer.kS();
        JZVideoPlayer.kR();
    }

    /**
     * Does nothing when storage is unavailable. The callback only logs, and the info view is
     * hidden straight away instead of waiting for the result.
     */
    private void modifyFileDescription(final String descripition) {
        if (!FileTypeUtil.checkStorageAvailable(this.getActivity())) {
            return;
        }
        if (this.cloudDiskFile != null) {
            this.cloudDiskFile.modifyDescription((Activity) this.getActivity(),
                    descripition, new BiResultCallback<ICloudDiskFile, Integer>() {
                @Override
                public boolean call(final ICloudDiskFile modelFile, final Integer resultCode) {
                    Logger.debug("ShowImageFragment", "doModifyFileDescription()", resultCode);
                    return false;
                }
            });
            this.updateCloudInfoView(false);
        }
    }

    private String formatFileUrl(final String url) {
        Logger.debug("ShowImageFragment", "formatUrl", url);
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String imageDisplayUrl = "";
        if (url.startsWith("/")) {
            imageDisplayUrl = imageDisplayUrl.concat("file://").concat(url);
            if (TextUtils.isEmpty((CharSequence) this.mTitle)) {
                this.mTitle = FileUtil.getFileName(StringUtil.toSpannable(imageDisplayUrl).toString());
            }
        }
        return imageDisplayUrl;
    }

    private void animateBottomBar(final boolean show) {
        this.updateBottomBarVisibility();
        // Ending the previous animator first makes the new fade start from a settled alpha, not
        // from the middle of an opposite fade.
        if (this.bottomBarAnimator != null) {
            this.bottomBarAnimator.end();
        }
        final View view = this.bottomBar;
        final float alpha = view.getAlpha();
        float targetAlpha;
        if (show) {
            targetAlpha = 1.0f;
        } else {
            targetAlpha = 0.0f;
        }
        // Fades from the current alpha to 1 or 0 over 300 ms. onPageSelected shows the bar at once
        // and schedules the fade-out 4000 ms later through Handler messages 104 and 103.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha",
                new float[] { alpha, targetAlpha });
        animator.setDuration(300L);
        animator.start();
        this.bottomBarAnimator = animator;
    }

    private void updateCloudInfoView(final boolean show) {
        // The container is shown only when asked to, with fromType not 14 and tips not hidden. Its
        // contents are filled only for a cloud-disk source with IS_CLOUD_DISK_ENABLED on.
        if (show && this.fromType != 14 && !this.hideCloudDiskDescTips) {
            if (this.isCloudDiskSource() && DebugFlags.IS_CLOUD_DISK_ENABLED) {
                this.cloudInfoContainer.setVisibility(View.VISIBLE);
                final String description = this.cloudDiskFile.getDescription();
                if (StringUtil.isEmpty(description)) {
                    // With no description, users who can edit it or who created the file get the
                    // prompt text at 15sp, which is clickable. Everyone else gets the file name
                    // loaded asynchronously.
                    if (!this.cloudDiskFile.canEditDescription()
                            && MK.service(IAccount.class).getVid() != this.cloudDiskFile.getCreatorVid()) {
                        this.descLayout.setVisibility(View.GONE);
                        this.setFileNameText("", 12);
                    } else {
                        this.descLayout.setVisibility(View.GONE);
                        this.setFileNameText(ResourceUtil.getString(2131823441), 15);
                    }
                } else {
                    final SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(description);
                    // The edit icon and the click-to-edit listener are added only for users who
                    // can edit the description or who created the file. Others see read-only text.
                    if (this.cloudDiskFile.canEditDescription()
                            || MK.service(IAccount.class).getVid() == this.cloudDiskFile.getCreatorVid()) {
                        builder.append(StringUtil.getString(2131231646, "EDIT_ICON"));
                        this.descTextView.setOnClickListener((View.OnClickListener) this);
                    }
                    this.descTextView.setText(builder);
                    this.descTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
                    this.descLayout.setVisibility(View.VISIBLE);
                    this.setFileNameText("", 12);
                }
                long commentCount;
                // Uses the count cached by ICloudDisk for this object when it reports one, and
                // otherwise the count stored on the file.
                if (ICloudDisk.get().checkCommentCount(this.mObjectId)) {
                    commentCount = ICloudDisk.get().getCommentCount(this.mObjectId);
                } else {
                    commentCount = this.cloudDiskFile.getCommentCount();
                }
                this.commentCountView.setText((CharSequence) String.valueOf(commentCount));
                this.commentLayout.setOnClickListener((View.OnClickListener) this);
            }
            this.cloudInfoContainer.setOnClickListener((View.OnClickListener) this);
        } else {
            this.cloudInfoContainer.setVisibility(View.GONE);
        }
    }

    private void showCloudDiskError(final Activity context, final int resultCode) {
        DialogUtil.showErrorDialog(context, (String) null,
                ICloudDisk.get().getCommonErrorMsg(resultCode, ICloudDiskFile.CloudDiskType.CLOUD_DISK_FILE),
                ResourceUtil.getString(2131823994), (String) null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int which) {
                // Only this result code closes the viewer when the dialog is dismissed. Every
                // other code just closes the dialog.
                if (resultCode == -4200005) {
                    ShowImageFragment.this.finish();
                }
            }
        });
    }

    private void showToolBar(final boolean show) {
        // The bar is toggled before the activity check, so it still changes when the window is
        // unavailable.
        this.mTopBarView.setVisibility(show ? View.VISIBLE : View.GONE);
        if ((this.getActivity() == null) || (this.getActivity().getWindow() == null)) {
            return;
        }
        if (show) {
            // Below API 16 the window fullscreen flag is used. From API 16 on, system UI flags
            // apply instead: layout-stable plus layout-fullscreen keeps content laid out under the
            // status bar, and fullscreen is added to hide it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                this.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                this.getActivity().getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            this.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            this.getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    private void updateView() {
        // Does nothing without a top bar. formatFileUrl runs before initTopBar because it may fill
        // mTitle, which initTopBar then shows.
        if (this.hasTopBar) {
            this.formatFileUrl(this.mImagePath);
            this.showToolBar(true);
            this.initTopBar();
            this.updateCloudInfoView(this.isToolBarVisible);
            this.updateBackgroundColor();
        }
    }

    /**
     * Locks on this instance while writing the static field.
     */
    public void setCurrentPageIndex(final int currentIndex) {
        synchronized (this) {
            ShowImageFragment.currentPageIndex = currentIndex;
        }
    }

    /**
     * Success, or an empty key, only triggers a pending edit if the loaded key belongs to the
     * current item. Failures pick a toast by content type: error code 15 and a few download codes
     * get one message, and other failures on the current item's key get another.
     */
    @Override
    public void onItemLoadState(final String fileId, final boolean isLoadSuccess, final int errorCode) {
        final int index = this.viewPager.getCurrentItem();
        final ShowImageData data = this.pagerAdapter.getItem(index);
        Logger.debug("ShowImageFragment", "onItemLoadState", "mContentType", this.fileContentType, "isLoadSuccess",
                isLoadSuccess, "errorCode", errorCode, "key", fileId, "data", data);
        if (isLoadSuccess || TextUtils.isEmpty(fileId)) {
            if (this.navigateToEdit && isLoadSuccess && this.isCurrentItemMatch(fileId, data)) {
                this.startImageEdit();
                this.navigateToEdit = false;
            }
        } else if (MessageItem.isFileIdModePic(this.fileContentType)) {
            if (MessageItem.isFtnPic(this.fileContentType)) {
                if (errorCode == 15) {
                    ToastUtil.showErrorToast(2131827049);
                } else if (data != null && TextUtils.equals(fileId, data.getFileId())) {
                    ToastUtil.showErrorToast(2131829888);
                } else if (data != null && TextUtils.equals(fileId, data.getThumbnailFileId())) {
                    ToastUtil.showErrorToast(2131829888);
                }
            } else if (data != null && TextUtils.equals(fileId, data.getFileId())) {
                // Non-FTN file-id pictures check the download error recorded for the file, and
                // -5103059 and 15 share a toast.
                final int failedCode = DownloadPathUtil.getInstance().getErrorCode(data.getFileId());
                switch (failedCode) {
                    case -5103059: {
                        ToastUtil.showErrorToast(2131827049);
                        break;
                    }
                    case 15: {
                        ToastUtil.showErrorToast(2131827049);
                        break;
                    }
                    default: {
                        ToastUtil.showErrorToast(2131829888);
                        break;
                    }
                }
            }
        } else if (errorCode == 15) {
            ToastUtil.showErrorToast(2131827049);
        } else if (data != null && TextUtils.equals(fileId, data.getPath())) {
            ToastUtil.showErrorToast(2131829888);
        }
    }

    public void collectMessage() {
        Logger.debug("ShowImageFragment", "onMessageCollect");
        ICollectionFile.get().addSingleFavoriteItem(this.conversationId,
                this.messageId, (int) this.subMessageId, null);
    }

    @Override
    public void bindView() {
        this.mTopBarView = (TopBarView) this.mRootView.findViewById(2131304652);
        this.viewPager = (ShowImageViewPager) this.mRootView.findViewById(2131305065);
        this.cloudInfoContainer = this.mRootView.findViewById(2131299732);
        this.descLayout = this.mRootView.findViewById(2131299716);
        this.descTextView = (TextView) this.mRootView.findViewById(2131299715);
        this.fileNameView = (TextView) this.mRootView.findViewById(2131299713);
        this.commentCountView = (TextView) this.mRootView.findViewById(2131299710);
        this.commentLayout = this.mRootView.findViewById(2131299711);
        this.pageIndexView = (TextView) this.mRootView.findViewById(2131304804);
        this.bottomBar = this.mRootView.findViewById(2131301893);
        this.searchView = this.mRootView.findViewById(2131301897);
        this.searchView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // A click is ignored while the view's own alpha is 0, so an invisible control does
                // not fire.
                if (ShowImageFragment.this.searchView.getAlpha() == 0f) {
                    return;
                }
                ShowImageFragment.this.searchInConversation();
            }
        });
        this.downloadView = this.mRootView.findViewById(2131298935);
        this.downloadView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                if (ShowImageFragment.this.downloadView.getAlpha() == 0f) {
                    return;
                }
                ShowImageFragment.this.downloadToDCIM();
            }
        });
    }

    /**
     * Forward op types 0 and -1 use forwardMessage, and any other type uses the intent-driven
     * variant.
     */
    protected void forwardConversationMessage(final Intent data) {
        final int type = ISelectFactory.get().getForwardOpTypeFromIntent(data);
        Logger.debug("ShowImageFragment", "onConversationMessageForward(): ", type);
        if (type == 0 || type == -1) {
            MessageManager.forwardMessage(this.getActivity(), data, null, false, -1);
        } else {
            MessageManager.forwardMessageFromIntent(this.getActivity(), data, null, false);
        }
    }

    @Override
    public void doWhenMessageRevoked(final long messageId) {
        super.doWhenMessageRevoked(messageId);
        this.finish();
    }

    /**
     * Every initPagerAdapter branch obtains its adapter here, so a subclass can swap the adapter
     * type in one place.
     */
    protected ShowImagePagerAdapter createPagerAdapter() {
        return new ShowImagePagerAdapter(this.getActivity());
    }

    public void onMessageToCloudDisk() {
        Logger.debug("ShowImageFragment", "onMessageToCloudDisk");
        final MessageItem item = MessageManager.getInstance()
                .findMessageItem(this.conversationId, this.messageId, (int) this.subMessageId);
        ICloudDisk.get().forwardToCloudDisk(this.getActivity(), item);
    }

    /**
     * Both branches forward the message looked up by ids. Only when hasFileMessage is true but the
     * lookup then returns null does the user get a toast instead.
     */
    public void onMessageToQyDisk() {
        Logger.debug("ShowImageFragment", "onMessageToQyDisk");
        if (this.hasFileMessage()) {
            final MessageItem item = MessageManager.getInstance()
                    .findMessageItem(this.conversationId, this.messageId, (int) this.subMessageId);
            if (item != null) {
                IQyDisk.get().forwardToCloudDisk(this.getActivity(), item);
            } else {
                ToastUtil.showToast(ResourceUtil.getString(2131823869));
            }
        } else {
            final MessageItem item = MessageManager.getInstance()
                    .findMessageItem(this.conversationId, this.messageId, (int) this.subMessageId);
            IQyDisk.get().forwardToCloudDisk(this.getActivity(), item);
        }
    }

    @Override
    public void onItemImageDoubleTap() {
        this.startImageEdit();
    }

    @Override
    public boolean onItemLongClick(final View view) {
        if (this.fromType == 13) {
            this.showActionSheet();
            return true;
        }
        return false;
    }

    /**
     * Codes: 100 and 102 post video-selected commands 260 and 263 with the current item's video
     * path. 101 posts image event state 1 when online. 103 fades the bottom bar out and 104 fades
     * it in. Unknown codes return false so other handling can run.
     */
    @Override
    public boolean handleMessage(final android.os.Message msg) {
        boolean result = true;
        switch (msg.what) {
            case 103: {
                this.animateBottomBar(false);
                break;
            }
            case 100: {
                final int index = this.viewPager.getCurrentItem();
                final ShowImageData data = this.pagerAdapter.getItem(index);
                if (data != null) {
                    ResourceUtil.getEventCenter().post("topic_show_image_video_selected", 260, index, 0,
                            data.getVideoPath());
                    break;
                }
                break;
            }
            case 101: {
                if (NetworkUtil.isNetworkConnected()) {
                    this.sendImageEvent(1);
                    break;
                }
                break;
            }
            case 102: {
                final int index = this.viewPager.getCurrentItem();
                final ShowImageData data = this.pagerAdapter.getItem(index);
                if (data != null) {
                    ResourceUtil.getEventCenter().post("topic_show_image_video_selected", 263, index, 0,
                            data.getVideoPath());
                    break;
                }
                break;
            }
            case 104: {
                this.animateBottomBar(true);
                break;
            }
            default: {
                result = false;
                break;
            }
        }
        return result;
    }

    @Override
    public void initData(final Context context, final AttributeSet set) {
        super.initData(context, set);
        // mHandler runs on the main looper, so delayed UI work posted from here and from
        // onPageSelected touches views safely.
        this.viewPagerRef = new WeakReference<>(this.viewPager);
        this.viewPager = this.viewPagerRef.get();
        this.mHandler = new Handler(Looper.getMainLooper(), this);
        this.firstPageSelected = true;
        // Reset for each initData call so error codes from an earlier setup are not replayed.
        this.downloadErrorCodes = new HashMap<String, Integer>();
        final Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.conversationId = bundle.getLong("image_conversation_id", 0L);
            this.messageId = bundle.getLong("image_message_id", 0L);
            this.messageRemoteId = bundle.getLong("image_message_remote_id", 0L);
            this.subMessageId = bundle.getLong("image_message_subid", 0L);
            // getInt without a default returns 0 for a missing key. A bundle lacking these keys
            // gives initialIndex 0 and openType 0.
            this.initialIndex = bundle.getInt("image_url_array_init_index");
            this.mImagePath = bundle.getString("image_message_local_url", null);
            this.openType = bundle.getInt("launch_action_type");
            this.fromType = bundle.getInt("image_message_from_type", 1);
            this.actionType = bundle.getInt("image_message_action_type", 0);
            Logger.debug("ShowImageFragment", "initData", "mFromType", this.fromType, this.actionType);
            this.hasTopBar = bundle.getBoolean("has_top_bar");
            this.waterMask = bundle.getCharSequence("water_mask");
            this.showIndex = bundle.getBoolean("show_index", this.showIndex);
            this.mVideoPath = bundle.getString("video_path", (String) null);
            this.videoId = bundle.getString("video_id", (String) null);
            this.fileEncryptLength = bundle.getLong("file_encrypt_length", 0L);
            this.mAesKey = bundle.getString("file_aeskey", (String) null);
            this.mEncryptKey = bundle.getByteArray("file_encryptkey");
            this.randomKey = bundle.getByteArray("file_randomkey");
            this.mSessionId = bundle.getByteArray("file_sessionid");
            this.fileContentType = bundle.getInt("file_contenttype", 0);
            this.imageId = bundle.getString("image_id", (String) null);
            this.imageUrl = bundle.getString("image_url", "");
            this.thumbnailFileId = bundle.getString("thumbnail_fileid", (String) null);
            this.midThumbnailFileId = bundle.getString("midthumbnail_fileid", (String) null);
            this.hasHdImage = bundle.getBoolean("image_has_hd", false);
            this.mail = (Mail) bundle.getParcelable("mail");
            this.mailAttachmentIndex = bundle.getInt("mail_attachment_index", -1);
            final String mailAttachmentPath = bundle.getString("mail_attachment_path");
            this.offscreenPageLimit = bundle.getInt("OFF_SCREEN_PAGE_LIMIT", this.offscreenPageLimit);
            this.showLongClickMenu = bundle.getBoolean("extra_show_long_click_menu", this.showLongClickMenu);
            this.showDeleteBtn = bundle.getBoolean("video_show_delete_btn", this.showDeleteBtn);
            this.hideCloudDiskDescTips = bundle.getBoolean("hide_cloud_disk_file_desc_tips", false);
            // The toolbar starts visible only when a top bar was requested.
            this.isToolBarVisible = this.hasTopBar;
            // A mail with a valid attachment index takes its path from the mail service. Otherwise
            // a non-empty explicit attachment path replaces mImagePath.
            if (this.mail != null) {
                if (this.mailAttachmentIndex != -1) {
                    this.mImagePath = Application
                            .getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                            .GetMailService()
                            .GetMailAttachmentSavePath(
                                    this.mail.getInfo().attachList[this.mailAttachmentIndex]);
                } else if (!StringUtil.isEmpty(mailAttachmentPath)) {
                    this.mImagePath = mailAttachmentPath;
                }
            }
            this.mObjectId = bundle.getString("object_id");
            // The selected disk file is taken once here. onPageSelected replaces it per item when
            // openType is 4.
            if (this.fromType == 12 || this.fromType == 14) {
                this.cloudDiskFile = ICloudDisk.get().getSelectCloudDiskFile();
            }
            if (this.fromType == 17) {
                this.qyDiskFile = IQyDisk.get().getSelectCloudDiskFile();
            }
            this.navigateToEdit = bundle.getBoolean("extra_nav_to_edit", this.navigateToEdit);
            this.mTitle = StringUtil.toStr(bundle.getCharSequence("original_file_name", ""));
            Logger.debug("ShowImageFragment", "initData", "mConversationId", this.conversationId,
                    "mMessageId", this.messageId, "mSubMessageId", this.subMessageId, "mTitle",
                    this.mTitle, "mOpenType", this.openType, "mFromType", this.fromType, "mImagePath",
                    this.mImagePath, "mImageId", this.imageId, "mAesKey",
                    TextUtils.isEmpty(this.mAesKey) ? "" : "******");
            // Must come after every argument above is read, since the adapter's source depends on
            // openType, fromType, mail and ids.
            this.initPagerAdapter(context);
            this.setRelativeMessageID(this.messageId, (int) this.subMessageId);
        }
        this.isFavorited = ICollectionFile.get().checkSelectMessageFavoriteState(this.messageId);
        this.mDropdownMenu = new DropdownMenu(this.getActivity(), ResourceUtil.getDimenPixel(2131166169));
        // Removing first keeps a single pending 101 message if initData runs again.
        if (this.actionType == 1) {
            this.mHandler.removeMessages(101);
            this.mHandler.sendEmptyMessageDelayed(101, 500L);
        }
        // onDestroy unregisters the same array, so the two calls must stay paired.
        ResourceUtil.getEventCenter().register(this, ShowImageFragment.TOPICS);
        this.updatePageIndex();
    }

    @Override
    public View initLayout(final LayoutInflater inflater) {
        this.mRootView = inflater.inflate(2131495737, (ViewGroup) null);
        return this.mRootView;
    }

    @Override
    public void initView() {
        // The top bar is set up before the pager so the title and chrome state exist when the
        // first page is selected.
        this.updateView();
        this.initViewPager();
        // fromType 13 without a toolbar starts with a black status bar to match the black
        // background.
        if (this.fromType == 13 && !this.isToolBarVisible) {
            adjustSystemStatusBar(true, -16777216, null);
        }
    }

    public boolean isFullscreen() {
        if (this.mTopBarView == null) {
            return false;
        }
        // Full screen means the top bar is not visible. A missing bar counts as not full screen.
        return this.mTopBarView.getVisibility() != View.VISIBLE;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Logger.debug("ShowImageFragment", "onActivityResult", requestCode, resultCode, intent);
        // Each case matches a request code started elsewhere in this class. For example, 101 comes
        // from forwardCurrentImage, 104 from goForward for fromType 13, 106 from openComment and
        // 108 from the move actions.
        switch (requestCode) {
            case 101: {
                if (intent == null) {
                    break;
                }
                // Priority for 101: a real message without a mail is forwarded as a message. Disk
                // sources forward the disk file. Only the remaining cases send the local file path
                // to the chosen targets.
                if (this.messageId > 0L && this.mail == null) {
                    this.forwardConversationMessage(intent);
                    break;
                }
                if (this.isCloudDiskSource()) {
                    ICloudDisk.get()
                            .forwardCloudDiskFile(this, this.cloudDiskFile, intent,
                                    new BiResultCallback<CloudDiskEntryInfo, Integer>() {
                        @Override
                        public boolean call(final CloudDiskEntryInfo modelFile,
                                final Integer resultCode) {
                            if ((resultCode != 0) && !ICloudDisk.get().ignoreForwardErrorCode(resultCode)) {
                                ICloudDisk.get().showCommonErrorDialog(
                                        ShowImageFragment.this.getActivity(), resultCode,
                                        ICloudDiskFile.CloudDiskType.CLOUD_DISK_FILE);
                            }
                            return false;
                        }
                    });
                    break;
                }
                if (this.isQyDiskSource()) {
                    QyDiskService.getService().QyDiskReport(4,
                            new String[] { this.qyDiskFile.getFileId() });
                    IQyDisk.get()
                            .forwardCloudDiskFile(this, this.qyDiskFile, intent,
                                    new IQyDiskFile.FileOperationCallback() {
                                @Override
                                public void onOperationResult(final int errCode,
                                        final String errMsg,
                                        final IQyDiskFile qyDiskFile) {
                                    Logger.warn("ShowImageFragment",
                                            "forwardCloudDiskFile()->onResult:", errCode,
                                            errMsg);
                                    // -999 gets its own fixed message. Other non-zero codes show
                                    // the server message, and 0 shows nothing.
                                    if (errCode == -999) {
                                        DialogUtil.showAlertDialog(
                                                ShowImageFragment.this.getActivity(),
                                                ResourceUtil.getString(2131823463), null,
                                                ResourceUtil.getString(2131823994), "",
                                                new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    final DialogInterface dialog,
                                                    final int which) {
                                            }
                                        });
                                    } else {
                                        if (errCode != 0) {
                                            DialogUtil.showAlertDialog(
                                                    ShowImageFragment.this.getActivity(),
                                                    null, errMsg, ResourceUtil.getString(2131823994),
                                                    null);
                                        }
                                    }
                                }
                            });
                    break;
                }
                // A one-element array so the anonymous callbacks below can read the path assigned
                // in the branches after its declaration.
                final String[] path = new String[] { null };
                final int contentType;
                // A mail attachment always counts as content type 1. A current item with no data
                // also falls back to 1.
                if (this.mail != null) {
                    final MailService mailService = Application.getInstance().GetProfileManager()
                            .GetCurrentProfile().getServiceManager().GetMailService();
                    path[0] = mailService.GetMailAttachmentSavePath(
                            this.mail.getInfo().attachList[this.mailAttachmentIndex]);
                    contentType = 1;
                } else {
                    final int index = this.viewPager.getCurrentItem();
                    final ShowImageData data = this.pagerAdapter.getItem(index);
                    if (data != null) {
                        contentType = data.getContentType();
                        if (data instanceof LocalShowImageData && FileUtil.isFileExist(data.getPath())) {
                            path[0] = data.getPath();
                        } else {
                            path[0] = data.getLocalPath();
                        }
                        // If no path came from the item, storage-setting items can still supply
                        // their content path. An empty result ends the forward silently.
                        if (TextUtils.isEmpty((CharSequence) path[0])
                                && ISetting.get().isSettingStorageShowImageData(data)) {
                            path[0] = ISetting.get().getContentPath_SettingStorageShowImageData(data);
                        }
                    } else {
                        contentType = 1;
                    }
                }
                if (TextUtils.isEmpty((CharSequence) path[0])) {
                    break;
                }
                final IContactItem[] results = ISelectFactory.get().getSelectedResultFromIntent(intent);
                final int openType = ISelectFactory.get().getForwardOpTypeFromIntent(intent);
                final List<User> conversationUsers = new ArrayList<User>();
                final SendExtraInfo extra = new SendExtraInfo();
                extra.setRichMessage(MessageManager.parseRichMessage(intent));
                extra.setHasRichMessage(extra.getRichMessage() != null);
                // Contacts of type 1 are collected to create conversations. Type 3 is an existing
                // conversation that gets the file at once, followed by a text message built from
                // the intent. Other types are ignored.
                for (final IContactItem item : results) {
                    switch (item.getType()) {
                        case 1: {
                            conversationUsers.add(item.getUser());
                            break;
                        }
                        case 3: {
                            final long conversationId = item.getItemId();
                            // Image content without a mail sends as an image. A video source with
                            // video content sends as a video, and everything else goes as a file.
                            if (this.mail == null && MessageItem.isImageMessage(contentType)) {
                                MessageManager.getInstance().sendImageMessage(
                                        this.getActivity(), conversationId, path[0], extra);
                            } else if (this.isVideoFromType() && MessageItem.isVideoMessage(contentType)) {
                                MessageManager.getInstance().sendVideoMessage(
                                        this.getActivity(), conversationId, path[0], "");
                            } else {
                                MessageManager.getInstance().sendFileMessage(
                                        this.getActivity(), conversationId, path[0], false, extra);
                            }
                            MessageManager.sendTextualMessage(this.getActivity(), conversationId,
                                    MessageManager.parseRichMessage(intent), extra, null);
                            ToastUtil.showToast(2131828134, 1);
                            break;
                        }
                    }
                }
                if (ResourceUtil.isEmpty(conversationUsers)) {
                    break;
                }
                // Op types 0 and -1 create a single conversation with all collected users. Any
                // other type creates one conversation per user.
                if (openType == 0 || openType == -1) {
                    ConversationManager.createConversation(
                            conversationUsers.toArray(new User[conversationUsers.size()]),
                            new ICommonConversationOperateCallback() {
                                @Override
                                public void onResult(final int errCode, final Conversation conversation,
                                                     final String customParams) {
                                    Logger.warn("ShowImageFragment", "users create conv erro:",
                                            errCode, customParams);
                                    // Error code 6 is handled the same as success. Other non-zero
                                    // codes go to the conversation error checker.
                                    if ((errCode != 0) && (errCode != 6)) {
                                        ConversationManager.checkConversationErrorCode(
                                                ShowImageFragment.this.getActivity(), errCode,
                                                customParams, new Object[] { true });
                                    } else {
                                        if (conversation != null) {
                                            if (ShowImageFragment.this.mail == null && MessageItem.isImageMessage(contentType)) {
                                                MessageManager.getInstance().sendImageMessage(
                                                        ShowImageFragment.this.getActivity(),
                                                        ConversationItem.getConvsationId(conversation), path[0], extra);
                                            } else if (ShowImageFragment.this.isVideoFromType() && MessageItem.isVideoMessage(contentType)) {
                                                MessageManager.getInstance()
                                                        .sendVideoMessage(ShowImageFragment.this.getActivity(),
                                                                ConversationItem.getConvsationId(conversation), path[0], "");
                                            } else {
                                                MessageManager.getInstance()
                                                        .sendFileMessage(null,
                                                                ConversationItem.getConvsationId(conversation), path[0], false, extra);
                                            }
                                            final long cid = ConversationItem.getConvsationId(conversation);
                                            MessageManager.sendTextualMessage(null, cid,
                                                    MessageManager.parseRichMessage(intent), extra, null);
                                            ToastUtil.showToast(2131828134, 1);
                                        }
                                    }
                                }
                            });
                    break;
                }
                // The toast is shown once per user as soon as each request is issued, before its
                // callback reports the outcome.
                for (final User user : conversationUsers) {
                    ConversationManager.createConversation(new User[] { user },
                            new ICommonConversationOperateCallback() {
                                @Override
                                public void onResult(final int errCode,
                                        final Conversation conversation,
                                        final String customParams) {
                                    Logger.warn("ShowImageFragment", "users create conv erro:", errCode, customParams);
                                    if ((errCode != 0) && (errCode != 6)) {
                                        ConversationManager.checkConversationErrorCode(
                                                ShowImageFragment.this.getActivity(), errCode,
                                                customParams, new Object[] { true });
                                    } else if (conversation != null) {
                                        ConversationManager.getInstance()
                                                .updateConversationCache(conversation);
                                        if (ShowImageFragment.this.mail == null && MessageItem.isImageMessage(contentType)) {
                                            MessageManager.getInstance().sendImageMessage(
                                                    ShowImageFragment.this.getActivity(),
                                                    ConversationItem.getConvsationId(conversation), path[0], extra);
                                        } else if (ShowImageFragment.this.isVideoFromType() && MessageItem.isVideoMessage(contentType)) {
                                            MessageManager.getInstance()
                                                    .sendVideoMessage(ShowImageFragment.this.getActivity(),
                                                            ConversationItem.getConvsationId(conversation), path[0], "");
                                        } else {
                                            MessageManager.getInstance()
                                                    .sendFileMessage(ShowImageFragment.this.getActivity(),
                                                            ConversationItem.getConvsationId(conversation), path[0], false, extra);
                                        }
                                        final long cid = ConversationItem.getConvsationId(conversation);
                                        MessageManager.sendTextualMessage(null, cid,
                                                MessageManager.parseRichMessage(intent), extra, null);
                                    }
                                }
                            });
                    ToastUtil.showToast(2131828134, 1);
                }
                break;
            }
            case 102: {
                if (intent == null) {
                    break;
                }
                ICollectionFile.get().forwardMessage(this.getActivity(), intent);
                break;
            }
            case 103: {
                if (intent == null) {
                    break;
                }
                ICollectionFile.get().forwardMessage(this.getActivity(), intent, true);
                break;
            }
            // Forwards the approve-card file as a single message with the op type from the intent.
            // Nothing happens when the card cannot be rebuilt.
            case 111: {
                final MessageItem messageModel = this.getQyDiskFileMessageFromApproveMessage();
                if (messageModel != null) {
                    final int openType = ISelectFactory.get().getForwardOpTypeFromIntent(intent);
                    MessageManager.forwardMessageSingle(this.getActivity(), intent, messageModel, false,
                            openType);
                    break;
                }
                break;
            }
            case 104: {
                // Rebuilds the same message goForward used for fromType 13, from the current item
                // or the host intent, so the forwarded content matches what was selected.
                final MessageItem messageModel = (this.openType == 4)
                        ? this.createMessageFromCurrentData()
                        : this.getFileMessageFromIntent();
                if (messageModel != null) {
                    final int openType = ISelectFactory.get().getForwardOpTypeFromIntent(intent);
                    MessageManager.forwardMessageSingle(this.getActivity(), intent, messageModel, false,
                            openType);
                    break;
                }
                break;
            }
            case 105: {
                // Only RESULT_OK from the image editor closes this viewer.
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                this.finishWithIntent(intent);
                break;
            }
            case 106: {
                if (intent == null) {
                    break;
                }
                ICloudDiskFile file = null;
                try {
                    // Parse errors are logged and leave file null, which keeps the old file while
                    // updateView still redraws.
                    file = ICloudDisk.get().from_CloudDiskFile(
                            CloudDiskEntryInfo.parseFrom(
                                    intent.getByteArrayExtra("intent_extra_file_entry")));
                } catch (Exception e) {
                    Logger.error("ShowImageFragment", "onActivityResult get CloudObjectEntry error");
                }
                if (file != null) {
                    this.cloudDiskFile = file;
                    this.mTitle = this.cloudDiskFile.getFileName();
                }
                this.updateView();
                break;
            }
            case 107: {
                if (intent == null) {
                    break;
                }
                this.modifyFileDescription(intent.getStringExtra("extra_key_file_description"));
                break;
            }
            case 108: {
                // Only result code 4 from the move screen is acted on. It is passed to the host,
                // the matching list-update topic gets command 101, and the viewer closes.
                if (resultCode != 4) {
                    break;
                }
                this.getActivity().setResult(resultCode);
                if (this.isCloudDiskSource()) {
                    ResourceUtil.getEventCenter().post("event_topic_cloud_disk_list_updata", 101, 0, 0, null);
                }
                if (this.isQyDiskSource()) {
                    ResourceUtil.getEventCenter().post("event_topic_qy_disk_list_update", 101, 0, 0, null);
                }
                this.finish();
                break;
            }
            case 109: {
                if (intent == null) {
                    break;
                }
                // ForwardCache builds the message from the current item when it can. Otherwise a
                // bare item carries its content type and file info, and is stored as the selected
                // image before forwarding.
                MessageItem item = ForwardCache.createMessageFromData(this.currentData);
                if (item == null) {
                    item = new MessageItem();
                    item.setContentType(this.currentData.getContentType());
                    item.setFileInfo(this.currentData.getFileInfo());
                }
                ICollectionFile.get().setSelectedImageItem(item);
                ICollectionFile.get().forwardMessage(this.getActivity(), intent, true);
                break;
            }
        }
    }

    @Override
    public void onClick(final View v) {
        final int id = v.getId();
        // The comment row opens comments, and tapping the file name or description opens the
        // description editor.
        if (id == 2131299711) {
            this.openComment();
        } else if ((id == 2131299713) || (id == 2131299715)) {
            this.doEditFileDescription();
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.verbose("ShowImageFragment", "ShowImageFragment.onConfigurationChanged");
        // Makes the next getCurrentPosition return the saved index instead of searching again.
        this.needRestoreIndex = true;
        Logger.verbose("ShowImageFragment", "ShowImageFragment.onConfigurationChanged", "dropMenu is showing",
                this.mDropdownMenu.isShowing());
        final ShowImageViewPager pager = this.viewPager;
        // After a 100 ms delay the child is told to reset its image view for the new size.
        final View view = pager.getChildAt(pager.getCurrentItem());
        if (view != null && view instanceof ShowImageViewPagerItemView) {
            final ShowImageViewPagerItemView itemView = (ShowImageViewPagerItemView) view;
            this.mRootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    itemView.resetImageView();
                }
            }, 100L);
        }
        // An open dropdown is closed and reopened 300 ms later under top bar button 8, provided
        // that button still exists after the layout change.
        if (this.mDropdownMenu != null && this.mDropdownMenu.isShowing()) {
            this.mDropdownMenu.dismiss();
            if (this.mRootView != null) {
                this.mRootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ShowImageFragment.this.mTopBarView != null
                                && ShowImageFragment.this.mTopBarView.getButton(8) != null) {
                            ShowImageFragment.this.mDropdownMenu
                                    .showAsDropDown(ShowImageFragment.this.mTopBarView.getButton(8));
                        }
                    }
                }, 300L);
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the page shown before recreation. getCurrentPosition applies it only when
            // needRestoreIndex is set.
            this.currentShowIndex = savedInstanceState.getInt("current_show_index");
            Logger.verbose("ShowImageFragment", "ShowImageFragment.onCreate",
                    "mCurrentShowIndex", this.currentShowIndex);
        }
    }

    @Override
    public void onDestroy() {
        // Pager views are removed and the video is stopped before the topics are unregistered and
        // the base class tears down.
        if (this.pagerAdapter != null) {
            this.pagerAdapter.notifyDataSetChanged();
        }
        if (this.viewPager != null) {
            this.viewPager.removeAllViews();
        }
        this.stopVideoPlayer();
        ResourceUtil.getEventCenter().unregister(TOPICS, this);
        super.onDestroy();
    }

    @Override
    public void onItemImageScaleEvent(final View view, final boolean isInTransform, final float scale) {
        // Paging is disabled while an image is being zoomed or panned, so the gesture moves the
        // image instead of the pager.
        this.viewPager.setEnabled(!isInTransform);
    }

    @Override
    public void onItemImageSingleTapEvent(final View view) {
        // This particular view id closes the host with RESULT_OK at once.
        if (view.getId() == 2131298593) {
            this.getActivity().setResult(Activity.RESULT_OK);
            this.getActivity().finish();
            return;
        }
        // Without a top bar a tap closes the screen. With one, it toggles the bar, cloud info,
        // adapter flag and background, and posts command 261 with the new visibility.
        if (!this.hasTopBar && this.isAdded()) {
            this.getActivity().finish();
        }
        if (this.hasTopBar) {
            final boolean visable = !this.isToolBarVisible;
            this.showToolBar(visable);
            this.updateCloudInfoView(visable);
            this.isToolBarVisible = visable;
            this.pagerAdapter.setToolBarVisible(this.isToolBarVisible);
            ResourceUtil.getEventCenter().post(
                    "topic_show_image_image_event", 261, 0, 0, this.isToolBarVisible);
            this.updateBackgroundColor();
        }
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        // Any swipe cancels a pending edit navigation, so a late load of another page does not
        // open the editor.
        this.navigateToEdit = false;
        this.dispatchPageScrollState(state);
        // State 0 is the idle state, and it shows the bottom bar again once paging settles.
        if (state == 0) {
            this.mHandler.sendEmptyMessage(104);
        }
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        // onPageSelected ignores its argument and reads getCurrentItem, so passing 0 still selects
        // the real starting page.
        if (this.firstScrollPending && positionOffset == 0f && positionOffsetPixels == 0) {
            this.firstScrollPending = false;
            this.onPageSelected(0);
        }
    }

    /**
     * Refreshes every per-item field from the selected page. The index comes from getCurrentItem,
     * not the position argument. A null item closes the viewer, because the actions that follow
     * would dereference it.
     */
    @Override
    public void onPageSelected(final int position) {
        final int index = this.viewPager.getCurrentItem();
        if (this.fromType == 17) {
            SS.reportEvent(79505456, "file_view", 1);
        }
        Logger.verbose("ShowImageFragment", "ShowImageFragment.onPageSelected", "arg0", position, "index",
                index);
        this.currentShowIndex = index;
        this.currentData = this.pagerAdapter.getItem(index);
        if (this.currentData == null) {
            Logger.error("ShowImageFragment", "mCurrentShowImageData == null");
            this.finish();
            return;
        }
        if (!this.currentData.isAvailable()) {
            ToastUtil.showToast(2131829888, 1);
        }
        this.pagerAdapter.setCurrentIndex(index);
        Logger.debug("ShowImageFragment", "onPageSelected", index);
        this.setCurrentPageIndex(index);
        // Restarts the 4-second fade-out and shows the bar immediately, so the bar stays visible
        // for 4 s after each page change.
        this.mHandler.removeMessages(103);
        this.mHandler.sendEmptyMessageDelayed(103, 4000L);
        this.mHandler.sendEmptyMessage(104);
        this.updateBottomBarVisibility();
        if (this.currentData.isVideo()) {
            if (this.firstPageSelected) {
                this.mHandler.removeMessages(100);
                this.mHandler.sendEmptyMessageDelayed(100, 200L);
            } else {
                this.mHandler.removeMessages(102);
                this.mHandler.sendEmptyMessageDelayed(102, 200L);
                this.showToolBar(false);
            }
        }
        this.firstPageSelected = false;
        // For openType 4 the selected item carries its own title, path, conversation, message and
        // file ids, and these replace the launch values for later actions.
        if (this.openType == 4) {
            this.mTitle = this.currentData.getTitle();
            this.mImagePath = this.currentData.getPath();
            this.conversationId = this.currentData.getConversationId();
            this.messageId = this.currentData.getMessageId();
            this.messageRemoteId = this.currentData.getMessageRemoteId();
            this.subMessageId = this.currentData.getSubMessageId();
            this.imageId = this.currentData.getFileId();
            this.mTopBarView.setButton(2, 0, this.mTitle);
            if (this.fromType == 12 || this.fromType == 14) {
                this.cloudDiskFile = (ICloudDiskFile) this.currentData.getCloudDiskFile();
                if (this.cloudDiskFile != null) {
                    this.updateCloudInfoView(this.isToolBarVisible);
                }
            } else if (this.fromType == 17) {
                this.qyDiskFile = (IQyDiskFile) this.currentData.getQyDiskFile();
                this.updateCloudInfoView(false);
            } else if (this.fromType == 2) {
                final CollectionEntity entity = ICollectionFile.get()
                        .getSelectedMessageEntity(this.messageId);
                // A missing favorite entity returns early. The page index, title refresh and
                // download-error check at the end are then skipped.
                if (entity == null) {
                    Logger.error("ShowImageFragment", "onPageSelected get entity == null");
                    return;
                }
                ICollectionFile.get().setSelectedImageItem(entity.toMessageItem());
                ICollectionFile.get().setSelectedMessageEntity(entity);
            }
        } else if (this.openType == 3) {
            this.mTitle = this.currentData.getTitle();
            this.mImagePath = this.currentData.getPath();
            // Mail pages update the attachment index that getFileState, forwardCurrentImage and
            // collectItem read.
            this.mailAttachmentIndex = this.currentData.getAttachmentIndex();
            this.mTopBarView.setButton(2, 0, this.mTitle);
        } else if (this.openType == 2) {
            this.mImagePath = this.currentData.getPath();
            this.imageId = this.currentData.getFileId();
        }
        this.reportContinuousView();
        this.updatePageIndex();
        this.mTopBarView.setButton(2, 0, this.mTitle);
        // Runs last, after currentData is set, so any stored download error for this item's file
        // id is checked.
        this.checkDownloadFailed(index);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            JZVideoPlayer.kU();
        } catch (Throwable e) {
            Logger.warn("ShowImageFragment", "onPause", e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the title and cloud info each time the screen returns, for example after a
        // rename or comment screen.
        this.updateView();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.verbose("ShowImageFragment", "ShowImageFragment.onSaveInstanceState",
                "mCurrentShowIndex", this.currentShowIndex);
        // Saved so a recreated fragment can return to the same page.
        outState.putInt("current_show_index", this.currentShowIndex);
    }

    @Override
    public void onTPFEvent(final String topic, final int errCode, final int cmd, final int fromWhere, final Object obj) {
        super.onTPFEvent(topic, errCode, cmd, fromWhere, obj);
        if (TextUtils.equals(topic, "topic_message_list_message_forward")) {
            // A forward result with error 107 and command 0 shows a toast. Other results are
            // ignored.
            if (errCode == 107 && cmd == 0) {
                ToastUtil.showErrorToast(2131828134);
            }
        } else if (TextUtils.equals(topic, "ShowVideoViewPagerItemView_TOPIC_VIDEO_RE_PLAY")) {
            this.showToolBar(false);
        } else if (TextUtils.equals(topic, "ShowImageFileViewPagerItemView_TOPIC_IMAGE_FILE_DOWNLOAD")) {
            final int index = this.viewPager.getCurrentItem();
            // A successful download re-runs onPageSelected to pick up the new path and state. A
            // failure with a String object first records the code under that file id, so the
            // re-run's checkDownloadFailed can act on it; for example, file "abc" with 410 opens
            // the auth screen when "abc" is shown.
            if (errCode == 0) {
                this.onPageSelected(index);
            } else if (obj != null && obj instanceof String) {
                this.downloadErrorCodes.put(String.valueOf(obj), errCode);
                this.onPageSelected(index);
            }
        }
    }

    @Override
    public void onTopBarViewButtonClicked(final View view, final int buttonId) {
        // Button 1 closes the host activity, and button 8 rebuilds the dropdown and shows it under
        // the tapped view.
        switch (buttonId) {
            case 1: {
                this.getActivity().finish();
                break;
            }
            case 8: {
                this.showDropdownMenu(view);
                break;
            }
        }
    }
}
