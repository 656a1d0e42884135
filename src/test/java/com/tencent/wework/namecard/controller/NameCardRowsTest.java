package com.tencent.wework.namecard.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.NameCardAdapter;

/**
 * The rows of the name card screen: the chat, call and add-friend buttons tell the screen which
 * was tapped, a suggested tag hands its text on, and the note typed on one's own card is the one kept.
 */
@RunWith(RobolectricTestRunner.class)
public class NameCardRowsTest {

    private final List<String> heard = new ArrayList<>();

    private RecyclerView show(NameCardAdapter.AdapterItem... items) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NameCardAdapter adapter = new NameCardAdapter(activity);
        adapter.setItemListener(new NameCardAdapter.AdapterItemListener() {
            @Override
            public void onItemAction(int action, int position, View v, View v2, NameCardAdapter.AdapterItem item) {
                heard.add(action + ":" + v.getId() + (v instanceof android.widget.TextView && action == 12
                        ? ":" + ((android.widget.TextView) v).getText() : ""));
            }

            @Override
            public boolean onItemLongPress(int action, int position, View v, View v2, NameCardAdapter.AdapterItem item) {
                return false;
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        FrameLayout root = new FrameLayout(activity);
        root.addView(list, new FrameLayout.LayoutParams(800, 2000));
        activity.setContentView(root);
        adapter.bindData(Arrays.asList(items));
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 2000);
        return list;
    }

    @Test
    public void theActionRowsButtonsAreToldApart() {
        RecyclerView list = show(new NameCardAdapter.ActionItem(), new NameCardAdapter.DefaultTagsItem(new String[]{"Supplier"}));
        for (int id : new int[]{2131297378, 2131297379, 2131297380, 2131304253}) {
            View button = list.findViewById(id);
            assertNotNull("no view " + id, button);
            button.performClick();
        }
        assertEquals(Arrays.asList("2:2131297378", "2:2131297379", "2:2131297380", "12:2131304253:Supplier"), heard);
    }

    @Test
    public void theNoteTypedIsTheOneKept() {
        NameCardAdapter.NoteItem note = new NameCardAdapter.NoteItem();
        note.setNote("met at the fair");
        RecyclerView list = show(note);
        EditText input = (EditText) ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0);
        assertEquals("met at the fair", input.getText().toString());
        input.setText("call back in May");
        assertEquals("call back in May", note.getNote());
    }
}
