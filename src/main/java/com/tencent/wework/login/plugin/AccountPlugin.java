/*
 * Component subclass whose installed callback is empty, so installing it changes nothing.
 */
package com.tencent.wework.login.plugin;

import com.tencent.wecomponent.Component;

public class AccountPlugin extends Component {

    public void installed() {
    }
}
