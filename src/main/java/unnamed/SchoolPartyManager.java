package unnamed;

import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.logic.NewHomeSchoolService;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;

import java.util.ArrayList;
import java.util.List;

/**
 * The parties (grades, classes...) of the school, fetched from the core when the manager is first
 * used and on refresh, and the classes picked in the class setup (kept in HomeSchoolConfigStore).
 */
public final class SchoolPartyManager {
    private static final String TAG = "SchoolPartyManager";
    public static final SchoolPartyManager instance = new SchoolPartyManager();

    private final List<WwNewHomeSchool.SchoolParty> parties = new ArrayList<>();

    private SchoolPartyManager() {
        refresh(null);
    }

    /** Fetches all parties of the school again; onLoaded (may be null) runs when they are in. */
    public void refresh(final Runnable onLoaded) {
        NewHomeSchoolService.getService().FetchArchAllParty(new ICommonResultDataISBsCallback() {
            @Override
            public void onResult(int errCode, String errMsg, byte[] bodyData) {
                Logger.d(TAG, "FetchArchAllParty", errCode, errMsg);
                if (errCode == 0 && bodyData != null) {
                    try {
                        WwNewHomeSchool.SchoolPartyList list = WwNewHomeSchool.SchoolPartyList.parseFrom(bodyData);
                        synchronized (parties) {
                            parties.clear();
                            if (list.list != null) {
                                for (WwNewHomeSchool.SchoolParty party : list.list) {
                                    parties.add(party);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.w(TAG, "FetchArchAllParty parse", e);
                    }
                }
                if (onLoaded != null) {
                    onLoaded.run();
                }
            }
        });
    }

    /** The party with the id, null when unknown. */
    public WwNewHomeSchool.SchoolParty getParty(long partyId) {
        synchronized (parties) {
            for (WwNewHomeSchool.SchoolParty party : parties) {
                if (party.partyid == partyId) {
                    return party;
                }
            }
        }
        return null;
    }

    /** The parties directly under parentId, in the core's order. */
    public List<WwNewHomeSchool.SchoolParty> getSubParties(long parentId) {
        List<WwNewHomeSchool.SchoolParty> result = new ArrayList<>();
        synchronized (parties) {
            for (WwNewHomeSchool.SchoolParty party : parties) {
                if (party.parentid == parentId) {
                    result.add(party);
                }
            }
        }
        return result;
    }

    public boolean isClassSelected(long partyId) {
        return HomeSchoolConfigStore.Companion.isSelected(partyId);
    }

    public void toggleClassSelection(long partyId) {
        WwNewHomeSchool.SchoolParty party = getParty(partyId);
        if (party != null) {
            HomeSchoolConfigStore.Companion.toggleSelection(party);
        }
    }

    /** The class picked last, 0 when none. */
    public long getSelectedClassId() {
        return HomeSchoolConfigStore.Companion.getLastSelectedId();
    }
}
