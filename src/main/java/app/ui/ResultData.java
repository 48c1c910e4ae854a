package app.ui;

/** The result that a result dialog hands on. */
public class ResultData {
}
