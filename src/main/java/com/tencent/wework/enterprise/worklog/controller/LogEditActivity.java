/*
 * Screen for writing a new work log or editing an existing one. Content sits in a rich editor
 * whose HTML is cached in html, attachments in a photo adapter capped at ten, and reporters in
 * selectUserHelper; refreshViewsWithEntry pushes an entry into all three and fillJournalEntry
 * reads them back. In create mode it restores a saved draft, debounces draft saves on every edit
 * and on stop, and submits through createEntry. In edit mode it loads the entry by id, keeps a
 * copy to compare against the original for the submit button and the back prompt, and submits
 * through updateEntry.
 */
package com.tencent.wework.enterprise.worklog.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.protobuf.nano.WireFormatNano;
import com.tencent.qmui.richeditor.QMUIRichEditor;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.ImageEncryptPack;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TouchInterruptLayout;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.enterprise.worklog.model.JournalEntryId;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetWorkLogDraftJavaCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.foundation.model.pb.WwWorkflow;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.FileDownloadPreviewActivity_EditResult;
import com.tencent.wework.msg.api.IFileDownload;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.qydisk.api.IQyDisk;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import unnamed.UiMessage;
import unnamed.MessageCallback;
import unnamed.IntentUtil;
import unnamed.ActivityResultCallback;
import unnamed.ActivityHolder;
import unnamed.DialogUtil;
import unnamed.EncryptSwitch;
import unnamed.Constants;
import unnamed.RichTextParser;
import unnamed.RichTextParser.FormatSignStats;
import unnamed.RichTextParser.FormatSignCallback;
import unnamed.CollectionUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ActionSheetBuilder;
import unnamed.ResultCallback;
import unnamed.ChooserFactory;
import unnamed.FileChooseMessage;
import unnamed.CloudFileChooseMessage;
import unnamed.ImageChooser.ImageChooseMessage;
import unnamed.ImageChooser.ImageChooseResult;
import unnamed.ChooserBuilder;
import unnamed.ContactConverters;
import unnamed.JournalTemplateCallback;
import unnamed.RichEditorHelper;
import unnamed.AttachPhotos.PhotoAdapter;
import unnamed.AttachPhotos.PhotoAdapter.AddItemListener;
import unnamed.AttachPhotos.PhotoAdapter.PhotoItem;
import unnamed.AttachPhotos.PhotoAdapter.MessagePhotoItem;
import unnamed.AttachPhotos.PhotoAdapter.PhotoClickListener;
import unnamed.TemplateManager;
import unnamed.TemplateManager.EntryLoadCallback;
import unnamed.TemplateManager.UserLoadCallback;
import unnamed.TemplateManager.SaveCallback;
import unnamed.WorkLogUtils;
import unnamed.MessageItem;

/**
 * Acts as click listener for the reporter row, submit, format, tip and add-attachment views, and
 * as the editor's data loader through onLoad.
 */
public class LogEditActivity extends LogEditAbstractActivity implements View.OnClickListener, QMUIRichEditor.WebDataLoader {
    /**
     * Set from extra_create; gates drafts, auto-save, reporter editing and the change comparison.
     */
    private boolean createMode = false;
    /**
     * Latches true once isEntryChanged finds a difference; after that the comparison is skipped
     * and later entry loads are ignored.
     */
    private boolean editChanged = false;
    /**
     * From extra_show_enter; adds the entrance item to the top bar's action sheet.
     */
    private boolean showEnterEntry = false;
    /**
     * From extra_show_temp_setting, which both intent factories set for enterprise admins or
     * creators; adds the settings item to the action sheet.
     */
    private boolean showTempSetting = false;

    /**
     * Parsed from extra_template; any parse failure only logs and leaves it null.
     */
    private WwJournal.MngJournalCommAppListItem journalTemplate;

    /**
     * Only set by intents from getEditIntent; names the entry to load and to update.
     */
    private JournalEntryId entryId = null;
    /**
     * Entry the screen started from: the restored draft in create mode or the loaded entry in edit
     * mode; also served to the editor by onLoad.
     */
    WwJournal.JournalEntry originalEntry = null;
    /**
     * Set only to a restored draft, so originalEntry == loadedEntry (identity, not equality) marks
     * the shown entry as a draft.
     */
    WwJournal.JournalEntry loadedEntry = null;

    /**
     * Independent copy of the loaded entry, refilled from the views by every comparison in
     * isEntryChanged.
     */
    private WwJournal.JournalEntry editedEntry = null;
    /**
     * Set after a successful submit so no later auto-save, including the immediate one from
     * onStop, writes the draft back.
     */
    private boolean discardDraft = false;
    /**
     * Lets autoSaveTask ask the editor for its HTML only once; nothing in this class sets it back
     * to true.
     */
    private boolean needFetchHtml = true;
    /**
     * True while refreshViewsWithEntry waits for the reporters' user lookup; it keeps submit
     * disabled in edit mode and skips the back prompt.
     */
    private boolean refreshing = false;
    /**
     * Starts at 1 and is replaced by the manager's default in readIntentExtras and by each
     * rendered entry's type.
     */
    private int journalType = 1;

    private final LogEditSelectUserHelper selectUserHelper;
    private View reporterLayout;
    private TextView reporterTextView;
    private TextView reporterCountText;
    private View submitButton;
    private RecyclerView photoRecyclerView;
    private View addPhotoButton;
    private View tipView;

    private ViewGroup containerView;
    private ImageView expandButton;
    private View toolsPanel;
    private RichEditorHelper richEditorHelper;

    /**
     * Attachment count seen last; the adapter observer scrolls to the end only when the count has
     * grown past it.
     */
    private int lastPhotoCount = 0;
    private PhotoAdapter photoAdapter;

    QMUIRichEditor richEditor;
    /**
     * Latest editor HTML, or null before any is known; null counts as empty content and makes
     * autoSaveTask fetch instead of save.
     */
    String html;

    /**
     * Kept in one field so ThreadUtil.removeCallbacks can cancel a pending delayed run before
     * another is posted.
     */
    Runnable autoSaveTask;

    /**
     * Handles the add-attachment click: at the cap it shows an alert, otherwise it builds a
     * chooser with an image source always, and file, cloud-file and QY_FILE sources only where
     * their switches allow.
     */
    private AddItemListener addItemListener = new AddItemListener() {
        @Override
        public void onAddNewItemClick() {
            final int photoCount = LogEditActivity.this.photoAdapter.getAttachCount();
            // Recording the current count here means the observer sees the count grow after the
            // pick and scrolls to the new item.
            LogEditActivity.this.lastPhotoCount = photoCount;

            // getMaxCount is 10 from initPhotoRecyclerView, and the alert text is formatted with
            // the same 10.
            if (photoCount >= LogEditActivity.this.photoAdapter.getMaxCount()) {
                DialogUtil.showAlertDialog(LogEditActivity.this, null, ResourceUtil.getString(2131834137, 10), ResourceUtil.getString(2131824089), null, null);
            } else {
                ChooserBuilder chooser = ChooserFactory.createBuilder();
                chooser.addChooser(ChooserFactory.IMAGE, new MessageCallback<ImageChooseMessage>() {
                    @Override
                    public void onMessage(ImageChooseMessage msg) {
                        msg.setResultCallback(new ResultCallback<ImageChooseResult[]>() {
                            @Override
                            public void onComplete(ImageChooseResult[] paths) {
                                // A cancelled or empty pick adds nothing and leaves the submit
                                // state as it was.
                                if (paths != null && paths.length != 0) {
                                    // New items are appended to the list returned by getItems, and
                                    // that list is then handed back to bindData.
                                    final List photoItems = LogEditActivity.this.photoAdapter.getItems();
                                    Iterator pathIterator = ImageChooseResult.toStringList(paths).iterator();

                                    while (pathIterator.hasNext()) {
                                        String path = (String) pathIterator.next();
                                        // Each chosen path becomes a PhotoItem carrying its file
                                        // name and size.
                                        photoItems.add(new PhotoItem(path, FileUtil.getFileName(path), FileUtil.getFileSize(path)));
                                    }

                                    // Rebinding touches views, so it goes through runOnUiThread
                                    // whichever thread delivered the result.
                                    ThreadUtil.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            LogEditActivity.this.photoAdapter.bindData(photoItems);
                                            LogEditActivity.this.updateSubmitEnabled();
                                        }
                                    });
                                }
                            }
                        });
                        msg.activityHolder = new ActivityHolder(LogEditActivity.this);
                        msg.allowEdit = false;
                        // Limits the picker to the room left, using the count taken before the
                        // chooser opened: with 7 attached it allows 3 more.
                        msg.maxCount = LogEditActivity.this.photoAdapter.getMaxCount() - photoCount;
                        msg.sendToTarget();
                    }
                });

                // The local-file source is offered only while EncryptSwitch reports encryption as
                // off.
                if (!EncryptSwitch.IsEncryptEnable()) {
                    chooser.addChooser(ChooserFactory.FILE, new MessageCallback() {
                        @Override
                        public void onMessage(UiMessage uiMsg) {
                            FileChooseMessage fileMsg = (FileChooseMessage) uiMsg;
                            fileMsg.setResultCallback(new ResultCallback<MessageItem>() {
                                @Override
                                public void onComplete(MessageItem resultData) {
                                    // A null result leaves the attachments unchanged; otherwise
                                    // the file is added as one MessagePhotoItem.
                                    if (resultData != null) {
                                        final List photoItems = LogEditActivity.this.photoAdapter.getItems();
                                        photoItems.add(new MessagePhotoItem(resultData));

                                        ThreadUtil.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                LogEditActivity.this.photoAdapter.bindData(photoItems);
                                                LogEditActivity.this.updateSubmitEnabled();
                                            }
                                        });
                                    }
                                }
                            });
                            fileMsg.setActivityHolder(new ActivityHolder(LogEditActivity.this));
                            // Local files are picked one at a time.
                            fileMsg.setMaxCount(1);
                            fileMsg.sendToTarget();
                        }
                    });
                }

                // Cloud-disk files are offered only when ICloudDisk reports the feature as
                // supported; each pick adds one MessagePhotoItem.
                if (ICloudDisk.get().isSelectFileFromCloudDiskSupport()) {
                    chooser.addChooser(ChooserFactory.CLOUD_FILE, new MessageCallback() {
                        @Override
                        public void onMessage(UiMessage uiMsg) {
                            CloudFileChooseMessage cloudMsg = (CloudFileChooseMessage) uiMsg;
                            cloudMsg.setResultCallback(new ResultCallback<MessageItem>() {
                                @Override
                                public void onComplete(MessageItem file) {
                                    if (file != null) {
                                        final List photoItems = LogEditActivity.this.photoAdapter.getItems();
                                        photoItems.add(new MessagePhotoItem(file));

                                        ThreadUtil.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                LogEditActivity.this.photoAdapter.bindData(photoItems);
                                                LogEditActivity.this.updateSubmitEnabled();
                                            }
                                        });
                                    }
                                }
                            });
                            cloudMsg.setActivityHolder(new ActivityHolder(LogEditActivity.this));
                            cloudMsg.sendToTarget();
                        }
                    });
                }

                // Same flow for the QY_FILE source, gated by IQyDisk support.
                if (IQyDisk.get().isSelectFileSupport()) {
                    chooser.addChooser(ChooserFactory.QY_FILE, new MessageCallback() {
                        @Override
                        public void onMessage(UiMessage uiMsg) {
                            CloudFileChooseMessage cloudMsg = (CloudFileChooseMessage) uiMsg;
                            cloudMsg.setResultCallback(new ResultCallback<MessageItem>() {
                                @Override
                                public void onComplete(MessageItem file) {
                                    if (file != null) {
                                        final List photoItems = LogEditActivity.this.photoAdapter.getItems();
                                        photoItems.add(new MessagePhotoItem(file));

                                        ThreadUtil.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                LogEditActivity.this.photoAdapter.bindData(photoItems);
                                                LogEditActivity.this.updateSubmitEnabled();
                                            }
                                        });
                                    }
                                }
                            });
                            cloudMsg.setActivityHolder(new ActivityHolder(LogEditActivity.this));
                            cloudMsg.sendToTarget();
                        }
                    });
                }

                // When only the image source was added the count is 1 and it opens straight away;
                // with two or more a chooser is shown first.
                if (chooser.getCount() <= 1) {
                    chooser.showDirectly();
                } else {
                    chooser.show(LogEditActivity.this);
                }
            }
        }
    };

    /**
     * Shows the tools panel as its slide-in starts, so it is visible for the whole animation.
     */
    AnimatorListenerAdapter animInListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            if (LogEditActivity.this.toolsPanel != null) {
                LogEditActivity.this.toolsPanel.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Hides the panel only when the slide-out ends, so it stays visible while moving away.
     */
    AnimatorListenerAdapter animOutListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (LogEditActivity.this.toolsPanel != null) {
                LogEditActivity.this.toolsPanel.setVisibility(View.INVISIBLE);
            }
        }
    };

    private View mRootView;
    private TopBarView mTopBarView;


    /**
     * Creates the reporter selection helper and the single auto-save task that scheduleAutoSave
     * posts and cancels.
     */
    public LogEditActivity() {
        selectUserHelper = new LogEditSelectUserHelper();
        autoSaveTask = new Runnable() {
            @Override
            public void run() {
                Logger.log("LogEditActivity", new Object[]{"autoSaveTask run mDiscardDraft=", discardDraft, " null html=", html == null});
                // After a successful submit no draft is written.
                if (discardDraft) {
                    return;
                }
                // With no HTML known yet it asks the editor to fetch it, once only, and saves
                // nothing on this run.
                if (html == null) {
                    if (needFetchHtml && richEditor != null) {
                        needFetchHtml = false;
                        richEditor.fetchHtml();
                    }
                } else {
                    // Otherwise a fresh entry is filled from the editor, attachments and reporters
                    // and stored as the draft.
                    WwJournal.JournalEntry draftEntry = new WwJournal.JournalEntry();
                    fillJournalEntry(draftEntry);
                    TemplateManager.getInstance().saveDraft(draftEntry);
                }
            }
        };
    }

    /**
     * Used from onPause; tolerates a missing editor.
     */
    private void hideInputAndClearFocus() {
        ResourceUtil.hideKeyboard(this);
        if (richEditor != null) {
            richEditor.clearFocus();
        }
    }

    /**
     * Builds the edit intent: extra_create false, the entry id, and the settings flag, true when
     * the current user is an enterprise admin or creator.
     */
    public static Intent getEditIntent(JournalEntryId id) {
        boolean isAdmin;
        boolean admin = MK.service(IAccount.class).isCurrentUserEnterpriseAdmin();
        if (admin || MK.service(IAccount.class).isCurrentUserEnterpriseCreator()) {
            isAdmin = true;
        } else {
            isAdmin = false;
        }

        Intent intent = new Intent(ResourceUtil.appContext, LogEditActivity.class);
        intent.putExtra("extra_create", false);
        intent.putExtra("extra_id", id);
        intent.putExtra("extra_show_temp_setting", isAdmin);

        return intent;
    }

    /**
     * Only counts above zero are passed on, and null stats send nothing.
     */
    private void reportFormatSignStats(FormatSignStats stats) {
        if (stats != null) {
            if (stats.numberSignCount > 0) {
                SS.e(78502885, "log_format_sign_num_click", stats.numberSignCount);
            }

            if (stats.bulletSignCount > 0) {
                SS.e(78502885, "log_format_sign_xm_click", stats.bulletSignCount);
            }

        }
    }

    /**
     * Binds the helper to the root, touch layout and editor, then installs the load listener that
     * finishes setup once the editor is ready. initView calls richEditor.load() with no null
     * check, so this must have run by then.
     */
    private void initRichEditor() {
        richEditor = (QMUIRichEditor) mRootView.findViewById(R.id.bks);
        richEditorHelper = new RichEditorHelper(this);

        TouchInterruptLayout touchLayout = (TouchInterruptLayout) mRootView.findViewById(R.id.bkt);
        richEditorHelper.bind(mRootView, touchLayout, richEditor);

        richEditor.setLoadListener(new LogEditActivity$18(this));
    }

    /**
     * Sets up the horizontal attachment strip, its cap of ten, and click handling that opens
     * previews.
     */
    private void initPhotoRecyclerView() {
        photoRecyclerView = (RecyclerView) mRootView.findViewById(R.id.bmh);
        photoRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photoAdapter = new PhotoAdapter(false);
        photoAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            // After any data change it enables the add button only below the cap and scrolls to
            // the end when items were added.
            @Override
            public void onChanged() {
                super.onChanged();

                try {
                    if (addPhotoButton != null) {
                        // At 10 items the add button is disabled.
                        addPhotoButton.setEnabled(photoAdapter.getItemCount() < photoAdapter.getMaxCount());
                    }

                    int count = photoAdapter.getItemCount();
                    if (lastPhotoCount < count) {
                        scrollPhotosToLast();
                    }

                    lastPhotoCount = count;
                } catch (Exception e) {
                    ;
                }

            }
        });
        photoAdapter.setMaxCount(10);
        photoAdapter.setPhotoClickListener(new PhotoClickListener() {
            // The same code 1000 also reaches this activity's onActivityResult, which treats an OK
            // result as a string array of picked paths.
            private final int requestCode = 1000;
            // Item whose file preview is open, remembered so a delete from that preview can remove
            // it.
            MessagePhotoItem pendingItem = null;
            // Registered only while a file preview is open; it answers false for other request
            // codes and true after handling code 1000.
            ActivityResultCallback previewResultCallback = new ActivityResultCallback() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    if (requestCode != 1000) {
                        return false;
                    }
                    // Any other result removes nothing.
                    if (Activity.RESULT_OK != resultCode) {
                        removeActivityCallbacks(this);
                        pendingItem = null;
                        return true;
                    }

                    try {
                        // Only a result flagged deleted removes the item; a missing extra or a
                        // false flag keeps it.
                        FileDownloadPreviewActivity_EditResult result = (FileDownloadPreviewActivity_EditResult) data.getParcelableExtra("result_key_edit_result");
                        if (result != null && result.deleted) {
                            photoAdapter.removeItem(pendingItem);
                        }
                    } catch (Exception e) {

                    } finally {
                        // Runs whether or not reading the result threw, so the callback never
                        // stays registered after its result.
                        removeActivityCallbacks(this);
                        pendingItem = null;
                    }

                    return true;
                }
            };

            @Override
            public void onPathItemClick(PhotoItem item, int index) {
                // The image pager opens only when the adapter has local paths; the adapter index
                // is mapped by getImageIndex into an index of that path array.
                String[] paths = photoAdapter.getPathArray();
                ImageEncryptPack[] packs = photoAdapter.getPacks();
                if (paths != null && paths.length != 0) {
                    IMsg msg = IMsg.get();
                    LogEditActivity activity = LogEditActivity.this;
                    msg.startCommonImagePagerActivity(activity, requestCode, paths, packs, photoAdapter.getImageIndex(index), true, false, false);
                }
            }

            @Override
            public void onMessageItemClick(MessagePhotoItem item, int index) {
                // Items without a message are ignored.
                if (item != null && item.messageItem != null) {
                    // Previewable items go to the image pager when encrypted preview is allowed;
                    // all others open the file preview and wait for its result.
                    if (PhotoAdapter.canPreviewEncrypted && item.isPreviewable()) {
                        IMsg msg = IMsg.get();
                        LogEditActivity activity = LogEditActivity.this;
                        msg.startCommonImagePagerActivity(activity, requestCode, photoAdapter.getPathArray(), photoAdapter.getPacks(), photoAdapter.getImageIndex(index), true, false, false);
                    } else {
                        // A second click before the first result only logs; the newer item
                        // replaces the pending one.
                        if (pendingItem != null) {
                            Logger.log("LogEditActivity", new Object[]{"onMessageItemClick target not null, double click?"});
                        }

                        pendingItem = item;
                        addActivityCallbacks(previewResultCallback);

                        IFileDownload.get().startActivityForResult_FileDownloadPreviewActivity(LogEditActivity.this, requestCode, 13, item.messageItem, true, true, true, "", MK.service(IAccount.class).getVid());
                    }
                }
            }
        });
        photoRecyclerView.setAdapter(photoAdapter);
    }

    /**
     * True when the editor holds text; attachments alone do not count.
     */
    private boolean hasSubmittableContent() {
        if (isContentEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    private void triggerAddNewItem() {
        addItemListener.onAddNewItemClick();
    }

    /**
     * Takes an entry loaded in edit mode: ignores null, ignores it once the user's edits differ
     * from the original, copies it into editedEntry and renders it.
     */
    private void handleLoadedEntry(WwJournal.JournalEntry entry) {
        if (entry == null) {
            return;
        }

        if (editChanged) {
            return;
        }

        try {
            // Serialising and parsing back gives an independent copy, so refilling editedEntry
            // from the views never changes the entry it is compared with.
            editedEntry = WwJournal.JournalEntry.parseFrom(WwJournal.JournalEntry.toByteArray(entry));
        } catch (Exception e) {
            Logger.log("LogEditActivity", new Object[]{"postJournalEntryInvalid copy fail: ", e});
            // If the copy fails the views are not refreshed.
            return;
        }

        // In edit mode loadedEntry stays null, so this renders as a non-draft.
        refreshViewsWithEntry(entry, entry == loadedEntry);
    }

    /**
     * Reads the mode, entry id and top-bar flags from the intent; the journal type comes from the
     * manager's default, not the intent.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            createMode = intent.getBooleanExtra("extra_create", false);
            entryId = (JournalEntryId) intent.getParcelableExtra("extra_id");
            journalType = TemplateManager.getInstance().getDefaultJournalType();
            showEnterEntry = intent.getBooleanExtra("extra_show_enter", false);
            showTempSetting = intent.getBooleanExtra("extra_show_temp_setting", false);

            try {
                journalTemplate = WwJournal.MngJournalCommAppListItem.parseFrom(getIntent().getByteArrayExtra("extra_template"));
            } catch (Exception e) {
                Logger.logError("LogEditActivity", new Object[]{"initData parseFrom error"});
            }
        }
    }

    /**
     * Writes the current editor HTML, reporters, journal type and attachments into entry; a null
     * entry is ignored.
     */
    private void fillJournalEntry(WwJournal.JournalEntry entry) {
        if (entry == null) {
            return;
        }

        Logger.log("LogEditActivity", new Object[]{"inflateJournalEntry"});
        // getEditorHtml also refreshes the html field as a side effect.
        CharSequence s = getEditorHtml();
        // HTML that is only whitespace is stored as empty bytes instead of being converted.
        if (StringUtil.isEmpty(s.toString().trim())) {
            entry.content = WireFormatNano.EMPTY_BYTES;
        } else {
            entry.content = WorkLogUtils.toContentBytes(s);
        }
        entry.reportvids = WorkLogUtils.toVids(selectUserHelper.getUsers());
        entry.journaltype = journalType;
        // Attachments travel inside a serialised client-data message rather than as a field of the
        // entry.
        WwJournal.JournalEntryClientData clientData = new WwJournal.JournalEntryClientData();
        clientData.attachList = WorkLogUtils.toAttachArray(photoAdapter.getItems());
        entry.clientdata = WwJournal.JournalEntryClientData.toByteArray(clientData);
    }

    /**
     * Pushes entry into every view: type, attachments, button and hint, editor HTML, top bar, then
     * reporters. It does nothing before the layout is inflated, so early callers rely on initView
     * or the load listener to render originalEntry again.
     */
    final void refreshViewsWithEntry(WwJournal.JournalEntry entry, boolean isDraft) {
        if (entry == null) {
            return;
        } else if (mRootView == null) {
            return;
        }

        // Stays true until the reporter lookup returns, which keeps submit disabled and skips the
        // back prompt meanwhile.
        refreshing = true;
        Logger.log("LogEditActivity", new Object[]{"postRefreshViews lock, last=", refreshing});
        journalType = entry.journaltype;
        photoAdapter.bindData(WorkLogUtils.getAttachItems(entry));
        updateButtonAndHint();
        renderContentHtml(WorkLogUtils.getContentHtml(entry));
        updateTopBarView();

        // Only an entry with reporter vids needs the asynchronous user lookup; otherwise the flag
        // is cleared straight away.
        if (entry.reportvids != null && entry.reportvids.length > 0) {
            IUserManager.get().getUserByIdWithScene(entry.reportvids, new UserSceneType(11, 0L), new IGetUserByIdCallback() {
                @Override
                public void onResult(int errorCode, User[] users) {
                    Logger.log("LogEditActivity", new Object[]{"postJournalEntryInvalid getUserByIdWithScene errorCode=", errorCode, " users.len=", users == null ? "[null]" : users.length});
                    // On an error or null users the current selection is kept, but the views are
                    // still updated and the flag cleared.
                    if (errorCode == 0 && users != null) {
                        ArrayList userList = new ArrayList(Arrays.asList(users));

                        // A draft restores its reporters through restoreDraft; a loaded entry sets
                        // them as the selection.
                        if (isDraft) {
                            selectUserHelper.restoreDraft(userList);
                        } else {
                            selectUserHelper.setUserSelected(userList);
                        }
                    }

                    updateReporterViews();
                    refreshing = false;
                }
            });
        } else {
            updateReporterViews();
            refreshing = false;
        }

    }

    /**
     * Returns the editor HTML or an empty string, never null; when the editor exists it also
     * stores the fetched value in html, null included.
     */
    private String getEditorHtml() {
        String editorHtml = "";
        if (richEditor == null) {
            editorHtml = "";
        } else {
            this.html = richEditor.getHtml();
            if (html == null) {
                editorHtml = "";
            } else {
                editorHtml = html;
            }
        }

        return editorHtml;
    }

    /**
     * Validates and submits: needs a network connection and at most 5000 characters of parsed
     * text, then creates or updates the entry depending on the mode.
     */
    private void submitJournal() {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(R.string.brs, 0);
            return;
        }

        // Leading and trailing whitespace is trimmed before parsing and sending.
        final String content = getEditorHtml().trim();

        // A one-element array lets the parser callback hand its stats out of the anonymous class.
        final FormatSignStats[] formatStats = new FormatSignStats[]{null};
        String maxCountCheckStr = RichTextParser.parseSignStats(content, new FormatSignCallback() {
            @Override
            public void onParsed(String text, FormatSignStats stats) {
                formatStats[0] = stats;
            }
        });

        // The limit applies to the parser's output, not the raw HTML: 5001 characters are rejected
        // with an alert, 5000 pass.
        if (maxCountCheckStr != null && maxCountCheckStr.length() > 5000) {
            SS.e(78502885, "Content_Length_Exceed_Max", 1);
            DialogUtil.showAlertDialog(this, null, ResourceUtil.getString(R.string.bmw, 5000), ResourceUtil.getString(R.string.bnb), null, null);
            return;
        }

        // Attachments and reporters are captured now, so the request uses the state at the moment
        // of the tap.
        final WwJournal.JounalAttach[] attachs = WorkLogUtils.toAttachArray(photoAdapter.getItems());
        final User[] users = selectUserHelper.getUserArray();
        if (createMode) {
            final Runnable createTask = new Runnable() {
                @Override
                public void run() {
                    LogEditActivity.this.showProgress(ResourceUtil.getString(R.string.bw3));
                    TemplateManager.getInstance().createEntry(journalType, content, attachs, users, new SaveCallback() {
                        @Override
                        public void onResult(int optype, int errorCode, WwJournal.JournalEntry entry) {
                            Logger.log("LogEditActivity", new Object[]{"onResult optype=", optype, " error=", errorCode, " entry: ", WorkLogUtils.toLogString(entry)});
                            LogEditActivity.this.dismissProgress();
                            if (errorCode == 0 && entry != null) {
                                LogEditActivity.this.reportFormatSignStats(formatStats[0]);
                                // Set before clearDraft and finish so the immediate auto-save from
                                // onStop cancels instead of writing the draft back.
                                LogEditActivity.this.discardDraft = true;
                                LogEditActivity.this.clearDraft();
                                // The submitted type becomes the default that readIntentExtras
                                // picks up next time.
                                TemplateManager.getInstance().saveDefaultJournalType(journalType);
                                ToastUtil.showToastIcon(ResourceUtil.getString(R.string.bw1), 2131234364);
                                startActivity(LogDetailActivity.createIntent(entry, false));
                                ResourceUtil.getStatManager().dispatch("tpf_has_change_log", 0, 0, 0, null);
                                finish();
                            } else if (1000 == errorCode) {
                                ToastUtil.showToastIcon(ResourceUtil.getString(R.string.bnc), 2131234278);
                            } else {
                                ToastUtil.showToastIcon(ResourceUtil.getString(R.string.bw0), 2131234278);
                            }

                        }
                    });
                }
            };
            // With no reporters the user confirms first; the positive button submits and any other
            // choice returns to the editor with the keyboard.
            if (selectUserHelper.getUsers().isEmpty()) {
                DialogUtil.showAlertDialog(this, null, ResourceUtil.getString(R.string.bvz), ResourceUtil.getString(R.string.bmg), ResourceUtil.getString(R.string.bfk), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            createTask.run();
                        } else {
                            LogEditActivity.this.showSoftInput();
                        }
                    }
                });
            } else {
                createTask.run();
            }
        } else {
            (new Runnable() {
                @Override
                public void run() {
                    // The update task runs at once; editing asks no reporter confirmation.
                    LogEditActivity.this.showProgress(ResourceUtil.getString(R.string.bvt));
                    TemplateManager.getInstance().updateEntry(entryId, journalType, content, attachs, users, new SaveCallback() {
                        @Override
                        public void onResult(int optype, int errorCode, WwJournal.JournalEntry entry) {
                            Logger.log("LogEditActivity", new Object[]{"onResult optype=", optype, " error=", errorCode, " entry: ", WorkLogUtils.toLogString(entry)});
                            LogEditActivity.this.dismissProgress();
                            if (errorCode == 0 && entry != null) {
                                LogEditActivity.this.reportFormatSignStats(formatStats[0]);
                                LogEditActivity.this.discardDraft = true;
                                ResourceUtil.getStatManager().dispatch("tpf_has_change_log", 0, 0, 0, null);
                                ToastUtil.showToastIcon(ResourceUtil.getString(R.string.bvr), 2131234364);
                                // An update finishes half a second after the toast instead of at
                                // once, and opens no detail screen.
                                ThreadUtil.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        LogEditActivity.this.finish();
                                    }
                                }, 500L);
                            } else if (1000 == errorCode) {
                                ToastUtil.showToastIcon(ResourceUtil.getString(R.string.bnc), 2131234278);
                            } else {
                                ToastUtil.showToastIcon(ResourceUtil.getString(R.string.bvs), 2131234278);
                            }

                        }
                    });
                }
            }).run();
        }

    }

    /**
     * Shows the reporter row: a prompt when nobody is selected, else the first name plus a count
     * when there are several. Returns early before bindView has found the row.
     */
    private void updateReporterViews() {
        if (reporterLayout == null) {
            return;
        }

        List<User> userList = selectUserHelper.getUsers();
        if (userList == null || userList.isEmpty()) {
            if (createMode) {
                reporterTextView.setText(R.string.bvx);
                reporterCountText.setText("");
            } else {
                reporterTextView.setText(R.string.cpf);
                reporterCountText.setText("");
            }
        } else {
            // Only one name is shown; with 3 reporters the text holds the first name and the count
            // string is formatted with 3.
            int othername_max = 1;
            int nameCount = Math.min(othername_max, userList.size());
            String[] names = new String[nameCount];

            int count;
            for (count = 0; count < nameCount; ++count) {
                names[count] = userList.get(count).getDisplayName();
            }

            count = userList.size();
            int titleResId = createMode ? R.string.bvw : R.string.cpc;
            String display = ResourceUtil.getString(titleResId, names[0]);
            reporterTextView.setText(display);
            // The count is shown only for two or more reporters.
            reporterCountText.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
            reporterCountText.setText(count > 1 ? ResourceUtil.getString(R.string.bvv, count) : "");
        }

        // Reporters can be changed only in create mode; in edit mode the row is disabled.
        reporterLayout.setEnabled(createMode);
        reporterTextView.setEnabled(createMode);
        reporterCountText.setEnabled(createMode);
    }

    /**
     * Create mode needs only text; edit mode also waits for the refresh to finish and for a real
     * change. isEntryChanged is evaluated only when not refreshing, and each evaluation refills
     * editedEntry from the views.
     */
    final void updateSubmitEnabled() {
        if (createMode) {
            submitButton.setEnabled(hasSubmittableContent());
        } else {
            submitButton.setEnabled(!refreshing && isEntryChanged() && hasSubmittableContent());
        }

    }

    /**
     * Empty means no HTML yet, or nothing left once the parseSignStats output has every
     * Constants.SEPARATOR_CHAR removed.
     */
    private boolean isContentEmpty() {
        if (this.html == null) {
            return true;
        }

        String formatted = RichTextParser.parseSignStats(html, null);
        String filterd = StringUtil.filterChars(formatted, new Character[]{Character.valueOf(Constants.SEPARATOR_CHAR)});
        return filterd.isEmpty();
    }

    /**
     * Opens a multi-select contact picker pre-filled with the current reporters, capped at 50
     * picks.
     */
    private void openReporterSelect() {
        CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
        params.selectSense = 124;
        params.multiSelect = true;
        params.multiSelectViewState = SelectFactoryConstant.MultiSelectViewState.AlwaysVisible.ordinal();
        params.showMultiSelectBanner = true;
        params.selectFlags = 64;
        params.maxSelectCount = 50;
        params.maxSelectExceedLimitText = ResourceUtil.getString(R.string.bvu, params.maxSelectCount);
        params.title = ResourceUtil.getString(R.string.ckp);
        List<User> userList = selectUserHelper.getUsers();
        if (userList != null) {
            ArrayList contactItems = IContact.get().toArray_ContactItem(userList, ContactConverters.USER_TO_CONTACT);
            if (contactItems != null) {
                // The typed array from initContactItems, sized to the list, lets toArray return
                // IContactItem[].
                params.initData = (IContactItem[]) contactItems.toArray(IContact.get().initContactItems(contactItems.size()));
            }
        }

        // Remote ids are shown as fixed items and raise the cap by their count: with 2 of them the
        // limit becomes 52.
        if (selectUserHelper.getRemoteIds() != null) {
            params.fixedItemIds = selectUserHelper.getRemoteIds();
            params.maxSelectCount += params.fixedItemIds.length;
        }

        startActivity(ISelectFactory.get().obtainIntent(this, params, new SelectFactoryConstant.SelectCallback() {
            public void onSelectReulst(Activity activity, boolean isCanceled, IContactItem[] contacts) {
                // Cancelling keeps the current reporters.
                if (isCanceled) {
                    return;
                } else {
                    // An empty pick, or a conversion that returns null, clears the reporters.
                    if (contacts != null && contacts.length != 0) {
                        ArrayList users = IContact.get().toArray_ContactItem(contacts, ContactConverters.CONTACT_TO_USER);
                        if (users == null) {
                            selectUserHelper.setUserSelected(new ArrayList());
                        } else {
                            selectUserHelper.setUserSelected(users);
                        }
                    } else {
                        selectUserHelper.setUserSelected(new ArrayList());
                    }

                    updateReporterViews();
                    updateSubmitEnabled();
                }
            }
        }));
    }

    /**
     * Used by initView when no entry has arrived yet.
     */
    private void refreshAllViews() {
        updateButtonAndHint();
        updateTopBarView();
        updateReporterViews();
    }

    /**
     * Only a change to the template list refreshes the button text and hint.
     */
    private void loadJournalTemplates() {
        TemplateManager.getInstance().getJournalTemplateList(new JournalTemplateCallback() {
            @Override
            public void onTemplatesChanged(List<WwWorkflow.CommAppList> commAppLists) {
                updateButtonAndHint();
            }

            @Override
            public void onTemplatesLoaded(List<WwWorkflow.CommAppList> commAppLists) {

            }
        });
    }

    /**
     * Sets button 2 to the manager's text, or a default string when that is null or empty, and
     * re-applies the editor hint. Both mTopBarView and richEditor must already be bound.
     */
    private void updateButtonAndHint() {
        String button = TemplateManager.getInstance().getButtonText();
        if (button != null && button.length() > 0) {
            mTopBarView.setButton(2, 0, button);
        } else {
            mTopBarView.setButton(2, 0, ResourceUtil.getString(R.string.bvq));
        }

        richEditor.setHint(ResourceUtil.getString(R.string.bd3));
    }

    /**
     * Scrolls the strip to its last item 150 ms later; failures only log.
     */
    private void scrollPhotosToLast() {
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (LogEditActivity.this.photoRecyclerView != null) {
                        LogEditActivity.this.photoRecyclerView.smoothScrollToPosition(LogEditActivity.this.photoAdapter.getItemCount() - 1);
                    }
                } catch (Exception e) {
                    Logger.log("LogEditActivity", new Object[]{"smoothToLastPhoto err:", e.getMessage()});
                }

            }
        }, 150L);
    }

    /**
     * Create mode always counts as changed. In edit mode a latched editChanged answers at once;
     * otherwise, once both the original and the copy exist, the copy is refilled from the views
     * and compared. Before the entry loads, or if the comparison throws, the answer is false.
     */
    private boolean isEntryChanged() {
        if (createMode) {
            return true;
        } else if (editChanged) {
            return true;
        } else if (originalEntry != null && editedEntry != null) {
            try {
                fillJournalEntry(editedEntry);
                editedEntry.createvid = MK.service(IAccount.class).getVid();
                // A true result is latched, so later calls skip the comparison even if the edit is
                // undone.
                editChanged = !WorkLogUtils.isSameEntry(originalEntry, editedEntry, true);
                Logger.log("LogEditActivity", new Object[]{"isEditChanged=", editChanged});
                return editChanged;
            } catch (Exception e) {
                Logger.log("LogEditActivity", new Object[]{"isEditChanged err: ", e});
            }
        }

        return false;
    }

    /**
     * Edit mode never touches the draft; create mode passes null to saveDraft in its place.
     */
    private void clearDraft() {
        if (!createMode) {
            return;
        }

        Logger.log("LogEditActivity", new Object[]{"clearDraftSafely"});
        TemplateManager.getInstance().saveDraft(null);
    }

    private void hideTipView() {
        this.tipView.setVisibility(View.GONE);
    }

    /**
     * Slides the panel in from the left: it jumps to minus its measured width at full opacity,
     * then animates to 0, so a 300-pixel panel moves from -300 to 0. Any running animation is
     * cancelled first so the two never overlap.
     */
    private void showToolsPanel() {
        if (toolsPanel == null) {
            return;
        }

        toolsPanel.animate().cancel();
        toolsPanel.setX(-toolsPanel.getMeasuredWidth());
        toolsPanel.setAlpha(1.0f);
        toolsPanel.animate().setListener(animInListener).translationX(0.0F).start();
    }

    private void hideToolsPanel() {
        if (toolsPanel == null) {
            return;
        }

        toolsPanel.animate().cancel();
        // Slides left by its width while fading out; the listener hides it at the end.
        toolsPanel.animate().setListener(animOutListener).translationX(-toolsPanel.getMeasuredWidth()).alpha(0.0F).start();
    }

    /**
     * Button 1 goes back; button 8 opens an action sheet whose items depend on showTempSetting and
     * showEnterEntry.
     */
    private void initTopBarView() {
        mTopBarView = (TopBarView) SuperActivity.findViewById(mRootView, 2131304652);
        mTopBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View v, int which) {
                switch (which) {
                    case 1:
                        onBackClick();
                        break;
                    case 8:
                        SS.f(78502885, "report_more_click", 1);
                        ActionSheetBuilder builder = new ActionSheetBuilder();
                        // The settings item is offered only when the intent set showTempSetting,
                        // which the factories do for admins or creators.
                        if (showTempSetting) {
                            builder.addItem(ResourceUtil.getString(R.string.bwb), new Runnable() {
                                @Override
                                public void run() {
                                    SS.f(79500026, "report_set_from_write", 1);
                                    TemplateManager.getInstance().openSettings(LogEditActivity.this, 40000000);
                                }
                            });
                        }
                        if (showEnterEntry) {
                            builder.addItem(ResourceUtil.getString(R.string.bvp), new Runnable() {
                                @Override
                                public void run() {
                                    SS.f(78502885, "report_more_home_click", 1);
                                    Intent intent = WorkLogUtils.getEntranceIntent(LogEditActivity.this);
                                    ResourceUtil.startActivitySafely(LogEditActivity.this, intent);
                                }
                            });
                        }

                        DialogUtil.showActionSheet(LogEditActivity.this, null, builder);
                }

            }
        });
        updateTopBarView();
    }


    /**
     * Create intent: no entry id, extra_show_enter from the caller, and the same admin-or-creator
     * settings flag as getEditIntent.
     */
    public static Intent getCreateIntent(boolean showEntry) {
        boolean isAdmin;
        boolean admin = MK.service(IAccount.class).isCurrentUserEnterpriseAdmin();
        if (admin || MK.service(IAccount.class).isCurrentUserEnterpriseCreator()) {
            isAdmin = true;
        } else {
            isAdmin = false;
        }

        Intent intent = new Intent(ResourceUtil.appContext, LogEditActivity.class);
        intent.putExtra("extra_create", true);
        intent.putExtra("extra_show_enter", showEntry);
        intent.putExtra("extra_show_temp_setting", isAdmin);

        return intent;
    }

    /**
     * Debounces draft saves in create mode: each call cancels the pending save, then runs one at
     * once or posts one a second later, so steady typing saves about a second after the last
     * change. After a submit it only cancels.
     */
    final void scheduleAutoSave(boolean immediates) {
        if (!createMode) {
            return;
        } else if (discardDraft) {
            ThreadUtil.removeCallbacks(autoSaveTask);
            return;
        }

        ThreadUtil.removeCallbacks(autoSaveTask);
        if (immediates) {
            autoSaveTask.run();
        } else {
            ThreadUtil.postDelayed(autoSaveTask, 1000L);
        }

    }

    /**
     * Shows the keyboard and refocuses at the editor's saved selection; does nothing without an
     * editor.
     */
    final void showSoftInput() {
        if (richEditor != null) {
            ResourceUtil.showKeyboard(richEditor);
            richEditor.focusEditorAtBackupSelection();
        }
    }

    /**
     * The html parameter shadows the field, so the cached html is not updated here.
     */
    private void renderContentHtml(String html) {
        if (richEditor == null) {
            return;
        } else {
            Logger.log("LogEditActivity.render", new Object[]{"updateContentView begin"});
            richEditor.setHtml(html);
            richEditor.setHint(ResourceUtil.getString(R.string.bd3));
            richEditor.focusEditorAtBackupSelection();
            Logger.log("LogEditActivity.render", new Object[]{"updateContentView end"});
        }
    }

    /**
     * Selected means the panel is shown; the selection is flipped after the animation starts.
     */
    private void triggleRichEditorToolsExpand() {
        if (expandButton == null) {
            return;
        }

        if (expandButton.isSelected()) {
            hideToolsPanel();
        } else {
            showToolsPanel();
        }

        expandButton.setSelected(!expandButton.isSelected());
    }

    /**
     * Sets the back icon on button 1 and gives button 8 an icon only when the action sheet would
     * have an item; icon 0 otherwise.
     */
    private void updateTopBarView() {
        if (mTopBarView == null) {
            return;
        } else {
            mTopBarView.setButton(1, 2131236417, (String) null);
            if (showTempSetting || showEnterEntry) {
                mTopBarView.setButton(8, 2131236421, (String) null);
            } else {
                mTopBarView.setButton(8, 0, (String) null);
            }

        }
    }

    /**
     * Finds the views, wires clicks, then initialises the top bar, editor and attachment strip in
     * that order. Submit starts disabled until content is checked.
     */
    @Override
    public void bindView() {
        toolsPanel = (View) SuperActivity.findViewById(mRootView, 2131303119);
        ViewUtils.applyTheme(toolsPanel);
        expandButton = (ImageView) SuperActivity.findViewById(mRootView, 2131303120);
        reporterLayout = findViewById(2131297632);
        reporterTextView = (TextView) SuperActivity.findViewById(mRootView, 2131297635);
        reporterCountText = (TextView) SuperActivity.findViewById(mRootView, 2131297633);
        submitButton = (View) SuperActivity.findViewById(mRootView, 2131304604);
        submitButton.setEnabled(false);
        addPhotoButton = (View) SuperActivity.findViewById(mRootView, 2131304603);
        ViewUtils.setClickListeners(mRootView, this, new int[]{
                R.id.bkg, R.id.bll, R.id.ev, R.id.e7
        });

        tipView = findViewById(R.id.bme);
        tipView.setOnClickListener(this);
        initTopBarView();
        initRichEditor();
        initPhotoRecyclerView();
    }

    /**
     * Same value the top bar passes to openSettings.
     */
    @Override
    protected int getJournalType() {
        return 40000000;
    }

    /**
     * After reading the intent, create mode subscribes to reporter updates and loads the draft;
     * edit mode with an id loads the entry.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        readIntentExtras();
        if (createMode) {
            TemplateManager.getInstance().addUserLoadCallback(new UserLoadCallback() {
                @Override
                public void onUsersLoaded(boolean result, long[] remoteIds, User[] users) {
                    // A failed load still reaches updateFromServer, with an empty list when users
                    // is null.
                    if (result) {
                        LogEditActivity.this.showSelectedUsers(users);
                    }
                    LogEditActivity.this.selectUserHelper.updateFromServer(result, users == null ? new ArrayList(0) : new ArrayList(Arrays.asList(users)), remoteIds);
                    updateReporterViews();
                }

                @Override
                public void onNoUsers() {

                }
            });
            TemplateManager.getInstance().loadDraft(new IGetWorkLogDraftJavaCallback() {
                @Override
                public void onResult(int errorCode, WwJournal.JournalEntry entry) {
                    Logger.log("LogEditActivity.render", new Object[]{"loadDraft onResult errorCode=", errorCode, " entry=[null]?", entry == null});
                    // A draft is used only without error, with an entry, and with a non-zero
                    // createvid.
                    if (errorCode != 0 || entry == null || entry.createvid == 0L) {
                        return;
                    }

                    // Sharing one object makes originalEntry == loadedEntry true, marking it a
                    // draft, and seeding html keeps the content from counting as empty.
                    originalEntry = loadedEntry = entry;
                    html = WorkLogUtils.getContentHtml(entry);
                    // Before the layout exists this is a no-op; initView and the editor's load
                    // listener render originalEntry again.
                    refreshViewsWithEntry(entry, true);
                    updateSubmitEnabled();
                }
            });
        } else if (entryId != null) {
            TemplateManager.getInstance().loadEntry(entryId, new EntryLoadCallback() {
                @Override
                public void onEntryLoaded(WwJournal.JournalEntry originalEntry, boolean fromCache) {
                    // Before the first load editedEntry is null, so this is false and the entry is
                    // taken; once edits differ from the original, later loads are ignored.
                    if (isEntryChanged()) {
                        return;
                    }

                    // The parameter shadows the field, hence the qualified assignment.
                    LogEditActivity.this.originalEntry = originalEntry;
                    handleLoadedEntry(originalEntry);
                }
            });
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Sets the content view here and returns null instead of the inflated root.
        mRootView = inflater.inflate(2131493127, null);
        containerView = (ViewGroup) mRootView.findViewById(2131298154);
        setContentView(mRootView);
        return null;
    }

    /**
     * Loads the editor, then renders an entry that has already arrived or the defaults, and
     * finally fetches templates.
     */
    @Override
    public void initView() {
        super.initView();
        richEditor.load();
        if (originalEntry != null) {
            refreshViewsWithEntry(originalEntry, originalEntry == loadedEntry);
        } else {
            refreshAllViews();
        }

        loadJournalTemplates();
    }

    /**
     * Only the first error is handled: it is stored in the inherited errorCode and returns false;
     * later calls return true at once. Codes 1000 and 1001 show an alert whose button closes the
     * screen; other codes show nothing.
     */
    @Override
    protected boolean handleError(int errorCode, int httpStatusCode, String reason) {
        Logger.log("LogEditActivity", new Object[]{"handleLogOpErrorCode errorCode=", Integer.valueOf(errorCode), " httpStatCode=", Integer.valueOf(httpStatusCode), " reason=", reason});
        if (this.errorCode != 0) {
            return true;
        } else {
            this.errorCode = errorCode;
            switch (errorCode) {
                case 1000:
                    DialogUtil.showAlertDialog(this, null, ResourceUtil.getString(R.string.bvy), ResourceUtil.getString(R.string.bmg), null, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            LogEditActivity.this.finish();
                        }
                    });
                    break;
                case 1001:
                    DialogUtil.showAlertDialog(this, null, ResourceUtil.getString(R.string.bw2), ResourceUtil.getString(R.string.bmg), null, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            LogEditActivity.this.finish();
                        }
                    });
            }

            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Selected paths for code 1000 are added as attachments.
        if (1000 == requestCode && Activity.RESULT_OK == resultCode) {
            String[] selectedFiles = IntentUtil.getStringArrayExtra(data);
            // A result without a string array adds nothing.
            if (selectedFiles != null) {
                photoAdapter.addPaths(CollectionUtil.newArrayList(selectedFiles));
                updateSubmitEnabled();
            }
        }

    }

    /**
     * In edit mode, with a finished refresh and real changes, it asks before leaving: negative
     * stays and refocuses, positive leaves. Create mode leaves at once and onStop then saves the
     * draft.
     */
    @Override
    public void onBackClick() {
        if (!createMode && !refreshing && this.isEntryChanged()) {
            DialogUtil.showAlertDialog(this, null, ResourceUtil.getString(R.string.bwc), ResourceUtil.getString(R.string.bwe), ResourceUtil.getString(R.string.bwd), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            LogEditActivity.this.showSoftInput();
                            break;
                        case DialogInterface.BUTTON_POSITIVE:
                            LogEditActivity.super.onBackClick();
                    }

                }
            });
        } else {
            super.onBackClick();
        }

    }

    /**
     * Dispatches clicks from the views registered in bindView and the tip view.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.bkg) {
            SS.e(78502885, "log_add_reporter_change", 1);
            openReporterSelect();
        } else if (viewId == R.id.bll) {
            submitJournal();
        } else if (viewId == R.id.ev) {
            // 点击格式编辑按钮
            SS.e(78502885, "log_format_click", 1);
            triggleRichEditorToolsExpand();
        } else if (viewId == R.id.bme) {
            hideTipView();
        } else if (viewId == R.id.e7) {
            triggerAddNewItem();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkSysJournalTemplate();
    }

    /**
     * Initial HTML for the editor: the original entry's content, or null while none has loaded.
     */
    public String onLoad() {
        if (originalEntry == null) {
            return null;
        } else {
            return WorkLogUtils.getContentHtml(originalEntry);
        }

    }

    /**
     * Pauses the editor before the base pause, then hides the keyboard, clears focus and calls the
     * shared helper's onPostPaste.
     */
    @Override
    public void onPause() {
        if (richEditor != null) {
            richEditor.pause();
        }

        super.onPause();
        hideInputAndClearFocus();
        RichEditorHelper.sharedInstance.onPostPaste();
    }

    /**
     * Resumes the editor and scrolls to the input 500 ms later, then shows the keyboard and calls
     * onPrePaste on the shared helper.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (richEditor != null) {
            richEditor.resume();
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogEditActivity.this.richEditor.scrollToInputPosition();
                    } catch (Exception e) {
                        ;
                    }
                }
            }, 500L);
        }

        showSoftInput();
        RichEditorHelper.sharedInstance.onPrePaste();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Saves the draft at once when leaving the screen; scheduleAutoSave ignores this outside
     * create mode and after a submit.
     */
    @Override
    public void onStop() {
        super.onStop();
        scheduleAutoSave(true);
    }

    /**
     * Regaining window focus brings the keyboard back.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            showSoftInput();
        }
    }

}
