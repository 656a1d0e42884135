/*
 * Profile card layout showing a photo, a name and subtitle lines, an in-place editable
 * description, a QR code and two floating tips. bindView looks up the child views that initView
 * then wires, so bindView must run first. The description switches between an EditText and a
 * read-only TextView, and isDescEditing drives both the edit icon image and what a click on the
 * edit button does. Each tip is shown and placed next to its icon using margins computed from
 * current view widths, then hidden 2 seconds later by a delayed task.
 */
package com.tencent.wework.common.views;

import com.tencent.wework.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rockerhieu.emojicon.EmojiconTextView;

import unnamed.HideAnimation;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ShowAnimation;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ViewUtils;
import unnamed.WorkVerificationCallback;

public class BusinessCardView extends BaseRelativeLayout implements OnClickListener {
    /**
     * Static, so one callback is shared by every card and stays until replaced; onClick on the
     * sub-text view calls it.
     */
    private static WorkVerificationCallback cardCallback = null;
    private View descEditButton;
    private EditText descEditText;
    private ImageView descEditIcon;
    private TextView descShownView;
    private TextView mainTextView;
    private View mainContentWrap;
    private View qrCodeWrap;
    private ImageView qrCodeImageView;
    private TextWatcher descTextWatcher;
    private EmojiconTextView tipsTextView;
    private EmojiconTextView subTipsTextView;
    private TextView tellFriendsView;
    private View qusIcon;
    private View tipsAnchor;
    private TextView nickNameView;
    private TextView subTitle1View;
    private TextView subTitle2View;
    private TextView subTitle3View;
    private TextView subTitle4View;
    private TextView subTitle5View;
    private TextView subTextView;
    private ImageView subTextIcon;
    private PhotoImageView photoView;
    private Animation showAnimation;
    private Animation hideAnimation;
    /**
     * Returns false unless the action is Done or the key is Enter; in those cases it leaves
     * editing and consumes the event.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            if (actionId != EditorInfo.IME_ACTION_DONE && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                return false;
            }
            setDescEditing(false);
            return true;
        }
    };

    public BusinessCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null or empty text hides the view as GONE. Otherwise the view is shown multi-line, capped at
     * maxLines, when maxLines exceeds 1, and single-line otherwise, so 0 and 1 both give one line.
     */
    private static void setTextAndLines(TextView textView, String text, int maxLines) {
        if (textView != null) {
            textView.setText(text);
            if ((text != null) && (text.length() > 0)) {
                textView.setVisibility(View.VISIBLE);
                if (maxLines > 1) {
                    textView.setSingleLine(false);
                    textView.setMaxLines(maxLines);
                    return;
                }
                textView.setSingleLine(true);
                textView.setMaxLines(1);
                return;
            }
            textView.setVisibility(View.GONE);
        }
    }

    private boolean isDescEditing() {
        // All four conditions must hold, so a focused, enabled, visible field with empty text
        // counts as not editing.
        return (ViewUtils.isVisible(descEditText)) && (ViewUtils.isEnabled(descEditText)) && (descEditText.isFocused()) && (!TextUtils.isEmpty(descEditText.getText()));
    }

    private void updateDescEditIcon() {
        // Called after text, focus and editability changes so the icon tracks isDescEditing.
        if (isDescEditing()) {
            descEditIcon.setImageResource(R.drawable.bmc);
            return;
        }
        descEditIcon.setImageResource(R.drawable.a1r);
    }

    public static void setBusinessCardView(WorkVerificationCallback onVerificationClick) {
        cardCallback = onVerificationClick;
    }

    private static void setText(TextView textView, String text) {
        setTextAndLines(textView, text, 1);
    }

    /**
     * Empty here. The main-text and subtitle setters call it after changing text, so a subclass
     * override can react to those changes.
     */
    public void refreshLayout() {
    }

    @Override
    public void bindView() {
        super.bindView();
        photoView = ((PhotoImageView) findViewById(R.id.pr));
        mainTextView = ((TextView) findViewById(R.id.pp));
        subTextView = ((TextView) findViewById(R.id.pz));
        subTextIcon = ((ImageView) findViewById(R.id.uu));
        descEditText = ((EditText) findViewById(R.id.pj));
        descShownView = ((TextView) findViewById(R.id.pk));
        descEditButton = findViewById(R.id.pi);
        descEditIcon = ((ImageView) findViewById(R.id.pl));
        tipsTextView = ((EmojiconTextView) findViewById(R.id.v6));
        subTitle1View = ((TextView) findViewById(R.id.pu));
        subTitle2View = ((TextView) findViewById(R.id.pv));
        subTitle3View = ((TextView) findViewById(R.id.pw));
        subTitle4View = ((TextView) findViewById(R.id.px));
        subTitle5View = ((TextView) findViewById(R.id.py));
        nickNameView = ((TextView) findViewById(R.id.pt));
        tipsAnchor = findViewById(R.id.pq);
        qusIcon = findViewById(R.id.unx);
        subTipsTextView = ((EmojiconTextView) findViewById(R.id.v7));
        tellFriendsView = ((TextView) findViewById(R.id.vu));
        mainContentWrap = findViewById(R.id.qi);
        qrCodeWrap = findViewById(R.id.uiw);
        qrCodeImageView = ((ImageView) findViewById(R.id.uis));
    }

    public boolean setDescEditing(boolean editing) {
        EditText editText = descEditText;
        boolean enabled;
        // The field is enabled only when editing is requested and the edit icon is visible.
        if ((editing) && (ViewUtils.isVisible(descEditIcon))) {
            enabled = true;
        } else {
            enabled = false;
        }
        ViewUtils.setEnabled(editText, enabled);
        ViewUtils.setVisible(descEditText, editing);
        ViewUtils.setVisible(descShownView, !editing);
        // The read-only view is refreshed from the field on every call, and leaving editing also
        // hides the soft keyboard.
        descShownView.setText(descEditText.getText());
        if (!editing) {
            ResourceUtil.hideSoftInput(descEditText);
        }
        updateDescEditIcon();
        // Reports whether editing really started, so onClick shows the keyboard only in that case.
        return ViewUtils.isEnabled(descEditText);
    }

    /**
     * true picks one string and false the other. The same id goes to the hide call, so the text
     * stays in place while hidden.
     */
    public void showTipsTemporarily(final boolean textOne) {
        final int textId;
        if (!textOne) {
            textId = R.string.ed9;
        } else {
            textId = R.string.ed_;
        }
        setTips(true, textId);
        // Hides the tip after 2000 ms; exceptions thrown by the delayed hide are swallowed.
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    BusinessCardView.this.setTips(false, textId);
                } catch (Exception e) {

                }
            }
        }, 2000L);
    }

    public String getDesc() {
        return StringUtil.safeToString(descEditText.getText());
    }

    public View getMainContentWrap() {
        return mainContentWrap;
    }

    public View getMainTextView() {
        return mainTextView;
    }

    public ImageView getQrCodeImageView() {
        return qrCodeImageView;
    }

    public View getQrCodeWrap() {
        return qrCodeWrap;
    }

    public View getSubTextView() {
        return subTextView;
    }

    public View getTellFriendsView() {
        return tellFriendsView;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Inflates into this view. Clipping is off so the tips, which are placed by margins such
        // as -40, can draw outside the card's bounds.
        View view = inflater.inflate(R.layout.aww, this);
        setBackgroundResource(R.drawable.a1y);
        setClipChildren(false);
        setClipToPadding(false);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        // Uses views found by bindView, so bindView must have run before this.
        descEditButton.setOnClickListener(this);
        descEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_DONE or KEYCODE_ENTER: either one
                // leaves editing.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    BusinessCardView.this.setDescEditing(false);
                    return true;
                }
                return false;
            }
        });
        // Forwards each callback to the watcher set through setDescTextChangedListener, if one is
        // set. The icon is refreshed after each change because emptying the text ends the editing
        // state.
        descEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (BusinessCardView.this.descTextWatcher != null) {
                    BusinessCardView.this.descTextWatcher.afterTextChanged(s);
                }
                BusinessCardView.this.updateDescEditIcon();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (BusinessCardView.this.descTextWatcher != null) {
                    BusinessCardView.this.descTextWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (BusinessCardView.this.descTextWatcher != null) {
                    BusinessCardView.this.descTextWatcher.onTextChanged(s, start, before, count);
                }
            }
        });
        // Focus is one of the editing conditions, so a focus change can flip the icon.
        descEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateDescEditIcon();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.pi) {
            try {
                // A click while not editing enters editing and shows the keyboard with the cursor
                // at the end. A click while editing clears the text, which ends editing, so the
                // next click re-enters it.
                if (!isDescEditing()) {
                    if (setDescEditing(true)) {
                        descEditText.setSelection(descEditText.length());
                        ResourceUtil.showSoftInput(descEditText);
                    }
                } else {
                    descEditText.getText().clear();
                }
            } catch (Throwable e) {
                // Any Throwable from the edit toggle is logged instead of thrown.
                Logger.error("BusinessCardView", new Object[]{"onClick", e});
            }

        } else if (viewId == R.id.pz) {
            cardCallback.guideWorkVerification(getContext());
        }
    }

    /**
     * Shows the text and hides it 2000 ms later with the same text; failures in the delayed hide
     * are ignored.
     */
    public void showSubTipsTemporarily(final String text) {
        setSubTips(true, text);
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    BusinessCardView.this.setSubTips(false, text);
                } catch (Exception e) {
                }
            }
        }, 2000L);
    }

    public void setDescEditButtonVisble(boolean visible) {
        ImageView imageView = descEditIcon;
        int visibility;
        if (visible) {
            // INVISIBLE keeps the icon's layout space when hidden.
            visibility = View.VISIBLE;
        } else {
            visibility = View.INVISIBLE;
        }
        ViewUtils.setVisibility(imageView, visibility);
        EditText editText = descEditText;
        boolean enabled = false;
        // The field stays editable only when the icon ends up visible, and the icon's enabled
        // state follows its own visibility.
        if (visible) {
            enabled = ViewUtils.isVisible(descEditIcon);
        }
        ViewUtils.setEnabled(editText, enabled);
        ViewUtils.setEnabled(descEditIcon, ViewUtils.isVisible(descEditIcon));
        if (visible) {
            // Each animation is created on first use and reused afterwards.
            if (showAnimation == null) {
                showAnimation = new ShowAnimation();
            }
            descEditIcon.startAnimation(showAnimation);
        } else if (ViewUtils.isVisible(descEditIcon)) {
            if (hideAnimation == null) {
                hideAnimation = new HideAnimation();
            }
            descEditIcon.startAnimation(hideAnimation);
        }

        updateDescEditIcon();
    }

    public void setDescText(CharSequence text) {
        int visibility = View.VISIBLE;
        Logger.d("BusinessCardView", new Object[]{"setDescText", "text", text});
        View view = descEditButton;
        if (TextUtils.isEmpty(text)) {
            // The edit button disappears for null or empty text and shows
            // otherwise.
            visibility = View.GONE;
        }
        // The text is written into both views only when ViewUtils.setVisibility returns true.
        if (ViewUtils.setVisibility(view, visibility)) {
            descEditText.setText(text);
            descShownView.setText(text);
        }
    }

    public void setDescTextChangedListener(TextWatcher watcher) {
        descTextWatcher = watcher;
    }

    public void setMainText(CharSequence text, boolean isShow) {
        Logger.d("BusinessCardView", new Object[]{"setMainText", "text", text, "isMale", Boolean.valueOf(isShow)});
        // safeToString turns null into a string, which is shown single-line; empty text hides the
        // view.
        setText(mainTextView, StringUtil.safeToString(text));
        refreshLayout();
    }

    public void setNickName(CharSequence nickName) {
        setText(nickNameView, StringUtil.safeToString(nickName));
    }

    public void setPhotoImage(String url) {
        photoView.setContact(url);
    }

    public void setQRCodeData(Bitmap bitmap) {
        qrCodeImageView.setImageBitmap(bitmap);
    }

    public void setQusIconVisible(boolean visible) {
        if (visible) {
            qusIcon.setVisibility(View.VISIBLE);
        } else {
            qusIcon.setVisibility(View.GONE);
        }
    }

    public void setQusOnClickListener(OnClickListener listener) {
        qusIcon.setOnClickListener(listener);
    }

    public void setSubText(CharSequence text) {
        Logger.d("BusinessCardView", new Object[]{"setSubText", "text", text});
        subTextView.setText(text);
    }

    public void setSubTextIconOnClickListener(OnClickListener listener) {
        subTextIcon.setOnClickListener(listener);
    }

    public void setSubTextIconVisible(boolean hasWorkVerified, boolean hasCompanyVerified) {
        // Work verification takes precedence: with both flags true, the work icon is shown.
        if (hasWorkVerified) {
            subTextIcon.setImageResource(R.drawable.bsq);
            subTextIcon.setVisibility(View.VISIBLE);
        } else if (hasCompanyVerified) {
            subTextIcon.setImageResource(R.drawable.bsn);
            subTextIcon.setVisibility(View.VISIBLE);
        } else {
            subTextIcon.setVisibility(View.GONE);
        }
    }

    public void setSubTextLeftDrawable(int resId) {
        boolean hasDrawable;
        // resId 0 clears the left drawable; the flag only feeds the log line.
        if (resId != 0) {
            hasDrawable = true;
        } else {
            hasDrawable = false;
        }
        Logger.d("BusinessCardView", new Object[]{"setSubTextLeftDrawable", Boolean.valueOf(hasDrawable)});
        subTextView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setSubTips(boolean visible, String text) {

        // A hidden tip is INVISIBLE, so it keeps its layout space. Empty text keeps the previous
        // tip text.
        if (visible) {
            subTipsTextView.setVisibility(View.VISIBLE);

        } else {

            subTipsTextView.setVisibility(View.INVISIBLE);

        }


        if (!StringUtil.isEmpty(text)) {
            subTipsTextView.setText(text);
        }

        // Positions the tip only while it is visible: the point one third into the tip lines up
        // with the icon's centre shifted 22 dp right. Example: icon x 100, 22 dp as 66 px, tip
        // width 300 and icon width 48 give 100 + 66 - 100 + 24 = 90. The widths use int division
        // and are 0 before the first layout. The new params replace any layout rules the tip had.
        if ((subTextIcon != null) && (subTipsTextView.getVisibility() == View.VISIBLE)) {
            float iconX = subTextIcon.getX();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            float offset = ResourceUtil.dpToPx(22.0F);
            float tipThird = subTipsTextView.getWidth() / 3;
            float iconHalf = subTextIcon.getWidth() / 2;
            int topMargin = ((RelativeLayout.LayoutParams) findViewById(R.id.q0).getLayoutParams()).topMargin;
            // The top margin is a fixed -40 px, which lifts the tip above its normal top.
            layoutParams.setMargins((int) (iconX + offset - tipThird + iconHalf), -40, 0, 0);
            subTipsTextView.setLayoutParams(layoutParams);
        }


    }

    public void setSubTitle1(String title) {
        setSubTitle1(title, 1);
    }

    /**
     * Only the first subtitle lets callers choose a line count; the other subtitles are
     * single-line.
     */
    public void setSubTitle1(String title, int txtLine) {
        Logger.d("BusinessCardView", new Object[]{"setSubTitle1", "title", title, "maxLine", txtLine});
        setTextAndLines(subTitle1View, title, txtLine);
        refreshLayout();
    }

    public void setSubTitle2(String title) {
        Logger.d("BusinessCardView", new Object[]{"setSubTitle2", "title", title});
        setText(subTitle2View, title);
        refreshLayout();
    }

    public void setSubTitle3(String title) {
        Logger.d("BusinessCardView", new Object[]{"setSubTitle3", "title", title});
        setText(subTitle3View, title);
        refreshLayout();
    }

    public void setSubTitle4(String title) {
        Logger.d("BusinessCardView", new Object[]{"setSubTitle4", "title", title});
        setText(subTitle4View, title);
        refreshLayout();
    }

    public void setSubTitle4State(int resId) {
        // Sets resId as the right compound drawable of the second subtitle view; 0 removes it.
        subTitle2View.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    public void setSubTitle5(String title) {
        Logger.d("BusinessCardView", new Object[]{"setSubTitle5", "title", title});
        setText(subTitle5View, title);
        refreshLayout();
    }

    public void setTips(boolean visible, int resId) {

        // Same show/hide rule as setSubTips; a resId of 0 or less keeps the current text.
        if (visible) {
            tipsTextView.setVisibility(View.VISIBLE);
        } else {
            tipsTextView.setVisibility(View.INVISIBLE);
        }

        if (resId > 0) {
            tipsTextView.setText(resId);

        }

        if ((qusIcon != null) && (tipsTextView.getVisibility() == View.VISIBLE)) {
            float left = qusIcon.getX();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Centres the tip on the question icon shifted 22 dp right. Example: icon x 200, 22 dp
            // as 66 px, tip width 240 and icon width 40 give 200 + 66 - 120 + 20 = 166.
            left = left + ResourceUtil.dpToPx(22.0F) - tipsTextView.getWidth() / 2 + qusIcon.getWidth() / 2;
            int topMargin = ((RelativeLayout.LayoutParams) findViewById(R.id.pq).getLayoutParams()).topMargin;
            // The top margin is the anchor's top margin plus 40 dp.
            layoutParams.setMargins((int) left, topMargin + ResourceUtil.dpToPx(40.0F), 0, 0);
            tipsTextView.setLayoutParams(layoutParams);
        }


    }
}
