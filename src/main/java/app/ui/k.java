/*
 * Key over an Api and its options. equals compares the Api ˎ and the options ॱ with Objects.equal,
 * so either may be null. hashCode returns the stored int ˋ, and ˊ returns the Api's name.
 */
package app.ui;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

public final class k<O extends Api.ApiOptions> {
    private Api<O> ˎ;
    private int ˋ;
    private O ॱ;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof k)) {
            return false;
        }
        k resourceKey = (k) obj;
        return (null == null && null == null && Objects.equal(this.ˎ, resourceKey.ˎ) && Objects.equal(this.ॱ, resourceKey.ॱ)) ? true : false;
    }

    @Override
    public final int hashCode() {
        return this.ˋ;
    }

    public final String ˊ() {
        // Throws NullPointerException when ˎ is null.
        return this.ˎ.getName();
    }
}
