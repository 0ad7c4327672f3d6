package listeners;

/**
 * Callbacks from Home, the tool categories, search, the info pages and the bottom sheets to the
 * host activity. Every argument is a tool id ("caesar", "sha", "sct_aes" ...).
 */
public interface NoticeDialogListener {

    /** A search result was picked: open that tool. */
    void onQuerySelected(String toolId);

    /** A tool was picked in a category or in the favourites: open that tool. */
    void onToolSelected(String toolId);

    /** The user asked for the Pro upgrade. */
    void onUpgradeRequested();

    /** Primary button of the tool preview sheet. */
    void onPrimaryToolAction(String toolId);

    /** Secondary button of the tool preview sheet. */
    void onSecondaryToolAction(String toolId);
}
