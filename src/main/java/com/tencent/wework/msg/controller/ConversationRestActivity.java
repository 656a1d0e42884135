/*
 * Shows the screen for an active rest period: the user can end the rest, see when work resumes,
 * and manage the starred contacts whose messages may still be pushed. bindView looks up the views
 * and wires the click listeners, and initView then calls refreshView, which fills the top bar,
 * title, end-rest button, star-contact row and end-time text from the current settings. Tapping
 * end rest stops rest mode and closes the screen. Tapping the star row opens the contact list at
 * once when stars already exist; otherwise it first opens a multi-select whose callback saves the
 * picks and then opens the list. refreshView dereferences fields that stay null until bindView has
 * run.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WWIconButton;
import com.tencent.wework.contact.api.EnterpriseContactActivity_Params;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.setting.api.IRelaxMode;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import unnamed.Logger;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class ConversationRestActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {

    private final String TAG = "ConversationRestActivity";

    private View addStarContactView = null;

    private WWIconButton endRestButton = null;
    private TextView restEndTipsText = null;

    /**
     * Runs when the multi-select closes. On a result that is not canceled, it copies each item's
     * user remote id into an array in selection order, replaces the stored star list with that
     * array, and then opens the contact list. A canceled or null result changes nothing. An empty
     * array stores an empty list and still opens the list.
     */
    private SelectFactoryConstant.SelectCallback starContactCallback = new SelectFactoryConstant.SelectCallback() {
        @Override
        public void onSelectReulst(Activity activity, boolean bIsCanceled, IContactItem[] arrDatas) {
            Logger.t(TAG, bIsCanceled, arrDatas);
            if (!bIsCanceled && arrDatas != null) {
                long[] arrStarsId = new long[arrDatas.length];
                int index = 0;
                for (IContactItem item : arrDatas) {
                    arrStarsId[index++] = item.getUser().getRemoteId();
                }
                Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setContactStars(arrStarsId);
                openEnterpriseContact();
            }
        }
    };
    private TextView titleText = null;
    private TopBarView mTopBarView = null;

    private void initTopBarButton() {
        // Puts a button in slot 1, which is the only button type onTopBarViewButtonClicked treats
        // as close.
        mTopBarView.setButton(1, 2131236456, -1);
    }

    /**
     * Adds the extra "popupAnimation" set to true, starts the screen from the given activity, and
     * always returns true.
     */
    public static boolean startWithPopupAnimation(Activity activity){
        final Intent intent = new Intent(activity, ConversationRestActivity.class);
        intent.putExtra("popupAnimation", true);
        activity.startActivity(intent);
        return true;
    }

    private void updateRestEndTips() {
        // 恢复工作时间
        long time = ISetting.get().getRelaxEndTime() * 1000L;
        String info = ISetting.get().getRestEndTimeInfo(time, true, null, null);
        Logger.d(TAG, "updateSettingTips " + "restOuttime", time, "text", info);
        restEndTipsText.setText(info);
    }

    private void updateStarPushVisibility() {
        // The setting decides whether the row shows. GONE also removes it from the layout, and
        // refreshState then runs on the row in either case.
        if (ISetting.get().isAllowStarContactPush()) {
            addStarContactView.setVisibility(View.VISIBLE);
        } else {
            addStarContactView.setVisibility(View.GONE);
        }
        ViewUtils.refreshState(addStarContactView);
    }

    private void updateTitle(){
        titleText.setText(getTitleText());
    }

    private void updateEndRestButton() {
        ViewUtils.setVisible(endRestButton, true);
        if (ViewUtils.isVisible(endRestButton)) {
            endRestButton.setText(2131824493);
        }
    }

    private String getTitleText(){
        return ResourceUtil.getString(2131831634);
    }

    private void stopRest() {
        IRelaxMode.get().stopRest(null);
    }

    /**
     * Opens the contact list with type 2 and subtype 0. Both the select callback and
     * selectStarContacts end here.
     */
    private void openEnterpriseContact() {
        EnterpriseContactActivity_Params params = new EnterpriseContactActivity_Params();
        params.contactListType = 2;
        params.contactListSubType = 0;
        startActivity(IContact.get().obtainIntent_EnterpriseContactActivity(this, params));
    }

    @Override
    public void bindView() {
        super.bindView();

        mTopBarView = (TopBarView) findViewById(2131304701);

        endRestButton = (WWIconButton) findViewById(2131303086);
        titleText = (TextView) findViewById(2131303087);
        addStarContactView = findViewById(2131302219);
        restEndTipsText = (TextView) findViewById(2131303100);

        endRestButton.setOnClickListener(this);
        mTopBarView.setOnButtonClickedListener(this);
        addStarContactView.setOnClickListener(this);

    }

    /**
     * A non-empty stored star list goes straight to the contact list. A null or empty list opens a
     * multi-select in mode 1, preselected with that same null or empty list, and
     * starContactCallback saves the result. The method always returns true.
     */
    public boolean selectStarContacts() {
        long[] starList = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getContactStarList();
        if (starList != null && starList.length > 0) {
            openEnterpriseContact();
        } else {
            ISelectFactory.get().openImportantContactMultiSel(
                    this,
                    1,
                    Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getContactStarList(),
                    starContactCallback);
        }

        return true;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout comes from setContentView, and null is returned instead of an inflated view.
        setContentView(2131493944);

        return null;
    }

    @Override
    public void initView() {
        super.initView();
        refreshView();
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view by identity against the bound views. End rest reports a count,
        // stops rest mode and closes the screen; the star row reports a count and starts star
        // selection.
        if (endRestButton == v) {
            SS.reportCount(SS.EmCountReportItem.REST_FOR_BAR_END_REST, 1);
            stopRest();
            finish();
        } else if (addStarContactView == v) {
            SS.reportCount(SS.EmCountReportItem.REST_FOR_BAR_ADD_CONTACT, 1);
            selectStarContacts();
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonType) {
        // Only button type 1, the slot set in initTopBarButton, closes the screen. Other types are
        // ignored.
        if (buttonType == 1) {
            finish();
        }
    }

    /**
     * Each step reads the current settings, so calling this again after a settings change brings
     * the whole screen up to date.
     */
    @Override
    public void refreshView() {
        initTopBarButton();
        updateTitle();
        updateEndRestButton();
        updateStarPushVisibility();
        updateRestEndTips();
    }
}
