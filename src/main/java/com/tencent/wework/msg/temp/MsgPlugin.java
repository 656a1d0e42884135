/*
 * Declares the message plugin as a Component whose installed hook does nothing.
 */
package com.tencent.wework.msg.temp;

import com.tencent.wecomponent.Component;

public class MsgPlugin extends Component {
    public void installed() {
    }
}
