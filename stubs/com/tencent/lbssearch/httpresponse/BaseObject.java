// Stand-in for com.tencent.lbssearch.httpresponse.BaseObject (the maker's location search SDK): the base of every search result.
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
}
