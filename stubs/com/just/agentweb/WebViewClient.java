// Stand-in for AgentWeb's com.just.agentweb.WebViewClient (AgentWeb is not served): the platform client.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
