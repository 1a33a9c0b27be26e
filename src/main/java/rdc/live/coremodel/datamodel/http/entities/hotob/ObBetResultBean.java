package rdc.live.coremodel.datamodel.http.entities.hotob;

import java.util.ArrayList;
import java.util.List;

/** The answer of a sports bet: single orders, parlay orders and the matches bet on. */
public class ObBetResultBean {

    public List<OrderDetailResp> orderDetailRespList = new ArrayList<>();
    public List<SeriesOrderResp> seriesOrderRespList;
    public List<String> matchIds = new ArrayList<>();

    public static class OrderDetailResp {
        public String orderNo;
    }

    public static class SeriesOrderResp {
        public String orderNo;
        public String seriesValue;
    }
}
