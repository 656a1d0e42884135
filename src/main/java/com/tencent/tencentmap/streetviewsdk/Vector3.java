/*
 * Direction vector that normalizes itself on construction, so it has unit length unless all three
 * inputs are zero.
 */
package com.tencent.tencentmap.streetviewsdk;

public class Vector3 {

    private float x;
    private float y;
    private float z;

    public Vector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        normalize();
    }

    /**
     * A zero vector is left as is, which avoids dividing by zero. For example, (3,0,4) has length
     * 5 and becomes (0.6,0,0.8).
     */
    private void normalize() {
        double length = length();

        if (length == 0)
            return;

        x /= length;
        y /= length;
        z /= length;
    }

    public float[] toArray() {
        return new float[]{x, y, z};
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }

    public double length() {
        return Math.sqrt(x * x + y * y + z * z);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(x).append(",").append(y).append(",")
                .append(z);
        return builder.toString();
    }
}
