package unnamed;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.customerservice.api.CustomerTagItem;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.customerservice.controller.AllEnterpriseCustomeFilterActivity;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.GetAppDetailListCallback;
import com.tencent.wework.foundation.logic.HomeSchoolService;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.UserLabelCgi;
import com.tencent.wework.foundation.model.pb.WwHomeschool;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.homeschool.api.HomeSchoolAppData;
import com.tencent.wework.login.api.IAccount;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Home-school state of the running account: the home-school apps of the corp (loaded from the
 * corp's app list), the teacher's first-visit flag and readings of the school message config.
 */
public final class HomeSchoolManager {
    private static final String TAG = "HomeSchoolManager";
    private static final String KEY_TEACHER_FIRST_ENTER = "HomeSchoolManager_teacher_first_enter_";
    private static final HomeSchoolManager INSTANCE = new HomeSchoolManager();

    private final List<HomeSchoolAppData> appDataList = new ArrayList<>();

    private HomeSchoolManager() {
    }

    public static HomeSchoolManager getInstance() {
        return INSTANCE;
    }

    /** Forgets the loaded apps (on logout or account switch). */
    public synchronized void clear() {
        appDataList.clear();
    }

    /** The loaded app with this key, or null when none is loaded under it. */
    public synchronized HomeSchoolAppData getAppData(HomeSchoolAppData.Key key) {
        for (HomeSchoolAppData data : appDataList) {
            if (data.getKey().equals(key)) {
                return data;
            }
        }
        return null;
    }

    /** Loads the corp's apps, keeps the home-school ones and hands them to callback. */
    public void getAppDataList(final AppDataListCallback callback) {
        OpenApiService.getService().GetAllCorpAppDetailList(new GetAppDetailListCallback() {
            @Override
            public void onResult(int errorCode, byte[][] appDetails) {
                List<HomeSchoolAppData> result = new ArrayList<>();
                if (errorCode == 0 && appDetails != null) {
                    for (byte[] bytes : appDetails) {
                        try {
                            WwOpenapi.WSNewCorpAppDetail detail = WwOpenapi.WSNewCorpAppDetail.parseFrom(bytes);
                            if (HomeSchoolAppData.isHomeSchoolAppDetail(detail)) {
                                result.add(new HomeSchoolAppData(detail));
                            }
                        } catch (InvalidProtocolBufferNanoException e) {
                            Logger.e(TAG, "getAppDataList parse", e);
                        }
                    }
                    synchronized (HomeSchoolManager.this) {
                        appDataList.clear();
                        appDataList.addAll(result);
                    }
                }
                Logger.d(TAG, "getAppDataList", errorCode, result.size());
                if (callback != null) {
                    callback.onAppDataList(errorCode, result);
                }
            }
        });
    }

    /** Where the thumbnail picture with this md5 is kept. */
    public String getThumbPath(String md5) {
        return FileUtil.getImageCacheDir() + File.separator + md5;
    }

    public boolean isTeacherFirstEnterWindowPage() {
        return ConfigFactory.getInstance().getPreference().getBoolean(teacherFirstEnterKey(), true);
    }

    public void setTeacherFirstEnterWindowPage(boolean first) {
        ConfigFactory.getInstance().getPreference().setBoolean(teacherFirstEnterKey(), first);
    }

    private static String teacherFirstEnterKey() {
        return KEY_TEACHER_FIRST_ENTER + MK.service(IAccount.class).getVid();
    }

    /**
     * Refreshes the service groups named by the three id sets; completion gets the number of
     * groups named.
     */
    public void refreshServiceGroupData(Collection<Long> deleteServiceGroupIds, Collection<Long> serviceGroupIdWithUnReadCount,
                                        Collection<Long> serviceGroupIdWithRootSession, Callback3<Integer> completion) {
        int count = size(deleteServiceGroupIds) + size(serviceGroupIdWithUnReadCount) + size(serviceGroupIdWithRootSession);
        Logger.d(TAG, "refreshServiceGroupData", size(deleteServiceGroupIds), size(serviceGroupIdWithUnReadCount), size(serviceGroupIdWithRootSession));
        if (completion != null) {
            completion.call(count);
        }
    }

    private static int size(Collection<Long> ids) {
        return ids == null ? 0 : ids.size();
    }

    /** Parents may add the teacher freely (follow type 1). */
    public boolean isCanBeInvited(WwHomeschool.MsgServiceConfig config) {
        return config != null && config.followType == 1;
    }

    /** A parent's request to add a teacher needs the teacher's confirmation (type 1). */
    public boolean isNeedVerification(WwHomeschool.MsgServiceConfig config) {
        return config != null && config.addTeacerVerifyType == 1;
    }

    /** Teachers see all parents (view contact type 1). */
    public boolean isViewAllParents(WwHomeschool.MsgServiceConfig config) {
        return config != null && config.viewContactType == 1;
    }

    /** Hands over the school's message-sending authority rules. */
    public interface AuthRulesListener {
        void onRulesLoaded(List<WwHomeschool.SendMsgAuthRule> rules);
    }

    /**
     * Loads the school message config and hands its authority rules to listener (null when the
     * config could not be read).
     */
    public void requestAuthRules(final AuthRulesListener listener) {
        HomeSchoolService.getService().GetSchoolMsgConfig(new ICommonResultDataCallback() {
            @Override
            public void onResult(int errCode, byte[] data) {
                List<WwHomeschool.SendMsgAuthRule> rules = null;
                if (errCode == 0 && data != null) {
                    try {
                        WwHomeschool.GetSchoolMsgConfigDataWrap wrap = WwHomeschool.GetSchoolMsgConfigDataWrap.parseFrom(data);
                        rules = new ArrayList<>();
                        if (wrap.authRules != null) {
                            for (WwHomeschool.SendMsgAuthRule rule : wrap.authRules) {
                                rules.add(rule);
                            }
                        }
                    } catch (InvalidProtocolBufferNanoException e) {
                        Logger.e(TAG, "requestAuthRules parse", e);
                    }
                }
                Logger.d(TAG, "requestAuthRules", errCode, rules == null ? -1 : rules.size());
                if (listener != null) {
                    listener.onRulesLoaded(rules);
                }
            }
        });
    }

    /** The names of the parent labels a rule covers, joined by the name separator. */
    public static String describeScope(WwHomeschool.SendMsgAuthRule rule) {
        StringBuilder sb = new StringBuilder();
        if (rule != null && rule.labelList != null) {
            for (UserLabelCgi.ContactCustomerLabel label : rule.labelList) {
                if (sb.length() > 0) {
                    sb.append(ResourceUtil.getString(R.string.name_separator));
                }
                sb.append(StringUtil.utf8String(label.name));
            }
        }
        return sb.toString();
    }

    public String getUserDisplayNameByVid(long vid) {
        return ICustomerService.get().getUserDisplayNameByVid(vid);
    }

    /** Looks up the member (a parent) with the id; callback gets 0 and the user, or the error and null. */
    public void getHomeSchoolUser(long vid, final UserCallback callback) {
        IUserManager.get().getUserByIdWithScene(new long[]{vid}, 0, 0L, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                if (callback == null) {
                    return;
                }
                if (errorCode == 0 && users != null && users.length > 0) {
                    callback.onResult(0, users[0]);
                } else {
                    callback.onResult(errorCode == 0 ? -1 : errorCode, null);
                }
            }
        });
    }

    /** The avatar address of the member, "" when the member is not known. */
    public String getAvatarByVid(long vid) {
        return CustomerServiceManager.getManager().getUserAvatar(vid);
    }

    /**
     * The parent record with the id. Only the id is known locally, so the other fields are
     * empty until the record is fetched.
     */
    public WwHomeschool.SchoolParentData getParentById(long xid) {
        WwHomeschool.SchoolParentData parent = new WwHomeschool.SchoolParentData();
        parent.xid = xid;
        return parent;
    }

    /**
     * The tags in summary, as the customer filter screen gives it: their count, then the tag text
     * and the text for users.
     */
    public static Pair2<Integer, Pair2<String, String>> transformTagResult(List<CustomerTagItem> tags) {
        return AllEnterpriseCustomeFilterActivity.transformTagResult(tags);
    }
}
