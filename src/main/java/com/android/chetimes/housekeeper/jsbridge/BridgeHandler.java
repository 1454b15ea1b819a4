/*
 * Contract for a native handler that takes a string payload and replies through a
 * CallBackFunction.
 */
package com.android.chetimes.housekeeper.jsbridge;

 /**
  *
  *  handler interface
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
