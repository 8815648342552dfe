/*
 * Runs a queue of work items one after another on a background thread, handing any step that must
 * touch the UI to the Handler's thread and blocking the worker until that step signals it is done.
 * Works are queued first, then startWorks launches one ExecuteThread that polls them in order and
 * shares a single ExecuteContext, through which steps pass results forward and request
 * cancellation. Completion or cancellation reaches the listener on the Handler's thread, which
 * also clears the running flag. The worker and the UI side coordinate through waitLock and the
 * isUIWorkComplete flag.
 */
package com.quabevik.aqua.launcher.util;

import android.os.Handler;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

public class SequentialWorkExecuter {
	public static interface WorkExecuterListener {
		public void onComplete(ExecuteContext context);
		public void onCancel(Throwable cause);
	}
	
	private final Queue<Work> worksPool = new ArrayDeque<Work>();
	private boolean isExceuted;
	private WorkExecuterListener listener;
	
	private ExecuteContext curExecuteContext;
	
	private Object waitLock = new Object();
	
	private boolean isUIWorkComplete;

	private Handler handler;

	public SequentialWorkExecuter() {
		// The no-argument Handler binds to the calling thread's Looper, so the constructor must
		// run on a thread that has one; every UI step and listener callback is posted there.
		handler = new Handler();
	}
	
	public void setWorkExecuterListener(WorkExecuterListener listener) {
		this.listener = listener;
	}

	public void queueWork(Work work) {
		// Queueing is allowed before startWorks and again once a listener callback has reset
		// isExceuted.
		if (isExceuted) throw new IllegalAccessError("Don't add work while execute");
		
		worksPool.add(work);
	}
	
	public void startWorks() {
		runExecuteThread();
	}
	
	public synchronized void requestCancel() {
		requestCancel(false);
	}
	
	/**
	 * Without interrupt this only sets the request flag, which the worker checks after each step
	 * and around an AsyncWork's run; with interrupt the context is marked canceled and the worker
	 * thread is interrupted. Nothing happens when no run is active.
	 */
	public synchronized void requestCancel(boolean interruptThread) {
		if (interruptThread) {
			if (curExecuteContext != null) curExecuteContext.cancel(true);
		} else {
			if (curExecuteContext != null) curExecuteContext.requestCancel();
		}
	}
	
	public boolean isRunning() {
		return isExceuted;
	}

	private void runExecuteThread() {
		if (isExceuted) throw new IllegalAccessError("Don't try execute twice");
		isExceuted = true;
		
		if (worksPool.isEmpty()) throw new IllegalStateException("No works!!!!");
		new ExecuteThread().start();
	}
	
	private void notifyWorkComplete(final ExecuteContext context) {
		handler.post(new Runnable() {
			public void run() {
				// Reset on the Handler's thread, so isRunning stays true until this callback runs.
				isExceuted = false; // reset state 	
				if (listener != null) listener.onComplete(context);
			}
		});
		
		// Clearing the context turns later requestCancel calls into no-ops.
		synchronized (this) {
			curExecuteContext = null;
		}
	}
	
	private void notifyWorkCanceled(final Throwable cancelCause) {
		handler.post(new Runnable() {
			public void run() {
				isExceuted = false; // reset state
				if (listener != null) listener.onCancel(cancelCause);
			}
		});
		
		synchronized (this) {
			curExecuteContext = null;
		}
	}
	
	private void executeUIWorkLocked(final ExecuteContext executeContext, final Work work, final boolean unlockWaiting) {
		handler.post(new Runnable() {
			public void run() {
				work.run(executeContext);
				// A UIWork releases the worker as soon as run returns; a LongTermUIWork keeps it
				// waiting until completeWork, unless it canceled the context during run.
				if (unlockWaiting || executeContext.isCanceled()) unlockThreadWaiting();
			}
		});
		
		waitUntilUIWorkComplete();
	}

	/**
	 * Three phases: onPreExecute on the UI thread, run on the worker, onPostExecute on the UI
	 * thread, with the worker blocked through each UI phase; a cancellation seen after a phase
	 * skips the rest.
	 */
	private void executeAsyncWorkLocked(final ExecuteContext executeContext, final AsyncWork work) {
		handler.post(new Runnable() {
			public void run() {
				work.onPreExecute(executeContext);
				unlockThreadWaiting();
			}
		});
		waitUntilUIWorkComplete();
		
		if (executeContext.isCanceled()) return;
		work.run(executeContext);
		if (executeContext.isCanceled()) return;
		
		handler.post(new Runnable() {
			public void run() {
				work.onPostExecute(executeContext);
				unlockThreadWaiting();
			}
		});
		waitUntilUIWorkComplete();
	}
	
	// Blocks the worker thread until unlockThreadWaiting() is called from the UI side.
	private void waitUntilUIWorkComplete() {
		synchronized (waitLock) {
			// The worker already holds waitLock from the ExecuteThread loop, so a posted step's
			// unlockThreadWaiting cannot set the flag until wait releases the monitor; a fast UI
			// step therefore cannot signal before this reset.
			isUIWorkComplete = false;
			// The loop also absorbs spurious wakeups, and interruption is caught so the wait
			// continues until signaled.
			while (!isUIWorkComplete) {
				try {
					waitLock.wait();
				} catch (InterruptedException e) {}
			}
		}
	}
	
	private void unlockThreadWaiting() {
		synchronized (waitLock) {
			isUIWorkComplete = true;
			waitLock.notify();
		}
	}

	//////////////////////////////////////////////////////////
	// ExecuteThread
	//////////////////////////////////////////////////////////
	
	private class ExecuteThread extends Thread {
		public void run() {
			ExecuteContext executeContext = new ExecuteContext(ExecuteThread.this);
			
			synchronized (SequentialWorkExecuter.this) {
				curExecuteContext = executeContext;
			}
			
			// poll removes each work, so a completed run leaves the queue empty.
			Work curWork = worksPool.poll();
			while (curWork != null) {
				synchronized (waitLock) {
					if (curWork instanceof UIWork) {
						executeUIWorkLocked(executeContext, curWork, true);
					} else if (curWork instanceof LongTermUIWork) {
						((LongTermUIWork)curWork).setSequentialWorkExecuter(SequentialWorkExecuter.this);
						executeUIWorkLocked(executeContext, curWork, false);
					} else if (curWork instanceof AsyncWork) {
						executeAsyncWorkLocked(executeContext, (AsyncWork)curWork);
					} else {
						curWork.run(executeContext);
					}
				}
				
				// Cancellation, including a mere request, stops before the next work, whose
				// remaining items stay queued.
				if (executeContext.isCanceled()) {
					notifyWorkCanceled(executeContext.getCancelCause());
					return;
				}
				
				curWork = worksPool.poll();
				// Results accumulate: if step one sets a=1 and step two sets a=2 and b=3, step
				// three reads a=2 and b=3.
				executeContext.updateCurWorkResultToPrevRecord();
			}
			
			notifyWorkComplete(executeContext);
		}
	}

	//////////////////////////////////////////////////////////
	// ExecuteContext
	//////////////////////////////////////////////////////////
	
	public class ExecuteContext {
		private boolean isCanceled;
		private boolean hasCancelRequest;
		private Throwable cancelCauseException;
		private ExecuteThread executeThread;
		private Map<String, Object> previousWorkResult = new HashMap<String, Object>();
		private Map<String, Object> curWorkResult = new HashMap<String, Object>();
		
		private ExecuteContext(ExecuteThread thread) {
			isCanceled = false;
			hasCancelRequest = false;
			executeThread = thread;
		}

		/**
		 * A request counts as cancellation for flow control, but getCancelCause stays null for it.
		 */
		private boolean isCanceled() {
			return isCanceled || hasCancelRequest;
		}
		
		private void requestCancel() {
			hasCancelRequest = true;
		}
		
		public boolean hasCancelReqeust() {
			return hasCancelRequest;
		}

		public void cancel() {
			cancel(false);
		}

		public void cancel(boolean interruptThread) {
			cancel(null, interruptThread);
		}
		
		public void cancel(Throwable cause) {
			cancel(cause, false);
		}
		
		/**
		 * Each call overwrites the cause. Interrupts are ignored by waitUntilUIWorkComplete, so
		 * they only affect blocking calls inside a run on the worker.
		 */
		public void cancel(Throwable cause, boolean interruptThread) {
			isCanceled = true;
			cancelCauseException = cause;
			if (interruptThread && executeThread != null) {
				executeThread.interrupt();
			}
		}

		public Throwable getCancelCause() {
			return cancelCauseException;
		}
		
		public void setResult(String key, Object obj) {
			curWorkResult.put(key, obj);
		}
		
		public Object getPreviousWorkResult(String key) {
			return previousWorkResult == null ? null : previousWorkResult.get(key);
		}
		
		private void updateCurWorkResultToPrevRecord() {
			previousWorkResult.putAll(curWorkResult);
			curWorkResult.clear();
		}
		
	}
	
	//////////////////////////////////////////////////////////
	// Work interfaces
	//////////////////////////////////////////////////////////
	
	public interface Work {
		public void run(ExecuteContext executeContext);
	}
	
	public interface UIWork extends Work {
		public void run(ExecuteContext executeContext);
	}
	
	public interface AsyncWork extends Work {
		public void onPreExecute(ExecuteContext executeContext);
		public void onPostExecute(ExecuteContext executeContext);
		public void run(ExecuteContext executeContext);
	}
	
	/**
	 * A UI step that keeps the worker blocked after run returns until completeWork is called; the
	 * executer is injected just before its run.
	 */
	public static abstract class LongTermUIWork implements Work  {
		private SequentialWorkExecuter executer;
		
		private void setSequentialWorkExecuter(SequentialWorkExecuter executer) {
			this.executer = executer;
		}
		
		public abstract void run(ExecuteContext executeContext);
		
		/**
		 * Valid only once this work has started, since executer is null until then.
		 */
		public void completeWork() {
			executer.unlockThreadWaiting();
		}
	}
}
