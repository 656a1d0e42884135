/*
 * Edits one external or custom profile attribute. The two submit callbacks behave the same. On
 * success each copies the input into attrInfo2, returns it serialized with result code 1 and
 * finishes. Otherwise each saves the copy, reloads the title and stays open. A back press after
 * any save returns the same snapshot with RESULT_OK.
 */
package com.tencent.wework.setting.controller;

import com.tencent.wework.R;
import android.content.Intent;

import com.tencent.wework.foundation.model.pb.Common;

import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class UserExternalInfoEditActivity extends UserInfoEditActivity {

    /**
     * Set by either submit callback; tells onBackClick whether there is a saved value to return.
     */
    private boolean hasSavedResult = false;
    /**
     * Snapshot reused on each save; both submit callbacks and onBackClick serialize it into the
     * result intent.
     */
    Common.AttrInfo attrInfo2 = new Common.AttrInfo();
    @Override
    protected void submitExternalAttr(boolean ok) {
        if (ok) {
            ToastUtil.show(ResourceUtil.getString(R.string.attr_edit_toast_done), R.drawable.ic_mail_fax_info_success);
            saveAttrValue(attrInfo2);
            hasSavedResult = true;
            setEditing(false);

            Intent intent = new Intent();
            intent.putExtra("result_key_external_attr_info", Common.AttrInfo.toByteArray(attrInfo2));
            // Result code 1 differs from the RESULT_OK that onBackClick sets; both carry the same
            // serialized snapshot.
            setResult(1, intent);

            finish();
        } else {
            ToastUtil.show(ResourceUtil.getString(R.string.attr_edit_toast_saved), R.drawable.ic_mail_fax_info_success);
            saveAttrValue(attrInfo2);
            // Saved but not finished: the screen stays open, and hasSavedResult makes a later back
            // press return the value.
            loadExternalTitle(true);
            hasSavedResult = true;
            setEditing(false);
        }
    }

    @Override
    protected void submitCustomAttr(boolean ok) {
        if (ok) {
            ToastUtil.show(ResourceUtil.getString(R.string.attr_edit_toast_done), R.drawable.ic_mail_fax_info_success);
            saveAttrValue(attrInfo2);
            hasSavedResult = true;
            setEditing(false);

            Intent intent = new Intent();
            intent.putExtra("result_key_external_attr_info", Common.AttrInfo.toByteArray(attrInfo2));
            setResult(1, intent);

            finish();
        } else {
            ToastUtil.show(ResourceUtil.getString(R.string.attr_edit_toast_saved), R.drawable.ic_mail_fax_info_success);
            saveAttrValue(attrInfo2);
            loadExternalTitle(true);
            hasSavedResult = true;
            setEditing(false);
        }
    }

    private void saveAttrValue(Common.AttrInfo newAttr) {
        // Does nothing when either object is null, so the snapshot keeps its previous content.
        if (null == newAttr || null == attrInfo) {
            return;
        }
        // Identity fields are copied first, so the snapshot always names the edited field whatever
        // its type.
        newAttr.fieldName = attrInfo.fieldName;
        newAttr.fieldId = attrInfo.fieldId;
        newAttr.fieldType = attrInfo.fieldType;
        switch (attrInfo.fieldType) {
            case 0: //Text
                attrInfo.fieldValue = StringUtil.utf8Bytes(getInputText());
                newAttr.fieldValue = attrInfo.fieldValue;
                break;
            case 1: //Weblink
                if (null == attrInfo.urlInfo) {
                    attrInfo.urlInfo = new Common.UrlInfo();
                }
                attrInfo.urlInfo.name = StringUtil.utf8Bytes(getInputText());
                attrInfo.urlInfo.url = StringUtil.utf8Bytes(getUrlText());
                // newAttr gets the same UrlInfo object, not a copy, so later writes to
                // attrInfo.urlInfo also appear in the snapshot.
                newAttr.urlInfo = attrInfo.urlInfo;
                break;
            case 2: //applet
                if (null == attrInfo.appInfo) {
                    attrInfo.appInfo = new Common.AppletInfo();
                }
                attrInfo.appInfo.name = StringUtil.utf8Bytes(getInputText());
                newAttr.appInfo = attrInfo.appInfo;
                break;
            // Any unknown field type is stored as text, the same as type 0.
            default: //For text
                attrInfo.fieldValue = StringUtil.utf8Bytes(getInputText());
                newAttr.fieldValue = attrInfo.fieldValue;
                break;
        }
    }

    @Override
    public void onBackClick() {
        // Without a saved value, no result is set here before the base class handles the back
        // press.
        if (hasSavedResult) {
            Intent intent = new Intent();
            intent.putExtra("result_key_external_attr_info", Common.AttrInfo.toByteArray(attrInfo2));
            setResult(RESULT_OK, intent);
        }
        super.onBackClick();
    }
}
