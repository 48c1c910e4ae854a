/*
 * Passes a null tag to FieldMatcher.matchesValue, so any JsonContent matches.
 */
package app.ui;

final class DefaultMatcher implements BaseBinder.Matcher2
{
	private final String tag = null;

	public DefaultMatcher()
	{

	}

	@Override
	public boolean matches(ByteEncoder content)
	{
		return FieldMatcher.matchesValue(tag, content);
	}
}
