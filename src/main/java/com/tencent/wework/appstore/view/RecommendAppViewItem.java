/*
 * Turns one AppInfo into a list row: createViewHolder wraps a fresh AppInfoItemView in an
 * AppInfoViewHolder, and bind later casts the holder back and pushes this item's display flags
 * into that view. The public fields are read only at bind time, so changing them affects the next
 * bind.
 */
package com.tencent.wework.appstore.view;

import android.view.ViewGroup;

import com.tencent.wework.appstore.model.App;

import unnamed.AppStoreProtos.AppInfo;
import unnamed.AppInfoViewHolder;
import unnamed.ViewHolder;
import unnamed.ListItem;

/**
 * List row that shows one AppInfo through an AppInfoItemView; the row type comes from the
 * ListItem type parameter.
 */
public class RecommendAppViewItem extends ListItem<AppInfoViewHolder> {
    public enum Scene {
        Default,
        WeAppCategoryList,
        HomeList
    }

    public final AppInfo appInfo;
    public boolean showRating;
    public int rank;
    public int sourceType;
    public boolean showDetail;
    public Scene scene;
    protected int itemType;

    /**
     * Base constructor that the other two chain to, so rating, detail and scene stay off, off and
     * Default unless a longer overload sets them.
     */
    public RecommendAppViewItem(AppInfo app, int type) {
        showRating = false;
        rank = 0;
        showDetail = false;
        scene = Scene.Default;
        appInfo = app;
        itemType = type;
    }

    public RecommendAppViewItem(AppInfo app, boolean showRating, int type) {
        this(app, type);
        this.showRating = showRating;
    }

    public RecommendAppViewItem(AppInfo app, boolean showRating, boolean showDetail, Scene scene, int type) {
        this(app, showRating, type);
        this.showDetail = showDetail;
        this.scene = scene;
    }

    @Override
    public void bind(ViewHolder holder) {
        // The cast assumes the holder came from this item's createViewHolder; any other holder
        // class throws ClassCastException.
        bindViewHolder((AppInfoViewHolder) holder);
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        return newViewHolder(parent);
    }

    protected void bindViewHolder(AppInfoViewHolder viewHolder) {
        // Each bind builds a new App wrapper that carries sourceType as its pageIndex.
        App app = new App(appInfo, null, null);
        app.pageIndex = sourceType;
        viewHolder.appInfoItemView.setData(app, showRating, showDetail, scene, itemType);
        viewHolder.report(appInfo.thirdappId);
    }

    protected AppInfoViewHolder newViewHolder(ViewGroup parent) {
        AppInfoItemView appInfoItemView = new AppInfoItemView(parent.getContext());
        return new AppInfoViewHolder(appInfoItemView);
    }
}
