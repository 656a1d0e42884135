/*
 * Triangle in 3D, built from three Vector4 points or nine floats, that tests point containment by
 * comparing areas. The three sub-triangles formed with the test point sum to the full area only
 * when the point is inside or on an edge.
 */
package com.tencent.tencentmap.streetviewsdk;

public class Triangle {

    private Vector4 vertexA;
    private Vector4 vertexB;
    private Vector4 vertexC;
    private PointList points = new PointList();

    public Triangle() {
    }

    public Triangle(Vector4 a, Vector4 b, Vector4 c) {
        this();
        setVertices(a, b, c);
    }

    /**
     * Reads x,y,z for a, b and c in order, and throws on fewer than nine values.
     */
    public Triangle(float[] rawPoints) {
        this();
        Vector4 a = new Vector4(rawPoints[0], rawPoints[1], rawPoints[2]);
        Vector4 b = new Vector4(rawPoints[3], rawPoints[4], rawPoints[5]);
        Vector4 c = new Vector4(rawPoints[6], rawPoints[7], rawPoints[8]);
        setVertices(a, b, c);
    }

    private float distance(float x1, float y1, float z1, float x2, float y2, float z2) {
        return (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)
                + (z1 - z2) * (z1 - z2));
    }

    private void setVertices(Vector4 a, Vector4 b, Vector4 c) {
        this.vertexA = a;
        this.vertexB = b;
        this.vertexC = c;

        points.add(a);
        points.add(b);
        points.add(c);
    }

    private float area() {
        float[] vertices = points.toFloatArray();
        float ab = distance(vertices[0], vertices[1], vertices[2], vertices[3], vertices[4],
                vertices[5]);
        float bc = distance(vertices[3], vertices[4], vertices[5], vertices[6], vertices[7],
                vertices[8]);
        float ac = distance(vertices[0], vertices[1], vertices[2], vertices[6], vertices[7],
                vertices[8]);
        // Heron's formula: sides 3, 4, 5 give p = 6 and sqrt(6*3*2*1) = 6.
        float p = (ab + bc + ac) / 2f;
        return (float) Math.sqrt((p - ab) * p * (p - bc) * (p - ac));
    }

    public boolean containsPoint(float[] point) {
        Vector4 p = new Vector4(point[0], point[1], point[2]);
        Triangle pab = new Triangle(p, vertexA, vertexB);
        Triangle pac = new Triangle(p, vertexA, vertexC);
        Triangle pbc = new Triangle(p, vertexB, vertexC);

        // Uses an absolute tolerance of 0.001 in area units. A point off the triangle's plane
        // makes the sub-areas sum larger, so it fails.
        return Math.abs(area() - (pab.area() + pac.area() + pbc.area())) < 0.001;
    }

    public float[] getVertices() {
        return points.toFloatArray();
    }
}
