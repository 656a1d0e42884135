package com.tencent.wework.foundation.logic;

class MemberOperType {
    /**
     * Modify is 3 and Delete is 2, the reverse of PartyOperType, so keep the two sets apart.
     */
    public static final int MemberOper_Create = 1;
    public static final int MemberOper_Modify = 3;
    public static final int MemberOper_Delete = 2;
}
