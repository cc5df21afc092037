package quameza;

import quameza.data.DLMAccess;

import java.util.List;

import javax.swing.tree.DefaultTreeModel;

/**
 * The host node at the top of the tree, with the sub-systems and LUs of the given paths below it.
 */
class DLMRootNode extends DLMNode {
    DLMRootNode(List pathList) {
        super(DLMAccess.Get().getHostName());
        updateNodeInfo(new DefaultTreeModel(this));
        setIcon();
    }
}
