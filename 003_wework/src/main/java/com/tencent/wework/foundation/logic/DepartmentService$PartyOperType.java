package com.tencent.wework.foundation.logic;

class PartyOperType {
    /**
     * Modify is 2 and Delete is 3, the reverse of MemberOperType, so never mix the two sets.
     */
    public static final int PartyOper_Create = 1;
    public static final int PartyOper_Modify = 2;
    public static final int PartyOper_Delete = 3;
}
