/*
 * Orders timeline member entries by their info.time so that later times come first, as the members
 * fragment uses for its confirmed list.
 */
package com.tencent.wework.moments.controller;

import com.tencent.wework.foundation.model.pb.Wxtimeline;

import java.util.Comparator;

import unnamed.ComparableUtils;
import android.support.annotation.Keep;

@Keep
public final class MemberTimeComparator<T> implements Comparator<T> {
        public MemberTimeComparator() {
        }

        @Override
        public final int compare(T first, T second) {
                // Casts both elements to Wxtimeline.MemberInfo and passes the second's time before
                // the first's, which reverses the order ComparableUtils.compare gives; with times
                // 100 and 300, the 300 entry sorts ahead.
                return ComparableUtils.compare(Integer.valueOf(((Wxtimeline.MemberInfo) second).info.time), Integer.valueOf(((Wxtimeline.MemberInfo) first).info.time));
        }
}
