/*
 * Base class that keeps one JSON object in a named file under the app's external cache directory.
 * Subclasses supply the context and file name and implement dump(). Reading, saving and deleting
 * all go through getFile(), which creates an empty file when it is missing, so a first read yields
 * an empty object instead of failing. Saving replaces the whole file content.
 */
package com.bradetro.alfred.thumbup.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsJSONFileStorage implements JSONFileStorage {

	private final Context context;
	private final String fileName;

	public AbsJSONFileStorage(Context context, String fileName) {
		this.context = context;
		this.fileName = fileName;
	}
	
	@Override
	public final JSONObject getRootJsonObject() throws IOException {
		JSONObject rootJsonObject = null;
		
		try {
			File file = getFile();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			InputStream in = new BufferedInputStream(new FileInputStream(file));
			byte[] buf = new byte[1024];
			
			int len = 0;
			while((len = in.read(buf)) > 0) {
				bos.write(buf, 0, len);
			}
			bos.close();
			in.close();
			String jsonStr = new String(bos.toByteArray(), "UTF-8");
			if(!TextUtils.isEmpty(jsonStr)) {
				rootJsonObject = new JSONObject(jsonStr);
				
			} else {
				rootJsonObject = new JSONObject();
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return rootJsonObject;
	}

	@Override
	public final void deleteFile() {
		try {
			File file = getFile();
			// The delete result is ignored. The next call that goes through getFile recreates an
			// empty file.
			file.delete();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void saveObject(JSONObject jsonObject) {
		try {
            File file = getFile();
            OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
            out.write(jsonObject.toString().getBytes());
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
	    }
	}
	
	public final File getFile() throws IOException {
	    File file = new File(context.getExternalCacheDir(), fileName);
        if (!file.exists())
            file.createNewFile();

        return file;
	}

}
