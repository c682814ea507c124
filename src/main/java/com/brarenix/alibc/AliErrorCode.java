/*
 * Builds the JSON result objects that the module hands back to script callbacks: fixed status
 * codes, SDK failures and order results. The static constants are filled only by the constructor,
 * so an instance must exist before they are read.
 */
package com.brarenix.alibc;

import org.json.JSONException;
import org.json.JSONObject;

public class AliErrorCode {
	public static JSONObject _PARA_EMPTY;
	public static JSONObject _USER_CANCEL;
	public static JSONObject _NOT_LOGIN;	
	public static JSONObject _SUCCESS;
	public static int _PAIDERR = 9003;
	public static String _NO_WAKE = "&nowake=1";
	public JSONObject _ONFAILURE;
	
	public JSONObject setFailureCode(int err,String smsg){
		// An err of 0 becomes 999, and a null or empty message becomes "". For example,
		// setFailureCode(0, null) gives {"code":999,"message":""}.
		int code = (err==0)?999:err;
		String msg = (smsg==null||smsg.equals(""))?"":smsg;
		try {
			// JSONObject.quote escapes the message so that quotes inside it cannot break the JSON
			// text. The result replaces the previous one held in this instance's shared field.
			_ONFAILURE = new JSONObject("{\"code\":"+code+",\"message\":"+JSONObject.quote(msg)+"}");
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return _ONFAILURE;
	}
	
	public AliErrorCode(){
		try {
			_PARA_EMPTY    = new JSONObject("{\"code\":9001,\"message\":\"Parameter is null\"}");
			_SUCCESS	   = new JSONObject("{\"code\":0,\"message\":\"success\"}");
			_USER_CANCEL	= new JSONObject("{\"code\":9002,\"message\":\"Cancel\"}");
			_NOT_LOGIN	    = new JSONObject("{\"code\":9000,\"message\":\"Not logged in\"}");
		} catch (JSONException e) { 
			e.printStackTrace();
		} 
	}
	
	public JSONObject getOrderCode(int scode,String sord){		
		// If parsing fails, _SUCCESS is returned instead.
		JSONObject _ORDERJSON = _SUCCESS;
		// A scode of 0 also becomes 999 here, so getOrderCode(0,"123") gives
		// {"code":999,"ordercode":"123"}.
		int errcode = (scode==0)?999:scode;
		String ordercode = (!ConstHelper.checkPara(sord))?"":sord;		
		try {
			_ORDERJSON = new JSONObject("{\"code\":"+errcode+",\"ordercode\":\""+ordercode+"\"}");
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return _ORDERJSON;
	}
	
}
