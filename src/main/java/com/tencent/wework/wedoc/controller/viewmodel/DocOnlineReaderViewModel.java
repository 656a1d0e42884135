/*
 * View model for the online-reader list that plugs the shared OnlineReaderRepo singleton into the
 * generic easy list code, which yields lists of DocOnlineReader.
 */
package com.tencent.wework.wedoc.controller.viewmodel;

import com.tencent.wework.common.list.easy.EasyViewModel;
import com.tencent.wework.wedoc.controller.repo.OnlineReaderRepo;
import com.tencent.wework.wedoc.model.DocOnlineReader;

import java.util.ArrayList;

import unnamed.EasyRepository;
import android.support.annotation.Keep;

@Keep
public final class DocOnlineReaderViewModel extends EasyViewModel<Object, ArrayList<DocOnlineReader>> {

    @Override
    public EasyRepository<Object, ArrayList<DocOnlineReader>> initEaysRepository() {
        // Every instance of this view model shares this one repository object.
        return OnlineReaderRepo.INSTANCE;
    }
}
