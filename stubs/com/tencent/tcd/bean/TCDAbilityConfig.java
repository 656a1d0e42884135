// Stand-in for com.tencent.tcd.bean.TCDAbilityConfig (the maker's screen-cast SDK): what the sender may do.
package com.tencent.tcd.bean;

public class TCDAbilityConfig {
    public boolean usingMirror;
}
