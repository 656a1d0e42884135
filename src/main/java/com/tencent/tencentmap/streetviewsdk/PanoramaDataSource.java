/*
 * Declares an indexed source of mesh arrays (vertices, short indices, texture coordinates,
 * normals), a point per index, a count and a model type.
 */
package com.tencent.tencentmap.streetviewsdk;

import android.graphics.Point;

public interface PanoramaDataSource {
    Point getPoint(int index);

    ModelType getDataInfo();

    int getCount();

    float[] getVertices(int index);

    short[] getIndices(int index);

    float[] getTexCoords(int index);

    float[] getNormals(int index);
}
