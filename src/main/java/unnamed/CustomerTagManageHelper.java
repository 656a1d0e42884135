/*
 * Keeps a process-wide cache of customer tag groups and tags. It converts between the UI's tag and
 * group items and the label protobuf messages used by the user label service. Load methods call
 * the service, parse the returned bytes into group items, store corp groups by id along with the
 * latest personal group, and index every tag by id in labelCache before calling back. Lookups by
 * id also fill labelCache, and the local name lookup reads from it. Save methods convert items to
 * messages and pass them to the service, and only addTag updates the cache from the reply.
 */
package unnamed;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.customerservice.api.CustomerCorpTagGroupItem;
import com.tencent.wework.customerservice.api.CustomerTagItem;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.logic.UserLabelService;
import com.tencent.wework.foundation.model.pb.WwUserLabel;
import com.tencent.wework.foundation.model.pb.WwUserLabelid;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The corp's and the login user's customer tags: loads the tag groups from UserLabelService,
 * keeps them (and the tags looked up by id) cached, converts between the list items and the
 * label messages, and saves changes.
 */
public class CustomerTagManageHelper {

    public static final String TAG = "CustomerTagManageHelper";
    /**
     * Names are written to and read from the messages as UTF-8 bytes.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /** Group types of CustomerCorpTagGroupItem: the corp's groups, the login user's own. */
    public static final int GROUP_TYPE_CORP = 1;
    public static final int GROUP_TYPE_PERSONAL = 2;
    /**
     * Caps, in chars, the length of a name typed into a field set up by setFilterForInput.
     */
    private static final int NAME_MAX_LENGTH = 30;
    /**
     * Only returned by getPersonalTagLimit.
     */
    private static final int PERSONAL_TAG_LIMIT = 1000;

    /** Hears the corp groups and the personal groups; the loader calls onTagGroupsLoaded. */
    public interface TagDataCallback {
        /**
         * The defaults chain onTagGroupsLoaded to onGroupsLoaded to onGroupsUpdated, so an
         * implementer may override any one level and still receive the loader's call.
         */
        default void onTagGroupsLoaded(List<CustomerCorpTagGroupItem> corpGroups, List<CustomerCorpTagGroupItem> personalGroups) {
            onGroupsLoaded(corpGroups, personalGroups);
        }

        default void onGroupsLoaded(List<CustomerCorpTagGroupItem> corpGroups, List<CustomerCorpTagGroupItem> personalGroups) {
            onGroupsUpdated(corpGroups, personalGroups);
        }

        default void onGroupsUpdated(List<CustomerCorpTagGroupItem> corpGroups, List<CustomerCorpTagGroupItem> personalGroups) {
        }
    }

    /**
     * Same contract as TagDataCallback under another name.
     */
    public interface TagGroupListener extends TagDataCallback {
    }

    /** Hears the login user's own group; the loader calls onPersonalGroupLoaded. */
    public interface TagLoadCallback {
        /**
         * Forwards to onSingleGroupLoaded by default, so either method can be overridden.
         */
        default void onPersonalGroupLoaded(CustomerCorpTagGroupItem group) {
            onSingleGroupLoaded(group);
        }

        default void onSingleGroupLoaded(CustomerCorpTagGroupItem group) {
        }
    }

    /**
     * Same contract as TagLoadCallback under another name.
     */
    public interface SingleGroupCallback extends TagLoadCallback {
    }

    /** Hears one tag group (null when there is none). */
    public interface TagGroupCallback {
        void onLoaded(CustomerCorpTagGroupItem group);
    }

    /** Hears a tag saved (moved: the server changed it); the saver calls onTagSaved. */
    public interface TagSaveCallback {
        /**
         * Forwards to onTagAdded by default, so either method can be overridden.
         */
        default void onTagSaved(int errorCode, boolean moved, CustomerTagItem item) {
            onTagAdded(errorCode, moved, item);
        }

        default void onTagAdded(int errorCode, boolean moved, CustomerTagItem item) {
        }
    }

    /**
     * Same contract as TagSaveCallback under another name.
     */
    public interface AddTagCallback extends TagSaveCallback {
    }

    /**
     * The one instance, returned by both getInstance and getManager; the static
     * convertLabelFullInfoListFromTagItem also reads its cache.
     */
    private static final CustomerTagManageHelper sInstance = new CustomerTagManageHelper();

    /**
     * Tags by id, filled by every load, lookup and successful add; a later entry overwrites one
     * with the same id, and entries are removed only by clearCustomerTagLabelDataCache.
     */
    private final Map<Long, CustomerTagItem> labelCache = new HashMap<>();
    /**
     * Corp groups by group id in insertion order; cleared and refilled on each successful corp
     * load.
     */
    private final Map<Long, CustomerCorpTagGroupItem> corpGroups = new LinkedHashMap<>();
    /**
     * The last non-corp group cached; null until one is loaded or saved.
     */
    private CustomerCorpTagGroupItem personalGroup;

    public static CustomerTagManageHelper getInstance() {
        return sInstance;
    }

    public static CustomerTagManageHelper getManager() {
        return sInstance;
    }

    // ---- conversions

    private static String text(byte[] name) {
        // A null name gives an empty string.
        return name == null ? "" : new String(name, UTF8);
    }

    /**
     * A null label gives an item with default fields rather than null.
     */
    public static CustomerTagItem convertToTagItem(WwUserLabel.WWContactCustomerLabel label) {
        CustomerTagItem item = new CustomerTagItem();
        if (label != null) {
            item.id = label.id;
            item.mTagName = text(label.name);
            item.groupId = label.labelGroupid;
            item.order = label.order;
            item.createTime = label.createTime;
            item.groupType = label.labelType;
        }
        return item;
    }

    public static CustomerTagItem convertToTagItem(WwUserLabel.WWContactCustomerLabelFullInfo info) {
        // When groupLabel is present, its id and type override the group fields taken from the
        // label itself.
        CustomerTagItem item = convertToTagItem(info == null ? null : info.label);
        if (info != null && info.groupLabel != null) {
            item.groupId = info.groupLabel.id;
            item.groupType = info.groupLabel.labelType;
        }
        return item;
    }

    public static WwUserLabel.WWContactCustomerLabel convertToLabel(CustomerTagItem item) {
        WwUserLabel.WWContactCustomerLabel label = new WwUserLabel.WWContactCustomerLabel();
        label.id = item.id;
        label.name = StringUtil.nullToEmpty(item.mTagName).getBytes(UTF8);
        label.labelGroupid = item.groupId;
        label.order = item.order;
        // createTime is narrowed to int for the message.
        label.createTime = (int) item.createTime;
        label.labelType = item.groupType;
        return label;
    }

    public static WwUserLabel.WWContactCustomerLabelFullInfoList convertLabelFullInfoListFromTagItem(List<CustomerTagItem> items) {
        WwUserLabel.WWContactCustomerLabelFullInfoList list = new WwUserLabel.WWContactCustomerLabelFullInfoList();
        List<WwUserLabel.WWContactCustomerLabelFullInfo> infos = new ArrayList<>();
        if (items != null) {
            for (CustomerTagItem item : items) {
                WwUserLabel.WWContactCustomerLabelFullInfo info = new WwUserLabel.WWContactCustomerLabelFullInfo();
                info.label = convertToLabel(item);
                // Looks the group up in the shared instance's cache; a group that is not cached
                // leaves groupLabel unset.
                CustomerCorpTagGroupItem group = sInstance.findGroup(item.groupId);
                if (group != null) {
                    info.groupLabel = groupLabel(group);
                }
                infos.add(info);
            }
        }
        // A null or empty input gives an empty array rather than null.
        list.fullinfoList = infos.toArray(new WwUserLabel.WWContactCustomerLabelFullInfo[0]);
        return list;
    }

    public WwUserLabel.WWContactCustomerLabelList converLocalTagListToCustomerLabelList(Collection<CustomerTagItem> items) {
        WwUserLabel.WWContactCustomerLabelList list = new WwUserLabel.WWContactCustomerLabelList();
        List<WwUserLabel.WWContactCustomerLabel> labels = new ArrayList<>();
        if (items != null) {
            for (CustomerTagItem item : items) {
                labels.add(convertToLabel(item));
            }
        }
        // A null collection gives an empty labelList.
        list.labelList = labels.toArray(new WwUserLabel.WWContactCustomerLabel[0]);
        return list;
    }

    /**
     * Builds a label message from the group's id, name, sort order, create time and type; no
     * labelGroupid is set.
     */
    private static WwUserLabel.WWContactCustomerLabel groupLabel(CustomerCorpTagGroupItem group) {
        WwUserLabel.WWContactCustomerLabel label = new WwUserLabel.WWContactCustomerLabel();
        label.id = group.groupId;
        label.name = StringUtil.nullToEmpty(group.name).getBytes(UTF8);
        label.order = group.sortOrder;
        label.createTime = (int) group.createTime;
        label.labelType = group.groupType;
        return label;
    }

    public WwUserLabel.WWContactCustomerLabelGroup convertLocalTagGroupToCustomerLabelGroup(CustomerCorpTagGroupItem group) {
        WwUserLabel.WWContactCustomerLabelGroup labelGroup = new WwUserLabel.WWContactCustomerLabelGroup();
        labelGroup.groupLabel = groupLabel(group);
        // A null tagList yields an empty labelList, through the null check in
        // converLocalTagListToCustomerLabelList.
        labelGroup.labelList = converLocalTagListToCustomerLabelList(group.tagList).labelList;
        return labelGroup;
    }

    private static CustomerCorpTagGroupItem toGroupItem(WwUserLabel.WWContactCustomerLabelGroup labelGroup, int groupType) {
        CustomerCorpTagGroupItem group = new CustomerCorpTagGroupItem();
        WwUserLabel.WWContactCustomerLabel label = labelGroup.groupLabel;
        if (label != null) {
            group.groupId = label.id;
            group.name = text(label.name);
            // The label's order is narrowed to int for sortOrder.
            group.sortOrder = (int) label.order;
            group.createTime = label.createTime;
        }
        group.groupType = groupType;
        group.tagList = new ArrayList<>();
        if (labelGroup.labelList != null) {
            for (WwUserLabel.WWContactCustomerLabel l : labelGroup.labelList) {
                CustomerTagItem item = convertToTagItem(l);
                // Each tag takes the group's id and the given type, overriding the values in its
                // own label message.
                item.groupId = group.groupId;
                item.groupType = groupType;
                group.tagList.add(item);
            }
        }
        // tagCount matches the parsed tags, so a group message with three labels gives tagCount 3.
        group.tagCount = group.tagList.size();
        return group;
    }

    public WwUserLabelid.ContactCustomerLabelIdList convertLabelIdListToPb(Collection<WwUserLabelid.ContactCustomerLabelId> ids) {
        WwUserLabelid.ContactCustomerLabelIdList list = new WwUserLabelid.ContactCustomerLabelIdList();
        // Null ids give an empty array.
        list.labelIds = ids == null ? new WwUserLabelid.ContactCustomerLabelId[0]
                : ids.toArray(new WwUserLabelid.ContactCustomerLabelId[0]);
        return list;
    }

    // ---- loading

    private static List<CustomerCorpTagGroupItem> parseGroups(byte[] data, int groupType) {
        List<CustomerCorpTagGroupItem> groups = new ArrayList<>();
        // Null data gives an empty list; a parse failure is logged, and the groups added before it
        // are kept, usually none.
        if (data == null) {
            return groups;
        }
        try {
            WwUserLabel.WWContactCustomerLabelGroupList list = WwUserLabel.WWContactCustomerLabelGroupList.parseFrom(data);
            if (list.grpList != null) {
                for (WwUserLabel.WWContactCustomerLabelGroup g : list.grpList) {
                    groups.add(toGroupItem(g, groupType));
                }
            }
        } catch (Exception e) {
            Logger.w(TAG, "parseGroups", e);
        }
        return groups;
    }

    private synchronized void cacheGroups(List<CustomerCorpTagGroupItem> groups) {
        for (CustomerCorpTagGroupItem group : groups) {
            // Any type other than corp is treated as the personal group, so when there are several
            // such groups the last one wins.
            if (group.groupType == GROUP_TYPE_CORP) {
                corpGroups.put(group.groupId, group);
            } else {
                personalGroup = group;
            }
            // Each tag is indexed by id, replacing an older entry for the same id.
            for (CustomerTagItem item : group.tagList) {
                labelCache.put(item.id, item);
            }
        }
    }

    private synchronized CustomerCorpTagGroupItem findGroup(long groupId) {
        // The personal group is checked first, so an id held by both returns the personal one.
        if (personalGroup != null && personalGroup.groupId == groupId) {
            return personalGroup;
        }
        return corpGroups.get(groupId);
    }

    public void getCustomerCorpTagGrpListAsync(final CorpTagGroupListCallback callback) {
        UserLabelService.getService().GetCorpLabels(new ICommonCallback() {
            @Override
            public void call(int errorCode, long nFlag, long reserved, byte[] pbData) {
                // Parsed before the error check, so the callback gets whatever the data held even
                // on failure.
                List<CustomerCorpTagGroupItem> groups = parseGroups(pbData, GROUP_TYPE_CORP);
                // Only a success clears and refills the corp cache, so groups gone from the reply
                // drop out; on failure the old cache stays.
                if (errorCode == 0) {
                    synchronized (CustomerTagManageHelper.this) {
                        corpGroups.clear();
                    }
                    cacheGroups(groups);
                }
                if (callback != null) {
                    // The callback gets a new list, so changing it leaves groups untouched, though
                    // the group objects are the same ones held in the cache.
                    callback.onTagGroupListResult(new ArrayList<>(groups));
                }
            }
        });
    }

    /** The login user's own tag group (an empty one when there is none yet). */
    public void loadPersonalTagGroup(final TagLoadCallback callback) {
        UserLabelService.getService().GetPersonalLabels(new ICommonCallback() {
            @Override
            public void call(int errorCode, long nFlag, long reserved, byte[] pbData) {
                // Cached whatever errorCode is, as long as the data parses.
                List<CustomerCorpTagGroupItem> groups = parseGroups(pbData, GROUP_TYPE_PERSONAL);
                cacheGroups(groups);
                // Only the first parsed group is reported; it is null when the data was null,
                // failed to parse or held no group.
                CustomerCorpTagGroupItem group = groups.isEmpty() ? null : groups.get(0);
                if (callback != null) {
                    callback.onPersonalGroupLoaded(group);
                }
            }
        });
    }

    public void loadPersonalGroup(SingleGroupCallback callback) {
        loadPersonalTagGroup(callback);
    }

    /** The login user's own tag group (see loadPersonalTagGroup). */
    public void getCustomerCorpTagGroupAsync(final TagGroupCallback callback) {
        // Adapts the group-level callback to a TagLoadCallback.
        loadPersonalTagGroup(new TagLoadCallback() {
            @Override
            public void onPersonalGroupLoaded(CustomerCorpTagGroupItem group) {
                if (callback != null) {
                    callback.onLoaded(group);
                }
            }
        });
    }

    /** Keeps the group (and its tags) in the cache. */
    public void saveGroup(CustomerCorpTagGroupItem group) {
        // A null group is ignored; a corp group is put by id, and any other type replaces the
        // personal group.
        if (group != null) {
            List<CustomerCorpTagGroupItem> list = new ArrayList<>();
            list.add(group);
            cacheGroups(list);
        }
    }

    /** The corp groups, then (withPersonal) the personal group, to the callback. */
    public void loadAllTagGroups(final TagDataCallback callback, boolean withPersonal) {
        // Corp groups load first, and the personal load starts only when the corp callback's
        // onLoaded runs; the caller then hears both lists at once through onTagGroupsLoaded.
        getCustomerCorpTagGrpListAsync(new CorpTagGroupListCallback() {
            @Override
            public void onLoaded(final ArrayList<CustomerCorpTagGroupItem> corp) {
                loadPersonalTagGroup(new TagLoadCallback() {
                    @Override
                    public void onPersonalGroupLoaded(CustomerCorpTagGroupItem group) {
                        // The personal list holds the one group, or is empty when none was loaded.
                        List<CustomerCorpTagGroupItem> personal = new ArrayList<>();
                        if (group != null) {
                            personal.add(group);
                        }
                        if (callback != null) {
                            callback.onTagGroupsLoaded(corp, personal);
                        }
                    }
                });
            }
        });
    }

    public void loadTagGroups(TagDataCallback callback, boolean withPersonal) {
        loadAllTagGroups(callback, withPersonal);
    }

    public synchronized CustomerCorpTagGroupItem getCustomerCorpTagById(Long groupId) {
        // Reads only the corp cache; a null id or an uncached id gives null.
        return groupId == null ? null : corpGroups.get(groupId);
    }

    public boolean hasCorpTag() {
        synchronized (this) {
            // The cache is checked first under the lock; the service is asked, outside the lock,
            // only when no cached corp group holds a tag.
            for (CustomerCorpTagGroupItem group : corpGroups.values()) {
                if (group.tagList != null && !group.tagList.isEmpty()) {
                    return true;
                }
            }
        }
        return UserLabelService.getService().HasUserLabel(true);
    }

    public synchronized boolean hasPersonTag() {
        // True only when a personal group is cached and has at least one tag.
        return personalGroup != null && personalGroup.tagList != null && !personalGroup.tagList.isEmpty();
    }

    public int getPersonalTagLimit() {
        return PERSONAL_TAG_LIMIT;
    }

    // ---- the tags looked up by id

    /** Looks up the tags of the ids and keeps them; tells the callback whether that worked. */
    public void makeCustomerTagLabelDataCache(ArrayList<WwUserLabelid.ContactCustomerLabelId> labelIds, final LabelCacheCallback callback) {
        // Uses scene 0; the cache counts as ready whenever the lookup succeeded, even if the reply
        // held no tags or failed to parse.
        getUserTagFullInfoByIdsAndScene(0, labelIds, new CustomerTagCallback() {
            @Override
            public void onTagsLoaded(ArrayList<CustomerTagItem> tags) {
                if (callback != null) {
                    callback.onCacheReady(tags != null);
                }
            }
        });
    }

    public void getUserTagFullInfoByIdsAndScene(int scene, ArrayList<WwUserLabelid.ContactCustomerLabelId> labelIds, final CustomerTagCallback callback) {
        UserLabelService.getService().GetUserTagFullInfoByIdsAndScene(scene, MessageNano.toByteArray(convertLabelIdListToPb(labelIds)),
                new ICommonCallback() {
                    @Override
                    public void call(int errorCode, long nFlag, long reserved, byte[] pbData) {
                        // Stays null on an error code, and the callback and
                        // makeCustomerTagLabelDataCache read null as failure.
                        ArrayList<CustomerTagItem> tags = null;
                        if (errorCode == 0) {
                            tags = new ArrayList<>();
                            // A parse failure is logged and keeps the tags converted before it, so
                            // the callback may get a short or empty list.
                            try {
                                WwUserLabel.WWContactCustomerLabelFullInfoList list = pbData == null
                                        ? new WwUserLabel.WWContactCustomerLabelFullInfoList()
                                        : WwUserLabel.WWContactCustomerLabelFullInfoList.parseFrom(pbData);
                                if (list.fullinfoList != null) {
                                    for (WwUserLabel.WWContactCustomerLabelFullInfo info : list.fullinfoList) {
                                        tags.add(convertToTagItem(info));
                                    }
                                }
                            } catch (Exception e) {
                                Logger.w(TAG, "getUserTagFullInfoByIdsAndScene", e);
                            }
                            // Results are indexed by id under the lock so that
                            // getCustomerTagNameFromLocalCache can find them.
                            synchronized (CustomerTagManageHelper.this) {
                                for (CustomerTagItem tag : tags) {
                                    labelCache.put(tag.id, tag);
                                }
                            }
                        }
                        if (callback != null) {
                            callback.onTagsLoaded(tags);
                        }
                    }
                });
    }

    /** The names of the cached tags of the ids, at most maxCount of them (0: all). */
    public synchronized ArrayList<String> getCustomerTagNameFromLocalCache(ArrayList<WwUserLabelid.ContactCustomerLabelId> labelIds, int maxCount) {
        ArrayList<String> names = new ArrayList<>();
        if (labelIds == null) {
            return names;
        }
        for (WwUserLabelid.ContactCustomerLabelId id : labelIds) {
            // Null ids, ids not in the cache and tags with an empty name are all skipped.
            CustomerTagItem item = id == null ? null : labelCache.get(id.labelId);
            if (item != null && !TextUtils.isEmpty(item.mTagName)) {
                names.add(item.mTagName);
                // Stops once maxCount names are found, and a zero or negative maxCount means no
                // cap; for example, ids 1, 2, 3 with 1 and 3 cached and maxCount 1 give only the
                // name of 1.
                if (maxCount > 0 && names.size() >= maxCount) {
                    break;
                }
            }
        }
        return names;
    }

    public synchronized void clearCustomerTagLabelDataCache() {
        labelCache.clear();
    }

    /** Tags of the same name get their group's name added, so that they can be told apart. */
    public void handleTagSameName(ArrayList<CustomerTagItem> items) {
        if (items == null) {
            return;
        }
        // Counts are taken before any rename, so every member of a duplicate set is renamed, not
        // only the later ones.
        Map<String, Integer> counts = new HashMap<>();
        for (CustomerTagItem item : items) {
            String name = StringUtil.nullToEmpty(item.mTagName);
            counts.put(name, counts.containsKey(name) ? counts.get(name) + 1 : 1);
        }
        for (CustomerTagItem item : items) {
            CustomerCorpTagGroupItem group = findGroup(item.groupId);
            // For example, two tags named VIP in groups Sales and Support become VIP(Sales) and
            // VIP(Support); a tag whose group is not cached or has no name keeps its name.
            if (counts.get(StringUtil.nullToEmpty(item.mTagName)) > 1 && group != null && !TextUtils.isEmpty(group.name)) {
                item.mTagName = item.mTagName + "(" + group.name + ")";
            }
        }
    }

    // ---- input

    /** The name without leading and trailing blanks. */
    public String trimNameInfo(String name) {
        return name == null ? "" : name.trim();
    }

    public void setFilterForInput(EditText editText) {
        if (editText != null) {
            // Replaces any filters already set on the field.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(NAME_MAX_LENGTH)});
        }
    }

    /** The header over the customer list while it is filtered by tags. */
    public static ConfigurableTextView getTagFilterSectionView(Context context) {
        ConfigurableTextView view = new ConfigurableTextView(context);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setGravity(android.view.Gravity.CENTER_VERTICAL);
        return view;
    }

    // ---- saving

    /** Adds, changes and deletes tags of the groups (corp or personal by the tags' group type). */
    public void modifyCorpLabelPerson(List<CustomerTagItem> added, List<CustomerTagItem> changed, List<CustomerTagItem> deleted,
            ICommonStringCallback callback) {
        // The lists go to the service in the order added, deleted, changed, which differs from
        // this method's parameter order; keep that mapping when editing the call.
        UserLabelService.getService().ModifyPersonalLabels(converLocalTagListToCustomerLabelList(added),
                converLocalTagListToCustomerLabelList(deleted), converLocalTagListToCustomerLabelList(changed), callback);
    }

    /** Adds the tag to the group; the callback gets the tag as saved. */
    public void addTag(CustomerCorpTagGroupItem group, boolean isPersonal, final CustomerTagItem tag, final TagSaveCallback callback) {
        // A null group sends an empty group message.
        WwUserLabel.WWContactCustomerLabelGroup labelGroup = group == null ? new WwUserLabel.WWContactCustomerLabelGroup()
                : convertLocalTagGroupToCustomerLabelGroup(group);
        // The flag passed is !isPersonal, so it is true for a corp tag.
        UserLabelService.getService().AddOrModifyLabel(labelGroup, convertToLabel(tag), !isPersonal, new ICommonResultDataCallback() {
            @Override
            public void onResult(int errCode, byte[] bytes) {
                // Defaults to the tag as sent, and is replaced by the server's copy only when the
                // reply has bytes that parse.
                CustomerTagItem saved = tag;
                boolean moved = false;
                if (errCode == 0 && bytes != null && bytes.length > 0) {
                    try {
                        saved = convertToTagItem(WwUserLabel.WWContactCustomerLabel.parseFrom(bytes));
                        // moved is true when the server put the tag in a different group from the
                        // one sent.
                        moved = saved.groupId != tag.groupId;
                    } catch (Exception e) {
                        Logger.w(TAG, "addTag", e);
                    }
                }
                // Only a success caches the tag, keyed by the saved id.
                if (errCode == 0) {
                    synchronized (CustomerTagManageHelper.this) {
                        labelCache.put(saved.id, saved);
                    }
                }
                if (callback != null) {
                    callback.onTagSaved(errCode, moved, saved);
                }
            }
        });
    }

    public void addCorpTagGroup(CustomerCorpTagGroupItem group, ICommonStringCallback callback) {
        UserLabelService.getService().AddCorpLabelGrp(convertLocalTagGroupToCustomerLabelGroup(group), callback);
    }

    public void deleteCorpTagGroup(CustomerCorpTagGroupItem group, ICommonStringCallback callback) {
        UserLabelService.getService().DelCorpLabelGroup(convertLocalTagGroupToCustomerLabelGroup(group), callback);
    }

    public void editCorpTagGroup(CustomerCorpTagGroupItem group, boolean rename, List<CustomerTagItem> added,
            List<CustomerTagItem> changed, List<CustomerTagItem> deleted, ICommonStringCallback callback) {
        // As in modifyCorpLabelPerson, the lists go to the service in the order added, deleted,
        // changed, not in the parameter order.
        UserLabelService.getService().ModifyCorpLabelGroup(convertLocalTagGroupToCustomerLabelGroup(group), rename,
                converLocalTagListToCustomerLabelList(added), converLocalTagListToCustomerLabelList(deleted),
                converLocalTagListToCustomerLabelList(changed), callback);
    }
}
