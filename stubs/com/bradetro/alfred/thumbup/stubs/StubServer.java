// Stand-in for the servers the app calls: the Google spreadsheet query (gviz "tq"), the Google form
// response, the Daum weather API (Korea) and the OpenWeatherMap forecast API, served on 127.0.0.1.
package com.bradetro.alfred.thumbup.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sheets are data/sheets/<key>.tsv (tab-separated, column A first, "#" lines skipped); places are
 * data/places.tsv. Form answers are appended to the answers file as "formId TAB entry TAB answer".
 * Weather times use this JVM's default time zone as the device's.
 */
public class StubServer {

	private static final String SHEET_PREFIX = "google.visualization.Query.setResponse(";
	private static final String SHEET_POSTFIX = ");";
	/**
	 * Only a single-column "select X" is understood, and any other query gets an invalid_query
	 * error. The Google Visualization Query Language also takes several columns, where, order by
	 * and more.
	 */
	private static final Pattern SELECT = Pattern.compile("(?i)select\\s+([A-Z]+)");
	private static final DateTimeFormatter DAUM_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
	private static final DateTimeFormatter UTC_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

	/**
	 * name, Daum iconno, Daum text, OpenWeatherMap number, OpenWeatherMap name, rainfall and
	 * snowfall as "min~max" per half day (empty when none).
	 */
	private static final String[][] CONDITIONS = {
			{"clear", "1", "맑음", "800", "clear sky", "", ""},
			{"partly", "2", "구름조금", "801", "few clouds", "", ""},
			{"mostly", "3", "구름많음", "802", "scattered clouds", "", ""},
			{"cloudy", "4", "흐림", "804", "overcast clouds", "", ""},
			{"rain", "5", "비", "501", "moderate rain", "1~3", ""},
			{"snow", "6", "눈", "601", "snow", "", "0~1"},
			{"sleet", "9", "비 또는 눈", "616", "rain and snow", "0~2", "0~1"},
			{"storm", "11", "뇌우", "211", "thunderstorm", "2~6", ""},
			{"fog", "12", "안개", "741", "fog", "", ""},
	};

	private final HttpServer server;
	private final Map<String, List<String[]>> sheets = new HashMap<String, List<String[]>>();
	private final List<String[]> places;
	private final Path answersFile;

	private StubServer(int port, Path dataDir, Path answersFile) throws IOException {
		try (DirectoryStream<Path> files = Files.newDirectoryStream(dataDir.resolve("sheets"), "*.tsv")) {
			for (Path file : files) {
				String name = file.getFileName().toString();
				sheets.put(name.substring(0, name.length() - 4), readTsv(file));
			}
		}
		places = readTsv(dataDir.resolve("places.tsv"));
		this.answersFile = answersFile;

		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/a/google.com/tq", this::sheet);
		server.createContext("/forms/d/", this::form);
		server.createContext("/search_direct/weatherApi.daum", this::daumWeather);
		server.createContext("/data/2.5/forecast", this::openWeather);
	}

	/**
	 * Serves stubs/data and appends answers to target/stub-form-responses.tsv (paths relative to
	 * the working directory). Port 0 takes any free port; see getPort().
	 */
	public static StubServer start(int port) throws IOException {
		return start(port, Paths.get("stubs", "data"), Paths.get("target", "stub-form-responses.tsv"));
	}

	public static StubServer start(int port, Path dataDir, Path answersFile) throws IOException {
		StubServer stub = new StubServer(port, dataDir, answersFile);
		stub.server.start();
		return stub;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * Arguments: [port [dataDir [answersFile]]], port 0 by default.
	 */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
		StubServer stub = args.length > 1
				? start(port, Paths.get(args[1]), Paths.get(args.length > 2 ? args[2] : "target/stub-form-responses.tsv"))
				: start(port);
		System.out.println("Stub server on " + stub.getBaseUrl());
	}

	// GET /a/google.com/tq?key=<sheet>&tq=select <column>
	private void sheet(HttpExchange exchange) throws IOException {
		Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
		String key = params.get("key");
		String tq = params.get("tq");
		if (key == null || tq == null) {
			send(exchange, 400, "text/plain", "key and tq are required");
			return;
		}

		List<String[]> rows = sheets.get(key);
		Matcher select = SELECT.matcher(tq.trim());
		int column = -1;
		if (select.matches()) {
			for (char letter : select.group(1).toUpperCase(Locale.ROOT).toCharArray()) {
				column = (column + 1) * 26 + letter - 'A';
			}
		}

		String json;
		if (rows == null || column < 0 || !hasColumn(rows, column)) {
			String message = rows == null ? "No sheet with key " + key : "Invalid query: " + tq;
			json = "{\"version\":\"0.6\",\"status\":\"error\",\"errors\":[{\"reason\":\"invalid_query\",\"message\":"
					+ jsonString(message) + "}]}";
		} else {
			StringBuilder table = new StringBuilder();
			for (String[] row : rows) {
				String cell = column < row.length ? row[column] : "";
				table.append(table.length() == 0 ? "" : ",")
						.append(cell.isEmpty() ? "{\"c\":[null]}" : "{\"c\":[{\"v\":" + jsonString(cell) + "}]}");
			}
			json = "{\"version\":\"0.6\",\"status\":\"ok\",\"table\":{\"cols\":[{\"id\":\"" + select.group(1).toUpperCase(Locale.ROOT)
					+ "\",\"label\":\"\",\"type\":\"string\"}],\"rows\":[" + table + "]}}";
		}
		send(exchange, 200, "text/javascript", SHEET_PREFIX + json + SHEET_POSTFIX);
	}

	// POST /forms/d/<form id>/formResponse with an urlencoded body
	private void form(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (!path.endsWith("/formResponse")) {
			send(exchange, 404, "text/plain", "Not found");
			return;
		}
		if (!"POST".equals(exchange.getRequestMethod())) {
			send(exchange, 405, "text/plain", "POST only");
			return;
		}

		String formId = path.substring("/forms/d/".length(), path.length() - "/formResponse".length());
		Map<String, String> answers = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		if (answers.isEmpty()) {
			send(exchange, 400, "text/plain", "No answer");
			return;
		}

		StringBuilder lines = new StringBuilder();
		for (Map.Entry<String, String> answer : answers.entrySet()) {
			lines.append(formId).append('\t').append(escape(answer.getKey())).append('\t')
					.append(escape(answer.getValue())).append('\n');
		}
		synchronized (this) {
			if (answersFile.getParent() != null) {
				Files.createDirectories(answersFile.getParent());
			}
			try (Writer writer = Files.newBufferedWriter(answersFile, StandardCharsets.UTF_8,
					StandardOpenOption.CREATE, StandardOpenOption.APPEND)) {
				writer.write(lines.toString());
			}
		}
		send(exchange, 200, "text/html", "<html><body>Your response has been recorded.</body></html>");
	}

	// GET /search_direct/weatherApi.daum?ie=utf8&q=날씨&fpos=<lat>,<lon>
	private void daumWeather(HttpExchange exchange) throws IOException {
		String[] position = String.valueOf(parse(exchange.getRequestURI().getRawQuery()).get("fpos")).split(",");
		double[] latLon = position.length == 2 ? latLon(position[0], position[1]) : null;
		if (latLon == null) {
			send(exchange, 400, "text/plain", "fpos=<lat>,<lon> is required");
			return;
		}

		String[] place = nearestPlace(latLon[0], latLon[1]);
		ZoneId zone = ZoneId.systemDefault();
		LocalDateTime today = LocalDate.now(zone).atStartOfDay();

		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<weather>\n");
		xml.append("<region3>").append(xmlText(place[0])).append("</region3>\n<dong>\n");
		// Every 3 hours from today 00:00 to tomorrow 21:00, device time.
		for (int hour = 0; hour < 48; hour += 3) {
			LocalDateTime time = today.plusHours(hour);
			String[] condition = condition(place, hour < 24);
			xml.append("<item><applytime>").append(time.format(DAUM_TIME)).append("</applytime>")
					.append("<temp>").append(temperature(place, hour < 24, time.atZone(zone).toInstant())).append("</temp>")
					.append("<iconno>").append(condition[1]).append("</iconno>")
					.append("<weatext>").append(xmlText(condition[2])).append("</weatext>")
					.append("<humidity>").append(place[3]).append("</humidity>");
			if (!condition[5].isEmpty()) {
				xml.append("<rainfall_am>").append(condition[5]).append("</rainfall_am>")
						.append("<rainfall_pm>").append(condition[5]).append("</rainfall_pm>");
			}
			if (!condition[6].isEmpty()) {
				xml.append("<snowfall_am>").append(condition[6]).append("</snowfall_am>")
						.append("<snowfall_pm>").append(condition[6]).append("</snowfall_pm>");
			}
			xml.append("</item>\n");
		}
		xml.append("</dong>\n</weather>\n");
		send(exchange, 200, "text/xml", xml.toString());
	}

	// GET /data/2.5/forecast?lat=<lat>&lon=<lon>&mode=xml&units=metric
	private void openWeather(HttpExchange exchange) throws IOException {
		// The appid, mode and units parameters are never read, so the reply is always XML in
		// Celsius. OpenWeatherMap itself answers in JSON and kelvin unless mode=xml and
		// units=metric are given, and it rejects calls without an appid key.
		Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
		double[] latLon = latLon(params.get("lat"), params.get("lon"));
		if (latLon == null) {
			send(exchange, 400, "text/plain", "lat and lon are required");
			return;
		}

		String[] place = nearestPlace(latLon[0], latLon[1]);
		ZoneId zone = ZoneId.systemDefault();
		LocalDate today = LocalDate.now(zone);
		// Sunrise and sunset at 06:00 and 18:00 local solar time, given in UTC.
		long solarOffset = Math.round(Double.parseDouble(place[2]) / 15 * 3600);
		LocalDateTime utcMidnight = today.atStartOfDay();

		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<weatherdata>\n");
		xml.append("<location><name>").append(xmlText(place[0])).append("</name>")
				.append("<location latitude=\"").append(place[1]).append("\" longitude=\"").append(place[2]).append("\"/></location>\n")
				.append("<sun rise=\"").append(utcMidnight.plusSeconds(6 * 3600 - solarOffset).format(UTC_TIME))
				.append("\" set=\"").append(utcMidnight.plusSeconds(18 * 3600 - solarOffset).format(UTC_TIME)).append("\"/>\n<forecast>\n");
		// 3-hour slots on UTC boundaries, from the one holding today 00:00 to the end of tomorrow, device time.
		long start = today.atStartOfDay(zone).toEpochSecond();
		long end = today.plusDays(2).atStartOfDay(zone).toEpochSecond();
		// Yields only the slots up to the end of tomorrow, while the OpenWeatherMap 5 day / 3 hour
		// forecast covers five days.
		for (long slot = start - Math.floorMod(start, 3 * 3600); slot < end; slot += 3 * 3600) {
			Instant from = Instant.ofEpochSecond(slot);
			boolean isToday = !LocalDate.ofInstant(from, zone).isAfter(today);
			String[] condition = condition(place, isToday);
			float precipitation = (halfDay(condition[5]) + 10 * halfDay(condition[6])) / 8f;
			xml.append("<time from=\"").append(LocalDateTime.ofInstant(from, ZoneOffset.UTC).format(UTC_TIME))
					.append("\" to=\"").append(LocalDateTime.ofInstant(from.plusSeconds(3 * 3600), ZoneOffset.UTC).format(UTC_TIME)).append("\">")
					.append("<symbol number=\"").append(condition[3]).append("\" name=\"").append(condition[4]).append("\"/>")
					.append(precipitation > 0 ? "<precipitation value=\"" + precipitation + "\"/>" : "<precipitation/>")
					.append("<temperature unit=\"celsius\" value=\"").append(temperature(place, isToday, from)).append("\"/>")
					.append("<humidity value=\"").append(place[3]).append("\" unit=\"%\"/></time>\n");
		}
		xml.append("</forecast>\n</weatherdata>\n");
		send(exchange, 200, "text/xml", xml.toString());
	}

	private String[] nearestPlace(double lat, double lon) {
		String[] nearest = null;
		double nearestDistance = Double.MAX_VALUE;
		for (String[] place : places) {
			double dLat = Double.parseDouble(place[1]) - lat;
			double dLon = Math.abs(Double.parseDouble(place[2]) - lon) % 360;
			dLon = Math.min(dLon, 360 - dLon) * Math.cos(Math.toRadians(lat));
			double distance = dLat * dLat + dLon * dLon;
			if (distance < nearestDistance) {
				nearest = place;
				nearestDistance = distance;
			}
		}
		return nearest;
	}

	/**
	 * Columns: name, latitude, longitude, humidity, today, min, max, tomorrow, min, max.
	 */
	private static String[] condition(String[] place, boolean today) {
		String name = place[today ? 4 : 7];
		for (String[] condition : CONDITIONS) {
			if (condition[0].equals(name)) {
				return condition;
			}
		}
		throw new IllegalArgumentException("Unknown condition " + name + " for " + place[0]);
	}

	/**
	 * Lowest at 05:00 and highest at 15:00 local solar time, taken from the place's longitude.
	 */
	private static String temperature(String[] place, boolean today, Instant time) {
		float min = Float.parseFloat(place[today ? 5 : 8]);
		float max = Float.parseFloat(place[today ? 6 : 9]);
		double hour = Math.floorMod(time.getEpochSecond() + Math.round(Double.parseDouble(place[2]) / 15 * 3600), 86400) / 3600.0;
		double phase = hour >= 5 && hour < 15 ? (hour - 5) / 10 : 1 + (hour + 24 - 15) % 24 / 14;
		return String.format(Locale.ROOT, "%.1f", min + (max - min) * (1 - Math.cos(Math.PI * phase)) / 2);
	}

	// "min~max" in the Daum format, summed as the app does.
	private static int halfDay(String range) {
		if (range.isEmpty()) {
			return 0;
		}
		String[] minMax = range.split("~");
		return 2 * (Integer.parseInt(minMax[0]) + Integer.parseInt(minMax[1]));
	}

	private static double[] latLon(String lat, String lon) {
		try {
			return new double[] {Double.parseDouble(lat), Double.parseDouble(lon)};
		} catch (NullPointerException | NumberFormatException e) {
			return null;
		}
	}

	private static List<String[]> readTsv(Path file) throws IOException {
		List<String[]> rows = new ArrayList<String[]>();
		for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
			if (!line.isEmpty() && !line.startsWith("#")) {
				rows.add(line.split("\t", -1));
			}
		}
		return rows;
	}

	private static boolean hasColumn(List<String[]> rows, int column) {
		for (String[] row : rows) {
			if (column < row.length) {
				return true;
			}
		}
		return false;
	}

	private static Map<String, String> parse(String urlencoded) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (urlencoded != null) {
			for (String pair : urlencoded.split("&")) {
				int equals = pair.indexOf('=');
				if (equals > 0) {
					params.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return params;
	}

	// Non-ASCII is sent as \\uXXXX, so the body reads the same in any default charset.
	private static String jsonString(String text) {
		StringBuilder json = new StringBuilder("\"");
		for (char c : text.toCharArray()) {
			if (c == '"' || c == '\\') {
				json.append('\\').append(c);
			} else if (c < 0x20 || c > 0x7e) {
				json.append(String.format("\\u%04x", (int) c));
			} else {
				json.append(c);
			}
		}
		return json.append('"').toString();
	}

	private static String xmlText(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static String escape(String text) {
		return text.replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n").replace("\r", "\\r");
	}

	private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
