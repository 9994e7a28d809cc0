/*
 * Exercises the sign-in flow hosted by LoginActivity's navigation graph. It covers the LMS address
 * screen, password sign-in, fingerprint enrolment and sign-in, forgotten and reset passwords, SAML
 * single sign-on in a web view, and the site and language terms handled after sign-in. Each test
 * builds an activity with start(), drives the screens' data bindings directly, and polls with
 * await() until navigation, a started activity or a shown message proves the outcome. Several
 * tests call start() a second time to check what the app remembered from the first run. Flags set
 * on the shared TestLms are restored in finally blocks.
 */
package com.beltezo.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;

import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricPrompt;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.databinding.TermsAndConditionsBinding;
import app.data.repository.languages.TermsPreferences;
import app.di.AppComponent;

import com.beltezo.app.TestLms;
import com.beltezo.app.TestSession;
import com.beltezo.app.domain.type.account.TermsAndConditionsResponse;
import com.beltezo.app.presentation.MainActivity;
import com.beltezo.app.presentation.account.login.ForgotPasswordFragment;
import com.beltezo.app.presentation.account.login.LmsUrlFragment;
import com.beltezo.app.presentation.account.login.LoginActivity;
import com.beltezo.app.presentation.account.login.ResetPasswordFragment;
import com.beltezo.app.presentation.account.login.SamlLoginFragment;
import com.beltezo.app.presentation.account.login.UsernamePasswordFragment;
import com.beltezo.learn.R;
import com.beltezo.stubs.keystore.AndroidKeyStoreStandIn;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The sign-in screens of LoginActivity, run against the stand-in LMS. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {
    /**
     * Replaced by every start(); nav(), screen() and the other helpers act on the latest activity.
     */
    private LoginActivity activity;

    @Before
    public void lms() {
        // Only fetches the shared TestLms; unlike the listing tests, nothing is reset here.
        TestLms.get();
    }

    private LoginActivity start() {
        // setup() takes the activity through create, start and resume and makes it visible.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Unlike Lists.await, the loop stops at a 10-second deadline and then asserts the condition
     * once more, so a timeout fails as "timed out". No extra idle follows success.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private NavController nav() {
        // The NavHostFragment's controller tells which destination of the login graph is current.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        return host.getNavController();
    }

    private Fragment screen() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        // The host's primary navigation fragment is the screen now shown.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private int destination() {
        return nav().getCurrentDestination().getId();
    }

    private UsernamePasswordFragment enterAddress(String address) {
        // The address screen must be current, or the cast fails.
        LmsUrlFragment lms = (LmsUrlFragment) screen();
        lms.binding.urlInput.setText(address);
        lms.binding.submitButton.performClick();
        // The destination changes before the fragment is created and its view inflated, so all
        // three conditions are awaited before the caller uses the binding.
        await(() -> destination() == R.id.usernamePassword && screen() instanceof UsernamePasswordFragment && screen().getView() != null);
        return (UsernamePasswordFragment) screen();
    }

    private Intent signIn(UsernamePasswordFragment screen, String user, String password) {
        screen.binding.usernameEditText.setText(user);
        screen.binding.passwordEditText.setText(password);
        // Idling lets the field watchers update the button before the click; the button is
        // disabled while a field is empty.
        idle();
        screen.binding.loginButton.performClick();
        // The wait ends on either outcome. On refusal only the error text shows and no activity is
        // started, so the method returns null, which tests assert.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null || screen.binding.errorText.getVisibility() == View.VISIBLE);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The learner touches the sensor: the prompt's own callback gets its crypto object back. */
    private void touchSensor() throws Exception {
        // Java evaluates promptCallback() before its argument, so promptResult is already filled
        // when it is passed.
        promptCallback().onAuthenticationSucceeded(promptResult);
        idle();
    }

    /**
     * Filled by promptCallback() with the crypto object the app handed to the prompt, so the app
     * gets back its own object on success.
     */
    private BiometricPrompt.AuthenticationResult promptResult;

    /** The enrolment or sign-in prompt's own callback, with the result the sensor would give. */
    private BiometricPrompt.AuthenticationCallback promptCallback() throws Exception {
        // The app has opened a prompt once BiometricPrompt's fragment is attached under this tag.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("androidx.biometric.BiometricFragment") != null);
        Fragment prompt = activity.getSupportFragmentManager().findFragmentByTag("androidx.biometric.BiometricFragment");
        // The prompt fragment's private view model is read by reflection to reach the client
        // callback and crypto object the app supplied; these names are androidx.biometric
        // internals.
        Field model = prompt.getClass().getDeclaredField("mViewModel");
        model.setAccessible(true);
        Object vm = model.get(prompt);
        Method callback = vm.getClass().getDeclaredMethod("getClientCallback");
        Method crypto = vm.getClass().getDeclaredMethod("getCryptoObject");
        callback.setAccessible(true);
        crypto.setAccessible(true);
        // The result is built through its declared (CryptoObject, int) constructor, made
        // accessible, with the biometric result type.
        Constructor<BiometricPrompt.AuthenticationResult> result = BiometricPrompt.AuthenticationResult.class
                .getDeclaredConstructor(BiometricPrompt.CryptoObject.class, int.class);
        result.setAccessible(true);
        promptResult = result.newInstance(crypto.invoke(vm), BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC);
        return (BiometricPrompt.AuthenticationCallback) callback.invoke(vm);
    }

    @Test
    public void loginActivityHostsTheAddressScreenWithTheBrandStatusBar() {
        start();
        // With no address stored yet, the address screen is the start destination.
        assertEquals(R.id.lmsUrl, destination());
        assertTrue(screen() instanceof LmsUrlFragment);
        // the brand is fetched with the address; a second start shows its colour at once
        enterAddress(TestLms.HOST);
        start();
        assertTrue(activity.getWindow().getStatusBarColor() != 0);
    }

    @Test
    public void addressLeadsToThePasswordScreenAndAStoredOneIsSentAtOnce() {
        start();
        enterAddress(TestLms.HOST);
        start();
        // enterAddress left Remember checked, so the stored address is sent on start and the
        // password screen opens without input.
        await(() -> destination() == R.id.usernamePassword);
    }

    @Test
    public void emptyOrUnansweredAddressShowsItsErrorAndBackLeavesTheApp() {
        start();
        LmsUrlFragment lms = (LmsUrlFragment) screen();
        // Submitting with no address typed must put an error in the subtitle.
        lms.binding.submitButton.performClick();
        await(() -> lms.binding.subtitleText.getText().length() > 0);
        // Cleared so the next await sees the second error and not the first one.
        lms.binding.subtitleText.setText("");
        // A local address on port 1, used here as an address that gives no answer.
        lms.binding.urlInput.setText("127.0.0.1:1");
        lms.binding.submitButton.performClick();
        await(() -> lms.binding.subtitleText.getText().length() > 0);
        assertEquals(R.id.lmsUrl, destination());
        assertEquals(View.VISIBLE, lms.binding.urlInputLayout.getVisibility());
        // The address screen is the start destination, so back finishes the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void uncheckedRememberAddressIsKeptAndNotSentOnTheNextStart() {
        start();
        LmsUrlFragment lms = (LmsUrlFragment) screen();
        assertTrue(lms.binding.rememberCheckBox.isChecked());
        // Remember is checked by default. Unchecked, the address is not sent on the next start,
        // yet the unchecked choice is kept, as the last assertion shows.
        lms.binding.rememberCheckBox.setChecked(false);
        enterAddress(TestLms.HOST);
        start();
        idle();
        assertEquals(R.id.lmsUrl, destination());
        assertFalse(((LmsUrlFragment) screen()).binding.rememberCheckBox.isChecked());
    }

    @Test
    public void passwordSignInOpensTheMainScreen() throws Exception {
        start();
        UsernamePasswordFragment screen = enterAddress(TestLms.HOST);
        // The language terms fetched with the address label the password button
        await(() -> "Sign in".contentEquals(screen.binding.loginButton.getText()));
        screen.binding.usernameEditText.setText(TestSession.LEARNER);
        screen.binding.passwordEditText.setText(TestSession.PASSWORD);
        idle();
        screen.binding.loginButton.performClick();
        // the fingerprint offer is declined
        promptCallback().onAuthenticationError(BiometricPrompt.ERROR_NEGATIVE_BUTTON, "Don't use");
        // The main screen starts only after the fingerprint offer has been answered.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A non-empty access token shows the session was stored, not just that the screen changed.
        assertTrue(TestSession.component().sessionManager().getAccessToken().length() > 0);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signInButtonIsOffWhileAFieldIsEmptyAndAWrongPasswordShowsTheServersText() {
        start();
        UsernamePasswordFragment screen = enterAddress(TestLms.HOST);
        screen.binding.usernameEditText.setText(TestSession.LEARNER);
        idle();
        // The password is still empty, so the button stays disabled.
        assertFalse(screen.binding.loginButton.isEnabled());
        // A wrong password starts no activity, so signIn returns null after the error text shows.
        assertNull(signIn(screen, TestSession.LEARNER, "wrong"));
        assertEquals("The username or password is incorrect.", screen.binding.errorText.getText().toString());
        // After the failure the button is shown again and the progress indicator hidden.
        assertEquals(View.VISIBLE, screen.binding.loginButton.getVisibility());
        assertEquals(View.GONE, screen.binding.progressIndicator.getVisibility());
    }

    @Test
    public void fingerprintEnrolledAfterPasswordSignInSignsInUntilTheKeyIsInvalidated() throws Exception {
        start();
        UsernamePasswordFragment screen = enterAddress(TestLms.HOST);
        screen.binding.usernameEditText.setText(TestSession.LEARNER);
        screen.binding.passwordEditText.setText(TestSession.PASSWORD);
        idle();
        screen.binding.loginButton.performClick();
        // Succeeding on the enrolment prompt enrols fingerprint sign-in before the main screen
        // opens.
        touchSensor();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // A fresh start goes straight to the password screen, now offering fingerprint sign-in.
        start();
        await(() -> screen() instanceof UsernamePasswordFragment && screen().getView() != null);
        UsernamePasswordFragment again = (UsernamePasswordFragment) screen();
        // The button's label and icon follow the sign-in method
        assertEquals(activity.getString(R.string.login_with_fingerprint), again.binding.loginButton.getText().toString());
        assertNotNull(again.binding.loginButton.getIcon());
        again.binding.loginButton.performClick();
        // The click opened the sign-in prompt; a success there signs in without a password.
        touchSensor();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Typing a password turns the button back to password sign-in, so the fingerprint icon
        // goes.
        again.binding.passwordEditText.setText("x");
        idle();
        assertNull(again.binding.loginButton.getIcon());

        // the device drops its screen lock, which invalidates the key: its message is shown
        AndroidKeyStoreStandIn.removeScreenLock();
        start();
        await(() -> screen() instanceof UsernamePasswordFragment && screen().getView() != null);
        UsernamePasswordFragment invalidated = (UsernamePasswordFragment) screen();
        // With the key invalidated, the click ends with the invalidated-key message in the error
        // text.
        invalidated.binding.loginButton.performClick();
        await(() -> invalidated.binding.errorText.getText().toString().equals(activity.getString(R.string.error_biometric_invalidated)));
    }

    @Test
    public void changeAddressGoesBackToTheAddressScreenWithoutSendingIt() {
        start();
        UsernamePasswordFragment screen = enterAddress(TestLms.HOST);
        // signupButton is the control that returns to the address screen here.
        screen.binding.signupButton.performClick();
        idle();
        assertEquals(R.id.lmsUrl, destination());
        // Idled and checked again: if the stored address were sent, the flow would move on to the
        // password screen.
        idle();
        assertEquals(R.id.lmsUrl, destination());
        // The field keeps the address entered before.
        assertEquals(TestLms.HOST, ((LmsUrlFragment) screen()).binding.urlInput.getText().toString());
    }

    @Test
    public void forgotPasswordSendsTheUsernameAndShowsTheResult() {
        start();
        UsernamePasswordFragment screen = enterAddress(TestLms.HOST);
        // Counted first because the shared LMS keeps mail from earlier tests.
        int mails = TestLms.get().sentMail().size();
        screen.binding.lostPasswordButton.performClick();
        idle();
        assertEquals(R.id.forgotPassword, destination());
        ForgotPasswordFragment forgot = (ForgotPasswordFragment) screen();
        // The learner's username is typed into passwordInput.
        forgot.binding.passwordInput.setText(TestSession.LEARNER);
        idle();
        forgot.binding.submitButton.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        // Exactly one mail was sent for this request.
        assertEquals(mails + 1, TestLms.get().sentMail().size());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(R.id.usernamePassword, destination());
    }

    @Test
    public void forgotPasswordRefusesAnInvalidEmail() {
        start();
        UsernamePasswordFragment screen = enterAddress(TestLms.HOST);
        screen.binding.lostPasswordButton.performClick();
        idle();
        ForgotPasswordFragment forgot = (ForgotPasswordFragment) screen();
        // Counted after the screen opens so that only this submit is measured.
        int mails = TestLms.get().sentMail().size();
        forgot.binding.emailInput.setText("not-an-address");
        idle();
        forgot.binding.submitButton.performClick();
        idle();
        // The value is refused on the device: its layout shows an error and no mail reaches the
        // LMS.
        assertNotNull(forgot.binding.emailLayout.getError());
        assertEquals(mails, TestLms.get().sentMail().size());
    }

    /** The SAML screen the address leads to, its web view showing the LMS's login URL. */
    private SamlLoginFragment samlScreen() {
        // With single sign-on enabled, the same address leads to the SAML destination.
        LmsUrlFragment lms = (LmsUrlFragment) screen();
        lms.binding.urlInput.setText(TestLms.HOST);
        lms.binding.submitButton.performClick();
        await(() -> destination() == R.id.samlLogin && screen().getView() != null);
        // loginUrl is the argument navigation passed to the screen. It must be on the LMS host,
        // and the web view must have loaded exactly that URL.
        String loginUrl = nav().getCurrentBackStackEntry().getArguments().getString("loginUrl");
        assertTrue(loginUrl, loginUrl.startsWith("https://" + TestLms.HOST + "/"));
        SamlLoginFragment saml = (SamlLoginFragment) screen();
        assertEquals(loginUrl, shadowOf(saml.binding.webView).getLastLoadedUrl());
        return saml;
    }

    /** The web view is sent to this address: the app's web view client is asked first. */
    private static boolean redirect(SamlLoginFragment saml, String url) {
        // A main-frame GET redirect without gesture or headers, as a server redirect would give.
        // The client's answer is returned; true means the app handled the URL instead of the web
        // view.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        return shadowOf(saml.binding.webView).getWebViewClient().shouldOverrideUrlLoading(saml.binding.webView, request);
    }

    /** The learner signs in on the LMS's page at the login URL; the LMS answers with the app's redirect. */
    private static String signInOnTheLmsPage(SamlLoginFragment saml, String user, String password) throws Exception {
        // The RelayState query parameter of the loaded login URL is posted back with the form.
        String relayState = Uri.parse(shadowOf(saml.binding.webView).getLastLoadedUrl()).getQueryParameter("RelayState");
        HttpURLConnection post = (HttpURLConnection) new URL("https://" + TestLms.HOST + "/sso/saml").openConnection();
        // Redirects are not followed, so the 302 and its Location header can be read.
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        // Only RelayState is URL-encoded; user and password are sent as given.
        post.getOutputStream().write(("RelayState=" + URLEncoder.encode(relayState, "UTF-8") + "&username=" + user
                + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        assertEquals(302, post.getResponseCode());
        return post.getHeaderField("Location");
    }

    @Test
    public void singleSignOnFailsBackToTheAddressThenSignsInWithTheRedirectsToken() throws Exception {
        TestLms.get().setSsoEnabled(true);
        try {
            start();
            SamlLoginFragment saml = samlScreen();
            // a sign-on code the LMS does not know: the error panel, whose OK goes back to the address
            assertTrue(redirect(saml, "exampleapp://auth/sso?refreshToken=unknown"));
            // The error panel is buttonLogin's parent; it shows while the web view is hidden.
            await(() -> ((View) saml.binding.buttonLogin.getParent()).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, saml.binding.webView.getVisibility());
            // Its button goes back to the address destination.
            saml.binding.buttonLogin.performClick();
            idle();
            assertEquals(R.id.lmsUrl, destination());

            SamlLoginFragment again = samlScreen();
            // The LMS's Location is handed to the web view client as a real redirect would be, and
            // the app signs in with it.
            assertTrue(redirect(again, signInOnTheLmsPage(again, TestSession.LEARNER, TestSession.PASSWORD)));
            await(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(TestSession.component().sessionManager().getAccessToken().length() > 0);
        } finally {
            TestLms.get().setSsoEnabled(false);
        }
    }

    @Test
    public void signInThatMustChooseANewPasswordResetsItOnTheResetScreen() throws Exception {
        start();
        UsernamePasswordFragment screen = enterAddress(TestLms.HOST);
        // This user's sign-in starts no activity. Instead the app moves to the reset destination.
        assertNull(signIn(screen, "ben", "Babbage1822"));
        await(() -> destination() == R.id.resetPassword && screen().getView() != null);
        // The server's message stays on the password screen's error text.
        assertEquals("Please choose a new password.", screen.binding.errorText.getText().toString());
        ResetPasswordFragment reset = (ResetPasswordFragment) screen();
        // the link's token is checked and the LMS's password rules shown
        await(() -> reset.binding.textLabel.getText().toString().equals("At least 8 characters, with a letter and a digit."));
        // a new password without a digit: the LMS refuses it (409) and the screen says why
        reset.binding.inputPassword.setText("enginesss");
        reset.binding.inputConfirm.setText("enginesss");
        idle();
        reset.binding.buttonSubmit.performClick();
        await(() -> reset.binding.textSubtitle.getText().toString().equals("The new password does not meet the password rules."));
        assertEquals(View.VISIBLE, reset.binding.textSubtitle.getVisibility());
        assertEquals(View.VISIBLE, reset.binding.buttonSubmit.getVisibility());
        // The password now meets the rules but the confirmation differs, so the mismatch message
        // appears.
        reset.binding.inputPassword.setText("Engine1834");
        reset.binding.inputConfirm.setText("Engine1835");
        idle();
        reset.binding.buttonSubmit.performClick();
        await(() -> reset.binding.textSubtitle.getText().toString().equals("The passwords do not match."));
        reset.binding.inputConfirm.setText("Engine1834");
        idle();
        // Matching passwords that meet the rules sign in and open the main screen.
        reset.binding.buttonSubmit.performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Confirms the LMS also accepts the new password through TestSession's own sign-in.
        TestSession.signIn("ben", "Engine1834");
    }

    /** A learner who has site terms to accept signs in: the main screen opens its terms screen. */
    private static TermsAndConditionsBinding termsAfterSignIn(MainActivity[] main) throws InterruptedException {
        // main lets the caller keep the activity, since the method returns the terms binding.
        TestSession.signIn();
        MainActivity activity = main[0] = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity navigates to terms_and_conditions on its own when the learner has terms to
        // accept.
        await(() -> activity.getNavController().getCurrentDestination().getId() == R.id.terms_and_conditions);
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        // DataBindingUtil.getBinding returns the binding attached to the shown terms fragment's
        // root view.
        return DataBindingUtil.getBinding(host.getChildFragmentManager().getPrimaryNavigationFragment().requireView());
    }

    @Test
    public void siteTermsAfterSignInDisagreeSignsOutAndAgreeIsSentToTheLms() throws Exception {
        // Set before and in finally, so terms are due for this test and for the tests after it.
        TestLms.get().setMustAcceptTerms(TestSession.LEARNER, true);
        try {
            MainActivity[] main = new MainActivity[1];
            // Disagree clears the refresh token and starts LoginActivity.
            termsAfterSignIn(main).disagreeButton.performClick();
            await(() -> TestSession.component().sessionManager().getRefreshToken().isEmpty());
            await(() -> shadowOf(main[0]).peekNextStartedActivity() != null);
            assertEquals(LoginActivity.class.getName(), shadowOf(main[0]).getNextStartedActivity().getComponent().getClassName());

            // The terms are still due after disagreeing, so signing in again opens the terms
            // screen once more.
            termsAfterSignIn(main).agreeButton.performClick();
            await(() -> main[0].getNavController().getCurrentDestination().getId() == R.id.course_list);
            AppComponent c = TestSession.component();
            // Asks the LMS directly, with language code en, whether the learner still has terms to
            // accept; false proves the agreement reached it.
            TermsAndConditionsResponse terms = (TermsAndConditionsResponse) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, k) -> c.accountApi().getTermsAndConditions("https://" + TestLms.HOST + "/api/rest/v2/my-profile/terms-and-conditions", "en", k));
            assertFalse(terms.getCurrentUserMustAcceptTermsAndConditions());
        } finally {
            TestLms.get().setMustAcceptTerms(TestSession.LEARNER, true);
        }
    }

    private static void updateTerms(AppComponent c) throws InterruptedException {
        // Runs the terms update use case to completion on the IO dispatcher, blocking the test
        // meanwhile.
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, k) -> c.updateTermsUseCase().execute(k));
    }

    @Test
    public void languageTermsAreFetchedAgainWhenTheLanguageChangedOrAfterFifteenDays() throws Exception {
        AppComponent c = TestSession.signIn();
        TermsPreferences terms = c.termsPreferences();
        // A stored fr differs from the current language, so the update fetches again and stores
        // en.
        terms.saveTermsLanguage("fr");
        updateTerms(c);
        assertEquals("en", terms.getTermsLanguage());
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
        // 14 days back is inside the window: no fetch, so the stored time stays earlier than now
        // minus 13 days.
        terms.storage.putLong("terms_last_updated", now.minusDays(14).toInstant(ZoneOffset.UTC).toEpochMilli());
        updateTerms(c);
        assertTrue(terms.getTermsLastUpdated().isBefore(now.minusDays(13)));
        // At 15 days back the terms are fetched again, and the stored time moves to now or later.
        terms.storage.putLong("terms_last_updated", now.minusDays(15).toInstant(ZoneOffset.UTC).toEpochMilli());
        updateTerms(c);
        assertFalse(terms.getTermsLastUpdated().isBefore(now));
    }
}
