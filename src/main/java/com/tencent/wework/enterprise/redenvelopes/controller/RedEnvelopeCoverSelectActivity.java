/*
 * Lets the user page horizontally through envelope covers from CoverManager, pick one and apply it
 * before returning. initView sets up the top bar and list with the current cover list, then calls
 * loadCovers. Its onResult callback replaces the data and scrolls once to the cover already
 * selected. Toggling an item through the adapter callback enables confirm. Confirm calls
 * applyCover and, on error code 0, returns a SelectedResult holding the cover id. The button under
 * the list opens the visible cover's jump target in another app, and covers reload in onResume
 * after such a jump.
 */
package com.tencent.wework.enterprise.redenvelopes.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.api.IWxApp;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.callback.ICommonResultCallback;

import java.util.List;

import unnamed.CommonListAdapter;
import unnamed.CoverInfo;
import unnamed.CoverListAdapter;
import unnamed.CoverLoadCallback;
import unnamed.Logger;
import unnamed.CoverManager;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

public class RedEnvelopeCoverSelectActivity extends CommonActivity
        implements View.OnClickListener, CommonListAdapter.ActivityCallback, CoverLoadCallback {
    /**
     * Top bar id of the confirm button, matched in onTopBarViewButtonClicked and used to recolor
     * and enable that button.
     */
    private static final int ACTION_CONFIRM = 128;
    private RecyclerView mRecyclerView;
    private Param param;
    /**
     * One-shot flag: cleared after the first successful scroll to the selected cover, so later
     * reloads keep the user's position.
     */
    private boolean needScrollToSelected = true;
    /**
     * One-shot flag: only the first onScrolled event schedules a delayed button refresh.
     */
    private boolean needRefreshOnScroll = true;
    /**
     * Drives whether confirm is enabled; it is set only by toggleCover.
     */
    private boolean hasSelection;
    private CoverListAdapter adapter;
    private TextView wechatButton;
    /**
     * Holds the return value of jumpToWechat, so onResume reloads covers only after a jump was
     * started.
     */
    private boolean jumpedToWechat;

    public static Intent createIntent(Context context, Param param) {
        return CommonActivity.obtainIntent(context, RedEnvelopeCoverSelectActivity.class, param);
    }

    /**
     * Confirm is enabled and colored only while hasSelection is true; otherwise it is disabled and
     * shown in the other color.
     */
    private void updateConfirmButton() {
        if (hasSelection) {
            getTopBar().setButtonColor(ACTION_CONFIRM, ResourceUtil.getColor(2131101495));
        } else {
            getTopBar().setButtonColor(ACTION_CONFIRM, ResourceUtil.getColor(2131100669));
        }
        getTopBar().setButtonEnabled(ACTION_CONFIRM, hasSelection);
    }

    /**
     * Looks at the fully visible cover, which with the pager snap is the current page. A jump
     * counts as available when CoverManager reports the cover enabled and the cover is obtainable.
     * When there is no such cover (position -1 or a null item), the button is left as it is.
     */
    private void refreshWechatButton() {
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            CoverInfo coverInfo = adapter.getItem(getFirstVisiblePosition());
            if (coverInfo != null) {
                boolean insideWechat = CoverManager.get().isCoverEnabled(coverInfo.getId());
                boolean jumpAvailable = insideWechat && coverInfo.isObtainable();
                // The text, color and click listener are touched only when applyVisibility returns
                // true; the listener is attached only in the jump-available case.
                if (ViewUtils.applyVisibility(wechatButton, !jumpAvailable)) {
                    int textId = 0;
                    if (jumpAvailable) {
                        textId = 2131831302;
                        wechatButton.setTextColor(ResourceUtil.getColorStateList(2131100774));
                        wechatButton.setOnClickListener(this);
                    }
                    wechatButton.setText(textId);
                }
            }
        }
    }

    /**
     * Returns -1 when the layout manager is not linear or when no item is completely visible,
     * since findFirstCompletelyVisibleItemPosition then returns NO_POSITION.
     */
    private int getFirstVisiblePosition() {
        int position = -1;
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        }
        return position;
    }

    private void initRecyclerView() {
        // 设置recyclerView的layoutmanager.
        LinearLayoutManager llm = new LinearLayoutManager(this);
        // Horizontal paging with PagerSnapHelper settles on one cover per page, which is why the
        // first fully visible item stands for the current cover.
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(llm);

        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRecyclerView);

        mRecyclerView.setAdapter(adapter);
        // The list shown first is whatever CoverManager already holds; loadCovers in initView
        // later replaces it through onResult.
        adapter.setData(
                CoverManager.get()
                        .getCoverList());

        scrollToSelectedCover();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The button is refreshed once scrolling settles, so it matches the page that ends
                // up visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    refreshWechatButton();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (needRefreshOnScroll) {
                    // The 10 ms delay lets the first layout pass finish before reading the visible
                    // position.
                    ThreadUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshWechatButton();
                        }
                    }, 10);
                    needRefreshOnScroll = false;
                }
            }
        });
    }

    private void jumpToWechatForItem() {
        CoverInfo item = adapter.getItem(getFirstVisiblePosition());
        Logger.log(TAG, "onObtainFromWechat item", item);
        if (item != null) {
            // 跳转到微信
            jumpedToWechat = IWxApp.get().jumpToWechat(this, item.getJumpParam());
        }
    }

    /**
     * The selected cover is located with indexOf, which relies on equals. With five covers and the
     * selected one at index 2, it selects index 2, scrolls there and clears the flag. If nothing
     * is selected or the cover is missing, the flag stays set and the next onResult tries again.
     */
    private void scrollToSelectedCover() {
        if (!needScrollToSelected) {
            return;
        }

        CoverInfo selectedCover = CoverManager.get().getSelectedCover();
        int scrollPosition = -1;

        if (selectedCover != null) {
            scrollPosition = adapter.getDataList().indexOf(selectedCover);
        }

        if (scrollPosition >= 0 && scrollPosition < adapter.getItemCount()) {
            adapter.select(selectedCover);
            mRecyclerView.smoothScrollToPosition(scrollPosition);
            needScrollToSelected = false;
        }
    }

    /**
     * Wraps the first selected cover's id, or 0 when nothing is selected, under "selected_cover",
     * then sets RESULT_OK and finishes.
     */
    private void doConfirm() {
        Intent resultIntent = new Intent();

        SelectedResult value = new SelectedResult();
        CoverInfo selection = ResourceUtil.firstOf(adapter.getSelectedList());
        if (selection == null) {
            value.coverId = 0;
        } else {
            value.coverId = selection.getId();
        }

        resultIntent.putExtra("selected_cover", value);

        setResult(RESULT_OK, resultIntent);

        finish();
    }

    /**
     * The status bar and the top bar get the same background color resource, and button state is
     * set from hasSelection.
     */
    private void initTopBar() {
        // 调整状态栏颜色。
        adjustSystemStatusBar(null, ResourceUtil.getColor(2131101491));

        getTopBar().setDefaultStyle(2131831304);

        getTopBar().setBackgroundColor(ResourceUtil.getColor(2131101491));
        getTopBar().setButton(1, 2131236420, 0);
        getTopBar().setButton(ACTION_CONFIRM, 0, 2131823994);
        getTopBar().setLeftButtonBackground(2131236426);
        getTopBar().setRightButtonBackground(2131236426);
        getTopBar().setTitleColor(ResourceUtil.getColor(2131101495));
        updateConfirmButton();
    }

    /**
     * The progress dialog is dismissed in the callback whatever the outcome. A non-zero error code
     * shows a toast and keeps the screen open; only 0 returns the result.
     */
    private void onConfirm() {
        showProgress("");
        CoverManager.get().applyCover(ResourceUtil.firstOf(adapter.getSelectedList()), new ICommonResultCallback() {
            @Override
            public void onResult(int errorCode) {
                SuperActivity.dismissProgress(RedEnvelopeCoverSelectActivity.this);

                if (errorCode != 0) {
                    ToastUtil.show(2131824067);
                } else {
                    doConfirm();
                }
            }
        });
    }

    private void runIfNotNull(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }

    public int baseContentLayout() {
        return 2131495511;
    }

    @Override
    public void bindView() {
        super.bindView();
        mRecyclerView = (RecyclerView) findViewById(R.id.qbk);
        wechatButton = (TextView) findViewById(R.id.qaw);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);

        // A missing or uncastable param falls back to an empty Param, so param is never null after
        // this.
        param = (Param) ResourceUtil.cast(getParam());
        if (param == null) {
            param = new Param();
        }

        // The adapter is created here because initView, which runs after initData, attaches it and
        // fills it.
        adapter = new CoverListAdapter(this, this);
    }

    @Override
    public void initView() {
        super.initView();

        initTopBar();
        initRecyclerView();

        CoverManager.get()
                .loadCovers(this);
    }

    public String logTag() {
        return "RedEnvelopeCoverSelectActivity";
    }

    @Override
    public void onBackClick() {
        runIfNotNull(new Runnable() {
            @Override
            public void run() {
                RedEnvelopeCoverSelectActivity.super.onBackClick();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.qaw) {
            jumpToWechatForItem();
        }
    }

    @Override
    public void onFinish() {
        runIfNotNull(new Runnable() {
            @Override
            public void run() {
                RedEnvelopeCoverSelectActivity.super.onFinish();
            }
        });
    }

    /**
     * Only error code 0 replaces the list; any other code keeps what is shown.
     */
    public void onResult(int errorCode, List<CoverInfo> list) {
        if (errorCode == 0) {
            refreshWechatButton();
            adapter.setData(list);

            scrollToSelectedCover();
        }
    }

    /**
     * Returning from the other app reloads covers, and the flag is reset so later resumes skip the
     * reload.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (jumpedToWechat) {
            CoverManager.get().loadCovers(this);
            jumpedToWechat = false;
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        switch (buttonId) {
            case ACTION_CONFIRM:
                onConfirm();
                break;
            default:
                super.onTopBarViewButtonClicked(view, buttonId);
        }
    }

    /**
     * Flips the selection of the item at position, marks a selection as made, updates confirm,
     * then redraws the whole list so every item reflects its new state.
     */
    public void toggleCover(int position, long coverId) {
        CoverInfo bean = adapter.getItem(position);

        if (adapter.isSelected(bean)) {
            adapter.unselect(bean);
        } else {
            adapter.select(bean);
        }

        hasSelection = true;
        updateConfirmButton();

        adapter.notifyDataSetChanged();
    }

    /**
     * Carries no fields: writeToParcel writes nothing and the parcel constructor reads nothing.
     */
    public static class Param implements Parcelable {
        public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };

        public Param() { /* Empty */ }

        protected Param(Parcel in) { /* Empty */ }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) { /* Empty */ }
    }

    /**
     * The single long is written and read in the same order; any field added must keep
     * writeToParcel and the parcel constructor in step.
     */
    public static class SelectedResult implements Parcelable {
        public static final Parcelable.Creator<SelectedResult> CREATOR = new Parcelable.Creator<SelectedResult>() {
            @Override
            public SelectedResult createFromParcel(Parcel in) {
                return new SelectedResult(in);
            }

            @Override
            public SelectedResult[] newArray(int size) {
                return new SelectedResult[size];
            }
        };

        public long coverId;

        public SelectedResult() { /* Empty */ }

        protected SelectedResult(Parcel in) {
            coverId = in.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(coverId);
        }

        @Override
        public String toString() {
            return StringUtil.toKeyValueString("mSelectedCover", coverId);
        }
    }
}
