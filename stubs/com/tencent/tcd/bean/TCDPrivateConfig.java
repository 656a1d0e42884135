// Stand-in for com.tencent.tcd.bean.TCDPrivateConfig (the maker's screen-cast SDK): the sender's private settings.
package com.tencent.tcd.bean;

public class TCDPrivateConfig {
}
