/*
 * A JTable built directly on the given model, adding nothing else.
 */
package quameza;

import javax.swing.JTable;
import javax.swing.table.TableModel;

class DTable extends JTable {

	public DTable(TableModel dm) {
		super(dm);
		
	}
}
