/*
 * Adapts a Cursor row to InputRecord: each read takes a column name from the inherited
 * RecordIndexer, looks up its index with getColumnIndex and reads that column. Byte data is not
 * kept in the row. The blob column holds a file name that FileTransactionHelper resolves, so reads
 * inside a transaction see pending inserts and deletes.
 */
package com.quabevik.aqua.launcher.model.dao.sqlite;

import android.database.Cursor;

import com.quabevik.aqua.launcher.model.dao.InputRecord;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

class CursorRecord extends RecordIndexer implements InputRecord {
    private final Cursor cursor;
    private final FileTransactionHelper fileTransactionHelper;
    
    public CursorRecord(Cursor cursor, FileTransactionHelper fileTransactionHelper) {
        this.cursor = cursor;
        this.fileTransactionHelper = fileTransactionHelper;
    }
    
    public Cursor getCursor() {
        return cursor;
    }
    
    private int nextIntColumnIndex() {
        return cursor.getColumnIndex(nextIntColumnName());
    }
    
    private int nextStringColumnIndex() {
        return cursor.getColumnIndex(nextStringColumnName());
    }
    
    private int nextBlobColumnIndex() {
        return cursor.getColumnIndex(nextBlobColumnName());
    }
    
    @Override
    public int readInt() {
        return cursor.getInt(nextIntColumnIndex());
    }

    @Override
    public long readLong() {
        // Longs use the int column name sequence, as ContentValuesRecord.writeLong does.
        return cursor.getLong(nextIntColumnIndex());
    }

    @Override
    public String readString() {
        return cursor.getString(nextStringColumnIndex());
    }

    @Override
    public byte[] readBytes() {
        // Returns null when the column is null, the file is deleted, or reading the file throws IOException.
        String blobFileName = cursor.getString(nextBlobColumnIndex());
        if (blobFileName != null) {
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();

                // In a transaction getFile gives the staged temp file for a pending insert and
                // null for a pending delete; a missing file makes FileInputStream throw, ending in
                // null.
                File file = fileTransactionHelper.getFile(blobFileName);
                if (file == null)
                    return null;
                InputStream is = new BufferedInputStream(new FileInputStream(file));
                byte[] buffer = new byte[1024];
                int length;
                // Copies in 1 KB chunks until read signals end of stream.
                while ((length = is.read(buffer)) > 0)
                    bos.write(buffer, 0, length);
                is.close();

                return bos.toByteArray();
            } catch (IOException e) {
            }
        }
        
        return null;
    }
    
}
