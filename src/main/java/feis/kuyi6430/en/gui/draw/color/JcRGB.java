/*
 * A mutable ARGB color held as four int channels, packed into and unpacked from an int by shifts
 * and masks. HSV inputs are turned into a packed int through JcHSV and then unpacked, and toHsv
 * goes back the same way. The setters and chained channel methods wrap each value with %256 and
 * return this, so calls can be chained.
 */
package feis.kuyi6430.en.gui.draw.color;

import android.graphics.Color;

public class JcRGB
{
	public int a=255;
	public int r=255;
	public int g=255;
	public int b=255;
	public JcRGB(){}
	public JcRGB(int color){ 
		set(color);
	}
	public JcRGB(int[] ary){
		set(ary);
	}
	public JcRGB(int a,int r,int g,int b){
		set(a,r,g,b);
	}
	public JcRGB(float h,float s,float v){
		set(new JcHSV(h,s,v).toColor());
	}
	public JcRGB(JcHSV hsv){
		set(hsv.toColor());
	}
	public JcRGB(String name){
		set(name);
	}
	public JcRGB set(int[] ary){
		if(ary.length==3){
			set(255,ary[0],ary[1],ary[2]);
		}
		else if(ary.length > 3){
			set(ary[0],ary[1],ary[2],ary[3]);
		}
		return this;
	}
	public JcRGB set(int c){
		// The unsigned shift keeps alpha in 0–255 instead of sign-extending it; the other channels
		// are masked to 8 bits.
		a=c>>>24;
		r=c>>16 & 0xFF;
		g=c>>8 & 0xFF;
		b=c & 0xFF;
		return this;
	}
	public JcRGB set(int a,int r,int g,int b){
		// Values above 255 wrap, so 300 becomes 44; Java's % keeps the sign, so negative values
		// stay negative.
		this.a = a%256;
		this.r = r%256;
		this.g = g%256;
		this.b = b%256;
		return this;
	}
	public JcRGB set(String name){
		set(Color.parseColor(name));
		return this;		
	}
	public JcRGB alpha(int a){
		this.a = a%256;
		return this;
	}
	public JcRGB red(int r){
		this.r = r%256;
		return this;
	}
	public JcRGB green(int g){
		this.g = g%256;
		return this;
	}
	public JcRGB blue(int b){
		this.b = b%256;
		return this;
	}
	public int toColor(){
		// No masking here: a channel outside 0–255 spills into the neighbouring bits.
		return (a<<24) | (r<<16) | (g<<8) | b;
	}
	public JcHSV toHsv(){
		return new JcHSV(a,r,g,b);
	}
	public int[] toArray(){
		return new int[]{
			a,
			r,
			g,
			b
		};
	}
	public String toHexString(){
		return "#".concat(Integer.toHexString(toColor()));
	}
	/**
	 * Returns a new opaque color and leaves this one unchanged; each channel lands in 0–254
	 * because the scaled random value is truncated.
	 */
	public JcRGB random(){
		return new JcRGB(
		        255,
		        (int)(Math.random()*255),
				(int)(Math.random()*255),
				(int)(Math.random()*255)
		);
	}
	public static JcRGB build(int c){
		return new JcRGB(c);
	}
	public static JcRGB build(int a,int r,int g,int b){
		return new JcRGB(a,r,g,b);
	}
	public static JcRGB build(float h,float s,float v){
		return new JcRGB(h,s,v);
	}
	public static JcRGB fromHSV_DIY(float h,float s,float v){
		float r=0,g=0,b=0;
		// baseRGB is the lowest channel, v(1 - s), and axis ramps from 0 to range across each
		// 60-degree sector. Example h=90, s=1, v=1: base 0, axis 0.5, sector 1, giving (127, 255,
		// 0).
		float baseRGB = v-(v * s);
		float range = v - baseRGB;
		float axis = (h % 60) * range/60;
		// Sector 5 and any larger index take the default branch.
		switch((int)(h/60)){
			case 0:
			r=v;g=axis+baseRGB;b=baseRGB;
			break;
			case 1:
			r=v-axis;g=v;b=baseRGB;
			break;
			case 2:
			r=baseRGB;g=v;b=baseRGB + axis;
			break;
			case 3:
			r=baseRGB;g=v-axis;b=v;
			break;
			case 4:
			r=baseRGB+axis;g=baseRGB;b=v;
			break;
			default:
			r=v;g=baseRGB;b=v-axis;
			break;
		}
		return new JcRGB(255,(int)(r*255),(int)(g*255),(int)(b*255));
	}
}
