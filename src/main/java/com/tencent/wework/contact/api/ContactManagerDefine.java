/*
 * Groups the callback interfaces through which contact operations hand back their results. These
 * results are a list of non-activated contacts, an id with a name, a piece of text, or a QR code
 * lookup outcome with its user and response. The interface also holds a JSON data class with a
 * string array.
 */
package com.tencent.wework.contact.api;

import com.tencent.wework.common.web.IJsonData;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Contact;

import java.util.List;

import unnamed.NonactivatedContactItem;

public interface ContactManagerDefine {                         

    interface ContactsCallback {
        
        void onContactsLoaded(List<NonactivatedContactItem> list);
    }


	interface IdNameCallback {

        void onIdName(long id, String name);

    }

    public static class WechatContactComplaintJsonData implements IJsonData {

        public String[] msgs;
    }

    interface TextCallback {

        void onText(CharSequence text);
    }

    interface QrcodeCallback {            

        void onQrcodeResult(int result, User user, Contact.GetContactByQrcodeRsp rsp);

    }

}
