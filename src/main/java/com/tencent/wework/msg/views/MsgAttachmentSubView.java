/*
 * Shows a grid of attachment choices that slides up over the chat and reports the user's picks and
 * its own visibility to one callback. bindView looks up the grid and close button, and initView
 * then uses them, so bindView has to run first. initView builds the adapter; each item's id comes
 * from its attachment type, and a tap passes that id to the listener as an int. setData fills the
 * adapter, so it can only be called after initView. Both the close button and outside callers go
 * through setVisibile, which runs the slide-in and notifies the listener.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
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

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.ConfigurableTextView;

import java.util.List;

import unnamed.ResourceUtil;
import unnamed.AttachmentPanel.AttachmentCallback;
import unnamed.AttachmentAdapter.AttachmentType;
import unnamed.BaseItemData;
import unnamed.SelectRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.BaseViewHolder.OnItemSelectListener;
import unnamed.CommonCallbackListener;
import unnamed.MultiTypeItemView;
import unnamed.ViewUtils;

public class MsgAttachmentSubView extends BaseRelativeLayout  {
    private RecyclerView mRecyclerView;
    private ConfigurableTextView closeButton;
    /**
     * Created in initView, so it is null until then.
     */
    private AttachmentAdapter adapter;
    /**
     * Optional callback; it may be null, and every use checks for that first.
     */
    private AttachmentCallback listener;

    /**
     * One grid cell's data. The adapter reads its attachment type to draw the cell and to compute
     * the item id passed to the click listener.
     */
    public static class AttachmentItem extends BaseItemData {
        private AttachmentType attachmentType;

        public AttachmentType getAttachmentType() {
            return attachmentType;
        }

        public void setAttachmentType(AttachmentType attachmentType) {
            this.attachmentType = attachmentType;
        }
    }

    public MsgAttachmentSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.mail_multi_item_portal_sub, this);
    }

    @Override
    public void bindView() {
        super.bindView();
        mRecyclerView = (RecyclerView) findViewById(R.id.bejp);
        closeButton = (ConfigurableTextView) findViewById(R.id.bejn);
    }

    @Override
    public void initView() {
        super.initView();
        setBackgroundResource(R.drawable.bg_chat_operation_attached);

        // The itemId comes from getItemId below, so an item with no attachment type reaches the
        // listener as 0.
        adapter = new AttachmentAdapter(getContext(), new OnItemSelectListener() {
            @Override
            public void onItemClick(int position, long itemId) {
                // The item id is the attachment type
                if (null != listener) listener.onAttachmentSelected((int) itemId);
            }
        });
        // Four columns, so for example six items lay out as one row of four and a second row of
        // two.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRecyclerView.setAdapter(adapter);

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing goes through setVisibile so that the listener also hears about the hide.
                setVisibile(false);
            }
        });
        closeButton.configure(true, false);

    }

    public void setData(List<AttachmentItem> list) {
        // Needs initView to have run, because the adapter is not created before then.
        adapter.setItems(ResourceUtil.asList(list));
    }

    public void setListener(AttachmentCallback listener) {
        this.listener = listener;
    }

    /**
     * The slide-in plays only when ViewUtils.setVisible returns true. The listener is told
     * on every call, whether or not the animation ran.
     */
    public void setVisibile(boolean visibile) {
        if (ViewUtils.setVisible(this, visibile)) {
            // Slide up from the bottom while fading in
            if (null == animationSet) {
                // Built once on the first show and reused for every show after that.
                animationSet = new AnimationSet(true);
                // X stays put, and Y starts one full view height below the resting place (1.0
                // relative to self) and ends at 0.
                TranslateAnimation translateAnimation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f);
                animationSet.addAnimation(translateAnimation);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                animationSet.addAnimation(alphaAnimation);
                // The duration is set on the set, so the move and the fade both last 250 ms.
                animationSet.setDuration(ANIMATION_DURATION);
                animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
            }
            startAnimation(animationSet);
        }
        // Reports the visibility read back from the view, not the value that was requested.
        if (null != listener) listener.onVisibilityChanged(ViewUtils.isVisible(MsgAttachmentSubView.this));
    }

    private AnimationSet animationSet;
    /**
     * Milliseconds.
     */
    private final int ANIMATION_DURATION = 250;

    class AttachmentAdapter extends SelectRecyclerAdapter<AttachmentItem> {
        public AttachmentAdapter(Context context, OnItemSelectListener onItemSelectListener) {
            super(context, onItemSelectListener);
        }

        @Override
        public void onBindItemViewHolder(BaseViewHolder viewHolder, int position) {
            super.onBindItemViewHolder(viewHolder, position);
            if (viewHolder instanceof AttachmentViewHolder) {
                AttachmentViewHolder holder = (AttachmentViewHolder) ResourceUtil.cast(viewHolder);
                AttachmentItem data = getItem(position);
                if (holder.getItemView() != null && data != null) {
                    holder.getItemView().setAttachmentType(data.getAttachmentType());
                }
            }
        }

        @Override
        public long getItemId(int position) {
            AttachmentItem data = getItem(position);
            if (null != data && null != data.getAttachmentType()) {
                return data.getAttachmentType().getType();
            }
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return onCreateItemViewHolder(parent, viewType);
        }

        @Override
        public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new AttachmentViewHolder(new AttachmentItemView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            onBindItemViewHolder((BaseViewHolder) holder, position);
        }
    }

        /**
         * The holder is typed to AttachmentItemView, so getItemView hands back the cell without a
         * cast.
         */
        class AttachmentViewHolder extends BaseViewHolder<AttachmentItemView>{
            public AttachmentViewHolder(View view) {super(view);}
        }
    /**
     * All the MultiTypeItemView methods do nothing here and the view type is always 0. The cell's
     * content is set only through setAttachmentType in onBindItemViewHolder.
     */
    class AttachmentItemView extends MsgAttachmentItemView implements MultiTypeItemView{
        public AttachmentItemView(Context context) {super(context);}
        @Override public void setCallback(CommonCallbackListener listener) {}
        @Override public void setPosition(int position) {}
        @Override public void setData(BaseItemData data) {}
        @Override public int getViewType() {return 0;}
        @Override public void setViewType(int viewType) {}
    }
}
