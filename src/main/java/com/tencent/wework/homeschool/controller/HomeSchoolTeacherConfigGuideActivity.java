/*
 * Runs a guided class-selection step for teacher setup. It hosts a HomeSchoolClassSelectFragment
 * whose scope depends on how many school parties the shared store has selected. The commit button
 * is enabled and labelled with the store's selected count. Committing moves on to the confirm
 * activity and keeps the selection for it. Cancelling clears the selection and closes the screen.
 */
package com.tencent.wework.homeschool.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;
import com.tencent.wework.statistics.SS;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.support.v4.app.FragmentManager;
import unnamed.HomeSchoolConfigStore;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.ResourceUtil;

@Keep
public final class HomeSchoolTeacherConfigGuideActivity extends SuperActivity {
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    private HomeSchoolClassSelectFragment classSelectFragment;
    /**
     * Parties taken from the store when initData runs, and used only to choose the fragment's
     * scope.
     */
    private List<WwNewHomeSchool.SchoolParty> schoolParties;

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        setContentView(R.layout.a3h);
        return null;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        long partyId;
        boolean isArea;
        super.initData(context, attributeSet);
        // The store list must be non-null; a null list makes the checks below throw a
        // NullPointerException.
        this.schoolParties = HomeSchoolConfigStore.Companion.getSelectedParties();
        Boolean hasParties = null;
        List<WwNewHomeSchool.SchoolParty> list = this.schoolParties;
        if (list != null) {
            hasParties = Boolean.valueOf(!list.isEmpty());
        }
        if (hasParties == null) {
            Intrinsics.throwNpe();
        }
        if (hasParties.booleanValue()) {
            List<WwNewHomeSchool.SchoolParty> parties = this.schoolParties;
            Integer partyCount = parties != null ? Integer.valueOf(parties.size()) : null;
            if (partyCount == null) {
                Intrinsics.throwNpe();
            }
            // Non-empty with fewer than 2 means exactly one party, so the fragment is scoped to
            // that party. For example, one party with id 42 gives newInstance(0, 42, false).
            if (partyCount.intValue() < 2) {
                List<WwNewHomeSchool.SchoolParty> selectedParties = this.schoolParties;
                WwNewHomeSchool.SchoolParty schoolParty = selectedParties != null ? selectedParties.get(0) : null;
                if (schoolParty == null) {
                    Intrinsics.throwNpe();
                }
                partyId = schoolParty.partyid;
                isArea = false;
                this.classSelectFragment = createClassSelectFragment(0, partyId, isArea);
                return;
            }
        }
        // An empty list, or two or more parties, both reach this point and give newInstance(0, 0,
        // true); for example, 3 parties take this path.
        partyId = 0;
        isArea = true;
        this.classSelectFragment = createClassSelectFragment(0, partyId, isArea);
    }

    @Override
    public void initView() {
        super.initView();
        adjustSystemStatusBar(null, Integer.valueOf(ResourceUtil.getColor(R.color.k6)), (Boolean) true);
        // The button state is set before the fragment is shown, using whatever the store already
        // holds.
        updateCommitButton();
        ((TextView) findViewById(R.id.ffw)).setOnClickListener(view -> onCommitClick(this, view));
        ((TextView) findViewById(R.id.c3a)).setOnClickListener(view -> onCancelClick(this, view));
        // The fragment is built in initData, so initData must have run before this point or a null
        // fragment is passed.
        changeToFragment((SuperFragment) this.classSelectFragment, getIntent());
        SS.report(SS.EmCountReportItem.CLIENT_SELECT_CLASS_SHOW, 1);
    }

    private static final void onCommitClick(HomeSchoolTeacherConfigGuideActivity homeSchoolTeacherConfigGuideActivity, View view) {
        homeSchoolTeacherConfigGuideActivity.onCommit();
    }

    private static final void onCancelClick(HomeSchoolTeacherConfigGuideActivity homeSchoolTeacherConfigGuideActivity, View view) {
        homeSchoolTeacherConfigGuideActivity.cancelSelection();
    }

    @Override
    public void onBackClick() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // The back stack is popped only when more than one fragment is present; with a single
        // fragment, back does nothing and the activity stays open.
        if (supportFragmentManager.getFragments().size() > 1) {
            getSupportFragmentManager().popBackStack();
        }
    }

    private final void cancelSelection() {
        SS.report(SS.EmCountReportItem.CANCEL_SELECT_CLASS, 1);
        // Unlike commit, cancelling empties the store's selection before the activity closes.
        HomeSchoolConfigStore.Companion.clearSelection();
        finish();
    }

    private final HomeSchoolClassSelectFragment createClassSelectFragment(int type, long partyId, boolean isArea) {
        return HomeSchoolClassSelectFragment.Factory.newInstance(type, partyId, isArea);
    }

    private final void onCommit() {
        // The selected count is reported as the value for this event.
        SS.report(SS.EmCountReportItem.CLIENT_SELECT_CLASS_SUC, HomeSchoolConfigStore.Companion.getSelectedCount());
        // The selection is not cleared here, so the confirm activity works with the same store
        // state and clears it on finish.
        HomeSchoolTeacherConfigConfirmActivity.companion.start(this);
        finish();
    }

    /**
     * It is public and reads only the store, so calling it again after the selection changes
     * updates the button.
     */
    public final void updateCommitButton() {
        boolean hasSelection = HomeSchoolConfigStore.Companion.hasSelection();
        if (hasSelection) {
            TextView commitButton = (TextView) findViewById(R.id.ffw);
            Intrinsics.checkNotNullExpressionValue(commitButton, "commit_btn");
            commitButton.setEnabled(true);
            TextView commitButtonLabel = (TextView) findViewById(R.id.ffw);
            Intrinsics.checkNotNullExpressionValue(commitButtonLabel, "commit_btn");
            String prefix = ResourceUtil.getString(R.string.cwh);
            StringBuilder sb = new StringBuilder();
            sb.append(prefix);
            // The label is the base string followed by the formatted count; with 3 selected it
            // reads the cwh text followed by exw formatted with 3.
            sb.append(ResourceUtil.getString(R.string.exw, Integer.valueOf(HomeSchoolConfigStore.Companion.getSelectedCount())));
            commitButtonLabel.setText(sb.toString());
        } else if (!hasSelection) {
            TextView commitButton = (TextView) findViewById(R.id.ffw);
            Intrinsics.checkNotNullExpressionValue(commitButton, "commit_btn");
            commitButton.setEnabled(false);
            TextView commitButtonLabel = (TextView) findViewById(R.id.ffw);
            Intrinsics.checkNotNullExpressionValue(commitButtonLabel, "commit_btn");
            commitButtonLabel.setText(ResourceUtil.getString(R.string.cwh));
        }
    }

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "fromContext");
            Intent intent = new Intent(context, HomeSchoolTeacherConfigGuideActivity.class);
            // A popupAnimation extra is set to true for the launched activity; this class itself
            // never reads it.
            intent.putExtra("popupAnimation", true);
            context.startActivity(intent);
        }
    }
}
