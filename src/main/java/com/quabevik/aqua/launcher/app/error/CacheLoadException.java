/*
 * Unchecked exception for failures while loading a cache; each constructor only passes its message
 * and cause on to RuntimeException, so callers need not declare it.
 */
package com.quabevik.aqua.launcher.app.error;

public class CacheLoadException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public CacheLoadException() {
		super();
	}

	public CacheLoadException(String detailMessage) {
		super(detailMessage);
	}

	public CacheLoadException(Throwable throwable) {
		super(throwable);
	}

	public CacheLoadException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

}
