/*
 * Builds the arguments for the navigation action whose id getActionId() returns. These are a required
 * crystalId, set once in the constructor, and an optional startOnFeaturedImage flag. getArguments() copies
 * both into a Bundle with typed puts and writes false when the flag was never put in the map.
 * equals and hashCode compare key presence first, then values, and read the flag through
 * getStartOnFeaturedImage.
 */
package app.presentation.handlers;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import androidx.annotation.NonNull;

import com.norlanor.norlanor.R;

import java.util.HashMap;

public final class CrystalCollectionToCrystalDetailArgs implements NavDirections {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public CrystalCollectionToCrystalDetailArgs(@NonNull String crystalId) {
    if (crystalId == null) {
      throw new IllegalArgumentException("Argument \"crystalId\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("crystalId", crystalId);
  }

  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("crystalId")) {
      String crystalId = (String) arguments.get("crystalId");
      // The value is a String, so putString is used directly with no Parcelable or Serializable
      // test.
      __result.putString("crystalId", crystalId);
    }
    if (arguments.containsKey("startOnFeaturedImage")) {
      // The map stores an Object, so this cast unboxes a Boolean.
      boolean startOnFeaturedImage = (boolean) arguments.get("startOnFeaturedImage");
      __result.putBoolean("startOnFeaturedImage", startOnFeaturedImage);
    } else {
      __result.putBoolean("startOnFeaturedImage", false);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_crystal_collection_fragment_to_crystal_detail_fragment;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getCrystalId() {
    return (String) arguments.get("crystalId");
  }

  @SuppressWarnings("unchecked")
  public boolean getStartOnFeaturedImage() {
    // Reads the raw map, not the Bundle default. An absent key gives false, as in getArguments.
    return Boolean.TRUE.equals(arguments.get("startOnFeaturedImage"));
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
    CrystalCollectionToCrystalDetailArgs that = (CrystalCollectionToCrystalDetailArgs) object;
    if (arguments.containsKey("crystalId") != that.arguments.containsKey("crystalId")) {
      return false;
    }
    if (getCrystalId() != null ? !getCrystalId().equals(that.getCrystalId()) : that.getCrystalId() != null) {
      return false;
    }
    if (arguments.containsKey("startOnFeaturedImage") != that.arguments.containsKey("startOnFeaturedImage")) {
      return false;
    }
    if (getStartOnFeaturedImage() != that.getStartOnFeaturedImage()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getCrystalId() != null ? getCrystalId().hashCode() : 0);
    // With crystalId "a" and the flag true: 31 + 97 = 128, then 128*31 + 1 = 3969, then 3969*31 +
    // actionId = 123039 + actionId.
    result = 31 * result + (getStartOnFeaturedImage() ? 1 : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionCrystalCollectionFragmentToCrystalDetailFragment(actionId=" + getActionId() + "){"
        + "crystalId=" + getCrystalId()
        + ", startOnFeaturedImage=" + getStartOnFeaturedImage()
        + "}";
  }
}
