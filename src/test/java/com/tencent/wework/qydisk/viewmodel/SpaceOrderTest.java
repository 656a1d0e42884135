package com.tencent.wework.qydisk.viewmodel;

import static org.junit.Assert.assertEquals;

import unnamed.QyDiskProto;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.QyDiskSpaceItem;

/** The corp disk's space list order: by type, and within a type the spaces with the most files first. */
public class SpaceOrderTest {

    private static QyDiskSpaceItem space(String name, int type, int count) {
        QyDiskProto.QyDiskSpaceInfo info = new QyDiskProto.QyDiskSpaceInfo();
        info.name = name.getBytes();
        info.type = type;
        info.count = count;
        return new QyDiskSpaceItem(info);
    }

    private static List<String> names(List<QyDiskSpaceItem> items) {
        List<String> names = new ArrayList<>();
        for (QyDiskSpaceItem item : items) {
            names.add(new String(item.getSpaceInfo().name));
        }
        return names;
    }

    @Test
    public void spacesSortByTypeThenByFileCountDescending() {
        List<QyDiskSpaceItem> spaces = new ArrayList<>(Arrays.asList(
                space("b", 2, 5), space("a", 1, 3), space("c", 2, 40), space("d", 1, 9), space("e", 1, 3)));

        // A stable sort by count, then by type, as the list is built.
        Collections.sort(spaces, new SpaceCountDescComparator<QyDiskSpaceItem>());
        Collections.sort(spaces, new SpaceTypeComparator<QyDiskSpaceItem>());

        assertEquals(Arrays.asList("d", "a", "e", "c", "b"), names(spaces));
    }
}
