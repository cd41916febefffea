/*
 * Stand-in for OkGo 3.x's com.lzy.okgo.model.Progress (not served): how far an upload or a
 * download has come.
 */
package com.lzy.okgo.model;

public class Progress {
    /** Bytes done so far over totalSize, 0 to 1; stays 0 while the total is unknown. */
    public float fraction;
    /** Total bytes, -1 when unknown. */
    public long totalSize = -1;
    public long currentSize;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.fraction = totalSize > 0 ? (float) currentSize / totalSize : 0f;
    }
}
