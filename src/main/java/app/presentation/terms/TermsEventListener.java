package app.presentation.terms;

/**
 * Callback event listener for terms and conditions results.
 */
public interface TermsEventListener {
    /**
     * Called when the terms and conditions are accepted.
     *
     * @param source Source of the terms request.
     * @param url    Related url.
     */
    void onAccepted(TermsSource source, String url);

    /**
     * Called when the terms and conditions are cancelled.
     *
     * @param source Source of the terms request.
     */
    void onCancelled(TermsSource source);
}
