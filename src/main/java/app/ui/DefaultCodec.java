/*
 * Final concrete codec that takes all of its behavior from BaseCodec unchanged.
 */
package app.ui;

public final class DefaultCodec extends BaseCodec {

}
