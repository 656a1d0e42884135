/*
 * Implements IAnnouncement by forwarding each call to AnnounceManager, with arguments and results
 * passed through unchanged. Cache clearing, deletion by context or id, and fetching and paging
 * data go through AnnounceManager.getInstance(). URL formatting, the message-type checks,
 * hasMoreData and opening detail pages use its static methods. No state is kept here, so separate
 * instances behave the same.
 */
package com.tencent.wework.setting;

import android.content.Context;

import com.tencent.wework.setting.api.IAnnounceItem;
import com.tencent.wework.setting.api.IAnnouncement;

import java.util.List;

import unnamed.AnnounceDataCallback;
import unnamed.AnnounceManager;

public class AnnouncementApiImpl implements IAnnouncement {
    @Override
    public void clearCache() {
        AnnounceManager.getInstance().clearCache();
    }

    @Override
    public void deleteAnnouncement(Context context, String messageId) {
        AnnounceManager.getInstance().deleteAnnouncement(context, messageId);
    }

    /**
     * There are two delete paths: this one is keyed by corp id plus message id, and the overload
     * below by a single data id. Both pass their arguments through as given.
     */
    @Override
    public void doDeleteAnnouncement(long corpId, String messageId) {
        AnnounceManager.getInstance().doDeleteAnnouncement(corpId, messageId);
    }

    @Override
    public void doDeleteAnnouncement(String announceDataId) {
        AnnounceManager.getInstance().doDeleteAnnouncement(announceDataId);
    }

    @Override
    public String formatAnnouncementUrlById(String url) {
        return AnnounceManager.formatAnnouncementUrlById(url);
    }

    @Override
    public List<IAnnounceItem> getAnnounceData(IAnnounceItem.AnnounceDataType type) {
        return AnnounceManager.getInstance().getAnnounceData(type);
    }

    /**
     * Paging call: offset and fromItem say where to continue, and results arrive through callback
     * rather than a return value. hasMoreData is a separate parameterless static query.
     */
    @Override
    public void getMoreAnnounceData(IAnnounceItem.AnnounceDataType type, long offset, IAnnounceItem fromItem, AnnounceDataCallback callback) {
        AnnounceManager.getInstance().getMoreAnnounceData(type, offset, fromItem, callback);
    }

    @Override
    public boolean hasMoreData() {
        return AnnounceManager.hasMoreData();
    }

    /**
     * The three message-type checks take the raw int type and return AnnounceManager's answer
     * unchanged.
     */
    @Override
    public boolean isSecret(int messageType) {
        return AnnounceManager.isSecret(messageType);
    }

    @Override
    public boolean isShareExternal(int messageType) {
        return AnnounceManager.isShareExternal(messageType);
    }

    @Override
    public boolean isShareInCorp(int messageType) {
        return AnnounceManager.isShareInCorp(messageType);
    }

    @Override
    public void openAnnounceDetail(Context context, IAnnounceItem data) {
        AnnounceManager.openAnnounceDetail(context, data);
    }

    @Override
    public void openAnnounceDetail(String url) {
        AnnounceManager.openAnnounceDetail(url);
    }

    @Override
    public void openAnnounceDetailByUrl(Context context, String url) {
        AnnounceManager.openAnnounceDetailByUrl(context, url);
    }

    /**
     * crossType is passed on untouched. The restricted variant below takes the same arguments but
     * calls a separate AnnounceManager method.
     */
    @Override
    public void openAnnounceDetailByUrl(Context context, String url, int crossType) {
        AnnounceManager.openAnnounceDetailByUrl(context, url, crossType);
    }

    @Override
    public void openRestrictedAnnounceDetailByUrl(Context context, String url, int crossType) {
        AnnounceManager.openRestrictedAnnounceDetailByUrl(context, url, crossType);
    }
}
