package callbacks;

/**
 * Callbacks from the secure-communication screens, the tool screens and their sheets to the host
 * activity. String arguments are tool ids ("keystore", "sct_aes", "sct_keyex" ...).
 */
public interface OnFragmentInteractionListener {

    void onFragmentInteraction(String toolId);

    void onToolSelected(String toolId);

    void openScreen(String toolId);

    /** Switches to the given tab; tab 3 is the QR code scanner. */
    void switchTab(int tab);

    /** The ad-free (Pro) state became active. */
    void onPremiumActivated();

    void onToolMenuItemSelected(String toolId);

    /** Opens the help / info page of the given tool. */
    void openHelp(String toolId);
}
