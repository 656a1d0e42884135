/*
 * Copies eleven resource ids from the app's generated R class into package-private int constants,
 * held by a class that cannot be instantiated.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.R;

/**
 * The resources of the department select screen, under the names the screen uses for them.
 */
final class DepartmentSelectResources {
    /**
     * Each constant takes the value of the R field on its right, so renaming a resource means
     * changing only that right-hand side.
     */
    static final int layout_department_select_activity = R.layout.layout_department_select_activity;
    static final int department_select_container_layout = R.id.department_select_container_layout;
    static final int multiSelectView = R.id.multiSelectView;
    static final int fragmentContainerId = R.id.fragmentContainerId;
    static final int shape_10dp_radius_top_round_bottom_square = R.drawable.shape_10dp_radius_top_round_bottom_square;
    static final int button_str_ok = R.string.button_str_ok;
    static final int button_str_cancel = R.string.button_str_cancel;
    static final int group_member_name_separator = R.string.group_member_name_separator;
    static final int tips_message_send_etc = R.string.tips_message_send_etc;
    static final int tips_network_unavilable = R.string.tips_network_unavilable;
    static final int tips_send_to = R.string.tips_send_to;

    /**
     * Private and empty, so the class only holds constants and is never instantiated.
     */
    private DepartmentSelectResources() {
    }
}
