/*
 * Carries the arguments for a navigation action whose three flags come from the caller, while
 * backStackEntryId stays fixed. getArguments() copies each present key into a Bundle. Two instances are equal
 * exactly when their flags match, because the id and action are the same for all of them.
 */
package app.presentation.handlers;

import android.os.Bundle;

import java.util.HashMap;

import com.norlanor.norlanor.R;

public final class ActionCrystalDetailToCustomImage implements androidx.navigation.NavDirections {
    public final HashMap args = new HashMap();

    /**
     * The boolean parameters are autoboxed into the map, so the getters never read null for these
     * keys.
     */
    public ActionCrystalDetailToCustomImage(boolean showSetAsFeaturedImage, boolean showChange, boolean showDelete) {
        this.args.put("backStackEntryId", 2131362061);
        this.args.put("showSetAsFeaturedImage", showSetAsFeaturedImage);
        this.args.put("showChange", showChange);
        this.args.put("showDelete", showDelete);
    }

    @Override
    public int getActionId() {
        return R.id.action_crystalDetailFragment_to_customImageBottomSheetDialogFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The constructor puts all four keys, so every branch runs. new
        // ActionCrystalDetailToCustomImage(true, false, true) yields showSetAsFeaturedImage=true,
        // showChange=false and showDelete=true.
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
     * Unboxes the stored Integer; a missing key would throw NullPointerException.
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
        ActionCrystalDetailToCustomImage that = (ActionCrystalDetailToCustomImage) object;
        // Presence of each key must match on both sides before its values are compared.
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
        // Only the three flags differ between instances. For flags (true, false, true), the
        // boolean steps add 1, then 0, then 1, each before the next multiply by 31.
        return (((((((((result * 31) + getBackStackEntryId()) * 31) + (getShowSetAsFeaturedImage() ? 1 : 0)) * 31) + (getShowChange() ? 1 : 0)) * 31) + (getShowDelete() ? 1 : 0)) * 31) + getActionId();
    }

    public String toString() {
        return "ActionCrystalDetailFragmentToCustomImageBottomSheetDialogFragment(actionId=" + getActionId() + "){backStackEntryId=" + getBackStackEntryId() + ", showSetAsFeaturedImage=" + getShowSetAsFeaturedImage() + ", showChange=" + getShowChange() + ", showDelete=" + getShowDelete() + "}";
    }
}
