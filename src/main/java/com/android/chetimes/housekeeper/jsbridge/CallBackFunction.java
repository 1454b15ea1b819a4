/*
 * Single-method callback through which a handler returns its string reply.
 */
package com.android.chetimes.housekeeper.jsbridge;

 /**
 *
 * WebViewJavascriptBridge Callback Interface
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
