/*
 * Holds one login status code.
 */
package com.fensaza.park.event;

/**
 * 登录状态改变的事件
 */
public class LoginStatusEvent {
    private int status;
    public LoginStatusEvent(int status){
        this.status = status;
    }

    public int getStatus(){return status;}

    /**
     * Labels status 1 as login success, 3 as forced offline, and any other value as logged out.
     */
    @Override
    public String toString() {
        return "LoginStatusEvent{" +
                "status=" + status +
                (1 == status ? "登录成功" : 3 == status ? "被挤下线" : "退出登录") +
                '}';
    }
}
