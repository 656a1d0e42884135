/*
 * Runs the screen where a user attaches files and posts them as a feed into a chosen cloud disk
 * zone. initData fills FormData from the launching intent and starts zone loading, bindView wires
 * the widgets through Views.init, and initView binds the items to the adapter. Picker callbacks,
 * activity results and the item action sheet all rewrite formData.items and then call bindData and
 * update on the UI thread. update derives grid versus single-file display and the submit button
 * state. The submit button checks items and zone, then submitFeed hands them to CloudDiskService,
 * whose callback finishes the activity on success.
 */
package com.tencent.wework.clouddisk.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.clouddisk.api.CloudDiskFeedsCreateActivity_Param;
import com.tencent.wework.clouddisk.api.ICloudDiskFile;
import com.tencent.wework.clouddisk.view.FeedItemViewNormalFileView;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.CloudDiskService;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IFileDownload;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ActionRequest;
import unnamed.ResultListener;
import unnamed.StringUtil;
import unnamed.FeedItemAdapter;
import unnamed.FeedAttachment;
import unnamed.LocalFeedItem;
import unnamed.MessageFeedItem;
import unnamed.FeedItemAdapter.AdapterCallback;
import unnamed.FeedItemAdapter.OnItemClickListener;
import unnamed.ItemSpacingDecoration;
import unnamed.CloudDiskNode;
import unnamed.EntryListResult;
import unnamed.CloudDiskEntryInfo;
import unnamed.CloudDiskUtil;
import unnamed.AppConfig;
import unnamed.ImagePagerResult;
import unnamed.ActivityRef;
import unnamed.ImageLoader2;
import unnamed.DialogUtil;
import unnamed.InputFilterBuilder;
import unnamed.InputFilterBuilder.OnFilterListener;
import unnamed.Logger;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ActionSheetBuilder;
import unnamed.InputDialog;
import unnamed.InputDialog.InputFinishListener;
import unnamed.CompleteCallback;
import unnamed.SelectTypes;
import unnamed.ActionConfig;
import unnamed.SelectorInfo;
import unnamed.ItemPaths;
import unnamed.ActionTray;
import unnamed.MessageItem;

public class CloudDiskFeedsCreateActivity extends SuperActivity {

    private static final String TAG = "CloudDiskFeedsCreateActivity";

    /**
     * Widget holder and UI handler; its fields stay unset until bindView calls init, so update
     * must not run before that.
     */
    private Views views = new Views();
    /**
     * Replaced in initData by the values parsed from the launching intent; the default instance is
     * only a placeholder until then.
     */
    private CloudDiskFeedsCreateActivity_Param params = new CloudDiskFeedsCreateActivity_Param();
    /**
     * Mutable form state shared by every callback on this screen; all changes to it are followed
     * by a views.update call.
     */
    private FormData formData = new FormData();

    public CloudDiskFeedsCreateActivity() {
    }

    /**
     * Owns the widgets and also serves as the top bar listener and the adapter callback, so button
     * presses and the adapter's add-item tap arrive here.
     */
    class Views implements TopBarView.OnTopBarButtonClickListener, AdapterCallback {
        TopBarView topBarView;
        CommonItemView zoneItemView;
        EditText editText;

        FeedItemAdapter adapter;
        RecyclerView recyclerView;
        GridLayoutManager layoutManager;

        FeedItemViewNormalFileView singleFileView;

        private Views() {}

        /**
         * Builds the layout and installs every listener; it must run before update or
         * onAddNewItemClick, since both dereference these fields.
         */
        public void init() {
            setContentView(2131493243);

            topBarView = (TopBarView) findViewById(R.id.xt);
            // Top bar button ids 1, 2 and 128 are the same state values that
            // onTopBarViewButtonClicked switches on; 1 is back and 128 is submit.
            topBarView.setButton(1, 2131236417, 0);
            topBarView.setButton(2, 0, 2131823435);
            topBarView.setButton(128, 0, 2131823804);
            topBarView.setOnButtonClickedListener(this);

            adapter = new FeedItemAdapter(true);
            adapter.setAdapterCallback(this);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(FeedItemAdapter itemAdapter, int position) {
                    // Opens the image pager on all adapter URLs, starting at the tapped position;
                    // request 1000 routes its result to retainItemsByUrl, so deselecting an image
                    // there drops it from the form.
                    IMsg.get().startCommonImagePagerActivity(CloudDiskFeedsCreateActivity.this, 1000,
                            Views.this.adapter.getUrls(),
                            null,
                            position,
                            true,
                            false,
                            false);
                }
            });
            adapter.setAddIcons(2131234152, 2131234153);

            // Thumbnails in multi-item mode are laid out five per row.
            layoutManager = new GridLayoutManager(CloudDiskFeedsCreateActivity.this, 5, GridLayoutManager.VERTICAL, false);

            recyclerView = (RecyclerView) findViewById(R.id.aq1);

            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new ItemSpacingDecoration());

            // Starts empty; the real items are bound later in initView.
            adapter.setItems(new FeedAttachment[0]);


            this.singleFileView = (FeedItemViewNormalFileView) findViewById(R.id.agu);
            this.singleFileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showItemActions();
                }
            });

            this.zoneItemView = (CommonItemView) findViewById(R.id.l4);
            zoneItemView.setBlackTitle(ResourceUtil.getString(2131823433));
            zoneItemView.setRightIconShown(true);
            zoneItemView.setButtonTwo(ResourceUtil.getString(2131823439));
            zoneItemView.setTopDividerShown(true);
            zoneItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current zone is passed in so the selector can show it; the pick comes
                    // back through onActivityResult case 1001.
                    startActivityForResult(ZoneSelectActivity.createIntent(CloudDiskFeedsCreateActivity.this, formData.zone),
                            1001);
                }
            });

            this.editText = (EditText) findViewById(R.id.adh);

            // Caps the feed text at 70 characters; when the filter reports limit code 1 or 2 a
            // toast names the 70 limit.
            ViewUtils.setFilter(this.editText, InputFilterBuilder.create(new OnFilterListener() {
                @Override
                public void onFilter(int limit) {
                    Logger.t(TAG, "mEditText onFilter: ", limit);
                    switch (limit) {
                        case 1:
                        case 2: {
                            ToastUtil.showTextToast(ResourceUtil.getString(2131823437, 70), 0);
                            break;
                        }
                    }
                }
            }).maxLength(70).enableLimit().build());
        }

        /**
         * Refreshes all state-dependent views from formData; callers invoke it after every change
         * to items or zone.
         */
        public void update() {
            // Single-file layout needs both the flag and at least one item, so an empty list
            // always falls back to the grid even if singleItemMode is still true.
            boolean isSingleFileMode = formData.singleItemMode && formData.items != null && formData.items.size() > 0;

            if (isSingleFileMode) {
                final FeedAttachment item = formData.items.get(0);

                // With multi-file disabled, a local file shows its own URL as the icon with the
                // type icon as fallback; with multi-file enabled, both item kinds drop to the
                // plain type icon in the final else.
                if (!AppConfig.multiFileEnabled && item instanceof LocalFeedItem) {
                    singleFileView.setIcon(item.getUrl(), item.getIconRes());

                } else if (!AppConfig.multiFileEnabled && item instanceof MessageFeedItem) {
                    MessageFeedItem messageFeedItem = (MessageFeedItem) item;
                    IMsg messageService = IMsg.get();

                    final MessageItem messageItem = messageFeedItem.messageItem;

                    // For chat items the icon source depends on content type: file-id pictures get
                    // a loader URL built from the FTN id or the plain file id, P2P images and
                    // videos show only the type icon, and any other type uses the message
                    // thumbnail URL.
                    if (messageService.isFileIdModePic(messageItem.getContentType())) {
                        if (messageService.isFtnPic(messageItem.getContentType())) {
                            String url = ImageLoader2.getInstance().getFileUrl(messageItem.getFtnFileId(), true);
                            singleFileView.setIcon(url, item.getIconRes());
                        } else {
                            String url = ImageLoader2.getInstance().getFileUrl(messageItem.getFileId(), true);
                            singleFileView.setIcon(url, item.getIconRes());
                        }

                    } else if (messageService.isP2PImage(messageItem.getContentType())) {
                        singleFileView.setIcon(item.getIconRes());
                    } else if (messageService.isVideoMessage(messageItem.getContentType())) {
                        singleFileView.setIcon(item.getIconRes());
                    } else {
                        singleFileView.setIcon(messageItem.getThumbnailUrl(), item.getIconRes());
                    }

                } else {
                    singleFileView.setIcon(item.getIconRes());
                }

                singleFileView.setMainText(item.getDisplayName());
                singleFileView.setSubText(FileUtil.formatSize(item.getSize()));

                recyclerView.setVisibility(View.GONE);
                singleFileView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                singleFileView.setVisibility(View.GONE);
            }

            // Shows the zone name, or the placeholder string when no zone is chosen yet.
            zoneItemView.setButtonTwo(getZoneLabel());

            topBarView.setButtonEnabled(128, canSubmit());
        }

        /**
         * Submit is enabled only when the adapter holds at least one item and a zone is set; the
         * click handler repeats both checks with toasts.
         */
        private boolean canSubmit() {
            int count = views.adapter.getData().size();

            if (count <= 0) {
                return false;
            }

            if (formData.zone == null) {
                return false;
            }
            return true;
        }

        /**
         * Called by the adapter when its add tile is tapped; it offers a tray of sources, and
         * every source writes formData.items and then redraws on the UI thread.
         */
        public void onAddNewItemClick() {

            final int currentCount = adapter.getDataCount();

            // At the adapter's maximum the user gets an alert and no tray opens.
            if (currentCount >= adapter.getMaxCount()) {
                DialogUtil.showAlert(CloudDiskFeedsCreateActivity.this, null,
                        ResourceUtil.getString(2131834137, 1),
                        ResourceUtil.getString(2131824089),
                        null, null);
                return;
            }

            final ActionTray tray = SelectTypes.createTray();
            tray.addAction(SelectTypes.LOCAL_FILE, new ResultListener<SelectorInfo>() {
                @Override
                public void onResult(final SelectorInfo selector) {
                    selector.setCallback(new CompleteCallback<ItemPaths[]>() {
                        @Override
                        public void onComplete(ItemPaths[] selectedItems) {
                            // A cancelled or empty selection leaves the form untouched.
                            if (selectedItems == null || selectedItems.length == 0) {
                                return;
                            }

                            // New files are appended to the adapter's current list, so earlier
                            // local picks are kept.
                            List<FeedAttachment> data = adapter.getData();

                            for (String path : ItemPaths.toPaths(selectedItems)) {
                                LocalFeedItem localFeedItem = new LocalFeedItem(
                                        path,
                                        FileUtil.getFileName(path),
                                        FileUtil.getFileSize(path)
                                );
                                data.add(localFeedItem);
                            }

                            // Mode rule: with multi-file disabled it is always single; otherwise
                            // exactly one non-image file gives single mode, and one image or
                            // several files give the grid. For example, a lone document switches
                            // to single mode, while two images stay in the grid.
                            if (!AppConfig.multiFileEnabled) {
                                formData.singleItemMode = true;
                            } else if (data.size() == 1 && !FileUtil.isImageFile(data.get(0).getUrl()))  {
                                formData.singleItemMode = true;
                            } else {
                                formData.singleItemMode = false;
                            }
                            formData.items = data;

                            ThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.bindData(formData.items);
                                    update();
                                }
                            });

                        }
                    });
                    selector.activityRef = new ActivityRef(CloudDiskFeedsCreateActivity.this);
                    selector.singleSelect = false;
                    selector.selectType = 2;
                    selector.showPreview = true;
                    selector.showCamera = false;
                    selector.showVideo = false;
                    selector.compress = false;
                    selector.maxFileSize = 4194304000L;
                    // Remaining slots: with multi-file enabled, a maximum of 9 and 3 items already
                    // present would allow 6 more; with it disabled only one file may be picked.
                    selector.maxCount = !AppConfig.multiFileEnabled ? 1 : (adapter.getMaxCount() - currentCount);
                    selector.useCustomText = true;

                    selector.customTitle = ResourceUtil.getString(2131823414);
                    selector.customTip = ResourceUtil.getString(2131823418);
                    selector.sendToTarget();
                }
            });

            // A chat file is offered only while the form is empty or in single mode, because
            // choosing one replaces the whole list rather than adding to it.
            if (formData.singleItemMode || formData.items == null || formData.items.size() <= 0) {
                tray.addAction(SelectTypes.CHAT_FILE, new ResultListener<ActionRequest>() {
                    @Override
                    public void onResult(ActionRequest request) {
                        ActionConfig req = (ActionConfig) request;
                        req.setCallback(new CompleteCallback() {
                            @Override
                            public void onComplete(Object result) {
                                // Any result that is not a MessageItem is ignored.
                                if (!(result instanceof MessageItem)) {
                                    return;
                                }
                                MessageItem messageItem = (MessageItem) result;

                                // A fresh one-element list replaces the previous items, and single
                                // mode is forced on.
                                List<FeedAttachment> data = new ArrayList<>();
                                MessageFeedItem messageFeedItem = new MessageFeedItem(messageItem);
                                data.add(messageFeedItem);
                                formData.singleItemMode = true;
                                formData.items = data;

                                ThreadUtil.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.bindData(formData.items);
                                        update();
                                    }
                                });
                            }
                        });
                        // Request 1002 is not handled in onActivityResult; the picked message
                        // arrives through the CompleteCallback above.
                        req.setRequestCode(1002);
                        req.setActivityRef(new ActivityRef(CloudDiskFeedsCreateActivity.this));
                        req.setMaxFileSize(4194304000L);
                        req.setTitle(ResourceUtil.getString(2131823417));
                        req.setMultiSelect(false);
                        req.setContentTypes(new int[] {8, 20, 49, 7, 19, 48});
                        req.sendToTarget();
                    }
                });
            }

            tray.show(CloudDiskFeedsCreateActivity.this);
        }

        @Override
        public void onTopBarViewButtonClicked(View view, int btnState) {
            // Only back (1) and submit (128) are handled; any other button state does nothing.
            switch (btnState) {
                case 1:
                    onBackClick();
                    break;
                case 128:
                    // The text is read before validation, but it is used only when both checks
                    // below pass.
                    final String feedText = views.editText.getEditableText().toString();

                    List<FeedAttachment> items = formData.items;

                    // An empty branch means the check passed; break leaves the switch after the
                    // toast, so nothing is submitted.
                    if (items != null && items.size() != 0) {

                    } else {
                        ToastUtil.showToast(2131834399, 0);
                        Logger.t(TAG, "Views.onTopBarViewButtonClicked", "no file selected");
                        break;
                    }

                    if (formData.zone != null) {

                    } else {
                        ToastUtil.showToast(2131834400, 0);
                        Logger.t(TAG, "Views.onTopBarViewButtonClicked", "no zone selected");
                        break;
                    }

                    // The keyboard is hidden before the progress dialog that submitFeed opens.
                    ResourceUtil.hideSoftInput(CloudDiskFeedsCreateActivity.this);
                    submitFeed(feedText);
                    break;
            }
        }

    }

    /**
     * zone is the selected target and zoneId remembers the id of the last-used zone loaded at
     * start; hasPendingChanges compares the two to tell whether the user changed the zone.
     */
    class FormData {
        String zoneId = "";
        CloudDiskNode zone = null;

        boolean singleItemMode = false;
        List<FeedAttachment> items = new ArrayList<>();
    }

    /**
     * Receives the outcome of CreateCloudDiskFeed; every error code first dismisses the progress
     * dialog opened by submitFeed.
     */
    class CreateFeedCallback implements CloudDiskService.IOnGetCloudObjectEntryCallback {

        @Override
        public void onGetCloudObjectEntry(int errCode, boolean isLocalData, CloudDiskEntryInfo data) {
            Logger.t(TAG,
                    "CreateFeedCallbackImpl.onGetCloudObjectEntry", "errorCode:", errCode
            );

            ToastUtil.showMessage("errorCode: " + errCode);

            dismissProgress();

            // Code 0 is success: the event is counted, RESULT_OK is set and the screen closes; any
            // other code shows the common error message for that code and keeps the form open.
            if (errCode == 0) {
                SS.e(78502971, "netdisk_feeds_upload_user", 1);
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                showCreateError(CloudDiskFeedsCreateActivity.this, errCode, ICloudDiskFile.CloudDiskType.CLOUD_DISK_FILE);
            }

        }
    }

    /**
     * The message is chosen by CloudDiskUtil from the error code and disk type; the dialog has a
     * single button.
     */
    private void showCreateError(Activity act, int errCode, ICloudDiskFile.CloudDiskType cloudDiskType) {
        DialogUtil.showAlert(act, null,
                CloudDiskUtil.getCommonErrorMsg(errCode, cloudDiskType),
                ResourceUtil.getString(2131823994),
                null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
    }

    /**
     * Handles the rename dialog result for one item captured when the dialog was built.
     */
    class RenameCompleteCallbackImpl implements InputFinishListener {
        FeedAttachment item;

        public RenameCompleteCallbackImpl(FeedAttachment item) {
            this.item = item;
        }

        @Override
        public boolean onInputFinish(boolean isCanceled, final String content) {

            // The comparison uses the name without its extension, because the dialog is prefilled
            // the same way; accepting the prefilled text unchanged is therefore not a rename.
            String name = stripExtension(this.item.getDisplayName());

            if (isCanceled || StringUtil.areEqual(content, name)) {
                // cancel action

            } else if (StringUtil.isEmpty(content)) {
                // empty input, nothing to rename

            } else {
                // rename this item

                applyNewName(this.item, content);

                return true;
            }

            // Returns true on every path, whether or not a rename happened.
            return true;
        }
    }

    private void showRenameDialog(FeedAttachment item) {

        if (item == null) return;

        // Prefills the base name without the extension; applyNewName adds the original extension
        // back afterwards.
        InputDialog dialog = DialogUtil.showInputDialog(this,
                ResourceUtil.getString(2131823471),
                ResourceUtil.getString(2131823482),
                ResourceUtil.getString(2131823994),
                ResourceUtil.getString(2131823783),
                ResourceUtil.getString(2131823481),
                stripExtension(item.getDisplayName()),
                1,
                new RenameCompleteCallbackImpl(item));

        if (dialog != null) {
            // New names are capped at 200 characters, with a toast when the limit code is 1 or 2.
            ViewUtils.setFilter(dialog.getEditText(), InputFilterBuilder.create(new OnFilterListener() {
                @Override
                public void onFilter(int limit) {
                    Logger.t(TAG, "mEditText onFilter: ", limit);
                    switch (limit) {
                        case 1:
                        case 2: {
                            ToastUtil.showToast(2131823473, 0);
                            break;
                        }
                    }
                }
            }).maxLength(200).enableLimit().build());
        }
    }

    /**
     * Other FeedAttachment types are not renamed, but the view still refreshes.
     */
    private void applyNewName(FeedAttachment item, String name) {

        // The new name keeps the old extension: renaming report.pdf to summary gives summary.pdf
        // when FileUtil reports pdf as the extension.
        if (item == null) return;

        if (item instanceof LocalFeedItem) {
            ((LocalFeedItem) item).name = joinNameWithExt(item.getDisplayName(), name);

        } else if (item instanceof MessageFeedItem) {
            ((MessageFeedItem) item).filename = joinNameWithExt(item.getDisplayName(), name);
        }

        views.update();
    }

    /**
     * Used by back handling: typed text, any attached item, or a zone whose id differs from the
     * remembered zoneId each count as unsaved work.
     */
    private boolean hasPendingChanges() {
        if (!StringUtil.isEmpty(views.editText.getEditableText().toString())) {
            return true;
        }

        if (formData.items != null && formData.items.size() > 0) {
            return true;
        }

        // A zone set only by the selector leaves zoneId unchanged, so picking zone B after
        // last-used zone A returns true here.
        if (formData.zone != null && !StringUtil.isEqual(formData.zoneId, formData.zone.getObjectId())) {
            return true;
        }

        return false;
    }

    /**
     * Action sheet for the single-file view, with rename, preview and remove entries.
     */
    private void showItemActions() {
        ActionSheetBuilder builder = new ActionSheetBuilder();

        builder.addItem(ResourceUtil.getString(2131823471), new Runnable() {
            @Override
            public void run() {
                // Rename and preview act only when exactly one item is attached.
                if (formData.items != null && formData.items.size() == 1) {
                    showRenameDialog(formData.items.get(0));
                }
            }
        });
        builder.addItem(ResourceUtil.getString(2131824012), new Runnable() {
            @Override
            public void run() {
                if (formData.items != null && formData.items.size() == 1) {
                    if (formData.items.get(0) instanceof MessageFeedItem) {
                        MessageFeedItem messageFeedItem = (MessageFeedItem) formData.items.get(0);
                        // Chat items open the download preview under request 1003, which
                        // onActivityResult does not handle.
                        IFileDownload.get().startActivityForResult_FileDownloadPreviewActivity(
                                CloudDiskFeedsCreateActivity.this,
                                1003,
                                13,
                                messageFeedItem.messageItem,
                                true,
                                true,
                                true,
                                "",
                                MK.service(IAccount.class).getVid());
                    } else if (formData.items.get(0) instanceof LocalFeedItem) {
                        LocalFeedItem localFeedItem = (LocalFeedItem) formData.items.get(0);
                        String url = localFeedItem.getUrl();
                        IMsg imService = IMsg.get();
                        // A local item is previewed in the image pager under request 1000, so its
                        // result also passes through retainItemsByUrl and can drop the file.
                        imService.startCommonImagePagerActivity(
                                CloudDiskFeedsCreateActivity.this,
                                1000,
                                new String[] { url},
                                null,
                                0,
                                false,
                                false,
                                false
                        );

                    }
                }
            }
        });
        builder.addItem(ResourceUtil.getString(2131823825), new Runnable() {
            @Override
            public void run() {
                // Empties the list in place, rebinds and redraws, which returns the screen to the
                // empty grid.
                formData.items.clear();
                views.adapter.bindData(formData.items);
                views.update();
            }
        });

        DialogUtil.showActionSheet(CloudDiskFeedsCreateActivity.this, null, builder);
    }

    private String getZoneLabel() {
        return formData.zone == null ? ResourceUtil.getString(2131823439) : formData.zone.getName();
    }

    /**
     * Returns null when no zone is chosen; submitFeed stops in that case.
     */
    private CloudDiskEntryInfo getZoneEntry() {
        return formData.zone == null ? null : formData.zone.entryInfo;
    }

    /**
     * Adds the extension of rawName to inputName. For example a.txt with b gives b.txt, README
     * with x gives x, and an empty rawName or input returns the input unchanged.
     */
    private String joinNameWithExt(String rawName, String inputName) {

        if (StringUtil.isEmpty(rawName)) return inputName;

        String ext = FileUtil.getFileExtension(rawName);

        if (StringUtil.isEmpty(inputName) || StringUtil.isEmpty(ext)) {
            return inputName;

        } else {
            return new StringBuilder()
                    .append(inputName)
                    .append(".")
                    .append(ext)
                    .toString();
        }
    }

    /**
     * Starts two asynchronous requests: one refreshes the zone list and redraws, the other loads
     * the last-used feed zone. Both results go through update, which relies on the views created
     * in Views.init.
     */
    private void initZoneData() {
        CloudDiskEngine.getInstance().refreshZones(true, new CloudDiskEngine.ZoneRefreshCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(int error) {

            }

            @Override
            public void onComplete() {

                views.update();
            }
        });

        CloudDiskEngine.getInstance().getLastFeedSelected(new CloudDiskEngine.ZoneCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(int error) {

            }

            @Override
            public void onZone(CloudDiskNode node) {
                // The zone is set even when node is null, but zoneId is only recorded for a real
                // node; that id is the baseline hasPendingChanges compares against.
                formData.zone = node;

                if (node != null) {
                    formData.zoneId = node.getObjectId();
                }

                views.update();
            }
        });
    }

    /**
     * Builds the entry list and opens a progress dialog, then sends the request;
     * CreateFeedCallback dismisses the dialog when the reply arrives.
     */
    private void submitFeed(String inText) {
        Logger.v(TAG,
                "CreateFeedCallbackImpl.doCreateFeedReq", inText
        );

        // Entries are built from the current items, and the single-item flag is passed along with
        // them.
        EntryListResult result = CloudDiskUtil.buildFeedEntries(formData.items, formData.singleItemMode);

        showProgress(ResourceUtil.getString(2131834397));

        CloudDiskEntryInfo zone = getZoneEntry();

        // Without a zone entry the progress dialog is closed at once and nothing is sent.
        if (zone == null) {
            dismissProgress();
            return;
        }

        CloudDiskService.getService().CreateCloudDiskFeed(
                inText,
                zone,
                result,
                new CreateFeedCallback());
    }

    /**
     * Keeps only the items whose URL appears in urls, in their existing order. For example items
     * a, b, c with urls [a, c] leave [a, c], while a null or empty array removes every item.
     */
    private void retainItemsByUrl(String[] urls) {
        Set<String> urlSet = new HashSet<>();

        if (urls != null && urls.length > 0) {
            for (String url : urls) {
                urlSet.add(url);
            }
        }

        List<FeedAttachment> newItems = new ArrayList<>();
        for (FeedAttachment item : formData.items) {
            if (urlSet.contains(item.getUrl())) {
                newItems.add(item);
            }
        }

        formData.items = newItems;

        // Rebinding is posted to the UI thread because the list was replaced.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                views.adapter.bindData(formData.items);
                views.update();
            }
        });
    }

    /**
     * Returns the text before the last dot: a.b.txt gives a.b, noext stays noext, .hidden gives an
     * empty string, and null or empty input gives an empty string.
     */
    public String stripExtension(final String filename) {
        if (StringUtil.isEmpty(filename)) {
            return "";
        }

        int index = filename.lastIndexOf('.');
        if (index < 0) return filename;

        String ext = filename.substring(0, index);

        return ext;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only requests 1000 (image pager) and 1001 (zone selector) are handled, and each applies
        // its result only on RESULT_OK.
        switch (requestCode) {
            case 1001: {
                if (resultCode == RESULT_OK) {
                    // The picked zone replaces the current one, but zoneId is left as it was so
                    // the change counts as pending.
                    formData.zone = ZoneSelectActivity.getSelectedZone(data);

                    views.update();
                }
                break;
            }

            case 1000: {
                if (resultCode == RESULT_OK) {
                    // keep only the items whose urls are still selected in the preview
                    final String[] urls = ImagePagerResult.getSelectedUrls(data);

                    retainItemsByUrl(urls);
                }
                break;
            }
        }
    }


    /**
     * Back with unsaved work asks for confirmation, and only the negative button discards the work
     * and closes; with no pending changes the screen closes at once with RESULT_CANCELED.
     */
    @Override
    public void onBackClick() {
        if (hasPendingChanges()) {
            DialogUtil.showConfirm(CloudDiskFeedsCreateActivity.this, null, ResourceUtil.getString(2131823434),
                    ResourceUtil.getString(2131823810),
                    ResourceUtil.getString(2131823867), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    setResult(RESULT_CANCELED);
                                    finish();
                                    break;
                            }
                        }
                    });
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds an explicit intent for this activity; a null param gives a bare intent, otherwise the
     * param writes its fields into it.
     */
    public static Intent createIntent(
            Context context,
            CloudDiskFeedsCreateActivity_Param param
    ) {
        Intent _intent = new Intent();
        _intent.setClass(context, CloudDiskFeedsCreateActivity.class);
        Intent _this = _intent;

        if (param != null) {
            _this = param.toIntent(_this);
        }

        return _this;
    }

    /**
     * Creates the widgets via Views.init after the superclass setup.
     */
    @Override
    public void bindView() {
        super.bindView();

        views.init();
    }

    /**
     * Reads the launch parameters into formData; the first source present wins, checked in this
     * order: a message item, then message ids, then local paths.
     */
    @Override
    public void initData(Context _context, AttributeSet _attrs) {
        super.initData(_context, _attrs);

        initZoneData();

        this.params = CloudDiskFeedsCreateActivity_Param.fromIntent(getIntent());

        // viewType 1 starts the form in single-file mode; any other value starts it in grid mode.
        this.formData.singleItemMode = (params.viewType == 1);

        if (this.params.messageItem != null) {
            MessageFeedItem messageFeedItem = new MessageFeedItem(params.messageItem);
            this.formData.items.add(messageFeedItem);

        } else if (this.params.messageIds != null) {
            // 使用MessageId，获取item数据
            MessageItem messageItem = IMsg.get().getMessageItem(
                    this.params.messageIds.conversationId,
                    this.params.messageIds.messageId,
                    this.params.messageIds.messageSubId
            );

            // If the ids resolve to no message, the form starts empty.
            if (messageItem != null) {
                this.formData.items.add(new MessageFeedItem(messageItem));
            }

        } else if (this.params.localPathItems != null) {
            // Local paths replace the default list rather than adding to it.
            List<FeedAttachment> list = new ArrayList<>();

            for (CloudDiskFeedsCreateActivity_Param.LocalItemPath item : this.params.localPathItems) {
                list.add(new LocalFeedItem(item.localPath, item.fileName, item.fileSize));
            }

            this.formData.items = list;
        }

    }

    /**
     * update runs before the adapter receives formData.items, so its layout choice comes from
     * formData, not from the adapter's data.
     */
    @Override
    public void initView() {
        super.initView();
        views.update();
        views.adapter.bindData(formData.items);
    }
}
