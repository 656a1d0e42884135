/*
 * Wraps one ShareApplyCardExtraInfo.DetailItem from a rich message as an unchanging list entry,
 * rejecting null at construction.
 */
package com.tencent.wework.wedoc.tcntdoc2;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ListItem;
import kotlin.Metadata;

@Metadata
public final class KeyValueItem extends ListItem<Object> {

    private final WwRichmessage.ShareApplyCardExtraInfo.DetailItem detailItem;

    public KeyValueItem(WwRichmessage.ShareApplyCardExtraInfo.DetailItem detailItem) {
        // Uses ListItem constant 1, the same value CustomerItem passes.
        super(1);
        Intrinsics.checkParameterIsNotNull(detailItem, "detailItem");
        this.detailItem = detailItem;
    }

    public final WwRichmessage.ShareApplyCardExtraInfo.DetailItem getDetailItem() {
        return this.detailItem;
    }
}
