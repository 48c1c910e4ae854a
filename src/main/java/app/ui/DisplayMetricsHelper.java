package app.ui;

/** Another name of ConfigurationNotifier (dp/sp to px and screen metrics): its callers reach the same static members. */
public class DisplayMetricsHelper extends ConfigurationNotifier {
}
