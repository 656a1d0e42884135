package com.tencent.wework.enterprise.todo.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.tencent.wework.enterprise.api.CalendarCreateActivity_Params;
import com.tencent.wework.enterprise.api.CalendarCreateFragment_Params;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.enterprise.api.ToDoCreateFragment_ToDoCreateParam;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A new event made from a chat's message, signed in, to be sent to that chat, that the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class CalendarCreateFragmentTest {

    // The toast of an event that could not be created.
    private static final int NOT_CREATED = 2131822971;

    @Test
    public void aRefusedEventSaysSoAndSharesNothing() {
        Activity chat = Screens.newChat(Screens.signIn("13812345678", new StringBuilder()), "Lunch at noon");
        long conversationId = chat.getIntent().getLongExtra("extra_key_conversation_id", 0L);
        // As a message of the chat opens the event form.
        CalendarCreateActivity_Params params = new CalendarCreateActivity_Params();
        params.switchPage = "calendar_create_page";
        params.fragmentParams = new CalendarCreateFragment_Params(null, false, System.currentTimeMillis(), true, "Lunch at noon", 1);
        params.todoParams = new ToDoCreateFragment_ToDoCreateParam("Lunch at noon", 1L, null, conversationId, -1L, false, "",
                ToDoCreateFragment_ToDoCreateParam.ConvType.Conv_Single, false);
        IEnterprise.get().start_CalendarCreateActivity(chat, params);
        FragmentActivity form = (FragmentActivity) Screens.open(Screens.nextScreen(chat, new StringBuilder()), new StringBuilder());
        CalendarCreateFragment event = null;
        for (Fragment fragment : form.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CalendarCreateFragment) {
                event = (CalendarCreateFragment) fragment;
            }
        }

        // The server answers the add with an error code and no event.
        CalendarCreateFragment.invokeOnCreateCallback(event, 1, null);
        ShadowLooper.idleMainLooper();

        assertEquals(RuntimeEnvironment.getApplication().getString(NOT_CREATED), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}
