/*
 * Holds the arguments for one navigation action, with type fixed to "Zodiac" and no startItem. getArguments()
 * always writes both keys, so a receiver reading startItem finds null. equals and hashCode treat
 * two null startItems as equal and hash a null as 0.
 */
package app.presentation.handlers;

import android.os.Bundle;

import java.util.HashMap;

import com.norlanor.norlanor.R;

public final class ActionCalendarToGuides implements androidx.navigation.NavDirections {
    public final HashMap args = new HashMap();

    public ActionCalendarToGuides() {
        this.args.put("type", "Zodiac");
    }

    @Override
    public int getActionId() {
        return R.id.action_calendarFragment_to_guidesFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        if (this.args.containsKey("type")) {
            result.putString("type", (String) this.args.get("type"));
        }
        // No code shown puts startItem, so this branch is skipped and the else writes an explicit
        // null.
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

    /**
     * Returns null here, because the key is never put.
     */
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
        ActionCalendarToGuides that = (ActionCalendarToGuides) object;
        if (this.args.containsKey("type") != that.args.containsKey("type")) {
            return false;
        }
        // Null-aware comparison: two nulls match, while a null against a value does not.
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
        // Null values count as 0, so for this class the total is ((31 + hash of "Zodiac") * 31 +
        // 0) * 31 + getActionId().
        return (((((result * 31) + (getType() != null ? getType().hashCode() : 0)) * 31) + (getStartItem() != null ? getStartItem().hashCode() : 0)) * 31) + getActionId();
    }

    public String toString() {
        return "ActionCalendarFragmentToGuidesFragment(actionId=" + getActionId() + "){type=" + getType() + ", startItem=" + getStartItem() + "}";
    }
}
