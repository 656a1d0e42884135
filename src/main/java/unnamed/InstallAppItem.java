package unnamed;

import android.view.ViewGroup;

import com.tencent.wework.common.views.CommonItemView;

/**
 * A row of an app to install: its logo, name, hint and member count, and the members picked for
 * it (a tap opens the member picker). The subclass fills the holder in bind (or bindHolder).
 */
public class InstallAppItem extends ListItem<Object> {

    /** Whether the row shows the picked members' names. */
    private final boolean showSelection;

    public InstallAppItem() {
        this(false);
    }

    public InstallAppItem(boolean showSelection) {
        this.showSelection = showSelection;
    }

    public boolean isShowSelection() {
        return showSelection;
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        return new InstallAppHolder(AppSelectViewHolder.newRow(parent.getContext()));
    }

    @Override
    public void bind(ViewHolder holder) {
        bind((InstallAppHolder) holder);
    }

    public void bind(InstallAppHolder holder) {
        bindHolder(holder);
    }

    public void bindHolder(InstallAppHolder holder) {
    }

    /** The holder of an app row. */
    public static class InstallAppHolder extends AppSelectViewHolder {

        public InstallAppHolder(android.view.View itemView) {
            super(itemView);
        }

        /** The app's name, logo url, the hint of the pick and the count of members. */
        public void setInfo(CharSequence name, String logoUrl, String hint, CharSequence countText) {
            if (selectView == null) {
                return;
            }
            selectView.setTitle(name);
            selectView.setHeadPortrait(logoUrl);
            selectView.setContentHint(hint);
            selectView.setRightText(countText);
        }

        public void setData(CharSequence name, String logoUrl, String hint, CharSequence countText) {
            setInfo(name, logoUrl, hint, countText);
        }

        public void setExtraParam(String checkParam) {
            setCheckParam(checkParam);
        }

        public void setReportParams(String checkParam) {
            setCheckParam(checkParam);
        }

        /** The text of the pick; null for none. */
        public void setSelectedText(CharSequence text) {
            if (selectView != null) {
                selectView.setContentInfo(text);
            }
        }

        /** The view whose top divider the row shows. */
        public CommonItemView getTopDivider() {
            return selectView;
        }

        public CommonItemView getBottomDivider() {
            return selectView;
        }
    }
}
