/*
 * Supplies one map marker to the clustering code through the ClusterItem interface. The position
 * and icon are fixed when the object is constructed and are returned by the two overridden
 * getters. The tag is a separate mutable slot that callers can use to attach their own object to
 * the marker.
 */
package com.brisania.fish.entity;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;
import com.brisania.fish.baidu.map.utils.clusterutil.clustering.ClusterItem;

public class FishMarkerItem implements ClusterItem {

	private final BitmapDescriptor icon;
	private final LatLng position;
	private Object tag;

	public FishMarkerItem(LatLng position, BitmapDescriptor icon) {
		this.position = position;
		this.icon = icon;
	}

	@Override
	public LatLng getPosition() {
		return position;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	@Override
	public BitmapDescriptor getBitmapDescriptor() {
		return this.icon;
	}

	public Object getTag() {
		return tag;
	}
}
