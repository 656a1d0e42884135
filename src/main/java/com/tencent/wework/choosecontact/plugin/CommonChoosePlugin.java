/*
 * Empty component; its install hook does nothing.
 */
package com.tencent.wework.choosecontact.plugin;

import com.tencent.wecomponent.Component;

public class CommonChoosePlugin extends Component {

    public void installed() {
    }
}
