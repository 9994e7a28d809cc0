/*
 * Empty abstract base for activities; it adds nothing to AppCompatActivity itself.
 */
package app.main;

public abstract class BaseActivity extends androidx.appcompat.app.AppCompatActivity {
}
