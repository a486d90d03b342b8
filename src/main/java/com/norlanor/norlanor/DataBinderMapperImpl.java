/*
 * Builds data-binding objects for four crystal-related layouts from views that are already
 * inflated. A static table turns a layout resource id into a case number. b then reads the root
 * view's string tag to pick the binding class for the inflated resource variant: default, sw600dp
 * or v26. It builds that class from the slot array returned by ViewDataBinding.j0, marks it fully
 * dirty and calls invalidateAll before returning it. Layouts missing from the table yield null,
 * and c returns null on every path. collectDependencies adds the library's base-adapters mapper as
 * its only dependency.
 */
package com.norlanor.norlanor;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textfield.TextInputLayout;

import app.binding.CrystalCollectionBindingImpl;
import app.binding.CrystalCollectionBindingImplAlt;
import app.binding.ImageAndLabelBindingImpl;
import app.binding.ImageAndLabelBindingImplAlt;
import app.binding.ImageAndLabelBindingImplBackup;
import app.binding.ImageTextBindingImpl;
import app.binding.ImageTextLandBindingImpl;
import binding.IncludedLayoutBinding;
import app.binding.TwoImageBindingImpl;
import app.binding.TwoImageBindingImplAlt;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator3;

public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the internal ids used in b()
    public static final SparseIntArray layoutIds;

    static {
        // The capacity of 4 matches the four entries below. Case numbers start at 1 because
        // SparseIntArray.get returns 0 for an absent key, and b reads 0 as a layout it does not
        // handle.
        SparseIntArray sparseIntArray = new SparseIntArray(4);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.card_add_crystal_collection_item, 1);
        sparseIntArray.put(R.layout.card_crystal, 2);
        sparseIntArray.put(R.layout.card_guide, 3);
        sparseIntArray.put(R.layout.fragment_add_crystal, 4);
    }

    /**
     * Returns a new one-element list holding the data-binding base-adapters mapper; this class
     * declares no other mapper.
     */
    @Override
    public final List collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Example: R.layout.card_guide maps to 3, so a view tagged layout-sw600dp/card_guide_0 yields
     * a TwoImageBindingImplAlt. An unmapped id gives 0, and the method returns null without
     * reading the view's tag. A mapped view with no tag, or with a tag naming none of its
     * variants, throws instead.
     */
    @Override
    public final ViewDataBinding b(View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // Only mapped layouts need a tag, because the tag string is the only thing that tells
            // apart the qualified variants of one layout.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // No default branch is needed. The table only yields 1 to 4, and each case ends in a
            // return or a throw, so no case can fall into the next.
            switch (localizedLayoutId) {
                case 1:
                    // The constructor reads array slots 1, 4, 0 and 2 in that order. The size 5
                    // and these slot numbers must therefore stay in step with ImageTextBindingImpl
                    // and its sViewsWithIds.
                    if ("layout/card_add_crystal_collection_item_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.j0(view, 5, null, ImageTextBindingImpl.sViewsWithIds);
                        ImageTextBindingImpl binding = new ImageTextBindingImpl(view, (ImageView) bindings[1],
                                (AppCompatImageView) bindings[4], (ConstraintLayout) bindings[0], (TextView) bindings[2]);
                        // every flag set so the first rebind evaluates all expressions
                        binding.mDirtyFlags = -1L;
                        // Resets to null the tags of the three views the binding keeps in its
                        // fields.
                        binding.image.setTag(null);
                        binding.itemLayout.setTag(null);
                        binding.label.setTag(null);
                        // Unlike the other layouts, which call setRootTag, both variants of this
                        // layout store the binding on the view directly under the same fixed
                        // numeric key.
                        view.setTag(2131362073, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    // Built the same way as the default variant, with the same array size and the
                    // same slot numbers, but with the sw600dp binding class.
                    if ("layout-sw600dp/card_add_crystal_collection_item_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.j0(view, 5, null, ImageTextLandBindingImpl.sViewsWithIds);
                        ImageTextLandBindingImpl binding = new ImageTextLandBindingImpl(view, (ImageView) bindings[1],
                                (AppCompatImageView) bindings[4], (ConstraintLayout) bindings[0], (TextView) bindings[2]);
                        binding.mDirtyFlags = -1L;
                        binding.image.setTag(null);
                        binding.itemLayout.setTag(null);
                        binding.label.setTag(null);
                        view.setTag(2131362073, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for card_add_crystal_collection_item is invalid. Received: " + tag);
                case 2:
                    // card_crystal has three variants. In each, slot 0, the CardView, is not
                    // passed to the constructor and only has its tag cleared.
                    if ("layout/card_crystal_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.j0(view, 3, null, ImageAndLabelBindingImpl.sViewsWithIds);
                        ImageAndLabelBindingImpl binding = new ImageAndLabelBindingImpl(view, (ImageView) bindings[2],
                                (TextView) bindings[1]);
                        binding.mDirtyFlags = -1L;
                        ((CardView) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    if ("layout-sw600dp/card_crystal_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.j0(view, 3, null, ImageAndLabelBindingImplAlt.sViewsWithIds);
                        ImageAndLabelBindingImplAlt binding = new ImageAndLabelBindingImplAlt(view, (ImageView) bindings[2],
                                (TextView) bindings[1]);
                        binding.mDirtyFlags = -1L;
                        ((CardView) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    // The v26 variant is checked last. It gets ImageAndLabelBindingImplBackup,
                    // built with the same three slots as the other two variants.
                    if ("layout-v26/card_crystal_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.j0(view, 3, null, ImageAndLabelBindingImplBackup.sViewsWithIds);
                        ImageAndLabelBindingImplBackup binding = new ImageAndLabelBindingImplBackup(view,
                                (ImageView) bindings[2], (TextView) bindings[1]);
                        binding.mDirtyFlags = -1L;
                        ((CardView) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for card_crystal is invalid. Received: " + tag);
                case 3:
                    if ("layout/card_guide_0".equals(tag)) {
                        // card_guide uses four slots: 2 and 3 are the two ImageViews, 1 is the
                        // TextView, and 0 is the CardView whose tag is cleared below.
                        Object[] bindings = ViewDataBinding.j0(view, 4, null, TwoImageBindingImpl.sViewsWithIds);
                        TwoImageBindingImpl binding = new TwoImageBindingImpl(view, (ImageView) bindings[2],
                                (ImageView) bindings[3], (TextView) bindings[1]);
                        binding.mDirtyFlags = -1L;
                        ((CardView) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    if ("layout-sw600dp/card_guide_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.j0(view, 4, null, TwoImageBindingImplAlt.sViewsWithIds);
                        TwoImageBindingImplAlt binding = new TwoImageBindingImplAlt(view, (ImageView) bindings[2],
                                (ImageView) bindings[3], (TextView) bindings[1]);
                        binding.mDirtyFlags = -1L;
                        ((CardView) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for card_guide is invalid. Received: " + tag);
                case 4:
                    if ("layout/fragment_add_crystal_0".equals(tag)) {
                        // This layout needs 34 slots and also passes sIncludes, because slots 2, 3
                        // and 4 hold IncludedLayoutBinding objects for included layouts rather
                        // than plain views.
                        Object[] bindings = ViewDataBinding.j0(view, 34, CrystalCollectionBindingImpl.sIncludes,
                                CrystalCollectionBindingImpl.sViewsWithIds);
                        CrystalCollectionBindingImpl binding = new CrystalCollectionBindingImpl(view,
                                (AutoCompleteTextView) bindings[12], (ImageButton) bindings[6], (Button) bindings[7],
                                (CircleIndicator3) bindings[10], (View) bindings[21], (View) bindings[30],
                                (View) bindings[27], (View) bindings[18], (View) bindings[24],
                                (IncludedLayoutBinding) bindings[3], (LinearLayout) bindings[1], (TextView) bindings[32],
                                (IncludedLayoutBinding) bindings[2], (ProgressBar) bindings[33],
                                (RecyclerView) bindings[20], (RecyclerView) bindings[29], (RecyclerView) bindings[26],
                                (RecyclerView) bindings[17], (RecyclerView) bindings[23], (TextView) bindings[19],
                                (TextView) bindings[15], (TextInputLayout) bindings[11], (TextView) bindings[14],
                                (TextView) bindings[28], (TextInputLayout) bindings[13], (TextView) bindings[9],
                                (TextView) bindings[31], (TextView) bindings[25], (TextView) bindings[16],
                                (TextView) bindings[22], (ViewPager2) bindings[8], (IncludedLayoutBinding) bindings[4]);
                        binding.mDirtyFlags = -1L;
                        // Each included binding is linked back to this binding through
                        // mContainingBinding. The null checks let an include slot be empty without
                        // failing.
                        ViewDataBinding firstInclude = binding.firstInclude;
                        if (firstInclude != null) {
                            firstInclude.mContainingBinding = binding;
                        }
                        // contentLayout is the LinearLayout in slot 1. The FrameLayout in slot 0
                        // also has its tag cleared, but the binding keeps it in no field.
                        binding.contentLayout.setTag(null);
                        ((FrameLayout) bindings[0]).setTag(null);
                        ViewDataBinding secondInclude = binding.secondInclude;
                        if (secondInclude != null) {
                            secondInclude.mContainingBinding = binding;
                        }
                        ViewDataBinding thirdInclude = binding.thirdInclude;
                        if (thirdInclude != null) {
                            thirdInclude.mContainingBinding = binding;
                        }
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    // The sw600dp variant repeats the default construction slot for slot, using
                    // CrystalCollectionBindingImplAlt with its own sIncludes and sViewsWithIds.
                    if ("layout-sw600dp/fragment_add_crystal_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.j0(view, 34, CrystalCollectionBindingImplAlt.sIncludes,
                                CrystalCollectionBindingImplAlt.sViewsWithIds);
                        CrystalCollectionBindingImplAlt binding = new CrystalCollectionBindingImplAlt(view,
                                (AutoCompleteTextView) bindings[12], (ImageButton) bindings[6], (Button) bindings[7],
                                (CircleIndicator3) bindings[10], (View) bindings[21], (View) bindings[30],
                                (View) bindings[27], (View) bindings[18], (View) bindings[24],
                                (IncludedLayoutBinding) bindings[3], (LinearLayout) bindings[1], (TextView) bindings[32],
                                (IncludedLayoutBinding) bindings[2], (ProgressBar) bindings[33],
                                (RecyclerView) bindings[20], (RecyclerView) bindings[29], (RecyclerView) bindings[26],
                                (RecyclerView) bindings[17], (RecyclerView) bindings[23], (TextView) bindings[19],
                                (TextView) bindings[15], (TextInputLayout) bindings[11], (TextView) bindings[14],
                                (TextView) bindings[28], (TextInputLayout) bindings[13], (TextView) bindings[9],
                                (TextView) bindings[31], (TextView) bindings[25], (TextView) bindings[16],
                                (TextView) bindings[22], (ViewPager2) bindings[8], (IncludedLayoutBinding) bindings[4]);
                        binding.mDirtyFlags = -1L;
                        ViewDataBinding firstInclude = binding.firstInclude;
                        if (firstInclude != null) {
                            firstInclude.mContainingBinding = binding;
                        }
                        binding.contentLayout.setTag(null);
                        ((FrameLayout) bindings[0]).setTag(null);
                        ViewDataBinding secondInclude = binding.secondInclude;
                        if (secondInclude != null) {
                            secondInclude.mContainingBinding = binding;
                        }
                        ViewDataBinding thirdInclude = binding.thirdInclude;
                        if (thirdInclude != null) {
                            thirdInclude.mContainingBinding = binding;
                        }
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_add_crystal is invalid. Received: " + tag);
            }
        }
        // Reached only when layoutId is not in layoutIds, because every mapped case either returns
        // or throws.
        return null;
    }

    /**
     * Handles layouts that have several root views. An empty array returns null at once. Otherwise
     * only the first view is checked, and a mapped layout whose first view has no tag throws.
     * Every other path returns null, because none of the four layouts is built here.
     */
    @Override
    public final ViewDataBinding c(View[] viewArr, int layoutId) {
        if (viewArr.length != 0) {
            if (layoutIds.get(layoutId) > 0 && viewArr[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
            return null;
        }
        return null;
    }
}
