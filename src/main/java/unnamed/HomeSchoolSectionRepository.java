package unnamed;

import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The campuses of the one-step school setup: one entry per campus name asked for, with no sections
 * yet. The setup screen fills them in as the user edits them.
 */
public final class HomeSchoolSectionRepository implements ListRepository<ArrayList<String>, ArrayList<WwNewHomeSchool.OneKeyStaff>> {
    private static final HomeSchoolSectionRepository INSTANCE = new HomeSchoolSectionRepository();

    private HomeSchoolSectionRepository() {
    }

    public static HomeSchoolSectionRepository get() {
        return INSTANCE;
    }

    @Override
    public void requestData(ArrayList<String> names, Function1<? super ArrayList<WwNewHomeSchool.OneKeyStaff>, Unit> callback,
            Function2<? super Integer, Object, Unit> errorCallback) {
        ArrayList<WwNewHomeSchool.OneKeyStaff> staffs = new ArrayList<>();
        if (names != null) {
            for (String name : names) {
                WwNewHomeSchool.OneKeyStaff staff = new WwNewHomeSchool.OneKeyStaff();
                staff.districtname = name;
                staffs.add(staff);
            }
        }
        callback.invoke(staffs);
    }
}
