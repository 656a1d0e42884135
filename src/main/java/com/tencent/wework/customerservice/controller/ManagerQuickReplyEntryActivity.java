/*
 * Shows two quick-reply entry rows, one for corp replies and one for personal replies, each with a
 * count label, and opens the matching list screen when a row is tapped. onCreate sets the layout,
 * wires the top bar and rows, registers for the TOPICS events and then fetches both counts through
 * refreshReplyCounts. The two count fields are shared state: fetch callbacks and updateReplyCount
 * both write them and rewrite the labels. The personal row only tracks a count for
 * customer-service staff; for anyone else it shows a fixed string. Registration in onCreate is
 * paired with unregistration in onDestroy, using the same TOPICS array.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.pb.WwCustomer;

import unnamed.CustomerServiceToolManager;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.ResourceUtil;

@Keep
public final class ManagerQuickReplyEntryActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {

    /**
     * Last known personal count. It is 0 until a fetch or event sets it, and is only written by
     * the fetch callback or updateReplyCount.
     */
    private int personReplyCount;
    private int corpReplyCount;
    private final String LOG_TAG;
    /**
     * Built in the constructor. The same array is passed to register and unregister, so both calls
     * cover the same topics.
     */
    private final String[] TOPICS;
    public static final Companion companion = new Companion(null);

    @Keep
    public static final class Companion {
        /**
         * Throws at once if context is null, because of the Kotlin intrinsic check. Otherwise it
         * returns an explicit intent for this activity with no extras.
         */
        public final Intent createIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new Intent(context, ManagerQuickReplyEntryActivity.class);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Intent createIntent(Context context) {
        return companion.createIntent(context);
    }

    /**
     * These static accessors are how the anonymous fetch callbacks in refreshReplyCounts read and
     * write the private count fields.
     */
    public static final int getCorpReplyCount(ManagerQuickReplyEntryActivity activity) {
        return activity.corpReplyCount;
    }

    public static final void setCorpReplyCount(ManagerQuickReplyEntryActivity activity, int corpReplyCount) {
        activity.corpReplyCount = corpReplyCount;
    }

    public static final int getPersonReplyCount(ManagerQuickReplyEntryActivity activity) {
        return activity.personReplyCount;
    }

    public static final void setPersonReplyCount(ManagerQuickReplyEntryActivity activity, int personReplyCount) {
        activity.personReplyCount = personReplyCount;
    }

    /**
     * Copies the from_managment_main boolean from the intent that started this screen onto the
     * outgoing intent. The value is false when there is no starting intent or it lacks the extra.
     * It changes the given intent and returns that same object.
     */
    private final Intent withManagementMainFlag(Intent intent) {
        boolean fromManagement = false;
        Intent activityIntent = getIntent();
        if (activityIntent != null) {
            fromManagement = activityIntent.getBooleanExtra("from_managment_main", false);
        }
        intent.putExtra("from_managment_main", fromManagement);
        return intent;
    }

    /**
     * Starts up to two asynchronous fetches, and the corp fetch always runs. The personal fetch
     * runs only for staff. For other users the personal label is set straight away and
     * personReplyCount keeps its current value.
     */
    private final void refreshReplyCounts() {
        CustomerServiceToolManager.instance.getSortedQuickReplyV2List(true, new CustomerServiceToolService.IGetSortedQuickReplyV2ListCallback() {

            public final void onResult(int code, WwCustomer.RapidReplyList rapidReplyList) {
                // A non-zero result code leaves both the stored count and the label as they were.
                if (code != 0) {
                    return;
                }
                // A null list with code 0 throws a NullPointerException here instead of being
                // treated as empty.
                if (rapidReplyList == null) {
                    Intrinsics.throwNpe();
                }
                WwCustomer.RapidReplyInfo[] infoList = rapidReplyList.infoList;
                Intrinsics.checkExpressionValueIsNotNull(infoList, "rapidReplyList!!.infoList");
                // With a list of 3 entries, corpReplyCount becomes 3 and the label reads "3".
                if (infoList.length != 0) {
                    setCorpReplyCount(ManagerQuickReplyEntryActivity.this, rapidReplyList.infoList.length);
                    RelativeLayout corpEntry = (RelativeLayout) ManagerQuickReplyEntryActivity.this.findViewById(R.id.a2t);
                    Intrinsics.checkExpressionValueIsNotNull(corpEntry, "corp_quick_reply_entry");
                    ConfigurableTextView corpCountText = (ConfigurableTextView) corpEntry.findViewById(R.id.a42);
                    Intrinsics.checkExpressionValueIsNotNull(corpCountText, "corp_quick_reply_entry.corp_entry_right_txt");
                    corpCountText.setText(String.valueOf(getCorpReplyCount(ManagerQuickReplyEntryActivity.this)));
                } else {
                    // An empty list blanks the label rather than showing 0, and corpReplyCount is
                    // not written on this path.
                    RelativeLayout corpEntry = (RelativeLayout) ManagerQuickReplyEntryActivity.this.findViewById(R.id.a2t);
                    Intrinsics.checkExpressionValueIsNotNull(corpEntry, "corp_quick_reply_entry");
                    ConfigurableTextView corpCountText = (ConfigurableTextView) corpEntry.findViewById(R.id.a42);
                    Intrinsics.checkExpressionValueIsNotNull(corpCountText, "corp_quick_reply_entry.corp_entry_right_txt");
                    corpCountText.setText("");
                }
            }
        });
        CustomerServiceToolService service = CustomerServiceToolService.getService();
        Intrinsics.checkExpressionValueIsNotNull(service, "CustomerServiceToolService.getService()");
        // Staff status decides whether the personal count is fetched or replaced by fixed text.
        if (service.isCustomerServiceStaff()) {
            CustomerServiceToolManager.instance.getSortedQuickReplyV2List(false, new CustomerServiceToolService.IGetSortedQuickReplyV2ListCallback() {

                public final void onResult(int code, WwCustomer.RapidReplyList rapidReplyList) {
                    if (code != 0) {
                        return;
                    }
                    if (rapidReplyList == null) {
                        Intrinsics.throwNpe();
                    }
                    WwCustomer.RapidReplyInfo[] infoList = rapidReplyList.infoList;
                    Intrinsics.checkExpressionValueIsNotNull(infoList, "rapidReplyList!!.infoList");
                    if (infoList.length != 0) {
                        setPersonReplyCount(ManagerQuickReplyEntryActivity.this, rapidReplyList.infoList.length);
                        RelativeLayout personEntry = (RelativeLayout) ManagerQuickReplyEntryActivity.this.findViewById(R.id.d6y);
                        Intrinsics.checkExpressionValueIsNotNull(personEntry, "person_quick_reply_entry");
                        ConfigurableTextView personCountText = (ConfigurableTextView) personEntry.findViewById(R.id.d6v);
                        Intrinsics.checkExpressionValueIsNotNull(personCountText, "person_quick_reply_entry.person_entry_right_txt");
                        personCountText.setText(String.valueOf(getPersonReplyCount(ManagerQuickReplyEntryActivity.this)));
                    } else {
                        RelativeLayout personEntry = (RelativeLayout) ManagerQuickReplyEntryActivity.this.findViewById(R.id.d6y);
                        Intrinsics.checkExpressionValueIsNotNull(personEntry, "person_quick_reply_entry");
                        ConfigurableTextView personCountText = (ConfigurableTextView) personEntry.findViewById(R.id.d6v);
                        Intrinsics.checkExpressionValueIsNotNull(personCountText, "person_quick_reply_entry.person_entry_right_txt");
                        personCountText.setText("");
                    }
                }
            });
            // Returns here so the fixed-text fallback below only applies to users who are not
            // staff.
            return;
        }
        RelativeLayout personEntry = (RelativeLayout) findViewById(R.id.d6y);
        Intrinsics.checkExpressionValueIsNotNull(personEntry, "person_quick_reply_entry");
        ConfigurableTextView personCountText = (ConfigurableTextView) personEntry.findViewById(R.id.d6v);
        Intrinsics.checkExpressionValueIsNotNull(personCountText, "person_quick_reply_entry.person_entry_right_txt");
        personCountText.setText(ResourceUtil.getString(R.string.cgc));
    }

    /**
     * Both rows share this activity as their click listener, and onClick tells them apart by view
     * id. Education-industry corps get different main and sub texts on the corp row and a
     * different sub text on the personal row.
     */
    private final void initEntryViews() {
        ((RelativeLayout) findViewById(R.id.a2t)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.d6y)).setOnClickListener(this);
        if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()) {
            ConfigurableTextView corpMainText = (ConfigurableTextView) findViewById(R.id.a2n);
            Intrinsics.checkExpressionValueIsNotNull(corpMainText, "corp_entry_main_txt");
            corpMainText.setText(ResourceUtil.getString(R.string.cdl));
            ConfigurableTextView corpSubText = (ConfigurableTextView) findViewById(R.id.a2p);
            Intrinsics.checkExpressionValueIsNotNull(corpSubText, "corp_entry_sub_txt");
            corpSubText.setText(ResourceUtil.getString(R.string.cdm));
            ConfigurableTextView personSubText = (ConfigurableTextView) findViewById(R.id.d6x);
            Intrinsics.checkExpressionValueIsNotNull(personSubText, "person_entry_sub_txt");
            personSubText.setText(ResourceUtil.getString(R.string.cdq));
        }
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id, which matches neither branch, so nothing is started.
        Integer viewId;
        if (v != null) {
            viewId = Integer.valueOf(v.getId());
        } else {
            viewId = null;
        }
        ManagerQuickReplyEntryActivity context = this;
        if (viewId != null && viewId.intValue() == R.id.a2t) {
            // The corp list is opened with a null second argument. Both branches pass their intent
            // through withManagementMainFlag so the flag carries on to the next screen.
            ResourceUtil.startActivity(context, withManagementMainFlag(CorpQuickReplyActivity.Navigator.createIntent(context, null)));
        } else if (viewId != null && viewId.intValue() == R.id.d6y) {
            ResourceUtil.startActivity(context, withManagementMainFlag(PersonQuickReplyActivity.createIntent(context)));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // setContentView must come before initUI and refreshReplyCounts, because both look up
        // views in this layout.
        super.onCreate(bundle);
        setContentView(R.layout.xt);
        initUI();
        // Registration happens before the fetch starts, so count-change events are already
        // received while the fetch is in flight.
        ResourceUtil.getEventCenter().register(this, this.TOPICS);
        refreshReplyCounts();
    }

    @Override
    public void onDestroy() {
        ResourceUtil.getEventCenter().unregister(this, this.TOPICS);
        super.onDestroy();
    }

    @Override
    public void onTPFEvent(String topic, int eventCode, int corpCount, int personCount, Object data) {
        super.onTPFEvent(topic, eventCode, corpCount, personCount, data);
        // Of the registered topics, only the quick-reply topic with the changed code updates the
        // counts. Every other event is only handed to the superclass.
        if (TextUtils.equals(topic, ManagerQuickReplyEntryActivity.TopicNames.topics.getTopicName()) && eventCode == EventCodes.codes.getChangedCode()) {
            updateReplyCount(corpCount, personCount);
        }
    }

    /**
     * corpCount is the new corp count and personCount the new personal count. For corpCount, -1
     * keeps the stored corp count. For personCount, -1 derives the personal count from the change
     * in the corp count.
     */
    private final void updateReplyCount(int corpCount, int personCount) {
        // The personal step runs only for staff. For other users the personal row keeps its fixed
        // text and personReplyCount is not changed. The corp step below runs for every user.
        CustomerServiceToolService service = CustomerServiceToolService.getService();
        Intrinsics.checkExpressionValueIsNotNull(service, "CustomerServiceToolService.getService()");
        if (service.isCustomerServiceStaff()) {
            switch (personCount) {
                case -1:
                    // This reads corpReplyCount before the corp step below overwrites it, so it
                    // must stay first. Example: stored corp 3, stored personal 2, corpCount = 5 gives a
                    // personal count of 2 + (5 - 3) = 4.
                    this.personReplyCount += corpCount - this.corpReplyCount;
                    // A derived personal count of 0 blanks the label rather than showing "0".
                    if (this.personReplyCount == 0) {
                        RelativeLayout personEntry = (RelativeLayout) findViewById(R.id.d6y);
                        Intrinsics.checkExpressionValueIsNotNull(personEntry, "person_quick_reply_entry");
                        ConfigurableTextView personCountText = (ConfigurableTextView) personEntry.findViewById(R.id.d6v);
                        Intrinsics.checkExpressionValueIsNotNull(personCountText, "person_quick_reply_entry.person_entry_right_txt");
                        personCountText.setText("");
                        break;
                    } else {
                        RelativeLayout personEntry = (RelativeLayout) findViewById(R.id.d6y);
                        Intrinsics.checkExpressionValueIsNotNull(personEntry, "person_quick_reply_entry");
                        ConfigurableTextView personCountText = (ConfigurableTextView) personEntry.findViewById(R.id.d6v);
                        Intrinsics.checkExpressionValueIsNotNull(personCountText, "person_quick_reply_entry.person_entry_right_txt");
                        personCountText.setText(String.valueOf(this.personReplyCount));
                        break;
                    }
                case 0:
                    // personCount is 0 here, so the count becomes 0 and the label is cleared, as an empty
                    // fetch would do.
                    this.personReplyCount = personCount;
                    RelativeLayout personEntry = (RelativeLayout) findViewById(R.id.d6y);
                    Intrinsics.checkExpressionValueIsNotNull(personEntry, "person_quick_reply_entry");
                    ConfigurableTextView personCountText = (ConfigurableTextView) personEntry.findViewById(R.id.d6v);
                    Intrinsics.checkExpressionValueIsNotNull(personCountText, "person_quick_reply_entry.person_entry_right_txt");
                    personCountText.setText("");
                    break;
                // Any other value is stored and shown as a number. For example, personCount 7 sets
                // personReplyCount to 7 and the label to "7".
                default:
                    this.personReplyCount = personCount;
                    RelativeLayout personEntryRow = (RelativeLayout) findViewById(R.id.d6y);
                    Intrinsics.checkExpressionValueIsNotNull(personEntryRow, "person_quick_reply_entry");
                    ConfigurableTextView personCountLabel = (ConfigurableTextView) personEntryRow.findViewById(R.id.d6v);
                    Intrinsics.checkExpressionValueIsNotNull(personCountLabel, "person_quick_reply_entry.person_entry_right_txt");
                    personCountLabel.setText(String.valueOf(this.personReplyCount));
                    break;
            }
        }
        // -1 keeps the current corp count
        if (corpCount == 0) {
            this.corpReplyCount = corpCount;
            RelativeLayout corpEntry = (RelativeLayout) findViewById(R.id.a2t);
            Intrinsics.checkExpressionValueIsNotNull(corpEntry, "corp_quick_reply_entry");
            ConfigurableTextView corpCountText = (ConfigurableTextView) corpEntry.findViewById(R.id.a42);
            Intrinsics.checkExpressionValueIsNotNull(corpCountText, "corp_quick_reply_entry.corp_entry_right_txt");
            corpCountText.setText("");
        } else if (corpCount != -1) {
            this.corpReplyCount = corpCount;
            RelativeLayout corpEntry = (RelativeLayout) findViewById(R.id.a2t);
            Intrinsics.checkExpressionValueIsNotNull(corpEntry, "corp_quick_reply_entry");
            ConfigurableTextView corpCountText = (ConfigurableTextView) corpEntry.findViewById(R.id.a42);
            Intrinsics.checkExpressionValueIsNotNull(corpCountText, "corp_quick_reply_entry.corp_entry_right_txt");
            corpCountText.setText(String.valueOf(corpCount));
        }
    }

    /**
     * Sets the title style and routes top-bar button clicks to onTopBarViewButtonClicked.
     */
    private final void initTopBarView() {
        ((TopBarView) findViewById(R.id.ccb)).setDefaultStyle(R.string.cgf);
        ((TopBarView) findViewById(R.id.ccb)).setOnButtonClickedListener(this);
    }

    private final void initUI() {
        initTopBarView();
        initEntryViews();
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        // Only button id 1 closes the screen. Every other button id is ignored.
        if (buttonId == 1) {
            finish();
        }
    }

    /**
     * Exposes the event code that onTPFEvent compares against to accept a count change.
     */
    @Keep
    public interface EventCodes {
        public static final CodesHolder codes = CodesHolder.instance;

        @Keep
        public static final class CodesHolder {
            public final int getChangedCode() {
                return changedCode;
            }

            private CodesHolder() {
            }

            private static final int changedCode = 102;
            private static final int resetCode = 101;
            static final CodesHolder instance = new CodesHolder();
        }
    }

    /**
     * Supplies the quick-reply topic name. TOPICS subscribes to it and onTPFEvent checks it, so
     * both always see the same string.
     */
    @Keep
    public interface TopicNames {
        public static final TopicHolder topics = TopicHolder.instance;

        @Keep
        public static final class TopicHolder {
            public final String getTopicName() {
                return quickReplyTopic;
            }

            private TopicHolder() {
            }

            private static final String quickReplyTopic = "quick_reply";
            static final TopicHolder instance = new TopicHolder();
        }
    }

    public ManagerQuickReplyEntryActivity() {
        this.LOG_TAG = "ManagerQuickReplyEntryActivity";
        // The quick-reply topic is the first of three subscribed topics. The other two are
        // received but only passed to the superclass in onTPFEvent.
        this.TOPICS = new String[]{TopicNames.topics.getTopicName(), "customer_server_list_operation", "enterprise_customer_update"};
    }
}
