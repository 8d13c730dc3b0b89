/*
 * Callback pair for the network becoming connected or disconnected.
 */
package com.obdera.baseplayer.listener;

public interface INetStateListener {
    void connected();
    void disconnected();
}
