// Stand-in for com.tencent.tcd.sender.TCDCastConfig (the maker's screen-cast SDK): a cast target, known by its PIN.
package com.tencent.tcd.sender;

public class TCDCastConfig {
    public String pin;
}
