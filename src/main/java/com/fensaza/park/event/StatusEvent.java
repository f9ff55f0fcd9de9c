/*
 * Carries one integer status, fixed at construction and read through getStatus.
 */
package com.fensaza.park.event;

public class StatusEvent {
    private int status;
    public StatusEvent(int status){
        this.status  = status;
    }

    public int getStatus() {
        return status;
    }
}
