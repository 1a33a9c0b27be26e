/*
 * Describes one HTTP exchange. recordRequest captures the request kind, URL and request size.
 * recordResponse captures the status, a fallback network code and the body size. buildDetails
 * emits those four request and response fields for TimedReport to merge with the shared data.
 * recordRequest stamps the end time and recordResponse stamps the start time.
 */
package cn.jiguang.report.detail;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.net.HttpRequest;
import cn.jiguang.net.HttpResponse;

import obfuse.NPStringFog;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpReport extends TimedReport {

    private String requestType;
    private String requestUrl;
    private int requestSize;
    private int responseSize;

    public HttpReport(Context context) {
        super(context, NPStringFog.decode(""));
    }

    public void recordRequest(HttpRequest request, boolean full) {
        // full selects both the kind label and how the request size is measured.
        requestType = full ? NPStringFog.decode("") : NPStringFog.decode("");
        if (full) {
            requestUrl = request.getUrl();
            // The size here is the length of the request's parameter array.
            requestSize = request.getParas().length;
        } else {
            // Otherwise the URL is split on a separator. The first piece becomes the URL, and the
            // byte length of the second piece (platform default charset) becomes the size, so a
            // 3-character ASCII tail gives 3. Further pieces are ignored, and with no second piece
            // the size keeps its prior value, 0 on a fresh report.
            String[] split = request.getUrl().split(NPStringFog.decode(""));
            requestUrl = split[0];
            if (split.length > 1) {
                requestSize = split[1].getBytes().length;
            }
        }

        markEnd();
    }

    public void recordResponse(HttpResponse response) {
        markStart();
        setResponseCode(response.getStatusCode());
        // A status code of -1 makes the response's own code the network code; any other status
        // leaves the network code as it was.
        if (response.getStatusCode() == -1) {
            setNetworkCode(response.getResponseCode());
        }
        // A null or empty body leaves responseSize at its previous value, 0 on a fresh report.
        if (!TextUtils.isEmpty(response.getResponseBody())) {
            responseSize = response.getResponseBody().getBytes().length;
        }
    }


    @Override
    public JSONObject buildDetails() throws JSONException {
        JSONObject details = new JSONObject();
        details.put(NPStringFog.decode(""), requestType);
        details.put("url", requestUrl);
        details.put(NPStringFog.decode(""), requestSize);
        details.put(NPStringFog.decode(""), responseSize);
        return details;
    }
}
