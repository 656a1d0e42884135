/*
 * Ordered, growable list of Vector4 points that can be flattened into x,y,z floats for vertex
 * data.
 */
package com.tencent.tencentmap.streetviewsdk;

import java.util.ArrayList;

public class PointList {
    private ArrayList<Vector4> points = new ArrayList<Vector4>();
    
    public PointList() {
    }
    
    public int size() {
        return points.size();
    }
    
    public Vector4 get(int index) {
        return points.get(index);
    }
    
    public void add(Vector4 p) {
        points.add(p);
    }
    
    /**
     * Drops w, so point i fills indices 3i to 3i+2. For example, two points give six floats.
     */
    public float[] toFloatArray() {
        float[] vertices = new float[points.size() * 3];
        
        for (int i = 0; i < points.size(); i++) {
            vertices[i * 3 + 0] = points.get(i).x;
            vertices[i * 3 + 1] = points.get(i).y;
            vertices[i * 3 + 2] = points.get(i).z;
        }
        
        return vertices;
    }

}
