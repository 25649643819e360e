/*
 * Callback interface that receives each logged record's category and text.
 */
package com.kwai.adclient.kscommerciallogger.output;

/**
 * LogListener
 * 接收每条日志记录的回调
 */
public interface LogListener {
  void onRecord(String tag, String jsonLog);
}
