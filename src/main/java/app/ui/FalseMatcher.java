/*
 * Rejects every content; INSTANCE is the shared copy used where matches is overridden.
 */
package app.ui;

final class FalseMatcher implements BaseBinder.Matcher2
{
	public static final FalseMatcher INSTANCE = new FalseMatcher();

	public FalseMatcher()
	{

	}

	@Override
	public boolean matches(ByteEncoder content)
	{
		return false;
	}
}
