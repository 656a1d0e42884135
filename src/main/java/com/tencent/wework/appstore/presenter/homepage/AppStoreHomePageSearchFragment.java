/*
 * Shows search results from a bound presenter as one recycler list, in sections that can be
 * expanded. The presenter arrives through bindPresenter or setPresenter and gets the row clicks
 * from the adapter listener. The presenter is expected to call showLoading when a search starts,
 * then either showSearchResult or showEmptyAppList. The last results are kept in fields, so the
 * "show more" listeners can set an expansion flag and run showSearchResult again. onCreateView
 * must run before either result method, because both use recyclerLayout without a null check.
 */
package com.tencent.wework.appstore.presenter.homepage;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.appstore.view.RecommendAppViewItem;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.recyclerview.RecyclerViewLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppStoreProtos.AppInfo;
import unnamed.AppStoreListAdapter;
import unnamed.AppListItemDecoration;
import unnamed.AppStoreDebugConfig;
import unnamed.AppStoreSearchPresenter;
import unnamed.AppStoreSearchView;
import unnamed.AppStoreProtos.CaseInfo;
import unnamed.CaseItem;
import unnamed.ViewHolder;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.OnItemClickListener;
import unnamed.ResourceUtil;
import unnamed.ThreadUtil;
import unnamed.AppStoreProtos.VendorInfo;
import unnamed.VendorItem;

/**
 * Search results are shown in three sections in a fixed order: apps, cases, then vendors.
 */
public class AppStoreHomePageSearchFragment extends SuperFragment implements AppStoreSearchView, unnamed.CategoryFragmentMarker {

    private RecyclerView listView;
    private RecyclerViewLayout recyclerLayout;
    private AppStoreListAdapter adapter;
    /**
     * The presenter that gets row clicks. It is null until bindPresenter or setPresenter runs.
     */
    private AppStoreSearchPresenter searchListener;

    /**
     * Once a flag is set, its section shows every row. showLoading clears both flags, so each new
     * search starts collapsed.
     */
    private boolean appListExpanded = false;
    private boolean providerListExpanded = false;

    private final int modeOne = 1;
    private final int modeTwo = 2;

    /**
     * The last results are kept so the "show more" listeners can rebuild the list.
     */
    private List<AppInfo> appList;
    private ArrayList<CaseInfo> providerList;
    private List<VendorInfo> corpList;

    /**
     * Set true by showLoading and cleared by both result methods. loadingRunnable shows the
     * spinner only while this is true, so results that arrive within the 750 ms delay stop the
     * spinner even though the runnable is still queued.
     */
    private boolean loadingPending = false;

    public AppStoreHomePageSearchFragment() {
        super();

        // The adapter and its click listener are set up once here, so onCreateView can attach the
        // same adapter every time the view is rebuilt.
        adapter = new AppStoreListAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ListItem item, View view, int position) {
                // Clicks that come before a presenter is bound are dropped.
                if (searchListener == null) {
                    return;
                }

                if (item instanceof RecommendAppViewItem) {
                    RecommendAppViewItem appItem = (RecommendAppViewItem) item;
                    // Only the app's thirdappId goes to the presenter, not the whole AppInfo.
                    searchListener.onAppClick(appItem.appInfo.thirdappId);
                } else if (item instanceof VendorItem) {
                    VendorItem vendorItem = (VendorItem) item;
                    searchListener.onVendorClick(vendorItem.serviceCorp);
                } else if (item instanceof CaseItem) {
                    CaseItem caseItem = (CaseItem) item;
                    searchListener.onCaseClick(caseItem.caseInfo);
                }
            }
        });
    }

    public void setPresenter(AppStoreSearchPresenter searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * apps, cases and corps must all be non-null. Apps and cases are cut to three rows unless
     * expanded or no other section follows. Vendors are never cut. Example: 5 apps, 0 cases, 2
     * vendors gives header+3+more, then separator+header+2, for 9 rows.
     */
    public void showSearchResult(List<AppInfo> apps, ArrayList<CaseInfo> cases, List<VendorInfo> corps) {
        // The sizes are read right away, so a null list throws here, before any state changes.
        Logger.info("AppStoreSearchPageFragment", "showSearchAppList len=", apps.size(), cases.size(), corps.size());
        // Clearing this first means a queued loadingRunnable will not put the spinner over these
        // results.
        loadingPending = false;

        // The lists are stored as given, not copied, so the "show more" rebuild uses these same
        // list objects.
        this.appList = apps;
        this.corpList = corps;
        this.providerList = cases;

        List<ListItem> items = new ArrayList<>();

        // count restarts for each section.
        int count = 0;
        if (apps.size() > 0) {
            // 显示分组名字
            items.add(new ListItem() {

                @Override
                public void bind(ViewHolder holder) {
                    TextView tvName = (TextView) holder.view(R.id.tv_app_name);
                    tvName.setText(ResourceUtil.getString(2131821698));
                    TextView tvEnterprise = (TextView) holder.view(R.id.tv_app_enterprise);
                    tvEnterprise.setVisibility(View.GONE);
                }

                @Override
                public ViewHolder createViewHolder(ViewGroup parent) {
                    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493503, parent, false));
                }
            });

            count = 0;

            for (AppInfo appInfo : apps) {
                items.add(new RecommendAppViewItem(appInfo, 0));
                count++;

                // Apps are cut only while another section follows. A search with apps alone lists
                // them all.
                if (!appListExpanded && count >= 3) {
                    // Example: 5 apps with 1 vendor stops after the third app. With 5 apps and no
                    // cases or vendors, the loop runs to the end.
                    if (corps.size() > 0) {
                        break;
                    } else if (cases.size() > 0) {
                        break;
                    }
                }
            }

            // 在有服务商的情况下，如果总的个数大于3个，显示 查看更多
            if ((cases.size() > 0 || corps.size() > 0) && apps.size() > 3) {
                // The "more" row needs more than three apps, while the cut happens at three. So
                // exactly 3 apps are all shown with no "more" row, and 4 apps show 3 rows plus
                // "more". After expansion every row is shown and the "more" row is left out.
                if (!appListExpanded) {
                    items.add(new ListItem() {
                        @Override
                        public void bind(ViewHolder holder) {
                            // The listener is set again on every bind, so a recycled holder always
                            // points at the current listener.
                            holder.itemView.setOnClickListener(showAllAppsListener);

                            TextView textView = ((TextView) holder.view(R.id.tv_app_name));
                            textView.setText(ResourceUtil.getString(2131821697));
                        }

                        @Override
                        public ViewHolder createViewHolder(ViewGroup parent) {
                            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493501, parent, false));
                        }
                    });
                }
            }
        }

        // 显示服务商列表
        if (cases.size() > 0) {
            // The separator row goes only between sections, never at the top.
            if (apps.size() > 0) {
                // 显示分组
                items.add(new ListItem() {

                    // This separator row has nothing to fill in, so bind is empty.
                    @Override
                    public void bind(ViewHolder holder) {
                    }

                    @Override
                    public ViewHolder createViewHolder(ViewGroup parent) {
                        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493502, parent, false));
                    }
                });
            }

            items.add(new ListItem() {

                @Override
                public void bind(ViewHolder holder) {
                    TextView tvName = (TextView) holder.view(R.id.tv_app_name);
                    tvName.setText(ResourceUtil.getString(2131832664));
                    TextView tvEnterprise = (TextView) holder.view(R.id.tv_app_enterprise);
                    tvEnterprise.setVisibility(View.GONE);
                }

                @Override
                public ViewHolder createViewHolder(ViewGroup parent) {
                    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493503, parent, false));
                }
            });

            // The count starts again, so the three-row cut for cases is counted on its own.
            count = 0;
            for (CaseInfo caseInfo : cases) {
                items.add(new CaseItem(caseInfo));

                count++;

                // Same rule as for apps: cases are cut only when vendors or apps also appear.
                if (!providerListExpanded && count >= 3) {
                    if (corps.size() > 0) {
                        break;
                    } else if (apps.size() > 0) {
                        break;
                    }
                }
            }

            // 有应用列表的情况下，如果并且服务商大于3，显示查看更多
            if ((corps.size() > 0 || apps.size() > 0) && cases.size() > 3) {
                // This matches the apps "more" row, but it uses showAllProvidersListener, so it
                // expands only the cases.
                if (!providerListExpanded) {
                    items.add(new ListItem() {
                        @Override
                        public void bind(ViewHolder holder) {
                            holder.itemView.setOnClickListener(showAllProvidersListener);

                            TextView textView = ((TextView) holder.view(R.id.tv_app_name));
                            textView.setText(ResourceUtil.getString(2131821697));
                        }

                        @Override
                        public ViewHolder createViewHolder(ViewGroup parent) {
                            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493501, parent, false));
                        }
                    });
                }
            }
        }

        // 显示供应商列表
        if (corps.size() > 0) {
            // A separator goes before vendors only when an apps or cases section comes before
            // them.
            if (apps.size() > 0 || cases.size() > 0) {
                // 显示分组
                items.add(new ListItem() {

                    @Override
                    public void bind(ViewHolder holder) {
                    }

                    @Override
                    public ViewHolder createViewHolder(ViewGroup parent) {
                        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493502, parent, false));
                    }
                });
            }

            items.add(new ListItem() {

                @Override
                public void bind(ViewHolder holder) {
                    TextView tvName = (TextView) holder.view(R.id.tv_app_name);
                    tvName.setText(ResourceUtil.getString(2131821699));
                    TextView tvEnterprise = (TextView) holder.view(R.id.tv_app_enterprise);
                    tvEnterprise.setVisibility(View.GONE);
                }

                @Override
                public ViewHolder createViewHolder(ViewGroup parent) {
                    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493503, parent, false));
                }
            });

            // Every vendor is listed, with no limit and no "more" row.
            for (VendorInfo corpInfo : corps) {
                items.add(new VendorItem(corpInfo));
            }
        }

        // bindData gets a new list, so any rows shown before are replaced, including those from a
        // collapsed build.
        adapter.bindData(items);
        recyclerLayout.showList();
    }

    /**
     * One listener instance is shared by every bind of the apps "more" row.
     */
    OnClickListener showAllAppsListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Setting the flag before the rebuild makes the loop above skip the three-row cut and
            // leave out the "more" row.
            appListExpanded = true;
            // Rebuilds from the cached results. The other section's expanded state is kept.
            showSearchResult(appList, providerList, corpList);
        }
    };

    OnClickListener showAllProvidersListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // This expands only the cases section and keeps appListExpanded as it was.
            providerListExpanded = true;
            showSearchResult(appList, providerList, corpList);
        }
    };

    @Override
    public void bindPresenter(Object p) {
        // A presenter of any other type throws a ClassCastException here.
        setPresenter((AppStoreSearchPresenter) p);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // container must be non-null, because its context is used for the layout manager.
        Context context = container.getContext();
        View view = inflater.inflate(2131493371, container, false);

        recyclerLayout = ((RecyclerViewLayout) view.findViewById(R.id.fragment_app_recylerview));
        // The states are linked once for each view that is created, before any result is shown.
        recyclerLayout.linkStates(RecyclerViewLayout.State.SHOW_LIST, RecyclerViewLayout.State.SHOW_EMPTY);

        listView = recyclerLayout.getRecyclerView();

        // Rows can scroll into the 20 dp bottom padding, so the last row can be scrolled clear of
        // the bottom edge.
        listView.setClipToPadding(false);
        listView.setPadding(0, 0, 0, ResourceUtil.dp2px(20.0f));

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(manager);
        listView.setAdapter(adapter);
        // The decoration gets the adapter, so it can look at the rows that are bound now.
        listView.addItemDecoration(new AppListItemDecoration(adapter));

        return view;
    }

    /**
     * Same retry and skip rules as on the home page, but posted with a 750 ms delay.
     */
    private Runnable loadingRunnable = new Runnable() {
        @Override
        public void run() {
            // Until onCreateView has run, the runnable posts itself again every 100 ms and stops
            // once the fragment is detached.
            if (recyclerLayout == null) {
                if (!isDetached()) {
                    ThreadUtil.postDelayed(this, 100);
                }
                return;
            }
            // 如果数据不为空，那么不显示loading了
            if (!loadingPending || adapter.getItemCount() > 0) {
                // The spinner is skipped when a result already came (the flag is false) or when
                // rows are already bound.
                return;
            }

            recyclerLayout.showLoading();
        }
    };

    @Override
    public void showLoading() {
        Logger.info("AppStoreSearchPageFragment", "showLoading");

        // Before onCreateView has run, recyclerLayout is null, so the link is skipped, but the
        // delayed spinner is still queued.
        if (recyclerLayout != null) {
            // This link is undone by the unlinkStates call in showEmptyAppList.
            recyclerLayout.linkStates(RecyclerViewLayout.State.SHOW_EMPTY, RecyclerViewLayout.State.LOADING);
        }

        loadingPending = true;
        // Earlier posts are not removed first. Each queued run checks loadingPending, so only a
        // search that is still pending shows the spinner.
        ThreadUtil.postDelayed(loadingRunnable, 750);

        // The flags are reset here, so the first showSearchResult of a new search is built
        // collapsed.
        providerListExpanded = false;
        appListExpanded = false;
    }

    @Override
    public void showEmptyAppList(int errorcode) {
        Logger.info("AppStoreSearchPageFragment", "showEmptyAppList errorcode=", errorcode);
        // Clearing the flag makes any queued loadingRunnable return without showing the spinner.
        loadingPending = false;

        // Unlike the home page, any earlier results are cleared before the empty view is shown.
        recyclerLayout.unlinkStates(RecyclerViewLayout.State.SHOW_EMPTY, RecyclerViewLayout.State.LOADING);

        List<ListItem> itemList = new ArrayList<>(0);
        // An empty list is bound, so getItemCount drops to zero and no old result rows stay behind
        // the empty view.
        adapter.bindData(itemList);

        // Zero gets its own message. Any other code shows text that depends on connectivity, plus
        // the code itself when debugging is on.
        if (errorcode == 0) {
            // An error code of 0 shows its own message and returns. It ignores connectivity and
            // never adds the debug code.
            recyclerLayout.showEmptyView(2131231088, ResourceUtil.getString(2131821700));
            return;
        }

        String desc;
        // For other codes, the connectivity check picks which of two messages is shown.
        if (NetworkUtil.isNetworkConnected()) {
            desc = ResourceUtil.getString(2131821696);
        } else {
            desc = ResourceUtil.getString(2131830537);
        }

        if (AppStoreDebugConfig.debugEnabled) {
            // With debugging on, the text gets a second line, for example "...\nerrorcode=5" for
            // code 5.
            desc += "\nerrorcode=" + errorcode;
        }

        recyclerLayout.showEmptyView(2131231088, desc);
    }
}
