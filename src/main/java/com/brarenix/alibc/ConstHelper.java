package com.brarenix.alibc;

/**
 * Whitespace-only text counts as given; only null and the exact empty string are refused.
 */
public class ConstHelper {
	/** A parameter counts as given when it is neither null nor empty. */
	public static boolean checkPara(String para){
		return para!=null && !para.equals("");
	}
}
