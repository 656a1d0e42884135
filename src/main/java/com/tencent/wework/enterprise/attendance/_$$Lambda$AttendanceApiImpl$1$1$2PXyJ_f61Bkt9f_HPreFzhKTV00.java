/*
 * Stateless singleton Function1 that casts its argument to Integer and returns
 * AttendanceApiImpl.toNullResult of it; a non-Integer argument throws ClassCastException.
 */
package com.tencent.wework.enterprise.attendance;

import kotlin.jvm.functions.Function1;

// $FF: synthetic class
public final class _$$Lambda$AttendanceApiImpl$1$1$2PXyJ_f61Bkt9f_HPreFzhKTV00 implements Function1 {
   public static final _$$Lambda$AttendanceApiImpl$1$1$2PXyJ_f61Bkt9f_HPreFzhKTV00 INSTANCE = new _$$Lambda$AttendanceApiImpl$1$1$2PXyJ_f61Bkt9f_HPreFzhKTV00();

   private _$$Lambda$AttendanceApiImpl$1$1$2PXyJ_f61Bkt9f_HPreFzhKTV00() {
   }

   public final Object invoke(Object value) {
      return AttendanceApiImpl.toNullResult((Integer)value);
   }
}
