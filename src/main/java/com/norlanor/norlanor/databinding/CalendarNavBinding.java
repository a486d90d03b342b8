// View binding for calendar_nav.xml (included as calendarNav), written by hand as the generated one looks.
package com.norlanor.norlanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norlanor.norlanor.R;

/**
 * Binds the root of calendar_nav and its ten required children (the month and year texts, a plain
 * view, two pairs of previous/next images, the note button and the reminder button), so the
 * calendar screen can reach them through ActivityCalendarFragmentBinding.calendarNav.
 */
public final class CalendarNavBinding implements ViewBinding {
  private final LinearLayout rootView;
  /**
   * layout is the same object as rootView: bind casts the root once and passes it for both
   * parameters.
   */
  public final LinearLayout layout;
  public final TextView monthYearText;
  public final TextView monthText;
  public final TextView yearText;
  /**
   * Typed as plain View, so a widget of any type carrying this id satisfies the lookup.
   */
  public final View view;
  public final ImageView buttonPrevious;
  public final ImageView buttonNext;
  public final ImageView navigateCalendarPrevious;
  public final ImageView navigateCalendarNext;
  public final TextView noteButton;
  public final ImageView reminderButton;

  private CalendarNavBinding(LinearLayout rootView, LinearLayout layout, TextView monthYearText, TextView monthText, TextView yearText, View view, ImageView buttonPrevious, ImageView buttonNext, ImageView navigateCalendarPrevious, ImageView navigateCalendarNext, TextView noteButton, ImageView reminderButton) {
    this.rootView = rootView;
    this.layout = layout;
    this.monthYearText = monthYearText;
    this.monthText = monthText;
    this.yearText = yearText;
    this.view = view;
    this.buttonPrevious = buttonPrevious;
    this.buttonNext = buttonNext;
    this.navigateCalendarPrevious = navigateCalendarPrevious;
    this.navigateCalendarNext = navigateCalendarNext;
    this.noteButton = noteButton;
    this.reminderButton = reminderButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists; it inflates unattached and adds the view afterwards, and
   * with attachToParent true a null parent throws at addView.
   */
  public static CalendarNavBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup throws at once through missing(), so the error always names the id just tried, and
   * later views are not looked up after a failure.
   */
  public static CalendarNavBinding bind(View rootView) {
    int id;
    // The cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before any missing-view error can be raised.
    LinearLayout layout = (LinearLayout) rootView;
    id = R.id.monthYearText;
    TextView monthYearText = ViewBindings.findChildViewById(rootView, id);
    if (monthYearText == null) {
      throw missing(rootView, id);
    }
    id = R.id.monthText;
    TextView monthText = ViewBindings.findChildViewById(rootView, id);
    if (monthText == null) {
      throw missing(rootView, id);
    }
    id = R.id.yearText;
    TextView yearText = ViewBindings.findChildViewById(rootView, id);
    if (yearText == null) {
      throw missing(rootView, id);
    }
    id = R.id.view;
    View view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw missing(rootView, id);
    }
    id = R.id.buttonPrevious;
    ImageView buttonPrevious = ViewBindings.findChildViewById(rootView, id);
    if (buttonPrevious == null) {
      throw missing(rootView, id);
    }
    id = R.id.buttonNext;
    ImageView buttonNext = ViewBindings.findChildViewById(rootView, id);
    if (buttonNext == null) {
      throw missing(rootView, id);
    }
    id = R.id.navigateCalendarPrevious;
    ImageView navigateCalendarPrevious = ViewBindings.findChildViewById(rootView, id);
    if (navigateCalendarPrevious == null) {
      throw missing(rootView, id);
    }
    id = R.id.navigateCalendarNext;
    ImageView navigateCalendarNext = ViewBindings.findChildViewById(rootView, id);
    if (navigateCalendarNext == null) {
      throw missing(rootView, id);
    }
    id = R.id.noteButton;
    TextView noteButton = ViewBindings.findChildViewById(rootView, id);
    if (noteButton == null) {
      throw missing(rootView, id);
    }
    id = R.id.reminderButton;
    ImageView reminderButton = ViewBindings.findChildViewById(rootView, id);
    if (reminderButton == null) {
      throw missing(rootView, id);
    }
    return new CalendarNavBinding((LinearLayout) rootView, layout, monthYearText, monthText, yearText, view, buttonPrevious, buttonNext, navigateCalendarPrevious, navigateCalendarNext, noteButton, reminderButton);
  }

  /**
   * Returns the exception instead of throwing it, so each call site reads throw missing(...) and
   * the compiler sees that branch end; the message carries the full resource name of the id.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
