package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The drop-down list of sub-types under the month report's top bar. The picked entry is shown
 * in bold; a pick closes the list and tells the listener, a tap on the bar closes it unchanged.
 */
public class SubTypeFilterHelper {

    private final Activity activity;
    private final View filterBar;
    private final RecyclerView recyclerView;
    private final OnSubTypeSelectListener listener;
    private final List<String> options = new ArrayList<>();
    private int selectedIndex;

    public SubTypeFilterHelper(Activity activity, View filterBar, RecyclerView recyclerView, OnSubTypeSelectListener listener) {
        this.activity = activity;
        this.filterBar = filterBar;
        this.recyclerView = recyclerView;
        this.listener = listener;
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new OptionAdapter());
        filterBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    public void show(List<String> list, int selected) {
        options.clear();
        options.addAll(list);
        selectedIndex = selected;
        recyclerView.getAdapter().notifyDataSetChanged();
        filterBar.setVisibility(View.VISIBLE);
    }

    public void hide() {
        filterBar.setVisibility(View.GONE);
    }

    private final class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(activity);
            int padding = ResourceUtil.dip2px(activity, 16);
            view.setPadding(padding, padding, padding, padding);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            TextView view = (TextView) holder.itemView;
            view.setText(options.get(position));
            view.setTypeface(null, position == selectedIndex ? Typeface.BOLD : Typeface.NORMAL);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = position;
                    hide();
                    listener.onSubTypeSelected(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return options.size();
        }
    }
}
