package quameza;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The tabs right of the tree: one tab per view.
 */
class TabPanel extends JTabbedPane {
    private static TabPanel singleInstance = null;
    private List views = new ArrayList();

    static TabPanel get() {
        if (singleInstance == null) {
            singleInstance = new TabPanel();
        }
        return singleInstance;
    }

    private TabPanel() {
        setFont(PathView.getFont("CAPTION_FONT"));
        addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                MainView.get().tabChanged();
            }
        });
    }

    void addView(String title, Component component, TabSelected view) {
        views.add(view);
        addTab(title, component);
    }

    TabSelected getActiveView() {
        return (TabSelected) views.get(getSelectedIndex());
    }

    /**
     * Shows the tab of the given view, or with null the next tab. The tree selection is left as it
     * is whether or not the view allows the root to be selected.
     */
    void changeSelectTab(TabSelected view, boolean selectableTree) {
        setSelectedIndex((view == null) ? (getSelectedIndex() + 1) % getTabCount() : views.indexOf(view));
    }
}
