/*
 * A panel that lists shortcut replies in a RecyclerView and has one extra action button. The
 * constructor only inflates the layout. onFinishInflate then caches the child views and wires the
 * adapter and listeners, so the panel relies on being inflated from XML. refreshContent asks the
 * static ReplyDataLoader for data, and the loader hands the list back through bindReplyList. Item
 * taps go from ReplyAdapter to the panel's ItemClickListener and then to OperationListener. Type 0
 * items call onReplySelected, type 1 items call onEditClicked, and the action button calls
 * onActionClicked.
 */
package com.tencent.wework.customerservice.views;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import unnamed.CloudDiskViewHolder;
import unnamed.Logger;
import unnamed.ReplyDataLoader;
import unnamed.ResourceUtil;
import kotlin.Unit;

public class ShortcutReplyPanel extends LinearLayout {
    /**
     * One loader is shared by every panel and is set through setReplyPanel. refreshContent calls
     * it without a null check, so it must be set before any refresh.
     */
    private static ReplyDataLoader replyDataLoader = null;
    private Context mContext = null;

    private View mRoot;
    /**
     * The starting height is the sum of three dimensions. setHeight uses it as the height to beat.
     */
    protected int mViewHeight = ResourceUtil.getDimensionPixelSize(2131166948) + ResourceUtil.getDimensionPixelSize(2131165876) + ResourceUtil.getDimensionPixelSize(2131166947);

    private ReplyAdapter replyAdapter;
    private RecyclerView recyclerView;
    private View placeholderView;
    private View actionButton;

    private OperationListener operationListener;

    /**
     * mContext is assigned after inflation. initView reads it later, from onFinishInflate, by
     * which time it is set.
     */
    public ShortcutReplyPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(LayoutInflater.from(context));
        initData(context, attrs);
        this.mContext = context;
    }

    public View initLayout(LayoutInflater inflater) {
        setOrientation(VERTICAL);
        // The panel is inflated into itself with a vertical orientation, so the inflated children
        // stack.
        LayoutInflater.from(getContext()).inflate(2131495730, this);
        return null;
    }

    public void bindView() {
        mRoot = findViewById(2131303785);
        recyclerView = (RecyclerView) findViewById(2131303784);
        placeholderView = findViewById(2131303782);
        actionButton = findViewById(2131303783);
    }

    private void initData() {
    }

    public void initData(Context context, AttributeSet attrs) {
    }

    public void initView() {
        // The adapter exists only from this point on; refreshContent checks for it before loading.
        replyAdapter = new ReplyAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(replyAdapter);
        replyAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int type, int position, View view, View button, ReplyItem item) {
                // Type 0 is a normal reply, which passes its text and position on. Type 1 is the
                // edit entry. Other types do nothing.
                if (type == 0) {
                    if (operationListener != null) {
                        operationListener.onReplySelected(item.content, position);
                    }
                } else if (type == 1) {
                    if (operationListener != null) {
                        operationListener.onEditClicked();
                    }
                }
            }
        });

        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (operationListener != null) {
                    operationListener.onActionClicked();
                }
            }
        });
    }

    class ReplyAdapter extends RecyclerView.Adapter<CloudDiskViewHolder> implements View.OnClickListener {
        /**
         * Stays null until bindData runs; while it is null, getItemCount reports 0 rows.
         */
        protected List<ReplyItem> mArray = null;

        protected final LayoutInflater mLayoutInflater;
        private ItemClickListener itemClickListener = null;

        public ReplyAdapter(Context context) {
            mLayoutInflater = LayoutInflater.from(context);
        }

        public void setItemClickListener(ItemClickListener listener) {
            this.itemClickListener = listener;
        }

        /**
         * Keeps the given list itself and redraws all rows with notifyDataSetChanged.
         */
        public void bindData(List<ReplyItem> items) {
            this.mArray = items;
            notifyDataSetChanged();
        }

        public int getItemCount() {
            return null == mArray ? 0 : mArray.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The item's mType is used as the view type, so RecyclerView reuses holders only
            // within the same type. A holder recolored for type 1 therefore never shows a type 0
            // row. Every type inflates the same layout.
            return null == mArray ? 0 : mArray.get(position).mType;
        }

        @Override
        public void onBindViewHolder(CloudDiskViewHolder holder, int position) {
            final ReplyItem item = mArray.get(position);
            // Normal replies have newlines replaced by spaces, so "Hi\nthere" shows as "Hi there".
            // Type 1 text is shown unchanged, in a different color.
            if (item.mType != 1) {
                ((TextView) holder.getView(2131304482)).setText(item.content.replace('\n', ' '));
            } else {
                TextView tv = ((TextView) holder.getView(2131304482));
                tv.setText(item.content);
                tv.setTextColor(ResourceUtil.getColor(2131100770));
            }
        }

        @Override
        public CloudDiskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mLayoutInflater.inflate(2131495728, parent, false);
            CloudDiskViewHolder ret = new CloudDiskViewHolder(view);
            // The holder is stored as the row's tag so that onClick can recover the row's adapter
            // position.
            view.setTag(ret);
            view.setOnClickListener(this);
            return ret;
        }

        @Override
        public void onClick(View view) {
            Object v = view.getTag();
            if (v instanceof CloudDiskViewHolder) {
                // The adapter position is negative while the row has no valid position, such as
                // during a data change; such clicks are dropped.
                int pos = ((RecyclerView.ViewHolder) v).getAdapterPosition();
                if (pos < 0) {
                    return;
                }
                if (itemClickListener != null) {
                    // The row view is passed as both the view argument and the button argument.
                    itemClickListener.onItemClick(mArray.get(pos).mType, pos, view, view, mArray.get(pos));
                }
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation has finished, so views are bound here, then initView
        // wires the adapter and listeners.
        bindView();
        initData();
        initView();
    }

    private void playShowAnimation() {
        if (mRoot == null) return;
        // The root slides up from one full own height below its place to its place while fading in
        // from 0 to 1, over 250 ms with ease-in-out.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animationSet.setDuration(250);
        animationSet.setFillEnabled(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // scaleY is reset to 1 as the animation starts, so a scale left over from
                // elsewhere cannot shrink the panel.
                mRoot.setScaleY(1F);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mRoot.startAnimation(animationSet);
    }

    /**
     * Passed to the loader as a method reference. It returns null in place of a Unit value.
     */
    Unit bindReplyList(List<ReplyItem> items) {
        replyAdapter.bindData(items);
        return null;
    }

    public static void setReplyPanel(ReplyDataLoader loader) {
        replyDataLoader = loader;
    }

    public void refreshContent() {
        // Before initView has run there is no adapter, so the refresh is logged and skipped.
        if (null == replyAdapter) {
            Logger.error("ShortcutReplyPanel", "refreshContent mAdapter == null");
            return;
        }
        replyDataLoader.load(this::bindReplyList);
    }

    public void show() {
        playShowAnimation();
    }

    public void setHeight(int height) {
        // The height only grows. For example, with mViewHeight at 500, a request for 400 is
        // ignored.
        if (mViewHeight >= height) {
            return;
        }
        Logger.d("ShortcutReplyPanel", "setHeight", height);
        // The requested height is raised to at least a minimum dimension.
        height = Math.max(height, ResourceUtil.getDimensionPixelSize(2131166660)); // 最小高度
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        // The list gets the new height minus the same two fixed dimensions that are part of the
        // starting height. For example, 800 gives 800 minus those two sizes.
        params.height = height - ResourceUtil.getDimensionPixelSize(2131165876) - ResourceUtil.getDimensionPixelSize(2131166947);
        recyclerView.setLayoutParams(params);
        mViewHeight = height;
    }

    public void setOperationClickListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * mType defaults to 0, a normal reply. Type 1 marks the edit entry, which is drawn and handled
     * differently.
     */
    public static class ReplyItem {
        public String content;
        public int mType = 0;
    }

    public interface ItemClickListener {
        void onItemClick(int type, int position, View view, View button, ReplyItem item);
    }

    public interface OperationListener {
        void onReplySelected(String content, int pos);

        void onEditClicked();

        void onActionClicked();
    }

}
