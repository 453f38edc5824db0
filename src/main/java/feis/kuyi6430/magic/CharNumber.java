/*
 * Builds a number one typed character at a time, keeping each character as a string entry and
 * showing "0" when empty.
 */
package feis.kuyi6430.magic;

import feis.kuyi6430.en.math.JsMath;
import feis.kuyi6430.en.math.array.JvArray;

public class CharNumber{
			
	JvArray<String> number = new JvArray<>();
	
	public String zero(){
		number.reset();
		return "0";
	}
	
	public String delect(){
		if(number.length > 0){
			number.pop();
		}
		return getText();
	}
	
	public String put(char c){
		
		// The character is pushed first and popped again if the joined text fails JsMath.isNumber,
		// so an invalid character is dropped and the text comes back unchanged.
		number.push(String.valueOf(c));
		
		if(!JsMath.isNumber(number.join(""))){
			number.pop();
		}
		return getText();
	}
	
		
	public String getText(){	
		return number.length == 0 ? "0" : number.join("");
	}
	
	public double toDouble(){
		String s = number.length == 0 ? "0" : number.join("");
		return JsMath.isNumber(number.join("")) ? JsMath.parseDouble(s) : 0;	
	}
	
	public float toFloat(){
		String s = number.length == 0 ? "0" : number.join("");
		return JsMath.isNumber(number.join("")) ? JsMath.parseFloat(s) : 0;	
	}
	
	public int toInt(){
		String s = number.length == 0 ? "0" : number.join("");
		return JsMath.isNumber(number.join("")) ? JsMath.parseInt(s) : 0;	
	}
}
