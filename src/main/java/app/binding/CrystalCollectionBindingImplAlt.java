/*
 * Binds the same add-crystal form, adding an include table for the three item cards and using the
 * same dirty-flag scheme under other method names. f0 reports pending work when its own flag is
 * set or when any of the three cards' f0 returns true. h0 stores 8, calls h0 on each card and then
 * k0. c0 takes and clears the flag; when bit 8 was set, it gives each card a string and a drawable
 * looked up by resource id, and it then calls d0 on each card.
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

import app.layout.IncludeTable;

public final class CrystalCollectionBindingImplAlt extends CrystalCollectionBinding  {

  public static final IncludeTable sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // Index 1 of the table lists three copies of card_add_crystal_collection_item, placed at
    // binding indexes 2, 3 and 4, each with the same layout resource id.
    sIncludes = new IncludeTable(19);
    // the three item cards are included into view 1
    ((String[][]) sIncludes.layouts)[1] =
        new String[] {"card_add_crystal_collection_item", "card_add_crystal_collection_item", "card_add_crystal_collection_item"};
    ((int[][]) sIncludes.indexes)[1] = new int[] {2, 3, 4};
    ((int[][]) sIncludes.layoutIds)[1] = new int[] {2131558438, 2131558438, 2131558438};
    // Ids map to indexes 5 through 33, continuing after the include slots 1 to 4; the first
    // entry's id differs from the matching table in CrystalCollectionBindingImpl, while the other
    // 28 match.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362089, 5);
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
   * Holds 8 after h0 and 0 after c0; no other value is written.
   */
  public long mDirtyFlags;

  public CrystalCollectionBindingImplAlt(View root,
      AutoCompleteTextView autoCompleteText, ImageButton backButton, Button confirmButton,
      CircleIndicator3 pageIndicator, View dividerFirst, View dividerSecond, View dividerThird,
      View dividerFourth, View dividerFifth, ImageTextBinding firstImageText,
      LinearLayout contentLayout, TextView titleText, ImageTextBinding secondImageText,
      ProgressBar progressBar, RecyclerView recyclerFirst, RecyclerView recyclerSecond,
      RecyclerView recyclerThird, RecyclerView recyclerFourth, RecyclerView recyclerFifth,
      TextView subtitleText, TextView captionText, TextInputLayout nameInput, TextView errorText,
      TextView hintText, TextInputLayout emailInput, TextView valueFirst, TextView valueSecond,
      TextView valueThird, TextView valueFourth, TextView valueFifth, ViewPager2 pager,
      ImageTextBinding thirdImageText) {
    // Arguments pass to the parent by position, so which parent field each view fills is set by
    // that constructor's parameter order, not by the names used here.
    super(root, autoCompleteText, backButton, confirmButton, pageIndicator, dividerFirst,
        dividerSecond, dividerThird, dividerFourth, dividerFifth, firstImageText, contentLayout,
        titleText, secondImageText, progressBar, recyclerFirst, recyclerSecond, recyclerThird,
        recyclerFourth, recyclerFifth, subtitleText, captionText, nameInput, errorText, hintText,
        emailInput, valueFirst, valueSecond, valueThird, valueFourth, valueFifth, pager,
        thirdImageText);
  }

  @Override
  public final boolean f0() {
    synchronized (this) {
      // Any nonzero flag counts, so f0 stays true from h0 until c0 runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (secondImageText.f0()) {
      return true;
    }
    if (firstImageText.f0()) {
      return true;
    }
    if (thirdImageText.f0()) {
      return true;
    }
    return false;
  }

  @Override
  public final void h0() {
    synchronized (this) {
      // Stored before the cards are reset and before k0, so the flag is already set when k0 is
      // called.
      mDirtyFlags = 8;
    }
    secondImageText.h0();
    firstImageText.h0();
    thirdImageText.h0();
    k0();
  }

  @Override
  public final void c0() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Taken and cleared under one lock, so an h0 arriving mid-pass leaves 8 for the next c0.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // Each card gets its text and drawable through m's getResources and getContext, using the
      // same string and drawable ids as CrystalCollectionBindingImpl.
      this.firstImageText.setText(m.getResources().getString(2132017952));
      this.firstImageText.setImage(com.bumptech.glide.c_2.u(m.getContext(), 2131231095));
      this.secondImageText.setText(m.getResources().getString(2132018685));
      this.secondImageText.setImage(com.bumptech.glide.c_2.u(m.getContext(), 2131231336));
      this.thirdImageText.setText(m.getResources().getString(2132019401));
      this.thirdImageText.setImage(com.bumptech.glide.c_2.u(m.getContext(), 2131231500));
    }
    // d0 is called on all three cards on every pass, whether or not bit 8 was set.
    this.secondImageText.d0();
    this.firstImageText.d0();
    this.thirdImageText.d0();
  }
}
