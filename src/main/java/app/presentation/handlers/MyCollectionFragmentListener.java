/*
 * Handles a t4.f_2 tab in two steps. First it detaches the view model list that matches the
 * fragment's current collectionType, then it starts the work for the tab's position. The listener
 * never changes collectionType itself.
 */
package app.presentation.handlers;

import com.norlanor.norlanor.presentation.fragments.MyCollectionFragment;

public final class MyCollectionFragmentListener implements t4.c_2 {
   public final MyCollectionFragment fragment;

   public MyCollectionFragmentListener(MyCollectionFragment fragment) {
      this.fragment = fragment;
   }

   public final void a(t4.f_2 tab) {
      MyCollectionFragment fragment = this.fragment;
      androidx.lifecycle.E_2 items;
      // Stop observing the list of the collection type shown so far.
      switch (fragment.collectionType.ordinal()) {
         // An ordinal outside 0 to 2 detaches nothing.
         case 0:
            items = fragment.getViewModel().collectionItems;
            items.k(fragment.v());
            break;
         case 1:
            items = fragment.getViewModel().favoriteItems;
            items.k(fragment.v());
            break;
         case 2:
            items = fragment.getViewModel().wishlistItems;
            items.k(fragment.v());
      }

      Integer position;
      // A null tab leaves position null, so after the detach step nothing new is started.
      if (tab != null) {
         position = tab.d;
      } else {
         position = null;
      }

      if (position != null) {
         // Position 0 starts MyCollectionWishlistCheck and position 2 starts MyCollectionLoader,
         // both through W_2.g on fragment.v(). Position 1 calls observeFavourites directly, and
         // any other position starts nothing.
         switch (position) {
            case 0:
               V9.H_2.x(androidx.lifecycle.W_2.g(fragment.v()), null, 0, new MyCollectionWishlistCheck(fragment, null), 3);
               break;
            case 1:
               fragment.observeFavourites();
               break;
            case 2:
               V9.H_2.x(androidx.lifecycle.W_2.g(fragment.v()), null, 0, new MyCollectionLoader(fragment, null), 3);
         }
      }

   }
}
