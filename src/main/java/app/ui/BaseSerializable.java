package app.ui;

import java.io.Serializable;

/** Base of the serializable singleton values. */
public abstract class BaseSerializable<T> implements Serializable {
}
