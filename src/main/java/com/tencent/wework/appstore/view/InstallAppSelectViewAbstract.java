/*
 * Declares a callback that receives the holder along with the selection before and after a change,
 * and the selectable Data items, each with an id and a Type.
 */
package com.tencent.wework.appstore.view;

import unnamed.AppSelectViewHolder;
import unnamed.SelectList;

public interface InstallAppSelectViewAbstract {

	interface SelectCallback {

		void onSelected(AppSelectViewHolder holder, Data[] oldSelectedList, Data[] newSelectedList);

	}

	interface Data extends SelectList.Item {

		long getId();

		Data.Type getType();

		enum Type {
			USER_TYPE, // 成员
			DEPARTMENT_TYPE, // 部门
			TAG_TYPE, // 自定义标签
			SUPERIOR_TYPE, // 我的上级
			UNKNOWN;

			private Type() {
			}
		}
	}
}
