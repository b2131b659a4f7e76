package com.brisania.fish.baidu.map.utils.clusterutil.clustering;

/**
 * Called when a marker standing for two or more items is tapped. Returning true marks the tap as
 * handled.
 */
public interface ClusterClickHandler<T extends ClusterItem> {

    /**
     * Its items are read-only. Single-item groups go to the item handler instead.
     */
    boolean onClusterClick(Cluster<T> cluster);
}
