/*
 * Serves two unrelated coroutine bodies, chosen by a classId that each constructor fixes. With id
 * 0 it is a predicate over a Crystal and a String that decides through CrystalSwitchMap whether
 * the pair is usable. With id 1 it handles a flow error: it logs the error, records it with
 * AppLogger and pushes a ShowTextEvent into the view model's error state. In both modes invoke
 * copies its arguments into a new instance and runs the body at once without suspending.
 */
package app.viewmodel.coroutines;

import android.util.Log;

import app.crystals.Crystal;
import app.util2.Continuation2;
import com.norlanor.norlanor.presentation.viewmodels.CrystalDetailViewModel;
import crashlogging.AppLogger;

import java.io.Serializable;

import continuation.SuspendLambda;
import events.ShowTextEvent;
import flow.MutableState;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import results.ResultUtils;
import app.common.StringResource;

public final class CrystalDetailErrorHandler extends SuspendLambda implements Function3 {
    /**
     * first and second change type with the mode: a Crystal and a String for id 0, and a throwable
     * and a view model for id 1.
     */
    public Serializable first;
    public final int classId;
    public Object second;

    public CrystalDetailErrorHandler(int i, Continuation2 continuation2) {
        super(i, continuation2);
        this.classId = 0;
    }

    public CrystalDetailErrorHandler(CrystalDetailViewModel crystalDetailViewModel, Continuation2 continuation2) {
        super(3, continuation2);
        this.classId = 1;
        this.second = crystalDetailViewModel;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.classId) {
            case 0:
                Crystal crystal = (Crystal) obj;
                String str = (String) obj2;
                Continuation2 continuation2 = (Continuation2) obj3;
                CrystalDetailErrorHandler crystalDetailErrorHandler = new CrystalDetailErrorHandler(3, continuation2);
                crystalDetailErrorHandler.first = crystal;
                crystalDetailErrorHandler.second = str;
                return crystalDetailErrorHandler.invokeSuspend(Unit.INSTANCE);
            default:
                // In error mode the first argument, a flow collector, is ignored, and the view
                // model is passed on from this instance.
                Throwable th = (Throwable) obj2;
                Continuation2 continuation22 = (Continuation2) obj3;
                CrystalDetailErrorHandler crystalDetailErrorHandler2 = new CrystalDetailErrorHandler((CrystalDetailViewModel) this.second, continuation22);
                crystalDetailErrorHandler2.first = th;
                return crystalDetailErrorHandler2.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.classId) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                Crystal crystal = (Crystal) this.first;
                String str = (String) this.second;
                // A null crystal gives -1. Otherwise the table gives 1 for the crystal whose
                // ordinal is 163 and 0 for every other crystal.
                int i = crystal == null ? -1 : CrystalSwitchMap.$SwitchMap$app$crystals$Crystal[crystal.ordinal()];
                // Traced cases: a null crystal gives false. Ordinal 163 with null or empty text
                // gives false, and with "abc" gives true. Any other crystal gives true whatever
                // the text.
                return Boolean.valueOf((i == -1 || (i == 1 && (str == null || str.length() <= 0))) ? false : true);
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                Throwable th = (Throwable) this.first;
                // A throwable without a message logs the word null after the prefix.
                Log.e("CrystalDetailViewModel", "Error deleting custom image: " + th.getMessage());
                AppLogger.getInstance().recordException(th);
                MutableState errorFlow = ((CrystalDetailViewModel) this.second)._errorFlow;
                // 2132017936 is the string resource of the error message
                ShowTextEvent showTextEvent = new ShowTextEvent(new StringResource(2132017936));
                errorFlow.updateState(null, showTextEvent);
                return Unit.INSTANCE;
        }
    }
}
