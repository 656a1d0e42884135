/*
 * Shows a single-choice list of mail options for the current profile's mail service and writes the
 * tapped choice back. setType must run before the view is created, because initUI reads mType once
 * to pick the option set: 0 edits the MailSetting syncInterval, 1 its fetchPicMode, and 2 the
 * ActiveSync filter type. Each row carries its option value as a tag. onClick reads that tag,
 * skips unchanged values, saves the new one, moves the right-hand check drawable to the tapped row
 * and reports back through doCallback.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.MailSettingInfo;

import unnamed.ResourceUtil;

public class MailSettingInfoDetailFragment extends SuperFragment implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
    private TopBarView mTopBarView;

    /**
     * Besides the two values noted, 2 selects the ActiveSync filter type. Negative values fall
     * into the type 1 branches, and values above 2 leave the rows without text or tags.
     */
    private int mType = 0;//0,自动同步时长；1，图片下载方式
    private static String TAG = "MailDetailSetting";
    /**
     * The four option rows, filled in by initUI and indexed in step with its values and texts
     * arrays.
     */
    TextView[] textViews = null;

    public MailSettingInfoDetailFragment() {
    }

    private void initUI() {
        this.mTopBarView = (TopBarView) this.mRootView.findViewById(R.id.b7y);
        this.mTopBarView.setButton(1, R.drawable.th, 0);
        // Types 0 and 1 share this branch and pick their title string by mType. Type 2 has its own
        // title, and any other type gets no title button.
        if (mType < 2) {
            this.mTopBarView.setButton(2, 0, mType == 0 ? R.string.c9c : R.string.c7i);
        } else if (mType == 2) {
            this.mTopBarView.setButton(2, 0, R.string.c9_);
        }
        this.mTopBarView.setOnButtonClickedListener(this);

        textViews = new TextView[] {
                (TextView) this.mRootView.findViewById(R.id.b7z),
                (TextView) this.mRootView.findViewById(R.id.b80),
                (TextView) this.mRootView.findViewById(R.id.b82),
                (TextView) this.mRootView.findViewById(R.id.b84)
        };
        // If mType matches no branch, currentSetting stays -1 and both arrays stay null, so the
        // loop below only attaches click listeners.
        int currentSetting = -1;
        int[] values = null;
        String[] texts = null;
        if (mType < 2) {
            MailSettingInfo.MailSetting mailSetting = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetMailSetting();

            // The stored value is compared with each row's tag below to decide which row shows the
            // check drawable.
            currentSetting = (mType == 0 ? mailSetting.syncInterval : mailSetting.fetchPicMode);

            // Types 0 and 1 have only three options, so the fourth row gets no text or tag. For
            // example, with mType 1 and fetchPicMode 2, the third row (tag 2) gets the check.
            values = new int[] {(mType == 0 ? 1800 : 0), (mType == 0 ? 3600 : 1), (mType == 0 ? 7200 : 2)};
            texts = new String[] {
                    ResourceUtil.getString(mType == 0 ? R.string.c9a : R.string.c7j),
                    ResourceUtil.getString(mType == 0 ? R.string.c9d : R.string.c7l),
                    ResourceUtil.getString(mType == 0 ? R.string.c99 : R.string.c7k)
            };
        } else if (mType == 2) {
            currentSetting = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetActiveSyncFilterType();
            // Type 2 has four options, so the fourth row and the view b85 are made visible here.
            this.mRootView.findViewById(R.id.b84).setVisibility(View.VISIBLE);
            this.mRootView.findViewById(R.id.b85).setVisibility(View.VISIBLE);

            values = new int[] {1, 2, 3, 5};
            texts = new String[] {ResourceUtil.getString(R.string.c9g), ResourceUtil.getString(R.string.c9l), ResourceUtil.getString(R.string.c9i), ResourceUtil.getString(R.string.c9h)};
        }
        for(int i = 0; i < textViews.length; i++) {
            if (texts != null && texts.length > i) {
                textViews[i].setText(texts[i]);
            }
            if (values != null && values.length > i) {
                textViews[i].setTag(values[i]);
                // A zero drawable id clears the right-hand drawable. The values are distinct, so
                // at most one row, the one whose tag equals currentSetting, is marked.
                textViews[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, (currentSetting == values[i] ? 2131233696 : 0), 0);
            }
            textViews[i].setOnClickListener(this);
        }
        // Swallow clicks so they don't reach the views underneath
        this.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Holds the option value stored as this row's tag in initUI.
        int index = (int) (Integer) v.getTag();
        if (mType < 2) {
            // The MailSetting object is read, one field is changed and the same object is passed
            // to SetMailSetting, so the other field keeps its stored value.
            MailSettingInfo.MailSetting mailSetting = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetMailSetting();
            int settingOld = (mType == 0 ? mailSetting.syncInterval : mailSetting.fetchPicMode);
            // Tapping the already selected option returns early: nothing is saved, the check marks
            // stay and no callback fires.
            if (index == settingOld) {
                return;
            } else {
                if (mType == 0)
                    mailSetting.syncInterval = index;
                else
                    mailSetting.fetchPicMode = index;
            }
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().SetMailSetting(mailSetting);
        } else if (mType == 2) {
            int oldSetting = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetActiveSyncFilterType();
            if (index == oldSetting) {
                return;
            } else {
                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().SetActiveSyncFilterType(index);
                // Only a filter type change is followed by a SyncMails call; type 0 and 1 changes
                // are just saved.
                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().SyncMails(7L);
            }
        }
        // The check moves by view identity, not by comparing tags with the saved value.
        for(int i = 0; i < textViews.length; i++) {
            textViews[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, (v == textViews[i] ? 2131233696 : 0), 0);
        }
        // Reached only after a changed value was saved; the early returns above skip it.
        this.doCallback(0, 0, 0, "", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. initUI must run after mRootView is set because it finds every
        // view through it.
        this.mRootView = inflater.inflate(R.layout.mv, null);
        initUI();
        return this.mRootView;
    }

    @Override
    public void onTopBarViewButtonClicked(View topBarView, int buttonId) {
        // Only button 1, given the back icon in initUI, is handled; the other top bar button does
        // nothing on click.
        if (buttonId == 1) {
            onBackClick();
        }
    }

    public void setType(int type) {
        this.mType = type;
    }
}
