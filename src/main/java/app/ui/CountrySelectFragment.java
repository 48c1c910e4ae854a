/*
 * Shows a list of countries from CountryRegistry2 and hands the tapped one back to the host
 * activity as its result. onCreateView inflates the layout, colors the background and list divider
 * from a ThemeColors object fetched by reflection, attaches a CountryItemClickListener and
 * installs a CountryAdapter. selectCountry reads that adapter's list at the tapped position, so it
 * does nothing until onCreateView has run. The adapter's CountryViewHolder builds each row once
 * and rebinds it on reuse. Static int pairs at fragment and holder level are rewritten with
 * mod-128 arithmetic by several methods and shared across all instances.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public final class CountrySelectFragment extends ProgressFragment {
    /**
     * Shared by every instance; methods below read one and store (value + offset) % 128 into the
     * other, e.g. counter 0 gives state 91 in onCreateView.
     */
    static int counter = 0;
    static int state = 1;

    /**
     * Null until onCreateView runs; selectCountry checks it, so a selection before then is
     * ignored.
     */
    CountryAdapter adapter;
    private ListView countryList;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Inflated with a null root, so the layout's root layout_ attributes are not resolved
            // against the container.
            View view = inflater.inflate(R.layout.fragment_country_select, null);
            Object backgroundSource;
            // Reflectively calls a static no-argument method on the class ClassResolver returns;
            // an error thrown inside the call arrives wrapped, so its cause is rethrown in place
            // of the wrapper.
            try {
                backgroundSource = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Reads a ThemeColors field from the returned object; its dividerColor becomes the
            // background, and the same lookup is repeated below for the divider.
            view.setBackgroundColor(((ThemeColors) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getField("").get(backgroundSource)).dividerColor);

            countryList = (ListView) view.findViewById(R.id.lv_countries);
            Object dividerSource;
            try {
                dividerSource = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            countryList.setDivider(new ColorDrawable(((ThemeColors) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getField("").get(dividerSource)).bubbleShadow));
            countryList.setOnItemClickListener(new CountryItemClickListener(this));
            // The instance from getInstance is not kept; the rows come from the static getEntries
            // list, which the adapter holds as is.
            CountryRegistry2.getInstance();
            ArrayList<Country> countries2 = CountryRegistry2.getEntries();
            adapter = new CountryAdapter(countries2);
            countryList.setAdapter(adapter);
            // With counter 0, r is 91, so state becomes 91.
            int t = counter;

            int r = t + 91;
            state = r % 128;
            if (r % 2 == 0) {
                ((CountrySelectFragment) null).superHashCode();
            }
            return view;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Returns the chosen country to the calling activity and closes it.
    static void selectCountry(CountrySelectFragment fragment, int position) {
        int t = counter + 91;
        state = t % 128;
        // position indexes adapter.items directly; a position past its end throws
        // IndexOutOfBoundsException.
        if (fragment.adapter != null) {
            Country country = fragment.adapter.items.get(position);
            // Result code -1 equals Activity.RESULT_OK; the extras carry the name string resource
            // id, code and ISO code under keys built by decryptString.
            fragment.getHostActivity()
                    .setResult(-1,
                    new Intent()
                    .putExtra(decryptString(new char[]{}).intern(), country.nameRes)
                    .putExtra(decryptString(new char[]{}).intern(), country.code)
                    .putExtra(decryptString(new char[]{}).intern(), country.isoCode));
            fragment.getHostActivity().finish();
        }
        t = counter + 107;
        state = t % 128;
        if (t % 2 == 0) {
            int crash = 28 / 0;
        }
    }

    /**
     * Mixed into each decoded char; only its low 16 bits survive the cast to char.
     */
    private static long xorKey = -3339368624464222125L;

    /**
     * When (counter + 95) is odd, chars[0] is the key and output char i-1 is chars[i] XOR i*key
     * XOR xorKey, so the result is one char shorter than the input.
     */
    private static String decryptString(char[] chars) {
        int r = counter + 95;
        state = r % 128;
        char key;
        char[] result;
        if (r % 2 != 0) {
            key = chars[0];
            result = new char[chars.length - 1];
        } else {
            key = chars[1];
            result = new char[chars.length % 1];
        }
        int i = 1;
        while (i < chars.length) {
            // Each pass rewrites counter from state, e.g. state 91 gives counter 92; the XOR below
            // reads neither.
            counter = (state + 1) % 128;
            result[i - 1] = (char) (chars[i] ^ i * key ^ xorKey);
            i++;
        }
        return new String(result);
    }

    /**
     * The cast targets an erased type parameter, so the original throwable is thrown as is; the
     * RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    final class CountryAdapter extends BaseAdapter {
        private CountrySelectFragment fragment;
        ArrayList<Country> items;
        private Context context;

        @Override
        public final Object getItem(int paramInt) {
            return this.items.get(paramInt);
        }

        /**
         * Captures the outer fragment and its host activity once; that context serves every row's
         * inflation and string lookups.
         */
        public CountryAdapter(ArrayList<Country> paramArrayList2) {

            this.fragment = CountrySelectFragment.this;
            this.items = paramArrayList2;
            this.context = CountrySelectFragment.this.getHostActivity();
        }

        @Override
        public final int getCount() {
            return this.items.size();
        }

        @Override
        public final long getItemId(int paramInt) {
            return paramInt;
        }

        @Override
        public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
            CountryViewHolder localViewHolder;
            // A recycled row carries its CountryViewHolder in its tag; a new holder is made only
            // when there is no view or no tag.
            if (paramView == null || paramView.getTag() == null) {
                localViewHolder = new CountryViewHolder();
            } else {
                localViewHolder = (CountryViewHolder) paramView.getTag();
            }
            Country localObject = this.items.get(paramInt);
            ItemRenderer localItemRenderer = localViewHolder;
            Context localContext = this.context;
            // createView runs only when no view was passed in, and the new row is tagged with this
            // holder for later reuse.
            localItemRenderer.view = paramView;
            if (localItemRenderer.view == null) {
                localItemRenderer.view = localItemRenderer.createView(localObject, paramViewGroup, localContext);
                localItemRenderer.view.setTag(localItemRenderer);
            }
            // Binding runs on every call, fresh or recycled, so the row shows the item at
            // paramInt.
            localItemRenderer.bindView(localObject, paramInt, localContext);
            return localItemRenderer.view;
        }

        /**
         * Caches one row's two TextViews; createView sets them and bindView and
         * onVisibilityChanged use them, so createView must run first.
         */
        final class CountryViewHolder extends ItemRenderer {
            private static int slotCounter = 0;

            private static int stateCounter = 1;

            private static char[] keyChars = {'\u8e81'};

            private static long xorKey = -3856915375084876024L;
            private TextView nameView;
            private TextView codeView;
            private CountryAdapter adapter;

            private CountryViewHolder() {
                this.adapter = CountryAdapter.this;
            }

            @Override
            public final void bindView(Object item, int position, Context context) {
                int r = 2 % 2;
                Country country = (Country) item;
                // The name is a string resource looked up through the given context; the code text
                // is a decoded prefix followed by country.code.
                this.nameView.setText(context.getString(country.nameRes));
                this.codeView.setText(decryptString('\u8eaa', 1, 0).intern() + country.code);
                int t = slotCounter;

                int t5 = t + 125;
                stateCounter = t5 % 128;
                if (t5 % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
            }

            @Override
            public final View createView(Object item, ViewGroup parent, Context context) {
                try {
                    int first = stateCounter + 35;
                    slotCounter = first % 128;
                    View view = LayoutInflater.from(context).inflate(R.layout.adapter_country_select, null);
                    this.nameView = (TextView) view.findViewById(R.id.tv_country_name);
                    this.codeView = (TextView) view.findViewById(R.id.tv_country_code);
                    Object nameColorSource;
                    try {
                        nameColorSource = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Name and code colors come from the same reflective ThemeColors lookup as the
                    // fragment's, fetched anew for each field.
                    this.nameView.setTextColor(((ThemeColors) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getField("").get(nameColorSource)).bubbleInset);
                    Object codeColorSource;
                    try {
                        codeColorSource = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    this.codeView.setTextColor(((ThemeColors) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getField("").get(codeColorSource)).bubbleGlow);
                    int v = stateCounter;

                    int temp = v + 67;
                    int t2 = temp % 128;
                    slotCounter = t2;
                    return view;
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                }
            }

            @Override
            public final void onVisibilityChanged(boolean paramBoolean) {
                int r = 2 % 2;
                int t = slotCounter;

                int temp = t + 57;
                int t3 = temp % 128;
                stateCounter = t3;
                // Both branches clear the name and code text.
                switch (temp % 2 == 0 ? '*' : 'A') {
                    case 'A':
                        this.nameView.setText("");
                        this.codeView.setText("");
                        break;
                    default:
                        this.nameView.setText("");
                        this.codeView.setText("");
                        ((CountryViewHolder) null).superHashCode();
                        break;
                }

                t = stateCounter;

                temp = t + 99;
                int t4 = temp % 128;
                slotCounter = t4;
            }

            /**
             * Char i is keyChars[i + keyStart] XOR i*xorKey XOR paramChar, truncated to 16 bits;
             * keyStart + count must not exceed keyChars.length.
             */
            private static String decryptString(char paramChar, int count, int keyStart) {
                int r = 2 % 2;
                int t = stateCounter;

                int temp = t + 19;
                int t2 = temp % 128;
                slotCounter = t2;
                int t3 = temp % 2;
                char[] b = new char[count];
                for (int t4 = 0; t4 < count; t4++) {
                    b[t4] = (char) (keyChars[t4 + keyStart] ^ t4 * xorKey ^ paramChar);
                }
                String result = new String(b);

                temp = slotCounter + 121;
                stateCounter = temp % 128;
                return result;
            }

            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }

            /**
             * Returns the superclass's hashCode, skipping any override in this class.
             */
            private int superHashCode() {
                return super.hashCode();
            }
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
