// Stand-in part: the builder of Play Billing's parameter classes; it keeps the values it is given,
// in order, and makes the parameters from them.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class ParamsBuilder<T> {
    private final List<Object> values = new ArrayList<>();
    private final Function<List<Object>, T> make;

    ParamsBuilder(Function<List<Object>, T> make) {
        this.make = make;
    }

    public ParamsBuilder<T> a(Object value) {
        values.add(value);
        return this;
    }

    public ParamsBuilder<T> b(Object value) {
        return a(value);
    }

    public T a() {
        return make.apply(values);
    }
}
