/*
 * Service contract for announcements. It covers scope checks, deleting, opening detail pages by
 * URL or item, building a detail URL from an id, and paging lists by data type. Callers obtain it
 * through get, which goes through the $_CC holder to MK. The @ImplApi annotation names the
 * implementing class.
 */
package com.tencent.wework.setting.api;

import android.content.Context;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;

import java.util.List;

import unnamed.AnnounceDataCallback;

/**
 * The implementation is named by a string, so renaming or moving that class means changing this
 * value too.
 */
@ImplApi(name = "com.tencent.wework.setting.AnnouncementApiImpl")
public interface IAnnouncement extends IApi {
    /** The registered implementation, from MK. */
    static IAnnouncement get() {
        return IAnnouncement$_CC.get();
    }

    boolean isShareExternal(int scope);

    boolean isShareInCorp(int scope);

    boolean isSecret(int scope);

    void deleteAnnouncement(Context context, String detailUrl);

    void doDeleteAnnouncement(String announceId);

    /**
     * Overload that also takes the current user's vid along with the announcement id.
     */
    void doDeleteAnnouncement(final long currentUserVid, final String announceId);

    void openAnnounceDetailByUrl(Context ctx, String url);

    void openAnnounceDetail(String detailUrl);

    void openAnnounceDetail(Context ctx, IAnnounceItem announceItem);

    public String formatAnnouncementUrlById(String announceId);

    void openAnnounceDetailByUrl(Context ctx, String detailUrl, int offset);

    void openRestrictedAnnounceDetailByUrl(Context ctx, String detailUrl, int offset);

    List<IAnnounceItem> getAnnounceData(IAnnounceItem.AnnounceDataType dataType);

    boolean hasMoreData();

    void clearCache();

    /**
     * Takes the data type, the current user's vid and the last item already held, and reports the
     * result through the callback instead of returning it.
     */
    void getMoreAnnounceData(IAnnounceItem.AnnounceDataType dataType,
                             long currentUserVid,
                             IAnnounceItem lastItem,
                             AnnounceDataCallback callback);
}
