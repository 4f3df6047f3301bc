/*
 * Coroutine body launched on the main dispatcher after a network result is saved. It attaches a
 * new createSource LiveData to the resource's result, observed by ResourceSourceObserver. invoke
 * does this work directly and returns Unit, while create and invokeSuspend follow the standard
 * SuspendLambda path with the same effect.
 */
package app.resource;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "de.taldavo.esopledges.api.networking.utils.NetworkBoundResource$fetchFromNetwork$2$2", f = "NetworkBoundResource.kt", l = {}, m = "invokeSuspend")
public final class ReattachSourceContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, so a failed start never attaches
        // the source.
        ResultKt.throwOnFailure(result);
        NetworkBoundResource resource = this.resource;
        MediatorLiveData mediator = resource.result;
        LiveData data = resource.createSource();
        mediator.addSource(data, new ResourceSourceObserver(resource));
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        NetworkBoundResource resource = this.resource;
        // Reads the completion's context the same way the lambda's constructor does.
        if (completion != null) {
            completion.getContext();
        }
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        // Each run calls createSource again and adds that new LiveData as another source of
        // result.
        resource.result.addSource(resource.createSource(), new ResourceSourceObserver(resource));
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        ReattachSourceContinuation continuation = new ReattachSourceContinuation(this.resource, completion);
        return (Continuation<Unit>) (Continuation) continuation;
    }

    public final NetworkBoundResource resource;

    public ReattachSourceContinuation(NetworkBoundResource resource, Continuation completion) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, completion);
        this.resource = resource;
    }
}
