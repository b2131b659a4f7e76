package com.brisania.fish.baidu.map.utils.clusterutil.clustering;

/**
 * Called when the marker of a single item is tapped. Returning true marks the tap as handled.
 */
public interface ClusterItemClickHandler<T extends ClusterItem> {

    /**
     * Called only for a group with exactly one item, and gets that item.
     */
    boolean onClusterItemClick(T item);
}
