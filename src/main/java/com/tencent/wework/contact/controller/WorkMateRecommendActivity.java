/*
 * Shows up to eight recommended contacts in a two-column grid and lets the user pick which to
 * invite, then imports or notifies them through ContactService. The static entry points show() and
 * startActivity() fill the shared static recommendList, recommendExtra and callback state before
 * the activity reads them in onCreate. Row taps toggle each ContactItem's selected flag, and the
 * confirm button sets invitePending and closes the screen. A later call to checkImportContacts()
 * consumes that flag and sends either invite notifications or a batch import request. The skip
 * button sends a type-3 request right away, reporting every recommended contact as not imported.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.views.WorkMateRecommendJoinedView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Contact;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.ItemClickListener;
import unnamed.ItemViewHolder2;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.RecommendManager;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ThreadUtil;

public class WorkMateRecommendActivity extends SuperActivity {
    /**
     * Shared by the static entry points and the activity instance; startActivity() trims it to at
     * most eight entries, and checkImportContacts() clears it once the chosen path has run.
     */
    private static List<ContactItem> recommendList = new ArrayList<>();
    private static Contact.TopRecommWxFriendExtra recommendExtra;
    /**
     * Called once with (-1, 0) when the screen finishes and then nulled, so a second finish() does
     * not call it again.
     */
    private static ICommonCallback2 resultCallback = null;
    /**
     * Set by doInvite() and consumed by checkImportContacts(); it lets the invite work run after
     * this activity has already closed.
     */
    private static boolean invitePending = false;
    /**
     * Chooses which statistics keys are reported and, in checkImportContacts(), the notify-only
     * path instead of the batch import.
     */
    private static boolean fromSnsInvite = false;
    private View contentView;
    private TextView mSelectBtn;
    /**
     * Base label for the confirm button; onCreate may replace it with the server-provided action
     * text, and updateSelectButton() appends the selected count to it.
     */
    private String selectBtnText = ResourceUtil.getString(R.string.bat);
    private WorkMateRecommendJoinedView joinedView;
    private BaseRecyclerAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private boolean startMain = true;

    {
        // Each row is inflated from the same layout, and its avatar, name and check views are
        // cached on the holder so setData() can fill them without further lookups.
        this.mAdapter = new BaseRecyclerAdapter() {

            @Override
            public ItemViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
                final View v = LayoutInflater.from(WorkMateRecommendActivity.this).inflate(R.layout.abi, null);
                final ContactViewHolder holder = new ContactViewHolder(v, this, viewType);
                holder.avatarView = ((PhotoImageView) v.findViewById(R.id.b4f));
                holder.nameView = ((TextView) v.findViewById(R.id.bqa));
                holder.checkIcon = ((ImageView) v.findViewById(R.id.awc));
                return holder;
            }
        };
    }

    /**
     * Converts one contact into the import request form, returning null for a null input. Missing
     * text fields become empty strings before encoding, so the request never carries a null byte
     * field for these. Gender is copied only when both the user and its info are present.
     */
    private static Common.ImportMemberItem buildImportMemberItem(ContactItem iteam) {
        if (iteam == null) {
            return null;
        }
        final Common.ImportMemberItem item = new Common.ImportMemberItem();
        final CharSequence name = iteam.getDisplayHint(false);
        final String searchKey = iteam.getSearchKey();
        String unionKey = "";
        // The union id comes from the contact key in the user extras; a null or empty key falls
        // back to an empty string.
        if(iteam.getUserExtras()!=null)
            unionKey = iteam.getUserExtras().contactKey;
        if (StringUtil.isEmptyString(unionKey)) {
            unionKey = "";
        }
        item.unionid = StringUtil.toBytes(unionKey);

        // The head image field carries the contact's search key, the same value the row holder
        // passes to the avatar view.
        String headImage = searchKey;
        if (StringUtil.isEmptyString(searchKey)) {
            headImage = "";
        }
        item.headImage = StringUtil.toBytes(headImage);

        String itemName = StringUtil.isEmpty(name) ? "" : name.toString();
        item.name = StringUtil.toBytes(itemName);
        if (iteam.getUser() != null && iteam.getUser().getInfo() != null) {
            item.sex = iteam.getUser().getInfo().gender;
        }
        return item;
    }

    /**
     * Wraps each user as a grid item and skips the entry whose remote id matches the current
     * account's vid. A null array gives an empty list, which makes show() report (-1, 0) instead
     * of opening the screen.
     */
    private static List<ContactItem> buildContactItems(User[] users, boolean fromSns) {
        final List<ContactItem> list = new ArrayList<ContactItem>();
        if (users != null) {
            final long info = MK.service(IAccount.class).getCurrentVid();
            for (final User item : users) {
                if (item.getRemoteId() == info) {
                    continue;
                }
                final ContactItem contactItem = new ContactItem(1, item, false);
                contactItem.setViewType(16);
                // Preselection rule: from an SNS invite every row starts selected; otherwise a row
                // starts selected only when its WeChat friend flag is above zero. For example,
                // flags 0, 1 and 2 give selections 0, 1 and 1 outside SNS mode, and 1, 1 and 1
                // inside it.
                contactItem.setSelectedFlag(!fromSns && item.getWxFriendFlag() <= 0 ? 0L : 1L);
                list.add(contactItem);
            }
        }
        return list;
    }

    /**
     * Builds and sends a batch import request for the current recommendList. Type 3 (skip) imports
     * nobody and lists every recommended contact as not imported. Any other type first notifies
     * selected friends with flag 1 (code 5) and flag 2 (code 8), then imports only the selected
     * contacts whose item id is 0.
     */
    private static void importContacts(final int type, final ICommonResultDataISBsCallback callback) {
        final List<Common.ImportMemberItem> selects = getSelectedImportMembers();
        long[] vids1 = getSelectedFriendVidsOfFlag1();
        long[] vids2 = getSelectedFriendVidsOfFlag2();
        List<Common.ImportMemberItem> newSelects = getSelectedNewImportMembers();
        List<Common.ImportMemberItem> noSelects = getUnselectedImportMembers();
        // Statistics are reported before the early return below, so a confirm with nothing
        // selected is still counted.
        reportImportStats(type, selects.size());

        Contact.BatchImportMemberAppReq req = new Contact.BatchImportMemberAppReq();
        req.partyId = 0L;
        req.type = type;
        if (req.type == 3) {
            req.importMems = new Common.ImportMemberItem[0];
            if (recommendList != null) {
                req.recommNotImportMems = new Common.ImportMemberItem[recommendList.size()];
                for (int i = 0; i < req.recommNotImportMems.length; i++) {
                    req.recommNotImportMems[i] = buildImportMemberItem(recommendList.get(i));
                }
            }
        } else {
            if (vids1 != null && vids1.length > 0) {
                sendInviteNotify(vids1, 5);
            }
            if (vids2 != null && vids2.length > 0) {
                sendInviteNotify(vids2, 8);
            }
            // With no selection, only the notifications above go out and no import request is
            // sent, so the callback is never invoked. checkImportContacts() therefore leaves
            // recommendList uncleared in that case.
            if (selects.size() <= 0) {
                return;
            }
            req.importMems = newSelects.toArray(new Common.ImportMemberItem[newSelects.size()]);
            // Sends null instead of an empty array when every contact was selected.
            req.recommNotImportMems = ResourceUtil.getSize(noSelects) > 0 ? noSelects.toArray(new Common.ImportMemberItem[noSelects.size()]) : null;
        }
        req.reportTotalRecommNum = recommendList == null ? 0 : recommendList.size();
        req.recommendTypeCnt = RecommendManager.instance.getRecommendTypeCount();
        ContactService.getService().ImportContactsToDepartment2(req, callback);
    }

    /**
     * Keeps at most the first eight contacts. For example, a list of 12 becomes the first 8 and a
     * list of 5 is kept whole. A null context falls back to the current top activity. The activity
     * reads the stored list in onCreate.
     */
    public static void startActivity(Context context, final List<ContactItem> list, boolean startMain, boolean fromSnsInvite) {
        recommendList = (list.size() > 8) ? list.subList(0, 8) : list;
        if (context == null)
            context = ILaunch.get().getTopActivity();
        final Intent intent = new Intent(context, WorkMateRecommendActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("startMain", startMain);
        ResourceUtil.startActivity(context, intent);
        // The flag is stored after the start intent has been issued; onCreate reads it once the
        // activity is created.
        WorkMateRecommendActivity.fromSnsInvite = fromSnsInvite;
        if(fromSnsInvite){
            SS.reportCount(SS.EmCountReportItem.ACTIVE_SNSINVITE_SHOW, 1);
            SS.reportCount(SS.EmCountReportItem.ACTIVE_SNSINVITE_LIST, recommendList.size());
        } else {
            SS.e(79503281, "active_SNSsuggest_show", 1);
            SS.e(79503281, "active_SNSsuggest_list", recommendList.size());
        }
    }

    /**
     * Entry point for callers with raw users. It opens the screen only when at least one user
     * other than the current account remains, and marks the recommendation UI as shown first.
     * Otherwise it answers the callback immediately with (-1, 0).
     */
    public static void show(Context ctx, boolean needReloadData, final User[] newUsers, boolean fromSnsInvite, Contact.TopRecommWxFriendExtra extra, final ICommonCallback2 callback) {
        final List<ContactItem> list = buildContactItems(newUsers, fromSnsInvite);
        recommendExtra = extra;
        if (list.size() > 0) {
            Logger.d("WorkMateRecommendActivity", "onResult MarkWXRelationChainRecommendUIShowed");
            ContactService.getService().MarkWXRelationChainRecommendUIShowed();

            startActivity(ctx, list, needReloadData, fromSnsInvite);
            // Stored only on the path that opens the screen, so finish() is the one place that
            // reports the result for it.
            resultCallback = callback;
        }
        else if (callback != null)
            callback.onResult(-1, 0);
    }

    /**
     * Only records the intent and closes the screen; the actual invite or import happens when
     * checkImportContacts() is called later.
     */
    private void doInvite() {
        Logger.d("WorkMateRecommendActivity", "doInvite");
        invitePending = true;
        finish();
    }

    /**
     * Converts every selected contact; contacts for which buildImportMemberItem() returns null are
     * dropped.
     */
    private static List<Common.ImportMemberItem> getSelectedImportMembers() {
        final List<Common.ImportMemberItem> list = new ArrayList<Common.ImportMemberItem>();
        for (int i = 0; i < recommendList.size(); ++i) {
            final ContactItem iteam = recommendList.get(i);
            final Common.ImportMemberItem item = buildImportMemberItem(iteam);
            if ((item != null) && (iteam.getSelectedFlag() > 0L)) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Collects the item ids of selected contacts whose WeChat friend flag is exactly 1;
     * importContacts() sends these a notification with code 5.
     */
    private static long[] getSelectedFriendVidsOfFlag1() {
        final List<ContactItem> list = new ArrayList<ContactItem>();
        if (recommendList != null) {
            for (final ContactItem item : recommendList) {
                final int flag = item.getUser().getWxFriendFlag();
                if ((item.getSelectedFlag() > 0L) && (flag == 1)) {
                    list.add(item);
                }
            }
        }
        final long[] result = new long[list.size()];
        for (int i = 0; i < list.size(); ++i) {
            result[i] = list.get(i).getItemId();
        }
        return result;
    }

    /**
     * Restricts the selection to contacts whose item id is 0; only these go into importMems of the
     * type-1 request.
     */
    private static List<Common.ImportMemberItem> getSelectedNewImportMembers() {
        final List<Common.ImportMemberItem> list = new ArrayList<Common.ImportMemberItem>();
        for (int i = 0; i < recommendList.size(); ++i) {
            final ContactItem iteam = recommendList.get(i);
            final Common.ImportMemberItem item = buildImportMemberItem(iteam);
            if ((item != null) && (iteam.getSelectedFlag() > 0L) && (iteam.getItemId() == 0L)) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Same as the flag-1 collector but for flag 2; importContacts() notifies these ids with code
     * 8.
     */
    private static long[] getSelectedFriendVidsOfFlag2() {
        final List<ContactItem> list = new ArrayList<ContactItem>();
        if (recommendList != null) {
            for (final ContactItem item : recommendList) {
                final int flag = item.getUser().getWxFriendFlag();
                if ((item.getSelectedFlag() > 0L) && (flag == 2)) {
                    list.add(item);
                }
            }
        }
        final long[] vids = new long[list.size()];
        for (int i = 0; i < list.size(); ++i) {
            vids[i] = list.get(i).getItemId();
        }
        return vids;
    }

    /**
     * Contacts left unselected; importContacts() reports them as recommended but not imported.
     */
    private static List<Common.ImportMemberItem> getUnselectedImportMembers() {
        final List<Common.ImportMemberItem> list = new ArrayList<Common.ImportMemberItem>();
        for (int i = 0; i < recommendList.size(); ++i) {
            final ContactItem iteam = recommendList.get(i);
            final Common.ImportMemberItem item = buildImportMemberItem(iteam);
            if ((item != null) && (iteam.getSelectedFlag() <= 0L)) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Counts all contacts with flag 1, selected or not; reportImportStats() uses it to decide
     * which presence counters fire.
     */
    private static int countFriendsFlag1() {
        int count = 0;
        for (int i = 0; i < recommendList.size(); ++i) {
            final ContactItem iteam = recommendList.get(i);
            if (iteam.getUser() != null && iteam.getUser().getWxFriendFlag() == 1) {
                ++count;
            }
        }
        return count;
    }

    private static int countFriendsFlag2() {
        int count = 0;
        for (int i = 0; i < recommendList.size(); ++i) {
            final ContactItem iteam = recommendList.get(i);
            if (iteam.getUser() != null && iteam.getUser().getWxFriendFlag() == 2) {
                ++count;
            }
        }
        return count;
    }

    /**
     * Counts only selected contacts with flag 1; subtracted from the total selection to get the
     * remaining selected count in the statistics.
     */
    private static int countSelectedFlag1() {
        int count = 0;
        for (int i = 0; i < recommendList.size(); ++i) {
            final ContactItem iteam = recommendList.get(i);
            if (iteam.getUser() != null && iteam.getSelectedFlag() > 0L &&
                iteam.getUser().getWxFriendFlag() == 1) {
                ++count;
            }
        }
        return count;
    }

    private static int countSelectedFlag2() {
        int count = 0;
        for (int i = 0; i < recommendList.size(); ++i) {
            final ContactItem iteam = recommendList.get(i);
            if (iteam.getUser() != null && iteam.getSelectedFlag() > 0L &&
                iteam.getUser().getWxFriendFlag() == 2) {
                ++count;
            }
        }
        return count;
    }

    /**
     * Recounts selections on every call. With three rows selected the button is enabled and shows
     * the base text plus the count string formatted with 3; with none it is disabled and shows the
     * base text alone.
     */
    private void updateSelectButton() {
        int selected = 0;
        for (final ContactItem iteam : recommendList) {
            if (iteam.getSelectedFlag() > 0L) {
                ++selected;
            }
        }
        if (selected > 0) {
            mSelectBtn.setEnabled(true);
            mSelectBtn.setText(selectBtnText + ResourceUtil.getString(R.string.bb5, selected));
        } else {
            mSelectBtn.setEnabled(false);
            mSelectBtn.setText(selectBtnText);
        }
    }

    /**
     * Runs the pending result callback once, then marks the recommendation UI as shown twice:
     * immediately and again after five seconds.
     */
    @Override
    public void finish() {
        super.finish();
        if(resultCallback != null) {
            resultCallback.onResult(-1, 0);
            resultCallback = null;
        }
        // Applies to every way the screen closes, including skip and confirm.
        ContactService.getService().MarkWXRelationChainRecommendUIShowed();
        // mark again after a delay
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                ContactService.getService().MarkWXRelationChainRecommendUIShowed();
            }
        }, 5 * 1000L);
    }

    @Override
    public boolean isLoginActivity() {
        return true;
    }

    @Override
    public void onBackClick() {
    }

    /**
     * Wires the skip and confirm buttons, fills the grid from recommendList, then applies any
     * server-provided texts and the joined-colleagues banner from recommendExtra.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(this).inflate(R.layout.a7v, null);
        setContentView(contentView);
        adjustSystemStatusBar(null, ResourceUtil.getColor(R.color.xd), true);

        refreshOnResume();

        // A missing extra defaults to true.
        startMain = getIntent().getBooleanExtra("startMain", true);

        // Skip button: reports statistics, sends a type-3 import that lists every recommended
        // contact as not imported, and closes without waiting for the reply, which is only logged.
        this.findViewById(R.id.a9x).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if(fromSnsInvite){
                    SS.reportCount(SS.EmCountReportItem.ACTIVE_SNSINVITE_JUMPOUT, 1);
                }else {
                    SS.e(79503281, "active_SNSsuggest_jumpout", 1);
                }
                if (RecommendManager.instance.isFromWakeup()) {
                    SS.f(79503281, "wakeup_SNSsuggest_jumpout", 1);
                }
                importContacts(3, new ICommonResultDataISBsCallback() {
                    @Override
                    public void onResult(int errorCode, String errorMsg, byte[] errorInfo) {
                        Logger.v("WorkMateRecommendActivity", "WorkMateRecommendActivity.onResult", "skip", errorCode, errorMsg);
                    }
                });
                finish();
            }
        });
        mSelectBtn = (TextView)findViewById(R.id.a9v);
        // Confirm button: reports statistics, then defers the work to checkImportContacts()
        // through doInvite().
        mSelectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fromSnsInvite){
                    SS.reportCount(SS.EmCountReportItem.ACTIVE_SNSINVITE_COMFIRM, 1);
                } else {
                    SS.e(79503281, "active_SNSsuggest_comfirm", 1);
                }
                if (RecommendManager.instance.isFromWakeup()) {
                    SS.f(79503281, "wakeup_SNSsuggest_comfirm",
                            getSelectedImportMembers().size());
                }
                doInvite();
            }
        });
        joinedView = (WorkMateRecommendJoinedView) findViewById(R.id.bwz);

        // Runs before the extra texts are applied, so the first updateSelectButton() uses the
        // default label.
        initRecyclerView();

        if (recommendExtra != null) {
            String title = StringUtil.fromBytes(recommendExtra.title);
            if(!TextUtils.isEmpty(title))
                ((TextView)findViewById(R.id.bzl)).setText(title);
            String slogan = StringUtil.fromBytes(recommendExtra.subtitle);
            if(!TextUtils.isEmpty(slogan))
                ((TextView)findViewById(R.id.bzm)).setText(slogan);
            String actionBtnText = StringUtil.fromBytes(recommendExtra.actbtntitle);
            if(!TextUtils.isEmpty(actionBtnText)) {
                // Replacing the base label also changes the text that later updateSelectButton()
                // calls build on.
                selectBtnText = actionBtnText;
                mSelectBtn.setText(actionBtnText);
            }

            // Only non-admins of the current enterprise see the joined banner; admins, and
            // non-admins with no such friends, get it hidden.
            if(!IEnterpriseMgr.get().isCurrentEnterpriseAdmin()){
                Contact.WxFriendInfo[] inCorpAndActiveFriends = recommendExtra.inCorpAndActiveFriends;
                if (inCorpAndActiveFriends != null && inCorpAndActiveFriends.length > 0) {
                    joinedView.setVisibility(View.VISIBLE);
                    // Fills up to three avatars from the first three entries, skipping null
                    // entries; extra entries beyond three are ignored.
                    Contact.WxFriendInfo friendInfo1 = inCorpAndActiveFriends[0];
                    if (friendInfo1 != null)
                        joinedView.setAvatar1(StringUtil.fromBytes(friendInfo1.headerImgUrl));
                    if (inCorpAndActiveFriends.length > 1) {
                        Contact.WxFriendInfo friendInfo2 = inCorpAndActiveFriends[1];
                        if (friendInfo2 != null)
                            joinedView.setAvatar2(StringUtil.fromBytes(friendInfo2.headerImgUrl));
                    }
                    if (inCorpAndActiveFriends.length > 2) {
                        Contact.WxFriendInfo friendInfo3 = inCorpAndActiveFriends[2];
                        if (friendInfo3 != null)
                            joinedView.setAvatar3(StringUtil.fromBytes(friendInfo3.headerImgUrl));
                    }

                    String corpNumStr = StringUtil.fromBytes(recommendExtra.corpMemberNumberstr);
                    if(!TextUtils.isEmpty(corpNumStr))
                        joinedView.setTitle(corpNumStr);

                    // With the banner shown, the title is enlarged to 24 with a 14 dp top margin
                    // and the subtitle is hidden. The margin cast is guarded because the layout
                    // params may not be margin params.
                    String replacedActTitle = StringUtil.fromBytes(recommendExtra.title);;
                    TextView textView = (TextView) findViewById(R.id.bzl);
                    if (!TextUtils.isEmpty(replacedActTitle)) {
                        textView.setText(replacedActTitle);
                        textView.setTextSize(24);
                        try {
                            ((ViewGroup.MarginLayoutParams) textView.getLayoutParams()).topMargin = ResourceUtil.dip2px(14);
                        } catch (Exception e) {
                            Logger.e("WorkMateRecommendActivity",e);
                        }
                        findViewById(R.id.bzm).setVisibility(View.GONE);
                    }

                    // Adds a trailing icon to the title when bit 1 of the extra's hb info is set,
                    // and clears any compound drawables otherwise.
                    if (hasItilHbFlag()) {
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_itil_hb, 0);
                        textView.setCompoundDrawablePadding(ResourceUtil.dip2px(4));
                    } else {
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    }

                } else {
                    joinedView.setVisibility(View.GONE);
                }
            } else {
                joinedView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs refreshOnResume 200 ms after each resume.
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshOnResume();
            }
        }, 200L);
    }

    private void refreshOnResume() {
    }

    /**
     * Sends a notification for the given vids with the given invite code. The last argument is 1
     * when the extra's hb flag is set and 0 otherwise. A null or empty array sends nothing; the
     * reply is only logged.
     */
    private static void sendInviteNotify(long vids[], int itilInviteWx) {
        Logger.d("WorkMateRecommendActivity", "doSendImportInviteNotify", ResourceUtil.arrayToString(vids), itilInviteWx);
        if (vids != null && vids.length > 0) {
            ContactService.getService().SendNotifyToContactsWithItilInviteInfo(vids, itilInviteWx, new ISuccessCallback() {
                @Override
                public void onResult(int errCode) {
                    Logger.t("WorkMateRecommendActivity", "doSendImportInviteNotify()-->onResult():", errCode);
                }
            }, hasItilHbFlag() ? 1 : 0);
        }
    }

    /**
     * Resets invitePending before doing any work, so a second call without a new confirm does
     * nothing. In SNS mode it notifies the selected users and clears the shared state right away.
     * Otherwise it sends a type-1 import and clears recommendList and recommendExtra when the
     * reply arrives.
     */
    public static void checkImportContacts() {
        Logger.d("WorkMateRecommendActivity", "checkImportContacts", invitePending, fromSnsInvite);
        if (!invitePending)
            return;
        invitePending = false;
        if(fromSnsInvite) {
            // The array is sized for every contact, then only selected remote ids are written and
            // the copy trims it. For example, 5 contacts with 2 selected fill vids[0] and vids[1],
            // and Arrays.copyOf(vids, 2) sends just those two.
            long[] vids = new long[recommendList.size()];
            int i = 0;
            for (ContactItem iteam : recommendList) {
                if (iteam.getSelectedFlag() <= 0L){
                    continue;
                }
                vids[i++] = iteam.getUser().getRemoteId();
            }
            sendInviteNotify(Arrays.copyOf(vids, i), 5);
            SS.reportCount(SS.EmCountReportItem.ACTIVE_SNSINVITE_COMFIRMLIST, recommendList.size());
            recommendList.clear();
            recommendExtra = null;
            fromSnsInvite = false;
        } else {
            importContacts(1, new ICommonResultDataISBsCallback() {
                @Override
                public void onResult(int errorCode, String errorMsg, byte[] errorInfo) {
                    Logger.d("WorkMateRecommendActivity", "onResult", errorCode, errorMsg);
                    // The do/while(false) lets break skip the notify step while still reaching the
                    // cleanup below.
                    do {
                        if(errorCode == 0){
                            try {
                                // On success the error-info bytes are parsed as the import
                                // response; ids that imported successfully are notified with code
                                // 4 unless the response type is 4. Parse failures are logged and
                                // do not stop the cleanup.
                                Contact.BatchImportMemberAppRsp rsp = Contact.BatchImportMemberAppRsp.parseFrom(errorInfo);
                                if(rsp == null || rsp.type == 4)
                                    break;
                                sendInviteNotify(rsp.succVid, 4);
                            } catch (Exception e) {
                                Logger.t("WorkMateRecommendActivity", "doImportContactsToDepartment() Exception. ", e);
                            }
                        }
                    }while(false);
                    recommendList.clear();
                    recommendExtra = null;
                }
            });
        }
    }

    /**
     * Type 1 reports which friend groups exist and how many were selected in each group. Type 3
     * reports only group presence; other types report nothing.
     */
    private static void reportImportStats(int type, int selected) {
        int friendsCnt1 = countFriendsFlag1();
        int friendsCnt2 = countFriendsFlag2();
        int selectedCnt1 = countSelectedFlag1();
        int selectedCnt2 = countSelectedFlag2();
        if(type == 1) {
            SS.e(79503281, "active_SNSsuggest_comfirmlist", recommendList.size());
            if(friendsCnt1 > 0) {
                SS.reportCount(SS.EmCountReportItem.ACTIVE_SNSSUGGEST_CONFIRM_DEFAULT, 1);
            }
            if (friendsCnt2 > 0) {
                SS.reportCount(SS.EmCountReportItem.ACTIVE_SNSSUGGEST_CONFIRM_SAMEPARTY, 1);
            }
            // The third presence counter fires only when neither flag group has any member.
            if(friendsCnt1 == 0 && friendsCnt2 == 0) {
                SS.reportCount(SS.EmCountReportItem.ACTIVE_SNSSUGGEST_CONFIRM_NONDEFAULT, 1);
            }
            SS.reportCount(SS.EmCountReportItem.ACTIVE_SNSSUGGEST_CONFIRM_DEFAULT_SELECT, selectedCnt1);
            SS.reportCount(SS.EmCountReportItem.ACTIVE_SNSSUGGEST_CONFIRM_LIST_SAMEPARTY, selectedCnt2);
            // The remainder of the selection. For example, 5 selected with 2 in flag 1 and 1 in
            // flag 2 reports 2.
            SS.reportCount(SS.EmCountReportItem.ACTIVE_SNSSUGGEST_CONFIRM_NONDEFAULT_SELECT, selected - selectedCnt1 - selectedCnt2);
        } else if(type == 3) {
            if(friendsCnt1 > 0) {
                SS.reportCount(SS.EmCountReportItem.ACTIVE_SNSSUGGEST_SKIP_VID_EXIST, 1);
            }
            if(friendsCnt2 > 0) {
                SS.reportCount(SS.EmCountReportItem.ACTIVE_SNSSUGGEST_SKIP_SAMEPARTY, 1);
            }
            if(friendsCnt1 == 0 && friendsCnt2 == 0) {
                SS.reportCount(SS.EmCountReportItem.ACTIVE_SNSSUGGEST_SKIP_UNIONID_EXIST, 1);
            }
        }
    }

    private void initRecyclerView() {
        mRecyclerView = (RecyclerView)this.findViewById(R.id.byv);
        // Two columns, with each row 104 dp tall by default.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new LayoutParams(LayoutParams.MATCH_PARENT, ResourceUtil.dip2px(104));
            }
        });
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setPadding(0, 0, 0, 0);
        mAdapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(int groupPos, int itemPos, View view, View childView, ItemViewHolder2 aItemHolder) {
                // The row's tag is the ContactItem set by ContactViewHolder.setData(), so setData
                // must run before a row can be tapped.
                ContactItem item = (ContactItem) childView.getTag();
                long oldIsSelected = item.getSelectedFlag();
                // Toggles between exactly 0 and 1. Together with buildContactItems this keeps
                // every flag at 0 or 1, which the holder's equality test against 1 relies on.
                item.setSelectedFlag(oldIsSelected > 0 ? 0 : 1);
                // A full refresh redraws every check icon.
                mAdapter.notifyDataSetChanged();
                updateSelectButton();
                if(fromSnsInvite){
                    SS.reportCount(SS.EmCountReportItem.ACTIVE_SNSINVITE_CLICK, 1);
                } else  {
                    SS.e(79503281, "active_SNSsuggest_click", 1);
                }
                if (RecommendManager.instance.isFromWakeup()) {
                    SS.f(79503281, "wakeup_SNSsuggest_click", 1);
                }
            }

            @Override
            public boolean onItemLongClick(int groupPos, int itemPos, View view, View childView, ItemViewHolder2 aItemHolder) {
                return false;
            }
        });
        // Each contact is wrapped in its own ListItem; the order of recommendList is the grid
        // order.
        List<ListItem<?>> items = new ArrayList<>();
        for (final ContactItem recommendfriend : recommendList) {
            items.add(new ListItem<ContactItem>(recommendfriend) {
            });
        }
        mAdapter.bindData(items);
        mAdapter.notifyDataSetChanged();
        updateSelectButton();
    }

    /**
     * True only when an extra is present and bit 1 is set in its hb info; used for both the title
     * icon and the flag sent with notifications.
     */
    private static boolean hasItilHbFlag() {
        return (recommendExtra != null && ResourceUtil.hasFlag(recommendExtra.itilHbinfo, 1L));
    }

    /**
     * Binds one ContactItem to a grid cell and registers itself as the cell's click listener.
     */
    static class ContactViewHolder extends ItemViewHolder2 {
        // 头像
        public PhotoImageView avatarView;
        public TextView nameView;
        public ImageView checkIcon;

        public ContactViewHolder(View itemView, BaseRecyclerAdapter adapter, int position) {
            super(itemView, adapter, position);
            itemView.setOnClickListener(this);
        }

        @Override
        public void setData(ListItem<?> groupItem, ListItem<?> item, ListItem<?> childItem) {
            super.setData(groupItem, item, childItem);
            // Selected means a flag of exactly 1, which drives both the check image and the name
            // view's selected state.
            final ContactItem contactItem = (ContactItem) item.getData();
            avatarView.setContact(contactItem.getSearchKey());
            nameView.setText(contactItem.getHintText(false));
            checkIcon.setImageResource(contactItem.getSelectedFlag() == 1 ? R.drawable.icon_contact_select : R.drawable.icon_contact_unselect);
            nameView.setSelected(contactItem.getSelectedFlag() == 1);
            // Stores the bound item on the row so the adapter's click listener can read it back
            // with getTag().
            itemView.setTag(contactItem);
        }
    }
}
