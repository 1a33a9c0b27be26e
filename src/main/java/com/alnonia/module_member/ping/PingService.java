package com.alnonia.module_member.ping;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

/** Reports to the server which line (base url) the app switched to, and from which. */
public interface PingService {

    @POST
    Observable<Object> uploadLianLu(@HeaderMap Map<String, String> headers, @Url String url, @Body Map<String, Object> body);
}
