/*
 * Lazily creates one TcntDocUtil and one WeDocUtil and hands back the same instance on later
 * calls. Creation is not synchronized, unlike the session and cache managers' getters.
 */
package com.tencent.wework.wedoc.utils

class DocUtilFactory {

    companion object {

        private var mTcntDocUtil: TcntDocUtil? = null
        private var mWeDocUtil : WeDocUtil? = null

        @JvmStatic fun getTnctDocUtil(): TcntDocUtil {
            if (mTcntDocUtil == null) {
                mTcntDocUtil = TcntDocUtil()
            }
            return mTcntDocUtil as TcntDocUtil
        }

        @JvmStatic fun getWeDocUtil(): WeDocUtil {
            if (mWeDocUtil == null) {
                mWeDocUtil = WeDocUtil()
            }
            return mWeDocUtil as WeDocUtil
        }
    }
}
