/*
 * Extends the component framework's Component with an installed callback that does nothing.
 */
package com.tencent.wework.enterprise.temp;

import com.tencent.wecomponent.Component;

public class EnterprisePlugin extends Component {
    public void installed() {
    }
}
