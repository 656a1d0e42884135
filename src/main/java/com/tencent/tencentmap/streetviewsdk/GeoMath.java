/*
 * Geometry helpers for a street-view renderer. They cover screen-to-world unprojection and ray
 * picking, line/plane intersection, planar distance, heading and bearing in degrees,
 * compass-sector naming, power-of-two sizing and a framebuffer pixel read. hitTestTriangle chains
 * computeNormal, unProject, intersectLinePlane and Triangle.containsPoint: it casts a ray from the
 * near plane to the far plane through the touch point and checks where that ray meets the
 * triangle's plane. The only shared state is the constant table of eight direction names.
 * unProject throws a RuntimeException when GLU reports failure, and that exception propagates out
 * of both ray helpers.
 */
package com.tencent.tencentmap.streetviewsdk;

import android.opengl.GLU;
import android.opengl.Matrix;

import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class GeoMath {
   /**
    * Eight names, one per 45-degree sector; getDirectionName picks the index from the angle.
    */
   private static final String[] DIRECTION_NAMES = new String[]{"\u5317", "\u4e1c\u5317", "\u4e1c", "\u4e1c\u5357", "\u5357", "\u897f\u5357", "\u897f", "\u897f\u5317"};

   public GeoMath() {
   }

   // Cross product of the two triangle edges that start at the first vertex.
   private static Vector3 computeNormal(float[] triangle) {
      float x1 = triangle[0];
      float y1 = triangle[1];
      float z1 = triangle[2];
      float x2 = triangle[3];
      float y2 = triangle[4];
      float z2 = triangle[5];
      float x3 = triangle[6];
      float y3 = triangle[7];
      float z3 = triangle[8];
      float[] normal = new float[3];
      float[] edge1 = new float[]{x2 - x1, y2 - y1, z2 - z1};
      float[] edge2 = new float[]{x3 - x1, y3 - y1, z3 - z1};
      // The normal is not normalized and its length is twice the triangle's area. That is enough
      // here because the plane test needs only its direction.
      normal[0] = edge1[1] * edge2[2] - edge1[2] * edge2[1];
      normal[1] = edge1[2] * edge2[0] - edge1[0] * edge2[2];
      normal[2] = edge1[0] * edge2[1] - edge1[1] * edge2[0];
      return new Vector3(normal[0], normal[1], normal[2]);
   }

   public static boolean hitTestTriangle(float x, float y, float[] triangle, float[] projectionMatrix, int[] viewport) {
      float[] normal = computeNormal(triangle).toArray();
      float planeX = triangle[0];
      float planeY = triangle[1];
      float planeZ = triangle[2];
      float[] identity = new float[16];
      Matrix.setIdentityM(identity, 0);
      // The identity model matrix expresses the ray through the projection alone. winZ 0 and 1
      // give the points on the near and far planes.
      float[] near = unProject(x, y, 0.0F, identity, projectionMatrix, viewport);
      float[] far = unProject(x, y, 1.0F, identity, projectionMatrix, viewport);

      int i;
      for(i = 0; i < 3; ++i) {
         // Dividing by the fourth (w) component turns the homogeneous result into Cartesian
         // coordinates.
         near[i] /= near[3];
         far[i] /= far[3];
      }

      float[] direction = new Vector3(far[0] - near[0], far[1] - near[1], far[2] - near[2]).toArray();
      float[] intersection = intersectLinePlane(normal, new float[]{planeX, planeY, planeZ}, direction, new float[]{near[0], near[1], near[2]});
      // A null intersection means the ray is parallel to the plane and counts as a miss. Otherwise
      // the hit point must lie inside the triangle.
      return intersection != null ? isPointInTriangle(intersection, triangle) : false;
   }

   private static boolean isPointInTriangle(float[] point, float[] triangle) {
      Triangle shape = new Triangle(triangle);
      return shape.containsPoint(point);
   }

   public static float[] unProject(float winX, float winY, float winZ, float[] modelMatrix, float[] projectionMatrix, int[] viewport) {
      float[] result;
      // winY is flipped because screen y grows downward while GL window y grows up. For example,
      // with viewport height 800 a touch at y=100 becomes 700. The four-element result receives x,
      // y, z, w.
      if(GLU.gluUnProject(winX, (float)viewport[3] - winY, winZ, modelMatrix, 0, projectionMatrix, 0, viewport, 0, result = new float[4], 0) == 1) {
         return result;
      } else {
         throw new RuntimeException("unProject fail");
      }
   }

   // Point where the line through linePoint along direction meets the plane; null when they are parallel.
   public static float[] intersectLinePlane(float[] planeNormal, float[] planePoint, float[] direction, float[] linePoint) {
      float normalX = planeNormal[0];
      float normalY = planeNormal[1];
      float normalZ = planeNormal[2];
      float planeX = planePoint[0];
      float planeY = planePoint[1];
      float planeZ = planePoint[2];
      float dirX = direction[0];
      float dirY = direction[1];
      float dirZ = direction[2];
      float lineX = linePoint[0];
      float lineY = linePoint[1];
      float lineZ = linePoint[2];
      // The denominator is the dot product of the normal and the direction. Exactly zero means the
      // line is parallel to the plane or lies in it, and that is the only case rejected.
      float denominator = normalX * dirX + normalY * dirY + normalZ * dirZ;
      float diffX = planeX - lineX;
      float diffZ = planeZ - lineZ;
      float diffY = planeY - lineY;
      if(denominator == 0.0F) {
         return null;
      } else {
         float numerator = normalX * diffX + diffY * normalY + normalZ * diffZ;
         float[] result = new float[3];
         // t is the distance along direction in its own units. For example, normal (0,1,0), a
         // plane point at y=2 and a line from y=0 with direction (0,1,0) give t=2 and the point
         // y=2.
         float t = numerator / denominator;
         result[0] = lineX + dirX * t;
         result[1] = lineY + dirY * t;
         result[2] = lineZ + dirZ * t;
         return result;
      }
   }

   public static double distance(double x1, double y1, double x2, double y2) {
      return Math.sqrt(Math.pow(x1 - x2, 2.0D) + Math.pow(y1 - y2, 2.0D));
   }

   // Smallest power of two, at least 4, that is not below the ceiling of value.
   public static int nextPowerOfTwo(float value) {
      // The result starts at 4 (2<<1) and doubles. Value 300 runs through 4, 8, …, 256, 512 and
      // returns 512, and any value up to 4 returns 4.
      int target = (int)Math.ceil((double)value);
      int shift = 1;

      int result;
      do {
         result = 2 << shift;
         ++shift;
      } while(result < target);

      return result;
   }

   /**
    * Unprojects like hitTestTriangle but with the caller's model matrix. The returned vector runs
    * from the near point to the far point and is not normalized.
    */
   public static Vector3 getRayDirection(float x, float y, float[] modelMatrix, float[] projectionMatrix, int[] viewport) {
      float[] near = unProject(x, y, 0.0F, modelMatrix, projectionMatrix, viewport);
      float[] far = unProject(x, y, 1.0F, modelMatrix, projectionMatrix, viewport);

      for(int i = 0; i < 3; ++i) {
         near[i] /= near[3];
         far[i] /= far[3];
      }

      return new Vector3(far[0] - near[0], far[1] - near[1], far[2] - near[2]);
   }

   public static double calculateHeading(double fromX, double fromY, double toX, double toY) {
      double dx = toX - fromX;
      double dy = toY - fromY;
      // atan yields only the acute angle, so the sign tests on dx and dy place it in a quadrant,
      // clockwise from +y. (1,1) gives 45, (1,-1) gives 135, (-1,-1) gives 225 and (-1,1) gives
      // 315. A step straight along +y reaches the last branch and gives 360.
      double atan = Math.atan(dy / dx);
      double radians = 1.5707963267948966D;
      if(dx > 0.0D && dy > 0.0D) {
         radians -= Math.abs(atan);
      } else if(dx >= 0.0D && dy <= 0.0D) {
         radians += Math.abs(atan);
      } else if(dx <= 0.0D && dy <= 0.0D) {
         radians = 4.71238898038469D - Math.abs(atan);
      } else {
         radians = 4.71238898038469D + Math.abs(atan);
      }

      return 180.0D * radians / 3.141592653589793D;
   }

   public static Vector4 toRelativePosition(double x, double y, double originX, double originY) {
      // Planar x,y become a point on the x/z plane at height 0, relative to the origin, with y
      // negated into -z.
      return new Vector4((float)(x - originX), 0.0F, -((float)(y - originY)));
   }

   public static IntBuffer readPixels(GL10 gl, int x, int y, int width, int height) {
      // One int holds one RGBA pixel, so the buffer is sized width*height.
      IntBuffer buffer = IntBuffer.wrap(new int[width * height]);
      buffer.position(0);
      gl.glReadPixels(x, y, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer);
      return buffer;
   }

   public static double calculateBearing(double fromX, double fromY, double toX, double toY) {
      // asin of dx over the distance gives the angle from +y within ±90 degrees. When the target
      // lies below (dy<0) the angle is reflected to pi minus it. So (0,-1) gives 180, (-1,-1)
      // gives 225 and (-1,1) gives -45.
      double angle = Math.asin((toX - fromX) / distance(fromX, fromY, toX, toY));
      if(toY - fromY < 0.0D) {
         angle = 3.141592653589793D - angle;
      }

      return angle / 3.141592653589793D * 180.0D;
   }

   public static String getDirectionName(float angle) {
      // Only one 360 is added, so the loop expects angles in [-360,360). Sector i covers [45i-22,
      // 45i+23): index 0 is [-22,23), and 100 falls in index 2, which is [68,113). Angles in
      // [338,360) match no sector and fall back to index 0.
      if(angle < 0.0F) {
         angle += 360.0F;
      }

      for(int i = 0; i < DIRECTION_NAMES.length; ++i) {
         float start = (float)(i * 45) - 22.0F;
         if(angle < 45.0F + start && angle >= start) {
            return DIRECTION_NAMES[i];
         }
      }

      return DIRECTION_NAMES[0];
   }

   public static double normalizeAngle(double angle) {
      // The absolute remainder lies in [0,360), and anything above 270 maps to 360 minus itself.
      // So 300 gives 60, -30 gives 30 and 200 stays 200.
      double abs = Math.abs(angle % 360.0D);
      double result = abs;
      if(abs > 270.0D) {
         result = 360.0D - abs;
      }

      return result;
   }
}
