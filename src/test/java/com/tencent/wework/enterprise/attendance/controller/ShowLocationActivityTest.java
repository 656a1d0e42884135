package com.tencent.wework.enterprise.attendance.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.enterprise.attendance.api.IAttendance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A shared location opened from a conversation through the attendance service: the page shows its name and address. */
@RunWith(RobolectricTestRunner.class)
public class ShowLocationActivityTest {

    @Test
    public void showsTheLocationsNameAndAddress() {
        Activity conversation = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = IAttendance.get().obtainIntent_ShowLocationActivity(
                conversation, "North Office", "12 Harbour Road", 22.54, 113.95);
        assertEquals(ShowLocationActivity.class.getName(), intent.getComponent().getClassName());

        ShowLocationActivity page = Robolectric.buildActivity(ShowLocationActivity.class, intent).setup().get();

        List<String> shown = new ArrayList<>();
        texts(page.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("North Office"));
        assertTrue(shown.toString(), shown.contains("12 Harbour Road"));
    }

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
