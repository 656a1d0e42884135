/*
 * Homogeneous point with w set to 1, used as a vertex that can be sent through a 4x4 matrix.
 */
package com.tencent.tencentmap.streetviewsdk;

import android.opengl.Matrix;

public class Vector4 {

    public float x;
    public float y;
    public float z;
    public float w = 1.0f;

    public Vector4(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Multiplies by a column-major matrix, as android.opengl.Matrix expects, then divides by the
     * resulting w so the new point has w 1 again. A resulting w of 0 gives infinite or NaN
     * components.
     */
    public Vector4 transform(float[] matrix) {
        float[] vector = new float[4];
        Matrix.multiplyMV(vector, 0, matrix, 0, new float[]{x, y, z, w}, 0);
        return new Vector4(vector[0] / vector[3], vector[1] / vector[3], vector[2] / vector[3]);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null
                || !(o instanceof Vector4)) {
            return false;
        }
        Vector4 another = (Vector4) o;
        // Exact float comparison of x, y and z only, with w ignored.
        return x == another.x && y == another.y && z == another.z;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(x).append(",").append(y).append(",").append(z);
        return builder.toString();
    }
}
