/*
 * InputRecord and OutputRecord both extend it, so a mapper can skip a property while reading or
 * writing.
 */
package com.quabevik.aqua.launcher.model.dao;

/**
 * Moves past one field without reading or writing it. Each skip advances the record by exactly
 * what the matching read or write consumes, so the fields after it stay aligned.
 */
public interface SkippableRecord {
    void skipInt();
    void skipLong();
    void skipString();
    void skipBytes();
}
