/*
 * Returns whatever MK.service yields when asked for the IWeDoc interface type.
 */
package com.tencent.wework.wedoc.api;

import com.tencent.wecomponent.MK;

public final class IWeDoc$_CC {
   public static IWeDoc get() {
      return MK.service(IWeDoc.class);
   }
}
