package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.MemberItem;

/** Members picked for a conversation, listed in the pinyin order of their names; a member with no name comes first. */
@RunWith(RobolectricTestRunner.class)
public class TitlePinyinComparatorTest {

    @Test
    public void membersSortByThePinyinOfTheirNames() {
        List<MemberItem> members = new ArrayList<>(Arrays.asList(
                new MemberItem(0, 1L, "张伟"), new MemberItem(0, 2L, "李娜"), new MemberItem(0, 3L, null),
                new MemberItem(0, 4L, "王芳"), new MemberItem(0, 5L, "陈静")));
        Collections.sort(members, new TitlePinyinComparator<MemberItem>());

        List<Long> order = new ArrayList<>();
        for (MemberItem member : members) {
            order.add(member.getId());
        }
        // "", chen, li, wang, zhang
        assertEquals(Arrays.asList(3L, 5L, 2L, 4L, 1L), order);
    }
}
