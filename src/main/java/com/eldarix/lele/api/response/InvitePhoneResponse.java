/*
 * Response whose data is a list of PhoneUserBean entries; the field stays null when a reply has no
 * data field.
 */
package com.eldarix.lele.api.response;

import com.eldarix.lele.bean.PhoneUserBean;

import java.util.List;

public class InvitePhoneResponse implements BaseResponse {

    private static final long serialVersionUID = 1L;
    private List<PhoneUserBean> data;

    public List<PhoneUserBean> getData() {
        return data;
    }

    public void setData(List<PhoneUserBean> data) {
        this.data = data;
    }

}
