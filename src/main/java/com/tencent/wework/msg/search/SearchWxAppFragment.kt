package com.tencent.wework.msg.search

/**
 * Lists the mini program messages (content type 78, link messages with a mini program part) in
 * one conversation that match the search key, in the rows of the link search.
 */
class SearchWxAppFragment : SearchLInkFragment() {

    override fun searchContentTypes(): LongArray = longArrayOf(78L)

    override fun getSearchType(): Int {
        return TYPE_WX_APP
    }

    companion object {
        fun create(params: ClassifiedSearchActivity.Param): SearchWxAppFragment {
            return SearchWxAppFragment().apply { searchParam = params }
        }
    }
}
