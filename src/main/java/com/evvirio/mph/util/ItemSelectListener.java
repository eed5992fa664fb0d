/*
 * Callback pair for reporting a chosen item, by value or by index.
 */
package com.evvirio.mph.util;

public interface ItemSelectListener {
    void onValueSelected(String value);
    void onIndexSelected(int index);
}
