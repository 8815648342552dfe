/*
 * Wraps the app's default SharedPreferences behind typed keys and adds two static services: change
 * listeners filtered to a set of keys, and a batch edit that groups several key writes into one
 * save. Each key reads with its own default and writes either into the shared batch editor, while
 * beginEdit has one open, or into a fresh editor that is saved at once. Callers must pair
 * beginEdit with endEdit. Between the two calls sLock stays held, so adding or removing listeners
 * waits until the batch ends. Listener wrappers live in a static map keyed by the caller's
 * listener.
 */
package com.quabevik.aqua.launcher.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.preference.PreferenceManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PrefsHelper {

	/**
	 * Guards sChangeListeners, and is held for the whole span of a batch edit from beginEdit to
	 * endEdit.
	 */
	private static Lock sLock = new ReentrantLock();
	/**
	 * Non-null only between beginEdit and endEdit; AbsKey.setValue checks it to send writes into
	 * the open batch.
	 */
	private static Editor sEditor;
	
	// should keep strong reference
	private static Map<OnPrefsChangeListener<?>, OnSharedPreferenceChangeListener> sChangeListeners = 
		new HashMap<OnPrefsChangeListener<?>, OnSharedPreferenceChangeListener>();
	
	/**
	 * Typed handle for one preference entry; getName is the stored key string that listeners match
	 * against.
	 */
	public interface Key<T> {
		T getValue(Context context);
		T getDefaultValue();
		String getName();
		void setValue(Context context, T value);
		void setValue(Context context, T value, boolean sync);
	}
	
	public interface OnPrefsChangeListener<T> {
		void onPrefsChange(Context context, Key<T> key);
	}
	
	/**
	 * Each listener gets one wrapper; a listener already in the map is ignored, even if passed new
	 * keys. The wrapper scans keys in order and reports only the first whose name equals the
	 * changed key. For example, with keys [a, b], a change to "b" calls the listener once with b,
	 * while a change to "c" is dropped.
	 */
	public static <T> void addOnPrefsChangeListener(final Context context, final Collection<? extends Key<T>> keys, final OnPrefsChangeListener<T> listener) {
		sLock.lock();
		try {
			if (sChangeListeners.containsKey(listener))
				return;
			
			OnSharedPreferenceChangeListener realListenerImpl = new OnSharedPreferenceChangeListener() {
				@Override
				public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
					for (Key<T> k : keys) {
						if (k.getName().equals(key)) {
							listener.onPrefsChange(context, k);
							break;
						}
					}
				}
			};
			
			getPrefs(context).registerOnSharedPreferenceChangeListener(realListenerImpl);
			// Keeping the wrapper in the map keeps it reachable for as long as the caller's
			// listener stays registered.
			sChangeListeners.put(listener, realListenerImpl);
		} finally {
			sLock.unlock();
		}
	}
	
	/**
	 * Finds the wrapper saved at registration; a listener never added, or already removed, gives
	 * null and nothing happens.
	 */
	public static <T> void removeOnPrefsChangeListener(final Context context, final OnPrefsChangeListener<T> listener) {
		sLock.lock();
		try {
			OnSharedPreferenceChangeListener realListenerImpl = sChangeListeners.remove(listener);
			if (realListenerImpl != null) {
				getPrefs(context).unregisterOnSharedPreferenceChangeListener(realListenerImpl);
			}
		} finally {
			sLock.unlock();
		}
	}
	
	/**
	 * The check runs before locking, so a second beginEdit while a batch is open throws instead of
	 * waiting. The lock is left held here and released only by endEdit.
	 */
	public synchronized static void beginEdit(Context context) {
		if (sEditor != null)
			throw new IllegalStateException("edit already has begun!");
		
		sLock.lock();
		sEditor = getPrefs(context).edit();
	}
	
	public synchronized static void endEdit() {
		endEdit(false);
	}
	
	/**
	 * With sync true, commit writes before returning; otherwise apply schedules the write. sEditor
	 * is cleared before unlocking so that the next beginEdit can open a new batch.
	 */
	public synchronized static void endEdit(boolean sync) {
		if (sEditor == null)
			throw new IllegalStateException("edit has not begun yet!");
		
		try {
			if (sync)
				sEditor.commit();
			else
				sEditor.apply();
			
			sEditor = null;
		} finally {
			sLock.unlock();
		}
	}
	
	/**
	 * Resolves the default SharedPreferences for the context through getPrivatePreference on a new
	 * instance.
	 */
	private static SharedPreferences getPrefs(Context context) {
		return getInstance().getPrivatePreference(context);
	}
	
	private static PrefsHelper getInstance() {
		return new PrefsHelper();
	}
	
	protected SharedPreferences getPrivatePreference(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Stores the name and default; the public get and set methods hand off to type-specific
	 * versions that work on SharedPreferences and Editor.
	 */
	private static abstract class AbsKey<T> implements Key<T> {
		private final String name;
		private final T defaultValue;
		
		public AbsKey(String aName, T aDefaultValue) {
			name = aName;
			defaultValue = aDefaultValue;
		}
		
		public final String getName() {
			return name;
		}

		public final T getDefaultValue() {
			return defaultValue;
		}
		
		public final T getValue(Context context) {
			return getValue(getPrefs(context));
		}
		
		public final void setValue(Context context, T value) {
			setValue(context, value, false);
		}
		
		/**
		 * Inside a batch the value goes into the shared editor and is saved only at endEdit, so
		 * sync has no effect there. Outside a batch, a new editor saves just this value.
		 */
		public final void setValue(Context context, T value, boolean sync) {
			if (sEditor != null) {
				this.setValue(sEditor, value);
			} else {
				Editor editor = getPrefs(context).edit();

				this.setValue(editor, value);
				if (sync)
					editor.commit();
				else
					editor.apply();
			}
		}
		
		protected abstract T getValue(SharedPreferences prefs);
		protected abstract void setValue(Editor editor, T value);
	}
	
	public static class StringKey extends AbsKey<String> {
		public StringKey(String aName, String aDefaultValue) {
			super(aName, aDefaultValue);
		}

		public String getValue(SharedPreferences prefs) {
			return prefs.getString(getName(), getDefaultValue());
		}

		public void setValue(Editor editor, String value) {
			editor.putString(getName(), value);
		}
	}
	
	/**
	 * The default is unboxed when read, so it must be non-null for getValue to work.
	 */
	public static class IntKey extends AbsKey<Integer> {
		public IntKey(String aName, Integer aDefaultValue) {
			super(aName, aDefaultValue);
		}

		public Integer getValue(SharedPreferences prefs) {
			return prefs.getInt(getName(), getDefaultValue());
		}

		public void setValue(Editor editor, Integer value) {
			editor.putInt(getName(), value);
		}
	}
	
	/**
	 * Like IntKey, the Boolean default is unboxed on read and must be non-null.
	 */
	public static class BoolKey extends AbsKey<Boolean> {
		public BoolKey(String aName, Boolean aDefaultValue) {
			super(aName, aDefaultValue);
		}

		public Boolean getValue(SharedPreferences prefs) {
			return prefs.getBoolean(getName(), getDefaultValue());
		}

		public void setValue(Editor editor, Boolean value) {
			editor.putBoolean(getName(), value);
		}
	}

	/**
	 * The Long default is unboxed on read and must be non-null.
	 */
	public static class LongKey extends AbsKey<Long> {
		public LongKey(String aName, Long aDefaultValue) {
			super(aName, aDefaultValue);
		}

		protected Long getValue(SharedPreferences prefs) {
			return prefs.getLong(getName(), getDefaultValue());
		}

		protected void setValue(Editor editor, Long value) {
			editor.putLong(getName(), value);
		}
	}
}
