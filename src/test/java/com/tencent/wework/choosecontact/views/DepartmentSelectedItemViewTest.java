/*
 * Builds both department item views, from choosecontact and from setting, with the two-argument
 * constructor that layout inflation uses. Each must show the name it was given in its TextView
 * with id 2131298640.
 */
package com.tencent.wework.choosecontact.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A selected department's item, built as a layout builds it: with attributes. */
@RunWith(RobolectricTestRunner.class)
public class DepartmentSelectedItemViewTest {

    @Test
    public void anItemBuiltWithAttributesShowsItsName() {
        // A set-up Activity gives the views a themed context to inflate their contents in.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        DepartmentSelectedItemView item = new DepartmentSelectedItemView(screen, Robolectric.buildAttributeSet().build());
        item.setTitle("Sales");
        assertEquals("Sales", ((TextView) item.findViewById(2131298640)).getText().toString());

        com.tencent.wework.setting.views.DepartmentSelectedItemView other =
                new com.tencent.wework.setting.views.DepartmentSelectedItemView(screen, Robolectric.buildAttributeSet().build());
        // The setting variant takes its name through setItemName instead of setTitle.
        other.setItemName("Design");
        assertEquals("Design", ((TextView) other.findViewById(2131298640)).getText().toString());
    }
}
