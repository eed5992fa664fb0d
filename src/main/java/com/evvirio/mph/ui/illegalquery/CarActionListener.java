package com.evvirio.mph.ui.illegalquery;

/**
 * i is the row position in the adapter's list, and i2 is the action code.
 */
public interface CarActionListener {
    // action: 0 = details, 1 = delete, 2 = update
    void onCarAction(int i, int i2);
}
