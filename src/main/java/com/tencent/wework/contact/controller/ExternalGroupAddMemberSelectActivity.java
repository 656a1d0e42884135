/*
 * Add-member picker for an external group; it only swaps in an
 * ExternalGroupAddMemberSelectFragment built from this activity and the given params.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;

public class ExternalGroupAddMemberSelectActivity extends AddMemberSelectActivity {
	@Override
	protected CommonSelectFragment createFragment(CommonSelectFragment_CommonSelectParams params) {
		return new ExternalGroupAddMemberSelectFragment(this, params);
	}
}
