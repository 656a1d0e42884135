/*
 * Adds a department row and a description row after the rows the base adapter builds. The name,
 * label and description setters only store values. Of these setters, only setExpanded calls
 * rebuild, so the others take effect at the next rebuild.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

/**
 * The detail rows of a corp's inner customer servicer: the department that hosts the service and
 * its description (row type 111), which shows shortened until it is expanded.
 */
public class InnerServicerDetailAdapter extends ContactAdapter {

    public static final int TYPE_DESCRIPTION = 111;
    private static final int COLLAPSED_LENGTH = 60;

    private String departmentName;
    private String departmentLabel;
    private String description;
    private boolean expanded;

    public InnerServicerDetailAdapter(Context context, boolean hasWatermark) {
        super(context, hasWatermark);
    }

    public void setDepartmentName(String name) {
        departmentName = name;
    }

    public void setDepartmentLabel(String label) {
        departmentLabel = label;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** Shows the whole description. */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        rebuild();
    }

    @Override
    protected void buildRows(UserInfo info, List<ContactDetailItem> rows) {
        super.buildRows(info, rows);
        if (!TextUtils.isEmpty(departmentName)) {
            // The row is skipped when no name is set, and a missing label becomes an empty title.
            rows.add(row(TYPE_DEPARTMENT, 0, StringUtil.nullToEmpty(departmentLabel), departmentName));
        }
        if (!TextUtils.isEmpty(description)) {
            // Collapsed text over 60 characters is cut. A 75-character description shows its first
            // 60 characters plus an ellipsis, while one of exactly 60 shows whole.
            boolean shorten = !expanded && description.length() > COLLAPSED_LENGTH;
            ContactDetailItem item = row(TYPE_DESCRIPTION, 0, "", shorten ? description.substring(0, COLLAPSED_LENGTH) + "…" : description);
            // Only a shortened row is clickable, so a description already shown whole offers
            // nothing to expand.
            item.clickable = shorten;
            rows.add(item);
        }
    }
}
