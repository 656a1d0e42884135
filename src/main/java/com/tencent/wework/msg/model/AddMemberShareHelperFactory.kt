/*
 * Function object that builds a new AddMemberShareHelper on every invocation.
 */
package com.tencent.wework.msg.model

import unnamed.AddMemberShareHelper

object AddMemberShareHelperFactory : () -> AddMemberShareHelper {
    override fun invoke() = AddMemberShareHelper()
}
