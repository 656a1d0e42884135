package unnamed;

import com.tencent.wework.foundation.model.pb.WwAllconfig;

/**
 * Looks up industry types (a tree: main types with their sub types) and corp scales by id, and
 * sends the corp's industry, scale and workbench mode. The server request for those changes is
 * not available in this build: they answer -1 and change nothing.
 */
public final class IndustryTypeHelper {

    /** The answer of a change this build can't send. */
    public static final int ERROR_UNSUPPORTED = -1;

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
        unsupported("modifyCorpIndustry", callback);
    }

    public static void setIndustryInfo(int typeId, int scaleId, ResultCallback2<Integer> callback) {
        unsupported("setIndustryInfo", callback);
    }

    public static void modifyCorpWorkbenchMode(boolean wechatMode, ResultCallback2<Integer> callback) {
        unsupported("modifyCorpWorkbenchMode", callback);
    }

    private static void unsupported(String what, final ResultCallback2<Integer> callback) {
        Logger.w("IndustryTypeHelper", what, "not available");
        if (callback != null) {
            ThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(ERROR_UNSUPPORTED);
                }
            });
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
