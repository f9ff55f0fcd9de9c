/*
 * One-method callback that hands a CharSequence to its implementer.
 */
package com.fensaza.park.view;

public interface TextCallback {
    void onText(CharSequence text);
}
