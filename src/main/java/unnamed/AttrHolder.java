package unnamed;

import com.tencent.wework.foundation.model.pb.Common;

/** Holds one attribute of a customer (name, value and kind) as the customer info rows show it. */
public class AttrHolder {

    public Common.AttrInfo attrInfo;
}
