package unnamed;

import com.tencent.wework.homeschool.api.HomeSchoolAppData;

import java.util.List;

/** Gets the home-school apps asked for: the result code (0 ok) and the list. */
public interface AppDataListCallback {
    void onAppDataList(int errCode, List<HomeSchoolAppData> appDataList);
}
