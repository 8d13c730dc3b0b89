/*
 * Single callback that receives a boolean show flag for a toolbar.
 */
package com.obdera.baseplayer.listener;

public interface IShowToolbarListener {
    void onShow(boolean isShow);
}
