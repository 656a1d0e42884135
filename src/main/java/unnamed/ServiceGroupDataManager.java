/*
 * Keeps one shared manager that fetches service group data through CustomerServiceToolService and
 * caches the users those groups name. refreshServiceGroupData fetches one group by id, then
 * loadUsers looks up its owners, service people and creator and stores them in the users map
 * before the callback runs. That lets getUserDisplayNameByVid and getUserAvatarByVid answer for
 * that group afterwards. transformMemberDataFromContactItem feeds the same map, and each access to
 * the map holds its lock.
 */
package unnamed;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IUserManager$_CC;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCustomer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Service groups of the customer moments scope pages: fetches a group again and its sub groups,
 * and keeps the users of the groups (owners and service people) for their names and pictures.
 */
public class ServiceGroupDataManager {

    private static final String TAG = "ServiceGroupDataManager";

    public interface SubGroupCallback {
        void onServiceGroupsLoaded(List<WwCustomer.ServiceGroupData> list);
    }

    private static ServiceGroupDataManager sInstance;

    /**
     * Users by remote id, filled by loadUsers and transformMemberDataFromContactItem and read by
     * getUser. A later user with the same id replaces the earlier one.
     */
    private final Map<Long, User> users = new HashMap<>();

    public static synchronized ServiceGroupDataManager getInstance() {
        if (sInstance == null) {
            sInstance = new ServiceGroupDataManager();
        }
        return sInstance;
    }

    /** Fetches the group again, loads its users, then tells the callback (with the old data on failure). */
    public void refreshServiceGroupData(final WwCustomer.ServiceGroupData group, final ServiceGroupCallback callback) {
        if (group == null) {
            return;
        }
        CustomerServiceToolService.getService().GetServiceGroupListByIds(new long[]{group.groupId},
                new CustomerServiceToolService.IServiceGroupDataListCallback() {
                    @Override
                    public void onResult(int code, List<WwCustomer.ServiceGroupData> groups) {
                        // Uses the first fetched group only when the call succeeded with code 0
                        // and a non-empty list. Otherwise the group passed in is used, so the
                        // callback still gets data.
                        final WwCustomer.ServiceGroupData data = code == 0 && groups != null && !groups.isEmpty() ? groups.get(0) : group;
                        loadUsers(data, new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    // Through the interface's default chain, this call reaches
                                    // whichever of its three names the callback overrides.
                                    callback.onGroupDataRefreshed(data);
                                }
                            }
                        });
                    }
                });
    }

    public void loadSubGroups(long parentGroupId, final SubGroupCallback callback) {
        CustomerServiceToolService.getService().GetServiceGroupListByParentId(parentGroupId,
                new CustomerServiceToolService.IServiceGroupDataListCallback() {
                    @Override
                    public void onResult(int code, List<WwCustomer.ServiceGroupData> groups) {
                        Logger.d(TAG, "loadSubGroups ", code);
                        if (callback != null) {
                            // The result code is only logged. A null list is handed on as an empty
                            // one, so the callback is never given null.
                            callback.onServiceGroupsLoaded(groups == null ? new ArrayList<WwCustomer.ServiceGroupData>() : groups);
                        }
                    }
                });
    }

    /**
     * Builds one id array of owner vids, then service people vids, then the creator. Duplicates
     * are kept, and the creator id is added even when it is 0. For example, two owners and one
     * service person give a four-element array.
     */
    private void loadUsers(WwCustomer.ServiceGroupData data, final Runnable done) {
        List<Long> ids = new ArrayList<>();
        addVids(ids, data.ownerData);
        addVids(ids, data.servicePeople);
        ids.add(data.creatorId);
        long[] vids = new long[ids.size()];
        for (int i = 0; i < vids.length; i++) {
            vids[i] = ids.get(i);
        }
        IUserManager$_CC.get().getUserByIdWithScene(vids, 0, 0L, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] result) {
                if (errorCode == 0 && result != null) {
                    synchronized (users) {
                        for (User u : result) {
                            if (u != null) {
                                users.put(u.getRemoteId(), u);
                            }
                        }
                    }
                }
                // Runs whether or not the lookup succeeded, so refreshServiceGroupData reaches its
                // callback either way; a failed lookup leaves the cache as it was.
                done.run();
            }
        });
    }

    private static void addVids(List<Long> ids, WwCustomer.UsersAndPartiesData d) {
        if (d != null && d.vids != null) {
            for (long vid : d.vids) {
                ids.add(vid);
            }
        }
    }

    private User getUser(long vid) {
        synchronized (users) {
            return users.get(vid);
        }
    }

    /** The name of a user of the groups loaded, or "". */
    public String getUserDisplayNameByVid(long vid) {
        User u = getUser(vid);
        // Answers "" until a user with that vid was stored by loadUsers or
        // transformMemberDataFromContactItem.
        return u == null ? "" : u.getDisplayName();
    }

    public String getUserAvatarByVid(long vid) {
        User u = getUser(vid);
        return u == null ? "" : u.getHeadUrl();
    }

    /** Rows for the chosen users (other kinds of contact are left out). */
    public List<ContactItem> transformMemberDataFromContactItem(List<? extends IContactItem> items) {
        List<ContactItem> list = new ArrayList<>();
        if (items == null) {
            return list;
        }
        // Items that are null or carry no user are skipped. Each user found is cached for later
        // name and avatar lookups and also turned into a row.
        for (IContactItem item : items) {
            User u = item == null ? null : item.getUser();
            if (u != null) {
                synchronized (users) {
                    users.put(u.getRemoteId(), u);
                }
                list.add(new ContactItem(1, u, false));
            }
        }
        return list;
    }

    public List<ContactItem> transformMemberDataFromContactItem(IContactItem[] items) {
        return transformMemberDataFromContactItem(items == null ? null : Arrays.asList(items));
    }
}
