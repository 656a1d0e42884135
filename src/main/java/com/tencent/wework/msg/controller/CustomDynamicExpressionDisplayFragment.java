/*
 * Shows the user's custom emoji in a grid and handles three jobs on it: adding one chosen in an
 * image picker, selecting and deleting several in edit mode, and downloading them all. Callbacks
 * from the emoji manager post messages to the Handler built in the constructor, which updates the
 * flags and calls refreshView. refreshView redraws the whole screen: top bar button, grid data
 * rebuilt from EmojiUtil's list, and selection indicator. hasChanges builds up across add, delete
 * and download and chooses the activity result in finish. Every rebuilt grid ends with one
 * trailing cell, either an add button or a loading indicator.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.SuperGridView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.MediaSendData;
import com.tencent.wework.msg.views.CustomDynamicExpressionMoreView;
import com.tencent.wework.msg.views.CustomDynamicExpressionSelectionIndicatorView;
import com.tencent.wework.statistics.SS;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.EmojiLoaderCallbacks.EmojiDownloadListener;
import unnamed.EmojiLoaderCallbacks.EmojiBatchCallback;
import unnamed.EmojiFileLoadListener;
import unnamed.EmojiCollectListener;
import unnamed.CustomEmojiManager;
import unnamed.CommonCallback;
import unnamed.ImagePicker;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ChatEventListener;
import unnamed.ExpressionGridAdapter;
import unnamed.ExpressionItem;
import unnamed.EmojiUtil;

/**
 * All listener wiring happens in initView and initTopBar, so these callbacks only fire after those
 * have run.
 */
public class CustomDynamicExpressionDisplayFragment extends SuperFragment
        implements OnItemClickListener, TopBarView.OnTopBarButtonClickListener,
        CustomDynamicExpressionMoreView.OperationCallback,
        CustomDynamicExpressionSelectionIndicatorView.SelectionCallback,
        CommonCallback, ChatEventListener
{
    private final static String TAG = "CustomDynamicExpressionDisplayFragment";
    /**
     * The single topic is registered in initView and unregistered in onDestroy, and the same topic
     * name is published after deletes and adds.
     */
    private static final String TOPICS[] = {"event_topic_expression_update"};
    private Handler mHandler;
    private SuperGridView gridView;
    private TopBarView topBarView;
    private ExpressionGridAdapter adapter;
    private CustomDynamicExpressionSelectionIndicatorView selectionIndicatorView;
    private CustomDynamicExpressionMoreView moreView;
    /**
     * Created lazily and set back to null on dismiss. Add-result callbacks toast only when this is
     * non-null and showing, so after the timeout has dismissed it they stay silent.
     */
    private Dialog progressDialog = null;
    /**
     * Set by download completion, deletion and add results, and read only in finish to pick
     * RESULT_OK or RESULT_CANCELED.
     */
    private boolean hasChanges = false;
    /**
     * True while a bulk download is delivering emoji. It turns the trailing cell into a loading
     * item and makes downloadAllEmojis return early.
     */
    private boolean mIsLoading = false;
    /**
     * A one-shot flag: toggleEditMode sets it, and onScrollStopped clears it after scrolling to
     * the bottom once.
     */
    private boolean isScrolling = false;
    /**
     * Written only through markChanged after an emoji is inserted into the adapter.
     */
    private boolean hasNewEmoji = false;

    public CustomDynamicExpressionDisplayFragment() {
        super();
        // The Handler binds to the looper of the thread that builds the fragment. Posting here
        // moves work out of manager callbacks onto that thread.
        mHandler = new Handler()
        {
            public void handleMessage(Message message)
            {
                switch (message.what)
                {
                    // Posted one second after each loaded emoji, with any pending 101 removed
                    // first, so it fires only after the callbacks go quiet. Callbacks at 0 s, 0.4
                    // s and 0.9 s give a single refresh at about 1.9 s, which also ends the
                    // loading state.
                    case 101:
                        hasChanges = true;
                        mIsLoading = false;
                        refreshView();
                        break;
                    // The 60-second add timeout. It is cancelled with removeMessages when the add
                    // callback arrives, so it only runs if no result ever comes.
                    case 100:
                        dismissProgress();
                        ToastUtil.showWithIcon(ResourceUtil.getString(2131823667), 2131234278);
                        break;
                    // Posted when a batch delete completes, to redraw from the updated emoji list.
                    case 102:
                        refreshView();
                        break;
                }
            }
        };
    }

    @Override
    public void bindView()
    {
        topBarView = mRootView.findViewById(R.id.sp);
        gridView = mRootView.findViewById(R.id.gn);
        selectionIndicatorView = mRootView.findViewById(R.id.go);
    }

    private void updateTopBarButton()
    {
        // Button id 32 only changes its label with the mode. Its click is routed to toggleEditMode
        // in onTopBarViewButtonClicked.
        if (adapter.isEditMode())
        {
            topBarView.setButton(32, 0, 2131823783);
        } else
        {
            topBarView.setButton(32, 0, 2131824664);
        }
    }

    public void dismissProgress()
    {
        // Exceptions from dismiss are ignored, and the finally block always clears the field, so
        // the next showProgress builds a new dialog.
        if (progressDialog != null)
        {
            try
            {
                progressDialog.dismiss();
            } catch (Exception e)
            {
            } finally
            {
                progressDialog = null;
            }
        }
    }

    private void showProgress()
    {
        // An existing dialog is reused, so several adds in one picker result share one dialog.
        if (progressDialog == null)
        {
            progressDialog = DialogUtil.createProgressDialog(getActivity(), ResourceUtil.getString(2131824662));
        }
        try
        {
            progressDialog.show();
        } catch (Exception e)
        {
            Logger.error(TAG, "checkAndShowProgress ", e);
        }
    }

    /**
     * Returns true only when the emoji has a non-empty path and the file exists locally, in which
     * case the load is handed to the manager with the listener. On false no load is started, and
     * the caller treats that as failure.
     */
    private boolean loadEmojiFile(final EmojiInfo emoji, EmojiFileLoadListener listener)
    {
        if (emoji == null)
        {
            return false;
        }
        final String pathFinal = emoji.getFullFormatedPath();

        if (StringUtil.isEmpty(pathFinal)) {
            return false;
        }

        File file = new File(pathFinal);
        if (file.exists()) {
            Logger
                    .d(TAG, "loadEmojiFile loading task file local to decode direct", pathFinal);
            CustomEmojiManager.getInstance().loadLocalEmoji(emoji, ResourceUtil.appContext, pathFinal, listener);
            return true;
        }
        return false;
    }

    private void toggleEditMode()
    {
        // setScrolling(true) after the refresh arms one scroll to the bottom, which happens the
        // next time the grid reports a stopped scroll.
        adapter.setEditMode(!adapter.isEditMode());
        Logger.d(TAG, "onDynamicExpressionArrange",
                "isEditMode", adapter.isEditMode());
        refreshView();
        setScrolling(true);
    }

    private void updateSelectionIndicator()
    {
        // The indicator is shown only in edit mode, and its texts are computed only when it is
        // visible.
        ViewUtils.setVisible(selectionIndicatorView, adapter.isEditMode());
        if (ViewUtils.isVisible(selectionIndicatorView))
        {
            String content = ResourceUtil.getString(2131824668,
                    EmojiUtil.getInstance().getCustomEmojiCount(false));
            // With three selected, the title is formatted with "3" and the third argument is true.
            // With none selected, a fixed string is used and the flag is false.
            String title = adapter.getSelectedCount() > 0 ?
                    ResourceUtil.getString(2131823827, String.valueOf(adapter.getSelectedCount()))
                    : ResourceUtil.getString(2131825339);
            selectionIndicatorView.setText(content, title, adapter.getSelectedCount() > 0);
        }
    }

    private void hideMoreView()
    {
        ViewUtils.setVisible(moreView, false);
    }

    private void checkAndDeleteSelected()
    {
        // checkNetwork(false) shows its offline dialog and returns false when there is no
        // connection, and then nothing is deleted.
        if (checkNetwork(false))
        {
            deleteSelectedEmojis();
        }
    }

    private void deleteSelectedEmojis()
    {
        // collectSelected fills md5s as an out-parameter and returns the collection ids; the
        // manager takes both together.
        List<String> md5s = new ArrayList<>();
        Set<String> collectionIds = adapter.collectSelected(md5s);
        CustomEmojiManager.getInstance().deleteEmojis(collectionIds, md5s, new EmojiBatchCallback()
        {
            @Override
            public void onFinished()
            {
                // The completion only posts 102, so the redraw runs on the Handler's thread, and
                // then it publishes the update topic.
                mHandler.sendEmptyMessage(102);
                ResourceUtil.getEventCenter().publish("event_topic_expression_update", 100, 0, 0,
                        null);
            }
        });
        // Set as soon as the delete is submitted, before the manager reports completion.
        hasChanges = true;
    }

    private void scrollToTop()
    {
        gridView.setSelection(0);
    }

    private void scrollToBottom()
    {
        // Clamped to 0 so an empty grid never selects -1. After a rebuild the last position is the
        // trailing add or loading cell.
        int pos = Math.max(gridView.getCount() - 1, 0);
        Logger.d(TAG, "doScrollToBottom", pos);
        gridView.setSelection(pos);
    }

    private void handleCollectedMedia(final List<MediaSendData> collected)
    {
        Logger.d(TAG, "handleCollectCustomEmoji", ResourceUtil.sizeOf(collected));
        // A null or empty selection returns without any network check or dialog.
        if ((collected != null) && 0 < collected.size())
        {
        } else
        {
            return;
        }

        // Connectivity is checked once for the whole batch, before the loop.
        if (!checkNetwork(true))
        {
            return;
        }

        for (MediaSendData data : collected)
        {
            String targetPath;
            // Prefers the content path and falls back to the thumbnail path when the content path
            // is empty.
            if (StringUtil.isEmpty(data.getContentPath()))
            {
                targetPath = data.getThumbnailPath();
            } else
            {
                targetPath = data.getContentPath();
            }
            Logger.d(TAG, "handleCollectCustomEmoji", "getContentPath", data.getContentPath(),
                    "targetPath", targetPath);
            if (TextUtils.isEmpty(targetPath))
            {
                ToastUtil.show("Add failed");
                // An empty path stops the loop. Items earlier in the list have already been
                // submitted, and later ones are skipped.
                break;
            } else
            {
                final EmojiInfo emojiInfo = EmojiUtil.createEmojiInfo(targetPath, true);

                if (emojiInfo == null || !isSizeAllowed(emojiInfo))
                {
                    // A null EmojiInfo or a failed size check returns from the whole method,
                    // abandoning the remaining items.
                    return;
                }

                // Each submitted item posts another timeout. removeMessages(100) in the callback
                // clears all pending timeouts at once.
                showProgress();
                mHandler.sendEmptyMessageDelayed(100, 60 * 1000);
                SS.report(78502536, "makeup_emoticon", 1,
                        IAccount.get().getGid());
                Logger.d(TAG, "handleCollectCustomEmoji", "addCustomExpression");
                EmojiUtil.getInstance().addCustomExpression(emojiInfo, new EmojiCollectListener()
                {
                    @Override
                    public void onEmojiItemCollected(final boolean isSuccess, int errorCode,
                                  final EmojiInfo emojiInfoResult)
                    {
                        Logger.d(TAG, "handleCollectCustomEmoji", "addCustomExpression",
                                "onEmojiItemCollected", "isSuccess", isSuccess, "errorCode", errorCode);
                        // hasChanges takes the outcome of the item whose callback arrived last.
                        hasChanges = isSuccess;
                        mHandler.removeMessages(100);
                        if (isSuccess)
                        {
                            // The type comes from the submitted emoji, but the file loaded is the
                            // result emoji's. GIFs are decoded from local storage before being
                            // inserted.
                            if (emojiInfo.getType() == EmojiInfo.TYPE_GIF)
                            {
                                if (!loadEmojiFile(emojiInfoResult, new EmojiFileLoadListener()
                                {
                                    @Override
                                    public void onProgress(EmojiInfo emojiInfo, int currentOffset,
                                                  int length)
                                    {

                                    }

                                    @Override
                                    public void onLoaded(EmojiInfo loadedEmoji, boolean result)
                                    {
                                        // Loads are matched by md5 against the submitted emoji, so
                                        // results for other emoji are ignored. The result flag is
                                        // not consulted before insertion.
                                        if (StringUtil
                                                .equals(loadedEmoji.getMd5(), emojiInfo.getMd5()))
                                        {
                                            boolean showTips = progressDialog != null
                                                    && progressDialog.isShowing();
                                            if (showTips)
                                            {
                                                ToastUtil.showTip(ResourceUtil.getString(2131823668));
                                            }
                                            dismissProgress();
                                            addEmoji(loadedEmoji);
                                        }
                                    }
                                }))
                                {
                                    // When the local file cannot be loaded, the just-collected
                                    // emoji is deleted again by its md5 and collection id, and the
                                    // failure toast appears only if the dialog is still up.
                                    removeEmoji(emojiInfo);
                                    boolean showTips = progressDialog != null
                                            && progressDialog.isShowing();
                                    if (showTips)
                                    {
                                        ToastUtil.showWithIcon(ResourceUtil.getString(2131823667),
                                                2131234278);
                                    }
                                    dismissProgress();
                                }
                            } else
                            {
                                boolean showTips = progressDialog != null
                                        && progressDialog.isShowing();

                                if (showTips)
                                {
                                    ToastUtil.showTip(ResourceUtil.getString(2131823668));
                                }
                                dismissProgress();
                                addEmoji(emojiInfoResult);
                            }
                        } else
                        {
                            dismissProgress();
                            // Error code -1001 gets its own toast; every other failure shows the
                            // same toast as the timeout.
                            if (errorCode == -1001)
                            {
                                ToastUtil.showWithIcon(ResourceUtil.getString(2131823670), 2131234278);
                            } else
                            {
                                ToastUtil.showWithIcon(ResourceUtil.getString(2131823667), 2131234278);
                            }
                        }
                        Logger.d(TAG, "handleCollectCustomEmoji", "addCustomExpression",
                                "onEmojiItemCollected");
                    }
                });
            }
        }
    }

    private void initTopBar()
    {
        topBarView.setDefaultStyle(2131824665);
        topBarView.setOnButtonClickedListener(this);
    }

    /**
     * Rebuilds the adapter from the manager's full list plus one trailing cell; five emoji give
     * six cells. Selection is reset on every rebuild, so any refresh clears what the user had
     * selected.
     */
    private void rebuildItems(boolean isEditMode)
    {
        List<EmojiInfo> list = EmojiUtil.getInstance().getCustomEmojiList(false);

        List<ExpressionItem> gridData = new ArrayList<ExpressionItem>();
        Logger.d(TAG, "updateData", "isEditMode", isEditMode, "list",
                ResourceUtil.sizeOf(list), "mIsLoading", mIsLoading);

        // Edit mode is applied before the data is set, so the new cells are bound in the right
        // mode.
        adapter.setEditMode(isEditMode);
        if (!ResourceUtil.isEmpty(list))
        {
            for (EmojiInfo info : list)
            {
                gridData.add(new ExpressionItem(info));
            }
        }
        adapter.resetSelection();

        // the trailing cell shows either a loading indicator or the add button
        ExpressionItem icon = mIsLoading ? ExpressionItem.createLoadingItem()
                : ExpressionItem.createAddItem();
        gridData.add(icon);
        adapter.setData(gridData);
    }

    private boolean isSizeAllowed(final EmojiInfo emojiInfo)
    {
        // The decision belongs entirely to EmojiUtil.checkEmojiSize, given the activity and the
        // emoji's size.
        return EmojiUtil.checkEmojiSize(getActivity(), emojiInfo.getSize());
    }

    private boolean checkNetwork(boolean showTip)
    {
        boolean result = NetworkUtil.isNetworkConnected();
        if (!result)
        {
            // The flag only chooses which offline message the dialog shows. Either way the method
            // returns the connectivity state.
            int tipResId = showTip ? 2131824660
                    : 2131824661;
            DialogUtil.showDialog(getActivity(), null, ResourceUtil.getString(tipResId),
                    ResourceUtil.getString(2131823994), null);
        }
        return result;
    }

    private void setScrolling(boolean isScrolling)
    {
        this.isScrolling = isScrolling;
    }

    public boolean isScrolling()
    {
        return isScrolling;
    }

    @Override
    public void onIndicatorClicked()
    {
        // On the positive button, the delete is started before setEditMode(false) and refreshView.
        // Otherwise refreshView would reach resetSelection in rebuildItems and clear the selection
        // that collectSelected reads. Any other button just leaves edit mode.
        DialogUtil.showDialog(getActivity(), null,
                ResourceUtil.getString(2131824663),
                ResourceUtil.getString(2131823994),
                ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        if (which == DialogInterface.BUTTON_POSITIVE)
                        {
                            checkAndDeleteSelected();
                        }
                        adapter.setEditMode(false);
                        refreshView();
                    }
                });
    }

    public void confirmDownloadAll()
    {
        // Off Wi-Fi, a confirmation dialog is shown, and its positive button starts
        // downloadAllEmojis.
        if (!NetworkUtil.isWifiConnected())
        {
            DialogUtil.showDialog(getActivity(), null,
                    ResourceUtil.getString(2131824669),
                    ResourceUtil.getString(2131824090),
                    ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            if (which == DialogInterface.BUTTON_POSITIVE)
                            {
                                downloadAllEmojis();
                            }
                        }
                    });
        }
    }

    public void downloadAllEmojis()
    {
        Logger.d(TAG, "doDownloadAllCustomEmojis", mIsLoading);
        // The guard applies only once a first onEmojiLoaded has set mIsLoading.
        if (mIsLoading)
        {
            return;
        }
        CustomEmojiManager.getInstance().downloadAll(new EmojiDownloadListener()
        {
            @Override
            public void onEmojiLoaded(EmojiInfo emojiInfo)
            {
                // The first delivered emoji switches to the loading state and redraws, so the
                // trailing cell becomes the loading item.
                if (!mIsLoading)
                {
                    mIsLoading = true;
                    refreshView();
                }
                // A null emoji changes only the loading flag. A non-null one pushes the debounced
                // 101 refresh back by one second.
                if (emojiInfo != null)
                {
                    Logger.d(TAG, "doDownloadAllCustomEmojis", "onEmojiLoaded", emojiInfo);
                    mHandler.removeMessages(101);
                    mHandler.sendEmptyMessageDelayed(101, 1000);
                }
            }
        });
    }

    @Override
    public void onMoreClicked()
    {
        confirmDownloadAll();
    }

    @Override
    public void onMoreViewChanged(boolean visible, int height)
    {
    }

    @Override
    public void commonCallback(int contextId, int errorCode, int subCode, String text, Object object)
    {
        // Only context id 100 closes the screen.
        if (contextId == 100)
        {
            finish();
        }
    }

    @Override
    public void finish()
    {
        // The result is set before super.finish so the caller receives it.
        if (hasChanges)
        {
            getActivity().setResult(Activity.RESULT_OK);
        } else
        {
            getActivity().setResult(Activity.RESULT_CANCELED);
        }
        super.finish();
    }


    @Override
    public void initData(Context context, AttributeSet attrs)
    {
        // The adapter is created here because bindView, initView and every refresh dereference it.
        adapter = new ExpressionGridAdapter(getActivity());
    }

    @Override
    public View initLayout(LayoutInflater inflater)
    {
        // Inflated without a parent; the returned view becomes the fragment root.
        return inflater.inflate(2131493957, null);
    }

    @Override
    public void initView()
    {
        initTopBar();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        gridView.setInitializedListener(this);
        selectionIndicatorView.setCallback(this);
        // Registration is paired with unregister in onDestroy using the same TOPICS array.
        ResourceUtil.getEventCenter().register(this, TOPICS);
        refreshView();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the ImagePicker.launch call in onItemClick, and only RESULT_OK
        // with data is handled.
        if (requestCode == 100 && data != null
                && Activity.RESULT_OK == resultCode)
        {
            // The extra is cast unchecked to a list of MediaSendData.
            handleCollectedMedia((List<MediaSendData>) data
                    .getSerializableExtra("album_extra_key_extra_data"));
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        adapter.release();
        ResourceUtil.getEventCenter().unregister(TOPICS, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        ExpressionItem item = adapter.getExpressionItem(position);
        // In edit mode a tap only toggles selection and never opens the picker. The trailing add
        // cell is ignored.
        if (adapter.isEditMode())
        {
            if (!item.isAddIcon())
            {
                adapter.toggleSelection(item);
                updateSelectionIndicator();
                adapter.notifyDataSetChanged();
            }
            return;
        }

        if (item.isAddIcon())
        {
            // When EmojiUtil.checkCanAddEmoji refuses, the picker does not open.
            if (!EmojiUtil.checkCanAddEmoji(getActivity()))
            {
                return;
            }
            // The picked media comes back through onActivityResult with request code 100.
            ImagePicker.launch(this, 100,
                    1, false, false, false, true,
                    false);
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int which)
    {
        // Id 1 finishes with the accumulated result, and id 32 is the edit-mode button set in
        // updateTopBarButton.
        switch (which)
        {
            case 1:
                finish();
                break;
            case 32:
                toggleEditMode();
                break;
        }
    }

    /**
     * The order matters: rebuildItems resets the selection before updateSelectionIndicator runs,
     * so after a refresh the indicator always shows zero selected.
     */
    @Override
    public void refreshView()
    {
        Logger.d(TAG, "refreshView");
        updateTopBarButton();
        rebuildItems(adapter.isEditMode());
        updateSelectionIndicator();
        hideMoreView();
        adapter.notifyDataSetChanged();
    }

    /**
     * The adapter gets the emoji only when it has a non-empty emo URL. The update topic is
     * published in every case, even when adapter is null.
     */
    public void addEmoji(EmojiInfo emojiInfoResult)
    {
        if (adapter != null)
        {
            if (emojiInfoResult != null && !StringUtil.isEmpty(emojiInfoResult.getEmoUrl()))
            {
                adapter.insertEmoji(emojiInfoResult);

                markChanged(true);

                adapter.notifyDataSetChanged();
            }

        }
        ResourceUtil.getEventCenter().publish(
                "event_topic_expression_update",
                100, 0, 0,
                null);

    }

    @Override
    public boolean shouldInterceptScroll(int deltaY, int maxOverscrollY)
    {
        return false;
    }

    @Override
    public void onScrollStopped()
    {
        // Acts only when toggleEditMode armed the flag, and clears it first so later stops do not
        // scroll again.
        if (isScrolling())
        {
            Logger.info(TAG, "onScrollStopped");
            setScrolling(false);
            scrollToBottom();
        }
    }

    @Override
    public void onAdapterViewInitialized()
    {
        Logger.d(TAG, "onAdapterViewInitialized");
    }

    @Override
    public void onAdapterViewInflated()
    {
        Logger.d(TAG, "onAdapterViewInflated", gridView.getCount());
        // Each inflation of the grid scrolls back to the first cell.
        scrollToTop();
    }

    /**
     * Builds single-item batches from this emoji's md5 and collection id for the same batch delete
     * that multi-selection uses. Completion only redraws and publishes no event.
     */
    private void removeEmoji(EmojiInfo emojiInfo)
    {
        List<String> md5s = new ArrayList<>();
        Set<String> collectionIds = new HashSet<>();
        md5s.add(emojiInfo.getMd5());
        collectionIds.add(emojiInfo.mCollectionId);
        CustomEmojiManager.getInstance().deleteEmojis(collectionIds, md5s, new EmojiBatchCallback()
        {
            @Override
            public void onFinished()
            {
                mHandler.sendEmptyMessage(102);
            }
        });
    }

    private void markChanged(boolean result)
    {
        this.hasNewEmoji = result;
    }

    /**
     * A lighter refresh than refreshView: it rebuilds the cells, which also clears the selection,
     * but leaves the top bar, indicator and more view untouched.
     */
    @Override
    public void updateData()
    {
        rebuildItems(adapter.isEditMode());
        adapter.notifyDataSetChanged();
    }
}
