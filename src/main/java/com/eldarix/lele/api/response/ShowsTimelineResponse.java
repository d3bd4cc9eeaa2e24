/*
 * Timeline response whose data is a list of TrendListItemBean entries; the getter returns the same
 * list that was set.
 */
package com.eldarix.lele.api.response;

import com.eldarix.lele.bean.TrendListItemBean;

import java.util.List;

public class ShowsTimelineResponse implements BaseResponse {

    private static final long serialVersionUID = 1L;
    private List<TrendListItemBean> data;

    public List<TrendListItemBean> getData() {
        return data;
    }

    public void setData(List<TrendListItemBean> data) {
        this.data = data;
    }

}
