// Stand-in for com.tencent.mm.vending.functional.Functional (the maker's WeChat vending library):
// one step of a chained call.
package com.tencent.mm.vending.functional;

public interface Functional {
    Object call(Object input);
}
