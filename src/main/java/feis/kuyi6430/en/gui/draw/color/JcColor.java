/*
 * Static helpers for colors packed as ARGB ints. Channel reads and writes unpack the int into a
 * JcRGB, change or read one field and repack; HSV conversion goes through JcHSV and Android's
 * Color, while the _DIY methods compute HSV by hand with different scales (hue in degrees in some,
 * as a 0–1 fraction in others). getColorAlmost finds the nearest palette entry by Euclidean RGB
 * distance.
 */
package feis.kuyi6430.en.gui.draw.color;

import feis.kuyi6430.en.math.JsMath;

public class JcColor{
	public static int setAlpha(int color,int alpha){
		return JcRGB.build(color).alpha(alpha).toColor();
	}
	public static int setRed(int color,int red){
		return JcRGB.build(color).red(red).toColor();
	}
	public static int setGreen(int color,int green){
		return JcRGB.build(color).green(green).toColor();
	}
	public static int setBlue(int color,int blue){
		return JcRGB.build(color).blue(blue).toColor();
	}
    public static int a(int color){
		return JcRGB.build(color).a;
	}
	public static int r(int color){
		return JcRGB.build(color).r;
	}
	public static int g(int color){
		return JcRGB.build(color).g;
	}
	public static int b(int color){
		return JcRGB.build(color).b;
	}
	public static String toHexString(int color){
		return "#".concat(JsMath.hex(color));
	}
	public static String toHexString(int color,String head){
		return head.concat(JsMath.hex(color));
	}
	public static JcHSV toHSV(int color){
		return new JcHSV(color);
	}
	public static JcRGB toRGB(int color){
		return new JcRGB(color);
	}
	public static int rgb(int r,int g,int b){
		// Alpha is forced to 255 and channels are not masked, so a value above 255 spills into the
		// next channel; b = 256 sets the lowest green bit.
		return 0xff000000 | r<<16 | g<<8 | b;
	}
	public static int argb(int a,int r,int g,int b){
		return a<<24 | r<<16 | g<<8 | b;
	}
	public static int hsv(float h,float s,float v){
		return JcHSV.build(h,s,v).toColor();
	}
	public static int hex(String hex){
		// A leading '0' skips two characters (as in "0x"), a leading '#' skips one, any other
		// even-length string is parsed whole, and an odd-length one returns -1.
		return
		hex.charAt(0)=='0' ? JsMath.parseInt(hex.substring(2),16):
		hex.charAt(0)=='#' ? JsMath.parseInt(hex.substring(1),16):
		hex.length()%2 == 0 ? JsMath.parseInt(hex,16):
        -1;
	}
	public static JcRGB hsvToRGB_DIY(float h,float s,float v){
		int[] rgb=new int[3];
		int dis=240;
		for(int i=0;i < 3;i++){
			// dis is 240, 120, 0 for red, green, blue; offh is the hue's distance from that
			// channel's peak. Example h = 90: red gets offh 90, so round(0.5 * 255) = 128; green
			// gets offh 30, so 255; blue gets 0.
			float offh=Math.abs((dis+h)%360-240);
			if(offh <= 60) rgb[i]=255;
			else if(60<offh && offh<120){
				rgb[i]=Math.round((1-(offh-60)/60)*255);
			}
			else{
				rgb[i]=0;
			}
			dis-=120;
		}
		for(int i=0;i < 3;i++){
			// Pulls each channel toward 255 by 1 - s, so s = 0 makes every channel 255 before v is
			// applied.
			rgb[i]=(int)(rgb[i] + (255-rgb[i])*(1-s));
		}
		for(int i=0;i < 3;i++){
			rgb[i]=(int)(rgb[i]*v);
		}
		return new JcRGB(rgb);
	}
	public static JcHSV rgbToHSV_DIY(float r,float g,float b){
		float _max=JsMath.max(r,g,b);
		float _min=JsMath.min(r,g,b);
		float range=_max-_min;
		float H=0;
		float S=0;
		// Inputs are on the 0–255 scale, so V becomes a 0–1 fraction.
		float V=_max/255;
		// Gray, including black: hue and saturation stay 0.
		if(_max==_min){
			return new JcHSV(H,S,V);
		}
		else if(r==_max){
			if(g==_min){
				// H is counted in sixths of the wheel before the ×60. Example r=255, g=0, b=128: 5
				// + 127/255 ≈ 5.498, times 60 ≈ 329.9 degrees.
				H=5+((_max-b)/range);
			}
			else{
				H=1-((_max-g)/range);
			}
		}
		else if(g==_max){
			if(b==_min){
				H=1+((_max-r)/range);
			}
			else{
				H=3-((_max-b)/range);
			}
		}
		else if(b==_max){
			if(r==_min){
				H=3+((_max-g)/range);
			}
			else{
				H=5-((_max-r)/range);
			}
		}
		H*=60;
		S=range/_max;
		if(H<0) H = (H+360)%360;
		return new JcHSV(H,S,V);
	}
	public static float hue_DIY(int color){
		int r=r(color);
		int g=g(color);
		int b=b(color);
		int max=JsMath.max(r,g,b);
		int min=JsMath.min(r,g,b);
		float H=0;
		if(max == min) H = 0;
		else{
			float d = max-min;
			// Hue here comes out as a fraction of a turn, not degrees; pure green gives H = 2 + 1
			// - 1 = 2, then 2/6 ≈ 0.333.
			float r2 = (max-r)/d;
			float g2 = (max-g)/d;
			float b2 = (max-b)/d;
			H = r == max ? b2-g2 :
			g == max ? 2.0f+r2-b2 :
			4.0f+g2-r2;
			H = H/6.0f;
			if(H<0){
				H=H+1;
			}
		}
		return H;
	}
	public static float saturation_DIY(int color){
		int r=r(color);
		int g=g(color);
		int b=b(color);
		int max=JsMath.max(r,g,b);
		int min=JsMath.min(r,g,b);
		return max==min ? 0:
		(float)(max-min)/max;
	}
	public static float value_DIY(int color){
		int r=r(color);
		int g=g(color);
		int b=b(color);
		int max=JsMath.max(r,g,b);
		return (float)max/255.0f;
	}
	public static int hsv_DIY(float H,float S,float V){
		// H is a fraction of a turn: its fractional part times 6 picks the sector, so 0.25 gives
		// 1.5, sector 1, f = 0.5. A negative H gives a negative sector and falls to black in the
		// default case.
		H=(H-(int)H)*6.0f;
		int i=(int)H;
		float r,g,b;
		float f=H-i;
		float p=V*(1-S);
		float q=V*(1-S*f);
		float t=V*(1-(1-f)*S);
		switch(i){
			case 0:
			r=V;g=t;b=p;
			break;
			case 1:
			r=q;g=V;b=p;
			break;
			case 2:
			r=p;g=V;b=t;
			break;
			case 3:
			r=p;g=q;b=V;
			break;
			case 4:
			r=t;g=p;b=V;
			break;
			case 5:
			r=V;g=p;b=q;
			break;
			default:
			r=g=b=0;
			break;
		}
		return 0xff000000 | (int)(255.0f*r)<<16 | (int)(255.0f*g)<<8 | (int)(255.0f*b);
	}
	public static int getColorAlmost(int[][] RGB_ARRAY,int r,int g,int b){
		int pos=-1;
		// Needs at least one entry: row 0 holds reds, row 1 greens and row 2 blues, one column per
		// color. Because <= also matches on equal distance, pos is set on the first pass and ends
		// at the last of several equally near entries.
		double dis_zs=Math.sqrt(Math.pow(r - RGB_ARRAY[0][0],2) + Math.pow(g - RGB_ARRAY[1][0],2) + Math.pow(b - RGB_ARRAY[2][0],2));
		for(int i=0;i < RGB_ARRAY[0].length;i++){
			double dis=Math.sqrt(Math.pow(r - RGB_ARRAY[0][i],2) + Math.pow(g - RGB_ARRAY[1][i],2) + Math.pow(b - RGB_ARRAY[2][i],2));
			if(dis<=dis_zs){
				dis_zs=dis;
				pos=i;
			}
		}
		return pos;
	}
	public static int random(){
		return JcHSV.random().toColor();
	}
	
}
