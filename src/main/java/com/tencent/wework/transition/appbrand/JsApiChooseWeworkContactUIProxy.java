/*
 * Turns a mini-program request to pick contacts into a contact selection screen, then turns the
 * picked contacts back into a result intent. onTransition reads the "type", "selected_vid",
 * "max_num" and "allowClearEmpty" extras into selection params. It stores whether multi-select was
 * chosen in isMultiSelect and returns the picker intent. onComplete reads the selected items from
 * the returned intent and uses that stored flag to answer with either a JSON list of contacts or
 * the fields of one contact. onTransition must therefore run before onComplete.
 */
package com.tencent.wework.transition.appbrand;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.api.ActivityTransition;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory$_CC;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;

import unnamed.Logger;
import com.alibaba.fastjson.JSON;

public class JsApiChooseWeworkContactUIProxy extends ActivityTransition {
    private static final String TAG = "JsApiChooseWeworkContactUIProxy";

    /**
     * Set by onTransition and read by onComplete to choose the result format; false until
     * onTransition runs.
     */
    private boolean isMultiSelect = false;

    @Override
    public Intent onTransition(Intent intent) {
        final CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();

        // Any value other than 13, including a missing extra that defaults to 0, gives a
        // single-select picker.
        int type = intent.getIntExtra("type", 0);
        // Type 13 asks for a multi-select picker
        if (13 == type) {
            params.selectSense = 108;
            params.multiSelect = true;
            params.allowEmptySelection = false;
            params.selectFlags = 64;

            long[] selectedVids = intent.getLongArrayExtra("selected_vid");
            // Defaults to -1 when the caller passes no limit; the value is forwarded unchanged.
            params.maxSelectCount = intent.getIntExtra("max_num", -1);
            // An absent or empty array leaves selectInitIds untouched, so nothing is preselected.
            if (null != selectedVids && selectedVids.length > 0) {
                params.selectInitIds = selectedVids;
            }
        } else {
            params.selectSense = 108;
            params.multiSelect = false;
            params.allowEmptySelection = false;
            params.selectFlags = 64;

            long[] selectedVids = intent.getLongArrayExtra("selected_vid");
            if (null != selectedVids && selectedVids.length > 0) {
                params.selectInitIds = selectedVids;
            }
        }

        params.returnOnConfirm = true;

        // Stored now because onComplete only receives the picker's result intent, not these
        // params.
        isMultiSelect = params.multiSelect;

        // When set, empty selection is allowed again and the multi-select view is kept visible,
        // overriding allowEmptySelection=false from above.
        if (intent.getBooleanExtra("allowClearEmpty", false)) {
            params.multiSelectViewState = SelectFactoryConstant.MultiSelectViewState.AlwaysVisible.ordinal();
            params.allowEmptySelection = true;
        }

        return ISelectFactory$_CC.get().obtainIntent(this, params);
    }

    @Override
    public void onComplete(Intent intent) {
        try {
            final IContactItem[] items = ISelectFactory$_CC.get().getSelectedResultFromIntent(intent);

            // Collects every item of type 1 that has a non-null user, in picker order, as
            // vid/name/imageUrl records serialized to a JSON array under "contacts"; an empty pick
            // gives "[]".
            if (isMultiSelect) {
                final ArrayList<MultiSelectResult> result = new ArrayList<>();

                for (final IContactItem item : items) {
                    if (null != item && 1 == item.getType()) {
                        final User user = item.getUser();
                        if (null != user) {
                            MultiSelectResult data = new MultiSelectResult();
                            data.vid = user.getRemoteId();
                            data.name = user.getDisplayName();
                            data.imageUrl = user.getHeadUrl();
                            result.add(data);
                        }
                    }
                }

                final Intent resultIntent = new Intent();
                resultIntent.putExtra("contacts", JSON.toJSONString(result));
                setResult(Activity.RESULT_OK, resultIntent);
            } else {
                // If no item of type 1 with a user is found, the result is still RESULT_OK with
                // vid 0 and empty strings.
                long vid = 0;
                String name = "";
                String imageUrl = "";

                for (final IContactItem item : items) {
                    if (null != item) {
                        if (1 == item.getType()) {
                            final User user = item.getUser();
                            if (null != user) {
                                vid = user.getRemoteId();
                                name = user.getDisplayName();
                                imageUrl = user.getHeadUrl();
                                // Only the first matching user is returned.
                                break;
                            }
                        }
                    }
                }

                final Intent resultIntent = new Intent();
                resultIntent.putExtra("vid", vid);
                resultIntent.putExtra("name", name);
                resultIntent.putExtra("imageUrl", imageUrl);
                setResult(Activity.RESULT_OK, resultIntent);
            }
        } catch (final Throwable err) {
            Logger.error(TAG, "onJsSelectContactResult err: ", err);
            setResult(Activity.RESULT_CANCELED);
        }
    }
}
