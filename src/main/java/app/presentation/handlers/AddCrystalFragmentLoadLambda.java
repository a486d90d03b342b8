/*
 * A two-argument function object bound to an AddCrystalFragment. invoke casts its first argument
 * to V9.G, gets a fresh instance from create with that scope stored, and runs invokeSuspend on it.
 * invokeSuspend passes four collector objects, each built on the same fragment, to V9.H_2.x in
 * that scope and then returns Unit.
 */
package app.presentation.handlers;

import com.norlanor.norlanor.presentation.fragments.AddCrystalFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AddCrystalFragmentLoadLambda extends w8.i_2 implements Function2 {
   public Object scope;
   public final AddCrystalFragment fragment;

   public AddCrystalFragmentLoadLambda(AddCrystalFragment fragment, u8.d_2 continuation) {
      super(2, continuation);
      this.fragment = fragment;
   }

   @Override
   public final u8.d_2 create(Object scope, u8.d_2 continuation) {
      AddCrystalFragmentLoadLambda lambda = new AddCrystalFragmentLoadLambda(this.fragment, continuation);
      // The copy holds the scope, not the receiver, so one instance can be invoked again with a
      // different scope.
      lambda.scope = scope;
      return lambda;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((AddCrystalFragmentLoadLambda) this.create((V9.G) scope, (u8.d_2) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      v8.a suspended = v8.a.COROUTINE_SUSPENDED;
      z1.a.D(result);
      V9.G scope = (V9.G) this.scope;
      // Start the four collectors of the fragment side by side in this scope.
      V9.H_2.x(scope, null, 0, new AddCrystalStateCollector2(this.fragment, null), 3);
      V9.H_2.x(scope, null, 0, new AddCrystalViewModelCollector(this.fragment, null), 3);
      V9.H_2.x(scope, null, 0, new AddCrystalSecondCollector(this.fragment, null), 3);
      V9.H_2.x(scope, null, 0, new AddCrystalFlowCollector2(this.fragment, null), 3);
      return Unit.INSTANCE;
   }
}
