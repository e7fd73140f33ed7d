/*
 * Provides one shared StateValue whose equality and hash use no instance data: equals accepts the
 * same reference, rejects other types, and for another DefaultState returns only the result of
 * comparisons of null constants.
 */
package app.state;

import model.StateValue;
import util.Comparisons;

import java.util.Arrays;

public final class DefaultState implements StateValue {
    public static final DefaultState INSTANCE = new DefaultState();

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof DefaultState) {
            return Comparisons.areEqual(null, null) && Comparisons.areEqual(null, null) && Comparisons.areEqual(null, null) && Comparisons.areEqual(null, null) && Comparisons.areEqual(null, null);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The array holds only literals, so every instance yields one fixed hash.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }

}
