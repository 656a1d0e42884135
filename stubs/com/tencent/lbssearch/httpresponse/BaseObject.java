// Stand-in for com.tencent.lbssearch.httpresponse.BaseObject (Tencent location search SDK, outside SDK, not served by a registry): the base of every search result.
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
}
