/*
 * Callback interface with one method that receives a result code and a message.
 */
package com.nortetec.base;

/** Result of loading a player: code 0 is success. */
public interface PlayInitListener {
    void initCallBack(int code, String msg);
}
