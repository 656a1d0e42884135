package unnamed;

import android.content.Context;

import com.tencent.mm.api.IdKey_78503230;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.setting.controller.MoreApplicationActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The workbench's apps and how they are shown: the corp's built-in apps and its other apps, less
 * the ones the user hid, with a "more" entry (itemType 4) to the hidden ones; in mode 3 the hidden
 * ones themselves. Modes: 0 normal, 1 editing, 3 the hidden apps. The square flag picks the grid.
 */
public class EnterpriseAppModel extends EnterpriseAppMainHelperImpl {

    private static final String TAG = "EnterpriseAppModel";

    private final EnterpriseAppCallback callback;
    private final List<AppItemData> dataList = new ArrayList<>();
    private int mode;
    private boolean appSquare;
    private boolean squareEditMode;
    private boolean showMoreEntry = true;
    private boolean hiddenApps;

    public EnterpriseAppModel(EnterpriseAppCallback callback) {
        super(null);
        this.callback = callback;
    }

    public static boolean hasMoreAppGuideEntry() {
        return MoreApplicationActivity.hasMoreAppGuideEntry2();
    }

    /** Launches the app's mini-program at path, or at its own entry when path is empty. */
    public static void openMiniProgram(Context context, IdKey_78503230.FromScene scene, WwOpenapi.CorpAppWxaInfo info, String path) {
        openWxApp(context, scene, info, path);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        if (mode != 1) {
            squareEditMode = false;
        }
    }

    public boolean isEditMode() {
        return mode == 1 || squareEditMode;
    }

    public void setSquareEditMode(boolean edit) {
        squareEditMode = edit;
    }

    /** There is something to edit: apps to hide or show again. */
    public boolean isEditable() {
        return getDataCount() > 0;
    }

    public boolean isAppSquare() {
        return appSquare;
    }

    /** Takes effect on the screen's next refresh. */
    public void setAppSquare(boolean square) {
        appSquare = square;
    }

    public void setShowMoreEntry(boolean show) {
        showMoreEntry = show;
    }

    public boolean hasHiddenApp() {
        return hiddenApps;
    }

    public List<AppItemData> getDataList() {
        return dataList;
    }

    public int getDataCount() {
        return dataList.size();
    }

    /** Builds the list again (asking the core again when fromServer) and tells the callback. */
    public void loadData(boolean fromServer) {
        int before = dataList.size();
        build(fromServer);
        if (callback != null) {
            callback.onEnterpriseAppDataChanged(before != dataList.size());
        }
    }

    /** Builds the list again from what is cached, without telling the callback. */
    public void refreshData() {
        build(false);
    }

    private void build(boolean fromServer) {
        refreshAppList(fromServer);
        List<AppItemData> all = new ArrayList<>();
        if (getAppList() != null) {
            all.addAll(getAppList());
        }
        all.addAll(EnterpriseAppSelectHelper.getInstance().getEnterpriseApps());
        List<AppItemData> shown = new ArrayList<>();
        List<AppItemData> hidden = new ArrayList<>();
        for (AppItemData item : all) {
            (IOpenApi.get().isHiddenApp(item) ? hidden : shown).add(item);
        }
        hiddenApps = !hidden.isEmpty();
        dataList.clear();
        if (mode == 3) {
            dataList.addAll(hidden);
        } else {
            dataList.addAll(shown);
            if (showMoreEntry && hiddenApps) {
                AppItemData more = new AppItemData();
                more.itemType = 4;
                more.isOpen = true;
                dataList.add(more);
            }
        }
        Logger.d(TAG, "build", mode, shown.size(), hidden.size());
    }
}
