/*
 * Builds a flat road strip lying on the ground of the street view scene. The constructor turns the
 * road's points into scene coordinates around the given center and drops their height. buildRoad
 * then rounds each corner of the line (smoothPath with smoothCurve), widens the line into a strip
 * with two vertices per point (buildStrip), and sets the vertices, triangle indices and texture
 * coordinates. Every road model draws with one shared street_road.png texture.
 */
package com.tencent.tencentmap.streetviewsdk.overlay.model;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.tencent.tencentmap.streetviewsdk.AssetBitmapLoader;
import com.tencent.tencentmap.streetviewsdk.GeoMath;
import com.tencent.tencentmap.streetviewsdk.PointList;
import com.tencent.tencentmap.streetviewsdk.TextureCache;
import com.tencent.tencentmap.streetviewsdk.TextureUtils;
import com.tencent.tencentmap.streetviewsdk.Vector4;
import com.tencent.tencentmap.streetviewsdk.data.Point;
import com.tencent.tencentmap.streetviewsdk.overlay.ModelOverlay;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * 铺在地上的路面
 */
public class RoadOverlayModel extends ModelOverlay {

	@Override
	public boolean onDraw(GL10 gl) {
		// There is no placement for each frame, because the vertices are fixed at construction;
		// whether the road is drawn follows isVisibility() alone.
		return isVisibility();
	}

	private float sqrt(float numer) {
		return (float) Math.sqrt(numer);

	}

	/**
	 * Linear blend: factor 0 gives p1 and factor 1 gives p2, so (0,0) and (10,0) with 0.9 give
	 * (9,0).
	 */
	private PointF interpolate(PointF p1, PointF p2, float factor) {
		return new PointF(p1.x + factor * (p2.x - p1.x), p1.y + factor
				* (p2.y - p1.y));
	}

	private Vector4 newVertex(float x, float y) {
		return new Vector4(x, 0, y);
	}

	/**
	 * Each point becomes a vector relative to the center; the constructor then keeps only x and z
	 * of each one.
	 */
	private ArrayList<Vector4> projectPoints(double centerX, double centerY,
			ArrayList<Point> position) {
		ArrayList<Vector4> ret = new ArrayList<Vector4>(position.size());
		for (Point p : position) {
			Vector4 v = GeoMath.toRelativePosition(p.x, p.y, centerX, centerY);
			ret.add(v);
		}
		return ret;
	}

	/**
	 * Reads get(0), so it needs at least one point. Corner (0,0),(10,0),(10,10) takes start (9,0)
	 * and end (10,1), and smoothCurve turns them into (9,0),(9.5,0),(9.875,0.125),(10,0.5),(10,1).
	 */
	private LinkedList<PointF> smoothPath(List<PointF> points) {
		final float interpMultiplier1 = 0.9f;
		final float interpMultiplier2 = 0.1f;
		LinkedList<PointF> ret = new LinkedList<PointF>();
		ret.add(points.get(0));
		// each interior point is replaced by a short smoothed curve around it
		for (int i = 1; i < points.size() - 1; ++i) {
			PointF p1 = points.get(i - 1);
			PointF p2 = points.get(i);
			PointF p3 = points.get(i + 1);
			PointF startPoint = interpolate(p1, p2, interpMultiplier1);
			PointF endPoint = interpolate(p2, p3, interpMultiplier2);
			ArrayList<PointF> nodes = new ArrayList<PointF>();
			ArrayList<PointF> resultPoints = new ArrayList<PointF>();
			nodes.add(startPoint);
			nodes.add(p2);
			nodes.add(endPoint);
			smoothCurve(nodes, resultPoints);
			ret.addAll(resultPoints);
		}
		ret.add(points.get(points.size() - 1));
		return ret;
	}

	/**
	 * Subdivides the polyline once: keeps both end points, inserts the edge
	 * midpoints and replaces each interior point by (prev + 6 * cur + next) / 8.
	 * 
	 * @param points
	 *            the control points
	 * @param result
	 *            [out] the subdivided curve
	 */
	private void smoothCurve(ArrayList<PointF> points, ArrayList<PointF> result) {
		result.clear();
		if (points.isEmpty())
			return;
		PointF first = points.get(0);
		result.add(first);
		int npoints = points.size();
		if (npoints == 1)
			return;
		PointF second = points.get(1);
		if (npoints == 2) {
			result.add(second);
			return;
		}
		result.add(new PointF((first.x + second.x) / 2.0f,
				(first.y + second.y) / 2.0f));
		PointF next = null;
		for (int i = 1; i < npoints - 1; ++i) {
			PointF prev = points.get(i - 1);
			PointF current = points.get(i);
			next = points.get(i + 1);
			result.add(new PointF((prev.x + current.x * 6.0f + next.x) / 8.0f,
					(prev.y + current.y * 6.0f + next.y) / 8.0f));
			result.add(new PointF((current.x + next.x) / 2.0f,
					(current.y + next.y) / 2.0f));
		}
		result.add(next);
	}

	/**
	 * Emits two vertices per point, half the width to each side. At the two ends, the side
	 * direction comes from the end segment. At interior points it comes from the chord through
	 * both neighbours, so the edges split each corner evenly.
	 */
	private void buildStrip(LinkedList<PointF> rawPoints, float width, PointList vertexArray,
			ArrayList<PointF> texCoords, float texWidth, float texHeight) {
		final int totalPoints = rawPoints.size();
		if (totalPoints <= 1)
			return;

		float dx, dy, d;
		PointF p1 = rawPoints.getFirst();
		PointF p2 = rawPoints.get(1);
		width *= 0.5;

		// (dx,dy) is the segment turned 90 degrees: direction (1,0) gives (0,-1), which is then
		// normalised to unit length.
		dx = p2.y - p1.y;
		dy = p1.x - p2.x;
		d = sqrt(dx * dx + dy * dy);
		float nx = dx / d;
		float ny = dy / d;
		// The texture's v rises evenly per point, not per distance along the road, and only the
		// last pair reaches texHeight.
		float strideY = (texHeight - 0) / (float) totalPoints;
		vertexArray.add(newVertex(p1.x - nx * width, p1.y
				- ny * width));
		texCoords.add(new PointF(0.0f, 0.0f));
		vertexArray.add(newVertex(p1.x + nx * width, p1.y + ny
				* width));
		texCoords.add(new PointF(texWidth, 0.0f));

		for (int i = 1; i < totalPoints - 1; i++) {
			p1 = rawPoints.get(i - 1);
			p2 = rawPoints.get(i);
			PointF p3 = rawPoints.get(i + 1);
			dx = p3.y - p1.y;
			dy = p1.x - p3.x;
			d = sqrt(dx * dx + dy * dy);
			nx = dx / d;
			ny = dy / d;
			float currentY = i * strideY + 0;

			vertexArray.add(newVertex(p2.x - nx * width, p2.y - ny
					* width));
			texCoords.add(new PointF(0.0f, currentY));
			vertexArray.add(newVertex(p2.x + nx * width, p2.y + ny
					* width));
			texCoords.add(new PointF(texWidth, currentY));

		}

		p1 = rawPoints.get(totalPoints - 2);
		p2 = rawPoints.get(totalPoints - 1);
		dx = p2.y - p1.y;
		dy = p1.x - p2.x;
		d = sqrt(dx * dx + dy * dy);
		nx = dx / d;
		ny = dy / d;
		vertexArray.add(newVertex(p2.x - nx * width, p2.y
				- ny * width));
		texCoords.add(new PointF(0.0f, texHeight));
		vertexArray.add(newVertex(p2.x + nx * width, p2.y + ny
				* width));
		texCoords.add(new PointF(texWidth, texHeight));

	}

	private void buildRoad(List<PointF> rawPoints, float roadWidth, float texRoadWidth,
			float texRoadHeight) {
		LinkedList<PointF> smoothedPoints = smoothPath(rawPoints);
		PointList vertexArray = new PointList();
		ArrayList<PointF> texCoords = new ArrayList<PointF>();
		buildStrip(smoothedPoints, roadWidth, vertexArray, texCoords, texRoadWidth,
				texRoadHeight);

		// Here the vertex count is twice the number of smoothed points.
		setVertices(vertexArray.toFloatArray());
		setIndices(buildIndices(vertexArray.size()));
		setTextureCoordinates(flattenPoints(texCoords));
	}

	private float[] flattenPoints(ArrayList<PointF> points) {
		float[] ret = new float[points.size() * 2];
		int index = 0;
		for (int i = 0; i < points.size(); i++) {
			PointF p = points.get(i);
			ret[index++] = p.x;
			ret[index++] = p.y;
		}
		return ret;
	}

	public RoadOverlayModel(String textureName, ArrayList<Point> position,
			double centerX, double centerY) {
		// 将点转换到场景坐标系, We ignore y
		ArrayList<Vector4> transPoints = projectPoints(centerX,
				centerY, position);

		// 忽略高度，把顶点转换到二维平面，用于构造道路
		ArrayList<PointF> points = new ArrayList<PointF>();
		for (Vector4 v : transPoints) {
			points.add(new PointF(v.x, v.z));
		}

		// 构建并设置平面
		final android.graphics.Point wh = AssetBitmapLoader.getInstance().getImageSize(
				"street_road.png");
		// The texture coordinates stop at the picture's share of its padded power-of-two size,
		// matching the bitmap that getTextureBm pads with TextureUtils.toPowerOfTwo.
		final int w = wh.x;
		final int h = wh.y;
		final int texW = GeoMath.nextPowerOfTwo(w);
		final int texH = GeoMath.nextPowerOfTwo(h);
		// The road is 0.6 scene units wide, 0.3 to each side of its middle line.
		buildRoad(points, 0.6f, (float) w / (float) texW,
				(float) h / (float) texH);
	}
	
	/**
	 * Vertices i,i+1,i+2,i+3 form a quad drawn as two triangles, wound for the clockwise front
	 * face set in draw. For example, 6 vertices give (2,0,1),(1,3,2),(4,2,3),(3,5,4).
	 */
	private short[] buildIndices(int vertexCount) {
		final int indexCount = vertexCount * 3;
		short[] indices = new short[indexCount];
		int indexI = 0;
		for (int i = 0; i < vertexCount - 2; i = i + 2) {
			indices[indexI++] = (short) (i + 2);
			indices[indexI++] = (short) i;
			indices[indexI++] = (short) (i + 1);
			indices[indexI++] = (short) (i + 1);
			indices[indexI++] = (short) (i + 3);
			indices[indexI++] = (short) (i + 2);
		}
		return indices;
	}
    

	@Override
	public Bitmap getTextureBm(int index) {
		// The loaded picture is recycled here once it is padded, and ModelOverlay.draw recycles
		// the padded copy after upload.
		final Bitmap bitmap = AssetBitmapLoader.getInstance().loadBitmap("street_road.png");
		Bitmap rst = TextureUtils.toPowerOfTwo(bitmap);
		bitmap.recycle(); // Free Memory
		return rst;
	}

	@Override
	public String getTextureUID() {
		// One uid for all road models, so the texture is uploaded once and shared through the
		// cache.
		return "road_texture_id";
	}

	@Override
	public boolean canbeTestHint() {
		return false;
	}

	@Override
	public boolean hasTexture() {
		return true;
	}
	
	@Override
	public void draw(GL10 gl, TextureCache cache) {
		// The front face is clockwise only for this model and is set back to GL's default
		// counter-clockwise afterwards, so other models are unaffected.
		gl.glFrontFace(GL10.GL_CW);
		super.draw(gl, cache);
		gl.glFrontFace(GL10.GL_CCW);
	}
}
