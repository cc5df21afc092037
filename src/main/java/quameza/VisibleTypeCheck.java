package quameza;

import quameza.data.PhyPathInfo;

abstract class VisibleTypeCheck implements VisibleCheck {
    /**
     * Changes only the type visibility flag; subclasses supply the isOk condition.
     */
    public void setVisible(PhyPathInfo path, boolean visible) {
        path.setTypeVisible(visible);
    }
    /**
     * Determines if path is a path that fulfills the conditions
     */
    public abstract boolean isOk(PhyPathInfo path);
}
