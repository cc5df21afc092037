package quameza;

import quameza.data.PhyPathInfo;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

/**
 * The area between the host buttons and the storage panel: one line per visible path, drawn by
 * the model. A click on a line selects the paths of that line.
 */
class LineView extends JPanel {
    private PathStructureModel model;
    private List pathList = new ArrayList();

    /**
     * Run by MainView.configT: once the view is laid out, draws the lines once more and sets
     * MainView.configuration.
     */
    public ActionListener taskPerformer = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            if (!MainView.get().configuration && getHeight() > 10) {
                repaint();
                MainView.get().configuration = true;
            }
        }
    };

    LineView() {
        setBackground(Color.white);
        // PathStructure.paint paints this view again inside its own paint; unbuffered, that
        // nested paint draws directly instead of starting a second buffered paint
        setDoubleBuffered(false);
        // registers with the tool tip manager; the text comes from getToolTipText(MouseEvent)
        setToolTipText("");
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                select(e.getX(), e.getY());
            }
        });
    }

    void setModel(PathStructureModel model) {
        this.model = model;
    }

    void updatePathInfo(List list) {
        pathList = list;
        if (model != null) {
            model.updateVisibleState(list);
        }
        repaint();
    }

    /**
     * Marks the given paths selected and redraws their lines.
     */
    void selectedPort(List list) {
        for (Iterator i = list.iterator(); i.hasNext();) {
            ((PhyPathInfo) i.next()).setSelect(true);
        }
        repaint();
    }

    /**
     * Selects only the paths of the line at (x, y), if there is one, and updates the views.
     */
    private void select(int x, int y) {
        PhyPathInfo[] hit = (model == null) ? null : model.getPath(x, y);
        if (hit == null) {
            return;
        }
        for (Iterator i = pathList.iterator(); i.hasNext();) {
            ((PhyPathInfo) i.next()).setSelect(false);
        }
        for (int i = 0; i < hit.length; i++) {
            hit[i].setSelect(true);
        }
        MainView.get().updateView();
    }

    public String getToolTipText(MouseEvent e) {
        PhyPathInfo[] hit = (model == null) ? null : model.getPath(e.getX(), e.getY());
        return (hit == null) ? null : model.getToolTip(hit[0]);
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (model == null) {
            return;
        }
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        for (Iterator i = pathList.iterator(); i.hasNext();) {
            PhyPathInfo path = (PhyPathInfo) i.next();
            Line2D line = path.isVisible() ? model.getLine(path) : null;
            if (line != null) {
                g2.setStroke(model.getStroke(path));
                g2.setColor(model.getColor(path));
                g2.draw(line);
            }
        }
    }
}
