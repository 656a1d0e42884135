/*
 * Adds up to two rows after the base contact rows: the external job when one is set, and the day
 * the customer was added when the relation info has a positive creation time. Editing is allowed
 * only when the caller asks for it and the adapter was made for an admin.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.wework.foundation.model.pb.WwCustomer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The detail rows of a customer seen by its follower or an admin: the contact's rows, the job the
 * customer shows outside, and the day the customer was added.
 */
public class DetailListAdapter extends ContactAdapter {

    private final boolean isAdmin;
    private String externJob;
    private WwCustomer.CustomerRelationInfo relationInfo;

    public DetailListAdapter(Context context, boolean hasWatermark, boolean isAdmin) {
        super(context, hasWatermark);
        this.isAdmin = isAdmin;
    }

    public void setExternJob(String job) {
        externJob = job;
    }

    public void setCustomerRelationInfo(WwCustomer.CustomerRelationInfo info) {
        relationInfo = info;
    }

    public void setUserInfo(UserInfo info, boolean fromSearch, boolean editable) {
        // Editing is passed on only for admins; for others it is always off.
        bindData(info, fromSearch, editable && isAdmin);
    }

    @Override
    protected void buildRows(UserInfo info, List<ContactDetailItem> rows) {
        super.buildRows(info, rows);
        if (!TextUtils.isEmpty(externJob)) {
            rows.add(row(TYPE_JOB, 0, "Position", externJob));
        }
        if (relationInfo != null && relationInfo.createTime > 0) {
            // createTime is in seconds, so it is multiplied by 1000 to get milliseconds, then
            // formatted in the default time zone; 86400 gives 1970-01-02 in UTC.
            String day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(relationInfo.createTime * 1000L));
            rows.add(row(TYPE_CUSTOM, 0, "Added", day));
        }
    }
}
