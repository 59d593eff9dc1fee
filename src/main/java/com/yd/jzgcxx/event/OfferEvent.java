/*
 * Carries an integer type and a position together in one event object.
 */
package com.yd.jzgcxx.event;

public class OfferEvent {
    public int type;
    public int pos;

    public OfferEvent(int type, int pos) {
        this.type = type;
        this.pos = pos;
    }
}
