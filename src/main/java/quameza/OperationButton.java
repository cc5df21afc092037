package quameza;

/**
 * A path operation button of the control box; a press calls clicked.
 */
abstract class OperationButton extends MainViewButton {
    OperationButton(MainView mv, String text) {
        super(mv, text);
    }
}
