/*
 * Response whose data is one PlankStatisticsBean, with no checks or defaults; it stays null when
 * absent.
 */
package com.eldarix.lele.api.response;

import com.eldarix.lele.bean.PlankStatisticsBean;

public class PlankStatisticsResponse implements BaseResponse {
    private static final long serialVersionUID = 1L;

    private PlankStatisticsBean data;

    public PlankStatisticsBean getData() {
        return data;
    }

    public void setData(PlankStatisticsBean data) {
        this.data = data;
    }

}
