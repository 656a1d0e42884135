// Stand-in for com.tencent.tcd.bean.TCDChannelConfig (the maker's screen-cast SDK): the app channel of the sender.
package com.tencent.tcd.bean;

public class TCDChannelConfig {
}
