/*
 * Builds the spreadsheet formatting panel with two switchable scrolling tabs: a text tab (font
 * style toggles, alignment buttons and a row of text color swatches) and a form tab (two rows of
 * cell background swatches plus wrap and merge toggles). Every tap first updates the tapped view's
 * selected state and then reports the view and one ACTION_TYPE code to the single ActionListener,
 * which reads the view's tag to learn the chosen option. In the other direction,
 * onExcelStateChangeListener receives cell state from the preview web view and re-selects the
 * matching buttons and swatches without notifying the listener. The container layouts must be
 * looked up before the swatch builders run, because those builders add views into them.
 */
package com.tencent.wework.wedoc.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tencent.wework.R;
import com.tencent.wework.wedoc.model.DocPreviewState;
import com.tencent.wework.wedoc.model.ExcelPreviewState;
import com.tencent.wework.wedoc.views.DocPreviewWebView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.DensityUtil;
import unnamed.StringUtil;

/**
 * Registered as an OnDecorationStateListener so the preview web view can push cell state in; only
 * the spreadsheet callback changes anything here.
 */
public class DocPreviewExcelToolPanel extends FrameLayout implements DocPreviewWebView.OnDecorationStateListener {

    // action types passed to the listener
    public static final int ACTION_TYPE_FONT_STYLE = 1;
    public static final int ACTION_TYPE_FONT_COLOR = 2;
    public static final int ACTION_TYPE_TEXT_ALIGN = 3;
    public static final int ACTION_TYPE_FORM_COLOR = 4;
    public static final int ACTION_TYPE_FORM_PROPERTY = 5;

    private ScrollView mTextPanelSv;// text tool tab
    private ScrollView mFormPanelSv;// excel tool tab

    /**
     * Row that receives the text color swatches built by initTextColor, so it must be found before
     * that call.
     */
    private LinearLayout mColorToolLayout;

    // font style button
    private ImageView mBoldIv;
    private ImageView mItalicIv;
    private ImageView mUnderLineIv;
    private ImageView mDeleteLineIv;

    // alignment buttons
    private ImageView mAlignLeftIv;
    private ImageView mAlignMidIv;
    private ImageView mAlignRightIv;
    private ImageView mAlignBothIv;

    /**
     * Static and shared by every instance: holds the view ids of the four alignment buttons, used
     * both to recognise an alignment tap and to clear the whole group by id.
     */
    private static List<Integer> mTextAlignId = new ArrayList<>();
    static {
        mTextAlignId.add(R.id.excel_align_left);
        mTextAlignId.add(R.id.excel_align_center);
        mTextAlignId.add(R.id.excel_align_right);
        mTextAlignId.add(R.id.excel_align_both);
    }

    // text color palette
    private static int[] TEXT_COLORS = new int[]{-16777216, -6316129, -2544351, -28414, -9061588, -12544269};

    // color palette line1 & line2
    private static int[] FORM_COLORS_1 = new int[]{-16777216, -3355444, -2544351, -28414, -9061588, -12544269};
    /**
     * The two background rows share no value, so any background color matches at most one swatch
     * across both rows.
     */
    private static int[] FORM_COLORS_2 = new int[]{-1, -2039584, -676954, -141401, -4136037, -5846027};

    /**
     * Index i holds the swatch for TEXT_COLORS[i], and that swatch carries the color as an Integer
     * tag.
     */
    private ColorStyleView[] mFontColorViewArray;
    /**
     * Built the same way from FORM_COLORS_1 and FORM_COLORS_2; the click handlers clear both
     * arrays, so selection spans the two rows.
     */
    private RectColorStyleView[] mFormColorViewArray1;
    private RectColorStyleView[] mFormColorViewArray2;

    // two rows of color pad.
    private LinearLayout mFormColorLayout1;
    private LinearLayout mFormColorLayout2;
    private LinearLayout mMergeForm;

    // text wrap
    private LinearLayout mAutoWrap;

    /**
     * May be null, in which case taps still change selection but nothing is reported.
     */
    private ActionListener actionListener;


    /**
     * Both constructors inflate and wire everything immediately, so the panel is usable as soon as
     * it is constructed.
     */
    public DocPreviewExcelToolPanel(Context context) {
        super(context);
        initUI();
    }

    public DocPreviewExcelToolPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    private void initUI() {
        LayoutInflater.from(getContext()).inflate(R.layout.doc_preview_excel_tool_panel, this);

        mTextPanelSv = findViewById(R.id.excel_text_panel_scroll);
        mFormPanelSv = findViewById(R.id.excel_form_panel_scroll);

        mColorToolLayout = findViewById(R.id.excel_color_tool_layout);

        mBoldIv = (ImageView) findViewById(R.id.excel_font_bold);
        mItalicIv = (ImageView) findViewById(R.id.excel_font_italic);
        mUnderLineIv = (ImageView) findViewById(R.id.excel_font_underline);
        mDeleteLineIv = (ImageView) findViewById(R.id.excel_font_strike);

        // One handler serves all four font style buttons; the tags set below ("bold", "italic",
        // "underline", "strike") tell the listener which style changed.
        View.OnClickListener fontClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemClicked(v, ACTION_TYPE_FONT_STYLE);
            }
        };

        mBoldIv.setOnClickListener(fontClick);
        mBoldIv.setTag("bold");

        mItalicIv.setOnClickListener(fontClick);
        mItalicIv.setTag("italic");

        mUnderLineIv.setOnClickListener(fontClick);
        mUnderLineIv.setTag("underline");

        mDeleteLineIv.setOnClickListener(fontClick);
        mDeleteLineIv.setTag("strike");

        mAlignLeftIv = findViewById(R.id.excel_align_left);
        mAlignLeftIv.setTag(AlignType.ALIGN_LEFT);

        mAlignMidIv = findViewById(R.id.excel_align_center);
        mAlignMidIv.setTag(AlignType.ALIGN_CENTER);

        mAlignRightIv = findViewById(R.id.excel_align_right);
        mAlignRightIv.setTag(AlignType.ALIGN_RIGHT);

        // The fourth button is tagged with an empty string; onExcelStateChangeListener selects it
        // for any align value other than the three AlignType constants.
        mAlignBothIv = findViewById(R.id.excel_align_both);
        mAlignBothIv.setTag("");

        View.OnClickListener alignClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemClicked(v, ACTION_TYPE_TEXT_ALIGN);
            }
        };
        mAlignLeftIv.setOnClickListener(alignClick);
        mAlignMidIv.setOnClickListener(alignClick);
        mAlignRightIv.setOnClickListener(alignClick);
        mAlignBothIv.setOnClickListener(alignClick);

        // Both background rows must exist before initFormColor adds swatches into them, just as
        // mColorToolLayout must exist before initTextColor.
        mFormColorLayout1 = findViewById(R.id.excel_form_color_row1);
        mFormColorLayout2 = findViewById(R.id.excel_form_color_row2);

        initTextColor();
        initFormColor();

        // Wrap and merge are plain toggles tagged "textWrap" and "mergecells" and are reported as
        // ACTION_TYPE_FORM_PROPERTY.
        mAutoWrap = findViewById(R.id.excel_auto_wrap);
        mAutoWrap.setTag("textWrap");

        mMergeForm = findViewById(R.id.excel_merge_cells);
        mMergeForm.setTag("mergecells");

        View.OnClickListener formClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemClicked(v, ACTION_TYPE_FORM_PROPERTY);
            }
        };

        mAutoWrap.setOnClickListener(formClick);
        mMergeForm.setOnClickListener(formClick);
    }

    /**
     * Text color bar init
     */
    private void initTextColor() {
        // Creates one swatch per TEXT_COLORS entry and appends each to mColorToolLayout in palette
        // order.
        mFontColorViewArray = new ColorStyleView[TEXT_COLORS.length];
        for (int i = 0; i < TEXT_COLORS.length; i++) {
            ColorStyleView csv = createColorStyleView(TEXT_COLORS[i], new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Radio behaviour: every text swatch is cleared and then the tapped one is
                    // selected, so exactly one is selected after a tap, and tapping the already
                    // selected swatch keeps it selected.
                    for (ColorStyleView child : mFontColorViewArray) {
                        child.setSelected(false);
                    }
                    v.setSelected(true);
                    // Reports directly rather than through handleItemClicked, whose toggle would
                    // undo the selection just made; the swatch's Integer tag holds the color
                    // value.
                    if (actionListener != null) actionListener.onClick(v, ACTION_TYPE_FONT_COLOR);
                }
            });
            mFontColorViewArray[i] = csv;
        }
    }

    /**
     * FORM color init
     */
    private void initFormColor() {
        // Builds the two background rows the same way; both rows' handlers clear both arrays, so a
        // tap in either row leaves one selected swatch out of the twelve.
        int len = FORM_COLORS_1.length;
        mFormColorViewArray1 = new RectColorStyleView[len];
        for (int i = 0; i < len; i++) {
            RectColorStyleView csv = createRectColorStyleView(FORM_COLORS_1[i], mFormColorLayout1, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (RectColorStyleView child : mFormColorViewArray1) {
                        child.setSelected(false);
                    }
                    // Reading mFormColorViewArray2 here is fine because taps can only arrive after
                    // initFormColor has filled both arrays.
                    for (RectColorStyleView child : mFormColorViewArray2) {
                        child.setSelected(false);
                    }
                    v.setSelected(true);
                    if (actionListener != null) actionListener.onClick(v, ACTION_TYPE_FORM_COLOR);
                }
            });
            mFormColorViewArray1[i] = csv;
        }

        len = FORM_COLORS_2.length;
        mFormColorViewArray2 = new RectColorStyleView[len];
        for (int i = 0; i < len; i++) {
            RectColorStyleView csv = createRectColorStyleView(FORM_COLORS_2[i], mFormColorLayout2, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (RectColorStyleView child : mFormColorViewArray1) {
                        child.setSelected(false);
                    }
                    for (RectColorStyleView child : mFormColorViewArray2) {
                        child.setSelected(false);
                    }
                    v.setSelected(true);
                    if (actionListener != null) actionListener.onClick(v, ACTION_TYPE_FORM_COLOR);
                }
            });
            mFormColorViewArray2[i] = csv;
        }
    }

    /**
     * Makes a 30 dp square swatch with a 15 dp top margin, tags it with its color and appends it
     * to mColorToolLayout.
     */
    private ColorStyleView createColorStyleView(int color, OnClickListener listener) {
        ColorStyleView csv = new ColorStyleView(getContext());
        csv.setColor(color);
        csv.setTag(color);
        csv.setOnClickListener(listener);
        int size = DensityUtil.dp2px(getContext(), 30);
        LayoutParams layoutParams = new LayoutParams(size, size);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin = ResourceUtil.dpToPx(15.0F);
        // The LinearLayout replaces these FrameLayout params with its own LayoutParams type on
        // add, which is why the cast on the next line succeeds; weight 1 makes the swatches share
        // the row's leftover width equally.
        mColorToolLayout.addView(csv, layoutParams);
        ((LinearLayout.LayoutParams) csv.getLayoutParams()).weight = 1;
        return csv;
    }

    /**
     * Same pattern, but 25 dp square with side margins of 10 raw pixels, added to whichever row is
     * passed in.
     */
    private RectColorStyleView createRectColorStyleView(int color, LinearLayout parent, OnClickListener listener) {
        RectColorStyleView csv = new RectColorStyleView(getContext());
        csv.setColor(color);
        csv.setTag(color);
        csv.setOnClickListener(listener);
        LayoutParams layoutParams = new LayoutParams(ResourceUtil.dpToPx(25.0F), ResourceUtil.dpToPx(25.0F));
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.leftMargin = 10;
        layoutParams.rightMargin = 10;
        parent.addView(csv, layoutParams);
        ((LinearLayout.LayoutParams) csv.getLayoutParams()).weight = 1;
        return csv;
    }

    /**
     * Selection is updated before notifying, so the listener already sees the view's new
     * isSelected value.
     */
    private void handleItemClicked(View view, int actionType) {
        changeSelectIcon(view);
        if (actionListener != null) {
            actionListener.onClick(view, actionType);
        }
    }

    /**
     * Alignment buttons act as a radio group: all four are cleared first, so the toggle always
     * turns the tapped one on; for example, tapping a selected left button clears it to false and
     * then flips it back to true. Every other button simply flips, so a tap on an active bold
     * button turns it off.
     */
    private void changeSelectIcon(View view) {
        if (mTextAlignId.contains(view.getId())) {
            setTextAlignUnSelected();
        }
        view.setSelected(!view.isSelected());
    }

    /**
     * Each id is looked up again through findViewById, and any id not present in this layout is
     * skipped.
     */
    private void setTextAlignUnSelected() {
        for (int id : mTextAlignId) {
            if (findViewById(id) != null) {
                findViewById(id).setSelected(false);
            }
        }
    }

    /**
     * The two tabs are exclusive: the one shown is VISIBLE and the other is GONE, so it takes no
     * layout space.
     */
    public void changeToTextToolPanel() {
        mTextPanelSv.setVisibility(VISIBLE);
        mFormPanelSv.setVisibility(GONE);
    }

    public void changeToFormToolPanel() {
        mTextPanelSv.setVisibility(GONE);
        mFormPanelSv.setVisibility(VISIBLE);
    }

    /**
     * Replaces any earlier listener; null stops reporting.
     */
    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * actionType is one of the ACTION_TYPE constants; the view's tag identifies the option as a
     * style or property string, an AlignType string, or an Integer color.
     */
    public interface ActionListener {
        void onClick(View view, int actionType);
    }

    /**
     * These strings are both the alignment button tags and the values compared against the state's
     * align string.
     */
    public interface AlignType {
        String ALIGN_CENTER = "center";
        String ALIGN_LEFT = "left";
        String ALIGN_RIGHT = "right";
    }

    /**
     * Mirrors the cell state into the panel by setting selected flags directly, so nothing is
     * reported to the listener; a non-empty color string goes through Color.parseColor, which
     * throws IllegalArgumentException for text it cannot parse.
     */
    @Override
    public void onExcelStateChangeListener(ExcelPreviewState documentState) {
        // set select for font color
        int foreColor = TEXT_COLORS[0];
        // An empty fore color keeps the default of the first palette entry, which is in the
        // palette, so the first swatch ends up selected.
        if (!StringUtil.isEmpty(documentState.getForeColor())) {
            foreColor = Color.parseColor(documentState.getForeColor());
        }
        // The flag stays true only when foreColor is absent from TEXT_COLORS; in that case the
        // loop below clears all six swatches.
        boolean isSelectFirstColor = true;
        for (int c : TEXT_COLORS) {
            if (c == foreColor) {
                isSelectFirstColor = false;
                break;
            }
        }

        for (ColorStyleView child : mFontColorViewArray) {
            // The Integer tag is unboxed, so the comparison is by value; at most one swatch
            // matches because the palette has no duplicates.
            if ((Integer) child.getTag() == foreColor && !isSelectFirstColor) {
                child.setSelected(true);
            } else {
                child.setSelected(false);
            }
        }

        // set select for font style
        setBoldIvSelect(documentState.isBold());
        setItalicIvSelect(documentState.isItalic());
        setUnderLineIvSelect(documentState.isUnderLine());
        setDeleteLineIvSelect(documentState.isStrike());

        // Wrap and merge selection follows the state flags directly.
        setAutoWrapSelect(documentState.isTextWrap());
        setMergeFormSelect(documentState.isMergecells());

        // set select for alignment
        if (AlignType.ALIGN_LEFT.equals(documentState.getAlign())) {
            setAlignLeftSelect(true);
        } else if (AlignType.ALIGN_CENTER.equals(documentState.getAlign())) {
            setAlignMidSelect(true);
        } else if (AlignType.ALIGN_RIGHT.equals(documentState.getAlign())) {
            setAlignRightSelect(true);
        } else {
            // Any other value, including null, selects the fourth button; each setAlign call
            // clears the group first, so exactly one alignment button stays selected.
            setAlignBothSelect(true);
        }

        // set select for background color
        int formColor = FORM_COLORS_1[0];
        // Same fallback as the fore color, using FORM_COLORS_1[0] as the default.
        if (!StringUtil.isEmpty(documentState.getBackColor())) {
            formColor = Color.parseColor(documentState.getBackColor());
        }

        // Both rows are searched; if the color is in neither, every background swatch is cleared
        // below.
        boolean isSelectFirstFormColor = true;
        for (int c : FORM_COLORS_1) {
            if (c == formColor) {
                isSelectFirstFormColor = false;
                break;
            }
        }

        for (int c : FORM_COLORS_2) {
            if (c == formColor) {
                isSelectFirstFormColor = false;
                break;
            }
        }

        for (RectColorStyleView child : mFormColorViewArray1) {
            if ((Integer) child.getTag() == formColor && !isSelectFirstFormColor) {
                child.setSelected(true);
            } else {
                child.setSelected(false);
            }
        }

        for (RectColorStyleView child : mFormColorViewArray2) {
            if ((Integer) child.getTag() == formColor && !isSelectFirstFormColor) {
                child.setSelected(true);
            } else {
                child.setSelected(false);
            }
        }
    }

    @Override
    public void onWordStateChangeListener(DocPreviewState state) {
        // not used by the Excel panel
    }

    /**
     * These public setters change selection without notifying the listener, so they can sync the
     * panel from outside.
     */
    public void setBoldIvSelect(boolean isSelected) {
        mBoldIv.setSelected(isSelected);
    }

    public void setItalicIvSelect(boolean isSelected) {
        mItalicIv.setSelected(isSelected);
    }

    public void setUnderLineIvSelect(boolean isSelected) {
        mUnderLineIv.setSelected(isSelected);
    }

    public void setDeleteLineIvSelect(boolean isSelected) {
        mDeleteLineIv.setSelected(isSelected);
    }

    /**
     * Each alignment setter clears all four buttons first, so passing false leaves no alignment
     * selected.
     */
    public void setAlignLeftSelect(boolean isSelected) {
        setTextAlignUnSelected();
        mAlignLeftIv.setSelected(isSelected);
    }

    public void setAlignMidSelect(boolean isSelected) {
        setTextAlignUnSelected();
        mAlignMidIv.setSelected(isSelected);
    }

    public void setAlignRightSelect(boolean isSelected) {
        setTextAlignUnSelected();
        mAlignRightIv.setSelected(isSelected);
    }

    public void setAlignBothSelect(boolean isSelected) {
        setTextAlignUnSelected();
        mAlignBothIv.setSelected(isSelected);
    }

    public void setAutoWrapSelect(boolean isSelected) {
        mAutoWrap.setSelected(isSelected);
    }

    public void setMergeFormSelect(boolean isSelected) {
        mMergeForm.setSelected(isSelected);
    }

}
