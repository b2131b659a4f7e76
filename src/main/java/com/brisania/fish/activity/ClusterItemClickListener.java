/*
 * Reacts to a tap on a single clustered marker in PointNavigationActivity by opening the info
 * window for the fish point held in that marker's tag.
 */
package com.brisania.fish.activity;

import com.brisania.fish.baidu.map.utils.clusterutil.clustering.ClusterItemClickHandler;
import com.brisania.fish.entity.FishMarkerItem;
import com.brisania.fish.entity.FishPointEntity;

class ClusterItemClickListener implements ClusterItemClickHandler<FishMarkerItem>{

	final PointNavigationActivity activity;

	ClusterItemClickListener(PointNavigationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onClusterItemClick(FishMarkerItem item) {
		// The cast expects every marker item to be tagged with a FishPointEntity, as PinLoadTask
		// does when it builds them.
		FishPointEntity point = (FishPointEntity) item.getTag();
		this.activity.showInfoWindow(point, item.getPosition());
		return true;
	}
}
