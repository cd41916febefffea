package com.calleno.im_lib.util;

import java.security.SecureRandom;

/**
 * Message ids: positive longs, unique across devices. 41 bits of milliseconds since 2020, 10 bits
 * drawn at random once per process, 12 bits of sequence within the millisecond.
 */
public class IDUtil {
    private static final long EPOCH = 1577836800000L;
    private static final long NODE = new SecureRandom().nextInt(1 << 10);
    private static long lastTime;
    private static long sequence;

    public static synchronized long uniqueLongId() {
        long time = Math.max(System.currentTimeMillis() - EPOCH, lastTime);
        if (time == lastTime) {
            sequence = (sequence + 1) & 0xFFF;
            if (sequence == 0) {
                // this millisecond is used up: borrow the next one
                time++;
            }
        } else {
            sequence = 0;
        }
        lastTime = time;
        return (time << 22) | (NODE << 12) | sequence;
    }
}
