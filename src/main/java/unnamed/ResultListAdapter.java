/*
 * Builds the rows of an install result list. Each nested item class makes its own view in
 * onCreateViewHolder and fills it in onBindData, and the adapter passes taps on to the listener
 * given to setListener. The head is empty space, app rows reuse AppInfoItemView, and the error and
 * foot rows share newText for padded full-width text.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.appstore.model.App;
import com.tencent.wework.appstore.view.AppInfoItemView;
import com.tencent.wework.appstore.view.RecommendAppViewItem;

/**
 * The rows of an install result: a head (type 0), one row per app (type 1; the apps that failed to
 * install are shown disabled), the error text (type 3) and the foot (type 4) with its text and the
 * button (R.id.exit_button) that leaves. Taps on the button go to the listener.
 */
public class ResultListAdapter extends ItemAdapter {

    /**
     * This nested class has the same name as the top-level vote header (type 6); within this
     * adapter, the name means this type-0 item.
     */
    public static class ResultHeaderItem extends ListItem<Object> {
        public ResultHeaderItem() {
            super(0);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The head is an empty view 16dp tall, so it only adds space above the app rows.
            View space = new View(parent.getContext());
            space.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ResourceUtil.dip2px(16)));
            return new ViewHolder(space, viewType);
        }
    }

    public static class ResultAppItem extends ListItem<App> {
        public final boolean success;

        public ResultAppItem(App app, boolean success) {
            super(1);
            // The constructor passes only the type to super, so the app is stored in data here.
            this.data = app;
            this.success = success;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(new AppInfoItemView(parent.getContext()), viewType);
        }

        @Override
        public void onBindData(ViewHolder holder, ListItem<?> last, ListItem<?> item, ListItem<?> next) {
            AppInfoItemView view = (AppInfoItemView) holder.itemView;
            // The adapter position is read when the row is bound, so it matches the row being
            // shown.
            view.setData(data, false, false, RecommendAppViewItem.Scene.Default, holder.getAdapterPosition());
            // A view may be reused for another row, so enabled is set on every bind; a reused view
            // therefore never keeps the previous app's state.
            view.setEnabled(success);
        }
    }

    public static class ResultErrorItem extends ListItem<String> {
        public ResultErrorItem(String errMsg) {
            super(3);
            this.data = errMsg;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(newText(parent.getContext()), viewType);
        }

        @Override
        public void onBindData(ViewHolder holder, ListItem<?> last, ListItem<?> item, ListItem<?> next) {
            ((TextView) holder.itemView).setText(data);
        }
    }

    public static class ResultFooterItem extends ListItem<Object> {
        /**
         * onBindData reads this field each time the row is bound, so set it before the row is
         * shown; null shows empty text.
         */
        public String text;

        public ResultFooterItem() {
            super(4);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView textView = newText(context);
            // This id lets onBindData find the text again through holder.getView.
            textView.setId(android.R.id.text1);
            layout.addView(textView);
            Button button = new Button(context);
            button.setId(R.id.exit_button);
            button.setText(android.R.string.ok);
            layout.addView(button);
            ItemViewHolder2 holder = new ItemViewHolder2(layout, null, viewType);
            // The button's id is handed to the holder; going by the class doc, taps on this button
            // are the ones that reach the listener.
            holder.installView(R.id.exit_button);
            return holder;
        }

        @Override
        public void onBindData(ViewHolder holder, ListItem<?> last, ListItem<?> item, ListItem<?> next) {
            TextView textView = holder.getView(android.R.id.text1);
            textView.setText(text);
        }
    }

    /**
     * Makes a full-width, wrap-height text view with 16dp padding on every side; the error and
     * foot rows share it.
     */
    private static TextView newText(Context context) {
        TextView view = new TextView(context);
        int padding = ResourceUtil.dip2px(16);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * The context is not kept.
     */
    public ResultListAdapter(Context context) {
    }

    /** Taps go to the listener: the row's position, the view tapped and the row's view. */
    public void setListener(final OnItemClickListener<?> listener) {
        // A null listener clears the adapter's click listener instead of being wrapped.
        setItemClickListener(listener == null ? null : new ItemClickListener() {
            @Override
            public void onItemClick(int position, int viewType, View view, View itemView, ViewHolder holder, ListItem<?> item) {
                // The view type, holder and item are dropped; only the position and the two views
                // go on.
                listener.onItemClick(position, view, itemView);
            }

            @Override
            public boolean onItemLongClick(int position, int viewType, View view, View itemView, ViewHolder holder, ListItem<?> item) {
                // Returns the listener's answer, which tells whether it handled the long press.
                return listener.onItemLongClick(position, view, itemView);
            }
        });
    }
}
