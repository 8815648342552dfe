/*
 * Fakes the system contacts, call log and calendar providers on a single in-memory SQLite database
 * shared through a static field. install must run first: it creates the tables and registers the
 * providers. After that, addContact, addCall and addEvent write rows directly, and the app's
 * provider queries read them back. Query paths are turned into table lookups. A path id or day
 * range is combined with the caller's selection through and(), and its arguments are prepended
 * through plus().
 */
package com.bradetro.alfred.thumbup;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.util.List;

/**
 * The system's contacts, call log and calendar, as the host hands them to the app: content providers
 * over one in-memory SQLite database, registered under the real authorities. Selections, arguments
 * and sort orders the app sends go to SQLite as given.
 */
public final class SystemData {
    /**
     * Null until install runs, so any add* or query before then throws NullPointerException. Each
     * install replaces it with a fresh, empty database.
     */
    private static SQLiteDatabase db;

    private SystemData() {
    }

    /** Registers the three providers with empty tables; call once per test, before the app queries. */
    public static void install() {
        // A null path makes SQLite open an in-memory database that vanishes with the handle.
        db = SQLiteDatabase.create(null);
        // Projections and selections from the app reach these tables unchanged, so a column the
        // app names that is missing here makes the query throw.
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, photo_id INTEGER DEFAULT 0,"
                + " has_phone_number INTEGER DEFAULT 0, starred INTEGER DEFAULT 0, times_contacted INTEGER DEFAULT 0, lookup TEXT)");
        db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, contact_id INTEGER, display_name TEXT, photo_id INTEGER DEFAULT 0, data1 TEXT)");
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, type INTEGER, date INTEGER, name TEXT, duration INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE instances (_id INTEGER PRIMARY KEY, event_id INTEGER, begin INTEGER, end INTEGER, title TEXT,"
                + " allDay INTEGER DEFAULT 0, startDay INTEGER, endDay INTEGER, visible INTEGER DEFAULT 1)");
        // Robolectric creates each provider and binds it to its authority, so a ContentResolver
        // query on that authority lands in the matching class below.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        Robolectric.setupContentProvider(CallLog.class, "call_log");
        Robolectric.setupContentProvider(Calendar.class, "com.android.calendar");
    }

    /** Adds a contact with an optional phone number; returns its id. */
    public static long addContact(String name, String number, boolean starred) {
        ContentValues contact = new ContentValues();
        contact.put("display_name", name);
        // has_phone_number follows whether a number was given, and a phones row is written only in
        // that case.
        contact.put("has_phone_number", number == null ? 0 : 1);
        contact.put("starred", starred ? 1 : 0);
        // The lookup key is simply the name.
        contact.put("lookup", name);
        // insert returns the new row id, or -1 on failure. That value also becomes the phone row's
        // contact_id.
        long id = db.insert("contacts", null, contact);
        if (number != null) {
            ContentValues phone = new ContentValues();
            phone.put("contact_id", id);
            phone.put("display_name", name);
            phone.put("data1", number);
            db.insert("phones", null, phone);
        }
        return id;
    }

    /** Adds a call log row (type 2 = outgoing). */
    public static void addCall(String number, int type, long date) {
        ContentValues call = new ContentValues();
        call.put("number", number);
        call.put("type", type);
        call.put("date", date);
        db.insert("calls", null, call);
    }

    /** Adds one event instance on the given local Julian day. */
    public static void addEvent(String title, long begin, long end, boolean allDay, int julianDay, boolean visible) {
        ContentValues event = new ContentValues();
        // event_id is the current row count plus one, so the first event gets 1 and the third gets
        // 3. Ids stay distinct only because rows are never deleted.
        event.put("event_id", db.compileStatement("SELECT count(*) FROM instances").simpleQueryForLong() + 1);
        event.put("begin", begin);
        event.put("end", end);
        event.put("title", title);
        event.put("allDay", allDay ? 1 : 0);
        // startDay and endDay are the same day, so every instance spans a single day.
        event.put("startDay", julianDay);
        event.put("endDay", julianDay);
        event.put("visible", visible ? 1 : 0);
        db.insert("instances", null, event);
    }

    private static Cursor select(String table, String[] projection, String where, String[] args, String sortOrder) {
        // There is no grouping or having, so the query is a plain filtered, ordered read.
        return db.query(table, projection, where, args, null, null, sortOrder);
    }

    private static String and(String a, String b) {
        // Both parts are parenthesized so an OR in the caller's selection cannot escape the fixed
        // condition. A null selection leaves the fixed condition alone.
        return b == null ? a : "(" + a + ") AND (" + b + ")";
    }

    /**
     * The fixed values go first because and() puts the fixed clause, with its ?, before the
     * caller's selection. For and("_id = ?", "starred = ?") with args ["1"] and path id "7", the
     * result is ["7", "1"].
     */
    private static String[] plus(String[] args, String... more) {
        List<String> all = new java.util.ArrayList<>(java.util.Arrays.asList(more));
        if (args != null) {
            all.addAll(java.util.Arrays.asList(args));
        }
        return all.toArray(new String[0]);
    }

    /** Provider base: read-only; the app never writes to these. */
    public abstract static class ReadOnly extends ContentProvider {
        /**
         * All writes return null or 0 and change nothing. Rows come only from SystemData's add
         * methods.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }

    /** contacts, contacts/&lt;id&gt;, data/phones, data/phones/&lt;id&gt;, phone_lookup/&lt;number&gt;. */
    public static class Contacts extends ReadOnly {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            List<String> path = uri.getPathSegments();
            // The first path segment picks the table.
            switch (path.get(0)) {
                case "contacts":
                    if (path.size() > 1) {
                        // For contacts/7 the id "7" binds to the fixed _id clause.
                        return select("contacts", projection, and("_id = ?", selection), plus(args, path.get(1)), sortOrder);
                    }
                    return select("contacts", projection, selection, args, sortOrder);
                case "data":
                    if (path.size() > 2) {
                        // The id is the third segment. The second segment, such as phones, is not
                        // checked.
                        return select("phones", projection, and("_id = ?", selection), plus(args, path.get(2)), sortOrder);
                    }
                    return select("phones", projection, selection, args, sortOrder);
                case "phone_lookup":
                    // The projection, selection, arguments and sort order are all ignored. The
                    // columns are renamed to _id and number, and the number must match data1
                    // exactly, with the same formatting.
                    return db.rawQuery("SELECT contact_id AS _id, display_name, photo_id, data1 AS number FROM phones WHERE data1 = ?",
                            new String[]{path.get(1)});
                default:
                    // An unknown path gives a null cursor rather than an exception.
                    return null;
            }
        }
    }

    /** calls. */
    public static class CallLog extends ReadOnly {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The path is ignored: every query reads the calls table.
            return select("calls", projection, selection, args, sortOrder);
        }
    }

    /** instances/whenbyday/&lt;first&gt;/&lt;last&gt;. */
    public static class Calendar extends ReadOnly {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            List<String> path = uri.getPathSegments();
            // The first segment is not checked. Only whenbyday with both day bounds present is
            // answered, and anything else gets null.
            if (path.size() < 4 || !path.get(1).equals("whenbyday")) {
                return null;
            }
            // For instances/whenbyday/100/102 the arguments become ["102", "100"], so an instance
            // matches when it overlaps days 100 to 102. A single-day event on 101 qualifies
            // because 101 <= 102 and 101 >= 100.
            return select("instances", projection, and("startDay <= ? AND endDay >= ?", selection),
                    plus(args, path.get(3), path.get(2)), sortOrder);
        }
    }
}
