/*
 * Renders a mini-program template message card: a header with icon, nickname, title and
 * description, an optional single key/value row, and a list of key/value rows. setData fills the
 * header, shows the action and arrow views only when an enter path exists, and uses splitKvItems
 * to route items by uitype to the single row or the list adapter. Key widths are aligned in two
 * passes: rows first bind at wrap-content width, then a layout listener measures the widest key
 * and rebinds every row at that width. onMeasure stores the card width in a static field that caps
 * key widths, and row clicks are forwarded to the listener given through setChildOnClickListener.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.recyclerview.FrameLayoutForRecyclerItemView;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.BaseItemAdapter;
import unnamed.ItemClickListener;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.ViewHolder;
import unnamed.ItemViewHolder2;
import unnamed.ViewUtils;

/**
 * Implements ItemClickListener so that the adapter can report row taps back to this card.
 */
public class MessageListWeAppTemplateCardView extends BaseLinearLayout implements ItemClickListener {
    /**
     * One key/value row that inflates its own layout into itself; every constructor calls init, so
     * both text views exist before bindKeyValue runs.
     */
    static class KVView extends FrameLayoutForRecyclerItemView {
        TextView keyView;
        TextView valueView;

        public KVView(Context context) {
            super(context);
            init();
        }

        public KVView(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            init();
        }

        public KVView(Context context, AttributeSet attributeSet, int defStyleAttr) {
            super(context, attributeSet, defStyleAttr);
            init();
        }

        /**
         * A nonzero keyWidth fixes the key column at the larger of that width and a
         * dimension-resource minimum, so short keys never go narrower than the minimum; zero
         * passes -2 (the ViewGroup.LayoutParams.WRAP_CONTENT value) so the natural key width can
         * be measured; maxWidth caps the key in both cases.
         */
        public void bindKeyValue(String key, String value, int maxWidth, int keyWidth) {
            keyView.setText(key);
            valueView.setText(value);
            if (keyWidth != 0) {
                int defaultWidth = ResourceUtil.getDimenPixels(R.dimen.b5m);
                ViewUtils.setWidth(keyView, Math.max(keyWidth, defaultWidth));
            } else {
                ViewUtils.setWidth(keyView, -2);
            }
            keyView.setMaxWidth(maxWidth);
        }

        void init() {
            LayoutInflater.from(getContext()).inflate(R.layout.bau, (ViewGroup) this, true);
            keyView = (TextView) findViewById(R.id.a6n);
            valueView = (TextView) findViewById(R.id.b6x);
        }
    }

    /**
     * maxKeyWidth is shared by all rows of one adapter and stays 0 until the card's layout
     * listener has measured the visible keys.
     */
    static class KvAdapter extends BaseItemAdapter {
        private int maxKeyWidth = 0;

        public void setMaxKeyWidth(int maxKeyWidth) {
            this.maxKeyWidth = maxKeyWidth;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every holder wraps a new KVView with viewType 0, so the adapter has a single row
            // type.
            KVView kvView = new KVView(parent.getContext());
            return new KvViewHolder(kvView, this, 0);
        }

        static class KvViewHolder extends ItemViewHolder2 {
            KvAdapter owner;

            public KvViewHolder(View v, BaseItemAdapter adapter, int viewType) {
                super(v, adapter, viewType);
                owner = (KvAdapter) adapter;
                installView(R.id.b6f);
            }

            @Override
            public void setData(ListItem<?> prev, ListItem<?> next, ListItem<?> addon) {
                super.setData(prev, next, addon);

                // The casts hold because onCreateViewHolder builds only KVView rows and setData
                // only binds KvItemData entries.
                KVView realView = (KVView) itemView;
                WwRichmessage.WeAppTemplateMsgKVItem item = ((KvItemData) next).getData();
                String key = item.key;
                String value = item.value;
                int maxWidth;
                // Before any measurement the cap falls back to 61dp; otherwise it is 40% of the
                // card width with integer division first, e.g. 1080 gives 1080 / 100 = 10, times
                // 40 = 400, and 1099 also gives 400.
                if (MessageListWeAppTemplateCardView.viewWidth == 0) {
                    maxWidth = ResourceUtil.dpToPx(61.0F);
                } else {
                    maxWidth = MessageListWeAppTemplateCardView.viewWidth / 100 * 40;
                }
                realView.bindKeyValue(key, value, maxWidth, owner.maxKeyWidth);
            }
        }
    }

    /**
     * Wraps one key/value item so it can be placed in the adapter's ListItem list.
     */
    static class KvItemData extends ListItem<WwRichmessage.WeAppTemplateMsgKVItem> {
        public KvItemData(WwRichmessage.WeAppTemplateMsgKVItem data) {
            super(data);
        }
    }

    PhotoImageView iconView;
    TextView nicknameView;
    TextView titleView;
    TextView descriptionView;
    TextView kvKeyView;
    TextView kvValueView;
    RecyclerView recyclerView;
    KvAdapter adapter;

    View actionView;
    View arrowView;

    /**
     * 可见kv列表
     */
    List<ListItem> itemDataList;

    /**
     * Running maximum of measured key widths; setData resets it and the layout listener raises it.
     */
    int maxKeyWidth = 0;

    /**
     * Also receives row taps through onItemClick, not only clicks on the child view looked up by
     * id.
     */
    private View.OnClickListener childClickListener = null;
    /**
     * Both fields are refilled by splitKvItems on every setData and hold the list rows and the
     * single separate row.
     */
    List<WwRichmessage.WeAppTemplateMsgKVItem> kvItemList = new ArrayList<>();
    WwRichmessage.WeAppTemplateMsgKVItem extraKvItem = null;

    public MessageListWeAppTemplateCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemDataList = new ArrayList<>();

        setOrientation(LinearLayout.VERTICAL);
    }

    // uitype 0 goes into the list, uitype 1 is shown in the separate key/value row
    private void splitKvItems(WwRichmessage.WeAppTemplateMsgKVItem[] items) {
        // Cleared first so that items from the previously bound message never carry over; a null
        // array leaves both empty.
        kvItemList.clear();
        extraKvItem = null;
        if (items == null) {
            return;
        }
        // If several items have uitype 1, the last one wins; items with any other uitype are
        // dropped.
        for (WwRichmessage.WeAppTemplateMsgKVItem item : items) {
            if (item.uitype == 0) {
                kvItemList.add(item);
            } else if (item.uitype == 1) {
                extraKvItem = item;
            }
        }
    }

    @Override
    public void bindView() {
        super.bindView();

        // setData uses every view looked up here, so it relies on bindView having run first.
        iconView = (PhotoImageView) findViewById(R.id.c7l);
        nicknameView = (TextView) findViewById(R.id.c7m);
        titleView = (TextView) findViewById(R.id.c7o);
        descriptionView = (TextView) findViewById(R.id.c7n);
        kvKeyView = (TextView) findViewById(R.id.awo);
        kvValueView = (TextView) findViewById(R.id.awp);
        recyclerView = (RecyclerView) findViewById(R.id.ber);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The card registers itself as the adapter's listener so that row taps reach onItemClick.
        adapter = new KvAdapter();
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        actionView = findViewById(R.id.au_);
        arrowView = findViewById(R.id.aua);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.bat, this);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void onItemClick(int position, int viewType, View view, View itemView, ViewHolder holder) {
        if (childClickListener != null) {
            // Passes the RecyclerView itself as the clicked view, so the listener cannot tell
            // which row was tapped.
            childClickListener.onClick(recyclerView);
        }
    }

    @Override
    public boolean onItemLongClick(int position, int viewType, View view, View itemView, ViewHolder holder) {
        return false;
    }

    /**
     * Static, so all card instances share it, and the width from the most recent measure applies
     * to every card's rows.
     */
    private static int viewWidth = 0;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        Logger.verbose("MessageListWeAppTemplateCardView", "MessageListWeAppTemplateCardView.onMeasure", viewWidth);
        // A zero width keeps the 61dp fallback; a real width rebinds the rows so the 40% cap is
        // recomputed.
        if (viewWidth != 0) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setChildOnClickListener(int id, View.OnClickListener listener) {
        View child = findViewById(id);
        // The listener is stored before the null check, so row taps still forward to it even when
        // no child has the given id.
        this.childClickListener = listener;
        if (child == null) {
            return;
        }
        child.setOnClickListener(listener);
    }

    public void setData(WwRichmessage.WeAppTemplateMsg data) {
        if (data != null) {
            iconView.setImage(data.weappInfo.iconurl, null);
            nicknameView.setText(data.weappInfo.nickname);
            titleView.setText(data.title);
            descriptionView.setText(data.description);
            // A null or empty enter path hides the action view entirely but keeps the arrow's
            // space by making it INVISIBLE.
            if (TextUtils.isEmpty(data.weappInfo.enterPath)) {
                actionView.setVisibility(View.GONE);
                arrowView.setVisibility(View.INVISIBLE);
            } else {
                actionView.setVisibility(View.VISIBLE);
                arrowView.setVisibility(View.VISIBLE);
            }
            // Without key/value items, all key/value views and the arrow are hidden, even when an
            // enter path exists.
            if (data.kvItems == null || data.kvItems.length == 0) {
                kvKeyView.setVisibility(View.GONE);
                kvValueView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                arrowView.setVisibility(View.INVISIBLE);
            } else {
                kvKeyView.setVisibility(View.VISIBLE);
                kvValueView.setVisibility(View.VISIBLE);

                splitKvItems(data.kvItems);
                // The visibility set just above is overridden here, once the split is known.
                if (extraKvItem == null) {
                    kvKeyView.setVisibility(View.GONE);
                    kvValueView.setVisibility(View.GONE);
                } else {
                    kvKeyView.setVisibility(View.VISIBLE);
                    kvValueView.setVisibility(View.VISIBLE);

                    kvKeyView.setText(extraKvItem.key);
                    kvValueView.setText(extraKvItem.value);
                }

                recyclerView.setVisibility(View.VISIBLE);

                itemDataList.clear();
                if (kvItemList != null && kvItemList.size() > 0) {
                    for (WwRichmessage.WeAppTemplateMsgKVItem i : kvItemList) {
                        itemDataList.add(new KvItemData(i));
                    }
                }
                // Resetting the maximum makes the first bind below use wrap-content keys, which is
                // what the layout listener measures.
                maxKeyWidth = 0;
                adapter.bindData(itemDataList);

                // After layout, reads the measured key widths of the attached rows only, keeps the
                // largest, stores it in the adapter and rebinds every row at that width. For
                // example, keys measured at 120, 180 and 90 px give 180, and each row then gets
                // max(180, minimum). Rows that are not attached do not contribute.
                recyclerView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        for (int i = 0; i < recyclerView.getChildCount(); i++) {
                            View item = recyclerView.getChildAt(i);
                            TextView keyView = (TextView) item.findViewById(R.id.a6n);
                            maxKeyWidth = Math.max(keyView.getMeasuredWidth(), maxKeyWidth);
                            Logger.verbose("MessageListWeAppTemplateCardView", "MessageListWeAppTemplateCardView.onLayoutChange", keyView.getText(), keyView.getMeasuredWidth());
                        }
                        // If every measured width is still 0, the listener stays registered and
                        // tries again on the next layout.
                        if (maxKeyWidth != 0) {
                            adapter.setMaxKeyWidth(maxKeyWidth);
                            recyclerView.removeOnLayoutChangeListener(this);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });

                adapter.notifyDataSetChanged();
            }
        }
    }

}
