package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.R;

import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;
import com.tencent.wework.namecard.view.TagListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the card detail screen. Each row type has its own view type, which is also the
 * action told to the item listener when the row or one of its buttons is tapped, or the row is
 * long-pressed; the tapped view tells the buttons apart by their ids.
 */
public class NameCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Hears taps (onItemAction) and long presses on a row; action is the row's type. */
    public interface AdapterItemListener {
        void onItemAction(int action, int position, View view, View itemView, AdapterItem item);

        boolean onItemLongPress(int action, int position, View view, View itemView, AdapterItem item);
    }

    /** A row of the detail screen; its type is its view type and action. */
    public abstract static class AdapterItem {
        public int mType;

        AdapterItem(int type) {
            mType = type;
        }

        /** The text the row shows. */
        CharSequence getText() {
            return "";
        }
    }

    /** The title row of the screen. */
    public static class HeaderTitleItem extends AdapterItem {
        public HeaderTitleItem() {
            super(1);
        }
    }

    /** The chat, call and add-friend buttons. */
    public static class ActionItem extends AdapterItem {
        public ActionItem() {
            super(2);
        }
    }

    /** The card holder: name, corp, positions, the users found for the card and holder tags. */
    public static class HeaderItem extends AdapterItem {
        public String mName;
        public String mCorpName;
        public String[] mPositions;
        public User[] mUsers;
        public String[] mHolderTags;
        private boolean cardStack;
        private boolean fieldsEmpty;

        public HeaderItem(String name, String corpName, String[] positions, User[] users) {
            super(3);
            mName = name;
            mCorpName = corpName;
            mPositions = positions;
            mUsers = users;
        }

        @Override
        CharSequence getText() {
            return StringUtil.isEmpty(mCorpName) ? getName() : getName() + "\n" + mCorpName;
        }

        public String getName() {
            return mName == null ? "" : mName;
        }

        /** The first user found for the card; null when none. */
        public User getUser() {
            return mUsers != null && mUsers.length > 0 ? mUsers[0] : null;
        }

        /** A header with neither a name nor a corp name shows nothing. */
        public boolean isEmpty() {
            return StringUtil.isEmpty(mName) && StringUtil.isEmpty(mCorpName);
        }

        public void setCardStack(boolean cardStack) {
            this.cardStack = cardStack;
        }

        public void setFieldsEmpty(boolean fieldsEmpty) {
            this.fieldsEmpty = fieldsEmpty;
        }
    }

    /** A blank row. */
    public static class SpacerItem extends AdapterItem {
        public SpacerItem() {
            super(4);
        }
    }

    /** A row of one field: its field type, title and text. */
    public static class InfoItem extends AdapterItem {
        private final int dataType;
        private final String title;
        private final String content;

        public InfoItem(int dataType, String title, String content) {
            super(0);
            this.dataType = dataType;
            this.title = title;
            this.content = content;
        }

        @Override
        CharSequence getText() {
            return title + "\n" + getContent();
        }

        public int getDataType() {
            return dataType;
        }

        public String getContent() {
            return content == null ? "" : content;
        }
    }

    /** An empty row at the end of other people's cards. */
    public static class PlaceholderItem extends AdapterItem {
        public PlaceholderItem() {
            super(6);
        }
    }

    /** Shown when there is nothing to list. */
    public static class EmptyItem extends AdapterItem {
        public EmptyItem() {
            super(7);
        }
    }

    /** The row that shows all the card's fields when tapped. */
    public static class FieldItem extends AdapterItem {
        public FieldItem() {
            super(8);
        }
    }

    /** The last row of the list. */
    public static class FooterItem extends AdapterItem {
        public FooterItem() {
            super(9);
        }
    }

    /** Who shared the card. */
    public static class OwnerItem extends AdapterItem {
        public User mUser;
        private String name;
        private String headUrl;

        public OwnerItem() {
            super(10);
        }

        @Override
        CharSequence getText() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public void setUser(User user) {
            mUser = user;
        }
    }

    /** The tags given to a shared card. */
    public static class TagListItem extends AdapterItem {
        private final ArrayList<WwBusinesscard.TagItem> tags = new ArrayList<WwBusinesscard.TagItem>();

        public TagListItem() {
            super(11);
        }

        public void setTags(List<WwBusinesscard.TagItem> tags) {
            this.tags.clear();
            if (tags != null) {
                this.tags.addAll(tags);
            }
        }
    }

    /** The suggested tags to pick from. */
    public static class DefaultTagsItem extends AdapterItem {
        private final String[] names;

        public DefaultTagsItem(String[] names) {
            super(12);
            this.names = names;
        }

        @Override
        CharSequence getText() {
            return names == null ? "" : android.text.TextUtils.join(" ", names);
        }
    }

    /** A line between sections; it knows whether the keyboard is up. */
    public static class DividerItem extends AdapterItem {
        private boolean keyboardShown;

        public DividerItem() {
            super(14);
        }

        public boolean isKeyboardShown() {
            return keyboardShown;
        }

        public void setKeyboardShown(boolean keyboardShown) {
            this.keyboardShown = keyboardShown;
        }
    }

    /** A comment on a shared card, and the user who wrote it when known. */
    public static class CommentItem extends AdapterItem {
        private final WwBusinesscard.SharedCardComment comment;
        public User mUser;

        public CommentItem(WwBusinesscard.SharedCardComment comment) {
            super(15);
            this.comment = comment;
        }

        @Override
        CharSequence getText() {
            return comment == null ? "" : StringUtil.bytesToString(comment.content);
        }

        public WwBusinesscard.SharedCardComment getComment() {
            return comment;
        }

        public User getUser() {
            return mUser;
        }
    }

    /** The title of the comments, with its add-comment button. */
    public static class TagHeaderItem extends AdapterItem {
        public TagHeaderItem() {
            super(16);
        }
    }

    /** The note on one's own card. */
    public static class NoteItem extends AdapterItem {
        private String note = "";

        public NoteItem() {
            super(20);
        }

        @Override
        CharSequence getText() {
            return note;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note == null ? "" : note;
        }
    }

    private final Context context;
    private final List<AdapterItem> data = new ArrayList<AdapterItem>();
    private TextView.OnEditorActionListener editorActionListener;
    private AdapterItemListener itemListener;
    private TagListView.OnTagListener tagListener;
    private boolean cardStack;

    public NameCardAdapter(Context context) {
        this.context = context;
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        editorActionListener = listener;
    }

    public void setItemListener(AdapterItemListener listener) {
        itemListener = listener;
    }

    public void setTagListener(TagListView.OnTagListener listener) {
        tagListener = listener;
    }

    public void setCardStack(boolean cardStack) {
        this.cardStack = cardStack;
    }

    /** Shows these rows instead of the ones shown so far. */
    public void bindData(List<AdapterItem> items) {
        List<AdapterItem> copy = items == null ? new ArrayList<AdapterItem>() : new ArrayList<AdapterItem>(items);
        data.clear();
        data.addAll(copy);
        notifyDataSetChanged();
    }

    public List<AdapterItem> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).mType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 11) {
            TagListView tagListView = new TagListView(context);
            tagListView.setListener(tagListener);
            view = tagListView;
        } else {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            TextView textView = viewType == 20 ? new EditText(context) : new TextView(context);
            textView.setOnEditorActionListener(editorActionListener);
            row.addView(textView);
            LinearLayout buttons = new LinearLayout(context);
            row.addView(buttons);
            view = row;
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /** Adds a button with that id and text to the row's button bar; a tap on it is the row's action. */
    private void addButton(final RecyclerView.ViewHolder holder, final AdapterItem item, int id, CharSequence text) {
        Button button = new Button(context);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemAction(item.mType, holder.getAdapterPosition(), v, holder.itemView, item);
                }
            }
        });
        ((ViewGroup) ((ViewGroup) holder.itemView).getChildAt(1)).addView(button);
    }

    /**
     * The buttons of a row, under the ids the detail screen tells apart: chat, call and add friend
     * on the action row; add to contacts, the holder's profile and tags on the header; each
     * suggested tag and "other"; the author of a comment; adding a comment.
     */
    private void bindButtons(RecyclerView.ViewHolder holder, AdapterItem item) {
        ((ViewGroup) ((ViewGroup) holder.itemView).getChildAt(1)).removeAllViews();
        if (item instanceof ActionItem) {
            addButton(holder, item, 2131297378, ResourceUtil.getString(R.string.namecard_detail_chat));
            addButton(holder, item, 2131297379, ResourceUtil.getString(R.string.namecard_detail_call));
            addButton(holder, item, 2131297380, ResourceUtil.getString(R.string.namecard_detail_add_friend));
        } else if (item instanceof HeaderItem) {
            if (((HeaderItem) item).getUser() != null) {
                addButton(holder, item, 2131296411, ResourceUtil.getString(R.string.namecard_detail_add_contact));
                addButton(holder, item, 2131297580, ResourceUtil.getString(R.string.namecard_detail_profile));
            }
            addButton(holder, item, 2131304279, ResourceUtil.getString(R.string.namecard_detail_tags));
        } else if (item instanceof DefaultTagsItem) {
            String[] names = ((DefaultTagsItem) item).names;
            for (int i = 0; names != null && i < names.length && i < 5; i++) {
                addButton(holder, item, 2131304253 + i, names[i]);
            }
            addButton(holder, item, 2131304258, ResourceUtil.getString(R.string.namecard_detail_other_tag));
        } else if (item instanceof CommentItem && ((CommentItem) item).getUser() != null) {
            addButton(holder, item, 2131303569, ((CommentItem) item).getUser().getDisplayName());
        } else if (item instanceof TagHeaderItem) {
            addButton(holder, item, 2131296451, ResourceUtil.getString(R.string.namecard_detail_add_comment));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final AdapterItem item = data.get(position);
        if (item instanceof TagListItem) {
            ((TagListView) holder.itemView).setTagItems(((TagListItem) item).tags);
        } else {
            TextView text = (TextView) ((ViewGroup) holder.itemView).getChildAt(0);
            if (text.getTag() instanceof android.text.TextWatcher) {
                text.removeTextChangedListener((android.text.TextWatcher) text.getTag());
            }
            text.setText(item.getText());
            if (item instanceof NoteItem) {
                // the note typed here is the one the screen saves
                android.text.TextWatcher watcher = new android.text.TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(android.text.Editable s) {
                        ((NoteItem) item).setNote(s.toString());
                    }
                };
                text.addTextChangedListener(watcher);
                text.setTag(watcher);
            }
            bindButtons(holder, item);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemAction(item.mType, holder.getAdapterPosition(), v, v, item);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return itemListener != null
                        && itemListener.onItemLongPress(item.mType, holder.getAdapterPosition(), v, v, item);
            }
        });
    }
}
