/*
 * Runs one setup pass for a CrystalDetailFragment: it takes the scope handed to it and passes nine
 * collector objects, each built with the same fragment, to V9.H_2.x on that scope, then returns
 * Unit. invoke never reuses this instance. It goes through create, which builds a fresh block and
 * stores the scope in L$0, and only then calls invokeSuspend, so L$0 is always set before it is
 * read.
 */
package app.presentation.handlers;

import com.norlanor.norlanor.presentation.fragments.CrystalDetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CrystalDetailLoadBlock extends w8.i_2 implements Function2 {
    /**
     * Holds the scope argument given to create; invokeSuspend casts it back to V9.G before handing
     * it to each V9.H_2.x call.
     */
    public Object L$0;
    public final CrystalDetailFragment this$0;

    public CrystalDetailLoadBlock(CrystalDetailFragment crystalDetailFragment, u8.d_2 continuation) {
        super(2, continuation);
        this.this$0 = crystalDetailFragment;
    }

    @Override
    public final u8.d_2 create(Object obj, u8.d_2 continuation) {
        CrystalDetailLoadBlock crystalDetailLoadBlock = new CrystalDetailLoadBlock(this.this$0, continuation);
        crystalDetailLoadBlock.L$0 = obj;
        return crystalDetailLoadBlock;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Because a fresh block is built per call, each run keeps its own L$0 and no other run can
        // overwrite it.
        return ((CrystalDetailLoadBlock) create((V9.G) coroutineScope, (u8.d_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        v8.a coroutineSingletons = v8.a.COROUTINE_SUSPENDED;
        z1.a.D(obj);
        V9.G coroutineScope = (V9.G) this.L$0;
        // One child coroutine per piece of fragment state to collect.
        V9.H_2.x(coroutineScope, null, 0, new CrystalDetailCollectTask(this.this$0, null), 3);
        V9.H_2.x(coroutineScope, null, 0, new CrystalDetailStateCollector(this.this$0, null), 3);
        V9.H_2.x(coroutineScope, null, 0, new CrystalDetailDataCollector(this.this$0, null), 3);
        V9.H_2.x(coroutineScope, null, 0, new CrystalDetailItemsCollector(this.this$0, null), 3);
        V9.H_2.x(coroutineScope, null, 0, new CrystalDetailUpdatesCollector(this.this$0, null), 3);
        V9.H_2.x(coroutineScope, null, 0, new CrystalDetailFlowObserver(this.this$0, null), 3);
        V9.H_2.x(coroutineScope, null, 0, new CrystalDetailEventObserver(this.this$0, null), 3);
        V9.H_2.x(coroutineScope, null, 0, new CrystalDetailPendingObserver(this.this$0, null), 3);
        V9.H_2.x(coroutineScope, null, 0, new CrystalDetailExtraObserver(this.this$0, null), 3);
        return Unit.INSTANCE;
    }
}
