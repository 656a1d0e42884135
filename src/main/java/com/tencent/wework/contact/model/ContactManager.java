/*
 * Acts as the shared entry point that UI code uses for contact and department work: it checks the
 * login profile, calls the core contact, department and corp services, and hands results back
 * through callbacks. Many static methods follow one pattern: log the request, call the service
 * with a wrapping callback, then log and forward the result, posting an error code when no profile
 * exists. The singleton instance holds cached state (group info, per-vid weixin info, department
 * chain names and parent departments, a scanned card user), which clear() partly resets.
 * Department chains are built by walking parent departments asynchronously. Remark phones are
 * assembled into protobuf messages, and picture remarks become spannable text. A nested comparator
 * orders contact lists.
 */
package com.tencent.wework.contact.model;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.tccsync.PinYinMatch;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.web.IJsonData;
import com.tencent.wework.common.web.api.IWeb;
import com.tencent.wework.contact.api.BusinessCardItem;
import com.tencent.wework.contact.api.ContactManagerDefine;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.controller.ContactNonactivatedSearchListActivity;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonDataCallback;
import com.tencent.wework.foundation.callback.ICommonLongArrayCallback;
import com.tencent.wework.foundation.callback.ICommonRawDataListCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICreateMemberCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetMainDepartmentWithUserCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainStringCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback2;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.callback.IGetUserDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetUserOrWeixinCallback;
import com.tencent.wework.foundation.callback.IMarkClientCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.CorpGroupService;
import com.tencent.wework.foundation.logic.CorpService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Contact;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;
import com.tencent.wework.foundation.model.pb.WwDepartment;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.AlignedImageSpan;
import unnamed.AppConfig;
import org.jdeferred.DoneCallback;
import unnamed.BitmapUtil;
import unnamed.ConfigFactory;
import unnamed.EnterpriseEntity;
import unnamed.NonactivatedContactItem;
import unnamed.UserInfo;
import unnamed.ContactUtil;
import unnamed.ConversationItem;
import unnamed.DialogUtil;
import unnamed.EventCenter;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.LocaleUtil;
import unnamed.Logger;
import android.util.LongSparseArray;
import unnamed.NotifySettingDialog;
import unnamed.PhoneNumberUtil;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.TempConversation;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;

/**
 * Static helpers need no instance; the instance methods work with the cached fields below and are
 * reached through getInstance().
 */
public class ContactManager implements ContactManagerDefine {
    public static final int iconResId = 2131233533;
    /**
     * Static, so the two strings are resolved and joined once when the class is initialised; a
     * later change of locale does not rebuild this value.
     */
    public static final CharSequence inviteHintText = TextUtils.concat(ResourceUtil.getString(2131824052), ResourceUtil.getString(2131824121));
    /**
     * Lazily parsed by GetGidInfo, re-parsed by requestGidInfo after each fetch, and set back to
     * null by clear() and by requestGidInfo when no profile exists.
     */
    private Contact.GetGidInfoRsp gidInfo;
    /**
     * Stays null until refreshWxInfoForUnActivitedVids gets a non-empty successful reply; each
     * such reply builds a new map instead of merging into the old one.
     */
    private HashMap<Long, Contact.VidWxInfoItem> wxInfoByVid;
    static public boolean enterpriseContactFlag = false;

    /**
     * Maps a user id to its joined department chain string; filled asynchronously by
     * getDepartmentsChainName(long, IdNameCallback) and not emptied by clear().
     */
    private LongSparseArray<String> departmentChainNames = new LongSparseArray<>();
    private LongSparseArray<Integer> intCache = new LongSparseArray<>();
    /**
     * collectDepartmentChain stores each parent department it fetches here, keyed by that parent's
     * remote id, so a later walk up the same tree can skip the service call; clear() empties it.
     */
    private LongSparseArray<Department> departmentCache = new LongSparseArray<>();
    /**
     * Only set and read through setScanBusinessCardInfoUser and getScanBusinessCardInfoUser, and
     * reset to null by clear().
     */
    private User scanBusinessCardUser;

    /**
     * A non-null value replaces the enterprise manager's answer in isWechatContactEnabled, even
     * when that value is false; null means no override.
     */
    public static Boolean wechatContactEnabledOverride = null;

    /**
     * Private, so getInstance() is the only way to reach the single instance.
     */
    private ContactManager() {
    }

    public static ContactManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The JVM initialises this holder class once, on the first getInstance() call, so the instance
     * is created lazily and without explicit locking.
     */
    static class InstanceHolder {
        private static ContactManager instance = new ContactManager();
    }

    private static ContactService getContactService() {
	    return ContactService.getService();
    }

    /**
     * 修改通讯录相关权限检查
     */
    public static boolean checkEditableContact(Context context) {
        // The checks run in a fixed order and the first match wins, so only one message is shown;
        // for example, a corp in open RTX mode that is also bound to a mail corp gets the RTX
        // message. The result is true only when no branch matched.
        String errMsg = "";
        boolean result = false;
        if (MK.service(IAccount.class).isEnterpriseOpenApiModeForbiddenEdit()) {
            errMsg = ResourceUtil.getString(2131826459);
        } else if (MK.service(IAccount.class).isEnterpriseOpenRtxMode()) {
            errMsg = ResourceUtil.getString(2131826462);
        } else if (IEnterpriseMgr.get().isBindCorpQYH()) {
            errMsg = ResourceUtil.getString(2131826461);
        } else if (IEnterpriseMgr.get().isBindCorpMail()) {
            errMsg = ResourceUtil.getString(2131826460);
        } else if (MK.service(IAccount.class).isEnterpriseOpen3rdApiModeForbiddenEdit()) {
            errMsg = ResourceUtil.getString(2131826463);
        } else {
            result = true;
        }

        // The dialog is shown without waiting for it to be dismissed; the caller gets false
        // immediately and must stop the edit itself.
        if (!TextUtils.isEmpty(errMsg)) {
            DialogUtil.showDialog(context, null, errMsg,
                    ResourceUtil.getString(2131823994),
                    ResourceUtil.getString(2131823783));
        }
        return result;
    }

    public static boolean checkExternalContactCount(Context context) {
        return true;

    }

    public static boolean checkWechatUserForNormalConversation(final Context context, final Collection<? extends IContactItem> contactItems, final Runnable onOkRunnable) {
        // weChatCount counts every xid user in the collection, while the builder receives the
        // names of only the first three.
        int weChatCount = 0;
        StringBuilder weChat = new StringBuilder();
        for (IContactItem contactItem : ResourceUtil.nonNullCollection(contactItems)) {
            if (contactItem.getUser() != null && contactItem.getUser().isWeixinXidUser()) {
                if (weChatCount < 3) {
                    weChat.append(contactItem.getUser().getDisplayName());
                    weChat.append(ResourceUtil.getString(2131824006));
                }
                weChatCount++;
            }
        }
        // Drops the single character appended after the last collected name.
        if (weChat.length() > 0)
            weChat.deleteCharAt(weChat.length() - 1);
        if (0 < weChatCount) {
            // More than three xid users gives a message that carries the names plus the total
            // count; one to three gives the names alone. For example, five users shows three names
            // and the count 5.
            if (3 < weChatCount) {
                DialogUtil.showDialogWithListener(context, ResourceUtil.getString(2131832012, weChat.toString(), weChatCount), null, ResourceUtil.getString(2131824089), null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The runnable runs only when the dialog's button is pressed, long after
                        // this method has returned.
                        if (onOkRunnable != null) {
                            onOkRunnable.run();
                        }
                    }
                });
            } else {
                DialogUtil.showDialogWithListener(context, ResourceUtil.getString(2131832011, weChat.toString()), null, ResourceUtil.getString(2131824089), null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onOkRunnable != null) {
                            onOkRunnable.run();
                        }
                    }
                });
            }
        }
        // Returns true only when no xid user was found. Otherwise it returns false at once, and
        // any continuation has to come from onOkRunnable.
        return weChatCount < 1;
    }

    public static void checkShowAddRemarkGuideDialog(final Activity context) {
        // The body runs only when isShowAddRemarkGuide returns false. The flag is written before
        // the dialog is built, so a failure while showing it still counts as shown, and the
        // Throwable is swallowed.
        if (!isShowAddRemarkGuide()) {
            try {
                markShowAddRemarkGuide();
                if (context != null) {
                    DialogUtil.showImageDialog(context, null, null, ResourceUtil.getString(2131820698), null, ResourceUtil.getDrawable(2131230869), 2, null, null, ResourceUtil.getString(2131820697), false, null);
                }
            } catch (Throwable e) {
            }
        }
    }

    /**
     * 微信用户投诉
     */
    public static void complaint(final Context context, final User user, final long conversationRemoteId, final int entryFrom) {
        // Needs either a user or a positive room id; with neither, nothing happens and no page
        // opens.
        if (user != null || conversationRemoteId > 0) {
            int from = entryFrom;
            // An entry source below 1 is replaced with 2 before it is sent as the complaint scene.
            if (entryFrom < 1) {
                from = 2;
            }
            GetComplaintURL(user, conversationRemoteId, from, new ICommonStringCallback() {
                @Override
                public void onResult(int errorCode, String url) {
                    // A non-zero error code ends the flow silently, with no page and no message.
                    if (errorCode == 0) {
                        url = StringUtil.nonNull(url);
                        final Intent intent = IWeb.get()
                                .newCommonIntent_WechatContactComplaintWebActivity(context, "",
                                        url);
                        final ConversationID conversationID = new ConversationID(0);
                        User realUser = user;
                        // With no user the complaint targets a room conversation (type 1) keyed by
                        // the room id; otherwise it targets a single chat (type 0) keyed by the
                        // user's remote id.
                        if (user == null) {
                            conversationID.setConversationType(1);
                            conversationID.setConversationRemoteId(conversationRemoteId);
                            realUser = null;
                        } else {
                            conversationID.setConversationType(0);
                            conversationID.setConversationRemoteId(user.getRemoteId());
                        }
                        final ConversationItem conversationItem =
                                IConversation.get().getConversationItem(conversationID);
                        // The local id is copied only when the conversation is already known
                        // locally; otherwise it keeps the value the constructor gave it.
                        if (conversationItem != null) {
                            conversationID.setConversationLocalId(conversationItem.getLocalId());
                        }
                        IWeb.get().putParams_WechatContactComplaintWebActivity(intent, conversationID, realUser);
                        ResourceUtil.startActivity(intent);
                    }
                }
            });
        }
    }

    public static int fetchAttrInfoLanguageTypeFromLocale() {
        // A null locale maps to 0; a locale with an empty language falls back to the default
        // locale before matching.
        final Locale locale = LocaleUtil.getCurrentLocale();
        if (null == locale) {
            return 0;
        }

        Locale current = locale;
        if (TextUtils.isEmpty(locale.getLanguage())) {
            current = LocaleUtil.getDefaultLocale();
        }

        // 0 is the result for every locale not matched below, such as zh_CN or ja_JP.
        int langType = 0;
        // English matches on language alone, so en_US also maps to 1. Chinese maps to 2 for
        // Taiwan, Hong Kong and Macau.
        final String language = current.getLanguage();
        final String country = current.getCountry();
        if (Locale.ENGLISH.getLanguage().equals(language)) {
            langType = 1;
        } else if (Locale.TRADITIONAL_CHINESE.getLanguage().equals(language)
                && ("TW".equals(country) || "HK".equals(country) || "MO".equals(country))) {
            langType = 2;
        }

        return langType;
    }

    public static String fetchCustomAttrFieldName(final String customFieldId, final Corpinfo.CorpSelfAttrInfoList corpSelfAttrInfoList, final int langType) {
        String insideAttr = "";
        // Every missing input leads to the empty string, never null.
        if (StringUtil.isEmpty(customFieldId)) {
            return insideAttr;
        }
        if (null == corpSelfAttrInfoList) {
            return insideAttr;
        }
        if (null == corpSelfAttrInfoList.corpSelfAttr) {
            return insideAttr;
        }

        Corpinfo.CorpSelfAttrInfo.LanguageInfo[] languageInfoList = null;
        String localAttr = "";
        for (Corpinfo.CorpSelfAttrInfo corpSelfAttrInfo : corpSelfAttrInfoList.corpSelfAttr) {
            // Field ids are compared after UTF-8 decoding, and the first attribute with a matching
            // id is used.
            final String fieldId = StringUtil.fromUtf8(corpSelfAttrInfo.fieldId);
            if (customFieldId.equals(fieldId)) {
                languageInfoList = corpSelfAttrInfo.languageInfo;
                break;
            }
        }

        if (null == languageInfoList) {
            return insideAttr;
        }
        int length = languageInfoList.length;
        // An entry in the requested language returns at once; otherwise the name of the last entry
        // of type 0 or 2 is kept as the fallback. With entries [type 0 "A", type 1 "B"], langType
        // 1 returns "B" and langType 2 returns "A".
        for (int i = 0; i < length; i++) {
            Corpinfo.CorpSelfAttrInfo.LanguageInfo info = languageInfoList[i];
            if (info.languageType == langType) {
                localAttr = StringUtil.fromUtf8(info.fieldName);
                return localAttr;
            } else if (info.languageType == 0 || info.languageType == 2) {
                insideAttr = StringUtil.fromUtf8(info.fieldName);
            }
        }

        return insideAttr;
    }

    public static void fetchDepartmentChain(final long id, final DepartmentChainCallback callback) {
        // Fresh lists for each call keep concurrent chain requests from writing into one another's
        // results.
        final ArrayList<Department> departmentArrayList = new ArrayList<Department>();
        final ArrayList<String> stringArrayList = new ArrayList<String>();
        ContactManager.fetchDepartmentChainWith(id, departmentArrayList, stringArrayList, callback);
    }

    public static CharSequence getRemarkWithDefaultPicRemark(String remark, final String picRemark) {
        // Newlines become spaces so the remark stays on one line next to the icon.
        if (!StringUtil.isEmpty(remark)) {
            remark = remark.replace("\n", " ");
        }
        final SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (StringUtil.isEmpty(picRemark)) {
            return ssb.append(remark);
        }
        final Drawable drawable = ResourceUtil.getDrawable(2131235719);
        final float density = ResourceUtil.getDensity();
        // Bounds are 35 by 27 dp scaled by 0.75; at density 2 this gives (int) 52.5 = 52 by (int)
        // 40.5 = 40 pixels.
        drawable.setBounds(0, 0, (int) (density * 35 * 0.75), (int) (density * 27 * 0.75));
        final AlignedImageSpan imgSpan = new AlignedImageSpan(drawable, 0);
        final SpannableString spanableInfo = new SpannableString("REMARK0");
        // The image span covers all of the placeholder text, so the seven letters are drawn as the
        // icon rather than as text.
        spanableInfo.setSpan(imgSpan, 0, spanableInfo.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append(spanableInfo);
        ssb.append(remark);
        return ssb;
    }

    static public void showNonactivatedNotifyDialog(final Context context, final CharSequence content, final CharSequence subContent, final NotifySettingDialog.OnCheckListener callback, final View.OnClickListener listener, final String secondContent) {
        // The dialog is built only after the stored auto-notify setting comes back, so it appears
        // asynchronously; an error code of 0 means the option shows as checked.
        IEnterpriseMgr.get().getAutoNotifyNonactivatedMember(new ICommonResultCallback() {
            @Override
            public void onResult(int errCode) {
                final boolean isCheck = errCode == 0;
                NotifySettingDialog settingLable = new NotifySettingDialog(context);
                settingLable.setContent(content);
                settingLable.setSubContent(subContent);
                // An empty secondContent falls back to a default button label.
                if (StringUtil.isEmpty(secondContent)) {
                    settingLable.setButtonText(ResourceUtil.getString(2131823911));
                } else {
                    settingLable.setButtonText(secondContent);
                }
                settingLable.setCheckTitles(ResourceUtil.getString(2131826473), ResourceUtil.getString(2131826474));
                settingLable.setChecked(isCheck);
                settingLable.setButtonClickListener(listener);
                settingLable.setOnCheckListener(callback);
                settingLable.show();
            }
        });
    }

    private static void fetchDepartmentChainWith(final long id, final List<Department> departmentList, final List<String> fullNameStringList, final DepartmentChainCallback callback) {
        // The user is looked up in the local cache first; on a miss, updateUsers loads it before
        // its departments are requested.
        final TempConversation ua = IConversation.get().getUser(id);
        final IGetUserDepartmentsCallback getUserDepartmentsCallback = new IGetUserDepartmentsCallback() {
            @Override
            public void onResult(int errorCode, Department[] departments) {
                // Only the first department is used, so a user in several departments gets the
                // chain of whichever one the service lists first.
                final Department parentDepartment = ResourceUtil.firstOf(departments);
                Logger.d("ContactManager", "getDepartmentChain onResult errorCode", errorCode, "departments size", ResourceUtil.arraySize(departments));
                if (errorCode == 0 && parentDepartment != null) {
                    ContactManager.getInstance().collectDepartmentChain(parentDepartment, departmentList, fullNameStringList, new DepartmentChainCallback() {
                        @Override
                        public void onChainResult(long departmentId, List<String> names) {
                            if (callback != null) {
                                // The department id reported by the inner walk is replaced with
                                // the user id this chain was requested for.
                                callback.onChainResult(id, names);
                            }
                        }
                    });
                } else {
                    if (callback != null) {
                        // Failure paths post the callback with a 5 ms delay instead of calling it
                        // inline, and pass whatever names were gathered, here none.
                        ThreadUtil.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                callback.onChainResult(id, fullNameStringList);
                            }
                        }, 5L);
                    }
                }
            }
        };

        if (ua == null || ua.getUser() == null) {
            Logger.d("ContactManager", "getDepartmentChain user id 0");
            // Without a cached user the chain is delayed by one user fetch; if that fetch yields
            // no user, the caller still gets an empty chain.
            IConversation.get().updateUsers(ResourceUtil.listOf(id), new UserSceneType(4, 0), new IGetUserByIdCallback() {
                @Override
                public void onResult(int errorCode, User[] users) {
                    Logger.d("ContactManager", "getDepartmentChain updateUsers onResult errorCode", errorCode, "users size", ResourceUtil.arraySize(users));
                    User innerUser = ResourceUtil.firstOf(users);
                    if (innerUser != null) {
                        DepartmentService.getDepartmentService().GetUserDepartments(innerUser, getUserDepartmentsCallback);
                    } else {
                        if (callback != null) {
                            ThreadUtil.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onChainResult(id, fullNameStringList);
                                }
                            }, 5L);
                        }
                    }
                }
            });
        } else {
            Logger.d("ContactManager", "getDepartmentChain user id", ua.getUserId());
            DepartmentService.getDepartmentService().GetUserDepartments(ua.getUser(), getUserDepartmentsCallback);
        }
    }

    private void collectDepartmentChain(final Department department, final List<Department> departmentList, final List<String> fullNameStringList, final DepartmentChainCallback callback) {
        // A null department or one without info ends the walk with id 0, posted without delay.
        if (department == null || department.getInfo() == null) {
            Logger.d("ContactManager", "getDepartmentChain is null");
            if (callback != null) {
                ThreadUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onChainResult(0L, fullNameStringList);
                    }
                });
            }
            return;
        }

        // Each level inserts its name at the front, so walking Team, then Group, then Root yields
        // [Root, Group, Team], root first.
        fullNameStringList.add(0, StringUtil.nullToEmpty(ContactUtil.getDepartmentDisplayName(department)));
        final long parentId = department.getInfo().parentDepartmentRemoteId;
        final Department cachedParent = departmentCache.get(parentId);
        // A parent id below 1 marks the top of the tree; the chain is then reported with this
        // department's id after 5 ms.
        if (parentId < 1L && callback != null) {
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onChainResult(department.getRemoteId(), fullNameStringList);
                }
            }, 5L);
        } else if (cachedParent == null) {
            Logger.d("ContactManager", "getDepartmentChain parent is null");
            // On a cache miss the parent is fetched. On success it is cached and the walk
            // recurses; on failure the partial chain is reported directly from the service
            // callback.
            DepartmentService.getDepartmentService().GetParentDepartment(department, new IGetParentDepartmentCallback() {
                @Override
                public void onResult(int errorCode, Department parent) {
                    final long parentRemoteId = parent == null ? 0L : parent.getRemoteId();
                    Logger.d("ContactManager", "getDepartmentChain GetParentDepartment onResult errorCode", errorCode, "parentDepartment id", parentRemoteId);
                    if (errorCode == 0 && parent != null) {
                        departmentCache.put(parent.getRemoteId(), parent);
                        // departmentList collects the parents in walk order, nearest first, and
                        // never includes the starting department.
                        departmentList.add(parent);
                        collectDepartmentChain(parent, departmentList, fullNameStringList, callback);
                    } else if (callback != null) {
                        callback.onChainResult(department.getRemoteId(), fullNameStringList);
                    }
                }
            });
        } else {
            Logger.d("ContactManager", "getDepartmentChain parent id", cachedParent.getRemoteId());
            // A cached parent avoids the service round trip, and the walk continues on the same
            // call stack.
            departmentList.add(cachedParent);
            collectDepartmentChain(cachedParent, departmentList, fullNameStringList, callback);
        }
    }

    private static void showInviteEntry(final Context context, final int fromPage) {
        // Without a current enterprise entity no dialog is shown.
        final EnterpriseEntity contactFilter = MK.service(IAccount.class).getCurrentEnterpriseEntity();
        if (null == contactFilter) {
            return;
        }

        // Any remaining red-envelope balance selects invite type 11; otherwise the type is 5 when
        // the corp allows outside friends and 2 when it does not.
        final boolean hasRedEnvelope = IRedenvelope.get().getRedEnvelopeCorpRemain() > 0;
        if (IEnterpriseMgr.get().isCorpAllowOutFriend()) {
            // The add-friend red point is cleared only in the outside-friend branch.
            IEnterpriseMgr.get().clearShowAddFriendRedPoint();
            IEnterpriseMgr.get().showInviteDialog(contactFilter, context, hasRedEnvelope ? 11 : 5, fromPage);
        } else {
            IEnterpriseMgr.get().showInviteDialog(contactFilter, context, hasRedEnvelope ? 11 : 2, fromPage);
        }
    }


    public static void sortContactItems(List<? extends IContactItem> result, long id, ConversationID conversationID) {
        try {
            // Sorts in place. An exception from the comparator is swallowed, and the caller gets
            // no signal that the order may be incomplete.
            Collections.sort(result, new ContactComparator(id, conversationID));
        } catch (Throwable throwable) {

        }
    }

    public static void buildNameSummary(ContactItem[] contactItems, StringBuilder sb, List<String> firstNames) {
        // Any null argument makes this a no-op, leaving sb and firstNames as given.
        if (null == contactItems || null == sb || null == firstNames) {
            return;
        }

        int length = contactItems.length;
        ContactItem contactItem = null;
        for (int i = 0; i < length; i++) {
            contactItem = contactItems[i];
            boolean needCutFirstNames = false;
            // Head URLs are collected until nine are held. An item with an empty URL adds nothing
            // here, so the padding at the end fills the count but not that item's position.
            if (firstNames.size() >= 9 || TextUtils.isEmpty(contactItem.getHeadUrl())) {
                int size = ResourceUtil.collectionSize(firstNames);
                if (size >= 9) {
                    needCutFirstNames = true;
                }
            } else {
                firstNames.add(contactItem.getHeadUrl());
            }

            final StringBuilder tempSB = new StringBuilder();
            // A single item always shows its own name; with several items the logged-in user is
            // left out of the summary.
            if (1 == contactItems.length) {
                tempSB.append(contactItem.getDisplayName());
            } else if (MK.service(IAccount.class).getLoginUserId() != contactItem.getItemId()) {
                if (sb.length() > 0) {
                    // The separator goes in only once the summary already has text, so the first
                    // name shown has none in front.
                    tempSB.append("、");
                }

                if (null != contactItem.getDisplayName()) {
                    tempSB.append(contactItem.getDisplayName().toString());
                }
            }

            boolean needCutSummary = false;
            // A name that would push the summary to 100 characters or more is skipped, but the
            // loop goes on, so a shorter later name can still fit. For example, a length of 95
            // plus a 6-character name gives 101, which is skipped.
            if (sb.length() + tempSB.length() < 100) {
                sb.append(tempSB);
            } else {
                needCutSummary = true;
            }

            // The loop stops early only when both the nine-URL limit and the length limit have
            // been reached.
            if (needCutFirstNames && needCutSummary) {
                break;
            }
        }

        // Pads firstNames with empty strings up to min(item count, 9). For example, 3 items with 2
        // URLs end with 2 URLs and one "".
        int nameSize = Math.min(ResourceUtil.arraySize(contactItems), 9);
        int actualNameSize = ResourceUtil.collectionSize(firstNames);
        for (int i = 0; i < nameSize - actualNameSize; i++) {
            firstNames.add("");
        }
    }

    private Common.RemarkPhoneInfo[] buildRemarkPhoneInfos(final WwUser.User cachedUserInfo, final String phone) {
        try {
            // Starts from the phones already stored in the given user info, blank entries
            // excluded.
            final ArrayList<String> cacheRemarkPhone = getRemarkPhoneList(cachedUserInfo);
            if (null == cacheRemarkPhone) {
                return null;
            }
            final Common.RemarkPhoneInfo[] newRemarkPhoneInfo;
            // Below five stored phones the array gets one extra slot for the new phone. At five or
            // more, the array holds only the old phones and the new one is dropped: 2 stored gives
            // 3 slots with the phone last, while 5 stored gives 5 slots.
            if (cacheRemarkPhone.size() < 5) {
                newRemarkPhoneInfo = new Common.RemarkPhoneInfo[cacheRemarkPhone.size() + 1];
            } else {
                newRemarkPhoneInfo = new Common.RemarkPhoneInfo[cacheRemarkPhone.size()];
            }

            int index = 0;
            for (String cacheRemarkPhoneInfo : cacheRemarkPhone) {
                final Common.RemarkPhoneInfo remarkPhoneInfo = new Common.RemarkPhoneInfo();
                newRemarkPhoneInfo[index] = remarkPhoneInfo;
                newRemarkPhoneInfo[index].phone = StringUtil.toBytes(cacheRemarkPhoneInfo);
                index++;
            }
            if (newRemarkPhoneInfo.length > cacheRemarkPhone.size()) {
                final Common.RemarkPhoneInfo remarkPhoneInfo = new Common.RemarkPhoneInfo();
                newRemarkPhoneInfo[index] = remarkPhoneInfo;
                newRemarkPhoneInfo[index].phone = StringUtil.toBytes(phone);
            }
            return newRemarkPhoneInfo;
        } catch (Throwable e) {
            return null;
        }
    }

    public static void addContact(final WwUser.User info, final ICreateMemberCallback callback) {
        // The info is wrapped in a temporary User because CreateMember takes a User.
        final User user = User.getTemp();
        user.setInfo(info);

        DepartmentService.getDepartmentService().CreateMember(user, new ICreateMemberCallback() {
            @Override
            public void onResult(int errcode, long newUserID, String detail) {
                Logger.d("ContactManager", "addContact onResult errorCode", errcode, "vid", newUserID, "errorText", detail);
                if (callback != null) {
                    // detail is turned into a non-null string before it reaches the caller.
                    callback.onResult(errcode, newUserID, StringUtil.nullToEmpty(detail));
                }
            }
        });
    }

    public static void buildUser(final Contact.WeixinInfoByQrcode weixinInfo, final User fallbackUser, final IGetUserCallback callback) {
        // Without QR info the fallback user is posted with code 0, or code 1 with null when no
        // fallback exists.
        if (weixinInfo == null) {
            Logger.d("ContactManager", "buildUser null");
            if (callback != null) {
                ThreadUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        if (fallbackUser == null) {
                            callback.onResult(1, null);
                        } else {
                            callback.onResult(0, fallbackUser);
                        }
                    }
                });
            }
        } else {
            Logger.d("ContactManager", "buildUser", weixinInfo.xid);
            // The user is fetched by xid with scene values 3 and 0; when nothing comes back, a
            // temporary user is filled instead.
            ContactUtil.getUserByIdWithScene(weixinInfo.xid, 3, 0, new IGetUserCallback() {
                @Override
                public void onResult(int errorCode, User user) {
                    Logger.d("ContactManager", "buildUser onResult", errorCode, "user", user == null);
                    final User innerUser = user == null ? User.getTemp() : user;
                    final WwUser.User innerXidUserInfo = innerUser.getInfo();
                    if (innerXidUserInfo != null && weixinInfo != null) {
                        // Fields from the QR info overwrite the stored ones, and null name and
                        // avatar strings become empty strings.
                        innerXidUserInfo.remoteId = weixinInfo.xid;
                        innerXidUserInfo.name = StringUtil.nullToEmpty(weixinInfo.nickName);
                        innerXidUserInfo.avatorUrl = StringUtil.nullToEmpty(weixinInfo.imageUrl);
                        if (innerXidUserInfo.extras == null) {
                            innerXidUserInfo.extras = new WwUser.UserExtras();
                        }
                        innerXidUserInfo.extras.realName = StringUtil.nullToEmpty(weixinInfo.nickName);
                        innerXidUserInfo.extras.contactKey = StringUtil.fromUtf8(weixinInfo.unionid);
                        innerXidUserInfo.ticket = weixinInfo.addcontactcookie;
                        innerXidUserInfo.gender = weixinInfo.gender;
                        // Apply text already on the fallback user is carried over so it is not
                        // lost when the fetched user replaces it.
                        if (fallbackUser != null && fallbackUser.getInfo() != null && fallbackUser.getInfo().extras != null && !TextUtils.isEmpty(fallbackUser.getInfo().extras.newContactApplyContent)) {
                            innerUser.mNewContactApplyContent = fallbackUser.getInfo().extras.newContactApplyContent;
                        }
                        innerUser.setInfo(innerXidUserInfo);

                        if (callback != null) {
                            callback.onResult(0, innerUser);
                        }
                    }
                }
            });
        }
    }

    public static void GetComplaintURL(final User user, final long roomId, final int scene, final ICommonStringCallback callback) {
        // With no contact service the request is dropped and the callback never runs.
        if (getContactService() != null) {
            Logger.d("ContactManager", "GetComplaintURL user id:", UserInfo.idForLog(user), "roomId", roomId, "source", scene);
            getContactService().GetComplaintURL(user, roomId, scene, new ICommonStringCallback() {
                @Override
                public void onResult(int errorCode, String url) {
                    Logger.d("ContactManager", "GetComplaintURL errorCode", errorCode, "url", url);
                    if (callback != null) {
                        callback.onResult(errorCode, url);
                    }
                }
            });
        }
    }

    public static void GetContactByCodeReq(Contact.GetContactByQrcodeReq req, final QrcodeCallback callback) {
        // With no profile or no request, error 1 with null user and response is posted after 10
        // ms.
        if (!MK.service(IAccount.class).isProfileExist() || req == null) {
            if (callback != null) {
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callback.onQrcodeResult(1, null, null);
                    }
                }, 10L);
            }
            return;
        }

        Logger.d("ContactManager", "GetContactByCodeReq req", req);
        byte[] requestData = MessageNano.toByteArray(req);
        ContactService
                .getService()
                .GetContactByCodeReq(requestData, new IGetUserOrWeixinCallback() {
                    @Override
                    public void onResult(int errorCode, User user, byte[] data) {
                        Logger.d("ContactManager", "GetContactByCodeReq errorCode", errorCode, "user id", UserInfo.idForLog(user), "data length", ResourceUtil.getLength(data));
                        if (callback != null) {
                            Contact.GetContactByQrcodeRsp resp = null;
                            try {
                                // A response that fails to parse is logged and passed on as null,
                                // while the error code and user still reach the caller.
                                resp = Contact.GetContactByQrcodeRsp.parseFrom(data);
                                Logger.d("ContactManager", "GetContactByCodeReq onResult resp", resp);
                            } catch (Exception e) {
                                Logger.warn("ContactManager", "GetContactByCodeReq", e);
                            }
                            callback.onQrcodeResult(errorCode, user, resp);
                        }
                    }
                });
    }

    public static void GetContactByWXCode(byte[] req, int scene, final IGetUserOrWeixinCallback callback) {
        // With no profile, error 1 with null data is posted after 10 ms; otherwise the scene and
        // raw request bytes go straight to the service.
        if (!MK.service(IAccount.class).isProfileExist()) {
            if (callback != null) {
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(1, null, null);
                    }
                }, 10L);
            }
            return;
        }

        Logger.d("ContactManager", "GetContactByWXCode data size", ResourceUtil.getLength(req), "requestType", scene);
        ContactService
                .getService()
                .GetContactByWXCode(scene, req, new IGetUserOrWeixinCallback() {
                    @Override
                    public void onResult(int errorCode, User user, byte[] data) {
                        Logger.d("ContactManager", "GetContactByWXCode errorCode", errorCode, "user id", UserInfo.idForLog(user), "weixin length", ResourceUtil.getLength(data));
                        if (callback != null) {
                            callback.onResult(errorCode, user, data);
                        }
                    }
                });
    }

    public static void SearchContact(final String key, final boolean searchFlag, final int searchType, final IGetUserByIdCallback2 callback) {
        // With no profile the method returns without ever calling back.
        if (!MK.service(IAccount.class).isProfileExist()) {
            return;
        }
        Logger.d("ContactManager", "SearchContact key", key, searchFlag, searchType);
        String realKey = key;
        // 号码类搜索时去掉分隔符
        if (searchType == 3 && StringUtil.isPhoneLike(key)) {
            realKey = key.replaceAll("((\\s+)|,|;|#|-|\uff0c|\uff1b)", "");
        }
        // Type 3 is the only search type passed to the service as a phone search.
        getContactService().SearchContactIncludeXid(realKey, searchFlag, searchType == 3, new IGetUserByIdCallback2() {
            @Override
            public void onResult(int errorCode, String errMsg, User[] users) {
                Logger.d("ContactManager", "SearchContact onResult errorCode", errorCode, " errMsg ", errMsg, " users size", ResourceUtil.arraySize(users));
                if (callback != null) {
                    callback.onResult(errorCode, errMsg, users);
                }
            }
        });
    }

    public static void UpdateColleagueRemarkItems(final User user, final String remark, final String description, final ICommonStringCallback callback) {
        // Passed straight to the service, with no profile check and no logging.
        getContactService().updateColleagueRemarkItems(user, remark, description, callback);
    }

    public static boolean isAllowAddEmail(final String mailStr) {
        // An empty address is always allowed.
        if (TextUtils.isEmpty(mailStr)) {
            return true;
        }
        final Corpinfo.CorpConfig corpInfo = Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo();
        // Corps with a createType other than 25 and without status flag 4194304 accept any domain.
        if (corpInfo.createType != 25 && !ResourceUtil.hasFlag(corpInfo.status, 4194304)) {
            return true;
        }

        try {
            // The domain is everything after the last '@'; with no '@' the index is -1 + 1 = 0, so
            // the whole string is compared as the domain.
            final String domainStr = mailStr.substring(mailStr.lastIndexOf('@') + 1);
            final byte[] domain = StringUtil.utf8Bytes(domainStr);
            // Compared byte for byte with the corp's domain list, so case and encoding must match
            // exactly.
            for (byte[] bizmailDomain : corpInfo.bizmailDomains) {
                if (Arrays.equals(bizmailDomain, domain)) {
                    return true;
                }
            }
            return false;
        } catch (Throwable t) {
            Logger.d("ContactManager", "isAllowAddEmail", t);
            return false;
        }
    }
    
    public static boolean isBizMailCorpEnable() {
        // Delegates unchanged to the second variant.
        return isBizMailCorpEnable2();
    }

    public static boolean isBizMailCorpEnable2() {
        try {
            final Corpinfo.CorpConfig corpInfo = Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo();
            // Uses the same corp gate as isAllowAddEmail; outside that gate the feature reports
            // false.
            if (corpInfo.createType != 25 && !ResourceUtil.hasFlag(corpInfo.status, 4194304)) {
                return false;
            }

            // Inside the gate it is enabled unless status flag 1073741824 is set; any exception
            // gives false.
            return !ResourceUtil.hasFlag(corpInfo.status, 1073741824);
        } catch (Throwable t) {
            Logger.d("ContactManager", "isBizMailCorpEnable", t);
            return false;
        }
    }
    
    public static boolean isCircleCorpFriend(final User user) {

        // Checks membership in both the corp circle and the corp group, and is true when either
        // holds.
        if (user == null || !MK.service(IAccount.class).isProfileExist())
            return false;
        final boolean bCropFriend = CorpService.getService().IsExistInCircle(user);
        final boolean bCircleCropFriend = CorpGroupService.getService().IsExistInGroup(user);
        Logger.d("ContactManager", "isCircleCorpFriend()", user.getRemoteId(), bCropFriend, bCircleCropFriend);
        return bCropFriend || bCircleCropFriend;
    }

    public static boolean isCorpId(final long id) {
        // Without a profile every id reports false and the service is not asked.
        if (!MK.service(IAccount.class).isProfileExist())
            return false;

        return getContactService().IsCorpId(id);
    }

    public static boolean isCustomer(final User user) {
        // Null user or no profile gives false before the service is consulted.
        if (user == null) {
            return false;
        }

        if (!MK.service(IAccount.class).isProfileExist()) {
            return false;
        }
        return getContactService().IsCustomer(user);
    }

    public static boolean isInRemarkPhoneList(WwUser.User cachedUserInfo, final String phone) {
        // The phone is matched as an exact string against the stored remark phones, with no
        // formatting applied, so "138 1234 5678" does not match "13812345678".
        if (StringUtil.isEmpty(phone))
            return false;
        final List<String> cacheRemarkPhone = getRemarkPhoneList(cachedUserInfo);
        if (null == cacheRemarkPhone || 0 == cacheRemarkPhone.size())
            return false;
        return cacheRemarkPhone.indexOf(phone) >= 0;
    }

    public static boolean isShowAddRemarkGuide() {
        return true;
    }

    public static boolean isVipUser(UserInfo msgContact) {
        // True only when the contact is non-null and its user reports VIP.
        return !(msgContact == null || !msgContact.mUser.isVipUser());
    }

    public static boolean isWechatContact(final long userId) {
        // Without a profile every id reports false.
        if (!MK.service(IAccount.class).isProfileExist())
            return false;
        return getContactService().IsWechatFriend(userId);
    }

    public static boolean isWechatContact(final User user) {
        if (user == null || !MK.service(IAccount.class).isProfileExist())
            return false;
        // Delegates to the id-based check after the same null and profile guards.
        return isWechatContact(user.getRemoteId());
    }

    /**
     * 通讯录微信联系人接入权限
     */
    public static boolean isWechatContactEnabled() {
        // The enterprise manager gives the default; a non-null override always wins.
        boolean enabled = IEnterpriseMgr.get().canShowWechatContact();
        final Boolean override = ContactManager.wechatContactEnabledOverride;
        if (override != null) {
            enabled = override;
        }
        return enabled;
    }

    public static boolean isWechatFriend(final long userId) {
        // Both must hold: the id is a wechat contact and UserInfo marks it as a friend.
        return ContactManager.isWechatContact(userId) && UserInfo.isFriend(userId);
    }

    public static boolean isWechatFriend(final User user) {
        if (user != null) {
            return ContactManager.isWechatFriend(user.getRemoteId());
        }
        return false;
    }

    public static boolean isWechatStranger(final long userId) {
        // Answered by User directly, with no profile check.
        return User.isWechatStranger(userId);
    }

    public static boolean isWechatStranger(final User user) {
        if (user != null) {
            return ContactManager.isWechatStranger(user.getRemoteId());
        }
        return false;
    }

    public static boolean isWechatStrangerCommunicable(final User user) {
        if (user != null) {
            // Routes through isCommunicableStranger, which adds the profile and corp checks to the
            // stranger test.
            return ContactManager.isCommunicableStranger(user.getRemoteId());
        }
        return false;
    }

    public static boolean isWechatStrangerCommunicable(final UserInfo ua) {
        if (ua != null) {
            return isWechatStrangerCommunicable(ua.mUser);
        }
        return false;
    }

    public static void markClient(final long userId, final IMarkClientCallback callback) {
        // Without a profile nothing is sent and the callback never runs.
        final boolean isProfileExist = MK.service(IAccount.class).isProfileExist();
        if (isProfileExist) {
            // A single id is wrapped in a one-element array for the batch service call.
            getContactService().MarkClient(new long[]{userId}, new IMarkClientCallback() {
                @Override
                public void onResult(int errorCode, String[] succCmds, String failedCmds) {
                    Logger.d("ContactManager", "MarkClient", errorCode);
                    if (callback != null) {
                        callback.onResult(errorCode, succCmds, failedCmds);
                    }
                }
            });
        }
    }

    public static void markShowAddRemarkGuide() {
        // Stores true; isShowAddRemarkGuide in this class does not read this key.
        ConfigFactory.getInstance().getConfig().setBoolean("CONFIG_IS_SHOWADDREMARKGUIDE", true);
    }

    public static void notifyNoJoinedAndNoUseRecentMember(Collection<Long> userIds, final int notifyType, final ISuccessCallback callback) {
        Logger.d("ContactManager", "notifyNonactivatedMember userIds size:", ResourceUtil.collectionSize(userIds));
        // The ids are copied into a long array; this variant passes fixed type 3 together with the
        // caller's notifyType.
        getContactService().SendNotifyToContactsWithIdentity(ResourceUtil.toLongArray(userIds), 3, new ISuccessCallback() {
            @Override
            public void onResult(int errorCode) {
                Logger.d("ContactManager", "notifyNonactivatedMember onResult errorCode", errorCode);
                if (callback != null) {
                    callback.onResult(errorCode);
                }
            }
        }, notifyType);
    }

    public static void notifyNonactivatedMember(Collection<Long> userIds, final ISuccessCallback callback) {
        Logger.d("ContactManager", "notifyNonactivatedMember userIds size:", ResourceUtil.collectionSize(userIds));
        // Uses the plain notify call with fixed type 2 and no notify type.
        getContactService().SendNotifyToContacts(ResourceUtil.toLongArray(userIds), 2, new ISuccessCallback() {
            @Override
            public void onResult(int errorCode) {
                Logger.d("ContactManager", "notifyNonactivatedMember onResult errorCode", errorCode);
                if (callback != null) {
                    callback.onResult(errorCode);
                }
            }
        });
    }

    public static void operateContact(final int operateType, final String content, final User user, final ICommonStringCallback callback) {
        // With no profile or no user the result is error 1 with "" after 5 ms; the null check on
        // callback runs inside the posted task.
        if (!MK.service(IAccount.class).isProfileExist() || user == null) {
            Logger.warn("ContactManager", "operateContact env error");
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onResult(1, "");
                    }
                }
            }, 5L);

            return;
        }

        Logger.d("ContactManager", "operateContact operate_type", operateType, "content", content, "user", UserInfo.idForLog(user));
        // Both admin arguments are always 0 from this method.
        int super_admin = 0;
        int wework_admin = 0;

        getContactService().OperateContact(operateType, StringUtil.nullToEmpty(content),
                user, super_admin, wework_admin, new ICommonStringCallback() {
                    @Override
                    public void onResult(int errorCode, final String data) {
                        Logger.d("ContactManager", "operateContact onResult errorCode", errorCode, "data", data);
                        if (callback != null) {
                            // Data is turned into a non-null string before it reaches the caller.
                            callback.onResult(errorCode, StringUtil.nullToEmpty(data));
                        }
                    }
                });
    }

    public static void prepareNoJoinedAndNoUserdRecentInvitation(final long departmentId, final int identity) {
        // Department ids of zero or below are ignored.
        if (departmentId <= 0)
            return;
        Logger.d("ContactManager", "startNoJoinedAndNoUsedRecentInvitation partyId", departmentId);
        // Fires the inactive-id request with a null callback, so nothing is reported back from
        // here.
        DepartmentService.getDepartmentService().GetInactiveUserRemoteids(departmentId, null, identity);
    }

    public static void reportWechatContactEnabled() {
        // Counts one report only when the enterprise manager says wechat contacts can be shown;
        // the override field is not consulted.
        if (IEnterpriseMgr.get().canShowWechatContact()) {
            SS.reportCount(SS.EmCountReportItem.EXTERNAL_EMPLOYEE, 1);
        }
    }

    public static void searchCustomUser(String name, User[] sponsors, IGetUserByIdCallback callback) {
        // A null name becomes "" and a null or empty sponsor array becomes an empty array before
        // the search.
        getContactService().SearchCustomContacts(StringUtil.nullToEmpty(name), ResourceUtil.isArrayEmpty(sponsors) ? (new User[0]) : sponsors, callback);
    }

    public static void showWechatContactSendWarning(final Context context) {
        DialogUtil.showDialog(context, ResourceUtil.getString(2131832076), null, ResourceUtil.getString(2131823994), null);
    }

    public static void showWechatContactVerifyWarning(final Context context) {
        DialogUtil.showDialog(context, ResourceUtil.getString(2131823754), ResourceUtil.getString(2131826663), ResourceUtil.getString(2131823994), null);
    }

    public static void sortByAZComparator(final List<? extends IContactItem> contactItems) {
        // A pinned id of 0 never matches because the comparator requires a positive id, and a null
        // conversation id means no conversation nickname lookup.
        if (null == contactItems)
            return;
        try {
            Collections.sort(contactItems, new ContactComparator(0, null));
        } catch (Throwable throwable) {

        }
    }

    public static void startNoJoinedAndNoUsedRecentInvitation(final Activity context, final long departmentId, final String contactName, final View.OnClickListener clickListener, final int identity, final int fromPage) {
        // A null activity or a department id of zero or below is ignored.
        if (null == context || departmentId <= 0)
            return;
        Logger.d("ContactManager", "startNoJoinedAndNoUsedRecentInvitation partyId", departmentId);
        DepartmentService.getDepartmentService().GetInactiveUserRemoteids(departmentId, new ICommonLongArrayCallback() {
            @Override
            public void onResult(final int errorCode, String errorMsg, long partyId, long[] userIds) {
                // Error 2024 and error 10001 each show their own dialog; any other error shows a
                // toast, and the flow stops.
                if (errorCode != 0) {
                    Logger.warn("ContactManager", "startNoJoinedAndNoUsedRecentInvitation GetInactiveUserRemoteids", errorCode);
                    if (2024l == errorCode) {
                        DialogUtil.showDialog(context, ResourceUtil.getString(2131832798), null, ResourceUtil.getString(2131823994), null);
                    } else if (10001l == errorCode) {
                        DialogUtil.showDialog(context, ResourceUtil.getString(2131832802), null, ResourceUtil.getString(2131823994), null);
                    } else {
                        ToastUtil.show(ResourceUtil.getString(2131832807), 3);
                    }
                    return;
                }
                final int count = userIds == null ? 0 : userIds.length;
                // Identity 2 with no ids refreshes the red-envelope balance before the invite
                // entry opens; fromPage 1 is passed on as 12 and any other value as 13.
                if (identity == 2 && count == 0) {
                    IRedenvelope.get().fetchRedEnvelopeCorpRemain().done(new DoneCallback<Void>() {
                        @Override
                        public void onDone(Void result) {
                            final int fromPageInner = fromPage == 1 ? 12 : 13;
                            showInviteEntry(context, fromPageInner);
                        }
                    });
                } else if (count > 100 && identity != 2) {
                    String secondContent = ResourceUtil.getString(2131832799);
                    // Identities 0 and 1 get a different second button label from the others.
                    if (identity == 0 || identity == 1) {
                        secondContent = ResourceUtil.getString(2131826416);
                    }
                    showNonactivatedNotifyDialog(context, contactName, ResourceUtil.getString(2131832800, String.valueOf(count)), null, clickListener, secondContent);
                } else {
                    // Every remaining case opens the search list with the ids passed through,
                    // including identity 0 or 1 with no ids, which opens an empty list.
                    final Intent intent = ContactNonactivatedSearchListActivity.createIntent(context, departmentId);
                    intent.putExtra("extra_key_nonactivited_ids", userIds);
                    intent.putExtra("extra_key_department_id", departmentId);
                    intent.putExtra("extra_key_nonactivitied_indentity", identity);

                    intent.putExtra("extra_key_nonactivitied_title", ResourceUtil.getString(2131832805));
                    // Identities 0 and 1 overwrite the title that was set just above.
                    if (identity == 0 || identity == 1) {
                        intent.putExtra("extra_key_nonactivitied_title", ResourceUtil.getString(2131832806));
                    }
                    intent.putExtra("extra_key_nonactivitied_sub_title", contactName);
                    intent.putExtra("extra_key_nonactivited_from_page", fromPage);
                    ContactNonactivatedSearchListActivity.startFromActivity(context, intent);
                }
            }
        }, identity);

    }

    /**
     * 红包
     */
    public static void startNoJoinedAndNoUsedRecentInvitationForRedEnvelope(final Activity context, final long departmentId, final String contactName, final View.OnClickListener clickListener, final int fromPage) {
        // Behaves like startNoJoinedAndNoUsedRecentInvitation with identity fixed at 2, but loads
        // contact details before deciding, so an empty detail list still leads to the invite
        // entry.
        if (null == context || departmentId <= 0)
            return;
        Logger.d("ContactManager", "startNoJoinedAndNoUsedRecentInvitationForRedEnvelope partyId", departmentId);
        DepartmentService.getDepartmentService().GetInactiveUserRemoteids(departmentId, new ICommonLongArrayCallback() {
            @Override
            public void onResult(final int errorCode, String errorMsg, long partyId, final long[] userIds) {
                if (errorCode != 0) {
                    Logger.warn("ContactManager", "startNoJoinedAndNoUsedRecentInvitationForRedEnvelope GetInactiveUserRemoteids", errorCode);
                    if (2024l == errorCode) {
                        DialogUtil.showDialog(context, ResourceUtil.getString(2131832798), null, ResourceUtil.getString(2131823994), null);
                    } else if (10001l == errorCode) {
                        DialogUtil.showDialog(context, ResourceUtil.getString(2131832802), null, ResourceUtil.getString(2131823994), null);
                    } else {
                        ToastUtil.show(ResourceUtil.getString(2131832807), 3);
                    }
                    return;
                }

                final int count = userIds == null ? 0 : userIds.length;
                // No ids means nobody to invite from the list; the red-envelope balance is
                // refreshed and the invite entry opens.
                if (0 == count) {
                    IRedenvelope.get().fetchRedEnvelopeCorpRemain().done(new DoneCallback<Void>() {
                        @Override
                        public void onDone(Void result) {
                            final int fromPageInner = fromPage == 1 ? 12 : 13;
                            showInviteEntry(context, fromPageInner);
                        }
                    });
                } else {
                    // Details are fetched for the returned ids, again with identity 2.
                    getNoJoinedAndNoUserdRecentContact(departmentId, userIds, new ContactManagerDefine.ContactsCallback() {
                        @Override
                        public void onContactsLoaded(List<NonactivatedContactItem> contacts) {
                            Logger.warn("ContactManager", "startNoJoinedAndNoUsedRecentInvitationForRedEnvelope onGetNonactivatedContact", contacts != null && contacts.size() > 0);
                            if (contacts == null || contacts.size() == 0) {
                                final int fromPageInner = fromPage == 1 ? 12 : 13;
                                showInviteEntry(context, fromPageInner);
                            } else {
                                // count is the number of ids from the first reply, not the number
                                // of loaded contacts; above 100 the notify dialog appears instead
                                // of the list.
                                if (count > 100) {
                                    showNonactivatedNotifyDialog(context, contactName, ResourceUtil.getString(2131832800, String.valueOf(count)), null, clickListener, ResourceUtil.getString(2131832799));
                                } else {
                                    final Intent intent = ContactNonactivatedSearchListActivity.createIntent(context, departmentId);
                                    intent.putExtra("extra_key_nonactivited_ids", userIds);
                                    intent.putExtra("extra_key_department_id", departmentId);
                                    intent.putExtra("extra_key_nonactivitied_indentity", 2);

                                    intent.putExtra("extra_key_nonactivitied_title", ResourceUtil.getString(2131832805));
                                    intent.putExtra("extra_key_nonactivitied_sub_title", contactName);
                                    intent.putExtra("extra_key_nonactivited_from_page", fromPage);
                                    ContactNonactivatedSearchListActivity.startFromActivity(context, intent);
                                }
                            }
                        }
                    }, 2);
                }
            }
        }, 2);
    }

    public static void startNonactivatedMemberInvitation(final Activity activity, final Department department, final ArrayList<String> parentDepartmentPath, final View.OnClickListener clickListener) {
        // Null activity, department or department info is ignored.
        if (activity == null || department == null || department.getInfo() == null) {
            return;
        }
        final long nonactivatedMembercount = department.getInfo().unjoinedUserCount;
        Logger.d("ContactManager", "startNonactivatedMemberInvitation nonactivatedMembercount", nonactivatedMembercount, "parentDepartmentPath", parentDepartmentPath);
        // Departments with more than 200 unjoined members (10 in debug builds) get the notify
        // dialog; smaller ones open the list directly.
        long minCount = 200;
        if (AppConfig.isDebug) {
            minCount = 10;
        }
        if (nonactivatedMembercount > minCount) {
            SS.reportClick(78502730, "contact_invitelist_alert", 1);
            final String contactName = ContactUtil.getDepartmentDisplayName(department);
            NotifySettingDialog.OnCheckListener callback = null;
            // The auto-notify switch is wired only when there is no parent path, that is, for the
            // top-level department; otherwise the dialog's check listener is null.
            if (ResourceUtil.isEmpty(parentDepartmentPath)) {
                callback = new NotifySettingDialog.OnCheckListener() {
                    @Override
                    public void onCheckChanged(CommonItemView settingItemView) {
                        if (settingItemView.isChecked()) {
                            SS.reportClick(78502730, "corpNotify_contact_open", 1);
                        } else {
                            SS.reportClick(78502730, "corpNotify_contact_close", 1);
                        }
                        // Each toggle writes the new checked state to the enterprise manager.
                        IEnterpriseMgr.get().setAutoNotifyNonactivatedMember(settingItemView.isChecked());
                    }
                };
            }
            showNonactivatedNotifyDialog(activity, contactName, ResourceUtil.getString(2131826454, nonactivatedMembercount), callback, clickListener, null);
        } else {
            final Intent intent = ContactNonactivatedSearchListActivity.createIntent(activity, department.getRemoteId());
            // The parent path travels with the intent so the list can show where the department
            // sits.
            intent.putStringArrayListExtra("extra_key_department_path", parentDepartmentPath);
            ContactNonactivatedSearchListActivity.startFromActivity(activity, intent);
        }
    }

    public static void startNonactivatedMemberInvitation(final SuperFragment fragment, final Department department, final ArrayList<String> parentDepartmentPath, final View.OnClickListener clickListener) {
        // Same flow as the Activity variant, but the dialog uses the fragment's activity, a
        // different message string, and the list is started from the fragment.
        if (fragment == null || department == null || department.getInfo() == null) {
            return;
        }
        final long nonactivatedMembercount = department.getInfo().unjoinedUserCount;
        Logger.d("ContactManager", "startNonactivatedMemberInvitation nonactivatedMembercount", nonactivatedMembercount, "parentDepartmentPath", parentDepartmentPath);
        long maxCount = 200;
        if (AppConfig.isDebug) {
            maxCount = 10;
        }
        if (nonactivatedMembercount > maxCount) {
            SS.reportClick(78502730, "contact_invitelist_alert", 1);
            // The dialog's context comes from the fragment's host activity.
            final FragmentActivity context = fragment.getActivity();
            final String contactName = ContactUtil.getDepartmentDisplayName(department);
            NotifySettingDialog.OnCheckListener callback = null;
            if (ResourceUtil.isEmpty(parentDepartmentPath)) {
                callback = new NotifySettingDialog.OnCheckListener() {
                    @Override
                    public void onCheckChanged(CommonItemView settingItemView) {
                        if (settingItemView.isChecked()) {
                            SS.reportClick(78502730, "corpNotify_contact_open", 1);
                        } else {
                            SS.reportClick(78502730, "corpNotify_contact_close", 1);
                        }
                        IEnterpriseMgr.get().setAutoNotifyNonactivatedMember(settingItemView.isChecked());
                    }
                };
            }
            showNonactivatedNotifyDialog(context, contactName, ResourceUtil.getString(2131826472, nonactivatedMembercount), callback, clickListener, null);
        } else {
            final Intent intent = ContactNonactivatedSearchListActivity.createIntent(fragment, department.getRemoteId());
            intent.putStringArrayListExtra("extra_key_department_path", parentDepartmentPath);
            ContactNonactivatedSearchListActivity.startFromFragment(fragment, intent);
        }
    }

    public static List<ContactItem> toContactItems(final Collection<User> users) {
        final List<ContactItem> contactItems = new ArrayList<ContactItem>();
        // A null collection gives an empty list, and null users inside it are skipped.
        for (final User user : ResourceUtil.nonNullCollection(users)) {
            if (user == null)
                continue;
            contactItems.add(new ContactItem(1, user, false));
        }
        return contactItems;
    }

    private static boolean isCommunicableStranger(final long userId) {
        boolean result = false;
        if (MK.service(IAccount.class).isProfileExist()) {
            final boolean mainEnterprise = IEnterpriseMgr.get().isMainEnterprise();
            if (IEnterpriseMgr.get().isCorpAllowOutFriend() && mainEnterprise) {
                if (isWechatStranger(userId)) {
                    result = true;
                }
            }
        }
        return result;
    }

    public static void getDepartment(final long departmentId, final IGetChildDepartmentsCallback callback) {
        // Wraps the caller's callback so the result is logged; the single id goes into a
        // one-element array.
        IGetChildDepartmentsCallback loggingCallback = new IGetChildDepartmentsCallback() {
            @Override
            public void onResult(int errorCode, Department[] departments) {
                Logger.d("ContactManager", "getDepartment onResult errorCode", errorCode, "departments size", ResourceUtil.arraySize(departments));
                if (callback != null) {
                    callback.onResult(errorCode, departments);
                }
            }
        };

        DepartmentService.getDepartmentService().getDepartmentsByIds(new long[]{departmentId}, loggingCallback);
    }

    public static String getDepartmentsChainName(final Department[] parentDepartments) {
        // A null or empty array gives null, unlike the String overload below, which gives "".
        if (null == parentDepartments || 0 == parentDepartments.length)
            return null;
        StringBuilder sb = new StringBuilder(100);
        // More than one department starts the walk at index length - 2, so the last element is
        // left out; a single department is included. For [A, B, C] this yields "B/A", and for [A]
        // it yields "A".
        int i = parentDepartments.length > 1 ? (parentDepartments.length - 1) : parentDepartments.length;
        for (--i; i >= 0; i--) {
            final String name = ContactUtil.getDepartmentDisplayName(parentDepartments[i]);
            // 如果name为空，直接跳过
            if (StringUtil.isEmpty(name)) {
                continue;
            }

            // A '/' goes in only between two non-empty names, so there are no leading or doubled
            // separators.
            if (sb.length() > 0)
                sb.append("/");
            sb.append(name);
        }
        return sb.toString();
    }

    public static String getDepartmentsChainName(final String[] names) {
        final StringBuilder sb = new StringBuilder();
        if (null != names) {
            // Keeps array order and skips empty names; {"", "R", "T"} gives "R/T", and null input
            // gives "".
            for (final String name : names) {
                if (!TextUtils.isEmpty(name)) {
                    if (!TextUtils.isEmpty(sb))
                        sb.append('/');
                    sb.append(name);
                }
            }
        }
        return sb.toString();
    }

    /**
     * 获取未激活联系人
     */
    public static void getNoJoinedAndNoUserdRecentContact(final long departmentId, final long[] userIds, final ContactsCallback callback, int identity) {
        Logger.d("ContactManager", "getNonactivatedContact departmentId", departmentId);
        // Without a callback no request is made at all.
        if (callback != null) {
            DepartmentService.getDepartmentService().GetRecursionInactiveDepartmentsData(departmentId, userIds, new ICommonDataCallback() {
                @Override
                public void onResult(byte[] data) {
                    // The raw reply is flattened into list items by transformData; empty or broken
                    // data gives an empty list.
                    List<NonactivatedContactItem> ret = ContactManager.transformData(departmentId, data);
                    Logger.d("ContactManager", "getNonactivatedContact onResult ret", ResourceUtil.collectionSize(ret));
                    callback.onContactsLoaded(ret);
                }
            }, identity);
        }
    }

    public static void getNonactivatedContact(final long departmentId, final ContactsCallback callback) {
        Logger.d("ContactManager", "getNonactivatedContact departmentId", departmentId);
        // Same as the inactive variant but asks for unjoined members, without an identity.
        if (callback != null) {
            DepartmentService.getDepartmentService().GetRecursionUnjoinedDepartmentsData(departmentId, new ICommonDataCallback() {
                @Override
                public void onResult(byte[] data) {
                    List<NonactivatedContactItem> ret = ContactManager.transformData(departmentId, data);
                    Logger.d("ContactManager", "getNonactivatedContact onResult ret", ResourceUtil.collectionSize(ret));
                    callback.onContactsLoaded(ret);
                }
            });
        }
    }

    /**
     * 获取 视图部门 所有的未激活联系人
     */
    public static long getNonactivatedContactCount(final Department department) {
        long unjoinedUserNum = 0;
        // A null department or null info counts as 0.
        if (department != null && department.getInfo() != null) {
            unjoinedUserNum = department.getInfo().unjoinedUserCount;
        }

        return unjoinedUserNum;
    }

    public static void getOutFriendContactList(final IGetUserByIdCallback callback) {
        boolean isProfileExist = MK.service(IAccount.class).isProfileExist();
        if (isProfileExist) {
            Logger.d("ContactManager", "getOutFriendContactList");
            // Requests the matched contact list with fixed type 4.
            getContactService().GetMatchedContactList(4, new IGetUserByIdCallback() {
                @Override
                public void onResult(int errorCode, User[] users) {
                    Logger.d("ContactManager", "getOutFriendContactList onResult errorCode", errorCode, "user size", ResourceUtil.arraySize(users));
                    if (callback != null) {
                        // A null user array reaches the caller as an empty array.
                        callback.onResult(errorCode, users == null ? (new User[0]) : users);
                    }
                }
            });
        } else {
            if (callback != null) {
                // Without a profile the callback runs at once, on the caller's thread, with error
                // 1 and an empty array.
                callback.onResult(1, new User[]{});
            }
        }
    }

    public static String getPictureRemarkUrl(final WwUser.User remoteUserInfo) {
        String remoteUrl = "";
        // Any missing level gives "", never null.
        if (null != remoteUserInfo) {
            if (null != remoteUserInfo.extras) {
                if (null != remoteUserInfo.extras.remarkUrl) {
                    remoteUrl = StringUtil.bytesToString(remoteUserInfo.extras.remarkUrl);
                }
            }
        }
        return remoteUrl;
    }

    public static ArrayList<String> getRemarkPhoneList(final Contact.ContactRemarkInfo remoteUserInfo) {
        final ArrayList<String> phones = new ArrayList<String>();
        // A null info or an empty phone array gives an empty list; the result is never null.
        if (null == remoteUserInfo || null == remoteUserInfo.remarkPhone || remoteUserInfo.remarkPhone.length <= 0)
            return phones;

        try {
            final Common.RemarkPhoneInfo[] remarkPhoneInfos = remoteUserInfo.remarkPhone;
            if (null == remarkPhoneInfos)
                return phones;
            for (Common.RemarkPhoneInfo phoneInfo : remarkPhoneInfos) {
                final String phoneString = StringUtil.bytesToString(phoneInfo.phone);
                // Blank entries are skipped, so stored gaps do not show up as phones.
                if (StringUtil.isBlank(phoneString)) {
                    continue;
                }
                phones.add(phoneString);
            }
        } catch (Throwable throwable) {
        }
        return phones;
    }

    public static ArrayList<String> getRemarkPhoneList(final WwUser.User remoteUserInfo) {
        final ArrayList<String> phones = new ArrayList<String>();
        // Reads the phones from the user's extras; null info, extras or phones give an empty list.
        if (null == remoteUserInfo) {
            return phones;
        }

        if (null != remoteUserInfo.extras) {
            if (null == remoteUserInfo.extras.remarkPhone)
                return phones;
            try {
                final Common.RemarkPhoneInfo[] remarkPhoneInfos = remoteUserInfo.extras.remarkPhone;
                if (null == remarkPhoneInfos)
                    return phones;
                for (Common.RemarkPhoneInfo phoneInfo : remarkPhoneInfos) {
                    final String phoneString = StringUtil.bytesToString(phoneInfo.phone);
                    if (StringUtil.isBlank(phoneString)) {
                        continue;
                    }
                    phones.add(phoneString);
                }
            } catch (Throwable throwable) {
            }
            return phones;
        }

        return phones;
    }

    public static ArrayList<String> getRemarkPhoneList(final Common.RemarkPhoneInfo[] remarkPhoneInfos) {
        final ArrayList<String> phones = new ArrayList<String>();

        // Null or empty input gives an empty list.
        if (null != remarkPhoneInfos && remarkPhoneInfos.length > 0) {
            if (null == remarkPhoneInfos) {
                return phones;
            }

            try {
                for (Common.RemarkPhoneInfo phoneInfo : remarkPhoneInfos) {
                    final String phoneString = StringUtil.bytesToString(phoneInfo.phone);
                    if (StringUtil.isBlank(phoneString)) {
                        continue;
                    }
                    phones.add(phoneString);
                }
            } catch (Throwable throwable) {
            }
        }

        return phones;
    }

    public static CharSequence getRemarkWithPictureRemark(String remark, final String remarkPicUrl, final boolean largeIcon, final TextCallback callback) {
        // Newlines become spaces so the remark stays on one line.
        if (!StringUtil.isEmpty(remark)) {
            remark = remark.replace("\n", " ");
        }
        final SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Without a picture the plain remark is delivered once through the callback and also
        // returned.
        if (StringUtil.isEmpty(remarkPicUrl)) {
            ssb.append(remark);
            if (null != callback) {
                callback.onText(ssb);
            }
        } else {
            String tempRemark = remark;
            // In small-icon mode an empty remark is replaced with a default string so the icon has
            // text beside it.
            if (!largeIcon && StringUtil.isEmpty(remark)) {
                tempRemark = ResourceUtil.getString(2131824387);
            }

            final Drawable drawable = ResourceUtil.getDrawable(2131235719);
            final float density = ResourceUtil.getDensity();
            // Placeholder icon sized as in getRemarkWithDefaultPicRemark, 52 by 40 pixels at
            // density 2.
            drawable.setBounds(0, 0, (int) (density * 35 * 0.75), (int) (density * 27 * 0.75));
            final AlignedImageSpan imgSpan = new AlignedImageSpan(drawable, 0);
            final SpannableString spanableInfo = new SpannableString("REMARK0");
            spanableInfo.setSpan(imgSpan, 0, spanableInfo.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append(spanableInfo);
            ssb.append(tempRemark);
            if (null != callback) {
                final String finalTempRemark = tempRemark;
                // Load mode 0 is used for large icons and 1 for small ones. The return value is
                // the cached bitmap when one exists; otherwise the callback below fires after the
                // load.
                final BitmapDrawable img = ImageLoader2.getInstance().loadImage(remarkPicUrl, largeIcon ? 0 : 1, null, new ImageLoadCallback() {
                    @Override
                    public void onCallBack(final Object tag, final int result, final BitmapDrawable bitmapDrawable) {
                        // The tag must start with this URL, so replies for other images sharing
                        // the loader are ignored.
                        if (tag instanceof String && ((String) tag).startsWith(remarkPicUrl)) {
                            if (bitmapDrawable != null) {
                                final SpannableStringBuilder sb = new SpannableStringBuilder();
                                // Large icons are scaled to 160 dp and small ones resized to 80 dp
                                // before being turned into an inline text image.
                                final Bitmap bitmap = largeIcon ? BitmapUtil.scaleBitmap(bitmapDrawable.getBitmap(), ResourceUtil.dipToPx(160f), true) : BitmapUtil.resizeBitmap(bitmapDrawable.getBitmap(), ResourceUtil.dipToPx(80f));
                                sb.append(StringUtil.bitmapText(bitmap, "REMARK2", 0));
                                sb.append(finalTempRemark);
                                if (null != callback) {
                                    callback.onText(sb);
                                }
                            }
                        }
                    }
                });

                // With a cached bitmap the callback gets the real image at once; without one it
                // gets the placeholder now and may get the image later from the loader.
                if (null != img) {
                    final SpannableStringBuilder sb = new SpannableStringBuilder();
                    final Bitmap bitmap = largeIcon ? BitmapUtil.scaleBitmap(img.getBitmap(), ResourceUtil.dipToPx(160f), true) : BitmapUtil.resizeBitmap(img.getBitmap(), ResourceUtil.dipToPx(80f));
                    sb.append(StringUtil.bitmapText(bitmap, "REMARK1", 0));
                    sb.append(tempRemark);
                    if (null != callback) {
                        callback.onText(sb);
                    }
                } else {
                    callback.onText(ssb);
                }
            }
        }

        // The returned value is always the placeholder version; the callback is the only way to
        // receive the loaded image.
        return ssb;
    }

    public static CharSequence getTextImage(final String iconUrl, final int picIconId) {
        final SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The icon follows the URL text, separated by one space.
        final CharSequence iconText = StringUtil.iconText(picIconId, "REMARK", 0);

        ssb.append(iconUrl);
        ssb.append(" ");
        ssb.append(iconText);
        return ssb;
    }

    public static String getUserDisplayJob(final User user, final long departmentId) {
        // No user or no info gives "", and so does a job that the conversation layer reports as
        // blank for this user.
        if (user == null || user.getInfo() == null)
            return "";
        if (IConversation.get().isJobBlank(user.getUserAttr())) {
            return "";
        }

        String defaultJob = user.getInfo().job;
        final WwUser.UserDepartmentInfo[] udis = user.getInfo().userDeptInfoList;
        // With no department given, the first entry with bit 0x10 set supplies the job; with a
        // department, the entry whose partyid matches it does. For example, departmentId 0 and
        // entries [{attr 0}, {attr 0x11, job "Lead"}] give "Lead", because 0x11 & 0x10 == 0x10.
        if (udis != null && udis.length != 0) {
            for (final WwUser.UserDepartmentInfo udi : udis) {
                if (departmentId <= 0) {
                    if ((udi.attr & 0x10) == 0x10) {
                        return udi.job;
                    }
                } else {
                    if (udi.partyid == departmentId)
                        return udi.job;
                }
            }
        }

        // The user's top-level job is the fallback when no entry matches.
        return defaultJob;
    }

    /**
     * 微信联系人CRM接入管理
     */
    public static WwOpenapi.CorpAppAttrInfo getWechatContactCrmInfo() {
        // Reads the locally cached detail for open app id 2000003 and parses its CRM bytes; a
        // missing detail or bytes that fail to parse give null.
        final WwOpenapi.WSNewCorpAppDetail corpAppDetail = IOpenApi.get().SyncGetCachedAppDetailByOpenAppID(2000003L);
        if (corpAppDetail == null) {
            return null;
        }
        try {
            return WwOpenapi.CorpAppAttrInfo.parseFrom(corpAppDetail.crminfo);
        } catch (InvalidProtocolBufferNanoException e) {
            return null;
        }
    }

    public static String getWechatFriendName(final long userId) {
        final boolean profileExist = MK.service(IAccount.class).isProfileExist();
        if (!profileExist) {
            // Without a profile the name is "", and a null from the service also becomes "".
            return "";
        }
        return StringUtil.nullToEmpty(getContactService().GetWechatFriendName(userId));
    }

    public static void getWxContactCrmInfo(final long wechatXid, final ICommonStringCallback callback) {
        // With no contact service the request is dropped and the callback never runs.
        if (null == getContactService())
            return;

        Logger.d("ContactManager", "getWxContactCrmInfo wechatXid", wechatXid);
        getContactService().GetWxContactCrmInfo(wechatXid, new ICommonStringCallback() {
            @Override
            public void onResult(int errorCode, String avatarUrl) {
                Logger.d("ContactManager", "getWxContactCrmInfo onResult errorCode", errorCode, "avatarUrl", avatarUrl);
                if (callback != null) {
                    callback.onResult(errorCode, avatarUrl);
                }
            }
        });
    }

    public static void getWxInfoByVidList(long[] vids, final ICommonRawDataListCallback callback) {
        // A null callback means no request is sent.
        if (callback != null) {
            DepartmentService.getDepartmentService().GetFriendWechatInfo(vids, callback);
        }
    }

    public boolean isMergeWechatFriendToCorpSupported() {
        // A config flag forces support; otherwise the enterprise check must be false and the
        // account must support importing room members.
        return AppConfig.forceMergeWechatFriend || (!IEnterpriseMgr.get().isTencent() && IAccount.get().isSupportImportWxRommMember());
    }

    public static List<NonactivatedContactItem> transformData(long currentId, final byte[] data) {
        final List<NonactivatedContactItem> contactItems = new ArrayList<NonactivatedContactItem>();
        // Empty or null data gives an empty unmodifiable list.
        if (ResourceUtil.getLength(data) <= 0) {
            return Collections.unmodifiableList(contactItems);
        }

        try {
            final WwDepartment.RecursionDepartmentsData allData = WwDepartment.RecursionDepartmentsData.parseFrom(data);
            final WwDepartment.RecursionDepartmentData[] datas = allData.datas;
            for (final WwDepartment.RecursionDepartmentData department : datas) {
                // Departments with no users are skipped, so no empty section appears.
                if (ResourceUtil.arrayCount(department.users) < 1) {
                    continue;
                }
                final NonactivatedContactItem lastContactItem = ResourceUtil.lastOf(contactItems);
                // Before a new department starts, the previous item gets a " " footer, which
                // separates the sections.
                if (lastContactItem != null)
                    lastContactItem.setFooter(" ");
                boolean isFirstDepartmentUser = true;
                for (WwUser.User user : department.users) {
                    final NonactivatedContactItem contactItem = new NonactivatedContactItem();
                    contactItem.setDepartment(department.department);
                    contactItem.setUserInfo(user);
                    // Only a department's first user carries a header, and the current department
                    // gets none. For example, D1 (not current, users u1 and u2) and D2 (current,
                    // user u3) give u1 with header D1, u2 with footer " ", and u3 with header ""
                    // and footer " ".
                    final String depName = isFirstDepartmentUser && contactItem.getDepartmentId() != currentId ? department.department.name : "";
                    contactItem.setHeader(depName);
                    isFirstDepartmentUser = false;
                    contactItems.add(contactItem);
                }
            }
            final NonactivatedContactItem lastContactItem = ResourceUtil.lastOf(contactItems);
            if (null != lastContactItem)
                lastContactItem.setFooter(" ");
        } catch (Exception e) {
            Logger.warn("ContactManager", "transformData", e);
        }
        return Collections.unmodifiableList(contactItems);
    }

    public static void updateContactRemarkInfo(final User user, final Contact.ContactRemarkInfo remoteUserInfo, final ICommonStringCallback callback, final boolean isWechatUser) {
        try {
            // The remark info is serialized before the call because the service takes bytes; the
            // last argument is always 0.
            final byte[] remoteUserInfoBytes = MessageNano.toByteArray(remoteUserInfo);
            getContactService().updateContactRemarkInfo(user, remoteUserInfoBytes, callback, isWechatUser, 0);
        } catch (Throwable throwable) {
            Logger.warn("ContactManager", "updateContactRemarkInfo", throwable.getMessage());
        }
    }

    public static void updateContactRemarkInfoByScanCard(final User user, final Contact.ContactRemarkInfo remoteUserInfo, final ICommonStringCallback callback, final boolean isWechatUser) {
        // Delegates unchanged; the scan-card path uses the same update as a manual edit.
        updateContactRemarkInfo(user, remoteUserInfo, callback, isWechatUser);
    }

    public static Contact.ContactRemarkInfo userChangeToContactRemarkInfo(final User user) {
        final Contact.ContactRemarkInfo newRemarkInfo = new Contact.ContactRemarkInfo();
        // Copies five remark fields from the user's extras. A missing user, info or extras stops
        // the copy part way, and the partly filled message is still returned.
        try {
            newRemarkInfo.remarkUrl = user.getInfo().extras.remarkUrl;
            newRemarkInfo.remarks = StringUtil.utf8Bytes(user.getInfo().extras.remarks);
            newRemarkInfo.realRemark = user.getInfo().extras.realRemark;
            newRemarkInfo.remarkPhone = user.getInfo().extras.remarkPhone;
            newRemarkInfo.companyRemark = user.getInfo().extras.companyRemark;
        } catch (Throwable throwable) {
            Logger.e("ContactManager", "userChangeToContactRemarkInfo ", throwable);
        }
        return newRemarkInfo;
    }

    public int GetGid() {
        final Contact.GetGidInfoRsp gidinfo = GetGidInfo();
        // The cast to int keeps only the low 32 bits of wxUin; 0 means no group info.
        return gidinfo != null ? (int) gidinfo.wxUin : 0;
    }

    public Contact.GetGidInfoRsp GetGidInfo() {
        // The cache is parsed once, and only while a profile exists; a failed parse leaves it
        // null, so the next call tries again.
        if (MK.service(IAccount.class).isProfileExist() && gidInfo == null) {
            try {
                gidInfo = Contact.GetGidInfoRsp.parseFrom(getContactService().GetCachedGidInfo());
            } catch (Exception t) {
                Logger.d("ContactManager", "GetGidInfo", t);
            }
        }

        return gidInfo;
    }

    /**
     * Searches the key again (WeChat contacts included with containWx) so the core refreshes the
     * contacts it finds; the callback gets the search's result code and message.
     */
    public void refreshUserBySearchKey(User user, String searchKey, boolean containWx, final RemarkUpdateCallback callback) {
        // A null user or empty key returns without calling back. The search is never treated as a
        // phone search.
        if (user == null || StringUtil.isEmpty(searchKey)) {
            return;
        }
        getContactService().SearchContactIncludeXid(searchKey, containWx, false,
                new com.tencent.wework.foundation.callback.IGetUserByIdCallback2() {
            @Override
            public void onResult(int errorCode, String errMsg, User[] users) {
                if (callback != null) {
                    callback.onRemarkResult(errorCode, errMsg);
                }
            }
        });
    }

    public void updateRemarkPhone(final User user, final String phone, final boolean isXidUser, final RemarkUpdateCallback callback) {
        try {
            // The phone must pass the phone check, and its formatted form must be at least 11
            // characters.
            if (!PhoneNumberUtil.isPhoneNumber(phone) || null == user)
                return;
            final String newPhone = PhoneNumberUtil.formatMobile(phone);
            if (StringUtil.isEmpty(newPhone) || newPhone.length() < 11) {
                return;
            }

            // xid users keep their remark phones on the wx contact info inside extras, while other
            // users keep them on the user info itself.
            final WwUser.User cachedUserInfo = isXidUser ? (user.getInfo().extras != null ? user.getInfo().extras.contactInfoWx : null) : user.getInfo();
            final List<String> cacheRemarkPhone = getRemarkPhoneList(cachedUserInfo);
            // No update is sent when the raw phone is already stored or five phones are already
            // held.
            if (null != cacheRemarkPhone && (cacheRemarkPhone.contains(phone) || cacheRemarkPhone.size() >= 5)) {
                return;
            }

            final Contact.ContactRemarkInfo newRemarkInfo = new Contact.ContactRemarkInfo();
            // Without cached info nothing is sent; the remark URL, text and real remark are copied
            // so the update does not clear them.
            if (null != cachedUserInfo) {
                newRemarkInfo.remarkUrl = cachedUserInfo.extras.remarkUrl;
                newRemarkInfo.remarks = StringUtil.toBytes(cachedUserInfo.extras.remarks);
                newRemarkInfo.realRemark = cachedUserInfo.extras.realRemark;

                final Common.RemarkPhoneInfo[] remarkPhones = buildRemarkPhoneInfos(cachedUserInfo, newPhone);
                // A null or empty array leaves remarkPhone unset in the request.
                if (null != remarkPhones && remarkPhones.length > 0) {
                    newRemarkInfo.remarkPhone = remarkPhones;
                }

                ContactManager.updateContactRemarkInfo(user, newRemarkInfo, new ICommonStringCallback() {
                    @Override
                    public void onResult(int errorCode, String detail) {
                        // Only success refreshes the user's extra info and reports 0 with "";
                        // errors give no callback.
                        if (errorCode == 0) {
                            ContactService.getService().RefreshExtraUserInfo(user);
                            if (callback != null) {
                                callback.onRemarkResult(0, "");
                            }
                        }
                    }
                }, isXidUser);
            }
        } catch (Throwable t) {

        }
    }

    public void clear() {
        // departmentChainNames and wxInfoByVid are not reset here.
        gidInfo = null;
        scanBusinessCardUser = null;
        departmentCache.clear();
    }

    public IContactItem convMemberToContactItem(Conversation conv, long userId) {
        // Tries the cached user abstract first; on a miss, the user is read from the conversation
        // and put into the cache before the item is built.
        final TempConversation ua = IConversation.get().getUserAbstractFromCache(userId);
        if (ua != null) {
            return new ContactItem(1, ua.getUser(), false);
        } else {
            Logger.e("ContactManager", "convMemberToContactItem() invalid ua!");
            final User[] users = conv.GetUserList(new long[]{userId});
            final TempConversation t = IConversation.get().updateUserCache(users[0], userId);
            if (t != null) {
                return new ContactItem(1, t.getUser(), false);
            }
        }
        // null means the user could not be cached from the conversation either.
        return null;
    }

    public String getDepartmentChain(final long userId) {
        StringBuilder sb = new StringBuilder();
        final TempConversation ua = IConversation.get().getUserAbstractFromCache(userId);
        // Built only when the user abstract is cached; otherwise the result is "".
        if (ua != null) {
            // departmentCache is read with the user id, and the single-element array goes through
            // the Department[] overload, which keeps one element as it is.
            final Collection<Department> parentDepartments = ResourceUtil.listOf(departmentCache.get(userId));
            sb.append(getDepartmentsChainName(parentDepartments.toArray(new Department[parentDepartments.size()])));
        }
        return sb.toString();
    }

    /**
     * 获取部门链
     */
    public String getDepartmentsChainName(final long userId, final IdNameCallback callback) {
        final String result = departmentChainNames.get(userId);
        // The cached string is returned directly only when no callback is given; with a callback a
        // fresh chain is always requested.
        if (!TextUtils.isEmpty(result) && callback == null) {
            return result;
        }
        final User tempUser = User.getTemp();
        final WwUser.User info = new WwUser.User();
        info.remoteId = userId;
        tempUser.setInfo(info);

        // The user is identified by remote id alone through a temporary user, so no cached user
        // object is needed.
        DepartmentService.getDepartmentService().GetMainDepartmentWithUser(tempUser, new IGetMainDepartmentWithUserCallback() {
            @Override
            public void onResult(int errorCode, Department mainDepartment) {
                Logger.d("ContactManager", "getDepartmentsChainName onResult errorCode", errorCode);
                // With no main department the callback never runs and the cache stays as it was.
                if (mainDepartment == null || mainDepartment.getInfo() == null) {
                    return;
                }
                Logger.info("ContactManager", "getDepartmentsChainName onResult errorCode", errorCode, "department name", ContactUtil.getDepartmentDisplayName(mainDepartment));
                final DepartmentService departmentService = DepartmentService.getDepartmentService();
                final long[] array = {mainDepartment.getRemoteId()};
                final IGetParentDepartmentsChainStringCallback chainCallback = new IGetParentDepartmentsChainStringCallback() {
                    @Override
                    public void onResult(int errorCode, long[] id, String[] names) {
                        // Parent names come in the order the service gives them, and the main
                        // department's name is added last before they are joined with '/'.
                        final List<String> departmentsNames = ResourceUtil.toList(names);
                        departmentsNames.add(StringUtil.nullToEmpty(ContactUtil.getDepartmentDisplayName(mainDepartment)));
                        final String result = ContactManager.getDepartmentsChainName(departmentsNames.toArray(new String[departmentsNames.size()]));

                        Logger.info("ContactManager", "getDepartmentsChainName onResult errorCode", errorCode, "result", result);
                        // Cached before the callback, so a synchronous re-read inside the callback
                        // already sees the new value.
                        departmentChainNames.put(userId, result);
                        if (callback != null) {
                            callback.onIdName(userId, result);
                        }

                        // The topic is broadcast after every rebuilt chain so screens showing
                        // chains can refresh.
                        EventCenter.getInstance().sendMessage("event_topic_contact_department_chain_changed", 100, 0, 0, null);
                    }
                };
                departmentService.GetParentDepartmentsChainUseCache(array, chainCallback);

            }
        });
        // Returns whatever is cached now, possibly "" or an older chain; the fresh value comes
        // later through the callback and the cache.
        return StringUtil.nullToEmpty(departmentChainNames.get(userId));
    }

    public User getScanBusinessCardInfoUser() {
        return scanBusinessCardUser;
    }

    public Contact.VidWxInfoItem getWxInfoByVid(long vid) {
        // null until refreshWxInfoForUnActivitedVids has stored a map, and for any vid missing
        // from it.
        if (wxInfoByVid != null) {
            return wxInfoByVid.get(vid);
        } else {
            return null;
        }
    }

    private String formatMobile(final String mobile) {
        final StringBuilder sb = new StringBuilder();
        // Keeps digits, '+' and '*', and drops spaces, dashes and brackets.
        for (int i = 0; i < mobile.length(); i++) {
            final char ch = mobile.charAt(i);
            if ((ch >= '0' && ch <= '9') || ch == '+' || ch == '*') {
                sb.append(ch);
            }
        }
        String result = sb.toString();
        // length is taken from the filtered string before any prefix is removed, and the checks
        // below compare against that original length.
        final int length = result.length();
        // 去掉中国区号前缀，只保留 11 位手机号
        if (length >= 13 && result.startsWith("861")) {
            result = result.substring(2, 13);
        }
        if (length >= 14) {
            if (result.startsWith("0861")) {
                result = result.substring(3, 14);
            }
            if (result.startsWith("+861")) {
                result = result.substring(3, 14);
            }
        }
        if (length >= 15 && result.startsWith("00861")) {
            result = result.substring(4, 15);
        }
        return result;
    }

    public BusinessCardItem parseOcrResult(final BusinessCard card, final String cardUrl, final String cardLocalUrl, boolean isWorkbenchItem) {
        final BusinessCardItem item = new BusinessCardItem();
        // Both URLs are copied even when there is no card.
        item.cardUrl = cardUrl;
        item.cardLocalUrl = cardLocalUrl;
        final ArrayList<String> phoneList = new ArrayList<String>();
        if (null != card) {
            final List<WwBusinesscard.FieldInfo> allList = card.getAllFieldList();
            for (WwBusinesscard.FieldInfo fieldInfoNet : allList) {
                final String value = StringUtil.fromBytes(fieldInfoNet.fieldValue);
                // OCR field types: 1 is the name and 2 the corp; 4 is a phone, and 5 counts as a
                // phone only for workbench items.
                if (fieldInfoNet.type == 1) {
                    item.userName = value;
                } else if (fieldInfoNet.type == 2) {
                    item.corpName = value;
                } else if (fieldInfoNet.type == 4) {
                    phoneList.add(formatMobile(value));
                } else if (fieldInfoNet.type == 5 && isWorkbenchItem) {
                    phoneList.add(formatMobile(value));
                }
                Logger.warn("ContactManager", "parseOcrResult", fieldInfoNet.type, formatMobile(value));
            }
        }

        // At most five phones are kept, the first five in card order.
        final List<String> qPhoneList = ResourceUtil.toArrayList(phoneList);
        while (qPhoneList.size() > 5) {
            qPhoneList.remove(qPhoneList.size() - 1);
        }
        item.phoneList = new ArrayList<>(qPhoneList);
        Logger.v("ContactManager", "parseOcrResult", item.toString());
        return item;
    }

    public void refreshWxInfoForUnActivitedVids(final long[] vids, final ICommonCallback callback) {
        getWxInfoByVidList(vids, new ICommonRawDataListCallback() {
            @Override
            public void onResult(int errcode, byte[][] weixinDatas) {
                // An error is passed on unchanged, and the old map is kept.
                if (errcode != 0) {
                    if (callback != null) {
                        callback.call(errcode, 0, 0, null);
                    }
                } else {
                    try {
                        // Only non-empty data replaces the map; a parse failure part way keeps the
                        // entries read so far and is only logged.
                        if (weixinDatas != null && weixinDatas.length > 0) {
                            wxInfoByVid = new HashMap<Long, Contact.VidWxInfoItem>();
                            for (byte[] data : weixinDatas) {
                                final Contact.VidWxInfoItem item = Contact.VidWxInfoItem.parseFrom(data);
                                if (item != null) {
                                    wxInfoByVid.put(item.vid, item);
                                }
                            }
                        }
                    } catch (Throwable t) {
                        Logger.warn("ContactManager", "getWxInfoByVidList ", t.getMessage());
                    }
                    // Success is reported with the service's error code even when some entries
                    // failed to parse.
                    if (callback != null) {
                        callback.call(errcode, 0, 0, null);
                    }
                }
            }
        });
    }

    public Contact.GetGidInfoRsp requestGidInfo(final ICommonResultDataCallback callback) {
        final boolean profileExist = MK.service(IAccount.class).isProfileExist();
        // Without a profile the cache is cleared, error 1 with empty bytes is posted after 5 ms,
        // and null is returned.
        if (!profileExist) {
            gidInfo = null;
            if (callback != null) {
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(1, new byte[0]);
                    }
                }, 5L);
            }
            return gidInfo;
        }

        Logger.d("ContactManager", "requestGidInfo");
        getContactService().FetchGidInfo(new ICommonResultDataCallback() {
            @Override
            public void onResult(int errorCode, byte[] data) {
                Logger.d("ContactManager", "requestGidInfo onResult errorCode", errorCode, "data size", ResourceUtil.getLength(data));
                try {
                    // The cache is re-read from the service's stored copy whatever the error code,
                    // and a parse failure keeps the previous value.
                    gidInfo = Contact.GetGidInfoRsp.parseFrom(getContactService().GetCachedGidInfo());
                } catch (Exception e) {
                    Logger.d("ContactManager", "requestGidInfo onResult", e);
                }
                if (callback != null) {
                    // Null data reaches the caller as an empty array.
                    callback.onResult(errorCode, data == null ? new byte[0] : data);
                }
            }
        });

        // Returns the cache as it was before this fetch; the new value arrives later inside the
        // callback.
        return gidInfo;
    }

    public void setScanBusinessCardInfoUser(final User user) {
        scanBusinessCardUser = user;
    }


    /**
     * fetchDepartmentChain reports the user id here, while collectDepartmentChain reports a
     * department id or 0; the list runs from root to leaf.
     */
    public interface DepartmentChainCallback {
        void onChainResult(long userId, List<String> departmentChain);
    }

    public interface RemarkUpdateCallback {
        /**
         * updateRemarkPhone reports only success, with code 0 and "", and refreshUserBySearchKey
         * passes the search result through.
         */
        void onRemarkResult(int errorCode, String detail);
    }

    public static class WechatContactComplaintJsonData implements IJsonData {
        /**
         * Message array used when complaint data is read as JSON.
         */
        public String[] msgs;
    }

    /**
     * Only pairs where both items are type 1 are ordered; any other pair compares equal. The rules
     * are tried in order: sort weight presence, same corp, pinned item, work status, then the
     * pinyin key.
     */
    static class ContactComparator implements Comparator {
        /**
         * Only a positive value pins an item; 0 means no pinned item.
         */
        private long pinnedItemId = 0;
        private ConversationID mConversationID;

        public ContactComparator(final long pinnedItemId, final ConversationID conversationID) {
            this.pinnedItemId = pinnedItemId;
            mConversationID = conversationID;
        }

        private boolean isAsciiLetter(final char ch) {
            return (ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z');
        }

        private String getSortKey(final IContactItem contactItem) {
            // PinYinMatch writes the converted text into this reference.
            final AtomicReference<String> qf = new AtomicReference();
            String nick = "";
            if (contactItem != null && contactItem.getUser() != null) {
                // The display name takes the nickname the user has in the given conversation, when
                // there is one.
                nick = contactItem.getUser().getDisplayName(IConversation.get().getConversationNickName(contactItem.getUser().getRemoteId(), mConversationID), false, 0);
            }
            PinYinMatch.getPinyin(nick, qf);
            // The key is upper-cased so case does not affect order; no pinyin result gives null,
            // which is treated as empty below.
            if (qf.get() != null)
                return qf.get().toUpperCase();
            return null;
        }

        public int compareItems(IContactItem c1, IContactItem c2) {
            if (c1.getType() == 1 && c2.getType() == 1) {
                final Integer weight1 = c1.getSortWeight();
                final Integer weight2 = c2.getSortWeight();
                // When exactly one weight is null, the weighted item goes first; two non-null
                // weights fall through to the next rule without being compared by value.
                if (weight1 != weight2) {
                    if (weight1 == null)
                        return 1;
                    if (weight2 == null)
                        return -1;
                }
                // When online status is supported, same-corp users come before others.
                if (ContactUtil.isGroupMemberListSupportOnlineStatus()) {
                    if (IConversation.get().isSameCorp(c1.getUser()) && !IConversation.get().isSameCorp(c2.getUser())) {
                        return -1;
                    } else if (!IConversation.get().isSameCorp(c1.getUser()) && IConversation.get().isSameCorp(c2.getUser())) {
                        return 1;
                    }
                }
                // The pinned item is checked only after weight and corp, so those rules can still
                // place it behind other items.
                if (pinnedItemId > 0 && pinnedItemId == c1.getItemId()) {
                    return -1;
                }
                if (pinnedItemId > 0 && pinnedItemId == c2.getItemId()) {
                    return 1;
                }

                // Status 3 sinks to the end and status 1 rises to the front; other differing
                // statuses tie here and go on to the name.
                if (ContactUtil.isGroupMemberListSupportOnlineStatus()) {
                    final int status1 = ContactUtil.getWorkCondition(c1.getUser()).first;
                    final int status2 = ContactUtil.getWorkCondition(c2.getUser()).first;
                    if (status1 != status2) {
                        if (3 == status1) {
                            return 1;
                        } else if (3 == status2) {
                            return -1;
                        } else if (1 == status1) {
                            return -1;
                        } else if (1 == status2) {
                            return 1;
                        }
                    }
                }
                final String s1 = getSortKey(c1);
                final String s2 = getSortKey(c2);

                // Items with an empty key go last, and two empty keys compare equal.
                if (StringUtil.isEmpty(s1) && !StringUtil.isEmpty(s2)) {
                    return 1;
                }
                if (!StringUtil.isEmpty(s1) && StringUtil.isEmpty(s2)) {
                    return -1;
                }
                if (StringUtil.isEmpty(s1) && StringUtil.isEmpty(s2)) {
                    return 0;
                }

                char firstChar1 = ' ';
                char firstChar2 = ' ';
                if (s1.length() > 0)
                    firstChar1 = s1.charAt(0);

                if (s2.length() > 0)
                    firstChar2 = s2.charAt(0);

                // A key starting with an ASCII letter comes before one starting with anything
                // else, so "ZHANG" sorts before "1ABC".
                if (isAsciiLetter(firstChar1) && !isAsciiLetter(firstChar2)) {
                    return -1;
                }

                if (!isAsciiLetter(firstChar1) && isAsciiLetter(firstChar2)) {
                    return 1;
                }
                // Same-class keys compare by upper-cased string, which is alphabetical for
                // letters.
                return s1.compareTo(s2);
            }
            return 0;
        }

        @Override
        public int compare(final Object c1, final Object c2) {
            // Elements that are not IContactItem throw ClassCastException here, which the sort
            // helpers above swallow.
            return compareItems((IContactItem) c1, (IContactItem) c2);
        }

    }
}
