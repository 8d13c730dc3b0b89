/*
 * A callback pair for a request: Success gets the result text and a list, and Error takes no
 * arguments.
 */
package com.obdera.analysis.task;

import java.util.List;

public interface RequestResponse {
	public void Success(String result,List<?> list);
	public void Error();
}
