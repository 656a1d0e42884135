/*
 * Shows a list of school party nodes, each with a summary of its teachers, and opens a
 * teacher-settings screen when a row is tapped. The host sets the node with setSchoolNode and may
 * call setCloseStyle. The easy-list base then requests data through createRequestParam or
 * refreshParam, using the view model from initViewModel. The response comes back through
 * createCells to buildCells, which turns it into HeaderCell and PartyItemCell rows. Each
 * PartyItemCell wraps a SchoolNodeItem and calls back into the fragment for its subtitle
 * (titleForNode) and its click action (startSettingActivity). A refresh event received while the
 * fragment is attached re-runs the request.
 */
package com.tencent.wework.homeschool.controller;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.R;
import com.tencent.wework.common.list.easy.EasyListFragment;
import com.tencent.wework.common.list.easy.EasyViewModel;
import com.tencent.wework.common.views.CommonListHeaderGrayView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.foundation.model.SchoolNode;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;
import com.tencent.wework.homeschool.views.HomeSchoolListPartyItemView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CellViewHolder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.HomeSchoolConstants;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.ListItem;
import unnamed.ListData;
import unnamed.ListParam;
import unnamed.Logger;
import unnamed.NodeHelper;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.TpfEventListener;

/**
 * Fragment that owns the school node, the cached parent chain and the top-bar style, and supplies
 * the list's cells.
 */
@Keep
public final class HomeSchoolTeacherManagerListFragment extends EasyListFragment<ListParam, ListData> implements OnTopBarButtonClickListener {
    /**
     * Holder created through the marker constructor; it has no members besides its constructors.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Stays null until the first buildCells call, then is filled once from a response and reused
     * for every later response.
     */
    private List<SchoolNode> parentChain;
    /**
     * Read only in initTopBar, so a change made after the top bar is set up does not restyle it.
     */
    private boolean closeStyle;
    /**
     * Set by setSchoolNode, and replaced by buildCells whenever a response carries a node;
     * createRequestParam sends whichever value is current.
     */
    private SchoolNode schoolNode;
    /**
     * Topic array passed both when the listener is added and when it is removed, so the two calls
     * name the same topics.
     */
    private String[] topic = new String[]{HomeSchoolConstants.REFRESH_TOPIC};
    /**
     * Any event on the refresh topic reloads the list; the extra ints and object are ignored.
     */
    private final TpfEventListener eventListener = new TpfEventListener() {
        @Override
        public final void onTPFEvent(String event, int extraInt0, int extraInt1, int extraInt2, Object extraObj) {
            if (Intrinsics.areEqual(event, HomeSchoolConstants.REFRESH_TOPIC)) {
                onDataRefresh();
            }
        }
    };

    /**
     * Picks the subtitle builder from the party type. Types 2, 3 and 4 list teacher names, each
     * under its own format string. Type 5 builds a teacher count and class-master summary. A null
     * node, a null party or any other type gives an empty string.
     */
    private final String titleForNode(SchoolNode schoolNode) {
        String noneTip = "";
        if (schoolNode != null) {
            //组织下面有老师，需要特殊显示
            if (schoolNode.getParty() != null && schoolNode.getParty().type == 2) {
                return buildMemberNames(
                        R.string.at_something, schoolNode,
                        schoolNode.getSubNodeList()
                );
            } else if (schoolNode.getParty() != null && schoolNode.getParty().type == 3) {
                return buildMemberNames(
                        R.string.back_at_all_teacher, schoolNode,
                        schoolNode.getSubNodeList()
                );
            } else if (schoolNode.getParty() != null && schoolNode.getParty().type == 4) {
                return buildMemberNames(
                        R.string.grade_send_to_teacher, schoolNode,
                        schoolNode.getSubNodeList()
                );
            } else if (schoolNode.getParty() != null && schoolNode.getParty().type == 5) {
                return buildSummaryText(
                        R.string.home_school_contacts_teacher_list_class_master_desc_str, schoolNode,
                        schoolNode.getSubNodeList()
                );
            }
        }
        return noneTip;
    }

    /**
     * Joins the display names of the children that are type-1 nodes and that NodeHelper.rules
     * accepts as teachers of the parent's party. The comma string resource separates the names.
     * For example, teachers A and B give formatRes filled with "A" + comma + "B". If no child
     * qualifies, or the children array is null, formatRes is filled with the unnamed string
     * instead.
     */
    private final String buildMemberNames(final int formatRes, SchoolNode parent,
                                          SchoolNode[] children) {
        List<User> users = new ArrayList<>();
        StringBuilder names = new StringBuilder();

        if (children != null) {
            for (SchoolNode element : children) {
                if ((element).getType() == 1) {
                    NodeHelper.NodeRules rules = NodeHelper.rules;

                    // A null parent passes a null party to the rule check rather than skipping the
                    // child.
                    WwNewHomeSchool.SchoolParty party = ((parent != null) ? parent.getParty() : null);
                    SchoolNode node = element;

                    if (rules.isTeacherOf(party, node)) {
                        users.add(element.getUserInfo());

                        // The separator goes before every name except the first, so there is no
                        // leading or trailing comma.
                        if (names.length() > 0) {
                            names.append(ResourceUtil.getString(R.string.comma));
                        }
                        String displayName = ((element).getUserInfo().getDisplayName());

                        // A null display name adds nothing but still adds its separator, so a pair
                        // like "A" + comma can appear.
                        if (displayName == null) {
                            displayName = "";
                        }
                        names.append(displayName);
                    }
                }
            }
        }
        if (names.length() > 0) {
            return ResourceUtil.getString(formatRes, names.toString());
        } else {
            return ResourceUtil.getString(formatRes, ResourceUtil.getString(R.string.unnamed));
        }
    }

    /**
     * Fills formatRes with two arguments: a teacher part and a class-master part. Both are counted
     * only over type-1 children. The class-master check is independent of the teacher check, so
     * one child can add to both counts.
     */
    private final String buildSummaryText(final int formatRes, SchoolNode parent,
                                          SchoolNode[] children) {
        User firstUser = null;
        int teacherCount = 0;
        int classMasterCount = 0;

        if (children != null) {
            for (SchoolNode element : children) {
                if ((element).getType() == 1) {
                    NodeHelper.NodeRules nodeRules = NodeHelper.rules;
                    WwNewHomeSchool.SchoolParty party = ((parent != null) ? parent.getParty() : null);
                    SchoolNode node = element;

                    if (nodeRules.isTeacherOf(party, node)) {
                        // Only the first accepted teacher's name is kept; later teachers only
                        // raise the count.
                        if (firstUser == null) {
                            firstUser = element.getUserInfo();
                        }

                        //计算总人数
                        ++teacherCount;
                    }
                    if (NodeHelper.rules.isClassMasterOf(((parent != null) ? parent.getParty() : null), element)) {
                        ++classMasterCount;
                    }
                }
            }
        }
        String firstMember = ResourceUtil.getString(R.string.unnamed);
        String classMaster = ResourceUtil.getString(R.string.unnamed);

        if (firstUser != null) {
            // With several teachers the first name is combined with a member-count string. For
            // example, 3 teachers whose first is "Li" give share_teacher("Li", share_members(3)).
            // With exactly one teacher the plain display name is used, which may be null.
            if (teacherCount > 1) {
                String displayName = (firstUser.getDisplayName());
                if (displayName == null) {
                    displayName = "";
                }
                firstMember = ResourceUtil.getString(R.string.home_school_contacts_teacher_list_share_teacher_str, new Object[]{
                        displayName, ResourceUtil.getString(R.string.home_school_contacts_teacher_list_share_memebers_str, new Object[]{
                        teacherCount
                })
                });
            } else {
                firstMember = (firstUser.getDisplayName());
            }
        }
        // With no class masters the second argument stays the unnamed string; otherwise it is the
        // count string, e.g. 2 gives the count resource filled with 2.
        if (classMasterCount > 0) {
            classMaster = ResourceUtil.format(
                    ResourceUtil.getString(R.string.home_school_contacts_teacher_list_class_master_count_str, new Object[]{
                            classMasterCount
                    }),
            new Object[0]);
        }

        return ResourceUtil.getString(formatRes, new Object[]{firstMember, classMaster});
    }

    /**
     * Builds the settings intent from the host activity with fixed extra arguments and starts it;
     * the parentChain argument is not passed on.
     */
    private final void startSettingActivity(SchoolNode schoolNode, List<SchoolNode> parentChain) {
        FragmentActivity it = getActivity();
        Intent intent = null;
        if (it != null) {
            HomeSchoolContactsTeacherSettingActivity.IntentBuilder companion = HomeSchoolContactsTeacherSettingActivity.Companion;
            Intrinsics.checkExpressionValueIsNotNull(it, "it1");
            intent = companion.buildIntent(it, schoolNode, 1, true, false);
        }
        startActivity(intent);
    }

    private final void onAddAction() {

    }

    /**
     * Builds the rows for one response. If a school node is known, it returns that node's row
     * (level 0) followed by rows for its teacher nodes of party types 2 to 5 (level 1). Otherwise
     * it groups the teacher nodes by party type 2, 3, 4 and 5, in that order. Each group gets a
     * header only when more than one group is non-empty.
     */
    protected List<ListItem<? extends Object>> buildCells(ListData responseData,
                                                          boolean isFirstPage) {
        Intrinsics.checkParameterIsNotNull(responseData, "data");
        ArrayList resultCells = new ArrayList();
        int nodeCount;
        int subCount;

        // Sizes are boxed or null only so the debug log can show whether each list was absent.
        List teacherNodes = responseData.getTeacherNodes();
        Object teacherSize;
        if (teacherNodes != null) {
            teacherSize = teacherNodes.size();
        } else {
            teacherSize = null;
        }
        List subNodes = responseData.getSubNodes();
        Object subNodeSize;
        if (subNodes != null) {
            subNodeSize = subNodes.size();
        } else {
            subNodeSize = null;
        }

        Logger.debug("HomeSchoolTeacherManagerListFragment", new Object[]{
                "createCells()", teacherSize, subNodeSize, isFirstPage
        });
        //displayNode
        SchoolNode tmpSelectNode = responseData.getSchoolNode();
        // A response without a node keeps the node from an earlier response or from setSchoolNode.
        if (tmpSelectNode != null) {
            this.schoolNode = tmpSelectNode;
        }
        if (parentChain == null) {
            parentChain = new ArrayList();
        }
        //parentChain
        nodeCount = 0;
        subCount = (parentChain != null) ? parentChain.size() : nodeCount;
        // The chain is copied only while the cached chain is empty; without this check every page
        // or refresh would append the same ancestors again.
        if (subCount <= nodeCount) {
            List<SchoolNode> chain = responseData.getParentChain();
            if (chain != null) {
                Iterator chainIterator = chain.iterator();
                while (chainIterator.hasNext()) {
                    Object element = chainIterator.next();
                    if (this.parentChain != null) {
                        this.parentChain.add((SchoolNode) element);
                    }
                }
            }
        }
        SchoolNode displayNode = schoolNode;
        // Every row built in this branch gets its ancestor list from
        // NodeHelper.rules.buildParentChain, using the cached chain.
        if (displayNode != null) {
            resultCells.add(new PartyItemCell(new SchoolNodeItem(displayNode,
                    NodeHelper.rules.buildParentChain(displayNode, parentChain), 0)));

            List<SchoolNode> childNodes = responseData.getTeacherNodes();
            if (childNodes != null) {
                Iterator childIterator = childNodes.iterator();
                while (childIterator.hasNext()) {
                    Object element = childIterator.next();
                    SchoolNode childNode = (SchoolNode) element;
                    Integer partyType = (childNode.getParty() != null ? Integer.valueOf(childNode.getParty().type) : null);
                    // The condition is true when the type is missing or is none of 2, 3, 4 and 5,
                    // so only those four party types get a level-1 row.
                    if ((partyType == null || partyType != 2) && (partyType == null || partyType != 3)
                            && (partyType == null || partyType != 4) &&
                            (partyType == null || partyType != 5)) {
                        continue;
                    }
                    resultCells.add(new PartyItemCell(new SchoolNodeItem(childNode, NodeHelper.rules.buildParentChain(childNode, parentChain), 1)));
                }
            }
            return resultCells;
        }

        HomeSchoolTeacherManagerListFragment findex = this;
        List<SchoolNode> eduDistrictNodes = new ArrayList<>();
        List<SchoolNode> eduSectionNodes = new ArrayList<>();
        List<SchoolNode> eduGradeNodes = new ArrayList<>();
        List<SchoolNode> eduClassNodes = new ArrayList<>();

        List<SchoolNode> teacherNodeList = responseData.getTeacherNodes();
        if (teacherNodeList != null) {
            Iterator teacherIterator = teacherNodeList.iterator();

            while (teacherIterator.hasNext()) {
                SchoolNode element = (SchoolNode) teacherIterator.next();
                // A node without a party gets type 0 (nodeCount), which matches no group, so the
                // node is dropped.
                Integer partyType = element.getParty() != null ? element.getParty().type : nodeCount;

                if (partyType == 2) {
                    eduDistrictNodes.add(element);
                } else if (partyType == 3) {
                    eduSectionNodes.add(element);
                } else if (partyType == 4) {
                    eduGradeNodes.add(element);
                } else if (partyType == 5) {
                    eduClassNodes.add(element);
                }
            }
        }

        // Each flag is 1 when its group is non-empty; totalFlag counts non-empty groups. For
        // example, two type-4 nodes and one type-5 node give totalFlag 2, so both groups get
        // headers. Only type-5 nodes give totalFlag 1, so no header is shown.
        int eduDistrictCount = eduDistrictNodes.size() > 0 ? 1 : 0;
        int eduSectionCount = eduSectionNodes.size() > 0 ? 1 : 0;
        int eduGradeCount = eduGradeNodes.size() > 0 ? 1 : 0;
        int eduClassCount = eduClassNodes.size() > 0 ? 1 : 0;
        int totalFlag = eduDistrictCount + eduSectionCount + eduGradeCount + eduClassCount;
        String stringEduDistrict;
        if (eduDistrictNodes.size() > 0) {
            // section headers are only shown when more than one kind of party is present
            if (totalFlag > 1) {
                stringEduDistrict = ResourceUtil.getString(R.string.home_school_contacts_district);
                Intrinsics.checkExpressionValueIsNotNull(stringEduDistrict, "WwUtil.getString(R.strin\u2026school_contacts_district)");
                resultCells.add(findex.new HeaderCell(new SubHeaderItem(stringEduDistrict, false)));
            }

            Iterator districtIterator = eduDistrictNodes.iterator();

            while (districtIterator.hasNext()) {
                Object element = districtIterator.next();
                // Grouped rows pass nodeCount, which is 0, as the level, so they get no extra left
                // margin.
                resultCells.add(findex.new PartyItemCell(new SchoolNodeItem((SchoolNode) element,
                        NodeHelper.rules.buildParentChain((SchoolNode) element, findex.parentChain), nodeCount)));
            }
        }

        if (eduSectionNodes.size() > 0) {
            if (totalFlag > 1) {
                stringEduDistrict = ResourceUtil.getString(R.string.home_school_contacts_section);
                Intrinsics.checkExpressionValueIsNotNull(stringEduDistrict, "WwUtil.getString(R.strin\u2026_school_contacts_section)");
                resultCells.add(findex.new HeaderCell(new SubHeaderItem(stringEduDistrict, false)));
            }

            Iterator sectionIterator = eduSectionNodes.iterator();

            while (sectionIterator.hasNext()) {
                Object element = sectionIterator.next();
                resultCells.add(findex.new PartyItemCell(new SchoolNodeItem((SchoolNode) element,
                        NodeHelper.rules.buildParentChain((SchoolNode) element, findex.parentChain), nodeCount)));
            }
        }

        if (eduGradeNodes.size() > 0) {
            if (totalFlag > 1) {
                stringEduDistrict = ResourceUtil.getString(R.string.home_school_contacts_grade);
                Intrinsics.checkExpressionValueIsNotNull(stringEduDistrict, "WwUtil.getString(R.strin\u2026me_school_contacts_grade)");
                resultCells.add(findex.new HeaderCell(new SubHeaderItem(stringEduDistrict, false)));
            }

            Iterator gradeIterator = eduGradeNodes.iterator();

            while (gradeIterator.hasNext()) {
                Object element = gradeIterator.next();
                resultCells.add(findex.new PartyItemCell(new SchoolNodeItem((SchoolNode) element,
                        NodeHelper.rules.buildParentChain((SchoolNode) element, findex.parentChain), nodeCount)));
            }
        }

        if (eduClassNodes.size() > 0) {
            if (totalFlag > 1) {
                stringEduDistrict = ResourceUtil.getString(R.string.home_school_contacts_class);
                Intrinsics.checkExpressionValueIsNotNull(stringEduDistrict, "WwUtil.getString(R.strin\u2026me_school_contacts_class)");
                resultCells.add(findex.new HeaderCell(new SubHeaderItem(stringEduDistrict, false)));
            }

            Iterator classIterator = eduClassNodes.iterator();

            while (classIterator.hasNext()) {
                Object element = classIterator.next();
                resultCells.add(findex.new PartyItemCell(new SchoolNodeItem((SchoolNode) element,
                        NodeHelper.rules.buildParentChain((SchoolNode) element, findex.parentChain), nodeCount)));
            }
        }

        return resultCells;

    }

    /**
     * Request built from the current school node with fixed flags; refreshParam returns the same
     * request, so a refresh reloads the node most recently set.
     */
    public ListParam createRequestParam() {
        return new ListParam(schoolNode, 1, false, false, null);
    }

    /**
     * Entry point the list base calls with each response; it delegates to buildCells.
     */
    public List createCells(ListData data, boolean isFirstPage) {
        return buildCells(data, isFirstPage);
    }

    public final void setSchoolNode(SchoolNode schoolNode) {
        this.schoolNode = schoolNode;
    }

    /**
     * The title defaults to the teacher-setting string and is replaced by the node's decoded party
     * name when that name is non-empty. This fragment handles the top-bar button clicks.
     */
    @Override
    public void initTopBar(TopBarView topBarView) {
        Intrinsics.checkParameterIsNotNull(topBarView, "topBarView");
        super.initTopBar(topBarView);
        String title = ResourceUtil.getString(R.string.home_school_teacher_setting);
        SchoolNode node = this.schoolNode;
        if (node != null) {
            WwNewHomeSchool.SchoolParty party = node.getParty();

            if (party != null) {
                byte[] partyNameSource = party.partyName;
                String partyName;
                if (partyNameSource != null) {
                    partyName = StringUtil.decode(partyNameSource);
                } else {
                    partyName = null;
                }
                if (!StringUtil.isEmpty(partyName)) {
                    title = partyName;
                }
            }
        }
        if (closeStyle) {
            topBarView.setCloseStyle(title);
        } else {
            topBarView.setDefaultStyle(title);
        }
        topBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void initView(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.initView(view);
    }

    /**
     * View model scoped to this fragment, so it survives configuration changes for as long as the
     * fragment does.
     */
    public EasyViewModel<ListParam, ListData> initViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(HomeSchoolTeacherManagerListViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(th\u2026istViewModel::class.java)");
        return (EasyViewModel) viewModel;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered on attach and removed in onDetach with the same listener instance and topics,
        // so refresh events reach only an attached fragment.
        ResourceUtil.getEventDispatcher().addListener(this.eventListener, this.topic);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ResourceUtil.getEventDispatcher().removeListener(this.eventListener, this.topic);
    }

    /**
     * Button id 1 finishes the host activity if there is one; other ids are ignored.
     */
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        if (buttonId == 1) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(ResourceUtil.getColor(R.color.standard_background_02));
    }

    public final void setCloseStyle(boolean closeStyle) {
        this.closeStyle = closeStyle;
    }

    public Object refreshParam() {
        return createRequestParam();
    }

    /**
     * Has no methods; only the marker constructor is reachable from outside.
     */
    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Gray section header showing a SubHeaderItem label; inner class so its click can reach the
     * fragment.
     */
    @Keep
    public final class HeaderCell extends ListItem<SubHeaderItem> {
        public HeaderCell(SubHeaderItem headerItem) {
            super(headerItem);
            Intrinsics.checkParameterIsNotNull(headerItem, "headerItem");
        }

        public CellViewHolder createViewHolder(ViewGroup parent) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            CommonListHeaderGrayView headerGrayView = new CommonListHeaderGrayView(parent.getContext());
            headerGrayView.setTopMaring(16);
            return new CellViewHolder(headerGrayView);
        }

        /**
         * Every SubHeaderItem built in this file has showAdd false, so here the right text is
         * cleared. The true branch would show a right text that calls onAddAction.
         */
        public void onBindViewHolder(CellViewHolder viewHolder) {
            Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
            View itemview = viewHolder.itemView;
            String rightText;
            // A view of another type leaves grayView null and the bind does nothing.
            CommonListHeaderGrayView grayView = (CommonListHeaderGrayView) (itemview instanceof CommonListHeaderGrayView ? itemview : null);
            if (grayView != null) {
                grayView.setTitle(getData().getLabel());
                if (getData().isShowAdd()) {
                    rightText = ResourceUtil.getString(R.string.cancel);
                    grayView.setRightDescText(rightText, 0);
                    grayView.setRightDescClickListener((View.OnClickListener) (new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            HomeSchoolTeacherManagerListFragment.this.onAddAction();
                        }
                    }));
                } else {
                    grayView.setRightDescText("", 0);
                }
                grayView.setBottomLineVisible(true);
                grayView.setTopLineVisible(false);
                grayView.setBackgroundColor(ResourceUtil.getColor(2131100759));
            }
        }
    }

    /**
     * Immutable header data; equality uses both the label and the showAdd flag.
     */
    @Keep
    public static final class SubHeaderItem {
        private final CharSequence label;
        private final boolean showAdd;

        public SubHeaderItem(CharSequence label, boolean showAdd) {
            Intrinsics.checkParameterIsNotNull(label, "label");
            this.label = label;
            this.showAdd = showAdd;
        }

        public final CharSequence getLabel() {
            return label;
        }

        public final boolean isShowAdd() {
            return showAdd;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (other instanceof SubHeaderItem) {
                if (Intrinsics.areEqual(label, ((SubHeaderItem) other).label) && showAdd == ((SubHeaderItem) other).showAdd) {
                    return true;
                }
                return false;
            }
            return false;
        }

        @Override
        public int hashCode() {
            CharSequence label = this.label;
            int labelHash = label != null ? label.hashCode() : 0;
            // The flag adds 1 or 0 to labelHash * 31; for example, a label hashing to 10 with
            // showAdd true gives 311.
            int showAddHash = this.showAdd ? 1 : 0;
            boolean tempShowAdd = (showAddHash != 0);
            if (tempShowAdd) {
                showAddHash = 1;
            }
            return labelHash * 31 + showAddHash;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("ListActionSubHeaderItem(label=");
            builder.append(this.label);
            builder.append(", showAdd=");
            builder.append(this.showAdd);
            builder.append(")");
            return builder.toString();
        }
    }

    /**
     * Row for one SchoolNodeItem, bound to a HomeSchoolListPartyItemView; inner class so binding
     * can reach titleForNode and startSettingActivity.
     */
    @Keep
    public final class PartyItemCell extends ListItem<SchoolNodeItem> {
        public PartyItemCell(SchoolNodeItem data) {
            super(data);
            Intrinsics.checkParameterIsNotNull(data, "data");
        }

        public CellViewHolder createViewHolder(ViewGroup parent) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            Context context = parent.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "parent.context");
            HomeSchoolListPartyItemView partyItemView = new HomeSchoolListPartyItemView(context);
            // The height is the standard list cell height.
            partyItemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    ResourceUtil.getDimensionPixelSize(R.dimen.list_cell_default_height)));
            return new CellViewHolder(partyItemView);
        }

        /**
         * Any two PartyItemCell rows whose data have the same class count as the same item; other
         * cells fall back to the base comparison.
         */
        @Override
        public boolean areItemsTheSame(ListItem<?> other) {
            Object otherData;
            Class cellClazz;
            if (other != null && (otherData = other.getData()) != null) {
                cellClazz = otherData.getClass();
            } else {
                cellClazz = null;
            }
            Class itemClazz = getData().getClass();
            if (Intrinsics.areEqual(cellClazz, itemClazz) && other instanceof PartyItemCell) {
                return true;
            }
            return super.areItemsTheSame(other);
        }

        /**
         * Contents are reported as never the same, and getChangePayload returns a fresh object, so
         * matched rows are rebound through the payload overload rather than recreated.
         */
        @Override
        public boolean areContentsTheSame(ListItem<?> other) {
            return false;
        }

        public Object getChangePayload(ListItem<?> cell) {
            Intrinsics.checkParameterIsNotNull(cell, "cell");
            return new Object();
        }

        public void onBindViewHolder(CellViewHolder viewHolder) {
            Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
            View itemview = viewHolder.itemView;
            bindPartyView((HomeSchoolListPartyItemView) (itemview instanceof HomeSchoolListPartyItemView ? itemview : null));
        }

        @Override
        public void onBindViewHolder(CellViewHolder viewHolder, List<?> payloads) {
            Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
            Intrinsics.checkParameterIsNotNull(payloads, "payloads");
            super.onBindViewHolder(viewHolder, payloads);
            View itemview = viewHolder.itemView;
            bindPartyView((HomeSchoolListPartyItemView) (itemview instanceof HomeSchoolListPartyItemView ? itemview : null));
        }

        /**
         * Fills the row from the node. The title is the decoded party name, or null when the party
         * or its name is missing. The subtitle comes from titleForNode. The right side shows an
         * arrow when the node has type-1 sub-nodes (as counted by NodeHelper.rules.countType),
         * else a teacher-setting action button in mode 2. Level-1 rows are indented by the
         * divider-space dimension. A tap opens the settings screen for the node.
         */
        private final void bindPartyView(final HomeSchoolListPartyItemView itemView) {
            if (itemView != null) {

                WwNewHomeSchool.SchoolParty party = getData().getSchoolNode().getParty();
                CharSequence text;
                if (party != null) {
                    byte[] byteString = party.partyName;
                    if (byteString != null) {
                        text = StringUtil.decode(byteString);
                        itemView.setTitle(text);
                        text = HomeSchoolTeacherManagerListFragment.this.titleForNode(getData().getSchoolNode());
                        itemView.setSubTitle(text);
                        if (NodeHelper.rules.countType(getData().getSchoolNode().getSubNodeList(), 1) > 0) {
                            itemView.setRightIconView(R.drawable.common_arrow_forward_right);
                            itemView.setRightActionBtnText("");
                        } else {
                            itemView.setRightIconView(0);
                            text = ResourceUtil.getString(R.string.home_school_teacher_setting);
                            Intrinsics.checkExpressionValueIsNotNull(text, "WwUtil.getString(R.strin\u2026e_school_teacher_setting)");
                            itemView.setRightActionBtnText(text);
                            itemView.setRightActionBtnMode(2);
                        }

                        itemView.setBottomDividerVisible(true);
                        itemView.setBottomDividerType(1);
                        if (getData().getLevel() == 1) {
                            itemView.setBodyLeftMargin(ResourceUtil.getDimensionPixelSize(R.dimen.home_school_list_divider_space_left));
                        } else {
                            itemView.setBodyLeftMargin(0);
                        }

                        itemView.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {

                            @Override
                            public final void onClick(View it) {
                                HomeSchoolTeacherManagerListFragment.this.startSettingActivity(getData().getSchoolNode(),
                                        getData().getParentChain());
                            }
                        }));
                        // Returns here so the branch below runs only when there is no party or no
                        // party name; the two branches differ only in the title.
                        return;
                    }
                }
                text = null;
                itemView.setTitle(text);
                text = HomeSchoolTeacherManagerListFragment.this.titleForNode(this.getData().getSchoolNode());
                itemView.setSubTitle(text);
                if (NodeHelper.rules.countType(this.getData().getSchoolNode().getSubNodeList(), 1) > 0) {
                    itemView.setRightIconView(R.drawable.common_arrow_forward_right);
                    itemView.setRightActionBtnText("");
                } else {
                    itemView.setRightIconView(0);
                    text = ResourceUtil.getString(R.string.home_school_teacher_setting);
                    Intrinsics.checkExpressionValueIsNotNull(text, "WwUtil.getString(R.strin\u2026e_school_teacher_setting)");
                    itemView.setRightActionBtnText(text);
                    itemView.setRightActionBtnMode(2);
                }

                itemView.setBottomDividerVisible(true);
                itemView.setBottomDividerType(1);
                if (this.getData().getLevel() == 1) {
                    itemView.setBodyLeftMargin(ResourceUtil.getDimensionPixelSize(R.dimen.home_school_list_divider_space_left));
                } else {
                    itemView.setBodyLeftMargin(0);
                }

                itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View v) {
                        HomeSchoolTeacherManagerListFragment.this.startSettingActivity(getData().getSchoolNode(),
                                getData().getParentChain());
                    }
                });
            }
        }
    }

    /**
     * Immutable row data: a node, its ancestor chain and its indent level (0 or 1 as built by
     * buildCells).
     */
    @Keep
    public static final class SchoolNodeItem {
        private final SchoolNode schoolNode;
        private final List<SchoolNode> parentChain;
        private final int level;

        public SchoolNodeItem(SchoolNode schoolNode, List<SchoolNode> parentChainList, int level) {
            Intrinsics.checkParameterIsNotNull(schoolNode, "schoolNode");
            this.schoolNode = schoolNode;
            this.parentChain = parentChainList;
            this.level = level;
        }

        public final SchoolNode getSchoolNode() {
            return schoolNode;
        }

        public final List<SchoolNode> getParentChain() {
            return parentChain;
        }

        public final int getLevel() {
            return level;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (other instanceof SchoolNodeItem) {
                // Equal only when node, chain and level all match; a null chain equals only
                // another null chain.
                if (Intrinsics.areEqual(schoolNode, ((SchoolNodeItem) other).schoolNode) && Intrinsics.areEqual(parentChain, ((SchoolNodeItem) other).parentChain)) {
                    return level == ((SchoolNodeItem) other).level;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            SchoolNode node = this.schoolNode;
            int nodeHash = node != null ? node.hashCode() : 0;
            List chain = this.parentChain;
            // Standard 31-multiplier combination of the node, chain and level hashes, with 0 used
            // for a null node or chain.
            return (nodeHash * 31 + (chain != null ? chain.hashCode() : 0)) * 31 + Integer.valueOf(level).hashCode();
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("SchoolNodeListItem(schoolNode=");
            builder.append(this.schoolNode);
            builder.append(", parentChainList=");
            builder.append(this.parentChain);
            builder.append(", level=");
            builder.append(this.level);
            builder.append(")");
            return builder.toString();
        }
    }

}
