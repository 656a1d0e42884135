/*
 * Narrows the member list of a group-owner transfer screen by the kind of external CRM
 * conversation, and adds a tip header above the list. buildMemberList resolves the conversation
 * from conversationId and, for WWA rooms, requests per-member stats first from a cache and then
 * over the network. The result is stored in customerStatRsp, which shouldSkipItem and
 * shouldSkipMember read to keep only members whose stat is 1. WWB rooms keep only members of the
 * signed-in corp, WX rooms are not filtered, and other rooms use the parent's rules. The header's
 * height offsets the empty view, and its presence shifts click positions by headerCount.
 */
package com.tencent.wework.msg.controller;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.logic.CrmRoomService;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwCrmRoom;
import com.tencent.wework.login.api.IAccount;

import java.util.Arrays;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtil;

public class GroupAdminTransformCrmActivity extends GroupAdminTransformActivity {
    /**
     * Stat list for the current members; while it is null or empty, the WWA filters skip every
     * member.
     */
    private WwCrmRoom.BatchGetCustomerStatRsp customerStatRsp;
    private View crmDividerView;
    private TextView crmTipView;
    /**
     * Set by buildMemberList from conversationId; while null, shouldSkipItem defers to the parent
     * and shouldSkipMember keeps every member except the creator.
     */
    private Conversation conversation;

    /**
     * Chooses the contact rule by room kind: WWA keeps contacts whose vid has stat 1, WWB keeps
     * contacts of the signed-in corp, and WX and other rooms fall through to the parent.
     */
    @Override
    protected boolean shouldSkipItem(IContactItem iContactItem) {
        if (this.conversation == null) {
            return super.shouldSkipItem(iContactItem);
        }
        if (this.conversation.IsExternalCRMRoomWWA()) {
            return filterContactByCrmStat(iContactItem);
        }
        if (this.conversation.IsExternalCRMRoomWWB()) {
            return iContactItem.getCorpId() != IAccount.get().getCorpId();
        }
        return super.shouldSkipItem(iContactItem);
    }

    /**
     * In WX rooms nothing is filtered; otherwise an item the parent filters stays filtered, a null
     * item is not filtered, and any other item is filtered unless its user is activated with a
     * non-empty real name.
     */
    @Override
    protected boolean isItemFiltered(IContactItem item) {
        if (isWxCrmRoom()) {
            return false;
        }
        if (super.isItemFiltered(item)) {
            return true;
        }
        if (item == null) {
            return false;
        }
        return !isUnnamedActiveUser(item.getUser());
    }

    /**
     * Static forwarders to the private stat handler, the list rebuild and the margin update.
     */
    static void onTransformResult(GroupAdminTransformCrmActivity activity, int errorCode, byte[] data) {
        activity.onCustomerStatResponse(errorCode, data);
    }

    static void onTransformDone(GroupAdminTransformCrmActivity activity) {
        activity.rebuildAfterStat();
    }

    static void removeLayout(GroupAdminTransformCrmActivity activity, FrameLayout layout) {
        activity.updateTopMargin(layout);
    }

    private void rebuildAfterStat() {
        super.buildMemberList();
        updateListView();
    }

    /**
     * errorCode is only logged; if parsing throws, the previous customerStatRsp (possibly the
     * cached one) is kept and the list is still rebuilt on the UI thread.
     */
    private void onCustomerStatResponse(final int errorCode, final byte[] data) {
        Logger.log("GroupAdminTransformCrmActivity", "网络获取服务人员身份，errorCode：" + errorCode);
        try {
            customerStatRsp = WwCrmRoom.BatchGetCustomerStatRsp.parseFrom(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        runOnUiThread(() -> {
            // 刷新界面
            GroupAdminTransformCrmActivity.super.buildMemberList();
            updateListView();
        });
    }

    /**
     * Returns true (skip) when there is no stat data or when no entry matches the contact's item
     * id; the first matching entry keeps the contact only when its stat is 1, so a stat of 2
     * returns true.
     */
    private boolean filterContactByCrmStat(IContactItem iContactItem) {
        if (this.customerStatRsp == null || this.customerStatRsp.datalist == null || this.customerStatRsp.datalist.length == 0) {
            Logger.log("GroupAdminTransformCrmActivity", "filterContactInGroupA error");
            return true;
        }
        for (WwCrmRoom.VidCustomerStat r : this.customerStatRsp.datalist) {
            if (r.vid == iContactItem.getItemId()) {
                Logger.log("GroupAdminTransformCrmActivity", "filterContactInGroupA getItemId:" + iContactItem.getItemId() + ",stat:" + r.stat);
                return  r.stat != 1;
            }
        }
        return true;
    }

    /**
     * A null member goes to the parent, and the creator from ConversationManager is always
     * skipped. With a known conversation, WWA keeps members with stat 1, WWB drops members of
     * another corp, WX keeps everyone and other rooms use the parent rule; while conversation is
     * null, every other member is kept.
     */
    @Override
    protected boolean shouldSkipMember(WwConversation.ConvMember convMember) {
        if (convMember == null) {
            return super.shouldSkipMember(convMember);
        }
        long remoteId = convMember.userRemoteId;
        long creatorId = ConversationManager.getInstance().getCreatorId();
        // 过滤掉自己
        if (remoteId == creatorId) {
            Logger.log("GroupAdminTransformCrmActivity", "过滤自己");
            return true;
        }
        boolean filter = false;
        if (this.conversation != null) {
            if (this.conversation.IsExternalCRMRoomWWA()) {
                // A类群 筛选掉非服务人员名单
                filter = filterMemberByCrmStat(convMember);
                Logger.log("GroupAdminTransformCrmActivity", "A类群，只留服务人员,userRemoteId:" + convMember.userRemoteId + ",ret:" + filter);
            } else
            if (this.conversation.IsExternalCRMRoomWWB()) {
                // B类群 筛选掉非本企业用户
                Logger.log("GroupAdminTransformCrmActivity", "B类群，只留本企业人员");

                filter = convMember.userCorpId != IAccount.get().getCorpId();
                if ( filter ){
                    Logger.log("GroupAdminTransformCrmActivity", "B类群，只留本企业人员,过滤:" + convMember.name + ",vid:" + convMember.userRemoteId);
                }
            } else
            if (this.conversation.IsExternalCRMRoomWX()) {
                // C类群 不过滤 无限制
                Logger.log("GroupAdminTransformCrmActivity", "C类群，无限制");
            } else {
                // 其它群 跟之前一样逻辑
                Logger.log("GroupAdminTransformCrmActivity", "其它群，使用以前的限制逻辑");
                filter = super.shouldSkipMember(convMember);
            }
        }
        return filter;
    }

    /**
     * Same lookup as filterContactByCrmStat, matched on userRemoteId instead of the item id.
     */
    private boolean filterMemberByCrmStat(WwConversation.ConvMember convMember) {
        if (this.customerStatRsp == null || this.customerStatRsp.datalist == null || this.customerStatRsp.datalist.length == 0) {
            Logger.log("GroupAdminTransformCrmActivity", "filterMemberInGroupA error");
            return true;
        }
        for (WwCrmRoom.VidCustomerStat r : this.customerStatRsp.datalist) {
            if (r.vid == convMember.userRemoteId) {
                Logger.log("GroupAdminTransformCrmActivity", "filterMemberInGroupA userRemoteId:" + convMember.userRemoteId + ",stat:" + r.stat);
                return  r.stat != 1;
            }
        }
        return true;
    }

    /**
     * True only for a non-null user that is activated and has a non-empty real name.
     */
    private boolean isUnnamedActiveUser(User user) {
        if (user == null) {
            return false;
        }
        boolean activated = user.isUserActivated();
        boolean emptyName = StringUtil.isEmpty(user.getRealName());
        return activated && !emptyName;
    }

    /**
     * Reads the conversation from conversationId rather than the conversation field, so the result
     * does not depend on buildMemberList having run.
     */
    private boolean isWxCrmRoom() {
        // C类群 不过滤 无限制
        ConversationItem conversationItem = ConversationManager.getInstance().getConversationItem(this.conversationId);
        return conversationItem != null && conversationItem.getConversation().IsExternalCRMRoomWX();
    }

    /**
     * 用户是否可被转移群主.
     *
     * @param user user
     * @return true允许被转移群主, false 默认不允许
     */
    private boolean checkUserCanTransform(User user) {
        // WX rooms allow any user, even null. Otherwise a null user is rejected without a dialog,
        // and an inactive user or an activated user without a real name each get a different
        // message in a dialog before false is returned.
        if (isWxCrmRoom()) {
            return true;
        }
        if (user == null) {
            return false;
        }
        int message;
        boolean activited = user.isUserActivated();
        boolean noName = StringUtil.isEmpty(user.getRealName());
        if (activited && !noName) {
            return true;
        }
        if (!activited) {
            message = 2131832043;
        } else {
            message = 2131832044;
        }
        DialogUtil.showDialog(this, null, ResourceUtil.getString(message), ResourceUtil.getString(2131823994), null);
        return false;
    }

    @Override
    protected void updateTopBarButtons() {
        mTopBarView.setButton(2, 0, ResourceUtil.getString(2131827655));
        mTopBarView.setButton(16, 2131236457, 0);
    }

    /**
     * Builds the WWA list at once only when the cache holds exactly one entry per vid. The network
     * fetch is started anyway, and onCustomerStatResponse rebuilds the list with its result. With
     * a partial or empty cache, no list is built until the response arrives.
     */
    @Override
    protected void buildMemberList() {
        ConversationItem conversationItem = ConversationManager.getInstance().getConversationItem(this.conversationId);
        Logger.log("GroupAdminTransformCrmActivity", "conversationItem:" + conversationItem);
        if (conversationItem != null) {
            this.conversation = conversationItem.getConversation();
        }
        if (this.conversation != null && this.conversation.IsExternalCRMRoomWWA()) {
            // A类群 查询服务人员名单
            List<WwConversation.ConvMember> members = ConversationManager.getInstance().getConversationMembers();
            WwCrmRoom.BatchGetCustomerStatReq req = new WwCrmRoom.BatchGetCustomerStatReq();
            // vids follow member order; three members give a three-element array.
            req.vids = new long[members.size()];
            for (int i = 0; i < members.size(); i++) {
                req.vids[i] = members.get(i).userRemoteId;
            }
            Logger.log("GroupAdminTransformCrmActivity", "updateListView A类群,需要获取服务人员身份:" + Arrays.toString(req.vids));
            this.customerStatRsp = CrmRoomService.getService().batchGetCustomerStatus(req);
            if (customerStatRsp != null && customerStatRsp.datalist != null && customerStatRsp.datalist.length == req.vids.length) {
                Logger.log("GroupAdminTransformCrmActivity", "缓存获取服务人员身份成功,直接展示列表");
                super.buildMemberList();
            }
            Logger.log("GroupAdminTransformCrmActivity", "开始网络获取服务人员身份");
            CrmRoomService.getService().batchFetchCustomerStatus(req, (errorCode, data) -> onCustomerStatResponse(errorCode, data));
        } else {
            super.buildMemberList();
        }
    }

    @Override
    public void initView() {
        super.initView();
        addCrmTipHeader();
    }

    /**
     * Number of list header views: 1 once addCrmTipHeader attaches the tip, else 0; onItemClick
     * subtracts it to turn list positions into adapter positions.
     */
    private int headerCount = 0;

    /**
     * Only WWA and WWB rooms get a header; for WWA the text depends on
     * OpenApiService.isShouldShowApp for a fixed id, and any other room returns without adding a
     * view.
     */
    private void addCrmTipHeader() {
        // CRM群头部标志
        String msg = null;
        ConversationItem conversationItem = ConversationManager.getInstance().getConversationItem(this.conversationId);
        if (conversationItem == null) {
            return;
        } else
        if (conversationItem.getConversation().IsExternalCRMRoomWWA()) {
            // A类群
            if ( OpenApiService.getService().isShouldShowApp( 10088L )) {
                msg = ResourceUtil.getString(2131827658);
            } else {
                msg = ResourceUtil.getString(2131827657);
            }
        } else
        if (conversationItem.getConversation().IsExternalCRMRoomWWB()) {
            // B类群
            msg = ResourceUtil.getString(2131827659);
        }
        if (msg == null) {
            return;
        }
        // Set only on the path that attaches the header, so click positions are shifted only when
        // a header exists.
        headerCount = 1;
        int hMargin = ResourceUtil.getDimensionPixelSize(2131165952);
        int vMargin = ResourceUtil.dip2px(12);

        FrameLayout headerLayout = new FrameLayout(this);
        // -1 is the ARGB int 0xFFFFFFFF, opaque white.
        headerLayout.setBackgroundColor(-1);

        crmTipView = new TextView(this);
        crmTipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        crmTipView.setTextColor(ResourceUtil.getColor(2131101332));
        crmTipView.setText(msg);
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fl.rightMargin = hMargin;
        fl.leftMargin = hMargin;
        fl.bottomMargin = vMargin;
        fl.topMargin = vMargin;
        headerLayout.addView(crmTipView, fl);

        View dividerView = new View(this);
        dividerView.setBackgroundColor(ResourceUtil.getColor(2131101166));
        FrameLayout.LayoutParams dividerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtil.getDimensionPixelSize(2131165876));
        dividerParams.leftMargin = hMargin;
        // The divider sits on the header's bottom edge with only a left inset.
        dividerParams.gravity=Gravity.BOTTOM;
        crmDividerView = dividerView;
        headerLayout.addView(dividerView,dividerParams );

        listView.addHeaderView(headerLayout);
        // Posted because the header has no measured height until after layout; the empty view's
        // top margin is then set to that height so it starts below the header.
        headerLayout.post(() -> updateTopMargin(headerLayout));
    }

    private void updateTopMargin(FrameLayout frameLayout) {
        // The cast requires emptyView's layout params to be MarginLayoutParams and throws
        // ClassCastException otherwise.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) emptyView.getLayoutParams();
        lp.topMargin = frameLayout.getHeight();
        emptyView.setLayoutParams(lp);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts header rows, so with the tip shown, position 1 maps to adapter item 0.
        IContactItem conversationItem = (IContactItem) memberAdapter.getItem(position - headerCount);
        if (conversationItem == null) {
            Logger.e("GroupAdminTransformCrmActivity", "data null in pos:",position);
            return;
        }
        // Only users that pass checkUserCanTransform reach openMemberDetail; the rest get a dialog
        // or nothing.
        if (checkUserCanTransform(conversationItem.getUser())) {
            openMemberDetail(conversationItem);
        }
    }

    @Override
    protected void updateEmptyView() {
        super.updateEmptyView();
        // Search mode hides the tip and divider with INVISIBLE, which keeps their space, and shows
        // a search-specific image and text. crmDividerView is non-null whenever crmTipView is, as
        // both are set in addCrmTipHeader.
        if (this.inSearchMode) {
            emptyView.setEmptyImage(ResourceUtil.getDrawable(2131235181));
            emptyView.setDescText(ResourceUtil.getString(2131830464));
            if (crmTipView != null) {
                crmTipView.setVisibility(View.INVISIBLE);
                crmDividerView.setVisibility(View.INVISIBLE);
            }
        } else {
            emptyView.setEmptyImage(null);
            emptyView.setDescText(ResourceUtil.getString( 2131827660));
            if (crmTipView != null) {
                crmTipView.setVisibility(View.VISIBLE);
                crmDividerView.setVisibility(View.VISIBLE);
            }
        }
        // After the parent's update, the empty view is forced visible whenever there are no member
        // items.
        if (memberItems.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void updateListView() {
        super.updateListView();
        // Running this after every list update keeps the tip's visibility in step with search
        // mode.
        updateEmptyView();
    }

}
