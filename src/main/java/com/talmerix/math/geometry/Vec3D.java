/*
 * A double-precision 3D vector that extends Vec2D by adding z and overrides its length, scaling
 * and copy methods to include that component. In-place methods change this and return it, and each
 * ...Copy method applies the same operation to copy(). Cross products build surface normals,
 * orthogonal vectors and orthonormal frames. Rotation about an axis goes through LWJGL's float
 * Matrix4f and Vector4f.
 */
package com.talmerix.math.geometry;

import com.talmerix.utils.ParseUtils;

import java.util.ArrayList;

import org.lwjgl.util.vector.Matrix4f;
import org.lwjgl.util.vector.Vector3f;
import org.lwjgl.util.vector.Vector4f;

public class Vec3D extends Vec2D {

	public double z;

	/**
	 * The reference is final, but its fields are public and mutable. Apply only copying methods to
	 * it.
	 */
	public static final Vec3D Z = new Vec3D(0, 0, 1);



	public Vec3D() {
		super();
	}

	/* (non-Javadoc)
	 * @see com.talmerix.math.geometry.Vec2D#toString()
	 */
	@Override
	public String toString(){
		return("["+x+", "+y+", "+z+"]");
	}

	public Vec3D(double x, double y, double z){
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * z keeps its default of 0.
	 */
	public Vec3D(Vec2D v){
		this.x = v.x;
		this.y = v.y;
	}

	/**
	 * The array must hold at least three values; any further entries are ignored.
	 */
	public Vec3D(double[] ds) {
		this.x = ds[0];
		this.y = ds[1];
		this.z = ds[2];
	}

	public Vec3D(float[] fs) {
		this.x = fs[0];
		this.y = fs[1];
		this.z = fs[2];
	}

	public Vec3D set(double x, double y, double z){
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}

	public Vec3D set(Vec3D v) {
		x = v.x;
		y = v.y;
		z = v.z;
		return this;
	}

	/* (non-Javadoc)
	 * @see com.talmerix.math.geometry.Vec2D#copy()
	 */
	@Override
	public Vec3D copy(){
		return new Vec3D(x, y, z);
	}


	public static double distanceBetween(double x1,double y1,double z1,double x2,double y2,double z2){
		double dx=x1-x2;
		double dy=y1-y2;
		double dz=z1-z2;
		double d=Math.sqrt(dx*dx+dy*dy+dz*dz);
		return d;
	}

	public Vec3D crossProduct(Vec3D other){
		// Right-handed: (1,0,0)×(0,1,0) = (0·0−0·1, 0·0−1·0, 1·1−0·0) = (0,0,1).
		return new Vec3D(y*other.z    - z*other.y,
                z*other.x    - x*other.z,
                x*other.y    - y*other.x);
	}

	/**
     * Normalizes a vector
	 */
	@Override
	public Vec3D normalize(){

		double length = Math.sqrt(x*x + y*y + z*z);
		// Below the threshold the vector is left unchanged and a message is printed. A zero vector
		// therefore stays zero instead of becoming NaN, and setLength then returns zero too.
		if (length>1E-16){
			x = x / length;
			y = y / length;
			z = z / length;
		}else{
			System.out.println(this+" trying to normalize a very small Vec3D: "+this.toString()+" with length "+length);
		}
		return this;
	}

	/**
     * Returns a normalized copy of the vector
	 */
	@Override
	public Vec3D normalizeCopy(){
		return this.copy().normalize();
	}

	public Vec3D projectCopy(Vec3D onto){
		double ip=this.dot(onto);
		double l=onto.length();
		// Scales onto by dot/|onto|². A zero-length onto gives NaN components.
		return onto.multCopy(ip/(l*l));
	}


	/**
	 * Returns the vector's length
	 */
	@Override
	public double length(){
		return Math.sqrt(x*x + y*y + z*z);
	}

	@Override
	public double getLength(){
		return Math.sqrt(x*x + y*y + z*z);
	}

	/* (non-Javadoc)
	 * @see com.talmerix.math.geometry.Vec2D#sqLength()
	 */
	@Override
	public double sqLength(){
		return (x*x + y*y + z*z);
	}



	/**
	 * Multiplies the vector with factor
	 */
	@Override
	public Vec3D mult(double factor){
		x = x * factor;
		y = y * factor;
		z = z * factor;
		return this;
	}



	/**
	 * Returns a copy of the vector, multiplied with factor
	 */
	@Override
	public Vec3D multCopy(double factor){
		return this.copy().mult(factor);
	}

	/**
	 * Negates the vector
	 */
	@Override
	public Vec3D negate(){
		x = -x;
		y = -y;
		z = -z;
		return this;
	}

	@Override
	public Vec3D negateCopy(){
		return this.copy().negate();
	}


	/**
	 * Dot product of this vector and other
	 */
	public double dot(Vec3D other){
		return x*other.x + y*other.y + z*other.z;
	}

	public Vec3D minus(Vec3D v) {
		 x-=v.x;
		 y-=v.y;
		 z-=v.z;
		 return this;
	}

	public Vec3D minusCopy(Vec3D v){
		return copy().minus(v);
	}


	public Vec3D plus(Vec3D v){
		this.x+=v.x;
		this.y+=v.y;
		this.z+=v.z;
		return this;
	}

	public Vec3D plusCopy(Vec3D v){
		return copy().plus(v);
	}

	public Vec3D plus(double dx, double dy, double dz){
		this.x+=dx;
		this.y+=dy;
		this.z+=dz;
		return this;
	}

	public Vec3D plusCopy(double dx, double dy, double dz){
		return copy().plus(dx,dy,dz);
	}

	public Vec3D minus(double dx, double dy, double dz){
		this.x-=dx;
		this.y-=dy;
		this.z-=dz;
		return this;
	}

	public Vec3D minusCopy(double dx, double dy, double dz){
		return copy().minus(dx,dy,dz);
	}

	public Vector3f toVector3f() {
		return new Vector3f((float)x, (float)y, (float)z);
	}

	public static Vec3D createFromString_2(String s){
		ArrayList<String> nums=ParseUtils.parseStringVector(s);
		// Missing values stay 0.
		Vec3D out=new Vec3D();
		if (nums.size()>0) out.x=Double.parseDouble(nums.get(0));
		if (nums.size()>1) out.y=Double.parseDouble(nums.get(1));
		if (nums.size()>2) out.z=Double.parseDouble(nums.get(2));
		return out;
	}

	public Vector4f toVector4f() {
		// w = 1 marks a point in homogeneous coordinates, so any translation part of a matrix
		// applied to it takes effect.
		return new Vector4f((float)x, (float)y, (float)z, 1.f);
	}


	@Override
	public Vec3D toVec3D(){
		return copy();
	}

	/**
	 * Returns a non-zero vector orthogonal to the Vec3D (not normalized)
	 */

	public Vec3D getOrthogonal(){
		Vec3D orth=new Vec3D();
		// Crosses with whichever of the X and Y axes cannot be parallel to this. If |x|>|y|, then
		// x≠0 and this is not parallel to Y; otherwise it crosses with X. Example: (0,0,1)×(1,0,0)
		// = (0,1,0). Only a zero vector gives a zero result.
		if (Math.abs(x)>Math.abs(y)){
			orth.x=0;
			orth.y=1;
			orth.z=0;
		}else{
			orth.x=1;
			orth.y=0;
			orth.z=0;
		}
		return this.crossProduct(orth);
	}

	public static Vec3D center(Vec3D a, Vec3D b){
		return new Vec3D(0.5*(a.x+b.x),0.5*(a.y+b.y),0.5*(a.z+b.z));
	}

	public static Vec3D center(double[] a, double[] b){
		return new Vec3D(0.5*(a[0]+b[0]),0.5*(a[1]+b[1]),0.5*(a[2]+b[2]));
	}


	public Vec3D toPolarCoords(){
		double r = this.getLength();
		// Returns (r, azimuth in (-π, π], angle from +z in [0, π]). Example: (0,0,2) gives (2, 0,
		// 0). For r = 0, z/r is NaN.
		return new Vec3D(r,Math.atan2(y, x),Math.acos(z/r));
	}



	/* (non-Javadoc)
	 * @see com.talmerix.math.geometry.Vec2D#getAsArray()
	 */
	@Override
	public double[] getAsArray() {
		return(new double[]{x,y,z});
	}

	public float[] getAsFloatArray() {
		return(new float[]{(float)x,(float)y,(float)z});
	}

	public Vec3D set(double[] ds) {
		this.x = ds[0];
		this.y = ds[1];
		this.z = ds[2];
		return this;
	}

	public Vec3D set(float[] fs) {
		this.x = fs[0];
		this.y = fs[1];
		this.z = fs[2];
		return this;
	}

	public static Vec3D getNormalFromAbsolutes(Vec3D base, Vec3D plus1, Vec3D plus2) {
		// The normal of the triangle follows the right-hand rule on point order: base (0,0,0),
		// plus1 (1,0,0) and plus2 (0,1,0) give (0,0,1). Collinear points give a zero cross
		// product, which normalize leaves at zero.
		return plus1.minusCopy(base).crossProduct(plus2.minusCopy(base)).normalize();
	}

	public static double[] getNormalFromAbsolutes(double[] c0, double[] c1, double[] c2) {
		Vec3D b=new Vec3D(c0);
		Vec3D t1=new Vec3D(c1);
		Vec3D t2=new Vec3D(c2);
		return t1.minusCopy(b).crossProduct(t2.minusCopy(b)).normalize().getAsArray();

	}

	public static double[] getNormalFromAbsolutes(float[] c0, float[] c1, float[] c2) {
		Vec3D b=new Vec3D(c0);
		Vec3D t1=new Vec3D(c1);
		Vec3D t2=new Vec3D(c2);
		return t1.minusCopy(b).crossProduct(t2.minusCopy(b)).normalize().getAsArray();

	}

	public void add(double[] ds) {
		this.x += ds[0];
		this.y += ds[1];
		this.z += ds[2];

	}

	public void add(float[] fs) {
		this.x += fs[0];
		this.y += fs[1];
		this.z += fs[2];
	}


	public void getCoordinateSystemFromThis(Vec3D normal, Vec3D tangent, Vec3D binormal){
		// n0 is a copy, so any of the output vectors may be this itself.
		Vec3D n0=this.normalizeCopy();

		// Building the tangent from the larger of |x| and |y| keeps its divisor at least x² or y²,
		// away from zero for a unit n0. The tangent's dot with n0 is −xz+xz = 0. A zero input
		// gives an infinite invLen and NaN components.
		if (Math.abs(n0.x)>Math.abs(n0.y)){
			double invLen=1/Math.sqrt(n0.x*n0.x+n0.z*n0.z);
			tangent.set(-n0.z*invLen,0,n0.x*invLen);
		}else{
			double invLen=1/Math.sqrt(n0.y*n0.y+n0.z*n0.z);
			tangent.set(0,n0.z*invLen,-n0.y*invLen);
		}

		// The cross product of two orthogonal unit vectors is itself a unit vector, so the three
		// outputs form an orthonormal frame.
		binormal.set(n0.crossProduct(tangent));
		normal.set(n0);

	}


	public Vec3D[] getCoordinateSystemFromThis(){

		Vec3D normal=new Vec3D();
		Vec3D tangent=new Vec3D();
		Vec3D binormal=new Vec3D();

		getCoordinateSystemFromThis(normal, tangent, binormal);

		return new Vec3D[]{normal,tangent,binormal};

	}

	public void writeToArray(double[] d){
		d[0]=this.x;
		d[1]=this.y;
		d[2]=this.z;

	}

	public Vec3D setLength(double l){
		// A vector below normalize's threshold is not rescaled to unit length, so the result is l
		// times the tiny vector rather than length l.
		normalize();
		mult(l);
		return this;
	}

	public Vec3D setLengthCopy(double l){
		return copy().setLength(l);
	}

	public double get(int i) {
		switch (i){
		case (0):{return x;}
		case (1):{return y;}
		case (2):{return z;}
		// An out-of-range index returns 0; set ignores it.
		default: {return 0;}
		}
	}

	public void set(int i, double v) {
		switch (i){
		case (0):{x=v; break;}
		case (1):{y=v; break;}
		case (2):{z=v; break;}
		default: {}
		}
	}

	/**
	 * @return  the vector itself, rotated by angle radians around axis
	 */
	public Vec3D rotateAroundAxis(double angleRad, Vec3D axis) {
		// The new matrix starts as the identity, so only the rotation is applied. All values pass
		// through float, which rounds the result to single precision.
		Matrix4f matr=new Matrix4f();
		float angleRadf=(float)angleRad;
		Vector3f axisf=axis.toVector3f();
		matr.rotate(angleRadf, axisf);
		Vector4f temp=this.toVector4f();
		temp.w=1.0f;
		Vector4f out=new Vector4f();
		Matrix4f.transform(matr, temp, out);
		this.set(out.x,out.y,out.z);
		return this;
	}

	/**
	 * @return  a copy of the vector, rotated by angle radians around axis
	 */
	public Vec3D rotateAroundAxisCopy(double angleRad, Vec3D axis) {
		return copy().rotateAroundAxis(angleRad,axis);
	}

	public static Vec2D createFromString(String s){
		// The declared type is Vec2D, but the object returned is a Vec3D with z parsed as well.
		return createFromString_2(s);
	}
}
