/*
 * Adapts ContentValues to OutputRecord so a model's fields become column values; each write takes
 * its column name from the inherited RecordIndexer at the time of the call.
 */
package com.quabevik.aqua.launcher.model.dao.sqlite;

import android.content.ContentValues;

import com.quabevik.aqua.launcher.model.dao.OutputRecord;

class ContentValuesRecord extends RecordIndexer implements OutputRecord {
    private final ContentValues values;
    
    public ContentValuesRecord(ContentValues values) {
        this.values = values;
    }
    
    public ContentValues getContentValues() {
        return values;
    }
    
    @Override
    public void writeInt(int value) {
        values.put(nextIntColumnName(), value);
    }

    @Override
    public void writeLong(long value) {
        // Longs go under the int column name sequence, as CursorRecord.readLong reads them.
        values.put(nextIntColumnName(), value);
    }

    @Override
    public void writeString(String value) {
        values.put(nextStringColumnName(), value);
    }

    @Override
    public void writeBytes(byte[] value) {
        values.put(nextBlobColumnName(), value);
    }

}
