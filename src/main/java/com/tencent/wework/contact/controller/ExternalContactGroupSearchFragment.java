/*
 * Department search fragment narrowed to one group, with the limited-results tip turned off.
 */
package com.tencent.wework.contact.controller;

import unnamed.Logger;

public class ExternalContactGroupSearchFragment extends DepartmentSearchFragment {

    @Override
    protected boolean shouldShowLimitedTip() {
        return false;
    }

    @Override
    protected void searchData(boolean isLoadMore) {
        try {
            // The cast assumes the host is ExternalContactGroupSearchActivity. Any exception, a
            // failed cast included, is logged and the search is skipped.
            searchHelper.searchByGroupId(mSearchKey, ((ExternalContactGroupSearchActivity) getActivity()).groupId);
        } catch (Exception e) {
            Logger.e("ExternalContactGroupSearchFragment", "ExternalContactGroupSearchFragment searchData e: ", e);
        }
    }
}
