package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.wework.foundation.callback.ICommonBooleanCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.logic.NewHomeSchoolService;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;

import java.util.ArrayList;
import java.util.List;

/** Stored choices of the home-school class setup: the "checked" option of the confirm step. */
public final class HomeSchoolConfigStore {

    /** The store's operations. */
    public static final Companion Companion = new Companion();

    /** Reads and writes the stored choices. */
    public static final class Companion {
        private static final String KEY_CHECKED = "teacher_config_checked";

        private Companion() {
        }

        private SharedPreferences prefs() {
            return ResourceUtil.appContext.getSharedPreferences("home_school_config", Context.MODE_PRIVATE);
        }

        public boolean isChecked() {
            return prefs().getBoolean(KEY_CHECKED, false);
        }

        public void setChecked(boolean checked) {
            prefs().edit().putBoolean(KEY_CHECKED, checked).apply();
        }

        /** The classes picked in the setup so far, in the order picked. */
        private final List<WwNewHomeSchool.SchoolParty> selectedParties = new ArrayList<>();

        public List<WwNewHomeSchool.SchoolParty> getSelectedParties() {
            return new ArrayList<>(selectedParties);
        }

        public int getSelectedCount() {
            return selectedParties.size();
        }

        public boolean hasSelection() {
            return !selectedParties.isEmpty();
        }

        public void clearSelection() {
            selectedParties.clear();
        }

        public boolean isSelected(long partyId) {
            for (WwNewHomeSchool.SchoolParty party : selectedParties) {
                if (party.partyid == partyId) {
                    return true;
                }
            }
            return false;
        }

        /** Picks the class, or unpicks it when it is picked already. */
        public void toggleSelection(WwNewHomeSchool.SchoolParty party) {
            for (int i = 0; i < selectedParties.size(); i++) {
                if (selectedParties.get(i).partyid == party.partyid) {
                    selectedParties.remove(i);
                    return;
                }
            }
            selectedParties.add(party);
        }

        /** The id of the class picked last; 0 when none is picked. */
        public long getLastSelectedId() {
            return selectedParties.isEmpty() ? 0L : selectedParties.get(selectedParties.size() - 1).partyid;
        }

        /**
         * Adds the teacher to the picked classes (creating their class rooms), with the checked
         * option as the core's message flag; callback gets true when the core accepted.
         */
        public void confirm(final ICommonBooleanCallback callback) {
            long[] ids = new long[selectedParties.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = selectedParties.get(i).partyid;
            }
            NewHomeSchoolService.getService().AddTeacherToClassAndCreateClassRoom(ids, isChecked(), new ICommonResultDataISBsCallback() {
                @Override
                public void onResult(int errCode, String errMsg, byte[] bodyData) {
                    Logger.d("HomeSchoolConfigStore", "confirm", errCode, errMsg);
                    if (callback != null) {
                        callback.onResult(errCode == 0);
                    }
                }
            });
        }
    }

    private HomeSchoolConfigStore() {
    }
}
