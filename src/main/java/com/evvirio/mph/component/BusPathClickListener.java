/*
 * Opens a chosen bus route. It draws the route on the map, switches from the route list to the
 * route detail layout and fills the step list. Each route step is split into a walk-only step and
 * a bus-only step, and the bus line names are joined into the title.
 */
package com.evvirio.mph.component;

import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;

import java.util.ArrayList;
import java.util.List;

class BusPathClickListener implements AdapterView.OnItemClickListener {
	final ActivityQueryCircuit owner;
	
	BusPathClickListener(ActivityQueryCircuit owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BusPath bus = (BusPath) owner.busPathAdapter.getItem(position);
		if(bus != null) {
			owner.drawBusRoute(bus);
			owner.busPathLayout.setVisibility(View.GONE);
			owner.circuitLayout.setVisibility(View.VISIBLE);
			StringBuffer buffer = new StringBuffer();
			List<BusStep> steps = new ArrayList<BusStep>();
			// A step holding both a walk and a bus line yields two entries, walk first, so the
			// list follows the order of the trip.
			for(BusStep step : bus.getSteps()) {
				if(step.getWalk() != null) {
					BusStep walk = new BusStep();
					walk.setBusLine(null);
					walk.setWalk(step.getWalk());
					steps.add(walk);
				}
				if(step.getBusLine() != null) {
					buffer.append(step.getBusLine().getBusLineName()).append("->");
					BusStep busline = new BusStep();
					busline.setBusLine(step.getBusLine());
					busline.setWalk(null);
					steps.add(busline);
				}
			}
			// strip the trailing "->"
			if(buffer.length() >= 2) {
				buffer.delete(buffer.length() - 2, buffer.length());
			}
			owner.busPathTitle.setText(buffer.toString());
			owner.pageStack.add(owner.busPathLayout);
			owner.currentLayout = owner.circuitLayout;
			owner.busPathStepAdapter.setItems(steps);
			owner.busPathStepAdapter.notifyDataSetChanged();
		}
	}

}
