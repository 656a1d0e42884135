/*
 * Runs a floating screen that adds one child node under a school party: a class, a grade or a
 * section, chosen by the parent party's type (4, 3 or 2). initData reads the parent SchoolNode
 * from the launch intent, and initView must run after it because every type check reads
 * mCurrentSchoolNode. Text watchers, amount listeners and action-sheet picks all write the shared
 * fields (name, section and grade type, grade and class counts, custom-name mode), and
 * refreshFinishButton re-checks them after each change. submitAddNode turns those fields into a
 * one-key setup request for sections and grades, or hands off to submitAddClass. On success it
 * broadcasts a home-school event and closes; otherwise it shows the server message or a generic
 * toast.
 */
package com.tencent.wework.homeschool.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.CommonFloatActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.ConfigurableEditText;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.logic.NewHomeSchoolService;
import com.tencent.wework.foundation.model.SchoolNode;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;
import com.tencent.wework.homeschool.views.HomeSchoolAmountView;
import com.tencent.wework.msg.views.MessageItemTextView;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;

import unnamed.ActionSheetBuilder;
import unnamed.DialogUtil;
import unnamed.HomeSchoolConstants;
import unnamed.CollectionUtil;
import unnamed.Logger;
import unnamed.IntentSpanClickListener;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.TextFormatter;
import unnamed.ThemeColors;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

/**
 * Screen state lives in the fields below and is rebuilt by resetState and updateInputViews
 * whenever the user toggles between preset and custom names.
 */
public final class HomeSchoolContactsAddNodeActivity extends CommonFloatActivity {

    /**
     * Single shared instance that holds the intent factory, reached through the static
     * createIntent.
     */
    public static final Companion companion = new Companion();
    private final String TAG = "HomeSchoolContactsAddNodeActivity";

    /**
     * Parent node the new child is added under; initData guarantees it is non-null, but its party
     * may be null, in which case every type check sees type 0 and matches none of the three node
     * kinds.
     */
    private SchoolNode mCurrentSchoolNode;
    /**
     * False means the name comes from the preset action sheet; true means the user types it into
     * the second edit field. The link in the bottom tips flips it.
     */
    private boolean mCustomNameMode;
    /**
     * Name sent to the server; written by both text watchers, by preset picks and by the default
     * preset in updateInputViews. An empty value disables the finish button except for a grade in
     * preset mode.
     */
    private String mNodeName = "";
    /**
     * Section type 1 to 4 picked from the section sheet; it selects the grade-count range in
     * updateGradeAmountRange and is sent as the section type.
     */
    private int mSectionType = 0;
    /**
     * Preset grade code sent with a grade add, for example 31 for the first item of the list shown
     * under flag 16.
     */
    private int mGradeType = 0;
    /**
     * Starting counts; the range setters overwrite both before the user sees the amount views.
     */
    private int mGradeCount = 1;
    private int mClassCount = 1;

    /**
     * Static entry point that forwards to the companion so callers need no instance.
     */
    public static final Intent createIntent(Context context, SchoolNode schoolNode) {
        return companion.createIntent(context, schoolNode);
    }

    @Override
    public int getBottomPadding() {
        return 2131493079;
    }

    @Override
    public void finish() {
        // Closing the screen also hides the keyboard; both success callbacks end by calling
        // finish, so they get this for free.
        super.finish();
        ResourceUtil.hideSoftInput(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        Intent mIntent = getIntent();
        // A missing intent or a missing extra falls back to a new empty node instead of leaving
        // the field null, so later getParty calls stay safe.
        SchoolNode currSchoolNode = mIntent == null ? (SchoolNode) null : (SchoolNode) mIntent.getParcelableExtra("extra_key_school_node");
        if (currSchoolNode == null) {
            currSchoolNode = SchoolNode.NewSchoolNode();
        }
        mCurrentSchoolNode = currSchoolNode;
    }

    @Override
    public void initView() {
        super.initView();
        String title;
        // The parent type picks one of three layouts; a node whose party is null matches none and
        // keeps only the shared setup below.
        if (isClassNode()) {
            title = ResourceUtil.getString(2131828311);
            setTopBarStyle(1, title, 0, null);
            // Class nodes use the first edit field for the name, hide the preview hint until text
            // is typed, and open the keyboard at once.
            ViewUtils.show((ConfigurableEditText) findViewById(2131297756));
            ViewUtils.hide((TextView) findViewById(2131297761));
            ResourceUtil.showSoftInput((ConfigurableEditText) findViewById(2131297756));
        } else if (isGradeNode()) {
            title = ResourceUtil.getString(2131828315);
            setTopBarStyle(1, title, 0, null);
            // Grade nodes show only the class-count view; the grade-count view stays hidden
            // because a grade add sends no grade count.
            ConfigurableTextView descTxt = (ConfigurableTextView) findViewById(2131298668);
            descTxt.setText(ResourceUtil.getString(2131828363));
            ViewUtils.show((HomeSchoolAmountView) findViewById(2131297754));
            HomeSchoolAmountView classAmountView = (HomeSchoolAmountView) findViewById(2131297754);
            String amountDesc = ResourceUtil.getString(2131828336);
            classAmountView.setAmountDescTxt(amountDesc);
            // Puts the class view at its starting range and syncs mClassCount to 5 before
            // listeners are attached.
            updateClassAmountRange();
            setupAmountListeners();
            // Shows the tips and runs updateInputViews, which for a grade in preset mode already
            // fills mNodeName with a default grade name.
            setupBottomTips();
        } else if (isSectionNode()) {
            title = ResourceUtil.getString(2131828319);
            setTopBarStyle(1, title, 0, null);
            ConfigurableTextView descTxt = (ConfigurableTextView) findViewById(2131298668);
            descTxt.setText(ResourceUtil.getString(2131828413));
            // Set before updateGradeAmountRange so the grade view starts in case 1, range 3 to 5
            // with mGradeCount 3.
            mSectionType = 1;
            ViewUtils.show((HomeSchoolAmountView) findViewById(2131300000));
            ViewUtils.show((HomeSchoolAmountView) findViewById(2131297754));
            HomeSchoolAmountView gradeAmountView = (HomeSchoolAmountView) findViewById(2131300000);
            String gradeDesc = ResourceUtil.getString(2131828365);
            gradeAmountView.setAmountDescTxt(gradeDesc);
            HomeSchoolAmountView classAmountView = (HomeSchoolAmountView) findViewById(2131297754);
            String classDesc = ResourceUtil.getString(2131828335);
            classAmountView.setAmountDescTxt(classDesc);
            updateGradeAmountRange();
            updateClassAmountRange();
            setupAmountListeners();
            setupBottomTips();
        }
        ((ConfigurableEditText) findViewById(2131297756))
                .addTextChangedListener(new TextWatcher() {
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    // Builds the preview from the parent party's editName bytes and the typed
                    // name; any null along that chain falls back to an empty parent name.
                    public void afterTextChanged(Editable s) {
                        String byteString;
                        byte[] parentEditName;
                        WwNewHomeSchool.SchoolParty party = mCurrentSchoolNode.getParty();
                        // The short-circuit chain stops at the first null, so a missing party,
                        // missing bytes or failed conversion all end in the empty-string fallback.
                        if (party == null || (parentEditName = party.editName) == null || (byteString = StringUtil.bytesToString(parentEditName)) == null) {
                            byteString = "";
                        }

                        // Stored before the emptiness check so clearing the field also clears the
                        // name and disables finish.
                        mNodeName = String.valueOf(s);
                        if (StringUtil.isEmpty(String.valueOf(s))) {
                            TextView classNameHintTxt = (TextView) findViewById(2131297761);
                            // INVISIBLE keeps the hint's layout space.
                            classNameHintTxt.setVisibility(View.INVISIBLE);
                        } else {
                            TextView classNameHintTxt = (TextView) findViewById(2131297761);
                            classNameHintTxt.setVisibility(View.VISIBLE);
                            TextView classNameHintView = (TextView) findViewById(2131297761);
                            classNameHintView.setText(ResourceUtil
                                    .getString(2131828312, new Object[]{byteString, mNodeName}));
                        }
                        // Re-evaluated on every edit so the button follows the field as the user
                        // types.
                        refreshFinishButton();
                    }
                });
        ((ConfigurableEditText) findViewById(2131298984))
                .addTextChangedListener(new TextWatcher() {
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    // Second edit field, shown only in custom-name mode; it only feeds mNodeName
                    // and needs no preview.
                    public void afterTextChanged(Editable s) {
                        mNodeName = String.valueOf(s);
                        refreshFinishButton();
                    }
                });
        // First evaluation after setup: with an empty name a class or section starts disabled,
        // while a grade in preset mode starts enabled.
        refreshFinishButton();
        ((RelativeLayout) findViewById(2131298570)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                showNodeOptions();
            }
        });
        ((Button) findViewById(2131299784)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Sends whichever add request matches the parent type.
                submitAddNode();
            }
        });
    }

    /**
     * Copies each new amount into the field submitAddNode reads. Both views get a listener even
     * when one is hidden; a hidden view's value is simply not sent.
     */
    private final void setupAmountListeners() {
        ((HomeSchoolAmountView) findViewById(2131300000))
                .setAmountChangeListener(new HomeSchoolAmountView.OnAmountChangeListener() {
                    @Override
                    public void onAmountChanged(int amount) {
                        mGradeCount = amount;
                    }
                });
        ((HomeSchoolAmountView) findViewById(2131297754))
                .setAmountChangeListener(new HomeSchoolAmountView.OnAmountChangeListener() {
                    @Override
                    public void onAmountChanged(int amount) {
                        mClassCount = amount;
                    }
                });
    }

    /**
     * mClassCount is set to the same value as the third argument so the field matches the view
     * without waiting for a change callback.
     */
    private final void updateClassAmountRange() {
        ((HomeSchoolAmountView) findViewById(2131297754)).setAmountRange(1, 50, 5);
        mClassCount = 5;
    }

    /**
     * The button is disabled only when the name is empty and the node is not a grade in preset
     * mode. For example, a grade with an empty name in preset mode stays enabled, but the same
     * grade in custom mode is disabled, and a class named "A" is enabled.
     */
    private final void refreshFinishButton() {
        Button finishBtn = (Button) findViewById(2131299784);
        boolean isVaild = true;
        if (StringUtil.isEmpty(mNodeName) && (!isGradeNode() || mCustomNameMode)) {
            isVaild = false;
        }

        finishBtn.setEnabled(isVaild);
    }

    /**
     * A null party counts as type 0, so this is false rather than throwing.
     */
    private final boolean isGradeNode() {
        int groupType = 0;
        WwNewHomeSchool.SchoolParty groupData = mCurrentSchoolNode.getParty();
        if (groupData != null) {
            groupType = groupData.type;
        }

        return groupType == 3;
    }

    /**
     * Each case sets the view range and makes mGradeCount equal to its third argument. For
     * example, section type 2 gives 1 to 9 with count 6, while type 0 (after resetState) falls to
     * the default 1 to 12 with count 1.
     */
    private final void updateGradeAmountRange() {
        switch (mSectionType) {
            case 1:
                ((HomeSchoolAmountView) findViewById(2131300000)).setAmountRange(3, 5, 3);
                mGradeCount = 3;
                break;
            case 2:
                ((HomeSchoolAmountView) findViewById(2131300000)).setAmountRange(1, 9, 6);
                mGradeCount = 6;
                break;
            case 3:
            case 4:
                ((HomeSchoolAmountView) findViewById(2131300000)).setAmountRange(1, 9, 3);
                mGradeCount = 3;
                break;
            default:
                ((HomeSchoolAmountView) findViewById(2131300000)).setAmountRange(1, 12, 1);
                mGradeCount = 1;
        }
    }

    /**
     * Same null-party fallback as isGradeNode, matching type 4.
     */
    private final boolean isClassNode() {
        int groupType = 0;
        WwNewHomeSchool.SchoolParty groupData = mCurrentSchoolNode.getParty();
        if (groupData != null) {
            groupType = groupData.type;
        }

        return groupType == 4;
    }

    /**
     * Clears every choice when the name mode flips, so a preset name or type is never sent
     * alongside a custom name. Because mSectionType returns to 0, the grade range drops to the
     * default case until a section is picked again.
     */
    private final void resetState() {
        mNodeName = "";
        mSectionType = 0;
        mGradeType = 0;
        updateGradeAmountRange();
        updateClassAmountRange();
        refreshFinishButton();
    }

    /**
     * Swaps the preset row and the custom field, then rewrites the tips text and its toggle link
     * for the current node kind and mode. It runs after resetState, so in custom mode the edit
     * field is refilled with an empty name.
     */
    private final void updateInputViews() {
        // Exactly one of the two input areas is visible at any time.
        ViewUtils.setVisible((RelativeLayout) findViewById(2131298570), !mCustomNameMode);
        ViewUtils.setVisible((LinearLayout) findViewById(2131298362), mCustomNameMode);
        if (isGradeNode()) {
            String string;
            if (mCustomNameMode) {
                // Custom grade name: the field is filled with the current name and the cursor is
                // placed at its end.
                MessageItemTextView bottomTips = (MessageItemTextView) findViewById(2131297173);
                string = ResourceUtil.getString(2131828317);
                StringBuilder sb = new StringBuilder();
                sb.append(string).append(TextFormatter.toLinkText(ResourceUtil.getString(2131828330)));
                bottomTips.setText(sb.toString());
                ((ConfigurableEditText) findViewById(2131298984)).setText(mNodeName);
                ((ConfigurableEditText) findViewById(2131298984)).setSelection(mNodeName.length());
            } else {
                // The parent party's attribute flags decide the preset first grade name
                if (ResourceUtil.hasFlag(8, mCurrentSchoolNode.getParty().partyAttr)) {
                    // The flags are tested in the order 8, 16, 32, 64 and the first match wins.
                    // Each default name and code equals the first item of the matching list in
                    // showNodeOptions; with no flag set it falls back to the same choice as flag
                    // 16 (code 31).
                    string = ResourceUtil.getString(2131828461);
                    mNodeName = string;
                    mGradeType = 1;
                } else if (ResourceUtil.hasFlag(16, mCurrentSchoolNode.getParty().partyAttr)) {
                    string = ResourceUtil.getString(2131828359);
                    mNodeName = string;
                    mGradeType = 31;
                } else if (ResourceUtil.hasFlag(32, mCurrentSchoolNode.getParty().partyAttr)) {
                    string = ResourceUtil.getString(2131828381);
                    mNodeName = string;
                    mGradeType = 61;
                } else if (ResourceUtil.hasFlag(64, mCurrentSchoolNode.getParty().partyAttr)) {
                    string = ResourceUtil.getString(2131828419);
                    mNodeName = string;
                    mGradeType = 91;
                } else {
                    string = ResourceUtil.getString(2131828359);
                    mNodeName = string;
                    mGradeType = 31;
                }

                // Shows the default preset in the row so the user sees what will be sent before
                // opening the sheet.
                ConfigurableTextView hintTxt = (ConfigurableTextView) findViewById(2131300233);
                hintTxt.setText(mNodeName);
                MessageItemTextView bottomTips = (MessageItemTextView) findViewById(2131297173);
                string = ResourceUtil.getString(2131828316);
                StringBuilder sb = new StringBuilder();
                sb.append(string).append(TextFormatter.toLinkText(ResourceUtil.getString(2131828328)));
                bottomTips.setText(sb.toString());
            }
        } else if (mCustomNameMode) {
            // Custom section name; the same fill-and-cursor step as the grade branch keeps the
            // field in step with mNodeName.
            MessageItemTextView bottomTips = (MessageItemTextView) findViewById(2131297173);
            String tipsText = ResourceUtil.getString(2131828321);
            StringBuilder sb = new StringBuilder();
            sb.append(tipsText).append(TextFormatter.toLinkText(ResourceUtil.getString(2131828331)));
            bottomTips.setText(sb.toString());
            ((ConfigurableEditText) findViewById(2131298984)).setText(mNodeName);
            ((ConfigurableEditText) findViewById(2131298984)).setSelection(mNodeName.length());
        } else {
            // Section in preset mode: mNodeName is empty after a reset, so the row shows its hint
            // until a section is picked.
            ConfigurableTextView hintTxt = (ConfigurableTextView) findViewById(2131300233);
            hintTxt.setText(mNodeName);
            ConfigurableTextView hintView = (ConfigurableTextView) findViewById(2131300233);
            hintView.setHint(ResourceUtil.getString(2131828414));
            MessageItemTextView bottomTips = (MessageItemTextView) findViewById(2131297173);
            String tipsText = ResourceUtil.getString(2131828320);
            StringBuilder sb = new StringBuilder();
            sb.append(tipsText).append(TextFormatter.toLinkText(ResourceUtil.getString(2131828329)));
            bottomTips.setText(sb.toString());
        }

        // Tapping the link in the tips switches between preset and custom names
        ((MessageItemTextView) findViewById(2131297173))
                .setOnMessageIntentSpanLisener(new IntentSpanClickListener() {
                    // The mode flips first, so the following checks see the new value; the
                    // keyboard is hidden only when leaving custom mode, since that field is then
                    // hidden.
                    public boolean onIntentSpanClick(Intent intent, String text) {
                        mCustomNameMode = !mCustomNameMode;
                        if (!mCustomNameMode) {
                            ResourceUtil.hideSoftInput(HomeSchoolContactsAddNodeActivity.this);
                        }

                        // State is cleared before the views are rebuilt so updateInputViews fills
                        // them from the reset values.
                        resetState();
                        updateInputViews();
                        return true;
                    }
                });
    }

    /**
     * Only grade and section nodes call this, so class nodes never show the tips or the mode
     * toggle.
     */
    private final void setupBottomTips() {
        ViewUtils.show((MessageItemTextView) findViewById(2131297173));
        MessageItemTextView bottomTips = (MessageItemTextView) findViewById(2131297173);
        bottomTips.setAutoLinkMaskCompat(256);
        ((MessageItemTextView) findViewById(2131297173))
                .setLinkColor(ResourceUtil.getColor(2131100208), ThemeColors.LINK_HIGHLIGHT_COLOR);
        updateInputViews();
    }

    /**
     * Same null-party fallback, matching type 2.
     */
    private final boolean isSectionNode() {
        int groupType = 0;
        WwNewHomeSchool.SchoolParty groupData = mCurrentSchoolNode.getParty();
        if (groupData != null) {
            groupType = groupData.type;
        }

        return groupType == 2;
    }

    /**
     * Reports only section and grade successes; submitAddClass reports class success itself.
     */
    private final void logFinishEvent() {
        if (isSectionNode()) {
            SS.report(79505657, "finish_add_xueduan", 1);
        } else if (isGradeNode()) {
            SS.report(79505657, "finish_add_grade", 1);
        }
    }

    /**
     * Fills the sheet according to the node kind and the parent's flags. For a grade with flag 2,
     * the list comes from the first of flags 8, 16, 32, 64 that is set, and if none is set the
     * sheet is left empty. Without flag 2, twelve items with codes 121 to 132 are offered. For a
     * class node no items are added.
     */
    private final void showNodeOptions() {
        String firstLabel;

        ActionSheetBuilder builder = new ActionSheetBuilder();
        if (isGradeNode()) {
            // The parent party's attribute flags decide which grade names are offered
            if (ResourceUtil.hasFlag(2, mCurrentSchoolNode.getParty().partyAttr)) {
                if (ResourceUtil.hasFlag(8, mCurrentSchoolNode.getParty().partyAttr)) {
                    firstLabel = ResourceUtil.getString(2131828461);
                    String smallKindergarten = ResourceUtil.getString(2131828442);
                    String midKindergarten = ResourceUtil.getString(2131828393);
                    String bigKindergarten = ResourceUtil.getString(2131828325);
                    String preschool = ResourceUtil.getString(2131828405);
                    // Codes 1 to 5 in list order; code 1 matches the flag-8 default in
                    // updateInputViews.
                    addGradeItems(builder, CollectionUtil.arrayListOf(new GradeDataItem[]{
                            new GradeDataItem(firstLabel, 1),
                            new GradeDataItem(smallKindergarten, 2),
                            new GradeDataItem(midKindergarten, 3),
                            new GradeDataItem(bigKindergarten, 4),
                            new GradeDataItem(preschool, 5)
                    }));
                } else if (ResourceUtil.hasFlag(16, mCurrentSchoolNode.getParty().partyAttr)) {
                    firstLabel = ResourceUtil.getString(2131828359);
                    String secondGrade = ResourceUtil.getString(2131828412);
                    String thirdGrade = ResourceUtil.getString(2131828460);
                    String fourthGrade = ResourceUtil.getString(2131828362);
                    String fifthGrade = ResourceUtil.getString(2131828358);
                    String sixthGrade = ResourceUtil.getString(2131828441);
                    // Codes 31 to 36; 31 matches the flag-16 default and the no-flag fallback in
                    // updateInputViews.
                    addGradeItems(builder, CollectionUtil.arrayListOf(new GradeDataItem[]{
                            new GradeDataItem(firstLabel, 31),
                            new GradeDataItem(secondGrade, 32),
                            new GradeDataItem(thirdGrade, 33),
                            new GradeDataItem(fourthGrade, 34),
                            new GradeDataItem(fifthGrade, 35),
                            new GradeDataItem(sixthGrade, 36)
                    }));
                } else if (ResourceUtil.hasFlag(32, mCurrentSchoolNode.getParty().partyAttr)) {
                    firstLabel = ResourceUtil.getString(2131828381);
                    String juniorHighTwo = ResourceUtil.getString(2131828384);
                    String juniorHighThree = ResourceUtil.getString(2131828383);
                    // Codes 61 to 63; 61 matches the flag-32 default.
                    addGradeItems(builder, CollectionUtil.arrayListOf(new GradeDataItem[]{
                            new GradeDataItem(firstLabel, 61),
                            new GradeDataItem(juniorHighTwo, 62),
                            new GradeDataItem(juniorHighThree, 63)
                    }));
                } else if (ResourceUtil.hasFlag(64, mCurrentSchoolNode.getParty().partyAttr)) {
                    firstLabel = ResourceUtil.getString(2131828419);
                    String seniorTwo = ResourceUtil.getString(2131828421);
                    String seniorThree = ResourceUtil.getString(2131828420);
                    // Codes 91 to 93; 91 matches the flag-64 default.
                    addGradeItems(builder, CollectionUtil.arrayListOf(new GradeDataItem[]{
                            new GradeDataItem(firstLabel, 91),
                            new GradeDataItem(seniorTwo, 92),
                            new GradeDataItem(seniorThree, 93)
                    }));
                }
            } else {
                firstLabel = ResourceUtil.getString(2131828359);
                String secondGrade = ResourceUtil.getString(2131828412);
                String thirdGrade = ResourceUtil.getString(2131828460);
                String fourthGrade = ResourceUtil.getString(2131828362);
                String fifthGrade = ResourceUtil.getString(2131828358);
                String sixthGrade = ResourceUtil.getString(2131828441);
                String seventhGrade = ResourceUtil.getString(2131828438);
                String eighthGrade = ResourceUtil.getString(2131828353);
                String ninthGrade = ResourceUtil.getString(2131828399);
                String tenthGrade = ResourceUtil.getString(2131828459);
                String eleventhGrade = ResourceUtil.getString(2131828354);
                String twelfthGrade = ResourceUtil.getString(2131828462);
                // Twelve consecutive codes from 121 to 132, used when the parent lacks flag 2.
                addGradeItems(builder, CollectionUtil.arrayListOf(new GradeDataItem[]{
                        new GradeDataItem(firstLabel, 121),
                        new GradeDataItem(secondGrade, 122),
                        new GradeDataItem(thirdGrade, 123),
                        new GradeDataItem(fourthGrade, 124),
                        new GradeDataItem(fifthGrade, 125),
                        new GradeDataItem(sixthGrade, 126),
                        new GradeDataItem(seventhGrade, 127),
                        new GradeDataItem(eighthGrade, 128),
                        new GradeDataItem(ninthGrade, 129),
                        new GradeDataItem(tenthGrade, 130),
                        new GradeDataItem(eleventhGrade, 131),
                        new GradeDataItem(twelfthGrade, 132)
                }));
            }
        } else if (isSectionNode()) {
            firstLabel = ResourceUtil.getString(2131828385);
            String primarySchool = ResourceUtil.getString(2131828406);
            String juniorHighSchool = ResourceUtil.getString(2131828382);
            String highSchool = ResourceUtil.getString(2131828368);
            // Types 1 to 4 line up with the cases of updateGradeAmountRange, so each pick resets
            // the grade range for that section.
            addSectionItems(builder, CollectionUtil.arrayListOf(new SectionDataItem[]{
                    new SectionDataItem(firstLabel, 1),
                    new SectionDataItem(primarySchool, 2),
                    new SectionDataItem(juniorHighSchool, 3),
                    new SectionDataItem(highSchool, 4)
            }));
        }

        // Shown even when no items were added, for example for a class node.
        DialogUtil.showActionSheet(this, null, false, builder);
    }

    /**
     * Each pick stores the section type before applyNodeName runs, because applyNodeName
     * recalculates the grade range from mSectionType. For example, picking the type-2 item leaves
     * the grade range at 1 to 9 with count 6.
     */
    private final void addSectionItems(ActionSheetBuilder builder, ArrayList<SectionDataItem> sectionList) {
        for (SectionDataItem item : sectionList) {
            builder.addItem(item.getData(), new Runnable() {
                @Override
                public final void run() {
                    mSectionType = item.getType();
                    applyNodeName(item.getData());
                }
            });

        }
    }

    /**
     * Shared by both sheets: it shows the picked name in the row and resets both counts to their
     * range defaults, dropping any earlier adjustment, then re-checks the finish button.
     */
    private void applyNodeName(String nodeName) {
        mNodeName = nodeName;
        ConfigurableTextView hintTxt = (ConfigurableTextView) findViewById(2131300233);
        hintTxt.setText(mNodeName);
        updateGradeAmountRange();
        updateClassAmountRange();
        refreshFinishButton();
    }

    /**
     * Hides the keyboard, checks the network, then builds a section or grade request or hands off
     * to submitAddClass.
     */
    private final void submitAddNode() {
        ResourceUtil.hideSoftInput(this);
        // When offline, only a toast is shown: no progress dialog and no request.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(2131830583, 0);
        } else {
            // Setup operation 3 adds a section, 4 adds a grade
            int mode = 3;
            int nodeType = mCurrentSchoolNode.getType();
            Logger.d("HomeSchoolStudentListManagerFragment", new Object[]{"handleAddSchoolNode", nodeType, mNodeName});
            // Shown before the class hand-off too, so the class callback is what dismisses it on
            // that path.
            showProgress(ResourceUtil.getString(2131824120));
            WwNewHomeSchool.OneKeySetParamWrapper oneKeySetParamWrapper = new WwNewHomeSchool.OneKeySetParamWrapper();
            if (isSectionNode()) {
                WwNewHomeSchool.OneKeyAddSection oneKeyAddSection = new WwNewHomeSchool.OneKeyAddSection();
                // A null party sends parent id 0.
                oneKeyAddSection.parentpartyid =
                        mCurrentSchoolNode.getParty() == null ? 0L : mCurrentSchoolNode.getParty().partyid;

                WwNewHomeSchool.OneKeySection oneKeySection = new WwNewHomeSchool.OneKeySection();
                oneKeySection.type = mSectionType;
                // Mode 1 uses a preset name, mode 2 a custom one
                oneKeySection.mode = mCustomNameMode ? 2 : 1;
                oneKeySection.sectionname = mNodeName;
                // Both counts come from the amount listeners or from the latest range reset.
                oneKeySection.gradecnt = mGradeCount;
                oneKeySection.classcnt = mClassCount;
                oneKeyAddSection.section = oneKeySection;
                oneKeySetParamWrapper.section = oneKeyAddSection;
            } else if (isGradeNode()) {
                mode = 4;
                WwNewHomeSchool.OneKeyAddGrade oneKeyAddGrade = new WwNewHomeSchool.OneKeyAddGrade();
                oneKeyAddGrade.parentpartyid =
                        mCurrentSchoolNode.getParty() == null ? 0L : mCurrentSchoolNode.getParty().partyid;
                oneKeyAddGrade.gradename = mNodeName;
                oneKeyAddGrade.classcnt = mClassCount;
                oneKeyAddGrade.gradetype = mGradeType;
                if (mCustomNameMode) {
                    oneKeyAddGrade.mode = 2;
                } else {
                    oneKeyAddGrade.mode = 1;
                }

                oneKeySetParamWrapper.grade = oneKeyAddGrade;
            } else if (isClassNode()) {
                submitAddClass();
                return;
            }

            // The wrapper carries only the section or grade part that was filled in; it is
            // serialized to bytes with the protobuf nano encoder and sent with the operation code.
            NewHomeSchoolService.getService().OneForAllSetup(mode,
                    WwNewHomeSchool.OneKeySetParamWrapper.toByteArray((MessageNano) oneKeySetParamWrapper),
                    new ICommonStringCallback() {
                        @Override
                        public final void onResult(int errCode, String errMsg) {
                            Logger.d(TAG, new Object[]{"handleAddSchoolNode", errCode});
                            dismissProgress();
                            // Zero means success: the event is reported, other screens are told
                            // through the event center, and finish also hides the keyboard.
                            if (errCode == 0) {
                                logFinishEvent();
                                ResourceUtil.getEventCenter().sendEvent(HomeSchoolConstants.EVENT_TOPIC_HOME_SCHOOL, 0, 0, 0, null);
                                finish();
                            } else {
                                // A non-empty server message is shown in a dismiss-only alert; an
                                // empty one falls back to a generic toast.
                                if (((CharSequence) errMsg).length() > 0) {
                                    DialogUtil.showAlert(HomeSchoolContactsAddNodeActivity.this,
                                            null,
                                            errMsg,
                                            ResourceUtil.getString(2131823994),
                                            null,
                                            new DialogInterface.OnClickListener() {
                                                public final void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                } else {
                                    ToastUtil.showTextToast(ResourceUtil.getString(2131828401), 0);
                                }
                            }

                        }
                    });
        }
    }

    /**
     * Each pick stores the grade code before applyNodeName; the grade range it recalculates uses
     * the unchanged mSectionType.
     */
    private final void addGradeItems(ActionSheetBuilder builder, ArrayList<GradeDataItem> gradeList) {
        for (GradeDataItem item : gradeList) {
            builder.addItem(item.getData(), new Runnable() {
                @Override
                public final void run() {
                    mGradeType = item.getType();
                    applyNodeName(item.getData());
                }
            });

        }
    }

    /**
     * Builds a ModStaffInfo with the parent id (0 when there is no party), fixed op and type
     * values and the typed name, and sends it through OperateInfo. The party returned in the
     * callback is not used.
     */
    private final void submitAddClass() {
        WwNewHomeSchool.ModStaffInfo modStaffInfo = new WwNewHomeSchool.ModStaffInfo();

        modStaffInfo.parentid =
                mCurrentSchoolNode.getParty() == null ? 0L : mCurrentSchoolNode.getParty().partyid;
        modStaffInfo.op = 2;
        modStaffInfo.type = 2;
        modStaffInfo.staffname = mNodeName;

        NewHomeSchoolService.getService().OperateInfo(modStaffInfo,
                new NewHomeSchoolService.IInnerGetSchoolPartyCallback() {
                    @Override
                    public void onResult(int errCode, String errMsg, WwNewHomeSchool.SchoolParty schoolParty) {
                        // The log repeats the request fields so a failed add can be matched to
                        // what was sent.
                        Logger.d(TAG, new Object[]{"handleAddClassNode", errCode, modStaffInfo.op,
                                modStaffInfo.type, modStaffInfo.parentid});
                        dismissProgress();
                        if (errCode == 0) {
                            // Class success is reported here because logFinishEvent covers only
                            // sections and grades.
                            SS.report(79505657, "finish_add_class", 1);
                            ResourceUtil.getEventCenter().sendEvent(HomeSchoolConstants.EVENT_TOPIC_HOME_SCHOOL, 0, 0, 0, null);
                            finish();
                        } else {
                            // Same error handling as the setup callback, but the alert's button
                            // uses a different string.
                            if (((CharSequence) errMsg).length() > 0) {
                                DialogUtil.showAlert(HomeSchoolContactsAddNodeActivity.this,
                                        null,
                                        errMsg,
                                        ResourceUtil.getString(2131823885),
                                        null,
                                        new DialogInterface.OnClickListener() {
                                            public final void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                            } else {
                                ToastUtil.showTextToast(ResourceUtil.getString(2131828401), 0);
                            }
                        }

                    }
                });
    }

    /**
     * Immutable pair of a section label and its type code; equals and hashCode compare both
     * values.
     */
    public static final class SectionDataItem {

        private final String data;

        private final int type;

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof SectionDataItem) {
                    SectionDataItem sectionDataItem = (SectionDataItem) other;
                    return Intrinsics.areEqual(data, sectionDataItem.data) &&
                            type == sectionDataItem.type;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            String data = this.data;
            // Example: a null label hashes as 0, so the result is 0 * 31 + Integer.hashCode(type),
            // which is just the type.
            return (data != null ? data.hashCode() : 0) * 31 + Integer.hashCode(type);
        }

        @Override
        public String toString() {
            return "SectionDataItem(data=" + data + ", type=" + type + ')';
        }

        public SectionDataItem(String data, int type) {
            this.data = data;
            this.type = type;
        }

        public final String getData() {
            return data;
        }

        public final int getType() {
            return type;
        }
    }

    /**
     * Immutable pair of a grade label and its grade code, with value-based equality like
     * SectionDataItem.
     */
    public static final class GradeDataItem {

        private final String data;

        private final int type;

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof GradeDataItem) {
                    GradeDataItem gradeDataItem = (GradeDataItem) other;
                    return Intrinsics.areEqual(data, gradeDataItem.data) && type == gradeDataItem.type;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            String data = this.data;
            // Same formula as SectionDataItem: label hash (0 when null) times 31, plus the code.
            return (data != null ? data.hashCode() : 0) * 31 + Integer.hashCode(type);
        }

        @Override
        public String toString() {
            return "GradeDataItem(data=" + data + ", type=" + type + ')';
        }

        public GradeDataItem(String data, int type) {
            this.data = data;
            this.type = type;
        }

        public final String getData() {
            return data;
        }

        public final int getType() {
            return type;
        }
    }

    /**
     * The private constructor means the static field in the activity is the only instance.
     */
    public static final class Companion {

        private Companion() {
        }

        /**
         * The extra key must stay equal to the one initData reads; otherwise the activity falls
         * back to an empty node.
         */
        public final Intent createIntent(Context context, SchoolNode schoolNode) {
            Intent intent = new Intent(context, HomeSchoolContactsAddNodeActivity.class);
            intent.putExtra("extra_key_school_node", (Parcelable) schoolNode);
            return intent;
        }
    }
}
