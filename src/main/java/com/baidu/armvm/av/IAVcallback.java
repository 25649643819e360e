/*
 * Data goes out as byte arrays tagged by type and subtype; errors, log lines and permission
 * requests go out as strings.
 */
package com.baidu.armvm.av;

/** Where the SDK's camera/mic capture hands its encoded data and its events. */
public interface IAVcallback {
    void sendAVData(int type, int subtype, byte[] data);

    void onErr(String msg);

    void log(String msg);

    void log(Exception e, String msg);

    void onRequestPermission(String permission);
}
