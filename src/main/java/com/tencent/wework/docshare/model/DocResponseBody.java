package com.tencent.wework.docshare.model;

/**
 * Envelope of a document service response: the payload sits under "data". FastJson fills it
 * through the setter, so the class keeps a no-argument constructor.
 */
public class DocResponseBody<T> {
    private T data;

    public T getData() {
        return this.data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "DocResponseBody{data=" + this.data + '}';
    }
}
