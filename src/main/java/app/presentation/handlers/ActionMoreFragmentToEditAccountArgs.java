/*
 * Carries the single required EditAccountType argument for the navigation action whose id getActionId()
 * returns. The constructor rejects null and stores the type, so getArguments() normally finds the key and
 * writes it into a Bundle. getArguments() picks putParcelable or putSerializable by the type's class. equals,
 * hashCode and toString all read the same map, so instances that are equal also hash equally.
 */
package app.presentation.handlers;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.norlanor.norlanor.R;
import com.norlanor.norlanor.presentation.viewmodels.EditAccountType;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionMoreFragmentToEditAccountArgs implements NavDirections {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public ActionMoreFragmentToEditAccountArgs(@NonNull EditAccountType type) {
    if (type == null) {
      throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
    }
    // There is no setter, so this constructor is the only place in the class that fills the key.
    this.arguments.put("type", type);
  }

  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // There is no default here, unlike the More self action. If the key were removed from the
    // public map, the Bundle would simply lack it.
    if (arguments.containsKey("type")) {
      EditAccountType type = (EditAccountType) arguments.get("type");
      if (Parcelable.class.isAssignableFrom(EditAccountType.class) || type == null) {
        __result.putParcelable("type", (Parcelable) Parcelable.class.cast(type));
      } else if (Serializable.class.isAssignableFrom(EditAccountType.class)) {
        __result.putSerializable("type", (Serializable) Serializable.class.cast(type));
      } else {
        throw new UnsupportedOperationException(EditAccountType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_more_fragment_to_edit_account_fragment;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public EditAccountType getType() {
    return (EditAccountType) arguments.get("type");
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
    ActionMoreFragmentToEditAccountArgs that = (ActionMoreFragmentToEditAccountArgs) object;
    if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
      return false;
    }
    if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getType() != null ? getType().hashCode() : 0);
    // Adding the constant action id shifts every hash by the same amount: 31*(31 + h(type)) +
    // actionId.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionMoreFragmentToEditAccountFragment(actionId=" + getActionId() + "){"
        + "type=" + getType()
        + "}";
  }
}
