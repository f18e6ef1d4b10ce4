package com.chartboost.sdk.impl;

import java.util.Comparator;

public final class zk_2$c implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // Both arguments must be hk_2 instances, otherwise the cast throws ClassCastException.
        return li.a_2.a(((hk_2) first).a(), ((hk_2) second).a());
    }
}
