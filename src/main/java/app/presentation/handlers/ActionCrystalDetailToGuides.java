/*
 * Holds the arguments for a navigation action whose type comes from the caller, with startItem
 * never set. getArguments() writes type and an explicit null startItem into a Bundle. equals and hashCode
 * compare and hash both values, with null allowed.
 */
package app.presentation.handlers;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

import com.norlanor.norlanor.R;

public final class ActionCrystalDetailToGuides implements NavDirections {
    public final HashMap args = new HashMap();

    /**
     * A null type is still stored with its key present, so getArguments() writes a null string and equals
     * sees the key on both sides.
     */
    public ActionCrystalDetailToGuides(String type) {
        this.args.put("type", type);
    }

    @Override
    public int getActionId() {
        return R.id.action_crystalDetailFragment_to_guidesFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        if (this.args.containsKey("type")) {
            result.putString("type", (String) this.args.get("type"));
        }
        // No code shown puts startItem, so the else branch runs and the Bundle gets
        // startItem=null.
        if (this.args.containsKey("startItem")) {
            result.putString("startItem", (String) this.args.get("startItem"));
        } else {
            result.putString("startItem", (String) null);
        }
        return result;
    }

    public String getType() {
        return (String) this.args.get("type");
    }

    public String getStartItem() {
        return (String) this.args.get("startItem");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionCrystalDetailToGuides that = (ActionCrystalDetailToGuides) object;
        if (this.args.containsKey("type") != that.args.containsKey("type")) {
            return false;
        }
        // Null-aware comparison: two null types match, while a null against a value does not.
        if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
            return false;
        }
        if (this.args.containsKey("startItem") != that.args.containsKey("startItem")) {
            return false;
        }
        if (getStartItem() != null ? !getStartItem().equals(that.getStartItem()) : that.getStartItem() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Null values count as 0, so with a null type the total is ((31 + 0) * 31 + 0) * 31 + getActionId().
        return (((((result * 31) + (getType() != null ? getType().hashCode() : 0)) * 31) + (getStartItem() != null ? getStartItem().hashCode() : 0)) * 31) + getActionId();
    }

    public String toString() {
        return "ActionCrystalDetailFragmentToGuidesFragment(actionId=" + getActionId() + "){type=" + getType() + ", startItem=" + getStartItem() + "}";
    }
}
