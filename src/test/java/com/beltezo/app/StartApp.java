package com.beltezo.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import app.databinding.TermsAndConditionsBinding;

import com.beltezo.app.listing.Lists;
import com.beltezo.app.presentation.MainActivity;
import com.beltezo.app.presentation.account.login.LmsUrlFragment;
import com.beltezo.app.presentation.account.login.UsernamePasswordFragment;
import com.beltezo.app.presentation.course.listing.MyCoursesFragment;
import com.beltezo.learn.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBiometricPrompt;

/**
 * The start (README): the stand-in LMS comes up, Android starts the app and its launcher, and the
 * learner enters the LMS address, signs in as ada, answers the fingerprint offer with "Don't use",
 * agrees to the site terms and sees My courses. Each activity is the one the previous one started.
 * Each screen's texts are printed and drawn to target/start/*.png; a step that does not come fails
 * with its name. Run it with: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("LMS: " + TestLms.get().address());
        FragmentActivity login = follow(Robolectric.buildActivity(MainActivity.class).setup().get(), "the sign-in screens");
        show(login, "1-lms-address");

        LmsUrlFragment address = (LmsUrlFragment) screen(login);
        address.binding.urlInput.setText(TestLms.HOST);
        address.binding.submitButton.performClick();
        await("the password screen", () -> screen(login) instanceof UsernamePasswordFragment && screen(login).getView() != null);
        show(login, "2-password");

        UsernamePasswordFragment password = (UsernamePasswordFragment) screen(login);
        password.binding.usernameEditText.setText(TestSession.LEARNER);
        password.binding.passwordEditText.setText(TestSession.PASSWORD);
        idle();
        password.binding.loginButton.performClick();
        await("the fingerprint offer", () -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        BiometricPrompt offer = ShadowBiometricPrompt.getCurrentPrompt();
        show(login, "3-fingerprint-offer", offer.getTitle(), offer.getSubtitle(), offer.getNegativeButtonText());
        // the learner taps "Don't use": the app's callback gets ERROR_NEGATIVE_BUTTON, as androidx gives it for that button
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(androidx.biometric.BiometricPrompt.ERROR_NEGATIVE_BUTTON,
                offer.getNegativeButtonText().toString());

        MainActivity main = (MainActivity) follow(login, "the main screen");
        await("the site terms", () -> main.getNavController().getCurrentDestination().getId() == R.id.terms_and_conditions);
        show(main, "4-terms");
        TermsAndConditionsBinding terms = DataBindingUtil.getBinding(screen(main).requireView());
        terms.agreeButton.performClick();
        await("My courses with their cards", () -> main.getNavController().getCurrentDestination().getId() == R.id.course_list
                && Lists.fragment(main, MyCoursesFragment.class) != null
                && Lists.binding(Lists.fragment(main, MyCoursesFragment.class)).courseList.getAdapter().getItemCount() > 0);
        show(main, "5-my-courses");
    }

    /** Android starts the activity that this one started; fails naming the step if it started none. */
    private static FragmentActivity follow(Activity from, String step) throws Exception {
        await(step, () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (FragmentActivity) Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Fragment screen(FragmentActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the step has come, while background work goes on; fails naming it after 30 s. */
    private static void await(String step, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("the start stopped: " + step + " did not come");
            }
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    /**
     * Prints the screen's texts (a web view's: the page it was given) and draws it. A system prompt
     * over it, which the system draws and Robolectric does not, is drawn as a plain panel with its texts.
     */
    private static void show(Activity activity, String name, CharSequence... prompt) throws Exception {
        idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        for (CharSequence text : prompt) {
            texts.append(" | ").append(text);
        }
        System.out.println("[" + name + "] " + activity.getClass().getSimpleName() + ":" + texts);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (prompt.length > 0) {
            Paint paint = new Paint();
            paint.setColor(Color.DKGRAY);
            canvas.drawRect(0, 1920 - 120 * (prompt.length + 1), 1080, 1920, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(28);
            for (int i = 0; i < prompt.length; i++) {
                canvas.drawText(prompt[i].toString(), 60, 1920 - 120 * (prompt.length - i), paint);
            }
        }
        File dir = new File("target/start");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null) {
            texts.append(" | ").append(shadowOf((WebView) view).getLastLoadDataWithBaseURL().data);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
