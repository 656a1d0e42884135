/*
 * Builds member entries that have only a display name set and runs them through Indexer.build with
 * the member list fragment's key provider. It then checks the resulting headings and which entry
 * falls under a few of them.
 */
package com.tencent.wework.qydisk.controller;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.IndexedList;
import unnamed.Indexer;
import unnamed.QyDiskMemberEntry;
import unnamed.WwCloudDisk;

/** The disk zone's member list indexes its members A-Z: a Chinese name files under its pinyin letter, other names under "#". */
@RunWith(RobolectricTestRunner.class)
public class QyDiskMemberIndexTest {

    private static QyDiskMemberEntry member(String name) {
        // Only the display name is set; the wrapped zone member is left empty.
        QyDiskMemberEntry entry = new QyDiskMemberEntry(new WwCloudDisk.ZoneMember());
        entry.displayName = name;
        return entry;
    }

    @Test
    public void chineseNamesFileUnderTheirPinyinLetter() {
        List<QyDiskMemberEntry> members = new ArrayList<>();
        for (String name : new String[]{"张伟", "anna", "王芳", "Bob", "123", "李娜"}) {
            members.add(member(name));
        }
        // The provider is given the same list and its size, so it covers every member.
        IndexedList<QyDiskMemberEntry> index = Indexer.build(members,
                new QyDiskMemberListFragment.MemberKeyProvider(members, members.size()));

        // Latin names use their own first letter ("anna" under A, "Bob" under B), the headings
        // come in letter order, and "#" comes last for the name made of digits.
        assertEquals(Arrays.asList("A", "B", "L", "W", "Z", "#"), index.getIndexes());
        assertEquals("张伟", index.getItems("Z").get(0).displayName);
        assertEquals("李娜", index.getItems("L").get(0).displayName);
        assertEquals("123", index.getItems("#").get(0).displayName);
    }
}
