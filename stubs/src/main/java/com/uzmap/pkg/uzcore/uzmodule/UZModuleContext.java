package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

/**
 * Stand-in for the engine's context of one JS call: it reads the parameters the page passed and
 * keeps what the page's callback function(ret, err) got.
 */
public class UZModuleContext {
	private final JSONObject params;
	public boolean called;
	public JSONObject ret, err;

	public UZModuleContext(JSONObject params) {
		this.params = params;
	}

	public String optString(String name) {
		return params.optString(name);
	}

	public int optInt(String name) {
		return params.optInt(name);
	}

	public boolean optBoolean(String name) {
		return params.optBoolean(name);
	}

	public void success(JSONObject ret, boolean delete) {
		error(ret, null, delete);
	}

	public void error(JSONObject ret, JSONObject err, boolean delete) {
		called = true;
		this.ret = ret;
		this.err = err;
	}
}
