/*
 * Extends the path check with a way to show or hide a path.
 */
package quameza;

import quameza.data.PhyPathInfo;

interface VisibleCheck extends PathCheck {
    /**
     * Each implementation picks which visibility flag, status or type, this sets.
     */
    public void setVisible(PhyPathInfo path, boolean visible);
}
