/*
 * Frustum culling for a set of 3D points. extractPlanes derives six normalized planes from a 4x4
 * matrix stored as 16 floats, and isInFrustum tests a flat x,y,z point array against those planes.
 * Callers must build the planes first and pass them in, because no state is kept between calls. A
 * point set counts as visible unless all of its points lie on the outside of one single plane. So
 * a set whose points fall outside different planes is still reported as intersecting.
 */
package com.tencent.tencentmap.streetviewsdk;

public class FrustumUtil {
   public FrustumUtil() {
   }

   // False as soon as every point lies outside one of the six planes.
   private static boolean intersectsFrustum(float[][] planes, float[] points) {
      // Points are packed as consecutive x,y,z triples, and any trailing one or two floats are
      // ignored.
      int count = points.length / 3;

      for(int plane = 0; plane < 6; ++plane) {
         int point;
         // The loop advances while the point's signed distance to this plane is zero or negative.
         // It stops at the first point strictly on the positive side.
         for(point = 0; point < count && planes[plane][0] * points[point * 3] + planes[plane][1] * points[point * 3 + 1] + planes[plane][2] * points[point * 3 + 2] + planes[plane][3] <= 0.0F; ++point) {
            ;
         }

         // If every point is outside this one plane, the whole set is culled. With an empty array
         // count is 0, so the first plane already returns false.
         if(point == count) {
            return false;
         }
      }

      return true;
   }

   // Six normalized clip planes taken from a column-major matrix.
   public static float[][] extractPlanes(float[] matrix) {
      float[][] planes = new float[6][4];
      // Each plane is the matrix's fourth row plus or minus another row. Column-major row r sits
      // at indices r, r+4, r+8, r+12. Planes 0 and 1 use row 0, planes 2 and 3 use row 1, and
      // planes 4 and 5 use row 2.
      planes[0][0] = matrix[3] - matrix[0];
      planes[0][1] = matrix[7] - matrix[4];
      planes[0][2] = matrix[11] - matrix[8];
      planes[0][3] = matrix[15] - matrix[12];
      // Dividing all four coefficients by the normal's length makes the plane equation return a
      // true signed distance.
      double length = Math.sqrt((double)(planes[0][0] * planes[0][0] + planes[0][1] * planes[0][1] + planes[0][2] * planes[0][2]));
      planes[0][0] /= length;
      planes[0][1] /= length;
      planes[0][2] /= length;
      planes[0][3] /= length;
      planes[1][0] = matrix[3] + matrix[0];
      planes[1][1] = matrix[7] + matrix[4];
      planes[1][2] = matrix[11] + matrix[8];
      planes[1][3] = matrix[15] + matrix[12];
      length = Math.sqrt((double)(planes[1][0] * planes[1][0] + planes[1][1] * planes[1][1] + planes[1][2] * planes[1][2]));
      planes[1][0] /= length;
      planes[1][1] /= length;
      planes[1][2] /= length;
      planes[1][3] /= length;
      planes[2][0] = matrix[3] + matrix[1];
      planes[2][1] = matrix[7] + matrix[5];
      planes[2][2] = matrix[11] + matrix[9];
      planes[2][3] = matrix[15] + matrix[13];
      length = Math.sqrt((double)(planes[2][0] * planes[2][0] + planes[2][1] * planes[2][1] + planes[2][2] * planes[2][2]));
      planes[2][0] /= length;
      planes[2][1] /= length;
      planes[2][2] /= length;
      planes[2][3] /= length;
      planes[3][0] = matrix[3] - matrix[1];
      planes[3][1] = matrix[7] - matrix[5];
      planes[3][2] = matrix[11] - matrix[9];
      planes[3][3] = matrix[15] - matrix[13];
      length = Math.sqrt((double)(planes[3][0] * planes[3][0] + planes[3][1] * planes[3][1] + planes[3][2] * planes[3][2]));
      planes[3][0] /= length;
      planes[3][1] /= length;
      planes[3][2] /= length;
      planes[3][3] /= length;
      planes[4][0] = matrix[3] - matrix[2];
      planes[4][1] = matrix[7] - matrix[6];
      planes[4][2] = matrix[11] - matrix[10];
      planes[4][3] = matrix[15] - matrix[14];
      length = Math.sqrt((double)(planes[4][0] * planes[4][0] + planes[4][1] * planes[4][1] + planes[4][2] * planes[4][2]));
      planes[4][0] /= length;
      planes[4][1] /= length;
      planes[4][2] /= length;
      planes[4][3] /= length;
      planes[5][0] = matrix[3] + matrix[2];
      planes[5][1] = matrix[7] + matrix[6];
      planes[5][2] = matrix[11] + matrix[10];
      planes[5][3] = matrix[15] + matrix[14];
      length = Math.sqrt((double)(planes[5][0] * planes[5][0] + planes[5][1] * planes[5][1] + planes[5][2] * planes[5][2]));
      planes[5][0] /= length;
      planes[5][1] /= length;
      planes[5][2] /= length;
      planes[5][3] /= length;
      return planes;
   }

   /**
    * Returns true unless all points lie outside one of the given planes.
    */
   public static boolean isInFrustum(float[][] planes, float[] points) {
      return intersectsFrustum(planes, points);
   }
}
