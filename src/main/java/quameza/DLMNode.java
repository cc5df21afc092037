package quameza;

import quameza.data.PathObjMgr;
import quameza.data.PhyPathInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * A tree node over the paths: level 1 is a sub-system (its text is the sub-system name), level 2
 * an LU of it (its text is the LUN). The root is a DLMRootNode for the host.
 */
public class DLMNode extends DefaultMutableTreeNode {
    private static final String[] ICONS = {
        "treeIcon/HostNoSelected.gif", "treeIcon/SubSystem.gif", "treeIcon/LU.gif" };

    private ImageIcon icon;

    DLMNode(String text) {
        super(text);
    }

    /**
     * Whether the path belongs to this node: the sub-system, and for an LU also the LUN, match.
     */
    boolean includes(PhyPathInfo path) {
        if (getLevel() == 0) {
            return true;
        }
        DLMNode subSystem = (getLevel() == 1) ? this : (DLMNode) getParent();
        return subSystem.toString().equals(path.getSubSystem())
            && (getLevel() == 1 || toString().equals(path.getLun()));
    }

    /**
     * The paths of this node, in the order PathObjMgr holds them.
     */
    public List getPathList() {
        List list = new ArrayList();
        for (Iterator i = PathObjMgr.get().getPhyPathInfo().iterator(); i.hasNext();) {
            PhyPathInfo path = (PhyPathInfo) i.next();
            if (includes(path)) {
                list.add(path);
            }
        }
        return list;
    }

    /**
     * True for a sub-system or LU whose paths lead to a RAID500 storage.
     */
    public boolean isTypeRAID500() {
        List list = getPathList();
        return getLevel() > 0 && !list.isEmpty() && ((PhyPathInfo) list.get(0)).isTypeRAID500();
    }

    /**
     * Brings the children in line with the current paths: nodes whose paths are gone are removed,
     * new sub-systems and LUs are added, and the model is told of each change.
     */
    public void updateNodeInfo(DefaultTreeModel model) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            DLMNode child = (DLMNode) getChildAt(i);
            if (child.getPathList().isEmpty()) {
                model.removeNodeFromParent(child);
            }
        }
        for (Iterator i = getPathList().iterator(); i.hasNext() && getLevel() < 2;) {
            PhyPathInfo path = (PhyPathInfo) i.next();
            String text = (getLevel() == 0) ? path.getSubSystem() : path.getLun();
            if (findChild(text) == null) {
                DLMNode child = new DLMNode(text);
                model.insertNodeInto(child, this, getChildCount());
                child.setIcon();
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            ((DLMNode) getChildAt(i)).updateNodeInfo(model);
        }
    }

    private DLMNode findChild(String text) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).toString().equals(text)) {
                return (DLMNode) getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Sets the icon of this node and of all nodes below it from their level.
     */
    public void setIcon() {
        icon = IconMgr.get().getIcon(ICONS[Math.min(getLevel(), 2)]);
        for (int i = 0; i < getChildCount(); i++) {
            ((DLMNode) getChildAt(i)).setIcon();
        }
    }

    public ImageIcon getIcon() {
        return icon;
    }
}
