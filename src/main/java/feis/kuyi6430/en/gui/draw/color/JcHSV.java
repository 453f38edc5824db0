/*
 * A mutable HSV color with alpha, using the scales of Android's Color: h in degrees, and s, v and
 * a as 0–1 fractions. Conversions from packed ints or RGB channels go through Color.colorToHSV or
 * Color.RGBToHSV, and toColor returns through Color.HSVToColor. The int-valued setters and getters
 * treat s, v and a as percentages, while the float ones store and return values unchanged.
 */
package feis.kuyi6430.en.gui.draw.color;

import android.graphics.Color;

import feis.kuyi6430.en.math.JsMath;

public class JcHSV
{
	public float a=1;
	public float h=1;
	public float s=1;
	public float v=1;
	public JcHSV(){}
	public JcHSV(int color){
		set(color);
	}
	public JcHSV(int[] RGB){
		set(RGB);
	}
	public JcHSV(float[] hsv){
		set(hsv);
	}
	public JcHSV(int h,int s,int v){
		set(h,s,v);
	}
	public JcHSV(float h,float s,float v){
		set(h,s,v);
	}
	public JcHSV(int a,int r,int g,int b){
		set(a,r,g,b);
	}
	public JcHSV(JcRGB rgb){
		set(rgb);
	}
	public void set(JcRGB rgb){
		set(rgb.toColor());
	}
	public void set(int color){
		float[] hsv=hsvFromColor(color);
		// Color.alpha gives 0–255, scaled here to the 0–1 fraction that toColor expects.
		this.a=Color.alpha(color) * 1.0f/255;
		set(hsv[0],hsv[1],hsv[2]);
	}
	public void set(int[] RGB){
		if(RGB.length==3){
			set(255,RGB[0],RGB[1],RGB[2]);
		}
		else if(RGB.length > 3){
			set(RGB[0],RGB[1],RGB[2],RGB[3]);
		}		
	}
	public void set(float[] HSV){
		if(HSV.length==3){
			set(HSV[0],HSV[1],HSV[2]);
		}
		else if(HSV.length > 3){           
			set(HSV[1],HSV[2],HSV[3]);
			setAlpha(HSV[0]);
		}
	}
	public void set(int a,int r,int g,int b){
		float[] _HSV=hsvFromRGB(r,g,b);
		this.a=a * 1.0f/255;
		set(_HSV[0],_HSV[1],_HSV[2]);
	}
	public void set(int h,int s,int v){
		// Hue wraps at 360, so 370 becomes 10; negative inputs stay negative.
		this.h = h%360;
		// s and v are read as percentages modulo 100, so 50 becomes 0.5 and 100 becomes 0.
		this.s = s%100*0.01f;
		this.v = v%100*0.01f;
	}
	public void set(float h,float s,float v){
		this.h=h;
		this.s=s;
		this.v=v;
	}
	public void set(String name){
		set(Color.parseColor(name));
	}
	public void setAlpha(int a){
		// Read as a percentage modulo 100, so 50 gives 0.5 and 100 gives 0.
		this.a=a%100*0.01f;
	}
	public void setAlpha(float a){
		this.a=a;
	}
	public float a(){
		return a;
	}
	public float h(){
		return h;
	}
	public float s(){
		return s;
	}
	public float v(){
		return v;
	}
	public int aInt(){
		return (int)(a * 100);
	}
	public int hInt(){
		return (int)h;
	}
	public int sInt(){
		// Inverse of the percentage setter, truncating: s = 0.505 gives 50.
		return (int)(s*100);
	}
	public int vInt(){
		return (int)(v*100);
	}
	public JcHSV alpha(float a){
		this.a = a;
		return this;
	}
	public JcHSV hue(float h){
		this.h = h;
		return this;
	}
	public JcHSV saturation(float s){
		this.s = s;
		return this;
	}
	public JcHSV value(float v){
		this.v = v;
		return this;
	}
	public float[] toArray(){
		return new float[]{
			h,
			s,
			v,
		};
	}
	public int toColor(){
		// a is scaled to 0–255 and truncated, then masked, so a = 0.5 gives alpha 127.
		return Color.HSVToColor((int)(255 * a) & 0xFF,toArray());
	}
	public JcRGB toARGB(){
		return new JcRGB(toColor());
	}
	public String toHexString(){
		// Integer.toHexString drops leading zeros, so a color with a low alpha gives fewer than
		// eight digits.
		return "#".concat(Integer.toHexString(toColor()));
	}
	public static JcHSV random(){
		// Hue is spread over 0–360 and saturation and value over 0–1; alpha keeps its default of
		// 1.
		return new JcHSV((float)(Math.random()*360),(float)(Math.random()),(float)(Math.random()));
	}
	public static JcHSV fromRGB_DIY(float R,float G,float B){
		float _max=JsMath.max(R,G,B);
		float _min=JsMath.min(R,G,B);
		float
		    H=R == _max ? ((G-B)/(_max-_min)):
		G == _max ? 2+((B-R)/(_max-_min)):
		B == _max ? 4+((R-G)/(_max-_min)):
		0;
		H *= 60;
		if(H<0) H = (H+360);
		return new JcHSV(H,(_max-_min)/(_max),_max);
	}
	public static JcHSV build(int r,int g,int b){
		// An alpha of 255 makes the built color fully opaque.
		return new JcHSV(255,r,g,b);
	}
	public static JcHSV build(int c){
		return new JcHSV(c);
	}
	public static JcHSV build(float h,float s,float v){
		return new JcHSV(h,s,v);
	}
	public static float h(int color){
		return hsvFromColor(color)[0];
	}
	public static float s(int color){
		return hsvFromColor(color)[1];
	}
	public static float v(int color){
		return hsvFromColor(color)[2];
	}
	public static int hInt(int color){
		return (int)hsvFromColor(color)[0];
	}
	public static int sInt(int color){
		return (int)(hsvFromColor(color)[1]*100);
	}
	public static int vInt(int color){
		return (int)(hsvFromColor(color)[2]*100);
	}
	public static int color(float h,float s,float v){
		return Color.HSVToColor(new float[]{
		    h,s,v
		});
	}
	public static float[] hsvFromColor(int color){
		float[] hsv=new float[3];
		Color.colorToHSV(color,hsv);
		return hsv;
	}
	public static float[] hsvFromRGB(int r,int g,int b){
		float[] hsv=new float[3];
		Color.RGBToHSV(r,g,b,hsv);
		return hsv;
	}
}
