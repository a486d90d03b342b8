/*
 * A three-argument function that pairs a StringResource with a LocalDateTime. invoke builds a new
 * instance with the same variant and with its third argument as the continuation. It stores the
 * first two arguments on that instance and runs invokeSuspend, which returns them wrapped in a
 * kotlin.Pair.
 */
package app.presentation.handlers;

import java.time.LocalDateTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import app.common.StringResource;

public final class CalendarViewModelFlowArgs extends w8.i_2 implements Function3<Object, Object, Object, Object> {
   public StringResource stringResource;
   public LocalDateTime dateTime;
   // Tells which of the merged lambdas this instance stands for; every one builds the same pair.
   public final int variant;

   public CalendarViewModelFlowArgs(int arity, kotlin.coroutines.Continuation continuation, int variant) {
      // The caller passes in the arity; invoke always uses 3, matching its three arguments.
      super(arity, continuation);
      this.variant = variant;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      int variant = this.variant;
      StringResource stringResource = (StringResource) first;
      LocalDateTime dateTime = (LocalDateTime) second;
      kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) third;
      // Any variant other than 0 or 1 falls to default, and the copy gets variant 2. For example,
      // variant 5 yields a copy with variant 2.
      switch (variant) {
         case 0: {
            CalendarViewModelFlowArgs lambda = new CalendarViewModelFlowArgs(3, continuation, 0);
            // The values go on the new instance and the receiver's fields stay untouched, so the
            // same instance can be invoked repeatedly.
            lambda.stringResource = stringResource;
            lambda.dateTime = dateTime;
            return lambda.invokeSuspend(Unit.INSTANCE);
         }
         case 1: {
            CalendarViewModelFlowArgs lambda = new CalendarViewModelFlowArgs(3, continuation, 1);
            lambda.stringResource = stringResource;
            lambda.dateTime = dateTime;
            return lambda.invokeSuspend(Unit.INSTANCE);
         }
         default: {
            CalendarViewModelFlowArgs lambda = new CalendarViewModelFlowArgs(3, continuation, 2);
            lambda.stringResource = stringResource;
            lambda.dateTime = dateTime;
            return lambda.invokeSuspend(Unit.INSTANCE);
         }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch (this.variant) {
         case 0: {
            kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            z1.a.D(result);
            StringResource stringResource = this.stringResource;
            LocalDateTime dateTime = this.dateTime;
            // The pair keeps argument order, stringResource first and dateTime second; a null in
            // either is handed to the constructor unchanged.
            return new kotlin.Pair(stringResource, dateTime);
         }
         case 1: {
            kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            z1.a.D(result);
            StringResource stringResource = this.stringResource;
            LocalDateTime dateTime = this.dateTime;
            return new kotlin.Pair(stringResource, dateTime);
         }
         default: {
            kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            z1.a.D(result);
            StringResource stringResource = this.stringResource;
            LocalDateTime dateTime = this.dateTime;
            return new kotlin.Pair(stringResource, dateTime);
         }
      }
   }
}
