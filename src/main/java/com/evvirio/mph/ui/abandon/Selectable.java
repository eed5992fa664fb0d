/*
 * Contract for a view whose choice is set by index and read back as text.
 */
package com.evvirio.mph.ui.abandon;

public interface Selectable {
	public void setSelected(int index);
	
	public String getSelected();
}
