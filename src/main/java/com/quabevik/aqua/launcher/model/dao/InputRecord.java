/*
 * Reads must match the writer's order and types, or later fields come out misaligned.
 */
package com.quabevik.aqua.launcher.model.dao;

/**
 * A stored item read field by field, in the order the mappers wrote it.
 */
public interface InputRecord extends SkippableRecord {
    int readInt();
    long readLong();
    String readString();
    byte[] readBytes();
}
