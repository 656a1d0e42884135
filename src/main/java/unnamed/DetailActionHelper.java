/*
 * show chooses between a list dialog and a sheet with a title of several lines; both build their
 * rows with buildItems and pass the picked row to onPicked. buildItems adds a row for each call
 * type 5 or 6 (PSTN only when enabled by the params or by IPstn), then the params' extra rows
 * whose id is not already present, and always ends with the copy row. onPicked copies the number
 * or dials it, asking first when needConfirm is set, and then passes the row to the params'
 * listener. The address-book helpers fill an Intent with the contacts insert extras and start it
 * from the app context, logging when no app can handle it.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.pb.pstn.api.IPstn;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.login.api.IAccount;

import java.util.ArrayList;
import java.util.List;

/**
 * The sheet of what can be done with a phone number: call it (the phone's own call, type 5, or
 * the program's PSTN call, type 6), copy it, and put it into the phone's address book; and
 * helpers that mask numbers and names for display.
 */
public final class DetailActionHelper {

    private static final String TAG = "DetailActionHelper";

    /**
     * The call types also serve as row ids in the sheet, which is how onPicked recognises a call
     * row.
     */
    public static final int CALL_TYPE_SYSTEM = 5;
    public static final int CALL_TYPE_PSTN = 6;
    /** The id of the copy entry in the sheet. */
    public static final int ACTION_COPY = -1;

    private DetailActionHelper() {
    }

    /** The sheet's parameters. */
    public static class DetailActionBuilder extends CallParams {

        public DetailActionBuilder() {
        }

        public DetailActionBuilder(UserSceneType sceneType) {
            super(sceneType);
        }

        public DetailActionBuilder(Activity activity, UserSceneType sceneType) {
            super(activity, sceneType);
        }
    }

    public static class Builder extends DetailActionBuilder {

        public Builder() {
        }

        public Builder(UserSceneType sceneType) {
            super(sceneType);
        }
    }

    /** A multi-line sheet when the params ask for one, else a list dialog. */
    public static void show(Activity activity, CallParams params) {
        // Null params go to showDialog, which returns without showing anything.
        if (params != null && params.multiLine) {
            showDialogMultiLineTitle(activity, params);
        } else {
            showDialog(activity, params);
        }
    }

    public static void showDialog(final Activity activity, final CallParams params) {
        // Params that are not ready show nothing.
        if (activity == null || params == null || !params.isReady()) {
            return;
        }
        DialogUtil.showListDialog(activity, titleOf(params), buildItems(params), new ListItemClickListener() {
            @Override
            public void onListItemClick(ListItem item) {
                onPicked(activity, params, item);
            }
        });
    }

    /** Shows the sheet with a title of several lines (title, then whose number it is). */
    public static MultiLineTitleDialog showDialogMultiLineTitle(final Activity activity, final CallParams params) {
        // The dialog is created before any check, so a caller always gets a non-null dialog; it is
        // shown only when the params are ready.
        final MultiLineTitleDialog dialog = new MultiLineTitleDialog(activity);
        if (params == null) {
            return dialog;
        }
        // With an empty title, an owner name N and number P, the first line is "N P", and a
        // non-empty subTitle follows on a second line.
        StringBuilder title = new StringBuilder(titleOf(params));
        if (!TextUtils.isEmpty(params.subTitle)) {
            title.append('\n').append(params.subTitle);
        }
        dialog.setTitle(title);
        LinearLayout body = dialog.getBody();
        // Each row gets 12dp of padding above and below, converted to pixels.
        int pad = ResourceUtil.dip2px(12f);
        for (final ListItem item : buildItems(params)) {
            TextView row = new TextView(activity);
            row.setText(item.title);
            row.setPadding(0, pad, 0, pad);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet closes before the action runs, so a confirm dialog opened by
                    // onPicked is not left behind it.
                    dialog.dismiss();
                    onPicked(activity, params, item);
                }
            });
            body.addView(row);
        }
        // The rows are built even when the params are not ready; the dialog is then returned
        // without being shown.
        if (params.isReady()) {
            dialog.show();
        }
        return dialog;
    }

    /** Copies the number and says so; false for an empty one. */
    public static boolean copyNumberOnLongPressed(Context context, CharSequence number) {
        // A null or empty number copies nothing.
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        ResourceUtil.copyToClipboard("phone", number.toString());
        ToastUtil.showText(ResourceUtil.getString(com.tencent.wework.R.string.copy), 0);
        return true;
    }

    /** The number with its middle hidden: "13812345678" gives "138****5678". */
    public static String hidePhoneNumber(String number) {
        // Null and numbers shorter than 7 characters come back unchanged. The first 3 and the last
        // 4 characters are kept and the rest are starred: "12345678" gives "123*5678", and a
        // number of exactly 7 characters gets no stars.
        if (number == null || number.length() < 7) {
            return number;
        }
        int keepHead = 3;
        int keepTail = 4;
        StringBuilder sb = new StringBuilder(number.substring(0, keepHead));
        for (int i = keepHead; i < number.length() - keepTail; i++) {
            sb.append('*');
        }
        return sb.append(number.substring(number.length() - keepTail)).toString();
    }

    /** The name with all but its first character hidden: "张三丰" gives "张**". */
    public static String hideDisplayName(String name) {
        // Null and one-character names come back unchanged; "ab" gives "a*".
        if (name == null || name.length() < 2) {
            return name;
        }
        StringBuilder sb = new StringBuilder(name.substring(0, 1));
        for (int i = 1; i < name.length(); i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    /** Whether the row is the signed-in user. */
    public static boolean isLoginContact(ContactItem item) {
        // Compares the row user's remote id with the signed-in account's vid.
        return item != null && item.getUser() != null
                && item.getUser().getRemoteId() == MK.service(IAccount.class).getVid();
    }

    /** Opens the address book's new contact page, filled in. */
    public static void addNewContact(String name, String phone, String remark, String mail) {
        Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        fill(intent, name, phone, remark, mail);
        start(intent);
    }

    /** Opens the address book to add the details to a contact the user picks (or a new one). */
    public static void addExistContact(String name, String phone, String remark, String mail) {
        // The insert-or-edit action with the contact item type lets the user pick an existing
        // contact or create a new one.
        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
        intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        fill(intent, name, phone, remark, mail);
        start(intent);
    }

    /**
     * Up to three numbers are passed, as the primary, secondary and tertiary phone.
     */
    public static void addNewContactMulitNumber(String name, List<String> numbers) {
        Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        fillNumbers(intent, name, numbers);
        start(intent);
    }

    public static void addExistContactMulitNumber(String name, List<String> numbers) {
        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
        intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        fillNumbers(intent, name, numbers);
        start(intent);
    }

    /** Opens the address book's edit page of the contact, with the user's details put in. */
    public static void editCurrentContact(Uri contactUri, UserInfo info) {
        if (contactUri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_EDIT, contactUri);
        if (info != null) {
            // The mobile number is preferred and the telephone is used only when the mobile is
            // empty; no notes or email are added.
            fill(intent, info.mName, StringUtil.isEmpty(info.mobile) ? info.telephone : info.mobile, null, null);
        }
        // Asks the contacts editor to finish once the save is complete.
        intent.putExtra("finishActivityOnSaveCompleted", true);
        start(intent);
    }

    private static String titleOf(CallParams params) {
        // An explicit title wins over the owner name and number.
        if (!TextUtils.isEmpty(params.title)) {
            return params.title;
        }
        String owner = params.getOwnerName();
        // With no owner name, the title is just the number.
        return owner.isEmpty() ? params.phoneNumber : owner + " " + params.phoneNumber;
    }

    private static List<ListItem> buildItems(CallParams params) {
        List<ListItem> items = new ArrayList<>();
        // When calls are off, no call rows are added, but the extra rows and the copy row still
        // are.
        if (params.callEnabled) {
            for (int type : params.callTypes) {
                // A PSTN row is skipped unless the params or the PSTN service enable it.
                if (type == CALL_TYPE_PSTN && !(params.pstnEnabled || IPstn.get().isPstnEnabled())) {
                    continue;
                }
                // Any call type other than 5 or 6 adds no row.
                if (type == CALL_TYPE_SYSTEM || type == CALL_TYPE_PSTN) {
                    items.add(new ListItem(type == CALL_TYPE_PSTN
                            ? ResourceUtil.getString(com.tencent.wework.R.string.pstn_title) + " " + params.phoneNumber
                            : params.phoneNumber, type));
                }
            }
        }
        for (ListItem extra : params.callItems) {
            // The check covers rows already added, including earlier extras, so for a repeated id
            // the first row wins and an extra cannot replace a call row.
            if (!hasId(items, extra.id)) {
                items.add(extra);
            }
        }
        items.add(new ListItem(ResourceUtil.getString(com.tencent.wework.R.string.copy), ACTION_COPY));
        return items;
    }

    private static boolean hasId(List<ListItem> items, int id) {
        for (ListItem item : items) {
            if (item.id == id) {
                return true;
            }
        }
        return false;
    }

    private static void onPicked(final Activity activity, final CallParams params, final ListItem item) {
        // The copy row copies the number and shows a toast.
        if (item.id == ACTION_COPY) {
            copyNumberOnLongPressed(activity, params.phoneNumber);
        } else if (item.id == CALL_TYPE_SYSTEM || item.id == CALL_TYPE_PSTN) {
            // When confirmation is required, a dialog shows the number, and the call is made only
            // if the positive button is pressed.
            if (params.needConfirm) {
                DialogUtil.showConfirmDialog(activity, "", params.phoneNumber,
                        ResourceUtil.getString(com.tencent.wework.R.string.dialog_ok),
                        ResourceUtil.getString(com.tencent.wework.R.string.dialog_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    call(activity, item.id, params.phoneNumber);
                                }
                            }
                        });
            } else {
                call(activity, item.id, params.phoneNumber);
            }
        }
        // The params' listener is told of every pick, copy included; in the confirm case it runs
        // at once, before the user answers.
        if (params.clickListener != null) {
            params.clickListener.onListItemClick(item);
        }
    }

    /** The phone's dialer with the number; the PSTN dial pad for a PSTN call. */
    private static void call(Activity activity, int type, String number) {
        // A PSTN call opens the dial pad without passing the number.
        if (type == CALL_TYPE_PSTN) {
            IPstn.get().startDialPadActivity(activity, 0, 0);
            return;
        }
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call;
        // encoding keeps characters such as '#' intact in the URI.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(number)));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no dialer installed, the failure is only logged.
            Logger.w(TAG, "call", e);
        }
    }

    private static void fill(Intent intent, String name, String phone, String remark, String mail) {
        // Empty values are left out, so the address book shows those fields blank.
        if (!TextUtils.isEmpty(name)) {
            intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
        }
        if (!TextUtils.isEmpty(phone)) {
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
        }
        if (!TextUtils.isEmpty(remark)) {
            intent.putExtra(ContactsContract.Intents.Insert.NOTES, remark);
        }
        if (!TextUtils.isEmpty(mail)) {
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, mail);
        }
    }

    private static void fillNumbers(Intent intent, String name, List<String> numbers) {
        if (!TextUtils.isEmpty(name)) {
            intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
        }
        // Numbers go to these keys in order; any after the third are dropped.
        String[] keys = {ContactsContract.Intents.Insert.PHONE, ContactsContract.Intents.Insert.SECONDARY_PHONE,
                ContactsContract.Intents.Insert.TERTIARY_PHONE};
        if (numbers != null) {
            for (int i = 0; i < numbers.size() && i < keys.length; i++) {
                intent.putExtra(keys[i], numbers.get(i));
            }
        }
    }

    private static void start(Intent intent) {
        // A new-task flag is needed because the intent is started from the application context
        // rather than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ResourceUtil.appContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.w(TAG, "start", intent, e);
        }
    }
}
