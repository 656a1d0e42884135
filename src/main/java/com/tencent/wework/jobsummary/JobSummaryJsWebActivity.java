/*
 * Shows a job-summary web page with an action button that opens the contact manager's
 * recent-invitation flow for a party. One of two static starters packs the title, URL, a
 * serialized protobuf message and a type code into the intent: 1 for super admin, 2 for leader.
 * initData then parses the message back into the matching field. That field drives the button
 * text, whether the button shows, which stats are counted on click and which invitation mode is
 * prepared in onStart.
 */
package com.tencent.wework.jobsummary;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.contact.api.ContactManagerDefine;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.statistics.SS;

import java.util.List;

import unnamed.NonactivatedContactItem;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;

public class JobSummaryJsWebActivity extends JsWebActivity {
    private WwRichmessage.JobSummaryLeaderMsg leaderMsg;
    private WwRichmessage.JobSummarySuperAdminMsg superAdminMsg;
    private String secondLineText = "";
    Button actionButton;

    /**
     * A null context falls back to the application context. If serializing the message throws, the
     * error is only printed and the page still opens without data. In that case no message field
     * gets set, so the button keeps its default text and does nothing on click.
     */
    public static void startAsSuperAdmin(Context context, String title, String subTitle, String url, WwRichmessage.JobSummarySuperAdminMsg superAdminMsg, String secondLineText) {
        if (context == null) {
            context = ResourceUtil.appContext;
        }
        Intent intent = new Intent(context, JobSummaryJsWebActivity.class);
        intent.putExtra("extra_web_title", title);
        intent.putExtra("extra_web_sub_title", subTitle);
        intent.putExtra("extra_web_url", url);
        try {
            intent.putExtra("JobSummaryJsWebActivity_data", MessageNano.toByteArray(superAdminMsg));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        intent.putExtra("JobSummaryJsWebActivity_type", 1);
        intent.putExtra("JobSummaryJsWebActivity_EXTRA_SECOND_LINE_TEXT", secondLineText);
        ResourceUtil.startActivity(context, intent);
    }

    /**
     * Same as startAsSuperAdmin, but sends the leader message with type 2.
     */
    public static void startAsLeader(Context context, String title, String subTitle, String url, WwRichmessage.JobSummaryLeaderMsg leaderMsg, String secondLineText) {
        if (context == null) {
            context = ResourceUtil.appContext;
        }
        Intent intent = new Intent(context, JobSummaryJsWebActivity.class);
        intent.putExtra("extra_web_title", title);
        intent.putExtra("extra_web_sub_title", subTitle);
        intent.putExtra("extra_web_url", url);
        try {
            intent.putExtra("JobSummaryJsWebActivity_data", MessageNano.toByteArray(leaderMsg));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        intent.putExtra("JobSummaryJsWebActivity_type", 2);
        intent.putExtra("JobSummaryJsWebActivity_EXTRA_SECOND_LINE_TEXT", secondLineText);
        ResourceUtil.startActivity(context, intent);
    }

    @Override
    public void bindView() {
        super.bindView();
        this.actionButton = (Button) findViewById(2131300603);
        this.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The super admin message is checked first; initData sets only the field matching
                // the type, so at most one branch applies.
                if (JobSummaryJsWebActivity.this.superAdminMsg != null) {
                    SS.countReport(SS.EmCountReportItem.YZXJ_DETAILBTTN_CLICK_ADMIN, 1);
                    // Opens the invitation flow for the admin's party, named by the current corp
                    // short name. The trailing 0 here and the 1 in the leader branch match the
                    // modes that prepareRecentInvitation passes in onStart.
                    IContactManager.get().startNoJoinedAndNoUsedRecentInvitation(JobSummaryJsWebActivity.this, JobSummaryJsWebActivity.this.superAdminMsg.partyid, IEnterpriseMgr.get().getCurrentCorpShortName(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When the invitation listener fires, it fetches the party's
                            // non-activated contacts and reports two stats events, the second
                            // carrying the list size. It then notifies every one of those contacts
                            // by user id.
                            IContactManager.get().getNonactivatedContact(JobSummaryJsWebActivity.this.superAdminMsg.partyid, new ContactManagerDefine.ContactsCallback() {
                                public void onContactsLoaded(List<NonactivatedContactItem> list) {
                                    SS.reportEvent(78502730, "contact_batchInvite_notJoin_manage", 1);
                                    SS.reportEvent(78502730, "contact_batchInvite_notJoin", ResourceUtil.sizeOf(list));
                                    IContactManager.get().notifyNonactivatedMember(IUserManager.get().toUserIds(NonactivatedContactItem.toUserList(list)), new ISuccessCallback() {
                                        @Override
                                        public void onResult(int errorCode) {
                                            // Any nonzero errorCode shows one toast, and 0 shows
                                            // the other.
                                            if (errorCode != 0) {
                                                ToastUtil.show(2131826455);
                                            } else {
                                                ToastUtil.show(2131827302);
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }, 0, 0);
                } else if (JobSummaryJsWebActivity.this.leaderMsg != null) {
                    SS.countReport(SS.EmCountReportItem.YZXJ_DETAILBTTN_CLICK_LEADER, 1);
                    // Mirrors the super admin branch, but counts the leader click item and names
                    // the party with the leader message's decoded info1.
                    IContactManager.get().startNoJoinedAndNoUsedRecentInvitation(JobSummaryJsWebActivity.this, JobSummaryJsWebActivity.this.leaderMsg.partyid, StringUtil.decode(JobSummaryJsWebActivity.this.leaderMsg.info1), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IContactManager.get().getNonactivatedContact(JobSummaryJsWebActivity.this.leaderMsg.partyid, new ContactManagerDefine.ContactsCallback() {
                                public void onContactsLoaded(List<NonactivatedContactItem> list) {
                                    SS.reportEvent(78502730, "contact_batchInvite_notJoin_manage", 1);
                                    SS.reportEvent(78502730, "contact_batchInvite_notJoin", ResourceUtil.sizeOf(list));
                                    IContactManager.get().notifyNonactivatedMember(IUserManager.get().toUserIds(NonactivatedContactItem.toUserList(list)), new ISuccessCallback() {
                                        @Override
                                        public void onResult(int errorCode) {
                                            if (errorCode != 0) {
                                                ToastUtil.show(2131826455);
                                            } else {
                                                ToastUtil.show(2131827302);
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }, 1, 0);
                }
            }
        });
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // A missing type defaults to 1, so data sent without a type is parsed as a super admin
        // message.
        int type = getIntent().getIntExtra("JobSummaryJsWebActivity_type", 1);
        byte[] data = getIntent().getByteArrayExtra("JobSummaryJsWebActivity_data");
        this.secondLineText = getIntent().getStringExtra("JobSummaryJsWebActivity_EXTRA_SECOND_LINE_TEXT");
        // Without data, neither message is set. A parse failure is only printed and also leaves
        // the field null, and any type other than 1 or 2 is ignored.
        if (data != null) {
            switch (type) {
                case 1:
                    try {
                        this.superAdminMsg = WwRichmessage.JobSummarySuperAdminMsg.parseFrom(data);
                        break;
                    } catch (InvalidProtocolBufferNanoException e) {
                        e.printStackTrace();
                        break;
                    }
                case 2:
                    try {
                        this.leaderMsg = WwRichmessage.JobSummaryLeaderMsg.parseFrom(data);
                        break;
                    } catch (InvalidProtocolBufferNanoException e) {
                        e.printStackTrace();
                        break;
                    }
            }
            // actionButton is assigned in bindView, so this needs bindView to have run first. An
            // empty btnText hides the button.
            if (this.superAdminMsg != null && ResourceUtil.isEmptyBytes(this.superAdminMsg.btnText)) {
                this.actionButton.setVisibility(View.GONE);
            }
            if (this.leaderMsg != null && ResourceUtil.isEmptyBytes(this.leaderMsg.btnText)) {
                this.actionButton.setVisibility(View.GONE);
            }
        }
    }

    public View initLayout(LayoutInflater inflater) {
        setContentView(2131494709);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        this.topBar.setButton(128, 0, 0);
        this.actionButton.setText(getButtonText());
    }

    /**
     * Uses the leader message's btnText, else the super admin's, else a default string resource.
     * The default applies when no data arrived or parsing failed.
     */
    private String getButtonText() {
        if (this.leaderMsg != null) {
            return StringUtil.fromBytes(this.leaderMsg.btnText);
        }
        if (this.superAdminMsg != null) {
            return StringUtil.fromBytes(this.superAdminMsg.btnText);
        }
        return ResourceUtil.getString(2131829036);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the invitation data is prepared again each time the page comes
        // back to the foreground; nothing is prepared when no message was parsed.
        if (this.superAdminMsg != null || this.leaderMsg != null) {
            prepareRecentInvitation();
        }
    }

    private void prepareRecentInvitation() {
        if (this.superAdminMsg != null) {
            // Passes mode 0 for super admin and 1 for leader, matching the values the click
            // handler passes to startNoJoinedAndNoUsedRecentInvitation.
            IContactManager.get().prepareNoJoinedAndNoUserdRecentInvitation(this.superAdminMsg.partyid, 0);
        } else if (this.leaderMsg != null) {
            IContactManager.get().prepareNoJoinedAndNoUserdRecentInvitation(this.leaderMsg.partyid, 1);
        }
    }
}
