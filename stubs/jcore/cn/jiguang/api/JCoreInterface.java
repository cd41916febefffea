/*
 * Plain stand-in for JPush's JCore (cn.jiguang.api.JCoreInterface), a push service that is not
 * rebuilt here: the report time, which JCore takes from its server, is this machine's clock.
 */
package cn.jiguang.api;

public class JCoreInterface {

    /** Now, in seconds since the epoch. */
    public static long getReportTime() {
        return System.currentTimeMillis() / 1000L;
    }
}
