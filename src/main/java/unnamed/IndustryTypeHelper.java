package unnamed;

import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.logic.TeamService;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwAllconfig;

/**
 * Looks up industry types (a tree: main types with their sub types) and corp scales by id, and
 * sends the corp's industry, scale and workbench mode to the server (TeamService.ModifyCorpConfig);
 * the callback gets the server's answer on the main thread.
 */
public final class IndustryTypeHelper {

    private IndustryTypeHelper() {
    }

    /** The name of the type with the id, at any depth; "" when none has it. */
    public static String FindEnterpriseTypeNameById(int id, WwAllconfig.IndustryInfo[] list) {
        WwAllconfig.IndustryInfo info = find(id, list);
        return info == null ? "" : StringUtil.bytesToString(info.name);
    }

    /** The name of the main type that is or holds the type with the id; "" when none. */
    public static String FindEnterpriseMainTypeById(int id, WwAllconfig.IndustryInfo[] list) {
        WwAllconfig.IndustryInfo main = findMain(id, list);
        return main == null ? "" : StringUtil.bytesToString(main.name);
    }

    /** The id of the main type that is or holds the type with the id; 0 when none. */
    public static int findEnterpriseTypeIdByName(int id, WwAllconfig.IndustryInfo[] list) {
        WwAllconfig.IndustryInfo main = findMain(id, list);
        return main == null ? 0 : main.id;
    }

    public static int findTypePositionById(int id, WwAllconfig.IndustryInfo[] list) {
        return findEnterpriseTypeIdByName(id, list);
    }

    /** The name of the scale with the id; "" when none. */
    public static String findEnterpriseScaleNameById(int id, WwAllconfig.CorpScaleInfo[] scales) {
        if (scales != null) {
            for (WwAllconfig.CorpScaleInfo scale : scales) {
                if (scale != null && scale.id == id) {
                    return StringUtil.bytesToString(scale.name);
                }
            }
        }
        return "";
    }

    public static String findScaleNameById(int id, WwAllconfig.CorpScaleInfo[] scales) {
        return findEnterpriseScaleNameById(id, scales);
    }

    /** Sets the corp's industry type and/or scale (0 leaves one as it is). */
    public static void modifyCorpIndustry(int typeId, int scaleId, ResultCallback2<Integer> callback) {
        Corpinfo.CorpConfig config = new Corpinfo.CorpConfig();
        config.industryInfo = new Corpinfo.CorpIndustryInfo();
        config.industryInfo.id = typeId;
        config.industryInfo.scale = scaleId;
        modify(TeamService.ModifyCorpConfigType.INDUSTRY_INFO, config, callback);
    }

    public static void setIndustryInfo(int typeId, int scaleId, ResultCallback2<Integer> callback) {
        modifyCorpIndustry(typeId, scaleId, callback);
    }

    /** Shows the workbench to members in the mode that is switched on (workbenchShowMode 1) or off (0). */
    public static void modifyCorpWorkbenchMode(boolean on, ResultCallback2<Integer> callback) {
        Corpinfo.CorpConfig config = new Corpinfo.CorpConfig();
        config.workbenchShowMode = on ? 1 : 0;
        modify(TeamService.ModifyCorpConfigType.WORKBENCH_SHOW_MODE, config, callback);
    }

    /** With no signed-in corp there is no service to ask: the callback gets -1. */
    private static void modify(int type, Corpinfo.CorpConfig config, final ResultCallback2<Integer> callback) {
        ICommonStringCallback answer = new ICommonStringCallback() {
            @Override
            public void onResult(final int errorCode, String errMsg) {
                Logger.i("IndustryTypeHelper", "ModifyCorpConfig", errorCode, errMsg);
                if (callback != null) {
                    ThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(errorCode);
                        }
                    });
                }
            }
        };
        TeamService service = TeamService.getService();
        if (service == null) {
            answer.onResult(-1, null);
        } else {
            service.ModifyCorpConfig(type, config, answer);
        }
    }

    private static WwAllconfig.IndustryInfo find(int id, WwAllconfig.IndustryInfo[] list) {
        if (list == null) {
            return null;
        }
        for (WwAllconfig.IndustryInfo info : list) {
            if (info == null) {
                continue;
            }
            if (info.id == id) {
                return info;
            }
            WwAllconfig.IndustryInfo child = find(id, info.children);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private static WwAllconfig.IndustryInfo findMain(int id, WwAllconfig.IndustryInfo[] list) {
        if (list == null) {
            return null;
        }
        for (WwAllconfig.IndustryInfo main : list) {
            if (main != null && (main.id == id || find(id, main.children) != null)) {
                return main;
            }
        }
        return null;
    }
}
