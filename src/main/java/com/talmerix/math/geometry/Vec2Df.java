/*
 * A mutable single-precision 2D vector used for geometry, drawing and XML storage. Most in-place
 * operations change x and y and return this, so calls can be chained. Each ...Copy variant builds
 * a new Vec2Df first and leaves this unchanged. Screen hit tests and drawing map world coordinates
 * through an OGLPaintCamera or explicit zoom and offset values. toXML and getFromElement write and
 * read the same x and y attributes.
 */
package com.talmerix.math.geometry;

import com.talmerix.gameengine.core.OGLPaintCamera;
import com.talmerix.gameengine.core.Paintable;
import com.talmerix.lwjgl.OGLGraphics;
import com.talmerix.math.bounds.MinMaxInfo;
import com.talmerix.nodesystem.editor.OGLEditInfo;
import com.talmerix.objectreader.XMLWritable;
import com.talmerix.utils.ParseUtils;
import com.talmerix.utils.XMLUtils;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Random;

import org.w3c.dom.Element;

public class Vec2Df implements Paintable, XMLWritable{

	public float x;
	public float y;

	/**
	 * These are shared, non-final instances. Apply only the ...Copy methods to them, because
	 * in-place methods such as plus or normalize would change the value every other caller sees.
	 */
	public static Vec2Df ZERO = new Vec2Df(0,0);
	public static Vec2Df X = new Vec2Df(1,0);
	public static Vec2Df Y = new Vec2Df(0,1);



	@Override
	public String toString(){
		return("["+x+", "+y+"]");
	}

	public Vec2Df(){}

	public Vec2Df(float x, float y){
		this.x = x;
		this.y = y;
	}

	/**
	 * Needs at least two values, or an ArrayIndexOutOfBoundsException is thrown; any values after
	 * the second are ignored.
	 */
	public Vec2Df (float... coos){
		x = coos[0];
		y = coos[1];
	}

	public float[] getAsArray(){
		return new float[]{x, y};
	}

	/**
	 * Rotates about refPoint by angle in radians: it shifts the point to the origin, applies the
	 * standard rotation and shifts back. Example: rotating (2,0) about (1,0) by π/2 gives (1,1).
	 */
	public void rotate(Vec2Df refPoint, float angle){
		float xRef =refPoint.x;
		float yRef =refPoint.y;
		float dx = x - xRef;
		float dy = y - yRef;

		x = (float) (xRef + dx * Math.cos(angle) - dy * Math.sin(angle));
		y = (float)(yRef + dx * Math.sin(angle) + dy * Math.cos(angle));
	}

	public Vec2Df copy(){
		return new Vec2Df(x, y);
	}

	/**
	 * Calculates the coordinates in a local coordinate system with the given
	 * unit vectors.
	 *
	 * @param point Point
	 * @param base1 unit vector 1
	 * @param base2 unit vector 2
	 * @return Vec2D coordinates in local coordinate system
	 */
	public static Vec2Df getNewCoords(Vec2Df point,Vec2Df base1,Vec2Df base2){
		// The dot products give true local coordinates only when base1 and base2 are orthonormal;
		// otherwise they are just the two projections' scalar values.
		float a = point.dot(base1);
		float b = point.dot(base2);
		return new Vec2Df(a, b);
	}

	public Vec2Df crossWithZ(){
		// Returns the vector turned 90° counterclockwise; perpendicularCopy turns it the other
		// way.
		return new Vec2Df(-y, x);
	}

	public Vec2Df projectCopy(Vec2Df onto){
		float ip=this.dot(onto);
		float l=onto.length();
		// Scales onto by dot/|onto|². Example: (3,4) onto (2,0) gives ip 6 and l² 4, so the result
		// is (3,0). A zero-length onto yields NaN components.
		return onto.multCopy(ip/(l*l));
	}

	public float dot (Vec2Df v){
		return x*v.x+y*v.y;
	}

	public static Vec2Df center (Vec2Df pa, Vec2Df pb){
		return new Vec2Df(0.5f*(pa.x+pb.x),0.5f*(pa.y+pb.y));
	}

	public static Vec2Df center (ArrayList<Vec2Df> points){
		// The sum builds up in a fresh vector, so the input points are not modified. An empty list
		// returns (0,0).
		Vec2Df pa=new Vec2Df();
		if (points.size()>0){
			for (Vec2Df p:points){
				pa.plus(p);
			}
			pa.mult(1f/points.size());
			return pa;
		}
		return pa;

	}

	public static Vec2Df center (Vec2Df pa, Vec2Df pb, Vec2Df pc){
		return new Vec2Df((pa.x+pb.x+pc.x)/3,(pa.y+pb.y+pc.y)/3);
	}

	public static Vec2Df center (Point pa, Point pb, Point pc){
		// Dividing by 3.0 forces floating-point division, so the integer sum is not truncated.
		return new Vec2Df((float)((pa.x+pb.x+pc.x)/3.0),(float) ((pa.y+pb.y+pc.y)/3.0));
	}


	public Vec2Df rotateCopy(float angle) {
		Vec2Df out=this.copy();
		out.rotate(angle);
		return out;
	}

	public Vec2Df rotate(float angle) {
		// Temporaries hold the new values so that y is computed from the old x rather than the
		// rotated one.
		float a=(float)(x*Math.cos(angle)-y*Math.sin(angle));
		float b=(float)(x*Math.sin(angle)+y*Math.cos(angle));
		x=a;
		y=b;
		return this;
	}


	public Vec2Df multCopy(float f) {
		return new Vec2Df(f*x,f*y);
	}

	public Vec2Df mult(float f) {
		x*=f;
		y*=f;
		return this;
	}

	public Vec2Df minusCopy(Vec2Df v){
		return new Vec2Df(x-v.x,y-v.y);
	}


	public Vec2Df plusCopy(Vec2Df v){
		return new Vec2Df(x+v.x,y+v.y);
	}

	public Vec2Df plus(float byX, float byY){
		x+=byX;
		y+=byY;
		return this;
	}

	public Vec2Df plusCopy(float byX, float byY){
		return copy().plus(byX,byY);
	}


	/**
	 * same length, rotated by 90°
	 */
	public Vec2Df perpendicularCopy() {
		return new Vec2Df(y, -x);
	}

	public float angle(Vec2Df w){
		// The plain difference of two atan2 values lies in (-2π, 2π) and is not wrapped;
		// rotateTowards does the wrapping itself.
		return (float) (Math.atan2(w.y,w.x)-Math.atan2(y,x));
	}

	public static float angle(float x0,float y0,float x1,float y1){
		return (float) (Math.atan2(y1,x1)-Math.atan2(y0,x0));
	}

	public static float angle(float x,float y){
		return (float) (Math.atan2(y,x));
	}
	public float angle(){
		return (float) (Math.atan2(y,x));
	}

	public float length() {
		return (float) Math.sqrt(x*x+y*y);
	}

	public float sqLength() {
		return x*x+y*y;
	}

	public float getLength(){
		return (float) Math.sqrt(x*x+y*y);
	}

	/**
	 * This is the z component of the 3D cross product. It is positive when v lies counterclockwise
	 * from this.
	 */
	public float crossValue(Vec2Df v){
		return x*v.y-y*v.x;
	}

	public Vec2Df normalizeCopy(){
		// A zero vector divides 0 by 0, which gives NaN components; isSomethingFunny detects that.
		float l = (float) Math.sqrt(x*x+y*y);
		return new Vec2Df(x/l,y/l);
	}

	public Vec2Df normalize(){
		float l = (float) Math.sqrt(x*x+y*y);
		x=x/l;
		y=y/l;
		return this;
	}


	public static float distanceBetween(float x1,float y1,float x2,float y2){
		float dx=x1-x2;
		float dy=y1-y2;
		float d=(float) Math.sqrt(dx*dx+dy*dy);
		return d;
	}

	public float distanceTo(Vec2Df other) {
		float dx=x-other.x;
		float dy=y-other.y;
		float d=(float) Math.sqrt(dx*dx+dy*dy);
		return d;
	}

	public float distanceToSq(float ax,float ay) {
		float dx=x-ax;
		float dy=y-ay;
		return dx*dx+dy*dy;
	}

	public boolean within(int x, int y, int scrDist, float zoomX, float zoomY, float x1, float y1) {
		// Maps this point to screen space with zoom and offset, truncating to int. It then tests a
		// square with half-side scrDist, boundaries included.
		int x2=(int) (zoomX*this.x-x1);
		int y2=(int) (zoomY*this.y-y1);
		if ((Math.abs(x2-x)<=scrDist)&&(Math.abs(y2-y)<=scrDist)){
			return true;
		}else{
			return false;
		}
	}

	public Vec2Df translate(float a, float b) {
		x+=a;
		y+=b;
		return this;
	}

	/**
	 * Scales about the pivot (scrX, scrY) by translating it to the origin, scaling each axis and
	 * translating back.
	 */
	public Vec2Df scale(float a,float b,float scrX,float scrY) {
		x-=scrX;
		y-=scrY;
		x=x*a;
		y=y*b;
		x+=scrX;
		y+=scrY;
		return this;
	}

	public Vec2Df scale(float a,float b) {
		return scale(a,b,0,0);
	}

	public void paintAsPoint(Graphics g,float x_,float y_){
		// x_ and y_ are offsets subtracted from the coordinates before the int cast; the same
		// applies to the cross and circle variants.
		g.drawOval((int)(x-x_), (int)(y-y_), 1, 1);
	}

	public void paintAsCross(Graphics g,float x_, float y_) {
		int s=5;
		g.drawLine((int)(x-x_)-s, (int)(y-y_)-s, (int)(x-x_)+s, (int)(y-y_)+s);
		g.drawLine((int)(x-x_)-s, (int)(y-y_)+s, (int)(x-x_)+s, (int)(y-y_)-s);
	}

	public void paintAsCircle(Graphics g,float x_, float y_) {
		int r=3;
		g.drawOval((int)(x-r-x_), (int)(y-r-y_), 2*r, 2*r);
	}

	public void paintAsLine(Vec2Df base, OGLPaintCamera cam){
		OGLGraphics.paintLine(cam, base.x, base.y, base.x+x, base.y+y);
	}

	public Vec2Df plus(Vec2Df normal) {
		x+=normal.x;
		y+=normal.y;
		return this;
	}


	public float distanceTo(float ax,float ay) {
		return distanceTo(new Vec2Df(ax,ay));
	}


	public Vec2Df negateCopy(){
		return copy().negate();
	}

	public Vec2Df negate() {
		x=-x;
		y=-y;
		return this;
	}

	public void set(Vec2Df v) {
		x=v.x;
		y=v.y;
	}

	public void set(float x2, float y2) {
		this.x=x2;
		this.y=y2;
	}



	public Vec2Df minus(Vec2Df v) {
		x-=v.x;
		y-=v.y;
		return this;
	}

	public boolean withinScreen(int mouseX, int mouseY, float d) {
		// Compares the raw coordinates with the mouse position with no camera mapping, inside an
		// inclusive square of half-side d.
		if ((x-d<=mouseX)&&(x+d>=mouseX)&&(y-d<=mouseY)&&(y+d>=mouseY)
			){
			return true;
		}
		return false;
	}



	public static float diffAngle(Vec2Df vo1, Vec2Df vo2) {
		Vec2Df v1=vo1.normalizeCopy();
		Vec2Df v2=vo2.normalizeCopy();
		// Rounding can push the dot product of unit vectors slightly past ±1, where acos returns
		// NaN, so it is clamped.
		float fi1=Math.max(-1f, Math.min(1f, v1.dot(v2)));
		float fi2=v1.crossValue(v2);
		float fi=(float) (Math.acos(fi1));
		// The sign is the opposite of angle(): v1=(1,0), v2=(0,1) gives acos(0)=π/2 and a cross
		// value of 1>0, so the result is -π/2. The result lies in [-π, π].
		if (fi2>0){
			fi=-fi;
		}
		return fi;
	}

	public void paintAsRect(OGLPaintCamera cam, float size) {
		// The screen position is moved by half of size, minus in x and plus in y, before a
		// size-by-size square is drawn. paintAsRectDistanced does the same through the camera's
		// distanced mapping.
		OGLGraphics.paintColoredRect(cam.getScreenX(x)-0.5*size, cam.getScreenY(y)+0.5*size, size, size);
	}


	public void paintAsRectDistanced(OGLPaintCamera cam, float size,float dist) {
		OGLGraphics.paintColoredRect(cam.getDistancedScreenX(x,dist)-0.5*size, cam.getDistancedScreenY(y,dist)+0.5*size, size, size);
	}

	public boolean within(OGLEditInfo info, float d) {
		OGLPaintCamera cam = info.cam;
		// World differences are scaled by zoom into screen units. The point counts as hit when the
		// larger axis difference is strictly below d/2. Example: zoomX 2 and a dx of 3 give 6,
		// which is inside only when d > 12.
		double real_dx = cam.zoomX*(info.realX-x);
		double real_dy = cam.zoomY*(info.realY-y);
		if (Math.max(Math.abs(real_dx), Math.abs(real_dy))<0.5*d){
			return true;
		}
		return false;
	}

	public void paint(OGLPaintCamera cam) {
		// The 2.0 offset is fixed, but the size grows with the camera zoom.
		OGLGraphics.paintColoredRect(cam.getScreenX(this.x)-2.0, cam.getScreenY(this.y)+2.0, 5*cam.zoomX, 5*cam.zoomY);

	}

	public boolean isSomethingFunny() {
		// True when either coordinate is NaN or infinite, for example after normalizing a zero
		// vector.
		if (Float.isInfinite(x)||Float.isNaN(x)||
				Float.isInfinite(y)||Float.isNaN(y)){
			return true;
		}else{
			return false;
		}

	}

	public void update(MinMaxInfo minMaxInfo) {
		minMaxInfo.update(x, y);
	}



	public Vec3D toVec3D() {
		return new Vec3D(x,y,0);
	}

	public void paintAsNiceRect(OGLPaintCamera cam, float size, Color base, int alpha) {
		// Draws twice with the same alpha: first the full square in base, then a square at 0.8
		// size in the brighter shade on top.
		OGLGraphics.setColor(base, alpha);
		paintAsRect(cam,size);
		OGLGraphics.setColor(base.brighter(), alpha);
		paintAsRect(cam,0.8f*size);
	}

	public static Vec2Df createFromString(String s){
		// Missing values stay 0. A value that cannot be parsed throws NumberFormatException.
		ArrayList<String> nums=ParseUtils.parseStringVector(s);
		Vec2Df out=new Vec2Df();
		if (nums.size()>0) out.x=Float.parseFloat(nums.get(0));
		if (nums.size()>1) out.y=Float.parseFloat(nums.get(1));
		return out;
	}

	public void randomize(float sX, float sY, Random random) {
		// nextDouble lies in [0,1), so each axis moves by a uniform amount in [-sX, sX) and [-sY,
		// sY). The compound assignment narrows the double sum back to float.
		x+=2*sX*(random.nextDouble()-0.5);
		y+=2*sY*(random.nextDouble()-0.5);
	}

	@Override
	public String toXML() throws Exception {
		String out="<Vec2D "+
				XMLUtils.getDoubleAttributeString(x,"x")+
				XMLUtils.getDoubleAttributeString(y,"y")+
				" />\n";
		return out;
	}

	public static Vec2Df getFromElement(Element e) {
		// An attribute that cannot be parsed throws NumberFormatException.
		float x_=Float.parseFloat(e.getAttribute("x"));
		float y_=Float.parseFloat(e.getAttribute("y"));
		return new Vec2Df(x_, y_);
	}

	public Vec2Df rotateTowards(Vec2Df v, float rotMax) {
		// The atan2 difference is wrapped into (-π, π]. From 170° to -170° it is +20°, so the
		// clamped turn takes the short way. The vector turns about the origin, keeps its
		// length, and rotMax is taken as non-negative.
		float delta = this.angle(v);
		if (delta > Math.PI){
			delta -= 2*Math.PI;
		}
		else if (delta <= -Math.PI){
			delta += 2*Math.PI;
		}
		if (delta > rotMax){
			delta = rotMax;
		}
		else if (delta < -rotMax){
			delta = -rotMax;
		}
		this.rotate(delta);
		return this;
	}

}
