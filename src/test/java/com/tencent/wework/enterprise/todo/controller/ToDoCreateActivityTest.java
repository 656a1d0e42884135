package com.tencent.wework.enterprise.todo.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.tencent.wework.enterprise.api.ToDoCreateParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A to-do made from a message opens with that message's text. */
@RunWith(RobolectricTestRunner.class)
public class ToDoCreateActivityTest {

    private static ToDoCreateActivity open(String content) {
        ToDoCreateParam param = new ToDoCreateParam(content, 0, null, 0, 0, true, null,
                ToDoCreateParam.ConvType.Conv_Single, false);
        Intent intent = ToDoCreateActivity.createIntent(RuntimeEnvironment.getApplication(), param);
        return Robolectric.buildActivity(ToDoCreateActivity.class, intent).setup().get();
    }

    @Test
    public void aToDoFromAMessageOpensWithItsTextAndIsSavable() {
        ToDoCreateActivity page = open("Book the meeting room");
        assertEquals("Book the meeting room", ((EditText) page.findViewById(2131298159)).getText().toString());
        assertTrue(page.findViewById(2131304604).isEnabled());
    }
}
