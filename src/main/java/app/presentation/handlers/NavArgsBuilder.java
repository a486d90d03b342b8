package app.presentation.handlers;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.norlanor.norlanor.R;

import java.util.HashMap;

/**
 * Safe-Args directions from My collection to a crystal's detail (written by hand as generated):
 * a required crystalId and the startOnFeaturedImage flag (false unless put).
 */
public final class NavArgsBuilder implements NavDirections {
  public final HashMap<String, Object> arguments = new HashMap<>();

  public NavArgsBuilder(@NonNull String crystalId) {
    if (crystalId == null) {
      throw new IllegalArgumentException("Argument \"crystalId\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("crystalId", crystalId);
  }

  @Override
  @NonNull
  public Bundle getArguments() {
    Bundle result = new Bundle();
    result.putString("crystalId", (String) arguments.get("crystalId"));
    Object flag = arguments.get("startOnFeaturedImage");
    result.putBoolean("startOnFeaturedImage", flag != null && (Boolean) flag);
    return result;
  }

  @Override
  public int getActionId() {
    return R.id.action_myCollectionFragment_to_crystalDetailFragment;
  }

  @NonNull
  public String getCrystalId() {
    return (String) arguments.get("crystalId");
  }
}
