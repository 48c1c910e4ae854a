package app.ui;

/**
 * A chat peer (shared: the calls helper's smallest version, the type only).
 */
public class AvatarRequest {
}
