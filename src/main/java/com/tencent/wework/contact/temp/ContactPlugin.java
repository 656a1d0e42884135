/*
 * Defines a Component whose installed hook is empty, so installing it does nothing.
 */
package com.tencent.wework.contact.temp;

import com.tencent.wecomponent.Component;

public class ContactPlugin extends Component {
    @Override
    public void installed() {
    }
}
