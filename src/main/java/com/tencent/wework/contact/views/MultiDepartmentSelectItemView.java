/*
 * Shows the selected contacts as a horizontally scrolling row of chips, next to a confirm button
 * whose enabled state and text follow the selection count. mSelectedList is the model, and
 * selectedContainer holds one chip per item, each tagged with its item. Items are added through
 * addSelectedItem and removed through removeItem, which keeps the list and the chips in step.
 * Tapping a chip fades it out, then notifyViewRemoved informs the callback and calls removeItem.
 * Item equality depends on selectScene, where 104 means the department scene.
 */
package com.tencent.wework.contact.views;

import com.tencent.wework.R;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.setting.views.DepartmentSelectedItemView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;

public class MultiDepartmentSelectItemView extends RelativeLayout {
    /**
     * onItemRemoved fires only when the user taps a chip, not when removeItem is called from
     * outside. onCountChanged receives mSelectedList's size on each updateConfirmButton.
     */
    public interface MultiSelectCallback {
        void onItemRemoved(ContactItem contactItem);

        void onConfirmClicked();

        void onCountChanged(int newCount);
    }

    private View mRootView = null;
    private HorizontalScrollView departmentScrollView = null;
    private LinearLayout selectedContainer = null;
    private TextView confirmButton = null;
    private Animation fadeInAnimation = null;
    private Animation fadeOutAnimation = null;
    private LayoutInflater mInflater = null;
    private Context mContext = null;

    private MultiSelectCallback multiSelectCallback = null;
    /**
     * The model list; getSelectedList hands out this same object rather than a copy.
     */
    private List<ContactItem> mSelectedList = new ArrayList<>();
    /**
     * Scene code passed to every ContactItem comparison; 104 makes isDepartmentScene true.
     * Defaults to 0 until setSelectSence is called.
     */
    private int selectScene = 0;
    private Handler mHandler;

    public MultiDepartmentSelectItemView(Context context) {
        this(context, null);
    }

    public MultiDepartmentSelectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Bound to the main looper, so message 1000 adds msg.obj on the UI thread, with a fade-in
        // and a scroll to the end.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1000) {
                    addSelectedItem((ContactItem) msg.obj, true, true, false);
                }
            }
        };

        // mContext must be set first, because initLayout inflates from mContext rather than from
        // its argument. bindView needs the inflated layout, and initView needs confirmButton from
        // bindView.
        mContext = context;
        initLayout(LayoutInflater.from(mContext));
        bindView();
        initData(mContext, attrs);
        initView();
    }

    // -1: not found or another scene; -2: found, but its type or source is 1
    public static int findItemIndex(int select_scene, List<ContactItem> list, ContactItem item) {
        // Outside scene 104 the list is never scanned.
        if (104 != select_scene) {
            return -1;
        }

        int size = list.size();
        // Only the first non-null entry that matches decides the result. For example, with [null,
        // A], where A matches, has mType 0 and no phoneContact, the result is 1.
        for (int i = 0; i != size; i++) {
            ContactItem it = list.get(i);
            if (it == null || !it.matchesData(item)) {
                continue;
            }

            if (1 != it.mType && (it.phoneContact == null || 1 != it.phoneContact.getSource())) {
                return i;
            } else {
                return -2;
            }
        }
        return -1;
    }

    /**
     * Counts chips in selectedContainer, not entries in mSelectedList.
     */
    public int getSelectedCount() {
        return selectedContainer.getChildCount();
    }

    public List<ContactItem> getSelectedList() {
        return mSelectedList;
    }

    /**
     * Null items and items already present (by the scene's equality rule) are ignored. Otherwise
     * the item is appended to the list and gets a new chip. With animation, the chip fades from
     * alpha 0 to 1 over 300 ms after a 50 ms delay.
     */
    private void addSelectedItem(final ContactItem item, final boolean isAddAnim, final boolean isScroll, boolean isCheckRepeat) {

        boolean isExist = ContactItem.containsItem(mSelectedList, item, isDepartmentScene());
        if (null == item || isExist) {
            return;
        }

        mSelectedList.add(item);
        DepartmentSelectedItemView departmentSelectedItemView = new DepartmentSelectedItemView(mContext);
        if (isAddAnim) {
            // Starts invisible so the chip does not flash fully opaque before the animator's
            // delayed start.
            departmentSelectedItemView.setAlpha(0f);
        }
        // The tag is how removeItem and notifyViewRemoved map a chip back to its item.
        departmentSelectedItemView.setTag(item);
        departmentSelectedItemView.setItemName(item.getDisplayName().toString());
        departmentSelectedItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1、移除容器里边的view
                //2、通知外面，执行一系列操作
                removeSelectedView(v, true, true);
            }
        });
        if (isAddAnim) {
            departmentSelectedItemView.clearAnimation();
            ObjectAnimator anim = ObjectAnimator.ofFloat(departmentSelectedItemView, "alpha", 1f);
            anim.setStartDelay(50L);
            anim.setDuration(300);
            anim.start();
        }
        selectedContainer.addView(departmentSelectedItemView);
        // When isScroll is false the button update is skipped too, so the caller must call
        // updateConfirmButton itself, as addItems does after its loop.
        if (isScroll) {
            scrollToEnd();
            updateConfirmButton();
        }
    }


    /**
     * Removes the item from the list and updates the button, then removes the first chip whose tag
     * is the same item. That chip goes without animation or callback. If no chip matches, only the
     * list changes.
     */
    public void removeItem(ContactItem item) {
        if (item == null) {
            return;
        }
        ContactItem.removeItem(mSelectedList, item, isDepartmentScene());
        updateConfirmButton();
        View child = null;
        int childCount = selectedContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View candidate = selectedContainer.getChildAt(i);
            ContactItem contactItem = (ContactItem) candidate.getTag();
            if (contactItem != null && ContactItem.isSameItem(item, contactItem, isDepartmentScene())) {
                child = candidate;
                break;
            }
        }
        if (child != null) {
            // isNotify is false so that removal from outside neither fires onItemRemoved nor
            // re-enters removeItem.
            removeSelectedView(child, false, false);
        }
    }

    /**
     * The animated path removes the chip and notifies only after that chip's own fade-out ends.
     * The direct path does both at once.
     */
    private void removeSelectedView(final View v, boolean isAnim, final boolean isNotify) {
        if (isAnim) {
            // Loaded fresh on each call, so each chip has its own animation and listener.
            Animation fadeOut = AnimationUtils.loadAnimation(mContext, 2130772054);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Posting defers the removal until after the animation-end callback has
                    // returned.
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            selectedContainer.removeView(v);  //移除容器里边的view
                            if (isNotify) {
                                notifyViewRemoved(v);  //通知外面，执行一系列操作
                            }
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // Cancels any animation still running on the chip so the fade-out starts from the
            // beginning.
            v.clearAnimation();
            v.startAnimation(fadeOut);
        } else {
            selectedContainer.removeView(v);
            if (isNotify) {
                notifyViewRemoved(v);
            }
        }
    }

    /**
     * Adds each item without animation or scrolling, then scrolls and updates the button once.
     * Null or empty input does nothing, and duplicates are skipped.
     */
    public void addItems(List<ContactItem> items) {
        if (items == null || items.size() == 0) {
            return;
        }

        for (ContactItem item : items) {
            addItem(item, false, false);
        }
        scrollToEnd();
        updateConfirmButton();
    }

    /**
     * Each removal runs removeItem, so onCountChanged fires once per item but onItemRemoved never
     * fires.
     */
    public void removeItems(List<ContactItem> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        for (ContactItem item : list) {
            removeItem(item);
        }
    }

    public void bindView() {
        mRootView = findViewById(R.id.tvk);
        departmentScrollView = (HorizontalScrollView) findViewById(R.id.tvl);
        selectedContainer = (LinearLayout) findViewById(R.id.tvm);
        confirmButton = (TextView) findViewById(R.id.toc);
    }

    public void initData(Context context, AttributeSet attrs) {
        mContext = context;
        fadeInAnimation = AnimationUtils.loadAnimation(mContext, 2130772053);
        fadeOutAnimation = AnimationUtils.loadAnimation(mContext, 2130772054);
    }

    /**
     * Inflates from mContext into this view and ignores the inflater argument; the return value is
     * always null.
     */
    public View initLayout(LayoutInflater inflater) {
        mInflater = LayoutInflater.from(mContext);
        mInflater.inflate(2131493852, this);
        return null;
    }

    /**
     * Confirm taps are dropped while no callback is set.
     */
    public void initView() {
        confirmButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (multiSelectCallback != null) {
                    multiSelectCallback.onConfirmClicked();
                }
            }
        });
    }

    private void addItem(ContactItem item, boolean isAddAnim, boolean isScroll) {
        addSelectedItem(item, isAddAnim, isScroll, true);
    }

    private boolean isDepartmentScene() {
        return 104 == selectScene;
    }

    /**
     * Posted so the scroll runs after layout has measured any new chip. HorizontalScrollView
     * clamps scrollTo to its maximum, so scrolling to the container's full width shows the last
     * chip. For example, an 800 px row in a 300 px viewport ends at 500.
     */
    private void scrollToEnd() {
        selectedContainer.post(new Runnable() {
            @Override
            public void run() {
                int offset = selectedContainer.getMeasuredWidth();
                departmentScrollView.scrollTo(offset, 0);
            }
        });
    }

    /**
     * The callback runs before removeItem. The chip is already gone by then, so removeItem only
     * updates the list and the button.
     */
    private void notifyViewRemoved(View v) {
        ContactItem item = (ContactItem) v.getTag(); //拿数据
        if (multiSelectCallback != null) {
            multiSelectCallback.onItemRemoved(item);
        }
        removeItem(item);
    }

    /**
     * The flag chooses the fade-in. Scrolling and the button update always happen.
     */
    public void addItemWithScroll(ContactItem item, boolean isScroll) {
        addItem(item, isScroll, true);
    }

    public void setConfirmBtnBg(int resourceId) {
        confirmButton.setBackgroundResource(resourceId);
    }

    /**
     * With zero items the button is disabled and shows the plain string. With, say, 3 items it is
     * enabled and shows the second string formatted with 3.
     */
    private void updateConfirmButton() {
        int count = mSelectedList.size();
        if (multiSelectCallback != null) {
            multiSelectCallback.onCountChanged(count);
        }
        confirmButton.setEnabled(count > 0);
        String buttonText = ResourceUtil.getString(2131823994);
        if (count > 0) {
            buttonText = ResourceUtil.getString(2131823995, count);
        }
        confirmButton.setText(buttonText);
    }

    public void setMultiSelectCallback(MultiSelectCallback callback) {
        multiSelectCallback = callback;
    }

    /**
     * Comparisons use the scene current at each call, so set it before adding items.
     */
    public void setSelectSence(int select_scene) {
        selectScene = select_scene;
    }

    /**
     * Positions at or beyond the child count yield null.
     */
    public View getSelectedView(int position) {
        return position < selectedContainer.getChildCount() ? selectedContainer.getChildAt(position) : null;
    }
}
