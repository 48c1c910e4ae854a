/*
 * Final concrete digest provider that takes all of its behavior from BaseDigest unchanged.
 */
package app.ui;

public final class DefaultDigest extends BaseDigest {

}
