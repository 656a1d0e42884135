/*
 * Rule is the editable model behind an attendance rule screen. It wraps a
 * WwAdminAttendance.CheckinRule proto and keeps locations, Wi-Fi entries, kqjInfos, reporters,
 * white users and resolved member vids in side fields. setRawData copies these out of the proto
 * and normalizes its times. buildCheckinRule writes them back into that same proto, which is then
 * encoded into ExtraDataStore by putRuleIntoIntent or encoded by toEncodedString. RuleExtra
 * carries the two reminder offsets between screens and maps them to and from the time entries.
 * Contact and range lookups finish asynchronously and report through callbacks or the
 * "event_topic_rule_refresh" event, so readers can see earlier contents until they land.
 */
package com.tencent.wework.enterprise.attendance.model;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.google.common.primitives.Longs;
import com.google.gson.Gson;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IUserManager$_CC;
import com.tencent.wework.enterprise.attendance.controller.Attendances;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendanceCommon;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IAccount$_CC;
import com.tencent.wework.msg.api.LocationDataItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.wwchromium.base.Callback;

import unnamed.ArrayUtil;
import unnamed.AttendanceManager;
import unnamed.AttendanceNavigator;
import unnamed.ChooseItem;
import unnamed.CollectionUtil;
import unnamed.DateFormatter;
import unnamed.HashUtil;
import unnamed.ExtraDataStore;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.WorkdayFormatter;

/**
 * rawRule is the source of truth for most settings, and most getters return a default when it is
 * null. The constructor never leaves it null, but setOptionOutRange, getOptionOutRange, setName,
 * getGroupId, setGroupManageInfo and getGroupManageInfo dereference it directly, so they require a
 * non-null rawRule.
 */
public class Rule {
    /**
     * Selects how much default data createRule fills in. NORMAL prepares data for each rule type,
     * and GUIDE prepares only a fixed-time rule with name, range and reporter.
     */
    public enum CreateRuleType {
        NORMAL,
        GUIDE
    }

    /**
     * Pairs display text with a flag. The describing methods here set valid to false and use a
     * fixed resource string when there is nothing to show.
     */
    public static class ResultWithDesc {
        public String desc = "";
        public boolean valid = false;

        public ResultWithDesc(boolean valid, String desc) {
            this.valid = valid;
            this.desc = desc;
        }
    }

    /**
     * Member vids resolved for the range. These are the direct vids plus those returned for tags
     * and departments. refreshScheduleCycles uses them to keep dated schedules, and
     * prepareScheduleJson uses them to list members. The field is final, so readers holding the
     * set from getAllVids see every refill.
     */
    private final Set<Long> allVids;
    /**
     * Cleared at the start of every fetchVidsByTagAndDept and set only when the service answers
     * with code 1000. It keeps its last value until the next fetch.
     */
    private boolean vidLimitReached;
    /**
     * Public and mutable. setRawData appends one item per locInfos entry without clearing first,
     * and buildCheckinRule rebuilds locInfos from this list on every call.
     */
    public List<LocationDataItem> locationItems = new ArrayList();
    /**
     * Matches a quoted key followed by a colon. Group 1 is the key without quotes.
     */
    static Pattern jsonKeyPattern = Pattern.compile("\"([^\"]*?)\":");
    /**
     * The entry order sets the preference used by pickUnusedColor.
     */
    public static final int[] colorPalette = {16763210, 3907828, 8507200, 5603063, 4246173, 6315475, 16234014, 16732286,
            10086232, 11423198, 4091863, 16743834, 6638303, 16770634, 4048362, 3916607, 10442583, 4100567, 2206847,
            3125973, 3529397, 8088208, 14671839, 9811683, 2436476, 39075, 12504788, 14857164, 12111596, 11320258,
            16742257, 4281741, 10589106, 9225881, 7102026, 14150360, 13811817, 10671102, 16408158, 8624609, 6650494,
            16422703, 5598334, 5585021, 12308694, 7577982, 11244153, 6458826, 16407729, 12304086};
    /**
     * Contact items, not vids. buildCheckinRule writes only getItemId() of each into whiteUsers.
     * The async loads in setRawData and setWhiteUsersFromRange replace the reference instead of
     * filling the list.
     */
    private List<IContactItem> whiteUserItems = new ArrayList();
    /**
     * The proto being edited. buildCheckinRule and wrapRawRule share this object with their
     * callers, so changes made through either side are visible to the other.
     */
    private WwAdminAttendance.CheckinRule rawRule = null;
    /**
     * getRuleFromIntent can set this to null. The two remind-time wrappers check for that, but
     * getOnRemindTime, getOffRemindTime and setRemindTime dereference it directly.
     */
    private RuleExtra ruleExtra;
    /**
     * Stays null until setReporters runs, or until setRawData finds reporters. While it is null,
     * getReporterVids returns null and buildCheckinRule treats the rule as having no reporters.
     */
    private List<WwAttendanceModel.CheckinReporter> reporterList;
    /**
     * Display items for the reporters. The constructor starts it as an empty list. setReporters
     * and the setRawData load replace it, so its length can differ from reporterList.
     */
    private List<IContactItem> reporterItems;
    /**
     * Wi-Fi entries in WwAttendance form. buildCheckinRule converts each one to a
     * WwAdminAttendance.WifiInfo, copying the name, bssid and wifimac.
     */
    private List<WwAttendance.WifiInfo> mWifiList = null;
    /**
     * Held outside the proto and copied back by buildCheckinRule. It is null until setKqjInfos or
     * setRawData supplies an array, and it is stored by reference.
     */
    private WwAdminAttendance.BlueToothKqjInfo[] kqjInfos;

    /**
     * Reminder offsets that travel with the rule through an Intent. Values are compared with 5 *
     * 60, 10 * 60 and similar, and are added to or subtracted from workSec and offWorkSec
     * directly, so they are in the same unit as those times.
     */
    public static class RuleExtra implements Parcelable {
        /**
         * Standard Parcelable factory. Each parcel is rebuilt through the protected constructor,
         * which reads the two ints in the same order writeToParcel writes them.
         */
        public static final Creator<RuleExtra> CREATOR = new Creator<RuleExtra>() {
            @Override
            public RuleExtra createFromParcel(Parcel parcel) {
                return new RuleExtra(parcel);
            }

            @Override
            public RuleExtra[] newArray(int size) {
                return new RuleExtra[size];
            }
        };
        /**
         * Distance before workSec at which the on-duty reminder is set. applyRemindTime subtracts
         * it from each workSec.
         */
        public int onRemindMinutes;
        /**
         * Distance after offWorkSec at which the off-duty reminder is set. applyRemindTime adds it
         * to each offWorkSec.
         */
        public int offRemindMinutes;

        /**
         * Both offsets start at 0, which checkRemindValues accepts for on-duty and off-duty alike.
         * A fresh RuleExtra therefore writes reminders exactly at the work and off-work times
         * unless initRemindTime or setRemindTime changes it.
         */
        public RuleExtra() {

        }

        /**
         * Used only by CREATOR when an Intent extra is unpacked.
         */
        protected RuleExtra(Parcel parcel) {
            // Read order must match writeToParcel: on-duty first, then off-duty.
            this.onRemindMinutes = parcel.readInt();
            this.offRemindMinutes = parcel.readInt();
        }

        /**
         * Returns 0 because the parcel holds only two ints and no file descriptors.
         */
        public int describeContents() {
            return 0;
        }

        /**
         * Reads both offsets from the first time of the first fix date or the first free schedule.
         * Unsupported values are then replaced with the defaults.
         */
        public void initRemindTime(WwAdminAttendance.CheckinRule checkinRule) {
            this.onRemindMinutes = getOnRemindTimeFromRule(checkinRule);
            this.offRemindMinutes = getOffRemindTimeFromRule(checkinRule);
            // A rule can hold a pair that gives an offset outside the accepted set. For example,
            // workSec 32400 with remindWorkSec 31950 gives 450. Validating right after reading
            // turns such a value into 600 before any screen shows it.
            checkRemindValues();
            Logger.d("RuleExtra", "initRemindTime,onRemindTime", Integer.valueOf(this.onRemindMinutes), "offRemindTime", Integer.valueOf(this.offRemindMinutes));
        }

        /**
         * Validation runs before writing, so an unsupported value set through setRemindTime is
         * written out as the default, not as given.
         */
        public void fillRemindTime(WwAdminAttendance.CheckinRule checkinRule) {
            checkRemindValues();
            Logger.d("RuleExtra", "fillRemindTime,onRemindTime", Integer.valueOf(this.onRemindMinutes), "offRemindTime", Integer.valueOf(this.offRemindMinutes));
            // Passes the validated fields, so this path never writes an unsupported offset into
            // the rule's times.
            applyRemindTime(checkinRule, this.onRemindMinutes, this.offRemindMinutes);
        }

        // Resets values that are not among the selectable reminder offsets
        private void checkRemindValues() {
            // Accepted on-duty values are 0, 300, 600, 900 and 1200; anything else becomes 600.
            // Accepted off-duty values are 0, 600, 1200, 1800 and 3600; anything else becomes 0.
            if (!(this.onRemindMinutes == 0 || this.onRemindMinutes == 5 * 60 || this.onRemindMinutes == 10 * 60 || this.onRemindMinutes == 15 * 60 || this.onRemindMinutes == 20 * 60)) {
                this.onRemindMinutes = 10 * 60;
                Logger.e("RuleExtra", "checkRemindValueValid,上班提醒时间不合法", Integer.valueOf(this.onRemindMinutes));
            }
            if (!(this.offRemindMinutes == 0 || this.offRemindMinutes == 10 * 60 || this.offRemindMinutes == 20 * 60 || this.offRemindMinutes == 30 * 60 || this.offRemindMinutes == 60 * 60)) {
                this.offRemindMinutes = 0;
                Logger.e("RuleExtra", "checkRemindValueValid,下班提醒时间不合法", Integer.valueOf(this.offRemindMinutes));
            }
        }

        /**
         * Returns workSec minus remindWorkSec of the first time only: 32400 and 31800 give 600. A
         * null rule, missing data, or a rule type other than 0 and 1 gives 600.
         */
        public int getOnRemindTimeFromRule(WwAdminAttendance.CheckinRule checkinRule) {
            if (checkinRule == null) {
                return 600;
            }
            // Type 0 reads only fixExtraInfo. Even when later dates or times carry other reminder
            // values, checkindate[0].checkintime[0] alone decides the offset.
            if (checkinRule.ruleType == 0) {
                if (checkinRule.fixExtraInfo == null || checkinRule.fixExtraInfo.checkindate == null || checkinRule.fixExtraInfo.checkindate.length == 0) {
                    return 600;
                }
                WwAdminAttendance.CheckinDate checkinDate = checkinRule.fixExtraInfo.checkindate[0];
                if (checkinDate != null && checkinDate.checkintime != null && checkinDate.checkintime.length > 0) {
                    // The difference is not range-checked here. A value such as 900 passes later
                    // validation, while 450 is reset to 600 by checkRemindValues in
                    // initRemindTime.
                    return checkinDate.checkintime[0].workSec - checkinDate.checkintime[0].remindWorkSec;
                }
                return 600;
            } else if (checkinRule.ruleType == 1) {
                if (checkinRule.freeCheckinExtraInfo == null || checkinRule.freeCheckinExtraInfo.schedulelist == null || checkinRule.freeCheckinExtraInfo.schedulelist.length <= 0) {
                    return 600;
                }
                WwAdminAttendance.ScheduleInfo scheduleInfo = checkinRule.freeCheckinExtraInfo.schedulelist[0];
                if (scheduleInfo == null || scheduleInfo.timeSection == null || scheduleInfo.timeSection.length == 0) {
                    return 600;
                }
                // Example: workSec 36000 with remindWorkSec 35100 returns 900, which is one of the
                // accepted on-duty values.
                return scheduleInfo.timeSection[0].workSec - scheduleInfo.timeSection[0].remindWorkSec;
            } else {
                return 600;
            }
        }

        /**
         * Returns remindOffWorkSec minus offWorkSec, the opposite order to the on-duty value, so a
         * reminder after the off-duty time is positive: 61200 and 61800 give 600. A null rule,
         * missing data or another rule type gives 0.
         */
        public int getOffRemindTimeFromRule(WwAdminAttendance.CheckinRule checkinRule) {
            WwAdminAttendance.ScheduleInfo scheduleInfo;
            Logger.d("Rule", "getOffRemindTime");
            if (checkinRule == null) {
                return 0;
            }
            if (checkinRule.ruleType == 0) {
                if (checkinRule.fixExtraInfo == null || checkinRule.fixExtraInfo.checkindate == null || checkinRule.fixExtraInfo.checkindate.length == 0) {
                    return 0;
                }
                WwAdminAttendance.CheckinDate checkinDate = checkinRule.fixExtraInfo.checkindate[0];
                if (checkinDate == null || checkinDate.checkintime == null || checkinDate.checkintime.length <= 0) {
                    return 0;
                }
                Logger.d("Rule", "getOffRemindTime,fixExtraInfo,OffRemindTime:" + (checkinDate.checkintime[0].offWorkSec - checkinDate.checkintime[0].remindOffWorkSec) + ",offWorkSec:" + checkinDate.checkintime[0].offWorkSec + ".remindOffWorkSec:" + checkinDate.checkintime[0].remindOffWorkSec);
                // Example: offWorkSec 61200 with remindOffWorkSec 63000 returns 1800, an accepted
                // off-duty value. A reminder earlier than offWorkSec gives a negative number, and
                // initRemindTime then resets it to 0.
                return checkinDate.checkintime[0].remindOffWorkSec - checkinDate.checkintime[0].offWorkSec;
            } else if (checkinRule.ruleType != 1) {
                return 0;
            } else {
                // Each test short-circuits, so schedulelist[0] is read only after the length
                // check. scheduleInfo is assigned inside the condition and is used only on the
                // non-returning path.
                if (checkinRule.freeCheckinExtraInfo == null || checkinRule.freeCheckinExtraInfo.schedulelist == null || checkinRule.freeCheckinExtraInfo.schedulelist.length <= 0 || (scheduleInfo = checkinRule.freeCheckinExtraInfo.schedulelist[0]) == null || scheduleInfo.timeSection == null || scheduleInfo.timeSection.length == 0) {
                    return 0;
                }
                Logger.d("Rule", "getOffRemindTime,fixExtraInfo,OffRemindTime:" + (scheduleInfo.timeSection[0].offWorkSec - scheduleInfo.timeSection[0].remindOffWorkSec));
                return scheduleInfo.timeSection[0].remindOffWorkSec - scheduleInfo.timeSection[0].offWorkSec;
            }
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Write order must match the Parcel constructor.
            parcel.writeInt(this.onRemindMinutes);
            parcel.writeInt(this.offRemindMinutes);
        }

        /**
         * Writes the offsets to every time of every fix date or free schedule, chosen by rule
         * type. It also writes every special workday time, whatever the type. Special off days are
         * left alone. The on reminder is workSec - onRemindOffset and the off reminder is
         * offWorkSec + offRemindOffset: 32400, 61200, 600 and 0 give 31800 and 61200.
         */
        public void applyRemindTime(WwAdminAttendance.CheckinRule checkinRule, int onRemindOffset, int offRemindOffset) {
            if (checkinRule == null) {
                Logger.e("RuleExtra", "setRemindTime,mRawData is NULL!");
                return;
            }
            // Fix dates are rewritten only for type 0. A type 0 rule that still carries free
            // schedules from createRule keeps their reminder times unchanged.
            if (checkinRule.ruleType == 0 && checkinRule.fixExtraInfo != null && checkinRule.fixExtraInfo.checkindate != null && checkinRule.fixExtraInfo.checkindate.length > 0) {
                WwAdminAttendance.CheckinDate[] checkinDateArr = checkinRule.fixExtraInfo.checkindate;
                for (WwAdminAttendance.CheckinDate checkinDate : checkinDateArr) {
                    if (!(checkinDate == null || checkinDate.checkintime == null || checkinDate.checkintime.length <= 0)) {
                        WwAdminAttendance.CheckinTime[] checkinTimeArr = checkinDate.checkintime;
                        for (WwAdminAttendance.CheckinTime checkinTime : checkinTimeArr) {
                            // Example: workSec 32400 with onRemindOffset 600 gives remindWorkSec
                            // 31800. offWorkSec 61200 with offRemindOffset 1800 gives
                            // remindOffWorkSec 63000.
                            checkinTime.remindWorkSec = checkinTime.workSec - onRemindOffset;
                            checkinTime.remindOffWorkSec = checkinTime.offWorkSec + offRemindOffset;
                            Logger.d("Rule", "setRemindTime,fixExtraInfo,remindWorkSec:" + checkinTime.remindWorkSec + ",remindOffWorkSec:" + checkinTime.remindOffWorkSec);
                        }
                    }
                }
            }
            // Free schedules are rewritten only for type 1. The same arithmetic applies to every
            // time section of every schedule.
            if (checkinRule.ruleType == 1 && checkinRule.freeCheckinExtraInfo != null && checkinRule.freeCheckinExtraInfo.schedulelist != null && checkinRule.freeCheckinExtraInfo.schedulelist.length > 0) {
                WwAdminAttendance.ScheduleInfo[] scheduleInfoArr = checkinRule.freeCheckinExtraInfo.schedulelist;
                for (WwAdminAttendance.ScheduleInfo scheduleInfo : scheduleInfoArr) {
                    if (!(scheduleInfo == null || scheduleInfo.timeSection == null || scheduleInfo.timeSection.length <= 0)) {
                        WwAdminAttendance.CheckinTime[] checkinTimeArr = scheduleInfo.timeSection;
                        for (WwAdminAttendance.CheckinTime checkinTime : checkinTimeArr) {
                            checkinTime.remindWorkSec = checkinTime.workSec - onRemindOffset;
                            checkinTime.remindOffWorkSec = checkinTime.offWorkSec + offRemindOffset;
                            Logger.d("Rule", "setRemindTime,freeCheckinExtraInfo,remindWorkSec:" + checkinTime.remindWorkSec + ",remindOffWorkSec:" + checkinTime.remindOffWorkSec);
                        }
                    }
                }
            }
            // Special workdays are updated for every rule type. Null days and null times are
            // skipped, and speOffdays are never touched.
            if (checkinRule.speWorkdays != null && checkinRule.speWorkdays.length > 0) {
                WwAdminAttendance.SpecialDay[] specialDayArr = checkinRule.speWorkdays;
                for (WwAdminAttendance.SpecialDay specialDay : specialDayArr) {
                    if (!(specialDay == null || specialDay.checkintime == null || specialDay.checkintime.length <= 0)) {
                        WwAdminAttendance.CheckinTime[] checkinTimeArr = specialDay.checkintime;
                        for (WwAdminAttendance.CheckinTime checkinTime : checkinTimeArr) {
                            if (checkinTime != null) {
                                checkinTime.remindWorkSec = checkinTime.workSec - onRemindOffset;
                                checkinTime.remindOffWorkSec = checkinTime.offWorkSec + offRemindOffset;
                                Logger.d("Rule", "setRemindTime,speWorkdays,remindWorkSec:" + checkinTime.remindWorkSec + ",remindOffWorkSec:" + checkinTime.remindOffWorkSec);
                            }
                        }
                    }
                    // This log sits inside the loop, so it prints the whole special-workday list
                    // once per day.
                    Logger.d("Rule", "days:" + Attendances.CheckinLogFormatter.formatSpecialDays(checkinRule.speWorkdays));
                }
            }
        }
    }

    /**
     * Starts with an empty proto that allows off-workday applications, with empty reporter items
     * and no reporters.
     */
    public Rule() {
        this.ruleExtra = new RuleExtra();
        // reporterList starts as null while reporterItems starts as an empty list. getReporters
        // can therefore return null on a new Rule even though getReporterItems returns an empty
        // array.
        this.reporterList = null;
        this.reporterItems = new ArrayList();
        this.allVids = new HashSet();
        this.vidLimitReached = false;
        // A fresh nano proto has numeric fields at 0. The new rule therefore reports ruleType 0
        // and checkinType 0 and has no fixExtraInfo until a builder or setter adds one.
        this.rawRule = new WwAdminAttendance.CheckinRule();
        this.rawRule.allowApplyOffworkday = true;
    }

    // Times before 03:00 are treated as belonging to the next day
    public static int shiftToNextDaySec(int workSec) {
        // Values from 0 to 10799 get 86400 added, so 7200 becomes 93600. Negatives, 10800 and
        // above, and already shifted values pass through unchanged. Applying this twice therefore
        // changes nothing, which matters because setRawData and buildCheckinRule both normalize.
        if (workSec < 0 || workSec > 10799) {
            return workSec;
        }
        return workSec + 86400;
    }

    /**
     * The default time runs from 32400 to 61200. The on-duty reminder is 600 seconds earlier and
     * the off-duty reminder equals the off-duty time. timeId is arraySize + 1, so the -1 passed by
     * the default builders gives id 0.
     */
    public static WwAdminAttendance.CheckinTime createDefaultCheckinTime(int arraySize) {
        WwAdminAttendance.CheckinTime checkinTime = new WwAdminAttendance.CheckinTime();
        checkinTime.workSec = 32400;
        checkinTime.offWorkSec = 61200;
        // createDefaultFixExtra and the GUIDE branch both pass -1, so each default time starts
        // with timeId 0.
        checkinTime.timeId = arraySize + 1;
        checkinTime.remindWorkSec = checkinTime.workSec - 600;
        checkinTime.remindOffWorkSec = checkinTime.offWorkSec;
        return checkinTime;
    }

    /**
     * NORMAL prepares fix, free and unrestrained data, so switching rule type later finds
     * defaults. That means one fix date for workdays 1-5 with the default time, one default free
     * schedule, unrestrained workdays 1-5, and overtime type 2. GUIDE prepares only the fix data,
     * plus a default name and the login user as both range and reporter. Both record the current
     * account's vid as creator.
     */
    public static Rule createRule(CreateRuleType createRuleType) {
        Rule rule = new Rule();
        rule.setAllowApplyOffworkday(true);
        // createVid is recorded for both creation types, before the type-specific data is added.
        rule.rawRule.createVid = IAccount$_CC.get().getVid();
        if (createRuleType == CreateRuleType.NORMAL) {
            rule.rawRule.fixExtraInfo = createDefaultFixExtra();
            rule.rawRule.freeCheckinExtraInfo = new WwAdminAttendance.FreeCheckinRuleExtra();
            rule.rawRule.freeCheckinExtraInfo.schedulelist = new WwAdminAttendance.ScheduleInfo[1];
            // allowChangesch starts false and allowChangeschToOther starts true.
            // ensureDefaultSchedule also forces allowChangeschToOther to true whenever it runs on
            // a free rule.
            rule.rawRule.freeCheckinExtraInfo.allowChangesch = false;
            rule.rawRule.freeCheckinExtraInfo.allowChangeschToOther = true;
            // The only free schedule is the id-0 default. hasDefaultSchedule is therefore true
            // from the start, and countValidSchedules returns 0 until a schedule with a positive
            // id and time sections is added.
            rule.rawRule.freeCheckinExtraInfo.schedulelist[0] = createDefaultSchedule();
            rule.rawRule.unrestrainExtraInfo = new WwAdminAttendance.UnrestrainCheckinRuleExtra();
            rule.rawRule.unrestrainExtraInfo.unrestrainWorkdays = new int[]{1, 2, 3, 4, 5};
            rule.rawRule.otInfo = new WwAdminAttendance.OTInfo();
            rule.rawRule.otInfo.otcheckinfo = new WwAdminAttendance.OTCheckinInfo();
            // otcheckinfo is created empty, so later code can read it without a null check. The
            // overtime type starts at 2.
            rule.rawRule.otInfo.type = 2;
        } else if (createRuleType == CreateRuleType.GUIDE) {
            rule.rawRule.fixExtraInfo = new WwAdminAttendance.FixCheckinRuleExtra();
            rule.rawRule.fixExtraInfo.checkindate = new WwAdminAttendance.CheckinDate[1];
            WwAdminAttendance.CheckinDate checkinDate = new WwAdminAttendance.CheckinDate();
            checkinDate.workdays = new int[]{1, 2, 3, 4, 5};
            checkinDate.checkintime = new WwAdminAttendance.CheckinTime[1];
            // Builds the same single date as createDefaultFixExtra but leaves allowFlex at the
            // proto default, which is also false.
            WwAdminAttendance.CheckinTime defaultCheckinTime = createDefaultCheckinTime(-1);
            checkinDate.checkintime[0] = defaultCheckinTime;
            rule.rawRule.fixExtraInfo.checkindate[0] = checkinDate;
            rule.setName(ResourceUtil.getString(2131822039));
            // setDefaultRange and setDefaultReporter both read the login user through MK.service,
            // so a guide rule can only be built while an account is logged in.
            rule.setDefaultRange();
            rule.setDefaultReporter();
        }
        return rule;
    }

    /**
     * The proto bytes travel through ExtraDataStore, not the intent, and are removed on read, so a
     * second call after one put returns null. If parsing fails, a bare Rule is returned without
     * vids and without the intent's RuleExtra.
     */
    public static Rule getRuleFromIntent(Intent intent) {
        if (ExtraDataStore.getInstance().get("Rule_data") != null) {
            Rule rule = new Rule();
            // The entry is removed as soon as it is read, so it cannot leak into a later
            // getRuleFromIntent call even when parsing below fails.
            byte[] ruleBytes = (byte[]) ExtraDataStore.getInstance().remove("Rule_data");
            try {
                // setRawData normalizes times and starts the white-user and reporter loads. Those
                // loads can finish after this method returns.
                rule.setRawData(WwAdminAttendance.CheckinRule.parseFrom(ruleBytes));
                // The vids are restored straight into allVids, so refreshScheduleCycles can run on
                // the received rule without calling fetchVidsByTagAndDept again.
                long[] vids = intent.getLongArrayExtra("Rule_all_vids");
                if (vids != null) {
                    for (long vid : vids) {
                        rule.allVids.add(vid);
                    }
                }
            } catch (Throwable th) {
                // If setRawData itself throws after its first line, the returned rule already
                // holds the parsed proto but only part of the derived fields.
                return rule;
            }
            try {
                // Replaces the constructor's RuleExtra. When the intent carries no extra this
                // becomes null, which fillRemindTime and initRemindTime check for.
                rule.ruleExtra = (RuleExtra) intent.getParcelableExtra("Rule_extra");
            } catch (Throwable th) {
            }
            return rule;
        }
        return null;
    }

    /**
     * Builds with isEffectNowV2 false, which mutates the rule's rawRule. ExtraDataStore holds a
     * single entry under "Rule_data", so a second put before the read replaces the first rule.
     */
    public static Intent putRuleIntoIntent(Intent intent, Rule rule) {
        Intent target = intent == null ? new Intent() : intent;
        // The proto is stored as bytes in ExtraDataStore rather than in the Intent.
        ExtraDataStore.getInstance().put("Rule_data", MessageNano.toByteArray(buildCheckinRule(rule, false)));
        // Longs.toArray copies the set in its iteration order, so the order of vids in the extra
        // is not meaningful.
        target.putExtra("Rule_all_vids", Longs.toArray(rule.allVids));
        // May put null when ruleExtra was cleared. getRuleFromIntent then reads null back.
        target.putExtra("Rule_extra", rule.ruleExtra);
        return target;
    }

    /**
     * Fills and returns the rule's own rawRule, not a new message. Each call therefore normalizes
     * times, reorders the free schedules, and overwrites groupname, locations, Wi-Fi, devices,
     * reporters, white users and isEffectNowV2 on the Rule. Only a null rawRule gets a fresh
     * message, and that message is not stored back.
     */
    public static WwAdminAttendance.CheckinRule buildCheckinRule(Rule rule, boolean isEffectNowV2) {
        WwAdminAttendance.CheckinRule rawRule = rule.rawRule == null ? new WwAdminAttendance.CheckinRule() : rule.rawRule;
        if (rawRule.fixExtraInfo == null) {
            rawRule.fixExtraInfo = new WwAdminAttendance.FixCheckinRuleExtra();
        }
        // Fix dates and special days are shifted on every build. shiftToNextDaySec leaves already
        // shifted values alone, so repeated builds do not add 86400 twice.
        normalizeFixDates(rawRule.fixExtraInfo.checkindate);
        normalizeSpecialDays(rawRule.speWorkdays);
        normalizeSpecialDays(rawRule.speOffdays);
        // Only the extra matching the current type is cleaned. For other types, or for the other
        // extra, flex times and schedule order stay as stored.
        if (rawRule.ruleType == 1) {
            rawRule.freeCheckinExtraInfo = normalizeFreeRuleExtra(rawRule.freeCheckinExtraInfo);
        } else if (rawRule.ruleType == 0) {
            rawRule.fixExtraInfo = normalizeFixRuleExtra(rawRule.fixExtraInfo);
        }
        rawRule.isEffectNowV2 = isEffectNowV2;
        // getName reads rawRule.groupname. When rule.rawRule was null, getName returns "" and the
        // new message gets empty groupname bytes.
        rawRule.groupname = StringUtil.utf8Bytes(rule.getName());
        // locInfos is rebuilt entirely from locationItems, so edits made directly to locInfos on
        // the proto are lost at the next build.
        rawRule.locInfos = new WwAdminAttendance.LocationInfo[rule.locationItems.size()];
        for (int i = 0; i < rule.locationItems.size(); i++) {
            LocationDataItem locationDataItem = rule.locationItems.get(i);
            WwAdminAttendance.LocationInfo locationInfo = new WwAdminAttendance.LocationInfo();
            // A distance that casts to 0 or below falls back to 300. Coordinates are sent as
            // integer millionths, truncated toward zero: 39.9042118 becomes 39904211.
            locationInfo.distance = (int) locationDataItem.distance;
            if (locationInfo.distance <= 0) {
                locationInfo.distance = 300;
            }
            locationInfo.lat = (long) (locationDataItem.getLatitude() * 1.0E6d);
            locationInfo.lng = (long) (locationDataItem.getLongitude() * 1.0E6d);
            locationInfo.locTitle = StringUtil.utf8Bytes(locationDataItem.getName());
            locationInfo.locDetail = StringUtil.utf8Bytes(locationDataItem.getAddress());
            rawRule.locInfos[i] = locationInfo;
        }
        List<WwAttendance.WifiInfo> wifiList = rule.getWifiList();
        if (wifiList == null || wifiList.size() <= 0) {
            // An empty array rather than null is written when there is no Wi-Fi, so the field is
            // always set after a build.
            rawRule.wifimacInfos = new WwAdminAttendance.WifiInfo[0];
        } else {
            rawRule.wifimacInfos = new WwAdminAttendance.WifiInfo[wifiList.size()];
            for (int i = 0; i < wifiList.size(); i++) {
                WwAdminAttendance.WifiInfo adminWifiInfo = new WwAdminAttendance.WifiInfo();
                WwAttendance.WifiInfo wifiInfo = wifiList.get(i);
                adminWifiInfo.wifiname = wifiInfo.wifiname;
                adminWifiInfo.bssid = wifiInfo.bssid;
                adminWifiInfo.wifimac = wifiInfo.wifimac;
                rawRule.wifimacInfos[i] = adminWifiInfo;
            }
        }
        rawRule.kqjInfos = rule.getKqjInfos();
        // getCheckinType reads rule.rawRule. When that was null, the fresh message gets 0 and its
        // kqjInfos are then cleared below.
        rawRule.checkinType = rule.getCheckinType();
        // Type 0 keeps locations and Wi-Fi but drops devices. Type 2 keeps devices but drops
        // locations and Wi-Fi. Any other type keeps all three.
        if (rawRule.checkinType == 0) {
            rawRule.kqjInfos = WwAdminAttendance.BlueToothKqjInfo.emptyArray();
        } else if (rawRule.checkinType == 2) {
            rawRule.locInfos = WwAdminAttendance.LocationInfo.emptyArray();
            rawRule.wifimacInfos = WwAdminAttendance.WifiInfo.emptyArray();
        }
        List<WwAttendanceModel.CheckinReporter> reporters = rule.getReporters();
        // An empty reporter list clears only the inner array and keeps any existing
        // CheckinReporterInfo. A non-empty list replaces the whole container, carrying over only
        // vid, tagid and leaderName.
        if (reporters == null || reporters.size() <= 0) {
            if (rawRule.reporters != null) {
                rawRule.reporters.reporters = null;
            }
        } else {
            rawRule.reporters = new WwAttendanceModel.CheckinReporterInfo();
            rawRule.reporters.reporters = new WwAttendanceModel.CheckinReporter[reporters.size()];
            for (int i = 0; i < reporters.size(); i++) {
                WwAttendanceModel.CheckinReporter reporter = new WwAttendanceModel.CheckinReporter();
                WwAttendanceModel.CheckinReporter sourceReporter = reporters.get(i);
                reporter.vid = sourceReporter.vid;
                reporter.tagid = sourceReporter.tagid;
                reporter.leaderName = sourceReporter.leaderName;
                rawRule.reporters.reporters[i] = reporter;
            }
        }
        // Only getItemId() of each contact item is sent.
        List<IContactItem> list = rule.whiteUserItems;
        if (list == null || list.size() <= 0) {
            rawRule.whiteUsers = new WwAdminAttendance.WhiteUser[0];
        } else {
            rawRule.whiteUsers = new WwAdminAttendance.WhiteUser[rule.whiteUserItems.size()];
            for (int i = 0; i < rule.whiteUserItems.size(); i++) {
                rawRule.whiteUsers[i] = new WwAdminAttendance.WhiteUser();
                rawRule.whiteUsers[i].vid = rule.whiteUserItems.get(i).getItemId();
            }
        }
        // Usually this is rule.rawRule itself, so encoding the result captures the rule's current
        // edited state.
        return rawRule;
    }

    /**
     * The proto is kept by reference and normalized in place, exactly as in setRawData.
     */
    public static Rule wrapRawRule(WwAdminAttendance.CheckinRule checkinRule) {
        Rule rule = new Rule();
        rule.setRawData(checkinRule);
        return rule;
    }

    /**
     * Only the first date's workdays and time are shown. When withCount is set and there is more than one
     * date, the count is appended. Null or empty input gives a fixed resource string.
     */
    public static String getDatesDisplayString(WwAdminAttendance.CheckinDate[] checkinDateArr, boolean withCount) {
        // Both branches build the same first date text. withCount only adds the count resource
        // when there is more than one date. With one date and withCount true, no count is shown.
        if (checkinDateArr == null || checkinDateArr.length == 0) {
            return ResourceUtil.getString(2131832515);
        }
        if (checkinDateArr.length > 1) {
            StringBuilder stringBuilder = new StringBuilder();
            // Workday text, then a fixed resource separator, then the time text from
            // RuleTime.formatDate, all for date 0 only.
            stringBuilder.append(WorkdayFormatter.format(checkinDateArr[0])).append(ResourceUtil.getString(2131823800)).append(RuleTime.formatDate(checkinDateArr[0]));
            if (withCount) {
                stringBuilder.append(ResourceUtil.getString(2131822654, Integer.valueOf(checkinDateArr.length)));
            }
            return stringBuilder.toString();
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(WorkdayFormatter.format(checkinDateArr[0])).append(ResourceUtil.getString(2131823800)).append(RuleTime.formatDate(checkinDateArr[0]));
        return stringBuilder.toString();
    }

    public static String getDatesDisplayStringWithCount(WwAdminAttendance.CheckinDate[] checkinDateArr) {
        return getDatesDisplayString(checkinDateArr, true);
    }

    /**
     * Each entry is passed through scheduleToJson, so a null entry becomes an empty object in the
     * array instead of being skipped.
     */
    public static JSONArray schedulesToJson(WwAdminAttendance.OneDaySchedule[] oneDayScheduleArr) {
        JSONArray array = new JSONArray();
        if (oneDayScheduleArr != null && oneDayScheduleArr.length > 0) {
            for (WwAdminAttendance.OneDaySchedule oneDaySchedule : oneDayScheduleArr) {
                array.put(scheduleToJson(oneDaySchedule));
            }
        }
        return array;
    }

    /**
     * A null schedule gives an empty object. On a JSONException the keys already put are kept.
     */
    public static JSONObject scheduleToJson(WwAdminAttendance.OneDaySchedule oneDaySchedule) {
        JSONObject json = new JSONObject();
        if (oneDaySchedule != null) {
            try {
                json.put("workdate", oneDaySchedule.workdate);
                json.put("schedule", scheduleInfoToJson(oneDaySchedule.schedule));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * The tag name is decoded from UTF-8 bytes. tagid is written as a number.
     */
    public static JSONObject childToJson(WwAttendanceCommon.CheckinRangeTag rangeTag) {
        JSONObject json = new JSONObject();
        if (rangeTag != null) {
            try {
                json.put("name", StringUtil.utf8String(rangeTag.name));
                json.put("tagid", rangeTag.tagid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    public static void fetchRangeNames(long[] vids, long[] partyIds, final Callback<String> callback) {
        // Tag ids and tags are passed as null, so only users and departments are named.
        Attendances.VisualRangeUtils.loadVisualRange(vids, partyIds, null, null, new Callback<OpenApiEngineKey.VisualRange>() {
            public void onRangeResult(OpenApiEngineKey.VisualRange visualRange) {
                StringBuilder stringBuilder = new StringBuilder();
                if (visualRange != null && visualRange.selectList != null && visualRange.selectList.length > 0) {
                    for (OpenApiEngineKey.VisualRange.InternalData data : visualRange.selectList) {
                        // Every name is followed by the separator resource, including the last
                        // one.
                        stringBuilder.append(data.name);
                        stringBuilder.append(ResourceUtil.getString(2131823799));
                    }
                    // Drops the final character, which ends the separator appended after the last
                    // name.
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    if (callback != null) {
                        callback.onResult(stringBuilder.toString());
                    }
                } else {
                    if (callback != null) {
                        // An empty or missing selection gives "" rather than a placeholder
                        // resource.
                        callback.onResult("");
                    }
                }
            }

            @Override
            public void onResult(OpenApiEngineKey.VisualRange visualRange) {
                onRangeResult(visualRange);
            }
        });
    }

    /**
     * Keeps, in order, the days whose schedule id is a key of the map. Null days and days without
     * a schedule are dropped. Null or empty input is returned as is.
     */
    private static WwAdminAttendance.OneDaySchedule[] filterSchedulesByMap(WwAdminAttendance.OneDaySchedule[] oneDayScheduleArr, SparseArray<WwAdminAttendance.ScheduleInfo> scheduleMap) {
        if (oneDayScheduleArr == null || oneDayScheduleArr.length == 0) {
            return oneDayScheduleArr;
        }
        List kept = new ArrayList();
        for (WwAdminAttendance.OneDaySchedule oneDaySchedule : oneDayScheduleArr) {
            // A day survives only when it has a schedule whose scheduleId is still a key in
            // scheduleMap. Example: days pointing at ids [5, 9, 5] with map keys {0, 5} keep the
            // first and third days.
            if (!(oneDaySchedule == null || oneDaySchedule.schedule == null || scheduleMap.indexOfKey(oneDaySchedule.schedule.scheduleId) < 0)) {
                kept.add(oneDaySchedule);
            }
        }
        return (WwAdminAttendance.OneDaySchedule[]) kept.toArray(new WwAdminAttendance.OneDaySchedule[kept.size()]);
    }

    /**
     * Swaps the first id-0 schedule with the last entry in place instead of shifting, so the
     * former last schedule takes the default's slot: ids [0, 5, 7] become [7, 5, 0]. Returns the
     * same array. Null or empty input comes back unchanged.
     */
    public static WwAdminAttendance.ScheduleInfo[] moveDefaultScheduleToEnd(WwAdminAttendance.ScheduleInfo[] scheduleInfoArr) {
        if (scheduleInfoArr == null || scheduleInfoArr.length == 0) {
            return scheduleInfoArr;
        }
        int defaultIndex = -1;
        for (int index = 0; index < scheduleInfoArr.length; index++) {
            if (scheduleInfoArr != null && scheduleInfoArr[index].scheduleId == 0) {
                defaultIndex = index;
                break;
            }
        }
        // No id-0 entry, or one already last, leaves the array as it was. Otherwise exactly one
        // swap happens.
        if (!(defaultIndex < 0 || defaultIndex == scheduleInfoArr.length - 1)) {
            WwAdminAttendance.ScheduleInfo scheduleInfo = scheduleInfoArr[defaultIndex];
            scheduleInfoArr[defaultIndex] = scheduleInfoArr[scheduleInfoArr.length - 1];
            scheduleInfoArr[scheduleInfoArr.length - 1] = scheduleInfo;
        }
        return scheduleInfoArr;
    }

    /**
     * Null or empty input gives 0, and so do arrays holding only negative ids.
     */
    public static int getMaxTimeIdOfTimes(WwAdminAttendance.CheckinTime[] checkinTimeArr) {
        if (checkinTimeArr == null || checkinTimeArr.length == 0) {
            return 0;
        }
        int maxTimeId = 0;
        for (WwAdminAttendance.CheckinTime checkinTime : checkinTimeArr) {
            // Starts from 0, so the result is never below 0. Example: ids [2, 7, 4] return 7.
            maxTimeId = Math.max(checkinTime.timeId, maxTimeId);
        }
        return maxTimeId;
    }

    /**
     * Takes the largest per-day maximum, so ids spread over several special days combine. Days [
     * [1, 3], [6] ] give 6.
     */
    public static int getMaxTimeIdOfSpecialDays(WwAdminAttendance.SpecialDay[] specialDayArr) {
        if (specialDayArr == null || specialDayArr.length == 0) {
            return 0;
        }
        int maxTimeId = 0;
        for (WwAdminAttendance.SpecialDay specialDay : specialDayArr) {
            maxTimeId = Math.max(maxTimeId, getMaxTimeIdOfTimes(specialDay.checkintime));
        }
        return maxTimeId;
    }

    /**
     * Mutates and returns the same object, applying the same rule to all four times. Example:
     * workSec 3600 becomes 90000, while offWorkSec 32400 stays 32400.
     */
    public static WwAdminAttendance.CheckinTime normalizeCheckinTime(WwAdminAttendance.CheckinTime checkinTime) {
        if (checkinTime == null) {
            return null;
        }
        checkinTime.workSec = shiftToNextDaySec(checkinTime.workSec);
        checkinTime.offWorkSec = shiftToNextDaySec(checkinTime.offWorkSec);
        checkinTime.remindWorkSec = shiftToNextDaySec(checkinTime.remindWorkSec);
        checkinTime.remindOffWorkSec = shiftToNextDaySec(checkinTime.remindOffWorkSec);
        return checkinTime;
    }

    /**
     * Null input gives a new empty extra. Negative flex times become 0, and the default schedule
     * is moved to the end.
     */
    private static WwAdminAttendance.FreeCheckinRuleExtra normalizeFreeRuleExtra(WwAdminAttendance.FreeCheckinRuleExtra freeRuleExtra) {
        if (freeRuleExtra == null) {
            return new WwAdminAttendance.FreeCheckinRuleExtra();
        }
        // After the early return this null test on the extra is always true, so only the schedule
        // list checks matter.
        if (!(freeRuleExtra == null || freeRuleExtra.schedulelist == null || freeRuleExtra.schedulelist.length <= 0)) {
            for (WwAdminAttendance.ScheduleInfo scheduleInfo : freeRuleExtra.schedulelist) {
                if (scheduleInfo != null) {
                    // Negative flex times are clamped to 0. Positive values are kept unchanged.
                    scheduleInfo.flexOnDutyTime = scheduleInfo.flexOnDutyTime < 0 ? 0 : scheduleInfo.flexOnDutyTime;
                    scheduleInfo.flexOffDutyTime = scheduleInfo.flexOffDutyTime < 0 ? 0 : scheduleInfo.flexOffDutyTime;
                }
            }
            // The default id-0 schedule ends up last after a build.
            freeRuleExtra.schedulelist = moveDefaultScheduleToEnd(freeRuleExtra.schedulelist);
        }
        return freeRuleExtra;
    }

    /**
     * Null input is returned unchanged. Negative flex times become 0.
     */
    private static WwAdminAttendance.FixCheckinRuleExtra normalizeFixRuleExtra(WwAdminAttendance.FixCheckinRuleExtra fixRuleExtra) {
        // Dates are changed in place and the same extra is returned. There is no reordering here,
        // unlike the free-rule path.
        if (!(fixRuleExtra == null || fixRuleExtra.checkindate == null || fixRuleExtra.checkindate.length <= 0)) {
            for (WwAdminAttendance.CheckinDate checkinDate : fixRuleExtra.checkindate) {
                if (checkinDate != null) {
                    checkinDate.flexOnDutyTime = checkinDate.flexOnDutyTime < 0 ? 0 : checkinDate.flexOnDutyTime;
                    checkinDate.flexOffDutyTime = checkinDate.flexOffDutyTime < 0 ? 0 : checkinDate.flexOffDutyTime;
                }
            }
        }
        return fixRuleExtra;
    }

    /**
     * Keys are yearmonth, freerange and schedule_list. A null date gives an empty object.
     */
    public static JSONObject freeDateToJson(WwAdminAttendance.FreeCheckinDate freeCheckinDate) {
        JSONObject json = new JSONObject();
        if (freeCheckinDate != null) {
            try {
                json.put("yearmonth", freeCheckinDate.yearmonth);
                json.put("freerange", rangeToJson(freeCheckinDate.freerange));
                json.put("schedule_list", schedulesToJson(freeCheckinDate.oneDayScheduleList));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * Returns 0 when there is no range or no vid, which refreshScheduleCycles treats as having no
     * owner.
     */
    public static long getFirstVid(WwAdminAttendance.FreeCheckinDate freeCheckinDate) {
        if (freeCheckinDate == null || freeCheckinDate.freerange == null || freeCheckinDate.freerange.vid == null || freeCheckinDate.freerange.vid.length <= 0) {
            return 0L;
        }
        return freeCheckinDate.freerange.vid[0];
    }

    /**
     * Workdays 1 to 5, allowFlex false and one default time with timeId 0. setRuleType(0) uses the
     * same builder when no fix date exists.
     */
    private static WwAdminAttendance.FixCheckinRuleExtra createDefaultFixExtra() {
        WwAdminAttendance.FixCheckinRuleExtra fixRuleExtra = new WwAdminAttendance.FixCheckinRuleExtra();
        fixRuleExtra.checkindate = new WwAdminAttendance.CheckinDate[1];
        WwAdminAttendance.CheckinDate checkinDate = new WwAdminAttendance.CheckinDate();
        checkinDate.workdays = new int[]{1, 2, 3, 4, 5};
        checkinDate.checkintime = new WwAdminAttendance.CheckinTime[1];
        checkinDate.allowFlex = false;
        WwAdminAttendance.CheckinTime defaultCheckinTime = createDefaultCheckinTime(-1);
        checkinDate.checkintime[0] = defaultCheckinTime;
        fixRuleExtra.checkindate[0] = checkinDate;
        return fixRuleExtra;
    }

    /**
     * Id 0 is what hasDefaultSchedule, moveDefaultScheduleToEnd and the description methods test
     * for. No timeSection is set, so countValidSchedules never counts it.
     */
    private static WwAdminAttendance.ScheduleInfo createDefaultSchedule() {
        WwAdminAttendance.ScheduleInfo scheduleInfo = new WwAdminAttendance.ScheduleInfo();
        scheduleInfo.scheduleId = 0;
        scheduleInfo.scheduleColor = 14671839;
        scheduleInfo.scheduleName = ResourceUtil.getString(2131824040);
        scheduleInfo.flexOnDutyTime = 0;
        scheduleInfo.flexOffDutyTime = 0;
        return scheduleInfo;
    }

    /**
     * scheduleId -1 matches no schedule unless one is given that id. refreshScheduleCycles drops
     * such an item unless it is changed first.
     */
    public static WwAdminAttendance.CycleItem createDefaultCycleItem() {
        WwAdminAttendance.CycleItem cycleItem = new WwAdminAttendance.CycleItem();
        cycleItem.scheduleId = -1;
        return cycleItem;
    }

    /**
     * Null-tolerant wrapper. A real rule goes through toString and CheckinLogFormatter.formatRule.
     */
    public static String ruleToString(Rule rule) {
        if (rule == null) {
            return "Rule=null";
        }
        return rule.toString();
    }

    public static String dateToString(WwAdminAttendance.CheckinDate checkinDate) {
        return WorkdayFormatter.format(checkinDate);
    }

    /**
     * Each cycle is serialized with Gson and its keys renamed to snake_case. A cycle whose JSON
     * fails to parse is skipped without notice.
     */
    private static JSONArray cycleToJson(WwAdminAttendance.CheckinRule checkinRule) {
        JSONArray array = new JSONArray();
        Gson gson = new Gson();
        if (!(checkinRule == null || checkinRule.freeCheckinExtraInfo == null || checkinRule.freeCheckinExtraInfo.schcycles == null || checkinRule.freeCheckinExtraInfo.schcycles.length <= 0)) {
            for (WwAdminAttendance.SchCycle schCycle : checkinRule.freeCheckinExtraInfo.schcycles) {
                try {
                    // Gson reflects over the nano proto's fields, so field names become keys
                    // before renameJsonKeys converts them.
                    array.put(new JSONObject(renameJsonKeys(gson.toJson(schCycle))));
                } catch (JSONException e) {
                }
            }
        }
        return array;
    }

    /**
     * Null id arrays become empty JSON arrays through longsToJsonArray, so every key is always
     * present.
     */
    public static JSONObject rangeToJson(WwAttendanceCommon.CheckinRange checkinRange) {
        JSONObject json = new JSONObject();
        if (checkinRange != null) {
            try {
                json.put("vid", longsToJsonArray(checkinRange.vid));
                json.put("party_id", longsToJsonArray(checkinRange.partyId));
                json.put("tagid", longsToJsonArray(checkinRange.tagid));
                JSONArray tagArray = new JSONArray();
                if (checkinRange.tags != null) {
                    for (WwAttendanceCommon.CheckinRangeTag rangeTag : checkinRange.tags) {
                        tagArray.put(childToJson(rangeTag));
                    }
                }
                json.put("tags", tagArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * A null array gives an empty JSON array. Each entry goes through timeToJson.
     */
    public static JSONArray timesToJson(WwAdminAttendance.CheckinTime[] checkinTimeArr) {
        JSONArray array = new JSONArray();
        if (checkinTimeArr != null && checkinTimeArr.length > 0) {
            for (WwAdminAttendance.CheckinTime checkinTime : checkinTimeArr) {
                array.put(timeToJson(checkinTime));
            }
        }
        return array;
    }

    /**
     * Times are written as stored, including any 86400 shift from normalizeCheckinTime.
     */
    public static JSONObject timeToJson(WwAdminAttendance.CheckinTime checkinTime) {
        JSONObject json = new JSONObject();
        if (checkinTime != null) {
            try {
                json.put("remind_work_sec", checkinTime.remindWorkSec);
                json.put("off_work_sec", checkinTime.offWorkSec);
                json.put("remind_off_work_sec", checkinTime.remindOffWorkSec);
                json.put("time_id", checkinTime.timeId);
                json.put("work_sec", checkinTime.workSec);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * Entries are dereferenced without a null test, so callers must pass arrays with no null
     * dates. The same array is returned.
     */
    public static WwAdminAttendance.CheckinDate[] normalizeFixDates(WwAdminAttendance.CheckinDate[] checkinDateArr) {
        if (checkinDateArr == null || checkinDateArr.length <= 0) {
            return checkinDateArr;
        }
        for (WwAdminAttendance.CheckinDate checkinDate : checkinDateArr) {
            if (!(checkinDate.checkintime == null || checkinDate.checkintime.length <= 0)) {
                for (WwAdminAttendance.CheckinTime checkinTime : checkinDate.checkintime) {
                    normalizeCheckinTime(checkinTime);
                }
            }
        }
        return checkinDateArr;
    }

    /**
     * Most keys are snake_case, but flexOnDutyTime and flexOffDutyTime are written in camelCase.
     * Any reader of this JSON must use those exact spellings.
     */
    public static JSONObject scheduleInfoToJson(WwAdminAttendance.ScheduleInfo scheduleInfo) {
        JSONObject json = new JSONObject();
        if (scheduleInfo != null) {
            try {
                json.put("schedule_id", scheduleInfo.scheduleId);
                json.put("schedule_name", scheduleInfo.scheduleName);
                json.put("flexOnDutyTime", scheduleInfo.flexOnDutyTime);
                json.put("flexOffDutyTime", scheduleInfo.flexOffDutyTime);
                json.put("limit_aheadtime", scheduleInfo.limitAheadtime);
                json.put("noneed_offwork", scheduleInfo.noneedOffwork);
                json.put("schedule_color", scheduleInfo.scheduleColor);
                json.put("time_section", timesToJson(scheduleInfo.timeSection));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * Like normalizeFixDates, each day must be non-null. Only days holding times are touched.
     */
    public static WwAdminAttendance.SpecialDay[] normalizeSpecialDays(WwAdminAttendance.SpecialDay[] specialDayArr) {
        if (specialDayArr == null || specialDayArr.length <= 0) {
            return specialDayArr;
        }
        for (WwAdminAttendance.SpecialDay specialDay : specialDayArr) {
            if (!(specialDay.checkintime == null || specialDay.checkintime.length <= 0)) {
                for (WwAdminAttendance.CheckinTime checkinTime : specialDay.checkintime) {
                    normalizeCheckinTime(checkinTime);
                }
            }
        }
        return specialDayArr;
    }

    /**
     * Null dates in the list would fail in the loop. An empty list gives 0.
     */
    public static int getMaxTimeIdOfDateList(List<WwAdminAttendance.CheckinDate> list) {
        if (list == null || list.size() == 0) {
            return 0;
        }
        int maxTimeId = 0;
        for (WwAdminAttendance.CheckinDate checkinDate : list) {
            maxTimeId = Math.max(getMaxTimeIdOfTimes(checkinDate.checkintime), maxTimeId);
        }
        return maxTimeId;
    }

    /**
     * Copies into a list only to reuse getMaxTimeIdOfDateList. The result is the same as scanning
     * the array.
     */
    public static int getMaxTimeIdOfDates(WwAdminAttendance.CheckinDate[] checkinDateArr) {
        if (checkinDateArr == null || checkinDateArr.length == 0) {
            return 0;
        }
        List dates = new ArrayList();
        Collections.addAll(dates, checkinDateArr);
        return getMaxTimeIdOfDateList(dates);
    }

    /**
     * Converts to an array and delegates, so the list and array forms give the same result.
     */
    public static int getMaxTimeIdOfSpecialDayList(List<WwAdminAttendance.SpecialDay> list) {
        if (list == null || list.size() == 0) {
            return 0;
        }
        return getMaxTimeIdOfSpecialDays(list.toArray(new WwAdminAttendance.SpecialDay[0]));
    }

    /**
     * Returns the first palette color that no schedule uses. With no schedules, or with every
     * color taken, returns the first color. The default schedule's color is a palette entry, so it
     * counts as taken.
     */
    public static int pickUnusedColor(List<WwAdminAttendance.ScheduleInfo> list) {
        if (list == null || list.size() <= 0) {
            return colorPalette[0];
        }
        // Keyed by color value, so two schedules sharing a color count once.
        SparseArray usedColors = new SparseArray();
        for (WwAdminAttendance.ScheduleInfo scheduleInfo : list) {
            if (scheduleInfo != null) {
                usedColors.put(scheduleInfo.scheduleColor, scheduleInfo);
            }
        }
        // Palette order decides preference. Example: when only colorPalette[0] is in use, the call
        // returns colorPalette[1].
        for (int i = 0; i < colorPalette.length; i++) {
            if (usedColors.indexOfKey(colorPalette[i]) < 0) {
                return colorPalette[i];
            }
        }
        return colorPalette[0];
    }

    /**
     * Returns entries of the first array that are absent from the second, keeping order and
     * duplicates. Null or empty first input gives an empty array. Null or empty second input
     * returns the first array itself.
     */
    public static long[] subtractVids(long[] vids, long[] excludedVids) {
        if (vids != null && vids.length != 0) {
            if (excludedVids == null || excludedVids.length == 0) {
                return vids;
            }
            List remaining = new ArrayList();
            // The exclusions go into a HashSet so each vid is checked in constant time. Example:
            // [4, 5, 4, 6] minus [4] gives [5, 6].
            Set<Long> excluded = new HashSet();
            for (long excludedVid : excludedVids) {
                excluded.add(Long.valueOf(excludedVid));
            }
            for (long vid : vids) {
                if (!excluded.contains(Long.valueOf(vid))) {
                    remaining.add(Long.valueOf(vid));
                }
            }
            return CollectionUtil.toLongArray(remaining);
        }
        return new long[0];
    }

    /**
     * Type 1 uses the user's name. Type 2 shows the root-department string or the department name.
     * A department item without info falls through to the user name, and without a user gives "".
     */
    private String getItemDisplayName(IContactItem iContactItem) {
        if (iContactItem == null) {
            return "";
        }
        // Any type other than 1 and 2 gives "" without looking at the user.
        switch (iContactItem.getType()) {
            case 1:
                break;
            case 2:
                if (iContactItem.isRootDepartment()) {
                    return ResourceUtil.getString(2131822629);
                }
                if (iContactItem.getDepartment() != null && iContactItem.getDepartment().getInfo() != null) {
                    return IContact$_CC.get().getDepartmentDisplayName(iContactItem.getDepartment());
                }
                break;
            default:
                return "";
        }
        if (iContactItem.getUser() != null) {
            return iContactItem.getUser().getNameOrEngName();
        }
        return "";
    }

    /**
     * Null or empty input gives an empty array. Values keep their order.
     */
    public static JSONArray longsToJsonArray(long[] vids) {
        JSONArray array = new JSONArray();
        if (vids != null && vids.length > 0) {
            for (long vid : vids) {
                array.put(vid);
            }
        }
        return array;
    }

    // Converts the camelCase keys of a Gson-serialized proto into snake_case
    private static String renameJsonKeys(String json) {
        // The matcher walks the string as it was before any replacement. Each replaceAll applies
        // to the running result and treats the matched text as a regex. "cachedSize":-1 is removed
        // only where it follows a comma.
        long startTime = System.currentTimeMillis();
        // Only the ,"cachedSize":-1 form is removed.
        String result = json.replaceAll(",\"cachedSize\":-1", "");
        Matcher matcher = jsonKeyPattern.matcher(result);
        Logger.v("Rule", "Rule.renameJsonKey", "start find ...........................");
        while (true) {
            String current = result;
            if (matcher.find()) {
                Logger.v("Rule", "Rule.renameJsonKey", matcher.group());
                // Every occurrence of the matched key text is replaced at once. Example:
                // "scheduleId": becomes "schedule_id": throughout, and later finds of the same key
                // run again without changing anything.
                result = current.replaceAll(matcher.group(), "\"" + toSnakeCase(matcher.group(1)) + "\":");
            } else {
                Logger.v("Rule", "Rule.renameJsonKey", "end find *****************************");
                Logger.v("Rule", "Rule.renameJsonKey", "cast: ", Long.valueOf(System.currentTimeMillis() - startTime));
                // Returns the string after the last replacement.
                return current;
            }
        }
    }

    /**
     * Each ASCII capital becomes an underscore plus its lowercase form, so "scheduleId" gives
     * "schedule_id". All other characters are kept, including non-ASCII capitals.
     */
    private static String toSnakeCase(String name) {
        StringBuilder stringBuilder = new StringBuilder();
        for (char c : name.toCharArray()) {
            if (c < 'A' || c > 'Z') {
                stringBuilder.append(c);
            } else {
                // Subtracting 65 and adding 97 maps 'A' to 'a' and 'Z' to 'z'. The underscore goes
                // first.
                stringBuilder.append("_").append((char) ((c - 65) + 97));
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Type 0 gets the default fix extra only when no fix date exists. Type 1 ensures a default
     * schedule exists and sits last. Other types change only the field.
     */
    public void setRuleType(int ruleType) {
        if (this.rawRule == null) {
            this.rawRule = new WwAdminAttendance.CheckinRule();
        }
        // The type is stored before the switch. ensureDefaultSchedule tests isFreeRule, which
        // reads this field, so the order matters.
        this.rawRule.ruleType = ruleType;
        switch (this.rawRule.ruleType) {
            case 0:
                if (this.rawRule.fixExtraInfo == null || this.rawRule.fixExtraInfo.checkindate == null || this.rawRule.fixExtraInfo.checkindate.length == 0) {
                    this.rawRule.fixExtraInfo = createDefaultFixExtra();
                    return;
                }
                // An existing fix extra with dates is kept as is, including its times and flex
                // settings.
                return;
            case 1:
                ensureDefaultSchedule();
                return;
            default:
                return;
        }
    }

    /**
     * Creates the proto if needed, then stores the count without any range check.
     */
    public void setApplyBkCount(int count) {
        Logger.v("Rule", "Rule.setApplyCount", Integer.valueOf(count));
        if (this.rawRule == null) {
            this.rawRule = new WwAdminAttendance.CheckinRule();
        }
        this.rawRule.allowApplyBkCnt = count;
    }

    /**
     * Does nothing when rawRule is null, unlike the other setters, which create it.
     */
    public void setCheckinType(int checkinType) {
        if (this.rawRule != null) {
            this.rawRule.checkinType = checkinType;
        }
    }

    public void setOptionOutRange(int optionOutRange) {
        this.rawRule.optionOutRange = optionOutRange;
    }

    /**
     * Creates both the proto and the unrestrained extra on demand. The array is stored by
     * reference.
     */
    public void setUnrestrainWorkdays(int[] workdays) {
        if (this.rawRule == null) {
            this.rawRule = new WwAdminAttendance.CheckinRule();
        }
        if (this.rawRule.unrestrainExtraInfo == null) {
            this.rawRule.unrestrainExtraInfo = new WwAdminAttendance.UnrestrainCheckinRuleExtra();
        }
        this.rawRule.unrestrainExtraInfo.unrestrainWorkdays = workdays;
    }

    /**
     * The current list is cleared at once and replaced later with the loaded items. With a null
     * range the list stays empty and the callback is never called.
     */
    public void setWhiteUsersFromRange(OpenApiEngineKey.VisualRange visualRange, final Callback<Void> callback) {
        if (this.whiteUserItems == null) {
            this.whiteUserItems = new ArrayList();
        } else {
            this.whiteUserItems.clear();
        }
        // With a non-null range the callback fires after the contact load, and until then
        // whiteUserItems is empty.
        if (visualRange != null) {
            Attendances.VisualRangeUtils.loadContactItems(Attendances.VisualRangeUtils.getItemIds(visualRange), new Callback<List<IContactItem>>() {
                public void onUsersResult(List<IContactItem> list) {
                    // The loaded list replaces the reference, so any list obtained before this
                    // call is no longer the rule's.
                    Rule.this.whiteUserItems = list;
                    if (callback != null) {
                        callback.onResult(null);
                    }
                }

                @Override
                public void onResult(List<IContactItem> list) {
                    onUsersResult(list);
                }
            });
        }
    }

    public void setKqjInfos(WwAdminAttendance.BlueToothKqjInfo[] infos) {
        this.kqjInfos = infos;
    }

    /**
     * Has no effect when the free extra is missing.
     */
    public void setFreeCheckinDates(WwAdminAttendance.FreeCheckinDate[] freeCheckinDateArr) {
        // Requires both rawRule and freeCheckinExtraInfo. Otherwise the dates are dropped.
        if (!(this.rawRule == null || this.rawRule.freeCheckinExtraInfo == null)) {
            this.rawRule.freeCheckinExtraInfo.freecheckindate = freeCheckinDateArr;
        }
    }

    /**
     * setRawData keeps the given proto itself, not a copy, and normalizes its times in place.
     * Location entries are appended to locationItems, which only the constructor starts empty.
     * White users and reporters are filled in later by contact loads, and each load publishes
     * "event_topic_rule_refresh" when it completes.
     */
    public void setRawData(WwAdminAttendance.CheckinRule checkinRule) {
        this.rawRule = checkinRule;
        // Guarantees fixExtraInfo exists before normalizeFixDates reads it, so later code can read
        // it too.
        if (this.rawRule.fixExtraInfo == null) {
            this.rawRule.fixExtraInfo = new WwAdminAttendance.FixCheckinRuleExtra();
        }
        normalizeFixDates(this.rawRule.fixExtraInfo.checkindate);
        normalizeSpecialDays(this.rawRule.speWorkdays);
        normalizeSpecialDays(this.rawRule.speOffdays);
        // Each location is converted back from integer millionths through microToCoordinate.
        // Entries are added after any already in locationItems.
        if (this.rawRule.locInfos != null) {
            for (WwAdminAttendance.LocationInfo locationInfo : this.rawRule.locInfos) {
                LocationDataItem locationDataItem = new LocationDataItem();
                locationDataItem.setName(StringUtil.utf8String(locationInfo.locTitle));
                locationDataItem.setAddress(StringUtil.utf8String(locationInfo.locDetail));
                locationDataItem.setLatitude(Attendances.microToCoordinate(locationInfo.lat));
                locationDataItem.setLongitude(Attendances.microToCoordinate(locationInfo.lng));
                // The distance is copied as stored. buildCheckinRule turns 0 or below into 300
                // only when writing back.
                locationDataItem.distance = locationInfo.distance;
                this.locationItems.add(locationDataItem);
            }
        }
        // mWifiList is replaced on every call, unlike locationItems, which accumulates.
        this.mWifiList = Attendances.toWifiList(this.rawRule.wifimacInfos);
        if (this.rawRule.whiteUsers != null && this.rawRule.whiteUsers.length > 0) {
            long[] whiteUserVids = new long[this.rawRule.whiteUsers.length];
            for (int i = 0; i < this.rawRule.whiteUsers.length; i++) {
                whiteUserVids[i] = this.rawRule.whiteUsers[i].vid;
            }
            // Until this callback runs, whiteUserItems keeps its earlier contents. A
            // buildCheckinRule call made before then writes whiteUsers from that earlier list.
            Attendances.VisualRangeUtils.loadContactItems(whiteUserVids, new Callback<List<IContactItem>>() {
                public void onUsersResult(List<IContactItem> list) {
                    Rule.this.whiteUserItems = list;
                    ResourceUtil.getEventCenter().publish("event_topic_rule_refresh", 0, 0, 0, null);
                }

                @Override
                public void onResult(List<IContactItem> list) {
                    onUsersResult(list);
                }
            });
        }
        // reporterList is reset only when the proto carries reporters. Otherwise the previous
        // list, or null, stays.
        if (this.rawRule.reporters != null && this.rawRule.reporters.reporters != null) {
            this.reporterList = Attendances.toReporterList(this.rawRule.reporters.reporters);
            if (this.reporterList != null && this.reporterList.size() > 0) {
                // getReporterVids reads the reporterList assigned just above.
                Attendances.VisualRangeUtils.loadContactItems(getReporterVids(), new Callback<List<IContactItem>>() {
                    public void onUsersResult(List<IContactItem> list) {
                        Rule.this.reporterItems = list;
                        ResourceUtil.getEventCenter().publish("event_topic_rule_refresh", 0, 0, 0, null);
                    }

                    @Override
                    public void onResult(List<IContactItem> list) {
                        onUsersResult(list);
                    }
                });
            }
        }
        // Devices are copied from the proto into the field, and buildCheckinRule writes the field
        // back.
        if (this.rawRule.kqjInfos != null) {
            setKqjInfos(this.rawRule.kqjInfos);
        }
    }

    public void setGroupManageInfo(WwAdminAttendance.GroupManageInfo groupManageInfo) {
        this.rawRule.groupManageinfo = groupManageInfo;
    }

    /**
     * Whatever the branch above did, the list used afterwards is the one returned by
     * fromWifiInfoList.
     */
    public void setWifiList(WwAttendance.WifiInfoList infoList) {
        if (this.mWifiList == null) {
            this.mWifiList = new ArrayList();
        } else {
            this.mWifiList.clear();
        }
        // The list assigned here replaces the one cleared or created above.
        this.mWifiList = Attendances.fromWifiInfoList(infoList);
    }

    /**
     * Without a range the callback gets an empty VisualRange at once. Otherwise it is called later
     * with all four range parts loaded.
     */
    public void getVisualRange(Callback<OpenApiEngineKey.VisualRange> callback) {
        if (this.rawRule.range == null) {
            if (callback == null) {
                return;
            }
            callback.onResult(new OpenApiEngineKey.VisualRange());
            return;
        }
        Attendances.VisualRangeUtils.loadVisualRange(this.rawRule.range.vid, this.rawRule.range.partyId, this.rawRule.range.tagid, this.rawRule.range.tags, callback);
    }

    /**
     * The three arrays are stored as given. The tags list is left as it was.
     */
    public void setRange(long[] vids, long[] partyIds, long[] tagIds) {
        if (this.rawRule == null) {
            this.rawRule = new WwAdminAttendance.CheckinRule();
        }
        if (this.rawRule.range == null) {
            this.rawRule.range = new WwAttendanceCommon.CheckinRange();
        }
        this.rawRule.range.vid = vids;
        this.rawRule.range.partyId = partyIds;
        this.rawRule.range.tagid = tagIds;
    }

    /**
     * Stored as given. Times are only shifted when buildCheckinRule or setRawData normalizes them.
     */
    public void setFixDates(WwAdminAttendance.CheckinDate[] checkinDateArr) {
        if (this.rawRule == null) {
            this.rawRule = new WwAdminAttendance.CheckinRule();
        }
        if (this.rawRule.fixExtraInfo == null) {
            this.rawRule.fixExtraInfo = new WwAdminAttendance.FixCheckinRuleExtra();
        }
        this.rawRule.fixExtraInfo.checkindate = checkinDateArr;
    }

    public WwAttendanceCommon.CheckinRange getRange() {
        if (this.rawRule == null) {
            return null;
        }
        return this.rawRule.range;
    }

    /**
     * Only type 1 counts. A null rawRule gives type 0 and therefore false.
     */
    public boolean isFreeRule() {
        if (getRuleType() == 1) {
            return true;
        }
        return false;
    }

    /**
     * Returns the stored array itself, so changes to it affect the rule.
     */
    public int[] getUnrestrainWorkdays() {
        if (this.rawRule == null || this.rawRule.unrestrainExtraInfo == null) {
            return null;
        }
        return this.rawRule.unrestrainExtraInfo.unrestrainWorkdays;
    }

    public WwAdminAttendance.CheckinDate[] getFixDates() {
        if (this.rawRule == null || this.rawRule.fixExtraInfo == null) {
            return null;
        }
        return this.rawRule.fixExtraInfo.checkindate;
    }

    /**
     * Highest timeId across fix dates and special workdays; special off days are not counted.
     * Returns 0 without a rule.
     */
    public int getMaxTimeLineId() {
        int max;
        if (this.rawRule != null) {
            int maxTimeIdOfDates;
            if (this.rawRule.fixExtraInfo != null) {
                maxTimeIdOfDates = getMaxTimeIdOfDates(this.rawRule.fixExtraInfo.checkindate);
            } else {
                maxTimeIdOfDates = 0;
            }
            // Special workdays count toward the maximum even when the rule has no fix extra.
            max = Math.max(maxTimeIdOfDates, getMaxTimeIdOfSpecialDays(this.rawRule.speWorkdays));
        } else {
            max = 0;
        }
        Logger.v("Rule", "Rule.getMaxTimeLineId_ForFix", Integer.valueOf(max));
        return max;
    }

    /**
     * True when at least one of the vid, party and tag id arrays is non-empty. Tag objects alone
     * do not count.
     */
    public boolean hasValidRange() {
        if (this.rawRule == null || this.rawRule.range == null) {
            return false;
        }
        // Each array counts as empty when null or of length 0, as judged by ArrayUtil.isEmpty.
        if (ArrayUtil.isEmpty(this.rawRule.range.vid) && ArrayUtil.isEmpty(this.rawRule.range.partyId) && ArrayUtil.isEmpty(this.rawRule.range.tagid)) {
            return false;
        }
        return true;
    }

    public boolean isAllowApplyOffworkday() {
        if (this.rawRule == null) {
            return false;
        }
        return this.rawRule.allowApplyOffworkday;
    }

    /** Whether a fixed-time rule lets its members check in on days off. */
    public boolean isAllowCheckinOffworkday() {
        return this.rawRule != null && this.rawRule.fixExtraInfo != null && this.rawRule.fixExtraInfo.allowCheckinOffworkday;
    }

    public int getAllowApplyBkCnt() {
        if (this.rawRule == null) {
            return 0;
        }
        return this.rawRule.allowApplyBkCnt;
    }

    public boolean canUseLocalPic() {
        if (this.rawRule == null) {
            return false;
        }
        return !this.rawRule.noteCanUseLocalPic;
    }

    public boolean isNeedPhoto() {
        if (this.rawRule == null) {
            return false;
        }
        return this.rawRule.needPhoto;
    }

    public boolean isUseFaceDetect() {
        if (this.rawRule == null) {
            return false;
        }
        return this.rawRule.useFaceDetect;
    }

    /**
     * Defaults to true without a rule, unlike the other flags.
     */
    public boolean isSyncHolidays() {
        if (this.rawRule == null) {
            return true;
        }
        return this.rawRule.syncHolidays;
    }

    public WwAdminAttendance.SpecialDay[] getSpeWorkdays() {
        if (this.rawRule == null) {
            return null;
        }
        return this.rawRule.speWorkdays;
    }

    /**
     * Returns one fixed string when there are neither special workdays nor special off days, and
     * another when at least one exists.
     */
    public String getSpecialDaysDesc() {
        boolean hasSpeWorkdays;
        boolean hasSpeOffdays = true;
        WwAdminAttendance.SpecialDay[] speWorkdays = getSpeWorkdays();
        WwAdminAttendance.SpecialDay[] speOffdays = getSpeOffdays();
        if (speWorkdays == null || speWorkdays.length == 0) {
            hasSpeWorkdays = false;
        } else {
            hasSpeWorkdays = true;
        }
        if (speOffdays == null || speOffdays.length == 0) {
            hasSpeOffdays = false;
        }
        // Neither string lists the days. It only reflects whether any special day exists.
        return !hasSpeWorkdays && !hasSpeOffdays ? ResourceUtil.getString(2131832515) : ResourceUtil.getString(2131822232);
    }

    public WwAdminAttendance.SpecialDay[] getSpeOffdays() {
        if (this.rawRule == null) {
            return null;
        }
        return this.rawRule.speOffdays;
    }

    /**
     * Both this and getCheckinTypeLegacy return the same field with the same default 0.
     */
    public int getCheckinType() {
        if (this.rawRule == null) {
            return 0;
        }
        return this.rawRule.checkinType;
    }

    @Deprecated
    public int getCheckinTypeLegacy() {
        if (this.rawRule == null) {
            return 0;
        }
        return this.rawRule.checkinType;
    }

    /**
     * The range becomes only the login user's remote id, and party and tag ids are set to null.
     */
    public void setDefaultRange() {
        // Any previous party and tag ids are cleared, but the tags list stays.
        setRange(new long[]{MK.service(IAccount.class).getLoginUser().getRemoteId()}, null, null);
    }

    public WwAdminAttendance.BlueToothKqjInfo[] getKqjInfos() {
        return this.kqjInfos;
    }

    /**
     * Null and empty arrays both count as none.
     */
    public boolean hasKqjInfos() {
        WwAdminAttendance.BlueToothKqjInfo[] kqjInfos = getKqjInfos();
        if (kqjInfos == null || kqjInfos.length == 0) {
            return false;
        }
        return true;
    }

    /**
     * Returns the live list, which can be null.
     */
    public List<WwAttendanceModel.CheckinReporter> getReporters() {
        return this.reporterList;
    }

    /**
     * Copies into a new array, so callers cannot change the rule's list. Returns null only if
     * reporterItems is null.
     */
    public IContactItem[] getReporterItems() {
        IContactItem[] items = null;
        if (this.reporterItems != null) {
            IContactItem[] copy = new IContactItem[this.reporterItems.size()];
            for (int i = 0; i < this.reporterItems.size(); i++) {
                copy[i] = this.reporterItems.get(i);
            }
            items = copy;
        }
        return items;
    }

    /**
     * Wraps the login user as a type 1 item. setReporters then makes the user the only reporter,
     * by remote id.
     */
    public void setDefaultReporter() {
        setReporters(new IContactItem[]{IContact$_CC.get().initContactItem(1, MK.service(IAccount.class).getLoginUser(), false)});
    }

    /**
     * Returns a new array in list order, or null when no reporter list exists.
     */
    public long[] getReporterVids() {
        long[] vids = null;
        if (this.reporterList != null) {
            long[] copy = new long[this.reporterList.size()];
            for (int i = 0; i < this.reporterList.size(); i++) {
                copy[i] = this.reporterList.get(i).vid;
            }
            vids = copy;
        }
        return vids;
    }

    public List<WwAttendance.WifiInfo> getWifiList() {
        return this.mWifiList;
    }

    /**
     * The count text uses the number of cycles. No cycles gives valid false and a fixed resource
     * string.
     */
    public ResultWithDesc getScheduleCycleDesc() {
        if (this.rawRule == null || this.rawRule.freeCheckinExtraInfo == null || this.rawRule.freeCheckinExtraInfo.schcycles == null || this.rawRule.freeCheckinExtraInfo.schcycles.length == 0) {
            return new ResultWithDesc(false, ResourceUtil.getString(2131824108));
        }
        return new ResultWithDesc(true, ResourceUtil.getString(2131822658, Integer.valueOf(this.rawRule.freeCheckinExtraInfo.schcycles.length)));
    }

    /**
     * Writes the validated offsets into rawRule's times. Nothing happens when ruleExtra is null.
     */
    public void fillRemindTime() {
        if (this.ruleExtra != null) {
            this.ruleExtra.fillRemindTime(this.rawRule);
        }
    }

    /**
     * Reads the offsets from rawRule into ruleExtra. Nothing happens when ruleExtra is null.
     */
    public void initRemindTime() {
        if (this.ruleExtra != null) {
            this.ruleExtra.initRemindTime(this.rawRule);
        }
    }

    public int getRuleType() {
        if (this.rawRule == null) {
            return 0;
        }
        return this.rawRule.ruleType;
    }

    public WwAdminAttendance.FreeCheckinRuleExtra getFreeCheckinExtraInfo() {
        if (this.rawRule == null || this.rawRule.freeCheckinExtraInfo == null) {
            return null;
        }
        return this.rawRule.freeCheckinExtraInfo;
    }

    /**
     * Null entries are skipped. Any id-0 entry makes this true, not only a last one.
     */
    public boolean hasDefaultSchedule() {
        if (this.rawRule == null || this.rawRule.freeCheckinExtraInfo == null || this.rawRule.freeCheckinExtraInfo.schedulelist == null || this.rawRule.freeCheckinExtraInfo.schedulelist.length <= 0) {
            return false;
        }
        for (WwAdminAttendance.ScheduleInfo scheduleInfo : this.rawRule.freeCheckinExtraInfo.schedulelist) {
            if (scheduleInfo != null && scheduleInfo.scheduleId == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Acts only on free rules (type 1). An existing default schedule is moved to the end.
     * Otherwise a new id-0 schedule is appended after the existing ones. In both cases
     * allowChangeschToOther becomes true.
     */
    public void ensureDefaultSchedule() {
        if (isFreeRule()) {
            if (hasDefaultSchedule()) {
                this.rawRule.freeCheckinExtraInfo.schedulelist = moveDefaultScheduleToEnd(this.rawRule.freeCheckinExtraInfo.schedulelist);
            } else {
                if (this.rawRule == null) {
                    this.rawRule = new WwAdminAttendance.CheckinRule();
                }
                if (this.rawRule.freeCheckinExtraInfo == null) {
                    this.rawRule.freeCheckinExtraInfo = new WwAdminAttendance.FreeCheckinRuleExtra();
                }
                if (this.rawRule.freeCheckinExtraInfo.schedulelist == null) {
                    this.rawRule.freeCheckinExtraInfo.schedulelist = new WwAdminAttendance.ScheduleInfo[1];
                    this.rawRule.freeCheckinExtraInfo.schedulelist[0] = createDefaultSchedule();
                } else {
                    // The new array is one longer, keeping every existing schedule in order with
                    // the default added after them.
                    WwAdminAttendance.ScheduleInfo[] scheduleInfoArr = new WwAdminAttendance.ScheduleInfo[(this.rawRule.freeCheckinExtraInfo.schedulelist.length + 1)];
                    System.arraycopy(this.rawRule.freeCheckinExtraInfo.schedulelist, 0, scheduleInfoArr, 0, this.rawRule.freeCheckinExtraInfo.schedulelist.length);
                    scheduleInfoArr[scheduleInfoArr.length - 1] = createDefaultSchedule();
                    this.rawRule.freeCheckinExtraInfo.schedulelist = scheduleInfoArr;
                }
            }
            this.rawRule.freeCheckinExtraInfo.allowChangeschToOther = true;
        }
    }

    public WwAdminAttendance.OTInfo getOtInfo() {
        if (this.rawRule != null) {
            return this.rawRule.otInfo;
        }
        return null;
    }

    public String getOtInfoJson() {
        if (this.rawRule == null || this.rawRule.otInfo == null) {
            return "";
        }
        // Returns the description text from AttendanceNavigator, not JSON. Without overtime info
        // it returns "".
        return AttendanceNavigator.getOtInfoDesc(this.rawRule.otInfo);
    }

    public String getOutRangeDesc() {
        // Only 0, 1 and 2 have texts. Any other stored value gives "".
        switch (getOptionOutRange()) {
            case 0:
                return ResourceUtil.getString(2131822066);
            case 1:
                return ResourceUtil.getString(2131822068);
            case 2:
                return ResourceUtil.getString(2131822070);
            default:
                return "";
        }
    }

    public int getOptionOutRange() {
        return this.rawRule.optionOutRange;
    }

    public boolean isOldRule() {
        boolean isOld;
        if (this.rawRule == null) {
            isOld = false;
        } else {
            Logger.v("Rule", "Rule.isOldRule groupId", Integer.valueOf(this.rawRule.groupid));
            // Any non-zero groupid counts as old. A fresh rule has 0.
            isOld = this.rawRule.groupid != 0;
        }
        Logger.v("Rule", "Rule.isOldRule", Boolean.valueOf(isOld));
        return isOld;
    }

    public String toEncodedString() {
        // Mutates rawRule through buildCheckinRule and leaves isEffectNowV2 set to true.
        return HashUtil.encodeToString(MessageNano.toByteArray(buildCheckinRule(this, true)));
    }

    public boolean hasGroupManagers() {
        if (this.rawRule == null || this.rawRule.groupManageinfo == null || this.rawRule.groupManageinfo.managers == null || this.rawRule.groupManageinfo.managers.length <= 0) {
            return false;
        }
        return true;
    }

    public WwAdminAttendance.GroupManageInfo getGroupManageInfo() {
        return this.rawRule.groupManageinfo;
    }

    public boolean hasWifi() {
        // True when the list holds at least one entry.
        return (this.mWifiList == null || this.mWifiList.size() == 0) ? false : true;
    }

    public String getWifiDesc() {
        if (this.mWifiList == null || this.mWifiList.size() == 0) {
            return ResourceUtil.getString(2131832515);
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Only the first network is named. The count resource is added when there are two or more.
        stringBuilder.append(StringUtil.utf8String(this.mWifiList.get(0).wifiname));
        if (this.mWifiList.size() > 1) {
            stringBuilder.append(ResourceUtil.getString(2131822277, Integer.valueOf(this.mWifiList.size())));
        }
        return stringBuilder.toString();
    }

    public String getWhiteUsersDesc() {
        if (this.whiteUserItems == null || this.whiteUserItems.size() == 0) {
            return ResourceUtil.getString(2131832515);
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (IContactItem iContactItem : this.whiteUserItems) {
            // Each name is followed by a comma. The deleteCharAt below removes the last one, so
            // two names A and B give "A,B".
            stringBuilder.append(getItemDisplayName(iContactItem));
            stringBuilder.append(",");
        }
        return stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();
    }

    public boolean hasLocations() {
        return (this.locationItems == null || this.locationItems.size() == 0) ? false : true;
    }

    public String getLocationDesc() {
        if (this.locationItems == null || this.locationItems.size() == 0) {
            return ResourceUtil.getString(2131832515);
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Only the first location is named. The count resource is added when there are two or
        // more.
        stringBuilder.append(this.locationItems.get(0).getName());
        if (this.locationItems.size() > 1) {
            stringBuilder.append(ResourceUtil.getString(2131822276, Integer.valueOf(this.locationItems.size())));
        }
        return stringBuilder.toString();
    }

    /**
     * Names only the first reporter, plus the total when there are several. If the first item has
     * no user, the text is empty yet valid is true.
     */
    public ResultWithDesc getReporterDesc() {
        if (this.reporterItems == null || this.reporterItems.size() == 0) {
            return new ResultWithDesc(false, ResourceUtil.getString(2131832515));
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (this.reporterItems.get(0).getUser() != null) {
            if (this.reporterItems.size() == 1) {
                stringBuilder.append(ResourceUtil.getString(2131821998, new Object[]{this.reporterItems.get(0).getUser().getNameOrEngName()}));
            } else {
                stringBuilder.append(ResourceUtil.getString(2131821999, new Object[]{this.reporterItems.get(0).getUser().getNameOrEngName(), Integer.valueOf(this.reporterItems.size())}));
            }
        }
        return new ResultWithDesc(true, stringBuilder.toString());
    }

    /**
     * Returns a new array copied from allVids, so later fetches do not change it.
     */
    public long[] getAllVidsArray() {
        return Longs.toArray(this.allVids);
    }

    /**
     * Returns the live set that fetchVidsByTagAndDept and getRuleFromIntent fill; changes to it
     * affect this Rule.
     */
    public Set<Long> getAllVids() {
        return this.allVids;
    }

    public boolean isVidLimitReached() {
        return this.vidLimitReached;
    }

    /**
     * Each range getter returns the stored array itself, or null without a range.
     */
    public long[] getRangeVids() {
        if (this.rawRule == null || this.rawRule.range == null) {
            return null;
        }
        return this.rawRule.range.vid;
    }

    public long[] getRangePartyIds() {
        if (this.rawRule == null || this.rawRule.range == null) {
            return null;
        }
        return this.rawRule.range.partyId;
    }

    public long[] getRangeTagIds() {
        if (this.rawRule == null || this.rawRule.range == null) {
            return null;
        }
        return this.rawRule.range.tagid;
    }

    /**
     * Tag, user and department ids share one set, so equal values of different kinds merge into
     * one.
     */
    public Set<Long> getAllRangeIds() {
        Set<Long> rangeIds = new HashSet();
        if (!(this.rawRule == null || this.rawRule.range == null)) {
            if (this.rawRule.range.tagid != null) {
                for (long tagId : this.rawRule.range.tagid) {
                    rangeIds.add(Long.valueOf(tagId));
                }
            }
            if (this.rawRule.range.vid != null) {
                for (long vid : this.rawRule.range.vid) {
                    rangeIds.add(Long.valueOf(vid));
                }
            }
            if (this.rawRule.range.partyId != null) {
                for (long partyId : this.rawRule.range.partyId) {
                    rangeIds.add(Long.valueOf(partyId));
                }
            }
        }
        return rangeIds;
    }

    /**
     * Returns a new array copy. An empty list gives an empty array.
     */
    public IContactItem[] getWhiteUsers() {
        if (this.whiteUserItems != null) {
            return this.whiteUserItems.toArray(new IContactItem[this.whiteUserItems.size()]);
        }
        return new IContactItem[0];
    }

    /**
     * Returns null, not an empty array, when there are no white users. getWhiteUsers never returns
     * null.
     */
    public long[] getWhiteUserIds() {
        IContactItem[] whiteUsers = getWhiteUsers();
        if (whiteUsers == null || whiteUsers.length == 0) {
            return null;
        }
        long[] ids = new long[whiteUsers.length];
        for (int i = 0; i < whiteUsers.length; i++) {
            ids[i] = whiteUsers[i].getItemId();
        }
        return ids;
    }

    /**
     * Like getWhiteUserIds, this returns null rather than an empty set when there are no white
     * users.
     */
    public Set<Long> getWhiteUserIdSet() {
        IContactItem[] whiteUsers = getWhiteUsers();
        if (whiteUsers == null || whiteUsers.length == 0) {
            return null;
        }
        Set<Long> ids = new HashSet();
        for (int i = 0; i < whiteUsers.length; i++) {
            ids.add(whiteUsers[i].getItemId());
        }
        return ids;
    }

    /**
     * Both null and "" fall back to the fixed resource string.
     */
    public String getNameOrDefault() {
        String name = getName();
        if (name == null || name.equals("")) {
            return ResourceUtil.getString(2131832515);
        }
        return name;
    }

    /**
     * updateTime is in seconds and the day bounds in milliseconds. With today starting at S
     * seconds, an update inside (S, S+14400) gives the first string and one inside (S+14400,
     * S+86400) gives the second. An update at exactly S+14400, an update on another day, or a rule
     * with isEffectNowV2 gives "".
     */
    public String getRuleEffectDesc() {
        String desc;
        if (this.rawRule == null) {
            desc = "";
        } else if (this.rawRule.isEffectNowV2) {
            desc = "";
        } else {
            long currentServerTime = AttendanceManager.getInstance().getCurrentServerTime();
            long[] dayBounds = DateFormatter.getDayBounds(currentServerTime);
            Logger.v("Rule", "Rule.getRuleEffectStr", this.rawRule.updateTime, DateFormatter.formatTime(this.rawRule.updateTime * 1000L), currentServerTime, DateFormatter.formatTime(currentServerTime));
            if (this.rawRule.updateTime > dayBounds[0] / 1000L && this.rawRule.updateTime < dayBounds[0] / 1000L + 14400L) {
                desc = ResourceUtil.getString(2131822453);
            } else if (this.rawRule.updateTime < dayBounds[0] / 1000L + 86400L && this.rawRule.updateTime > dayBounds[0] / 1000L + 14400L) {
                desc = ResourceUtil.getString(2131822454);
            } else {
                desc = "";
            }
        }
        Logger.v("Rule", "Rule.getRuleEffectStr", desc);
        return desc;
    }

    /**
     * Counts schedules with a positive id and at least one time section, so the default schedule
     * (id 0) is never counted.
     */
    public int countValidSchedules() {
        // The result counts schedules with a positive id and time sections.
        WwAdminAttendance.ScheduleInfo[] scheduleList = getScheduleList();
        int i = 0;
        if (scheduleList == null || scheduleList.length == 0) {
            return 0;
        }
        int length = scheduleList.length;
        int count = 0;
        while (i < length) {
            WwAdminAttendance.ScheduleInfo scheduleInfo = scheduleList[i];
            count = (scheduleInfo == null || scheduleInfo.scheduleId <= 0 || scheduleInfo.timeSection == null || scheduleInfo.timeSection.length <= 0) ? count : count + 1;
            i++;
        }
        return count;
    }

    /**
     * Returns the stored array itself, in its current order.
     */
    public WwAdminAttendance.ScheduleInfo[] getScheduleList() {
        if (this.rawRule == null || this.rawRule.freeCheckinExtraInfo == null) {
            return null;
        }
        return this.rawRule.freeCheckinExtraInfo.schedulelist;
    }

    /**
     * The list is new, but it holds the same cycle objects, so editing a cycle from the list edits
     * the rule.
     */
    public List<WwAdminAttendance.SchCycle> getSchCycleList() {
        List<WwAdminAttendance.SchCycle> cycles = new ArrayList();
        if (!(this.rawRule == null || this.rawRule.freeCheckinExtraInfo == null || this.rawRule.freeCheckinExtraInfo.schcycles == null)) {
            Collections.addAll(cycles, this.rawRule.freeCheckinExtraInfo.schcycles);
        }
        return cycles;
    }

    /**
     * Requires a non-null ruleExtra. The value is the stored offset and may not have been
     * validated yet.
     */
    public int getOnRemindTime() {
        return this.ruleExtra.onRemindMinutes;
    }

    public int getOffRemindTime() {
        return this.ruleExtra.offRemindMinutes;
    }

    /**
     * freeCheckinExtraInfo must be non-null. Asserts that no entry is null and no scheduleId
     * repeats. If a repeat gets past the assertion, the later schedule replaces the earlier one in
     * the map.
     */
    public SparseArray<WwAdminAttendance.ScheduleInfo> getScheduleMap() {
        SparseArray<WwAdminAttendance.ScheduleInfo> scheduleMap = new SparseArray();
        if (this.rawRule.freeCheckinExtraInfo.schedulelist != null) {
            for (WwAdminAttendance.ScheduleInfo scheduleInfo : this.rawRule.freeCheckinExtraInfo.schedulelist) {
                boolean notNull;
                if (scheduleInfo != null) {
                    notNull = true;
                } else {
                    notNull = false;
                }
                Check.assertTrue(notNull, "schedule info is null!!!");
                if (scheduleInfo != null) {
                    boolean isNewId = scheduleMap.indexOfKey(scheduleInfo.scheduleId) < 0;
                    Check.assertTrue(isNewId, "scheduleId maybe was repeated! plz check it");
                    scheduleMap.put(scheduleInfo.scheduleId, scheduleInfo);
                }
            }
        }
        return scheduleMap;
    }

    // Drops cycle items and dated schedules that refer to removed schedules or members
    public void refreshScheduleCycles() {
        // Call this after schedules change and after fetchVidsByTagAndDept has filled allVids;
        // with an empty set every dated schedule is dropped. freeCheckinExtraInfo.schcycles must
        // be non-null here.
        if (this.rawRule != null && this.rawRule.freeCheckinExtraInfo != null) {
            // The map and vid set are read once, before any cycle is changed.
            SparseArray scheduleMap = getScheduleMap();
            Set allVids = getAllVids();
            List keptList = new ArrayList();
            for (WwAdminAttendance.SchCycle schCycle : this.rawRule.freeCheckinExtraInfo.schcycles) {
                boolean notNull;
                if (schCycle != null) {
                    notNull = true;
                } else {
                    notNull = false;
                }
                Check.assertTrue(notNull, "schedule cycle is null!!!");
                if (!(schCycle == null || schCycle.cycleitems == null || schCycle.cycleitems.length <= 0)) {
                    List keptItems = new ArrayList();
                    for (WwAdminAttendance.CycleItem cycleItem : schCycle.cycleitems) {
                        // Items whose schedule id no longer exists are dropped, and the rest take
                        // the schedule's current name. A cycle left with no items is removed
                        // entirely.
                        WwAdminAttendance.ScheduleInfo scheduleInfo = (WwAdminAttendance.ScheduleInfo) scheduleMap.get(cycleItem.scheduleId);
                        if (scheduleInfo != null) {
                            cycleItem.scheduleName = scheduleInfo.scheduleName;
                            keptItems.add(cycleItem);
                        }
                    }
                    if (keptItems.size() > 0) {
                        // The filtered items are written back into the same cycle object. Example:
                        // with schedule ids {0, 5}, items [5, 7] become [5] and a cycle of only
                        // [7] is removed.
                        schCycle.cycleitems = (WwAdminAttendance.CycleItem[]) keptItems.toArray(new WwAdminAttendance.CycleItem[keptItems.size()]);
                        keptList.add(schCycle);
                    }
                }
            }
            // The cycle array is replaced even when nothing was removed.
            this.rawRule.freeCheckinExtraInfo.schcycles = (WwAdminAttendance.SchCycle[]) keptList.toArray(new WwAdminAttendance.SchCycle[keptList.size()]);
            if (this.rawRule.freeCheckinExtraInfo.freecheckindate != null) {
                // keptList is reused for dated schedules. A null freecheckindate stays null.
                keptList = new ArrayList();
                for (WwAdminAttendance.FreeCheckinDate freeCheckinDate : this.rawRule.freeCheckinExtraInfo.freecheckindate) {
                    long firstVid = getFirstVid(freeCheckinDate);
                    // A dated schedule is kept only when its first vid is positive and still in
                    // allVids. Inside a kept entry, days that point at removed schedules are
                    // filtered out.
                    if (firstVid > 0 && allVids.contains(Long.valueOf(firstVid))) {
                        freeCheckinDate.oneDayScheduleList = filterSchedulesByMap(freeCheckinDate.oneDayScheduleList, scheduleMap);
                        keptList.add(freeCheckinDate);
                    }
                }
                this.rawRule.freeCheckinExtraInfo.freecheckindate = (WwAdminAttendance.FreeCheckinDate[]) keptList.toArray(new WwAdminAttendance.FreeCheckinDate[keptList.size()]);
            }
        }
    }

    public void getWhiteUserVisualRange(Callback<OpenApiEngineKey.VisualRange> callback) {
        // Passes null vids when there are no white users, so only an empty selection can come
        // back.
        Attendances.VisualRangeUtils.loadVisualRange(getWhiteUserIds(), null, null, null, callback);
    }

    /**
     * Stored by reference. Times are only shifted at the next normalize.
     */
    public void setSpeWorkdays(WwAdminAttendance.SpecialDay[] specialDayArr) {
        if (this.rawRule == null) {
            this.rawRule = new WwAdminAttendance.CheckinRule();
        }
        this.rawRule.speWorkdays = specialDayArr;
    }

    public void getRangeDesc(final Callback<String> callback) {
        // An invalid range answers at once with the fixed resource string. A valid one answers
        // after the range loads.
        if (!hasValidRange()) {
            if (callback != null) {
                callback.onResult(ResourceUtil.getString(2131832515));
            }
        } else {
            getVisualRange(new Callback<OpenApiEngineKey.VisualRange>() {
                public void onRangeResult(OpenApiEngineKey.VisualRange visualRange) {
                    if (callback != null) {
                        callback.onResult(Attendances.VisualRangeUtils.formatRange(visualRange));
                    }
                }

                @Override
                public void onResult(OpenApiEngineKey.VisualRange visualRange) {
                    onRangeResult(visualRange);
                }
            });
        }
    }

    /**
     * Stored by reference, like setSpeWorkdays.
     */
    public void setSpeOffdays(WwAdminAttendance.SpecialDay[] specialDayArr) {
        if (this.rawRule == null) {
            this.rawRule = new WwAdminAttendance.CheckinRule();
        }
        this.rawRule.speOffdays = specialDayArr;
    }

    /**
     * allVids is cleared at once and refilled with the direct vids. Vids from tags and departments
     * are added only when the service answers with code 0. Code 1000 sets vidLimitReached. The
     * callback receives the service code and is never called when rawRule or range is null.
     */
    public void fetchVidsByTagAndDept(final Callback<Integer> callback) {
        Logger.v("Rule", "Rule.requestVidsWithTagDepartIdAndCacheIt...");
        if (this.rawRule == null || this.rawRule.range == null) {
            Logger.v("Rule", "Rule.requestVidsWithTagDepartIdAndCacheIt", "something is null");
            return;
        }
        // allVids is emptied and refilled before the request starts. Until the callback runs,
        // readers see only the direct vids.
        this.allVids.clear();
        if (this.rawRule.range.vid != null) {
            for (long vid : this.rawRule.range.vid) {
                this.allVids.add(Long.valueOf(vid));
            }
            Logger.v("Rule", "Rule.requestVidsWithTagDepartIdAndCacheIt", "Step 1: add vid into set, count: ", Integer.valueOf(this.rawRule.range.vid.length));
        }
        Logger.v("Rule", "Rule.requestVidsWithTagDepartIdAndCacheIt", "Step 2: request vid by tagid and departId...");
        String tagDesc = this.rawRule.range.tagid == null ? "null" : new StringBuilder().append(this.rawRule.range.tagid.length).append(", ").append(Arrays.toString(this.rawRule.range.tagid)).toString();
        Logger.v("Rule", "Rule.requestVidsWithTagDepartIdAndCacheIt", "tagIds: count: ", tagDesc);
        String departDesc = this.rawRule.range.partyId == null ? "null" : this.rawRule.range.partyId.length + ", " + Arrays.toString(this.rawRule.range.partyId);
        Logger.v("Rule", "Rule.requestVidsWithTagDepartIdAndCacheIt", "departIds: count: ", departDesc);
        // Reset before the request, so a stale limit flag never survives a new fetch.
        this.vidLimitReached = false;
        AttendanceService.getService().fetchVidsWithTagIDAndDepartmentID(this.rawRule.range.tagid, this.rawRule.range.partyId, new AttendanceService.IFetchVidsWithTagIdAndDepartmentIdCallback() {
            @Override
            public void onResult(int errorCode, long[] vids) {
                Logger.v("Rule", "Rule.requestVidsWithTagDepartIdAndCacheIt.onResult errcode:", Integer.valueOf(errorCode));
                // Any code other than 0 keeps only the direct vids.
                if (errorCode == 0 && vids != null) {
                    for (long vid : vids) {
                        Rule.this.allVids.add(Long.valueOf(vid));
                    }
                }
                if (errorCode == 1000) {
                    Rule.this.vidLimitReached = true;
                }
                Logger.v("Rule", "Rule.requestVidsWithTagDepartIdAndCacheIt.onResult", "all vids count: ", Integer.valueOf(Rule.this.allVids.size()));
                Logger.v("Rule", "Rule.requestVidsWithTagDepartIdAndCacheIt.onResult", "all vids: ", Arrays.toString(Rule.this.allVids.toArray(new Long[Rule.this.allVids.size()])));
                if (callback != null) {
                    callback.onResult(errorCode);
                }
            }
        });
    }

    /**
     * The old list is cleared in place, then refilled.
     */
    public void setWhiteUsersFromList(List<ChooseItem> list) {
        if (this.whiteUserItems == null) {
            this.whiteUserItems = new ArrayList();
        } else {
            this.whiteUserItems.clear();
        }
        // Only choices whose data is an IContactItem are kept.
        if (list != null) {
            for (ChooseItem chooseItem : list) {
                if (chooseItem != null && chooseItem.getData() instanceof IContactItem) {
                    this.whiteUserItems.add((IContactItem) chooseItem.getData());
                }
            }
        }
    }

    /**
     * Values are stored without validation. checkRemindValues replaces unsupported ones only when
     * fillRemindTime or initRemindTime runs.
     */
    public void setRemindTime(int onRemind, int offRemind) {
        this.ruleExtra.onRemindMinutes = onRemind;
        this.ruleExtra.offRemindMinutes = offRemind;
        Logger.v("Rule", "setRemindTime,onRemind", Integer.valueOf(onRemind), "offRemind", Integer.valueOf(offRemind));
    }

    /**
     * The list is copied into a new array, so later changes to the list do not reach the rule.
     */
    public void setScheduleList(List<WwAdminAttendance.ScheduleInfo> list) {
        if (this.rawRule == null) {
            this.rawRule = new WwAdminAttendance.CheckinRule();
        }
        if (this.rawRule.freeCheckinExtraInfo == null) {
            this.rawRule.freeCheckinExtraInfo = new WwAdminAttendance.FreeCheckinRuleExtra();
        }
        // A null list leaves the existing schedules in place.
        if (list != null) {
            this.rawRule.freeCheckinExtraInfo.schedulelist = list.toArray(new WwAdminAttendance.ScheduleInfo[list.size()]);
        }
    }

    /**
     * A null list keeps the existing cycles. Otherwise the list is copied into a new array.
     */
    public void setSchCycles(List<WwAdminAttendance.SchCycle> list) {
        if (this.rawRule == null) {
            this.rawRule = new WwAdminAttendance.CheckinRule();
        }
        if (this.rawRule.freeCheckinExtraInfo == null) {
            this.rawRule.freeCheckinExtraInfo = new WwAdminAttendance.FreeCheckinRuleExtra();
        }
        if (list != null) {
            this.rawRule.freeCheckinExtraInfo.schcycles = list.toArray(new WwAdminAttendance.SchCycle[list.size()]);
        }
    }

    // Builds the schedule, cycle, dated schedule and member data for the H5 page
    public void prepareScheduleJson(final Callback<JSONObject> callback) {
        // JSON is built on a background thread, the user lookup starts on the main thread, and the
        // callback fires from that lookup's result. Members are the cached vids minus white users,
        // so fetchVidsByTagAndDept should have completed first. Top-level keys are scheduleList,
        // schCycles, range (vid and member_model) and freeCheckinDate.
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                Logger.v("Rule", "Rule.prepareScheduleInfoForH5...");
                final long startTime = System.currentTimeMillis();
                final JSONObject result = new JSONObject();
                new Gson();
                final JSONArray scheduleArray = new JSONArray();
                // Schedules are written in their stored order. A null entry becomes an empty
                // object.
                if (Rule.this.rawRule != null && Rule.this.rawRule.freeCheckinExtraInfo != null && Rule.this.rawRule.freeCheckinExtraInfo.schedulelist != null) {
                    for (WwAdminAttendance.ScheduleInfo scheduleInfo : Rule.this.rawRule.freeCheckinExtraInfo.schedulelist) {
                        scheduleArray.put(Rule.scheduleInfoToJson(scheduleInfo));
                    }
                }
                Logger.v("Rule", "Rule.prepareScheduleInfoForH5", "排班列表json", scheduleArray);
                Logger.v("Rule", "Rule.prepareScheduleInfoForH5", "排班列表json OK -----", Long.valueOf(System.currentTimeMillis() - startTime));
                long cycleStartTime = System.currentTimeMillis();
                // cycleToJson tolerates a null rule and returns an empty array.
                final JSONArray cycleArray = Rule.cycleToJson(Rule.this.rawRule);
                Logger.v("Rule", "Rule.prepareScheduleInfoForH5", "周期json", cycleArray);
                Logger.v("Rule", "Rule.prepareScheduleInfoForH5", "周期json OK -----", Long.valueOf(System.currentTimeMillis() - cycleStartTime));
                long freeDateStartTime = System.currentTimeMillis();
                final JSONArray freeDateArray = new JSONArray();
                if (Rule.this.rawRule != null && Rule.this.rawRule.freeCheckinExtraInfo != null && Rule.this.rawRule.freeCheckinExtraInfo.freecheckindate != null) {
                    Logger.v("Rule", "Rule.prepareScheduleInfoForH5", "freecheckindate count: ", Integer.valueOf(Rule.this.rawRule.freeCheckinExtraInfo.freecheckindate.length));
                    for (WwAdminAttendance.FreeCheckinDate freeCheckinDate : Rule.this.rawRule.freeCheckinExtraInfo.freecheckindate) {
                        freeDateArray.put(Rule.freeDateToJson(freeCheckinDate));
                    }
                } else {
                    Logger.v("Rule", "Rule.prepareScheduleInfoForH5", "freecheckindate is null");
                }
                Logger.v("Rule", "Rule.prepareScheduleInfoForH5", "排班表json", freeDateArray);
                Logger.v("Rule", "Rule.prepareScheduleInfoForH5", "排班表json OK -----", Long.valueOf(System.currentTimeMillis() - freeDateStartTime));
                final long memberStartTime = System.currentTimeMillis();
                final JSONObject rangeObject = new JSONObject();
                final JSONArray vidArray = new JSONArray();
                // getWhiteUserIds gives null when there are no white users, and subtractVids then
                // returns the full vid array.
                final long[] memberVids = Rule.subtractVids(Rule.this.getAllVidsArray(), Rule.this.getWhiteUserIds());
                if (memberVids != null) {
                    for (long vid : memberVids) {
                        vidArray.put(vid);
                    }
                }
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        final JSONArray memberArray = new JSONArray();
                        // Looks up every member vid. Only users returned by this lookup appear in
                        // member_model.
                        IUserManager$_CC.get().getUserByIdWithScene(memberVids, 4, 0L, new IGetUserByIdCallback() {
                            @Override
                            public void onResult(int errorCode, User[] users) {
                                Logger.v("Rule", "Rule.prepareScheduleInfoForH5.onResult", "err", Integer.valueOf(errorCode));
                                // On a lookup error member_model is empty, but the result is still
                                // delivered with the vid array filled.
                                if (errorCode == 0 && users != null) {
                                    // Each member object carries vid and name. A member the lookup
                                    // does not return appears only in the vid array.
                                    for (User user : users) {
                                        try {
                                            JSONObject memberObject = new JSONObject();
                                            memberObject.put("vid", user.getRemoteId());
                                            memberObject.put("name", user.getName());
                                            memberArray.put(memberObject);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                try {
                                    rangeObject.put("vid", vidArray);
                                    rangeObject.put("member_model", memberArray);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    result.put("scheduleList", scheduleArray);
                                    result.put("schCycles", cycleArray);
                                    result.put("range", rangeObject);
                                    result.put("freeCheckinDate", freeDateArray);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Logger.v("Rule", "Rule.prepareScheduleInfoForH5", "人员json OK -----", Long.valueOf(System.currentTimeMillis() - memberStartTime));
                                Logger.v("Rule", "Rule.prepareScheduleInfoForH5.onResult total cost time:", Long.valueOf(System.currentTimeMillis() - startTime));
                                // The result is delivered from the lookup's callback thread, not
                                // from the background thread above.
                                if (callback != null) {
                                    callback.onResult(result);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    public void getGroupManagerNames(Callback<String> callback) {
        // No managers answers with "" at once. Otherwise names load asynchronously through
        // loadManagerNames.
        if (this.rawRule == null || this.rawRule.groupManageinfo == null || this.rawRule.groupManageinfo.managers == null || this.rawRule.groupManageinfo.managers.length <= 0) {
            if (callback != null) {
                callback.onResult("");
            }
        } else {
            Attendances.VisualRangeUtils.loadManagerNames(this.rawRule.groupManageinfo.managers, callback);
        }
    }

    /**
     * Requires a non-null rawRule. 0 is the value isOldRule treats as new.
     */
    public int getGroupId() {
        return this.rawRule.groupid;
    }

    public String getName() {
        // Decodes groupname from UTF-8, and returns "" when there is no rule.
        if (this.rawRule == null) {
            return "";
        }
        return StringUtil.utf8String(this.rawRule.groupname);
    }

    /**
     * Role 2 is granted when the service allows it for this rule, otherwise by the permissionMask
     * bit of the group's manageBits. Role 3 is granted only by that bit. Any other role is always
     * granted.
     * Without manage info, roles 2 and 3 get false.
     */
    public boolean hasPermission(long permissionMask) {
        boolean granted;
        // The role value is read fresh from the service on every call.
        int checkinManageRuleIndenity = AttendanceService.getService().getCheckinManageRuleIndenity();
        Logger.v("Rule", "Rule.hasPermission", "role", Integer.valueOf(checkinManageRuleIndenity));
        switch (checkinManageRuleIndenity) {
            case 2:
                // This buildCheckinRule call changes rawRule in place and sets isEffectNowV2 to
                // true. After a permission check, getRuleEffectDesc returns "" until the rule is
                // built again with false.
                if (AttendanceService.getService().showDeleteOrRuleManagerOptionInRuleSettings(buildCheckinRule(this, true))) {
                    granted = true;
                    break;
                }
                if (getGroupManageInfo() != null) {
                    // ResourceUtil.hasBit checks permissionMask against manageBits. Role 3 below
                    // uses the same test.
                    granted = ResourceUtil.hasBit(getGroupManageInfo().manageBits, permissionMask);
                    break;
                }
                granted = false;
                break;
            case 3:
                if (getGroupManageInfo() != null) {
                    granted = ResourceUtil.hasBit(getGroupManageInfo().manageBits, permissionMask);
                    break;
                }
                granted = false;
                break;
            default:
                // Any other role value grants permission without looking at the rule.
                granted = true;
                break;
        }
        Logger.v("Rule", "Rule.hasPermission", "ret", Boolean.valueOf(granted));
        return granted;
    }

    /**
     * Every item goes into reporterItems, but only items with a user become reporters, so the two
     * lists can differ in length. Null input clears both.
     */
    public void setReporters(IContactItem[] items) {
        this.reporterItems = new ArrayList();
        this.reporterList = new ArrayList();
        if (items != null) {
            for (IContactItem item : items) {
                this.reporterItems.add(item);
                // An item without a user stays visible in reporterItems but is not sent as a
                // reporter.
                if (item.getUser() != null) {
                    WwAttendanceModel.CheckinReporter reporter = new WwAttendanceModel.CheckinReporter();
                    reporter.vid = item.getUser().getRemoteId();
                    this.reporterList.add(reporter);
                }
            }
        }
    }

    /**
     * The old list is cleared in place. A null array leaves it empty.
     */
    public void setWhiteUsers(IContactItem[] items) {
        if (this.whiteUserItems == null) {
            this.whiteUserItems = new ArrayList();
        } else {
            this.whiteUserItems.clear();
        }
        if (items != null) {
            Collections.addAll(this.whiteUserItems, items);
        }
    }

    /**
     * Default schedules (id 0) are left out. With showAll true, only the first three names are
     * listed, then a marker when there are more and a count when there are two or more. With
     * false, all names are listed. When no named schedule exists, valid is false.
     */
    public ResultWithDesc getScheduleDesc(boolean showAll) {
        if (this.rawRule == null || this.rawRule.freeCheckinExtraInfo == null || this.rawRule.freeCheckinExtraInfo.schedulelist == null || this.rawRule.freeCheckinExtraInfo.schedulelist.length == 0) {
            return new ResultWithDesc(false, ResourceUtil.getString(2131824108));
        }
        int i;
        StringBuilder stringBuilder;
        WwAdminAttendance.ScheduleInfo[] schedules;
        int length;
        int index;
        WwAdminAttendance.ScheduleInfo scheduleInfo;
        if (showAll) {
            i = 0;
            stringBuilder = new StringBuilder();
            schedules = this.rawRule.freeCheckinExtraInfo.schedulelist;
            length = schedules.length;
            index = 0;
            while (true) {
                if (index >= length) {
                    break;
                }
                scheduleInfo = schedules[index];
                // Only non-zero ids are listed. Example: ids [0, 3, 4, 5, 6] give three names,
                // then the marker because 4 > 3, then the count resource with 4.
                if (scheduleInfo.scheduleId != 0) {
                    if (i < 3) {
                        stringBuilder.append(scheduleInfo.scheduleName).append(ResourceUtil.getString(2131823799));
                    }
                    i++;
                }
                index++;
            }
            if (stringBuilder.length() > 0) {
                // Removes the final character, which belongs to the separator appended after the
                // last listed name.
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                if (i > 3) {
                    stringBuilder.append(ResourceUtil.getString(2131830392));
                }
                if (i > 1) {
                    stringBuilder.append(ResourceUtil.getString(2131822659, Integer.valueOf(i)));
                }
                return new ResultWithDesc(true, stringBuilder.toString());
            }
            return new ResultWithDesc(false, ResourceUtil.getString(2131824108));
        }
        stringBuilder = new StringBuilder();
        schedules = this.rawRule.freeCheckinExtraInfo.schedulelist;
        length = schedules.length;
        i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            scheduleInfo = schedules[i];
            // Without showAll every non-default name is listed, with no marker and no count.
            if (scheduleInfo.scheduleId != 0) {
                stringBuilder.append(scheduleInfo.scheduleName).append(ResourceUtil.getString(2131823799));
            }
            i++;
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            return new ResultWithDesc(true, stringBuilder.toString());
        }
        return new ResultWithDesc(false, ResourceUtil.getString(2131824108));
    }

    public void setAllowApplyOffworkday(boolean allowApplyOffworkday) {
        if (this.rawRule == null) {
            this.rawRule = new WwAdminAttendance.CheckinRule();
        }
        // Creates the proto if needed. createRule sets this to true, as the constructor does.
        this.rawRule.allowApplyOffworkday = allowApplyOffworkday;
    }

    public void setLocalPicForbidden(boolean forbidden) {
        if (this.rawRule == null) {
            this.rawRule = new WwAdminAttendance.CheckinRule();
        }
        // Stores the inverse of forbidden in noteCanUseLocalPic.
        this.rawRule.noteCanUseLocalPic = !forbidden;
    }

    public void setUseFaceDetect(boolean useFaceDetect) {
        if (this.rawRule == null) {
            this.rawRule = new WwAdminAttendance.CheckinRule();
        }
        // Creates the proto if needed, then stores the flag.
        this.rawRule.useFaceDetect = useFaceDetect;
    }

    public void setNeedPhoto(boolean needPhoto) {
        if (this.rawRule == null) {
            this.rawRule = new WwAdminAttendance.CheckinRule();
        }
        // Creates the proto if needed, then stores the flag.
        this.rawRule.needPhoto = needPhoto;
    }

    public void setSyncHolidays(boolean syncHolidays) {
        if (this.rawRule == null) {
            this.rawRule = new WwAdminAttendance.CheckinRule();
        }
        // Stored as given. isSyncHolidays reads it back, or returns true when there is no rule.
        this.rawRule.syncHolidays = syncHolidays;
    }

    public void setName(String name) {
        // Requires a non-null rawRule. The name is stored as UTF-8 bytes, which buildCheckinRule
        // then rewrites from getName.
        this.rawRule.groupname = StringUtil.utf8Bytes(name);
    }

    @Override
    public String toString() {
        // A null proto gives a fixed marker string. Otherwise the text comes from
        // CheckinLogFormatter.formatRule.
        if (this.rawRule == null) {
            return "Rule.rawData=null";
        }
        return Attendances.CheckinLogFormatter.formatRule(this.rawRule);
    }
}
