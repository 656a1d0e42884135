/*
 * Builds a box mesh textured with a snapshot of the current frame and animates it along z while
 * fading it out. createTipModel must run first: it sizes the box from the viewport and the camera
 * controller's base distance, builds the vertex and index grids, and records modelDepth.
 * startAnimation then derives the travel distance from that depth, projects every vertex to screen
 * space for texture coordinates, and resets the timer and flags. The next draw copies the
 * framebuffer into a texture. For 1500 ms each draw then eases offset and alpha and dispatches
 * event 20, and after that it dispatches event 2 once.
 */
package com.tencent.tencentmap.streetviewsdk;

import android.graphics.RectF;
import android.opengl.Matrix;

import java.nio.IntBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class TipModel extends RenderableMesh {
   private int textureId;
   private PointList points;
   /**
    * startAnimation clears this flag so that the next draw captures the framebuffer again.
    */
   private boolean textureLoaded;
   /**
    * Zero means the animation clock has not started yet.
    */
   private long startTime;
   private boolean endEventSent;
   private float moveDistance;
   private float modelDepth;
   private float yaw;
   private float pitch;
   private float offset;
   private float alpha;

   private float getBaseDistance() {
      return StreetViewCameraController.getInstance().getBaseDistance();
   }

   private int getViewportWidth() {
      return StreetViewCameraController.getInstance().getViewport()[2];
   }

   private int getViewportHeight() {
      return StreetViewCameraController.getInstance().getViewport()[3];
   }

   private RectF computeBounds(float halfWidth, float viewportWidth) {
      // Height is 1.5 times halfWidth divided by the camera's lookAt x. With halfWidth 15 and
      // lookAt x 1 the rect spans x from -15 to 15 and y from 0 to 45.
      float height = halfWidth * 1.5F / StreetViewCameraController.getInstance().getLookAtX();
      return new RectF(-halfWidth, 2.0F * height, halfWidth, 0.0F);
   }

   private PointList buildMesh(float left, float top, float right, float bottom, float depth) {
      PointList mesh = new PointList();
      ArrayList<Integer> indices = new ArrayList<>();
      // The box is centered on z=0. Its back face is a 12x12 grid, and the left, top, right and
      // bottom sides are 12-column grids with 108 rows along the depth.
      float front = depth / 2.0F;
      float back = -depth / 2.0F;
      float stepX = Math.abs(left - right) / 12.0F;
      float stepY = Math.abs(top - bottom) / 12.0F;
      float stepZ = Math.abs(front - back) / 108.0F;
      // The index offset is read from mesh.size() before each face's vertices are appended. That
      // way each face's indices point at the block of vertices added right after them.
      this.addGridIndices(indices, mesh.size(), 12, 12);

      int row;
      int col;
      for(row = 0; row <= 12; ++row) {
         for(col = 0; col <= 12; ++col) {
            mesh.add(new Vector4(left + stepX * (float)col, bottom + stepY * (float)row, back));
         }
      }

      this.addGridIndices(indices, mesh.size(), 12, 108);

      for(row = 0; row <= 108; ++row) {
         for(col = 0; col <= 12; ++col) {
            mesh.add(new Vector4(left, top - stepY * (float)col, front - stepZ * (float)row));
         }
      }

      this.addGridIndices(indices, mesh.size(), 12, 108);

      for(row = 0; row <= 108; ++row) {
         for(col = 0; col <= 12; ++col) {
            mesh.add(new Vector4(left + stepX * (float)col, top, back + stepZ * (float)row));
         }
      }

      this.addGridIndices(indices, mesh.size(), 12, 108);

      for(row = 0; row <= 108; ++row) {
         for(col = 0; col <= 12; ++col) {
            mesh.add(new Vector4(right, top - stepY * (float)col, back + stepZ * (float)row));
         }
      }

      this.addGridIndices(indices, mesh.size(), 12, 108);

      for(row = 0; row <= 108; ++row) {
         for(col = 0; col <= 12; ++col) {
            mesh.add(new Vector4(left + stepX * (float)col, bottom, front - stepZ * (float)row));
         }
      }

      this.setVertices(mesh.toFloatArray());
      short[] indexArray = new short[indices.size()];

      for(row = 0; row < indexArray.length; ++row) {
         // 13*13 + 4*(13*109) = 5837 vertices, well under 32767, so the short cast keeps every
         // index.
         indexArray[row] = (short)indices.get(row).intValue();
      }

      this.setIndices(indexArray);
      return mesh;
   }

   private PointList buildFromBounds(float centerX, float baseY, float viewportHeight, RectF bounds) {
      float leftExtent = Math.abs(centerX - bounds.left);
      float rightExtent = Math.abs(bounds.right - centerX);
      float topExtent = Math.abs(baseY - bounds.top);
      float bottomExtent = Math.abs(bounds.bottom - baseY);
      float baseDistance = this.getBaseDistance();
      // With createTipModel's bounds (bottom 0, baseY 5), bottomExtent is 5. For a viewport height
      // of 800 this gives depth = 790*B/5 = 158B and scale = 159, where B is the base distance.
      float depth = (viewportHeight - baseY - bottomExtent) * baseDistance / bottomExtent;
      float scale = (baseDistance + depth) / baseDistance;
      float scaledTop = topExtent * scale;
      float scaledLeft = leftExtent * scale;
      this.modelDepth = depth;
      float left = -scaledLeft;
      // The box's extents are scaled by scale around centerX. With centerX 0 and halfWidth 15 both
      // side extents are 15, so the width is 30*scale, symmetric about x=0.
      float top = Math.abs(scaledTop - baseY);
      return this.buildMesh(left, top, left + (scale * rightExtent + scaledLeft), top - (bottomExtent * scale + scaledTop), this.modelDepth);
   }

   private void addGridIndices(ArrayList<Integer> indices, int startIndex, int columns, int rows) {
      for(int row = 0; row < rows; ++row) {
         for(int col = 0; col < columns; ++col) {
            // Each cell gives two triangles, wound below-current-next and next-belowRight-below.
            // Rows are columns+1 vertices wide to match the vertex loops. For startIndex 0 and 12
            // columns, cell (0,0) yields 13,0,1 and 1,14,13.
            int current = (row + 0) * (columns + 1) + startIndex + col;
            int next = current + 1;
            int below = (row + 1) * (columns + 1) + startIndex + col;
            indices.add(below);
            indices.add(current);
            indices.add(next);
            indices.add(next);
            indices.add(below + 1);
            indices.add(below);
         }
      }

   }

   private void updateTextureCoordinates(PointList mesh, float rotateY, float rotateX) {
      float[] texCoords = new float[mesh.size() * 2];
      float[] rotation = new float[16];
      Matrix.setIdentityM(rotation, 0);
      // Applies yaw then pitch, the same rotations draw applies with glRotatef.
      Matrix.rotateM(rotation, 0, rotateY, 0.0F, 1.0F, 0.0F);
      Matrix.rotateM(rotation, 0, rotateX, 1.0F, 0.0F, 0.0F);
      // The captured texture is padded to power-of-two sizes, so only a maxU by maxV fraction of
      // it holds the frame. A 720x1280 viewport gives 1024x2048, with maxU about 0.703 and maxV
      // 0.625.
      int textureWidth = GeoMath.nextPowerOfTwo(this.getViewportWidth());
      int textureHeight = GeoMath.nextPowerOfTwo(this.getViewportHeight());
      float maxU = (float)this.getViewportWidth() / (float)textureWidth;
      float maxV = (float)this.getViewportHeight() / (float)textureHeight;

      for(int i = 0; i < mesh.size(); ++i) {
         float[] screen = StreetViewCameraController.getInstance().projectToScreen(rotation, mesh.get(i));
         int index = i * 2;
         // Screen pixels are divided by the padded size and then clamped to [0,maxU] and [0,maxV].
         // Off-screen vertices therefore sample the frame's edge rather than the padding.
         float u = screen[0] / (float)textureWidth;
         float v = screen[1] / (float)textureHeight;
         if(u > maxU) {
            u = maxU;
         }

         if(u < 0.0F) {
            u = 0.0F;
         }

         if(v > maxV) {
            v = maxV;
         }

         if(v < 0.0F) {
            v = 0.0F;
         }

         texCoords[index] = u;
         texCoords[index + 1] = v;
      }

      this.setTextureCoordinates(texCoords);
   }

   public void createTipModel() {
      RectF bounds = this.computeBounds(15.0F, (float)this.getViewportWidth());
      StringBuilder builder = new StringBuilder();
      builder.append("tip model Height:");
      builder.append(this.getViewportHeight());
      DebugLog.logInfo(builder.toString());
      this.points = this.buildFromBounds(0.0F, 5.0F, (float)this.getViewportHeight(), bounds);
   }

   public void draw(GL10 gl) {
      // Capture happens here because it needs the GL context and the current framebuffer.
      if(!this.textureLoaded) {
         this.loadTexture(gl);
      }

      // The clock starts after the capture in the same frame, so texture loading does not count
      // toward the 1500 ms.
      if(this.startTime == 0L) {
         this.startTime = System.currentTimeMillis();
      }

      gl.glPushMatrix();
      // Loading identity positions the mesh only by its own yaw, pitch, offset and scale. Since
      // 0.004 equals 1/250, offset is expressed in mesh units.
      gl.glLoadIdentity();
      gl.glRotatef(this.yaw, 0.0F, 1.0F, 0.0F);
      gl.glRotatef(this.pitch, 1.0F, 0.0F, 0.0F);
      gl.glTranslatef(0.0F, 0.0F, this.offset / 250.0F);
      gl.glScalef(0.004F, 0.004F, 0.004F);
      this.setColor(1.0F, 1.0F, 1.0F, this.alpha);
      super.drawWithTexture(gl, this.textureId);
      long elapsed = System.currentTimeMillis() - this.startTime;
      long duration = 1500L;
      // Within the duration, offset eases out from 0 to moveDistance and alpha falls as 1-p^4. At
      // 750 ms offset is 0.75*moveDistance and alpha is 0.9375. After the duration, both keep
      // their last values and event 2 fires only once, guarded by endEventSent.
      if(elapsed > duration) {
         if(!this.endEventSent) {
            DebugLog.logInfo("发送EVENT_MOVE_ANIMATION_END");
            EventDispatcher.getInstance().dispatchEvent(2);
            this.endEventSent = true;
         }
      } else {
         this.offset = (float)EaseUtil.easeOutQuad(elapsed, 0.0F, this.moveDistance, duration);
         this.alpha = 1.0F - (float)EaseUtil.easeInQuart(elapsed, 0.0F, 1.0F, duration);
         EventDispatcher.getInstance().dispatchEvent(20);
      }

      gl.glPopMatrix();
   }

   public void loadTexture(GL10 gl) {
      this.textureLoaded = true;
      // Reads the whole viewport from the framebuffer and passes both the padded and the real
      // sizes to the upload.
      IntBuffer pixels = GeoMath.readPixels(gl, 0, 0, this.getViewportWidth(), this.getViewportHeight());
      int width = this.getViewportWidth();
      int height = this.getViewportHeight();
      this.textureId = TextureUtils.uploadTexture(gl, GeoMath.nextPowerOfTwo(width), GeoMath.nextPowerOfTwo(height), width, height, pixels);
   }

   public void releaseTexture(GL10 gl) {
      TextureUtils.deleteTexture(gl, this.textureId);
   }

   public void startAnimation(float distance, float yaw, float pitch, float reserved) {
      this.yaw = yaw;
      this.pitch = pitch;
      // Distances below 50 are raised to 50 and then scaled by modelDepth over the base distance.
      // For example, distance 20 with depth 158B gives 7900. This relies on createTipModel having
      // set modelDepth and points.
      this.moveDistance = Math.max(50.0F, distance) * this.modelDepth / StreetViewCameraController.getInstance().getBaseDistance();
      this.updateTextureCoordinates(this.points, yaw, pitch);
      this.offset = 0.0F;
      this.startTime = 0L;
      // Clearing these three values makes the next draw capture a fresh frame, restart the clock
      // and allow the end event again.
      this.textureLoaded = false;
      this.endEventSent = false;
   }
}
