/*
 * One-method callback with no arguments and no result.
 */
package com.fensaza.park.view;

public interface ActionCallback {
    /**回调触发*/
    void onTriggered();
}
