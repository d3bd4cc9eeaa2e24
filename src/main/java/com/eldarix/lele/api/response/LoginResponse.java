/*
 * Login reply; unlike the data-based responses, its UserBean payload sits in a public field named
 * user.
 */
package com.eldarix.lele.api.response;

import com.eldarix.lele.bean.UserBean;

public class LoginResponse implements BaseResponse {

    private static final long serialVersionUID = 1L;
    /**
     * 用户信息
     */
    public UserBean user;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

}
