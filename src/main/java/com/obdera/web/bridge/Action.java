/*
 * Abstract unit of work; subclasses put their behaviour in execute().
 */
package com.obdera.web.bridge;

public abstract class Action {
    public abstract void execute();
}
