// Stand-in for com.tencent.tcd.sender.TCDCastConfig (Tencent screen-cast SDK, outside SDK, not served by a
// registry): a cast target, known by its PIN.
package com.tencent.tcd.sender;

public class TCDCastConfig {
    public String pin;
}
