package quameza.data;

import java.awt.Frame;

/**
 * Opens the options dialog (SetupDialog) over the frame set by setParentFrame.
 */
public class DLMSetups {
    private static Frame parentFrame = null;

    public static void init() {
        parentFrame = null;
    }

    /**
     * The main frame sets itself when it opens and null when it closes.
     */
    public static void setParentFrame(Frame frame) {
        parentFrame = frame;
    }

    /**
     * Reads the settings from the agent and shows the modal dialog. When the read fails,
     * DLMAccess.GetDLMInfo has already shown its message and no dialog opens.
     */
    public static void showSetupDialog() {
        try {
            SetupDialog dialog = new SetupDialog(parentFrame);
            if (DLMAccess.Get().getRTNcode().equals("HSP_NORMAL")) {
                dialog.setLocationRelativeTo(parentFrame);
                dialog.setVisible(true);
            } else {
                dialog.dispose();
            }
        } catch (Exception e) {
            RASMgr.Get().OutputExceptionMsg("ID_KAPL02033", "s",
                "DLMSetups:showSetupDialog() " + LabelMgr.getExceptionString(e), "", "", "", "");
        }
    }
}
