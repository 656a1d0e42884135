package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.WwBusinesscard;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the card edit form: one title and input per field, and button rows (view types 48
 * and 64) that tell their tap as a bottom-button click. Edits are written back into the rows.
 */
public class FieldValueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Hears taps and edits in the rows; type and clickedItem are the row's view type. */
    public interface FieldEventListener {
        void onBottomButtonClick(int buttonId, int position);

        void onItemClick(int clickedItem, int position, WwBusinesscard.FieldInfo fieldInfo);

        void onItemContentClick(int clickedItem, int position, WwBusinesscard.FieldInfo fieldInfo);

        void onItemContentChange(int type, int position, WwBusinesscard.FieldInfo fieldInfo, CharSequence content);
    }

    /** A row of the form: field type, its title and value, and the field it was made from. */
    public static class FieldItem {
        public int mViewType;
        public int mType;
        public CharSequence mTitle;
        public String mValue;
        public WwBusinesscard.FieldInfo fieldInfo;

        public FieldItem(int type, CharSequence title, String value) {
            mType = type;
            mTitle = title;
            mValue = value;
        }

        public FieldItem(int viewType) {
            mViewType = viewType;
        }
    }

    /** The holder of a field row; inputView takes the field's value. */
    public class FieldViewHolder extends RecyclerView.ViewHolder implements TextWatcher {
        public final TextView titleView;
        public final EditText inputView;
        private FieldItem item;

        FieldViewHolder(LinearLayout row) {
            super(row);
            titleView = new TextView(context);
            inputView = new EditText(context);
            row.addView(titleView);
            row.addView(inputView);
            inputView.addTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (item == null || s.toString().equals(item.mValue == null ? "" : item.mValue)) {
                return;
            }
            item.mValue = s.toString();
            modified = true;
            if (fieldEventListener != null) {
                fieldEventListener.onItemContentChange(item.mViewType, getAdapterPosition(), item.fieldInfo, s);
            }
        }
    }

    private final Context context;
    private final List<FieldItem> items = new ArrayList<FieldItem>();
    private FieldEventListener fieldEventListener;
    private boolean manual;
    private boolean cardStack;
    private boolean modified;
    private boolean focusFirstItem;

    public FieldValueAdapter(Context context) {
        this.context = context;
    }

    public void setManual(boolean manual) {
        this.manual = manual;
    }

    public void setCardStack(boolean cardStack) {
        this.cardStack = cardStack;
    }

    public void setFieldEventListener(FieldEventListener listener) {
        fieldEventListener = listener;
    }

    /** Shows these rows instead of the ones shown so far; nothing counts as modified yet. */
    public void bindData(List<FieldItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        modified = false;
        notifyDataSetChanged();
    }

    /** The rows with the values as edited. */
    public List<FieldItem> getItemDataArray() {
        return items;
    }

    /** Whether a value was edited or a row added since bindData. */
    public boolean isModified() {
        return modified;
    }

    /** Adds a custom field row with this title and value at the end. */
    public void addItem(String title, String value) {
        FieldItem item = new FieldItem(0, title, value);
        item.fieldInfo = new WwBusinesscard.FieldInfo();
        items.add(item);
        modified = true;
        notifyItemInserted(items.size() - 1);
    }

    /** Inserts an empty row of field type with this title at position. */
    public void insertItem(int position, int type, CharSequence title) {
        FieldItem item = new FieldItem(type, title, "");
        item.fieldInfo = new WwBusinesscard.FieldInfo();
        item.fieldInfo.type = type;
        position = Math.max(0, Math.min(position, items.size()));
        items.add(position, item);
        modified = true;
        notifyItemInserted(position);
    }

    /** The input of the first row takes the focus when it is next bound. */
    public void onFirstItemFocused() {
        focusFirstItem = true;
        notifyItemChanged(0);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).mViewType;
    }

    private static boolean isButtonRow(int viewType) {
        return viewType == 48 || viewType == 64;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isButtonRow(viewType)) {
            TextView button = new TextView(context);
            button.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(button) {
            };
        }
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FieldViewHolder(row);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final FieldItem item = items.get(position);
        if (!(holder instanceof FieldViewHolder)) {
            ((TextView) holder.itemView).setText(item.mTitle);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fieldEventListener != null) {
                        fieldEventListener.onBottomButtonClick(item.mViewType, holder.getAdapterPosition());
                    }
                }
            });
            return;
        }
        FieldViewHolder fieldHolder = (FieldViewHolder) holder;
        fieldHolder.item = null;
        fieldHolder.titleView.setText(item.mTitle);
        fieldHolder.inputView.setText(item.mValue);
        fieldHolder.item = item;
        fieldHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fieldEventListener != null) {
                    fieldEventListener.onItemClick(item.mViewType, holder.getAdapterPosition(), item.fieldInfo);
                }
            }
        });
        fieldHolder.inputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fieldEventListener != null) {
                    fieldEventListener.onItemContentClick(item.mViewType, holder.getAdapterPosition(), item.fieldInfo);
                }
            }
        });
        if (position == 0 && focusFirstItem) {
            focusFirstItem = false;
            fieldHolder.inputView.requestFocus();
        }
    }
}
