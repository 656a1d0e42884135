/*
 * Turns a page call into the system's insert-contact screen. run3rdapi finds a context through the
 * host's view, fills the intent from the call's args, starts the screen and answers RESULT_OK, or
 * answers with an errMsg when there is no view.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Page call addPhoneContact: opens the system screen that adds a contact to the phone, filled
 * with args "firstName", "mobilePhoneNumber" and "email".
 */
public class ContactApi extends JsApiHandler {

    public ContactApi(FilePreviewer bridge) {
        super(bridge, "addPhoneContact");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        View view = host.getHostView();
        Context context = view != null ? view.getContext() : null;
        // Without a view there is no context to start the screen from, so the answer is the
        // handler's name followed by ":fail no page".
        if (context == null) {
            Map<String, Object> result = new HashMap<>();
            result.put("errMsg", name + ":fail no page");
            return result;
        }
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        // A missing arg goes in as an empty string, so the screen opens with that field blank.
        intent.putExtra(ContactsContract.Intents.Insert.NAME, args.getString("firstName", ""));
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, args.getString("mobilePhoneNumber", ""));
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL, args.getString("email", ""));
        context.startActivity(intent);
        return RESULT_OK;
    }
}
