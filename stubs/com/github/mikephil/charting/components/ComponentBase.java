/* Stand-in for MPAndroidChart 2.x's ComponentBase (not served by any registry): the enabled flag
 * shared by the legend and the axes. */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
