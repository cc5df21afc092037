package quameza;

/**
 * State shared by the Configuration view parts, and the tables they lay the ports out with.
 */
interface UIDetails {
    /**
     * "t" for the RAID500 port group that is expanded, "f" for the others.
     */
    String[] imagePortState = {
        "f", "f", "f", "f", "f", "f", "f", "f", "f", "f", "f", "f", "f", "f", "f", "f" };

    /**
     * "t" while a RAID500 port group has been expanded by a click.
     */
    String[] clickedStatus = { "f" };

    /**
     * "t" once a RAID500 node has been selected in the tree on the Configuration tab.
     */
    String[] treeClickedStatus = { "f" };

    /**
     * "t" once a RAID500 port group has been collapsed.
     */
    String[] raid500 = { "f" };

    /**
     * Widths of the storage panel and line view by model: 0 DF with 4 ports, 1 DF with 8 ports,
     * 2 a model the view cannot lay out, 3 RAID450 (16 ports), 4 RAID500 with its groups
     * collapsed (16 buttons).
     */
    double[] CollapsedPanelWidth = { 4 * 114 + 6, 8 * 26 + 6, 400, 16 * 50 + 6, 16 * 50 + 6 };

    /**
     * Port letters of the RAID500 CHA names.
     */
    String[] cha = { "A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N", "P", "Q", "R" };

    /**
     * Port number prefixes of the RAID500 CHA names on cluster 1.
     */
    String[] port1_CL1 = { "1", "3", "5", "7", "9", "B", "D", "F" };

    /**
     * Port number prefixes of the RAID500 CHA names on cluster 2.
     */
    String[] port1_CL2 = { "2", "4", "6", "8", "A", "C", "E", "G" };
}
