/*
 * Callers bracket writes with beginTransaction and endTransaction, calling
 * setTransactionSuccessful in between only when every write worked.
 */
package com.quabevik.aqua.launcher.model.dao;

/**
 * Groups DAO writes into one transaction. The DAOs' side stores (blob files) begin, commit and
 * roll back together with it.
 */
public interface DaoTransactionManager {
    void beginTransaction();

    /**
     * Marks the current transaction so that endTransaction commits it instead of rolling it back.
     */
    void setTransactionSuccessful();

    void endTransaction();
}
