/*
 * Hosts the mail settings screen: it is launched with a conversation id extra, places a
 * MailSettinsFragment into container R.id.b0e, and can stack a global search fragment over it.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.IContact;

import unnamed.ResourceUtil;

public class MailSettinsActivity extends SuperActivity {
    public static void start(Context context, long id) {
        // A null context starts nothing here, while createIntent on its own falls back to the
        // application context.
        if (context == null)
            return;
        context.startActivity(createIntent(context, id));
    }

    public static Intent createIntent(Context context, long id) {
        if (context == null) {
            context = ResourceUtil.appContext;
        }
        Intent intent = new Intent(context, MailSettinsActivity.class);
        intent.putExtra("extra_key_conversation_id", id);
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Results are passed on to the top fragment so MailSettinsFragment can act on its
            // request codes 1 and 2. Any throwable from this forwarding is ignored.
            getTopFragment().onActivityResult(requestCode, resultCode, data);
        } catch (Throwable e) {
            ;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mw);

        MailSettinsFragment fragment = new MailSettinsFragment();
        fragment.setFragmentContainer(R.layout.mw);
        // Passing the intent extras as arguments lets the fragment read extra_key_conversation_id.
        fragment.setArguments(getIntent().getExtras());
        addFragment(fragment, R.id.b0e);

        try {
            String key = getIntent().getStringExtra("extra_mail_go_st");
            // TextUtils.equals treats a missing extra as a non-match, so only the exact value
            // search adds the search fragment above the settings fragment in the same container.
            if (TextUtils.equals(key, "search")) {
                addFragment(IContact.get().initGlobalSearchFragmentForMailSetting(), R.id.b0e);
            }
        } catch (Throwable e) {
            ;
        }
    }
}
