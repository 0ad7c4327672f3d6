package callbacks;

/**
 * Return type of the fragment-result callbacks of the tool screens (authentication results).
 * The callbacks carry no value back and return null.
 */
public final class CallbackResult {

    private CallbackResult() {
    }
}
