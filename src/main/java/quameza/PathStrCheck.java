/*
 * A single-method contract that maps a PhyPathInfo to a String.
 */
package quameza;

import quameza.data.PhyPathInfo;

public interface PathStrCheck
{
	public String getString( final PhyPathInfo di );
};
