/*
 * Base fragment for a storage-clean list: it shows selectable cleanable items, keeps a bottom bar
 * (select-all toggle, selected size, clean button) in step with the selection, and opens items for
 * preview. Selection changes all go through setItemSelected, which updates the adapter, calls the
 * onItemSelectChanged hook and refreshes the bottom bar. Cleaning starts after a confirmation
 * dialog: doClean reports statistics and runs cleanTask on a worker thread. The task posts message
 * 100 to show progress, cleans the selected set, then posts 101 so the main-thread handler can
 * toast the freed size and clear the selection. CleanManager event 100 and the mock-progress topic
 * refresh the view; initData must run before initView, whose registrations onDestroy undoes.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tencent.wework.common.controller.BaseFragment;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.callback.ICommonBooleanCallback;
import com.tencent.wework.foundation.logic.LocalEncryptUtil;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IFileDownload;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.setting.views.SettingStorageCleanBottomBar;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.BaseItemData;
import unnamed.CommonCallback;
import unnamed.CommonCallbackListener;
import unnamed.CleanListModel;
import unnamed.CleanManager;
import unnamed.CleanManager.CleanItem;
import unnamed.DebugFlags;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.CleanListAdapter;
import unnamed.VideoPreviewItem;

public abstract class SettingStorageCleanListBaseFragment extends BaseFragment implements Handler.Callback, AdapterView.OnItemClickListener, SettingStorageCleanBottomBar.OnButtonClickListener, CommonCallback, CommonCallbackListener<BaseItemData> {
    /**
     * The single event-center topic, registered in initView and unregistered in onDestroy;
     * onTPFEvent compares against the same string.
     */
    private static final String[] TOPICS = {"event_topic_mock_progress"};
    
    /**
     * Created in initData; subclasses may replace it after calling super. The bottom bar reads its
     * selection and count state.
     */
    protected CleanListModel listAdapter;
    /**
     * Built in initData and run on a worker thread by reportCleanUse.
     */
    private Runnable cleanTask;
    /**
     * Bound to the main looper with this fragment as callback, so messages 100 and 101 posted by
     * the worker are handled by handleMessage on the UI thread.
     */
    private Handler mHandler;
    /**
     * Stays null until the first request to show it, when it is inflated from a view stub.
     */
    private TextView emptyHint;
    private SettingStorageCleanBottomBar bottomBar;
    
    /**
     * Read from the fragment arguments in initData; stays null when no arguments were given.
     */
    protected ConversationID mConversationID;

    /**
     * Items that carry a download message go to the download preview screen; all others are
     * previewed according to their message type.
     */
    protected static void openItem(Activity activity, CleanItem cleanItem) {
        new DialogUtil.Params();
        if (cleanItem.getDownloadMessage() == null) {
            previewItem(activity, cleanItem);
        } else {
            openFileDownload(activity, cleanItem);
        }
    }

    /**
     * Dispatches on message type: images, videos and files each get their own viewer, and any
     * other type is ignored.
     */
    protected static void previewItem(Activity activity, CleanItem cleanItem) {
        String path = cleanItem.getContentPath();

        Logger.d("SettingStorageCleanListBaseFragment",
            "doPreview",
            "path", path, "getFileSize", cleanItem.getSize(), "getContentID", cleanItem.getContentID());

        if (activity == null) {
            Context context = ResourceUtil.sContext;
        }

        if (IMsg.get().isImageMessage(cleanItem.getMessageType())) {
            // The stored path goes through decryptLocalFileToTempPath, and the image viewer
            // receives the returned path rather than the stored one.
            final String pathDecode = LocalEncryptUtil.decryptLocalFileToTempPath(path);
            IMsg.get().startActivityByImagePath(pathDecode);
        } else {
            if (IMsg.get().isVideoMessage(cleanItem.getMessageType())) {
                previewVideo(cleanItem);
            } else {
                // The file path is passed both as an argument and as an intent extra, with the top
                // bar turned off through the extra.
                if (IMsg.get().isFileMessage(cleanItem.getMessageType())) {
                    Intent intent = new Intent();
                    intent.putExtra("extra_key_file_path", cleanItem.getContentPath());
                    intent.putExtra("has_top_bar", false);

                    IFileDownload.get().openPreviewImmediately_FileDownloadPreviewActivity(
                        activity,
                        cleanItem.getContentPath(),
                        cleanItem.getTitle(),
                        cleanItem.getFileUrl(),
                        0L,
                        0L,
                        0L,
                        0L,
                        10,
                        intent,
                        cleanItem.getMessageType(),
                        new ICommonBooleanCallback() {
                            @Override
                            public void onResult(boolean result) {
                                // A toast appears only when the preview reports failure; a
                                // successful open is silent.
                                if (!result) {
                                    ToastUtil.showRes(2131827056);
                                }
                            }
                        }
                    );
                }
            }
        }
    }

    protected static void openFileDownload(Activity activity, CleanItem cleanItem) {
        IFileDownload.get().startFileDownloadPreviewActivity(activity, cleanItem.getDownloadMessage(), cleanItem.getDownloadExtra());
    }

    /**
     * Wraps the item in a one-element preview list and pushes it as the current image data list
     * before starting the viewer. The application context is used here, not an activity.
     */
    private static void previewVideo(CleanItem cleanItem) {
        final List<VideoPreviewItem> videoPreviewList = new ArrayList<VideoPreviewItem>();
        VideoPreviewItem item = new VideoPreviewItem(cleanItem, 10);
        videoPreviewList.add(item);
        IMsg.get().updateImageDataList((List) videoPreviewList);
        Logger.d("SettingStorageCleanListBaseFragment",
                "previewVideo getPath", item.getPath(),
                "getFileId", item.getFileId(),
                "getVideoPath", item.getVideoPath(),
                "getImageSize", item.getImageSize(),
                "getContentType", item.getContentType()
        );
        ResourceUtil.startActivity(ResourceUtil.sContext,
                IMsg.get().obtainVideoIntent_ShowImageController(
                        ResourceUtil.sContext,
                        item.getPath(),
                        item.getFileId(),
                        item.getVideoPath(),
                        item.getUrl(),
                        item.getImageSize(),
                        item.getVideoSize(),
                        item.getCryptInfo().mAesKey,
                        item.getContentType(),
                        4,
                        item.getCryptInfo().mEncryptKey,
                        item.getCryptInfo().mRandomKey,
                        item.getCryptInfo().mSessionId));
    }

    /**
     * Called from handleMessage 101 before the selection is cleared, so getSelectedItems still
     * returns the items the worker has just cleaned; this pass uses the flag value true.
     */
    private void cleanMail() {
        Logger.d("SettingStorageCleanListBaseFragment", "doMailClean");

        CleanManager.getInstance().cleanItems(getSelectedItems(), true);
    }

    /**
     * Hook with no default behaviour; the main list overrides it to keep its own item set in step
     * with row selection.
     */
    protected void onItemSelectChanged(int position, boolean isSelected) {
    }

    /**
     * A position in [0, count-1] changes one row and reports the adapter's resulting state. Any
     * other position (callers pass -1) applies to every row and reports the requested flag, e.g.
     * (-1, true) selects all. The bottom bar is refreshed in both cases.
     */
    protected final void setItemSelected(int position, boolean isSelected) {
        if (ResourceUtil.isInRange(0, listAdapter.getCount() - 1, position)) {
            listAdapter.setSelected(position, isSelected);

            onItemSelectChanged(position, listAdapter.isSelected(position));
        } else {
            listAdapter.setAllSelected(isSelected);

            onItemSelectChanged(position, isSelected);
        }

        refreshBottomBar();
    }

    public int baseContentLayout() {
        return 2131495721;
    }

    @Override
    public void bindView() {
        super.bindView();

        // bindView must run before refreshBottomBar or onButtonClick, because both dereference
        // this field.
        bottomBar = ((SettingStorageCleanBottomBar) ViewUtils.findView(getRootView(), 2131304038));
    }

    /**
     * Only the positive button starts doClean; the other button just closes the dialog.
     */
    protected void clean() {
        DialogUtil.showDialog(
                getActivity(),
                null,
                ResourceUtil.getString(2131832236),
                ResourceUtil.getString(2131825339),
                ResourceUtil.getString(2131823783),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE: {
                                doClean();
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
        );
    }

    @Override
    public void commonCallback(int event, int result, int errorCode, String description, Object extra) {
        super.commonCallback(event, result, errorCode, description, extra);

        Logger.d("SettingStorageCleanListBaseFragment", "commonCallback", "opCode", event,
            "arg1", result);

        // Event 100 passes result to onDataChanged as its error code, where 0 means success; other
        // events are only logged.
        switch (event) {
            case 100: {
                onDataChanged(result);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Runs the clean task after reporting. Overrides add their own reports and must call super, or
     * no cleaning starts.
     */
    protected void reportCleanUse() {
        SS.reportEvent(
                78502607,
                "clean_use");
        SS.reportCount(
                78502730,
                "clearstorage_downloadfile",
                1
        );

        ThreadUtil.execute(cleanTask);
    }

    @Override
    public void onButtonClick(int eventType) {
        // 0 toggles select-all and 1 asks for clean confirmation. Either way the right button is
        // then enabled only when something is selected.
        switch (eventType) {
            case 0: {
                //如果当前全部选中, 则点击为取消, 反之为全选
                setItemSelected(-1, !listAdapter.isAllSelected());
                break;
            }
            case 1: {
                clean();
                break;
            }
            default:
                break;
        }

        bottomBar.setRightButtonEnable(listAdapter.getSelectedCount() > 0);
    }

    /**
     * The left button text depends on whether all rows are selected, and the button is enabled
     * only when the list has rows. The middle text shows the formatted total of the selected
     * items, or is blank when that total is 0, e.g. with nothing selected.
     */
    protected void refreshBottomBar() {
        bottomBar.setLeftButtonText(listAdapter.isAllSelected() ? ResourceUtil.getString(2131823785) : ResourceUtil.getString(2131824059));
        bottomBar.setLeftButtonEnable(listAdapter.getCount() > 0);
        bottomBar.setRightButtonEnable(listAdapter.getSelectedCount() > 0);

        long size = CleanManager.getTotalSize(getSelectedItems());
        if (size > 0) {
            String size_desc = ResourceUtil.getString(2131832246, new Object[]{
                FileUtil.formatFileSize(size)
            });
            bottomBar.setMiddleText(size_desc);
        } else {
            bottomBar.setMiddleText("");
        }
    }

    /**
     * 获取选中的列表项
     */
    protected Set<CleanItem> getSelectedItems() {
        // The main list overrides this with its own set, and cleaning, sizes and the bottom bar
        // then all use that set.
        return listAdapter.getSelectedSet();
    }

    protected final long getSelectedSize() {
        long totalSize = CleanManager.getTotalSize(getSelectedItems());
        return totalSize;
    }

    /**
     * Entry point after confirmation; cleaning itself starts at the end of reportCleanUse.
     */
    protected final void doClean() {
        ResourceUtil.sizeOf(CleanManager.getInstance().getCleanTargets());
        reportCleanUse();
    }

    /**
     * Returns true for 100 and 101; for any other code it returns false so the Handler can process
     * the message itself.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 100: {
                String loadingHint = null;
                // arg1 is non-zero only for large selections (see cleanTask). In that case the
                // hint starts at 0 and the mock progress engine is started with the item count;
                // otherwise a static loading hint is shown.
                if (msg.arg1 > 0) {
                    loadingHint = ResourceUtil.getString(2131832241, new Object[]{
                            String.valueOf(0)
                    });
                    IMsg.get().trigger_StorageCleanMockProgressEngine(msg.arg1);
                } else {
                    loadingHint = ResourceUtil.getString(2131832240);
                }
                showProgress(loadingHint);
                break;
            }
            case 101: {
                // The mock engine is removed and progress dismissed before the toast, so the toast
                // is not left under a progress dialog.
                cleanMail();
                IMsg.get().remove_StorageCleanMockProgressEngine();
                dismissProgress();
                String hintMessage = "";
                // obj is the HashSet built by cleanTask. If it is anything else, the toast text
                // stays empty and the selection is left unchanged.
                if (msg.obj instanceof HashSet) {
                    Set<CleanItem> set = (Set<CleanItem>) msg.obj;
                    long size = CleanManager.getTotalSize(set);
                    SS.reportValue(
                            78502607, "clean_size", size);
                    hintMessage = ResourceUtil.getString(2131832239, new Object[]{
                            FileUtil.getFileSizeDesc(size)
                    });
                    // The selection is cleared first, and the cleaned items are then dropped from
                    // CleanManager.
                    setItemSelected(-1, false);
                    CleanManager.getInstance().removeCleanedItems(set);
                }
                ToastUtil.showText(hintMessage);
                break;
            }
            default:
                return false;
        }

        return true;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);

        Bundle arg = getArguments();
        if (arg != null) {
            mConversationID = arg.getParcelable("extra_key_conversation_id");
        }

        mHandler = new Handler(Looper.getMainLooper(), this);

        // Worker body: it reads the selection, posts 100 with the item count, cleans the items and
        // the specified path, then posts 101 with the returned items.
        cleanTask = new Runnable() {
            @Override
            public void run() {
                Set<CleanItem> set = getSelectedItems();

                Message msg = mHandler.obtainMessage();
                msg.what = 100;
                // Counts under 10 in debug builds, or under 1000 otherwise, become 0 so that no
                // simulated progress is shown. E.g. 500 items in release gives 0 and a static
                // hint, while 1500 starts mock progress with 1500.
                msg.arg1 = ResourceUtil.sizeOf(set);
                Logger.d("SettingStorageCleanListBaseFragment", "doCommonClean",
                        "count", msg.arg1);
                // 数量较少时不展示模拟进度
                if (DebugFlags.sIsDebug) {
                    if (msg.arg1 < 10) {
                        msg.arg1 = 0;
                    }
                } else {
                    if (msg.arg1 < 1000) {
                        msg.arg1 = 0;
                    }
                }
                mHandler.sendMessage(msg);

                Set<CleanItem> rtn = CleanManager.getInstance().cleanItems(set, false);
                CleanManager.cleanSpecifiedPath();

                msg = mHandler.obtainMessage();
                msg.what = 101;
                // The result is copied into a HashSet so handleMessage's instanceof HashSet check
                // matches whatever set type cleanItems returns.
                msg.obj = new HashSet<CleanItem>(rtn);
                mHandler.sendMessage(msg);
            }
        };

        listAdapter = new CleanListAdapter(getActivity(), this);
    }

    /**
     * refreshBottomBar runs first, so the adapter and bottom bar must already exist; the three
     * registrations that follow are undone in onDestroy.
     */
    @Override
    public void initView() {
        super.initView();

        refreshBottomBar();
        bottomBar.setCallback(this);

        CleanManager.getInstance().addCallback(this);

        ResourceUtil.getEventCenter().register(this, TOPICS);
    }

    /**
     * The stub is inflated, styled and given hintText only on the first call that shows it; later
     * calls change visibility only, so the text from that first call stays.
     */
    protected final void setEmptyHintVisible(boolean isVisible, String hintText) {
        if (emptyHint == null && isVisible) {
            emptyHint = (TextView) ViewUtils.inflateViewStub(getBaseContentView(), 2131305379, 2131303714);
            emptyHint.setText(hintText);
            ViewUtils.setTopDrawable(emptyHint, 2131166303);
            emptyHint.setTextColor(ResourceUtil.getColor(2131100803));
        }

        ViewUtils.setVisible(emptyHint, isVisible);
    }

    protected final void showEmptyHint(boolean isVisible) {
        setEmptyHintVisible(isVisible, ResourceUtil.getString(2131832242));
    }

    /**
     * Progress is always dismissed. A non-zero error toasts and skips refreshView, and the empty
     * hint follows whether the adapter has no rows.
     */
    protected void onDataChanged(int error) {
        dismissProgress();

        if (error != 0) {
            ToastUtil.showRes(2131832244);
        } else {
            refreshView();
        }

        showEmptyHint(listAdapter.getCount() < 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ResourceUtil.getEventCenter().unregister(TOPICS, this);

        CleanManager.getInstance().removeCallback(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A row click toggles that row's selection.
        setItemSelected(position, !listAdapter.isSelected(position));
    }

    @Override
    public void onTPFEvent(String event, int msg, int arg1, int arg2, Object obj) {
        super.onTPFEvent(event, msg, arg1, arg2, obj);

        if (TextUtils.equals(event, "event_topic_mock_progress")) {
            if (msg == 100) {
                // The engine's fraction is scaled to a percentage and rounded, e.g. 0.456 gives
                // 45.6 and shows "46"; negative values are not shown.
                float progress = IMsg.get().getStorageCleanMockProgress_StorageCleanMockProgressEngine() * 100f;
                if (progress >= 0) {
                    String hint = ResourceUtil.getString(2131832241, new Object[]{
                        String.valueOf(Math.round(progress))
                    });
                    updateProgress(hint);
                }
            }
        }
    }
}
