/*
 * Orders MemberItem rows by the pinyin of their titles, with null titles read as empty text; the
 * casts mean only MemberItem elements may be compared.
 */
package com.tencent.wework.msg.controller;

import com.tencent.tccsync.PinYinMatch;

import java.util.Comparator;

import unnamed.ComparableUtils;
import unnamed.MemberItem;

public final class TitlePinyinComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T o1, T o2) {
        CharSequence title = ((MemberItem) o1).getTitle();
        CharSequence title2 = ((MemberItem) o2).getTitle();
        return ComparableUtils.compare((Comparable) PinYinMatch.getPinyin(title != null ? title : ""), (Comparable) PinYinMatch.getPinyin(title2 != null ? title2 : ""));
    }
}
