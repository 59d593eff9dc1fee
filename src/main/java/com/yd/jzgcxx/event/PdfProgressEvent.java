/*
 * Carries a single long progress value for PDF progress updates.
 */
package com.yd.jzgcxx.event;

public class PdfProgressEvent {
    public long progress;

    public PdfProgressEvent(long progress) {
        this.progress = progress;
    }

}
