package com.tencent.wework.nativecore;

import android.app.Application;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICollectionFavoriteListCallack;
import com.tencent.wework.foundation.logic.CollectionProtocol;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.model.pb.WwCollection;
import com.tencent.wework.foundation.model.pb.WwMessage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the native collection protocol's favourites: the favourites the program inserts are kept for the
 * current profile and the run of the application, each with its local id (from 1 in each run), and handed back by
 * the list (the newest first; a key type other than 0 lists those of that filter type) and by the keyword search
 * (those whose text holds the keyword, case aside); a deleted one (by local id) is dropped. Answers come on the
 * main thread after the call returns, as the core's do.
 */
@Implements(CollectionProtocol.class)
public class ShadowCoreCollectionProtocol {

    /** The favourites of each profile (by the profile's handle), the newest first, for the run they were kept in. */
    private static final Map<Long, List<WwCollection.WWCollectionItem>> sFavorites = new HashMap<>();
    private static int sNextLocalId = 1;
    private static Application sRun;

    /** The current profile's favourites: the signed-in corp's, else those of the core's profile with no login. */
    private static synchronized List<WwCollection.WWCollectionItem> favorites() {
        Application run = NativeCore.run();
        if (run != sRun) {
            sRun = run;
            sFavorites.clear();
            sNextLocalId = 1;
        }
        Profile profile = CoreAccount.profile();
        long owner = profile != null ? profile.getNativeHandle() : 0;
        List<WwCollection.WWCollectionItem> favorites = sFavorites.get(owner);
        if (favorites == null) {
            favorites = new ArrayList<>();
            sFavorites.put(owner, favorites);
        }
        return favorites;
    }

    @Implementation
    protected void nativeInsertFavoriteCollection(long handle, byte[] data, byte[] extra) {
        WwCollection.WWCollectionItem item = new WwCollection.WWCollectionItem();
        item.data = data;
        try {
            WwCollection.WWCollectionItemExtraParam param = WwCollection.WWCollectionItemExtraParam.parseFrom(extra);
            item.favMapList = param.favMapList;
            item.size = param.size;
        } catch (java.io.IOException e) {
            // Extras that don't parse leave the item without them.
        }
        synchronized (ShadowCoreCollectionProtocol.class) {
            List<WwCollection.WWCollectionItem> favorites = favorites();
            item.localId = sNextLocalId++;
            favorites.add(0, item);
        }
    }

    @Implementation
    protected void nativeGetFavoriteDataRefreshList(long handle, int keyType, long reqId,
            ICollectionFavoriteListCallack callback, int pullType) {
        List<byte[]> listed = new ArrayList<>();
        for (WwCollection.WWCollectionItem item : favorites()) {
            if (keyType == 0 || data(item).filterType == keyType) {
                listed.add(MessageNano.toByteArray(item));
            }
        }
        answer(callback, listed);
    }

    @Implementation
    protected void nativeSearchFavoriteDataByKeyword(long handle, String keyword, int reqCount,
            ICollectionFavoriteListCallack callback) {
        String wanted = keyword == null ? "" : keyword.toLowerCase(Locale.ROOT);
        List<byte[]> found = new ArrayList<>();
        for (WwCollection.WWCollectionItem item : favorites()) {
            WwMessage.Message message = new WwMessage.Message();
            message.contentType = data(item).contentType;
            message.content = data(item).content;
            if (!wanted.isEmpty() && found.size() < reqCount
                    && ShadowCoreSearchMessageResult.textOf(message).toLowerCase(Locale.ROOT).contains(wanted)) {
                found.add(MessageNano.toByteArray(item));
            }
        }
        answer(callback, found);
    }

    @Implementation
    protected void nativeDeleteFavoriteCollection(long handle, int[] localIds) {
        List<WwCollection.WWCollectionItem> favorites = favorites();
        for (int localId : localIds != null ? localIds : new int[0]) {
            favorites.removeIf(item -> item.localId == localId);
        }
    }

    private static WwCollection.WWCollectionData data(WwCollection.WWCollectionItem item) {
        try {
            return WwCollection.WWCollectionData.parseFrom(item.data);
        } catch (java.io.IOException e) {
            return new WwCollection.WWCollectionData();
        }
    }

    private static void answer(final ICollectionFavoriteListCallack callback, List<byte[]> items) {
        final byte[][] answer = items.toArray(new byte[0][]);
        if (callback != null) {
            CoreAnswers.post(() -> callback.onResult(CoreAccount.OK, answer));
        }
    }
}
