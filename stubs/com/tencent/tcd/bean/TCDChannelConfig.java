// Stand-in for com.tencent.tcd.bean.TCDChannelConfig (Tencent screen-cast SDK, outside SDK, not served by a
// registry): the app channel of the sender.
package com.tencent.tcd.bean;

public class TCDChannelConfig {
}
