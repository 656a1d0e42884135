/*
 * Android activity where an administrator edits one member's contact profile: names, account,
 * gender, mobile, landline, email, job, departments with main department and leader flags,
 * address, custom fields and external info. initView loads the user that startEdit or createIntent
 * left in the static User cache and fills the views from a UserInfo. Every edit sets the coarse
 * mHasModification flag. On save, collectChanges compares each view with the loaded UserInfo and
 * builds a WwUser.User plus a field bitmask for modifyMember; the main department is sent by a
 * separate call. Department rows are reordered and redrawn through debounced messages on a
 * main-thread Handler, and protected hooks let subclass pages narrow what is editable.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.protobuf.nano.WireFormatNano;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.InternationalCodeSelectorActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.CommonEditTextItemView;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.DepartmentEditListView;
import com.tencent.wework.common.views.InternationalPhoneNumberLineView;
import com.tencent.wework.common.views.KeyboardListenerRelativeLayout;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.contact.views.CommonListItemView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IDepartmentManagerCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainStringCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback2;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.callback.IGetUserDepartmentsCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.foundation.observer.IUserObserver;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.setting.views.SimpleItemView;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.EnterpriseEntity;
import unnamed.ContactPicker;
import unnamed.UserInfo;
import unnamed.ContactUtil;
import unnamed.ContactAddressParams;
import unnamed.CountryCode;
import unnamed.ConfigFactory;
import unnamed.DialogUtil;
import unnamed.DrawableSpan;
import unnamed.ExternalAttrWrapper;
import unnamed.InputFilterBuilder;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.PhoneNumberUtil;
import android.util.Patterns;
import unnamed.ResourceUtil;
import unnamed.ResultCallback;
import unnamed.StringUtil;
import unnamed.TempConversation;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import com.tencent.wework.common.web.JsWebLauncher;
import unnamed.ListMenu.ListItemClickListener;
import unnamed.PermissionHelper.OnPermissionResultCallback;

/**
 * One instance serves as the TextWatcher for every plain text field, the click listener for most
 * rows, the phone view's country-code callback, the keyboard listener and the top-bar listener.
 * Each of these callbacks routes into the shared state below.
 */
public class ContactEditActivity extends SuperActivity implements TextWatcher,
        View.OnClickListener, InternationalPhoneNumberLineView.ClickCallback,
        KeyboardListenerRelativeLayout.KeyboardStateListener,
        TopBarView.OnTopBarButtonClickListener {
    /**
     * Loaded profile that every change is measured against. Both loadUserInfo and the limited-user
     * refetch in checkLimitUser replace it, and collectChanges dereferences it without a null
     * check, so callers must make sure it is set.
     */
    private UserInfo userInfo;
    /**
     * Value 0 shows the unset text, and the dialog writes 1 or 2. collectChanges ignores -1 and
     * any value equal to the loaded gender, so re-picking the stored value sends nothing.
     */
    private int gender = 0;

    /**
     * 二级页面所属的department id
     */
    protected long deptId = -1;

    /**
     * 正在编辑人所属的主部门id
     */
    protected long mainDepartmentId = -1;

    /**
     * 部门是否已经改变
     */
    protected boolean departmentChanged = false;

    /**
     * 同步内部岗位
     */
    private boolean syncInnerPosition = true;

    /**
     * 外部岗位信息
     */
    private String externalPosition = null;

    /**
     * 对外信息是否已经改变
     */
    private boolean externalInfoChanged = false;

    /**
     * 自定义字段是否已经改变
     */
    private boolean customExtraChanged = false;

    /**
     * 领导字段是否已经改变
     */
    private boolean leaderChanged = false;

    /**
     * 主部门是否已经改变
     */
    private boolean mainDepartmentChanged = false;

    /**
     * 通讯录详细地址
     */
    private String corpAddress = null;

    /**
     * Static, so compiled patterns are shared by every instance of this page and any subclass.
     * Entries are keyed by the exact expression string and are never evicted; only matchesPattern
     * and matchesWhole read or fill it.
     */
    static Map<String, Pattern> sPatternCache = new HashMap<String, Pattern>();

    /**
     * Read from the intent in initData, filled in by forceRefreshUserInfo when it is still
     * missing, and passed to every UserInfo.create call. It is never reset while the page lives.
     */
    private UserSceneType sceneType;
    /**
     * Read from the intent extra in initData; no other code shown in this class reads it.
     */
    protected boolean addFromRedEnv = false;

    protected TopBarView mTopBarView;
    protected View optionalView = null;
    protected TextView sectionTitleView = null;
    protected TextView sectionSubtitleView = null;
    protected CommonEditTextItemView nameItem; // 名字
    private TextView nameTipView;// 名字提示信息
    protected CommonItemView genderItem; // 性别
    protected CommonEditTextItemView accountItem;
    protected CommonEditTextItemView englishNameItem; // 英文名
    /**
     * Enabled only while the phone number itself is editable, which updatePhoneItem decides from
     * activation state and canEditProfile.
     */
    private TextView verifyButton;
    protected InternationalPhoneNumberLineView phoneNumberView; // 手机
    /**
     * This view and phoneBindHint are toggled together by updatePhoneItem, and both are shown
     * whenever the mobile number is locked.
     */
    private View phoneBindTip;
    private View phoneBindHint;
    protected CommonEditTextItemView telItem; // 座机
    protected CommonEditTextItemView emailItem; // 邮箱
    protected CommonEditTextItemView positionItem; // 职位
    private CommonItemView addDepartmentItem; // 添加部门
    private DepartmentEditListView departmentListViewAll;// 可编辑的已经加入的部门
    /**
     * Shown only when canEditProfile is true (see updateItemView); its click goes through onClick
     * to handleDeleteMember.
     */
    protected View deleteMemberView; // 删除员工
    /**
     * Hidden by setupEditableItems when the conversation hides account data. validateInput
     * requires a mobile number or an email for an inactive user only while this view is visible.
     */
    private View accountTypeView;
    protected View addressEntryView;
    protected SimpleItemView addressItem; // 通讯录详细地址
    /**
     * Created empty in initData and refilled in the permission callback in initView. updateData
     * removes these ids from the leader list, and handleDeleteMember uses them to choose the
     * sub-admin delete prompt.
     */
    private Collection<Long> noPermissionDeptIds = null;// 没有权限的部门
    /**
     * Set only by the corp-name picker when a different name is chosen. collectChanges sends the
     * displayed corp name only while this is true.
     */
    private boolean corpExternalNameModified = false;
    // 自定义
    protected HashMap<String, String> customFieldNames = new HashMap<String, String>();
    /**
     * Maps a raw field name to the display title, while customFieldNames maps the field id to it.
     * buildExternalItems and buildCustomFieldViews both write into these maps, so entries from
     * both builders share one map.
     */
    protected HashMap<String, String> customFieldNamesByName = new HashMap<String, String>();
    /**
     * Holds one child per entry of userInfo.customAttrInfo.attrs, in the same order.
     * collectChanges reads child i against attrs[i] and skips custom fields when the counts
     * differ.
     */
    protected LinearLayout customFieldContainer;
    /**
     * Locale-derived language code that fetchCustomAttrFieldName uses to pick the localized title
     * of a custom or external field.
     */
    protected int languageType = 0;

    /**
     * Set only while the custom link editor is open; see goEditUserCustomExtraInfo.
     */
    private WwUser.User tempUser = null;

    // 对外信息
    protected boolean externalInfoEnabled = false;
    // 额外信息
    protected ViewGroup externalInfoContainer;
    /**
     * Shows either the fixed "sync with internal job" text or the external job text. Clicking its
     * container opens goEditExternalJob.
     */
    protected CommonItemView jobItem; // 职位信息
    protected DepartmentEditListView externalInfoListView;
    protected View externalInfoDividerView;
    /**
     * Row whose displayed text is what collectChanges sends as the corp external name. It is bound
     * by updateCorpNameItem and changed by corpNameClickListener.
     */
    private SimpleItemView corpNameItem;
    private TextView externalInfoTitle;

    /**
     * 部门领导
     */
    protected LinearLayout leaderSettingLayout;
    /**
     * Shows the yes/no leader state and opens showLeaderSettingDialog when its layout is clicked.
     */
    protected CommonItemView leaderSettingItem;
    protected View leaderDividerView;
    private DepartmentEditListView departmentListView;// 仅供部门领导设置的已经加入的部门列表
    /**
     * Opens the leader picker. updateDepartmentListView shows it only when the member belongs to
     * more than one department.
     */
    private CommonItemView leaderSelectItem; // 选择部门领导
    /**
     * Preset mobile from the intent. updateData copies it into userInfo.mobile when the loaded
     * mobile is blank.
     */
    protected String limitMobile = "";

    /**
     * 用户对外自定义字段
	 */
    protected Common.SelfAttrInfo selfAttrInfo = null;

    //业务层对象
    private List<Long> leaderDeptIds = new ArrayList<Long>(); // 当前用户在有权限的部门中被设为了领导的部门
    /**
     * Also recomputed in updateDepartmentLeaderSettingItemView from the departments that are
     * actually in leaderDeptIds, so a dialog choice is overwritten when no department matches.
     */
    private boolean hasLeaderDepts = false;// 是否有部门领导
    /**
     * Filled asynchronously by loadParentDepartmentChain. It is the fallback for a row's parent
     * path whenever UserInfo has no DepartmentEntry for that id.
     */
    private Map<Long, String> deptNameCache = new HashMap<Long, String>(); // 部门路径缓存
    /**
     * Replaced as a whole, never edited in place, by updateData, the initView fetch, department
     * selection, sorting and removeDepartment. Async callbacks therefore swap in a new list rather
     * than mutating one another's list.
     */
    private List<Department> departments = new ArrayList<Department>();// 已加入的部门列表

    //协议对象
    protected Corpinfo.CorpConfig mCorpConfig = null;

    // 点击选择对外的企业名称
    private View.OnClickListener corpNameClickListener = new View.OnClickListener() {

        // Fetches the list of external names once per click; the dialog's `which` index points
        // into that same list.
        @Override
        public void onClick(View v) {
            final List<String> corpNames = IEnterpriseMgr.get().GetCorpExternalNameList();
            DialogUtil.showItemsDialog(ContactEditActivity.this, null, corpNames,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Picking the name that is already shown changes nothing, so no
                            // modification is recorded for it.
                            if (!TextUtils.equals(corpNameItem.getContentInfoTv()
                                    .getText(), corpNames.get(which))) {
                                corpNameItem.setContentInfo(corpNames.get(which));
                                mHasModification = true;
                                corpExternalNameModified = true;
                                Logger.d("ContactEditActivity", "mCorpSimpleNameClickListener onClick mIsExtraCorpNameModified", corpExternalNameModified);
                                updateTopBar();
                            }
                        }
                    });
        }
    };
    /**
     * 选部门领导的回调
     */
    private SelectFactoryConstant.SelectResultCallbackAdapter leaderSelectCallback = new SelectFactoryConstant.SelectResultCallbackAdapter() {

        // Leader picker result. A cancel returns before any flag is touched, so the earlier leader
        // state survives.
        @Override
        public void onSelectReulst(Activity activity, boolean isCancelled, IContactItem[] items) {
            ContactItem[] tmpStrings;
            tmpStrings = ContactItem.toContactItemArray(items);
            Logger.d("ContactEditActivity", "mDepartmentLeaderSelectCallback-->onSelectReulst:", isCancelled,
                    ResourceUtil.arraySize(tmpStrings));

            if (isCancelled) {
                return;
            }

            leaderChanged = true;
            mHasModification = true;

            List<Department> selectedDepts = new ArrayList<Department>();
            // Only items of type 2 that carry a Department become leader departments; other picked
            // items are ignored. For example, picking departments 5 and 9 gives leader ids [5, 9].
            if (ResourceUtil.arraySize(tmpStrings) > 0) {
                for (ContactItem i : tmpStrings) {
                    if (i.mType == 2) {
                        if (i.mDepartment != null) {
                            selectedDepts.add(i.mDepartment);
                        }
                    }
                }
            }
            // rebuildLeaderIdList replaces the whole list, so any department left unpicked loses
            // its leader flag when collectChanges builds attr2.
            rebuildLeaderIdList(selectedDepts);

            updateDepartmentLeaderSettingItemView();
            updateTopBar();
        }
    };

    /**
     * Hides the optional section; refreshView calls it after every redraw.
     */
    protected void hideOptionalView() {
        if (optionalView != null) {
            optionalView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the text followed by a space and an "x" placeholder, with the "x" drawn as the
     * drawable at the given size. For text "Site " (length 5) the builder is "Site  x" and the
     * span covers index 6 to 7, the "x". Null text gives an empty builder, and resource id 0 gives
     * the text with no icon.
     */
    public static SpannableStringBuilder buildTextWithIcon(CharSequence text,
                                                           int drawableResId, int width, int height) {
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
        if (text == null) {
            return ssBuilder;
        }
        String textString = text.toString();
        if (textString == null) {
            textString = "";
        }

        ssBuilder.append(textString);
        if (drawableResId == 0)
            return ssBuilder;

        ssBuilder.append(" ");
        ssBuilder.append("x");

        DrawableSpan span = new DrawableSpan(
                ResourceUtil.getDrawable(drawableResId), width, height);

        // The start offset is length + 1 because the space occupies index length and the
        // placeholder occupies the next index.
        ssBuilder.setSpan(span, textString.length() + 1, textString.length()
                + 1 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssBuilder;
    }

    /**
     * Opens the edit page for a result. The user travels through the static cache set in
     * createIntent, not through the intent. The three enterprise binding or mode checks are tried
     * in order and the first true one swaps in its subclass; otherwise the base page opens. A null
     * user or activity opens nothing.
     */
    public static void startEdit(Activity activity, int requestCode, User user, long deptId,
                                 UserSceneType sceneType, String limitMobile) {
        if (user == null || activity == null) {
            return;
        }

        Intent intent = ContactEditActivity.createIntent(activity, user, sceneType);
        if (IEnterpriseMgr.get().isBindCorpMail()) {
            intent.setClass(activity, CorpMailEnterpriseContactEditActivity.class);
        } else if (IEnterpriseMgr.get().isBindCorpQYH()) {
            intent.setClass(activity, QYHBindEnterpriseContactEditActivity.class);
        } else if (MK.service(IAccount.class).isEnterpriseOpenRtxMode()) {
            intent.setClass(activity, RTXSyncEnterpriseContactEditActivity.class);
        }
        // These extras are read back in initData. The department id scopes the job shown and the
        // permission query, and the limit mobile is the mobile preset.
        intent.putExtra("EXTRA_KEY_DEPT_ID", deptId);
        intent.putExtra("extra_key_limit_mobile", limitMobile);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the external-field editor with the attribute serialized to bytes. Request code 3
     * routes the reply through onActivityResult to applyExternalAttrChange. Focus is cleared
     * first.
     */
    private void goEditUserExternalInfo(Common.AttrInfo attrInfo) {
        clearAllFocus();
        Logger.d("ContactEditActivity", "goEditUserExternalInfo()");
        if (attrInfo == null) {
            return;
        }

        Intent intent = ISetting.get().obtainIntent_UserExternalInfoEditActivity(this,
                8, Common.AttrInfo.toByteArray(attrInfo), false);
        startActivityForResult(intent, 3);
    }

    /**
     * Copies only the payload that matches the source's field type (text value, URL info or app
     * info) into the target, and does nothing unless both field ids are equal. Both change flags
     * are set even if the payload is unchanged, so collectChanges will resend the whole external
     * list.
     */
    private void handleChangedExternalInfo(Common.AttrInfo target, Common.AttrInfo source) {
        if (target == null || source == null)
            return;
        if (!StringUtil.equals(StringUtil.asString(target.fieldId),
                StringUtil.asString(source.fieldId))) {
            return;
        }
        Logger.d("ContactEditActivity", "handleChangedExternalInfo()", source.fieldType);
        switch (source.fieldType) {
            case 0: {
                target.fieldValue = source.fieldValue;
                break;
            }
            case 1: {
                target.urlInfo = source.urlInfo;
                break;
            }
            case 2: {
                target.appInfo = source.appInfo;
                break;
            }
            default: {
                // 未知按照文本处理
                target.fieldValue = source.fieldValue;
                break;
            }
        }
        externalInfoChanged = true;
        mHasModification = true;
    }

    /**
     * Same id check and per-type copy as handleChangedExternalInfo, but with override true it
     * clears the target instead: text becomes empty bytes and URL or app info becomes null. Only
     * customExtraChanged and mHasModification are set.
     */
    private void handleChangedCustomExtraInfo(Common.AttrInfo target, Common.AttrInfo source,
                                               boolean override) {
        if (target == null || source == null)
            return;
        if (!StringUtil.equals(StringUtil.asString(target.fieldId),
                StringUtil.asString(source.fieldId))) {
            return;
        }
        Logger.d("ContactEditActivity", "handleChangedCustomExtraInfo()", source.fieldType);
        switch (source.fieldType) {
            case 0: {
                target.fieldValue = override ? WireFormatNano.EMPTY_BYTES
                        : source.fieldValue;
                break;
            }
            case 1: {
                target.urlInfo = override ? null : source.urlInfo;
                break;
            }
            case 2: {
                target.appInfo = override ? null : source.appInfo;
                break;
            }
            default: {
                // 未知按照文本处理
                target.fieldValue = override ? WireFormatNano.EMPTY_BYTES
                        : source.fieldValue;
                break;
            }
        }
        customExtraChanged = true;
        mHasModification = true;
    }

    /**
     * Rebuilds selfAttrInfo from a filtered copy. The entry with the incoming field id is updated
     * in place when override is false and dropped when override is true. For example, attrs [a, b,
     * c] with incoming id b and override true become [a, c]. If nothing remains, the new object
     * keeps its default attrs. The section is then redrawn and marked enabled.
     */
    private void applyExternalAttrChange(Common.AttrInfo attrInfo, boolean override) {
        if (attrInfo == null || selfAttrInfo == null
                || ResourceUtil.arraySize(selfAttrInfo.attrs) <= 0)
            return;

        Common.SelfAttrInfo newAttrInfo = new Common.SelfAttrInfo();
        List<Common.AttrInfo> attrInfos = new ArrayList<Common.AttrInfo>();
        for (Common.AttrInfo a : selfAttrInfo.attrs) {
            if (StringUtil.equals(StringUtil.asString(a.fieldId),
                    StringUtil.asString(attrInfo.fieldId))) { // same id, proc
                // The override path removes the entry without calling handleChangedExternalInfo,
                // so only the rebuilt list records the removal.
                if (!override) {
                    handleChangedExternalInfo(a, attrInfo);
                    attrInfos.add(a);
                }
            } else {
                attrInfos.add(a);
            }
        }
        if (ResourceUtil.listSize(attrInfos) > 0) {
            newAttrInfo.attrs = new Common.AttrInfo[attrInfos.size()];
            newAttrInfo.attrs = attrInfos.toArray(newAttrInfo.attrs);
        }
        selfAttrInfo = newAttrInfo;
        externalInfoEnabled = true;

        updateExternalInfo();
        updateCorpNameItem();
        updateTopBar();
    }

    /**
     * Binds a row whose click opens the external editor only for link types 1 and 2; text rows are
     * edited inline elsewhere, so the click does nothing for them.
     */
    private void bindExternalItem(SimpleItemView item, int index, CharSequence value,
                                  boolean isLinkEmpty, final ExternalAttrWrapper externalAttrWrapper, int itemCount) {
        bindExternalItemWithListener(item, index, value, isLinkEmpty, externalAttrWrapper,
                itemCount, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (externalAttrWrapper == null
                                || externalAttrWrapper.attrInfo == null) {
                            return;
                        }
                        switch (externalAttrWrapper.attrInfo.fieldType) {
                            case 2:
                            case 1: {
                                goEditUserExternalInfo(externalAttrWrapper.attrInfo);
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * Shared row binder. An empty value is replaced by a placeholder string, and isLinkEmpty picks
     * the dimmer color. Dividers depend on the position: with itemCount 3, index 0 gets top type 1
     * and bottom type 1, index 1 gets top -1 and bottom 1, and index 2 gets top -1 and bottom -1.
     */
    private void bindExternalItemWithListener(final SimpleItemView item, int index,
                                              CharSequence value, boolean isLinkEmpty,
                                              ExternalAttrWrapper externalAttrWrapper, int itemCount,
                                              View.OnClickListener listener) {
        item.setContentInfoLeftMargin(ResourceUtil
                .getDimen(2131166118));
        item.setRightIconType(1);
        item.setContentInfo(StringUtil.isEmpty(value) ? ResourceUtil.getString(
                2131824003) : value);
        item.setContentTextColor(ResourceUtil
                .getTextColor(isLinkEmpty ? 2131100589 : 2131100796));

        if (index == 0) {
            item.setTopDividerType(1);
        } else {
            item.setTopDividerType(-1);
        }

        if (index == itemCount - 1) {
            item.setBottomDividerType(-1);
        } else {
            item.setBottomDividerType(1);
        }

        item.setOnClickListener(listener);
    }

    /**
     * Button 2 takes its title from getDoneButtonText, which subclasses may override. Button 32 is
     * the save button handled in onTopBarViewButtonClicked and is enabled only while
     * mHasModification is set.
     */
    private void updateTopBar() {
        if (mTopBarView != null) {
            mTopBarView.setButton(2,
                    0, getDoneButtonText());
            mTopBarView.setButton(32,
                    0, 2131824047);
            mTopBarView.setButtonEnabled(32,
                    mHasModification);
        }

    }

    /**
     * Button 1 is the back button; onTopBarViewButtonClicked sends it to confirmExit.
     */
    private void initTopBar() {
        mTopBarView.setButton(1, 2131236417, null);
        mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * The dirty flag alone does not trigger the prompt: collectChanges runs on a scratch user, so
     * typing and then restoring a field gives mask 0 and the page closes silently. With real
     * changes, the positive button saves through onSaveContact and any other button discards them
     * and finishes.
     */
    private void confirmExit() {
        WwUser.User temp = new WwUser.User();
        if (mHasModification) {
            if (collectChanges(temp, false) != 0) {
                DialogUtil.showConfirmDialog(this, null,
                        ResourceUtil.getString(2131830141),
                        ResourceUtil.getString(2131823994),
                        ResourceUtil.getString(2131823783),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                if ((whichButton == DialogInterface.BUTTON_POSITIVE)) {
                                    onSaveContact();
                                } else {
                                    hideSoftInput();
                                    finish();
                                }
                            }
                        });
            } else {
                hideSoftInput();
                finish();
            }
        } else {
            hideSoftInput();
            finish();
        }
    }

    /**
     * Hides the soft keyboard before finishing, so the keyboard does not stay open over the
     * previous page.
     */
    private void hideSoftInput() {
        ResourceUtil.hideSoftInput(this);
    }

    /**
     * Looks up every view and installs input filters. Each filter's listener maps the builder's
     * rejection reason code to a toast and logs it; reasons without a case are only logged.
     */
    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.top_bar);
        nameItem = (CommonEditTextItemView) findViewById(R.id.name_item);
        // Name: emoji are filtered, length is capped at 32 and two accept patterns apply. The
        // first allows ASCII letters, digits, '.', '-', '_' and space; the second is a negated
        // class that excludes the listed full-width punctuation marks.
        ViewUtils.setInputFilters(nameItem.getContentEditTextView(), InputFilterBuilder
                .create(new InputFilterBuilder.OnFilterListener() {
                    @Override
                    public void onFilter(int reason) {
                        Logger.logImportant("ContactEditActivity", "mNameEditTextItem onFilter reason: ",
                                reason);
                        switch (reason) {
                            case 1:
                            case 2:
                                ToastUtil.show(2131833028, 0);
                                break;
                            case 3:
                                ToastUtil.show(2131833027, 0);
                                break;
                            default:
                                break;
                        }
                    }
                }).filterEmoji().maxLength(32)
                .acceptPattern("[a-zA-Z0-9.\\-_ ]*", false)
                .acceptPattern("[^\u3002\uff1f\uff01\uff0c\u3001\uff1b\uff1a\u300c\u300d\u300e\u300f\u2018\u2019\u201c\u201d\uff08\uff09\u3014\u3015\u3010\u3011\u2014\u2026\u2013\uff0e\u300a\u300b\u3008\u3009]*", true)
                .build());
        nameTipView = (TextView) findViewById(R.id.name_edit_tip);
        genderItem = (CommonItemView) findViewById(R.id.gender_item);
        englishNameItem = (CommonEditTextItemView) findViewById(R.id.english_name_item);
        // The enterprise check picks between two English-name filters. The first accepts only
        // ASCII letters, digits and . - _ space, and rejects a leading separator or two separators
        // in a row, so "a..b" and "_ab" are refused. The other branch relabels the field and only
        // caps the length at 32.
        if (IEnterpriseMgr.get().isTencent()) {
            ViewUtils.setInputFilters(englishNameItem
                    .getContentEditTextView(), InputFilterBuilder
                    .create(new InputFilterBuilder.OnFilterListener() {
                        @Override
                        public void onFilter(int reason) {
                            Logger.logImportant("ContactEditActivity", "mEnglishIdEditTextItem onFilter reason: ",
                                    reason);
                            switch (reason) {
                                case 1:
                                case 2:
                                    ToastUtil.show(2131833026, 0);
                                    break;
                                case 3:
                                    ToastUtil.show(2131833024, 0);
                                    break;
                                case 4:
                                    ToastUtil.show(2131833025, 0);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).maxLength(32)
                    .acceptPattern("[a-zA-Z0-9.\\-_ ]*", true)
                    .rejectPattern("(^[\\-._ ].*$)|(([\\-._ ]{2})+?)", false)
                    .build());
        } else {
            englishNameItem.setLabel(ResourceUtil.getString(2131829804));
            ViewUtils.setInputFilters(englishNameItem
                    .getContentEditTextView(), InputFilterBuilder
                    .create(new InputFilterBuilder.OnFilterListener() {
                        @Override
                        public void onFilter(int reason) {
                            Logger.logImportant("ContactEditActivity", "mEnglishIdEditTextItem onFilter reason: ",
                                    reason);
                            switch (reason) {
                                case 1:
                                case 2:
                                    ToastUtil.show(2131833029, 0);
                                    break;
                                case 3:
                                    ToastUtil.show(2131833024, 0);
                                    break;
                                case 4:
                                    ToastUtil.show(2131833025, 0);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).maxLength(32)
                    .build());
        }
        // Account id: up to 32 characters from letters, digits, '.', '-', '_' and '@'.
        accountItem = (CommonEditTextItemView) findViewById(R.id.account_item);
        ViewUtils.setInputFilters(accountItem.getContentEditTextView(), InputFilterBuilder
                .create(new InputFilterBuilder.OnFilterListener() {
                    @Override
                    public void onFilter(int reason) {
                        Logger.logImportant("ContactEditActivity", "mAccountEditTextItem onFilter reason: ",
                                reason);
                        switch (reason) {
                            case 2:
                                ToastUtil.show(2131833020, 0);
                                break;
                            case 3:
                                ToastUtil.show(2131833019, 0);
                                break;
                            default:
                                break;
                        }
                    }
                }).maxLength(32)
                .acceptPattern("[a-zA-Z0-9.\\-_@]*", true).build());
        // Landline: digits, commas and hyphens only. The reject pattern refuses a leading '-' or
        // ',' and doubled separators, so "010-1234,5678" passes while "010--1234" and ",123" are
        // refused.
        telItem = (CommonEditTextItemView) findViewById(R.id.tel_item);
        ViewUtils.setInputFilters(telItem.getContentEditTextView(), InputFilterBuilder
                .create(new InputFilterBuilder.OnFilterListener() {
                    @Override
                    public void onFilter(int reason) {
                        Logger.logImportant("ContactEditActivity", "mTelEditTextItem onFilter reason: ",
                                reason);
                        switch (reason) {
                            case 3:
                                ToastUtil.show(2131833031, 0);
                                break;
                            default:
                                break;
                        }
                    }
                }).acceptPattern("[0-9,\\-]*", true)
                .rejectPattern("(^[\\-].*$)|(([\\-]{2})+?)|(^[,].*$)|(([,]{2})+?)", false)
                .build());
        // Email: any run of characters outside letters, digits and + . _ % - @ is rejected as it
        // is typed. Whole-address format is checked later in validateInput.
        emailItem = (CommonEditTextItemView) findViewById(R.id.email_item);
        ViewUtils.setInputFilters(emailItem.getContentEditTextView(), InputFilterBuilder
                .create(new InputFilterBuilder.OnFilterListener() {
                    @Override
                    public void onFilter(int reason) {
                        Logger.logImportant("ContactEditActivity", "mEmailEditTextItem onFilter reason: ",
                                reason);
                        switch (reason) {
                            case 2:
                                ToastUtil.show(2131833023, 0);
                                break;
                            default:
                                break;
                        }
                    }
                }).rejectPattern("[^a-zA-Z0-9\\+\\.\\_\\%\\-\\+@]+?", false)
                .build());
        // appendInputFilters is used here, unlike the other fields, so filters already on the
        // position edit text stay in place alongside the 64-character cap.
        positionItem = (CommonEditTextItemView) findViewById(R.id.position_item);
        ViewUtils.appendInputFilters(positionItem.getContentEditTextView(), InputFilterBuilder
                .create(new InputFilterBuilder.OnFilterListener() {
                    @Override
                    public void onFilter(int reason) {
                        Logger.logImportant("ContactEditActivity", "mPositionEditTextItem onFilter reason: ",
                                reason);
                        switch (reason) {
                            case 2:
                                ToastUtil.show(2131833030, 0);
                                break;
                            default:
                                break;
                        }
                    }
                }).maxLength(64)
                .build());

        addDepartmentItem = (CommonItemView) findViewById(R.id.add_department_item);

        phoneBindHint = findViewById(R.id.phone_bind_hint);
        phoneBindTip = findViewById(R.id.phone_bind_tip);
        accountTypeView = findViewById(R.id.account_type_info_ll);
        verifyButton = (TextView) findViewById(R.id.phone_verify_button);
        phoneNumberView = (InternationalPhoneNumberLineView) findViewById(R.id.phone_number_view);
        departmentListViewAll = (DepartmentEditListView) findViewById(R.id.depts_list);
        deleteMemberView = findViewById(R.id.delete_member_item);
        // The delete row routes through the shared onClick switch by its view id.
        deleteMemberView.setOnClickListener(this);

        // Tapping the country code calls onClearClick, which opens the code selector with request
        // code 2. The arrow is hidden and the background is cleared on the code view.
        phoneNumberView.getController().setClickCallback(this);
        phoneNumberView.getController().getCodeArrow().setVisibility(View.GONE);
        phoneNumberView.getController().getCodeView()
                .setBackgroundResource(0);

        //自定义
        customFieldContainer = (LinearLayout) findViewById(R.id.container_cutom);
        // 补充信息
        optionalView = findViewById(R.id.optional_view);
        sectionTitleView = (TextView) findViewById(R.id.section_title_tv);
        sectionSubtitleView = (TextView) findViewById(R.id.section_subtitle_tv);
        addressEntryView = findViewById(R.id.addr_item_rv);
        // 通讯录详细地址
        addressItem = (SimpleItemView) findViewById(R.id.address_item);

        // 将外部信息相关的item定向到独立的容器当中
        externalInfoTitle = (TextView) findViewById(R.id.external_title);
        corpNameItem = ((SimpleItemView) findViewById(R.id.external_corp_item));
        externalInfoContainer = (ViewGroup) findViewById(R.id.container_external_info);
        jobItem = (CommonItemView) findViewById(R.id.job_item);
        externalInfoListView = (DepartmentEditListView) findViewById(R.id.external_info_field_list);
        externalInfoDividerView = findViewById(R.id.job_item_divider);

        // 部门领导
        leaderSettingLayout = (LinearLayout) findViewById(R.id.leader_setting_layout);
        leaderSettingItem = (CommonItemView) findViewById(R.id.leader_setting_item);
        leaderDividerView =  findViewById(R.id.leader_divider);
        departmentListView = (DepartmentEditListView) findViewById(R.id.dept_list_as_leader);
        leaderSelectItem = (CommonItemView) findViewById(R.id.add_leader_item);
    }

    /**
     * Reads the intent extras and enterprise settings that later steps depend on.
     * noPermissionDeptIds is created here so the later removeAll and clear calls have a set to
     * work on, and mCorpConfig supplies the field-title lists used by the custom and external
     * builders.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        Logger.d("ContactEditActivity", "initData");
        this.mContext = context;
        noPermissionDeptIds = new HashSet<>();
        mCorpConfig = IEnterpriseMgr.get().getCurrentCorpInfo();
        languageType = ContactManager.fetchAttrInfoLanguageTypeFromLocale();
        final Intent intent = getIntent();
        if (intent != null) {
            deptId = intent.getLongExtra("EXTRA_KEY_DEPT_ID", -1);
            sceneType = (UserSceneType) intent
                    .getSerializableExtra("extra_key_user_scene_type");
            addFromRedEnv = intent.getBooleanExtra("extra_key_add_from_red_env", false);
            limitMobile = intent.getStringExtra("extra_key_limit_mobile");
        }
    }

    /**
     * Sets the content view directly and returns null instead of a view.
     */
    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(2131493911);
        return null;
    }

    /**
     * Asks UserInfo to reload the user. A scene is forced only for someone other than the
     * login user. The callback is empty, so the page does not wait for this.
     */
    private void forceRefreshUserInfo() {
        if (userInfo == null || userInfo.mUser == null) {
            Logger.d("ContactEditActivity", "forceRefreshUserInfo mUserInfo invalid");
            return;
        }

        // Refresh requests are logged at report level together with the user id and the scene.
        Logger.logReport("ContactEditActivity", "forceRefreshUserInfo user id",
                UserInfo.getUserId(userInfo.mUser), "mUserSceneType", sceneType);
        // The fallback scene (4, 0) is used only when no scene arrived with the intent and the
        // user being edited is not the logged-in user.
        if (sceneType == null && !UserInfo.isLoginUser(userInfo.mUser)) {
            sceneType = new UserSceneType(4, 0L);
        }
        UserInfo.create(userInfo.mUser,
                new UserInfo.UserInfoCallback() {
                    @Override
                    public void onUserInfo(User user, UserInfo userInfo) {
                    }
                }, sceneType);
    }

    /**
     * Rebuilds every department row from departments, with the main department moved to the top.
     * For example, departments [A, B, C] with main B are drawn as B, A, C. Each row's detail text
     * comes from the UserInfo entry or from deptNameCache, and stays empty until the chain lookup
     * fills the cache.
     */
    private void refreshDepartmentList() {
        if (departments == null || departments.size() <= 0) {
            departmentListViewAll.removeAllViews();
            return;
        }

        departmentListViewAll.removeAllViews();
        List<Department> deptRefreshList = new ArrayList<>();
        Department mainDept = null;// 将已加入部门中的主部门提到置顶
        for (Department department : departments) {
            if (mainDepartmentId == department.getRemoteId()) {
                mainDept = department;
            } else {
                deptRefreshList.add(department);
            }
        }
        if (mainDept != null) {
            deptRefreshList.add(0, mainDept);
        }

        for (final Department dept : deptRefreshList) {
            CommonListItemView deptView = createDepartmentItemView(dept.getInfo().remoteId);
            deptView.setBottomDividerVisible(false);
            deptView.setMainInfoLayoutLeftMargin(0);
            // The main row is labeled and has no indicator. Other rows get a set-as-main indicator
            // only when there are at least two departments and the current user is an admin or a
            // sub-admin who manages that department.
            boolean isMainDept = (mainDepartmentId == dept.getRemoteId());
            if (isMainDept) {
                deptView.getActionTextView(true).setText(
                        ResourceUtil.getString(2131823971));
                deptView.getActionTextView(true).setTextColor(
                        ResourceUtil.getColor(2131100570));
            } else if (ResourceUtil.listSize(deptRefreshList) > 1
                    && (IAccount.get().isCurrentUserEnterpriseAdmin()
                    || IEnterpriseMgr.get().isDepartmentManagableForSubAdmin(dept
                    .getRemoteId()))) {
                deptView.getIndicator().setImageResource(2131234298);
                deptView.getIndicator().setVisibility(View.VISIBLE);
                // The indicator's touch area is widened by 10 dp so the small icon is easier to
                // hit.
                ViewUtils.expandTouchArea(deptView.getIndicator(),
                        ResourceUtil.dpToPx(10f));
                deptView.getIndicator().setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmSetMainDepartment(dept.getRemoteId());
                            }
                        });
            }

            //填充单元格数据
            UserInfo.DepartmentEntry entry = UserInfo.getDepartmentEntry(
                    dept.getInfo().remoteId);
            // A DepartmentEntry from UserInfo wins over the local display name and cached chain
            // whenever one exists.
            if (entry != null) {
                deptView.setMainInfo(entry.getDisplayName());
                deptView.setDetailInfo(entry.getParentChain());
            } else {
                deptView.setMainInfo(ContactUtil.getDepartmentDisplayName(dept));
                String parentDeptPathLocal = deptNameCache
                        .get(dept.getInfo().remoteId);
                deptView.setDetailInfo(parentDeptPathLocal);
            }
            departmentListViewAll.addView(deptView);
        }
    }

    /**
     * Redraws the top bar and every item from the current state, then hides the optional section.
     * Both the UserInfo callback and checkLimitUser call this after replacing userInfo.
     */
    @Override
    public void refreshView() {
        super.refreshView();
        updateTopBar();
        updateItemView();

        hideOptionalView();
    }

    /**
     * Final accessor that lets subclass pages read the loaded profile without being able to
     * replace it.
     */
    protected final UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * A non-empty errorText is shown as is. Otherwise known server codes map to fixed messages;
     * code 5100 also changes the confirm button label, and any other code falls back to
     * commonErrorText or to a generic message. The dialog's click handler is empty, so dismissing
     * it only closes the dialog and the page stays open.
     */
    protected final void handleModifyError(int errorCode, String errorText,
                                           String commonErrorText) {
        Logger.d("ContactEditActivity", "handleModifyError errorCode", errorCode, "errorText", errorText,
                "commonErrorText", commonErrorText);

        String content = ResourceUtil.getString(2131823994);
        String desc = "";
        if (!TextUtils.isEmpty(errorText)) {
            desc = errorText;
        } else {
            switch (errorCode) {
                case 173: {
                    desc = ResourceUtil.getString(2131830139);
                    break;
                }
                case 102:
                    desc = ResourceUtil.getString(2131830134);
                    break;
                case 170:
                    desc = ResourceUtil.getString(2131830135);
                    break;
                case 101:
                    desc = ResourceUtil.getString(2131830136);
                    break;
                case 172:
                    desc = ResourceUtil.getString(2131830133);
                    break;
                case 5100:
                    desc = ResourceUtil.getString(2131833226);
                    content = ResourceUtil.getString(2131823745);
                    break;
                default:
                    if (TextUtils.isEmpty(commonErrorText)) {
                        desc = ResourceUtil.getString(2131830138);
                    } else {
                        desc = commonErrorText;
                    }
                    break;
            }
        }
        DialogUtil.showConfirmDialog(this, null, desc,
                content,
                null, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
    }

    /**
     * The dirty flag is set before the result is parsed, so the save button turns on even when the
     * picker returns nothing. An empty result leaves departments as they were; otherwise the
     * picked departments replace them, their parent chains are requested and an asynchronous sort
     * replaces the list once more.
     */
    private void onSelectDepartmentResult(Intent intent) {
        if (intent == null) {
            Logger.logImportant("ContactEditActivity", "onSelectDepartmentResult null");
            return;
        }

        mHasModification = true;
        updateTopBar();
        try {
            IContactItem[] contactItems = ContactPicker.getSelectedResultFromIntent(intent);
            Logger.logImportant("ContactEditActivity", "onSelectDepartmentResult size=", contactItems == null ? 0 : contactItems.length);
            if (contactItems == null || contactItems.length == 0) {
                return;
            }

            List<Department> departments = new ArrayList<Department>();
            for (IContactItem item : contactItems) {
                // Picked items without a Department are skipped, so picking only non-department
                // items leaves an empty department list.
                if (item.getDepartment() != null)
                    departments.add(item.getDepartment());
            }

            this.departments = departments;
            departmentChanged = true;

            // 获取部门层次结构
            loadParentDepartmentChain(departments);

            DepartmentService.getDepartmentService().SortDepartmentsByParentChain(
                    departments.toArray(new Department[ResourceUtil.listSize(departments)]),
                    new IGetChildDepartmentsCallback() {

                        @Override
                        public void onResult(int errCode, Department[] sortedDepartments) {
                            Logger.d("ContactEditActivity", "onSelectDepartmentResult->SortDepartmentsByParentChain:",
                                    errCode, ResourceUtil.arraySize(sortedDepartments));

                            // This callback keeps the service's order and does not lift the main
                            // department; refreshDepartmentList moves the main department to the
                            // top when it draws the rows.
                            List<Department> departmentList = new ArrayList<Department>();
                            for (Department i : sortedDepartments) {
                                departmentList.add(i);
                            }

                            ContactEditActivity.this.departments = departmentList;
                            scheduleRefreshDepartmentList();
                        }
                    });
        } catch (Exception e) {
            Logger.logImportant("ContactEditActivity", "onSelectDepartmentResult err: ", e);
        }
    }

    /**
     * Copies the loaded profile into the page's editable state. It runs once on the immediate
     * UserInfo and again when the UserInfo callback arrives, and the second run resets gender,
     * departments and leader ids to the loaded values. Sub-admins keep only departments visible to
     * them.
     */
    @Override
    public void updateData() {
        super.updateData();

        if (userInfo == null) {
            return;
        }

        gender = userInfo.gender;

        mainDepartmentId = userInfo.getMainDepartmentId();
        syncInnerPosition = userInfo.isSyncInnerPosition();
        externalPosition = userInfo.getExternalPosition();
        corpAddress = userInfo.getUserCorpAddress();

        int departmentCount = (userInfo.departmentEntries == null ? 0 : userInfo.departmentEntries.size());
        departmentListViewAll.removeAllViews();
        List<Department> departments = new ArrayList<>();
        Logger.d("ContactEditActivity", "updateData departmentCount", departmentCount);
        for (int i = 0; i < departmentCount; ++i) {
            UserInfo.DepartmentEntry deptEntry = userInfo.departmentEntries.get(i);
            if (IAccount.get().isCurrentUserEnterpriseSubAdmin()) {
                // 仅处理有权限的部门成员信息
                if (deptEntry != null && IEnterpriseMgr.get()
                        .isDepartmentVisibleForSubAdmin(
                                ContactUtil.getDepartmentId(deptEntry.getDepartment()))) {
                    departments.add(deptEntry.getDepartment());
                }
            } else {
                // 正常处理所有部门成员信息
                departments.add(deptEntry.getDepartment());
            }
        }
        this.departments = departments;
        // The sort is debounced. Several updateData runs within 50 ms lead to a single sort
        // request.
        scheduleSortDepartments();

        // 领导
        leaderDeptIds = userInfo.getLeaderDepartmentIds();
        // 只显示有权限的部门领导
        leaderDeptIds.removeAll(noPermissionDeptIds);
        hasLeaderDepts = ResourceUtil.listSize(leaderDeptIds) > 0;

        // The preset mobile is written into userInfo, not into the view. updatePhoneItem then
        // displays it as the original value, and collectChanges does not count it as a change.
        if (StringUtil.isBlank(userInfo.mobile)
                && !StringUtil.isBlank(limitMobile)) {
            userInfo.mobile = limitMobile;
        }

        // External attributes are reloaded from the service for this user, which discards any
        // pending external-field edits held in selfAttrInfo.
        selfAttrInfo = ContactService.getService().GetUserMergedExternalAttrList(
                userInfo.mUser);

        loadParentDepartmentChain(this.departments);
    }

    /**
     * The User object goes into the process-wide User cache, not the intent, and initView reads it
     * back through getCacheUser. A missing scene defaults to (11, 0).
     */
    public static Intent createIntent(Context context, User user,
                                      UserSceneType sceneType) {
        Intent intent = new Intent(context, ContactEditActivity.class);
        User.setCacheUser(user);
        if (sceneType == null) {
            sceneType = new UserSceneType(11, 0L);
        }
        intent.putExtra("extra_key_user_scene_type",
                sceneType);
        return intent;
    }

    /**
     * Before the custom link editor opens, collectChanges snapshots the current view values into
     * tempUser. When the reply arrives, buildCustomFieldViews(true) redraws text fields from that
     * snapshot, so text typed before leaving is not lost. Request code 4 routes the reply to
     * applyCustomAttrChange.
     */
    private void goEditUserCustomExtraInfo(Common.AttrInfo attrInfo) {
        clearAllFocus();
        Logger.d("ContactEditActivity", "goEditUserCustomExtraInfo()");
        if (attrInfo == null) {
            return;
        }

        tempUser = new WwUser.User();
        collectChanges(tempUser, false);
        Intent intent = ISetting.get().obtainIntent_UserExternalInfoEditActivity(
                this, 106,
                Common.AttrInfo.toByteArray(attrInfo), false);
        startActivityForResult(intent, 4);
    }

    /**
     * A custom attr is matched by field name and type here. handleChangedCustomExtraInfo also
     * requires the field ids to be equal, so an entry changes only when name, type and id all
     * agree. userInfo must not be null at this point.
     */
    private void applyCustomAttrChange(Common.AttrInfo attrInfo, boolean override) {
        if (attrInfo == null || userInfo.customAttrInfo == null
                || ResourceUtil.arraySize(userInfo.customAttrInfo.attrs) <= 0)
            return;

        for (Common.AttrInfo storedAttr : userInfo.customAttrInfo.attrs) {
            if (StringUtil.equals(StringUtil.asString(storedAttr.fieldName),
                    StringUtil.asString(attrInfo.fieldName))
                    && storedAttr.fieldType == attrInfo.fieldType) {
                handleChangedCustomExtraInfo(storedAttr, attrInfo, override);
            }
        }

        // Rebuilding from the tempUser snapshot keeps unsaved custom text; buildCustomFieldViews
        // clears tempUser when it finishes.
        buildCustomFieldViews(true);

        updateTopBar();
    }

    /**
     * Focus is cleared before any result is applied. Codes: 1 is gender, 113 is department
     * selection, 2 is country code, 3 is an external field and 4 is a custom field. Codes 3 and 4
     * accept RESULT_OK or 1 as success, and a reply whose attribute cannot be parsed is only
     * logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        clearAllFocus();
        switch (requestCode) {
            case 1: {
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                if (data != null) {
                    // A reply without the extra yields 0, which updateGenderItem shows as the
                    // unset text.
                    gender = data.getIntExtra(
                            "extra_key_edit_gender",
                            0);
                }
                updateGenderItem();
                break;
            }
            case 113: {
                if (resultCode == Activity.RESULT_OK) {
                    onSelectDepartmentResult(data);
                }
                break;
            }
            case 2: {
                if (resultCode == Activity.RESULT_OK) {
                    mHasModification = true;
                    updateTopBar();
                    final CountryCode countryCode = CountryCode
                            .fromIntent(data);
                    // The chosen code is also stored as the last selected code. updatePhoneItem
                    // uses that stored value as its default only when no user info is loaded.
                    phoneNumberView.getController().setCountryCode(countryCode);
                    ConfigFactory
                            .getInstance()
                            .getPreferences()
                            .setString(
                                    "sp_key_last_selected_international_code",
                                    countryCode.getCode());
                }
                break;
            }
            case 3: {
                if (resultCode == Activity.RESULT_OK
                        || resultCode == 1) {
                    byte[] attrByteArray = ISetting.get()
                            .getResultAttrInfo_UserInfoEditActivity(this, data);
                    try {
                        applyExternalAttrChange(
                                Common.AttrInfo.parseFrom(attrByteArray),
                                false);
                    } catch (Exception e) {
                        Logger.d("ContactEditActivity", "onActivityResult Common.AttrInfo parse Exception. ", e);
                    }
                }
                break;
            }
            case 4: {
                if (resultCode == Activity.RESULT_OK
                        || resultCode == 1) {
                    byte[] attrByteArray = ISetting.get()
                            .getResultAttrInfo_UserInfoEditActivity(this, data);
                    try {
                        applyCustomAttrChange(Common.AttrInfo.parseFrom(attrByteArray),
                                false);
                    } catch (Exception e) {
                        Logger.d("ContactEditActivity", "onActivityResult Common.AttrInfo parse Exception. ", e);
                    }
                }
                break;
            }
            default: {
                break;
            }
        }

    }

    /**
     * Back goes through the same change check as the top-bar back button.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * Called from the phone view's code area. The selector's reply returns as request code 2.
     */
    @Override
    public void onClearClick() {
        Intent intent = InternationalCodeSelectorActivity.createIntent(this, 0);
        startActivityForResult(intent, 2);
    }

    /**
     * Fixed ids dispatch to their handlers. The default branch handles department remove buttons,
     * whose tag is the department id set in createDepartmentItemView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gender_item: {
                showGenderDialog();
                break;
            }
            case R.id.addr_item_rv: {
                goEditAddress();
                break;
            }
            case R.id.container_external_info: {
                goEditExternalJob();
                break;
            }
            case R.id.delete_member_item: {
                handleDeleteMember();
                break;
            }
            case R.id.leader_setting_layout: {
                showLeaderSettingDialog();
                break;
            }
            default: {
                if (v.getId() == CommonListItemView.removeItemViewId
                        && v.getTag() != null) {
                    removeDepartment((Long) v.getTag());
                }
                break;
            }
        }
    }

    /**
     * Drops any pending department sort or refresh message so the main-thread handler does not
     * redraw rows after the page is destroyed.
     */
    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Consumes the back key and shows the same confirm flow as the top bar; other keys reach the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Watchers are attached only when this keyboard state is reported. Text that updateItemView
     * writes into the fields before then does not mark the page modified.
     */
    @Override
    public void onKeyboardStateChanged(int state) {
        if (-3 == state) {
            addTextWatchers();
        }
    }

    /**
     * Button 1 goes back through confirmExit; button 32 saves.
     */
    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        switch (buttonId) {
            case 1: {
                confirmExit();
                break;
            }
            case 32: {
                onSaveContact();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Any edit in a watched field sets the flag, even one that restores the original text.
     * confirmExit and onSaveContact compare the values again before acting.
     */
    @Override
    public void afterTextChanged(Editable s) {
        mHasModification = true;
        updateTopBar();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Returns true if the pattern matches anywhere in the input, using find() rather than a full
     * match; null input gives false. For example, "(.*[\-._ ]$)" matches "amy." but not "a.my".
     */
    private boolean matchesPattern(String expression, String inputString) {
        if (inputString == null) {
            return false;
        }
        Pattern pattern = sPatternCache.get(expression);
        if (pattern == null) {
            pattern = Pattern.compile(expression);
            sPatternCache.put(expression, pattern);
        }
        return pattern.matcher(inputString).find();
    }

    private boolean matchesWhole(String expression, String inputString) {
        if (inputString == null) {
            return false;
        }
        Pattern pattern = sPatternCache.get(expression);
        if (pattern == null) {
            pattern = Pattern.compile(expression);
            sPatternCache.put(expression, pattern);
        }
        Matcher matcher = pattern.matcher(inputString);
        if (matcher.find()) {
            return inputString.trim().equals(matcher.group().trim());
        }
        return false;
    }

    /**
     * Set in initData and used to construct the custom and external row views.
     */
    private Context mContext;
    /**
     * Coarse dirty flag. It enables the save button and makes confirmExit check the real
     * differences; it is not cleared once set.
     */
    private boolean mHasModification;
    /**
     * Remote id of the member recorded after a successful save.
     */
    private long savedRemoteId = 0L;
    // 主线程handler
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    refreshDepartmentList();
                    break;
                }
                case 2: {
                    doSortDepartmentList();
                    break;
                }
                default: {
                    break;
                }
            }
        }
    };

    private IUserObserver userObserver = new IUserObserver() {

        @Override
        public void onOnlineStatusChange(User user, int status) {
        }

        @Override
        public void onPropertyChanged(User user) {
            Logger.d("ContactEditActivity", "onPropertyChanged", user != null ? user.getInfo() : "null");
            try {
                if (savedRemoteId == user.getRemoteId()) {
                    DialogUtil.dismissProgress(ContactEditActivity.this);
                    finish();
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onWorkStatusChange(User user) {
        }
    };

    /**
     * Debounce: any pending sort is removed and a new one is posted 50 ms out, so a burst of calls
     * leads to one sort.
     */
    private void scheduleSortDepartments() {
        mHandler.removeMessages(2);
        mHandler.sendEmptyMessageDelayed(2, 50);
    }

    /**
     * Sorts departments by parent chain through the service, then moves the main department to the
     * front. A list of zero or one department returns at once without scheduling a redraw.
     */
    private void doSortDepartmentList() {
        if (ResourceUtil.listSize(departments) <= 1) {
            return;
        }

        final DepartmentService service = DepartmentService
                .getDepartmentService();
        service.SortDepartmentsByParentChain(
                departments.toArray(new Department[ResourceUtil
                        .listSize(departments)]),
                new IGetChildDepartmentsCallback() {

                    @Override
                    public void onResult(int errCode, Department[] sortedDepartments) {
                        Logger.d("ContactEditActivity", "doSortDepartmentList()->onResult:", errCode,
                                ResourceUtil.arraySize(sortedDepartments),
                                ResourceUtil.listSize(departments));
                        // On a service error the current order is kept and no redraw is scheduled.
                        if (errCode != 0) {
                            return;
                        }

                        Department mainDepartment = null;
                        List<Department> departments = new ArrayList<Department>();
                        for (Department i : sortedDepartments) {
                            // mainDepartmentId is read when the callback runs, so a main
                            // department chosen while the sort was pending is still placed first.
                            if (i.getRemoteId() == mainDepartmentId) {
                                mainDepartment = i;
                            } else {
                                departments.add(i);
                            }
                        }
                        if (mainDepartment != null) {
                            departments.add(0, mainDepartment);
                        }

                        ContactEditActivity.this.departments = departments;
                        scheduleRefreshDepartmentList();
                    }

                });
    }

    /**
     * Loads the user again with scene (4, 0) and runs the whole load path a second time. The error
     * code is ignored, and loadUserInfo returns early on a null user.
     */
    private void fetchUserById() {
        ContactUtil.getUserByIdWithScene(userInfo.getRemoteId(),
                4, 0L, new IGetUserCallback() {

                    @Override
                    public void onResult(int errorCode, User user) {
                        loadUserInfo(user);
                    }
                });
    }

    /**
     * UserInfo.create returns an info object immediately and calls back later with a fuller
     * one. updateData therefore runs now and again in the callback, and the callback also
     * refreshes the views and calls onUserInfoLoaded.
     */
    private void loadUserInfo(User user) {
        if (user == null) {
            return;
        }
        userInfo = UserInfo.create(user,
                new UserInfo.UserInfoCallback() {
                    @Override
                    public void onUserInfo(User user, UserInfo info) {
                        userInfo = info;
                        // Only the callback's UserInfo gets the department id; the immediate
                        // object from UserInfo.create does not.
                        userInfo.setDeptId(deptId);
                        Logger.d("ContactEditActivity", "initData() dept count = ", userInfo.departmentEntries.size());
                        updateData();
                        refreshView();
                        ContactEditActivity.this.onUserInfoLoaded();
                    }
                }, sceneType);
        updateData();
    }

    /**
     * Covers the fixed text fields only. Custom text rows register this watcher in
     * buildCustomFieldViews, and external text rows use their own watchers.
     */
    private void addTextWatchers() {
        nameItem.addTextChangedListener(this);
        accountItem.addTextChangedListener(this);
        englishNameItem.addTextChangedListener(this);
        telItem.addTextChangedListener(this);
        emailItem.addTextChangedListener(this);
        positionItem.addTextChangedListener(this);
        phoneNumberView.getController().addTextChangedListener(this);
    }

    /**
     * Clears focus from the six fixed text fields before leaving for another page and after a
     * reply. The phone number view is not included.
     */
    private void clearAllFocus() {
        nameItem.getContentEditTextView()
                .clearFocus();
        accountItem.getContentEditTextView()
                .clearFocus();
        englishNameItem
                .getContentEditTextView().clearFocus();
        telItem.getContentEditTextView().clearFocus();
        emailItem.getContentEditTextView()
                .clearFocus();
        positionItem.getContentEditTextView()
                .clearFocus();
    }

    /**
     * Empty hook for subclasses, called after the UserInfo callback has reloaded data and redrawn
     * the page.
     */
    protected void onUserInfoLoaded() {
    }

    /**
     * 从server拉取最新的CorpExternalName
     */
    private void fetchCorpExternalName() {
        IEnterpriseMgr.get().fetchCorpExternalNameFromServer(
                new ICommonResultCallback() {

                    @Override
                    public void onResult(int errCode) {
                        // Only a successful fetch redraws the row. updateCorpNameItem then also
                        // re-decides whether the picker is enabled for the new list size.
                        if (errCode == 0) {
                            updateCorpNameItem();
                        }
                    }
                });
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////Initialization////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void initView() {
        // Setup runs in this order: load the cached user, close the page if none is found, then
        // set up the top bar, items and a full redraw. Later the corp names, a delayed focus, the
        // user refetch and the department and permission fetch start, and their callbacks redraw
        // parts of the page as they arrive.
        final User user = User.getCacheUser();
        loadUserInfo(user);

        Logger.d("ContactEditActivity", "initView", "mUserInfo", userInfo, "deptId", deptId);
        if (userInfo == null) {
            Logger.e("ContactEditActivity", "initView mUserInfo == null finish");
            finish();
            return;
        }
        initTopBar();
        setupEditableItems();
        refreshView();

        fetchCorpExternalName();
        KeyboardListenerRelativeLayout kRl = (KeyboardListenerRelativeLayout) this
                .findViewById(R.id.root_view);
        kRl.setOnKeyboardStateChangedListener(this);
        // Account focus is requested 50 ms later, after the first layout pass.
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (accountItem != null) {
                    accountItem.requestFocus();
                }
            }
        }, 50);
        // When checkLimitUser starts its own refetch, the general fetchUserById is skipped, so
        // only one reload of the user happens.
        if (!checkLimitUser(user)) {
            fetchUserById();
        }

        // 获取所有所在部门数据
        if (userInfo != null && userInfo.mUser != null) {
            DepartmentService.getDepartmentService()
                    .GetUserDepartments(userInfo.mUser,
                            new IGetUserDepartmentsCallback() {

                                @Override
                                public void onResult(int errCode, Department[] departments) {
                                    // The service's department list replaces the one built in
                                    // updateData, and permission is then asked for those ids plus
                                    // the page's department. For example, page department 7 with
                                    // member departments 3 and 7 queries {3, 7}.
                                    if (!ResourceUtil.isEmptyArray(departments)) {
                                        Collection<Long> deptIds = new HashSet<Long>();
                                        if (deptId > 0) {
                                            deptIds.add(deptId);
                                        }
                                        ContactEditActivity.this.departments = ResourceUtil
                                                .toList(departments);
                                        scheduleSortDepartments();

                                        for (Department department : departments) {
                                            if (department != null) {
                                                deptIds.add(ContactUtil.getDepartmentId(
                                                        department));
                                            }
                                        }
                                        // Id 0 is removed from the permission query.
                                        deptIds.remove(0L);

                                        // batch for permission
                                        IEnterpriseMgr
                                                .get()
                                                .GetDepartmentPermissionForSubAdmin(
                                                        deptIds,
                                                        new OnPermissionResultCallback() {

                                                            @Override
                                                            public void onResult(int errCode,
                                                                          LongSparseArray<Integer> permissionResults) {
                                                                // On success the set is rebuilt from scratch and the
                                                                // rows are redrawn, so the set-as-main indicators
                                                                // reflect the new permissions. On failure the
                                                                // earlier set and rows stay.
                                                                if (errCode == 0) {
                                                                    scheduleRefreshDepartmentList();
                                                                    noPermissionDeptIds
                                                                            .clear();
                                                                    for (long deptId : deptIds) {
                                                                        if (!IEnterpriseMgr
                                                                                .get()
                                                                                .isDepartmentManagableForSubAdmin(
                                                                                        deptId)) {
                                                                            noPermissionDeptIds
                                                                                    .add(deptId);
                                                                        }
                                                                    }

                                                                    Logger.d(
                                                                            "ContactEditActivity",
                                                                            "initView mNoPermissionDeptIds size",
                                                                            noPermissionDeptIds
                                                                                    .size());
                                                                }
                                                            }
                                                        });

                                    }
                                }
                            });
        }
    }

    /**
     * 设置可编辑item
     */
    protected void setupEditableItems() {
        // Applies static layout options, wires the click targets and hides fields that the
        // conversation for this user marks as hidden. It then builds the custom fields, enables
        // the external section and draws the corp-name and leader rows.
        nameItem.setTopDividerVisible(true);
        nameItem.setBottomDividerIndent(true);
        nameItem.setClickable(false);
        accountItem.setRightIconView(2131234291);
        accountItem.setOnRightIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAccountInfoPage();
            }
        });
        accountItem.setBottomDividerIndent(true);
        accountItem.setClickable(false);
        englishNameItem.setBottomDividerIndent(true);
        englishNameItem.setClickable(false);
        genderItem.setOnClickListener(this);
        genderItem.setRightIconShown(true);
        genderItem.setBottomDividerShownWithType(false, false);
        genderItem.setContentInfoLeftMargin(ResourceUtil
                .getDimen(2131166118));
        telItem.setBottomDividerIndent(true);
        telItem.setClickable(false);
        emailItem.setClickable(false);
        positionItem.setClickable(false);
        positionItem.setTopDividerVisible(true);
        positionItem.setBottomDividerVisible(true, true);

        addDepartmentItem.setContentInfo(ResourceUtil.getString(2131832250));
        addDepartmentItem.setContentInfoLeftMargin(0);
        addDepartmentItem.setTopDividerShown(true);
        addDepartmentItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goSelectDepartment();
            }
        });
        addDepartmentItem.setBottomDividerShownWithType(false, true);
        addressItem.setDividersVisible(false, false); // 通讯录详细地址

        // Each hide flag is read from the conversation data for this user. Bit 8 of the
        // hidden-field mask hides the email row.
        TempConversation conversation = IConversation.get().getTemp(userInfo.mUser);
        if (conversation.isAccountHidden() || conversation
                .isAccountInfoHidden()) {
            accountTypeView.setVisibility(View.GONE);
        }

        if (conversation.isPhoneHidden()) {
            telItem.setVisibility(View.GONE);
        }

        if (conversation.isJobHidden()) {
            positionItem.setVisibility(View.GONE);
        }

        if (conversation.isNickNameBlank()) {
            englishNameItem.setVisibility(View.GONE);
        }

        if (ResourceUtil.hasFlag(conversation
                .getHiddenFields(), 8L)) {
            emailItem.setVisibility(View.GONE);
        }

        buildCustomFieldViews(false);
        externalInfoEnabled = true;
        updateExternalInfo();
        updateCorpNameItem();
        updateDepartmentLeaderSettingItemView();
    }

    /**
     * The corp name falls back to the current enterprise's name when the user has none. The row is
     * bound as the first of two, giving it top and bottom dividers of type 1. With exactly one
     * external name to choose from, the arrow is hidden and the row disabled.
     */
    private void updateCorpNameItem() {
        if (userInfo == null || userInfo.mUser == null) {
            return;
        }
        String corpName = userInfo.mUser.getCorpName();
        if (TextUtils.isEmpty(corpName)) {
            EnterpriseEntity contactFilter = IEnterpriseMgr
                    .get()
                    .getCurrentEnterpriseEntity();
            if (contactFilter != null) {
                corpName = StringUtil.nullToEmpty(contactFilter.getName());
            }
        }

        corpNameItem.setTitleWithColor(
                ResourceUtil.getString(2131823817),
                2131100796);
        bindExternalItemWithListener(corpNameItem, 0, corpName, false, null, 2, corpNameClickListener);
        if (1 == ResourceUtil.listSize(IEnterpriseMgr
                .get()
                .GetCorpExternalNameList())) {
            corpNameItem.setRightIconType(0);
            corpNameItem.setEnabled(false);
        } else {
            corpNameItem.setRightIconType(1);
            corpNameItem.setEnabled(true);
        }
    }

    /**
     * Both menu items use their string resource id as the item id, which is how the handler tells
     * "has leader" apart. Choosing the current state does nothing. Choosing yes marks every
     * current department as led and choosing no clears all leader ids; the row is then redrawn
     * from the resulting list.
     */
    private void showLeaderSettingDialog() {
        List<ListItem> operations = new ArrayList<ListItem>();
        operations.add(new ListItem(ResourceUtil.getString(2131825353),
                2131825353));
        operations.add(new ListItem(
                ResourceUtil.getString(2131825352),
                2131825352));

        DialogUtil.show(DialogUtil.createListMenu(this, null,
                operations, new ListItemClickListener() {

                    @Override
                    public void onListItemClick(ListItem item) {
                        if (item == null) {
                            return;
                        }
                        boolean hasLeader = item.id == 2131825352;
                        // With no departments, choosing yes still sets the flags, but
                        // updateDepartmentLeaderSettingItemView recomputes hasLeaderDepts as false
                        // because no department matches.
                        if (hasLeaderDepts != hasLeader) {
                            hasLeaderDepts = hasLeader;
                            leaderChanged = true;
                            mHasModification = true;

                            if (!hasLeader) {
                                leaderDeptIds.clear();
                            } else {
                                rebuildLeaderIdList(departments);
                            }
                            updateDepartmentLeaderSettingItemView();

                            mHasModification = true;
                            updateTopBar();
                        }
                    }
                }));
    }

    /**
     * Recomputes hasLeaderDepts from the departments that are really flagged, so the row's text
     * always matches the list below it. Both the row and the picker are disabled when
     * canEditProfile is false.
     */
    private void updateDepartmentLeaderSettingItemView() {
        List<Department> leaderDepts = getLeaderDepartments();
        Logger.d("ContactEditActivity", "updateDepartmentLeaderSettingItemView()", ResourceUtil.listSize(leaderDeptIds),
                ResourceUtil.listSize(leaderDepts), hasLeaderDepts);

        hasLeaderDepts = ResourceUtil.listSize(leaderDepts) > 0;

        // 部门领导、负责人
        if (hasLeaderDepts) {
            leaderSettingItem.setContentInfo(ResourceUtil
                    .getString(2131825352));
        } else {
            leaderSettingItem.setContentInfo(ResourceUtil
                    .getString(2131825353));
        }
        leaderSettingItem.setContentInfoLeftMargin(ResourceUtil
                .getDimen(2131166116));
        leaderSettingLayout.setOnClickListener(this);
        leaderSettingLayout.setEnabled(canEditProfile());

        // 选择领导
        leaderSelectItem
                .setContentInfo(ResourceUtil.getString(2131824070));
        leaderSelectItem.setContentInfoLeftMargin(0);
        leaderSelectItem.setTopDividerShown(true);

        leaderSelectItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goSelectLeaders();
            }
        });
        leaderSelectItem.setBottomDividerShownWithType(false, true);
        leaderSelectItem
                .setContentTextColor(getResources().getColor(
                        canEditProfile() ? 2131100775
                                : 2131100803));
        leaderSelectItem.setEnabled(canEditProfile());

        updateDepartmentListView(leaderDepts);

    }

    /**
     * 获取当前用户所在部门中被设为领导的部门列表
     */
    private List<Department> getLeaderDepartments() {
        // Keeps the order of departments and drops leader ids that no longer belong to a member
        // department. For example, departments with ids [1, 2] and leader ids [2, 9] give only
        // department 2.
        List<Department> leaderDepts = new ArrayList<Department>();
        if (ResourceUtil.isEmpty(departments)) {
            return leaderDepts;
        }
        for (Department dept : departments) {
            if (leaderDeptIds.contains(dept.getRemoteId())) {
                leaderDepts.add(dept);
            }
        }
        return leaderDepts;
    }

    /**
     * Rebuilds one row per external attribute. Types 1 and 2 become link rows that open the
     * external editor; any other type becomes an inline text row of up to 32 characters. Titles
     * come from the corp config by field id and language, falling back to the raw field name.
     */
    private void buildExternalItems() {
        if (selfAttrInfo == null
                || ResourceUtil.arraySize(selfAttrInfo.attrs) <= 0) {
            externalInfoListView.removeAllViews();
            return;
        }

        externalInfoListView.removeAllViews();
        int index = 0;
        for (Common.AttrInfo attrInfo : selfAttrInfo.attrs) {
            final ExternalAttrWrapper externalAttrWrapper = new ExternalAttrWrapper(
                    attrInfo);
            SimpleItemView item = new SimpleItemView(mContext);
            item.setRightIconResource(2131236057);
            ViewUtils.setLayoutSize(externalInfoListView, item, -1, ResourceUtil
                    .getDimen(2131166139));

            String fieldId = StringUtil.bytesToString(externalAttrWrapper.attrInfo.fieldId);
            String fieldTitle = ContactManager.fetchCustomAttrFieldName(
                    fieldId, mCorpConfig.externalSelfAttrList, languageType);
            if (StringUtil.isBlank(fieldTitle)) {
                fieldTitle = StringUtil.bytesToString(externalAttrWrapper.attrInfo.fieldName);
            }
            item.setTitleWithColor(fieldTitle, 2131100812);
            customFieldNames.put(fieldId, fieldTitle);
            customFieldNamesByName.put(
                    StringUtil.bytesToString(externalAttrWrapper.attrInfo.fieldName),
                    fieldTitle);
            item.setTitleWidth(ResourceUtil.getDimen(2131165971));

            // A named link shows its name, a space and an icon; a link with no name shows the
            // placeholder in the empty-link color.
            if (externalAttrWrapper.attrInfo.fieldType == 1) {
                CharSequence linkValue = null;
                boolean isLinkEmpty = false;
                if (externalAttrWrapper.attrInfo.urlInfo != null
                        && externalAttrWrapper.attrInfo.urlInfo.name != null
                        && externalAttrWrapper.attrInfo.urlInfo.name.length > 0) {
                    SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
                    ssBuilder.append(StringUtil.bytesToString(externalAttrWrapper.attrInfo.urlInfo.name));
                    ssBuilder.append(" ");
                    linkValue = buildTextWithIcon(
                            ssBuilder, 2131234576,
                            ResourceUtil.dpToPx(16f), ResourceUtil.dpToPx(8f));
                }

                if (linkValue == null || linkValue.length() <= 0) {
                    isLinkEmpty = true;
                    linkValue = ResourceUtil.getString(2131824002);
                }
                if (StringUtil.isEmpty(linkValue)) {
                    isLinkEmpty = true;
                }

                bindExternalItem(item, index++, linkValue, isLinkEmpty,
                        externalAttrWrapper, ResourceUtil.arraySize(selfAttrInfo.attrs));
                externalInfoListView.addView(item);
            } else if (externalAttrWrapper.attrInfo.fieldType == 2) {
                CharSequence linkValue = null;
                boolean isLinkEmpty = false;
                if (externalAttrWrapper.attrInfo.appInfo != null
                        && externalAttrWrapper.attrInfo.appInfo.name != null
                        && externalAttrWrapper.attrInfo.appInfo.name.length > 0) {
                    SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
                    ssBuilder.append(StringUtil.bytesToString(externalAttrWrapper.attrInfo.appInfo.name));
                    ssBuilder.append(" ");
                    linkValue = buildTextWithIcon(
                            ssBuilder,
                            2131234972,
                            ResourceUtil.dpToPx(12f),
                            ResourceUtil.dpToPx(12f));
                }
                if (linkValue == null || linkValue.length() <= 0) {
                    isLinkEmpty = true;
                    linkValue = ResourceUtil.getString(2131824001);
                }
                if (StringUtil.isEmpty(linkValue)) {
                    isLinkEmpty = true;
                }

                bindExternalItem(item, index++, linkValue, isLinkEmpty,
                        externalAttrWrapper, ResourceUtil.arraySize(selfAttrInfo.attrs));
                externalInfoListView.addView(item);
            } else {
                CommonEditTextItemView externalInfoEditTextItem = new CommonEditTextItemView(
                        mContext);
                externalInfoEditTextItem.setLableWidth(ResourceUtil
                        .getDimen(2131165971));
                externalInfoEditTextItem.setContentEditTextHintColor(ResourceUtil
                        .getColor(2131100589));
                String fieldValue = StringUtil
                        .bytesToString(externalAttrWrapper.attrInfo.fieldValue);
                externalInfoEditTextItem.setContentEditTextHint(ResourceUtil
                        .getString(2131824003));
                externalInfoEditTextItem.setContentEditText(fieldValue);
                externalInfoEditTextItem.setLabel(fieldTitle);
                // For text rows the first row gets a top divider, and the last row's bottom
                // divider is set differently so the section closes cleanly.
                if (index == 0) {
                    externalInfoEditTextItem.setTopDividerVisible(true);
                } else {
                    externalInfoEditTextItem.setBottomDividerVisible(true, false);
                }
                if (index == ResourceUtil.arraySize(selfAttrInfo.attrs) - 1) {
                    externalInfoEditTextItem
                            .setBottomDividerVisible(false, true);
                } else {
                    externalInfoEditTextItem.setBottomDividerVisible(true, false);
                }

                // 限制输入
                ViewUtils.setInputFilters(
                        externalInfoEditTextItem.getContentEditTextView(),
                        InputFilterBuilder
                                .create(new InputFilterBuilder.OnFilterListener() {
                                    @Override
                                    public void onFilter(int reason) {
                                        Logger.logImportant("ContactEditActivity", "mExternalInfoEditTextItem onFilter reason: ", reason);
                                        switch (reason) {
                                            case 1:
                                            case 2:
                                                ToastUtil.show(2131833033, 0);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }).maxLength(
                                32).build());
                externalInfoEditTextItem
                        .addTextChangedListener(new TextWatcher() {

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            // Each keystroke writes the text straight into the attr's fieldValue.
                            // String.getBytes() uses the platform default charset, which is UTF-8
                            // on Android. Pushing the value through handleChangedExternalInfo
                            // marks the external info as changed for the next collectChanges.
                            @Override
                            public void afterTextChanged(Editable s) {
                                attrInfo.fieldValue = externalInfoEditTextItem
                                        .getContentEditText().getBytes();
                                for (Common.AttrInfo a : selfAttrInfo.attrs) {
                                    if (StringUtil
                                            .equals(StringUtil.asString(a.fieldId),
                                                    StringUtil.asString(attrInfo.fieldId))) {
                                        handleChangedExternalInfo(a, attrInfo);
                                    }
                                }

                                ContactEditActivity.this.updateTopBar();
                            }
                        });

                index++;
                externalInfoListView.addView(externalInfoEditTextItem);
            }
        }
    }

    /**
     * 更新对外信息中的岗位信息
     */
    private void updateExternalJobItem() {
        // With sync on, the row shows the fixed sync text; otherwise it shows externalPosition,
        // which may be null. The container click is rebound on every call.
        externalInfoContainer.setOnClickListener(this);
        if (syncInnerPosition) {
            jobItem.setContentInfo(ResourceUtil
                    .getString(2131832300));
        } else {
            if (userInfo != null) {
                jobItem.setContentInfo(externalPosition);
            }
        }
        jobItem.setContentInfoLeftMargin(ResourceUtil
                .getDimen(2131166116));
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////Initialization-end////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////LOGIC////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////
    private void goSelectDepartment() {
        // The current departments are passed as pre-selected items. The picker reply comes back as
        // request code 113 to onSelectDepartmentResult.
        long[] departIds = new long[departments.size()];
        List<ContactItem> contactItems = new ArrayList<>();
        for (int i = 0; i < departments.size(); i++) {
            Department department = departments.get(i);
            if (department != null) {
                departIds[i] = department.getInfo().remoteId;
                contactItems.add(new ContactItem(2, department, false));
            }
        }

        ContactPicker.openDepartmentSelect(this, 113, null, true, contactItems);
    }

    /**
     * Each candidate's real name is set to its parent chain, from the UserInfo entry or the cache,
     * so same-named departments can be told apart. The current leader ids are pre-selected, and
     * with no departments the picker does not open.
     */
    private void goSelectLeaders() {
        List<IContactItem> items = new ArrayList<IContactItem>();
        if (ResourceUtil.listSize(departments) <= 0) {
            return;
        }

        for (Department dept : departments) {
            ContactItem item = new ContactItem(2, dept, false);
            final UserInfo.DepartmentEntry entry = UserInfo
                    .getDepartmentEntry(dept.getInfo().remoteId);
            final String displayName = entry != null ? entry.getParentChain()
                    : deptNameCache.get(dept.getInfo().remoteId);
            item.setRealName(displayName);
            items.add(item);
        }

        ContactPicker.openLeaderSelect(this, items.toArray(new ContactItem[ResourceUtil.listSize(departments)]),
                ResourceUtil.toLongArray(leaderDeptIds), leaderSelectCallback);
    }

    /**
     * 性别选择框
     */
    private void showGenderDialog() {

        // The chosen id (1 or 2) becomes gender directly. Re-picking the current value still marks
        // the page dirty; collectChanges later finds no difference and sends nothing for gender.
        List<ListItem> actions = new ArrayList<ListItem>();
        actions.add(new ListItem(ResourceUtil
                .getString(2131829755), 1));
        actions.add(new ListItem(ResourceUtil
                .getString(2131827029),
                2));

        DialogUtil.show(DialogUtil.createListMenu(this, null, actions,
                new ListItemClickListener() {

                    @Override
                    public void onListItemClick(ListItem item) {
                        if (item == null) {
                            return;
                        }
                        gender = item.id;
                        updateGenderItem();
                        ContactEditActivity.this.mHasModification = true;
                        updateTopBar();
                    }
                }));
    }

    /**
     * Compares each editable value with userInfo, copies changed values into modifiedUser and ORs
     * a bit into the mask. Name and email changed gives 0x1 | 0x4 = 0x5. A mobile change sends
     * both the code and the number and sets 0x8 and 0x200. needStatistics is true only from
     * onSaveContact, so confirmExit and the snapshot path report nothing.
     */
    private int collectChanges(final WwUser.User modifiedUser,
                               boolean needStatistics) {
        int fieldMask = 0;

        modifiedUser.remoteId = userInfo.mId;
        // check modifications
        if (!StringUtil.equals(nameItem.getContentEditText(), userInfo.mName)) {
            modifiedUser.name = nameItem.getContentEditText();
            fieldMask |= 0x1;
            if (needStatistics) {
                SS.reportEvent(78502577,
                        "contact_editProfile_name", 1);
            }
        }

        if (gender != -1 && gender != userInfo.gender) {
            modifiedUser.gender = gender;
            fieldMask |= 0x2;
            if (needStatistics) {
                SS.reportEvent(78502577,
                        "contact_editProfile_gender", 1);
            }
        }

        if (!StringUtil.equals(englishNameItem.getContentEditText(),
                userInfo.englishName)) {
            modifiedUser.englishName = englishNameItem.getContentEditText();
            fieldMask |= 0x80;
            if (needStatistics) {
                SS.reportEvent(78502577,
                        "contact_editProfile_id", 1);
            }
        }

        if (!StringUtil.equals(accountItem.getContentEditText(),
                userInfo.accountId)) {
            modifiedUser.acctid = accountItem.getContentEditText();
            fieldMask |= 0x400;
        }

        // isSame is used for the phone fields. Changing only the country code, for example from 86
        // to 1 with the same number, still sends both values.
        if (!StringUtil.isSame(phoneNumberView.getController()
                .getInternationalCode(), userInfo.internationalCode)
                || !StringUtil.isSame(phoneNumberView
                .getController().getPhoneNumber(), userInfo.mobile)) {
            modifiedUser.internationCode = phoneNumberView
                    .getController().getInternationalCode();
            modifiedUser.mobile = phoneNumberView.getController()
                    .getPhoneNumber();
            fieldMask |= 0x8;
            fieldMask |= 0x200;
            if (needStatistics) {
                SS.reportEvent(78502577,
                        "contact_editProfile_tel", 1);
            }
        }

        if (!StringUtil.isSame(telItem.getContentEditText(), userInfo.phone)) {
            modifiedUser.phone = telItem.getContentEditText();
            fieldMask |= 0x10;
            if (needStatistics) {
                SS.reportEvent(78502577,
                        "contact_editProfile_phone", 1);
            }
        }

        if (!StringUtil.isSame(emailItem.getContentEditText(), userInfo.email)) {
            modifiedUser.alias = emailItem.getContentEditText();
            fieldMask |= 0x4;
            if (needStatistics) {
                SS.reportEvent(78502577,
                        "contact_editProfile_mail", 1);
            }
        }
        // The job is compared with the job for the page's department, the same value
        // updateItemView placed in the field.
        if (!StringUtil.equals(positionItem.getContentEditText(),
                userInfo.getJob(deptId))) {
            modifiedUser.job = positionItem.getContentEditText();
            fieldMask |= 0x20;
            if (needStatistics) {
                SS.reportEvent(78502577,
                        "contact_editProfile_title", 1);
            }
        }

        // An empty address is sent as zero-length bytes rather than left unset.
        if (!StringUtil.equals(corpAddress,
                userInfo.getUserCorpAddress())) {
            if (modifiedUser.extras == null) {
                modifiedUser.extras = new WwUser.UserExtras();
            }
            modifiedUser.extras.xcxCorpAddress = StringUtil
                    .isEmpty(corpAddress) ? new byte[0]
                    : StringUtil.toBytes(corpAddress
                    .toString());
            fieldMask |= 0x1000;
        }

        // The sync flag gets its own bit. The external position is sent only while sync is off,
        // and a blank position is sent as empty bytes.
        if (syncInnerPosition != userInfo.isSyncInnerPosition()) {
            if (modifiedUser.extras == null) {
                modifiedUser.extras = new WwUser.UserExtras();
            }
            modifiedUser.extras.isSyncInnerPosition = syncInnerPosition;
            fieldMask |= 0x4000;
        }
        if (!syncInnerPosition
                && !StringUtil.isSame(userInfo.getExternalPosition(),
                externalPosition)) {
            if (modifiedUser.extras == null) {
                modifiedUser.extras = new WwUser.UserExtras();
            }
            modifiedUser.extras.externPosition = StringUtil
                    .isBlank(externalPosition) ? new byte[0]
                    : StringUtil.toBytes(externalPosition);
            fieldMask |= 0x2000;
        }
        // 部门
        if (departmentChanged || leaderChanged) {
            List<WwUser.UserDepartmentInfo> userDepartmentInfos = new ArrayList<WwUser.UserDepartmentInfo>();
            for (Department d : departments) {
                WwUser.UserDepartmentInfo deptInfo = userInfo.getUserDepartmentInfo(d
                        .getInfo().remoteId);
                WwUser.UserDepartmentInfo userDeptInfo = new WwUser.UserDepartmentInfo();
                userDeptInfo.partyid = d.getInfo().remoteId;
                if (leaderChanged) {
                    userDeptInfo.attr2 = deptInfo != null ? deptInfo.attr2
                            : 0;
                    if (leaderDeptIds != null
                            && leaderDeptIds.contains(userDeptInfo.partyid)) {
                        userDeptInfo.attr2 |= 0x400L;
                    } else {
                        userDeptInfo.attr2 &= ~0x400L;
                    }
                }

                userDepartmentInfos.add(userDeptInfo);
            }

            modifiedUser.userDeptInfoList = new WwUser.UserDepartmentInfo[departments
                    .size()];
            modifiedUser.userDeptInfoList = userDepartmentInfos
                    .toArray(modifiedUser.userDeptInfoList);

            if (departmentChanged) {
                fieldMask |= 0x40;
                if (needStatistics) {
                    SS.reportEvent(78502577,
                            "contact_editProfile_party", 1);
                }
            }
            if (leaderChanged) {
                fieldMask |= 0x10000;
            }
        }

        // handle custom extra info
        if (customFieldContainer.getVisibility() == View.VISIBLE) {
            // The container must hold exactly one child per stored attribute. Otherwise the custom
            // fields are logged as faulty and left out of the save.
            if (userInfo == null
                    || userInfo.customAttrInfo == null
                    || userInfo.customAttrInfo.attrs == null
                    || ResourceUtil.arraySize(userInfo.customAttrInfo.attrs) != customFieldContainer
                    .getChildCount()) {
                Logger.e("ContactEditActivity", "CustomAttrInfo display has a fault");
            } else {
                if (modifiedUser.extras == null) {
                    modifiedUser.extras = new WwUser.UserExtras();
                }
                // The stored attributes are deep-copied first, so writing new values by index into
                // modifiedUser leaves userInfo's copy untouched.
                modifiedUser.extras.customInfo = copyCustomAttrInfo(userInfo.customAttrInfo);
                CommonEditTextItemView item;
                for (int i = 0; i < customFieldContainer.getChildCount(); i++) {
                    // Link-type fields are edited on a separate page, so their container item
                    // carries no text. They count as changed only through the customExtraChanged
                    // flag, which handleChangedCustomExtraInfo sets.
                    if (customFieldContainer.getChildAt(i) instanceof SimpleItemView) {
                        if (customExtraChanged) {
                            fieldMask |= 0x800;
                        }
                    } else {
                        item = (CommonEditTextItemView) customFieldContainer
                                .getChildAt(i);
                        item.setClickable(false);
                        String fieldValueStr = StringUtil
                                .bytesToString(userInfo.customAttrInfo.attrs[i].fieldValue);
                        // Empty text is sent as zero-length bytes, and only fields whose text
                        // differs from the stored value are overwritten.
                        if (!StringUtil.isSame(item.getContentEditText(), fieldValueStr)) {
                            byte[] fieldValue = StringUtil.toBytes(item
                                    .getContentEditText());
                            modifiedUser.extras.customInfo.attrs[i].fieldValue = ResourceUtil
                                    .isEmptyBytes(fieldValue) ? new byte[0]
                                    : fieldValue;
                            fieldMask |= 0x800;
                        }
                    }
                }
            }
        }

        // 对外信息
        if (externalInfoChanged) {
            if (modifiedUser.extras == null) {
                modifiedUser.extras = new WwUser.UserExtras();
            }
            // The whole external list is sent, not only the fields that changed.
            modifiedUser.extras.externalCustomInfo = selfAttrInfo;
            fieldMask |= 0x8000;
        }

        // The displayed name is compared with whatever extras already holds, which on a fresh user
        // is what fillUserBeforeSave put there. The name is encoded with the platform default
        // charset, UTF-8 on Android.
        String currentCorpName = corpNameItem.getContentInfoTv().getText()
                .toString();
        if (corpExternalNameModified && !TextUtils.isEmpty(currentCorpName)) {
            if (modifiedUser.extras == null) {
                modifiedUser.extras = new WwUser.UserExtras();
            }
            byte[] originCorpExternalName = modifiedUser.extras.corpExternalName;
            String originalString = StringUtil.fromBytes(originCorpExternalName);
            if (!TextUtils.equals(currentCorpName, originalString)) {
                Logger.d("ContactEditActivity", "checkNeedUpdate", 0x20000);
                fieldMask |= 0x20000;
                modifiedUser.extras.corpExternalName = currentCorpName.getBytes();
            }
        }

        return fieldMask;
    }

    /**
     * Deep copy by protobuf round trip. If serializing fails, the same instance is returned, so
     * later writes would then reach the original.
     */
    private static Common.CustomAttrInfo copyCustomAttrInfo(Common.CustomAttrInfo source) {
        try {
            return Common.CustomAttrInfo.parseFrom(Common.CustomAttrInfo.toByteArray(source));
        } catch (Exception e) {
            Logger.e("ContactEditActivity", "copyCustomAttrInfo Exception. ", e);
            return source;
        }
    }

    /**
     * Sends the current main department id. When needFinish is true and the call succeeds, the
     * page refreshes the user, returns RESULT_OK and closes. With false the result is only logged,
     * because doSaveContact closes the page itself. Failures show no message.
     */
    private void doChangeMainDepartment(final boolean needFinish) {
        DepartmentService.getDepartmentService().SetMainDepartment(
                userInfo.getRemoteId(),
                mainDepartmentId, new ICommonResultCallback() {

                    @Override
                    public void onResult(int errCode) {
                        Logger.d("ContactEditActivity", "doChangeMainDepartment()", errCode, needFinish,
                                userInfo.getRemoteId(), mainDepartmentId);
                        if (errCode == 0) {
                            if (needFinish) {
                                forceRefreshUserInfo();
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * Debounce for redraws: any pending redraw is removed and a new one is posted 100 ms out, so
     * sort, chain, permission and edit callbacks arriving together lead to one rebuild.
     */
    private void scheduleRefreshDepartmentList() {
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1, 100);
    }

    /**
     * Only the positive button applies the choice. The new main department moves to the top on the
     * next redraw and is sent on save.
     */
    private void confirmSetMainDepartment(final long deptId) {
        DialogUtil.showConfirmDialog(
                this,
                ResourceUtil
                        .getString(2131824335),
                ResourceUtil
                        .getString(2131824334),
                ResourceUtil.getString(2131824070),
                ResourceUtil.getString(2131823783),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if ((whichButton == DialogInterface.BUTTON_POSITIVE)) {
                            mainDepartmentId = deptId;
                            mHasModification = true;
                            mainDepartmentChanged = true;
                            updateTopBar();
                            scheduleRefreshDepartmentList();
                        }
                    }
                });
    }

    /**
     * 处理部门删除
     */
    private void removeDepartment(long deptId) {
        // Builds a new list without the given id, skipping null entries, then redraws both
        // department lists. Leader ids are not pruned here; getLeaderDepartments already ignores
        // ids without a department.
        List<Department> deptRefreshList = new ArrayList<Department>();
        if (departments != null && departments.size() > 0) {
            for (int i = 0; i < departments.size(); i++) {
                Department department = departments.get(i);
                if (department == null) {
                    continue;
                }
                if (deptId != department.getInfo().remoteId) {
                    deptRefreshList.add(department);
                }
            }
            departments = deptRefreshList;
        }

        scheduleRefreshDepartmentList();
        updateDepartmentLeaderSettingItemView();
    }

    /**
     * The remove button starts hidden. Its tag carries the department id that the default branch
     * of onClick casts back to Long.
     */
    private CommonListItemView createDepartmentItemView(long deptId) {
        final CommonListItemView deptView = new CommonListItemView(
                this);
        deptView.setIndicatorShown(false);
        deptView.setHeadPhotoVisibility(View.GONE);
        deptView.setRemoveItemVisible(false);
        deptView.getRemoveItem().setOnClickListener(this);
        deptView.getRemoveItem().setTag(deptId);
        deptView.getRemoveItem().setTag(
                CommonListItemView.removeItemViewId, this);
        return deptView;
    }

    /**
     * 更新部门领导列表 -- 领导设置的部门列表 Common部门编辑部门列表
     */
    private void updateDepartmentListView(List<Department> leaderDepts) {
        // Rebuilds the leader rows the same way as the main list, using the entry's names first
        // and the cache second. The divider follows hasLeaderDepts, and the picker row is shown
        // only for more than one department.
        departmentListView.removeAllViews();

        for (Department dept : leaderDepts) {
            final CommonListItemView deptView = createDepartmentItemView(dept.getInfo().remoteId);
            deptView.setBottomDividerVisible(false);
            deptView.setMainInfoLayoutLeftMargin(0);

            final UserInfo.DepartmentEntry entry = UserInfo
                    .getDepartmentEntry(dept.getInfo().remoteId);
            final String displayName = entry != null ? entry.getDisplayName()
                    : ContactUtil.getDepartmentDisplayName(dept);
            final String parentDeptPathLocal = entry != null ? entry.getParentChain()
                    : deptNameCache.get(dept.getInfo().remoteId);
            deptView.setMainInfo(displayName);
            deptView.setDetailInfo(parentDeptPathLocal);

            departmentListView.addView(deptView);
        }
        leaderDividerView.setVisibility(hasLeaderDepts ? View.VISIBLE : View.GONE);
        leaderSelectItem.setVisibility(ResourceUtil
                .listSize(departments) > 1 ? View.VISIBLE : View.GONE);

    }

    /**
     * Always clears first, so null or empty input means no leader departments at all.
     */
    private void rebuildLeaderIdList(List<Department> selectedDepts) {
        Logger.d("ContactEditActivity", "rebuildLeaderIdList()", ResourceUtil.listSize(selectedDepts));
        leaderDeptIds.clear();
        if (ResourceUtil.isEmpty(selectedDepts)) {
            return;
        }
        for (Department d : selectedDepts) {
            leaderDeptIds.add(d.getRemoteId());
        }
    }

    /**
     * 加载部门路径缓存
     */
    private void loadParentDepartmentChain(List<Department> departments) {
        // Asks the service for the parent chains of all given departments; a null or empty list
        // sends no request. Replies are paired by index up to the shorter array, stored in
        // deptNameCache, and both lists are redrawn.
        if (departments != null && departments.size() > 0) {
            long[] deptIds = new long[departments.size()];
            for (int i = 0; i < departments.size(); i++) {
                deptIds[i] = departments.get(i).getInfo().remoteId;
            }

            DepartmentService.getDepartmentService().GetParentDepartmentsChainUseCache(
                    deptIds, new IGetParentDepartmentsChainStringCallback() {
                        @Override
                        public void onResult(int errorCode, long[] deptIds,
                                             String[] chainStrings) {
                            if (deptIds == null || chainStrings == null) {
                                return;
                            }

                            for (int i = 0; i < deptIds.length
                                    && i < chainStrings.length; i++) {
                                ContactEditActivity.this.deptNameCache.put(
                                        deptIds[i],
                                        chainStrings[i]);
                            }

                            scheduleRefreshDepartmentList();
                            updateDepartmentLeaderSettingItemView();
                        }
                    });
        }
    }

    /**
     * Opens the job page with type 0 for sync and 1 for custom text, and the reply arrives through
     * a callback object rather than onActivityResult. Only a change of type or text marks the page
     * dirty. Switching to sync keeps the old text. For example, choosing type 1 with "Sales" while
     * sync was on leads collectChanges to set 0x4000 and 0x2000.
     */
    private void goEditExternalJob() {
        clearAllFocus();
        ContactExternalJobSettingActivity.Params params = new ContactExternalJobSettingActivity.Params();
        params.jobType = syncInnerPosition ? 0 : 1;
        params.jobText = externalPosition;
        Intent intent = ContactExternalJobSettingActivity.createIntent(this,
                params, new ContactExternalJobSettingActivity.JobResultCallback() {

                    @Override
                    protected void onResult(int jobType, String jobText) {
                        Logger.d("ContactEditActivity", "goEditExternalJobPage()", jobType, jobText);
                        final int originJobType = syncInnerPosition ? 0 : 1;
                        if (jobType != originJobType
                                || !StringUtil.isSame(externalPosition, jobText)) {
                            mHasModification = true;
                        }
                        syncInnerPosition = jobType == 0;
                        if (jobType == 1) {
                            externalPosition = jobText;
                        }
                        updateExternalJobItem();
                        updateTopBar();
                    }
                });
        startActivity(intent);
    }

    /**
     * The editor opens with the stored address, not a pending unsaved one. Every result marks the
     * page dirty, and collectChanges decides whether it really differs.
     */
    private void goEditAddress() {
        Logger.logImportant("ContactEditActivity", "goEditAddressPage()");
        ContactAddressParams params = new ContactAddressParams();
        params.fromScene = 3;
        params.initText = userInfo.getUserCorpAddress();
        params.callback = new ResultCallback<String>() {

            @Override
            public void onCancel() {
            }

            @Override
            public void onResult(String result) {
                Logger.logImportant("ContactEditActivity",
                        "goEditAddressPage() --> handleModifyCorpAddressClicked()-->onResult()", result);
                mHasModification = true;
                corpAddress = result;
                updateAddressItemView(result);
                updateTopBar();
            }
        };
        startActivity(IFriends.get().obtainIntent_ContactAddressModifyActivity(this, params));
    }

    /**
     * Opens the account help page in the in-app web view, with a localized title.
     */
    private void openAccountInfoPage() {
        Logger.d("ContactEditActivity", "openAccountInfoPagehttps://help.example/faq/account.html");
        JsWebLauncher.open(this, getString(2131820622),
                "https://help.example/faq/account.html");
    }

    /**
     * Writes every field from userInfo and applies the edit rules. Most fields follow
     * canEditProfile; the account id follows its own state; email is also locked when the user
     * carries extra attribute flag 8.
     */
    protected void updateItemView() {
        if (userInfo == null) {
            return;
        }
        Logger.d("ContactEditActivity", "updateItemView", userInfo);
        nameItem.setContentEditText(userInfo.mName);
        nameItem.setContentSelection(userInfo.mName);
        accountItem.setContentEditText(userInfo.accountId);
        englishNameItem.setContentEditText(userInfo.englishName);
        updateGenderItem();
        updatePhoneItem();
        telItem.setContentEditText(userInfo.phone);
        emailItem.setContentEditText(userInfo.email);
        positionItem.setContentEditText(userInfo.getJob(deptId));

        updateAddressItemView(null); // 通讯录详细地址

        scheduleRefreshDepartmentList();

        nameItem.setEnabled(canEditProfile());
        boolean accountIdEditable = IConversation.get().isAccountIdEditable(userInfo.accountIdState);
        accountItem.setEnabled(accountIdEditable);
        if (!accountIdEditable) {
            accountItem.setDisableType();
        }
        englishNameItem.setEnabled(canEditEnglishName());
        nameTipView.setEnabled(canEditProfile());
        genderItem.setEnabled(canEditProfile());
        telItem.setEnabled(canEditProfile());
        emailItem.setEnabled(canEditProfile() && !userInfo.mUser.hasExtraAttr2(8));
        // With business mail enabled, an existing email is locked unless the account id is
        // optional, and the email hint changes.
        if (ContactManager.isBizMailCorpEnable2()) {
            if (!isAccountIdOptional() && !TextUtils.isEmpty(userInfo.email)) {
                emailItem.setEnabled(false);
            }
            emailItem.setContentEditTextHint(ResourceUtil.getString(2131824039));
        }
        positionItem.setEnabled(canEditProfile());
        updateAddDepartmentItem();
        if (canEditProfile()) {
            deleteMemberView.setVisibility(View.VISIBLE);
        } else {
            deleteMemberView.setVisibility(View.GONE);
        }

        updateExternalInfo();
        updateCorpNameItem();
    }

    /**
     * 更新对外信息项目
     */
    protected void updateExternalInfo() {
        // The section is hidden when it is disabled, when the enterprise external feature is off
        // or when there are no attributes. buildExternalItems still runs whenever the section is
        // enabled, which empties the list for zero attributes. Any Throwable is logged so a bad
        // attribute cannot break the whole redraw.
        try {
            if (!externalInfoEnabled || !IEnterpriseMgr.get().IsExternalFeatureEnabled()) {
                externalInfoTitle.setVisibility(View.GONE);
                externalInfoListView.setVisibility(View.GONE);
                externalInfoDividerView.setVisibility(View.GONE);
                externalInfoContainer.setVisibility(View.GONE);
                return;
            }

            List<ExternalAttrWrapper> attrInfosWrapper = new ArrayList<ExternalAttrWrapper>();
            // 自定义字段
            if (selfAttrInfo != null
                    && ResourceUtil.arraySize(selfAttrInfo.attrs) > 0) {
                for (Common.AttrInfo attrInfo : selfAttrInfo.attrs) {
                    attrInfosWrapper.add(new ExternalAttrWrapper(attrInfo));
                }
            }

            if (ResourceUtil.isEmpty(attrInfosWrapper)) {
                externalInfoTitle.setVisibility(View.GONE);
                externalInfoListView.setVisibility(View.GONE);
                externalInfoDividerView.setVisibility(View.GONE);
                externalInfoContainer.setVisibility(View.GONE);
            } else {
                externalInfoTitle.setVisibility(View.VISIBLE);
                externalInfoListView.setVisibility(View.VISIBLE);
                externalInfoDividerView.setVisibility(View.VISIBLE);
                externalInfoContainer.setVisibility(View.VISIBLE);
                updateExternalJobItem();
            }
            buildExternalItems();
        } catch (Throwable e) {
            Logger.logImportant("ContactEditActivity", "updateExternalInfo() Exception. ", e);
        }
    }

    /**
     * A null argument shows the stored address. An empty address shows a placeholder in a dimmer
     * color, and the entry gets its click listener only when canEditAddress is true.
     */
    private void updateAddressItemView(String curAddress) {
        Logger.d("ContactEditActivity", "updateAddressItemView()", curAddress);
        addressItem.setContentInfo(curAddress == null ? userInfo
                .getUserCorpAddress() : curAddress);
        if (StringUtil.isEmpty(addressItem.getContentInfoTv()
                .getText())) {
            addressItem.setContentInfo(ResourceUtil
                    .getString(2131824003));
            addressItem.setContentTextColor(ResourceUtil
                    .getTextColor(2131100793));
        } else {
            addressItem.setContentTextColor(ResourceUtil
                    .getTextColor(2131100796));
        }
        addressItem.setContentInfoLeftMargin(ResourceUtil
                .getDimen(2131166118));
        addressItem.setContentInfoMaxLine(4);
        addressItem
                .setContentInfoTopMargin(ResourceUtil
                        .getDimen(2131166103));
        addressItem
                .setContentInfoBottomMargin(ResourceUtil
                        .getDimen(2131166103));
        boolean canEditAddress = canEditAddress();
        ViewUtils.setViewEnabled(addressEntryView, canEditAddress);
        if (canEditAddress) {
            addressEntryView.setOnClickListener(this);
        }
    }

    /**
     * 更新性别
     */
    private void updateGenderItem() {
        // 0 shows the unset text, 1 one label and any other non-zero value the second label.
        if (gender == 0) {
            genderItem.setContentInfo(ResourceUtil
                    .getString(2131830626));
        } else {
            genderItem
                    .setContentInfo(ResourceUtil
                            .getString(gender == 1 ? 2131829755
                                    : 2131827029));
        }
    }

    /**
     * 更新添加部门item
     */
    private void updateAddDepartmentItem() {
        // Color and enabled state both follow canEditProfile, so the row looks disabled whenever
        // it is.
        addDepartmentItem.setContentTextColor(getResources()
                .getColor(canEditProfile() ? 2131100775 : 2131100803));
        addDepartmentItem.setEnabled(canEditProfile());

    }

    /**
     * Hook for subclasses; by default the English name follows the general profile rule.
     */
    protected boolean canEditEnglishName() {
        return canEditProfile();
    }

    /**
     * Hook for subclasses; by default the address follows the general profile rule.
     */
    protected boolean canEditAddress() {
        return canEditProfile();
    }

    /**
     * Hook for the save-button title that updateTopBar uses.
     */
    protected String getDoneButtonText() {
        return ResourceUtil.getString(2131825477);
    }

    /**
     * Runs the checks in order, and the first failure shows an alert and stops the save. For
     * example, name "Tom" with English name "tom_" fails the third check, on the trailing
     * separator.
     */
    protected boolean validateInput() {
        if (StringUtil.isBlank(nameItem.getContentEditText())) {
            DialogUtil.showAlertDialog(this, null,
                    ResourceUtil
                            .getString(2131830140),
                    ResourceUtil.getString(2131823994), null);
            return false;
        }
        if (!isAccountIdOptional() && StringUtil.isBlank(accountItem.getContentEditText())) {
            DialogUtil.showAlertDialog(this, null,
                    ResourceUtil
                            .getString(2131830131),
                    ResourceUtil.getString(2131823994), null);
            return false;
        }
        //判断英文名的合法性
        if (matchesPattern("(.*[\\-._ ]$)", englishNameItem.getContentEditText())) {
            DialogUtil.showAlertDialog(this, null,
                    ResourceUtil.getString(2131833025),
                    ResourceUtil.getString(2131823994), null);
            return false;
        }
        // An empty landline is allowed; a non-empty one must pass PhoneNumberUtil.isValidPhone.
        final String phoneNumber = telItem.getContentEditText();
        if (!TextUtils.isEmpty(phoneNumber) && !PhoneNumberUtil.isValidPhone(phoneNumber)) {
            DialogUtil.showAlertDialog(this, null,
                    ResourceUtil.getString(2131833032),
                    ResourceUtil.getString(2131823994), null);
            return false;
        }
        // An inactive user shown with the account type row needs a mobile number or an email.
        if (ViewUtils.isVisible(accountTypeView) && TextUtils.isEmpty(phoneNumberView.getController().getPhoneNumber())
                && TextUtils.isEmpty(emailItem.getContentEditText())) {
            if (userInfo != null && !userInfo.isUserActivated()) {
                DialogUtil.showAlertDialog(this, null,
                        ResourceUtil.getString(2131830132),
                        ResourceUtil.getString(2131823994), null);
                return false;
            }
        }
        String email = emailItem.getContentEditText();
        // The email must match Android's Patterns.EMAIL_ADDRESS as a whole, as checked by
        // matchesWhole.
        if (!StringUtil.isEmpty(email) && !matchesWhole(Patterns.EMAIL_ADDRESS.toString(), email)) {
            DialogUtil.showAlertDialog(this, null,
                    ResourceUtil.getString(2131833022),
                    ResourceUtil.getString(2131823994), null);
            return false;
        }
        //原来已经有邮箱时不能去掉
        if (userInfo != null && !TextUtils.isEmpty(userInfo.email)
                && ContactManager.isBizMailCorpEnable2()
                && TextUtils.isEmpty(email)) {
            DialogUtil.showAlertDialog(this, null,
                    ResourceUtil.getString(2131833021),
                    ResourceUtil.getString(2131823994), null);
            return false;
        }
        return true;
    }

    /**
     * 做一些保存前的信息补充
     */
    protected void fillUserBeforeSave(UserInfo userInfo, WwUser.User user) {
    }

    /**
     * Hides the keyboard, validates, lets the subclass hook pre-fill the outgoing user and
     * collects changes with statistics. When neither fields nor the main department changed, the
     * page simply closes.
     */
    protected void onSaveContact() {
        ResourceUtil.hideKeyboard(this);
        if (userInfo == null) {
            Logger.logImportant("ContactEditActivity", "Exception onSaveContact() mUserInfo == null!");
            ToastUtil.toast(2131830784);
            return;
        }
        if (!validateInput()) {
            return;
        }

        WwUser.User modifyUser = new WwUser.User();
        fillUserBeforeSave(userInfo, modifyUser);
        int fieldMask = collectChanges(modifyUser, true);
        if (fieldMask == 0 && !mainDepartmentChanged) {
            finish();
            return;
        }
        // Field changes take priority. doSaveContact sets the main department itself after a
        // successful save, so the main department is not set twice. A main-department change on
        // its own goes straight to SetMainDepartment, which finishes the page.
        if (fieldMask != 0) {
            doSaveContact(modifyUser, fieldMask);
        } else if (mainDepartmentChanged) {
            doChangeMainDepartment(true);
        }
    }

    /**
     * A progress dialog covers the request. On success it reports statistics, sends the main
     * department, refreshes the user, records the saved id and returns RESULT_OK. On failure the
     * empty texts let handleModifyError pick a message from the error code, and the page stays
     * open.
     */
    protected void doSaveContact(final WwUser.User modifyUser, final int fieldMask) {
        DialogUtil.showProgress(this, ResourceUtil.getString(2131830960));
        Logger.d("ContactEditActivity", "doSaveContact() remoteId=", modifyUser.remoteId,
                "modifyMask", Integer.toHexString(fieldMask));
        DepartmentService.getDepartmentService()
                .modifyMember(modifyUser, fieldMask, false,
                        new IDepartmentManagerCallback() {

                            @Override
                            public void onResult(int errCode) {
                                Logger.d("ContactEditActivity", "doSaveContact() --> onResut():", errCode);
                                DialogUtil.dismissProgress(ContactEditActivity.this);
                                if (errCode == 0) {
                                    SS.reportEvent(78502577,
                                            "contact_editProfile_save", 1);
                                    if (leaderChanged) {
                                        SS.reportCount(SS.EmCountReportItem.PROFILE_LEADER_EDIT, 1);
                                    }
                                    // The main department is sent after every successful save,
                                    // whether or not it changed.
                                    doChangeMainDepartment(false);
                                    forceRefreshUserInfo();
                                    savedRemoteId = modifyUser.remoteId;
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                } else {
                                    handleModifyError(errCode, "", "");
                                }
                            }
                        });

    }

    /**
     * The boolean extra tells the opening page that the member was deleted.
     */
    private void finishWithDeleteResult(boolean needDelete) {
        Intent result = new Intent();
        result.putExtra("extra_key_for_delete_member", needDelete);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /**
     * 处理删除员工事件
     */
    private void handleDeleteMember() {
        // Deleting yourself as admin or sub-admin is refused first, then deleting the enterprise
        // owner. Otherwise a confirm dialog shows a prompt chosen for business mail, for a
        // sub-admin with unmanaged departments, or the default one.
        if (userInfo == null) {
            Logger.logImportant("ContactEditActivity", "Exception handleDeleteMember() mUserInfo == null!");
            return;
        }

        final long remoteId = userInfo.mId;
        final String remoteName = userInfo.getDisplayName(false);
        boolean isAdministrator = MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()
                || IAccount.get().isCurrentUserEnterpriseSubAdmin();

        if (isAdministrator
                && MK.service(IAccount.class).getVid() == userInfo.mId) {
            DialogUtil.showConfirmDialog(
                    this,
                    ResourceUtil
                            .getString(2131829809),
                    ResourceUtil
                            .getString(2131829810),
                    ResourceUtil.getString(2131823994),
                    null,
                    null);
            return;
        }

        if (MK.service(IAccount.class).getEnterpriseOwnerVid() == userInfo.mId) {
            DialogUtil.showConfirmDialog(
                    this,
                    ResourceUtil
                            .getString(2131829809),
                    ResourceUtil.getString(
                            2131829811,
                            remoteName),
                    ResourceUtil.getString(2131823994),
                    null,
                    null);
            return;
        }

        Logger.d("ContactEditActivity", "handleDeleteMember() remoteId=", remoteId, remoteName);
        int promptResId = 2131829806;
        if (ContactManager.isBizMailCorpEnable2()) {
            promptResId = 2131829807;
        } else if (!ResourceUtil.isEmpty(noPermissionDeptIds) && IAccount.get().isCurrentUserEnterpriseSubAdmin()) {
            promptResId = 2131829808;
        }
        DialogUtil.showConfirmDialog(this,
                ResourceUtil.getString(2131829809),
                ResourceUtil.getString(promptResId, remoteName),
                ResourceUtil.getString(2131823994),
                ResourceUtil.getString(2131823783),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if ((whichButton == DialogInterface.BUTTON_POSITIVE)) {
                            doDeleteMember(remoteId);
                        }
                    }
                }
        );
    }

    /**
     * An id of 0 or less is refused with a toast before any request. On success the page closes
     * with the delete result; on failure a toast appears and the page stays.
     */
    private void doDeleteMember(long remoteId) {
        ResourceUtil.hideKeyboard(this);

        if (remoteId <= 0) {
            Logger.logImportant("ContactEditActivity", "Exception doDeleteMember() userRemoteId <= 0!");
            ToastUtil.toast(2131830784);
            return;
        }

        Logger.d("ContactEditActivity", "doDeleteMember() remoteId=", remoteId);
        WwUser.User user = new WwUser.User();
        user.remoteId = remoteId;

        DialogUtil.showProgress(
                this, ResourceUtil.getString(2131830960));

        DepartmentService.getDepartmentService().managerMember(2, user,
                false, new IDepartmentManagerCallback() {
                    @Override
                    public void onResult(int errCode) {
                        Logger.d("ContactEditActivity", "doDeleteMember() --> onResut():", errCode);
                        DialogUtil.dismissProgress(ContactEditActivity.this);
                        if (errCode == 0) {
                            finishWithDeleteResult(true);
                        } else {
                            ToastUtil.toast(2131825348);
                        }
                    }
                });
    }

    /**
     * 构建自定义字段视图
     */
    private void buildCustomFieldViews(boolean fromTemp) {
        // If the user has no custom attributes, empty templates are copied from the logged-in
        // user's attributes, with id, type and name but no value, so the fields can still be
        // filled in. One row per attribute is then added in order, which is the alignment
        // collectChanges relies on.
        if (userInfo.customAttrInfo == null || userInfo.customAttrInfo.attrs == null
                || userInfo.customAttrInfo.attrs.length == 0) {
            UserInfo loginUserInfo = MK.service(IAccount.class)
                    .getLoginUserInfo(null, true);
            if (loginUserInfo.customAttrInfo != null
                    && loginUserInfo.customAttrInfo.attrs != null
                    && loginUserInfo.customAttrInfo.attrs.length > 0) {
                userInfo.customAttrInfo = new Common.CustomAttrInfo();
                userInfo.customAttrInfo.attrs = new Common.AttrInfo[loginUserInfo.customAttrInfo.attrs.length];
                for (int i = 0; i < loginUserInfo.customAttrInfo.attrs.length; i++) {
                    userInfo.customAttrInfo.attrs[i] = new Common.AttrInfo();
                    userInfo.customAttrInfo.attrs[i].fieldId = loginUserInfo.customAttrInfo.attrs[i]
                            .fieldId;
                    userInfo.customAttrInfo.attrs[i].fieldType = loginUserInfo.customAttrInfo.attrs[i].fieldType;
                    userInfo.customAttrInfo.attrs[i].fieldName = loginUserInfo.customAttrInfo.attrs[i].fieldName;
                }
            }
        }

        if (userInfo.customAttrInfo != null
                && userInfo.customAttrInfo.attrs != null
                && userInfo.customAttrInfo.attrs.length > 0) {
            customFieldContainer.removeAllViews();
            customFieldContainer.setVisibility(View.VISIBLE);
            emailItem.setBottomDividerIndent(true);

            int fieldSize = userInfo.customAttrInfo.attrs.length;
            for (int i = 0; i < fieldSize; i++) {
                // 链接类型，单独处理
                if (userInfo.customAttrInfo.attrs[i].fieldType == 1) {
                    final ExternalAttrWrapper externalAttrWrapper = new ExternalAttrWrapper(
                            userInfo.customAttrInfo.attrs[i]);

                    SimpleItemView item = new SimpleItemView(mContext);
                    item.setRightIconResource(2131236057);
                    ViewUtils.setLayoutSize(customFieldContainer, item, -1,
                            ResourceUtil.getDimen(2131166139));

                    String fieldId = StringUtil.bytesToString(externalAttrWrapper.attrInfo.fieldId);
                    String fieldTitle = ContactManager
                            .fetchCustomAttrFieldName(fieldId,
                                    mCorpConfig.selfAttrList,
                                    languageType);
                    if (StringUtil.isBlank(fieldTitle)) {
                        fieldTitle = StringUtil.bytesToString(externalAttrWrapper.attrInfo.fieldName);
                    }

                    item.setTitleWithColor(fieldTitle, 2131100812);
                    customFieldNames.put(fieldId, fieldTitle);
                    customFieldNamesByName.put(
                            StringUtil
                                    .bytesToString(externalAttrWrapper.attrInfo.fieldName),
                            fieldTitle);

                    item.setTitleWidth(ResourceUtil.getDimen(2131165971));

                    CharSequence linkValue = null;
                    boolean isLinkEmpty = false;
                    if (externalAttrWrapper.attrInfo.urlInfo != null
                            && externalAttrWrapper.attrInfo.urlInfo.name != null
                            && externalAttrWrapper.attrInfo.urlInfo.name.length > 0) {
                        SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
                        ssBuilder.append(StringUtil.bytesToString(externalAttrWrapper.attrInfo.urlInfo.name));
                        ssBuilder.append(" ");
                        linkValue = buildTextWithIcon(
                                ssBuilder, 2131234576,
                                ResourceUtil.dpToPx(16f), ResourceUtil.dpToPx(8f));
                    }

                    if (linkValue == null || linkValue.length() <= 0) {
                        isLinkEmpty = true;
                        linkValue = ResourceUtil.getString(2131824002);
                    }
                    if (StringUtil.isEmpty(linkValue)) {
                        isLinkEmpty = true;
                    }

                    bindExternalItemWithListener(item, i, linkValue, isLinkEmpty, externalAttrWrapper,
                            fieldSize, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (externalAttrWrapper == null
                                            || externalAttrWrapper.attrInfo == null) {
                                        return;
                                    }
                                    switch (externalAttrWrapper.attrInfo.fieldType) {
                                        case 2:
                                        case 1: {
                                            goEditUserCustomExtraInfo(externalAttrWrapper.attrInfo);
                                            break;
                                        }
                                        default: {
                                            break;
                                        }
                                    }
                                }
                            });
                    customFieldContainer.addView(item);
                } else {
                    // 其他类型按文本处理
                    String fieldId, fieldTitle;
                    String fieldValue;
                    // With fromTemp, text values come from the tempUser snapshot when it holds
                    // custom info, so typed text survives the rebuild. Otherwise the stored values
                    // are used.
                    Common.CustomAttrInfo customAttrInfo = fromTemp && tempUser != null
                            && tempUser.extras != null ?
                            tempUser.extras.customInfo : userInfo.customAttrInfo;
                    fieldId = StringUtil.bytesToString(customAttrInfo.attrs[i].fieldId);
                    fieldTitle = ContactManager.fetchCustomAttrFieldName(
                            fieldId, mCorpConfig.selfAttrList, languageType);
                    if (StringUtil.isBlank(fieldTitle)) {
                        fieldTitle = StringUtil.bytesToString(customAttrInfo.attrs[i].fieldName);
                    }
                    fieldValue = StringUtil.bytesToString(customAttrInfo.attrs[i].fieldValue);
                    Logger.d("ContactEditActivity", "initItemView", "properName", StringUtil.length(fieldTitle), fieldTitle, "properValue", StringUtil.length(fieldValue), fieldValue);

                    final CommonEditTextItemView item = new CommonEditTextItemView(
                            mContext);
                    item.setClickable(false);
                    // 填充其他必要的属性
                    item.setLayoutParams(new ViewGroup.LayoutParams(nameItem
                            .getLayoutParams()));
                    // Short titles are padded with four spaces for the label, so "Ext" becomes
                    // "Ext    ". The maps store the trimmed title.
                    if (StringUtil.length(fieldTitle) < 4) {
                        fieldTitle = fieldTitle.concat("    ");
                    }
                    item.setLabel(fieldTitle);
                    item.setLableWidth(ResourceUtil.getDimen(2131165971));
                    item.setContentEditTextHint(ResourceUtil
                            .getString(2131824003));
                    item.setContentEditText(fieldValue);
                    item.setContentLengthLimit(32);
                    if (i == 0) {
                        item.setTopDividerVisible(true);
                    }
                    if (i < fieldSize - 1) {
                        item.setBottomDividerIndent(true);
                    }
                    item.addTextChangedListener(this);
                    // Editability comes from isCustomFieldEditable rather than canEditProfile, so
                    // subclasses can lock these fields separately.
                    ViewUtils.setViewEnabled(item, isCustomFieldEditable());

                    customFieldNames.put(fieldId, fieldTitle.trim());
                    customFieldNamesByName.put(
                            StringUtil
                                    .bytesToString(customAttrInfo.attrs[i].fieldName),
                            fieldTitle.trim());
                    customFieldContainer.addView(item);
                }
            }
        }
        // The snapshot is used for one rebuild only, then cleared.
        tempUser = null;
    }

    /**
     * Hook; by default custom text fields stay editable.
     */
    protected boolean isCustomFieldEditable() {
        return true;
    }

    /**
     * Hook; by default the account id is required by validateInput and locks a present email under
     * business mail.
     */
    protected boolean isAccountIdOptional() {
        return false;
    }

    /**
     * 检查是否为受限用户，是则重新拉取用户信息
     */
    private boolean checkLimitUser(User user) {
        // Returns true and starts its own refetch when the corp config has a positive halfAttr or
        // any half attribute with filter mode on and a value. The reply copies mobile, phone,
        // alias, job and address into the cached user, rebuilds userInfo without a callback and
        // redraws. Errors change nothing.
        if (user == null) {
            return false;
        }
        Corpinfo.CorpConfig corpInfo = IEnterpriseMgr.get().getCurrentCorpInfo();
        if (corpInfo == null) {
            return false;
        }
        boolean needCheckLimitUser = false;
        if (corpInfo.halfSelfAttr != null) {
            for (Common.HalfSelfAttr halfSelfAttr : corpInfo.halfSelfAttr) {
                if (halfSelfAttr.isFiltermodeOn && halfSelfAttr.isHaveValue) {
                    needCheckLimitUser = true;
                    break;
                }
            }
        }
        if (needCheckLimitUser || corpInfo.halfAttr > 0L) {
            ContactUtil.getUserById(user.getRemoteId(),
                    4,
                    new IGetUserByIdCallback2() {

                        @Override
                        public void onResult(int errorCode, String errorMsg, User[] users) {
                            Logger.d("ContactEditActivity", "checkLimitUser", errorCode, errorMsg, users != null);
                            if (errorCode == 0) {
                                if (users != null && users[0] != null) {
                                    WwUser.User userInfo = user.getInfo();
                                    if (userInfo != null) {
                                        userInfo.mobile = users[0].getInfo().mobile;
                                        userInfo.phone = users[0].getInfo().phone;
                                        userInfo.alias = users[0].getInfo().alias;
                                        userInfo.job = users[0].getInfo().job;
                                        if (userInfo.extras != null && users[0].getInfo().extras != null) {
                                            userInfo.extras.xcxCorpAddress = users[0].getInfo().extras.xcxCorpAddress;
                                        }
                                        user.setInfo(userInfo);
                                    }
                                    ContactEditActivity.this.userInfo = UserInfo.create(user, null,
                                            sceneType);
                                    refreshView();
                                }
                            }
                        }
                    });
            return true;
        }
        return false;
    }

    /**
     * The last selected code, defaulting to "86", is used only when no user is loaded. An
     * activated user, or a page where profiles cannot be edited, gets a locked number with the
     * bind hint and tip shown.
     */
    private void updatePhoneItem() {
        String phoneNumber = "";
        String internationalCode = ConfigFactory
                .getInstance().getPreferences().getString(
                        "sp_key_last_selected_international_code", "86");
        boolean isActivated = false;
        if (userInfo != null) {
            phoneNumber = userInfo.mobile;
            internationalCode = userInfo.internationalCode;
            isActivated = userInfo.isUserActivated();
        }
        phoneNumberView.getController().setCountryCode(
                CountryCode.fromCode(internationalCode));
        phoneNumberView.getController().setMobile(phoneNumber);
        if (isActivated || !canEditProfile()) {
            verifyButton.setEnabled(false);
            phoneNumberView.getController().setEnable(false);
            phoneBindHint.setVisibility(View.VISIBLE);
            phoneBindTip.setVisibility(View.VISIBLE);
        } else {
            verifyButton.setEnabled(true);
            phoneNumberView.getController().setEnable(true);
            phoneBindHint.setVisibility(View.GONE);
            phoneBindTip.setVisibility(View.GONE);
        }
    }

    /**
     * 是否允许编辑资料
     */
    private boolean canEditProfile() {
        // Editing is allowed only when none of the five enterprise mode or binding checks is true.
        // It is evaluated fresh on every call.
        return !MK.service(IAccount.class).isEnterpriseOpenApiModeForbiddenEdit() &&
                !MK.service(IAccount.class).isEnterpriseOpenRtxMode() &&
                !IEnterpriseMgr.get().isBindCorpQYH() &&
                !IEnterpriseMgr.get().isBindCorpMail() &&
                !MK.service(IAccount.class).isEnterpriseOpen3rdApiModeForbiddenEdit();
    }
}
