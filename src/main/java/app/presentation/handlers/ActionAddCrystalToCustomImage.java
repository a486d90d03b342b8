/*
 * Carries the fixed arguments for one navigation action: getActionId() gives the action id and getArguments() turns the
 * stored values into a Bundle. The constructor fills all four keys with set values and nothing
 * changes them afterwards, so every instance equals every other and has the same hash. The
 * getters, equals, hashCode and toString all read back from the args map.
 */
package app.presentation.handlers;

import android.os.Bundle;

import java.util.HashMap;

import com.norlanor.norlanor.R;

public final class ActionAddCrystalToCustomImage implements androidx.navigation.NavDirections {
    /**
     * A key exists only once it is put; getArguments() and equals test presence with containsKey before they
     * read a value.
     */
    public final HashMap args = new HashMap();

    public ActionAddCrystalToCustomImage() {
        this.args.put("backStackEntryId", 2131361897);
        this.args.put("showSetAsFeaturedImage", Boolean.FALSE);
        this.args.put("showChange", Boolean.TRUE);
        this.args.put("showDelete", Boolean.TRUE);
    }

    @Override
    public int getActionId() {
        return R.id.action_addCrystalFragment_to_customImageBottomSheetDialogFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // Each key is copied only if it is present. Since the constructor puts all four, the
        // Bundle always holds all four, for example showChange=true and showDelete=true.
        if (this.args.containsKey("backStackEntryId")) {
            result.putInt("backStackEntryId", (Integer) this.args.get("backStackEntryId"));
        }
        if (this.args.containsKey("showSetAsFeaturedImage")) {
            result.putBoolean("showSetAsFeaturedImage", (Boolean) this.args.get("showSetAsFeaturedImage"));
        }
        if (this.args.containsKey("showChange")) {
            result.putBoolean("showChange", (Boolean) this.args.get("showChange"));
        }
        if (this.args.containsKey("showDelete")) {
            result.putBoolean("showDelete", (Boolean) this.args.get("showDelete"));
        }
        return result;
    }

    /**
     * Unboxes the stored Integer, so a missing key would throw NullPointerException; the
     * constructor always puts this key.
     */
    public int getBackStackEntryId() {
        return (Integer) this.args.get("backStackEntryId");
    }

    public boolean getShowSetAsFeaturedImage() {
        return (Boolean) this.args.get("showSetAsFeaturedImage");
    }

    public boolean getShowChange() {
        return (Boolean) this.args.get("showChange");
    }

    public boolean getShowDelete() {
        return (Boolean) this.args.get("showDelete");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionAddCrystalToCustomImage that = (ActionAddCrystalToCustomImage) object;
        // For each key, presence on both sides is compared first, then the unboxed values.
        if (this.args.containsKey("backStackEntryId") != that.args.containsKey("backStackEntryId")) {
            return false;
        }
        if (getBackStackEntryId() != that.getBackStackEntryId()) {
            return false;
        }
        if (this.args.containsKey("showSetAsFeaturedImage") != that.args.containsKey("showSetAsFeaturedImage")) {
            return false;
        }
        if (getShowSetAsFeaturedImage() != that.getShowSetAsFeaturedImage()) {
            return false;
        }
        if (this.args.containsKey("showChange") != that.args.containsKey("showChange")) {
            return false;
        }
        if (getShowChange() != that.getShowChange()) {
            return false;
        }
        if (this.args.containsKey("showDelete") != that.args.containsKey("showDelete")) {
            return false;
        }
        if (getShowDelete() != that.getShowDelete()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds the values into a running total that starts at 1, each step being total*31 plus
        // the next value, with booleans counted as 1 or 0, and getActionId() added last. With the fixed
        // flags false, true, true, the boolean steps add 0, then 1, then 1 in turn.
        return (((((((((result * 31) + getBackStackEntryId()) * 31) + (getShowSetAsFeaturedImage() ? 1 : 0)) * 31) + (getShowChange() ? 1 : 0)) * 31) + (getShowDelete() ? 1 : 0)) * 31) + getActionId();
    }

    public String toString() {
        return "ActionAddCrystalFragmentToCustomImageBottomSheetDialogFragment(actionId=" + getActionId() + "){backStackEntryId=" + getBackStackEntryId() + ", showSetAsFeaturedImage=" + getShowSetAsFeaturedImage() + ", showChange=" + getShowChange() + ", showDelete=" + getShowDelete() + "}";
    }
}
