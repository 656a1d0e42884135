/*
 * Contact-picker callback for a page request. On cancel it answers the page at once with failure
 * and an empty persons list. Otherwise it collects the ids of the chosen items and asks the user
 * manager to load those users, passing a DocPreviewSelectResultCallback that holds this object and
 * the callback id. onSelectedUsersLoaded takes such an owner, id, result code and users, and sends
 * a success answer listing each user's vid and name.
 */
package com.tencent.wework.wedoc.controller;

import android.app.Activity;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IUserManager$_CC;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.wedoc.utils.JsApiUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.Logger;

class DocPreviewActivity$5$3 extends SelectFactoryConstant.SelectCallback {
    final DocPreviewActivity$5 this$1;
    final String val$callbackId;

    DocPreviewActivity$5$3(final DocPreviewActivity$5 this$1, final String val$callbackId) {
        this.this$1 = this$1;
        this.val$callbackId = val$callbackId;
    }

    @Override
    public void onSelectReulst(final Activity activity, final boolean bCancel, final IContactItem[] selected) {
        // The cancel answer is success false with {"persons":[]}; selected is not read on this
        // path.
        if (bCancel) {
            try {
                final JSONArray personsJsonArray = new JSONArray();
                final JSONObject personsResponse = new JSONObject();
                personsResponse.put("persons", personsJsonArray);
                Logger.d("DocPreviewActivity", new Object[]{personsResponse.toString()});
                JsApiUtils.executeJavaScript(this.this$1.this$0.webView, JsApiUtils.handleJsCallBack(false, personsResponse.toString(), this.val$callbackId), null);
            } catch (Exception ex) {
                Logger.error("DocPreviewActivity", new Object[]{ex});
            }
            return;
        }
        // Once not cancelled, selected must be non-null; ids keep the picker's order, so an empty
        // selection gives an empty id array.
        final long[] ids = new long[selected.length];
        for (int i = 0; i < selected.length; ++i) {
            ids[i] = selected[i].getItemId();
        }
        IUserManager$_CC.get().getUserByIdWithScene(ids, 4, 0L, new DocPreviewSelectResultCallback(this, this.val$callbackId));
    }

    static void onSelectedUsersLoaded(DocPreviewActivity$5$3 owner, String callbackId, int code, User[] users) {
        // A nonzero code sends nothing, so that page request gets no callback at all.
        if (code == 0) {
            try {
                final JSONArray persons = new JSONArray();
                // A null users array throws inside the try and is only logged.
                for (final User user : users) {
                    final JSONObject item = new JSONObject();
                    item.put("vid", user.getRemoteId());
                    // Each entry has the form {"vid":..., "name":...}, with the name taken from
                    // getDisplayName with the given resource id.
                    item.put("name", user.getDisplayName("", true, 2131824167, false, false));
                    persons.put(item);
                }
                final JSONObject personsResponse = new JSONObject();
                personsResponse.put("persons", persons);
                Logger.d("DocPreviewActivity", new Object[]{personsResponse.toString()});
                JsApiUtils.executeJavaScript(owner.this$1.this$0.webView, JsApiUtils.handleJsCallBack(true, personsResponse.toString(), callbackId), null);
            } catch (Exception ex) {
                Logger.error("DocPreviewActivity", new Object[]{ex});
            }
        }
    }
}
