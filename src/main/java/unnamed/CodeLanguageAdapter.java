/*
 * Feeds a RecyclerView from a flat list where headers and language or theme rows share one
 * TextView layout and differ only in padding and tap handling. setItems replaces the list, and
 * setSelectedLanguage or setSelectedTheme stores the current choice; each of the three triggers a
 * full rebind. Binding reads the item's name, checks the row whose value equals the stored choice,
 * and passes taps to the listener with the holder's position.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.views.codeview.CodeLanguage;
import com.tencent.wework.common.views.codeview.Theme;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of the code language (or theme) screen: headers between the groups, a row per language
 * or theme, the selected one checked; a tap on a row is told to the listener.
 */
public class CodeLanguageAdapter extends RecyclerView.Adapter<CodeLanguageAdapter.Holder> {

    /**
     * getItemViewType returns TYPE_HEADER only for HeaderItem; every other ListItem, even a plain
     * one, is TYPE_ROW.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ROW = 1;

    /** A row of the list. */
    public static class ListItem {
    }

    /** The line before a group. */
    public static class HeaderItem extends ListItem {
    }

    public static class LanguageItem extends ListItem {
        public final CodeLanguage language;

        public LanguageItem(CodeLanguage language) {
            this.language = language;
        }
    }

    public static class ThemeItem extends ListItem {
        public final Theme theme;

        public ThemeItem(Theme theme) {
            this.theme = theme;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    /**
     * setItems copies the caller's list into this one, so later edits to the caller's list don't
     * reach the adapter until setItems runs again.
     */
    private final List<ListItem> items = new ArrayList<ListItem>();
    private OnItemClickListener listener;
    private CodeLanguage selectedLanguage;
    private Theme selectedTheme;

    public CodeLanguageAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ListItem> list) {
        items.clear();
        // A null list leaves the adapter empty rather than failing.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedLanguage(CodeLanguage language) {
        selectedLanguage = language;
        notifyDataSetChanged();
    }

    public void setSelectedTheme(Theme theme) {
        selectedTheme = theme;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof HeaderItem ? TYPE_HEADER : TYPE_ROW;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // Headers get 4 dip of padding and rows 16 dip, on all four sides.
        int padding = ResourceUtil.dip2px(viewType == TYPE_HEADER ? 4f : 16f);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        ListItem item = items.get(position);
        // Items that are neither LanguageItem nor ThemeItem, headers included, keep this empty
        // name and are never checked.
        String name = "";
        boolean selected = false;
        if (item instanceof LanguageItem) {
            CodeLanguage language = ((LanguageItem) item).language;
            name = language == null ? "" : language.getmLanguageShowName();
            // A null language shows blank and is never checked, even when the selection is also
            // null.
            selected = language != null && language.equals(selectedLanguage);
        } else if (item instanceof ThemeItem) {
            Theme theme = ((ThemeItem) item).theme;
            name = theme == null ? "" : theme.getName();
            selected = theme != null && theme.equals(selectedTheme);
        }
        holder.text.setText(name);
        holder.text.setSelected(selected);
        // Passing 0 when unselected clears the right-hand check, which a recycled view may still
        // carry from an earlier binding.
        holder.text.setCompoundDrawablesWithIntrinsicBounds(0, 0, selected ? android.R.drawable.checkbox_on_background : 0, 0);
        // Headers get a null listener so that a recycled view which was a row stops reporting
        // taps.
        holder.text.setOnClickListener(item instanceof HeaderItem ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read at tap time, not captured at bind time, so it stays
                    // current after items move without a rebind.
                    listener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
