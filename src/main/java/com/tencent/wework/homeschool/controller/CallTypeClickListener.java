/*
 * Logs which call type was picked in the call-type list dialog: item id 5 logs
 * non_free_call_parents and id 6 logs free_call_parents under one statistics id.
 */
package com.tencent.wework.homeschool.controller;

import com.tencent.wework.statistics.SS;

import unnamed.OptionItem;
import unnamed.ListDialog;
import android.support.annotation.Keep;

@Keep
public final class CallTypeClickListener implements ListDialog.OnListItemClickListener {

    CallTypeClickListener() {
    }

    public void onListItemClick(OptionItem optionItem) {
        Integer itemId;
        if(optionItem != null) {
            itemId = optionItem.itemId;
        } else {
            itemId = null;
        }

        // A null item, a null id or any other id logs nothing. The dialog itself places the call.
        if(itemId != null) {
            switch(itemId.intValue()) {
                case 5:
                    SS.e(79505657, "non_free_call_parents", 1);
                    break;
                case 6:
                    SS.e(79505657, "free_call_parents", 1);
            }
        }

    }
}
