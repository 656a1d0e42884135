/*
 * Keeps work log state for the process in one lazily made instance: cached entries by
 * JournalEntryId, month summaries by year and month, template lists, the template rule, a draft,
 * the default journal type and the last reporters used. Calls answer straight from memory and run
 * their callbacks on the calling thread before returning. Creating or deleting an entry clears the
 * month summaries. Saving an entry with reporters records them for addUserLoadCallback. The open
 * methods pass the current template rule to the settings screen. The maps and template lists are
 * only touched under the instance lock.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.mail.calendar.model.MonthStatus;
import com.tencent.wework.enterprise.worklog.controller.LogTemplateSettingActivity;
import com.tencent.wework.enterprise.worklog.model.JournalEntryId;
import com.tencent.wework.foundation.callback.IGetWorkLogDraftJavaCallback;
import com.tencent.wework.foundation.callback.IGetWorkLogSummaryJavaCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.foundation.model.pb.WwWorkflow;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Work log (journal) data of the log screens: entries made, changed, deleted and loaded; the
 * draft; the templates and the template rule being edited; month summaries; the default
 * reporters. Kept in memory for the running process.
 */
public class TemplateManager {

    private static final String TAG = "TemplateManager";

    /** opType of the save and delete callbacks. */
    public static final int OP_CREATE = 1;
    public static final int OP_UPDATE = 2;
    public static final int OP_DELETE = 3;

    /** errorCode when the entry is not known. */
    public static final int ERROR_NOT_FOUND = -1;

    /** Rule types of the result rule: daily, weekly, monthly. */
    public static final int RULE_DAILY = 1;
    public static final int RULE_WEEKLY = 2;
    public static final int RULE_MONTHLY = 3;

    public interface EntryListener {
        void onStart();

        void onEntryLoaded(WwJournal.JournalEntry entry);

        void onEntryUpdated(WwJournal.JournalEntry entry, boolean fromServer);

        void onError(int errorCode);
    }

    public interface EntryObserver extends EntryListener {
    }

    public interface EntryLoadCallback {
        void onEntryLoaded(WwJournal.JournalEntry entry, boolean fromCache);
    }

    public interface SaveCallback {
        void onResult(int opType, int errorCode, WwJournal.JournalEntry entry);
    }

    public interface DeleteCallback {
        void onResult(int opType, int errorCode, WwJournal.JournalEntry entry);
    }

    public interface UserLoadCallback {
        void onUsersLoaded(boolean result, long[] remoteIds, User[] users);

        void onNoUsers();
    }

    /**
     * Made on the first getInstance call and kept for the life of the process; nothing here resets
     * it.
     */
    private static TemplateManager sInstance;

    /**
     * Entry objects are stored by reference, so fill in updateEntry changes the very object every
     * holder of it sees.
     */
    private final Map<JournalEntryId, WwJournal.JournalEntry> entries = new HashMap<>();
    /**
     * Keyed by key(year, month).
     */
    private final Map<Integer, MonthStatus> summaries = new HashMap<>();
    private List<WwWorkflow.CommAppList> templates = new ArrayList<>();
    private List<WwJournal.MngJournalCommAppListItem> adminTemplates = new ArrayList<>();
    private WwJournal.MngJournalTemplateRule templateRule;
    private WwJournal.JournalEntry draft;
    /**
     * Stays 1 until saveDefaultJournalType changes it. getButtonText matches templates against it.
     */
    private int defaultJournalType = 1;
    /**
     * Replaced only by a save with at least one reporter, so a save without reporters leaves the
     * earlier ones as the default.
     */
    private User[] lastReporters;
    /**
     * Seeded with the clock in milliseconds when the instance is made, then incremented under the
     * lock, so ids handed out in one process differ.
     */
    private long nextJournalId = System.currentTimeMillis();

    /**
     * Synchronized so that two threads making the first call cannot each create an instance.
     */
    public static synchronized TemplateManager getInstance() {
        if (sInstance == null) {
            sInstance = new TemplateManager();
        }
        return sInstance;
    }

    // Entries

    public synchronized void cacheEntry(JournalEntryId id, WwJournal.JournalEntry entry) {
        // A null id or entry is dropped without notice.
        if (id != null && entry != null) {
            entries.put(id, entry);
        }
    }

    private synchronized WwJournal.JournalEntry getEntry(JournalEntryId id) {
        return id == null ? null : entries.get(id);
    }

    public void loadEntry(JournalEntryId id, EntryListener listener) {
        if (listener == null) {
            return;
        }
        // onStart comes first, then exactly one of onEntryLoaded or onError, all before this
        // method returns.
        listener.onStart();
        WwJournal.JournalEntry entry = getEntry(id);
        if (entry != null) {
            listener.onEntryLoaded(entry);
        } else {
            listener.onError(ERROR_NOT_FOUND);
        }
    }

    /** Loads the entry again; the listener hears it as an update. */
    public void requestEntry(JournalEntryId id, EntryListener listener) {
        if (listener == null) {
            return;
        }
        WwJournal.JournalEntry entry = getEntry(id);
        if (entry != null) {
            // The entry comes from memory but is reported with fromServer true.
            listener.onEntryUpdated(entry, true);
        } else {
            listener.onError(ERROR_NOT_FOUND);
        }
    }

    public void loadEntry(JournalEntryId id, EntryLoadCallback callback) {
        WwJournal.JournalEntry entry = getEntry(id);
        // When the entry is missing or the callback is null, nothing is called.
        if (entry != null && callback != null) {
            callback.onEntryLoaded(entry, true);
        }
    }

    public void createEntry(int journalType, String content, WwJournal.JounalAttach[] attachs, User[] reporters, SaveCallback callback) {
        WwJournal.JournalEntry entry = new WwJournal.JournalEntry();
        IAccount account = IAccount.get();
        synchronized (this) {
            // Taken under the lock because two saves may run at once.
            entry.journalid = nextJournalId++;
        }
        // With no account, the creator and corp are 0.
        entry.createvid = account == null ? 0L : account.getVid();
        entry.corpid = account == null ? 0L : account.getCorpId();
        // Seconds since the epoch, cast to int.
        entry.createtime = (int) (System.currentTimeMillis() / 1000L);
        fill(entry, journalType, content, reporters);
        // The key is built from the entry, so journalid must be set before this call.
        cacheEntry(JournalEntryId.fromEntry(entry), entry);
        // Dropping the month summaries keeps a cached month from leaving out the new entry.
        clearCache();
        if (callback != null) {
            callback.onResult(OP_CREATE, 0, entry);
        }
    }

    public void updateEntry(JournalEntryId id, int journalType, String content, WwJournal.JounalAttach[] attachs, User[] reporters, SaveCallback callback) {
        WwJournal.JournalEntry entry = getEntry(id);
        // An unknown id changes nothing and reports ERROR_NOT_FOUND with a null entry.
        if (entry != null) {
            fill(entry, journalType, content, reporters);
        }
        if (callback != null) {
            callback.onResult(OP_UPDATE, entry != null ? 0 : ERROR_NOT_FOUND, entry);
        }
    }

    private void fill(WwJournal.JournalEntry entry, int journalType, String content, User[] reporters) {
        entry.journaltype = journalType;
        // getBytes uses the platform default charset; null content becomes an empty array.
        entry.content = content == null ? new byte[0] : content.getBytes();
        entry.modifytime = (int) (System.currentTimeMillis() / 1000L);
        // One id per reporter, in order, with 0 for a null reporter. For example, [a, null, b]
        // gives [a's remote id, 0, b's remote id].
        long[] vids = new long[reporters == null ? 0 : reporters.length];
        for (int i = 0; i < vids.length; i++) {
            vids[i] = reporters[i] == null ? 0L : reporters[i].getRemoteId();
        }
        entry.reportvids = vids;
        if (reporters != null && reporters.length > 0) {
            lastReporters = reporters;
        }
    }

    public void deleteEntry(JournalEntryId id, DeleteCallback callback) {
        WwJournal.JournalEntry entry;
        synchronized (this) {
            // remove returns what it took out, so the callback gets the entry as it was, or null
            // with ERROR_NOT_FOUND.
            entry = id == null ? null : entries.remove(id);
        }
        // Runs even when nothing was removed.
        clearCache();
        if (callback != null) {
            callback.onResult(OP_DELETE, entry != null ? 0 : ERROR_NOT_FOUND, entry);
        }
    }

    // Draft and defaults

    public void saveDraft(WwJournal.JournalEntry entry) {
        draft = entry;
    }

    public void loadDraft(IGetWorkLogDraftJavaCallback callback) {
        if (callback != null) {
            // The result code is 0. The draft is null when none was saved or after release().
            callback.onResult(0, draft);
        }
    }

    public int getDefaultJournalType() {
        return defaultJournalType;
    }

    public void saveDefaultJournalType(int type) {
        defaultJournalType = type;
    }

    /** Hands on the reporters of the last report made, or tells there are none. */
    public void addUserLoadCallback(UserLoadCallback callback) {
        if (callback == null) {
            return;
        }
        User[] users = lastReporters;
        if (users == null || users.length == 0) {
            callback.onNoUsers();
            return;
        }
        // The ids follow the order of the users, so ids[i] belongs to users[i].
        long[] ids = new long[users.length];
        for (int i = 0; i < users.length; i++) {
            ids[i] = users[i].getRemoteId();
        }
        callback.onUsersLoaded(true, ids, users);
    }

    // Templates

    public void getJournalTemplateList(JournalTemplateCallback callback) {
        if (callback != null) {
            // The same copy goes to both callbacks, the network one right after the cache one,
            // both on this thread.
            List<WwWorkflow.CommAppList> list = getCachedTemplateList();
            callback.onCacheLoaded(list);
            callback.onNetworkLoaded(list);
        }
    }

    public void loadTemplates(JournalTemplateCallback callback) {
        getJournalTemplateList(callback);
    }

    public synchronized List<WwWorkflow.CommAppList> getCachedTemplateList() {
        // A copy, so callers can change it without touching the held list.
        return new ArrayList<>(templates);
    }

    /** The name of the template of the default journal type, or null. */
    public synchronized String getButtonText() {
        // Takes the first template whose eventType is the default journal type and whose name is
        // set.
        for (WwWorkflow.CommAppList t : templates) {
            if (t.eventType == defaultJournalType && t.name != null) {
                return new String(t.name);
            }
        }
        return null;
    }

    public synchronized void setAdminTemplates(List<WwJournal.MngJournalCommAppListItem> list) {
        // Copied, so later changes to the caller's list are not seen; null gives an empty list.
        adminTemplates = list == null ? new ArrayList<WwJournal.MngJournalCommAppListItem>() : new ArrayList<>(list);
    }

    /** Whether the preview of the template opens without the collect button: always. */
    public static boolean getLaunchParam(WwJournal.MngJournalCommAppListItem item) {
        return true;
    }

    public WwJournal.MngJournalTemplateRule getTemplateRule() {
        return templateRule;
    }

    public void setTemplateRule(WwJournal.MngJournalTemplateRule rule) {
        templateRule = rule;
    }

    public void updateTemplateRule(WwJournal.MngJournalTemplateRule rule) {
        setTemplateRule(rule);
    }

    public void openSettings(Activity activity, int requestCode) {
        // Opens with template id 0 and the given request code.
        openSetting(activity, 0L, requestCode);
    }

    public void openTemplateSetting(Activity activity, int type) {
        // Passes type as the template id, with request code 0.
        openSetting(activity, type, 0);
    }

    public void openRuleSetting(Activity activity, int ruleType) {
        openSetting(activity, ruleType, 0);
    }

    public void openRuleSetting(Activity activity, Integer ruleType) {
        // A null ruleType opens with 0.
        openRuleSetting(activity, ruleType == null ? 0 : ruleType.intValue());
    }

    private void openSetting(Activity activity, long templateId, int requestCode) {
        if (activity == null) {
            return;
        }
        TemplateInfo info = new TemplateInfo();
        info.templateId = templateId;
        // Passes the held rule object itself, which is null when none was set or after
        // release(String).
        info.rule = templateRule;
        // The request code comes back with the result to the activity's onActivityResult.
        activity.startActivityForResult(LogTemplateSettingActivity.newIntent(activity, info), requestCode);
    }

    /** The push rule in short: the day (of week or month) when there is one, and the time. */
    public String getRuleDescription(int ruleType, int nextFlag, int day, String pushTime) {
        String time = pushTime == null ? "" : pushTime;
        // Daily rules, and any rule without a positive day, show only the time. For example,
        // weekly with day 3 and "09:00" gives "3 09:00"; weekly with day 3 and a null time gives
        // "3"; daily with day 3 and "09:00" gives "09:00".
        if (ruleType == RULE_DAILY || day <= 0) {
            return time;
        }
        return TextUtils.isEmpty(time) ? String.valueOf(day) : day + " " + time;
    }

    public String buildSummary(int ruleType, int nextFlag, int day, String pushTime) {
        return getRuleDescription(ruleType, nextFlag, day, pushTime);
    }

    public String formatResultRule(int ruleType, int nextFlag, int day, String pushTime) {
        return getRuleDescription(ruleType, nextFlag, day, pushTime);
    }

    // Month summaries

    private static int key(int year, int month) {
        // Month 7 of year Y gives Y*100+7. Months 1 to 12 keep every key distinct, both within a
        // year and across years.
        return year * 100 + month;
    }

    public synchronized MonthStatus getCachedSummary(int year, int month) {
        return summaries.get(key(year, month));
    }

    public synchronized void putSummary(int year, int month, MonthStatus status) {
        // A null status is not stored, so an earlier one for that month, if any, stays.
        if (status != null) {
            summaries.put(key(year, month), status);
        }
    }

    /** The cached month, if any; the callback gets the days of the month that have a log. */
    public MonthStatus loadSummary(int year, int month, int type, IGetWorkLogSummaryJavaCallback callback) {
        MonthStatus cached = getCachedSummary(year, month);
        if (callback != null) {
            List<WwJournal.JournalSummary> list = new ArrayList<>();
            Calendar c = Calendar.getInstance();
            synchronized (this) {
                for (WwJournal.JournalEntry e : entries.values()) {
                    // createtime is in seconds; multiplying by a long keeps the product from
                    // overflowing an int.
                    c.setTimeInMillis(e.createtime * 1000L);
                    // Calendar.MONTH counts from 0, hence the +1 to compare with the 1-based
                    // month. A type of 0 takes every journal type.
                    if (c.get(Calendar.YEAR) == year && c.get(Calendar.MONTH) + 1 == month
                            && (type == 0 || e.journaltype == type)) {
                        // One summary per matching entry, carrying its create time.
                        WwJournal.JournalSummary s = new WwJournal.JournalSummary();
                        s.journaltime = e.createtime;
                        s.type = 1;
                        list.add(s);
                    }
                }
            }
            // The result code is 0 even for an empty list. The returned value is the cached
            // status, which this list does not update.
            callback.onResult(0, list);
        }
        return cached;
    }

    public synchronized void clearCache() {
        // Only the month summaries; entries and templates stay.
        summaries.clear();
    }

    /** Lets go of what was kept for the log list screen. */
    public synchronized void release() {
        // Only the draft is dropped.
        draft = null;
    }

    /** Lets go of the rule of the template. */
    public void release(String templateId) {
        // Clears the rule whatever id is given.
        templateRule = null;
    }
}
