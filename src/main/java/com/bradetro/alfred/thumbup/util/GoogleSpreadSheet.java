/*
 * Downloads a spreadsheet query response over HTTP and returns the first cell of each row as
 * strings. requestStringData first fetches the full body, then strips the callback wrapper and
 * parses the JSON table. A network error or a JSON error yields null.
 */
package com.bradetro.alfred.thumbup.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSpreadSheet {

	/**
	 * Ten seconds each for connecting and for reading.
	 */
	private static final int DEFAULT_CONNECTION_TIMEOUT_IN_MS = 10 * 1000;
	private static final String RESPONSE_PREFIX = "google.visualization.Query.setResponse(";
	private static final String RESPONSE_POSTFIX = ");";

	public static String[] requestStringData(String url) {
		String response = getGSResponse(url);
		return response != null ? parseGSData(response) : null;
	}

	private static String[] parseGSData(String response) {
		// The body is assumed to start with the prefix and end with the postfix, which are cut off
		// by length without checking, e.g. prefix + "{...}" + ");" becomes "{...}".
		response = response.substring(RESPONSE_PREFIX.length(), response.length() - RESPONSE_POSTFIX.length());

		try {
			JSONObject json = new JSONObject(response);
			// Expected shape is table.rows[j].c[0].v, e.g. rows
			// [{"c":[{"v":"x"}]},{"c":[{"v":"y"}]}] gives {"x","y"}.
			JSONArray rows = json.getJSONObject("table").getJSONArray("rows");

			String[] rowArray = new String[rows.length()];
			for (int j = 0; j < rows.length(); j++) {
				JSONArray cols = rows.getJSONObject(j).getJSONArray("c");
				// 각 row의 첫 번째 column 값만 사용한다.
				JSONObject col = cols.getJSONObject(0);
				// A cell without a "v" key throws JSONException, so the whole call returns null
				// rather than a partial array.
				String arg = col.getString("v");
				rowArray[j] = arg;
			}
			return rowArray;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	private static String getGSResponse(String url) {
		HttpURLConnection conn = null;
		BufferedReader br = null;
		try {

			URL target = new URL(url);

			conn = (HttpURLConnection) target.openConnection();
			conn.setDoInput(true);
			conn.setConnectTimeout(DEFAULT_CONNECTION_TIMEOUT_IN_MS);
			conn.setReadTimeout(DEFAULT_CONNECTION_TIMEOUT_IN_MS);
			conn.connect();

			// get response
			br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			StringBuffer response = new StringBuffer();

			String bufLine;
			// readLine drops line breaks, so lines are joined without separators.
			while ((bufLine = br.readLine()) != null) {
				response.append(bufLine);
			}

			return response.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}

		return null;
	}

}
