package com.tencent.wework.common.web;

/**
 * Marker for data objects passed as JS API parameters.
 */
public interface IJsonData {

}
