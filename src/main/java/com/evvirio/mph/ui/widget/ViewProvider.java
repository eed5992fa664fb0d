/*
 * Supplies one page view to the switcher widget on request.
 */
package com.evvirio.mph.ui.widget;

import android.view.View;

/**
 * A page that SwitcherWidgetCommon shows.
 */
public interface ViewProvider {
	View getView();
}
