/*
 * Holds the arguments for the navigation action whose id getActionId() returns, keyed by name in a raw map.
 * setType and setMoonPhase check for null and store the values. getArguments() turns the map into a Bundle,
 * filling in MoreType.MORE and MoonPhase.NEW_MOON for any key that was never set. equals, hashCode
 * and toString read the same map through the getters, so two instances match only when they hold
 * the same keys with equal values.
 */
package app.presentation.handlers;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.norlanor.norlanor.R;
import com.norlanor.norlanor.domain.models.MoonPhase;
import com.norlanor.norlanor.presentation.viewmodels.MoreType;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionMoreFragmentSelfArgs implements NavDirections {
  /**
   * The map is public and untyped, so any code can put or remove entries. Every getter, getArguments(),
   * equals and hashCode read straight from it, so a value of the wrong type only fails, as a
   * ClassCastException, when it is read back.
   */
  public final HashMap arguments = new HashMap();

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("type")) {
      MoreType type = (MoreType) arguments.get("type");
      // A null type takes the Parcelable branch and is written as a null entry, so the Bundle
      // still holds the key. MoreType.MORE is passed to putSerializable below, so MoreType is
      // Serializable and the else-if covers it when it is not Parcelable.
      if (Parcelable.class.isAssignableFrom(MoreType.class) || type == null) {
        __result.putParcelable("type", (Parcelable) Parcelable.class.cast(type));
      } else if (Serializable.class.isAssignableFrom(MoreType.class)) {
        __result.putSerializable("type", (Serializable) Serializable.class.cast(type));
      } else {
        throw new UnsupportedOperationException(MoreType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // The default goes only into the Bundle. The map itself stays without the key, so getType()
      // keeps returning null until setType is called.
      __result.putSerializable("type", MoreType.MORE);
    }
    if (arguments.containsKey("moonPhase")) {
      MoonPhase moonPhase = (MoonPhase) arguments.get("moonPhase");
      if (Parcelable.class.isAssignableFrom(MoonPhase.class) || moonPhase == null) {
        __result.putParcelable("moonPhase", (Parcelable) Parcelable.class.cast(moonPhase));
      } else if (Serializable.class.isAssignableFrom(MoonPhase.class)) {
        __result.putSerializable("moonPhase", (Serializable) Serializable.class.cast(moonPhase));
      } else {
        throw new UnsupportedOperationException(MoonPhase.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.putSerializable("moonPhase", MoonPhase.NEW_MOON);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_more_fragment_self;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public MoreType getType() {
    return (MoreType) arguments.get("type");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public MoonPhase getMoonPhase() {
    return (MoonPhase) arguments.get("moonPhase");
  }

  @SuppressWarnings("unchecked")
  public void setMoonPhase(@NonNull MoonPhase moonPhase) {
    // @NonNull is not enforced at runtime, so this check is what keeps null out of the map;
    // setType below does the same.
    if (moonPhase == null) {
      throw new IllegalArgumentException("Argument \"moonPhase\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("moonPhase", moonPhase);
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActionMoreFragmentSelfArgs that = (ActionMoreFragmentSelfArgs) object;
    // Key presence is compared before the values, so an unset key and a key explicitly mapped to
    // null still count as different.
    if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
      return false;
    }
    if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
      return false;
    }
    if (arguments.containsKey("moonPhase") != that.arguments.containsKey("moonPhase")) {
      return false;
    }
    if (getMoonPhase() != null ? !getMoonPhase().equals(that.getMoonPhase()) : that.getMoonPhase() != null) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  public void setType(@NonNull MoreType type) {
    if (type == null) {
      throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("type", type);
  }

  @Override
  public int hashCode() {
    int result = 1;
    // result = 31*(31*(31*1 + h(type)) + h(moonPhase)) + actionId. With both keys unset this is
    // 31*31*31 + actionId = 29791 + actionId.
    result = 31 * result + (getType() != null ? getType().hashCode() : 0);
    result = 31 * result + (getMoonPhase() != null ? getMoonPhase().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionMoreFragmentSelf(actionId=" + getActionId() + "){"
        + "type=" + getType()
        + ", moonPhase=" + getMoonPhase()
        + "}";
  }
}
