// Stand-in for com.tencent.mm.vending.functional.Functional (WeChat vending library, outside SDK, not served
// by a registry): one step of a chained call.
package com.tencent.mm.vending.functional;

public interface Functional {
    Object call(Object input);
}
