/*
 * Fallback BridgeHandler that ignores the incoming data and replies with a fixed string.
 */
package com.android.chetimes.housekeeper.jsbridge;

 /**
  *
  * 默认 Handler
 */
public class DefaultHandler implements BridgeHandler
{

    String TAG = "DefaultHandler";

    @Override
    public void handler(String data, CallBackFunction function) {
        // A null callback means no reply is wanted, so nothing is sent.
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }
}
