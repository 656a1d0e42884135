/*
 * Shows and edits the signed-in user's own profile: a header view holds avatar, name, gender,
 * contact fields, status and custom attributes, and sits above a list of department rows built by
 * an InfoListAdapter. initData loads the login UserInfo and caches the name and both avatar URLs.
 * initView then builds the top bar, the header and the list in that order, because the header
 * reads those cached values and the bound list view. On each resume the user info is reloaded
 * after 500 ms and the extern-job flag is fetched again; the async callbacks replace userInfo,
 * rebuild department items and repaint the header. Taps on header and list rows start edit,
 * preview or web screens, and onActivityResult folds their results back in by request code.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.mm.api.IWxAppApi;
import com.tencent.mm.api.IdKey_78503230;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.api.ContactListActivity_Params;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.enterprisemgr.api.CurrentEnterpriseInfoActivity_Params;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainStringCallback;
import com.tencent.wework.foundation.callback.IModifyAvatarCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.CorpGroupService;
import com.tencent.wework.foundation.logic.CorpService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.setting.views.DepartmentListView;
import com.tencent.wework.setting.views.SettingMineInfoHeaderView;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.ResourceUtil;
import unnamed.Callback3;
import unnamed.CancelableResultCallback;
import unnamed.ContactAddressParams;
import unnamed.ResultCallback;
import unnamed.DialogUtil;
import unnamed.InfoListAdapter;
import unnamed.ListDialog;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.MultiHeadParams;
import unnamed.UserInfo;
import unnamed.StatisticsHelper;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;

/**
 * The activity is itself the listener for the header rows, the list rows, the top bar and
 * user-info loading, so every callback lands in this one object. The request codes it uses are 1
 * for field edits, 2 for the camera, 3 for the album, 4 for crop, 5 for enterprise info, 7 for
 * status and 8 for phone change.
 */
public class SettingMineInfoActivity extends SuperActivity implements View.OnClickListener, AdapterView.OnItemClickListener, TopBarView.OnTopBarButtonClickListener, SettingMineInfoHeaderView.ItemClickListener, UserInfo.UserInfoCallback {
    /**
     * Red-dot keys for the header rows that can show a dot. initData hands the same array to the
     * superclass field mSuperSettingCanShowRedItem.
     */
    protected String[] redPointKeys;
    private Context mContext;
    private TopBarView mTopBarView = null;
    private DepartmentListView listView = null;
    private SettingMineInfoHeaderView headerView = null;
    private InfoListAdapter listAdapter = null;
    /**
     * Kept as a field but not read anywhere in this class.
     */
    private Drawable placeholderDrawable = null;
    private UserInfo userInfo = null;
    private String mUserName = null;
    /**
     * headPortraitUrl and rtxAvatarUrl are both cached. The avatar shown is the RTX one when the
     * current enterprise isTencent(), and the ordinary head URL otherwise.
     */
    private String headPortraitUrl = null;
    private String rtxAvatarUrl = "";
    /**
     * The file that uploadAvatar sends. It is set from the album result (request 3) or from
     * cameraOutputUri after cropping (request 4).
     */
    private Uri selectedAvatarUri = null;
    /**
     * Serves as the camera output, the crop input and the crop output at once, so the cropped
     * image overwrites the photo in place.
     */
    private Uri cameraOutputUri = null;
    private String pendingRtxAvatarUrl = null;
    /**
     * Filled by onItemLongClicked before the copy dialog opens. The dialog's listener reads it
     * later, which is why it is a field and not a local.
     */
    private String copyText = "";
    /**
     * Passed to updateCircleCorpInfoIfNeed. Only a result of 0 pushes the freshly built
     * departmentItems into the adapter and refreshes the view; -1 is logged and ignored.
     */
    private Callback3<Integer> circleCorpInfoCallback = new Callback3<Integer>() {
        @Override
        public void call(Integer result) {
            Logger.d("SettingMineInfoActivity", "mCircleCorpInfoUpdateCallback-->onResult:", result);
            if (result.intValue() == 0) {
                SettingMineInfoActivity.this.refreshDepartmentList();
                SettingMineInfoActivity.this.refreshView();
            }
        }
    };
    /**
     * Replaced as a whole list by the circle-department lookup, not edited in place.
     * refreshDepartmentList copies whatever list is current into userInfo.
     */
    public List<UserInfo.DepartmentEntry> departmentItems = new ArrayList<>(2);

    /**
     * The key order here lines up with markItemRedClicked: avatar is type 1, gender 2, mobile 3,
     * phone 4, mail 5 and name 7.
     */
    public SettingMineInfoActivity() {
        String[] keys = new String[6];
        keys[0] = "rp.meinfo.avatar";
        keys[1] = "rp.meinfo.gender";
        keys[2] = "rp.meinfo.mobile";
        keys[3] = "rp.meinfo.phone";
        keys[4] = "rp.meinfo.mail";
        keys[5] = "rp.meinfo.name";
        this.redPointKeys = keys;
    }

    @Override
    public void refreshRedPoint() {
        super.refreshRedPoint();
        if (this.headerView != null) {
            this.headerView.refreshRedPoint();
        }
    }

    private void initTopBar() {
        // Button 1 is the one onTopBarViewButtonClicked handles; pressing it finishes with
        // RESULT_OK.
        this.mTopBarView.setButton(1, R.drawable.e4g, 0);
        this.mTopBarView.setButton(2, 0, ResourceUtil.getString(R.string.bs7));
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Needs userInfo from initData and listView from bindView, which is why initView calls this
     * only after both. The header is added with no data and as not selectable, so list positions
     * must later be offset by getHeaderViewsCount.
     */
    private void initHeaderView() {
        String avatarUrl;
        this.headerView = new SettingMineInfoHeaderView(this);
        SettingMineInfoHeaderView header = this.headerView;
        if (IEnterpriseMgr.get().isTencent()) {
            avatarUrl = this.rtxAvatarUrl;
        } else {
            avatarUrl = this.headPortraitUrl;
        }
        header.setHeadPortrait(avatarUrl);
        this.headerView.setUserName(this.mUserName, this.userInfo.getNameExtra());
        this.headerView.setMyStatus(this.userInfo.getStatusId(), this.userInfo.getStatusIcon(), this.userInfo.getStatusText().toString(), StatisticsHelper.getStatusConfig());
        // Gender values 0 and 1 both resolve to string bkc; any other value resolves to c3m.
        this.headerView.setGender(this.userInfo.gender == 0 ? ResourceUtil.getString(R.string.bkc) : this.userInfo.gender == 1 ? ResourceUtil.getString(R.string.bkc) : ResourceUtil.getString(R.string.c3m));
        // Tencent enterprises get the RTX nickname through setRtx. Others go through
        // refreshRtxNick, which also passes whether item 5 is editable.
        if (IEnterpriseMgr.get().isTencent()) {
            this.headerView.setRtx(this.userInfo.rtxNick);
        } else {
            refreshRtxNick(this.userInfo.rtxNick);
        }
        this.headerView.setJob(this.userInfo.getJob(-1L));
        this.headerView.setGeneralNumber(IConversation.get().getGeneralNumber(this.userInfo.mUser));
        this.headerView.setMobile(this.userInfo.mobileCountryCode, this.userInfo.mobile);
        this.headerView.setPhone(this.userInfo.phone);
        this.headerView.setMail(this.userInfo);
        this.headerView.setEnterpriseMail(this.userInfo.enterpriseMail);
        this.headerView.setMyEnterpriseView(IEnterpriseMgr.get().getCurrentCorpShortName());
        this.headerView.setReceiptInfoView(true);
        this.headerView.setCustomViewGroup(this.mContext, this.userInfo.customInfo);
        this.headerView.setItemClickListener(this);
        this.headerView.setAddress(this.userInfo.getUserCorpAddress());
        updateExternJob();
        this.listView.addHeaderView(this.headerView, null, false);
    }

    /**
     * Builds one line for the header: the context name comes first, then the show text with the gp
     * string prefixed when that text is non-empty, painted in color fq. For example, context "A"
     * and text "B" give "A" followed by gp+"B" in color; when the text is empty, only the colored
     * empty part is appended after "A".
     */
    private void updateExternJob() {
        CharSequence nameShowForContext = SettingExternalInfoActivity.getNameShowForContext(this, this.userInfo);
        CharSequence nameShowText = SettingExternalInfoActivity.getNameShowText(this.userInfo);
        CharSequence concat = TextUtils.concat(nameShowForContext);
        if (!TextUtils.isEmpty(nameShowText)) {
            nameShowText = TextUtils.concat(ResourceUtil.getString(R.string.gp), nameShowText);
        }
        this.headerView.setExternJob(TextUtils.concat(concat, StringUtil.withColor(nameShowText, R.color.fq)), true);
    }

    /**
     * Repaints the existing header from the current userInfo and returns early when userInfo is
     * null. The name and avatar URLs are re-read only when mUser is present; otherwise the
     * previously cached values are shown again.
     */
    private void updateView() {
        if (this.userInfo == null) {
            Logger.e("SettingMineInfoActivity", "updateView userinfo is null");
            return;
        }
        if (this.userInfo.mUser != null) {
            this.mUserName = this.userInfo.mUser.getName();
            this.headPortraitUrl = this.userInfo.mUser.getHeadUrlIgnoreRTX();
            this.rtxAvatarUrl = this.userInfo.getRTXAvatarUrl();
        }
        if (this.headerView != null) {
            SettingMineInfoHeaderView header = this.headerView;
            String avatarUrl = IEnterpriseMgr.get().isTencent() ? this.rtxAvatarUrl : this.headPortraitUrl;
            header.setHeadPortrait(avatarUrl);
            this.headerView.setUserName(this.mUserName, this.userInfo.getNameExtra());
            this.headerView.setGender(ResourceUtil.getString(this.userInfo.gender == 2 ? R.string.c3m : R.string.bkc));
            if (IEnterpriseMgr.get().isTencent()) {
                this.headerView.setRtx(this.userInfo.rtxNick);
            } else {
                refreshRtxNick(this.userInfo.rtxNick);
            }
            // The job row is drawn through getJobDisplay(-1L, false) here, while the first build
            // in initHeaderView used getJob(-1L).
            updateHeaderJobItem();
            this.headerView.setGeneralNumber(IConversation.get().getGeneralNumber(this.userInfo.mUser));
            this.headerView.setMobile(this.userInfo.mobileCountryCode, this.userInfo.mobile);
            this.headerView.setPhone(this.userInfo.phone);
            this.headerView.setMail(this.userInfo);
            this.headerView.setEnterpriseMail(this.userInfo.enterpriseMail);
            this.headerView.setAddress(this.userInfo.getUserCorpAddress());
            this.headerView.setMyStatus(this.userInfo.getStatusId(), this.userInfo.getStatusIcon(), this.userInfo.getStatusText().toString(), StatisticsHelper.getStatusConfig());
            this.headerView.setCustomViewGroup(this.mContext, this.userInfo.customInfo);
            this.headerView.setUserAttr(this.userInfo.userAttr, this.userInfo.mUser.getExtraAttr2());
            updateExternJob();
        }
    }

    /**
     * Also called when FetchExternJobEnable succeeds, so only the job row is repainted. The error
     * log records which of the two fields was null.
     */
    private void updateHeaderJobItem() {
        if (this.userInfo == null || this.headerView == null) {
            Logger.e("SettingMineInfoActivity", "updateHeaderJobItem() failed!", Boolean.valueOf(this.userInfo == null), Boolean.valueOf(this.headerView == null));
        } else {
            this.headerView.setJob(this.userInfo.getJobDisplay(-1L, false));
        }
    }

    /**
     * Copies the current departmentItems into userInfo, and the adapter then rebuilds its rows
     * from userInfo. Before initData has run, both fields are null and nothing happens.
     */
    private void refreshDepartmentList() {
        if (this.listAdapter != null && this.userInfo != null) {
            this.userInfo.setDepartmentItems(this.departmentItems);
            this.listAdapter.setProfileInfo(this.userInfo);
        }
    }

    /**
     * Runs in two async steps: first it fetches the user's circle departments, then it fetches
     * their parent-chain strings from cache. The callback gets -1 when userInfo is null or the
     * chain arrays are null, and 0 once departmentItems has been replaced. When the user is in no
     * circle or group, or the first fetch fails or returns nothing, the callback is not called at
     * all.
     */
    private void updateCircleCorpInfoIfNeed(final Callback3<Integer> callback) {
        if (this.userInfo == null) {
            if (callback != null) {
                callback.call(-1);
            }
        } else if (isInCircleCorp()) {
            Logger.d("SettingMineInfoActivity", "updateCircleCorpInfoIfNeed()");
            CorpService.getService().GetCircleDepartmentsForUser(this.userInfo.mId, new IGetChildDepartmentsCallback() {
                @Override
                public void onResult(int result, final Department[] deps) {
                    Logger.d("SettingMineInfoActivity", "updateCircleCorpInfoIfNeed() --> GetCircleDepartmentsForUser()", Integer.valueOf(result), deps == null ? "null" : Integer.valueOf(deps.length));
                    if (result == 0 && deps != null && deps.length > 0) {
                        int length = deps.length;
                        // The ids keep the order of deps, so the chain lookup can match them back
                        // to departments by remote id.
                        long[] ids = new long[length];
                        for (int i = 0; i < deps.length; i++) {
                            ids[i] = deps[i].getInfo().remoteId;
                        }
                        DepartmentService.getDepartmentService().GetParentDepartmentsChainUseCache(ids, new IGetParentDepartmentsChainStringCallback() {
                            @Override
                            public void onResult(int result, long[] parentIds, String[] parentChain) {
                                if (parentIds == null || parentChain == null) {
                                    if (callback != null) {
                                        callback.call(-1);
                                        return;
                                    }
                                    return;
                                }
                                List<UserInfo.DepartmentEntry> items = new ArrayList<>();
                                // The loop stops at the shorter of the two arrays, and each parent
                                // id is mapped back to its Department. For example, parentIds [10,
                                // 20], chains ["X", "Y"] and deps holding only id 10 give one
                                // item: department 10 with chain "X". Id 20 is dropped.
                                for (int index = 0; index < parentIds.length && index < parentChain.length; index++) {
                                    Department dep = SettingMineInfoActivity.this.findDepartmentById(parentIds[index], deps);
                                    if (dep != null) {
                                        String displayName = IContact.get().getDepartmentDisplayName(dep);
                                        UserInfo profileInfo = new UserInfo();
                                        // A fresh UserInfo is built only to create the inner
                                        // item instance.
                                        UserInfo.DepartmentEntry item = profileInfo.new DepartmentEntry(dep, displayName, parentChain[index]);
                                        UserInfo.initDepartmentItem(dep, item);
                                        items.add(item);
                                    }
                                }
                                // This only swaps the list reference. Nothing reaches the adapter
                                // until the callback calls refreshDepartmentList.
                                SettingMineInfoActivity.this.departmentItems = items;
                                if (callback != null) {
                                    callback.call(0);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Returns false when there is no userInfo or no profile. Otherwise the user counts as in a
     * circle enterprise if they belong to either a circle or a corp group.
     */
    private boolean isInCircleCorp() {
        if (this.userInfo != null && MK.service(IAccount.class).isProfileExist()) {
            boolean inCircle = CorpService.getService().IsExistInCircle(this.userInfo.mUser);
            boolean inGroup = CorpGroupService.getService().IsExistInGroup(this.userInfo.mUser);
            Logger.d("SettingMineInfoActivity", "isInCircleCorp()", Long.valueOf(this.userInfo.getRemoteId()), Boolean.valueOf(inCircle), Boolean.valueOf(inGroup));
            return inCircle || inGroup;
        }
        return false;
    }

    /**
     * A linear scan that returns the first department whose remote id matches. It returns null
     * when deps is null or nothing matches.
     */
    private Department findDepartmentById(long depId, Department[] deps) {
        if (deps == null) {
            return null;
        }
        for (Department dep : deps) {
            if (dep.getInfo().remoteId == depId) {
                return dep;
            }
        }
        return null;
    }

    /**
     * The adapter starts folded. A row of view type 1 in onItemClick unfolds it and rebuilds the
     * rows.
     */
    private void initListView() {
        this.listView.setDivider(null);
        this.listView.setAdapter(this.listAdapter);
        this.listView.setOnItemClickListener(this);
        this.listAdapter.setFolded(true);
        refreshDepartmentList();
    }

    private void refreshRtxNick(String nick) {
        this.headerView.setRtxNick(nick, AppContext.getInstance().isItemEditable(5));
    }

    /**
     * Clears the red dot for the header row being tapped. Positions without a key, such as 6 or 8
     * and above, do nothing. onItemClicked calls this before it dispatches the tap.
     */
    private void markItemRedClicked(int type) {
        switch (type) {
            case 1:
                AppContext.getInstance().setItemRedClicked("rp.meinfo.avatar");
                return;
            case 2:
                AppContext.getInstance().setItemRedClicked("rp.meinfo.gender");
                return;
            case 3:
                AppContext.getInstance().setItemRedClicked("rp.meinfo.mobile");
                return;
            case 4:
                AppContext.getInstance().setItemRedClicked("rp.meinfo.phone");
                return;
            case 5:
                AppContext.getInstance().setItemRedClicked("rp.meinfo.mail");
                return;
            case 7:
                AppContext.getInstance().setItemRedClicked("rp.meinfo.name");
                return;
            default:
                return;
        }
    }

    private void onExternalInfoRowClicked() {
        openExternalInfoPage();
    }

    /**
     * Opens the editor with edit type 8 and the attribute serialized to bytes. It uses request 1,
     * so the result reloads userInfo.
     */
    private void startExternalAttrEdit(Common.AttrInfo attrInfo) {
        if (attrInfo != null) {
            Intent editIntent = new Intent(this, UserInfoEditActivity.class);
            editIntent.putExtra("extra_key_edit_type", 8);
            editIntent.putExtra("extra_key_edit_external_info", Common.AttrInfo.toByteArray(attrInfo));
            startActivityForResult(editIntent, 1);
        }
    }

    /**
     * Both the URL and its title are byte fields turned into strings. An empty URL only logs and
     * opens nothing.
     */
    private void openExternalUrl(Common.AttrInfo item) {
        if (item != null && item.urlInfo != null) {
            String url = StringUtil.bytesToString(item.urlInfo.url);
            String title = StringUtil.bytesToString(item.urlInfo.name);
            if (!StringUtil.isEmpty(url)) {
                JsWebLauncher.launch(this, title, url);
            } else {
                Logger.d("SettingMineInfoActivity", "goSeeUserExternalUrlInfo return as url is empty");
            }
        }
    }

    /**
     * The mini program to open is taken from the attribute's username, appId and pagePath; the
     * other arguments are passed exactly as written.
     */
    private void openMiniApp(Common.AttrInfo item) {
        if (item != null && item.appInfo != null) {
            IWxAppApi.get().AppBrandLauncher_launch(this, StringUtil.bytesToString(item.appInfo.username), StringUtil.bytesToString(item.appInfo.appId), StringUtil.bytesToString(item.appInfo.pagePath), 0, 0, 1120, IdKey_78503230.FromScene.PROFILE, null);
        }
    }

    @Override
    public void onAttrClicked(View view, Common.AttrInfo attrInfo) {
        startFieldEdit(attrInfo);
    }

    /**
     * Uses edit type 106. The non-modifiable flag is the inverse of AppContext.isAttrModifiable
     * for the attribute's field id in string form.
     */
    private void startFieldEdit(Common.AttrInfo attrInfo) {
        if (attrInfo != null) {
            Intent editIntent = new Intent(this, UserInfoEditActivity.class);
            editIntent.putExtra("extra_key_edit_type", 106);
            editIntent.putExtra("extra_key_edit_external_info", Common.AttrInfo.toByteArray(attrInfo));
            editIntent.putExtra("extra_key_edit_external_field_non_modifiable", !AppContext.getInstance().isAttrModifiable(StringUtil.toIdString(attrInfo.fieldId)));
            startActivityForResult(editIntent, 1);
        }
    }

    /**
     * Uses request 5. If the result carries exit_current_corp, onActivityResult closes this screen
     * too.
     */
    private void openCurrentEnterpriseInfo() {
        CurrentEnterpriseInfoActivity_Params params = new CurrentEnterpriseInfoActivity_Params();
        params.fromPage = 0;
        startActivityForResult(IEnterpriseMgr.get().obtainIntent_CurrentEnterpriseInfoActivity(this, params), 5);
    }

    private void openReceiptInfoList() {
        startActivity(IEnterpriseMgr.get().obtainIntent_ReceiptInfoListActivity(this));
    }

    /**
     * Passes every current field so the editor can pre-fill any of them. onItemClicked picks the
     * type: 4 for gender, 3 for phone, 1 for mail, 5 for name and 9 for job. It uses request 1.
     */
    private void startUserInfoEdit(int editType) {
        Intent editIntent = new Intent(this, UserInfoEditActivity.class);
        editIntent.putExtra("extra_key_edit_type", editType);
        editIntent.putExtra("extra_key_edit_mobile", this.userInfo.mobile);
        editIntent.putExtra("extra_key_edit_phone", this.userInfo.phone);
        editIntent.putExtra("extra_key_edit_email", this.userInfo.email);
        editIntent.putExtra("extra_key_edit_gender", this.userInfo.gender);
        editIntent.putExtra("extra_key_edit_name", this.mUserName);
        editIntent.putExtra("extra_key_edit_job", this.userInfo.getJobDisplay(-1L, false));
        startActivityForResult(editIntent, 1);
    }

    /**
     * Uses edit type 6 together with the custom attribute index. The request 1 result writes the
     * returned value back into customInfo.attrs at that index.
     */
    private void startCustomInfoEdit(int index) {
        Intent editIntent = new Intent(this, UserInfoEditActivity.class);
        editIntent.putExtra("extra_key_edit_type", 6);
        editIntent.putExtra("extra_key_edit_mobile", this.userInfo.mobile);
        editIntent.putExtra("extra_key_edit_phone", this.userInfo.phone);
        editIntent.putExtra("extra_key_edit_email", this.userInfo.email);
        editIntent.putExtra("extra_key_edit_gender", this.userInfo.gender);
        editIntent.putExtra("extra_key_edit_name", this.mUserName);
        editIntent.putExtra("extra_key_edit_custom_index", index);
        startActivityForResult(editIntent, 1);
    }

    /**
     * Sends the current status id, icon URL and text. The request 7 result reloads the login user
     * info.
     */
    private void openMyStatus() {
        SS.reportCount(SS.EmCountReportItem.STATUS_EXPOSURE_MY_STATUS_PAGE, 1);
        startActivityForResult(SettingStatusActivity.createIntent(this, this.userInfo.getStatusId(), StatisticsHelper.getIconUrl(this.userInfo.getStatusIcon()), this.userInfo.getStatusText().toString()), 7);
    }

    /**
     * Opens the external-info page with every flag bit set (-1). Its result callback only logs the
     * error code.
     */
    private void openExternalInfoPage() {
        SettingExternalInfoActivity.Params params = new SettingExternalInfoActivity.Params();
        params.pageType = 0;
        params.title = ResourceUtil.getString(R.string.anq);
        params.enabledFlags = -1;
        startActivity(SettingExternalInfoActivity.start(this, params, new CancelableResultCallback<Integer>() {
            @Override
            public void onCancel() {
            }

            public void onResult(Integer errorCode) {
                Logger.trace("SettingMineInfoActivity", "goExtraInfoDisplayPage()-->onResult()", errorCode);
                if (errorCode.intValue() == 0) {
                }
            }
        }));
        SS.reportKeyValue(79503260, "me_info_external", 1);
    }

    /**
     * Enterprises that are not Tencent must first pass checkWeixinExpire; if it returns false,
     * nothing opens. Only enterprises that are not Tencent may edit from the viewer.
     */
    private void showUserAvatars() {
        if (IEnterpriseMgr.get().isTencent() || IEnterpriseMgr.get().checkWeixinExpire(this, ResourceUtil.getString(R.string.dgg), ResourceUtil.getString(R.string.atf), ResourceUtil.getString(R.string.buf), null)) {
            MultiHeadParams params = new MultiHeadParams();
            String[] headUrls = new String[1];
            headUrls[0] = IEnterpriseMgr.get().isTencent() ? this.rtxAvatarUrl : this.headPortraitUrl;
            params.headUrls = headUrls;
            params.canSave = true;
            params.title = ResourceUtil.getString(R.string.bpg);
            params.hasMore = true;
            params.canEdit = !IEnterpriseMgr.get().isTencent();
            Intent showMultiHeadIntent = IMsg.get().obtainIntent_ShowMultiHeadActivity(this, params);
            showMultiHeadIntent.putExtra("popupAnimation", false);
            startActivity(showMultiHeadIntent);
        }
    }

    /**
     * Unlike showUserAvatars, this preview always uses headPortraitUrl, whatever the enterprise
     * type, and leaves canEdit unset.
     */
    private void openHeadPortraitPreview() {
        SS.reportCount(SS.EmCountReportItem.WORKPIC_HRPIC_CLICK, 1);
        MultiHeadParams params = new MultiHeadParams();
        params.headUrls = new String[]{this.headPortraitUrl};
        params.canSave = true;
        params.title = ResourceUtil.getString(R.string.bpb);
        params.hasMore = true;
        Intent showMultiHeadIntent = IMsg.get().obtainIntent_ShowMultiHeadActivity(this, params);
        showMultiHeadIntent.putExtra("popupAnimation", false);
        startActivity(showMultiHeadIntent);
    }

    /**
     * Shows a toast and stops when there is no network, and returns silently when the path is
     * empty. On success the header shows the URL returned by the server, and a cache-update event
     * is published so other screens pick up the new avatar. A failure shows the return code in a
     * toast.
     */
    private void uploadAvatar() {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showRes(R.string.boh, 2);
            return;
        }
        DepartmentService departmentService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService();
        String path = this.selectedAvatarUri.getPath();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        departmentService.ModifyUserAvatar(path, new IModifyAvatarCallback() {
            @Override
            public void onResult(int ret, String avatarUrl) {
                Logger.trace("SettingMineInfoActivity", Integer.valueOf(ret), avatarUrl);
                if (ret == 0) {
                    if (SettingMineInfoActivity.this.headerView != null) {
                        SettingMineInfoActivity.this.headerView.setHeadPortrait(avatarUrl);
                    }
                    ResourceUtil.getEventCenter().publish("event_topic_user_abstract_cache_updata", 109, 0, 0, null);
                    return;
                }
                ToastUtil.showText("avatar edit error " + ret, 1);
            }
        });
    }

    private void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Returns true as soon as any of the account or enterprise mode checks is true. Otherwise the
     * result comes from shouldInterruptProfileModify. It gates the phone row (position 3).
     */
    private boolean isProfileModifiable() {
        if (MK.service(IAccount.class).isEnterpriseOpenRtxMode() || MK.service(IAccount.class).isEnterpriseOpenApiModeForbiddenEdit() || MK.service(IAccount.class).isEnterpriseOpen3rdApiModeForbiddenEdit() || IEnterpriseMgr.get().isBindCorpQYH() || IEnterpriseMgr.get().isBindCorpMail()) {
            return true;
        }
        return !IEnterpriseMgr.get().shouldInterruptProfileModify(this);
    }

    /**
     * Asks for a square 1:1 crop scaled to 340×340 and written back to the same URI. The result
     * arrives as request 4.
     */
    private void startCropImage() {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(this.cameraOutputUri, "image/*");
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 340);
        intent.putExtra("outputY", 340);
        intent.putExtra("output", this.cameraOutputUri);
        startActivityForResult(intent, 4);
    }

    /**
     * userInfo is assigned twice: once right away from loadUserInfo's return value, and again in
     * the callback. The callback also forces a reload of the logic-user department map (true)
     * before repainting. Nothing happens without mUser.
     */
    private void forceRefreshUserInfo() {
        if (this.userInfo != null && this.userInfo.mUser != null) {
            this.userInfo = UserInfo.loadUserInfo(this.userInfo.mUser, new UserInfo.UserInfoCallback() {
                @Override
                public void onUserInfoUpdated(User user, UserInfo profileInfo) {
                    SettingMineInfoActivity.this.userInfo = profileInfo;
                    IEnterpriseMgr.get().getLogicUserDeptMapCache(true);
                    Logger.trace("SettingMineInfoActivity", "forceRefreshUserInfo()", profileInfo);
                    SettingMineInfoActivity.this.refreshDepartmentList();
                    SettingMineInfoActivity.this.updateView();
                }
            }, new UserSceneType(7, 0L));
        }
    }

    /**
     * Pre-fills the editor with the current corp address. On a result it force-reloads the login
     * user info and shows the returned address directly in the header.
     */
    private void modifyCorpAddress() {
        ContactAddressParams params = new ContactAddressParams();
        params.fromScene = 2;
        params.initText = this.userInfo.getUserCorpAddress();
        params.callback = new ResultCallback<String>() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onResult(String address) {
                Logger.trace("SettingMineInfoActivity", "handleModifyCorpAddressClicked()-->onResult()", address);
                SettingMineInfoActivity.this.userInfo = MK.service(IAccount.class).getLoginUserInfo(SettingMineInfoActivity.this, true);
                SettingMineInfoActivity.this.headerView.setAddress(address);
            }
        };
        startActivity(IFriends.get().obtainIntent_ElectronicCardCorpAddressEditActivity(this, params));
        SS.reportKeyValue(79503260, "info_address", 1);
    }

    @Override
    public void refreshView() {
        super.refreshView();
    }

    /**
     * Runs only when a profile exists. Success repaints just the job row, since that is the row
     * the extern-job setting affects.
     */
    private void fetchExternJobInfo() {
        if (MK.service(IAccount.class).isProfileExist()) {
            Logger.trace("SettingMineInfoActivity", "forceFetchExternJobInfo()");
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().FetchExternJobEnable(new ICommonResultCallback() {
                @Override
                public void onResult(int result) {
                    Logger.d("SettingMineInfoActivity", "forceFetchExternJobInfo()", Integer.valueOf(result));
                    if (result == 0) {
                        SettingMineInfoActivity.this.updateHeaderJobItem();
                    }
                }
            });
        }
    }

    /**
     * The order matters. userInfo is replaced, the current items are pushed, the async circle
     * lookup starts, and then the header repaints. circleCorpInfoCallback later pushes the new
     * items a second time.
     */
    @Override
    public void onUserInfoUpdated(User user, UserInfo profileInfo) {
        Logger.trace("SettingMineInfoActivity", "onUserInfoUpdate", profileInfo);
        this.userInfo = profileInfo;
        refreshDepartmentList();
        updateCircleCorpInfoIfNeed(this.circleCorpInfoCallback);
        updateView();
    }

    /**
     * Only action 1 is handled; any other button does nothing.
     */
    @Override
    public void onTopBarViewButtonClicked(View view, int actionId) {
        if (actionId == 1) {
            finishWithResult();
        }
    }

    /**
     * Positions come from the header view's row ids, not from the list. The red dot is cleared
     * before the matching screen opens.
     */
    @Override
    public void onItemClicked(View view, int position) {
        markItemRedClicked(position);
        switch (position) {
            case 1:
                showUserAvatars();
                return;
            case 2:
                startUserInfoEdit(4);
                return;
            case 3:
                // The phone row opens the confirm screen only when isProfileModifiable is true.
                // Its result arrives as request 8.
                if (isProfileModifiable()) {
                    startActivityForResult(PhoneNumberModifyConfirmActivity.newLaunchIntent(this), 8);
                    return;
                }
                return;
            case 4:
                startUserInfoEdit(3);
                return;
            case 5:
                startUserInfoEdit(1);
                return;
            case 6:
            case 8:
            default:
                // positions from 22 on are the custom attribute rows
                int index = position - 22;
                if (index >= 0) {
                    ToastUtil.showText(ResourceUtil.getString(2131824672) + index, 1);
                    startCustomInfoEdit(index);
                    return;
                }
                return;
            case 7:
                startUserInfoEdit(5);
                return;
            case 9:
                openCurrentEnterpriseInfo();
                return;
            case 10:
                openReceiptInfoList();
                return;
            case 17:
                onExternalInfoRowClicked();
                return;
            case 18:
                openMyStatus();
                return;
            case 19:
                openHeadPortraitPreview();
                return;
            case 20:
                modifyCorpAddress();
                return;
            case 21:
                startUserInfoEdit(9);
                return;
        }
    }

    @Override
    public void onItemLongClicked(View view, int position) {
        switch (position) {
            case 3:
                this.copyText = this.userInfo.mobile;
                break;
            case 4:
                this.copyText = this.userInfo.phone;
                break;
            case 5:
                this.copyText = this.userInfo.email;
                break;
            case 6:
                this.copyText = this.userInfo.enterpriseMail;
                break;
            case 7:
                this.copyText = this.mUserName;
                break;
        }
        List<ListItem> actions = new ArrayList<>(2);
        actions.add(new ListItem(ResourceUtil.getString(R.string.bje), 0));
        DialogUtil.showListDialog(this, null, actions, new ListDialog.ListItemClickListener() {
            @Override
            public void onListItemClick(ListItem item) {
                // Action id 0 is the only entry added above.
                if (item.id == 0) {
                    ResourceUtil.copyToClipboard("setting info", SettingMineInfoActivity.this.copyText);
                    ToastUtil.showRes(R.string.h0, 1);
                }
            }
        });
    }

    @Override
    public void bindView() {
        this.mTopBarView = (TopBarView) findViewById(R.id.fh0);
        this.listView = (DepartmentListView) findViewById(R.id.dqv);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        this.mContext = context;
        this.listAdapter = new InfoListAdapter(this);
        this.userInfo = MK.service(IAccount.class).getLoginUserInfo(this);
        Logger.trace("SettingMineInfoActivity", this.userInfo);
        this.mUserName = this.userInfo.mName;
        if (this.userInfo.mUser != null) {
            this.headPortraitUrl = this.userInfo.mUser.getHeadUrlIgnoreRTX();
            this.rtxAvatarUrl = this.userInfo.mUser.getRTXAvatarUrl();
        }
        this.mSuperSettingCanShowRedItem = this.redPointKeys;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.iy);
        return null;
    }

    @Override
    public void initView() {
        ResourceUtil.attachActivity(this);
        initTopBar();
        initHeaderView();
        initListView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (data != null) {
                    if (data.getIntExtra("extra_key_edit_type", 0) == 6) {
                        int index = data.getIntExtra("result_key_custom_info_index", -1);
                        // Patches the edited value into the attribute array so the custom group
                        // repaints at once. The next step then replaces userInfo with a forced
                        // reload.
                        if (index > -1) {
                            this.userInfo.customInfo.attrs[index].fieldValue = data.getByteArrayExtra("result_key_custom_info_value");
                            this.headerView.setCustomViewGroup(this.mContext, this.userInfo.customInfo);
                        }
                    }
                    this.userInfo = MK.service(IAccount.class).getLoginUserInfo(this, true);
                }
                break;
            case 2:
                ToastUtil.showText("camera back", 1);
                // The photo is broadcast to the media scanner so it shows up in
                // galleries, then handed to the crop screen.
                if (resultCode == Activity.RESULT_OK) {
                    // The media scanner broadcast and the crop are started only when the camera
                    // returned RESULT_OK.
                    Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    mediaScanIntent.setData(this.cameraOutputUri);
                    sendBroadcast(mediaScanIntent);
                    startCropImage();
                }
                break;
            case 3:
                ToastUtil.showText("album back", 1);
                if (resultCode == Activity.RESULT_OK) {
                    // The album screen returns the chosen image as a Uri extra, which uploadAvatar
                    // then reads.
                    this.selectedAvatarUri = (Uri) data.getParcelableExtra("extra_key_album_select_uri");
                    uploadAvatar();
                }
                break;
            case 4:
                ToastUtil.showText("crop back", 1);
                if (resultCode == Activity.RESULT_OK) {
                    // The crop wrote into cameraOutputUri, so that URI becomes the one to upload.
                    this.selectedAvatarUri = this.cameraOutputUri;
                    uploadAvatar();
                }
                break;
            case 5:
                if (resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra("exit_current_corp", false)) {
                    finish();
                }
                break;
            case 7:
                this.userInfo = MK.service(IAccount.class).getLoginUserInfo(this);
                break;
            case 8:
                // A successful phone change reports resultCode 1, not RESULT_OK. The header is
                // updated only when both the country code and the number are non-empty.
                if (resultCode == 1 && data != null) {
                    String internationalCode = data.getStringExtra("extra_key_back_internationalcode");
                    String phoneNumber = data.getStringExtra("extra_key_back_phone_number");
                    Logger.d("SettingMineInfoActivity", "Mobile Modify Successed! ", internationalCode, phoneNumber);
                    if (this.headerView != null && !StringUtil.isEmpty(internationalCode) && !StringUtil.isEmpty(phoneNumber)) {
                        this.headerView.setMobile(internationalCode, phoneNumber);
                    }
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * The raw position counts header rows, so it is shifted into adapter space. With one header,
     * position 1 maps to adapter index 0, and a tap on the header itself gives -1 and is ignored.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int headIndex = position - this.listView.getHeaderViewsCount();
        if (headIndex < 0 || headIndex >= this.listAdapter.getCount()) {
            Logger.d("SettingMineInfoActivity", "onItemClick", "header can not clicked");
            return;
        }
        InfoListAdapter.InfoListItem item = this.listAdapter.getListItem(headIndex);
        // View type 0 opens the department's member list, and 1 unfolds the list. Type 3 sends
        // attribute rows on by field type: 0 to edit, 1 to a web URL, 2 to a mini program. Type 4
        // opens the external-info page; types 2 and others are ignored.
        switch (item.mViewType) {
            case 0:
                if (!(item instanceof InfoListAdapter.DepartmentListItem)) {
                    Logger.trace("SettingMineInfoActivity", "onItemClick", "invalid data", item == null ? "null" : item.getClass().getSimpleName());
                    return;
                }
                InfoListAdapter.DepartmentListItem departmentItem = (InfoListAdapter.DepartmentListItem) item;
                ContactListActivity_Params params = new ContactListActivity_Params();
                params.fromType = 7;
                params.fromSubType = 0;
                startActivity(IContact.get().obtainIntent_ContactListActivity(this, departmentItem.mDepartment, params));
                return;
            case 1:
                // expands the folded department list
                this.listAdapter.setFolded(false);
                refreshDepartmentList();
                return;
            case 2:
            default:
                return;
            case 3:
                if (item instanceof InfoListAdapter.AttrListItem) {
                    InfoListAdapter.AttrListItem attrItem = (InfoListAdapter.AttrListItem) item;
                    if (attrItem.attrInfo != null) {
                        switch (attrItem.attrInfo.fieldType) {
                            case 0:
                                startExternalAttrEdit(attrItem.attrInfo);
                                return;
                            case 1:
                                openExternalUrl(attrItem.attrInfo);
                                return;
                            case 2:
                                openMiniApp(attrItem.attrInfo);
                                return;
                            default:
                                return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 4:
                openExternalInfoPage();
                return;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the whole "rp.meinfo" red-dot group as read each time the screen leaves the
        // foreground.
        markRedRead("rp.meinfo");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity is attached again on every resume. The user info is then reloaded after a
        // 500 ms delay, and the extern-job flag is fetched at once.
        ResourceUtil.attachActivity(this);
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                SettingMineInfoActivity.this.forceRefreshUserInfo();
            }
        }, 500L);
        fetchExternJobInfo();
    }
}
