package com.brisania.fish.baidu.map.utils.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A group of items that lie close together on screen. Its position is the mean of the items'
 * positions; the items keep the order they were added to the ClusterManager in.
 */
public class Cluster<T extends ClusterItem> {

    private final List<T> items;
    private final LatLng position;

    Cluster(List<T> items) {
        // Copied, so later changes to the caller's list leave this cluster as it is.
        this.items = Collections.unmodifiableList(new ArrayList<>(items));
        double latitude = 0;
        double longitude = 0;
        for (T item : items) {
            latitude += item.getPosition().latitude;
            longitude += item.getPosition().longitude;
        }
        // This is the plain mean of the coordinates: items at (30, 120) and (32, 122) give (31,
        // 121). An empty list would give NaN, but ClusterManager only passes non-empty groups.
        this.position = new LatLng(latitude / items.size(), longitude / items.size());
    }

    public LatLng getPosition() {
        return position;
    }

    /**
     * The items of this group, as a read-only List.
     */
    public Collection<T> getItems() {
        return items;
    }
}
