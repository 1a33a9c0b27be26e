package com.alnonia.module_member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$member;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The route tables registered at the app's start are found by ARouter, which has no dex to scan here. */
@RunWith(RobolectricTestRunner.class)
public class RouteTablesTest {
    @Test
    public void routesRegisteredAtStartResolve() {
        // arouter-api's own table: the interceptor service that every navigation goes through
        assertTrue(ARouter.getInstance().build("/arouter/service/interceptor").navigation() instanceof InterceptorService);
        // the app's checked-in table: each route whose Activity is built resolves to it
        Map<String, RouteMeta> routes = new HashMap<>();
        new ARouter$$Group$$member().loadInto(routes);
        for (Map.Entry<String, RouteMeta> route : routes.entrySet()) {
            Postcard postcard = ARouter.getInstance().build(route.getKey());
            LogisticsCenter.completion(postcard);
            assertEquals(route.getValue().getDestination(), postcard.getDestination());
        }
    }
}
