/*
 * Builds the formatting toolbar for a word-document preview. It has two scrollable panels: one for
 * text style (bold, italic, underline, strike, heading level, font size and color) and one for
 * paragraph format (list, to-do and alignment). A tap updates the tapped button's selection and
 * then reports it to the single ActionListener with an action type; the button's tag carries the
 * chosen value. In the other direction, onWordStateChangeListener takes the editor's current
 * decoration state and sets every button's selection to match, without calling the listener. The
 * static id lists define which buttons are mutually exclusive.
 */
package com.tencent.wework.wedoc.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.wedoc.model.DocPreviewState;
import com.tencent.wework.wedoc.model.ExcelPreviewState;
import com.tencent.wework.wedoc.views.DocPreviewWebView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.DensityUtil;
import unnamed.Logger;
import unnamed.StringUtil;

public class DocPreviewWordToolPanel extends FrameLayout implements DocPreviewWebView.OnDecorationStateListener {
    /**
     * Action types passed to ActionListener.onClick. The click listeners in initUI and the two
     * init methods pass the same numbers as literals, so both places must change together.
     */
    public static final int ACTION_TYPE_FONT_COLOR = 3;
    public static final int ACTION_TYPE_FONT_SIZE = 1;
    public static final int ACTION_TYPE_FONT_STYLE = 2;
    public static final int ACTION_TYPE_LINE_STYLE = 4;
    public static final int ACTION_TYPE_PARAGRAPH_SPOT = 5;
    public static final int ACTION_TYPE_TEXT_ALIGN = 7;
    public static final int ACTION_TYPE_TODO_LIST = 6;
    /**
     * Maps each swatch color int to a resource id. This class reads only the keys, and looks up
     * values just to test membership. Insertion order sets the swatch order, and the first key is
     * the fallback color in onWordStateChangeListener.
     */
    private static LinkedHashMap<Integer, Integer> COLORS;
    /**
     * Insertion order sets the left-to-right order of the size buttons, from 24 down to 14.
     */
    private static LinkedHashMap<Integer, Integer> FONTS;
    /**
     * These three lists hold the ids of the heading/body buttons, the bullet/ordered/to-do buttons
     * and the four align buttons, matching the findViewById calls in initUI. Only membership is
     * checked, so within a group only one button ends up selected.
     */
    private static List<Integer> mParagraphAlignId;
    private static List<Integer> mParagraphProjectId;
    private static List<Integer> mTextContentId;
    /**
     * May be null. Clicks still update selection without it.
     */
    private ActionListener actionListener;
    private ImageView mAlignBothIv;
    private ImageView mAlignLeftIv;
    private ImageView mAlignMidIv;
    private ImageView mAlignRightIv;
    private ImageView mBoldIv;
    private LinearLayout mColorToolLayout;
    private TextView mContentTv;
    private ImageView mDeleteLineIv;
    /**
     * One swatch per COLORS key, in key order. Filled by initColor.
     */
    private ColorStyleView[] mFontColorViewArray;
    private LinearLayout mFontToolLayout;
    /**
     * One size button per FONTS key, in key order. The tag of each is its Integer size.
     */
    private TextView[] mFontTvArray;
    private ImageView mItalicIv;
    private ImageView mOrderListIv;
    private ScrollView mParagraphPanelSv;
    private ScrollView mTextPanelSv;
    private TextView mTitle1Tv;
    private TextView mTitle2Tv;
    private TextView mTitleTv;
    private ImageView mTodoIv;
    private ImageView mUnOrderListIv;
    private ImageView mUnderLineIv;

    /**
     * view is the tapped button; its tag holds the picked value. actionType is one of the
     * ACTION_TYPE_ constants.
     */
    public interface ActionListener {
        void onClick(View view, int actionType);
    }

    static {
        LinkedHashMap<Integer, Integer> colors = new LinkedHashMap<>();
        COLORS = colors;
        colors.put(-16777216, Integer.valueOf(2131234198));
        COLORS.put(-3355444, Integer.valueOf(2131234207));
        COLORS.put(-2544351, Integer.valueOf(2131234205));
        COLORS.put(-28414, Integer.valueOf(2131234200));
        COLORS.put(-9061588, Integer.valueOf(2131234204));
        COLORS.put(-12544269, Integer.valueOf(2131234202));
        // Font size shown on the button -> text size used to draw it
        LinkedHashMap<Integer, Integer> fonts = new LinkedHashMap<>();
        FONTS = fonts;
        fonts.put(24, 21);
        FONTS.put(20, 20);
        FONTS.put(18, 18);
        FONTS.put(16, 17);
        FONTS.put(14, 15);
        // Each raw list holds Integer view ids and is assigned to a List<Integer> field.
        ArrayList textContentIds = new ArrayList();
        mTextContentId = textContentIds;
        textContentIds.add(Integer.valueOf(2131298887));
        mTextContentId.add(Integer.valueOf(2131298886));
        mTextContentId.add(Integer.valueOf(2131298885));
        mTextContentId.add(Integer.valueOf(2131298879));
        ArrayList paragraphProjectIds = new ArrayList();
        mParagraphProjectId = paragraphProjectIds;
        paragraphProjectIds.add(Integer.valueOf(2131298875));
        mParagraphProjectId.add(Integer.valueOf(2131298874));
        mParagraphProjectId.add(Integer.valueOf(2131298876));
        ArrayList paragraphAlignIds = new ArrayList();
        mParagraphAlignId = paragraphAlignIds;
        paragraphAlignIds.add(Integer.valueOf(2131298871));
        mParagraphAlignId.add(Integer.valueOf(2131298872));
        mParagraphAlignId.add(Integer.valueOf(2131298873));
        mParagraphAlignId.add(Integer.valueOf(2131298870));
    }

    /**
     * Both constructors run initUI, so every view field is bound before any setter or state
     * callback can use it.
     */
    public DocPreviewWordToolPanel(Context context) {
        super(context);
        initUI();
    }

    public DocPreviewWordToolPanel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initUI();
    }

    /**
     * Selection is updated before the listener runs, so the listener already sees the new
     * isSelected() value of the view.
     */
    private void handleItemClicked(View view, int actionType) {
        changeSelectIcon(view);
        ActionListener listener = this.actionListener;
        if (listener != null) {
            listener.onClick(view, actionType);
        }
    }

    private void initUI() {
        // The inflated layout must contain every id looked up below. If one is missing,
        // findViewById returns null and the following setTag or setOnClickListener throws
        // NullPointerException.
        LayoutInflater.from(getContext()).inflate(getMainLayout(), this);
        this.mTextPanelSv = (ScrollView) findViewById(2131298890);
        this.mParagraphPanelSv = (ScrollView) findViewById(2131298889);
        this.mColorToolLayout = (LinearLayout) findViewById(2131297856);
        this.mFontToolLayout = (LinearLayout) findViewById(2131299833);
        this.mBoldIv = (ImageView) findViewById(2131298877);
        this.mItalicIv = (ImageView) findViewById(2131298881);
        this.mUnderLineIv = (ImageView) findViewById(2131298888);
        this.mDeleteLineIv = (ImageView) findViewById(2131298880);
        View.OnClickListener fontStyleListener = new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                DocPreviewWordToolPanel.this.handleItemClicked(view, 2);
            }
        };
        this.mBoldIv.setOnClickListener(fontStyleListener);
        // The string tags tell the listener which style, heading, list or alignment the tapped
        // button stands for.
        this.mBoldIv.setTag("bold");
        this.mItalicIv.setOnClickListener(fontStyleListener);
        this.mItalicIv.setTag("italic");
        this.mUnderLineIv.setOnClickListener(fontStyleListener);
        this.mUnderLineIv.setTag("underline");
        this.mDeleteLineIv.setOnClickListener(fontStyleListener);
        this.mDeleteLineIv.setTag("strike");
        this.mTitleTv = (TextView) findViewById(2131298887);
        this.mTitleTv.setTag("H1");
        this.mTitle1Tv = (TextView) findViewById(2131298886);
        this.mTitle1Tv.setTag("H2");
        this.mTitle2Tv = (TextView) findViewById(2131298885);
        this.mTitle2Tv.setTag("H3");
        this.mContentTv = (TextView) findViewById(2131298879);
        this.mContentTv.setTag("");
        View.OnClickListener lineStyleListener = new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                DocPreviewWordToolPanel.this.handleItemClicked(view, 4);
            }
        };
        this.mTitleTv.setOnClickListener(lineStyleListener);
        this.mTitle1Tv.setOnClickListener(lineStyleListener);
        this.mTitle2Tv.setOnClickListener(lineStyleListener);
        this.mContentTv.setOnClickListener(lineStyleListener);
        // Must run after inflation, because these add generated buttons into mColorToolLayout and
        // mFontToolLayout.
        initColor();
        initFont();
        this.mUnOrderListIv = (ImageView) findViewById(2131298875);
        this.mUnOrderListIv.setTag("bullet");
        this.mOrderListIv = (ImageView) findViewById(2131298874);
        this.mOrderListIv.setTag("ordered");
        this.mTodoIv = (ImageView) findViewById(2131298876);
        this.mTodoIv.setTag("task-list");
        View.OnClickListener paragraphSpotListener = new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                DocPreviewWordToolPanel.this.handleItemClicked(view, 5);
            }
        };
        this.mUnOrderListIv.setOnClickListener(paragraphSpotListener);
        this.mOrderListIv.setOnClickListener(paragraphSpotListener);
        // The to-do button is in the same exclusive group as the two list buttons in
        // changeSelectIcon, but it reports ACTION_TYPE_TODO_LIST rather than
        // ACTION_TYPE_PARAGRAPH_SPOT.
        this.mTodoIv.setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                DocPreviewWordToolPanel.this.handleItemClicked(view, 6);
            }
        });
        this.mAlignLeftIv = (ImageView) findViewById(2131298871);
        this.mAlignLeftIv.setTag("left");
        this.mAlignMidIv = (ImageView) findViewById(2131298872);
        this.mAlignMidIv.setTag("center");
        this.mAlignRightIv = (ImageView) findViewById(2131298873);
        this.mAlignRightIv.setTag("right");
        this.mAlignBothIv = (ImageView) findViewById(2131298870);
        this.mAlignBothIv.setTag("");
        View.OnClickListener alignListener = new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                DocPreviewWordToolPanel.this.handleItemClicked(view, 7);
            }
        };
        this.mAlignLeftIv.setOnClickListener(alignListener);
        this.mAlignMidIv.setOnClickListener(alignListener);
        this.mAlignRightIv.setOnClickListener(alignListener);
        this.mAlignBothIv.setOnClickListener(alignListener);
    }

    private void initColor() {
        // The array order follows COLORS insertion order, so mFontColorViewArray[i] matches the
        // i-th key.
        Object[] array = COLORS.keySet().toArray();
        this.mFontColorViewArray = new ColorStyleView[array.length];
        for (int i = 0; i < array.length; i++) {
            // Swatch clicks skip changeSelectIcon. They clear every swatch and select the tapped
            // one, so tapping the selected swatch again keeps it selected rather than toggling it
            // off.
            this.mFontColorViewArray[i] = createColorStyleView(((Integer) array[i]).intValue(), new View.OnClickListener() {

                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    ColorStyleView[] colorStyleViewArr = DocPreviewWordToolPanel.this.mFontColorViewArray;
                    for (ColorStyleView colorStyleView : colorStyleViewArr) {
                        colorStyleView.setSelected(false);
                    }
                    view.setSelected(true);
                    if (DocPreviewWordToolPanel.this.actionListener != null) {
                        DocPreviewWordToolPanel.this.actionListener.onClick(view, 3);
                    }
                }
            });
        }
    }

    private void initFont() {
        Object[] array = FONTS.keySet().toArray();
        this.mFontTvArray = new TextView[array.length];
        for (int i = 0; i < array.length; i++) {
            // Same pattern as the swatches: clear all size buttons, then select the tapped one.
            // This click reports ACTION_TYPE_FONT_SIZE.
            this.mFontTvArray[i] = createFontTv(((Integer) array[i]).intValue(), new View.OnClickListener() {

                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    TextView[] textViewArr = DocPreviewWordToolPanel.this.mFontTvArray;
                    for (TextView textView : textViewArr) {
                        textView.setSelected(false);
                    }
                    view.setSelected(true);
                    if (DocPreviewWordToolPanel.this.actionListener != null) {
                        DocPreviewWordToolPanel.this.actionListener.onClick(view, 1);
                    }
                }
            });
        }
    }

    /**
     * Public and overridable, so a subclass can inflate another layout, provided it has the same
     * view ids.
     */
    public int getMainLayout() {
        return 2131494122;
    }

    /**
     * Only one of the two panels is shown at a time.
     */
    public void changeToTextParagraphPanel() {
        this.mTextPanelSv.setVisibility(View.GONE);
        this.mParagraphPanelSv.setVisibility(View.VISIBLE);
    }

    public void changeToTextStylePanel() {
        this.mTextPanelSv.setVisibility(View.VISIBLE);
        this.mParagraphPanelSv.setVisibility(View.GONE);
    }

    /**
     * Clears the tapped view's group, then flips its selection. A grouped view is cleared first,
     * so it always ends up selected: tapping H2 while H2 is selected still leaves H2 selected.
     * Bold, italic, underline and strike are in no group, so a tap toggles them on and off.
     */
    private void changeSelectIcon(View view) {
        if (mTextContentId.contains(Integer.valueOf(view.getId()))) {
            setTextContentUnSelected();
        } else if (mParagraphProjectId.contains(Integer.valueOf(view.getId()))) {
            setParagraphProjectUnSelected();
        } else if (mParagraphAlignId.contains(Integer.valueOf(view.getId()))) {
            setParagraphAlignUnSelected();
        }
        view.setSelected(!view.isSelected());
    }

    /**
     * The setters from here through setAlignBothSelect clear their whole group first, so passing
     * false leaves no button in that group selected.
     */
    public void setTitleTvSelect(boolean selected) {
        setTextContentUnSelected();
        this.mTitleTv.setSelected(selected);
    }

    public void setTitle1TvSelect(boolean selected) {
        setTextContentUnSelected();
        this.mTitle1Tv.setSelected(selected);
    }

    public void setTitle2TvSelect(boolean selected) {
        setTextContentUnSelected();
        this.mTitle2Tv.setSelected(selected);
    }

    public void setContentTvSelect(boolean selected) {
        setTextContentUnSelected();
        this.mContentTv.setSelected(selected);
    }

    public void setUnOrderListIvSelect(boolean selected) {
        setParagraphProjectUnSelected();
        this.mUnOrderListIv.setSelected(selected);
    }

    public void setOrderListIvSelect(boolean selected) {
        setParagraphProjectUnSelected();
        this.mOrderListIv.setSelected(selected);
    }

    public void setTodoIvSelect(boolean selected) {
        setParagraphProjectUnSelected();
        this.mTodoIv.setSelected(selected);
    }

    public void setAlignLeftSelect(boolean selected) {
        setParagraphAlignUnSelected();
        this.mAlignLeftIv.setSelected(selected);
    }

    public void setAlignMidSelect(boolean selected) {
        setParagraphAlignUnSelected();
        this.mAlignMidIv.setSelected(selected);
    }

    public void setAlignRightSelect(boolean selected) {
        setParagraphAlignUnSelected();
        this.mAlignRightIv.setSelected(selected);
    }

    public void setAlignBothSelect(boolean selected) {
        setParagraphAlignUnSelected();
        this.mAlignBothIv.setSelected(selected);
    }

    /**
     * The four font-style setters touch only their own button, because these styles can be
     * combined.
     */
    public void setBoldIvSelect(boolean selected) {
        this.mBoldIv.setSelected(selected);
    }

    public void setItalicIvSelect(boolean selected) {
        this.mItalicIv.setSelected(selected);
    }

    public void setUnderLineIvSelect(boolean selected) {
        this.mUnderLineIv.setSelected(selected);
    }

    public void setDeleteLineIvSelect(boolean selected) {
        this.mDeleteLineIv.setSelected(selected);
    }

    /**
     * Ids not found in the inflated layout are skipped instead of throwing.
     */
    private void setTextContentUnSelected() {
        for (Integer num : mTextContentId) {
            if (findViewById(num.intValue()) != null) {
                findViewById(num.intValue()).setSelected(false);
            }
        }
    }

    private void setParagraphProjectUnSelected() {
        for (Integer num : mParagraphProjectId) {
            if (findViewById(num.intValue()) != null) {
                findViewById(num.intValue()).setSelected(false);
            }
        }
    }

    private void setParagraphAlignUnSelected() {
        for (Integer num : mParagraphAlignId) {
            if (findViewById(num.intValue()) != null) {
                findViewById(num.intValue()).setSelected(false);
            }
        }
    }

    /**
     * fontSize must be a FONTS key, or the map lookup returns null and intValue throws. For
     * example, 24 shows the text "24" drawn at text size 21 (setTextSize(float) uses sp) and is
     * tagged Integer 24.
     */
    private TextView createFontTv(int fontSize, View.OnClickListener onClickListener) {
        ConfigurableTextView configurableTextView = new ConfigurableTextView(getContext());
        configurableTextView.setTextSize((float) FONTS.get(Integer.valueOf(fontSize)).intValue());
        try {
            // If the color state list cannot be loaded, the exception is swallowed and the button
            // keeps its default text color.
            XmlResourceParser xml = getResources().getXml(2131100976);
            configurableTextView.setTextColor(ColorStateList.createFromXml(getResources(), xml));
        } catch (Exception unused) {
        }
        configurableTextView.setText(String.valueOf(fontSize));
        configurableTextView.setTag(Integer.valueOf(fontSize));
        configurableTextView.setGravity(Gravity.CENTER);
        configurableTextView.setVisibility(View.VISIBLE);
        // Adds 6 dp of horizontal padding on each side.
        int dp2px = DensityUtil.dp2px(getContext(), 6);
        configurableTextView.setPadding(dp2px, 0, dp2px, 0);
        configurableTextView.setOnClickListener(onClickListener);
        // The button takes the row's height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ResourceUtil.getDimensionPixelSize(2131166092), LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        this.mFontToolLayout.addView(configurableTextView, layoutParams);
        return configurableTextView;
    }

    private ColorStyleView createColorStyleView(int color, View.OnClickListener onClickListener) {
        ColorStyleView colorStyleView = new ColorStyleView(getContext());
        colorStyleView.setColor(color);
        colorStyleView.setTag(Integer.valueOf(color));
        colorStyleView.setOnClickListener(onClickListener);
        // Each swatch is a fixed 30 dp square. The weight of 1, set on the params that addView
        // stored, spreads the row's leftover width evenly among the swatches.
        int dp2px = DensityUtil.dp2px(getContext(), 30);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp2px, dp2px);
        layoutParams.gravity = Gravity.CENTER;
        this.mColorToolLayout.addView(colorStyleView, layoutParams);
        ((LinearLayout.LayoutParams) colorStyleView.getLayoutParams()).weight = 1.0f;
        return colorStyleView;
    }

    /**
     * Replaces any earlier listener. Passing null stops the callbacks.
     */
    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override // com.tencent.wework.wedoc.views.DocPreviewWebView.OnDecorationStateListener
    public void onWordStateChangeListener(DocPreviewState docPreviewState) {
        boolean unknownColor;
        for (TextView textView : this.mFontTvArray) {
            if (((Integer) textView.getTag()).intValue() == docPreviewState.getSize()) {
                textView.setSelected(true);
            } else {
                textView.setSelected(false);
            }
        }
        // Color: an empty color string, or one Color.parseColor rejects (logged), falls back to
        // the first COLORS key, and that swatch is selected. A color that parses but is not a
        // COLORS key sets unknownColor, and then no swatch is selected.
        int fontColor = ((Integer) COLORS.keySet().toArray()[0]).intValue();
        if (!StringUtil.isEmpty(docPreviewState.getColor())) {
            try {
                fontColor = Color.parseColor(docPreviewState.getColor());
            } catch (Exception e) {
                Logger.log("parse color", new Object[]{e});
            }
        }
        if (COLORS.get(Integer.valueOf(fontColor)) == null) {
            fontColor = ((Integer) COLORS.keySet().toArray()[0]).intValue();
            unknownColor = true;
        } else {
            unknownColor = false;
        }
        for (ColorStyleView colorStyleView : this.mFontColorViewArray) {
            if (((Integer) colorStyleView.getTag()).intValue() != fontColor || unknownColor) {
                colorStyleView.setSelected(false);
            } else {
                colorStyleView.setSelected(true);
            }
        }
        setBoldIvSelect(docPreviewState.isBold());
        setItalicIvSelect(docPreviewState.isItalic());
        // Underline is on only for the value "u", strike only for the value "strike".
        setUnderLineIvSelect("u".equals(docPreviewState.getUnderLine()));
        setDeleteLineIvSelect("strike".equals(docPreviewState.getStrike()));
        // An align value matching none of these four clears the whole alignment group.
        if ("left".equals(docPreviewState.getAlignType())) {
            setAlignLeftSelect(true);
        } else if ("center".equals(docPreviewState.getAlignType())) {
            setAlignMidSelect(true);
        } else if ("right".equals(docPreviewState.getAlignType())) {
            setAlignRightSelect(true);
        } else if ("".equals(docPreviewState.getAlignType())) {
            setAlignBothSelect(true);
        } else {
            setParagraphAlignUnSelected();
        }
        // To-do takes precedence over a list. When neither applies, the list/to-do group is
        // cleared.
        if (docPreviewState.isToDo()) {
            setTodoIvSelect(true);
        } else if (docPreviewState.isListBullet()) {
            if ("bullet".equals(docPreviewState.getListType())) {
                setUnOrderListIvSelect(true);
            } else if ("ordered".equals(docPreviewState.getListType())) {
                setOrderListIvSelect(true);
            }
        } else {
            setParagraphProjectUnSelected();
        }
        // Header "1", "2" and "3" select the H1, H2 and H3 buttons. Any other value, null
        // included, selects the body-text button.
        if ("1".equals(docPreviewState.getHeader())) {
            setTitleTvSelect(true);
        } else if ("2".equals(docPreviewState.getHeader())) {
            setTitle1TvSelect(true);
        } else if ("3".equals(docPreviewState.getHeader())) {
            setTitle2TvSelect(true);
        } else {
            setContentTvSelect(true);
        }
    }

    /**
     * Spreadsheet state does not affect this panel, so this is a no-op.
     */
    @Override // com.tencent.wework.wedoc.views.DocPreviewWebView.OnDecorationStateListener
    public void onExcelStateChangeListener(ExcelPreviewState excelPreviewState) {
    }
}
