/*
 * Plain JSON data object for a contact selection request: a mode string, a list of selectable
 * types, department, tag and user ids, and the ids already selected. Mode starts as single and
 * every list starts empty rather than null.
 */
package com.tencent.wework.common.web.json;

import com.tencent.wework.common.web.IJsonData;

import java.util.ArrayList;

public class OpenEnterpriseContactParams implements IJsonData {
    public static final String TYPE_DEPARTMENT = "department";
    public static final String TYPE_TAG = "tag";
    public static final String TYPE_USER = "user";

    public static final String MODE_MULTI = "multi";
    public static final String MODE_SINGLE = "single";

    //调用模式 mode
    public String mode = MODE_SINGLE;

    //选择的类型 type
    public ArrayList<String> type = new ArrayList<>();

    /**
     * Departments and tags use Long ids while users use String ids; the selected lists below keep
     * the same split.
     */
    public ArrayList<Long> departmentIds = new ArrayList<>();
    public ArrayList<Long> tagIds = new ArrayList<>();
    public ArrayList<String> userIds = new ArrayList<>();

    //已经选择过的
    public ArrayList<Long> selectedDepartmentIds = new ArrayList<>();
    public ArrayList<Long> selectedTagIds = new ArrayList<>();
    public ArrayList<String> selectedUserIds = new ArrayList<>();

    @Override
    public String toString() {
        // Only type and mode appear in the string; none of the id lists are included.
        return new StringBuilder().append("type:").append(type).append(" mode:").append(mode).toString();
    }

}
