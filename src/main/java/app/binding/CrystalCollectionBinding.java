/*
 * Holds typed references to every view of the add-crystal form layout, so callers reach them
 * without repeated lookups. inflate creates the view tree and hands it to bind. bind finds each
 * view by id, binds the three included item cards through ImageTextBinding.bind and builds the
 * concrete CrystalCollectionBindingImpl. Every field is set once in the constructor and never
 * changed, so a binding belongs to one view tree for its whole life. bind ends with invalidateAll,
 * which queues the first pass that fills the included cards' labels and icons.
 */
package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textfield.TextInputLayout;

import me.relex.circleindicator.CircleIndicator3;

import com.norlanor.norlanor.R;

public abstract class CrystalCollectionBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE = 0;

  public CrystalCollectionBinding(View root,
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
    // The null is the binding component and the 3 is the local field count handed to
    // ViewDataBinding.
    super((Object) null, root, 3);
    // Each assignment is positional: a caller that swaps two arguments of the same type, such as
    // two RecyclerViews or two Views, still compiles but puts a view in the wrong field.
    this.autoCompleteCrystalType = autoCompleteCrystalType;
    this.buttonBack = buttonBack;
    this.buttonSave = buttonSave;
    this.circleIndicatorAddCrystal = circleIndicatorAddCrystal;
    this.dividerChakrasZodiac = dividerChakrasZodiac;
    this.dividerElementsNotes = dividerElementsNotes;
    this.dividerPlanetsElements = dividerPlanetsElements;
    this.dividerPropertiesChakras = dividerPropertiesChakras;
    this.dividerZodiacsPlanets = dividerZodiacsPlanets;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.notesDescriptionTextView = notesDescriptionTextView;
    this.photoActionsLayout = photoActionsLayout;
    this.progressBarAddCrystal = progressBarAddCrystal;
    this.recyclerChakrasAdd = recyclerChakrasAdd;
    this.recyclerElementsAdd = recyclerElementsAdd;
    this.recyclerPlanetsAdd = recyclerPlanetsAdd;
    this.recyclerPropertiesAdd = recyclerPropertiesAdd;
    this.recyclerZodiacsAdd = recyclerZodiacsAdd;
    this.textChakrasTitle = textChakrasTitle;
    this.textCollectionHint = textCollectionHint;
    this.crystalTypeInput = crystalTypeInput;
    this.textCrystalTypeHint = textCrystalTypeHint;
    this.textElementsTitle = textElementsTitle;
    this.nameInput = nameInput;
    this.textImageHint = textImageHint;
    this.textNotesTitle = textNotesTitle;
    this.textPlanetsTitle = textPlanetsTitle;
    this.textPropertiesTitle = textPropertiesTitle;
    this.textZodiacsTitle = textZodiacsTitle;
    this.viewPagerAddCrystal = viewPagerAddCrystal;
    this.bottomActionsLayout = bottomActionsLayout;
  }

  public final AutoCompleteTextView autoCompleteCrystalType;

  public final ImageButton buttonBack;

  public final Button buttonSave;

  public final CircleIndicator3 circleIndicatorAddCrystal;

  public final View dividerZodiacsPlanets;

  public final View dividerChakrasZodiac;

  public final View dividerPropertiesChakras;

  public final View dividerElementsNotes;

  public final View dividerPlanetsElements;

  /**
   * Gets a string and a drawable from resources in CrystalCollectionBindingImpl whenever its
   * all-fields flag is set; calling its setters anywhere else marks it dirty for the next pass.
   */
  public final ImageTextBinding headerLayout;

  public final LinearLayout contentLayout;

  public final TextView notesDescriptionTextView;

  /**
   * This is a second included card; it shares its layout with headerLayout and bottomActionsLayout
   * and has its own state.
   */
  public final ImageTextBinding photoActionsLayout;

  public final ProgressBar progressBarAddCrystal;

  public final RecyclerView recyclerZodiacsAdd;

  public final RecyclerView recyclerChakrasAdd;

  public final RecyclerView recyclerPropertiesAdd;

  public final RecyclerView recyclerElementsAdd;

  public final RecyclerView recyclerPlanetsAdd;

  public final TextView textChakrasTitle;

  public final TextView textCollectionHint;

  /**
   * Found under R.id.textCrystalType, not under an id that matches this field's name.
   */
  public final TextInputLayout crystalTypeInput;

  public final TextView textCrystalTypeHint;

  public final TextView textElementsTitle;

  /**
   * Found under R.id.textFieldOther; the field name does not match the layout id.
   */
  public final TextInputLayout nameInput;

  public final TextView textImageHint;

  public final TextView textNotesTitle;

  public final TextView textPlanetsTitle;

  public final TextView textPropertiesTitle;

  public final TextView textZodiacsTitle;

  public final ViewPager2 viewPagerAddCrystal;

  public final ImageTextBinding bottomActionsLayout;

  /** Inflates fragment_add_crystal and binds it (written by hand; no data-binding mapper runs). */
  public static CrystalCollectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but still passing parent lets the inflater give the root
    // layout params suited to parent, while the adding is left to the next step.
    View root = inflater.inflate(R.layout.fragment_add_crystal, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CrystalCollectionBinding bind(View root) {
    // Arguments follow the constructor's parameter order exactly. A view id missing from the
    // layout just leaves its field null, but a missing include makes ImageTextBinding.bind throw,
    // because it calls findViewById on the null view it receives.
    CrystalCollectionBinding binding = new CrystalCollectionBindingImpl(root,
        (AutoCompleteTextView) root.findViewById(R.id.autoCompleteCrystalType),
        (ImageButton) root.findViewById(R.id.buttonBack),
        (Button) root.findViewById(R.id.buttonSave),
        (CircleIndicator3) root.findViewById(R.id.circleIndicatorAddCrystal),
        (View) root.findViewById(R.id.dividerChakrasZodiac),
        (View) root.findViewById(R.id.dividerElementsNotes),
        (View) root.findViewById(R.id.dividerPlanetsElements),
        (View) root.findViewById(R.id.dividerPropertiesChakras),
        (View) root.findViewById(R.id.dividerZodiacsPlanets),
        ImageTextBinding.bind(root.findViewById(R.id.headerLayout)),
        (LinearLayout) root.findViewById(R.id.contentLayout),
        (TextView) root.findViewById(R.id.notesDescriptionTextView),
        ImageTextBinding.bind(root.findViewById(R.id.photoActionsLayout)),
        (ProgressBar) root.findViewById(R.id.progressBarAddCrystal),
        (RecyclerView) root.findViewById(R.id.recyclerChakrasAdd),
        (RecyclerView) root.findViewById(R.id.recyclerElementsAdd),
        (RecyclerView) root.findViewById(R.id.recyclerPlanetsAdd),
        (RecyclerView) root.findViewById(R.id.recyclerPropertiesAdd),
        (RecyclerView) root.findViewById(R.id.recyclerZodiacsAdd),
        (TextView) root.findViewById(R.id.textChakrasTitle),
        (TextView) root.findViewById(R.id.textCollectionHint),
        (TextInputLayout) root.findViewById(R.id.textCrystalType),
        (TextView) root.findViewById(R.id.textCrystalTypeHint),
        (TextView) root.findViewById(R.id.textElementsTitle),
        (TextInputLayout) root.findViewById(R.id.textFieldOther),
        (TextView) root.findViewById(R.id.textImageHint),
        (TextView) root.findViewById(R.id.textNotesTitle),
        (TextView) root.findViewById(R.id.textPlanetsTitle),
        (TextView) root.findViewById(R.id.textPropertiesTitle),
        (TextView) root.findViewById(R.id.textZodiacsTitle),
        (ViewPager2) root.findViewById(R.id.viewPagerAddCrystal),
        ImageTextBinding.bind(root.findViewById(R.id.bottomActionsLayout)));
    // invalidateAll sets the all-fields flag on this binding and on the three cards and asks for a
    // rebind, so the card texts and icons appear on the next scheduled pass or on an explicit
    // executePendingBindings.
    binding.invalidateAll();
    return binding;
  }
}
