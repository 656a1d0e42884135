// Stand-in for com.tencent.pb.collectionfile.api.ICollectionFile$_CC (the maker's favourites module): ICollectionFile's lookup through MK.
package com.tencent.pb.collectionfile.api;

import com.tencent.wecomponent.MK;

public final class ICollectionFile$_CC {
  /**
   * Looks up the ICollectionFile service through MK, so callers never name the implementation.
   */
  public static ICollectionFile get() {
    return MK.service(ICollectionFile.class);
  }
}
