package quameza;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Modal message dialog over the main frame: the message with OK (mode 0) or OK and Cancel (mode 1).
 */
public class ShowMessage extends JDialog {
    private static Frame parentWnd = null;

    private boolean cancel = true;

    public ShowMessage(String message, Icon icon, int mode) {
        super(parentWnd, true);
        JTextArea text = new JTextArea(message, 0, 40);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        text.setEditable(false);
        text.setOpaque(false);
        text.setFont(PathView.getFont("CAPTION_FONT"));
        text.setBorder(BorderFactory.createEmptyBorder(15, 15, 10, 15));
        // Given a width, the wrapping text area reports the height of all its lines.
        text.setSize(text.getPreferredSize());
        getContentPane().add(text, BorderLayout.CENTER);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
        JButton ok = new JButton("OK");
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancel = false;
                dispose();
            }
        });
        buttons.add(ok);
        if (mode == 1) {
            JButton cancelButton = new JButton("Cancel");
            cancelButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    dispose();
                }
            });
            buttons.add(cancelButton);
        }
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        setLocationRelativeTo(parentWnd);
    }

    /**
     * True unless OK was pressed; closing the window counts as Cancel.
     */
    public boolean isCancel() {
        return cancel;
    }

    static void setParentWnd(Frame frame) {
        parentWnd = frame;
    }
}
