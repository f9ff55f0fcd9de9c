/*
 * Carries one integer code, fixed at construction and read through getCode.
 */
package com.fensaza.park.event;

public class ErrorEvent {

    private int code;
    public ErrorEvent(int errorCode){
        this.code = errorCode;
    }

    public int getCode() {
        return code;
    }
}
