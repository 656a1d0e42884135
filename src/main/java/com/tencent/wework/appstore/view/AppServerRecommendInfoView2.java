/*
 * Shows a recommended-apps section as an embedded RecyclerView: a title row followed by at most
 * three app rows. setData rebuilds the items list and passes it to AppInfoAdapter. Each row's
 * ListItem type code (1 for TitleItem, 2 for AppItem) picks both the holder built in
 * onCreateViewHolder and the branch taken in ViewHolder.bind. Row taps come back through
 * onItemClick, which looks up the same items list by position and forwards the tap to the one
 * listener stored by setOnClickListener. setTitle and scene must be set before setData, because
 * their values are copied into the items when those are built.
 */
package com.tencent.wework.appstore.view;

import com.tencent.wework.R;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.appstore.model.App;
import com.tencent.wework.common.views.recyclerview.FrameLayoutForRecyclerItemView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.ItemViewHolder2;
import unnamed.ListItem;
import unnamed.OnItemClickListener;
import unnamed.ResourceUtil;
import unnamed.ServiceCorpHolder;
import unnamed.StringUtil;

public class AppServerRecommendInfoView2 extends FrameLayoutForRecyclerItemView implements OnItemClickListener {

    public static final int TITLE_VIEW_ID = 2131303176;
    /**
     * Ids installed on app-row holders alongside the AppInfoItemView root.
     */
    public static final int LIST_VIEW_ID = R.id.r2;
    public static final int BUTTON_VIEW_ID = R.id.mp;

    RecyclerView recyclerView;

    /**
     * setData copies this into each AppItem, and from there it reaches AppInfoItemView.setData, so
     * changing it later does not affect rows already built.
     */
    public int scene = 1;

    private ServiceCorpHolder appInfo = null;
    private List<App> apps = null;
    /**
     * Rows in display order. They are reused across setData calls by clearing, and onItemClick
     * indexes them by adapter position.
     */
    private List<ListItem> items = new ArrayList<>();

    private String mTitle;
    private OnClickListener mOnClickListener = null;

    AppInfoAdapter adapter;

    public AppServerRecommendInfoView2(Context context) {
        super(context);
        init();
    }

    public AppServerRecommendInfoView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppServerRecommendInfoView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.aj_,this);

        this.recyclerView = this.findViewById(R.id.r3);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setFocusableInTouchMode(false);

        this.adapter = new AppInfoAdapter();
        // The adapter reports row clicks to this view's onItemClick.
        this.adapter.setListener(this);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void onItemClick(int position, View itemView, View targetView) {
        // position is used as an index into items, which holds the rows in the same order that
        // setData gave the adapter.
        ListItem item = this.items.get(position);
        switch (item.type){
            // Title
            case 1:{
                // Title taps pass the row view on as is, without changing its tag.
                if(this.mOnClickListener != null){
                    this.mOnClickListener.onClick(itemView);
                }
                break;
            }
            // Item
            case 2:{
                // 点击Item
                if(this.mOnClickListener != null){
                    // The tapped App is put on the row view's tag before the listener runs, so the
                    // listener reads it with getTag(). Type-2 rows are always AppItem instances,
                    // as setData builds them.
                    itemView.setTag(((AppItem)this.items.get(position)).getApp());
                    this.mOnClickListener.onClick(itemView);
                }
                break;
            }
        }
    }

    @Override
    public boolean onItemLongClick(int position, View itemView, View targetView) {
        // Returning false leaves long presses unhandled.
        return false;
    }

    /**
     *
     * <br>Title:设置数据</br>
     * <br>Description:设置数据</br>
     *
     */
    public void setData(List<App> apps, ServiceCorpHolder appInfo){
        this.apps = apps;
        this.appInfo = appInfo;
        // Example: five apps give the rows Title, A1, A2, A3 (four rows), while a null or empty
        // list leaves items empty and the adapter shows nothing.
        this.items.clear();
        if(this.apps != null && this.apps.size() > 0){
            // The title row is added only when there is at least one app, and it captures mTitle
            // at this moment.
            this.items.add(new TitleItem(this.mTitle, this.apps, this.appInfo));
            int size = 0;
            for (App app: this.apps) {
                this.items.add(new AppItem(app,this.scene));
                size++;
                // The loop stops after the third AppItem, so apps past index 2 are never shown.
                if(size >= 3){
                    break;
                }
            }
        }
        this.adapter.bindData(this.items);
        // A full refresh is signalled because any part of the list may have changed.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // The listener is stored instead of passed to super, so this frame is not made clickable;
        // only row taps reach it, through onItemClick.
        this.mOnClickListener = listener;
    }

    public void setTitle(String title){
        // Takes effect only on the next setData, because the title is copied into the TitleItem
        // there.
        this.mTitle = title;
    }

    static class AppInfoAdapter extends BaseRecyclerAdapter{

        @Override
        public void onBindViewHolder(unnamed.ViewHolder viewHolder,int position) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // The following row is passed along so that an app row can tell whether it ends the
            // block of app rows.
            holder.bind((ListItem) this.mList.get(position), this.nextData(position));
        }

        @Override
        public ItemViewHolder2 onCreateViewHolder(ViewGroup parent,int viewType) {
            // Any viewType other than 1 or 2 leaves holder null, and null is what gets returned.
            ViewHolder holder = null;
            switch (viewType){
                // Title
                case 1:{
                    // Title rows inflate their layout without attaching it to the parent. App rows
                    // use a new AppInfoItemView, which bind later casts itemView back to.
                    holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ajf, parent, false), this, viewType);
                    break;
                }
                // Item
                case 2:{
                    holder = new ViewHolder(new AppInfoItemView(parent.getContext()), this, viewType);
                    break;
                }
                default:
                    break;
            }
            return holder;
        }

        public static class ViewHolder extends ItemViewHolder2{

            public ViewHolder(View itemView, final BaseRecyclerAdapter adapter,final int viewType) {
                super(itemView, adapter, viewType);
                switch (viewType){
                    // Title
                    case 1:{
                        // Registers the title text and the right-hand text by id so that bind can
                        // fetch them with getView.
                        this.installView(R.id.ci0,false);
                        this.installView(TITLE_VIEW_ID);
                        break;
                    }
                    // Item
                    case 2:{
                        this.installView(LIST_VIEW_ID);
                        this.installView(BUTTON_VIEW_ID);
                        break;
                    }
                    default:
                        break;
                }
            }

            public void bind(ListItem data,ListItem nextItem) {
                switch (data.type){
                    // Title
                    case 1:{
                        TitleItem item = (TitleItem) data;
                        final TextView titleView = (TextView) this.getView(R.id.ci0);
                        titleView.setText(item.getTitle());
                        final TextView button = (TextView) this.getView(TITLE_VIEW_ID);
                        // The right-hand text is always the same resource string, whatever the
                        // item holds.
                        button.setText(R.string.cd6);
                        break;
                    }
                    // Item
                    case 2:{
                        AppInfoItemView itemView = (AppInfoItemView) this.itemView;
                        AppItem item = (AppItem) data;
                        boolean isShowBottomDiv = false;
                        // The bottom divider shows when no row follows or when the next row is not
                        // an app row. With rows Title, A1, A2, A3, both A1 and A2 are followed by
                        // app rows and get no divider. A3 gets one if nextData gives null or a
                        // non-app row after it.
                        if(nextItem == null){
                            isShowBottomDiv = true;
                        } else {
                            if(nextItem.type == 2){
                                isShowBottomDiv = false;
                            } else {
                                isShowBottomDiv = true;
                            }
                        }
                        // The second argument is always false, and the scene is the one captured
                        // when this AppItem was built.
                        itemView.setData(item.getApp(), false, isShowBottomDiv, RecommendAppViewItem.Scene.Default, item.scene);
                        break;
                    }
                    default: break;
                }
            }

        }
    }

    /**
     *
     * <br>ClassName:      AppServerRecommendInfoView2.TitleItem</br>
     * <br>Description:    Title</br>
     */
    public static class TitleItem extends ListItem{

        private List<App> apps;
        private ServiceCorpHolder appInfo;

        public String mTitle;

        /**
         * Type code 1 is the value that onItemClick, onCreateViewHolder and bind switch on for
         * title rows.
         */
        public TitleItem(String title, List<App> apps,ServiceCorpHolder appInfo) {
            super(1);
            this.mTitle = title;
            this.apps = apps;
            this.appInfo = appInfo;
        }

        public String getTitle(){
            // A non-empty explicit title wins. Without one, a null appInfo gives an empty string;
            // otherwise the same resource string comes back whether or not apps is empty.
            if(!StringUtil.isEmpty(this.mTitle))
                return this.mTitle;
            if(this.appInfo == null)
                return "";
            if(this.apps != null && this.apps.size() > 0){
                return ResourceUtil.getString(R.string.c98);
            }
            return ResourceUtil.getString(R.string.c98);
        }

    }

    /**
     *
     * <br>ClassName:      AppServerRecommendInfoView2.AppItem</br>
     * <br>Description:    应用信息</br>
     */
    public static class AppItem extends ListItem{
        public int scene = 1;
        private App app;
        /**
         * Type code 2 marks an app row, and scene is kept per item so later changes to the view's
         * scene do not alter it.
         */
        public AppItem(App app, final int scene) {
            super(2);
            this.app = app;
            this.scene = scene;
        }
        public App getApp() {
            return this.app;
        }
    }

}
