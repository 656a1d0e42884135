// Stand-in for com.tencent.tcd.bean.TCDPrivateConfig (Tencent screen-cast SDK, outside SDK, not served by a
// registry): the sender's private settings.
package com.tencent.tcd.bean;

public class TCDPrivateConfig {
}
