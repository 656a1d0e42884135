/*
 * Adapts the shared document list adapter to this document kind. Document utilities come from the
 * factory's tnct utility, and prefetching asks that utility to prefetch the document's real URL
 * from the share code and document id. Each row's time line names the creator when the inherited
 * mUserMap has an entry for the creator id; otherwise it shows only the browse time string.
 */
package com.tencent.wework.wedoc.tcntdoc2;

import android.content.Context;
import android.widget.TextView;

import com.tencent.wework.foundation.model.User;
import com.tencent.wework.wedoc.controller.WeDocListAdapter;
import com.tencent.wework.wedoc.model.api.IDocUtil;
import com.tencent.wework.wedoc.utils.DocUtilFactory;

import unnamed.ResourceUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

@Metadata
public final class TcntDocListAdapter extends WeDocListAdapter {

    public static final Companion Companion = new Companion(null);
    public static final String TAG = "TcntDocListAdapter";

    @Metadata
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public TcntDocListAdapter(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    @Override
    public IDocUtil getDocUtil(String docId) {
        // The docId argument is not read, which is why preFetchData can pass null.
        return (IDocUtil) DocUtilFactory.Companion.getTnctDocUtil();
    }

    @Override
    public void preFetchData(String shareCode, String docId) {
        Intrinsics.checkParameterIsNotNull(shareCode, "shareCode");
        Intrinsics.checkParameterIsNotNull(docId, "docId");
        getDocUtil(null).preFetchDocRealUrl(shareCode, docId);
    }

    @Override
    public void setTimeStringForAllType(WeDocListAdapter.BaseItemData itemData, TextView time) {
        String timeString = itemData != null ? itemData.getTimeStringForBrowse() : null;
        if (this.mUserMap.containsKey(itemData != null ? itemData.getCreatorId() : null)) {
            String crateName = this.mUserMap.get(itemData != null ? itemData.getCreatorId() : null).getDisplayName();
            if (time != null) {
                Object[] formatArgs = {crateName, timeString};
                // Both values go into one format resource, creator name first and time string
                // second.
                time.setText(ResourceUtil.getString(2131833840, formatArgs));
            }
        } else if (time != null) {
            time.setText(timeString);
        }
    }
}
