/*
 * Suspend block that, when run, fills GuideCollectionViewModel.events with a fixed list of six
 * guide items. create ignores its receiver argument and binds only the new continuation to a copy
 * for the same view model. invoke builds that copy and runs it at once. Nothing here suspends, so
 * the block completes in one call and returns Unit.
 */
package app.viewmodel.coroutines;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.crystal.ui.GuideCollectionItemViewModel;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import com.norlanor.norlanor.presentation.viewmodels.GuideCollectionViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GuideCollectionLoadLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GuideCollectionViewModel viewModel;

    public GuideCollectionLoadLambda(GuideCollectionViewModel guideCollectionViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = guideCollectionViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new GuideCollectionLoadLambda(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GuideCollectionLoadLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is checked before events is touched.
        ResultKt.throwOnFailure(obj);
        // string and drawable resource ids of the guide entries; only the first is selected
        this.viewModel.events.setValue(CollectionsKt.listOf(new GuideCollectionItemViewModel[]{new GuideCollectionItemViewModel(new Integer(2132017795), new Integer(2131231057), true), new GuideCollectionItemViewModel(new Integer(2132018849), new Integer(2131231366), false), new GuideCollectionItemViewModel(new Integer(2132017627), new Integer(2131231002), false), new GuideCollectionItemViewModel(new Integer(2132019446), new Integer(2131231507), false), new GuideCollectionItemViewModel(new Integer(2132018783), new Integer(2131231356), false), new GuideCollectionItemViewModel(new Integer(2132017893), new Integer(2131231082), false)}));
        return Unit.INSTANCE;
    }
}
