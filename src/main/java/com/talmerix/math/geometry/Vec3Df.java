/*
 * Float 3D vector that adds z to the x/y pair of Vec2Df. It is used as a mutable value and
 * converted to LWJGL Vector3f, Vector4f and Matrix4f for rotation and transforms. Methods without
 * the Copy suffix change this instance and return it, so calls can be chained. Each Copy variant
 * runs the same method on copy() and leaves the receiver unchanged. The float[] helpers read only
 * indices 0 to 2, so arrays must hold at least three entries.
 */
package com.talmerix.math.geometry;

import com.talmerix.utils.ParseUtils;

import java.util.ArrayList;

import org.lwjgl.util.vector.Matrix4f;
import org.lwjgl.util.vector.Vector3f;
import org.lwjgl.util.vector.Vector4f;

public class Vec3Df extends Vec2Df {

	public float z;

	/**
	 * The final modifier fixes only the reference; the coordinates stay writable, so an in-place
	 * call such as Z.normalize() or Z.mult(2) changes it for every reader.
	 */
	public final static Vec3Df Z = new Vec3Df(0,0,1);

	public Vec3Df() {
	}

	@Override
	public String toString() {
		return "[" + x + ", " + y + ", " + z + "]";
	}

	public Vec3Df(float x, float y, float z) {

		this.x = x;
		this.y = y;
		this.z = z;
	}

	
	
	/**
	 * Only x and y are copied; z keeps its default of 0.
	 */
	public Vec3Df(Vec2Df e) {
		x = e.x;
		y = e.y;
	}

	
	public Vec3Df(float[] array) {

		this.x = array[0];
		this.y = array[1];
		this.z = array[2];
	}
	
	public Vec3Df set(float x, float y, float z){
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}

	
	public Vec3Df set(Vec3Df e){
		x = e.x;
		y = e.y;
		z = e.z;
		return this;
	}

	
	@Override
	public Vec3Df copy() {
		return new Vec3Df(x, y, z);
	}

	/**
	 * Get the distance between two points in 3D space.
	 */
	public static double distanceBetween(double x1, double y1, double z1,
			double x2, double y2, double z2) {
		double x = x1 - x2;
		double y = y1 - y2;
		double z = z1 - z2;
		return Math.sqrt(x * x + y * y + z * z);
	}
	
	
	/**
	 * Returns the cross product of this Vec3D and v. Neither vector is
	 * modified.
	 */
	public Vec3Df crossProduct(Vec3Df e) {
		// Right-handed cross product; for example (1,0,0) crossed with (0,1,0) gives (0,0,1).
		return new Vec3Df(y * e.z - z * e.y, z * e.x - x * e.z, x * e.y - y
				* e.x);
	}
	

	/**
	 * Normalizes this vector and returns it. Note that this vector is modified!
	 */
	@Override
	public Vec3Df normalize() {
		float l = (float) Math.sqrt(x * x + y * y + z * z);

		// Below this threshold the vector is left unchanged and only a message is printed, so
		// callers get back a vector that is not unit length instead of NaN components.
		if (l > 1e-16) {
			x /= l;
			y /= l;
			z /= l;
		} else
			System.out.println(this + " trying to normalize a very small Vec3D: " + toString() + " with length " +l);
		return this;
	}

	@Override
	public Vec3Df normalizeCopy(){
		return copy().normalize();
	}
	
	public Vec3Df projectCopy(Vec3Df e){
		// Projects this onto e by scaling a copy of e by dot/|e|^2. For example, this (2,3,0) onto
		// e (1,0,0) gives dot 2, factor 2 and result (2,0,0).
		float dotProduct = dot(e);
		float multFactor = dotProduct / (e.length() * e.length());
		return e.multCopy(multFactor);
		
	}
	
	
	@Override
	public float length(){
		return (float) Math.sqrt(x * x + y * y + z * z);
	}
	

	@Override
	public float getLength(){
		return (float) Math.sqrt(x * x + y * y + z * z);
	}
	
	
	@Override
	public float sqLength(){
		return x * x + y * y + z * z;
	}
	
	
	/**
	 * multiply this vector by a float
	 */
	@Override
	public Vec3Df mult(float d)
	{
		x*=d;
		y*=d;
		z*=d;
		return this;
	}

	
	@Override
	public Vec3Df multCopy(float d) {
		return copy().mult(d);
	}


	@Override
	public Vec3Df negate(){
		x=-x;
		y=-y;
		z=-z;
		return this;
	}

	@Override
	public Vec3Df negateCopy(){
		return copy().negate();
	}
	
	
	/**
	 * Returns the scalar product of this and the specified vector.
	 */
	public float dot(Vec3Df e) {
		return x * e.x + y * e.y + z * e.z;
	}
	
	
	public Vec3Df minus(Vec3Df e){
		x-=e.x;
		y-=e.y;
		z-=e.z;
		return this;
	}

	public Vec3Df minusCopy(Vec3Df e){
		return copy().minus(e);
	}

	public Vec3Df plus(Vec3Df e){
		x+=e.x;
		y+=e.y;
		z+=e.z;
		return this;
	}


	public Vec3Df plusCopy(Vec3Df e){
		return copy().plus(e);
	}

	public Vec3Df plus(float x, float y, float z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public Vec3Df plusCopy(float x, float y, float z) {
		return copy().plus(x, y, z);
	}
	
	public Vector3f toVector3f() {
		return new Vector3f(x, y, z);
	}

	/**
	 * Components the parser does not supply stay 0, and tokens after the third are ignored; a
	 * token Float.parseFloat cannot read throws NumberFormatException.
	 */
	public static Vec3Df createFromString_2(String s) {
		ArrayList<String> input = ParseUtils.parseStringVector(s);
		Vec3Df output = new Vec3Df();
		if (input.size() > 0)
			output.x = Float.parseFloat(input.get(0));
		if (input.size() > 1)
			output.y = Float.parseFloat(input.get(1));
		if (input.size() > 2)
			output.z = Float.parseFloat(input.get(2));
		return output;

	}
	
	
	
	
	public Vector4f toVector4f(){
		return new Vector4f(x,y,z,1f);
	}

	/**
	 * The Matrix4f constructor gives the identity, which rotate turns by theta about the axis; the
	 * point is transformed with w 1 and the result is written back into this.
	 */
	public Vec3Df rotateAroundAxis(float theta, Vec3Df axis) {
		Matrix4f rotationMat = new Matrix4f();
		rotationMat.rotate(theta, axis.toVector3f());
		Vector4f origin = toVector4f();
		origin.w = 1;
		Vector4f target = new Vector4f();
		Matrix4f.transform(rotationMat, origin, target);
		set(target.x, target.y, target.z);
		return this;
	}
	
	
	public Vec3Df rotateAroundAxisCopy(float angle, Vec3Df axis) {
		return copy().rotateAroundAxis(angle, axis);
	}
    
	@Override
	public Vec3D toVec3D() {
		return new Vec3D(x,y,z);
	}

	
	/**
	 * Crossing with the unit axis on which this has the smaller absolute component keeps the two
	 * far from parallel. The result is perpendicular but not normalized; for example (3,1,0) picks
	 * (0,1,0) and gives (0,0,3).
	 */
	public Vec3Df getOrthogonal() {
		Vec3Df axis = new Vec3Df();
		if (Math.abs(x) > Math.abs(y)) {
			axis.x = 0;
			axis.y = 1;
			axis.z = 0;
		} else {
			axis.x = 1;
			axis.y = 0;
			axis.z = 0;
		}

		return crossProduct(axis);
	}

	/**
	 * Midpoint; (0,0,0) and (2,4,6) give (1,2,3).
	 */
	public static Vec3Df center(Vec3Df one, Vec3Df other) {
		return new Vec3Df(0.5f * (one.x + other.x), 0.5f * (one.y + other.y),
				0.5f * (one.z + other.z));

	}


	public static Vec3Df center(float[] one, float[] other) {
		Vec3Df output = new Vec3Df(0.5f * (one[0] + other[0]), 0.5f
				* (one[1] + other[1]), 0.5f * (one[2] + other[2]));

		return output;

	}

	/**
	 * Returns (radius, azimuth atan2(y,x), polar angle acos(z/r) from +z); for example (0,0,2)
	 * gives (2,0,0).
	 */
	public Vec3Df toPolarCoords() {
		float length = getLength();
		return new Vec3Df(length, (float) Math.atan2(y, x), (float) Math.acos(z
				/ length));
	}

	@Override
	public float[] getAsArray() {
		return new float[] {x,y,z };
	}

	public float[] getAsFloatArray() {
		return new float[] {x,y,z };
	}
	
	public Vec3Df set(float[] array){
		x = array[0];
		y = array[1];
		z = array[2];
		return this;
	}
	
	/**
	 * Unit normal of triangle one, two, three by the right-hand rule; one (0,0,0), two (1,0,0) and
	 * three (0,1,0) give (0,0,1).
	 */
	public static Vec3Df getNormalFromAbsolutes(Vec3Df one, Vec3Df two, Vec3Df three){
		return two
		.minusCopy(one)
		.crossProduct(three.minusCopy(one))
		.normalize();
	}
	
	public static float[] getNormalFromAbsolutes(float[]one,float[]two,float[]three){
		
		Vec3Df v1 = new Vec3Df(one);
		Vec3Df v2 = new Vec3Df(two);
		Vec3Df v3 = new Vec3Df(three);
		
		return v2
		.minusCopy(v1)
		.crossProduct(v3.minusCopy(v1))
		.normalize().getAsArray();
	}


	public void add(float[] array) {
		x+=array[0];
		y+=array[1];
		z+=array[2];
		
	}
	/**
	 * Fills a with the unit copy of this and b with a unit vector perpendicular to it, made by
	 * zeroing the x or y component. It fills c with a×b, giving an orthonormal frame. Branching on
	 * the larger of |x| and |y| keeps the square root away from zero. For example, this (1,0,0)
	 * gives b (0,0,1) and c (0,-1,0). Only the three arguments are modified.
	 */
	public void getCoordinateSystemFromThis(Vec3Df a, Vec3Df b, Vec3Df c){
		Vec3Df v1 = normalizeCopy();
		
		if (Math.abs(v1.x) > Math.abs(v1.y)) {
			float invLen = (float) (1.0f / Math.sqrt(v1.x * v1.x + v1.z * v1.z));
			b.set(-v1.z * invLen, 0.0f, v1.x * invLen);
		} else {
			float invLen = (float) (1.0f / Math.sqrt(v1.y * v1.y + v1.z
					* v1.z));
		
			b.set(0.0f, v1.z * invLen, -v1.y * invLen);
		}
		c.set(v1.crossProduct(b));
		a.set(v1);
	}
	
	public Vec3Df[] getCoordinateSystemFromThis(){
		Vec3Df a = new Vec3Df(), b = new Vec3Df(), c = new Vec3Df();
		getCoordinateSystemFromThis(a,b,c);
		return new Vec3Df[] { a, b, c };
	}

	/**
	 * Divides by w to go from homogeneous to 3D coordinates; for example (2,4,6,2) becomes
	 * (1,2,3).
	 */
	public void set(Vector4f a){
		x = a.x/a.w;
		y = a.y/a.w;
		z = a.z/a.w;
	}
	
	public void writeToArray(float[] out){
		out[0] = x;
		out[1] = y;
		out[2] = z;
		
	}

	/**
	 * Matrix4f.transform sends the unit x, y and z axes to a, b and c. It multiplies d's entries
	 * by a point's w, so with w 1 d acts as the translation.
	 */
	public static Matrix4f getTransformationMatrixFromVectors(Vec3Df a, Vec3Df b, Vec3Df c, Vec3Df d) {
		Matrix4f output = new Matrix4f();
		output.m00 = a.x;
		output.m01 = a.y;
		output.m02 = a.z;
		output.m03 = 0;
		
		output.m10 = b.x;
		output.m11 = b.y;
		output.m12 = b.z;
		output.m13 = 0;

		output.m20 = c.x;
		output.m21 = c.y;
		output.m22 = c.z;
		output.m23 = 0;

		output.m30 = d.x;
		output.m31 = d.y;
		output.m32 = d.z;
		output.m33 = 1;

		return output;
	}

	
	/**
	 * Normalizes, then scales; (3,4,0) with 10 becomes (6,8,0). A vector too short to normalize is
	 * scaled as it is.
	 */
	public Vec3Df setLength(float newLength){
		normalize();
		mult(newLength);
		return  this;
	}
	public Vec3Df setLengthCopy(float newLength){
		return copy().setLength(newLength);
	}

	/**
	 * The length comes from the first three entries only, but every element of the array is
	 * divided by it.
	 */
	public static void normalize(float[] out) {
		float length = getLength(out);
		for(int i=0;i<out.length;i++){
			out[i]/=length;
		}
	}

	public static float getLength(float[] in) {
		float length = (float) Math.sqrt(in[0] * in[0] + in[1] * in[1]
				+ in[2] * in[2]);
		return length;
	}

	/**
	 * returns the dot product of this vector and a 3-element array
	 */
	public float dot(float[] ar) {
		float output=x*ar[0];
		output+=y*ar[1];
		output+=z*ar[2];
		return output;
	}


	/**
	 * The object returned is the Vec3Df built by createFromString_2, typed as its Vec2Df parent.
	 */
	public static Vec2Df createFromString(String string) {
		return createFromString_2(string);
	}
}
