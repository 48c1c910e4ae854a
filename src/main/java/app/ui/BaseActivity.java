package app.ui;

/** The base of the launcher and conversation activities. */
public class BaseActivity extends StatusBarActivity {
}
