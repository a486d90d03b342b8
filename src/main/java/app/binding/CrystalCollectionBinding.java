package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.f_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textfield.TextInputLayout;

import me.relex.circleindicator.CircleIndicator3;

/**
 * Base for the crystal collection screen. Three fields are nested ImageTextBinding instances
 * rather than views, so their refresh, pending checks and binding have to be passed on by the
 * implementation.
 */
public abstract class CrystalCollectionBinding extends f_2 {

  public static final int DEFAULT_VALUE = 0;

  public CrystalCollectionBinding(View root,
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
    // The 3 passed up is the count of observed objects the screen declares; the parent keeps that
    // count.
    super(root, 3);
    this.autoCompleteText = autoCompleteText;
    this.backButton = backButton;
    this.confirmButton = confirmButton;
    this.pageIndicator = pageIndicator;
    this.dividerFirst = dividerFirst;
    this.dividerSecond = dividerSecond;
    this.dividerThird = dividerThird;
    this.dividerFourth = dividerFourth;
    this.dividerFifth = dividerFifth;
    this.firstImageText = firstImageText;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.secondImageText = secondImageText;
    this.progressBar = progressBar;
    this.recyclerFirst = recyclerFirst;
    this.recyclerSecond = recyclerSecond;
    this.recyclerThird = recyclerThird;
    this.recyclerFourth = recyclerFourth;
    this.recyclerFifth = recyclerFifth;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.nameInput = nameInput;
    this.errorText = errorText;
    this.hintText = hintText;
    this.emailInput = emailInput;
    this.valueFirst = valueFirst;
    this.valueSecond = valueSecond;
    this.valueThird = valueThird;
    this.valueFourth = valueFourth;
    this.valueFifth = valueFifth;
    this.pager = pager;
    this.thirdImageText = thirdImageText;
  }

  public final AutoCompleteTextView autoCompleteText;

  public final ImageButton backButton;

  public final Button confirmButton;

  public final CircleIndicator3 pageIndicator;

  public final View dividerFifth;

  public final View dividerFirst;

  public final View dividerFourth;

  public final View dividerSecond;

  public final View dividerThird;

  /**
   * This is a child binding for an included card; its state is separate from this binding's flags
   * and goes through its own setters.
   */
  public final ImageTextBinding firstImageText;

  public final LinearLayout contentLayout;

  public final TextView titleText;

  /**
   * This is a second included card; it shares its layout with firstImageText and thirdImageText
   * and has its own state.
   */
  public final ImageTextBinding secondImageText;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerFifth;

  public final RecyclerView recyclerFirst;

  public final RecyclerView recyclerFourth;

  public final RecyclerView recyclerSecond;

  public final RecyclerView recyclerThird;

  public final TextView subtitleText;

  public final TextView captionText;

  public final TextInputLayout nameInput;

  public final TextView errorText;

  public final TextView hintText;

  public final TextInputLayout emailInput;

  public final TextView valueFirst;

  public final TextView valueSecond;

  public final TextView valueThird;

  public final TextView valueFourth;

  public final TextView valueFifth;

  public final ViewPager2 pager;

  /**
   * This is the third included card; the Impl fills it at full refresh, the same as the other two.
   */
  public final ImageTextBinding thirdImageText;
}
