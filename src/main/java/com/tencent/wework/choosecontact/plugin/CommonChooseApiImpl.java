/*
 * Builds launch intents for the general chooser and for its customer-tag variant, and gives
 * callers A–Z sorting and index-title building for chooser list items, so one interface covers
 * both launching and list preparation.
 */
package com.tencent.wework.choosecontact.plugin;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.choosecontact.api.CommonChooseParams;
import com.tencent.wework.choosecontact.api.ICommonChoose;
import com.tencent.wework.choosecontact.controller.CommonChooseListActivity;
import com.tencent.wework.choosecontact.controller.tagchoose.CustomerTagChooseActivity;

import java.util.List;

import unnamed.ChooseCallback;
import unnamed.ChooseListItem;
import unnamed.ChooseUtil;

/**
 * Each method forwards to the shown activity or to ChooseUtil and adds no logic of its own.
 */
public class CommonChooseApiImpl implements ICommonChoose {

    public CommonChooseApiImpl() {
    }

    @Override
    public Intent obtainIntent(Context context, CommonChooseParams dataParams, final ChooseCallback callback) {
        return CommonChooseListActivity.obtainIntent(context, dataParams, callback);
    }

    /**
     * Opens the customer tag variant instead of the general list activity.
     */
    @Override
    public Intent obtainCustomerTagChooseIntent(Context context, CommonChooseParams dataParams, ChooseCallback callback) {
        // The callback must be a ChooseSubmitCallback, since the tag fragment casts it in
        // setListCallback and throws ClassCastException for any other type; a null callback just
        // leaves the extra out of the intent.
        return CustomerTagChooseActivity.obtainIntent(context, dataParams, callback);
    }

    @Override
    public <T extends ChooseListItem> List<T> sortByAZComparator(List<T> srcList) {
        // Callers should use the returned list rather than assume srcList itself was reordered.
        return ChooseUtil.sortByAZComparator(srcList);
    }

    @Override
    public <T extends ChooseListItem> List<String> buildIndexTitles(List<T> sortedItems) {

        return ChooseUtil.buildIndexTitles(sortedItems);
    }
}
