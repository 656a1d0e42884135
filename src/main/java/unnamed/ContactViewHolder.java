package unnamed;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.wework.contact.views.CommonListAddItemView;

/**
 * Holds one row of a phone friend list, a CommonListAddItemView, with the number and contact id it
 * shows. callback rebinds the list once a colleague's name was found for the number.
 */
public class ContactViewHolder {
    public View itemView;
    public BaseAdapter adapter;
    public String phoneNumber;
    public long contactId;
    public final Runnable callback = new Runnable() {
        @Override
        public void run() {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };
    private final CommonListAddItemView view;

    public ContactViewHolder(CommonListAddItemView view) {
        this.view = view;
        this.itemView = view;
    }

    /** Clears what a recycled row showed: header, descriptions and the button's click handler. */
    public void reset() {
        phoneNumber = null;
        contactId = 0;
        view.setHeaderTitleTv(null);
        view.setLeftSubTv(null);
        view.setLeftSubDescTv(null);
        view.getRightAddTextView().setOnClickListener(null);
    }

    public TextView getRightAddTextView() {
        return view.getRightAddTextView();
    }

    public View getButtonContainer() {
        return view.getRightAddButtonWrap();
    }

    public void setRightButtonMargin(int margin) {
        view.setRightButtonRightMargin(margin);
    }

    public void setHeaderTitleTv(String title) {
        view.setHeaderTitleTv(title);
    }

    public void setMainText(CharSequence text) {
        view.setMainText(text);
    }

    public void setLeftSubTv(String text) {
        view.setLeftSubTv(text);
    }

    public void setLeftSubDescTv(String text) {
        view.setLeftSubDescTv(text);
    }

    public void setRightText(String text) {
        view.setRightText(text);
    }

    public void setRightAddedMode() {
        view.setRightAddedMode();
    }

    public void setRightFastMode() {
        view.setRightFastMode();
    }

    public void setRightAddApplyMode() {
        view.setRightAddApplyMode();
    }

    public void setDividerBottom(boolean show, int rightMargin) {
        view.setDividerBottom(show, rightMargin);
    }
}
