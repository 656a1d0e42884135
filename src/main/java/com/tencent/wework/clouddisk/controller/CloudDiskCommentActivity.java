/*
 * Shows the comment thread for one cloud-disk object and a header describing that object. The
 * object is named by a CloudObjectId that arrives in an Intent extra. File details are fetched
 * through CloudDiskService and bound into a header view. The comment list comes from
 * CommentListBuilder, whose loader, send and delete callbacks call CloudDiskEngine. Send and
 * delete results come back asynchronously through a CloudDiskCommentObserver, which completes the
 * sender or request parked in the pending fields. The fromPage extra picks the top bar style,
 * whether the header shows, and the exit and entry animations.
 */
package com.tencent.wework.clouddisk.controller;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Parcelable.Creator;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.emoji.ui.EmojiInputLayout;
import com.tencent.pb.emoji.ui.EmojiInputLayout.TouchFocusViewListener;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.clouddisk.api.ICloudDiskFile;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.PostDetailEditor;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.enterprise.comments.api.CommentViewAdapter_CommentState;
import com.tencent.wework.foundation.logic.CloudDiskService;
import com.tencent.wework.foundation.observer.ICloudDiskLogicServiceObserver;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IFileDownload;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtil;
import unnamed.LinkMovementHelper;
import unnamed.CloudDiskCommentInfo;
import unnamed.CloudDiskCommentObserver;
import unnamed.CommentListCallback;
import unnamed.CommentItem;
import unnamed.CloudComment;
import unnamed.CloudDiskNode;
import unnamed.CloudObjectId;
import unnamed.EntryListResult;
import unnamed.CloudDiskEntryInfo;
import unnamed.CloudDiskUtil;
import unnamed.AppConfig;
import unnamed.Callback3;
import unnamed.UploadManager;
import unnamed.UploadManager.DownloadListener2;
import unnamed.DialogUtil;
import unnamed.BiResultCallback;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ListItemClickListener;
import unnamed.DropdownMenu;
import unnamed.CommentInputHandler;
import unnamed.CommentLoader;
import unnamed.CommentListBuilder;
import unnamed.CommentUser;
import unnamed.CommentListView;
import unnamed.CommentErrorHandler;
import unnamed.CommentValueHolder;
import unnamed.CommentRequest;
import unnamed.CommentRequestCallback;
import unnamed.CommentSender;
import unnamed.CommentSendCallback;
import unnamed.CommentFilter;
import unnamed.CommentListOptions;
import unnamed.CommentInputView;

/**
 * Implements Handler.Callback so that messages posted to mHandler are handled by handleMessage on
 * the main looper, which is how a finished download is turned into a delayed open of the file.
 */
@TargetApi(16)
public class CloudDiskCommentActivity extends SuperActivity implements Handler.Callback {
    private TopBarView topBarView;
    private View headerView;
    private CommentListView commentListView;
    private View commentDivider;
    /**
     * Set once in initData from the "object_id" extra. Its objectid string keys every comment call
     * and change notification, and its spaceid is used to look up the top directory.
     */
    private CloudObjectId objectId;

    private EmptyViewStub emptyView;

    /**
     * Stays null until the first successful loadFileInfo callback. Many methods return early while
     * it is null, and loadFileInfo does nothing once it is set.
     */
    private ICloudDiskFile currentFile;
    private ICloudDiskFile topDirFile;
    /**
     * Becomes true after a description edit succeeds or a share result is not RESULT_CANCELED.
     * handleFinish then returns the file entry to the caller.
     */
    private boolean fileModified = false;

    private DropdownMenu mDropdownMenu = null;

    /**
     * Defaults to 1 when the extra is absent. The values 2 and 4 switch the top bar to count
     * titles and hide the header; 2 also adds custom transition animations.
     */
    private int fromPage = 1;
    /**
     * A nonzero id makes initCommentList mark that comment with the HIGHLIGHT state.
     */
    public long selectedCommentId = 0L;

    /**
     * Set only after the user confirms a download in confirmDownload. handleCompletion schedules
     * opening the file only when this is set.
     */
    private boolean downloadRequested = false;
    /**
     * Built in initData on the main looper with this activity as callback, so scheduleRefresh must
     * not run before initData.
     */
    private Handler mHandler = null;
    private View rootView;

    /**
     * Carries a CloudObjectId, a protobuf nano message, through an Intent as a Parcelable. It
     * writes the serialized bytes preceded by their length.
     */
    public static class IntentParams implements Parcelable {
        CloudObjectId objectId;

        /**
         * Starts from an empty CloudObjectId so objectId is never null, even before the factory
         * methods replace it.
         */
        public IntentParams() {
            this(new CloudObjectId());
        }

        public IntentParams(CloudObjectId objectId) {
            this.objectId = objectId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The length is written before the bytes because the reading constructor must allocate
            // an array of exactly that size before readByteArray can fill it.
            byte[] b = CloudObjectId.toByteArray(objectId);
            dest.writeInt(b.length);
            dest.writeByteArray(b);
        }

        /**
         * Reads the length and then the bytes, in the same order writeToParcel wrote them. Bytes
         * that fail to parse become an empty CloudObjectId instead of an exception.
         */
        protected IntentParams(Parcel in) {
            int len = in.readInt();
            byte[] buf = new byte[len];
            in.readByteArray(buf);

            try {
                objectId = CloudObjectId.parseFrom(buf);
            } catch (InvalidProtocolBufferNanoException e) {
                objectId = new CloudObjectId();
            }
        }

        /**
         * Required by the Parcelable contract so getParcelableExtra in initData can rebuild
         * IntentParams from a Parcel.
         */
        public static final Creator<IntentParams> CREATOR = new Creator<IntentParams>() {
            @Override
            public IntentParams createFromParcel(Parcel in) {
                return new IntentParams(in);
            }

            @Override
            public IntentParams[] newArray(int size) {
                return new IntentParams[size];
            }
        };
    }


    /**
     * Its view fields stay null until bindView runs, which is why the update methods check a
     * holder field before touching it.
     */
    private final HeaderHolder headerHolder = new HeaderHolder();

    @Deprecated
    public static Intent newIntentFromIds(Context context, String fileName, String fileId) {
        Intent intent = new Intent(context, CloudDiskCommentActivity.class);

        IntentParams params = new IntentParams();
        params.objectId = CloudDiskUtil.objectIdFrom(fileName, fileId);
        intent.putExtra("object_id", params);

        return intent;
    }

    /**
     * Writes the object id, originating page and comment to highlight under the same keys that
     * initData reads back.
     */
    public static Intent newIntent(Context context, CloudObjectId objectId, long commentId, int fromPage) {
        Intent intent = new Intent(context, CloudDiskCommentActivity.class);

        IntentParams params = new IntentParams();
        params.objectId = objectId;
        intent.putExtra("object_id", params);

        intent.putExtra("intent_extra_from_page", fromPage);
        intent.putExtra("intent_extra_selected_comment_id", commentId);

        return intent;
    }

    /**
     * Writes the count into the header and, for pages 2 and 4, into the top bar title. For
     * example, page 4 with count 3 uses cloud_disk_unread_comments formatted with 3, while page 4
     * with count 0 uses doc_detail_comment_count. Other pages leave the title alone. Nothing
     * happens at all before bindView has set countView.
     */
    private void updateCommentCount(int count) {
        if (headerHolder.countView == null) {
            return;
        }

        headerHolder.countView.setText(String.valueOf(count));
        if (fromPage == 2) {
            topBarView.setButton(2, 0, ResourceUtil.getString(R.string.cloud_disk_comment_comment_bar_title, count));
        } else if (fromPage == 4) {
            if (count > 0) {
                topBarView.setButton(2, 0, ResourceUtil.getString(R.string.cloud_disk_unread_comments, count));
            } else {
                topBarView.setButton(2, 0, ResourceUtil.getString(R.string.doc_detail_comment_count, count));
            }
        }

        updateEmptyView(count);
    }

    /**
     * Looks up the empty-view stub in rootView on the first call only, then shows it with the
     * no-comments image and text when count is zero or negative, and hides it otherwise.
     */
    private void updateEmptyView(int count) {
        if (emptyView == null) {
            emptyView = (EmptyViewStub) rootView.findViewById(R.id.cdd);
            emptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_DEFAULT);
        }

        if (count <= 0) {
            emptyView.inflateWithDefaults()
                    .setImageResource(EmptyViewStub.IMAGE_ID, R.drawable.empty_data_img_no_comments)
                    .setTextResource(EmptyViewStub.TEXT_ID, R.string.cloud_disk_empty_text);
            ViewUtils.showView(emptyView);
        } else {
            ViewUtils.hideView(emptyView);
        }
    }

    /**
     * Builds the comment list at most once; later calls return at the guard because
     * commentListView is then set.
     */
    private void initCommentList() {
        if (commentListView != null) {
            return;
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.cdi);
        final EmojiInputLayout inputLayout = (EmojiInputLayout) findViewById(R.id.cep);
        final PostDetailEditor commentBox = (PostDetailEditor) findViewById(R.id.an5);
        // Registers the comment editor and every RecyclerView as focus views of the emoji input
        // layout's touch listener, so touches on them are handled by that layout.
        inputLayout.setOnTouchFocusViewListener(
                new TouchFocusViewListener(inputLayout).addFocusView(commentBox).addFocusViewClass(RecyclerView.class));

        final CommentListBuilder commentListBuilder =
                CommentListBuilder.with(recyclerView)
                .setLoader(new CommentLoader<Long, CommentItem>() {
                    @Override
                    public void loadComments(final CommentValueHolder<List<CommentItem>> holder) {
                        CloudDiskEngine.getInstance().getCommentEntryList(objectId.objectid, null, 1024,
                                new CommentListCallback() {
                            @Override
                            public void onResult(boolean isOk, List<CloudDiskCommentInfo> commentList, boolean isLastPage) {
                                if (!isOk) {
                                    return;
                                }

                                // The count comes from currentFile.getFileType() once a file is
                                // loaded; otherwise it is the number of returned entries. For
                                // example, with no file yet and 5 entries, the count shown is 5.
                                int totalCount = currentFile != null ? currentFile.getFileType() : commentList.size();
                                updateCommentCount(totalCount);

                                List<CommentItem> itemList = CommentItem.fromList(commentList);
                                holder.setValue(itemList);
                            }
                        });
                    }
                })
                .setInputHandler(new CommentInputHandler(commentBox, new CommentInputView(this, inputLayout)))
                .setFilter(new CommentFilter() {
                    @Override
                    public boolean isValid(String text) {
                        return !StringUtil.isBlank(text);
                    }
                })
                .setSendCallback(new CommentSendCallback<Long, CommentItem>() {
                    @Override
                    public void onSend(Long commentServerId, CommentUser replyUser,
                                  CharSequence s, CommentSender<Long, CommentItem> sender) {
                        long corpId = replyUser == null ? 0 : replyUser.getCorpId();
                        long vid = replyUser == null ? 0 : replyUser.getUserId();
                        long replyCommentId = commentServerId == null ? 0 : commentServerId;

                        // Marks the send as started before the engine call, so the list reflects
                        // the pending send even though the outcome arrives later through the
                        // observer.
                        sender.onStart();
                        pendingSendCallback = sender;
                        CloudDiskEngine.getInstance().sendComment(null, objectId.objectid,
                                vid, corpId, replyCommentId, 0, s);
                    }
                })
                .setDeleteCallback(new CommentRequestCallback<CommentItem, CommentItem>() {
                    @Override
                    public void onDelete(CommentRequest<CommentItem, CommentItem> request, CommentItem commentItem) {
                        pendingDeleteCallback = request;
                        CloudDiskEngine.getInstance().deleteComment(null, commentItem.commentInfo.objectId.objectid,
                                (CloudComment) commentItem.commentInfo);
                    }
                });

        // Handles only the one code it is registered for. It shows an alert whose button closes
        // the activity and returns true. Any other code returns false, so this handler takes no
        // action for it.
        CommentErrorHandler errorHandler = new CommentErrorHandler() {
            @Override
            public boolean handleError(int errorCode) {
                if (errorCode != -4200005) {
                    return false;
                }

                String errorMsg = CloudDiskUtil.getErrorMsg(errorCode, (CloudDiskNode)currentFile);
                DialogUtil.showAlertDialog(CloudDiskCommentActivity.this, null,
                        errorMsg, ResourceUtil.getString(R.string.bqr), null,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });

                return true;
            }
        };

        // The code array passed here matches the single code the handler checks, so the handler is
        // consulted only for that error.
        commentListView = commentListBuilder.setErrorHandler(new int[] {-4200005}, errorHandler).build();
        commentListView.addHeaderView(headerView);

        CommentListOptions options = new CommentListOptions();
        // Limits a comment to 200 characters; longer input produces the tip string set on the next
        // line.
        options.maxLength = 200;
        options.overLengthTip = R.string.dhm;
        commentListView.setOptions(options);

        // A value of 0 means no comment was requested for highlighting.
        if (0 != selectedCommentId) {
            Long serverId = selectedCommentId;
            commentListView.setCommentState(serverId, CommentViewAdapter_CommentState.HIGHLIGHT);
        }
    }

    /**
     * Gives the header full width and wrapped height before it is shown in the list. It is hidden
     * for pages 2 and 4 and visible on every other page.
     */
    private void updateHeaderView() {
        if (headerView == null) {
            return;
        }

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(lp);

        if (fromPage == 2 ||
                fromPage == 4) {
            headerView.setVisibility(View.GONE);
        } else {
            headerView.setVisibility(View.VISIBLE);
        }

        setupDescriptionText();
    }

    /**
     * Hides the summary line and installs a link movement method so that clickable spans in the
     * description respond to taps. Nothing happens before bindView has run.
     */
    private void setupDescriptionText() {
        if (headerHolder.descriptionView == null) {
            return;
        }

        headerHolder.summaryView.setVisibility(View.GONE);
        headerHolder.descriptionView.setMovementMethod(LinkMovementHelper.getInstance());
    }

    /**
     * Fills the header from currentFile: the icon resource comes from getFileStatus, the name from
     * getFileName, and the time line from getParentId.
     */
    private void bindFileInfo() {
        if (currentFile == null) {
            return;
        }

        headerHolder.iconView.setImageResource(currentFile.getFileStatus());
        headerHolder.nameView.setText(currentFile.getFileName());
        headerHolder.timeView.setText(currentFile.getParentId());
    }

    /**
     * Shows the getFileExtension text in the summary line, or hides that line when the text is
     * empty.
     */
    private void bindFileDescription() {
        if (currentFile == null) {
            return;
        }

        String desc = currentFile != null ? currentFile.getFileExtension() : "";
        if (StringUtil.isEmpty(desc)) {
            headerHolder.summaryView.setVisibility(View.GONE);
        } else {
            headerHolder.summaryView.setText(desc);
            headerHolder.summaryView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The text arrives asynchronously through requestFileId. The callback builds the description
     * as the shortened summary, then the " ・ " separator, then the value of getCorpId, and sets it
     * on descriptionView.
     */
    private void bindFileSummary() {
        if (currentFile == null) {
            return;
        }

        currentFile.requestFileId(new Callback3<String>() {
            @Override
            public void call(String summary) {
                String creatorName = currentFile.getCorpId();

                // The summary is cut by StringUtil.truncate with a limit of 30 before the
                // separator and name are appended.
                SpannableStringBuilder desc = new SpannableStringBuilder(StringUtil.truncate(summary, 30));
                desc.append(" ・ " + creatorName);
                headerHolder.descriptionView.setText(desc);
            }
        });
    }

    /**
     * Uses the cached top directory if one is present. Otherwise it queries the top directory of
     * objectId's space and shows the first returned entry's name. A nonzero error, a null result
     * or an empty result leaves the label unchanged without any message.
     */
    private void bindTopDirName() {
        if (currentFile == null) {
            return;
        }

        if (topDirFile != null) {
            headerHolder.topDirView.setText(topDirFile.getFileName());
        } else {
            CloudDiskService.getService().syncGetObjectInfoByObjectId(CloudDiskUtil.topDirObjectId(objectId.spaceid),
                    false, new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
                        @Override
                        public void onOpCloudObjectEntryList(int errorCode, EntryListResult result) {
                            if (errorCode != 0) {
                                return;
                            }

                            if (result == null || result.entries.length < 1) {
                                return;
                            }

                            ICloudDiskFile file = CloudDiskNode.from(result.entries[0]);
                            if (file != null) {
                                headerHolder.topDirView.setText(file.getFileName());
                            }
                        }
                    });
        }
    }

    /**
     * Chooses one of three top bar layouts. Page 2 shows a comment count title, its own colours,
     * and a divider only when the count is 0. Page 4 shows an unread-count or plain-count title
     * with no divider. All other pages show a fixed title. The count is 0 while currentFile is
     * null.
     */
    private void updateTopBarView() {
        if (fromPage == 2) {
            topBarView.setButton(1, R.drawable.bmu, 0);
            topBarView.getButton(1).setBackgroundResource(0);

            final int count = currentFile == null ? 0 : currentFile.getFileType();
            topBarView.setButton(2, 0,
                    ResourceUtil.getString(R.string.cloud_disk_comment_comment_bar_title, count));
            topBarView.getButton(2).setTextColor(ResourceUtil.getColor(R.color.ajq));
            topBarView.setBackgroundColor(getResources().getColor(R.color.azo));
            if (count > 0) {
                commentDivider.setVisibility(View.GONE);
            } else {
                commentDivider.setVisibility(View.VISIBLE);
            }
        } else if (fromPage == 4) {
            topBarView.setButton(1, R.drawable.bmn, null);
            final int count = currentFile == null ? 0 : currentFile.getFileType();

            if (count > 0) {
                topBarView.setButton(2, 0,
                        ResourceUtil.getString(R.string.cloud_disk_unread_comments, count));
            } else {
                topBarView.setButton(2, 0,
                        ResourceUtil.getString(R.string.doc_detail_comment_count, count));
            }
            commentDivider.setVisibility(View.GONE);
        } else {
            topBarView.setButton(1, R.drawable.bmn, null);
            topBarView.setButton(2, 0, R.string.acb);
            commentDivider.setVisibility(View.GONE);
        }

        // Button type 1 goes through handleFinish, so any modification result is returned; type 8
        // opens the more menu. Other types are ignored.
        topBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int type) {
                switch (type) {
                    case 1:
                        handleFinish();
                        break;
                    case 8:
                        showMoreMenu();
                        break;
                }
            }
        });
    }

    /**
     * Returns true only when the size is at most 10 MB and the status equals 257. Otherwise it
     * shows a dialog and returns false. In the second dialog, the positive button shows a toast
     * when offline, or starts the download and sets downloadRequested.
     */
    public boolean confirmDownload(Activity activity, long size, int status) {
        // files above 10 MB are refused
        if (size > 10 * 1024 * 1024) {
            DialogUtil.showConfirmDialog(activity,
                    ResourceUtil.getString(R.string.f0g, 10L),
                    null, ResourceUtil.getString(R.string.bqr),
                    null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            switch (which) {
                                default:
                                    break;
                            }
                        }
                    });

            return false;
        }

        // 257: the file is already available locally
        if (status != 257) {
            DialogUtil.showConfirmDialog(activity, ResourceUtil.getString(R.string.f0f),
                    null, ResourceUtil.getString(R.string.f0i),
                    ResourceUtil.getString(R.string.buh),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    if (getNetworkType() == 0) {
                                        ToastUtil.showToast(R.string.f0m, 1);
                                        break;
                                    }
                                    downloadFile();
                                    downloadRequested = true;
                                    break;
                            }
                        }
                    });

            return false;
        }

        return true;
    }

    /**
     * Returns 0 with no connection, 2 when connected without Wi-Fi, and 1 on Wi-Fi.
     * confirmDownload compares the result only against 0.
     */
    private int getNetworkType() {
        if (!NetworkUtil.isNetworkConnected()) {
            return 0;
        }

        if (!NetworkUtil.isWifiConnected()) {
            return 2;
        }

        return 1;
    }

    /**
     * Builds the item list from ownership. An owner gets item 1003, labelled by whether
     * getFileExtension is empty. When the list is empty, no dialog is shown.
     */
    private void showMoreMenu() {
        boolean isOwner = isOwner(currentFile);

        List<ListItem> item = new ArrayList<ListItem>();

        if (isOwner) {
            if (StringUtil.isEmpty(currentFile.getFileExtension())) {
                item.add(new ListItem(ResourceUtil.getString(R.string.cyi), 1003));
            } else {
                item.add(new ListItem(ResourceUtil.getString(R.string.cyu), 1003));
            }
        }

        if (item.size() <= 0) {
            return;
        }

        // Dispatches on the id of the chosen item; each case passes currentFile to the matching
        // action.
        DialogUtil.showListDialog(this, null, item, new ListItemClickListener() {
            @Override
            public void onListItemClick(ListItem listItem) {
                switch (listItem.itemId) {
                    case 1000: {
                        forwardFile(currentFile);
                    }
                    break;
                    case 1001: {
                        addToCollection(currentFile);
                    }
                    break;
                    case 1002: {
                        downloadFileIfAllowed(currentFile);
                    }
                    break;
                    case 1003: {
                        openDescriptionEdit();
                    }
                    break;
                    case 1004: {
                        editFile(currentFile);
                    }
                    break;
                    case 1005: {
                        removeFile(currentFile);
                    }
                    break;
                }
            }
        });
    }

    /**
     * Opens the editor with the current text and request code 257; the edited text comes back in
     * onActivityResult under "extra_key_file_description".
     */
    private void openDescriptionEdit() {
        String desc = "";
        if (currentFile != null) {
            desc = currentFile.getFileExtension();
        }

        Intent intent = CloudDiskFileDescriptionEditActivity.createIntent(this, desc);
        ResourceUtil.startActivityForResult(this, 257, intent);
    }

    /**
     * Starts the change and then calls updateViews right away, without waiting for the callback.
     * The callback sets fileModified only when the error code is 0 and returns false.
     */
    private void modifyDescription(String desc) {
        if (currentFile == null) {
            return;
        }

        currentFile.modifyDescription(this, desc, new BiResultCallback<ICloudDiskFile, Integer>() {
            @Override
            public boolean call(ICloudDiskFile file, Integer errorCode) {
                Logger.d("CloudDiskCommentActivity", "doModifyFileDescription()", errorCode);
                if (errorCode == 0) {
                    fileModified = true;
                }

                return false;
            }
        });

        updateViews();
    }

    /**
     * Reached through handleMessage once the delay set by scheduleRefresh has elapsed.
     */
    private void openFile() {
        CloudDiskEngine.getInstance().openFile(this, (CloudDiskNode) currentFile);
    }

    /**
     * True when the file's creator vid equals the signed-in account's vid, or when isDownloaded
     * returns true. A null file gives false.
     */
    private boolean isOwner(ICloudDiskFile file) {
        return file != null &&
                (file.getCreatorVid() == MK.service(IAccount.class).getVid() || file.isDownloaded());
    }

    /**
     * Stores the node on the engine before opening the forward picker with request code 258;
     * onActivityResult case 258 then forwards that node.
     */
    private void forwardFile(ICloudDiskFile file) {
        if (file == null || file.getFileInfo() == null) {
            return;
        }

        CloudDiskEngine.getInstance().setSelectedNode((CloudDiskNode) file);

        ISelectFactory.get().openSelectForMsgForward(this,
                258,
                0, 0, null);
    }

    private void addToCollection(ICloudDiskFile file) {
        if (file == null || file.getFileInfo() == null) {
            return;
        }

        CloudDiskEngine.getInstance().addCloudDiksFileToCollection(this, file.getFileInfo(), null);
    }

    /**
     * Shows a progress dialog that the completion callback dismisses. The file id, object id, name
     * and size come from currentFile, so that file and its info must be non-null here. Progress
     * updates are ignored.
     */
    private void downloadFile() {
        DialogUtil.showProgress(this,
                ResourceUtil.getString(R.string.f0c));
        IFileDownload.get().downloadFileForCloudDisk(
                StringUtil.asString(currentFile.getFileInfo().fileid), currentFile.getFileInfo().objectid,
                currentFile.getFileName(), UploadManager.getSavePath(20),
                currentFile.getFileInfo().size, null, null, null, null, "", null,
                new DownloadListener2() {
                    @Override
                    public void onProgressChanged(String fileId, int progress, int fileSize) {
                    }

                    @Override
                    public void onDownloadCompleted(String fileId, int errorCode) {
                        Logger.d("CloudDiskCommentActivity", "downloadFileForCloudDisk() onDownloadCompleted()", errorCode, fileId);
                        DialogUtil.dismissProgress(CloudDiskCommentActivity.this);
                        handleCompletion(fileId, errorCode);
                    }
                });
    }

    /**
     * Ignores completions whose id differs from the current file's id. Success opens the file
     * through scheduleRefresh only if downloadRequested is set. One specific error code gets its
     * own toast. Any other error shows a toast only when the device is offline and is otherwise
     * silent.
     */
    private void handleCompletion(String fileId, int errorCode) {
        Logger.d("CloudDiskCommentActivity", "callbackCompletion fileId", fileId, " errorCode: ", errorCode);
        if (!TextUtils.equals(fileId, currentFile.getFileId())) {
            return;
        }

        if (errorCode == 0) {
            if (downloadRequested) {
                scheduleRefresh();
            }
        } else if (errorCode == -5103059) {
            ToastUtil.showToast(2131827047, 1);
        } else if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(2131827046, 1);
        }
    }

    /**
     * Opens the file only when confirmDownload returns true. In the other cases the dialog shown
     * there takes over, and its download path opens the file through handleCompletion.
     */
    private void downloadFileIfAllowed(ICloudDiskFile file) {
        if (!confirmDownload(this, file.getFileSize(), getFileState())) {
            return;
        }

        CloudDiskEngine.getInstance().openFile(this, (CloudDiskNode) file);
    }

    /**
     * Asks the download module for the state of the current file by object id, name and size;
     * confirmDownload compares the result with 257.
     */
    private int getFileState() {
        return IFileDownload.get().getFileState(
                currentFile.getFileInfo().objectid, currentFile.getFileName(), currentFile.getFileInfo().size, null);
    }

    /**
     * Hands the file to shareFile. Any result other than Activity.RESULT_CANCELED, which is 0,
     * marks the file modified and refreshes the header.
     */
    private void editFile(ICloudDiskFile file) {
        if (file == null || file.getFileInfo() == null) {
            return;
        }

        file.shareFile(this, new BiResultCallback<ICloudDiskFile, Integer>() {
            @Override
            public boolean call(ICloudDiskFile file, Integer isCancel) {
                if (isCancel != Activity.RESULT_CANCELED) {
                    fileModified = true;
                    updateViews();
                }

                return true;
            }
        });
    }

    /**
     * Closes the activity after the delete callback whatever the outcome. On failure it first
     * shows a toast: a generic message when AppConfig.IS_PUBLISH is set, otherwise a message that
     * includes the error code.
     */
    private void removeFile(ICloudDiskFile file) {
        if (file == null || file.getFileInfo() == null) {
            return;
        }

        file.delete(this, new BiResultCallback<ICloudDiskFile, Integer>() {
            @Override
            public boolean call(ICloudDiskFile file, Integer errorCode) {
                if (errorCode != 0) {
                    String msg;
                    if (AppConfig.IS_PUBLISH) {
                        msg = ResourceUtil.getString(R.string.cln);
                    } else {
                        msg = ResourceUtil.getString(R.string.clo, errorCode);
                    }

                    ToastUtil.showText(msg);
                }

                finish();
                return true;
            }
        });
    }

    /**
     * Returns false for 0 so the caller carries on. Any other code shows the common error message
     * in an alert whose button closes the activity, and returns true.
     */
    private boolean showErrorDialog(int errorCode) {
        if (errorCode == 0) {
            return false;
        }

        String errorMsg = CloudDiskUtil.getCommonErrorMsg(errorCode, ICloudDiskFile.CloudDiskType.CLOUD_DISK_FILE);
        DialogUtil.showAlertDialog(this, null, errorMsg,
                ResourceUtil.getString(R.string.bqr), null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });

        return true;
    }

    /**
     * Does nothing once currentFile is set, so onResume's forced reload and onChange notifications
     * only take effect until the first success. On success it binds all header views and reloads
     * the comment list so the count can use the loaded file.
     */
    private void loadFileInfo(boolean isForceLoad) {
        if (currentFile != null) {
            return;
        }

        CloudDiskService.getService().syncGetObjectInfoByObjectId(objectId,
                isForceLoad, new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
                    @Override
                    public void onOpCloudObjectEntryList(int errorCode, EntryListResult result) {
                        Logger.d("CloudDiskCommentActivity", "load data:",
                                objectId == null ? "null" : objectId.objectid,
                                objectId == null ? "null" : objectId.spaceid,
                                errorCode);
                        if (!showErrorDialog(errorCode)) {
                            if (result == null || result.entries.length < 1) {
                                return;
                            }

                            currentFile = CloudDiskNode.from(result.entries[0]);
                            updateViews();
                            if (commentListView != null) {
                                commentListView.load();
                            }
                        }
                    }
                });
    }

    /**
     * Runs the bind steps in a fixed order. The first exception is logged and skips the remaining
     * steps for that call only.
     */
    private void updateViews() {
        try {
            updateTopBarView();
            bindFileInfo();
            bindFileDescription();
            bindFileSummary();
            bindTopDirName();
        } catch (Exception ex) {
            Logger.e("CloudDiskCommentActivity", "updateViews err:", ex.getMessage());
        }
    }

    /**
     * When the file was modified, returns its entry as protobuf bytes under
     * "intent_extra_file_entry" with RESULT_OK; this needs currentFile to be set. The activity is
     * closed in either case.
     */
    private void handleFinish() {
        if (fileModified) {
            Intent intent = new Intent();
            intent.putExtra("intent_extra_file_entry", MessageNano.toByteArray(currentFile.getFileInfo()));
            setResult(RESULT_OK, intent);
        }

        this.finish();
    }

    /**
     * Removes any queued message 257 before posting a new one 500 ms later. For example, two
     * successful completions 200 ms apart lead to a single openFile call.
     */
    private void scheduleRefresh() {
        Message message = mHandler.obtainMessage();
        message.what = 257;
        mHandler.removeMessages(message.what);
        mHandler.sendMessageDelayed(message, 500);
    }

    /**
     * Reacts only to onChange, and only for the objectid shown here; every other callback is
     * empty.
     */
    private final ICloudDiskLogicServiceObserver fileObserver = new ICloudDiskLogicServiceObserver() {
        @Override
        public void onDelete() {
        }

        @Override
        public void onFailed(String fileId, int errCode) {

        }

        @Override
        public void onLoadStart(CloudDiskEntryInfo localEntry, long totalSize, boolean isUpload) {

        }

        @Override
        public void onLoadProgress(String objectId, String parentId, float progress, long loadedSize, long totalSize, boolean isUpload) {

        }

        @Override
        public void onChange(String objectId) {
            Logger.d("CloudDiskCommentActivity", "mCloudDiskServiceObserver onChange()", objectId);
            if (CloudDiskCommentActivity.this.objectId == null ||
                    !StringUtil.isEqual(CloudDiskCommentActivity.this.objectId.objectid, objectId)) {
                return;
            }

            loadFileInfo(false);
        }

        @Override
        public void onLoadEnd(CloudDiskEntryInfo localEntry, int errorCode, CloudDiskEntryInfo srvEntry, boolean isUpload) {

        }
    };

    @Override
    public void bindView() {
        topBarView = (TopBarView) findViewById(R.id.d6a);
        commentDivider = findViewById(R.id.ann);

        headerHolder.bindViews(headerView);
    }

    @Override
    public void finish() {
        super.finish();
        if (fromPage == 2) {
            overridePendingTransition(R.anim.fx, R.anim.g4);
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 257:
                openFile();
                return true;
        }

        return false;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        fromPage = intent.getIntExtra("intent_extra_from_page", 1);
        selectedCommentId = intent.getLongExtra("intent_extra_selected_comment_id", 0);

        IntentParams params = intent.getParcelableExtra("object_id");
        objectId = params.objectId;

        mHandler = new Handler(Looper.getMainLooper(), this);
        commentObserver = new CloudDiskCommentObserver() {
            @Override
            public void onSendComplete(int errorCode, ICloudDiskFile msg, CloudDiskCommentInfo info) {
                Logger.d("CloudDiskCommentActivity", "onSendComplete() errcode=", errorCode);
                if (pendingSendCallback != null) {
                    if (errorCode == 0) {
                        int totalCount = (int) CloudDiskEngine.getInstance().getCommentCount(objectId.objectid);
                        CommentItem commentItem = new CommentItem(info, CommentItem.keyOf(info));
                        pendingSendCallback.onSuccess(commentItem, totalCount);
                        updateCommentCount(totalCount);
                    } else {
                        pendingSendCallback.onError(errorCode);
                    }
                }

                pendingSendCallback = null;
            }

            @Override
            public void onDeleteComplete(int errorCode, ICloudDiskFile msg, CloudDiskCommentInfo info) {
                Logger.d("CloudDiskCommentActivity", "onDeleteComplete() errcode=", errorCode);
                if (pendingDeleteCallback != null) {
                    if (errorCode == 0) {
                        int totalCount = (int) CloudDiskEngine.getInstance().getCommentCount(objectId.objectid);
                        updateCommentCount(totalCount);
                        pendingDeleteCallback.resolve(new CommentItem(info, CommentItem.keyOf(info)));
                    } else {
                        pendingDeleteCallback.reject(errorCode);
                    }
                }

                pendingDeleteCallback = null;
            }
        };
        CloudDiskEngine.getInstance().addCloudDiskCommentObserver(commentObserver);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        rootView = layoutInflater.inflate(R.layout.x1, null);
        headerView = layoutInflater.inflate(R.layout.jn, null);
        setContentView(rootView);
        return null;
    }

    /**
     * Single slots that link the asynchronous engine callbacks back to the comment list: one
     * sender and one delete request can be outstanding at a time.
     */
    private CloudDiskCommentObserver commentObserver;
    private CommentSender<Long, CommentItem> pendingSendCallback;
    private CommentRequest<CommentItem, CommentItem> pendingDeleteCallback;

    @Override
    public void initView() {
        updateTopBarView();
        updateHeaderView();
        initCommentList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 258: {
                CloudDiskEngine.getInstance().forwardNodeByIntent(this, data, (CloudDiskNode) currentFile, new BiResultCallback<CloudDiskEntryInfo, Integer>() {
                    @Override
                    public boolean call(CloudDiskEntryInfo cloudDiskEntryInfo, Integer errorCode) {
                        if (errorCode == 0) {
                            return false;
                        }
                        String errMsg = CloudDiskUtil.getCommonErrorMsg(errorCode, ICloudDiskFile.CloudDiskType.CLOUD_DISK_FILE);
                        DialogUtil.showAlertDialog(CloudDiskCommentActivity.this, null, errMsg,
                                ResourceUtil.getString(R.string.bqr), null,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                });
                        return false;
                    }
                }, null);
            }
            break;
            case 257: {
                if (data == null) {
                    return;
                }

                String desc = data.getStringExtra("extra_key_file_description");
                modifyDescription(desc);
            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        com.tencent.wework.foundation.logic.api.ICloudDiskService service = CloudDiskService.getService();
        service.addObserver(fileObserver);
    }

    @Override
    public void onDestroy() {
        CloudDiskService.getService().removeObserver(fileObserver);
        CloudDiskEngine.getInstance().removeCommentObserver(commentObserver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (commentListView != null) {
            commentListView.onPause();
        }

        ResourceUtil.hideSoftInput(this);

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (commentListView != null) {
            commentListView.onResume();
        }

        loadFileInfo(true);
        updateViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (fromPage == 2) {
            overridePendingTransition(R.anim.fw, R.anim.fx);
        }
    }

    /**
     * Holds the header's child views, found once in bindViews; every field stays null until that
     * call.
     */
    public static class HeaderHolder {
        View headerRoot;
        ImageView iconView;
        TextView nameView;
        TextView timeView;
        TextView summaryView;
        TextView topDirView;
        TextView descriptionView;
        TextView countView;

        public void bindViews(View headerView) {
            headerRoot = headerView.findViewById(R.id.cdj);
            iconView = (ImageView) headerView.findViewById(R.id.cds);
            nameView = (TextView) headerView.findViewById(R.id.cdz);
            timeView = (TextView) headerView.findViewById(R.id.ce_);
            summaryView = (TextView) headerView.findViewById(R.id.cdv);
            descriptionView = (TextView) headerView.findViewById(R.id.ceb);
            topDirView = (TextView) headerView.findViewById(R.id.cdy);
            countView = (TextView) headerView.findViewById(R.id.cdk);
        }
    }
}
