/*
 * Bundles the protobuf data for a solution order screen into a Parcelable. Protobuf fields go
 * through ProtobufUtil.writeObject and readObject, and the nested install params go through the
 * Parcelable mechanism. writeToParcel and the Parcel constructor share one fixed order.
 * findSelectedSku works out which edition is chosen, from either an explicit selection or the
 * solution's stored edition id.
 */
package com.tencent.wework.appstore.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.foundation.model.pb.WwOpenapi;

import unnamed.AppStoreProtos.CaseInfo;
import unnamed.AppStoreProtos.Edition;
import unnamed.AppStoreProtos.PayInfo;
import unnamed.AppStoreProtos.PaidAppInfo;
import unnamed.AppStoreProtos.PaidSolutionInfo;
import unnamed.AppStoreProtos.PriceInfo;
import unnamed.AppStoreProtos.VendorInfo;
import unnamed.ProtobufUtil;

public class SolutionOrderActivity_Params implements Parcelable {
  public Edition selectedSku;
  public AppStoreInstallSolutionActivity_Params installParams = null;
  public CaseInfo cartInfo = new CaseInfo();
  public PaidSolutionInfo solution = new PaidSolutionInfo();
  public int type = 0;
  public VendorInfo orderInfo = new VendorInfo();
  public PaidAppInfo paidAppInfo = null;
  public WwOpenapi.GetCorpAppServiceInfoRsp.OrderEntryControl orderEntryControl = null;
  public PayInfo payInfo = new PayInfo();
  public PriceInfo priceInfo = new PriceInfo();

  /**
   * Prefers selectedSku; otherwise scans solution.editionInfo.editions for the entry whose
   * editionId equals solution.selectedEditionId, where 0 means no selection. For example,
   * selectedEditionId 5 against editions with ids 3 and 5 returns the second edition; no match
   * returns null.
   */
  public Edition findSelectedSku() {
    if (selectedSku != null) {
      return selectedSku;
    }
    if (solution != null) {
      if (solution.selectedEditionId != 0) {
        for (Edition sku : solution.editionInfo.editions) {
          if (sku.editionId == solution.selectedEditionId) {
            return sku;
          }
        }
      }
    }
    return null;
  }

  public int describeContents() {
    return 0;
  }

  /**
   * selectedSku, payInfo and priceInfo are not written, so an unparceled copy has selectedSku null
   * and fresh default PayInfo and PriceInfo objects from the field initializers.
   */
  public void writeToParcel(Parcel dest, int flags) {
    ProtobufUtil.writeObject(dest, cartInfo);
    ProtobufUtil.writeObject(dest, solution);
    dest.writeInt(type);
    ProtobufUtil.writeObject(dest, orderInfo);
    dest.writeParcelable(installParams, flags);
    ProtobufUtil.writeObject(dest, paidAppInfo);
    ProtobufUtil.writeObject(dest, orderEntryControl);
  }

  public SolutionOrderActivity_Params() {
  }

  public static final Creator<SolutionOrderActivity_Params> CREATOR = new Creator<SolutionOrderActivity_Params>() {
    public SolutionOrderActivity_Params createFromParcel(Parcel in) {
      return new SolutionOrderActivity_Params(in);
    }

    public SolutionOrderActivity_Params[] newArray(int size) {
      return new SolutionOrderActivity_Params[size];
    }
  };

  /**
   * Reads must follow the write order in writeToParcel exactly; installParams is loaded with this
   * class's class loader.
   */
  protected SolutionOrderActivity_Params(Parcel in) {
    cartInfo = (CaseInfo) ProtobufUtil.readObject(in, CaseInfo.class);
    solution = (PaidSolutionInfo) ProtobufUtil.readObject(in, PaidSolutionInfo.class);
    type = in.readInt();
    orderInfo = (VendorInfo) ProtobufUtil.readObject(in, VendorInfo.class);
    installParams = in.readParcelable(SolutionOrderActivity_Params.class.getClassLoader());
    paidAppInfo = (PaidAppInfo) ProtobufUtil.readObject(in, PaidAppInfo.class);
    orderEntryControl = (WwOpenapi.GetCorpAppServiceInfoRsp.OrderEntryControl) ProtobufUtil.readObject(in, WwOpenapi.GetCorpAppServiceInfoRsp.OrderEntryControl.class);
  }
}
