/*
 * An edit-contact screen that finds one field from an intent-supplied type, value and field id,
 * then marks or animates it and scrolls it above the bottom of the visible window.
 * startHighlightForUserId gets the user from cache or by fetching it, then launches through
 * createIntent. initData builds the highlight runnable. scheduleHighlight is called both by
 * onUserInfoLoaded and by layout changes of the scroll view, and only its second call posts the
 * runnable, after 100 ms. findHighlightView caches the view once it finds one, so later calls
 * reuse it.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.CommonEditTextItemView;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.setting.views.SimpleItemView;

import unnamed.EditFieldTypes;
import unnamed.Logger;
import unnamed.Pair2;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.TempConversation;

/**
 * 跳到联系人编辑页面，并高亮某个字段
 *
 */
public class ContactEditHighlightActivity extends ContactEditActivity implements View.OnLayoutChangeListener {
    /**
     * first is the edit type, second.first the value, second.second the field id. It stays type 0
     * with empty strings until initData replaces it from the intent.
     */
    private Pair2<Integer, Pair2<String, String>> highlightSpec = new Pair2<>(0, new Pair2<>("", ""));
    /**
     * Built in initData and posted only by scheduleHighlight.
     */
    private Runnable highlightRunnable;
    private ScrollView mScrollView;
    /**
     * Cached lookup result. Once it is non-null, findHighlightView stops searching.
     */
    private View highlightView;
    /**
     * Counts scheduleHighlight calls from both triggers.
     */
    private int layoutChangeCount;

    public static Intent createIntent(Context context,
                                      User user, int type, String value, String fieldId) {
        // Reuses the parent's intent, then points it at this class so the highlight extras are
        // read here.
        Intent intent = createIntent(context, user, null);
        intent.setClass(context, ContactEditHighlightActivity.class);
        intent.putExtra("extra_key_edit_type", type);
        // A null value is stored as empty. The field id is stored as given, and initData turns
        // null into empty.
        intent.putExtra("extra_key_edit_value", StringUtil.emptyIfNull(value));
        intent.putExtra("extra_key_edit_field_id", fieldId);

        return intent;
    }

    public static void startHighlightForUserId(final Context context,
                                               long userId, final int type, final String value, final String fieldId) {
        // Ids below 1 only show a toast with the id, and nothing is launched.
        if (userId < 1) {
            ToastUtil.showText("user id is " + userId);
        } else {
            // A cached user is launched at once. Otherwise the single id is fetched and the launch
            // happens in the callback.
            TempConversation abstraction = IConversation.get().getUserAbstractFromCache(userId);
            if (abstraction != null && abstraction.getUser() != null) {
                ResourceUtil.startActivity(context, createIntent(context, abstraction.getUser(), type, value, fieldId));
            } else {
                IConversation.get().updateUsers(ResourceUtil.listOf(userId), new UserSceneType(11, 0L), new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int errorCode, User[] array) {
                        // Only the first returned user is used. If it is null, a toast is shown
                        // instead of a launch.
                        User user = ResourceUtil.first(array);

                        if (user == null) {
                            ToastUtil.showText("user is null");
                        } else {
                            ResourceUtil.startActivity(context, createIntent(context, user, type, value, fieldId));
                        }
                    }
                });
            }
        }
    }

    @Override
    public void bindView() {
        super.bindView();

        // findHighlightView and the scroll step both need this scroll view, so it is bound right
        // after the parent binds its views.
        mScrollView = (ScrollView) findViewById(2131298079);
    }

    @Override
    protected void onUserInfoLoaded() {
        super.onUserInfoLoaded();

        // One of the two calls that together make the highlight run.
        scheduleHighlight();
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);

        // A missing type becomes 0, and missing strings become empty.
        highlightSpec = new Pair2<>(
                getIntent().getIntExtra("extra_key_edit_type", 0),
                new Pair2<>(
                        StringUtil.emptyIfNull(getIntent().getStringExtra("extra_key_edit_value")),
                        StringUtil.emptyIfNull(getIntent().getStringExtra("extra_key_edit_field_id"))));

        Logger.info("ContactEditHighlightActivity", "initData", highlightSpec);

        highlightRunnable = new Runnable() {
            @Override
            public void run() {
                // Item views with their own highlight state have it switched on. Any other found
                // view gets a one-off animation instead. findHighlightView is called again for
                // each check and returns the cached view.
                if (findHighlightView() instanceof CommonEditTextItemView) {
                    ((CommonEditTextItemView) findHighlightView()).setHighlight(true);
                } else if (findHighlightView() instanceof SimpleItemView) {
                    ((SimpleItemView) findHighlightView()).setHighlight(true);
                } else if (findHighlightView() != null) {
                    Animation anim = new CommonEditTextItemView.HighlightAnimation();
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Once the animation ends, the view is restored through resetView.
                            ViewUtils.resetView(findHighlightView());
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    findHighlightView().startAnimation(anim);
                }

                // Scrolling step: the bottom of the field in window coordinates is compared with
                // the bottom of the visible display frame.
                if (findHighlightView() != null) {
                    final Rect frame = new Rect();

                    // The frame and the field's window position are captured now. The height is
                    // read later, when the inner runnable runs.
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                    Logger.info("ContactEditHighlightActivity", "initData window visible frame", frame);

                    final int[] locationInWindow = new int[2];

                    findHighlightView().getLocationInWindow(locationInWindow);

                    final Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // For example, a top of 1500 and a height of 120 give a bottom of
                            // 1620. Against a frame bottom of 1400, the view scrolls by 220.
                            int bottomInWindow = locationInWindow[1] + findHighlightView().getMeasuredHeight();
                            Logger.info("ContactEditHighlightActivity", "initData run location in window", ResourceUtil.arrayToString(locationInWindow), "loc", bottomInWindow);

                            if (bottomInWindow > frame.bottom) {
                                mScrollView.scrollBy(0, bottomInWindow - frame.bottom);
                            }
                        }
                    };

                    // Waits for the first layout with a positive height, posts the scroll 100 ms
                    // later, then ignores later layouts while staying attached.
                    final View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
                        private boolean waiting = true;

                        @Override
                        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            if (waiting) {
                                if (bottom > top) {
                                    ThreadUtil.removeCallbacks(runnable);
                                    ThreadUtil.postDelayed(runnable, 100L);
                                    waiting = false;
                                }
                            }
                        }
                    };

                    int highlightItemHeight = findHighlightView().getMeasuredHeight();
                    Logger.info("ContactEditHighlightActivity", "initData highlightItemHeight", highlightItemHeight);

                    // A height below 1 means the field is not measured yet, so scrolling waits for
                    // its layout. Otherwise it scrolls now.
                    if (highlightItemHeight < 1) {
                        findHighlightView().addOnLayoutChangeListener(layoutChangeListener);
                    } else {
                        runnable.run();
                    }
                }
            }
        };
    }

    /// 获取到高亮某个字段的 View
    private View findHighlightView() {
        // The search runs only while nothing is cached and the type passes isHighlightable.
        if (highlightView == null && EditFieldTypes.HighlightChecker.isHighlightable(highlightSpec.first)) {
            // Positive types map to fixed items. Types 2 and 15 find a view by id inside the
            // scroll view, clear the owning item's background and make the found view track the
            // height of a container. Unlisted positive types leave the cache null.
            if (highlightSpec.first > 0) {
                switch (highlightSpec.first) {
                    case 1:
                        highlightView = nameItem;
                        break;
                    case 2:
                        highlightView = ViewUtils.findViewByIds(mScrollView, 2131305314, 2131299981);
                        genderItem.setBackgroundResource(0);

                        syncHeightWithLayout(findViewById(2131299979), highlightView);
                        break;
                    case 4:
                        highlightView = englishNameItem;
                        break;
                    case 5:
                        highlightView = telItem;
                        break;
                    case 7:
                        highlightView = emailItem;
                        break;
                    case 15:
                        highlightView = ViewUtils.findViewByIds(mScrollView, 2131305266, 2131296466);
                        addressItem.setBackgroundResource(0);

                        syncHeightWithLayout(addressEntryView, highlightView);
                        break;
                }
            } else {
                // Non-positive types search a container's children by title. The container
                // defaults to a new empty LinearLayout, which has no children, so the loop below
                // matches nothing.
                ViewGroup container = new LinearLayout(this);
                switch (highlightSpec.first) {
                    // -3 highlights the job area only when the value converts to 1. It then keeps
                    // the empty container.
                    case -3:
                        if (ResourceUtil.toInt(highlightSpec.second.first) == 1) {
                            highlightView = ViewUtils.findViewByIds(mScrollView, 2131305324, 2131300786);
                            jobItem.setBackgroundResource(0);

                            syncHeightWithLayout(externalInfoContainer, highlightView);
                        }
                        break;
                    case -2:
                        // When the value equals this string resource, -2 is handled like -3.
                        // Otherwise the external info list is searched.
                        if (TextUtils.equals(highlightSpec.second.first, ResourceUtil.getString(2131832373))) {
                            container = new LinearLayout(this);
                            highlightView = ViewUtils.findViewByIds(mScrollView, 2131305324, 2131300786);
                            jobItem.setBackgroundResource(0);

                            syncHeightWithLayout(externalInfoContainer, highlightView);
                            break;
                        }
                        container = externalInfoListView;
                        break;
                    case -1:
                        container = customFieldContainer;
                        break;
                    default:
                        container = new LinearLayout(this);
                        break;
                }

                // Each SimpleItemView title or CommonEditTextItemView label is trimmed and
                // compared, in this order, with the name mapped from the field id, the raw value,
                // and the name mapped from the value. The first child that matches wins.
                for (int i = 0; i < container.getChildCount(); i++) {
                    View view = container.getChildAt(i);
                    if (view instanceof SimpleItemView) {
                        SimpleItemView simpleItemView = ResourceUtil.cast(view);
                        Logger.info("ContactEditHighlightActivity", "simpleItemView getTitle", simpleItemView.getTitle());

                        if (TextUtils.equals(StringUtil.trim(simpleItemView.getTitle()), customFieldNames.get(highlightSpec.second.second))) {
                            highlightView = simpleItemView;
                            break;
                        } else if (TextUtils.equals(StringUtil.trim(simpleItemView.getTitle()), highlightSpec.second.first)) {
                            highlightView = simpleItemView;
                            break;
                        } else if (TextUtils.equals(StringUtil.trim(simpleItemView.getTitle()), customFieldNamesByName.get(highlightSpec.second.first))) {
                            highlightView = simpleItemView;
                            break;
                        }
                    } else if (view instanceof CommonEditTextItemView) {
                        CommonEditTextItemView editTextItemView = ResourceUtil.cast(view);
                        Logger.info("ContactEditHighlightActivity", "editTextItemView getLabel", editTextItemView.getLabel());

                        if (TextUtils.equals(StringUtil.trim(editTextItemView.getLabel()), customFieldNames.get(highlightSpec.second.second))) {
                            highlightView = editTextItemView;
                            break;
                        } else if (TextUtils.equals(StringUtil.trim(editTextItemView.getLabel()), highlightSpec.second.first)) {
                            highlightView = editTextItemView;
                            break;
                        } else if (TextUtils.equals(StringUtil.trim(editTextItemView.getLabel()), customFieldNamesByName.get(highlightSpec.second.first))) {
                            highlightView = editTextItemView;
                            break;
                        }
                    }
                }
            }
        }

        return highlightView;
    }

    @Override
    public void initView() {
        super.initView();

        Logger.info("ContactEditHighlightActivity", "initView");
        // Layout changes of the scroll view are the other trigger for scheduleHighlight.
        mScrollView.addOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Logger.info("ContactEditHighlightActivity", "onLayoutChange");
        scheduleHighlight();
    }

    /// 安排高亮，是否符合需要的条件
    private void scheduleHighlight() {
        // Every call increments the counter, but only exactly the second call posts the runnable.
        // For example, user info loaded (1) then a scroll layout (2) posts it, and a third call
        // does nothing. Any pending post is removed first so only one run is queued.
        if (++layoutChangeCount == 2) {
            ThreadUtil.removeCallbacks(highlightRunnable);
            ThreadUtil.postDelayed(highlightRunnable, 100L);
        }
    }

    /**
     * Does nothing if either view is null. Otherwise it gives the target a background resource and
     * resizes it on every layout of the container. The listener is never removed.
     */
    private static void syncHeightWithLayout(View container, final View target) {
        if (container != null && target != null) {
            target.setBackgroundResource(2131100672);
            container.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // For example, a container laid out from top 40 to bottom 220 sets the target
                    // height to 180.
                    ViewUtils.setHeight(target, bottom - top);
                }
            });
        }
    }
}
