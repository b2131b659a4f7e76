/*
 * Callback that receives the selected position as an int.
 */
package com.brisania.fish.view;

public interface SelectionListener {
    void onSelected(int position);
}
