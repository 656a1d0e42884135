/*
 * Shows a paged list of members for one moment post. EasyListFragment asks for requests through
 * refreshParam and loadMoreParam, the fragment-scoped view model's repository returns
 * MemberListData, and createCells turns each page into cells. On the first page the list holds a
 * header card for the post, then (if any members are confirmed) a task-record row followed by the
 * confirmed members, newest first; load-more pages append every returned member as it comes.
 * nextSeq is the shared cursor: buildCells stores it from each page and both request builders send
 * it. The host activity must call setSnsInfo and setDispatcherVid before the list loads.
 */
package com.tencent.wework.moments.controller;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.wework.common.list.easy.EasyListFragment;
import com.tencent.wework.common.list.easy.EasyViewModel;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Wxtimeline;
import com.tencent.wework.foundation.model.pb.WxtimelineModel;
import com.tencent.wework.moments.views.MomentContentCardItemView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.BaseDataCell;
import unnamed.Cell;
import com.tencent.wework.common.list.BaseListAdapter;
import unnamed.CellViewHolder;
import unnamed.CollectionUtil;
import unnamed.DateFormatter;
import unnamed.EasyRepository;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.MemberListData;
import unnamed.MemberSnsRepositories;
import unnamed.SnsInfoData;
import unnamed.StringUtil;
import unnamed.TimeFormatter;

@Keep
public final class MomentsEnterpriseMembersMomentsDetailFragment extends EasyListFragment<Wxtimeline.GetMemberSnsTaskStatReq, MemberListData> {
    /**
     * User id whose display name fills the creator text on the header card.
     */
    private long dispatcherVid;
    private Wxtimeline.SnsInfo snsInfo;
    private final int TYPE_SNS = 2;
    /**
     * Member type kept on the first page; members of any other type are left out of that page.
     */
    private final int TYPE_CONFIRM = 1;
    /**
     * Paging cursor from the latest response; starts empty and is sent back as bytes in the next
     * request.
     */
    private String nextSeq = "";

    public MomentsEnterpriseMembersMomentsDetailFragment() {
        // Turns on paging at construction so that loadMoreParam and the load-more branch of
        // buildCells are used.
        setEnableLoadMore(true);
    }

    public final Wxtimeline.SnsInfo getSnsInfo() {
        return this.snsInfo;
    }

    public final void setSnsInfo(Wxtimeline.SnsInfo snsInfo) {
        this.snsInfo = snsInfo;
    }

    public final long getDispatcherVid() {
        return this.dispatcherVid;
    }

    public final void setDispatcherVid(long vid) {
        this.dispatcherVid = vid;
    }

    public Object countItems(MemberListData memberListData, boolean loadMore) {
        Intrinsics.checkNotNullParameter(memberListData, "data");
        // The offset is the adapter's total row count, header and task-record rows included, not
        // just member rows.
        return getAdapter().getItemCount();
    }

    public boolean isNoMore(MemberListData memberListData, boolean loadMore) {
        Intrinsics.checkNotNullParameter(memberListData, "data");
        return !memberListData.hasMore();
    }

    protected List<Cell<? extends Object>> buildCells(MemberListData memberListData, boolean loadMore) {
        Intrinsics.checkNotNullParameter(memberListData, "data");
        ArrayList cells = new ArrayList();
        // The cursor is stored before branching, so first pages and load-more pages both move it
        // forward.
        this.nextSeq = memberListData.getNextSeq();
        // First page: the list is rebuilt from the header down.
        if (!loadMore) {
            Wxtimeline.SnsInfo postInfo = this.snsInfo;
            // With no post set, an empty SnsInfo stands in so the header card can still be built.
            if (postInfo == null) {
                postInfo = new Wxtimeline.SnsInfo();
            }
            cells.add(new SnsInfoCell(new SnsInfoData(postInfo)));
            List<Wxtimeline.MemberInfo> members = memberListData.getMembers();
            Collection confirmedMembers = new ArrayList();
            Iterator<Wxtimeline.MemberInfo> it = members.iterator();
            while (it.hasNext()) {
                Wxtimeline.MemberInfo member = it.next();
                // Type filter, e.g. members of types [1, 2, 1] keep the first and third.
                if (member.type == this.TYPE_CONFIRM) {
                    confirmedMembers.add(member);
                }
            }
            // newest first
            List sortedCopy = CollectionUtil.sortedCopy((List) confirmedMembers, (Comparator) new MemberTimeComparator());
            // With no confirmed members, neither the task-record row nor any member rows appear,
            // and only the header is shown.
            if (!sortedCopy.isEmpty()) {
                // The row's data is an empty string because the cell never reads its data, but its
                // constructor rejects null.
                cells.add(new TaskRecordCell(""));
                Iterator sortedIterator = sortedCopy.iterator();
                while (sortedIterator.hasNext()) {
                    cells.add(new MemberCell((Wxtimeline.MemberInfo) sortedIterator.next()));
                }
            }
        } else {
            // Load-more pages skip both the type filter and the time sort; members are appended in
            // response order.
            Iterator<Wxtimeline.MemberInfo> it = memberListData.getMembers().iterator();
            while (it.hasNext()) {
                cells.add(new MemberCell(it.next()));
            }
        }
        return cells;
    }

    @Override // com.tencent.wework.common.list.easy.EasyListFragment
    public void postProcessCells(BaseListAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        super.postProcessCells(adapter);
        // Called after the base processing so the adapter is finished only once the base class has
        // handled the cells.
        adapter.finishCells();
    }

    @Override // com.tencent.wework.common.list.easy.EasyListFragment
    public void initTopBar(TopBarView topBarView) {
        Intrinsics.checkNotNullParameter(topBarView, "topBarView");
        super.initTopBar(topBarView);
        topBarView.setButton(2, 0, 2131823831);
        topBarView.setButton(1, 2131236417, 0);
        topBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            public final void onTopBarViewButtonClicked(View view, int button) {
                // Only button 1 is handled, and it closes the host activity; when the fragment is
                // detached and there is no activity, the click does nothing.
                if (button == 1) {
                    FragmentActivity activity = MomentsEnterpriseMembersMomentsDetailFragment.this.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        });
    }

    @Keep
    public final class TaskRecordCell extends Cell<Object> {
        public TaskRecordCell(Object any) {
            super(any);
            Intrinsics.checkNotNullParameter(any, "any");
        }

        public CellViewHolder createViewHolder(ViewGroup viewGroup) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            return inflateLayout(2131495207, viewGroup);
        }

        public void onBindViewHolder(CellViewHolder cellViewHolder) {
            Intrinsics.checkNotNullParameter(cellViewHolder, "viewHolder");
            View view = cellViewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "viewHolder.itemView");
            ((ConfigurableTextView) view.findViewById(2131303176)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    // Wraps the fragment's current snsInfo in a DispatchTaskRecord inside
                    // MyDispatchDataL, the form MomentsEnterpriseDetailActivity's intent factory
                    // accepts.
                    WxtimelineModel.MyDispatchDataL dispatchData = new WxtimelineModel.MyDispatchDataL();
                    Wxtimeline.DispatchTaskRecord record = new Wxtimeline.DispatchTaskRecord();
                    record.info = MomentsEnterpriseMembersMomentsDetailFragment.this.getSnsInfo();
                    dispatchData.taskData = record;
                    FragmentActivity activity = MomentsEnterpriseMembersMomentsDetailFragment.this.getActivity();
                    // Throws if the fragment has been detached by the time of the click.
                    if (activity == null) {
                        Intrinsics.throwNpe();
                    }
                    activity.startActivity(MomentsEnterpriseDetailActivity.intentFactory.createIntent(MomentsEnterpriseMembersMomentsDetailFragment.this.getActivity(), dispatchData));
                }
            });
        }
    }

    @Keep
    public final class MemberCell extends BaseDataCell<Wxtimeline.MemberInfo> {
        public MemberCell(Wxtimeline.MemberInfo memberInfo) {
            super(memberInfo);
            Intrinsics.checkNotNullParameter(memberInfo, "memberInfo");
        }

        public CellViewHolder createViewHolder(ViewGroup viewGroup) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            return inflateLayout(2131495206, viewGroup);
        }

        public void onBindViewHolder(CellViewHolder cellViewHolder) {
            Intrinsics.checkNotNullParameter(cellViewHolder, "viewHolder");
            View view = cellViewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "viewHolder.itemView");
            IUserManager iUserManager = IUserManager.get();
            long memVid = getData().memVid;
            // Asks for a single user id; MemberCellUserCallback writes the name and avatar into
            // this row view when the result arrives.
            iUserManager.getUserByIdWithScene(new long[]{memVid}, 4, 0, new MemberCellUserCallback(view));
            String likeText = ResourceUtil.getString(2131830241, new Object[]{Integer.valueOf(getData().info.likeList.length)});
            // The like and comment counts are the lengths of the post's likeList and commentList,
            // each formatted into its own string and joined with one space.
            String stateText = likeText + " " + ResourceUtil.getString(2131830240, new Object[]{Integer.valueOf(getData().info.commentList.length)});
            ConfigurableTextView stateTextView = (ConfigurableTextView) view.findViewById(2131303995);
            Intrinsics.checkNotNullExpressionValue(stateTextView, "view.state_text");
            stateTextView.setText(stateText);
            ConfigurableTextView timeTextView = (ConfigurableTextView) view.findViewById(2131304413);
            Intrinsics.checkNotNullExpressionValue(timeTextView, "view.time");
            // info.time is in seconds and the formatter takes milliseconds, so a time of 60
            // becomes 60000.
            timeTextView.setText(DateFormatter.format("MM-dd HH:mm", getData().info.time * 1000L));
            ((RelativeLayout) view.findViewById(2131301417)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    WxtimelineModel.SnsInfoL snsInfoL = new WxtimelineModel.SnsInfoL();
                    snsInfoL.sns = getData().info;
                    // Opens MomentsDetailActivity on this member's own post, wrapped in SnsInfoL,
                    // with the constant 3.
                    Intent intent = MomentsDetailActivity.intentFactory.createIntent(MomentsEnterpriseMembersMomentsDetailFragment.this.getActivity(), snsInfoL, 3);
                    MomentsEnterpriseMembersMomentsDetailFragment.this.startActivity(intent);
                }
            });
        }
    }

    @Keep
    public final class SnsInfoCell extends Cell<SnsInfoData> {
        public SnsInfoCell(SnsInfoData snsInfoData) {
            super(snsInfoData);
            Intrinsics.checkNotNullParameter(snsInfoData, "contentData");
        }

        @Override
        public boolean areItemsTheSame(Cell<?> cell) {
            Object data;
            Class<?> cls;
            // Reads the other cell's data class, or null when there is no other cell or it has no
            // data.
            if (cell != null && (data = cell.getData()) != null) {
                cls = data.getClass();
            } else {
                cls = null;
            }
            // Any other SnsInfoCell whose data has the same class counts as the same item, so a
            // rebuilt header matches the previous one; every other case falls back to the base
            // check.
            if (Intrinsics.areEqual(cls, getData().getClass()) && (cell instanceof SnsInfoCell)) {
                return true;
            }
            return super.areItemsTheSame(cell);
        }

        public CellViewHolder createViewHolder(ViewGroup viewGroup) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            Context context = viewGroup.getContext();
            // The card view is built in code rather than inflated, and its layout params make it
            // full width with a height that fits its content.
            MomentContentCardItemView momentContentCardItemView = new MomentContentCardItemView(context);
            // Full width, height fitted to content.
            momentContentCardItemView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            return new CellViewHolder(momentContentCardItemView);
        }

        public void onBindViewHolder(CellViewHolder cellViewHolder) {
            Intrinsics.checkNotNullParameter(cellViewHolder, "viewHolder");
            View view = cellViewHolder.itemView;
            // A view of any other type leaves the card unbound instead of failing the cast.
            if (!(view instanceof MomentContentCardItemView)) {
                view = null;
            }
            MomentContentCardItemView momentContentCardItemView = (MomentContentCardItemView) view;
            if (momentContentCardItemView != null) {
                // The post time is also in seconds, so it is multiplied by 1000 before formatting.
                momentContentCardItemView.setMomentsTimeText(TimeFormatter.instance.format(getData().getSnsInfo().time * ((long) 1000), false, false, false, false));
                // Turns the content bytes into a string for the text view, which also gets the
                // constant 3.
                String stringFromBytes = StringUtil.getStringFromBytes(getData().getSnsInfo().content);
                Intrinsics.checkNotNullExpressionValue(stringFromBytes, "StringUtil.getStringFrom…ars(data.snsInfo.content)");
                momentContentCardItemView.setContentTv(stringFromBytes, 3);
                Wxtimeline.SnsInfo snsInfo = getData().getSnsInfo();
                FragmentActivity activity = MomentsEnterpriseMembersMomentsDetailFragment.this.getActivity();
                // Images, links and everything after them need an attached activity; without one,
                // a throwNpe call further down throws.
                if (activity != null) {
                    Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
                    momentContentCardItemView.setImageDataAndLinkData(snsInfo, activity);
                    momentContentCardItemView.setOperateContainerVisable(false);
                    FragmentActivity locationActivity = MomentsEnterpriseMembersMomentsDetailFragment.this.getActivity();
                    if (locationActivity != null) {
                        Intrinsics.checkNotNullExpressionValue(locationActivity, "activity!!");
                        momentContentCardItemView.setLocationData(locationActivity, getData().getSnsInfo().poiInfo);
                        ConfigurableTextView configurableTextView = (ConfigurableTextView) momentContentCardItemView.findViewById(2131299254);
                        Intrinsics.checkNotNullExpressionValue(configurableTextView, "itemView.enterprise_create");
                        // Makes two views visible that the card does not show by default on this
                        // screen, one text and one image.
                        configurableTextView.setVisibility(View.VISIBLE);
                        ImageView imageView = (ImageView) momentContentCardItemView.findViewById(2131303275);
                        Intrinsics.checkNotNullExpressionValue(imageView, "itemView.scope_item");
                        imageView.setVisibility(View.VISIBLE);
                        ((ImageView) momentContentCardItemView.findViewById(2131303275)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View clicked) {
                                FragmentActivity hostActivity = MomentsEnterpriseMembersMomentsDetailFragment.this.getActivity();
                                if (hostActivity == null) {
                                    Intrinsics.throwNpe();
                                }
                                MomentsEnterpriseVisableCustomerActivity.IntentBuilder launcher = MomentsEnterpriseVisableCustomerActivity.launcher;
                                FragmentActivity sourceActivity = MomentsEnterpriseMembersMomentsDetailFragment.this.getActivity();
                                if (sourceActivity == null) {
                                    Intrinsics.throwNpe();
                                }
                                // mask 8: the fourth argument takes its default value
                                hostActivity.startActivity(MomentsEnterpriseVisableCustomerActivity.IntentBuilder.createIntent$default(launcher, sourceActivity,
                                        Long.valueOf(getData().getSnsInfo().sid), false, 0L, 8, null));
                            }
                        });
                        IUserManager iUserManager = IUserManager.get();
                        long dispatcherVid = MomentsEnterpriseMembersMomentsDetailFragment.this.getDispatcherVid();
                        // Looks up the dispatcher; on success the creator text is shown with the
                        // first user's display name formatted into a string, and on failure it is
                        // left as it was.
                        iUserManager.getUserByIdWithScene(new long[]{dispatcherVid}, 4, 0, new IGetUserByIdCallback() {
                            public final void onResult(int errorCode, User[] users) {
                                if (errorCode == 0 && users != null && users.length > 0) {
                                    ConfigurableTextView creatorText = (ConfigurableTextView) momentContentCardItemView.findViewById(2131298312);
                                    Intrinsics.checkNotNullExpressionValue(creatorText, "itemView.creator_text");
                                    creatorText.setVisibility(View.VISIBLE);
                                    ConfigurableTextView creatorTextView = (ConfigurableTextView) momentContentCardItemView.findViewById(2131298312);
                                    Intrinsics.checkNotNullExpressionValue(creatorTextView, "itemView.creator_text");
                                    User user = users[0];
                                    Intrinsics.checkNotNullExpressionValue(user, "users[0]");
                                    creatorTextView.setText(ResourceUtil.getString(2131830244, new Object[]{user.getDisplayName()}));
                                }
                            }
                        });
                        // Returns after all binding is done; the throw calls below are reached
                        // only when getActivity returned null.
                        return;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    @Keep
    public static final class MomentsEnterpriseMembersMomentsDetailModel extends EasyViewModel<Wxtimeline.GetMemberSnsTaskStatReq, MemberListData> {
        @Override // com.tencent.wework.common.list.easy.EasyViewModel
        public EasyRepository<Wxtimeline.GetMemberSnsTaskStatReq, MemberListData> initEaysRepository() {
            return MemberSnsRepositories.INSTANCE.get();
        }
    }

    /**
     * Refresh request: 50 members per page, the stored cursor, and the post sid (0 when no post is
     * set).
     */
    public Wxtimeline.GetMemberSnsTaskStatReq buildRefreshRequest() {
        Wxtimeline.GetMemberSnsTaskStatReq req = new Wxtimeline.GetMemberSnsTaskStatReq();
        req.limit = 50;
        req.nextSeq = StringUtil.toBytes(this.nextSeq);
        Wxtimeline.SnsInfo currentSnsInfo = this.snsInfo;
        req.sid = currentSnsInfo != null ? currentSnsInfo.sid : 0;
        return req;
    }

    /**
     * Builds the same fields as the refresh request; the two differ only in which base hook calls
     * them.
     */
    public Wxtimeline.GetMemberSnsTaskStatReq buildLoadMoreRequest() {
        Wxtimeline.GetMemberSnsTaskStatReq req = new Wxtimeline.GetMemberSnsTaskStatReq();
        req.limit = 50;
        req.nextSeq = StringUtil.toBytes(this.nextSeq);
        Wxtimeline.SnsInfo currentSnsInfo = this.snsInfo;
        req.sid = currentSnsInfo != null ? currentSnsInfo.sid : 0;
        return req;
    }

    @Override // com.tencent.wework.common.list.easy.EasyListFragment
    public EasyViewModel<Wxtimeline.GetMemberSnsTaskStatReq, MemberListData> initViewModel() {
        // ViewModelProviders scopes the view model to this fragment, so it is reused for as long
        // as the fragment's view model store lasts.
        ViewModel viewModel = ViewModelProviders.of(this).get(MomentsEnterpriseMembersMomentsDetailModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProviders.of(th…sDetailModel::class.java)");
        return (EasyViewModel) viewModel;
    }

    /**
     * The untyped base-class hooks from here down pass straight through to the typed methods
     * above.
     */
    public Object loadMoreParam() {
        return buildLoadMoreRequest();
    }

    public List createCells(MemberListData data, boolean loadMore) {
        return buildCells(data, loadMore);
    }

    public boolean checkNoMore(MemberListData data, boolean loadMore) {
        return isNoMore(data, loadMore);
    }

    public Object refreshParam() {
        return buildRefreshRequest();
    }

    public Object getOffset(MemberListData data, boolean loadMore) {
        return countItems(data, loadMore);
    }
}
