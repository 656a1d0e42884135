// Stand-in for com.tencent.youtu.youtudemo.common.fragment.BaseFragment (demo code of the maker's Youtu face-liveness SDK): the demo's screen base:
// a title line over the content layout set by setView, view lookup helpers, and the camera steps a subclass runs
// (open, start preview, close) as its preview surface comes and goes.
package com.tencent.youtu.youtudemo.common.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    private LinearLayout root;
    private TextView title;
    private FrameLayout content;
    private LayoutInflater inflater;

    /** Builds the screen: calls setView, looks views up, sets listeners. */
    public abstract void setFragmentView();

    public abstract void openCamera();

    public abstract void startPreview(SurfaceHolder holder);

    public abstract void closeCamera();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(inflater.getContext());
        content = new FrameLayout(inflater.getContext());
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setFragmentView();
        return root;
    }

    /** Puts the layout into the content area, replacing what was there. */
    public void setView(int layoutId) {
        content.removeAllViews();
        inflater.inflate(layoutId, content, true);
    }

    public void setTitleGone() {
        title.setVisibility(View.GONE);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T $(int id) {
        return (T) root.findViewById(id);
    }

    /** Looks the view up and makes this fragment its click listener. */
    public <T extends View> T $$(int id) {
        T view = $(id);
        if (view != null) {
            view.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
    }
}
