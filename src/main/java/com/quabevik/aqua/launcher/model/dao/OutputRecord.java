/*
 * Writes must follow the same field order and types that reads and skips use later.
 */
package com.quabevik.aqua.launcher.model.dao;

/**
 * An item being stored, written field by field in mapper order.
 */
public interface OutputRecord extends SkippableRecord {
    void writeInt(int value);
    void writeLong(long value);
    void writeString(String value);
    void writeBytes(byte[] value);
}
