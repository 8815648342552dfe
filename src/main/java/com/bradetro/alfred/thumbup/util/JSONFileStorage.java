/*
 * Contract for storing one root JSON object: read it, replace it, delete its file, and dump it as
 * a string.
 */
package com.bradetro.alfred.thumbup.util;

import java.io.IOException;

import org.json.JSONObject;

public interface JSONFileStorage {

	public JSONObject getRootJsonObject() throws IOException;
	
	public void deleteFile();
	
	public void saveObject(JSONObject jsonObject);

	public String dump();
}
