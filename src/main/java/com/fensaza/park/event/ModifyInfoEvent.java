package com.fensaza.park.event;

/**
 * A member's new name and the list position it belongs to, fixed at construction.
 */
public class ModifyInfoEvent {
    private String name;
    private int position;

    public ModifyInfoEvent(String name, int position) {
        this.name = name;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }
}
