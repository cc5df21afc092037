package quameza;

import quameza.data.PhyPathInfo;

/**
 * A condition on one path.
 */
interface PathCheck {
    public boolean isOk(PhyPathInfo path);
}
