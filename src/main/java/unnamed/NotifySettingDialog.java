/*
 * Builds its own content in code: two texts and a CheckBox stacked in a vertical box, set as the
 * dialog view. The CheckBox title follows its state through updateCheckTitle, which both the
 * change listener and the setters call, and each change also reaches the OnCheckListener. The one
 * positive button forwards clicks to a View.OnClickListener and gives it the CheckBox as its view.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonItemView;

/**
 * A dialog with a text, a smaller text, a switch with its own title, and one button.
 */
public class NotifySettingDialog extends CommonDialog {

    /** Told when the switch changes. */
    public interface OnCheckListener {
        void onCheckChanged(CommonItemView settingItemView);
    }

    private final TextView contentView;
    private final TextView subContentView;
    private final CheckBox checkBox;
    private CharSequence checkedTitle;
    private CharSequence uncheckedTitle;
    private OnCheckListener onCheckListener;
    private View.OnClickListener buttonClickListener;

    public NotifySettingDialog(Context context) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        int pad = ResourceUtil.dip2px(context, 20);
        // 20 dp on the left, top and right, none at the bottom.
        box.setPadding(pad, pad, pad, 0);
        contentView = new TextView(context);
        subContentView = new TextView(context);
        checkBox = new CheckBox(context);
        box.addView(contentView);
        box.addView(subContentView);
        box.addView(checkBox);
        setView(box);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // Runs on every state change, whether from a tap or from setChecked.
                updateCheckTitle();
                if (onCheckListener != null) {
                    // The listener gets null, not a CommonItemView, so it has to read the state
                    // with isChecked().
                    onCheckListener.onCheckChanged(null);
                }
            }
        });
    }

    public void setContent(CharSequence content) {
        contentView.setText(content);
    }

    public void setSubContent(CharSequence subContent) {
        subContentView.setText(subContent);
        // Null or empty text hides the smaller text instead of leaving an empty line.
        subContentView.setVisibility(subContent == null || subContent.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /** The switch's title when on and when off. */
    public void setCheckTitles(CharSequence checked, CharSequence unchecked) {
        checkedTitle = checked;
        uncheckedTitle = unchecked;
        // Applies the titles at once; until this is called, both titles are null and the switch
        // shows no text.
        updateCheckTitle();
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
        // setChecked with an unchanged state fires no change event, so the title is set here as
        // well.
        updateCheckTitle();
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setButtonText(CharSequence text) {
        setButton(DialogInterface.BUTTON_POSITIVE, text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener is read at click time, so setButtonClickListener may come before or
                // after setButtonText.
                if (buttonClickListener != null) {
                    buttonClickListener.onClick(checkBox);
                }
            }
        });
    }

    public void setButtonClickListener(View.OnClickListener listener) {
        buttonClickListener = listener;
    }

    public void setOnCheckListener(OnCheckListener listener) {
        onCheckListener = listener;
    }

    private void updateCheckTitle() {
        checkBox.setText(checkBox.isChecked() ? checkedTitle : uncheckedTitle);
    }
}
