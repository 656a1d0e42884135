/*
 * Lists the two geometry kinds ModelFactory can build for panoramas.
 */
package com.tencent.tencentmap.streetviewsdk;

public enum ModelType {
    /**
     * Cube模型
     */
    CUBE,
    /**
     * 天空模型
     */
    SPHERE;

    public static ModelType[] cloneValues() {
        return values().clone();
    }
}
