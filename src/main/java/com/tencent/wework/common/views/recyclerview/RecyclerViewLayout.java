package com.tencent.wework.common.views.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * A RecyclerView with a loading, an empty and an error view in its place. Showing a state shows
 * its view and hides the others, except the states linked to it (linkStates), which stay shown
 * along with it.
 */
public class RecyclerViewLayout extends FrameLayout {

    public enum State {
        LOADING,
        SHOW_LIST,
        SHOW_EMPTY,
        SHOW_ERROR
    }

    private final RecyclerView recyclerView;
    private final ProgressBar loadingView;
    private final LinearLayout emptyView;
    private final ImageView emptyIcon;
    private final TextView emptyText;
    private final LinearLayout errorView;
    private final ImageView errorIcon;
    private final TextView errorText;
    private final Map<State, EnumSet<State>> links = new EnumMap<>(State.class);
    private State state = State.SHOW_LIST;

    public RecyclerViewLayout(Context context) {
        this(context, null);
    }

    public RecyclerViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        emptyView = newMessageView(context);
        emptyIcon = (ImageView) emptyView.getChildAt(0);
        emptyText = (TextView) emptyView.getChildAt(1);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        errorView = newMessageView(context);
        errorIcon = (ImageView) errorView.getChildAt(0);
        errorText = (TextView) errorView.getChildAt(1);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        show(State.SHOW_LIST);
    }

    private LinearLayout newMessageView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(context);
        layout.addView(icon, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        layout.addView(text, textParams);
        return layout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public State getState() {
        return state;
    }

    /** From now on, showing either state shows the other one too. */
    public void linkStates(State first, State second) {
        linksOf(first).add(second);
        linksOf(second).add(first);
        show(state);
    }

    public void unlinkStates(State first, State second) {
        linksOf(first).remove(second);
        linksOf(second).remove(first);
        show(state);
    }

    private EnumSet<State> linksOf(State s) {
        EnumSet<State> set = links.get(s);
        if (set == null) {
            set = EnumSet.noneOf(State.class);
            links.put(s, set);
        }
        return set;
    }

    public void showLoading() {
        show(State.LOADING);
    }

    public void showList() {
        show(State.SHOW_LIST);
    }

    public void showContent() {
        show(State.SHOW_LIST);
    }

    public void showEmpty(int iconResId, CharSequence text) {
        showEmptyView(iconResId, text);
    }

    public void showEmptyView(int iconResId, CharSequence text) {
        setMessage(emptyIcon, emptyText, iconResId, text);
        show(State.SHOW_EMPTY);
    }

    public void showError(int iconResId, CharSequence text) {
        setMessage(errorIcon, errorText, iconResId, text);
        show(State.SHOW_ERROR);
    }

    private static void setMessage(ImageView icon, TextView text, int iconResId, CharSequence message) {
        if (iconResId != 0) {
            icon.setImageResource(iconResId);
            icon.setVisibility(VISIBLE);
        } else {
            icon.setVisibility(GONE);
        }
        text.setText(message);
        text.setVisibility(message == null || message.length() == 0 ? GONE : VISIBLE);
    }

    private void show(State newState) {
        state = newState;
        EnumSet<State> shown = EnumSet.of(newState);
        EnumSet<State> linked = links.get(newState);
        if (linked != null) {
            shown.addAll(linked);
        }
        setShown(recyclerView, shown.contains(State.SHOW_LIST));
        setShown(loadingView, shown.contains(State.LOADING));
        setShown(emptyView, shown.contains(State.SHOW_EMPTY));
        setShown(errorView, shown.contains(State.SHOW_ERROR));
    }

    private static void setShown(View view, boolean shown) {
        view.setVisibility(shown ? VISIBLE : GONE);
    }
}
