/*
 * Mirrors the Off-button listener for the On radio button: each selection change enables the
 * interval field exactly while On is selected.
 */
package quameza.data;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class OnButtonItemListener implements ItemListener {
        private final SetupDialog.OnOffForFailback onOffForFailback;

        OnButtonItemListener(SetupDialog.OnOffForFailback onOffForFailback) {
            this.onOffForFailback = onOffForFailback;
        }

        public void itemStateChanged(ItemEvent e) {
            onOffForFailback.interval.setEnabled(
                    onOffForFailback.OnButton.isSelected());

            // A -1 intermittent error monitor value leaves the error monitor check untouched;
            // otherwise the check follows the On button.
            if (onOffForFailback.setupDialog.dlmInfo.getIntermittentErrorMonitor() != -1) {
                onOffForFailback.setupDialog.errorMonitor.setCheckEnabled(
                        onOffForFailback.OnButton.isSelected());
            }
        }
    }
