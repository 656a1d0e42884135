package com.tencent.wework.homeschool.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.R;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The school party's info page, signed in, opened with a name and no node: it shows the name and stays open. */
@RunWith(RobolectricTestRunner.class)
public class HomeSchoolOrganizationInfoActivityTest {

    @Test
    public void opensWithoutNode() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        Intent intent = new Intent(main, HomeSchoolOrganizationInfoActivity.class).putExtra("NAME", "Class 1");
        StringBuilder out = new StringBuilder();
        Activity page = Screens.open(intent, out);

        assertFalse(page.isFinishing());
        assertTrue(out.toString(), Screens.text(page.findViewById(R.id.class_name_item)).contains("Class 1"));
    }
}
