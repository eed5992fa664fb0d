package com.evvirio.mph.ui.illegalquery;

/**
 * position is the row position in the adapter's list, and action is the action code.
 */
public interface CarActionListener {
    // action: 0 = details, 1 = delete, 2 = update
    void onCarAction(int position, int action);
}
