package quameza.client.action;

/**
 * The session of this GUI. It is logged in for the life of the program: the agent is reached
 * without credentials, so the user name and password are empty.
 */
class CurrentSession {
    private static CurrentSession singleInstance = new CurrentSession();

    static CurrentSession getInstance() {
        return singleInstance;
    }

    boolean isUserLoggedIn() {
        return true;
    }

    String getUsername() {
        return "";
    }

    String getPassword() {
        return "";
    }
}
