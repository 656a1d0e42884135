package com.tencent.wework.enterprise.todo.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.wework.enterprise.api.ToDoCreateParam;
import com.tencent.wework.enterprise.api.ToDoListParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The to-do list, opened as the settings page opens it: its create button starts a new personal to-do. */
@RunWith(RobolectricTestRunner.class)
public class ToDoListActivityTest {

    @Test
    public void createOpensANewPersonalToDo() {
        Intent intent = ToDoListActivity.newIntent(RuntimeEnvironment.getApplication(), new ToDoListParam(2));
        assertEquals(2, ((ToDoListParam) intent.getParcelableExtra("todo_list_key")).fromType);
        ToDoListActivity list = Robolectric.buildActivity(ToDoListActivity.class, intent).setup().get();

        list.findViewById(2131304559).performClick();

        Intent next = shadowOf(list).getNextStartedActivity();
        assertNotNull("create started nothing", next);
        assertEquals(ToDoCreateActivity.class.getName(), next.getComponent().getClassName());
        ToDoCreateParam param = next.getParcelableExtra("create_content_key");
        assertEquals("", param.content);
        assertEquals(ToDoCreateParam.ConvType.Conv_Single.ordinal(), param.convType);
        assertTrue(param.needConfirm);
        assertEquals(0, ToDoCreateParam.getRoomFlag(param.convType));
        assertEquals(1, ToDoCreateParam.getRoomFlag(ToDoCreateParam.ConvType.Conv_Room.ordinal()));
    }
}
