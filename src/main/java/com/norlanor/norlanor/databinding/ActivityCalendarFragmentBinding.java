// View binding for activity_calendar_fragment.xml, written by hand as the generated one looks.
package com.norlanor.norlanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kizitonwose.calendar.view.CalendarView;
import com.norlanor.norlanor.R;

/**
 * Holds the root LinearLayout, the nested binding of the included calendar_nav block and the
 * CalendarView; instances come only from bind, which both inflate overloads end in.
 */
public final class ActivityCalendarFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final CalendarNavBinding calendarNav;
  public final CalendarView calendarView;

  private ActivityCalendarFragmentBinding(LinearLayout rootView, CalendarNavBinding calendarNav,
      CalendarView calendarView) {
    this.rootView = rootView;
    this.calendarNav = calendarNav;
    this.calendarView = calendarView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCalendarFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCalendarFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and adds the view afterwards, so bind always gets the layout's own root;
    // with attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.activity_calendar_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCalendarFragmentBinding bind(View rootView) {
    // id follows the lookup in progress, so after a failure it names the missing view: calendarNav
    // if the include is absent, otherwise calendarView.
    int id = R.id.calendarNav;
    View calendarNav = ViewBindings.findChildViewById(rootView, id);
    if (calendarNav != null) {
      // The included block is bound through CalendarNavBinding.bind, which throws on its own if
      // any of its children is missing.
      CalendarNavBinding binding_calendarNav = CalendarNavBinding.bind(calendarNav);
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView != null) {
        // The cast assumes the layout root is a LinearLayout.
        return new ActivityCalendarFragmentBinding((LinearLayout) rootView, binding_calendarNav, calendarView);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
