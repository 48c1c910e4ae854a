package app.ui;

/** Stand-in for Play services' IObjectWrapper: an object handed across the SDK's interfaces. */
public interface WrappedObject {
}
