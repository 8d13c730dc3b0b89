/*
 * Reports the outcome of an operation: onSuccess carries the result, onFailure carries nothing.
 */
package com.obdera.jianshe.gujiashi.data;

public interface ResultCallback<T> {
	public void onFailure();
	public void onSuccess(T result);
}
