/*
 * Sending side of the bridge, either fire-and-forget or with a callback for the reply.
 */
package com.android.chetimes.housekeeper.jsbridge;

public interface WebViewJavascriptBridge {
	public void send(String data);
	public void send(String data, CallBackFunction responseCallback);
}
