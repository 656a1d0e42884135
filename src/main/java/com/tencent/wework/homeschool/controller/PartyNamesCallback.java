/*
 * Fills a header cell's subtitle with the full node chain of each class returned for a student.
 * onResult starts one chain lookup per party through the fragment. Each lookup that returns a name
 * appends it to a builder shared by that result, then writes the joined text to the cell and its
 * banner view.
 */
package com.tencent.wework.homeschool.controller;

import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ISearchPartyCallback;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;
import com.tencent.wework.homeschool.views.HomeSchoolListHeaderBannerItemView;

import java.util.List;

import android.support.annotation.Keep;

@Keep
public final class PartyNamesCallback implements ISearchPartyCallback {
    final HomeSchoolStudentParentsListFragment.HeaderCell headerCell;
    final HomeSchoolListHeaderBannerItemView view;

    PartyNamesCallback(HomeSchoolListHeaderBannerItemView view, HomeSchoolStudentParentsListFragment.HeaderCell headerCell) {
        this.view = view;
        this.headerCell = headerCell;
    }

    @Override
    public void onResult(int errCode, List<WwNewHomeSchool.SchoolParty> parties) {
        // Shared by all chain callbacks of this result. Names are joined in the order their
        // lookups complete, which may differ from the party order.
        final StringBuilder names = new StringBuilder();
        if(parties != null) {
            for(WwNewHomeSchool.SchoolParty party : parties) {
                HomeSchoolStudentParentsListFragment.handleNodeChain(this.headerCell.fragment, party, (ICommonStringCallback)(new ICommonStringCallback() {
                    @Override
                    public void onResult(int resultCode, String chainName) {
                        if(chainName != null) {
                            // A newline goes before every name except the first. After each
                            // arrival the whole text so far replaces the subtitle, so it grows
                            // line by line. Null names are skipped.
                            boolean hasContent = names.length() > 0;
                            if(hasContent) {
                                names.append("\n");
                            }

                            names.append(chainName);
                            headerCell.setPartyNames(names.toString());
                            view.setSubTitle(headerCell.getPartyNames(), 0);
                        }

                    }
                }));
            }
        }

    }
}
