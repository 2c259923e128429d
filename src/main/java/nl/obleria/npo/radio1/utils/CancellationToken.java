/*
 * Holds a one-way cancel flag that threads set and read under the object's lock.
 */
package nl.obleria.npo.radio1.utils;

public class CancellationToken {
	private boolean mCancelled = false;
	
	public synchronized void requestCancel() {
		mCancelled = true;
	}

	public synchronized boolean isCancellationRequested() {
		return mCancelled;
	}
}
