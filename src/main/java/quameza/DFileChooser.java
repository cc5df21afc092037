package quameza;

import quameza.data.FileAccess;
import quameza.data.RASMgr;

import java.io.File;
import java.util.List;

import javax.swing.JFileChooser;

/**
 * Save dialog for the CSV output: on approve it asks before overwriting a file, then writes the
 * paths of the list to the chosen file.
 */
public class DFileChooser extends JFileChooser {
    private List list;

    public DFileChooser() {
    }

    public void setList(List list) {
        this.list = list;
    }

    public void approveSelection() {
        File file = getSelectedFile();
        if (file.exists()) {
            RASMgr.Get().OutputMsg("ID_KAPL02044", "s", file.getAbsolutePath(), "", "", "", "");
            if (RASMgr.Get().isDialogCancel()) {
                return;
            }
        }
        FileAccess.get().setCSVResult(FileAccess.get().csvGen(file.getAbsolutePath(), list));
        super.approveSelection();
    }
}
