package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.wework.appstore.view.InstallAppSelectViewAbstract;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.SelectFactoryConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * Holder of the row where the members an app is installed for are picked. A tap on the row opens
 * the member picker of the app store with the current pick; the new pick is shown on the row and
 * goes to the select callback with the previous one.
 */
public class AppSelectViewHolder extends ViewHolder {

    /** The row's view, inside the holder's frame. */
    public final CommonItemView selectView;
    private String appId;
    private String checkParam = "";
    private InstallAppSelectViewAbstract.Data[] selected = new InstallAppSelectViewAbstract.Data[0];
    private InstallAppSelectViewAbstract.SelectCallback selectCallback;

    public AppSelectViewHolder(View itemView) {
        super(itemView);
        View row = itemView instanceof ViewGroup && ((ViewGroup) itemView).getChildCount() > 0
                ? ((ViewGroup) itemView).getChildAt(0) : itemView;
        selectView = row instanceof CommonItemView ? (CommonItemView) row : null;
        if (selectView != null) {
            selectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSelect();
                }
            });
        }
    }

    /** A holder over a new row, sized for a list. */
    public static AppSelectViewHolder create(ViewGroup parent) {
        return new AppSelectViewHolder(newRow(parent.getContext()));
    }

    /** A frame holding a CommonItemView, as wide as the list. */
    protected static View newRow(Context context) {
        FrameLayout frame = new FrameLayout(context);
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        frame.addView(new CommonItemView(context), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return frame;
    }

    /** The row's left and right padding. */
    public void setPaddings(int left, int right) {
        if (selectView != null) {
            selectView.setPadding(left, selectView.getPaddingTop(), right, selectView.getPaddingBottom());
        }
    }

    /** The row's height. */
    public void setHeight(int height) {
        if (selectView != null) {
            ViewGroup.LayoutParams params = selectView.getLayoutParams();
            params.height = height;
            selectView.setLayoutParams(params);
        }
    }

    /** The app the members are picked for. */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    /** The check the picker is asked to make before it confirms, e.g. "before_confirm_check=add_free_app". */
    public void setCheckParam(String checkParam) {
        this.checkParam = checkParam == null ? "" : checkParam;
    }

    public String getCheckParam() {
        return checkParam;
    }

    /** The current pick, shown on the row by name; null for none. */
    public void setSelectedList(List<InstallAppSelectViewAbstract.Data> list) {
        selected = list == null ? new InstallAppSelectViewAbstract.Data[0]
                : list.toArray(new InstallAppSelectViewAbstract.Data[0]);
        if (selectView != null) {
            selectView.setContentInfo(ImageLoader.formatSelection(selected));
        }
    }

    public void setSelectedItems(List<InstallAppSelectViewAbstract.Data> list) {
        setSelectedList(list);
    }

    public void setSelectedData(List<InstallAppSelectViewAbstract.Data> list) {
        setSelectedList(list);
    }

    public InstallAppSelectViewAbstract.Data[] getSelected() {
        return selected;
    }

    public void setSelectCallback(InstallAppSelectViewAbstract.SelectCallback callback) {
        this.selectCallback = callback;
    }

    /** Opens the member picker with the entries picked from it so far. */
    protected void openSelect() {
        Context context = itemView.getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        List<IContactItem> original = new ArrayList<>();
        for (InstallAppSelectViewAbstract.Data data : selected) {
            if (data instanceof ContactData) {
                original.add(((ContactData) data).item);
            }
        }
        ISelectFactory.get().openAppStoreInstallAppSelect((Activity) context, original.toArray(new IContactItem[0]),
                new SelectFactoryConstant.SelectResultCallbackAdapter() {
                    @Override
                    public void onSelectReulst(Activity activity, boolean cancel, IContactItem[] results) {
                        if (cancel || results == null) {
                            return;
                        }
                        InstallAppSelectViewAbstract.Data[] previous = selected;
                        List<InstallAppSelectViewAbstract.Data> picked = new ArrayList<>();
                        for (IContactItem item : results) {
                            if (item != null) {
                                picked.add(new ContactData(item));
                            }
                        }
                        setSelectedList(picked);
                        if (selectCallback != null) {
                            selectCallback.onSelected(AppSelectViewHolder.this, previous, selected);
                        }
                    }
                });
    }

    /** A member or department picked from the contacts. */
    static class ContactData implements InstallAppSelectViewAbstract.Data {
        final IContactItem item;

        ContactData(IContactItem item) {
            this.item = item;
        }

        @Override
        public long getId() {
            if (item.getUser() != null) {
                return item.getUser().getRemoteId();
            }
            return item.getDepartment() != null ? item.getDepartment().getRemoteId() : item.getItemId();
        }

        @Override
        public Type getType() {
            if (item.getUser() != null) {
                return Type.USER_TYPE;
            }
            return item.getDepartment() != null ? Type.DEPARTMENT_TYPE : Type.UNKNOWN;
        }

        @Override
        public String getDisplayName(String searchKey) {
            CharSequence name = item.getDisplayName();
            return name == null ? "" : name.toString();
        }

        @Override
        public String getPhotoUrl() {
            return item.getAvatarUrl();
        }

        @Override
        public int getDefaultPhotoRes() {
            return getType() == Type.DEPARTMENT_TYPE ? 2131231920 : 2131231918;
        }
    }
}
