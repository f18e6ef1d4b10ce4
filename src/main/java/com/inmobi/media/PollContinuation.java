package com.inmobi.media;

import ni.d_2;

public final class PollContinuation extends d_2 {
    public Object result;
    public int label;
    public final PollOwner owner;

    public PollContinuation(PollOwner pollOwner, d_2 baseContinuation) {
        super(baseContinuation);
        this.owner = pollOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call and leaves the lower bits, the step number, unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.poll(this);
    }
}
