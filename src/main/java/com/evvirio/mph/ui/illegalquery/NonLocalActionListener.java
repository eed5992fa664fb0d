package com.evvirio.mph.ui.illegalquery;

/**
 * position is the row position in the adapter's list, and action is the action code.
 */
public interface NonLocalActionListener {
    // action: 0 = details, 1 = delete, 2 = update
    void onNonLocalAction(int position, int action);
}
