/*
 * Two-way callback; PhoneCallListener fires plugOut during calls and plugIn when idle.
 */
package com.obdera.baseplayer.listener;

public interface IPlugListener {
    void plugIn();
    void plugOut();
}
