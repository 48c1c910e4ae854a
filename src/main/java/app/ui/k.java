package app.ui;

public final class k<O extends u492.if_> {
    private u492<O> ˎ;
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
        // Only ˎ and ॱ are compared, yet ˋ is the hash code, so equal instances must hold the same
        // ˋ.
        return (null == null && null == null && ue15.ˏ(this.ˎ, resourceKey.ˎ) && ue15.ˏ(this.ॱ, resourceKey.ॱ)) ? true : false;
    }

    @Override
    public final int hashCode() {
        return this.ˋ;
    }

    public final String ˊ() {
        return this.ˎ.ˊ();
    }
}
