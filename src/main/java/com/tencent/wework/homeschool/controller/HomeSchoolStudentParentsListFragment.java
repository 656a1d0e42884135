/*
 * Lists the parents of one student node. The fragment builds a StudentReq from its current
 * schoolNode, its view model loads StudentListItem data, and createCells turns that data into an
 * optional HeaderCell followed by one ParentCell per parent. Each ParentCell binds the parent's
 * avatar, name, phone and one top-right action (open chat, add contact or invite), chosen by the
 * parent's school attribute for the current node's party. Home-school events received between
 * onAttach and onDetach, and some activity results, reload the list. A removal of the node's own
 * party with one listed parent closes the activity. HeaderCell shows the node's party name and
 * fills its subtitle asynchronously through PartyNamesCallback.
 */
package com.tencent.wework.homeschool.controller;

import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.pstn.api.IPstn;
import com.tencent.wework.common.list.easy.EasyListFragment;
import com.tencent.wework.common.list.easy.EasyViewModel;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.WechatContactInfoActivity_Params;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.ICommonResultArrayDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ISearchPartyCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.NewHomeSchoolService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.SchoolNode;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.foundation.model.pb.WwUserLabelid;
import com.tencent.wework.homeschool.views.HomeSchoolListHeaderBannerItemView;
import com.tencent.wework.homeschool.views.HomeSchoolParentListItemView;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ContactDialogHelper;
import unnamed.TpfEventListener;
import unnamed.ListItem;
import unnamed.CellViewHolder;
import unnamed.ListDividerDecoration;
import unnamed.DialogUtil;
import unnamed.ParentDialogClicks;
import unnamed.ParentInviteDialogClicks;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ResourceUtil;
import unnamed.ListDialog;
import unnamed.HomeSchoolConstants;
import unnamed.InviteSuccessCallbacks;
import unnamed.NodeHelper;
import unnamed.ConversationItem;
import android.support.annotation.Keep;
import unnamed.ArrayUtil;
import unnamed.CollectionUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The generic arguments tie the base list fragment to StudentReq as the load parameter and to a
 * list of StudentListItem as the loaded data. The fragment also receives its own top bar clicks.
 */
@Keep
public final class HomeSchoolStudentParentsListFragment
    extends EasyListFragment<HomeSchoolStudentParentsListFragment.StudentReq, ArrayList<HomeSchoolStudentParentsListFragment.StudentListItem>>
    implements TopBarView.OnTopBarButtonClickListener {

    /**
     * Data of the header cell. Equality and hash follow the wrapped node, and a null node hashes
     * to 0, so items for equal nodes compare equal.
     */
    @Keep
    public static final class SchoolNodeItem {

        public SchoolNodeItem(SchoolNode schoolNode) {
            this.schoolNode = schoolNode;
        }

        public final SchoolNode getSchoolNode() {
            return this.schoolNode;
        }

        private final SchoolNode schoolNode;

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof SchoolNodeItem)) return false;
            return Intrinsics.areEqual(schoolNode, ((SchoolNodeItem)other).schoolNode);
        }

        @Override
        public int hashCode() {
            SchoolNode node = this.schoolNode;
            return node != null?node.hashCode():0;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("SchoolNodeItem(schoolNode=").append(this.schoolNode).append(")");
            return sb.toString();
        }
    }

    /**
     * One loaded parent row. user and desc are null-checked on construction, and Kotlin's
     * Intrinsics check throws on null. schoolParty may be null, and it supplies the party-name
     * prefix of the row's title.
     */
    @Keep
    public static final class StudentListItem {

        public StudentListItem(WwNewHomeSchool.SchoolParty schoolParty, User user, String desc) {
            Intrinsics.checkParameterIsNotNull(user, "user");
            Intrinsics.checkParameterIsNotNull(desc, "desc");
            this.schoolParty = schoolParty;
            this.user = user;
            this.desc = desc;
        }

        public final WwNewHomeSchool.SchoolParty getSchoolParty() {
            return this.schoolParty;
        }

        public final User getUser() {
            return this.user;
        }

        private final WwNewHomeSchool.SchoolParty schoolParty;
        private final User user;
        private final String desc;

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof StudentListItem)) return false;
            if (!Intrinsics.areEqual(schoolParty, ((StudentListItem)other).schoolParty)) return false;
            if (!Intrinsics.areEqual(user, ((StudentListItem)other).user)) return false;
            return Intrinsics.areEqual(desc, ((StudentListItem)other).desc);
        }

        @Override
        public int hashCode() {
            int descHash = 0;
            WwNewHomeSchool.SchoolParty party = this.schoolParty;
            int partyHash = party != null?party.hashCode():0;
            User currentUser = this.user;
            int userHash = currentUser != null?currentUser.hashCode():0;
            String currentDesc = this.desc;
            if(currentDesc != null) {
                descHash = currentDesc.hashCode();
            }

            // Standard 31-based combination. For example, party hash 1, user hash 2 and desc hash
            // 3 give (1*31+2)*31+3 = 1026. A null field contributes 0.
            return (partyHash * 31 + userHash) * 31 + descHash;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("HomeSchoolStudentListItem(schoolParty=").append(this.schoolParty).append(", user=").append(this.user).append(", desc=").append(this.desc).append(")");
            return sb.toString();
        }
    }

    /**
     * Load parameter handed to the view model. Requests for equal nodes are equal, so an unchanged
     * node yields an equal request.
     */
    @Keep
    public static final class StudentReq {
        private final SchoolNode schoolNode;

        public final SchoolNode getSchoolNode() {
            return this.schoolNode;
        }

        public StudentReq(SchoolNode schoolNode) {
            this.schoolNode = schoolNode;
        }

        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof StudentReq && Intrinsics.areEqual(schoolNode, ((StudentReq)other).schoolNode);
        }

        @Override
        public int hashCode() {
            SchoolNode node = this.schoolNode;
            return node != null?node.hashCode():0;
        }

        @Override
        public String toString() {
            return "HomeSchoolStudentReq(schoolNode=" + this.schoolNode + ")";
        }
    }

    /**
     * Captures schoolNode at call time. setSchoolNode has to run before a load for the request to
     * carry a node; otherwise the request wraps null.
     */
    public StudentReq buildRequest() {
        return new StudentReq(this.schoolNode);
    }

    /**
     * Delegates, so every refresh uses a new request built from the node current at that moment.
     */
    public Object refreshParam() {
        return buildRequest();
    }

    /**
     * Holds no members beyond its constructors; it is created once for the class.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * The node whose parents are listed. It is read by header creation, by ParentCell's party
     * filter, by the edit screen launch and by the event handlers. onStudentChanged may replace
     * its party.
     */
    private SchoolNode schoolNode;
    /**
     * Count of parent rows from the last createCells call, header excluded. onPartyRemoved
     * compares it with 1.
     */
    private int parentCount;

    public final SchoolNode getSchoolNode() {
        return this.schoolNode;
    }

    public final void setSchoolNode(SchoolNode schoolNode) {
        this.schoolNode = schoolNode;
    }

    /**
     * The same array is passed to register and unregister, so both calls cover the same topic set.
     */
    private String[] topic = new String[]{HomeSchoolConstants.TOPIC_HOME_SCHOOL};
    private final TpfEventListener listener;

    public HomeSchoolStudentParentsListFragment() {
        // Built in the constructor, so it exists before onAttach registers it. Events on other
        // topics are ignored and arg1 and arg2 are never read. data is passed on only when it is a
        // SchoolParty, otherwise as null.
        this.listener = new TpfEventListener() {
            public final void onTPFEvent(String eventTopic, int event, int arg1, int arg2, Object data) {
                if (Intrinsics.areEqual(eventTopic, HomeSchoolConstants.TOPIC_HOME_SCHOOL)) {
                    // 13 and 15 carry the affected party; any other event just reloads the list
                    if (event == 13) {
                        HomeSchoolStudentParentsListFragment.handlePartyRemoved(HomeSchoolStudentParentsListFragment.this,
                                data instanceof WwNewHomeSchool.SchoolParty ? (WwNewHomeSchool.SchoolParty) data : null);
                    } else if (event == 15) {
                        HomeSchoolStudentParentsListFragment.handleStudentChanged(HomeSchoolStudentParentsListFragment.this,
                                data instanceof WwNewHomeSchool.SchoolParty ? (WwNewHomeSchool.SchoolParty) data : null);
                    } else {
                        HomeSchoolStudentParentsListFragment.handleDataRefresh(HomeSchoolStudentParentsListFragment.this);
                    }
                }
            }
        };
    }

    /**
     * These static bridges let the anonymous listener, the cells and PartyNamesCallback reach the
     * fragment's private instance methods.
     */
    public static final void handleDataRefresh(HomeSchoolStudentParentsListFragment fragment) {
        fragment.onDataRefresh();
    }

    public static final void handlePartyRemoved(HomeSchoolStudentParentsListFragment fragment, WwNewHomeSchool.SchoolParty party) {
        fragment.onPartyRemoved(party);
    }

    /**
     * Used by PartyNamesCallback once for each class returned for the student.
     */
    public static final void handleNodeChain(HomeSchoolStudentParentsListFragment fragment, WwNewHomeSchool.SchoolParty party,
            ICommonStringCallback callback) {
        fragment.loadNodeChain(party, callback);
    }

    /**
     * Used by the mobile-number click in ParentCell.
     */
    public static final void handleCall(HomeSchoolStudentParentsListFragment fragment, CharSequence phone) {
        fragment.showCallTypeDialog(phone);
    }

    public static final void handleStudentChanged(HomeSchoolStudentParentsListFragment fragment, WwNewHomeSchool.SchoolParty party) {
        fragment.onStudentChanged(party);
    }

    /**
     * The view model is scoped to this fragment, so it survives configuration changes together
     * with the fragment. The cast requires HomeSchoolStudentParentsListViewModel to be an
     * EasyViewModel, otherwise it throws ClassCastException.
     */
    public EasyViewModel<StudentReq, ArrayList<StudentListItem>> initViewModel() {
        ViewModel model = ViewModelProviders.of(this).get(HomeSchoolStudentParentsListViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(th…istViewModel::class.java)");
        return (EasyViewModel)model;
    }

    /**
     * Type 1 goes back and type 128 is the button added in initTopBar. Any other type does
     * nothing.
     */
    public void onTopBarViewButtonClicked(View view, int type) {
        switch(type) {
        case 1:
            this.onBackClick();
            break;
        case 128:
            this.showEditParentsMenu();
        }

    }

    /**
     * attachToRoot is false because the framework adds the returned view to the container itself.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        View view = inflater.inflate(2131494639, container, false);
        return view;
    }

    @Override
    public void initView(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.initView(view);
    }

    /**
     * The title and the label of the type-128 button come from resources. Registering this
     * fragment as listener routes both button types to onTopBarViewButtonClicked.
     */
    @Override
    public void initTopBar(TopBarView topBarView) {
        Intrinsics.checkParameterIsNotNull(topBarView, "topBarView");
        super.initTopBar(topBarView);
        topBarView.setDefaultStyle(ResourceUtil.getString(2131828453));
        topBarView.setButton(128, 0, 2131823855);
        topBarView.setOnButtonClickedListener(this);
    }

    /**
     * Adds a divider decoration inset by 12 dp, converted to pixels, in a resource color.
     */
    @Override
    public void initDivider() {
        RecyclerView recyclerView = this.getRecyclerView();
        Context context = this.getRecyclerView().getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "recyclerView.context");
        recyclerView.addItemDecoration(new ListDividerDecoration(context, 1,
                ResourceUtil.dpToPx(12.0F), this.getResources().getColor(2131100686)));
    }

    /**
     * Converts loaded data into cells in display order: the header first when present, then
     * parents in the order the data lists them.
     */
    @Override
    protected List<ListItem<? extends Object>> createCells(ArrayList<StudentListItem> data, boolean fromCache) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        ArrayList<ListItem<? extends Object>> cells = new ArrayList<>();
        Logger.d("HomeSchoolStudentParentsListFragment", new Object[]{"createCells()", data.size(), fromCache});
        SchoolNode node = this.schoolNode;
        // The header is skipped for cached data and when no node is set, so a list built from
        // cache shows parent rows only.
        if(node != null && !fromCache) {
            cells.add(new HeaderCell(new SchoolNodeItem(node)));
        }

        // Counts parents only. For example, 3 parents with a header give 4 cells and a parentCount
        // of 3.
        this.parentCount = data.size();
        Iterator<StudentListItem> iterator = data.iterator();

        while(iterator.hasNext()) {
            cells.add(new ParentCell(iterator.next()));
        }

        return cells;
    }

    /**
     * Row for one parent. It is inner, not static, so bindView can read the fragment's schoolNode
     * and start activities from it.
     */
    @Keep
    public final class ParentCell extends ListItem<StudentListItem> {

        public CellViewHolder createViewHolder(ViewGroup parent) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            return new CellViewHolder(new HomeSchoolParentListItemView(parent.getContext()));
        }

        /**
         * Returns a new non-null payload every time, so the payload overload of onBindViewHolder
         * runs and the whole row is bound again.
         */
        public Object getChangePayload(ListItem<?> cell) {
            Intrinsics.checkParameterIsNotNull(cell, "cell");
            return new Object();
        }

        public void onBindViewHolder(CellViewHolder viewHolder) {
            Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
            View itemView = viewHolder.itemView;
            // Any other view type becomes null, and bindView then does nothing.
            if(!(itemView instanceof HomeSchoolParentListItemView)) {
                itemView = null;
            }

            this.bindView((HomeSchoolParentListItemView)itemView);
        }

        @Override
        public void onBindViewHolder(CellViewHolder viewHolder, List<? extends Object> payloads) {
            Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
            Intrinsics.checkParameterIsNotNull(payloads, "payloads");
            super.onBindViewHolder(viewHolder, payloads);
            View itemView = viewHolder.itemView;
            if(!(itemView instanceof HomeSchoolParentListItemView)) {
                itemView = null;
            }

            this.bindView((HomeSchoolParentListItemView)itemView);
        }

        /**
         * A ParentCell whose data is of the same class counts as the same item. Every ParentCell
         * holds a StudentListItem, so any two parent rows match here, and rebinding relies on
         * areContentsTheSame.
         */
        @Override
        public boolean areItemsTheSame(ListItem<?> other) {
            Object otherData;
            Class<?> otherClass;
            if(other != null && (otherData = other.getData()) != null) {
                otherClass = otherData.getClass();
            } else {
                otherClass = null;
            }
            return Intrinsics.areEqual(otherClass, this.getData().getClass()) && other instanceof ParentCell?true:super.areItemsTheSame(other);
        }

        /**
         * Always false, so the diff rebinds every row on each update.
         */
        @Override
        public boolean areContentsTheSame(ListItem<?> other) {
            return false;
        }

        /**
         * Chooses one of three top-right actions. If the parent has joined and the contact is
         * already added, the button opens a chat. If the parent has joined but is not yet a
         * contact, it adds the contact. If the parent has not joined, it sends an invitation.
         * Every branch also sets the avatar, name and phone.
         */
        private final void bindView(HomeSchoolParentListItemView view) {
            if(view != null) {
                String headUrl = this.getData().getUser().getHeadUrl();
                Intrinsics.checkExpressionValueIsNotNull(headUrl, "data.user.headUrl");
                // The second argument is a placeholder drawable resource.
                view.setAvatar(headUrl, 2131231918);
                WwUser.User info = this.getData().getUser().getInfo();
                WwUser.UserExtras extras;
                WwUser.UserExtras.SchoolAttr[] attrs;
                if(info != null && (extras = info.extras) != null) {
                    attrs = extras.schoolAttr;
                } else {
                    attrs = null;
                }
                // A user without extras.schoolAttr throws NullPointerException here, so every
                // loaded user must carry school attributes.
                if(attrs == null) {
                    Intrinsics.throwNpe();
                }

                // Keep only the attributes that belong to the party of the current school node
                final List<WwUser.UserExtras.SchoolAttr> matched = new ArrayList<>();
                // Example: attributes with partyids 7, 9 and 7 and a node party id of 7 give two
                // matches. The later match then supplies the relation and the join status.
                for(WwUser.UserExtras.SchoolAttr attr : attrs) {
                    long partyid = attr.partyid;
                    SchoolNode node = HomeSchoolStudentParentsListFragment.this.getSchoolNode();
                    WwNewHomeSchool.SchoolParty nodeParty;
                    // With no node or no node party nothing matches. That keeps the view's
                    // existing name and leads to the invite branch.
                    if(node != null && (nodeParty = node.getParty()) != null && partyid == nodeParty.partyid) {
                        matched.add(attr);
                    }
                }

                // The name is written only when something matched. Otherwise setName is not called
                // for this bind.
                if(!matched.isEmpty()) {
                    String partyName = null;
                    WwNewHomeSchool.SchoolParty party = this.getData().getSchoolParty();
                    if(party != null) {
                        byte[] bytes = party.partyName;
                        if(bytes != null) {
                            partyName = StringUtil.decode(bytes);
                        }
                    }

                    // The shown name is the party name, a hyphen, then the relation of the last
                    // match; party name P and relation R give P-R.
                    String name = Intrinsics.stringPlus(partyName, "-");
                    name = name + StringUtil.decode(CollectionUtil.last(matched).schoolStaffRelation);
                    view.setName(name);
                }

                String mobilePhone = this.getData().getUser().getMobilePhone();
                Intrinsics.checkExpressionValueIsNotNull(mobilePhone, "data.user.mobilePhone");
                view.setMobile(mobilePhone);
                // The phone number is read again at click time from the row's data and passed to
                // the call-type dialog.
                view.setMobileContentOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        HomeSchoolStudentParentsListFragment fragment = HomeSchoolStudentParentsListFragment.this;
                        String phone = ParentCell.this.getData().getUser().getMobilePhone();
                        Intrinsics.checkExpressionValueIsNotNull(phone, "data.user.mobilePhone");
                        HomeSchoolStudentParentsListFragment.handleCall(fragment, phone);
                    }
                }));

                // Bit 0x2 of staffAttr selects the contact actions; otherwise an invitation is offered
                boolean joined = !matched.isEmpty()
                        && (CollectionUtil.last(matched).staffAttr & 2) != 0L;
                // Joined parents get an active avatar status. The contact check then decides
                // between chat and add.
                if(joined) {
                    view.setAvatarStatus(true);
                    ContactService service = ContactService.getService();
                    if(service == null) {
                        Intrinsics.throwNpe();
                    }

                    // The early return below keeps the add-contact listener from replacing the
                    // chat listener.
                    if(service.IsContactAdded(this.getData().getUser().getRemoteId())) {
                        view.setTopRightText(StringUtil.getString(2131828418));
                        view.setTopRightBtnMode(3);
                        view.setTopRightBtnOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                // Obtains or creates the conversation with this user
                                // asynchronously. On success the conversation goes into the cache,
                                // its item is looked up and the message list opens at that item's
                                // id. Without a conversation the error code and message go to
                                // checkConversationErrorCode.
                                IConversation.get().obtainConversation(ParentCell.this.getData().getUser(), (ICommonConversationOperateCallback)(new ICommonConversationOperateCallback() {
                                    @Override
                                    public void onResult(int errCode, Conversation conv, String errMsg) {
                                        if(conv != null) {
                                            IConversation.get().updateConversationCache(new Conversation[]{conv}, true);
                                            // A null item opens nothing.
                                            ConversationItem item = IConversation.get().getConversationItem(ConversationID.obtainFromConversationModel(conv));
                                            if(item != null) {
                                                IMsg.get().startActivityById_MessageListActivity(HomeSchoolStudentParentsListFragment.this.getActivity(), item.getId(), 0L, null, false);
                                            }
                                        } else {
                                            IConversation.get().checkConversationErrorCode(HomeSchoolStudentParentsListFragment.this.getActivity(), errCode, errMsg, new Object[]{true});
                                        }

                                    }
                                }));
                            }
                        }));
                        return;
                    }

                    // Joined but not yet a contact: the button opens the contact info screen so
                    // the parent can be added.
                    view.setTopRightText(StringUtil.getString(2131828323));
                    view.setTopRightBtnMode(3);
                    view.setTopRightBtnOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            SS.e(79505657, "add_parents_wechat_in_profile", 1);
                            // When actions are restricted, an explanatory dialog is shown instead,
                            // and nothing is opened or sent.
                            if(NodeHelper.INSTANCE.isActionRestricted()) {
                                DialogUtil.showDialog(HomeSchoolStudentParentsListFragment.this.getActivity(), null, ResourceUtil.getString(2131828410), ResourceUtil.getString(2131823994), null, ParentDialogClicks.INSTANCE);
                                return;
                            }

                            // Operation and more controls are turned off for this screen. The
                            // source type is passed through unchanged.
                            WechatContactInfoActivity_Params params = new WechatContactInfoActivity_Params();
                            params.showOperation = false;
                            params.showMore = false;
                            params.mSourceType = 131;
                            // A temp User is the carrier that hands the prepared info to the
                            // contact screen.
                            User modelUser = User.getTemp();
                            WwUser.User user = ParentCell.this.getData().getUser().getInfo();
                            // extras is created when absent, so the openid and contactInfoWx
                            // writes below have a target.
                            if(user.extras == null) {
                                user.extras = new WwUser.UserExtras();
                            }

                            WwUser.User currentInfo = ParentCell.this.getData().getUser().getInfo();
                            WwUser.UserExtras currentExtras;
                            WwUser.UserExtras.SchoolAttr[] currentAttrs;
                            if(currentInfo != null && (currentExtras = currentInfo.extras) != null) {
                                currentAttrs = currentExtras.schoolAttr;
                            } else {
                                currentAttrs = null;
                            }
                            if(currentAttrs == null) {
                                Intrinsics.throwNpe();
                            }

                            // The openid comes from the first school attribute, not from the one
                            // matched to the node. An empty array leaves openid unchanged.
                            if(currentAttrs.length != 0) {
                                WwUser.UserExtras userExtras = user.extras;
                                WwUser.User attrInfo = ParentCell.this.getData().getUser().getInfo();
                                WwUser.UserExtras attrExtras;
                                WwUser.UserExtras.SchoolAttr[] schoolAttrs;
                                if(attrInfo != null && (attrExtras = attrInfo.extras) != null) {
                                    schoolAttrs = attrExtras.schoolAttr;
                                } else {
                                    schoolAttrs = null;
                                }
                                if(schoolAttrs == null) {
                                    Intrinsics.throwNpe();
                                }

                                Object staff = ArrayUtil.firstOrNull(schoolAttrs);
                                if(staff == null) {
                                    Intrinsics.throwNpe();
                                }

                                userExtras.openid = ((WwUser.UserExtras.SchoolAttr)staff).openid;
                            }

                            // Copies gender, remote id, name, avatar and the remark, label and
                            // remark-phone fields into a new record. Each field falls back to 0 or
                            // null when the info or its extras is missing.
                            WwUser.User contactInfoWx = new WwUser.User();

                            WwUser.User source = ParentCell.this.getData().getUser().getInfo();
                            int gender = 0;
                            if(source != null) {
                                gender = source.gender;
                            }
                            contactInfoWx.gender = gender;

                            source = ParentCell.this.getData().getUser().getInfo();
                            long remoteId;
                            if(source != null) {
                                remoteId = source.remoteId;
                            } else {
                                remoteId = 0L;
                            }
                            contactInfoWx.remoteId = remoteId;

                            source = ParentCell.this.getData().getUser().getInfo();
                            String name;
                            if(source != null) {
                                name = source.name;
                            } else {
                                name = null;
                            }
                            contactInfoWx.name = name;

                            source = ParentCell.this.getData().getUser().getInfo();
                            String avatorUrl;
                            if(source != null) {
                                avatorUrl = source.avatorUrl;
                            } else {
                                avatorUrl = null;
                            }
                            contactInfoWx.avatorUrl = avatorUrl;

                            // A new extras object, so only the fields copied below are set on it.
                            contactInfoWx.extras = new WwUser.UserExtras();
                            WwUser.UserExtras sourceExtras;

                            source = ParentCell.this.getData().getUser().getInfo();
                            byte[] realRemark;
                            if(source != null && (sourceExtras = source.extras) != null) {
                                realRemark = sourceExtras.realRemark;
                            } else {
                                realRemark = null;
                            }
                            contactInfoWx.extras.realRemark = realRemark;

                            source = ParentCell.this.getData().getUser().getInfo();
                            WwUserLabelid.ContactCustomerLabelId[] labelIds;
                            if(source != null && (sourceExtras = source.extras) != null) {
                                labelIds = sourceExtras.labelIds;
                            } else {
                                labelIds = null;
                            }
                            contactInfoWx.extras.labelIds = labelIds;

                            source = ParentCell.this.getData().getUser().getInfo();
                            String remarks;
                            if(source != null && (sourceExtras = source.extras) != null) {
                                remarks = sourceExtras.remarks;
                            } else {
                                remarks = null;
                            }
                            contactInfoWx.extras.remarks = remarks;

                            source = ParentCell.this.getData().getUser().getInfo();
                            byte[] companyRemark;
                            if(source != null && (sourceExtras = source.extras) != null) {
                                companyRemark = sourceExtras.companyRemark;
                            } else {
                                companyRemark = null;
                            }
                            contactInfoWx.extras.companyRemark = companyRemark;

                            source = ParentCell.this.getData().getUser().getInfo();
                            Common.RemarkPhoneInfo[] remarkPhone;
                            if(source != null && (sourceExtras = source.extras) != null) {
                                remarkPhone = sourceExtras.remarkPhone;
                            } else {
                                remarkPhone = null;
                            }
                            contactInfoWx.extras.remarkPhone = remarkPhone;

                            source = ParentCell.this.getData().getUser().getInfo();
                            byte[] remarkUrl = null;
                            if(source != null && (sourceExtras = source.extras) != null) {
                                remarkUrl = sourceExtras.remarkUrl;
                            }
                            contactInfoWx.extras.remarkUrl = remarkUrl;

                            // The prepared record is attached under contactInfoWx of the user info
                            // before that info is set on the temp User.
                            user.extras.contactInfoWx = contactInfoWx;
                            Intrinsics.checkExpressionValueIsNotNull(modelUser, "modelUser");
                            modelUser.setInfo(user);
                            Intent intent = IContact.get().obtainIntent_WechatContactInfoActivity(HomeSchoolStudentParentsListFragment.this.getActivity(), params, modelUser);
                            // Request code 3 is handled in onActivityResult, which reloads the
                            // list on any result.
                            ResourceUtil.startActivityForResult(HomeSchoolStudentParentsListFragment.this.getActivity(), 3, intent);
                        }
                    }));
                    return;
                }

                // The parent has not joined, or nothing matched: show an inactive avatar status
                // and an invite button.
                view.setAvatarStatus(false);
                view.setTopRightText(StringUtil.getString(2131828380));
                view.setTopRightBtnMode(2);
                view.setTopRightBtnOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // The click is logged before the restriction check, so restricted clicks
                        // are counted too.
                        SS.e(79505657, "invite_parents_in_profile", 1);
                        if(NodeHelper.INSTANCE.isActionRestricted()) {
                            DialogUtil.showDialog(HomeSchoolStudentParentsListFragment.this.getActivity(), null, ResourceUtil.getString(2131828410), ResourceUtil.getString(2131823994), null, ParentInviteDialogClicks.INSTANCE);
                            return;
                        }

                        // Exactly one id per call. The id comes from the attribute matched to this
                        // node, else from the first school attribute, and 0 is used when info,
                        // extras or the array is missing or empty.
                        long[] staffIds = new long[1];
                        WwUser.User info = ParentCell.this.getData().getUser().getInfo();
                        WwUser.UserExtras extras;
                        WwUser.UserExtras.SchoolAttr[] schoolAttrs;
                        WwUser.UserExtras.SchoolAttr attr;
                        long staffid;
                        if(!matched.isEmpty()) {
                            staffid = CollectionUtil.last(matched).staffid;
                        } else if(info != null && (extras = info.extras) != null && (schoolAttrs = extras.schoolAttr) != null
                                && (attr = ArrayUtil.firstOrNull(schoolAttrs)) != null) {
                            staffid = attr.staffid;
                        } else {
                            staffid = 0L;
                        }
                        staffIds[0] = staffid;
                        Logger.v("HomeSchoolStudentParentsListFragment", new Object[]{"InviteUnjoinedParents", staffIds[0]});
                        // Sends the single-id array. Completion goes to InviteSuccessCallbacks,
                        // and the list is not reloaded here.
                        NewHomeSchoolService.getService().InviteUnjoinedParents(staffIds, (ISuccessCallback)InviteSuccessCallbacks.INSTANCE);
                    }
                }));
            }

        }

        /**
         * The data is passed to super before its null check; a null value still throws right
         * after.
         */
        public ParentCell(StudentListItem data) {
            super(data);
            Intrinsics.checkParameterIsNotNull(data, "data");
        }
    }

    /**
     * Banner row for the node. It is created only when a node is set and the data is not from
     * cache.
     */
    @Keep
    public final class HeaderCell extends ListItem<SchoolNodeItem> {
        private String partyNames;
        /**
         * Lets PartyNamesCallback reach the fragment to resolve node chains.
         */
        final HomeSchoolStudentParentsListFragment fragment;

        /**
         * The subtitle starts as the decoded path name of the node's party, or empty when the
         * node, party, path or decoding is null. PartyNamesCallback later replaces it.
         */
        public HeaderCell(SchoolNodeItem partyItem) {
            super(partyItem);
            Intrinsics.checkParameterIsNotNull(partyItem, "partyItem");
            this.fragment = HomeSchoolStudentParentsListFragment.this;
            SchoolNode node = this.getData().getSchoolNode();
            WwNewHomeSchool.SchoolParty party;
            byte[] pathName;
            String names;
            if(node == null || (party = node.getParty()) == null || (pathName = party.pathName) == null
                    || (names = StringUtil.decode(pathName)) == null) {
                names = "";
            }
            this.partyNames = names;
        }

        public final String getPartyNames() {
            return this.partyNames;
        }

        public final void setPartyNames(String partyNames) {
            this.partyNames = partyNames;
        }

        /**
         * The banner gets no left divider margin and a resource background color.
         */
        public CellViewHolder createViewHolder(ViewGroup parent) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            Context context = parent.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "parent.context");
            HomeSchoolListHeaderBannerItemView itemView = new HomeSchoolListHeaderBannerItemView(context);
            itemView.setDividerLeftMargin(0);
            itemView.setBackgroundColor(ResourceUtil.getColor(2131101760));
            return new CellViewHolder(itemView);
        }

        /**
         * A new payload each time, as in ParentCell, so the payload bind path always rebinds.
         */
        public Object getChangePayload(ListItem<?> cell) {
            Intrinsics.checkParameterIsNotNull(cell, "cell");
            return new Object();
        }

        public void onBindViewHolder(CellViewHolder viewHolder) {
            Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
            View itemView = viewHolder.itemView;
            if(!(itemView instanceof HomeSchoolListHeaderBannerItemView)) {
                itemView = null;
            }

            this.bindHeader((HomeSchoolListHeaderBannerItemView)itemView);
        }

        @Override
        public void onBindViewHolder(CellViewHolder viewHolder, List<? extends Object> payloads) {
            Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
            Intrinsics.checkParameterIsNotNull(payloads, "payloads");
            super.onBindViewHolder(viewHolder, payloads);
            View itemView = viewHolder.itemView;
            if(!(itemView instanceof HomeSchoolListHeaderBannerItemView)) {
                itemView = null;
            }

            this.bindHeader((HomeSchoolListHeaderBannerItemView)itemView);
        }

        @Override
        public boolean areItemsTheSame(ListItem<?> other) {
            Object otherData;
            Class<?> otherClass;
            if(other != null && (otherData = other.getData()) != null) {
                otherClass = otherData.getClass();
            } else {
                otherClass = null;
            }
            // Same rule as ParentCell: any two header cells count as the same item.
            return Intrinsics.areEqual(otherClass, this.getData().getClass()) && other instanceof HeaderCell?true:super.areItemsTheSame(other);
        }

        @Override
        public boolean areContentsTheSame(ListItem<?> other) {
            return false;
        }

        /**
         * Sets the title from the party name, shows the current partyNames, clears the subtitle
         * drawables, then asks the service for all classes of this student.
         */
        private final void bindHeader(HomeSchoolListHeaderBannerItemView itemView) {
            if(itemView != null) {
                SchoolNode node = this.getData().getSchoolNode();
                WwNewHomeSchool.SchoolParty party;
                byte[] bytes;
                if(node != null && (party = node.getParty()) != null) {
                    bytes = party.partyName;
                } else {
                    bytes = null;
                }
                // toDisplayString receives null bytes when the node or its party is missing.
                itemView.setTitle(StringUtil.toDisplayString(bytes), 1);
                itemView.setSubTitle(this.partyNames, 0);
                itemView.setSubTitleDrawables(0, 0, 0, 0);
                SchoolNode currentNode = this.getData().getSchoolNode();
                if(currentNode != null) {
                    WwNewHomeSchool.SchoolParty currentParty = currentNode.getParty();
                    if(currentParty != null) {
                        // Each bind issues a new lookup, and because areContentsTheSame is false
                        // every rebind repeats it. The callback keeps this view and this cell, so
                        // late results update them.
                        NewHomeSchoolService.getService().GetAllClassesOfOneStudent(currentParty, (ISearchPartyCallback)(new PartyNamesCallback(itemView, this)));
                    }
                }
            }

        }
    }

    /**
     * Logs the menu use, then opens the edit screen only after the permission check succeeds.
     */
    private final void showEditParentsMenu() {
        SS.e(79505657, "edit_parents_by_three_dots", 1);
        NodeHelper.INSTANCE.checkEditPermission(this.getActivity(), (new ICommonResultCallback() {
            @Override
            public void onResult(int errCode) {
                if(errCode == 0) {
                    // Only error code 0 opens the screen, with the current node and the flags true
                    // and false. It is started without a request code, so onActivityResult does
                    // not see it.
                    HomeSchoolStudentParentsListFragment.this.startActivity(HomeSchoolContactsModStudentParentActivity.Companion.buildIntent(HomeSchoolStudentParentsListFragment.this.getActivity(), HomeSchoolStudentParentsListFragment.this.getSchoolNode(), true, false));
                }

            }
        }));
    }

    /**
     * Offers the call types for the tapped number with a display name looked up for it.
     * CallTypeClickListener logs picks of types 5 and 6.
     */
    private final void showCallTypeDialog(CharSequence phone) {
        IPstn pstn = IPstn.get();
        Intrinsics.checkExpressionValueIsNotNull(pstn, "IPstn.get()");
        // Type 6 is offered, and listed first, only when single PSTN is enabled. The other three
        // types are always offered in the same order.
        int[] callTypes = pstn.isSinglePstnEnabled()?new int[]{6, 5, 7, 4}:new int[]{5, 7, 4};
        IContact.get().showDialog_SysContactUtil(this.getActivity(), phone.toString(),
                ContactDialogHelper.getDisplayName(this.getActivity(), phone.toString(), true), callTypes,
                (ListDialog.OnListItemClickListener)new CallTypeClickListener());
    }

    /**
     * Updates the node's party when the event's party is the one shown, then reloads in every
     * case, including a null node or a non-matching party.
     */
    private final void onStudentChanged(WwNewHomeSchool.SchoolParty party) {
        SchoolNode node = this.schoolNode;
        if(node != null) {
            WwNewHomeSchool.SchoolParty nodeParty = node.getParty();
            long nodePartyId;
            if(nodeParty != null) {
                nodePartyId = nodeParty.partyid;
            } else {
                nodePartyId = 0L;
            }

            // A node without a party, or with id 0, skips the update.
            if(nodePartyId > 0L) {
                WwNewHomeSchool.SchoolParty currentParty = node.getParty();
                long currentPartyId = 0L;
                if(currentParty != null) {
                    currentPartyId = currentParty.partyid;
                }

                Number changedPartyId;
                if(party != null) {
                    changedPartyId = party.partyid;
                } else {
                    changedPartyId = 0;
                }

                // partyid is a long and boxes to Long. A null party yields the Integer 0, which
                // fails this instanceof test, so a null party never matches.
                if(changedPartyId instanceof Long && currentPartyId == ((Long)changedPartyId).longValue()) {
                    String partyName = null;
                    if(party != null) {
                        byte[] bytes = party.partyName;
                        if(bytes != null) {
                            partyName = StringUtil.decode(bytes);
                        }
                    }

                    Logger.d("HomeSchoolStudentParentsListFragment", new Object[]{"onStudentChanged()", partyName});
                    // Replaces the node's party with the event's party, so headers built later
                    // show its new name and path.
                    node.setParty(party);
                }
            }
        }

        // Runs whether or not the party matched.
        this.onDataRefresh();
    }

    /**
     * Reacts only when the removed party is the node's own party, with a positive id.
     */
    private final void onPartyRemoved(WwNewHomeSchool.SchoolParty party) {
        long partyid;
        if(party != null) {
            partyid = party.partyid;
        } else {
            partyid = 0L;
        }

        // A null party gives 0 here and is ignored.
        if(partyid > 0L) {
            long removedPartyId = 0L;
            if(party != null) {
                removedPartyId = party.partyid;
            }

            SchoolNode node = this.schoolNode;
            WwNewHomeSchool.SchoolParty nodeParty;
            Number nodePartyId;
            if(node != null && (nodeParty = node.getParty()) != null) {
                nodePartyId = nodeParty.partyid;
            } else {
                nodePartyId = 0;
            }

            // When the node or its party is missing, nodePartyId is the Integer 0, which fails the
            // Long check, so nothing happens.
            if(nodePartyId instanceof Long && removedPartyId == ((Long)nodePartyId).longValue()) {
                // With one listed parent the activity is finished instead of reloading; otherwise
                // the list is reloaded. A null activity skips the finish.
                if(this.parentCount == 1) {
                    FragmentActivity activity = this.getActivity();
                    if(activity != null) {
                        activity.finish();
                    }
                } else {
                    this.onDataRefresh();
                }
            }
        }

    }

    /**
     * Serializes the party to protobuf bytes for GetNodeChain. NodeChainCallback receives both the
     * party and the string callback the result is passed to.
     */
    private final void loadNodeChain(WwNewHomeSchool.SchoolParty party, ICommonStringCallback callback) {
        NewHomeSchoolService.getService().GetNodeChain(WwNewHomeSchool.SchoolParty.toByteArray((MessageNano)party),
                (ICommonResultArrayDataCallback)(new NodeChainCallback(party, callback)));
    }

    /**
     * Request code 3, from the contact screen, reloads on any result. Request code 1 reloads only
     * on RESULT_OK. Every other case goes to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 1) {
            if(resultCode == Activity.RESULT_OK) {
                this.onDataRefresh();
                return;
            }
        } else if(requestCode == 3) {
            this.onDataRefresh();
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered here and removed in onDetach, so events arrive only while the fragment is
        // attached.
        ResourceUtil.getEventCenter().register(this.listener, this.topic);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ResourceUtil.getEventCenter().unregister(this.listener, this.topic);
    }

    /**
     * Placeholder companion type. The marker constructor only delegates to the private one.
     */
    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
