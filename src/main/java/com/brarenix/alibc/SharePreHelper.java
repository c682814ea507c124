/*
 * Stores strings in the private preferences file "alibaichuanac" using one Editor created up
 * front. Every add or remove uses commit, which writes synchronously before returning. getDataJson
 * parses a stored string back into JSON.
 */
package com.brarenix.alibc;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class SharePreHelper {
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;
	public SharePreHelper(Context context) {	
		sharedPreferences = context.getSharedPreferences("alibaichuanac", Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
	}
	
	public void addData(String thekey,String thevalue) {
		editor.putString(thekey, thevalue);
		editor.commit();
	}
	
	public String getData(String thekey){
		// A missing key returns "" rather than null.
		return sharedPreferences.getString(thekey, "");
	}
	
	public void removeData(String thekey){
		editor.remove(thekey);
		editor.commit();
	}
	
	public JSONObject getDataJson(String thekey){
		// This stays null when the stored value fails ConstHelper.checkPara or is not valid JSON.
		JSONObject json = null;		
		String thevalue = getData(thekey);
		if(ConstHelper.checkPara(thevalue)){
			try {
				json = new JSONObject(thevalue);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}	
		return  json;	
	}

}
