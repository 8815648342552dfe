/*
 * Diagnostic helpers that write to the debug log or build display strings. They report heap limits
 * from ActivityManager and Runtime, dump the cursor's current row, and join maps or collections
 * into text with caller-chosen separators.
 */
package com.quabevik.aqua.launcher.util;

import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.math.BigInteger;
import java.util.Collection;
import java.util.Map;

public class Debug {
    private static final String TAG = "BuzzDebug";
    
    static public void logMaxHeapSize(Context context) {
        Log.d(TAG, "ActivityManager:getMemoryClass() / dalvik.vm.heapgrowthlimit--> " + getMemoryClassString(context));
        Log.d(TAG, "Runtime:maxMemory() / dalvik.vm.heapsize --> " + getRuntimeMemoryString());
    }

    static public String getMemoryClassString(Context context) {
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryClass is already expressed in megabytes, so it is printed unchanged.
        int memoryClass = am.getMemoryClass();
        
        return new StringBuilder().append(memoryClass).append("Mbytes").toString();
    }
    
    static public String getRuntimeMemoryString() {
        Runtime rt = Runtime.getRuntime();
        long maxMemory = rt.maxMemory();    // Runtime.maxMemory()--> dalvik.vm.heapsize에 설정된 값;
        
        // Divides bytes twice by 1024 as doubles, so 268435456 bytes prints as "256.0Mbytes".
        return new StringBuilder().append(maxMemory/1024.0/1024.0).append("Mbytes").toString();
    }
    
    static public String getHexHashCode(Object object) {
        // Going through BigInteger prints a negative hash as signed hex, so -255 gives "-ff"
        // rather than a two's-complement string.
        return (new BigInteger(object.hashCode() + "")).toString(16);
    }
    
    static public void logCursor(Cursor cursor) {
    	// Reads only the row the cursor currently points at, so the caller must have moved it to a
    	// valid position first.
    	String row = "";
    	for (int i=0; i<cursor.getColumnCount(); i++) {
    		row += ("[" + cursor.getColumnName(i)) + ":" + cursor.getString(i) + "]";
    	}
    	
    	Log.d(TAG, row);
    }
    
    static public String getStringFromMapOrdinary(Map map, String ENTRY_SEPERATOR, String MAP_KEYVALUE_SEPERATOR) {
        StringBuilder stringBuilder = new StringBuilder();
        // Entries follow the map's key iteration order. Null keys and values print as empty text,
        // so {a=1, b=null} with ", " and "=" gives "a=1, b=".
        for (Object key : map.keySet()) {
            if (stringBuilder.length() > 0)
                stringBuilder.append(ENTRY_SEPERATOR);
            
            Object value = map.get(key);
            
            stringBuilder.append(key != null ? key.toString() : "");
            stringBuilder.append(MAP_KEYVALUE_SEPERATOR);
            stringBuilder.append(value != null ? value.toString() : "");
        }
        
        return stringBuilder.toString();
    }
    
    static public String getStringFromCollectionOrdinary(Collection collection, String ENTRY_SEPERATOR) {
        StringBuilder stringBuilder = new StringBuilder();
        // Null elements print as empty text between separators.
        for (Object value : collection) {
            if (stringBuilder.length() > 0)
                stringBuilder.append(ENTRY_SEPERATOR);
            
            stringBuilder.append(value != null ? value.toString() : "");
        }
        
        return stringBuilder.toString();
    }
}
