package com.inmobi.media;

import ni.d_2;

public final class ResumeContinuation extends d_2 {
    public int savedInt;
    public StateHolder savedState;
    public Object result;
    public int label;
    public final SuspendFunctionOwner owner;

    public ResumeContinuation(SuspendFunctionOwner suspendFunctionOwner, d_2 baseContinuation) {
        super(baseContinuation);
        this.owner = suspendFunctionOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws SuspendException {
        this.result = obj;
        // Sets the sign bit as a resume flag; the lower bits still hold the step number the owner
        // uses to continue.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(null, this);
    }
}
