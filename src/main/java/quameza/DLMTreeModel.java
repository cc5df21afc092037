/*
 * Exposes a root node built from PathObjMgr's physical path list to Swing through TreeModel. Every
 * structural query casts its argument to TreeNode and delegates to it, so each node handed to the
 * tree must implement TreeNode. reload discards the root and builds a new one from a fresh path
 * list, which a tree sees the next time it calls getRoot.
 */
package quameza;

import quameza.data.PathObjMgr;
import quameza.data.RASMgr;

import java.util.ArrayList;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

class DLMTreeModel implements TreeModel {
    private DLMNode root;
        private PathObjMgr pathObjMgr;
    private ArrayList listeners = new ArrayList();
    
    public DLMTreeModel() {
        PathObjMgr.get();
	loadPathInfo();
    }

    public void reload() {
	this.root = null;
    	loadPathInfo();
    }
    
    private void loadPathInfo() {
		// PathObjMgrに物理パス情報の取得を依頼する。

		RASMgr.Get().OutputMsg("KAPL02200-I", "s",
				"HDLM DLMTreeModel:loadPathInfo Call PathObjMgr:getPhyPathInfo()", "", "", "", "");
        // Reads the path list again on each call, so the tree reflects the manager's current data
        // at construction or reload.
        root = new DLMRootNode(PathObjMgr.get().getPhyPathInfo());
    	RASMgr.Get().OutputMsg("KAPL02200-I", "s",
				"HDLM DLMTreeModel:loadPathInfo Return PathObjMgr:getPhyPathInfo()", "", "", "", "");
        
    }
    
    public Object getRoot() {
	return root;
    }

    public Object getChild(Object parent, int index) {
	TreeNode parentNode = (TreeNode)parent;
	return parentNode.getChildAt(index);
    }

    public int getChildCount(Object parent) {
	TreeNode parentNode = (TreeNode)parent;
	return parentNode.getChildCount();
    }

    public boolean isLeaf(Object node) {
	TreeNode tNode = (TreeNode)node;
        return tNode.isLeaf();
    }

    /**
     * Edits coming from the tree are ignored.
     */
    public void valueForPathChanged(TreePath path, Object newValue) {}

    public int getIndexOfChild(Object parent, Object child) {
	TreeNode pNode = (TreeNode)parent;
	TreeNode cNode = (TreeNode)child;

	return pNode.getIndex(cNode);
    }

    /**
     * Null and already-registered listeners are ignored.
     */
    public void addTreeModelListener(TreeModelListener l) {
	if(l != null && !listeners.contains(l)) {
	    listeners.add(l);
	}
    }

    public void removeTreeModelListener(TreeModelListener l) {
	if(l != null) {
	    listeners.remove(l);
	}
    }
}
