package theme;

public final class Dimensions {
    private final float unit;

    public Dimensions(float unit) {
        this.unit = unit;
    }

    /**
     * Multiplies the stored unit by factor, giving a value in dp. With unit 4 and factor 2.5, that
     * gives 10.
     */
    public final float scale(float factor) {
        return unit * factor;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Dimensions)) {
            return false;
        }
        // Float.compare makes NaN equal to NaN and 0.0f unequal to -0.0f, which matches
        // Float.hashCode below.
        return Float.compare(unit, ((Dimensions) other).unit) == 0;
    }

    public int hashCode() {
        return Float.hashCode(unit);
    }

    public String toString() {
        return "Dimensions(u1=" + unit + ")";
    }
}
