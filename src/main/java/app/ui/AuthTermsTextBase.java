package app.ui;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Base fragment that builds the sign-in terms line. The terms of service and the privacy notice
 * each link either to a URL or to a dialog showing their text.
 */
public abstract class AuthTermsTextBase extends BaseFragment {

	private static int[] sTable;
	static {
		sTable = new int[]{-1325947414,-81377053,645511971,1139863616,-1539816697,1312488579,-1400740755,387745711,-2094065869,32598585,-1240966656,-639068525,1302657919,-1779620816,-1955917098,-2098798088,-599606540,373847022};
	}


    //
    // Constructor
    //

	public AuthTermsTextBase() {
		initialized = true;
		setActive(true);
	}


    //
    // Fragment
    //
    
	@Override
	public void onResultReceived(int requestCode, String[] permissions, int[] grantResults) {
		super.onResultReceived(requestCode, permissions, grantResults);
	}


    //
    // Internals
    //
    
	protected final void setupTermsText(TextView termsTextView) {

        boolean hasTos;
        boolean hasPrivacy;
        boolean hasTerms;
        String termsText;

        // Check support info
        Object termsConfig = invokeTermsConfig(null, "\u02ca");
        // Each part counts as present when its URL or its text is non-empty; null counts as
        // absent.
        String tosUrl = (String) invokeTermsConfig(termsConfig, "\u02cf\u0971");
        String tosText = (String) invokeTermsConfig(termsConfig, "\u0971\u02ca");
        boolean hasTosUrl = tosUrl != null && !tosUrl.isEmpty();
        boolean hasTosText = tosText != null && !tosText.isEmpty();
        hasTos = hasTosUrl || hasTosText;

        String privacyUrl = (String) invokeTermsConfig(termsConfig, "\u02ca\u0971");
        String privacyText = (String) invokeTermsConfig(termsConfig, "\u02bb\u0971");
        boolean hasPrivacyUrl = privacyUrl != null && !privacyUrl.isEmpty();
        boolean hasPrivacyText = privacyText != null && !privacyText.isEmpty();
        hasPrivacy = hasPrivacyUrl || hasPrivacyText;

        // If neither part is present, the view is hidden and no text is set.
        hasTerms = hasTos || hasPrivacy;

        // Check if terms are available
        if (!hasTerms) {
        	
        	// Noope
            termsTextView.setVisibility(View.GONE);
            return;
        }

        SpannableStringBuilder builder;
        // Each branch picks the string naming exactly the parts present, because the span helpers
        // search that string for their markers.
        if (hasTos && hasPrivacy) {

        	// Terms text
            termsText = getString(R.string.auth_tos_privacy);

            // Construct span reflecting the URL
            builder = new SpannableStringBuilder(termsText);
            // A URL gives a span that opens it; without one, the span opens a dialog with the
            // configured text.
            setSpans(builder, termsText, hasTosUrl);
            setSpans2(builder, termsText, hasPrivacyUrl);
        }
        else if (hasTos) {
        	
        	// Terms text
            termsText = getString(R.string.auth_tos);
            
            // Construct span reflecting the URL
            builder = new SpannableStringBuilder(termsText);
            setSpans(builder, termsText, hasTosUrl);
        }
        else {
        	
        	// Terms text
            termsText = getString(R.string.auth_privacy);
            
            // Construct span reflecting the URL
            builder = new SpannableStringBuilder(termsText);
            termsTextView.setText(getString(R.string.auth_privacy));
            setSpans2(builder, termsText, hasPrivacyUrl);
		}

        // Appended after the spanned text, so the span ranges already set stay valid.
        builder.append(decodeString(1, new int[]{1216350325, 368666006}).intern().concat(getString(R.string.auth_find_by_diclamer)));
        termsTextView.setText(builder);
        // Without a movement method, taps never reach the clickable spans.
        termsTextView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Marks the terms-of-service marker. The range is found in termsText, so builder must still
	 * begin with that same text.
	 */
	private void setSpans(SpannableStringBuilder builder, String termsText, boolean tos) {

        // Get span search text to set span
        String spanText = getString(R.string.auth_tos_index);
        int index = termsText.indexOf(spanText);
        
        ClickableSpan tosSpan;
        final ClickableSpan tosSpanCompat;

        // Is ToS url available?
        if (tos) {
            
        	// Create a span opening the ToS url
            Object termsConfig = invokeTermsConfig(null, "\u02ca");
            String tosUrl = (String) invokeTermsConfig(termsConfig, "\u02cf\u0971");
            tosSpan = new LinkSpan(tosUrl);
        }
        else {
            
        	// Create a span based on TOS notice using a dialog
            final AuthTermsTextBase outer = this;
            tosSpanCompat = new ClickSpan2(new TosLinkClickListener(outer));
            tosSpan = tosSpanCompat;
        }
        
        // Set span to be used
        builder.setSpan(tosSpan, index, index + spanText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
	}

	/**
	 * Same as setSpans, but for the privacy marker and the privacy URL or dialog.
	 */
	private void setSpans2(SpannableStringBuilder builder, String termsText, boolean privacy) {

        // Get span search text to set span
        String spanText = getString(R.string.auth_privacy_index);
        int index = termsText.indexOf(spanText);
        
        ClickableSpan privacySpan;
        final ClickableSpan privacySpanCompat;

        // Is privacy url available?
        if (privacy) {
            
        	// Create a span opening the privacy url
            Object termsConfig = invokeTermsConfig(null, "\u02ca");
            String privacyUrl = (String) invokeTermsConfig(termsConfig, "\u02ca\u0971");
            privacySpan = new LinkSpan(privacyUrl);
        }
        else {
            
        	// Create a span based on privacy notice using a dialog
            final AuthTermsTextBase outer = this;
            privacySpanCompat = new ClickSpan2(new PrivacyLinkClickListener(outer));
            privacySpan = privacySpanCompat;
        }
        
        // Set span to be used
        builder.setSpan(privacySpan, index, index + spanText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
	}

	/**
	 * Calls a no-argument method, looked up by name, of the class holding the terms info.
	 * A failure inside the called method is rethrown as its cause.
	 */
	static Object invokeTermsConfig(Object target, String methodName) {
		try {
			// The method is looked up with no parameters and invoked with no arguments; a null
			// target makes it a static call.
			return ((Class<?>) ClassLookup.find(4, 0, '\u7425')).getMethod(methodName, (Class<?>[]) null).invoke(target, (Object[]) null);
		} catch (Throwable thrown) {
			// A failure inside the called method arrives wrapped; unwrapping rethrows that
			// original exception unchecked.
			Throwable cause = thrown.getCause();
			if (cause != null) {
				throw sneakyThrow(cause);
			}
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Turns each pair of ints into four chars and keeps the first length chars. For example, two
	 * ints give four chars, and length 1 keeps one.
	 */
	static String decodeString(int length, int[] data) {
		char[] block = new char[4];
		// Each int yields two chars, so data.length must be even.
		char[] chars = new char[data.length << 1];
		// Cloned so the shared table itself is never handed to the transform.
		int[] key = (int[]) sTable.clone();
		for (int i = 0; i < data.length; i += 2) {
			// Each int pair carries four chars
			block[0] = (char) (data[i] >> 16);
			block[1] = (char) data[i];
			block[2] = (char) (data[i + 1] >> 16);
			block[3] = (char) data[i + 1];
			BlockCipher.transform(block, key, false);
			chars[i << 1] = block[0];
			chars[(i << 1) + 1] = block[1];
			chars[(i << 1) + 2] = block[2];
			chars[(i << 1) + 3] = block[3];
		}
		return new String(chars, 0, length);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
