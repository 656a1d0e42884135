package unnamed;

import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The red envelope covers of the user, read from the native core's cover cache: the list, the
 * one selected for sending, and the switches of the cover feature.
 */
public class CoverManager {

    private static final String TAG = "CoverManager";
    private static final int ERR_NOT_FOUND = -1;

    /** Whether covers are offered at all (company setting). */
    public static boolean coverEnabled;
    /** Whether a cover came that the user has not looked at yet. */
    private static boolean newCover;

    private static final CoverManager INSTANCE = new CoverManager();

    private final List<CoverInfo> coverList = new ArrayList<>();
    private CoverLoadCallback coverLoadCallback;
    private long selectedCoverId;

    public static CoverManager getInstance() {
        return INSTANCE;
    }

    public static CoverManager get() { return getInstance(); }

    public static boolean isEnabled() {
        return coverEnabled;
    }

    public static void setNewCover(boolean state) {
        newCover = state;
    }

    public static boolean isNewCover() {
        return newCover;
    }

    /** The listener also told when covers are loaded for someone else. */
    public void setCoverLoadCallback(CoverLoadCallback callback) {
        this.coverLoadCallback = callback;
    }

    public synchronized void clear() {
        coverList.clear();
        coverLoadCallback = null;
        selectedCoverId = 0;
    }

    /** The covers loaded last. */
    public synchronized List<CoverInfo> getCoverDataList() {
        return new ArrayList<>(coverList);
    }

    public List<CoverInfo> getCoverList() {
        return getCoverDataList();
    }

    public synchronized int getCoverCount() {
        return coverList.size();
    }

    /** Reads the covers from the cache again and hands them to callback (and the set listener). */
    public void getCoverDataList(CoverLoadCallback callback) {
        List<CoverInfo> loaded = load();
        if (callback != null) {
            callback.onResult(0, loaded);
        }
        if (coverLoadCallback != null && coverLoadCallback != callback) {
            coverLoadCallback.onResult(0, loaded);
        }
    }

    public void requestCoverList(CoverLoadCallback callback) {
        getCoverDataList(callback);
    }

    /** The cover to send with: the one applied last, else the cache's default one, if the user has it. */
    public CoverInfo getSelectedCover() {
        long id = selectedCoverId != 0 ? selectedCoverId : RedEnvelopesService.getService().GetCachedDefaultMaterialId();
        return getCoverInfo(id);
    }

    /** Makes cover the one to send with (none: back to the default) and tells callback 0. */
    public void applyCover(CoverInfo cover, ICommonResultCallback callback) {
        selectedCoverId = cover == null ? 0 : cover.getId();
        if (callback != null) {
            callback.onResult(0);
        }
    }

    public void loadCovers(CoverLoadCallback callback) {
        getCoverDataList(callback);
    }

    /** Whether the cover id is one the user has, with a way to open it in WeChat. */
    public boolean isCoverEnabled(long id) {
        CoverInfo info = getCoverInfo(id);
        return info != null && info.getJumpMessage() != null;
    }

    public synchronized CoverInfo getCoverInfo(long mid) {
        for (CoverInfo info : coverList) {
            if (info.getId() == mid) {
                return info;
            }
        }
        return null;
    }

    /** Looks up the cover mid of an envelope and tells listener its status and WeChat message. */
    public void fetchCoverInfo(long mid, CoverListener listener) {
        load();
        CoverInfo info = getCoverInfo(mid);
        if (listener == null) {
            return;
        }
        if (info == null) {
            listener.onRedEnvelopeUpdated(ERR_NOT_FOUND, 0, null);
        } else {
            listener.onRedEnvelopeUpdated(0, info.getStatus(), info.getJumpMessage());
        }
    }

    private synchronized List<CoverInfo> load() {
        coverList.clear();
        byte[][] cached = RedEnvelopesService.getService().GetCachedMaterailList();
        if (cached != null) {
            for (byte[] data : cached) {
                try {
                    coverList.add(toCoverInfo(WwRedenvelopes.WWHBSkinInfo.parseFrom(data)));
                } catch (Exception e) {
                    Logger.e(TAG, "load", e);
                }
            }
        }
        return new ArrayList<>(coverList);
    }

    private static CoverInfo toCoverInfo(WwRedenvelopes.WWHBSkinInfo skin) {
        CoverInfo info = new CoverInfo();
        if (skin.materialInfo != null) {
            info.setId(skin.materialInfo.mid);
            info.setTitle(StringUtil.asString(skin.materialInfo.mName));
            info.setDesc(StringUtil.asString(skin.materialInfo.wording));
            info.setImageUrl(StringUtil.asString(skin.materialInfo.receiveImage));
        }
        if (skin.cardinfo != null) {
            info.setStatus(skin.cardinfo.skinStatus);
            info.setSubtitle(StringUtil.asString(skin.cardinfo.skinTitleWording));
        }
        info.setJumpMessage(skin.jumpwxNativeParm);
        info.setObtainable(CoverInfo.isJumpable(skin.jumpwxNativeParm));
        return info;
    }

    /** Drops empty entries and repeats of a cover id, keeping the order; never null. */
    public static List<CoverInfo> normalize(List<CoverInfo> list) {
        List<CoverInfo> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        Set<Long> seen = new HashSet<>();
        for (CoverInfo info : list) {
            if (info != null && seen.add(info.getId())) {
                result.add(info);
            }
        }
        return result;
    }

    public static List<CoverInfo> processCoverList(List<CoverInfo> list) {
        return normalize(list);
    }

    /** The covers shown in the cover panel: those that are not a trial. */
    public static List<CoverInfo> filterForDisplay(List<CoverInfo> list) {
        List<CoverInfo> result = new ArrayList<>();
        if (list != null) {
            for (CoverInfo info : list) {
                if (info != null && !info.isTrial()) {
                    result.add(info);
                }
            }
        }
        return result;
    }

    /** The covers behind the menu entry: those the user can still get in WeChat. */
    public static List<CoverInfo> filterForMenu(List<CoverInfo> list) {
        List<CoverInfo> result = new ArrayList<>();
        if (list != null) {
            for (CoverInfo info : list) {
                if (info != null && info.isObtainable()) {
                    result.add(info);
                }
            }
        }
        return result;
    }
}
