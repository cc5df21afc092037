package quameza;

/**
 * A view shown in one tab of the TabPanel. MainView passes the selected tree node to it.
 */
interface TabSelected {
    public String getTabName();

    /**
     * Whether the host (root) node may stay selected while this view is shown.
     */
    public boolean isRootSelectable();

    /**
     * Whether the CSV output button works on this view.
     */
    public boolean hasOutputOperation();

    public void updateView(DLMNode node);
}
