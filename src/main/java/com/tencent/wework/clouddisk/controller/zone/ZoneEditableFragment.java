/*
 * Shows and edits the members of a cloud-disk zone in a sticky indexable list, with a top bar
 * whose save button is enabled only when EditCallback.canSave accepts the current input text and
 * members. onCreateView inflates the layout and binds the top bar, list and empty view.
 * onActivityCreated then builds the top bar, a header, the footer, the adapter and the search box
 * in that order, because later steps read views the earlier ones create. Members come from
 * MemberSource, load asynchronously through ZoneMember.load and are wrapped as MemberItem in
 * memberList. Each change (role switch, removal, chooser additions) ends in refreshList, which
 * re-feeds the list and redoes header and footer.
 */
package com.tencent.wework.clouddisk.controller.zone;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.indexablelistview.IndexableStickyListView;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.primitives.Longs;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.choosecontact.api.CommonChooseParams;
import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;
import com.tencent.wework.choosecontact.api.ICommonChoose;
import com.tencent.wework.clouddisk.controller.CloudDiskEngine;
import com.tencent.wework.clouddisk.view.CloudDiskMemberItemView;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ChooseCallback;
import unnamed.ChooseHolder;
import unnamed.ChooseItem;
import unnamed.CloudDiskNode;
import unnamed.DialogUtil;
import unnamed.IndexAdapter;
import unnamed.IndexableItem;
import unnamed.InputFilterBuilder;
import unnamed.ListDialog;
import unnamed.ListItem;
import unnamed.MLog;
import unnamed.MemberAdapter;
import unnamed.MemberAdapter.MemberHeaderHolder;
import unnamed.MemberAdapter.MemberItem;
import unnamed.MemberUtil;
import unnamed.ResourceUtil;
import unnamed.Section;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ZoneMember;

/**
 * Implements View.OnClickListener only for the add-member button of the autoFocus header;
 * instances are obtained through create.
 */
public class ZoneEditableFragment extends SuperFragment implements View.OnClickListener {
    /**
     * Display flags read throughout: readOnly blocks removal, menus and the save button, while
     * autoFocus switches to the search/add header and keeps the current member inside the list.
     */
    private ZoneEditableActivity.ZoneEditableConfig config;
    /**
     * Receives save and back decisions; must be set before the view is created, since initTopBar
     * and updateConfirmButton call it without a null check.
     */
    private EditCallback editCallback;
    /**
     * Supplies initial members, the current and owner member, the corp node and the dirty flag;
     * initListView dereferences it directly, so it must be non-null.
     */
    private MemberSource memberSource;

    private ViewGroup rootView;
    private TopBarView topBarView;
    private IndexableStickyListView listView;
    private TextView footerTextView;
    private View emptyView;
    private View footerDivider;

    /**
     * Working copy edited on this screen: replaced on the first load, appended to by the chooser,
     * and converted with MemberItem.toMembers for canSave and save.
     */
    private List<MemberItem> memberList = new ArrayList<>(); // 选择的群成员列表
    /**
     * Created only by the autoFocus header; otherwise null, and getInputText then returns an empty
     * string.
     */
    private EditText searchInput;
    private MemberAdapter adapter;
    private TextView modeTextView;
    private TextView addButton;
    /**
     * Exists only in the autoFocus header, where setupSearch fills it from
     * MemberSource.getOwnerMember.
     */
    private CloudDiskMemberItemView ownerItemView;
    private View addMemberRow;

    /**
     * Assigned only in the non-autoFocus branch of initHeaderView; bindHeader returns early while
     * this or headerHolder is null.
     */
    private View headerView;
    private MemberHeaderHolder headerHolder;
    /**
     * Together with previousMode, records which member last took role 3 and the role it held
     * before, so setMemberMode can hand that role back when someone else takes role 3.
     */
    private ZoneMember selectedMember;
    private int previousMode;

    /**
     * Attached only to the header row of editable, non-autoFocus mode; opens the role menu for the
     * member that row shows.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 显示菜单
            showMemberMenu(getCurrentMember());
        }
    };

    /**
     * Fields are set directly on the new instance; all three must be non-null because the
     * lifecycle methods use them unchecked.
     */
    public static ZoneEditableFragment create(ZoneEditableActivity.ZoneEditableConfig config, EditCallback editCallback, MemberSource memberSource) {
        ZoneEditableFragment fragment = new ZoneEditableFragment();
        fragment.config = config;
        fragment.editCallback = editCallback;
        fragment.memberSource = memberSource;
        return fragment;
    }

    /**
     * 显示是否删除对话框
     */
    private void showRemoveConfirm(MemberItem item) {
        // Guards against reaching removal in read-only mode even though the read-only list
        // registers no item click listener.
        if (config.readOnly) {
            return;
        }

        String message = ResourceUtil.getString(R.string.clouddisk_remove_member_confirm, item.getName());
        String posText = ResourceUtil.getString(R.string.clouddisk_submit);
        DialogUtil.showConfirmDialog(
                myActivity(),
                null,
                message,
                posText,
                ResourceUtil.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            // The list is refreshed only when something was actually removed, so
                            // an item no longer in memberList leaves the screen unchanged.
                            if (memberList.remove(item)) {
                                refreshList();
                            }
                        }
                    }
                });
    }

    /**
     * 选择成员类型
     */
    private void setMemberMode(ZoneMember user, int mode) {
        // 不能选择多个所有者
        if (selectedMember != null && selectedMember != user && mode == 3) {
            // Worked example: current member C holds role 3, and ensureSelectedMember set
            // selected=C, previous=2; giving role 3 to A (role 1) sets C back to 2, previous=1,
            // selected=A. Giving it next to B (role 2) sets A back to 1 and previous=2.
            selectedMember.info.role = previousMode;
            previousMode = user.info.role;
            selectedMember = user;
        }
        // The member object comes from memberList's items, so the new role shows on the next
        // refreshList without rebuilding the list; when selectedMember is still null no role is
        // handed back.
        user.info.role = mode;
        refreshList();
    }

    private void updateConfirmButton() {
        // Button 128 is the save button from initTopBar; it is enabled only when the callback
        // accepts the current search text and the members converted from memberList.
        topBarView.setButtonEnabled(128, (editCallback.canSave(getInputText(), MemberItem.toMembers(memberList))));
    }

    private String getInputText() {
        if (searchInput == null) {
            return "";
        }
        return searchInput.getText().toString();
    }

    /**
     * 刷新列表
     */
    private void refreshList() {

        // modeTextView exists only in the autoFocus header; the label switches on the engine's
        // feeds mode.
        if (modeTextView != null) {
            if (CloudDiskEngine.getInstance().isFeedsMode()) {
                modeTextView.setText(ResourceUtil.getString(R.string.clouddisk_feeds_title));
            } else {
                modeTextView.setText(ResourceUtil.getString(R.string.clouddisk_folder));
            }
        }
        if (listView != null) {
            // filterMembers drops the current member here unless autoFocus is set, since the
            // header row shows that member instead; isStickyEnabled always returns false.
            listView.b(filterMembers(memberList), new Section[0]);
            listView.p(isStickyEnabled());
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Header and footer depend on memberList (current member, admin presence), so they are
        // redone after every list change.
        refreshHeader();
        updateFooter();
    }

    /**
     * Opens the shared contact chooser preselected with every user and tag id already in
     * memberList plus the signed-in account's vid; chosen contacts are appended asynchronously
     * through loadMembers.
     */
    private void onAddMemberClick() {
        Set<Long> members = new HashSet<>();
        Set<Long> tags = new HashSet<>();
        ZoneMember.collectIds(MemberUtil.extract(memberList), members, tags);

        long[] memberIds = Longs.toArray(members);
        // Adding to a set is idempotent, so the vid ends up present once either way; e.g. tags {7}
        // become {7, vid} and {} becomes {vid}.
        if (tags.isEmpty() || !tags.contains(MK.service(IAccount.class).getVid())) {
            tags.add(MK.service(IAccount.class).getVid());
        }
        long[] tagIds = Longs.toArray(tags);
        MLog.d("ZoneEditableFragment", "onAddMemberClick() devuser test mode");

        Intent intent;
        CommonChooseParams params = new CommonChooseParams();
        params.title = ResourceUtil.getString(R.string.clouddisk_add_member_title);
        params.multiSelect = true;
        params.showSelectAll = true;
        params.allowEmptySelection = true;
        params.confirmBtnTextResId = R.string.clouddisk_submit;
        params.confirmBtnCountTextResId = R.string.clouddisk_submit_count;

        // Users and tags merge into one preselection set, so an id present in both appears once.
        Set<Long> ids = new HashSet<>();
        if (!ResourceUtil.isEmpty(memberIds)) {
            for (long id : memberIds) {
                ids.add(id);
            }
        }
        if (!ResourceUtil.isEmpty(tagIds)) {
            for (long id : tagIds) {
                ids.add(id);
            }
        }
        ContactItemChooseDataProvider_Params providerParams = new ContactItemChooseDataProvider_Params();
        providerParams.chooseParams = params;
        providerParams.showTags = CloudDiskEngine.getInstance().isShowTags();
        providerParams.selectedIds = ids;
        intent = MK.service(ICommonChoose.class).obtainIntent(myActivity(), params, IContact$_CC.get().initCloudDiskMemberChooseDataProvider(myActivity(), providerParams, new ChooseCallback() {
            @Override
            public boolean onPreItemSelected(Activity activity, ChooseItem item, boolean checked, List selects) {
                return false;
            }

            @Override
            public boolean onSelectReulst(Activity activity, boolean cancel, boolean isNewTeam, List items) {
                // Cancelling leaves memberList untouched.
                if (cancel) {
                    return false;
                }
                ArrayList<ZoneMember> selected = new ArrayList<>();
                ZoneMember.collect(items, null, null, selected, !config.autoFocus);
                // append=true keeps existing members and their edited roles and adds the chosen
                // ones after them.
                loadMembers(selected, true);
                return false;
            }

            @Override
            public void loadDataList(ChooseItem node, List selects, List disabledItems, int selectAll, ChooseHolder holder) {
            }
        }));

        // The selection comes back through the ChooseCallback above, not through onActivityResult.
        startActivity(intent);
    }

    /**
     * Runs only in editable autoFocus mode, since searchInput exists only there. The keyword is
     * set before the watcher is attached, so the initial text does not trigger
     * updateConfirmButton.
     */
    private void setupSearch() {
        if (!config.readOnly && searchInput != null) {
            searchInput.setText(memberSource.getKeyword());

            // 设置编辑框事件
            searchInput.addTextChangedListener(
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Each edit re-checks whether saving is allowed.
                            updateConfirmButton();
                        }
                    }
            );

            // Input is capped at 50 characters plus the builder's default filters; filter ids 1
            // and 2 show the same tip toast, others are only traced.
            ViewUtils.setFilters(searchInput,
                    InputFilterBuilder.create(new InputFilterBuilder.OnFilterListener() {

                        @Override
                        public void onFilter(int filterId) {
                            MLog.trace("ZoneEditableFragment", "mEditText onFilter: ", Integer.valueOf(filterId));
                            switch (filterId) {
                                case 1:
                                case 2:
                                    ToastUtil.showTextRes(R.string.dept_admin_inputFilter_tip4, 0);
                                    break;
                            }
                        }
                    }).maxLength(50).withDefaultFilters().build());

            ZoneMember owner = memberSource.getOwnerMember();
            if (owner != null) {
                ownerItemView.setPhotoImageView(owner.photoUrl, owner.getDefaultPhotoRes());
                // For a non-zero owner type, the masked short corp name is shown next to the name
                // in R.color.x1.
                if (owner.getType() != 0) {

                    String corpName = IEnterpriseMgr$_CC.get().getMaskedCorpShortName(owner.getUser());
                    ownerItemView.setName(owner.displayName, corpName, R.color.x1);
                } else {
                    ownerItemView.setName(owner.displayName);
                }
                ownerItemView.setSubTitle(owner.subTitle);
                if (CloudDiskEngine.getInstance().isFeedsMode()) {
                    ownerItemView.setDescStr(ResourceUtil.getString(R.string.clouddisk_member_role_description));
                } else {
                    ownerItemView.setDescStr(ResourceUtil.getString(R.string.clouddisk_folder_owner_role_name));
                }
            }

            // Always true here, because searchInput exists only in autoFocus mode; the owner row
            // is shown and the keyboard raised.
            if (config.autoFocus) {
                ownerItemView.setVisibility(View.VISIBLE);
                ResourceUtil.showSoftInput(searchInput);
            }
        }
    }

    private void refreshHeader() {
        bindHeader(getCurrentMember());
    }

    private boolean isStickyEnabled() {
        return false;
    }

    /**
     * readOnly wins: readOnly gives 3, otherwise autoFocus gives 1, else 0; the value configures
     * MemberAdapter and getHeaderBackgroundRes.
     */
    private int getMemberMode() {
        int mode = 0;
        if (config.readOnly) {
            mode = 3;
        } else if (config.autoFocus) {
            mode = 1;
        }
        return mode;
    }

    /**
     * Runs before the first confirmed role-3 change, so the current member becomes the holder that
     * will be handed role 2 back.
     */
    private void ensureSelectedMember() {
        if (selectedMember == null) {
            selectedMember = getCurrentMember();
            previousMode = 2;
        }
    }

    private String getCurrentObjectId() {
        String objectId = null;
        if (memberSource == null || memberSource.getCorpInfo() == null) {
            return objectId;
        }

        objectId = memberSource.getCorpInfo().getObjectId();
        return objectId;
    }

    /**
     * Matches by id so the returned object is the one inside memberList, whose role edits show in
     * the list; it is null until loading has filled memberList or if the current member is absent.
     */
    private ZoneMember getCurrentMember() {
        if (memberList == null || memberSource == null) {
            return null;
        }
        if (memberSource.getCurrentMember() == null) {
            return null;
        }

        long id = (memberSource.getCurrentMember()).info.id;
        for (MemberItem item : memberList) {
            if (item.member.isSameUser(id)) {
                return item.member;
            }
        }
        return null;
    }

    @Override
    public boolean handleBackKeyClicked() {
        // The back key is always consumed; when EditCallback.handleBack returns false the fragment
        // performs its default back.
        if (!editCallback.handleBack()) {
            onBackClick();
        }
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTopBar();
        initHeaderView();
        updateFooter();
        initListView();
        setupSearch();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating without a parent drops the root's XML layout params, so MATCH_PARENT params
        // are set explicitly.
        rootView = (ViewGroup) inflater.inflate(R.layout.clouddisk_zone_editable_layout, null);
        ViewGroup.LayoutParams rootLP = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(rootLP);

        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The add-member button is the only view registered with this listener.
        if (id == R.id.cloud_disk_member_add) {
            onAddMemberClick();
        }
    }

    /**
     * Returns src itself, not a copy, in autoFocus mode or when there is no current member;
     * otherwise a new list without the current member.
     */
    private List<MemberItem> filterMembers(List<MemberItem> src) {
        List<MemberItem> members = new ArrayList<>();
        ZoneMember owner = memberSource.getCurrentMember();
        if (config.autoFocus) {
            return src;
        }
        if (owner == null) {
            return src;
        }
        for (MemberItem item : src) {
            if (owner.isSameUser(item.member.info.id)) {
                continue;
            }

            members.add(item);
        }
        return members;
    }

    /**
     * 显示成员管理对话框
     */
    private void showMemberMenu(final ZoneMember member) {
        if (member == null) {
            return;
        }

        // In autoFocus mode the owner's role cannot be changed from here.
        if (config.autoFocus && member.isOwner()) {
            return;
        }

        // Forbidden members get a toast, hidden ones are silently ignored, and neither gets the
        // menu.
        if (member.isForbidden()) {
            ToastUtil.showText(
                    ResourceUtil.getString(R.string.clouddisk_member_has_been_removed),
                    3);
            return;
        } else if (member.isHidden()) {
            return;
        }
        final List<ListItem> listItems = new ArrayList<>();
        listItems.add(
                new ListItem(
                        ResourceUtil.getString(R.string.clouddisk_visitor),
                        ResourceUtil.getString(R.string.clouddisk_visitor_description),
                        1));
        listItems.add(
                new ListItem(
                        ResourceUtil.getString(R.string.clouddisk_editable),
                        ResourceUtil.getString(R.string.clouddisk_editable_description),
                        2));
        if (!member.isAdmin() && !config.autoFocus) {
            listItems.add(
                    new ListItem(
                            ResourceUtil.getString(R.string.clouddisk_folder_owner_role_name),
                            ResourceUtil.getString(R.string.clouddisk_folder_owner_role_description),
                            3));
        }
        int checkedItem = member.info.role;

        DialogUtil.showListDialog(
                getActivity(),
                ResourceUtil.getString(R.string.clouddisk_members_role_edit_dialog_title),
                listItems,
                false,
                checkedItem,
                R.drawable.cirlce_ok_green,
                new ListDialog.ListItemClickListener() {
                    public void onListItemClick(ListItem item) {
                        switch (item.value) {
                            case 1:
                            case 2:
                            case 3:
                                final int role = item.value;

                                //所有者
                                if (item.value == 3 && !member.isSameUser(MK.service(IAccount.class).getVid())) {
                                    String tips = ResourceUtil.getString(R.string.clouddisk_change_owner, member.displayName);
                                    String posText = ResourceUtil.getString(R.string.clouddisk_submit);
                                    DialogUtil.showConfirmDialog(
                                            myActivity(),
                                            null,
                                            tips,
                                            posText,
                                            ResourceUtil.getString(R.string.cancel),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                                        ensureSelectedMember();
                                                        setMemberMode(member, role);
                                                    }
                                                }
                                            });
                                } else {
                                    setMemberMode(member, role);
                                }
                                break;

                            default:
                        }
                    }
                });
    }

    /**
     * Shows the header row only when there is a member to show; no-op in autoFocus mode, where
     * headerHolder is never created.
     */
    private void bindHeader(ZoneMember member) {
        if (headerView == null || headerHolder == null) {
            return;
        }

        if (member != null) {
            headerHolder.bind(getCurrentObjectId(), member);
            headerHolder.setBackgroundRes(getHeaderBackgroundRes(member));
            headerView.setVisibility(View.VISIBLE);
        } else {
            headerView.setVisibility(View.GONE);
        }
    }

    /**
     * Results arrive in onLoaded; tenantId is the corp id converted by StringUtil.toLong, or 0
     * without corp info, and refreshList then redraws everything.
     */
    private void loadMembers(final List<ZoneMember> members, final boolean append) {
        ZoneMember.load(members, new ZoneMember.OnLoadListener() {
            @Override
            public void onLoaded(List<ZoneMember> items) {
                long tenantId = 0;
                if (memberSource != null && memberSource.getCorpInfo() != null) {
                    tenantId = unnamed.StringUtil.toLong(memberSource.getCorpInfo().getCorpId());
                }
                if (append) {
                    memberList.addAll(MemberItem.wrap(items, tenantId));
                } else {
                    memberList = MemberItem.wrap(items, tenantId);
                }
                refreshList();
            }
        });
    }

    /**
     * The risk footer appears only in editable, non-autoFocus mode with at least one admin member.
     * It is inflated and added to the list once, later calls only toggle visibility, and emptyView
     * is shown exactly when the footer is hidden.
     */
    private void updateFooter() {
        if (config.autoFocus || config.readOnly || !hasAdminMember()) {
            if (footerTextView != null) {
                footerTextView.setVisibility(View.GONE);
            }
            if (footerDivider != null) {
                footerDivider.setVisibility(View.GONE);
            }
            // At the first call from onActivityCreated memberList is still empty, so this branch
            // runs; emptyView must already be bound by bindViews.
            emptyView.setVisibility(View.VISIBLE);
        } else {
            if (footerTextView == null) {
                View footerView = LayoutInflater.from(listView.getContext()).inflate(R.layout.clouddisk_manage_member_footer_layout, null);
                footerTextView = (TextView) SuperActivity.findViewById(footerView, R.id.cloud_disk_footer_tips);
                footerDivider = (View) SuperActivity.findViewById(footerView, R.id.divider);
                listView.getListView().addFooterView(footerView);
            }

            footerTextView.setText(R.string.clouddisk_visitor_risk_text);
            footerTextView.setVisibility(View.VISIBLE);
            footerDivider.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Empty or null lists give false; members that are null are skipped, and the loop stops at the
     * first admin.
     */
    private boolean hasAdminMember() {
        boolean hasAdmin = false;

        if (memberList == null || memberList.size() <= 0) {
            hasAdmin = false;
        } else {
            for (MemberItem item : memberList) {
                if (item.member != null && item.member.isAdmin()) {
                    hasAdmin = true;
                    break;
                }
            }
        }
        return hasAdmin;
    }

    /**
     * autoFocus inflates the search/add block; its local headerView shadows the field, which
     * therefore stays null. Other modes build one member row of top-bar height wrapped in a
     * LinearLayout.
     */
    private void initHeaderView() {
        if (config.autoFocus) {
            View headerView = LayoutInflater.from(listView.getContext()).inflate(R.layout.clouddisk_zone_editable_top_layout, null);
            ViewUtils.bindClickListeners(headerView, this, new int[]{R.id.cloud_disk_member_add});
            addMemberRow = (View) SuperActivity.findViewById(headerView, R.id.clouddisk_members_view);
            searchInput = (EditText) SuperActivity.findViewById(headerView, R.id.cloud_disk_member_search_input);
            modeTextView = (TextView) SuperActivity.findViewById(headerView, R.id.cloud_disk_mode_content);
            addButton = (TextView) SuperActivity.findViewById(headerView, R.id.cloud_disk_member_add);
            ownerItemView = (CloudDiskMemberItemView) SuperActivity.findViewById(headerView, R.id.cloud_disk_member_item_view);
            ownerItemView.setDividerVisible(false);
            // addButton gets the same view already found above.
            addButton = (TextView) SuperActivity.findViewById(headerView, R.id.cloud_disk_member_add);
            listView.getListView().addHeaderView(headerView);
        } else {
            CloudDiskMemberItemView itemView = new CloudDiskMemberItemView(getActivity());
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtil.getDimensionPixelSize(R.dimen.top_bar_height)));
            if (config.readOnly) {
                itemView.setBackgroundResource(R.drawable.tmp_cloud_disk_default_item_bg_color);
                itemView.setOnClickListener(null);
            } else {
                itemView.setBackgroundResource(R.drawable.selectable_item_background_default);
                itemView.setOnClickListener(itemClickListener);
            }
            itemView.setDividerVisible(false);

            headerView = itemView.getRoot();
            headerHolder = new MemberHeaderHolder();
            headerHolder.bindView(headerView);
            // memberList is still empty at this point, so getCurrentMember gives null and the row
            // starts hidden until members load.
            bindHeader(getCurrentMember());
            LinearLayout linearLayout = new LinearLayout(getActivity());
            linearLayout.addView(headerView);
            listView.getListView().addHeaderView(linearLayout);
        }
    }

    /**
     * Returns 0 (no trailing drawable) for a null member, feeds mode, mode 3, or mode 1 with an
     * editable owner; otherwise settings_head_more.
     */
    private int getHeaderBackgroundRes(ZoneMember member) {
        if (member == null) {
            return 0;
        }

        if (CloudDiskEngine.getInstance().isFeedsMode()) {
            return 0;
        }

        int mode = getMemberMode();
        if (mode == 1 && member.canEdit() && member.isOwner()) {
            return 0;
        }
        if (mode == 3) {
            return 0;
        }
        return R.drawable.settings_head_more;
    }

    private void initListView() {
        adapter = new MemberAdapter(
                (ZoneEditableActivity) myActivity(),
                !config.readOnly,
                getMemberMode(),
                getCurrentObjectId());
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // The save button is rechecked only while the source reports unsaved changes, so
                // an untouched list keeps it disabled.
                if (memberSource.isDirty()) {
                    updateConfirmButton();
                }
            }
        });
        // Parsed once so bindItem can compare member ids against the corp id.
        final long corpIdFinal = memberSource.getCorpInfo() != null ? unnamed.StringUtil.toLong(memberSource.getCorpInfo().getCorpId()) : 0;
        adapter.setItemCallback(new IndexAdapter.ItemCallback<MemberItem>() {
            @Override
            protected void bindItem(MemberItem item) {
                // Creators, admins and the member whose id equals the corp id are added visible;
                // every other item is added hidden.
                if (item.member.isCreator()) {
                    addVisible(item);
                } else if (item.member.isAdmin()) {
                    addVisible(item);
                } else if (item.member.isSameUser(corpIdFinal)) {
                    addVisible(item);
                } else {
                    addHidden(item);
                }
            }

            public void onItem(Object item) {
                bindItem((MemberItem) item);
            }
        });
        listView.setAdapter(adapter);
        // Read-only or feeds mode leaves list items without click handling, so no removal or role
        // menu.
        if (config.readOnly || CloudDiskEngine.getInstance().isFeedsMode()) {
            listView.setOnItemContentClickListener(null);
        } else {
            listView.setOnItemContentClickListener(
                    new IndexableStickyListView.b() {

                        @Override
                        public void b(View frozenView, IndexableItem indexable) {
                            // A MemberItem here leads to the removal confirmation.
                            if (indexable != null && indexable instanceof MemberItem) {
                                showRemoveConfirm((MemberItem) indexable);
                            }
                        }

                        @Override
                        public void a(View frozenView, IndexableItem indexable) {
                            // A MemberItem here leads to the role menu for its member.
                            ZoneMember member = ((MemberItem) indexable).member;
                            if (member == null) {
                                return;
                            }
                            showMemberMenu(member);
                        }
                    });
        }

        // refreshList first shows the empty state; loadMembers then replaces memberList with the
        // source members and refreshes again once loaded.
        refreshList();
        loadMembers(memberSource.getMemberList(), false);
    }

    private void initTopBar() {
        // Button 1 acts as back, 2 holds the title, and 128 is save, which shows config.hint and
        // is added only when editable.
        topBarView.setButton(1, R.drawable.tmp_status_repair, 0);
        topBarView.setButton(2, 0, config.title);
        if (!config.readOnly) {
            topBarView.setButton(128, 0, config.hint);
        }
        topBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int buttonId) {
                switch (buttonId) {
                    case 1:
                        // Same handling as the hardware back key in handleBackKeyClicked.
                        if (!editCallback.handleBack()) {
                            ZoneEditableFragment.this.onBackClick();
                        }
                        break;

                    case 128:
                        // Saves the current search text with the members converted from
                        // memberList.
                        editCallback.save(getInputText(), MemberItem.toMembers(memberList));
                        break;

                    default:
                }
            }
        });
        // Save starts disabled until a change makes canSave pass via updateConfirmButton.
        topBarView.setButtonEnabled(128, false);
    }

    /**
     * Binds only the views that exist in every mode; header and footer views are created later
     * from listView.
     */
    private void bindViews(ViewGroup rootView) {
        topBarView = (TopBarView) SuperActivity.findViewById(rootView, R.id.cloud_disk_zone_top_bar);
        listView = (IndexableStickyListView) SuperActivity.findViewById(rootView, R.id.cloud_disk_zone_list_view);
        emptyView = (View) SuperActivity.findViewById(rootView, R.id.main_empty_view);
        ViewUtils.prepareRootView(rootView);
    }

    /**
     * Data the fragment reads; isDirty gates save-button rechecks after adapter changes.
     */
    public interface MemberSource {
        CloudDiskNode getCorpInfo();

        ZoneMember getCurrentMember();

        ZoneMember getOwnerMember();

        List<ZoneMember> getMemberList();

        String getKeyword();

        boolean isDirty();
    }

    /**
     * Owner of the save decision and of back handling.
     */
    public interface EditCallback {
        boolean canSave(String input, List<ZoneMember> members);

        void save(String input, List<ZoneMember> members);

        /**
         * Returns true when the caller handled back itself; on false the fragment performs its
         * default back.
         */
        boolean handleBack();
    }
}
