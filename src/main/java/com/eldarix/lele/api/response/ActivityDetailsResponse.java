/*
 * Response for one activity: its data field holds a single ActivityBean, read and written through
 * plain accessors.
 */
package com.eldarix.lele.api.response;

import com.eldarix.lele.bean.ActivityBean;

public class ActivityDetailsResponse implements BaseResponse {

    private static final long serialVersionUID = 1L;
    private ActivityBean data;

    public ActivityBean getData() {
        return data;
    }

    public void setData(ActivityBean data) {
        this.data = data;
    }

}
