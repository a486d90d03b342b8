/*
 * Holds an optional searchTerm argument in a raw public map and compares instances by that value.
 * It has no Bundle conversion or action id, and nothing here sets the term, so any entry comes
 * from code writing into arguments directly.
 */
package app.presentation.handlers;

import androidx.annotation.Nullable;

import java.util.HashMap;

public final class CrystalCollectionFragmentArgs {
  public final HashMap arguments = new HashMap();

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
