/*
 * Shows a shared meeting document as a swipeable pager of page images, with top and bottom bars
 * that hide themselves, page navigation and, in edit mode, a red pen stroke drawn by touching a
 * page. The meeting room observer posts document changes to the UI thread, where bindDocInfo fills
 * the pager adapter with page URLs and refreshes the page count and controls. Page moves from the
 * buttons or from swipes are clamped by updatePage, then sent to the meeting room and the
 * reporter. Touches on a page image go through onPhotoTouch, which records normalized points and,
 * once a tap or scroll is recognized, builds a shape, caches it for that page and reports it.
 * bindView finds the views that initView later uses, such as viewPager, so it must run first.
 */
package com.tencent.wework.multitalk.controller.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.plugin.voip.video.OpenGlView;
import com.tencent.wework.R;
import com.tencent.wework.common.views.TouchDelegateRelativeLayout;
import com.tencent.wework.common.views.TouchSafeViewPager;
import com.tencent.wework.multitalk.controller.VoipCallFragment;
import com.tencent.wework.multitalk.data.VoipEvent;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.MeetingProto.ShareDocEvent;
import unnamed.MeetingProto.ShareDocInfo;
import unnamed.MeetingProto.ShareDocRequest;
import unnamed.MeetingProto.ShareDocPage;
import unnamed.MeetingProto.ShapeParams;
import unnamed.Logger;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.MeetingViewBundle;
import unnamed.BitFlags;
import unnamed.MeetingRoom;
import unnamed.VoipSdkFactory;
import unnamed.MeetingListeners;
import unnamed.ViewBinder;
import unnamed.ShareDocPageListener;
import unnamed.ShareDocPagerAdapter;
import unnamed.Bindable;
import unnamed.ShareDocTitleUtils;
import unnamed.ShareDocCallback;
import unnamed.ShareDocObserver;
import unnamed.ShareDocReporter;
import unnamed.ShareDocPageInfo;
import unnamed.ShareDocPageBuilder;
import unnamed.ShareDocSync;

/**
 * 共享文档页面的基类Fragment
 */
public abstract class BaseShareDocFragment extends VoipCallFragment
        implements ViewPager.OnPageChangeListener, View.OnClickListener, ShareDocPageListener, ShareDocSync.ShareDocSyncListener {

    /**
     * 是否已执行过首次自动隐藏
     */
    private boolean autoHideOnce = false;

    /** page ui **/
    private TouchSafeViewPager viewPager;
    /**
     * Created in initView; until then getPageCount returns 0 and bindDocInfo skips binding URLs.
     */
    private ShareDocPagerAdapter pagerAdapter;
    /**
     * Placeholder shown when the document is missing or has no pages.
     */
    private View emptyView;

    /** 绘制 **/
    private boolean touching = false;
    /**
     * Minimum gap between sampled touch moves; a move counts as sampled only when uptime has
     * passed nextSampleTime, which then moves this far ahead.
     */
    private long sampleIntervalMs = 500L;
    /**
     * Reset to 0 when a scroll is first recognized, so the next move is sampled at once.
     */
    private long nextSampleTime = 0L;
    /**
     * Set when a multi-touch ends the stroke; no further shapes are built until the next
     * ACTION_DOWN clears it.
     */
    private boolean touchConsumed;
    /**
     * Flat list of alternating x and y values, each a fraction of the image rect scaled by 10000;
     * cleared on ACTION_DOWN.
     */
    private List<Integer> touchPoints = new ArrayList<Integer>();
    /**
     * One reused instance: buildShapeParams clears and refills it, so each call overwrites the
     * result of the previous one.
     */
    private ShapeParams shapeParams = new ShapeParams();
    private MeetingRoom shareDocSession;
    /**
     * Fed by the touch listener on the content containers; a confirmed single tap toggles the bars
     * with no delay.
     */
    private GestureDetector mGestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            setBarsVisible(! isBarsShown(), 0);
            return false;
        }
    });
    
    /** page ui **/
    /**
     * 顶部按钮数据条
     */
    private TouchDelegateRelativeLayout topBar;//顶部按钮数据条
    /**
     * 底部按钮数据条
     */
    protected TouchDelegateRelativeLayout bottomBar;//底部按钮数据条

    private View topBarExtra;
    /**
     * 手写按钮
     */
    protected ImageView editButton;
    /**
     * 手写按钮在非编辑/编辑状态下的图标ID
     */
    protected int[] editIconResIds = new int[2];
    /**
     * 底部页数控制条
     */
    protected View pageControlBar;//底部页数控制条
    /**
     * 页数数目
     */
    private TextView pageCountText;
    /**
     * Enabled state is set by updatePage; visibility is set by setPageButtonsVisible.
     */
    private View nextButton;
    private View prevButton;

    /**
     * 页面标题更新接口回调
     */
    private ShareDocTitleUtils.TitleListener titleListener;

    /**
     * Toggled by the edit button; stroke recording in onPhotoTouch runs only while this is true.
     */
    private boolean isEditMode;

    /**
     * 页面标题
     */
    private TextView titleText;

    /**
     * Removed from the view bundle's callbacks in onDestroy.
     */
    protected ShareDocCallback photoCallback;


    /** opengl 的view **/
    protected OpenGlView glView;

    /**
     * 创建共享文档监听器
     */
    private ShareDocObserver shareDocObserver = new MeetingListeners.ShareDocListenerAdapter() {
        // Observer callbacks are posted to the UI thread because bindDocInfo changes views; type 3
        // also reloads pages through the subclass.
        public void onDocInfoChanged(int n, int n2, final int type, String s, final ShareDocInfo docInfo, ShareDocPage[] pages) {
            ThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bindDocInfo(docInfo);
                    if (type == 3) {
                        loadPages();
                    }
                }
            });
        }
        
        @Override
        public void onPagesChanged(int actionType, int handle, ShareDocPage[] pages) {
            // Page changes go to ShareDocSync with this fragment as listener before the adapter's
            // default handling.
            ShareDocSync.dispatch(handle, pages, BaseShareDocFragment.this);
            super.onPagesChanged(actionType, handle, pages);
        }

        public void onDocEvent(ShareDocRequest shareDocRequest, ShareDocEvent shareDocEvent, final ShareDocInfo data, int n) {
            // Events answering some other request are ignored.
            if (!isCurrentRequest("BaseShareDocFragment", shareDocRequest)) {
                return;
            }
            ThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bindDocInfo(data);
                }
            });
        }
    };

    /**
     * Attached to the show animation; when the bars have slid back in, a hide is scheduled after
     * 5000 ms.
     */
    private AnimatorListenerAdapter hideOnAnimEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            setBarsVisible(false, 5000L);
        }
    };

    /**
     * True while the bottom bar animation is being cancelled and after onDestroy;
     * showAfterHideListener skips its work then, so a cancelled or late hide does not mark the
     * bars hidden.
     */
    private boolean animatingOut = false;

    /**
     * Runs when a hide animation ends: it removes the page control bar, refreshes the title and
     * sets flag 1004 on the session, which bindView reads to start later views already hidden.
     */
    private AnimatorListenerAdapter showAfterHideListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            if (!animatingOut) {
                ViewUtils.setVisibility(pageControlBar, View.GONE);
                updatePageCountVisibility();
                final MeetingRoom session = getShareDocSession();
                session.setFlags(1004, true); //1004 工具条已隐藏标记
            }
        }
    };

    /**
     * Updated only by changes with zero delay; onPageUpdated reads it to decide whether to hide
     * the bars while a stroke is in progress.
     */
    private boolean barsShown = true;

    /**
     * Delay before the first automatic hide after the bottom bar is measured; subclasses may
     * override it.
     */
    protected long getAutoHideDelay() {
        return 3000L;
    }

    protected abstract void initCustomViews();

    protected abstract void initEditViews();

    protected abstract View getToolbarView();

    protected abstract void loadPages();

    /**
     * Looks up the member flags for this user's own id and tests bit 0x80.
     */
    protected boolean isShareDocFlagged() {
        final MeetingRoom session = getShareDocSession();
        long tempFlags = session.getSelfId();
        tempFlags = session.getMemberFlags(tempFlags);
        return BitFlags.hasFlag(tempFlags, 0x80);
    }

    /** 绘制 **/
    int touchedPageIndex = -1;
    boolean singleTapped = false;
    boolean scrolled = false;
    /**
     * 处理图片上的触摸手势（用于涂鸦）
     */
    GestureDetector photoGestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener(){
        @Override
        public boolean onDown(MotionEvent e) {
            Logger.debug("BaseShareDocFragment", new Object[]{"photoGestureDetector clear"});
            touchedPageIndex = -1; singleTapped = false; scrolled = false;
            return true;
        }

        // Runs only on the first scroll or fling whose motion is not tap-sized; it marks the
        // gesture as a scroll and resets sampling.
        private void markScrolled(MotionEvent e1, MotionEvent e2) {
            if (!scrolled && !isTapGesture(e1, e2)) {
                scrolled = true;
                nextSampleTime = 0;
            }
        }
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            markScrolled(e1, e2);
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            markScrolled(e1, e2);
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            singleTapped = true;
            return super.onSingleTapConfirmed(e);
        }
    });
    
    /**
     * Built from the application context because the detector's values are needed in static code.
     */
    private static final ViewConfiguration VIEW_CONFIGURATION = ViewConfiguration.get(ResourceUtil.appContext);
    private static final long TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    /**
     * The slop is squared once, so isTapGesture can compare squared distances with no square root.
     */
    private static final long DOUBLE_TAP_SLOP_SQUARED = VIEW_CONFIGURATION.getScaledDoubleTapSlop() * 1L
            * VIEW_CONFIGURATION.getScaledDoubleTapSlop();

    /**
     * A tap needs both events, a time gap within the tap timeout, and a squared distance below the
     * squared slop. Example: downs at (100,100) and (103,104) give 9 + 16 = 25, which is a tap
     * when the slop is above 5 px.
     */
    static boolean isTapGesture(MotionEvent firstDown, MotionEvent secondDown) {
        if (firstDown == null || secondDown == null) {
            return false;
        }
        final long deltaTime = secondDown.getEventTime() - firstDown.getEventTime();
        if (deltaTime > TAP_TIMEOUT) {
            return false;
        }

        int x1 = (int) firstDown.getX();
        int x2 = (int) secondDown.getX();
        int y1 = (int) firstDown.getY();
        int y2 = (int) secondDown.getY();

        long deltaX = x1 - x2;
        long deltaY = y1 - y2;
        long distance = deltaX * 1L * deltaX + 1L * deltaY * deltaY;

        return distance < DOUBLE_TAP_SLOP_SQUARED;
    }

    /**
     * 初始化底部按钮以及顶部的按钮显示或隐藏的差值器
     */
    private void setBarInterpolators() {
        topBar.animate().setInterpolator(new AccelerateDecelerateInterpolator());
        bottomBar.animate().setInterpolator(new AccelerateDecelerateInterpolator());
    }

    private int getPageCount() {
        return pagerAdapter == null ? 0 : pagerAdapter.getCount();
    }

    /**
     * 左右滑动/ 点击按钮后滚动页面
     * 
     * @param offset 相对当前页的偏移
     */
    private void movePage(final int offset) {
        // setCurrentItem also fires onPageSelected when the index changes, which runs updatePage
        // and setCurrentPage again.
        int targetIndex = viewPager.getCurrentItem() + offset;
        targetIndex = updatePage(targetIndex);

        final MeetingRoom session = getShareDocSession();
        session.setCurrentPage(targetIndex);

        ShareDocReporter.getInstance().reportPage(targetIndex);
        viewPager.setCurrentItem(targetIndex, true);
    }

    /**
     * 更新页数ui
     * @return 修正后的页码
     */
    private int updatePage(int targetIndex) {
        final int pageCount = getPageCount();
        // Clamps into the page range: with 5 pages, 7 becomes 4 and -1 becomes 0; with 0 pages, 0
        // becomes -1 and -1 becomes 0.
        targetIndex = targetIndex < 0 ? 0 : (targetIndex >= pageCount ? getPageCount() - 1 : targetIndex);

        // One-based display, for example index 2 of 5 gives "3/5".
        String pageString = String.format("%1$d/%2$d", targetIndex + 1, pageCount);
        pageCountText.setText(pageString);

        if (pageCount > 1 && getShareDocSession().getDocMode() != 1) {
            pageCountText.setVisibility(View.VISIBLE);
        } else {
            pageCountText.setVisibility(View.INVISIBLE);
        }

        // Both buttons are enabled first, so the end that was disabled on an earlier page comes
        // back.
        nextButton.setEnabled(true);
        prevButton.setEnabled(true);

        if (targetIndex <= 0) {
            prevButton.setEnabled(false);
        } else if (targetIndex >= pageCount - 1) {
            nextButton.setEnabled(false);
        }

        return targetIndex;
    }

    /**
     * 设置上一页下一页隐藏或显示
     */
    private void setPageButtonsVisible(boolean visible, boolean updateMeeting) {
        int pageCount = getPageCount();
        // A request to show is turned into hide when there is at most one page or paging is
        // locked.
        if (visible && (pageCount <= 1
                || getShareDocSession().isPageLocked())) {
            prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
            return;
        }

        if (visible) {
            prevButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        } else {
            prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定文档信息页面加载
     */
    private void bindDocInfo(ShareDocInfo docInfo) {
        // Shows the placeholder for a null document or one with no pages.
        if (docInfo != null && docInfo.pageCount > 0) {
            ViewUtils.setVisible(emptyView, false); //隐藏占位图
        } else {
            ViewUtils.setVisible(emptyView, true); //显示占位图
        }

        if (pagerAdapter != null) {
            final ArrayList<String> pageUrls = new ArrayList<String>();
            // A null document binds an empty list, which clears the pager.
            if (docInfo == null) {
                pagerAdapter.bindData(pageUrls);
            } else {
                // Each URL is the shared prefix plus the page's relative url; pages must have at
                // least pageCount entries.
                for (int i = 0; i < docInfo.pageCount; i++) {
                    final String url = docInfo.urlPrefix + docInfo.pages[i].url;
                    Logger.info("BaseShareDocFragment", new Object[]{"bindData: ", i, url});
                    pageUrls.add(url);
                }
                pagerAdapter.bindData(pageUrls);
            }
        }

        if (viewPager != null && pagerAdapter != null) {
            // Refreshes the count and button states for the page that is current after the rebind.
            updatePage(viewPager.getCurrentItem());
        }

        setPageButtonsVisible(true, false);
        // INVISIBLE here keeps the bar's space in the layout while paging is locked.
        ViewUtils.setVisibility(pageControlBar, getShareDocSession().isPageLocked() ? View.INVISIBLE : View.VISIBLE);
        updatePageCountVisibility();
    }

    private void onPageUpdated(ShareDocPageInfo pageInfo) {
        // A stroke in progress hides the bars at once so they do not cover the drawing.
        if (touching && barsShown) {
            setBarsVisible(false, 0);
        }
        cachePageInfo(pageInfo);
    }

    /**
     * A stroke is sent as two points, the first and the latest; it needs at least one recorded
     * point (two entries). Example: [1000,2000,3000,4000,5000,6000] gives [1000,2000,5000,6000].
     */
    private ShapeParams buildShapeParams(boolean completeness) {
        shapeParams.clear();

        shapeParams.shape = 3; //画笔
        shapeParams.color = Color.RED;//颜色为红色

        shapeParams.points = new int[4];
        final int numPoints = touchPoints.size();
        if (numPoints >= 4) {
            shapeParams.points[0] = touchPoints.get(0);
            shapeParams.points[1] = touchPoints.get(1);
            shapeParams.points[2] = touchPoints.get(numPoints - 2);
            shapeParams.points[3] = touchPoints.get(numPoints - 1);
        } else {
            // With one point recorded, both ends of the line are that point.
            shapeParams.points[0] = touchPoints.get(0);
            shapeParams.points[1] = touchPoints.get(1);
            shapeParams.points[2] = touchPoints.get(0);
            shapeParams.points[3] = touchPoints.get(1);
        }

        shapeParams.complete = completeness ? 1 : 0;

        return shapeParams;
    }

    /**
     * Stores the fractions as fixed-point ints: 0.25 becomes 2500.
     */
    private void recordTouchPoint(float x, float y) {
        touchPoints.add(Integer.valueOf((int) (x * 10000)));
        touchPoints.add(Integer.valueOf((int) (y * 10000)));
    }
    
    public boolean shouldSwallowBack(int keyCode) {
        return false;
    }
    
    /**
     * onPhotoTouch treats a touch with at least this many pointers as multi-touch: two in edit
     * mode, otherwise one.
     */
    public int getTouchPointerCount() {
        return isEditMode ? 2 : 1;
    }
    
    public void onPhotoTouch(int pageIndex, String pageId, int imgWidth, int imgHeight, RectF rectF,
            MotionEvent event) {

        // The pointer index bits are masked off; up or cancel marks the end of the stroke.
        int action = event != null ? event.getAction() & MotionEvent.ACTION_MASK : 0;
        final boolean shouldSample = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        if (event != null) {
            // The gesture detector gets every event, even outside edit mode, so the tap and scroll
            // flags are always current.
            photoGestureDetector.onTouchEvent(event);
            if (shouldSample) {
                touching = false;
            }
        }

        if (!isEditMode) {
            return;
        }
        Logger.debug("BaseShareDocFragment", new Object[]{"onPhotoTouch: ", pageIndex, pageId, imgWidth, imgHeight, rectF, " null ev?", event == null});
        if (rectF == null || event == null) {
            return;
        }

        touchedPageIndex = pageIndex;

        // 多指触摸时不再记录涂鸦点，只结束当前笔画
        final boolean multiTouch = event.getPointerCount() >= getTouchPointerCount();
        boolean sampled = false;
        try {
            if (!multiTouch) {
                // ACTION_DOWN starts a new stroke and clears the points of the last one.
                if (action == MotionEvent.ACTION_DOWN) {
                    touchConsumed = false;
                    touchPoints.clear();
                    touching = true;
                }

                long now = SystemClock.uptimeMillis();
                // Throttles reports: with nextSampleTime 1000, a move at 1200 is sampled and sets
                // it to 1700, while a move at 1500 is not.
                sampled = now > nextSampleTime;

                if (sampled) {
                    nextSampleTime = now + sampleIntervalMs;
                }

                final float rectW = rectF.width();
                final float rectH = rectF.height();

                float xScale = rectW / imgWidth;
                float yScale = rectH / imgHeight;

                // Position as a fraction of the drawn image rect: x 150 in a rect from left 50
                // with width 400 gives 0.25.
                float xOnImg = (event.getX() - rectF.left) / rectW;
                float yOnImg = (event.getY() - rectF.top) / rectH;

                Logger.debug("BaseShareDocFragment", new Object[]{"onPhotoTouch scale:", xScale, yScale, " xy:", xOnImg, yOnImg});
                recordTouchPoint(xOnImg, yOnImg);
            }
        } finally {
            // Once a tap or scroll has been recognized, and until a multi-touch consumes the
            // gesture, every event rebuilds the shape and caches it locally; the stroke is
            // complete on multi-touch, up or cancel.
            if ((singleTapped || scrolled) && !touchConsumed) {
                boolean complete = multiTouch || shouldSample;
                buildShapeParams(complete);
                ShareDocPageInfo svgInfo = ShareDocPageBuilder.build(this.getShareDocSession().getRoomKey(), pageIndex, shapeParams);
                onPageUpdated(svgInfo);

                // Only sampled moves, stroke ends and multi-touches are reported, which limits
                // network traffic during a drag.
                if (multiTouch || sampled || shouldSample) {
                    ShareDocReporter.getInstance().reportShape(pageIndex, shapeParams);
                }
            }

            if (multiTouch) {
                touchConsumed = true;
            }
        }
    }

    /**
     * 图像点击接口
     */
    public void onPhotoClick(View view, float width, float height) {
        setBarsVisible(!isBarsShown(), 0);
    }

    /**
     * Shapes are stored per page, keyed by nth, in insertion order; a shape with an nth already
     * present replaces the earlier one. pagerAdapter must already exist.
     */
    public void cachePageInfo(ShareDocPageInfo pageInfo) {
        if (pageInfo == null) {
            return;
        }

        int pageIndex = pageInfo.getPageIndex();
        LinkedHashMap pageMap = this.pagerAdapter.getPageShapes(pageIndex);
        pageMap.put(pageInfo.nth, pageInfo);

        this.pagerAdapter.putPageShapes(pageIndex, pageMap);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.vm_fragment_multi_talk_share_doc, null);
    }

    @Override
    public void bindView() {
        // Binds the meeting's shared widgets into this layout; initCustomViews runs before
        // listeners are set, initEditViews after editButton is found, and loadPages last, after
        // viewPager is found.
        final MeetingViewBundle viewBundle = getVoipActivity().getVoipUI();
        mRootView.setBackgroundColor(ResourceUtil.getColor(R.color.vm_color_share_doc_fragment_mask));//蒙层颜色
        ViewBinder.bindInRoot(mRootView, (Bindable) viewBundle.enterLeaveButton, R.id.vm2_enter_leave_btn);
        View toolbarView = getToolbarView();
        ViewBinder.bindInViews((Bindable) viewBundle.crossTitleBarLayout, R.id.vh_toggle_screen_cross_titlebar_layout, new View[]{toolbarView, mRootView});
        if (viewBundle.normalScreenButton != null) {
            viewBundle.normalScreenButton.setMode(1, false);
        }
        ViewBinder.bindInRoot(mRootView, viewBundle.normalScreenButton, R.id.shared_doc_fragment_toggle_screen_normal_btn);
        ViewBinder.bindInRoot(mRootView, (Bindable) viewBundle.earphoneWarning, R.id.earphone_unusable_warning);
        ViewBinder.bindInViews((Bindable) viewBundle.labelSwitcher, R.id.vs_label_switcher_layout, new View[]{toolbarView, mRootView});
        ViewBinder.bindInViews((Bindable) viewBundle.avatarIndicatorSwitch, R.id.side_bar_avatar_collecter_indicator_switch, new View[]{toolbarView, mRootView});
        ViewBinder.bindInViews((Bindable) viewBundle.editSwitch, R.id.sl_left_bar_share_doc_edit_switch, new View[]{toolbarView, mRootView});
        ViewBinder.bindInViews((Bindable) viewBundle.avatarCollectorSwitch, R.id.side_bar_avatar_collecter_switch, new View[]{toolbarView, mRootView});
        ViewBinder.bindInViews((Bindable) viewBundle.cancelationSwitch, R.id.msg_cancelation_switch, new View[]{toolbarView, mRootView});
        ViewBinder.bindInViews((Bindable) viewBundle.lockSwitch, R.id.msg_lock_switch, new View[]{toolbarView, mRootView});
        ViewBinder.bindInViews((Bindable) viewBundle.askButton, R.id.shared_doc_fragment_ask, new View[]{toolbarView, mRootView});
        //标题
        titleText = (TextView) mRootView.findViewById(R.id.shared_doc_fragment_title_text);
        // Rebuilds the title whenever the title area reports a change, then updates whether it
        // shows.
        titleListener = new ShareDocTitleUtils.TitleListener() {
            public void onTitleChanged() {
                if (titleText == null) {
                    return;
                }
                String title = ShareDocTitleUtils.buildTitle(BaseShareDocFragment.this.getVoipActivity(),
                        getShareDocSession(), BaseShareDocFragment.this.getShareDocSession().isMultiTalkType(), true, false);
                titleText.setText(title);
                updatePageCountVisibility();
            }
        };
        ViewBinder.bindInRoot(mRootView, (Bindable) viewBundle.titleArea, R.id.shared_doc_fragment_title_area);
        viewBundle.titleArea.addTitleListener(titleListener);
        ViewBinder.bindInViews((Bindable) viewBundle.talkMessageButton, R.id.vm2_talk_msg, new View[]{toolbarView, mRootView});

        initCustomViews();
        // 绑定 view 事件
        ViewUtils.setOnClickListener(mRootView, this,
                new int[] { R.id.pager_control_bar, R.id.vh_text_docshare_edit_btn, R.id.page_prev_btn, R.id.page_next_btn });
        ViewUtils.setOnTouchListener(mRootView, new View.OnTouchListener() {
            // Consumes the event only when the view is the root itself; other views just feed the
            // tap detector.
            public boolean onTouch(View v, MotionEvent event) {
                mGestureDetector.onTouchEvent(event);
                return v == mRootView;
            }
        }, new int[] { R.id.main_content_wrapper, R.id.page_view_pager, R.id.pager_layout});

        emptyView = mRootView.findViewById(R.id.empty_bg);

        //底部和顶部bar
        TouchDelegateRelativeLayout.TouchDelegate td = new TouchDelegateRelativeLayout.TouchDelegate() {
            //触摸工具条后重新计时，延迟隐藏
            public boolean dispatchTouchEvent(MotionEvent event) {
                //false为隐藏底部，true为显示底部
                setBarsVisible(false, 5000L);
                return false;
            }

            public boolean onInterceptTouchEvent(MotionEvent event) {
                return false;
            }

            public boolean onTouchEvent(MotionEvent event) {
                return false;
            }
        };


        topBar = (TouchDelegateRelativeLayout) mRootView.findViewById(R.id.toolbar_wrapper);//顶部按钮数据条
        topBar.setTouchDelegate(td);

        bottomBar = (TouchDelegateRelativeLayout) mRootView.findViewById(R.id.page_control_bar_wrapper);
        bottomBar.setTouchDelegate(td);
        // Waits for the first measure because hiding moves the bar by its measured height; runs
        // only once.
        ViewUtils.addOnMeasuredListener(bottomBar, new ViewUtils.OnViewMeasuredListener() {
            public void onPostViewMeasured(int width, int height) {
                //false为隐藏底部
                if (!autoHideOnce) {
                    Logger.debug("BaseShareDocFragment", new Object[]{"onPostViewMeasured mAuoHideOnce:", autoHideOnce});

                    autoHideOnce = true;
                    final MeetingRoom session = getShareDocSession();
                    //之前已隐藏过则直接隐藏
                    if (session.getFlags(1004, false)) {
                        // Delay -1 jumps straight to the hidden state with no animation.
                        setBarsVisible(false, -1);
                    } else {
                        //默认3秒后自动隐藏
                        setBarsVisible(false, getAutoHideDelay());
                    }
                }
            }
        });
        // Must come after both bars are found.
        setBarInterpolators();

        ViewUtils.prepareBar(topBar);
        ViewUtils.prepareBar(bottomBar);

        topBarExtra = topBar.findViewById(R.id.toolbar);

        editButton = (ImageView) topBar.findViewById(R.id.vh_text_docshare_edit_btn);//手写按钮

        initEditViews();

        pageControlBar = mRootView.findViewById(R.id.pager_control_bar);//底部的页数数据条
        pageCountText = (TextView) mRootView.findViewById(R.id.pager_page_count_text);//页数显示
        nextButton = mRootView.findViewById(R.id.page_next_btn);//下一页按钮
        prevButton = mRootView.findViewById(R.id.page_prev_btn);//上一页按钮
        viewPager = (TouchSafeViewPager) mRootView.findViewById(R.id.page_view_pager);

        loadPages();

    }

    /**
     * The title shows only while the page control bar is not visible and the title has text.
     */
    protected void updatePageCountVisibility() {//标题显示隐藏
        if (pageControlBar == null || titleText == null) {
            return;
        }
        //页数控制条不可见且标题不为空时显示标题，否则隐藏
        int visibility = (pageControlBar.getVisibility() != View.VISIBLE && !TextUtils.isEmpty(titleText.getText())) ?
                View.VISIBLE : View.GONE;
        titleText.setVisibility(visibility);
    }

    /**
     *
     * @return 判断是否展示操作工具（如编辑、关闭）true为显示，false为隐藏
     */
    public boolean isBarsShown() {

        // Only a translation of exactly 0 counts as shown, so a bar in the middle of its animation
        // counts as hidden.
        if(0.0f == bottomBar.getTranslationY()){
            return true;
        }else {
            return false;
        }
    }

	/**
	 * @return 获取MeetingRoom
     */
	protected MeetingRoom getShareDocSession() {
        // Fetched on first use and then kept.
        if (shareDocSession == null) {
        	shareDocSession = VoipSdkFactory.getMeetingRoom();
        }
        return shareDocSession;
	}

    @Override
    public void initData(Context activity, AttributeSet bundle) {
        super.initData(activity, bundle);
        // The observer added here is removed in onDestroy.
        getShareDocSession().addObserver(shareDocObserver);
    }

    @Override
    public void initView() {
        super.initView();

        pagerAdapter = new ShareDocPagerAdapter();
        pagerAdapter.setPageListener(this);
        viewPager.setAdapter(pagerAdapter);
        // Keeps three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setScrollSensitivity(0.1F, 0.05F);

        viewPager.addOnPageChangeListener(this);
        bindDocInfo(getShareDocSession().getShareDocInfo());
        setPageButtonsVisible(true, false);
        ViewUtils.setVisibility(pageControlBar, getShareDocSession().isPageLocked() ? View.GONE : View.VISIBLE);

        updatePageCountVisibility();

        // Locked paging blocks swiping; the buttons are already hidden by setPageButtonsVisible.
        if (getShareDocSession().isPageLocked()) {
            viewPager.disableTouch();
        }

        getVoipActivity().dismissProgress();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setKeepScreenOn(false);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.pager_control_bar) {
            getShareDocSession().onPagerControlClick(true);

        } else if (id == R.id.vh_text_docshare_edit_btn) {

            // The tip is chosen from the state before the toggle; only entering edit mode is
            // counted.
            int tipResId = !isEditMode ? R.string.vm_text_docshare_edit_holder_exhaustively_tips
                    : R.string.vm_text_docshare_edit_holder_tips;
            ToastUtil.show(tipResId, 0);
            if (!isEditMode) {
                SS.report(SS.EmCountReportItem.SHARE_MARK_CLICK, 1);
            }
            setEdit(!isEditMode);

        } else if (id == R.id.page_prev_btn) {
            movePage(-1);

        }else if (id == R.id.page_next_btn) {
            movePage(1);

        }
    }

    /**
     * editIconResIds holds the normal icon at index 0 and the edit icon at index 1; subclasses
     * fill it.
     */
    private void setEdit(boolean edit) {
        isEditMode = edit;
        editButton.setSelected(isEditMode);
        if (isEditMode) {
            editButton.setImageResource(editIconResIds[1]);
        } else {
            editButton.setImageResource(editIconResIds[0]);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any pending hide-end callback from touching the session or views.
        animatingOut = true;
        final MeetingViewBundle viewBundle = getVoipActivity().getVoipUI();
        if (viewBundle != null) {
            viewBundle.removeCallback(photoCallback);
            viewBundle.titleArea.removeTitleListener(titleListener);
        }

        getShareDocSession().removeObserver(shareDocObserver);
    }
    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int pageIndex) {
        int index = updatePage(pageIndex);
        getShareDocSession().setCurrentPage(index);
        // When paging is locked, the page is still stored but not reported.
        if (!getShareDocSession().isPageLocked()) {
            ShareDocReporter.getInstance().reportPage(pageIndex);
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Restores the page the session holds as current.
        setPage(getShareDocSession().getCurrentPage());
    }

    @Override
    public void onVoipEvent(VoipEvent event) {
        super.onVoipEvent(event);

        // Entering the shared document scene rebinds from the session's current document.
        if (VoipEvent.STATE_SCENE_CHANGE_SHARE_DOC == event) {
            bindDocInfo(getShareDocSession().getShareDocInfo());
        }
    }

    /**
     * A delay of 0 starts at once and updates barsShown; a positive delay starts the animation
     * later; a negative delay on hide jumps to the end state. Asking for the state the bars are
     * already in does nothing. Example: (false, 3000) while shown fades the control bar and slides
     * the bottom bar down by its height after 3 s.
     */
    public void setBarsVisible(boolean show, long delayInMs) {
        if (isBarsShown() == show) {
            return;
        }
        if (0 == delayInMs) { // 立即更新
            barsShown = show;
        }
        if (show) {
            // Showing clears flag 1004, so a later view starts with the bars visible.
            getShareDocSession().setFlags(1004, false);
        }

        pageControlBar.animate().cancel();
        // Cancelling fires the end callbacks; with the flag set, a cancelled hide does not run its
        // work.
        animatingOut = true;
        bottomBar.animate().cancel();
        animatingOut = false;
        ViewUtils.setVisibility(pageControlBar, getShareDocSession().isPageLocked() ? View.GONE : View.VISIBLE);
        updatePageCountVisibility();

        if (show) {
            // Showing ends in hideOnAnimEndListener, so shown bars hide again 5 s later.
            pageControlBar.animate().setStartDelay(delayInMs).alpha(1);
            bottomBar.animate().setStartDelay(delayInMs).setListener(hideOnAnimEndListener).translationY(0);
        }else {
            if (delayInMs < 0) {
                pageControlBar.setAlpha(0);
                bottomBar.setTranslationY(bottomBar.getMeasuredHeight());
                final MeetingRoom session = getShareDocSession();
                session.setFlags(1004, true);
            }else {
                pageControlBar.animate().setStartDelay(delayInMs).alpha(0);
                bottomBar.animate().setStartDelay(delayInMs).setListener(showAfterHideListener).translationY(bottomBar.getMeasuredHeight());
            }
        }
    }

    public void setPage(int targetIndex) {
        // Clamps like movePage but does not report or update the session; the pager is skipped if
        // it is not yet bound.
        int index = updatePage(targetIndex);
        if (viewPager != null) {
            viewPager.setCurrentItem(index, true);
        }
    }

}
