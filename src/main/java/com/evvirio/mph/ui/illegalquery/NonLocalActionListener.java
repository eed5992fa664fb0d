package com.evvirio.mph.ui.illegalquery;

/**
 * i is the row position in the adapter's list, and i2 is the action code.
 */
public interface NonLocalActionListener {
    // action: 0 = details, 1 = delete, 2 = update
    void onNonLocalAction(int i, int i2);
}
