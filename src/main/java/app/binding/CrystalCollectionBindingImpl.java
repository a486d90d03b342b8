/*
 * Concrete binding for the add-crystal form: it keeps one dirty flag for itself and drives the
 * three included item cards. invalidateAll marks itself and each card dirty and requests a rebind.
 * executeBindings then, when the flag is set, loads a string and a drawable for each card from
 * resources and pushes them through the cards' setters. It then makes every card run its own
 * pending work at once. hasPendingBindings reports work if this binding or any card still has
 * some.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textfield.TextInputLayout;

import me.relex.circleindicator.CircleIndicator3;

import androidx.appcompat.content.res.AppCompatResources;

public final class CrystalCollectionBindingImpl extends CrystalCollectionBinding  {

  /**
   * Maps view ids to slot indexes 5 through 33, one entry each, 29 in all.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131361898, 5);
    sViewsWithIds.put(2131361958, 6);
    sViewsWithIds.put(2131361959, 7);
    sViewsWithIds.put(2131362711, 8);
    sViewsWithIds.put(2131362631, 9);
    sViewsWithIds.put(2131362026, 10);
    sViewsWithIds.put(2131362614, 11);
    sViewsWithIds.put(2131361924, 12);
    sViewsWithIds.put(2131362625, 13);
    sViewsWithIds.put(2131362615, 14);
    sViewsWithIds.put(2131362610, 15);
    sViewsWithIds.put(2131362674, 16);
    sViewsWithIds.put(2131362483, 17);
    sViewsWithIds.put(2131362116, 18);
    sViewsWithIds.put(2131362660, 19);
    sViewsWithIds.put(2131362474, 20);
    sViewsWithIds.put(2131362103, 21);
    sViewsWithIds.put(2131362675, 22);
    sViewsWithIds.put(2131362486, 23);
    sViewsWithIds.put(2131362117, 24);
    sViewsWithIds.put(2131362671, 25);
    sViewsWithIds.put(2131362480, 26);
    sViewsWithIds.put(2131362115, 27);
    sViewsWithIds.put(2131362662, 28);
    sViewsWithIds.put(2131362477, 29);
    sViewsWithIds.put(2131362106, 30);
    sViewsWithIds.put(2131362668, 31);
    sViewsWithIds.put(2131362411, 32);
    sViewsWithIds.put(2131362453, 33);
  }

  /**
   * Only the value 8 is ever stored here, by invalidateAll, and only bit 8 is tested in
   * executeBindings; zero means nothing is waiting.
   */
  public long mDirtyFlags;

  public CrystalCollectionBindingImpl(View root,
      AutoCompleteTextView autoCompleteCrystalType, ImageButton buttonBack, Button buttonSave,
      CircleIndicator3 circleIndicatorAddCrystal, View dividerChakrasZodiac, View dividerElementsNotes, View dividerPlanetsElements,
      View dividerPropertiesChakras, View dividerZodiacsPlanets, ImageTextBinding headerLayout,
      LinearLayout contentLayout, TextView notesDescriptionTextView, ImageTextBinding photoActionsLayout,
      ProgressBar progressBarAddCrystal, RecyclerView recyclerChakrasAdd, RecyclerView recyclerElementsAdd,
      RecyclerView recyclerPlanetsAdd, RecyclerView recyclerPropertiesAdd, RecyclerView recyclerZodiacsAdd,
      TextView textChakrasTitle, TextView textCollectionHint, TextInputLayout crystalTypeInput, TextView textCrystalTypeHint,
      TextView textElementsTitle, TextInputLayout nameInput, TextView textImageHint, TextView textNotesTitle,
      TextView textPlanetsTitle, TextView textPropertiesTitle, TextView textZodiacsTitle, ViewPager2 viewPagerAddCrystal,
      ImageTextBinding bottomActionsLayout) {
    super(root, autoCompleteCrystalType, buttonBack, buttonSave, circleIndicatorAddCrystal, dividerChakrasZodiac,
        dividerElementsNotes, dividerPlanetsElements, dividerPropertiesChakras, dividerZodiacsPlanets, headerLayout, contentLayout,
        notesDescriptionTextView, photoActionsLayout, progressBarAddCrystal, recyclerChakrasAdd, recyclerElementsAdd, recyclerPlanetsAdd,
        recyclerPropertiesAdd, recyclerZodiacsAdd, textChakrasTitle, textCollectionHint, crystalTypeInput, textCrystalTypeHint, textElementsTitle,
        nameInput, textImageHint, textNotesTitle, textPlanetsTitle, textPropertiesTitle, textZodiacsTitle, viewPagerAddCrystal,
        bottomActionsLayout);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // Read under the same lock that guards every write to the flag.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The cards are asked in turn, and the first one with pending work ends the check early.
    if (photoActionsLayout.hasPendingBindings()) {
      return true;
    }
    if (headerLayout.hasPendingBindings()) {
      return true;
    }
    if (bottomActionsLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, because 8 already means everything is stale.
      mDirtyFlags = 8;
    }
    // Each card is invalidated too, so its own all-fields flag makes it push both image and text
    // again.
    photoActionsLayout.invalidateAll();
    headerLayout.invalidateAll();
    bottomActionsLayout.invalidateAll();
    requestRebind();
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copy then clear under the lock, so an invalidateAll arriving during this pass sets the
      // flag again and is handled on the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // Each setText and setImage marks the card dirty and requests a rebind; the
      // executePendingBindings calls below then apply those values right away.
      this.headerLayout.setText(getRoot().getResources().getString(2132017952));
      this.headerLayout.setImage(AppCompatResources.getDrawable(getRoot().getContext(), 2131231095));
      this.photoActionsLayout.setText(getRoot().getResources().getString(2132018685));
      this.photoActionsLayout.setImage(AppCompatResources.getDrawable(getRoot().getContext(), 2131231336));
      this.bottomActionsLayout.setText(getRoot().getResources().getString(2132019401));
      this.bottomActionsLayout.setImage(AppCompatResources.getDrawable(getRoot().getContext(), 2131231500));
    }
    // These run even when bit 8 was clear, so a card changed through its own setters is flushed as
    // part of this pass.
    this.photoActionsLayout.executePendingBindings();
    this.headerLayout.executePendingBindings();
    this.bottomActionsLayout.executePendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist in this layout, so every id is declined.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so no change ever triggers a rebind through here.
    return false;
  }
}
