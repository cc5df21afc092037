package quameza.data;

import quameza.DLMNode;
import quameza.PathStrCheck;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the paths of the host as PhyPathInfo objects. Selection and visibility of a path are kept
 * across refreshes (matched by path ID).
 */
public class PathObjMgr {
    private static PathObjMgr singleInstance = null;

    private List phyPathInfo = new ArrayList();

    /**
     * The instance; the first call loads the paths from the agent.
     */
    public static PathObjMgr get() {
        if (singleInstance == null) {
            singleInstance = new PathObjMgr();
            try {
                singleInstance.setPathInfo(DLMAccess.Get().GetPathInfo());
            } catch (Exception e) {
                RASMgr.Get().OutputExceptionMsg("ID_KAPL02033", "s",
                    "PathObjMgr:get() " + LabelMgr.getExceptionString(e), "", "", "", "");
            }
        }
        return singleInstance;
    }

    /**
     * Loads the paths again. opKey is the label key of the operation that asks for it; it names
     * the operation in the messages.
     */
    public void refresh(String opKey) throws Exception {
        setPathInfo(DLMAccess.Get().GetPathInfoRefresh("0000", 1, opKey));
    }

    /**
     * Replaces the paths with the rows; null rows (a failed fetch) keep the paths held so far.
     */
    private void setPathInfo(Object[][] rows) {
        if (rows == null) {
            return;
        }
        List list = new ArrayList();
        for (int i = 0; i < rows.length; i++) {
            String[] row = new String[rows[i].length];
            for (int j = 0; j < row.length; j++) {
                row[j] = (rows[i][j] == null) ? null : rows[i][j].toString();
            }
            PhyPathInfo path = new PhyPathInfo();
            path.setPath(row);
            path.setHBAPort(path.getOriginalHBAPort());
            PhyPathInfo old = find(path.getPathID());
            if (old != null) {
                path.setSelect(old.isSelected());
                path.setStatusVisible(old.isStatusVisible());
                path.setTypeVisible(old.isTypeVisible());
            }
            list.add(path);
        }
        phyPathInfo = list;
    }

    private PhyPathInfo find(String pathID) {
        for (Iterator i = phyPathInfo.iterator(); i.hasNext();) {
            PhyPathInfo path = (PhyPathInfo) i.next();
            if (path.getPathID().equals(pathID)) {
                return path;
            }
        }
        return null;
    }

    public List getPhyPathInfo() {
        return phyPathInfo;
    }

    public int getTotalPathNum() {
        return phyPathInfo.size();
    }

    /**
     * The paths of the node; all paths for the host node or no node.
     */
    public List getAvailablePathInfo(DLMNode node) {
        if (node == null) {
            return phyPathInfo;
        }
        return node.getPathList();
    }

    /**
     * The paths of the list that the status and type filters let through.
     */
    public List getVisiblePath(List list) {
        List visible = new ArrayList();
        for (Iterator i = list.iterator(); i.hasNext();) {
            PhyPathInfo path = (PhyPathInfo) i.next();
            if (path.isVisible()) {
                visible.add(path);
            }
        }
        return visible;
    }

    public void setSelectedPhyPath(String pathID, String pathName, boolean select) {
        for (Iterator i = phyPathInfo.iterator(); i.hasNext();) {
            PhyPathInfo path = (PhyPathInfo) i.next();
            if (path.getPathID().equals(pathID) && path.getPathName().equals(pathName)) {
                path.setSelect(select);
            }
        }
    }

    /**
     * Groups the paths by the string the check makes of each: key string to the list of its
     * paths, in list order.
     */
    public Hashtable buildHash(List list, PathStrCheck check) {
        Hashtable hash = new Hashtable();
        for (Iterator i = list.iterator(); i.hasNext();) {
            PhyPathInfo path = (PhyPathInfo) i.next();
            String key = check.getString(path);
            List group = (List) hash.get(key);
            if (group == null) {
                group = new ArrayList();
                hash.put(key, group);
            }
            group.add(path);
        }
        return hash;
    }
}
