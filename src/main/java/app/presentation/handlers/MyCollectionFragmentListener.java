/*
 * Handles a selected tab in two steps. First it detaches the view model list that matches the
 * fragment's current collectionType, then it starts the work for the tab's position. The listener
 * never changes collectionType itself.
 */
package app.presentation.handlers;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import com.google.android.material.tabs.TabLayout;
import com.norlanor.norlanor.presentation.fragments.MyCollectionFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MyCollectionFragmentListener implements TabLayout.OnTabSelectedListener {
   public final MyCollectionFragment fragment;

   public MyCollectionFragmentListener(MyCollectionFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onTabUnselected(TabLayout.Tab tab) {
   }

   @Override
   public void onTabReselected(TabLayout.Tab tab) {
   }

   @Override
   public final void onTabSelected(TabLayout.Tab tab) {
      MyCollectionFragment fragment = this.fragment;
      LiveData<?> items;
      // Stop observing the list of the collection type shown so far.
      switch (fragment.getCollectionType().ordinal()) {
         // An ordinal outside 0 to 2 detaches nothing.
         case 0:
            items = fragment.getViewModel().getCollectionItems();
            items.removeObservers(fragment.getViewLifecycleOwner());
            break;
         case 1:
            items = fragment.getViewModel().getFavoriteItems();
            items.removeObservers(fragment.getViewLifecycleOwner());
            break;
         case 2:
            items = fragment.getViewModel().getWishlistItems();
            items.removeObservers(fragment.getViewLifecycleOwner());
      }

      Integer position;
      // A null tab leaves position null, so after the detach step nothing new is started.
      if (tab != null) {
         position = tab.getPosition();
      } else {
         position = null;
      }

      if (position != null) {
         // Positions 0, 1 and 2 are the tabs All, Favourites and Wishlist (the fragment's order):
         // 0 starts MyCollectionLoader and 2 MyCollectionWishlistCheck on the view's lifecycle
         // scope, 1 calls observeFavourites directly; any other position starts nothing.
         switch (position) {
            case 0:
               BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                     (scope, continuation) -> new MyCollectionLoader(fragment).collectData(continuation));
               break;
            case 1:
               fragment.observeFavourites();
               break;
            case 2:
               BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                     (scope, continuation) -> new MyCollectionWishlistCheck(fragment).invoke(continuation));
         }
      }

   }
}
