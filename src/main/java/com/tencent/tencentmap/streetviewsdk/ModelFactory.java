/*
 * Builds panorama geometry as a set of separately drawable sections: either a sphere split into
 * longitude columns and latitude rows, or a cube whose six faces are each split into the same
 * grid. create chooses the builder. Each builder fills per-section vertex, index and coordinate
 * arrays up front, then returns an anonymous PanoramaDataSource that only hands those arrays out
 * by section index. Section index order follows the builder's fill loops, and getPoint maps an
 * index back to a grid cell, so the fill order and getPoint must change together. Texture
 * coordinates, and the cube's indices, are one array instance returned for every section.
 */
package com.tencent.tencentmap.streetviewsdk;

import android.graphics.Point;

import java.util.ArrayList;

public class ModelFactory {
    /**
     * width and height are counts of sections. For SPHERE they become the column and row counts.
     * For CUBE, width is split over six faces with integer division, so width 12 gives 2 columns
     * per face and width 13 also gives 2. A null type fails in the switch with
     * NullPointerException, and any value without a case throws RuntimeException.
     */
    public static PanoramaDataSource create(ModelType type, int radius, int width, int height, int widthSegs, int heightSegs) {
        switch (type) {
            case SPHERE:
                return createSphere(radius, width, height, widthSegs, heightSegs);
            case CUBE:
                return createCube(radius, width / 6, height, widthSegs, heightSegs);
            default:
                throw new RuntimeException("the model type:" + type + " is not support");
        }
    }

    /**
     * Each section spans widthSegs by heightSegs quads, so the whole sphere is outerWidth by
     * outerHeight segments; with cols 4 and widthSegs 8 that is 32 longitude steps.
     */
    private static PanoramaDataSource createSphere(int radius, final int cols, final int rows, int widthSegs, int heightSegs) {
        int outerWidth = cols * widthSegs;
        int outerHeight = rows * heightSegs;
        ArrayList<float[]> vertexLists = new ArrayList<>();
        final ArrayList<short[]> indexLists = new ArrayList<>();
        int sectionEdgeWidth = widthSegs + 1;
        int sectionEdgeHeight = heightSegs + 1;
        final float[] texCoords = new float[sectionEdgeWidth * sectionEdgeHeight * 2];
        final ArrayList<float[]> vertexListsFinal = vertexLists;
        final ArrayList<float[]> normalLists = new ArrayList<>();
        final int size = cols * rows;
        for (int s = 0; s < cols; s++) {
            for (int t = 0; t < rows; t++) {
                // Despite the name, these arrays hold each section's coordinates into the whole
                // panorama image, in the same order as its vertices below (column m outer, row n
                // inner). u runs from 1 down to 0 across all columns; with cols 2 and widthSegs 4,
                // outerWidth is 8 and section s 1 at m 0 gives (8 - 4) / 8 = 0.5.
                float[] normals = new float[sectionEdgeWidth * sectionEdgeHeight * 2];
                normalLists.add(normals);
                for (int m = 0; m <= widthSegs; m++) {
                    for (int n = 0; n <= heightSegs; n++) {
                        normals[(m * sectionEdgeHeight + n) * 2] = (float) (outerWidth - (s * widthSegs + m)) / outerWidth;
                        normals[(m * sectionEdgeHeight + n) * 2 + 1] = (float) (t * heightSegs + n) / outerHeight;
                    }
                }
            }
        }

        // One local 0..1 grid is shared by every section; u is mirrored here too, (widthSegs - m)
        // / widthSegs, matching the direction of the global coordinates above.
        for (int m = 0; m <= widthSegs; m++) {
            for (int n = 0; n <= heightSegs; n++) {
                texCoords[(m * sectionEdgeHeight + n) * 2] = (float) (widthSegs - m) / widthSegs;
                texCoords[(m * sectionEdgeHeight + n) * 2 + 1] = (float) n / heightSegs;
            }
        }

        double twoPi = Math.PI * 2;
        // Angle per segment: 2π / outerWidth of longitude and π / outerHeight of latitude, so the
        // columns cover a full turn and the rows span pole to pole.
        double textureMapWidthPerSection = twoPi / outerWidth;
        double textureMapHeightPerSection = Math.PI / outerHeight;
        for (int i = 0; i < cols; i++) {
            int startU = widthSegs * i;
            int endU = widthSegs * (i + 1);
            for (int j = 0; j < rows; j++) {
                // Subtracting outerHeight / 2 centres the rows on the equator, so latitude runs
                // from -π/2 to π/2; with rows 2 and heightSegs 4, row 0 covers v -4..0 and row 1
                // covers v 0..4.
                int startV = heightSegs * j - outerHeight / 2;
                int endV = heightSegs * (j + 1) - outerHeight / 2;
                // (heightSegs + 1) * (widthSegs + 1) points, three floats each.
                int floatCount = (endV - startV + 1) * (endU - startU + 1) * 3;
                float[] vertices = new float[floatCount];
                vertexLists.add(vertices);
                int index = 0;
                // Vertices are written column by column, each column walking through its
                // latitudes, so vertex k of a section sits in local column k / (heightSegs + 1).
                for (int u = startU; u <= endU; u++) {
                    for (int v = startV; v <= endV; v++) {
                        Vector4 point = sphereVertex(textureMapWidthPerSection * u, textureMapHeightPerSection * v, radius);
                        vertices[index++] = point.x;
                        vertices[index++] = point.y;
                        vertices[index++] = point.z;
                    }
                }
                short[] indices = new short[vertices.length * 2];
                index = 0;
                indexLists.add(indices);
                // Stride between neighbouring longitude columns in the vertex array; topLeft and
                // bottomLeft are the same latitude in adjacent columns.
                int vertexWidth = endV - startV + 1;
                int base = startU;
                for (int u = startU; u < endU; u++) {
                    for (int v = startV; v < endV; v++) {
                        // Indices are local to this section and cast to short, so (widthSegs + 1)
                        // * (heightSegs + 1) must stay at or below 32768 vertices or they wrap.
                        int topLeft = (u - base) * vertexWidth + v - startV;
                        int bottomLeft = topLeft + vertexWidth;
                        // Two triangles per quad, (topLeft, bottomLeft, bottomLeft + 1) and
                        // (bottomLeft + 1, topLeft + 1, topLeft), both with the same winding.
                        indices[index++] = (short) (topLeft);
                        indices[index++] = (short) (bottomLeft);
                        indices[index++] = (short) (bottomLeft + 1);

                        indices[index++] = (short) (bottomLeft + 1);
                        indices[index++] = (short) (topLeft + 1);
                        indices[index++] = (short) (topLeft);
                    }
                }
            }
        }
        // The returned source only reads the lists built above; getVertices, getIndices and
        // getNormals look them up in fill order, and an out-of-range index throws
        // IndexOutOfBoundsException from ArrayList.
        return new PanoramaDataSource() {
            @Override
            public Point getPoint(int index) {
                // Sections were added column-major (i outer, j inner), so index i * rows + j
                // decodes back here, and the column is then mirrored. With cols 4 and rows 2,
                // index 5 gives x 2, y 1 and Point(1, 1).
                int x = index / rows;
                int y = index % rows;
                return new Point(cols - 1 - x, y);
            }

            @Override
            public ModelType getDataInfo() {
                return ModelType.SPHERE;
            }

            @Override
            public int getCount() {
                return size;
            }

            @Override
            public float[] getVertices(int index) {
                return vertexListsFinal.get(index);
            }

            @Override
            public short[] getIndices(int index) {
                return indexLists.get(index);
            }

            @Override
            public float[] getTexCoords(int index) {
                // The same array for every index, so changing it changes every section.
                return texCoords;
            }

            @Override
            public float[] getNormals(int index) {
                return normalLists.get(index);
            }
        };
    }


    /**
     * u is longitude measured from +z toward +x, and v is latitude; y is negated, so v = -π/2
     * lands at y = +r. For u 0 and v 0 the point is (0, 0, r); u π/2 gives (r, 0, 0).
     */
    private static Vector4 sphereVertex(double u, double v, int r) {
        float x = r * (float) (Math.cos(v) * Math.sin(u));
        float z = r * (float) (Math.cos(v) * Math.cos(u));
        float y = -(float) Math.sin(v) * r;
        return new Vector4(x, y, z);
    }


    /**
     * Cube纹理模型
     */
    private static PanoramaDataSource createCube(int edge, final int cols, final int rows, int widthSegs, int heightSegs) {
        // Sections are appended face by face: front (z = -half), right (x = +half), back (z =
        // +half), left (x = -half), top (y = +half), bottom (y = -half). Within each face, row y
        // is outer and column x inner, so section index = face * rows * cols + y * cols + x.
        ArrayList<float[]> vertexLists = new ArrayList<>();
        final int vertexWidth = widthSegs + 1;
        final int vertexHeight = heightSegs + 1;
        // Every section has the same vertex grid, which lets one index array and one
        // texture-coordinate array serve all of them.
        final int vertexTotalCount = vertexWidth * vertexHeight;

        int verticesOneSide = vertexTotalCount * 3;
        int indicesOneSide = widthSegs * heightSegs * 6;
        int texCoordsOneSide = vertexTotalCount * 2;

        // Float division keeps an odd edge exact; edge 5 gives a
        // half-extent of 2.5.
        float right = edge / 2f;
        float left = -right;
        float bottom = -right;
        float top = right;
        float front = -right;
        float back = +right;
        float sectionWidth = cols * widthSegs;
        float sectionHeight = rows * heightSegs;
        // Step per segment on a face: edge / (cols * widthSegs) across and edge / (rows *
        // heightSegs) down. With edge 4, cols 2 and widthSegs 2, dx is 1 and one section
        // (basicSectionWidth) is 2 wide.
        float dx = Math.abs(left - right) / sectionWidth;
        float dy = Math.abs(top - bottom) / sectionHeight;
        float dz = Math.abs(front - back) / sectionWidth;

        float basicSectionWidth = (float) edge / cols;
        float basicSectionHeight = (float) edge / rows;

        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < cols; x++) {
                float[] frontVertices = new float[verticesOneSide];
                int index = 0;
                vertexLists.add(frontVertices);
                // front equals -half, so this starts at the face's left edge; x grows with xi and
                // y falls from the top.
                float init_x = front + x * basicSectionWidth;
                float init_y = top - y * basicSectionHeight;
                for (int yi = 0; yi <= heightSegs; yi++) {
                    for (int xi = 0; xi <= widthSegs; xi++) {
                        frontVertices[index++] = init_x + dx * xi;
                        frontVertices[index++] = init_y - dy * yi;
                        frontVertices[index++] = front;
                    }
                }
            }
        }

        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < cols; x++) {
                float[] rightVertices = new float[verticesOneSide];
                int index = 0;
                vertexLists.add(rightVertices);
                // On the right face z starts at -half and grows by dz per xi.
                float init_x = front + x * basicSectionWidth;
                float init_y = top - y * basicSectionHeight;
                for (int yi = 0; yi <= heightSegs; yi++) {
                    for (int xi = 0; xi <= widthSegs; xi++) {
                        rightVertices[index++] = right;
                        rightVertices[index++] = init_y - dy * yi;
                        rightVertices[index++] = init_x + dz * xi;
                    }
                }
            }
        }

        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < cols; x++) {
                float[] backVertices = new float[verticesOneSide];
                int index = 0;
                vertexLists.add(backVertices);
                // The back face runs its horizontal axis from +half downward, as does the left
                // face below.
                float init_x = right - x * basicSectionWidth;
                float init_y = top - y * basicSectionHeight;
                for (int yi = 0; yi <= heightSegs; yi++) {
                    for (int xi = 0; xi <= widthSegs; xi++) {
                        backVertices[index++] = init_x - dx * xi;
                        backVertices[index++] = init_y - dy * yi;
                        backVertices[index++] = back;
                    }
                }
            }
        }

        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < cols; x++) {
                float[] leftVertices = new float[verticesOneSide];
                int index = 0;
                vertexLists.add(leftVertices);
                float init_x = right - x * basicSectionWidth;
                float init_y = top - y * basicSectionHeight;
                for (int yi = 0; yi <= heightSegs; yi++) {
                    for (int xi = 0; xi <= widthSegs; xi++) {
                        leftVertices[index++] = left;
                        leftVertices[index++] = init_y - dy * yi;
                        leftVertices[index++] = init_x - dz * xi;
                    }
                }
            }
        }

        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < cols; x++) {
                float[] topVertices = new float[verticesOneSide];
                int index = 0;
                vertexLists.add(topVertices);
                float init_x = left + x * basicSectionWidth;
                float init_y = top;
                for (int yi = 0; yi <= heightSegs; yi++) {
                    for (int xi = 0; xi <= widthSegs; xi++) {
                        topVertices[index++] = init_x + dx * xi;
                        topVertices[index++] = init_y;
                        // Top face rows advance from z = +half toward -half, using the vertical
                        // step sizes for z.
                        topVertices[index++] = back - y * basicSectionHeight - dy * yi;
                    }
                }
            }
        }

        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < cols; x++) {
                float[] bottomVertices = new float[verticesOneSide];
                int index = 0;
                vertexLists.add(bottomVertices);
                float init_x = left + x * basicSectionWidth;
                // Bottom face rows advance the other way, from z = -half toward +half.
                float init_y = bottom + y * basicSectionHeight;
                for (int yi = 0; yi <= heightSegs; yi++) {
                    for (int xi = 0; xi <= widthSegs; xi++) {
                        bottomVertices[index++] = init_x + dx * xi;
                        bottomVertices[index++] = bottom;
                        bottomVertices[index++] = init_y + dy * yi;
                    }
                }
            }
        }

        final ArrayList<float[]> vertexListsFinal = vertexLists;

        // Within a cube section, vertices run row by row (yi outer, xi inner), so the stride is
        // vertexWidth, unlike the sphere's column-major layout.
        short[] indices = new short[indicesOneSide];
        int index = 0;
        for (int yi = 0; yi < heightSegs; yi++) {
            for (int xi = 0; xi < widthSegs; xi++) {
                int topLeft = yi * vertexWidth + xi;
                int bottomLeft = (yi + 1) * vertexWidth + xi;
                int topRight = topLeft + 1;
                int bottomRight = bottomLeft + 1;

                // Triangles (topRight, topLeft, bottomLeft) and (bottomLeft, bottomRight,
                // topRight) per quad.
                indices[index++] = (short) topRight;
                indices[index++] = (short) topLeft;
                indices[index++] = (short) bottomLeft;

                indices[index++] = (short) bottomLeft;
                indices[index++] = (short) bottomRight;
                indices[index++] = (short) topRight;
            }
        }
        final short[] indicesFinal = indices;

        // Local 0..1 coordinates, not mirrored, shared by every section.
        float[] texCoords = new float[texCoordsOneSide];
        index = 0;
        for (int yi = 0; yi <= heightSegs; yi++) {
            for (int xi = 0; xi <= widthSegs; xi++) {
                texCoords[index++] = (float) xi / widthSegs;
                texCoords[index++] = (float) yi / heightSegs;
            }
        }

        // Global coordinates treat the six faces as one strip laid side by side, each sectionWidth
        // segments wide. With cols 2 and widthSegs 4, sectionWidth is 8 and totalWidth is 48; face
        // 1, column 1, xi 0 gives (8 + 4) / 48 = 0.25.
        float totalWidth = sectionWidth * 6;
        float totalHeight = sectionHeight;

        ArrayList<float[]> normalLists = new ArrayList<>();

        // Loop order face, row, column matches the vertex fill order, so normalLists.get(i)
        // belongs to vertexLists.get(i).
        for (int side = 0; side < 6; side++) {
            float offsetX = side * sectionWidth;
            for (int y = 0; y < rows; y++) {
                float offsetY = y * heightSegs;
                for (int x = 0; x < cols; x++) {
                    float offsetXi = x * widthSegs + offsetX;
                    float[] normals = new float[texCoordsOneSide];
                    normalLists.add(normals);
                    int k = 0;
                    for (int yi = 0; yi <= heightSegs; yi++) {
                        for (int xi = 0; xi <= widthSegs; xi++) {
                            normals[k++] = (offsetXi + xi) / totalWidth;
                            normals[k++] = (offsetY + yi) / totalHeight;
                        }
                    }
                }
            }
        }
        final ArrayList<float[]> normalListFinal = normalLists;
        final int size = cols * 6 * rows;

        return new PanoramaDataSource() {

            @Override
            public Point getPoint(int index) {
                // Maps a section index to a cell in the six-face strip: key is the column across
                // all faces and value is the row within the face. With cols 2 and rows 3, index 8
                // is face 1, row 1, column 0, giving (0 + 1 * 2, 1) = (2, 1).
                int key = index % cols + index / (rows * cols) * cols;
                int value = index % (rows * cols) / cols;

                // Logs every lookup.
                DebugLog.logInfo("point key:" + key + "," + value);

                return new Point(key,
                        value
                );
            }

            @Override
            public ModelType getDataInfo() {
                return ModelType.CUBE;
            }

            @Override
            public int getCount() {
                return size;
            }

            @Override
            public float[] getVertices(int index) {
                return vertexListsFinal.get(index);
            }

            @Override
            public short[] getIndices(int index) {
                // One index array for all sections, since their grids match.
                return indicesFinal;
            }

            @Override
            public float[] getTexCoords(int index) {
                return texCoords;
            }

            @Override
            public float[] getNormals(int index) {
                return normalListFinal.get(index);
            }
        };
    }
}
