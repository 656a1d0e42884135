/*
 * Shows one mail contact's nickname and first email address, received as a serialized protobuf
 * message in the launching intent. launch encodes the contact into the extra that onCreate
 * decodes; if decoding fails, the screen keeps only its top bar. Tapping the email opens a new
 * compose mail addressed to the shown name and address when app 10004 is reported open, and
 * otherwise shows the mail app install dialog. A long press on the email offers to copy the
 * address.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.mail.api.ComposeMailActivity_ComposeType;
import com.tencent.wework.enterprise.mail.api.IMail$_CC;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.setting.api.ISetting$_CC;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogUtil;
import unnamed.ListDialog;
import unnamed.ListItem;
import unnamed.ListItemType;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;

public class MailContactDetailActivity extends Activity implements TopBarView.OnTopBarButtonClickListener {
    private TopBarView mTopBarView = null;

    /**
     * A null contact makes this a no-op, and a null context is replaced by the application
     * context. Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
     * non-Activity context, so the flag is added only in that case.
     */
    public static void launch(Context c, WwMail.Contact contact) {
        if (contact == null) {
            return;
        }
        if (c == null) {
            c = ResourceUtil.appContext;
        }
        Intent intent = new Intent(c, MailContactDetailActivity.class);
        if (!(c instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("extra_key_contact_info", MessageNano.toByteArray(contact));
        c.startActivity(intent);
    }

    /**
     * Button 1 gets an icon and button 2 a text label. Clicks go to onTopBarViewButtonClicked,
     * where only button 1 acts.
     */
    private void initTopBarView() {
        this.mTopBarView = (TopBarView) findViewById(R.id.ct1);
        this.mTopBarView.setButton(1, R.drawable.bjt, 0);
        this.mTopBarView.setButton(2, 0, R.string.btr);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sp);
        initTopBarView();
        WwMail.Contact contact = null;
        byte[] bytes = getIntent().getByteArrayExtra("extra_key_contact_info");
        // Any throwable from parsing is logged and leaves contact null, so the method returns
        // before it reads any field.
        try {
            contact = WwMail.Contact.parseFrom(bytes);
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.e("MailContactDetailActivity", e.toString());
        }
        if (contact == null) {
            return;
        }
        TextView tvConNick = (TextView) findViewById(R.id.vo);
        TextView tvConEmail = (TextView) findViewById(R.id.ri);
        tvConNick.setText(StringUtil.decode(contact.nick));
        // Only the first address is shown. With no addresses, the email view keeps its layout text
        // and gets no click handlers.
        if (contact.emails != null && contact.emails.length > 0) {
            tvConEmail.setText(StringUtil.decode(contact.emails[0]));
            tvConEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ISetting$_CC.get().isAppOpen(10004)) {
                        // The compose draft comes from the current profile's mail service. Its
                        // recipient list is replaced by a single address built from the texts on
                        // screen: the decoded nick as the name and the first email as the address.
                        // getBytes uses the platform default charset.
                        Mail mail = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetComposeMail();
                        WwMail.Mail mailInfo = mail.getInfo();
                        WwMail.MailAddress adr = new WwMail.MailAddress();
                        adr.name = tvConNick.getText().toString().getBytes();
                        adr.address = tvConEmail.getText().toString().getBytes();
                        mailInfo.toList = new WwMail.MailAddress[]{adr};
                        mail.setInfo(mailInfo);
                        IMail$_CC.get().startComposeMailActivity(MailContactDetailActivity.this, mail, ComposeMailActivity_ComposeType.NEW);
                        return;
                    }
                    IMail$_CC.get().showMailAppInstallDialog(MailContactDetailActivity.this);
                }
            });
            tvConEmail.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    List<ListItem> items = new ArrayList();
                    items.add(new ListItem(ResourceUtil.getString(R.string.dyy), ListItemType.COPY));
                    DialogUtil.showListDialog(MailContactDetailActivity.this, null, items, new ListDialog.ListItemClickListener() {
                        public void onListItemClick(ListItem item) {
                            if (item.actionId == ListItemType.COPY) {
                                ResourceUtil.copyToClipboard("copy", tvConEmail.getText().toString());
                                ToastUtil.show(ResourceUtil.getString(R.string.ds6), 1);
                            }
                        }
                    });
                    // Returning true consumes the long press, so the click handler that opens
                    // compose does not also fire.
                    return true;
                }
            });
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int actionID) {
        // Button 1 closes the screen; every other id is ignored.
        switch (actionID) {
            case 1:
                finish();
                return;
            default:
                return;
        }
    }
}
