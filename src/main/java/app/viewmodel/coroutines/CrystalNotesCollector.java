/*
 * Receives flow emissions for CrystalNotesViewModel and, depending on which constructor built it,
 * either turns a custom crystal lookup result into the screen title or copies emitted notes into
 * the view model's notes state. The kind field is fixed at construction and picks the branch in
 * emit. Both branches finish without suspending and return Unit.
 */
package app.viewmodel.coroutines;

import android.util.Log;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.userdata.properties.CollectionResult;
import resource.DynamicText;
import app.userdata.properties.Failure;
import app.userdata.properties.Success;

import com.norlanor.norlanor.domain.models.userdata.CrystalNotes;
import com.norlanor.norlanor.domain.models.userdata.CustomCrystal;
import com.norlanor.norlanor.presentation.viewmodels.CrystalNotesViewModel;

import kotlin.Unit;

public final class CrystalNotesCollector implements FlowCollector<Object> {
    /**
     * 0 handles custom crystal results and 1 handles notes; only the constructors set it.
     */
    public final int kind;
    public final CrystalNotesViewModel viewModel;

    // The scope is not used; this constructor selects the custom crystal collector
    public CrystalNotesCollector(CoroutineScope scope, CrystalNotesViewModel crystalNotesViewModel) {
        this.kind = 0;
        this.viewModel = crystalNotesViewModel;
    }

    public CrystalNotesCollector(CrystalNotesViewModel crystalNotesViewModel) {
        this.kind = 1;
        this.viewModel = crystalNotesViewModel;
    }

    @Override // flow.FlowCollector
    public final Object emit(Object obj, Continuation<? super Unit> continuation) {
        switch (this.kind) {
            case 0:
                // Only a Success whose data is non-null changes the title. A null crystal or a
                // Failure is logged under the CrystalNotesViewModel tag, and any other result type
                // is dropped without logging.
                CollectionResult collectionResult = (CollectionResult) obj;
                if (collectionResult instanceof Success) {
                    CustomCrystal customCrystal = (CustomCrystal) collectionResult.getData();
                    if (customCrystal != null) {
                        MutableStateFlow<app.common.StringResource> flow = this.viewModel.getTitleResId();
                        DynamicText title = new DynamicText(customCrystal.getCrystalName());
                        flow.setValue(title);
                        return Unit.INSTANCE;
                    }
                    Log.e("CrystalNotesViewModel", "Custom crystal is null");
                    return Unit.INSTANCE;
                }
                if (!(collectionResult instanceof Failure)) {
                    return Unit.INSTANCE;
                }
                Log.e("CrystalNotesViewModel", "Error getting custom crystal: " + collectionResult.getError());
                return Unit.INSTANCE;
            default:
                // The cast expects a flow of CrystalNotes; any other emitted type throws
                // ClassCastException here.
                CrystalNotes crystalNotes = (CrystalNotes) obj;
                this.viewModel.getNote().setValue(crystalNotes);
                return Unit.INSTANCE;
        }
    }
}
