// Stand-in for com.tencent.tcd.bean.TCDAbilityConfig (Tencent screen-cast SDK, outside SDK, not served by a
// registry): what the sender may do.
package com.tencent.tcd.bean;

public class TCDAbilityConfig {
    public boolean usingMirror;
}
