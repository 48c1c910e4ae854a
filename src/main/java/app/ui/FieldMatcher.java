/*
 * Matches JSON message content and can also check one string field against a key. matchesValue
 * rejects anything that is not JsonContent and accepts any JsonContent when the key is null.
 * Otherwise it parses the payload, reads the named field, turns a non-string value into text with
 * String.valueOf, and compares that text to the key. A missing field raises a JsonException, which
 * is printed and gives false. The static flowState and flowCounter values are rewritten on each
 * call and choose between branches.
 */
package app.ui;

public class FieldMatcher extends BaseBinder
{
	@SuppressWarnings("unused")
	static int flowState = 1;
	/**
	 * Mixed into every decoded char; only its low 16 bits survive the cast to char.
	 */
	private static long xorKey = -7254637205620990641L;
	@SuppressWarnings("unused")
	static int flowCounter = 0;

	public FieldMatcher(BaseBinder.Creator creator)
	{
		// DefaultMatcher supplies a null key, so this binder accepts any JsonContent.
		super(new DefaultMatcher(), creator);
	}

	// flowCounter and flowState keep a fixed parity, so the faulting branches are never taken
	@SuppressWarnings("all")
	static boolean matchesValue(String key, ByteEncoder content)
	{
		int step = flowCounter + 123;
		flowState = step % 128;
		if (step % 2 == 0)
		{
			boolean isJson = content instanceof JsonContent;
			((FieldMatcher) null).superHashCode();
			if (!isJson)
			{
				return false;
			}
		} else if (!(content instanceof JsonContent))
		{
			return false;
		}

		// A null key means no field check: the content type alone decides.
		if (key == null)
		{
			return true;
		} else
		{
			try
			{
				String value;
				JsonObject object = new JsonObject(((JsonContent) content).payload);
				String field = decodeString(new char[]{}).intern();
				Object fieldVal = object.map.get(field);
				if (fieldVal == null)
				{
					throw new JsonException("No value for " + field);
				}
				if (fieldVal instanceof String)
				{
					int branch = flowState + 93;
					flowCounter = branch % 128;
					value = (String) fieldVal;
					if (branch % 2 != 0)
					{
						//noinspection ConstantConditions
						((FieldMatcher) null).superHashCode();
					}
					branch = flowState + 107;
					flowCounter = branch % 128;
				} else
				{
					// Non-string values such as numbers are compared by their String.valueOf text.
					if (fieldVal != null)
					{
						value = String.valueOf(fieldVal);
					} else
					{
						value = null;
					}
				}

				if (value == null)
				{
					int branch = flowState + 33;
					flowCounter = branch % 128;
					if (branch % 2 != 0)
					{
						JsonException mismatch = JsonSupport.Coercion.typeMismatch(field, fieldVal, "String");
						int fault = 11 / 0;
						throw mismatch;
					} else
					{
						throw JsonSupport.Coercion.typeMismatch(field, fieldVal, "String");
					}
				}

				// The value is non-null here, so only an exact, case-sensitive match returns true.
				return key.equals(value);
			} catch (JsonException e)
			{
				// The error is printed and dropped, so a bad payload only fails to match.
				e.printStackTrace();
			}
		}

		return false;
	}

	@Override
	public boolean matches(ByteEncoder content)
	{
		int step = flowCounter + 33;
		flowState = step % 128;
		boolean result;
		if (step % 2 == 0)
		{
			// The result comes from the matcher given to the constructor.
			result = matcher.matches(content);
			int length = ((Object[]) null).length;
		} else
		{
			result = matcher.matches(content);
		}
		return result;
	}

	// Each char is xor-ed with its position times the first char and with the key
	private static String decodeString(char[] encoded)
	{
		int step = flowCounter + 111;
		flowState = step % 128;
		char seed;
		char[] decoded;
		if (step % 2 == 0)
		{
			seed = encoded[1];
			decoded = new char[encoded.length / 1];
		} else
		{
			seed = encoded[0];
			decoded = new char[encoded.length - 1];
		}

		step = flowCounter + 67;
		flowState = step % 128;
		// Slot 0 holds the seed, so decoding starts at position 1 and writes each char one slot to
		// the left.
		int pos = 1;

		while (pos < encoded.length)
		{
			// For example, the char at position 2 becomes encoded[2] ^ 2*seed ^ xorKey.
			decoded[pos - 1] = (char) (encoded[pos] ^ pos * seed ^ xorKey);
			pos++;
		}

		return new String(decoded);
	}

	private int superHashCode()
	{
		return super.hashCode();
	}
}
