package quameza;

import quameza.data.PhyPathInfo;

abstract class VisibleStatusCheck implements VisibleCheck {
    /**
     * Changes only the status visibility flag; subclasses supply the isOk condition.
     */
    public void setVisible(PhyPathInfo path, boolean visible) {
        path.setStatusVisible(visible);
    }
    /**
     * Determines if path is a path that fulfills the conditions
     */
    public abstract boolean isOk(PhyPathInfo path);
}
