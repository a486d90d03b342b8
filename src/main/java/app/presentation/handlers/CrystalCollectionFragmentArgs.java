/*
 * Holds an optional searchTerm argument in a raw public map and compares instances by that value;
 * fromBundle/toBundle convert it as Safe Args does.
 */
package app.presentation.handlers;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

public final class CrystalCollectionFragmentArgs {
  public final HashMap arguments = new HashMap();

  @NonNull
  @SuppressWarnings("unchecked")
  public static CrystalCollectionFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CrystalCollectionFragmentArgs __result = new CrystalCollectionFragmentArgs();
    bundle.setClassLoader(CrystalCollectionFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("searchTerm")) {
      __result.arguments.put("searchTerm", bundle.getString("searchTerm"));
    } else {
      __result.arguments.put("searchTerm", null);
    }
    return __result;
  }

  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    __result.putString("searchTerm", getSearchTerm());
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getSearchTerm() {
    return (String) arguments.get("searchTerm");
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
    CrystalCollectionFragmentArgs that = (CrystalCollectionFragmentArgs) object;
    if (arguments.containsKey("searchTerm") != that.arguments.containsKey("searchTerm")) {
      return false;
    }
    if (getSearchTerm() != null ? !getSearchTerm().equals(that.getSearchTerm()) : that.getSearchTerm() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With no term the result is 31. With searchTerm "a" (hash 97) it is 31 + 97 = 128.
    result = 31 * result + (getSearchTerm() != null ? getSearchTerm().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CrystalCollectionFragmentArgs{"
        + "searchTerm=" + getSearchTerm()
        + "}";
  }
}
